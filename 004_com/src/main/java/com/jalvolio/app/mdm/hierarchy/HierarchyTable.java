package com.jalvolio.app.mdm.hierarchy;

import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;

/**
 * Table of a master data hierarchy (categories, regions): the hierarchy table of the platform, plus
 * the data source the rows belong to, the name column in the user's language for translatable
 * objects, and discontinue/activate of rows.
 */
@SuppressWarnings("serial")
public abstract class HierarchyTable extends com.jalvolio.app.hierarchy.HierarchyTable {
	private static final Logger s_log = Logger.getLogger(HierarchyTable.class.getName());

	private DataSource _dataSource;
	private Attribute _popupControlAttribute;

	/**
	 * @param bod the hierarchy business object
	 * @param isTranslatableObject whether names are kept per translation language
	 * @param dataSource the data source of the rows, or null when it follows the query
	 * @param types the hierarchy types listed in the level search controls
	 */
	protected HierarchyTable(BusinessObjectDefinition<? extends Persistent> bod, boolean isTranslatableObject, DataSource dataSource, String[] types) {
		super(bod, isTranslatableObject, types);
		_dataSource = dataSource;
	}

	/**
	 * For translatable objects the name column shows the name in the user's language, under the
	 * label of the default name column.
	 */
	@Override
	protected void setTableColumns(BusinessObjectDefinition<? extends Persistent> bod) {
		// Non-translatable hierarchies keep the platform's columns unchanged.
		if (!_isTranslatableObject) {
			super.setTableColumns(bod);
			return;
		}
		// The suffix picks the per-language name attribute, so "name" plus the suffix must be an
		// attribute of the definition.
		String suffix = HierarchyTranslationManager.getInstance().getUserLanguageSuffix();
		// Each level column shows the level's name under the label of the level attribute itself.
		addColumn(bod.getAttribute("level1.name"), bod.getAttribute("level1").getColumnLabel());
		addColumn(bod.getAttribute("level2.name"), bod.getAttribute("level2").getColumnLabel());
		addColumn(bod.getAttribute("level3.name"), bod.getAttribute("level3").getColumnLabel());
		addColumn(bod.getAttribute("level4.name"), bod.getAttribute("level4").getColumnLabel());
		addColumn(bod.getAttribute("level5.name"), bod.getAttribute("level5").getColumnLabel());
		addColumn(bod.getAttribute("code"), true);
		// The values come from the user's language, but the header keeps the default name label,
		// so it reads the same in every language.
		addColumn(bod.getAttribute("name" + suffix), bod.getAttribute("name").getColumnLabel(), true);
	}

	/**
	 * The data source the rows of this table belong to, or null when not known.
	 */
	public DataSource getDataSource() {
		return _dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		_dataSource = dataSource;
	}

	/**
	 * The attribute edited by the popup control that opened this table (for instance the parent),
	 * or null when the table is not shown from a popup control.
	 */
	public Attribute getPopupControlAttribute() {
		return _popupControlAttribute;
	}

	public void setPopupControlAttribute(Attribute popupControlAttribute) {
		_popupControlAttribute = popupControlAttribute;
	}

	/**
	 * Marks the object discontinued (it stays in the hierarchy but is no longer used).
	 */
	public abstract void discontinue(Persistent object);

	/**
	 * Makes a discontinued object active again.
	 */
	public abstract void activate(Persistent object);

	/**
	 * The data source a query is limited to: the first "dataSource = x", "dataSource.id = x" or
	 * "dataSource.name = x" term found in its where clause, searching the left side of AND/OR terms
	 * before the right. Null when the query is null or names no data source.
	 */
	protected DataSource getDataSourceFromQuery(ObjectQuery<? extends Persistent> query) {
		if (query == null) {
			return null;
		}
		return getDataSource(query.getWhere());
	}

	private DataSource getDataSource(Expression where) {
		if (where == null) {
			return null;
		}
		// AND and OR are searched alike, so a data source named on only one side of an OR still
		// limits the table.
		if (where.getOperator() == Operator.AND || where.getOperator() == Operator.OR) {
			DataSource ds = null;
			if (where.getLeft() instanceof Expression) {
				ds = getDataSource((Expression) where.getLeft());
			}
			// The right side is searched only when the left named no data source.
			if (ds == null && where.getRight() instanceof Expression) {
				ds = getDataSource((Expression) where.getRight());
			}
			return ds;
		}
		// Only "attribute = value" terms count; any other operator, or a value on the left, yields
		// no data source.
		if (where.getOperator() != Operator.EQUAL_TO || !(where.getLeft() instanceof Attribute)) {
			return null;
		}
		String name = ((Attribute) where.getLeft()).getFullName();
		Object right = where.getRight();
		if ("dataSource".equals(name) && right instanceof DataSource) {
			return (DataSource) right;
		}
		// The id must be a Long; other number types give null.
		if ("dataSource.id".equals(name) && right instanceof Long) {
			try {
				return DataSource.findByKey((Long) right);
			}
			catch (NoSuchObjectException e) {
				s_log.error(e);
				return null;
			}
		}
		if ("dataSource.name".equals(name) && right instanceof String) {
			return DataSource.findByName((String) right);
		}
		return null;
	}
}
