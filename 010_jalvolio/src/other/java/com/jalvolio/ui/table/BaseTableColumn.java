/*
 * Table column of a BaseTable bound to one metadata Attribute. The label, attribute and the
 * allowed, searchable, sortable and hyperlink flags live in a ConfigurablePropertyMap keyed by the
 * column's ref, so configuration can supply their values. By default the ref is the table's ref,
 * then ".", then the attribute name. Alignment, cell class and the original hyperlink flag are
 * plain fields. The header mirrors the current label and is refreshed by the constructor and by
 * setRef. Cached renderers are dropped when the style sheet or the row selection action changes.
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

import nextapp.echo2.app.table.TableColumn;

public class BaseTableColumn extends TableColumn implements Configurable {

    /**
     * The component type reported for anything using configurable
     */
    public static final String COMPONENT_TYPE = "column";

    /**
     * Shared property descriptors. Each column stores its own values for them in _properties.
     */
    public static final ConfigurableProperty ALLOWED = new BooleanProperty(
            COMPONENT_TYPE, "allowed", true);

    public static final ConfigurableProperty ATTRIBUTE = new AttributeProperty(
            COMPONENT_TYPE, "attribute", AttributeSelectionMode.NON_COLLECTIONS);

    public static final ConfigurableProperty SEARCHABLE = new BooleanProperty(
            COMPONENT_TYPE, "searchable", true, MessageAdministration.SEARCHABLE);

    public static final ConfigurableProperty SORTABLE = new BooleanProperty(
            COMPONENT_TYPE, "sortable", true, MessageAdministration.SORTABLE);

    public static final ConfigurableProperty HYPERLINK = new BooleanProperty(
            COMPONENT_TYPE, "hyperlink", true);

    public static final ConfigurableProperty LABEL = new MessageProperty(
            COMPONENT_TYPE, "label");

    /**
     * The table this column belongs to
     */
    private BaseTable _table;

    /**
     * Alignment of column contents
     */
    private BaseAlignment _alignment;

    /**
     * Whether this BaseTableColumn is hyperlinked by default
     */
    private boolean _origHyperlink;

    /**
     * The type of data in the cells of the column
     */
    private Class _columnClass;

    public BaseTableColumn(BaseTable table, Attribute attribute, Message columnLabel,
                                int col, BaseAlignment alignment, boolean hyperlink,
                                Class columnClass) {
        // Builds the default ref: a table ref "orders" and an attribute "total" give
        // "orders.total".
        this(table, attribute, columnLabel, col, alignment, hyperlink, columnClass,
            table.getRef() + "." + attribute.getName());
    }

    public BaseTableColumn(BaseTable table, Attribute attribute, Message columnLabel,
                                int col, BaseAlignment alignment, boolean hyperlink,
                                Class columnClass, String ref) {
        super(col);

        // _ref and _properties must be set before any setValue below, because every property read
        // and write goes through _properties.
        _ref = ref;
        _properties = new ConfigurablePropertyMap(_ref);

        setValue(ATTRIBUTE, attribute);
        setValue(LABEL, columnLabel);
        setValue(ALLOWED, true);
        // Searchable and sortable start from the attribute's own settings; ALLOWED starts true.
        setSearchable(attribute.isSearchable());
        setValue(SORTABLE, attribute.isSortable());

        _table = table;
        _alignment = alignment;
        if (hyperlink) {
            // No hyperlink when the attribute's declaring entity is not allowed.
            if (attribute.getDeclaredBy() != null && !attribute.getDeclaredBy().isAllowed()) {
                hyperlink = false;
            }
        }
        // Keeps the value after the declaring-entity check, so setRowSelectionAction can restore
        // it rather than the raw constructor argument.
        _origHyperlink = hyperlink;
        setHyperlink(hyperlink);
        _columnClass = columnClass;
        // The label is read back from the property map, so configuration may make it differ from
        // columnLabel. A null label shows as Message.BLANK.
        Message label = getColumnLabel();
        if (label == null) {
            label = Message.BLANK;
        }
        setHeaderValue(label);
    }

    public Attribute getAttribute() {
        return (Attribute)_properties.get(ATTRIBUTE);
    }

    public void setAttribute(Attribute attribute) {
        _properties.set(ATTRIBUTE, attribute);
    }

    public Message getColumnLabel() {
        return _properties.getMessage(LABEL);
    }

    /**
     * @return Returns the columnClass.
     */
    Class getColumnClass() {
        return _columnClass;
    }

    /**
     * Clears cached renderers
     */
    void styleSheetChanged() {
        // BaseTableColumnModel.styleSheetChanged calls this for every BaseTableColumn in the
        // model.
        setCellRenderer(null);
        setHeaderRenderer(null);
    }

    /**
     * @return Returns the alignment.
     */
    public BaseAlignment getAlignment() {
        return _alignment;
    }

    /**
     * @param alignment The alignment to set.
     */
    public void setAlignment(BaseAlignment alignment) {
        _alignment = alignment;
    }

    public boolean isHyperlink() {
        return _properties.getBoolean(HYPERLINK);
    }

    void setHyperlink(boolean hyperlink) {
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

    /*
     * Re-determine hyperlink and render based on the given RowSelectionAction
     * for the overall BaseTable that this column belongs to. 
     * Or, pass null to reset hyperlink and renderers based on the default. 
     */
    public void setRowSelectionAction(RowSelectionAction rowSelectionAction) {
        // JUST_SELECT turns hyperlinks off, while any other action or null restores
        // _origHyperlink. Both paths drop the renderers so they pick up the new hyperlink flag.
        if (rowSelectionAction != null &&
            rowSelectionAction == RowSelectionAction.JUST_SELECT) {

            setHyperlink(false);
            setCellRenderer(null);
            setHeaderRenderer(null);
        } else {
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

    /**
     * @param label The label to show for this column in the UI.
     */
    public void setColumnLabel(Message label) {
        _properties.set(LABEL, label);
    }

    /**
     * Indicates whether the column's attribute is viewable.
     */
    public boolean isViewable() {
        return getAttribute().isViewable();
    }

    //////////////////////////
    // CONFIGURABLE ELEMENT
    //////////////////////////

    private ConfigurablePropertyMap _properties;
    /**
     * Starts true and is exposed only through isBase and setBase.
     */
    private boolean _base = true;
    private String _ref;

    /**
     * @see com.jalvolio.config.Configurable#setRef(java.lang.String)
     */
    public void setRef(String ref) {
        // Rebinding the property map may change where the label comes from, so the header is read
        // again below.
        _ref = ref;
        _properties.setRef(ref);

        Message label = getColumnLabel();
        if (label == null) {
            label = Message.BLANK;
        }
        setHeaderValue(label);
    }

    /**
     * @see com.jalvolio.config.Configurable#getRef()
     */
    public String getRef() {
        return _ref;
    }

    /**
     * @see com.jalvolio.config.Configurable#getComponentType()
     */
    public String getComponentType() {
        return COMPONENT_TYPE;
    }

    /**
     * @see com.jalvolio.config.Configurable#getValue(com.jalvolio.config.ConfigurableProperty)
     */
    public Object getValue(ConfigurableProperty property) {
        return _properties.get(property);
    }

    /**
     * @see com.jalvolio.config.Configurable#getUnconfiguredValue(com.jalvolio.config.ConfigurableProperty)
     */
    public Object getUnconfiguredValue(ConfigurableProperty property) {
        return _properties.getUnconfigured(property);
    }

    /**
     * @see com.jalvolio.config.Configurable#setValue(com.jalvolio.config.ConfigurableProperty, java.lang.Object)
     */
    public void setValue(ConfigurableProperty property, Object value) {
        _properties.set(property, value);
    }

    /**
     * @see com.jalvolio.config.Configurable#isBase()
     */
    public boolean isBase() {
        return _base;
    }

    /**
     * @see com.jalvolio.config.Configurable#setBase(boolean)
     */
    public void setBase(boolean base) {
        _base = base;
    }

    public FormControl getSearchControl() {

        // Finds the owning table's header cell whose attribute full name matches, ignoring case.
        // The first match wins, and the method returns null when there is none.
        String attributeName = this.getAttribute().getFullName();

        for (TableHeaderCell headerCell : this._table.getHeaderCells()) {
            if (headerCell.getAttribute().getFullName().equalsIgnoreCase(attributeName)) {
                return headerCell.getSearchControl();
            }
        }
        return null;
    }

    /**
     * Returns the translated column label, or an empty string if there is none.
     */
    public String toString() {
        Message label = getColumnLabel();
        if (label == null) {
            return "";
        } else {
            return label.getTranslatedText();
        }
    }

    /**
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Configurable that) {
        // Orders columns by String.compareTo of their translated labels, so the order is
        // case-sensitive.
        return this.toString().compareTo(that.toString());
    }

    /**
     * @see com.jalvolio.config.Configurable#save(com.jalvolio.security.Group)
     */
    public void save(Group group) throws PersistenceException {
        // Always throws; a column cannot be saved through this method.
        throw new UnsupportedOperationException();
    }

    /**
     * Only stored and returned; nothing else in this class reads it.
     */
    private String _createdByGroupRef;

    /**
     * @see com.jalvolio.config.Configurable#getCreatedByGroupRef()
     */
    public String getCreatedByGroupRef() {
        return _createdByGroupRef;
    }

    /**
     * @see com.jalvolio.config.Configurable#setCreatedByGroupRef(java.lang.String)
     */
    public void setCreatedByGroupRef(String createdByGroupRef) {
        _createdByGroupRef = createdByGroupRef;
    }
}
