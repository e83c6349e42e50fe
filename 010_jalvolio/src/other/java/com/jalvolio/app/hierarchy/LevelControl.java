/*
 * Drop-down for one level of a hierarchy search, whose options come from a validation SQL query.
 * The top level lists level-1 names of the given types with record_state 0. Each lower level
 * listens to its parent control. When the parent's value changes, it lists the hierarchies whose
 * parent has the chosen name, or clears its options if none is chosen.
 */
package com.jalvolio.app.hierarchy;

import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.event.ActionEvent;

public class LevelControl extends SelectControl implements BaseActionListener {

	public LevelControl(String[] types, FormControl parent) {
		this(parent);
		if (parent == null) {
			StringBuffer typeClause = new StringBuffer();
			for (String type : types) {
				if (typeClause.length() > 0) {
					typeClause.append(", ");
				}
				typeClause.append("'");
				typeClause.append(type);
				typeClause.append("'");
			}
			setValidationSQL("select name"
					+ " from hierarchy"
					+ " where hierarchy_type IN (" + typeClause + ")" + " and "
					+ "hierarchy_level = 1 and " + "record_state = 0 "
					+ "order by name");
		}
	}

	/**
	 * Subscribes this control to the parent's action events; the public constructor runs this
	 * first.
	 */
	protected LevelControl(FormControl parent) {
		if (parent != null) {
			parent.addActionListener(this);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String parentName = (String) ((LevelControl) e.getSource()).getValue();
		if (parentName == null) {
			removeAllOptions();
		} else {
			StringBuffer sql = new StringBuffer();
			sql.append("select h.name from hierarchy h left join hierarchy h2 on h.parent_hierarchy_id = h2.hierarchy_id where h2.name = '");
			// Doubling single quotes keeps the chosen name inside one SQL string literal.
			sql.append(StringUtil.replace(parentName, "'", "''"));
			sql.append("' and h.record_state = 0 order by name");

			setValidationSQL(sql.toString());
		}

	}

}
