package com.jalvolio.ui.form.file;

import com.jalvolio.i18n.Message;

import nextapp.echo2.app.filetransfer.UploadSelect;

/**
 * File field of the application's file controls: styled by the style sheets, its send button
 * reads "Upload".
 */
public class BaseUploadSelect extends UploadSelect
{
	public BaseUploadSelect()
	{
		setStyleName("default");
		// The button text is translated once, when the field is made, in the language current
		// then.
		setProperty(PROPERTY_SEND_BUTTON_TEXT, Message.UPLOAD.getTranslatedText());
	}
}
