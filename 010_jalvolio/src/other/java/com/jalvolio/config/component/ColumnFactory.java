/*
 * Builds a BaseTableColumn for a customer-added "column" component. Its attribute, label and
 * display flags come from configured values, falling back to the attribute's own settings where
 * none is given. The parent passed to createInstance becomes the owning table only if it is a
 * BaseTable, and otherwise the column gets a null table.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;

/**
 * Represents a customer-added column.
 */
public class ColumnFactory extends ConfigurableFactory {

	/**
	 * @param ref
	 */
	ColumnFactory(String ref) {
		super("column", ref);
	}

	/**
	 * @see com.jalvolio.config.Factory#createInstance(java.lang.Object)
	 */
	public Configurable createInstance(Object parent) {
		Attribute attribute = (Attribute)getValue(BaseTableColumn.ATTRIBUTE);
		
		
		// An attribute is required, because the default label, alignment and Java class all come
		// from it. The error names the configured label, which may print as null.
		if(attribute == null) {
			throw new RMRuntimeException("Attribute not found for customer-added column [" + getValue(BaseTableColumn.LABEL) + "]");
		}
		
		Message label = (Message)getValue(BaseTableColumn.LABEL);
		// With no configured label, the attribute's column label is used.
		if(label == null) {
			label = attribute.getColumnLabel();
		}
		
		boolean allowed = false;
		if(getValue(BaseTableColumn.ALLOWED) != null) {
			allowed = (Boolean)getValue(BaseTableColumn.ALLOWED);
		}
		
		// Searchable and sortable take the configured value when one is set and otherwise copy the
		// attribute's own setting, whereas allowed and hyperlink simply default to false.
		boolean searchable = false;
		if(getValue(BaseTableColumn.SEARCHABLE) == null) {
			searchable = attribute.isSearchable();
		}
		else {
			searchable = (Boolean)getValue(BaseTableColumn.SEARCHABLE);
		}
		
		boolean sortable = false;
		if(getValue(BaseTableColumn.SORTABLE) == null) {
			sortable = attribute.isSortable();
		}
		else {
			sortable = (Boolean)getValue(BaseTableColumn.SORTABLE);
		}
		
		boolean hyperlink = false;
		if(getValue(BaseTableColumn.HYPERLINK) != null) {
			hyperlink = (Boolean)getValue(BaseTableColumn.HYPERLINK);
		}
		
		BaseTable table = null;
		String ref = getRef();
		if(parent instanceof BaseTable) {
			table = (BaseTable)parent;
		}
		
		BaseTableColumn column = new BaseTableColumn(table, 
		        							 attribute,
		        							 label,
		        							 -1, 
		        							 attribute.getPreferredAlignment(),
		        							 hyperlink,
		        							 attribute.getType().getJavaClass(),
		        							 ref);
		
		// Allowed, searchable and sortable are applied after construction, since the constructor
		// takes none of them.
		column.setAllowed(allowed);
		column.setSearchable(searchable);
		column.setSortable(sortable);
		
		// a customer-added column is not a base column.
		// 
		column.setBase(false);
		
		return column;
	}

}
