/*
 * Abstract table for hierarchy records, showing five level-name columns, each labelled with its
 * level attribute's column label, then code and name. On the first search request it builds search
 * controls for the level-name attributes as a chain of LevelControl drop-downs. Each control
 * listens to the one above it, and the top one is limited to the given hierarchy types. Any other
 * attribute falls back to the base search control.
 */
package com.jalvolio.app.hierarchy;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.table.BaseTable;

import java.util.HashMap;
import java.util.Map;

public abstract class HierarchyTable extends BaseTable {

	/**
	 * Passed to every level control, but only the first level, which has no parent, uses it to
	 * filter its options.
	 */
	protected String[] _types;
	/**
	 * Stays null until the first createSearchControl call; afterwards it maps the level1.name to
	 * level5.name attributes to their controls.
	 */
	protected Map<Attribute, LevelControl> _searchControlsByAttribute = null;
	protected boolean _isTranslatableObject = false;

	protected HierarchyTable(BusinessObjectDefinition<? extends Persistent> bod, String... types) {
		this(bod, false, types);
	}

	protected HierarchyTable(BusinessObjectDefinition<? extends Persistent> bod, boolean isTranslatableObject, String... types) {
		super(bod);

		_isTranslatableObject = isTranslatableObject;
		_types = types;
		// Called from the constructor, so a subclass override runs before that subclass's own
		// field initialisers.
		setTableColumns(bod);
	}

	protected void setTableColumns(BusinessObjectDefinition<? extends Persistent> bod) {
		addColumn(bod.getAttribute("level1.name"), bod.getAttribute("level1").getColumnLabel());
		addColumn(bod.getAttribute("level2.name"), bod.getAttribute("level2").getColumnLabel());
		addColumn(bod.getAttribute("level3.name"), bod.getAttribute("level3").getColumnLabel());
		addColumn(bod.getAttribute("level4.name"), bod.getAttribute("level4").getColumnLabel());
		addColumn(bod.getAttribute("level5.name"), bod.getAttribute("level5").getColumnLabel());
		addColumn(bod.getAttribute("code"), true);
		addColumn(bod.getAttribute("name"), true);
	}

	@Override
	public FormControl createSearchControl(Attribute attribute) {
		// The map is built once and then reused, so repeated requests for the same level attribute
		// return the same control instance.
		if (_searchControlsByAttribute == null) {
			initSearchControls();
		}

		FormControl ctrl = _searchControlsByAttribute.get(attribute);
		if (ctrl == null) {
			return super.createSearchControl(attribute);
		} else {
			return ctrl;
		}
	}

	protected void initSearchControls() {
		BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition();

		_searchControlsByAttribute = new HashMap<Attribute, LevelControl>();

		// Each control gets the previous level as its parent, so choosing a value at level 2
		// reloads the options of level 3; level 1 has no parent and uses the types instead.
		LevelControl level1Ctrl = createLevelControl(_types, null);
		_searchControlsByAttribute.put(bod.getAttribute("level1.name"), level1Ctrl);
		LevelControl level2Ctrl = createLevelControl(_types, level1Ctrl);
		_searchControlsByAttribute.put(bod.getAttribute("level2.name"), level2Ctrl);
		LevelControl level3Ctrl = createLevelControl(_types, level2Ctrl);
		_searchControlsByAttribute.put(bod.getAttribute("level3.name"), level3Ctrl);
		LevelControl level4Ctrl = createLevelControl(_types, level3Ctrl);
		_searchControlsByAttribute.put(bod.getAttribute("level4.name"), level4Ctrl);
		LevelControl level5Ctrl = createLevelControl(_types, level4Ctrl);
		_searchControlsByAttribute.put(bod.getAttribute("level5.name"), level5Ctrl);
	}

	/**
	 * Lets subclasses supply their own LevelControl subclass for every level.
	 */
	protected LevelControl createLevelControl(String[] types, FormControl parent) {
		return new LevelControl(types, parent);
	}
}
