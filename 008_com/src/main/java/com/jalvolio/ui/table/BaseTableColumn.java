/*
 * Describes one column of a BaseTable. Its attribute, label and the allowed, searchable, sortable
 * and hyperlink flags are held in a ConfigurablePropertyMap bound to the column's ref, while
 * alignment, value class and the base flag are plain fields. The constructor seeds the property
 * map and the header label, and setRef rebinds the map and refreshes the header.
 * setRowSelectionAction and styleSheetChanged clear the cell and header renderers after changes.
 * getSearchControl looks up the matching header cell on the owning table.
 */
package com.jalvolio.ui.table;

import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.ConfigurablePropertyMap;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.component.AttributeProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.table.cell.TableHeaderCell;

import java.util.Iterator;

import nextapp.echo2.app.table.TableColumn;

public class BaseTableColumn extends TableColumn implements Configurable {

	public static final String COMPONENT_TYPE = "column";	

	public static final ConfigurableProperty ALLOWED = new BooleanProperty(COMPONENT_TYPE, "allowed", true);
	public static final ConfigurableProperty ATTRIBUTE = new AttributeProperty(COMPONENT_TYPE, "attribute", AttributeSelectionMode.NON_COLLECTIONS);
	public static final ConfigurableProperty SEARCHABLE = new BooleanProperty(COMPONENT_TYPE, "searchable", true, MessageAdministration.SEARCHABLE);
	public static final ConfigurableProperty SORTABLE = new BooleanProperty(COMPONENT_TYPE, "sortable", true, MessageAdministration.SORTABLE);
	public static final ConfigurableProperty HYPERLINK = new BooleanProperty(COMPONENT_TYPE, "hyperlink", true);
	public static final ConfigurableProperty LABEL = new MessageProperty(COMPONENT_TYPE, "label");

	private BaseTable _table;
	private BaseAlignment _alignment;
	/**
	 * Hyperlink setting as decided by the constructor; setRowSelectionAction restores it whenever
	 * the action is not JUST_SELECT.
	 */
	private boolean _origHyperlink;
	private Class _columnClass;
	
	private String _ref;
	private ConfigurablePropertyMap _properties;
	
	private boolean _base = true;
	private String _createdByGroupRef;
	
	public BaseTableColumn(BaseTable table, Attribute attribute, Message columnLabel, int col, BaseAlignment alignment, boolean hyperlink, Class columnClass) {
		// The default ref joins the table ref and the attribute name with a dot, so table ref
		// "orders" and attribute "total" give "orders.total".
		this(table, attribute, columnLabel, col, alignment, hyperlink, columnClass, table.getRef() + "." + attribute.getName());
	}

	public BaseTableColumn(BaseTable table, Attribute attribute, Message columnLabel, int col, BaseAlignment alignment, boolean hyperlink, Class columnClass, String ref) {
		super(col);
		
		_ref = ref;
		// The map must exist before the setValue calls below, since every property read and write
		// goes through it.
		_properties = new ConfigurablePropertyMap(_ref);
		
		setValue(ATTRIBUTE, attribute);
		setValue(LABEL, columnLabel);
		setValue(ALLOWED, true);
		setSearchable(attribute.isSearchable());
		setValue(SORTABLE, Boolean.valueOf(attribute.isSortable()));
		_table = table;
		_alignment = alignment;
		
		// A requested hyperlink is dropped when the attribute's declaring definition is not
		// allowed; a null declaring definition leaves it on.
		if (hyperlink) {
			if (attribute.getDeclaredBy()!=null && !attribute.getDeclaredBy().isAllowed()) {
				hyperlink = false;
			}				
		}
		_origHyperlink = hyperlink;
		setHyperlink(hyperlink);
		_columnClass = columnClass;	
		
		// The header shows the label read back from the map, or Message.BLANK when there is none.
		Message label = getColumnLabel();
		if (label==null) { label = Message.BLANK; }
		setHeaderValue(label);
	}

	public Attribute getAttribute() {
		return (Attribute) _properties.get(ATTRIBUTE);
	}
	
	public void setAttribute(Attribute attribute) {
		_properties.set(ATTRIBUTE, attribute);
	}

	public Message getColumnLabel() {
		return _properties.getMessage(LABEL);
	}
	
	Class getColumnClass() {
		return _columnClass;
	}

	/**
	 * Clears both renderers, so renderers set earlier are no longer attached to the column.
	 */
	void styleSheetChanged() {
		setCellRenderer(null);
		setHeaderRenderer(null);
	}
	
	public BaseAlignment getAlignment() {
		return _alignment;
	}
	public void setAlignment(BaseAlignment alignment) {
		_alignment = alignment;
	}
	public boolean isHyperlink() {
		return _properties.getBoolean(HYPERLINK);
	}
	public void setHyperlink(boolean hyperlink) {
		_properties.setBoolean(HYPERLINK, hyperlink);
	}
	public boolean isSearchable() {
		return _properties.getBoolean(SEARCHABLE);
	}
	public void setSearchable(boolean searchable) {
		_properties.setBoolean(SEARCHABLE, searchable);
	}
	public boolean isSortable() {
		return _properties.getBoolean(SORTABLE);
	}
	public void setSortable(boolean sortable) {
		_properties.setBoolean(SORTABLE, sortable);
	}
	
	/**
	 * JUST_SELECT turns hyperlinks off; any other action, or null, restores the constructor's
	 * value. Both renderers are cleared in either case.
	 */
	public void setRowSelectionAction(RowSelectionAction rowSelectionAction) {
		if (rowSelectionAction!=null && rowSelectionAction == RowSelectionAction.JUST_SELECT) {
			setHyperlink(false);
			setCellRenderer(null);
			setHeaderRenderer(null);
		}
		else {
			setHyperlink(_origHyperlink);
			setCellRenderer(null);
			setHeaderRenderer(null);
		}
	}
	
	public BaseTable getTable() {
		return _table;
	}

	public boolean isAllowed() {
		return _properties.getBoolean(ALLOWED);
	}
	public void setAllowed(boolean allowed) {
		_properties.setBoolean(ALLOWED, allowed);
	}
	public void setColumnLabel(Message label) {
		_properties.set(LABEL, label);
	}
	public boolean isViewable() {
		return getAttribute().isViewable();
	}

	/**
	 * The property map is rebound to the new ref before the label is read again, so the header
	 * shows the label stored under the new ref, or BLANK.
	 */
	public void setRef(String ref) {
		_ref = ref;
		_properties.setRef(ref);
		Message label = getColumnLabel();
		if (label==null) { label = Message.BLANK; }
		setHeaderValue(label);
	}

	public String getRef() {
		return _ref;
	}

	public String getComponentType() {
		return COMPONENT_TYPE;
	}

	public Object getValue(ConfigurableProperty property) {
		return _properties.get(property);
	}

	public Object getUnconfiguredValue(ConfigurableProperty property) {
		return _properties.getUnconfigured(property);
	}

	public void setValue(ConfigurableProperty property, Object value) {
		_properties.set(property, value);
	}

	public boolean isBase() {
		return _base;
	}

	public void setBase(boolean base) {
		_base = base;
	}
	
	/**
	 * Matches header cells by attribute full name, ignoring case, and returns the first match's
	 * search control, or null when no header cell matches.
	 */
	public FormControl getSearchControl() {
		String attributeName = getAttribute().getFullName();
		Iterator iterator = _table.getHeaderCells().iterator();
		while (iterator.hasNext()) {
			TableHeaderCell headerCell = (TableHeaderCell) iterator.next();
			if (headerCell.getAttribute().getFullName().equalsIgnoreCase(attributeName)) {
				return headerCell.getSearchControl();
			}
		}
		return null;
	}

	/**
	 * Orders columns by their translated label text; an unlabelled column sorts as the empty
	 * string.
	 */
	public int compareTo(Configurable that) {
		return this.toString().compareTo(that.toString());
	}

	/**
	 * Columns cannot be saved on their own: every call throws UnsupportedOperationException.
	 */
	public void save(Group group) throws PersistenceException {
		throw new UnsupportedOperationException();
	}

	public String getCreatedByGroupRef() {
		return _createdByGroupRef;
	}

	public void setCreatedByGroupRef(String createdByGroupRef) {
		_createdByGroupRef = createdByGroupRef;
	}
	
	public String toString() {
		Message label = getColumnLabel();
		if (label==null) { return ""; }
		return label.getTranslatedText();
	}

	
}
