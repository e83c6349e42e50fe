/*
 * Describes one displayed column of a query result: its column name, label, visibility in normal
 * and narrow mode, an optional currency column, a display format, a hyperlink action and an html
 * flag. It can be built from a metadata Attribute, a bare name, a col XML element or another
 * column, and export writes a col element back. When the element gives no format, the Element
 * constructor infers one: a date format for names ending in date, otherwise a currency format when
 * the currency attribute is true.
 */
package com.jalvolio.or;

import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.metadata.format.NumberWithSeparatorFormat;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.Serializable;

public class QueryColumn implements Serializable, Exportable {

    private String _columnName;
    private Message _label;
    private boolean _visible = true;
    private boolean _visibleInNarrowMode = true;
    private String _currencyColumnName = null;

    /**
     * Kept in step with _hyperlinkAction by setHyperlinkAction and by the Element constructor.
     */
    private boolean _hyperlink = false;
    private HyperlinkAction _hyperlinkAction;
    private boolean _html = false;
    private Format _format;

    /**
     * Starts from the attribute's full name, then replaces the generated label with the
     * attribute's column label and takes its format.
     */
    public QueryColumn(Attribute attribute) {
        this(attribute.getFullName());
        setLabel(attribute.getColumnLabel());
        setFormat(attribute.getFormat());
    }

    public QueryColumn(String columnName) {
        _columnName = columnName;
        _label = StringUtil.createLabel(new Message(_columnName));
    }

    /**
     * Only name and label are read unconditionally; each missing optional attribute leaves the
     * field default in place.
     */
    public QueryColumn(Element child) {
        _columnName = child.getAttribute("name").getValue();
        _label = new Message(child.getAttribute("label").getValue());
        if (child.hasAttribute("visible")) {
            _visible = child.getAttribute("visible").getBoolean();
        }
        if (child.hasAttribute("visibleInNarrowMode")) {
            _visibleInNarrowMode = child.getAttribute("visibleInNarrowMode").getBoolean();
        }
        // Used only to choose a default format; it is not stored, and export does not write it.
        boolean currency = false;
        if (child.hasAttribute("currency")) {
            currency = child.getAttribute("currency").getBoolean();
        }
        if (child.hasAttribute("currencyCol")) {
            _currencyColumnName = child.getAttribute("currencyCol").getValue();
        }

        if (child.hasAttribute("format")) {
            String formatName = child.getAttribute("format").getValue();
            // A blank format attribute counts as absent, so the inferred default below applies.
            if (formatName != null && !formatName.trim().isEmpty()) {
                _format = Format.getFormatByName(formatName);
            }
        }

        if (child.hasChild("linkAction")) {
            // A linkAction child sets both the action and the flag.
            _hyperlinkAction = new HyperlinkAction(child.getChild("linkAction"));
            _hyperlink = true;
        }

        //now determine format
        if (_format == null) {

            // The check ignores case and comes first. Example: a column named OrderDate gets
            // Format.DATE even when currency is true.
            if (this.getColumnName().toLowerCase().endsWith("date")) {
                _format = Format.DATE;

            } else {
                if (currency) {
                    _format = Format.CURRENCY;
                }
            }
        }
    }

    /**
     * Copies field references, so the label, hyperlink action and format objects are shared with
     * the source column.
     */
    public QueryColumn(QueryColumn queryColumn) {
        _columnName = queryColumn._columnName;
        _label = queryColumn._label;
        _visible = queryColumn._visible;
        _visibleInNarrowMode = queryColumn._visibleInNarrowMode;
        _currencyColumnName = queryColumn._currencyColumnName;
        _hyperlink = queryColumn._hyperlink;
        _hyperlinkAction = queryColumn._hyperlinkAction;
        _html = queryColumn._html;
        _format = queryColumn._format;
    }

    public String getColumnName() {
        return _columnName;
    }

    public void setColumnName(String columnName) {
        _columnName = columnName;
    }

    public String getCurrencyColumnName() {
        return _currencyColumnName;
    }

    public void setCurrencyColumnName(String currencyColumnName) {
        _currencyColumnName = currencyColumnName;
    }

    public void setFormat(Format format) {
        _format = format;
    }

    public Format getFormat() {
        return _format;
    }

    public HyperlinkAction getHyperlinkAction() {
        return _hyperlinkAction;
    }

    public void setHyperlinkAction(HyperlinkAction hyperlinkAction) {
        _hyperlinkAction = hyperlinkAction;
        if (_hyperlinkAction == null) {
            _hyperlink = false;
        } else {
            _hyperlink = true;
        }
    }

    public boolean isHyperlink() {
        return _hyperlink;
    }

    public boolean isHtml() {
        return _html;
    }

    public void setHtml(boolean html) {
        _html = html;
    }

    /**
     * The generated label is stored, so later calls return the same object.
     */
    public Message getLabel() {
        // If _label is ever null, just use a modified column name as the label.
        if (_label == null) {
            _label = StringUtil.createLabel(new Message(_columnName));
        }
        return _label;
    }

    public void setLabel(Message label) {
        _label = label;
    }

    public boolean isVisible() {
        return _visible;
    }

    public void setVisible(boolean visible) {
        _visible = visible;
    }

    public boolean isVisibleInNarrowMode() {
        return _visibleInNarrowMode;
    }

    public void setVisibleInNarrowMode(boolean visibleInNarrowMode) {
        _visibleInNarrowMode = visibleInNarrowMode;
    }

    /*
 (non-Javadoc)
 @see com.jalvolio.config.importexport.Exportable#export()
 @return XML <col> Element
       */
    @Override
    public Element export() {
        return export(true);
    }

    /**
     * Builds a fresh XMLDocument and renames its root to col. Attributes at their default values
     * are left out where noted below.
     */
    @Override
    public Element export(boolean exportReferences) {
        XMLDocument doc = new XMLDocument();
        Element root = doc.getRoot();
        root.setName("col");
        root.setAttribute("name", getColumnName());
        root.setAttribute("label", getLabel().getUnTranslatedText());
        // visible and visibleInNarrowMode are written only when false, since the Element
        // constructor defaults both to true.
        if (!this.isVisible()) {
            root.setAttribute("visible", this.isVisible() + "");
        }
        if (!this.isVisibleInNarrowMode()) {
            root.setAttribute("visibleInNarrowMode", this.isVisibleInNarrowMode() + "");
        }
        if (getCurrencyColumnName() != null) {
            root.setAttribute("currencyCol", getCurrencyColumnName());
        }
        if (isHyperlink()) {
            // The Element constructor does not read this attribute; it sets the flag from the
            // linkAction child instead.
            root.setAttribute("link", "true");
        }

        if (_format != null) {
            String formatName = _format.getName();

            // Appends a dot and the precision to the name. Example: precision 2 adds .2.
            if (_format instanceof NumberWithSeparatorFormat) {
                //include the precision
                formatName += "." + ((NumberWithSeparatorFormat) _format).getPrecision();
            }
        // Writes the formatName built above, including the precision where present.
        root.setAttribute("format", formatName);

        }

        // The child is renamed to linkAction, the name the Element constructor looks for.
        if (_hyperlinkAction != null) {
            Element child = _hyperlinkAction.createElement();
            child.setName("linkAction");
            root.addChild(child);
        }
        return root;
    }

    @Override
    public String toString() {
        return getColumnName();
    }

}
