/*
 * Exports the current contents of a form as a PDF download. actionPerformed asks for paper size
 * and orientation, and its dialog listener calls completeDownload, which builds the PDF in memory.
 * populateDocument writes a centered title and a timestamp, then renders each visible control
 * group that getControlGroups finds in the component tree. printControlGroupValues writes each
 * group as a four-column table of label and value cells, and the finished bytes are queued as a
 * file download. The _ctrl field carries the prompt's choices into completeDownload, so the prompt
 * must be shown before the document is built.
 */
package com.jalvolio.ui.action;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.FontSelector;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.draw.LineSeparator;
import com.jalvolio.file.pdf.PDFFileUtil;
import com.jalvolio.file.pdf.PDFPromptControlGrid;
import com.jalvolio.file.pdf.PdfFont;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.HtmlControl;
import com.jalvolio.ui.form.control.MultiControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Action that turns the form passed to the constructor into a PDF, using iText tables for layout
 * and FontSelector so mixed-script text can be drawn.
 */
public class DownloadFormToPDFAction
    extends AbstractAction
{
    /**
     * Each text style is declared three times: Helvetica, STSong-Light with the UniGB-UCS2-H
     * encoding, and HYSMyeongJo-Medium with UniKS-UCS2-H. They are always added to a FontSelector
     * in that order, so Helvetica is used for any character it covers and the CJK fonts are used
     * only as fallbacks.
     */
    protected static PdfFont s_font8 = new PdfFont(BaseFont.HELVETICA, 8, Font.BOLD, Color.BLACK);
    protected static PdfFont s_font8_UniCNS = new PdfFont("STSong-Light", 8, Font.BOLD, Color.BLACK, "UniGB-UCS2-H", true);
    protected static PdfFont s_font8_UniKRN = new PdfFont("HYSMyeongJo-Medium", 8, Font.BOLD, Color.BLACK, "UniKS-UCS2-H", true);
    protected static PdfFont s_font10 = new PdfFont(BaseFont.HELVETICA, 10, Font.BOLD, Color.BLACK);
    protected static PdfFont s_font10_UniCNS = new PdfFont("STSong-Light", 10, Font.BOLD, Color.BLACK, "UniGB-UCS2-H", true);
    protected static PdfFont s_font10_UniKRN = new PdfFont("HYSMyeongJo-Medium", 10, Font.BOLD, Color.BLACK, "UniKS-UCS2-H", true);
    /**
     * Group titles use the same three-font pattern at 10pt bold, drawn in the RGB color 6,117,217
     * instead of black.
     */
    protected static PdfFont s_groupTitleFont = new PdfFont(BaseFont.HELVETICA, 10, Font.BOLD, new Color(6, 117, 217));
    protected static PdfFont s_groupTitleFont_UniCNS = new PdfFont("STSong-Light", 10, Font.BOLD, new Color(6, 117, 217), "UniGB-UCS2-H", true);
    protected static PdfFont s_groupTitleFont_UniKRN = new PdfFont("HYSMyeongJo-Medium", 10, Font.BOLD, new Color(6, 117, 217), "UniKS-UCS2-H", true);
    protected static PdfFont s_darkGrayfont = new PdfFont(BaseFont.HELVETICA, 8, Font.NORMAL, Color.DARK_GRAY);
    protected static PdfFont s_darkGrayfont_UniCNS = new PdfFont("STSong-Light", 8, Font.NORMAL, Color.DARK_GRAY, "UniGB-UCS2-H", true);
    protected static PdfFont s_darkGrayfont_UniKRN = new PdfFont("HYSMyeongJo-Medium", 8, Font.NORMAL, Color.DARK_GRAY, "UniKS-UCS2-H", true);

    /**
     * 7pt variant used only for the body cells of printTable.
     */
    protected static PdfFont s_darkGray7font = new PdfFont(BaseFont.HELVETICA, 7, Font.NORMAL, Color.DARK_GRAY);
    protected static PdfFont s_darkGray7font_UniCNS = new PdfFont("STSong-Light", 7, Font.NORMAL, Color.DARK_GRAY, "UniGB-UCS2-H", true);
    protected static PdfFont s_darkGray7font_UniKRN = new PdfFont("HYSMyeongJo-Medium", 7, Font.NORMAL, Color.DARK_GRAY, "UniKS-UCS2-H", true);

    protected static PdfFont s_font8Italic = new PdfFont(BaseFont.HELVETICA, 8, Font.ITALIC, Color.BLACK);
    protected static PdfFont s_font8Italic_UniCNS = new PdfFont("STSong-Light", 8, Font.ITALIC, Color.BLACK, "UniGB-UCS2-H", true);
    protected static PdfFont s_font8Italic_UniKRN = new PdfFont("HYSMyeongJo-Medium", 8, Font.ITALIC, Color.BLACK, "UniKS-UCS2-H", true);
    protected static PdfFont s_darkGrayBoldfont = new PdfFont(BaseFont.HELVETICA, 8, Font.BOLD, Color.DARK_GRAY);
    protected static PdfFont s_darkGrayBoldfont_UniCNS = new PdfFont("STSong-Light", 8, Font.BOLD, Color.DARK_GRAY, "UniGB-UCS2-H", true);
    protected static PdfFont s_darkGrayBoldfont_UniKRN = new PdfFont("HYSMyeongJo-Medium", 8, Font.BOLD, Color.DARK_GRAY, "UniKS-UCS2-H", true);
    protected static PdfFont s_darkGrayItalicfont = new PdfFont(BaseFont.HELVETICA, 8, Font.ITALIC, Color.DARK_GRAY);
    protected static PdfFont s_darkGrayItalicfont_UniCNS = new PdfFont("STSong-Light", 8, Font.ITALIC, Color.DARK_GRAY, "UniGB-UCS2-H", true);
    protected static PdfFont s_darkGrayItalicfont_UniKRN = new PdfFont("HYSMyeongJo-Medium", 8, Font.ITALIC, Color.DARK_GRAY, "UniKS-UCS2-H", true);
    private BaseForm _baseForm;
    /**
     * Holds the paper prompt from the latest click. It stays null until actionPerformed runs, and
     * completeDownload falls back to a default page when it is null.
     */
    private PDFPromptControlGrid _ctrl = null;

    /**
     * The form is kept for the action's lifetime and is read again on every export through
     * getForm.
     */
    public DownloadFormToPDFAction(BaseForm baseForm) {
        super(Message.DOWNLOAD_TO_PDF, Message.DOWNLOAD_TO_PDF, BaseImage.getImage(ResourcePath.IMAGE_ICON, "pdf"));
        _baseForm = baseForm;
    }

    /**
     * A new prompt grid is created on every click, so each export starts from the grid's own
     * defaults.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        _ctrl = new PDFPromptControlGrid();
        PromptDialog prompt = new PromptDialog(MessageReport.PAPER_OUTPUT_FORMAT, _ctrl, null, Buttons.OK_CANCEL);
        prompt.setWidth(400);
        prompt.setHeight(200);
        prompt.addListener(new DialogListener() {
            @Override
            public void dialogClosed(BaseDialog dialog) {
                // The document is built only when the dialog closes with OK; cancelling produces
                // nothing.
                if(!dialog.isCanceled()) {
                    completeDownload();
                }
            }
        });
        prompt.setVisible(true);
    }

    /**
     * Builds the whole PDF in a byte buffer and hands it to the application as a download, so
     * nothing is written to disk.
     */
    private void completeDownload(){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {

            Document doc = null;
            if (_ctrl != null) {
                Rectangle paperSize = _ctrl.getPaperSize();
                // Rotation swaps width and height; for example, a 595 x 842 page becomes 842 x
                // 595. Any orientation string other than "landscape" keeps the portrait size.
                if ("landscape".equals(_ctrl.getPDFOrientation())) {
                    paperSize = paperSize.rotate();
                }
                doc = new Document(paperSize);
            } else {
                // Without a prompt the page size is iText's default for Document.
                doc = new Document();
            }
            // The writer must be attached before open so that everything added to the document is
            // streamed into baos.
            PdfWriter.getInstance(doc, baos);

            doc.open();
            String fileName = populateDocument(doc);
            // close must come before toByteArray because iText writes the end of the PDF on close;
            // reading the buffer earlier would give a truncated file.
            doc.close();

            byte[] bytes = baos.toByteArray();
            int size = bytes.length;

            ByteArrayInputStream is = new ByteArrayInputStream(bytes);
            // The download is queued as a command with the MIME type, the name from
            // populateDocument and the exact byte count.
            Application.getInstance().enqueueCommand(
                new DownloadFileCommand(is, "application/pdf", fileName, size));
        }
        catch(DocumentException ex) {
            // Only DocumentException is caught here, so a failed export shows an error dialog and
            // no download is queued.
            new ErrorDialog(ex).setVisible(true);
        }
    }

    /**
     * Writes the header block and every visible control group into the open document, then returns
     * the download file name.
     */
    protected String populateDocument(Document doc)
        throws DocumentException
    {
        BaseForm form = getForm();
        String title = null;
        // The title is the bound object's toString, or the form's ref when no object is bound;
        // getFileName uses the same rule.
        if(form.getObject() != null) {
            title = form.getObject().toString();
        }
        else {
            title = form.getRef();
        }

        FontSelector font10Selector = new FontSelector();
        font10Selector.addFont(s_font10.getFont());
        font10Selector.addFont(s_font10_UniCNS.getFont());
        font10Selector.addFont(s_font10_UniKRN.getFont());
        // The title text is wrapped in a Message and translated before being split into font runs
        // by processString.
        PdfPCell titleCell = new PdfPCell(PDFFileUtil.processString(font10Selector, new Message(title).getTranslatedText() ));
        titleCell.setBorder(Rectangle.NO_BORDER);
        titleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        // A one-column table at 100% width lets the cell be centered across the full page width.
        PdfPTable titleTable = new PdfPTable(1);
        titleTable.setWidthPercentage(100);
        titleTable.addCell(titleCell);
        doc.add(titleTable);

        // The subtitle stamps the export time with date and time, using the same moment for every
        // group below.
        String subtitle = MessageCommon.AS_OF_0_.args(Format.DATE_WITH_TIME.getFormattedValue(new Date())).getTranslatedText();
        FontSelector font8Selector = new FontSelector();
        font8Selector.addFont(s_font8.getFont());
        font8Selector.addFont(s_font8_UniCNS.getFont());
        font8Selector.addFont(s_font8_UniKRN.getFont());
        PdfPCell subtitleCell = new PdfPCell(PDFFileUtil.processString(font8Selector, subtitle));
        subtitleCell.setBorder(Rectangle.NO_BORDER);
        subtitleCell.setHorizontalAlignment(Element.ALIGN_CENTER);
        PdfPTable subtitleTable = new PdfPTable(1);
        subtitleTable.setWidthPercentage(100);
        subtitleTable.addCell(subtitleCell);
        doc.add(subtitleTable);
        
        // An empty borderless cell with a 30pt minimum height acts as vertical space between the
        // header and the first group.
        PdfPTable blankTable = new PdfPTable(1);
        PdfPCell p = new PdfPCell(new Phrase(""));
        p.setMinimumHeight(30);
        p.setBorder(Rectangle.NO_BORDER);
        blankTable.addCell(p);
        doc.add(blankTable);

        // groupNumber counts only groups that are actually printed. This lets the first visible
        // group skip the separator even when hidden groups come before it.
        int groupNumber = 0;
        for (ControlGroup controlGroup : getControlGroups(form)) {
            if(!controlGroup.isVisible()) {
                continue;
            }
            boolean showSeparator = groupNumber !=  0;
            printControlGroupValues(doc, controlGroup, showSeparator);
            groupNumber++;
        }
        return getFileName();
    }

    /**
     * Depth-first search over the component tree that returns control groups in component order.
     * It skips invisible components and their whole subtree, and it stops descending at a
     * ControlGroup, so groups nested inside another group are not returned separately.
     */
    protected List<ControlGroup> getControlGroups(Component parent) {
        List<ControlGroup> controlGroups = new ArrayList<ControlGroup>();
        for (Component child : parent.getComponents()) {
            if(child.isVisible()){
                if (child instanceof ControlGroup) {
                    controlGroups.add((ControlGroup) child);
                } else {
                    controlGroups.addAll(getControlGroups(child));
                }
            }
        }
        return controlGroups;
    }

    /**
     * Writes the account's company name right-aligned across the full page width as a one-cell
     * table.
     */
    protected static void printHeaders(Document doc)
        throws DocumentException
    {
        FontSelector selector = new FontSelector();
        selector.addFont(s_font10.getFont());
        selector.addFont(s_font10_UniCNS.getFont());
        selector.addFont(s_font10_UniKRN.getFont());
        PdfPCell customerNameCell = new PdfPCell(PDFFileUtil.processString(selector, getCustomerName()));
        customerNameCell.setBorder(Rectangle.NO_BORDER);
        customerNameCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        PdfPTable customerNameTable = new PdfPTable(1);
        customerNameTable.setWidthPercentage(100);
        customerNameTable.addCell(customerNameCell);
        doc.add(customerNameTable);        
    }

    /**
     * Returns the company of the current application account, or the literal "All" when no account
     * is set.
     */
    protected static String getCustomerName() {
        ApplicationAccount appAcct = Application.getInstance().getApplicationAccount();
        if(appAcct != null) {
            return appAcct.getCompanyName();
        }
        return "All";
    }

    /**
     * Looks up a group by its title message. A missing group is reported as a DocumentException,
     * so it travels the same error path as iText failures.
     */
    protected ControlGroup getControlGroup(Message title)
        throws DocumentException
    {
        ControlGroup group = getForm().getGroup(title);
        if(group == null) {
            throw new DocumentException(Message.CONTROL_GROUP_0_IS_NOT_FOUND_ON_THE_FORM_1.args(title, getForm().getRef()).getTranslatedText());
        }
        return group;
    }

    /**
     * Renders one group: an optional separator, the group title, then a four-column table in which
     * label and value cells fill the rows left to right, so two fields normally share a row.
     */
    protected void printControlGroupValues(Document doc, ControlGroup controlGroup, boolean showSeparator)
        throws DocumentException
    {

        // The separator is a 20pt spacer followed by a horizontal rule; it is omitted for the
        // first printed group.
        if (showSeparator) {
            PdfPTable blankTable = new PdfPTable(1);
            PdfPCell p = new PdfPCell(new Phrase(""));
            p.setMinimumHeight(20);
            p.setBorder(Rectangle.NO_BORDER);
            blankTable.addCell(p);
            doc.add(blankTable);

            doc.add(new LineSeparator());
        }

        String title = "";
        // Only collapsable groups have a title; other groups still add a Paragraph, but with empty
        // text.
        if (controlGroup instanceof CollapsableControlGroup) {
            title = ((CollapsableControlGroup) controlGroup).getTitle().getTranslatedText();
        }

        FontSelector groupTitleSelector = new FontSelector();
        groupTitleSelector.addFont(s_groupTitleFont.getFont());
        groupTitleSelector.addFont(s_groupTitleFont_UniCNS.getFont());
        groupTitleSelector.addFont(s_groupTitleFont_UniKRN.getFont());
        doc.add(new Paragraph(PDFFileUtil.processString(groupTitleSelector, title)));

        Collection<FormControl> controls = controlGroup.getControls();

        // The widths are relative: they sum to 1.3, so the first column gets about 19% of the page
        // and the last about 35%.
        float[] widthGeneral = {0.25f, 0.25f, 0.35f, 0.45f};
        PdfPTable detailsTable = new PdfPTable(widthGeneral);
        detailsTable.setWidthPercentage(100);

        // Only controls that are both allowed and visible are printed. size counts these filtered
        // controls and is later used to detect an odd count.
        Collection<FormControl> validControls = new ArrayList<FormControl>();
        for (FormControl fc : controls) {
            if(fc.isAllowed() && fc.isVisible()) {
                validControls.add(fc);
            }
        }

        Iterator<FormControl> it = validControls.iterator();

        int size = validControls.size();
        FontSelector font8Selector = new FontSelector();
        font8Selector.addFont(s_font8.getFont());
        font8Selector.addFont(s_font8_UniCNS.getFont());
        font8Selector.addFont(s_font8_UniKRN.getFont());
        FontSelector darkGrayFontSelector = new FontSelector();
        darkGrayFontSelector.addFont(s_darkGrayfont.getFont());
        darkGrayFontSelector.addFont(s_darkGrayfont_UniCNS.getFont());
        darkGrayFontSelector.addFont(s_darkGrayfont_UniKRN.getFont());
        while (it.hasNext()) {
            FormControl fc = it.next();
            String label = "";

            if (fc.getLabel() != null) {
                label = fc.getLabel().getTranslatedText();
            }

            // The label cell is built every time but added only when the label is non-empty. With
            // an empty label, the value moves left into the label's column.
            PdfPCell cell = new PdfPCell(PDFFileUtil.processString(font8Selector, label));

            if(label != null && label.length() > 0) {
                cell.setBorder(Rectangle.NO_BORDER);
                detailsTable.addCell(cell);
            }

            Object value = fc.getValue();

            // For selects, checkboxes, radio buttons, passwords, tables, currency and multi
            // controls, the display value for the stored value is printed. A null display value
            // prints as the translated "none" message.
            if (fc != null && (fc.getControlType() == ControlType.SELECT
                || fc.getControlType() == ControlType.CHECKBOX
                || fc.getControlType() == ControlType.RADIO_BUTTON
                || fc.getControlType() == ControlType.PASSWORD
                || fc.getControlType() == ControlType.TABLE
                || fc instanceof CurrencyControl
                || fc instanceof MultiControl)) {
                Message displayValue = fc.getDisplayValue(value);
                if (displayValue == null) {
                    displayValue = Message.NONE;
                }
                cell = new PdfPCell(PDFFileUtil.processString(darkGrayFontSelector, displayValue.getTranslatedText()));
            }
            else if (fc instanceof HtmlControl) {
                int colSpan = 3;
                if (label == null) {
                    cell = new PdfPCell(new Phrase(""));
                    cell.setBorder(Rectangle.NO_BORDER);
                    detailsTable.addCell(cell);
                    colSpan = 4;
                }
                String htmlBody = fc.getHtml();
                if (StringUtil.isEmptyString(htmlBody)) {
                    htmlBody = "";
                }
                else
                {
                    // TODO: make the conversion of HTML to text more thorough
                    htmlBody = htmlBody.replaceAll("\\<BR[/]>", "\n");
                    htmlBody = htmlBody.replaceAll("\\<[^>]*>", "");
                }
                cell = new PdfPCell(PDFFileUtil.processString(darkGrayFontSelector, htmlBody));
                // Wrapping is enabled so long HTML text breaks across lines inside the spanned
                // cell.
                cell.setNoWrap(false);
                cell.setBorder(Rectangle.NO_BORDER);
                cell.setColspan(colSpan);
                detailsTable.addCell(cell);
                // The HTML cell has already been added, so cell is replaced with an empty phrase,
                // which the shared step below adds as one more cell.
                cell = new PdfPCell(new Phrase(""));
            }
            else if (value instanceof Date) {
                // Date values use the date-only format, unlike the date-and-time subtitle.
                cell = new PdfPCell(PDFFileUtil.processString(darkGrayFontSelector, Format.DATE.getFormattedValue(value)));
            }
            else if (value instanceof List) {
                // Each list element becomes its own translated cell, so a list can take several
                // columns.
                List valuesList = (List) value;
                for (Object aValue : valuesList) {
                    cell = new PdfPCell(PDFFileUtil.processString(darkGrayFontSelector, new Message(aValue.toString()).getTranslatedText()));
                    cell.setBorder(Rectangle.NO_BORDER);
                    detailsTable.addCell(cell);
                }
                // When this is the last control and the filtered count is odd, the last list cell
                // spans three columns. This happens after it has been added, and the empty cell
                // below follows it.
                if(!it.hasNext() && (size % 2 != 0)) {
                    cell.setColspan(3);
                }
                cell = new PdfPCell(new Phrase(""));
            }
            else {
                // Null becomes an empty string. When translation is enabled, an empty value prints
                // as the translated "none" message and other values are translated as message
                // keys.
                String stringValue = value == null ? "" : value.toString();
                if(fc.isTranslateTextEnabled()) {
                    stringValue = StringUtil.isEmptyString(stringValue) ? Message.NONE.getTranslatedText() : new Message(stringValue).getTranslatedText();
                }
                cell = new PdfPCell(PDFFileUtil.processString(darkGrayFontSelector, stringValue));
            }

            if (cell != null){
                cell.setBorder(Rectangle.NO_BORDER);
                detailsTable.addCell(cell);
                // After the last control, the default cell loses its border and completeRow pads
                // the unfinished row with default cells. iText does not render an incomplete final
                // row, so without this the last fields could be lost.
                if(!it.hasNext()) {
                    PdfPCell defCell = detailsTable.getDefaultCell();
                    defCell.setBorder(Rectangle.NO_BORDER);
                    detailsTable.completeRow();
                }
            }
        }

        doc.add(detailsTable);

    }

    /**
     * Prints every row of a table's default query as a grid with one column per attribute. It
     * clears the table page and the query page size to fetch all rows, and it returns early,
     * adding nothing, when the query has no rows.
     */
    protected static void printTable(Document doc, BaseTable table)
        throws DocumentException
    {
        ObjectQuery<? extends Persistent> query = table.getDefaultQuery();
        // The current page is saved so it can be put back after the full fetch.
        int pageNumber = table.getPage();

        table.setPage(0); // print all
        query.setPageSize(0);

        ObjectList list = query.execute();
        if(list.size() == 0) {
            return;
        }
        FontSelector font10Selector = new FontSelector();
        font10Selector.addFont(s_font10.getFont());
        font10Selector.addFont(s_font10_UniCNS.getFont());
        font10Selector.addFont(s_font10_UniKRN.getFont());
        Phrase boPhrase = PDFFileUtil.processString(font10Selector, table.getBusinessObjectPlural().toString());   
        // The business object's plural name acts as the heading, followed by a borderless empty
        // one-cell table as spacing.
        doc.add(new Paragraph(boPhrase));
        
        PdfPTable titleTable = new PdfPTable(1);
        Phrase ph = new Phrase("");
        PdfPCell c = new PdfPCell(ph);
        c.setBorder(Rectangle.NO_BORDER);
        titleTable.addCell(c);
        doc.add(titleTable);

        List<Attribute> atts = table.getAttributes();

        // Header labels are translated and drawn in 7pt bold white Helvetica on black, without a
        // FontSelector. setHeaderRows(1) makes iText repeat the header row on each new page.
        PdfPTable pdfTable = new PdfPTable(atts.size());
        pdfTable.setWidthPercentage(100);
        pdfTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        Font f7bold = FontFactory.getFont("Helvetica", 7, Font.BOLD, Color.WHITE);
        for (int i=0; i<atts.size(); i++) {
            Phrase phrase = new Phrase(new Message(table.getColumnLabel(atts.get(i))).getTranslatedText(), f7bold);
            PdfPCell pCell = new PdfPCell(phrase);
            pCell.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell.setBackgroundColor(Color.BLACK);
            pdfTable.addCell(pCell);
        }
        pdfTable.setHeaderRows(1);

        FontSelector darkGray7FontSelector = new FontSelector();
        darkGray7FontSelector.addFont(s_darkGray7font.getFont());
        darkGray7FontSelector.addFont(s_darkGray7font_UniCNS.getFont());
        darkGray7FontSelector.addFont(s_darkGray7font_UniKRN.getFont());
        // Cells come from the table's formatted value for each row index and attribute, so values
        // print as the table shows them rather than raw.
        for(int i=0; i<list.size(); i++) {
            for (int j = 0; j < atts.size(); j++) {
                Object object = table.getFormattedValueAt(i, atts.get(j));
                // Null formatted values add an empty cell. Blank strings print as the translated
                // "none" text.
                if (object != null) {
                    if (object.toString().trim().equals("")) {
                        PdfPCell p = new PdfPCell(PDFFileUtil.processString(darkGray7FontSelector, Message.NONE.getTranslatedText()));
                        pdfTable.addCell(p);
                    }
                    else {
                        PdfPCell p = new PdfPCell(PDFFileUtil.processString(darkGray7FontSelector, new Message(object.toString()).getTranslatedText()));
                        pdfTable.addCell(p);
                    }
                }
                else {
                    pdfTable.addCell(new PdfPCell(new Phrase("")));
                }
            }
        }

        // Puts the saved page back on the table before the grid is added to the document.
        table.setPage(pageNumber);

        doc.add(pdfTable);
    }

    protected BaseForm getForm() {
        return _baseForm;
    }

    /**
     * Builds the download name from the same title rule as populateDocument. For example, an
     * object whose toString is "Order 17" gives "Order 17_as_of_" followed by the formatted
     * current date and ".pdf".
     */
    protected String getFileName() {
        StringBuffer sb = new StringBuffer();
        if (getForm().getObject() != null) {
            sb.append(getForm().getObject().toString());
        }
        else {
            sb.append(getForm().getRef());
        }

        sb.append("_as_of_");
        // A fresh Date is taken here, separate from the one used for the subtitle.
        sb.append(DateUtil.formatDate(new Date(), true, false, false));
        sb.append(".pdf");

        return sb.toString();
    }

}
