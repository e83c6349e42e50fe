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

/**
 * Represents a column in the query
 */
public class QueryColumn implements Serializable, Exportable {

	private String				_columnName;
	private Message				_label;
	private boolean				_visible = true;
	private boolean				_visibleInNarrowMode = true;
	private String				_currencyColumnName = null;
	private boolean				_hyperlink = false;
	private HyperlinkAction		_hyperlinkAction;
	private boolean				_html = false;
	private Format				_format;

	/**
	 * Constructor.
	 * 
	 * @param attribute Attribute which represents this column
	 */
	public QueryColumn(Attribute attribute) {
		// The label and format come from the attribute and replace the label that the name-based
		// constructor derived.
		this(attribute.getFullName());
		setLabel(attribute.getColumnLabel());
		setFormat(attribute.getFormat());
	}

	/**
	 * Constructor.
	 * 
	 * @param columnName Name of the column
	 */
	public QueryColumn(String columnName) {
		_columnName = columnName;
		_label = StringUtil.createLabel(new Message(_columnName));
	}

	/**
	 * Constructor used to restore the object from XML.
	 * 
	 * @param child XML element to restore this object from
	 */
	public QueryColumn(Element child) {
		_columnName = child.getAttribute("name").getValue();
		// The label is stored as untranslated text, which mirrors how export writes it.
		_label = new Message(child.getAttribute("label").getValue());

		if (child.hasAttribute("visible")) {
			_visible = child.getAttribute("visible").getBoolean();
		}
		if (child.hasAttribute("visibleInNarrowMode")) {
			_visibleInNarrowMode = child.getAttribute("visibleInNarrowMode").getBoolean();
		}

		// The "currency" flag is only used to choose a default format below; it is not kept as a
		// field and is never exported.
		boolean currency = false;
		if (child.hasAttribute("currency")) {
			currency = child.getAttribute("currency").getBoolean();
		}

		if (child.hasAttribute("currencyCol")) {
			_currencyColumnName = child.getAttribute("currencyCol").getValue();
		}

		if (child.hasAttribute("format")) {
			String formatName = child.getAttribute("format").getValue();
			if (formatName != null && formatName.trim().length() > 0) {
				_format = Format.getFormatByName(formatName);
			}
		}

		// A linkAction child turns on hyperlinking. The "link" attribute written by export is not
		// read back here.
		if (child.hasChild("linkAction")) {
			_hyperlinkAction = new HyperlinkAction(child.getChild("linkAction"));
			_hyperlink = true;
		}

		// A format named explicitly in the XML takes precedence. Otherwise a column whose name
		// ends in "date" (case-insensitively) gets the date format, and that check comes before
		// the currency flag.
		if (_format == null) {
			if (getColumnName().toLowerCase().endsWith("date")) {
				_format = Format.DATE;
			}
			else if (currency) {
				_format = Format.CURRENCY;
			}
		}
	}

	/**
	 * Returns the name of this column
	 * 
	 * @return Name of this column
	 */
	public String getColumnName() {
		return _columnName;
	}

	/**
	 * Sets the name of this column.
	 * 
	 * @param columnName Name of this column
	 */
	public void setColumnName(String columnName) {
		_columnName = columnName;
	}

	/**
	 * Returns the name of the currency column to be used
	 * @return Name of the currency column to be used
	 */
	public String getCurrencyColumnName() {
		return _currencyColumnName;
	}

	/**
	 * Sets the name of the currency column to be used
	 * @param currencyColumnName Name of the currency column to be used
	 */
	public void setCurrencyColumnName(String currencyColumnName) {
		_currencyColumnName = currencyColumnName;
	}

	/**
	 * Sets the format to be used to display objects of this column on the UI
	 * 
	 * @param format Format to be used to display objects of this column on the UI
	 */
	public void setFormat(Format format) {
		_format = format;
	}

	/**
	 * Returns the format to be used to display objects of this column on the UI
	 * 
	 * @return Format to be used to display objects of this column on the UI
	 */
	public Format getFormat() {
		return _format;
	}

	/**
	 * Returns the hyperlink action, if any, to be executed when the value for this column is clicked on the UI
	 * 
	 * @return Hyperlink action, if any, to be executed when the value for this column is clicked on the UI
	 */
	public HyperlinkAction getHyperlinkAction() {
		return _hyperlinkAction;
	}

	/**
	 * Sets the hyperlink action, if any, to be executed when the value for this column is clicked on the UI
	 * 
	 * @param hyperlinkAction Action to be executed when the value for this column is clicked on the UI
	 */
	public void setHyperlinkAction(HyperlinkAction hyperlinkAction) {
		_hyperlinkAction = hyperlinkAction;
		// The hyperlink flag always tracks whether an action is present.
		if (_hyperlinkAction == null) {
			_hyperlink = false;
		} else {
			_hyperlink = true;
		}
	}

	/**
	 * Returns true if the values in this column may link to another page, false otherwise
	 * 
	 * @return True if the values in this column may link to another page, false otherwise
	 */
	public boolean isHyperlink() {
		return _hyperlink;
	}

	/**
	 * Returns true if the values in this column are html, false otherwise
	 * 
	 * @return True if the values in this column are html, false otherwise
	 */
	public boolean isHtml() {
		return _html;
	}

	/**
	 * Sets whether the values in this column are html
	 * @param html True, if the values in this column are html, false otherwise
	 */
	public void setHtml(boolean html) {
		_html = html;
	}

	/**
	 * Returns the label of this column, to be use to represent this column on the UI.
	 * By default, the name of the column is used as the label
	 * 
	 * @return Language-independent label for this column
	 */
	public Message getLabel() {
		// The label is derived from the column name whenever it was set to null.
		if (_label == null) {
			_label = StringUtil.createLabel(new Message(_columnName));
		}

		return _label;
	}

	/**
	 * Sets the language-independent label to be used for this column
	 * 
	 * @param label Language-independent label to be used for this column
	 */
	public void setLabel(Message label) {
		_label = label;
	}

	/**
	 * Returns true if this column is to be displayed in non-narrow mode, false otherwise
	 * 
	 * @return True if this column is to be displayed in non-narrow mode, false otherwise
	 */
	public boolean isVisible() {
		return _visible;
	}

	/**
	 * Sets whether this column is to be displayed in non-narrow mode
	 * 
	 * @param visible True, if this column is to be displayed in non-narrow mode, false otherwise
	 */
	public void setVisible(boolean visible) {
		_visible = visible;
	}

	/**
	 * Returns true if this column is to be displayed in narrow mode, false otherwise
	 * 
	 * @return True if this column is to be displayed in narrow mode, false otherwise
	 */
	public boolean isVisibleInNarrowMode() {
		return _visibleInNarrowMode;
	}

	/**
	 * Sets whether this column is to be displayed in narrow mode
	 * 
	 * @param visibleInNarrowMode True, if this column is to be displayed in narrow mode, false otherwise
	 */
	public void setVisibleInNarrowMode(boolean visibleInNarrowMode) {
		_visibleInNarrowMode = visibleInNarrowMode;
	}

	/**
	 * @{inheritDoc}
	 */
	public Element export() {
		return export(true);
	}

	/**
	 * @{inheritDoc}
	 */
	public Element export(boolean exportReferences) {
		XMLDocument doc = new XMLDocument();
		Element root = doc.getRoot();
		root.setName("col");
		root.setAttribute("name", getColumnName());
		root.setAttribute("label", getLabel().getUnTranslatedText());
		// Visibility flags are written only when false, because a missing attribute reads back as
		// true.
		if (!isVisible()) root.setAttribute("visible", "" + isVisible());
		if (!isVisibleInNarrowMode()) root.setAttribute("visibleInNarrowMode", "" + isVisibleInNarrowMode());
		if (getCurrencyColumnName() != null) root.setAttribute("currencyCol", getCurrencyColumnName());
		if (isHyperlink()) root.setAttribute("link", "true");
		if (_format != null) {
			// For a NumberWithSeparatorFormat the precision is appended to formatName, for example
			// a name plus ".2", and that formatName is the attribute written below.
			String formatName = _format.getName();
			if (_format instanceof NumberWithSeparatorFormat) {
				formatName = formatName + "." + ((NumberWithSeparatorFormat) _format).getPrecision();
			}
			root.setAttribute("format", formatName);
		}

		if (_hyperlinkAction != null) {
			Element child = _hyperlinkAction.createElement();
			child.setName("linkAction");
			root.addChild(child);
		}

		return root;
	}

	public String toString() {
		return getColumnName();
	}
}
