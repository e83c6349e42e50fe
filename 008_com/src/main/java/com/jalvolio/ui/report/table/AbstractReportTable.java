package com.jalvolio.ui.report.table;

import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.TabularReportDefinition;
import com.jalvolio.report.cache.ReportCache;
import com.jalvolio.report.cache.ReportCacheManager;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.report.ReportView;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.ObjectUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Base of the tables that show the results of a tabular report. The constructor adds the report's
 * columns (addColumns), then fills the rows from the report cache when the report caches its
 * results and a cache for the same condition exists (getRowsFromCache), else by running the
 * report (getRows). The condition is the filter entered, under the user's row-level security
 * unless the report bypasses it; it is also the cache key.
 */
public abstract class AbstractReportTable extends BaseTable implements ReportView
{
	private static final Logger s_log = Logger.getLogger(AbstractReportTable.class.getName());

	private TabularReportDefinition _report;
	private Size _size;
	private boolean _pageQuery;
	/**
	 * The rows addColumns read from the report cache; null when nothing was read.
	 */
	private List<? extends TableRow> _cachedRows;

	/**
	 * The condition the rows were selected with; set when the rows are queried.
	 */
	protected Expression _where;

	/**
	 * Whether the rows came from the report cache, and when that cache was made.
	 */
	protected boolean _cached;
	protected Date _cachedDate;

	/**
	 * @param topResults the number of rows to show at most, or -1 for all.
	 * @param ignoreCacheSettings true to query even when the report caches its results.
	 * @param pageQuery whether the query reads the results page by page.
	 */
	protected AbstractReportTable(TabularReportDefinition report, Expression where, int topResults, Size size,
	                              boolean ignoreCacheSettings, boolean pageQuery)
		throws ReportException
	{
		super(report.getFrom());
		_report = report;
		_size = size;
		_pageQuery = pageQuery;

		setTitle(report.getName());
		setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
		setRowSelectionColumnVisible(false);
		setOptionsVisible(false);
		setQueriesVisible(false);
		setQuickSearchVisible(false);
		setSearchVisible(false);
		setPagingBarVisible(true);
		setActionBarVisible(true);
		if (report.shouldDisplayTotal())
		{
			setTotalsVisible(true);
		}

		// addColumns also reads the report cache and sets _cached, so it must run before the rows
		// are chosen; a subclass overriding it has to call this one to keep caching.
		addColumns(report, where, topResults, size, ignoreCacheSettings);

		List<? extends TableRow> rows = null;
		if (_cached)
		{
			rows = getRowsFromCache(where);
		}
		// A cache that gave no list falls back to the query; the flags are cleared so
		// isFetchedFromCache and getCachedDate report no cache.
		if (rows == null)
		{
			_cached = false;
			_cachedDate = null;
			rows = getRows(report, where);
		}
		// Only a positive topResults cuts, so -1 or 0 keeps every row; with topResults 10 and 250
		// rows the first 10 are shown, as a view of the full list.
		if (topResults > 0 && rows.size() > topResults)
		{
			rows = rows.subList(0, topResults);
		}
		setRows(rows);
	}

	/**
	 * @return the rows of the report, queried with the given condition.
	 */
	protected abstract List<? extends TableRow> getRows(TabularReportDefinition report, Expression where)
		throws ReportException;

	/**
	 * Adds a column for each column of the report that is shown at this size (all visible ones,
	 * or those visible in narrow mode), and reads the cached rows when the report caches its
	 * results.
	 */
	protected void addColumns(TabularReportDefinition report, Expression where, int topResults, Size size,
	                          boolean ignoreCacheSettings)
		throws ReportException
	{
		// Without a size the table counts as wide and shows every visible column.
		boolean narrow = size != null && size.isNarrow();
		for (Attribute column : report.getColumns())
		{
			QueryColumn qc = getColumnConfig(column);
			if (narrow ? qc.isVisibleInNarrowMode() : qc.isVisible())
			{
				addColumn(column, qc.getLabel());
			}
		}

		if (report.isCachingEnabled() && !ignoreCacheSettings)
		{
			// The key carries the row-level security condition, so rows cached under one security
			// condition are found only for that same condition.
			ReportCache cache = ReportCacheManager.getInstance().getCache(report, withRowLevelSecurity(report, where));
			if (cache != null)
			{
				try
				{
					// Unchecked: the cache is expected to hold what serialize wrote, a list of
					// TableRow. Any failure here leaves _cached false, so the rows are queried.
					_cachedRows = (List<? extends TableRow>)cache.get();
					_cached = true;
					_cachedDate = cache.getDate();
				}
				catch (Exception e)
				{
					// The rows are queried instead.
					s_log.error(e);
				}
			}
		}
	}

	/**
	 * @return the rows read from the report cache by addColumns, or null to query them.
	 */
	protected List<? extends TableRow> getRowsFromCache(Expression where)
	{
		return _cachedRows;
	}

	/**
	 * Builds the query of the report's columns (with the currency and currency date each currency
	 * column needs) under the given condition and row-level security, in the report's order.
	 */
	protected AttributeQuery createQuery(TabularReportDefinition report, Expression where)
	{
		// The report's columns come first, in their order; each currency and currency date
		// attribute follows once, and not at all when it is already a column.
		List<Attribute> attributes = new ArrayList<Attribute>(report.getColumns());
		for (Attribute column : report.getColumns())
		{
			if (column.isCurrency())
			{
				if (column.getCurrencyAttribute() != null && !attributes.contains(column.getCurrencyAttribute()))
				{
					attributes.add(column.getCurrencyAttribute());
				}
				if (column.getCurrencyDateAttribute() != null && !attributes.contains(column.getCurrencyDateAttribute()))
				{
					attributes.add(column.getCurrencyDateAttribute());
				}
			}
		}
		AttributeQuery query = new AttributeQuery(report.getFrom(), attributes);
		query.setConvertToBaseCurrencyIfNecessary(true);
		query.setReturnPremitive(false);
		Expression whereWithRLS = withRowLevelSecurity(report, where);
		// With neither a filter nor row-level security the query has no condition.
		if (whereWithRLS != null)
		{
			query.setWhere(whereWithRLS);
		}
		if (report.getOrderBy() != null)
		{
			query.setOrderBy(report.getOrderBy());
		}
		return query;
	}

	/**
	 * The condition with the row-level security of the report's business object in front, unless
	 * the report bypasses it.
	 */
	private static Expression withRowLevelSecurity(TabularReportDefinition report, Expression where)
	{
		if (report.isBypassRowLevelSecurity())
		{
			return where;
		}
		Expression rls = report.getFrom().getRowLevelSecurity().getWhere();
		if (rls == null)
		{
			return where;
		}
		// Security goes in front: security S and filter F give S AND F.
		return where == null ? rls : rls.and(where);
	}

	/**
	 * @return how the report shows the given column (label, visibility, ...).
	 */
	protected QueryColumn getColumnConfig(Attribute attribute)
	{
		return _report.getColumnConfig(attribute);
	}

	public TabularReportDefinition getReport()
	{
		return _report;
	}

	public Size getSize()
	{
		return _size;
	}

	/**
	 * @return whether the query reads the results page by page.
	 */
	protected boolean shouldPageQuery()
	{
		return _pageQuery;
	}

	/**
	 * Totals come from queries over the whole result when only a page of it is loaded.
	 */
	protected boolean shouldTotalByQuery()
	{
		return _pageQuery;
	}

	public boolean isFetchedFromCache()
	{
		return _cached;
	}

	public Date getCachedDate()
	{
		return _cachedDate;
	}

	/**
	 * The rows, for the report cache.
	 */
	public InputStream serialize()
	{
		// Copied into an ArrayList, so the cache gets a plain list of the rows whatever list the
		// model holds.
		return ObjectUtil.serialize(new ArrayList<TableRow>(getModel().getRows()));
	}

	/**
	 * The columns are fixed once the table is built, so the table stays as it is.
	 */
	public ReportView refresh(ReportStyle style, Size size)
	{
		return this;
	}

	public Expression getWhere()
	{
		return _where;
	}
}
