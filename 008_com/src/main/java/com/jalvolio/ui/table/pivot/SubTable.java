package com.jalvolio.ui.table.pivot;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.layout.GridLayoutData;

/**
 * A simpler table used for the sub-tables.
 */
class SubTable extends Grid {

	/** The parent column (null for a root-level component). */
	private SubColumn _parent;

	/** The child columns (non-null, sizable array of SubColumn). */
	private List<SubColumn> _columns = new ArrayList<SubColumn>();

	/**
	 * Constructor (for a root-level component).
	 * 
	 * @param table
	 *            The PivotTable owning this component.
	 * @param resultSet
	 *            The associated HierarchicalResultSet.
	 * @param components
	 *            All of the components to be rendered in the first column (headers for the first level).
	 * @param firstColumnHeader
	 *            The localizable header to be rendered for the first column.
	 */
	SubTable(PivotTable table, HierarchicalResultSet resultSet, List<Component> components, Message firstColumnHeader) {
		this(table, null, resultSet, resultSet.getColumns(), components, firstColumnHeader);
	}

	/**
	 * Constructor (for a root-level component).
	 * 
	 * @param table
	 *            The PivotTable owning this component.
	 * @param resultSet
	 *            The associated HierarchicalResultSet.
	 */
	SubTable(PivotTable table, HierarchicalResultSet resultSet) {
		this(table, null, resultSet, resultSet.getColumns(), null, Message.BLANK);
	}

	/**
	 * Constructor (for a child component).
	 * 
	 * @param table
	 *            The PivotTable owning this component.
	 * @param parent
	 *            The parent column.
	 * @param resultSet
	 *            The associated HierarchicalResultSet.
	 * @param columns
	 *            The columns to be represented by this component.
	 * @param components
	 *            The components to be placed in the first column (null for all child columns > 0).
	 * @param firstColumnHeader
	 *            The localizable header for the first column (null for all child columns > 0).
	 */
	SubTable(PivotTable table, SubColumn parent, HierarchicalResultSet resultSet, List<PivotTableValues> columns, List<Component> components, Message firstColumnHeader) {
		_parent = parent;

		setWidth(new Extent(100, Extent.PERCENT));
		int numColumns = columns.size();
		// The grid width equals the number of columns, so each SubColumn fills one cell and the
		// whole table forms a single row.
		setSize(numColumns);
		for (int i = 0; i < numColumns; ++i) {
			PivotTableValues column = columns.get(i);
			SubColumn subColumn = null;
			// Only a root-level table's first column is built from the caller's components and
			// header; in child tables every column, including index 0, is built from its
			// PivotTableValues.
			if (parent == null && i == 0) {
				subColumn = new SubColumn(table, this, resultSet, components, firstColumnHeader);
			} else {
				subColumn = new SubColumn(table, this, resultSet, column);
			}
			GridLayoutData gld = new GridLayoutData();
			BackgroundImage backgroundImage = BackgroundImage.createVerticalBackgroundImage(BaseImage.getImage(
					ResourcePath.IMAGE_TABLE, "pixel"));
			gld.setBackgroundImage(backgroundImage);
			subColumn.setLayoutData(gld);
			add(subColumn);
			_columns.add(subColumn);
		}

		// Only the child-component constructor marks the grid with the "row" role; the grandchild
		// constructor never sets it.
		ElementAttributes.set(this, "role", "row");
	}

	/**
	 * Constructor (for a grandchild component).
	 * 
	 * @param table
	 *            The PivotTable owning this component.
	 * @param parent
	 *            The parent column.
	 * @param resultSet
	 *            The associated HierarchicalResultSet.
	 * @param values
	 *            The values to be represented by this component.
	 */
	SubTable(PivotTable table, SubColumn parent, HierarchicalResultSet resultSet, PivotTableValues values) {
		_parent = parent;

		setWidth(new Extent(100, Extent.PERCENT));
		// One column is created per attribute, in the map's key iteration order, so the column
		// order follows whatever ordering the map implementation gives.
		Map<Attribute, Object[]> dataByAttribute = values.getDataByAttribute();
		int numColumns = dataByAttribute.size();
		setSize(numColumns);
		for (Attribute amtAttribute : dataByAttribute.keySet()) {
			SubColumn subColumn = new SubColumn(table, this, resultSet, values.getHeader(), amtAttribute,
					dataByAttribute.get(amtAttribute));
			GridLayoutData gld = new GridLayoutData();
			BackgroundImage backgroundImage = BackgroundImage.createVerticalBackgroundImage(BaseImage.getImage(
					ResourcePath.IMAGE_TABLE, "pixel"));
			gld.setBackgroundImage(backgroundImage);
			subColumn.setLayoutData(gld);
			add(subColumn);
			_columns.add(subColumn);
		}
	}

	/**
	 * Returns the parent column.
	 * 
	 * @return The parent column.
	 */
	SubColumn getParentColumn() {
		return _parent;
	}

	/**
	 * Notifies this component that the depth of one or more of the sub-columns that it contains has changed.
	 */
	void notifyColumnDepthChanged() {
		// The depth is computed once, before the loop, so every column is told the same maximum
		// and can pad itself to match its deepest sibling.
		int depth = getDepth();
		for (SubColumn column : _columns) {
			column.notifyColumnDepthChanged(depth);
		}
	}

	/**
	 * Returns the depth of this table.
	 * 
	 * @return The depth of this table.
	 */
	int getDepth() {
		// The minimum is 1, so a table with no columns, or whose columns are all shallower, still
		// reports a depth of 1.
		int maxDepth = 1;
		for (SubColumn column : _columns) {
			int depth = column.getDepth();
			if (depth > maxDepth) {
				maxDepth = depth;
			}
		}
		return maxDepth;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SubTable(").append(_columns).append(", ").append(getDepth()).append(")");
		return sb.toString();
	}
}
