/*
 * A drop-down of paper sizes whose option values are iText PageSize rectangles rather than
 * strings, so the selected value can go straight to the PDF library; it opens in edit mode.
 */
package com.jalvolio.file.pdf;

import com.lowagie.text.PageSize;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;

public class PDFPaperSizeControl extends SelectControl {
    public PDFPaperSizeControl() {
        super(MessageReport.PAPER_SIZE, true);

        // Hiding the empty option keeps the user from choosing no size at all.
        setDisplayNullOption(false);

        addOption(PageSize.LETTER, MessageReport.PAPER_SIZE_LETTER);
        addOption(PageSize.LEGAL, MessageReport.PAPER_SIZE_LEGAL);
        addOption(PageSize.A4, MessageReport.PAPER_SIZE_A4);
        addOption(PageSize.A3, MessageReport.PAPER_SIZE_A3);
        addOption(PageSize.A2, MessageReport.PAPER_SIZE_A2);
        addOption(PageSize.A1, MessageReport.PAPER_SIZE_A1);
        addOption(PageSize.A0, MessageReport.PAPER_SIZE_A0);
        addOption(PageSize.EXECUTIVE, MessageReport.PAPER_SIZE_Executive);
        addOption(PageSize.LEDGER, MessageReport.PAPER_SIZE_LEDGER);

        setMode(FormMode.EDIT);
    }
}
