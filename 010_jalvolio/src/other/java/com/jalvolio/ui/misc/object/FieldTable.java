/*
 * Table of every field of an object, its own and its superclasses', with visibility, type name,
 * name and current value, sorted by name. Values are read through reflection with access checks
 * turned off, and a field whose read fails shows the exception text instead. Acting on a row looks
 * the field up again by the name in column 2, reads it afresh and opens a collection dialog for a
 * collection or array, or an object browser for anything else, with ".name" added to the title.
 */
package com.jalvolio.ui.misc.object;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class FieldTable extends BaseTable {
	
	private Message _title;
	
	private Object _o;
	
	FieldTable(Message title, Object o) {
		_title = title;
		_o = o;
		setAdvanceSearchLinkVisible(false);
		
		addColumn("Visibility");
		addColumn("Type");
		addColumn("Name");
		CustomAttribute valueAttribute = new CustomAttribute(getBusinessObjectDefinition(), "Value");
		valueAttribute.setSortable(false);
		// The value column is neither sortable nor backed by a real attribute, since values have
		// mixed types.
		BaseTableColumn valueColumn = addColumn(valueAttribute, true);
		valueColumn.setSortable(false);
		
		ArrayList<Field> fields = new ArrayList<Field>();
		
		for (Field f : getFields(o.getClass())) {
			fields.add(f);
		}
		
		Collections.sort(fields, new FieldComparator());
		
		ArrayList<TableRow> rows = new ArrayList<TableRow>();
		
		for (Field f : fields) {
			BaseTableRow row = new BaseTableRow(this);
			
			// A field with no access modifier shows as "default".
			if (Modifier.isPublic(f.getModifiers())) {
				row.addValue("public");
			} else if (Modifier.isProtected(f.getModifiers())) {
				row.addValue("protected");
			} else if (Modifier.isPrivate(f.getModifiers())) {
				row.addValue("private");
			} else {
				row.addValue("default");
			}			
			
			row.addValue(f.getType().getName());
			
			row.addValue(f.getName());
			
			try {
				f.setAccessible(true);
				// A read failure is shown in the value cell as the exception text, so one bad
				// field does not stop the table being built.
				row.addValue(f.get(o));
			} catch (IllegalArgumentException e) {
				row.addValue(e.toString());
			} catch (IllegalAccessException e) {
				row.addValue(e.toString());
			}
			
			rows.add(row);
		}
		
		setRows(rows);
	}
	
	/**
	 * Walks from the given class up through every superclass, so the subclass's declared fields
	 * come before those it inherits; each is made accessible as it is collected.
	 */
	private static List<Field> getFields(Class c) {
		ArrayList<Field> fields = new ArrayList<Field>();
		
		for (Field f : c.getDeclaredFields()) {
			f.setAccessible(true);
			fields.add(f);
		}
		
		if (c.getSuperclass() != null) {
			fields.addAll(getFields(c.getSuperclass()));
		}
		
		return fields;
	}
	
	public BaseForm doActionPerformed(int row, Attribute attribute) throws RMException {
		// Column 2 is the name column, so the name is the only key used to find the field again.
		String fieldName = (String)getValueAt(row, getAttribute(2));
		
		for (Field f : getFields(_o.getClass())) {
			// When a subclass and a superclass both declare the same name, the subclass field
			// matches first, because getFields lists it first.
			if (f.getName().equals(fieldName)) {
				try {
					f.setAccessible(true);
					Object value = f.get(_o);
					
					// A null value opens nothing and raises no message.
					if (value != null) {
						if (value instanceof Collection || value.getClass().isArray()) {
							new CollectionDialog(_title.append("." + fieldName), value).setVisible(true);
						} else {
							new ObjectBrowserDialog(_title.append("." + fieldName), value).setVisible(true);
						}
					}
				} catch (IllegalArgumentException e) {
					new ErrorDialog(e).setVisible(true);
				} catch (IllegalAccessException e) {
					new ErrorDialog(e).setVisible(true);
				}
				
				return null;
			}
		}
		
		// Reached only when no field with that name exists, and then an error message naming it is
		// shown.
		new MessageDialog(Message.ERROR, Message.COULD_NOT_FIND_FIELD.args(fieldName), Buttons.OK).setVisible(true);
		
		return null;
	}
	
	/**
	 * Compares only by name; Collections.sort is stable, so fields sharing a name keep their
	 * subclass-first order.
	 */
	private static final class FieldComparator implements Comparator<Field>, Serializable {

		public int compare(Field f1, Field f2) {
			return f1.getName().compareTo(f2.getName());
		}
		
	}

}
