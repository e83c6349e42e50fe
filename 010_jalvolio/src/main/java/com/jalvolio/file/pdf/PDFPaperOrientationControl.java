/*
 * A radio button group for portrait or landscape paper orientation. Its value is one of the two
 * string constants, it starts as portrait, and it is editable at once.
 */
package com.jalvolio.file.pdf;

import com.jalvolio.i18n.MessageReport;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ButtonGroupControl;

public class PDFPaperOrientationControl extends ButtonGroupControl {
	public static final String PORTRAIT = "portrait"; 
	public static final String LANDSCAPE = "landscape"; 
	
	public PDFPaperOrientationControl() {
		super(MessageReport.PAPER_ORIENTATION,true,String.class,ButtonGroupControl.Style.RADIO);
		addChoice(PORTRAIT, MessageReport.PAPER_ORIENTATION_PORTRAIT);
		addChoice(LANDSCAPE, MessageReport.PAPER_ORIENTATION_LANDSCAPE);
		// Portrait is preset, so the prompt grid can read an orientation before the user picks
		// one.
		setValue(PORTRAIT);
		setHorizontalOrientation(1);
        setMode(FormMode.EDIT);
	}
}
