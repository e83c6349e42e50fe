package com.jalvolio.ui.form;

/**
 * A {@link FormCloseHandler} which closes a dialog when the form is saved, deleted or canceled.  
 */

public class NoActionDialogCloseHandler implements FormCloseHandler {

	private FormDialog _dialog;
	
	/**
	 * Every close callback closes this dialog, whatever form is passed in.
	 */
	public NoActionDialogCloseHandler(FormDialog form){
		_dialog = form;
	}
	
	@Override
	public void closeFormAfterSave(BaseForm form) {
		_dialog.close();
	}

	@Override
	public void closeFormAfterDelete(BaseForm form) {
		_dialog.close();
	}

	@Override
	public void closeFormAfterCancel(BaseForm form) {
		_dialog.close();
	}

}
