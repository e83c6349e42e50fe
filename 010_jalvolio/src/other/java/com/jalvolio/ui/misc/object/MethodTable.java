/*
 * Table of the public methods of an object, including inherited ones, with visibility, return type
 * and name, sorted by name. Acting on a row finds a method by name again and, if it takes no
 * parameters, calls it on the object and browses the result. Collections and arrays open a
 * collection dialog and other values open an object browser, while null, a method that needs
 * parameters, or a failed call each show a message.
 */
package com.jalvolio.ui.misc.object;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

class MethodTable extends BaseTable {
	
	private Message _title;
	
	private Object _o;
	
	MethodTable(Message title, Object o) {
		_title = title;
		_o = o;
		setAdvanceSearchLinkVisible(false);
		
		addColumn("Visibility");
		addColumn("Return Type");
		// The name column is the one passed true, and doActionPerformed reads this column by index
		// 2 to know which method to call.
		addColumn("Name", true);
		
		ArrayList<Method> methods = new ArrayList<Method>();
		
		for (Method m : o.getClass().getMethods()) {
			methods.add(m);
		}
		
		Collections.sort(methods, new MethodComparator());
		
		ArrayList<TableRow> rows = new ArrayList<TableRow>();
		
		for (Method m : methods) {
			BaseTableRow row = new BaseTableRow(this);
			
			if (Modifier.isPublic(m.getModifiers())) {
				row.addValue("public");
			} else if (Modifier.isProtected(m.getModifiers())) {
				row.addValue("protected");
			} else if (Modifier.isPrivate(m.getModifiers())) {
				row.addValue("private");
			} else {
				row.addValue("default");
			}			
			
			row.addValue(m.getReturnType().getName());
			
			row.addValue(m.getName());
			
			rows.add(row);
		}
		
		setRows(rows);
	}

	public BaseForm doActionPerformed(int row, Attribute attribute) throws RMException {
		String methodName = (String)getValueAt(row, getAttribute(2));
		
		// Lookup is by name only, so for overloaded methods the first one in getMethods order
		// decides whether a call happens or the parameters message appears.
		for (Method m : _o.getClass().getMethods()) {
			if (m.getName().equals(methodName)) {
				if (m.getParameterTypes() == null || m.getParameterTypes().length == 0) {
					try {
						m.setAccessible(true);
						// invoke is called with no arguments, which is why only methods with an
						// empty parameter list get here.
						Object value = m.invoke(_o);
						
						
						if (value == null) {
							new MessageDialog(Message.VALUE_RETURNS_NULL, Message.VALUE_RETURNS_NULL.append("."), Buttons.OK).setVisible(true);
						} else {
							if (value instanceof Collection || value.getClass().isArray()) {
								// A collection result keeps the table's title unchanged, while an
								// object result gets " > name()" appended.
								new CollectionDialog(_title, value).setVisible(true);
							} else {
								new ObjectBrowserDialog(_title.append(" > " + methodName + "()"), value).setVisible(true);
							}
						}
					} catch (IllegalArgumentException e) {
						new ErrorDialog(e).setVisible(true);
					} catch (IllegalAccessException e) {
						new ErrorDialog(e).setVisible(true);
					} catch (InvocationTargetException e) {
						// The cause is shown, that is the exception the called method threw
						// itself, rather than the reflection wrapper.
						new ErrorDialog(e.getCause()).setVisible(true);
					}
				} else {
					new MessageDialog(Message.ERROR, Message.SORRY_THIS_METHOD_REQUIRES_PARAMETERS, Buttons.OK).setVisible(true);
				}
				
				return null;
			}
		}
		
		new MessageDialog(Message.ERROR, Message.COULD_NOT_FIND_METHOD.args(methodName), Buttons.OK).setVisible(true);
		
		return null;
	}
	
	private static final class MethodComparator implements Comparator<Method>, Serializable {

		public int compare(Method m1, Method m2) {
			return m1.getName().compareTo(m2.getName());
		}
		
	}

}
