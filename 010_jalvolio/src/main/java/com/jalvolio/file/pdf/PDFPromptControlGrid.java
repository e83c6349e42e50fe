/*
 * A one-column, left-aligned form that stacks the paper size and orientation controls. It exposes
 * their current values as a PDF page Rectangle and an orientation string.
 */
package com.jalvolio.file.pdf;

import com.lowagie.text.Rectangle;
import com.jalvolio.ui.form.ControlGrid;
import com.jalvolio.ui.misc.BaseAlignment;

public class PDFPromptControlGrid extends ControlGrid {
   private PDFPaperSizeControl _pdfPaperSizeControl;
   private PDFPaperOrientationControl _pdfPaperOrientationControl;
   
	public PDFPromptControlGrid() {
		super(1, BaseAlignment.WEST);
		
		 _pdfPaperSizeControl = new PDFPaperSizeControl();
		 addControl(_pdfPaperSizeControl);
		 
		 _pdfPaperOrientationControl = new PDFPaperOrientationControl();
		 addControl(_pdfPaperOrientationControl);
	}
	
	/**
	 * The cast holds because each option the size control adds is a PageSize rectangle.
	 */
	public Rectangle getPaperSize() {
	       return (Rectangle)_pdfPaperSizeControl.getValue();
	}
	
	public String getPDFOrientation() {
		return (String)_pdfPaperOrientationControl.getValue();
	}
}
