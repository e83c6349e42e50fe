package com.jalvolio.ui.form;

/**
 * Defines what happens when a row is selected in the Grid.
 */
public enum RowSelectionAction {
	/**
	 * When the row is selected, nothing else is done.
	 */
	JUST_SELECT,
	
	/**
	 * When the row is selected, the Actions ActionPerformed methods
	 * get fired.
	 */
	FIRE_ACTION_PERFORMED,

	/**
	 * When the row is selected, the action defined by the form is popped up as a form.
	 */
	POPUP_FORM,
	
	/**
	 * Same as POPUP_FORM except the form is maximized.
	 */
	POPUP_FORM_MAXIMIZED,

	/**
	 * Nothing is done for the given row.
	 */
	DO_NOTHING;
	
}
