/*
 * Builds a report table whose rows come from one group-by query, in which each report column is
 * either a grouping key or an aggregate (sum, min, max, average or count). createRows builds and
 * runs that query and keeps it in _lastQuery, which shouldTotal and createTotalsRow read later, so
 * rows must exist before totals are asked for. Clicking a group-by cell opens the object it refers
 * to. Clicking an aggregate cell builds a filter from the row's group values and shows the
 * matching source objects, either in an enclosing composite drilldown report or in a table dialog.
 */
package com.jalvolio.ui.report.table;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Currency;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.GroupByAggregate;
import com.jalvolio.or.GroupByList;
import com.jalvolio.or.GroupByQuery;
import com.jalvolio.or.GroupByResult;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceCurrencyException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceThresholdException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.GroupByInfo;
import com.jalvolio.report.ReportCurrencyException;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportThresholdException;
import com.jalvolio.report.TabularReportDefinition;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.report.composite.CompositeDrilldownReport;
import com.jalvolio.ui.table.AttributeTableRowList;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.ObjectTableRowList;
import com.jalvolio.ui.table.TableDialog;
import com.jalvolio.ui.table.TableRow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Component;

public class GroupingReportTable extends SubtotalingReportTable {
	private static final Logger s_log =
			Logger.getLogger(GroupingReportTable.class.getName());

	/**
	 * Query built by the latest createRows call; its aggregates, where clause and forced currency
	 * are reused to decide and compute the totals row.
	 */
	private GroupByQuery _lastQuery;

	public GroupingReportTable(TabularReportDefinition report, Expression where, int topResults, Size size,
			boolean ignoreCacheSettings) throws ReportException {
		super(report, where, topResults, size, ignoreCacheSettings, false);

		// Once the superclass has built the rows, a trailing totals row is adjusted; without one
		// the constructor stops here.
		int rowCount = getModel().getRowCount();
		if (!isTotalRow(rowCount - 1)) {
			return;
		}

		TableRow row = super.getRow(rowCount - 1);

		Map<Attribute, GroupByInfo> groupByMap = getReport().getGroupBy();
		// Column 0 is skipped because it holds the totals label, as createTotalsRow shows.
		for (int i = 1, columnCount = getColumnCount(); i < columnCount; i++) {
			Attribute attribute = getAttribute(i);
			// Don't execute if we're not totaling this one.
			if (!shouldTotal(attribute)) {
				continue;
			}
			GroupByInfo info = groupByMap.get(attribute);
			// If it's a count, make sure it's just a regular number, and not a currency amount.
			if (info == GroupByInfo.COUNT) {
				Object obj = row.getValue(i);
				if (obj != null && obj instanceof CurrencyAmount) {
					row.setValue(i, ((CurrencyAmount)obj).getAmount());
				}
			}
		}
	}

	@Override
	protected List<? extends TableRow> createRows(TabularReportDefinition report, Expression where)
	throws ReportException {
		// Each column contributes either a grouping key or one aggregate, both on the column's
		// search-by attribute rather than the column attribute itself.
		List<Attribute> groupBy = new ArrayList<Attribute>();
		List<GroupByAggregate> aggregates = new ArrayList<GroupByAggregate>();

		// Process columns
		Map<Attribute, GroupByInfo> groupByMap = report.getGroupBy();
		for (Attribute column : report.getColumns()) {
			GroupByInfo info = groupByMap.get(column);
			Attribute attribute = column.getSearchByAttribute();
			// Every report column needs an entry in the group-by map: a missing entry makes info
			// null and the enum switch throws NullPointerException, and any unhandled constant
			// throws RMRuntimeException.
			switch (info) {
			case GROUP_BY:
				groupBy.add(attribute);
				break;
			case SUM:
				aggregates.add(new GroupByAggregate(attribute, AttributeOperator.SUM));
				break;
			case MIN:
				aggregates.add(new GroupByAggregate(attribute, AttributeOperator.MIN));
				break;
			case MAX:
				aggregates.add(new GroupByAggregate(attribute, AttributeOperator.MAX));
				break;
			case AVG:
				aggregates.add(new GroupByAggregate(attribute, AttributeOperator.AVERAGE));
				break;
			case COUNT:
				aggregates.add(new GroupByAggregate(attribute, AttributeOperator.COUNT));
				break;
			default:
				throw new RMRuntimeException();
			}
		}

		// Determine row-level security.
		Expression rls = null;
		// Bypassing row-level security leaves rls null, so only the caller's where applies; when
		// both exist the result is rls AND where.
		if (!report.isBypassRowLevelSecurity()) {
			rls = report.getFrom().getRowLevelSecurity().getWhere();
		}
		// Combine where clause and row-level security
		if (where == null) {
			where = rls;
		} else if (rls != null) {
			where = rls.and(where);
		}

		// Execute query
		_lastQuery = new GroupByQuery(
				report.getFrom(),
				groupBy,
				aggregates,
				report.getOrderBy());
		// The same currency settings are repeated for the drill key query and the totals queries,
		// so those values are converted like the rows.
		_lastQuery.setConvertToBaseCurrencyIfNecessary(true);
		_lastQuery.setForceCurrencyConversionTo(report.getForceCurrencyConversionTo());
		_lastQuery.setReturnPremitive(false);
		if (report.isReturnDistinct()) {
			_lastQuery.setReturnDistinct(true);
		}
		// Paging is set only when the superclass asks for it, and the page size decides below
		// which row list type is returned.
		if (shouldPageQuery()) {
			_lastQuery.setPageSize(getPageSize());
		}
		if (where != null) {
			_lastQuery.setWhere(where);
		}
		// _where keeps the effective filter, row-level security included; doDrillAggregate later
		// puts it in front of the drill filter.
		_where = _lastQuery.getWhere();
		GroupByList list = null;
		try {
			// The threshold is set before execution, and each persistence failure is mapped to its
			// report exception, carrying the count and the limit, or the two currency codes.
			_lastQuery.setThreshold(report.getThreshold());
			list = _lastQuery.executeMaybe();
			report.updateResultMetadata(list);
		} catch (PersistenceThresholdException e) {
			throw new ReportThresholdException(e.getCount(), _lastQuery.getThreshold());
		} catch (PersistenceCurrencyException e) {
			throw new ReportCurrencyException(e.getFromCurrencyCode(), e.getToCurrencyCode());
		} catch (PersistenceException e) {
			throw new ReportException(e);
		}
		
		// If a paged query (list will be an AttributeList), then build a attribute row list.
		// If not a paged query (list will be a list of GroupResults), then build an ObjectRowList.
		if (_lastQuery.getPageSize() > 0) {
			return new AttributeTableRowList(this, getAttributes(), list);
		} else {
			// The GroupByResult entries are copied into an object list so each row can be read
			// back as a Persistent, which getFormattedValueAt relies on through getObject.
			ObjectList<Persistent> data = new DefaultObjectList<Persistent>();
			for (GroupByResult o : list) {
				data.add(o);
			}			
			return new ObjectTableRowList<Persistent>(this, getAttributes(), data);
		}
	}

	@Override
	public String getFormattedValueAt(int row, Attribute attribute) {
		Map<Attribute,GroupByInfo> groupByMap = getReport().getGroupBy();
		GroupByInfo info = groupByMap.get(attribute);
		// Count cells skip superclass formatting and print the raw value, with null shown as "0",
		// so a count never appears as a currency amount.
		if (info == GroupByInfo.COUNT) {
			Persistent group = getObject(row);
			// Special case for counts when the objects are returned in a list of the objects, rather
			// than in an AttributeList. In that case, we have to perform the default count method
			// of the group, which is returned by group.getValue(attribute).
			if (group.getValue(attribute) == null) {
				return "0";
			} else {
			  return group.getValue(attribute).toString();
			}
		} else {
			return super.getFormattedValueAt(row, attribute);
		}
	}

	/**
	 * Throws RMRuntimeException when the attribute has no column; the label is returned in its
	 * string form.
	 */
	public String getColumnLabel(Attribute attribute) {
		BaseTableColumn tc = getColumn(attribute);
		if (tc == null) {
			throw new RMRuntimeException();
		}
		return new StringBuilder().append(tc.getColumnLabel()).toString();
	}

	@Override
	protected void addColumns(TabularReportDefinition report, Expression where,
			int topResults, Size size, boolean ignoreCacheSettings) {
		// Aggregate columns are always added with the true flag and their configured label,
		// whatever their visibility; group-by columns and columns with no map entry are added only
		// when configured visible.
		Map<Attribute, GroupByInfo> groupByMap = report.getGroupBy();
		for (Attribute column : report.getColumns()) {
			GroupByInfo groupBy = groupByMap.get(column);
			if (groupBy != null) {
				switch (groupBy) {
				case SUM:
				case MIN:
				case MAX:
				case AVG:
				case COUNT:
					// The continue applies to the column loop, so the visibility check below never
					// runs for an aggregate column.
					BaseTableColumn col = addColumn(column, true);
					QueryColumn qc = getColumnConfig(column);
					col.setColumnLabel(qc.getLabel());
					continue;
				default:
					break;
				}
			}
			QueryColumn qc = getColumnConfig(column);
			if (qc.isVisible()) {
				Message label = qc.getLabel(); 
				addColumn(column, label);
			}
		}
	}

	/**
	 * Always returns null, because the drill opens its own view instead of a form.
	 */
	public BaseForm doActionPerformed(int row, Attribute attribute) throws RMException {
		doDrill(row, attribute);
		return null;
	}

	public void doDrill(int row, Attribute attribute) {
		Map<Attribute,GroupByInfo> groupByMap = getReport().getGroupBy();
		// A column with no group-by entry throws RMRuntimeException; grouping cells open the
		// grouped object, and aggregate cells list the objects behind the whole row.
		GroupByInfo groupBy = groupByMap.get(attribute);
		if (groupBy == null) {
			throw new RMRuntimeException();
		}
		switch (groupBy) {
		case GROUP_BY:
			doDrillGroupByAttribute(row, attribute);
			break;
		case SUM:
		case MIN:
		case MAX:
		case AVG:
		case COUNT:
			doDrillAggregate(row);
			break;
		default:
			throw new RMRuntimeException();
		}
	}

	@SuppressWarnings({ "cast", "unchecked", "rawtypes" })
	private void doDrillGroupByAttribute(int row, Attribute attribute) {
		BusinessObjectDefinition<? extends Persistent> bod = null;
		Serializable key = null;
		// Only attributes typed by a business object definition can be drilled; for any other
		// type, or when no key is found, nothing happens.
		if (attribute.getType() instanceof BusinessObjectDefinition) {
			bod = (BusinessObjectDefinition)attribute.getType();
			key = getKey(row, attribute);
		}

		if (bod != null && key != null) {
			try {
				Application.getInstance().drillTo(bod, key);
			} catch (NoSuchObjectException e) {
				// A missing object is shown in an error dialog instead of being thrown to the
				// caller.
				new ErrorDialog(e).setVisible(true);
				return;
			}
		}
	}

	private Serializable getKey(int row, Attribute attribute) {
		// When the cell already holds a Persistent, its primary key is used directly and no query
		// runs.
		Object value = getValueAt(row, attribute);
		if (value instanceof Persistent) {
			return ((Persistent)value).getPrimaryKey();
		}

		// If we group by an attribute, then we need to find the first object matching that attribute.
		// This logic assumes we'll be using an IsTheSameAs. If someone is looking for a different condition
		// using their group by attribute (some sort of greater than or less than), we might need to combine
		// that search.
		@SuppressWarnings({ "unchecked", "rawtypes" })
		BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition)attribute.getType();
		Expression rls = bod.getRowLevelSecurity().getWhere();

		// For a path attribute only its right-hand end is used, because the query below runs
		// against the target definition bod, not the report's source.
		Attribute searchByAttribute = attribute.getSearchByAttribute();
		if (searchByAttribute instanceof AttributePath) {
			searchByAttribute = ((AttributePath)searchByAttribute).getRight();
		}
		Expression where = searchByAttribute.isEqualTo(value);

		// Combine with row-level-security
		if (rls != null) {
			where = rls.and(where);
		}
		// Execute query, return start of results
		AttributeQuery query = new AttributeQuery(bod, bod.getKeyAttribute()).where(where);
		// Only the key attribute is fetched, with the same currency settings as the row query.
		query.setConvertToBaseCurrencyIfNecessary(true);
		query.setForceCurrencyConversionTo(getReport().getForceCurrencyConversionTo());
		query.setReturnPremitive(false);
		AttributeList list = query.execute();
		// May need to update currency conversion information after execute
		getReport().updateResultMetadata(list);

		Serializable key = null;
		// The first match supplies the key; an empty result, for instance when row-level security
		// hides every match, returns null and the drill does nothing.
		if (!list.isEmpty()) {
			key = (Serializable)list.get(0);
		}
		return key;
	}

	private void doDrillAggregate(int row) {
		TabularReportDefinition report = getReport();

		Expression where = null;
		Message title = null;
		Message valuesDescription = null;

		// Every group by attribute creates sub-expressions of "where"
		Map<Attribute, GroupByInfo> groupByMap = getReport().getGroupBy();
		// The filter and the title follow the iteration order of the group-by map, not the column
		// order.
		for (Attribute attribute : groupByMap.keySet()) {
			// Skip hidden fields.
			if (getColumnConfig(attribute) != null && !getColumnConfig(attribute).isVisible()) {
				continue;
			}

			// We only care about the group by attributes
			GroupByInfo info = groupByMap.get(attribute);
			// Aggregate columns and derived attributes add no condition, so only stored grouping
			// values narrow the drill.
			if (info != GroupByInfo.GROUP_BY || attribute.isDerived()) {
				continue;
			}

			Expression subExpr;
			Object value = getValueAt(row, attribute);
			// A null group value is matched with isNull instead of isEqualTo.
			if (value != null) {
				subExpr = attribute.getSearchByAttribute().isEqualTo(value);
			} else {
				subExpr = attribute.getSearchByAttribute().isNull();
			}
			if (where == null) {
				where = subExpr;
			} else {
				where = where.and(subExpr);
			}

			// For a report named Sales grouped by Region = West and Year = 2020 the title becomes
			// "Sales - Region = West, Year = 2020" and valuesDescription becomes "West, 2020".
			if (title == null) {
				title = report.getName();
				if (title == null) {
					title = MessageReport.UNTITLED;
				}
				title = title.append(" - ");
			} else {
				title = title.append(", ");
			}
			title = title.append(attribute.getColumnLabel());
			title = title.append(" = ");

			Message valueDescription;
			if (value != null) {
				valueDescription = attribute.getDisplayValue(value);
			} else {
				// A null group value is described with the table's null text, the same text that
				// stands in for it in the title.
				valueDescription = getNullText(null);
			}
			title = title.append(valueDescription);

			if (valuesDescription == null) {
				valuesDescription = valueDescription;
			} else {
				valuesDescription = valuesDescription.append(", ");
				valuesDescription = valuesDescription.append(valueDescription);
			}
		}

		// See if we're inside a composite report.
		Component parent = this.getParent();
		// Walks up the component tree, and the first CompositeDrilldownReport ancestor handles the
		// drill; in that case the report's own _where is not added here.
		while (parent != null) {
			if (parent instanceof CompositeDrilldownReport) {
				((CompositeDrilldownReport)parent).doDrill(report, where, title, valuesDescription);
				return;
			}
			parent = parent.getParent();
		}

		// If not a composite report, standard drill.

		// Apply the report's where.
		if (_where != null) {
			// Outside a composite the report's effective filter is ANDed in front, so the dialog
			// shows only objects that fed this row; with no grouping conditions the filter is just
			// _where.
			if (where == null) {
				where = _where;
			} else {
				where = _where.and(where);
			}
		}

		doDrill(report, where, title);
	}

	/**
	 * Lists the source objects matching where in a TableDialog of 20 rows per page, titled with
	 * the given message, adding distinct when the report returns distinct results.
	 */
	public static void doDrill(ReportDefinition report, Expression where, Message title) {
		ObjectQuery<? extends Persistent> query = report.getFrom().select().where(where);
		query.setName(title);
		if (report.isReturnDistinct()) {
			query.setDistinct(true);
		}
		BaseTable table = query.getFrom().createDefaultTable();
		table.setPageSize(20);
		table.setQueriesVisible(false);
		table.setRowLevelSecurity(query);
		table.executeDefaultQuery();
		table.setTitleVisible(false);
		TableDialog dialog = new TableDialog(table);
		dialog.setTitle(query.getName());
		dialog.setVisible(true);
	}

	/**
	 * True only for a mapped numeric or currency attribute that the last query sums or counts;
	 * minimum, maximum and average columns get no total. createRows must have run first, since
	 * _lastQuery is read.
	 */
	public boolean shouldTotal(Attribute attribute) {
		// Don't execute if we're not totaling this one.
		if ((attribute.isNumeric() || attribute.isCurrency()) && attribute.isMapped()) {
			for (GroupByAggregate gba : _lastQuery.getGroupByAggregates()) {
				if (gba.getAttribute() == null) {
					continue;
				}
				// Only concerned about counts and sums.
				if (gba.getOperator() == AttributeOperator.COUNT
				|| gba.getOperator() == AttributeOperator.SUM) {
					if (gba.getAttribute().equals(attribute)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * When totals come from queries, builds a row with TOTALS in the first cell and empty cells
	 * elsewhere, then fills each summed or counted column with its own aggregate query over the
	 * last query's where; otherwise the superclass builds the totals.
	 */
	protected TableRow createTotalsRow() {
		if (shouldTotalByQuery()) {
			long t0 = System.currentTimeMillis();
			BaseTableRow row = new BaseTableRow(this);
			int columnCount = getColumnCount();
			// The selection column takes no cell, so 6 columns with selection shown give a row of
			// 5 cells.
			if (isRowSelectionColumnVisible()) {
				columnCount--;
			}
			for (int i = 0; i < columnCount; i++) {
				if (i == 0) {
					row.addValue(MessageReport.TOTALS);
				} else {
					row.addValue("");
				}
			}

			for (int i = 1; i < columnCount; i++) {
				Attribute attribute = getAttribute(i);
				
				// Calculate the group by total and put it in the new row.
				for (GroupByAggregate gba : _lastQuery.getGroupByAggregates()) {
					if (gba.getAttribute() == null) {
						continue;
					}
					// Only concerned about counts and sums.
					if (gba.getOperator() == AttributeOperator.COUNT
							|| gba.getOperator() == AttributeOperator.SUM) {
						if (gba.getAttribute().equals(attribute)) {
							AttributeQuery query = new AttributeQuery(getReport().getFrom(), gba.getAttribute(), gba.getOperator());
							query.setWhere(_lastQuery.getWhere());
							query.setConvertToBaseCurrencyIfNecessary(true);
							query.setForceCurrencyConversionTo(_lastQuery.getForceCurrencyConversionTo());
							// total starts at 0, but a persistence failure replaces it with an
							// insufficient-exchange-rate message, and that text is then stored in
							// the cell.
							Object total = 0;
							Currency currency = null;
							try {
			          AttributeList list = query.executeMaybe();
			          // The aggregate query returns one value, read from the first element.
			          total = (Number)list.get(0);
			          if (list.getResultsCurrencyCode() != null) {
			          	currency = Currency.getInstance(list.getResultsCurrencyCode());
			          }
			        } catch (PersistenceException e) {
			          s_log.error(e);
			          total = Message.INSUFFICIENT_EXCHANGE_RATE_DATA_TO_PERFORM_THIS_CONVERSION;
			        }
			        // If not a count, but is a currency value, make sure to create a CurrencyAmount.
			        // Counts should be integers not currency.
							if (gba.getOperator() != AttributeOperator.COUNT
							&& attribute.isCurrency() && total != null && total instanceof Number) {
								// The currency is taken from the totals query result, then from
								// the report's results currency, then from the application base
								// currency.
								if (currency == null) {
								  // Figure out the currency of the resulting amount.
									String resultsCurrencyCode = getReport().getResultsCurrencyCode();
									if (resultsCurrencyCode == null) {
										resultsCurrencyCode = ApplicationProperties.getBaseCurrency();
									}
									currency = Currency.getInstance(resultsCurrencyCode);
								}
								total = new CurrencyAmount(currency, (Number)total);
							}
							row.setValue(i, total);
							// Stops at the first matching aggregate, so each column is filled once
							// even if several aggregates match it.
							break;
						}
					}
				}
			}
			long t1 = System.currentTimeMillis();
			// Logs at debug level how long the totals queries took in milliseconds, measured from
			// the start of the row build.
			s_log.debug("Took " + (t1 - t0) + "ms to calculate totals");
			return row;
		} else {
			return super.createTotalsRow();
		}
	}
}
