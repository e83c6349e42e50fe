/*
 * Lists the button sets a form can offer, from none up to save, delete and cancel.
 */
package com.jalvolio.ui.action;

/**
 * Form button actions
 */
public enum FormActions {
	NONE,
	DEFAULT,
	SAVE_CANCEL,
	CANCEL,
	SAVE_DELETE_CANCEL,
	DELETE_CANCEL;
}
