package com.jalvolio.ui.table;

/**
 * The modes a table can be shown in
 * 
 * 
 */
public enum TableMode {

	/** normal table */
	NORMAL,
	
	/** table is a popup list! */
	POPUP_LIST,
	
	/**
	 * table is the child in a FormList (not using a FormControl)
	 * this is a read-only shell of a FormControl list
	 */
	FORM_VIEW,
	
	
	/**
	 * table is the child in some other table
	 * this is a readonly shell of a table
	 */
	FORM_VIEW_DO_NOTHING,
	
	/**
	 * table is the child in a FormTable
	 * controls are editable, rows may be added to or deleted from table
	 */
	FORM_INSERT_DELETE,
	
	/**
	 * table is the child in a FormList
	 * rows may be added to or removed from table
	 */
	FORM_ADD_REMOVE,
	
	/** special table for exploring tree data */
	EXPLORER,
		
	/** table shown in configuration mode, its buttons are non-functional */
	CONFIGURATION,
	
	/**
	 * table is the child in a FormList (not using a FormControl)
	 * this is an edit shell of a FormControl list
	 */
	FORM_EDIT
}
