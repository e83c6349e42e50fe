package com.jalvolio.ui.form.group;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseFont;

/**
 * Provides a GUI for editing a business object in a "property sheet",
 * or 2-column paradigm (one column contains the labels; the other contains the controls).
 * @see com.jalvolio.ui.form.BaseForm
 */
public abstract class PropertySheetForm extends BaseForm
{
	/**
	 * These buttons are never assigned within this class, so the setters below fail with a
	 * NullPointerException unless something else initializes them.
	 */
	private BaseButton _new;
	private BaseButton _revert;

	/**
	 * Create a new PropertySheetForm.
	 * @param bod The definition of the business object to render.
	 */
	public PropertySheetForm(BusinessObjectDefinition<? extends Persistent> bod)
	{
		super(bod);
	}

	/**
	 * Updates the table displaying the rows of the grid.
	 */
	protected void updateRows() {
		// getGrid always throws UnsupportedOperationException, so this method and the font setters
		// never complete.
		PropertySheetControlGrid grid = getGrid();
		grid.updateRows();
	}
				
	/**
	 * Empty hook that subclasses can override.
	 */
	protected void formUpdated() {}
	
	/**
	 * Sets the label of the revert button.
	 * @param label New label to set.
	 */
	public void setRevertLabel(String label) {
		_revert.setText(label);
	}

	/**
	 * Sets whether the "New" button is enabled.
	 * @param enabled <code>true</code> if the New button is to be enabled.
	 */
	public void setNewEnabled(boolean enabled) {
		_new.setEnabled(enabled);
	}
	
	/**
	 * Sets the font for a control's property label.
	 * @param control Control to target.
	 * @param font The font to apply to the control.
	 */
	public void setPropertyFont(FormControl control, BaseFont font) {
		PropertySheetControlGrid grid = getGrid();
		grid.setPropertyFont(control, font);
	}
	
	/**
	 * Sets the font for a control's value label.
	 * @param control Control to target.
	 * @param font The font to apply to the control.
	 */
	public void setValueFont(FormControl control, BaseFont font) {
		PropertySheetControlGrid grid = getGrid();
		grid.setValueFont(control, font);		
	}
	
	private PropertySheetControlGrid getGrid() {
		throw new UnsupportedOperationException();
	}
}
