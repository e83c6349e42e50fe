/*
 * Renders the header of one table column as a vertical stack. An optional search control sits on
 * top, above a row holding a clickable label and ascending and descending sort markers. Clicking
 * the label asks the table to sort by this column's attribute, and an action on the search control
 * starts the table's quick search. update re-reads the table's search-field flag and current
 * ordering to show or hide the search control and markers. It runs at the end of the constructor,
 * and it has to run again to reflect later changes.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.LocaleButton;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.TextField;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.layout.TableLayoutData;
import nextapp.echo2.app.text.TextComponent;

public class TableHeaderCell extends Column {
    
    private Button _labelButton;
    private Message _label;
    private BaseTable _table;
    private Attribute _attribute;
    private FormControl _searchControl;
    private AscendingIndicator _ascendingIndicator;
    private DescendingIndicator _descendingIndicator;
    
    public TableHeaderCell(BaseTable table, Attribute attribute, Object value) {
        _table = table;
        _attribute = attribute;
        // value must be non-null. Its string form becomes the label Message used by the button and
        // by toString.
        _label = new Message(value.toString());
        setStyleName("default");
        BaseAlignment alignment = table.getAlignment(attribute);
        _labelButton = new MyButton(_label);
        _labelButton.setAlignment(alignment);
        _labelButton.setFont(BaseFont.TABLE_HEADER);
        _labelButton.setForeground(BaseColor.DEFAULT_TEXT);
        _labelButton.setLineWrap(true);
        // Clicking only delegates to the table's sort for this attribute; the markers change only
        // once update runs again.
        _labelButton.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doColumnClick();
            }
        });
        TableHeaderCellRow row = new TableHeaderCellRow(alignment);
        RowLayoutData rld = new RowLayoutData();
        rld.setAlignment(alignment);
        rld.setInsets(new Insets(5, 3, 5, 0));
        _labelButton.setLayoutData(rld);
        row.setAlignment(alignment);
        row.add(_labelButton);
        
        // Both markers start hidden, and the update call at the end of the constructor decides
        // which one, if either, is shown.
        _ascendingIndicator = new AscendingIndicator();
        _ascendingIndicator.setVisible(false);
        row.add(_ascendingIndicator);
        _descendingIndicator = new DescendingIndicator();
        _descendingIndicator.setVisible(false);
        row.add(_descendingIndicator);
        
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.CENTERED);
        cld.setHeight(new Extent(100, Extent.PERCENT));
        row.setLayoutData(cld);
        this.add(row);

        TableLayoutData tld = new TableLayoutData();
        tld.setInsets(new Insets(1,0,0,0));
        tld.setAlignment(BaseAlignment.NORTH);
        tld.setBackgroundImage(BackgroundImage.createRepeatingImage(BaseImage.getImage(ResourcePath.STYLE_IBM_TABLE, "columnHeader")));
        this.setLayoutData(tld);
        // Runs last because it may insert the search control at index 0, above the row that was
        // just added.
        update();
    }
    private void doColumnClick() {
        _table.sort(_attribute);
    }
    public Attribute getAttribute() {return _attribute;}
    public FormControl getSearchControl() {return _searchControl;}
    public void update() {
        if (_table.isSearchFieldsShowing()) {
            // The search control is created once, on the first update with search fields showing.
            // After that the same control is only shown or hidden.
            if (_searchControl == null) {
                _searchControl = createSearchControl();
                _searchControl.addActionListener(new BaseActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        doSearch();
                    }
                });
                // Index 0 places the search control above the label row.
                this.add(_searchControl, 0);
            } else {
                _searchControl.setVisible(true);
            }
        } else {
            if (_searchControl != null) {_searchControl.setVisible(false);}
        }

        boolean ascendingVisible = false;
        boolean descendingVisible = false;
        List<OrderBy> orderByList = _table.getCurrentOrderBy();
        if (orderByList != null) {
            // The first order-by entry for this attribute decides. Any direction other than
            // ASCENDING shows the descending marker, and a column absent from the ordering, or a
            // null list, shows neither marker.
            for (OrderBy orderBy : orderByList) {
                if (orderBy.getAttribute().equals(_attribute)) {
                    if (orderBy.getDirection() == SortDirection.ASCENDING) {
                        ascendingVisible = true;
                        break;
                    } else {
                        descendingVisible = true;
                        break;
                    }
                }
            }
        }
        _ascendingIndicator.setVisible(ascendingVisible);
        _descendingIndicator.setVisible(descendingVisible);
    }
    /**
     * Attributes that are not business objects always count as registered. A business-object
     * attribute counts only if its definition's table registry is non-empty.
     */
    private boolean isTableRegistered() {
        if (_attribute.getType() instanceof BusinessObjectDefinition) {
            BusinessObjectDefinition bod = (BusinessObjectDefinition) _attribute.getType();
            if (bod.getTableRegistry().isEmpty()) {
                return false;
            }
        }
        return true;
    }
    private FormControl createSearchControl() {
        FormControl ctrl = null;
        boolean searchable = _table.isSearchable(_attribute);
        ColumnLayoutData cld = new ColumnLayoutData();
        boolean disabled = false;
        // A working search control needs a searchable attribute, and a popup-list attribute also
        // needs a registered table. Every other case gets a disabled placeholder field.
        if (searchable && (_attribute.getDefaultControlType() != ControlType.POPUP_LIST || this.isTableRegistered())) {
            ctrl = _table.createSearchControl(_attribute);
            // Controls from the table are trimmed for one header line. Text areas become text
            // fields, currency controls lose their currency button and show blank when empty, and
            // dates hide the time. Selects show the ALL_IN_PARENTHESES text for no choice, at a
            // height of 20 pixels.
            if (ctrl instanceof TextAreaControl) {
                ctrl  = ((TextAreaControl)ctrl).createTextFieldControl();
            }
            else if (ctrl instanceof CurrencyControl) {
                CurrencyControl cc = (CurrencyControl) ctrl;
                cc.setCurrencyButtonVisible(false);
                cc.setNullText(Message.BLANK);
            }
            else if (ctrl instanceof DateControl) {
                DateControl dc = (DateControl) ctrl;
                dc.setTimeVisible(false);
            }
            else if (ctrl instanceof SelectControl) {
                 ((SelectControl)ctrl).setNullText(Message.ALL_IN_PARENTHESES);
                 ((SelectControl)ctrl).setHeight(new Extent(20));
            }
            // Forces an editable, optional and empty state no matter how the table built the
            // control, so a new header starts with no filter value.
            ctrl.setEditable(true);
            ctrl.setMode(FormMode.EDIT);
            ctrl.setRequired(false);
            ctrl.setValue(null);
        }
        else {
            // The placeholder is a text field built from the column label and disabled. It is
            // flagged so the insets below are chosen for a disabled field.
            ctrl = new TextFieldControl(_attribute.getColumnLabel(), false);  
            ctrl.setMode(FormMode.EDIT);
            TextField tf = (TextField) ctrl.getControl();
            tf.setEnabled(false);
            disabled = true;
        }
        RequestContext appContext = RequestContext.getInstance();
        // On Internet Explorer, text fields and selects drop their fixed width and get small top
        // and bottom insets, with wider select insets on Internet Explorer 6. Date controls get no
        // insets, and check boxes get 3 pixels above and below.
        if (appContext != null && appContext.isInternetExplorer()) {
            if (ctrl instanceof TextFieldControl) {
                TextComponent tc = ((TextFieldControl) ctrl).getTextComponent();
                tc.setWidth(null);
                cld.setInsets(new Insets(0, 0, 0, 1));
            } else if (ctrl instanceof SelectControl) {
                ctrl.setWidth(null);
                if (appContext.isInternetExplorer6()) {
                    cld.setInsets(new Insets(0, 2, 0, 3));
                } else {
                    cld.setInsets(new Insets(0, 1, 0, 2));
                }
            } else if (ctrl instanceof DateControl) {
                cld.setInsets(new Insets(0, 0, 0, 0));
            } else if (ctrl instanceof CheckBoxControl) {
                cld.setInsets(new Insets(0, 3, 0, 3));
            }
        }
        // The placeholder's insets override any set above, so on Internet Explorer it gets 1 pixel
        // at the top and 2 at the bottom, and elsewhere 1 and 1.
        if (disabled) {
            if (appContext != null && appContext.isInternetExplorer()) {
                cld.setInsets(new Insets(0, 1, 0, 2));
            } else {
                cld.setInsets(new Insets(0, 1, 0, 1));
            }
        }
        ctrl.setLayoutData(cld);
        return ctrl;
    }
    private void doSearch() {
        _table.doQuickSearch();
    }
    
    public String toString() {
        return _label.getTranslatedText();
    }
    /**
     * Label button whose activity logging records the clicked column's text through
     * ActivityLogger.
     */
    private static final class MyButton extends LocaleButton {
        private MyButton(Message label) {
            super(label);
        }
        protected void logActivity() {
            ActivityLogger.log("Column clicked: " + getText());
        }
    }
}
