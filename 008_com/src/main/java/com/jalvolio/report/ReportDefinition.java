package com.jalvolio.report;

import com.jalvolio.app.report.ReshareReportAction;
import com.jalvolio.app.report.ShareReportAction;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.DateProperty;
import com.jalvolio.config.DoubleProperty;
import com.jalvolio.config.IntProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.PersistentProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.config.component.AttributeListProperty;
import com.jalvolio.config.component.AttributeOperatorProperty;
import com.jalvolio.config.component.AttributeProperty;
import com.jalvolio.config.component.DashletSizesProperty;
import com.jalvolio.config.component.ExpressionProperty;
import com.jalvolio.config.component.FolderProperty;
import com.jalvolio.config.component.GroupByProperty;
import com.jalvolio.config.component.OrderByProperty;
import com.jalvolio.config.component.PageSizeProperty;
import com.jalvolio.config.component.QueryColumnsProperty;
import com.jalvolio.config.component.ReportStyleProperty;
import com.jalvolio.config.component.ReportsProperty;
import com.jalvolio.config.component.SQLProperty;
import com.jalvolio.config.component.SizeProperty;
import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.filter.AttributeReportFilter;
import com.jalvolio.report.filter.DateRangeReportFilter;
import com.jalvolio.report.filter.ExpressionReportFilter;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.report.filter.TopResultsReportFilter;
import com.jalvolio.report.util.AmountAttributeChildFactory;
import com.jalvolio.report.util.CategoryAttributeChildFactory;
import com.jalvolio.report.util.ColumnsAttributeChildFactory;
import com.jalvolio.report.util.SeriesAttributeChildFactory;
import com.jalvolio.security.Group;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.action.EditAllRecordsAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * A persistent object that defines the report parameters
 * stored by the Customer.
 * </p>
 * 
 */
public abstract class ReportDefinition extends ConfigurableObject implements Cloneable, Exportable
{
	/**
	 * The component type for this configurable object.
	 */
	public static final String COMPONENT_TYPE = "report";

	/**
	 * Property used to track if this report should be available.
	 */
	public static final ConfigurableProperty ALLOWED = new BooleanProperty(
			COMPONENT_TYPE, "allowed", true,
			MessageAdministration.ALLOWED);

	/**
	 * Property used to track if this report should ignore any row-level security.
	 */
	public static final ConfigurableProperty BYPASS_ROW_LEVEL_SECURITY = new BooleanProperty(
			COMPONENT_TYPE, "bypassRowLevelSecurity", true);

	/**
	 * Property used to track the form used to edit this report's results in bulk.
	 */
	public static final ConfigurableProperty BULK_UPDATE_FORM = new StringProperty(
			COMPONENT_TYPE, "bulkUpdateForm");

	/**
	 * Property used to track if this report should return cached results.
	 */
	public static final ConfigurableProperty CACHING_ENABLED = new BooleanProperty(
			COMPONENT_TYPE, "cachingEnabled", false);

	/**
	 * Property used to track the scheduled job that caches the report
	 */
	public static final ConfigurableProperty CACHE_JOB_ID = new IntProperty(
			COMPONENT_TYPE, "cacheJobId");

	/**
	 * Property used to track how long the report takes to generate.
	 */
	public static final ConfigurableProperty CUMULATIVE_EXEC_TIME = new IntProperty(
			COMPONENT_TYPE, "cumulativeExecTime");

	/**
	 * Property used to track the customer id for this report.
	 */
	public static final ConfigurableProperty CUSTOMER_ID = new StringProperty(
			COMPONENT_TYPE, "customerId");

	/**
	 * Property tracking default style
	 */
	public static final ConfigurableProperty DEFAULT_STYLE = new ReportStyleProperty();

	/**
	 * Property tracking creation date.
	 */
	public static final ConfigurableProperty CREATION_DATE = new DateProperty(
			COMPONENT_TYPE, "creationDate");

	public static final ConfigurableProperty CREATED_BY = new PersistentProperty(
			COMPONENT_TYPE, "createdBy", ApplicationUser.DEFINITION);

	/**
	 * Property that tracks description.
	 */
	public static final ConfigurableProperty DESCRIPTION = new MessageProperty(
			COMPONENT_TYPE, "description");

	/**
	 * Property tracking execution count
	 */
	public static final ConfigurableProperty EXEC_COUNT = new IntProperty(
			COMPONENT_TYPE, "execCount");

	/**
	 * Property tracking if this report should be executed immediately.
	 */
	public static final ConfigurableProperty EXECUTE_IMMEDIATE = new BooleanProperty(
			COMPONENT_TYPE, "execImmed", false);

	/**
	 * Property tracking the order in which the filters should be displayed.
	 */
	public static final ConfigurableProperty FILTER_ORDER = new StringProperty(
			COMPONENT_TYPE, "filterOrder");

	/**
	 * Property tracking the folder that this object belongs to.
	 */
	public static final ConfigurableProperty FOLDER = new FolderProperty(
			COMPONENT_TYPE, "folder");

	/**
	 * Property tracking date of last modification.
	 */
	public static final ConfigurableProperty MODIFICATION_DATE = new DateProperty(
			COMPONENT_TYPE, "modificationDate");

	public static final ConfigurableProperty MODIFIED_BY = new PersistentProperty(
			COMPONENT_TYPE, "modifiedBy", ApplicationUser.DEFINITION);

	/**
	 * Property that tracks name.
	 */
	public static final ConfigurableProperty NAME = new MessageProperty(
			COMPONENT_TYPE, "name");

	/**
	 * Property that tracks short name.
	 */
	public static final ConfigurableProperty SHORT_NAME = new MessageProperty(
			COMPONENT_TYPE, "shortName");

	/**
	 * Property that tracks if the report should be displayed on the Reports tab.
	 */
	public static final ConfigurableProperty SHOW_ON_REPORTS_TAB = new BooleanProperty(
			COMPONENT_TYPE, "showOnReportsTab", true);

	/**
	 * Property used to store the where expression that applies to all filters in this report.
	 */
	public static final ConfigurableProperty WHERE = new ExpressionProperty(
			COMPONENT_TYPE, "where", AttributeSelectionMode.ADVANCED_SEARCH);
	
	/**
	 * Property used to specify whether the report's query should return distinct records.
	 */
	public static final ConfigurableProperty RETURN_DISTINCT = new BooleanProperty(
			COMPONENT_TYPE, "returnDistinct", false);

	public static final ConfigurableProperty AMOUNT = new AttributeProperty(
			COMPONENT_TYPE, "amount", new AmountAttributeChildFactory(), "Value",
			true);

	public static final ConfigurableProperty AMOUNT_LABEL = new MessageProperty(
			COMPONENT_TYPE, "amountLabel", MessageReport.VALUE_LABEL);

	public static final ConfigurableProperty CATEGORY = new AttributeProperty(
			COMPONENT_TYPE, "category", new CategoryAttributeChildFactory(),
			"Group By", true);

	public static final ConfigurableProperty CATEGORY_LABEL = new MessageProperty(
			COMPONENT_TYPE, "categoryLabel", MessageReport.GROUP_BY_LABEL);

	public static final ConfigurableProperty DEFAULT_SIZE = new SizeProperty();

	public static final ConfigurableProperty OPERATOR = new AttributeOperatorProperty(
			"operator");

	public static final ConfigurableProperty SERIES = new AttributeProperty(
			COMPONENT_TYPE, "series", new SeriesAttributeChildFactory(),
			"Series", true);

	/**
	 * Property that stores KPI configuration
	 */
	public static final ConfigurableProperty KPI_GREEN_THRESHOLD = new DoubleProperty(
			COMPONENT_TYPE, "kpiGreenThreshold",
			MessageReport.GREEN_THRESHOLD);

	/**
	 * Property that stores KPI configuration
	 */
	public static final ConfigurableProperty KPI_MAX = new DoubleProperty(
			COMPONENT_TYPE, "kpiMax", MessageReport.MAXIMUM);

	/**
	 * Property that stores KPI configuration
	 */
	public static final ConfigurableProperty KPI_MIN = new DoubleProperty(
			COMPONENT_TYPE, "kpiMin", MessageReport.MINIMUM);

	/**
	 * Property that stores KPI configuration
	 */
	public static final ConfigurableProperty KPI_RED_THRESHOLD = new DoubleProperty(
			COMPONENT_TYPE, "kpiRedThreshold",
			MessageReport.RED_THRESHOLD);

	/**
	 * Property that stores KPI configuration
	 */
	public static final ConfigurableProperty KPI_TYPE = new StringProperty(
			COMPONENT_TYPE, "kpiType", Message.TYPE);

	public static final ConfigurableProperty COLUMNS = new AttributeListProperty(
			"columns", new ColumnsAttributeChildFactory(), Message.COLUMNS);

	/**
	 * Property that stores QueryColumn configuration.
	 */
	public static final ConfigurableProperty COLUMN_CONFIG = new QueryColumnsProperty(
	        COMPONENT_TYPE, "columnConfig");

	public static final ConfigurableProperty GROUP_BY = new GroupByProperty();

	public static final ConfigurableProperty PAGE_SIZE = new PageSizeProperty(
			COMPONENT_TYPE);

	public static final ConfigurableProperty TOTAL_BY = new AttributeListProperty(
			"totalBy", MessageReport.TOTAL_BY);

	public static final ConfigurableProperty ORDER_BY = new OrderByProperty(
			COMPONENT_TYPE);

	/**
	 * Property that store the crosstab details for this report.
	 */
	public static final ConfigurableProperty CROSSTAB_AMOUNT = new AttributeProperty(
			COMPONENT_TYPE, "crosstabAmount",
			AttributeSelectionMode.DEFAULT, "Crosstab Value");

	public static final ConfigurableProperty CROSSTAB_CATEGORY = new AttributeProperty(
			COMPONENT_TYPE, "crosstabCategory",
			AttributeSelectionMode.DEFAULT, "Crosstab Group By");

	public static final ConfigurableProperty CROSSTAB_COUNT = new BooleanProperty(
			COMPONENT_TYPE, "crosstabCount", true);

	public static final ConfigurableProperty CROSSTAB_OPERATOR = new AttributeOperatorProperty(
			"crosstabOperator");

	/**
	 * Property holding the refs of the reports this report references.
	 */
	public static final ConfigurableProperty REPORTS = new ReportsProperty();

    public static final ConfigurableProperty DASHLET_SIZES = new DashletSizesProperty();

	/**
	 * Property used to track whether the report should show the total results as a result of the execution of the aggregate query 
	 */
	public static final ConfigurableProperty DISPLAY_TOTAL = new BooleanProperty(
			COMPONENT_TYPE, "displayTotal", false);

	/**
	 * Property used to track the class for the custom report implementation.
	 */
	public static final ConfigurableProperty IMPLEMENTATION = new StringProperty(
			COMPONENT_TYPE, "implementation");

	/**
	 * Property used to track the SQL query for a SQL Report.
	 */
	public static final ConfigurableProperty SQL = new SQLProperty(
			COMPONENT_TYPE, false);

	/*
	 * Instance variables
	 */

	/**
	 * The object type this report is for.
	 */
	private BusinessObjectDefinition<? extends Persistent> _from;

	/**
	 * The filters created off this BO.
	 */
	private List<ReportFilter> _filters;

	/**
	 * Set when the report has been explicitly marked as allowed.
	 */
	private boolean _explicitlyAllowed;

	private String _forceCurrencyConversionTo;

	/**
	 * Collection that records messages produced during execution.
	 */
	private List<Message> _executionMessages;

	/**
	 * The currency code resultant results are expressed in.
	 */
	private String _resultsCurrencyCode;

	/**
	 * Records the currency code and the exchange rate used to modify the results of executing this report.
	 */
	private Map<String, Double> _exchangeRatesUsedByCurrencyCode;

	/**
	 * The threshold of the report.
	 */
	private int _threshold;

	/**
	 * report ref to average time
	 */
	private static ConcurrentHashMap<String, Double> _reportAverageMap = new ConcurrentHashMap<String, Double>();

	/**
	 * Builds a new report on the given object. A null object is accepted only for dashboards,
	 * composite, custom and SQL reports; any other subclass with a null object throws.
	 */
	protected ReportDefinition(BusinessObjectDefinition<? extends Persistent> from, Message name, Message description, ReportStyle defaultStyle)
	{
		super(COMPONENT_TYPE);
		_from = from;
		setName(name);
		setDescription(description);
		setDefaultStyle(defaultStyle);

		if (Application.getInstance() != null)
		{
			setCustomerId(Application.getInstance().getApplicationAccountId());
		}
		// Creation and modification dates are set to a fixed constant date, not to the current
		// time.
		Calendar cal = Calendar.getInstance();
		cal.set(2009, 2, 1);
		setCreationDate(cal.getTime());
		setModificationDate(cal.getTime());

		if (from == null)
		{
			// The composite report has no starting business object.
			if (this instanceof DashboardDefinition)
			{
				// A dashboard has no object ref to prefix, so its ref starts with "Dashboard.".
				setRef("Dashboard." + getNextRefId());
			}
			else if (!(this instanceof CompositeReportDefinition ||
					this instanceof CustomReportDefinition ||
					this instanceof SQLReportDefinition))
			{
				throw new RMRuntimeException();
			}
		}
		else if (name != null)
		{
			// The ref is the object ref followed by a new id, for example "Order.12"; filter refs
			// are later built on top of it.
			setRef(from.getRef() + "." + getNextRefId());
		}
		else
		{
			setRef(from.getRef() + "." + getNextRefId());
		}

		// A report built here is never a base report; the copy constructor keeps the flag of its
		// source.
		setBase(false);
	}

	/**
	 * Copy the given {@link ReportDefinition}.
	 * @param report must not be null.
	 */
	protected ReportDefinition(ReportDefinition report)
	{
		super(COMPONENT_TYPE);
		_from = report.getFrom();
		setAmount(report.getAmount());
		setAmountLabel(report.getAmountLabel());
		setBase(report.isBase());
		setBypassRowLevelSecurity(report.isBypassRowLevelSecurity());
		setBulkUpdateForm(report.getBulkUpdateForm());
		setCachingEnabled(report.isCachingEnabled());
		setCacheJobId(report.getCacheJobId());
		setCategory(report.getCategory());
		setCategoryLabel(report.getCategoryLabel());
		setCreatedBy(report.getCreatedBy());
		setCreationDate(report.getCreationDate());
		setCrosstabAmount(report.getCrosstabAmount());
		setCrosstabCategory(report.getCrosstabCategory());
		setCrosstabCount(report.getCrosstabCount());
		setCrosstabOperator(report.getCrosstabOperator());
		setCumulativeExecutionTime(report.getCumulativeExecutionTime());
		setDashletSizes(report.getDashletSizes());
		setDefaultSize(report.getDefaultSize());
		setDefaultStyle(report.getDefaultStyle());
		setDescription(report.getDescription());
		setExecutionCount(report.getExecutionCount());
		setExecuteImmediate(report.isExecuteImmediate());
		setFilterOrder(report.getFilterOrder());
		setFolder(report.getFolder());
		setImplementation(report.getImplementation());
		setKPIGreenThreshold(report.getKPIGreenThreshold());
		setKPIMax(report.getKPIMax());
		setKPIMin(report.getKPIMin());
		setKPIRedThreshold(report.getKPIRedThreshold());
		setKPIType(report.getKPIType());
		setName(report.getName());
		setOperator(report.getOperator());
		setPersonal(report.isPersonal());
		setRef(report.getRef());
		setValue(REPORTS, report.getValue(REPORTS));
		setSeries(report.getSeries());
		setShortName(report.getShortName());
		setShowOnReportsTab(report.shouldShowOnReportsTab());
		setSQL(report.getSQL());
		setWhere(report.getWhere());
		setDisplayTotal(report.shouldDisplayTotal());
		setReturnDistinct(report.shouldReturnDistinct());
		setPageSize(report.getPageSize());
		// The customer id is taken from the running application, not from the source report, when
		// an application is present.
		if (Application.getInstance() != null)
		{
			setCustomerId(Application.getInstance().getApplicationAccountId());
		}

		List<Attribute> columns = report.getColumns();
		if (columns != null)
		{
			// Columns, order by and total by are copied into new lists so editing the copy does
			// not change the source's lists; column config and group by are passed as they are.
			setColumns(new ArrayList<Attribute>(columns));
		}

		List<QueryColumn> columnConfig = report.getColumnConfig();
		if (columnConfig != null)
		{
			setColumnConfig(columnConfig);
		}

		Map<Attribute, GroupByInfo> groupBy = report.getGroupBy();
		if (groupBy != null)
		{
			setGroupBy(groupBy);
		}

		List<OrderBy> orderBy = report.getOrderBy();
		if (orderBy != null)
		{
			setOrderBy(new ArrayList<OrderBy>(orderBy));
		}

		List<Attribute> totalBy = report.getTotalBy();
		if (totalBy != null)
		{
			setTotalBy(new ArrayList<Attribute>(totalBy));
		}

		// Only the four known filter kinds can be copied; any other filter type throws.
		for (ReportFilter filter : report.getFilters())
		{
			ReportFilter newFilter = null;
			if (filter instanceof DateRangeReportFilter)
			{
				newFilter = new DateRangeReportFilter(this, filter);
			}
			else if (filter instanceof AttributeReportFilter)
			{
				newFilter = new AttributeReportFilter(this, filter);
			}
			else if (filter instanceof TopResultsReportFilter)
			{
				newFilter = new TopResultsReportFilter(this, filter);
			}
			else if (filter instanceof ExpressionReportFilter)
			{
				newFilter = new ExpressionReportFilter(this, filter);
			}
			else
			{
				throw new RMRuntimeException();
			}
			// The default is copied separately because the filter constructors may not carry it.
			newFilter.setDefault(filter.getDefault());
			addFilter(newFilter);
		}
	}

	/**
	 * @return the object definition this report is from.
	 */
	public BusinessObjectDefinition<? extends Persistent> getFrom()
	{
		return _from;
	}

	/**
	 * @return if the report is allowed.
	 */
	public boolean isAllowed()
	{
		// A report marked allowed through setAllowed() stays allowed whatever the stored property
		// says.
		if (_explicitlyAllowed)
		{
			return true;
		}

		// Reports owned by the current user stay allowed even when permissions exclude them.
		boolean allowed = getBoolean(ALLOWED);
		// Ownership is checked only when the property denies access, so reports the current user
		// owns, or any report for a system administrator, stay allowed.
		if (!allowed && isOwnedByCurrentUser())
		{
			allowed = true;
		}
		return allowed;
	}

	/**
	 * Set the allow property to test.
	 */
	protected void setAllowed(boolean allowed)
	{
		setBoolean(ALLOWED, allowed);
	}

	/**
	 * Mark this report as explicitly allowed.
	 */
	public void setAllowed()
	{
		_explicitlyAllowed = true;
	}

	/**
	 * @return the report's name.
	 */
	public Message getName()
	{
		Message name = getMessage(NAME);
		if (name == null)
		{
			name = MessageReport.UNTITLED;
		}
		return name;
	}

	/**
	 * Set the name of the report.
	 */
	public void setName(Message name)
	{
		setValue(NAME, name);
	}

	/**
	 * Returns the stored short name; otherwise the name, cut to 23 characters plus "..." when
	 * longer than 25, so a 30 character name comes back as 26 characters.
	 */
	public Message getShortName()
	{
		Message shortName = getMessage(SHORT_NAME);
		if (shortName == null)
		{
			shortName = getName();
			if (shortName != null)
			{
				if (shortName.length() > 25)
				{
					shortName = shortName.substring(0, 23).append("...");
				}
			}
		}
		return shortName;
	}

	public void setShortName(Message shortName)
	{
		setValue(SHORT_NAME, shortName);
	}

	public Date getCreationDate()
	{
		return getDate(CREATION_DATE);
	}

	public void setCreationDate(Date creationDate)
	{
		setValue(CREATION_DATE, creationDate);
	}

	public ApplicationUser getCreatedBy()
	{
		return (ApplicationUser) getPersistent(CREATED_BY);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(CREATED_BY, createdBy);
	}

	public Date getModificationDate()
	{
		return getDate(MODIFICATION_DATE);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(MODIFICATION_DATE, modificationDate);
	}

	public ApplicationUser getModifiedBy()
	{
		return (ApplicationUser) getPersistent(MODIFIED_BY);
	}

	public void setModifiedBy(ApplicationUser modifiedBy)
	{
		setValue(MODIFIED_BY, modifiedBy);
	}

	public Message getDescription()
	{
		return getMessage(DESCRIPTION);
	}

	public void setDescription(Message description)
	{
		setValue(DESCRIPTION, description);
	}

	public String getBulkUpdateForm()
	{
		return getString(BULK_UPDATE_FORM);
	}

	public void setBulkUpdateForm(String bulkUpdateForm)
	{
		setValue(BULK_UPDATE_FORM, bulkUpdateForm);
	}

	public boolean shouldShowOnReportsTab()
	{
		return getBoolean(SHOW_ON_REPORTS_TAB);
	}

	public void setShowOnReportsTab(boolean showOnReportsTab)
	{
		setValue(SHOW_ON_REPORTS_TAB, showOnReportsTab);
	}

	/**
	 * Takes the given list as the filter list itself, renaming each filter under this report's ref
	 * and rebuilding the filter order from it.
	 */
	public void setFilters(List<ReportFilter> filters)
	{
		for (ReportFilter filter : filters)
		{
			updateFilterRef(filter);
		}
		_filters = filters;
		resetFilterOrder();
	}

	/**
	 * Rebuilds a filter ref from this report's ref and the part after the filter's last dot. A
	 * filter on another object also carries that object's ref: with report ref "Order.5", filter
	 * "x.3" on "Item" becomes "Order.5.Item.3"; on this report's own object it becomes
	 * "Order.5.3". Refs with no dot, or null, are left unchanged.
	 */
	private void updateFilterRef(ReportFilter filter)
	{
		String ref = filter.getRef();
		if (ref != null)
		{
			int index = ref.lastIndexOf(".");
			if (index != -1)
			{
				BusinessObjectDefinition<? extends Persistent> filterFrom = filter.getFrom();
				String filterSuffix = ref.substring(index + 1);
				if (filterFrom != null && !ObjectUtil.equals(filterFrom, _from))
				{
					ref = getRef() + "." + filterFrom.getRef() + "." + filterSuffix;
				}
				else
				{
					ref = getRef() + "." + filterSuffix;
				}
				filter.setRef(ref);
			}
		}
	}

	public List<ReportFilter> getFilters()
	{
		if (_filters == null)
		{
			// Filters are loaded lazily on first access: those named in the filter order come
			// first, in that order, and the rest keep their loaded order.
			List<ReportFilter> reorderedFilters = new ArrayList<ReportFilter>();
			String refPrefix = getRef() + ".";

			List<ReportFilter> filters = new ArrayList<ReportFilter>();
			// Filters of reports in the shared folder come from the system group, so every user
			// sees the same filters; other reports use the current user's security manager.
			if (getFolder() instanceof SharedReportsFolder)
			{
				for (Object filter : SystemGroup.getInstance().createInstances(this, refPrefix, "filter"))
				{
					filters.add((ReportFilter) filter);
				}
			}
			else
			{
				filters.addAll(Application.getInstance().getSecurityManager().createInstances(this, refPrefix, "filter"));
			}

			// Each entry of the filter order is a ref suffix; a leading dot is added so that a
			// suffix such as "1" matches "Report.1" but not "Report.11".
			for (String refSuffix : StringUtil.toList(getFilterOrder()))
			{
				refSuffix = "." + refSuffix;
				for (ReportFilter filter : filters)
				{
					if (filter.getRef().endsWith(refSuffix))
					{
						reorderedFilters.add(filter);
						// Removing from the list being iterated is only possible because the loop
						// breaks straight after, so the iterator is never advanced past the
						// change; keep the break next to the remove.
						filters.remove(filter);
						break;
					}
				}
			}

			// Filters not named in the filter order are appended afterwards.
			for (ReportFilter filter : filters)
			{
				reorderedFilters.add(filter);
			}
			// The field is set before setFilters is called because setFilters calls
			// resetFilterOrder, which calls getFilters again; without it this branch would recurse
			// with no end.
			_filters = reorderedFilters;
			// Rewrites every filter ref under this report's ref and stores the resulting order, so
			// a later save records the order actually used.
			setFilters(reorderedFilters);
		}
		return _filters;
	}

	public void addFilter(ReportFilter filter)
	{
		// Creating the list first means getFilters below returns it and does not load stored
		// filters, so a new report does not pick up filters under a matching ref.
		if (_filters == null)
		{
			_filters = new ArrayList<ReportFilter>();
		}
		updateFilterRef(filter);
		getFilters().add(filter);
		resetFilterOrder();
	}

	/**
	 * Stores the filter order as the comma separated last ref segments of the filters, for example
	 * "2,5,3"; getFilters reads it back to restore that order.
	 */
	private void resetFilterOrder()
	{
		StringBuffer sb = new StringBuffer();
		for (ReportFilter filter : getFilters())
		{
			if (sb.length() > 0)
			{
				sb.append(",");
			}
			String ref = filter.getRef();
			int index = ref.lastIndexOf(".");
			String refSuffix = ref.substring(index + 1);
			sb.append(refSuffix);
		}
		setFilterOrder(sb.toString());
	}

	public void setFilterOrder(String filterOrder)
	{
		setValue(FILTER_ORDER, filterOrder);
	}

	private String getFilterOrder()
	{
		return getString(FILTER_ORDER);
	}

	/**
	 * Set the default filter for the given attribute's filter.
	 */
	protected void setFilterDefault(Attribute attribute, Expression defaultValue)
	{
		for (ReportFilter filter : getFilters())
		{
			if (filter.getAttribute().equals(attribute))
			{
				filter.setDefault(defaultValue);
				break;
			}
		}
	}

	/**
	 * Set a filter to be required.
	 */
	protected void setFilterRequired(Attribute attribute, boolean required)
	{
		for (ReportFilter filter : getFilters())
		{
			if (filter.getAttribute().equals(attribute))
			{
				filter.setRequired(required);
				break;
			}
		}
	}

	public void setExecuteImmediate(boolean executeImmediate)
	{
		setValue(EXECUTE_IMMEDIATE, executeImmediate);
	}

	public boolean isExecuteImmediate()
	{
		return getBoolean(EXECUTE_IMMEDIATE);
	}

	public void setDefaultStyle(ReportStyle defaultStyle)
	{
		setValue(DEFAULT_STYLE, defaultStyle);
	}

	public ReportStyle getDefaultStyle()
	{
		return (ReportStyle) getValue(DEFAULT_STYLE);
	}

	public Message getCategoryLabel()
	{
		return getMessage(CATEGORY_LABEL);
	}

	public void setCategoryLabel(Message categoryLabel)
	{
		setMessage(CATEGORY_LABEL, categoryLabel);
	}

	public Message getAmountLabel()
	{
		return getMessage(AMOUNT_LABEL);
	}

	public void setAmountLabel(Message amountLabel)
	{
		setMessage(AMOUNT_LABEL, amountLabel);
	}

	public Attribute getCategory()
	{
		return (Attribute) getValue(CATEGORY);
	}

	public void setCategory(Attribute category)
	{
		setValue(CATEGORY, category);
	}

	public boolean isCachingEnabled()
	{
		// Treats an unset property as disabled.
		Boolean cachingEnabled = (Boolean) getValue(CACHING_ENABLED);
		if (cachingEnabled != null)
		{
			return cachingEnabled.booleanValue();
		}
		return false;
	}

	public void setCachingEnabled(boolean cachingEnabled)
	{
		setValue(CACHING_ENABLED, cachingEnabled);
	}

	public Integer getCacheJobId()
	{
		return (Integer) getValue(CACHE_JOB_ID);
	}

	public void setCacheJobId(Integer jobId)
	{
		setValue(CACHE_JOB_ID, jobId);
	}

	/**
	 * Integer division: a cumulative time of 10 over 3 runs gives 3. Returns 0 when there have
	 * been no runs instead of dividing by zero.
	 */
	public int getAverageExecutionTime()
	{
		int execCount = getExecutionCount();
		if (execCount == 0)
		{
			return 0;
		}
		// getExecutionCount is read again here rather than using execCount.
		return getCumulativeExecutionTime() / getExecutionCount();
	}

	public int getExecutionCount()
	{
		return getInt(EXEC_COUNT);
	}

	public void setExecutionCount(Integer execCount)
	{
		setValue(EXEC_COUNT, execCount);
	}

	public int getCumulativeExecutionTime()
	{
		return getInt(CUMULATIVE_EXEC_TIME);
	}

	public void setCumulativeExecutionTime(Integer cumulativeExecTime)
	{
		setValue(CUMULATIVE_EXEC_TIME, cumulativeExecTime);
	}

	public Attribute getAmount()
	{
		return (Attribute) getValue(AMOUNT);
	}

	public void setAmount(Attribute amount)
	{
		setValue(AMOUNT, amount);
	}

	public Attribute getSeries()
	{
		return (Attribute) getValue(SERIES);
	}

	public void setSeries(Attribute series)
	{
		setValue(SERIES, series);
	}

	public AttributeOperator getOperator()
	{
		return (AttributeOperator) getValue(OPERATOR);
	}

	public void setOperator(AttributeOperator operator)
	{
		setValue(OPERATOR, operator);
	}

	public Attribute getCrosstabCategory()
	{
		return (Attribute) getValue(CROSSTAB_CATEGORY);
	}

	public void setCrosstabCategory(Attribute category)
	{
		setValue(CROSSTAB_CATEGORY, category);
	}

	public boolean getCrosstabCount()
	{
		return getBoolean(CROSSTAB_COUNT);
	}

	public void setCrosstabCount(boolean displayCount)
	{
		setValue(CROSSTAB_COUNT, displayCount);
	}

	public Attribute getCrosstabAmount()
	{
		return (Attribute) getValue(CROSSTAB_AMOUNT);
	}

	public void setCrosstabAmount(Attribute amount)
	{
		setValue(CROSSTAB_AMOUNT, amount);
	}

	public AttributeOperator getCrosstabOperator()
	{
		return (AttributeOperator) getValue(CROSSTAB_OPERATOR);
	}

	public void setCrosstabOperator(AttributeOperator operator)
	{
		setValue(CROSSTAB_OPERATOR, operator);
	}

	public void setColumns(List<Attribute> columns)
	{
		setValue(COLUMNS, columns);
	}

	public List<Attribute> getColumns()
	{
		return (List<Attribute>) getValue(COLUMNS);
	}

	public Folder getFolder()
	{
		return (Folder) getValue(FOLDER);
	}

	public void setFolder(Folder folder)
	{
		setValue(FOLDER, folder);
	}

	/**
	 * Falls back to Size.WIDE when no size is stored.
	 */
	public Size getDefaultSize()
	{
		Size size = (Size) getValue(DEFAULT_SIZE);
		if (size == null)
		{
			size = Size.WIDE;
		}
		return size;
	}

	public void setDefaultSize(Size size)
	{
		setValue(DEFAULT_SIZE, size);
	}

	public void setWhere(Expression where)
	{
		setValue(WHERE, where);
	}

	public Expression getWhere()
	{
		return (Expression) getValue(WHERE);
	}

	public void setCustomerId(String customerId)
	{
		setValue(CUSTOMER_ID, customerId);
	}

	public String getCustomerId()
	{
		return (String) getValue(CUSTOMER_ID);
	}

	public void setBypassRowLevelSecurity(boolean bypassRowLevelSecurity)
	{
		setValue(BYPASS_ROW_LEVEL_SECURITY, bypassRowLevelSecurity);
	}

	public boolean isBypassRowLevelSecurity()
	{
		return getBoolean(BYPASS_ROW_LEVEL_SECURITY);
	}

	/**
	 * Allow this reports' base object to be changed.
	 * 
	 * Note that if the report is modified, the metadata might be referencing
	 * the wrong objects.
	 */
	public void setFrom(BusinessObjectDefinition<? extends Persistent> from)
	{
		_from = from;
	}

	/**
	 * @return true if the current user created this report or is a system administrator.
	 */
	public boolean isOwnedByCurrentUser()
	{
		Application app = Application.getInstance();
		if (app == null)
		{
			return false;
		}

		// System administrators are treated as owners of every report.
		if (app.isSystemAdministrator())
		{
			return true;
		}

		// Otherwise check if it's owned by the current user.
		return ObjectUtil.equals(app.getApplicationUser(), getCreatedBy());
	}

	/**
	 * @return if the report can be shared by the current user to their team
	 */
	public boolean canCurrentUserReshare()
	{
		Folder folder = getFolder();
		if (folder instanceof MyReportsFolder)
		{
			return false;
		}

		if (this instanceof DashboardDefinition)
		{
			return false;
		}

		if (new ShareReportAction().isAllowed())
		{
			// Reports created by the current user can also be shared.
			if (isOwnedByCurrentUser())
			{
				return true;
			}

			// Shared reports can be reshared if the user is allowed.
			if (new ReshareReportAction().isAllowed())
			{
				return true;
			}
		}

		return false;
	}

	@Override
	public void setRef(String ref)
	{
		// Filter refs are derived from the report ref, so they are rewritten whenever the ref
		// changes; this runs only for filters already loaded.
		super.setRef(ref);
		if (_filters != null)
		{
			for (ReportFilter filter : _filters)
			{
				updateFilterRef(filter);
			}
		}
	}

	/**
	 * @return the minimum value of the KPI this definition configures.
	 */
	public double getKPIMin()
	{
		return getDouble(KPI_MIN);
	}

	/**
	 * @return the maximum value of the KPI this definition configures.
	 */
	public double getKPIMax()
	{
		return getDouble(KPI_MAX);
	}

	/**
	 * @return the red threshold of the KPI this definition configures.
	 */
	public double getKPIRedThreshold()
	{
		return getDouble(KPI_RED_THRESHOLD);
	}

	/**
	 * @return the green threshold of the KPI this definition configures.
	 */
	public double getKPIGreenThreshold()
	{
		return getDouble(KPI_GREEN_THRESHOLD);
	}

	/**
	 * @return the type of the KPI this definition configures.
	 */
	public String getKPIType()
	{
		return getString(KPI_TYPE);
	}

	/**
	 * Set the red threshold of the KPI this definition configures.
	 */
	public void setKPIRedThreshold(double kpiRedThreshold)
	{
		setDouble(KPI_RED_THRESHOLD, kpiRedThreshold);
	}

	/**
	 * Set the green threshold of the KPI this definition configures.
	 */
	public void setKPIGreenThreshold(double kpiGreenThreshold)
	{
		setDouble(KPI_GREEN_THRESHOLD, kpiGreenThreshold);
	}

	/**
	 * Set the maximum value of the KPI this definition configures.
	 */
	public void setKPIMax(double kpiMax)
	{
		setDouble(KPI_MAX, kpiMax);
	}

	/**
	 * Set the minimum value of the KPI this definition configures.
	 */
	public void setKPIMin(double kpiMin)
	{
		setDouble(KPI_MIN, kpiMin);
	}

	/**
	 * Set the type of the KPI this definition configures.
	 */
	public void setKPIType(String kpiType)
	{
		setString(KPI_TYPE, kpiType);
	}

	/**
	 * @return reports that this report references.  Reports that are not allowed
	 * are skipped unless this is a composite report.
	 */
	public List<ReportDefinition> getReports()
	{
		List<ReportDefinition> reports = new ArrayList<ReportDefinition>();
		String reportRefs = getString(REPORTS);
		if (reportRefs != null && reportRefs.trim().length() > 0)
		{
			StringTokenizer tokenizer = new StringTokenizer(reportRefs, ",");
			while (tokenizer.hasMoreTokens())
			{
				String reportRef = tokenizer.nextToken().trim();
				if (reportRef.length() > 0)
				{
					ReportDefinition report = ReportManager.getInstance().getReportByRef(reportRef);
					// Reports missing from the report manager are looked up through the current
					// user's security manager, and the first match is used.
					if (report == null && Application.getInstance() != null)
					{
						// Fall back to reports instantiated through the current user's security manager.
						Collection userReports = Application.getInstance().getSecurityManager().createInstances(null, reportRef, COMPONENT_TYPE);
						if (!userReports.isEmpty())
						{
							report = (ReportDefinition)userReports.iterator().next();
						}
					}

					// Don't add restricted reports.
					if (report != null)
					{
						// Composite reports keep their referenced reports even when those are not
						// allowed; other reports drop them.
						if (this instanceof CompositeReportDefinition || report.isAllowed())
						{
							reports.add(report);
						}
					}
				}
			}
		}
		return reports;
	}

	/**
	 * @return just the refs of the reports returned by {@link #getReports()}.
	 */
	public List<String> getReportRefs()
	{
		List<String> reportRefs = new ArrayList<String>();
		for (ReportDefinition report : getReports())
		{
			reportRefs.add(report.getRef());
		}
		return reportRefs;
	}

	/**
	 * Set the reports that this report references.
	 */
	public void setReports(List<ReportDefinition> reports)
	{
		// Joins the refs with commas, for example "A.1,B.2"; an empty list stores an empty string,
		// which getReports reads as no reports.
		StringBuffer reportRefs = new StringBuffer();
		for (ReportDefinition report : reports)
		{
			if (reportRefs.length() > 0)
			{
				reportRefs.append(",");
			}
			reportRefs.append(report.getRef());
		}
		setReports(reportRefs.toString());
	}

	/**
	 * Set the reports that this report references via a comma-separated
	 * list of refs.  {@link #getReports()} parses it with a StringTokenizer.
	 */
	public void setReports(String reportRefs)
	{
		setValue(REPORTS, reportRefs);
	}

	/**
	 * @return a comma separated list of the dashlet sizes used by this dashboard.
	 */
	public String getDashletSizes()
	{
		return getString(DASHLET_SIZES);
	}

	/**
	 * Record a comma separated list of the dashlet sizes used by this dashboard.
	 */
	public void setDashletSizes(String dashletSizes)
	{
		setValue(DASHLET_SIZES, dashletSizes);
	}

	public Map<Attribute, GroupByInfo> getGroupBy()
	{
		return (Map<Attribute, GroupByInfo>) getValue(GROUP_BY);
	}

	public void setGroupBy(Map<Attribute, GroupByInfo> groupBy)
	{
		setValue(GROUP_BY, groupBy);
	}

	/**
	 * Set the attributes the results will be summarized on.
	 * 
	 * @param totalBy
	 */
	public void setTotalBy(List<Attribute> totalBy)
	{
		setValue(TOTAL_BY, totalBy);
	}

	public List<Attribute> getTotalBy()
	{
		return (List<Attribute>) getValue(TOTAL_BY);
	}

	public void setOrderBy(List<OrderBy> orderBy)
	{
		setValue(ORDER_BY, orderBy);
	}

	public List<OrderBy> getOrderBy()
	{
		return (List<OrderBy>) getValue(ORDER_BY);
	}

	public void setImplementation(String implementation)
	{
		setValue(IMPLEMENTATION, implementation);
	}

	public String getImplementation()
	{
		return getString(IMPLEMENTATION);
	}

	public void setPageSize(int pageSize)
	{
		setValue(PAGE_SIZE, pageSize);
	}

	public int getPageSize()
	{
		return getInt(PAGE_SIZE);
	}

	/**
	 * Set the SQL query for this report.
	 */
	public void setSQL(String sql)
	{
		setValue(SQL, sql);
	}

	/**
	 * @return the SQL query for a SQL Report.
	 */
	public String getSQL()
	{
		return getString(SQL);
	}

	/**
	 * Set the ColumnConfig for this report.
	 */
	public void setColumnConfig(List<QueryColumn> columnConfig)
	{
		setValue(COLUMN_CONFIG, columnConfig);
	}

	/**
	 * Return the List of {@link QueryColumn}.
	 */
	public List<QueryColumn> getColumnConfig()
	{
		return (List<QueryColumn>)getValue(COLUMN_CONFIG);
	}

	@Override
	public Element export()
	{
		Element root = super.export();

		List<ReportFilter> filters = getFilters();
		if (!filters.isEmpty())
		{
			Element filtersNode = root.addChild("filters");
			for (ReportFilter filter : filters)
			{
				filtersNode.addChild(filter.export());
			}
		}
		return root;
	}

	@Override
	public void save(Group group) throws PersistenceException
	{
		super.save(group);

		// Store the filters.
		List<String> validFilterRefs = new ArrayList<String>();
		// Saving each filter before taking its ref keeps the list of valid refs in step with what
		// was just written.
		for (ReportFilter filter : getFilters())
		{
			filter.save(group);
			validFilterRefs.add(filter.getRef());
		}

		// Removes stored filters of this report that are not in the current list, so filters
		// removed in memory are also removed from storage; it has to follow the saves so the list
		// is complete.
		group.delete(getRef(), "filter", validFilterRefs);
		group.commit();
	}

	/**
	 * @return a list of all attributes used to determine the summary row of this report.
	 * If this report does not support groups, an exception is thrown.
	 */
	public List<Attribute> getGroupByAttributes()
	{
		List<Attribute> groupByAttributes = new ArrayList<Attribute>();
		switch (getDefaultStyle())
		{
			case BAR_CHART:
			case LINE_CHART:
			case PIE_CHART:
			{
				groupByAttributes.add(getCategory());
				break;
			}
			case TABULAR:
			{
				Map<Attribute, GroupByInfo> groupBy = getGroupBy();
				if (groupBy != null && !groupBy.isEmpty())
				{
					List<Attribute> columns = getColumns();
					for (Attribute attribute : columns)
					{
						if (groupBy.get(attribute) == GroupByInfo.GROUP_BY)
						{
							groupByAttributes.add(attribute);
						}
					}
				}
				else if (getCrosstabCategory() != null)
				{
					// All columns that are positioned to the left of the crosstab category are used for summary rows.
					for (Attribute attribute : getColumns())
					{
						// If the crosstab category is not among the columns, every column is used.
						if (attribute.equals(getCrosstabCategory()))
						{
							break;
						}
						groupByAttributes.add(attribute);
					}
				}
				else
				{
					throw new RMRuntimeException();
				}
				break;
			}
			default:
			{
				throw new RMRuntimeException();
			}
		}
		return groupByAttributes;
	}

	/**
	 * Return the ColumnConfig for the given Attribute.
	 * If none is configured for the Attribute, return a new one built from it.
	 *
	 * @return The QueryColumn for the given Attribute.
	 */
	public QueryColumn getColumnConfig(Attribute attribute)
	{
		String attributeFullName = attribute.getFullName();
		List<QueryColumn> columnConfig = getColumnConfig();
		if (columnConfig != null)
		{
			for (QueryColumn qc : getColumnConfig())
			{
				if (qc.getColumnName().equals(attributeFullName))
				{
					return qc;
				}
			}
		}

		return new QueryColumn(attribute);
	}

	/**
	 * Hook for recording the execution time of this def; does nothing here.
	 *
	 * @param ms
	 * @param refresh
	 * @param insert
	 */
	public void updateExecutionTime(long ms, boolean refresh, boolean insert) throws PersistenceException
	{
	}

	/**
	 * Make a copy of this report definition which may be modified.
	 */
	@Override
	public abstract Object clone();

	@Override
	public String toString()
	{
		// getName never returns null, so untitled reports print the untitled message.
		return getName().getTranslatedText();
	}

	@Override
	public void delete(Group group)
	{
		// Reports in the shared folder are also removed from the report manager so they are no
		// longer found by ref.
		super.delete(group, true);

		if (getFolder() != null)
		{
			if (getFolder() instanceof SharedReportsFolder)
			{
				ReportManager.getInstance().remove(this);
			}
		}
	}

	/**
	 * @return the currency code of the report execution instance which currency values will be converted into
	 */
	public String getForceCurrencyConversionTo()
	{
		return _forceCurrencyConversionTo;
	}

	/**
	 * Set the currency code of the report execution instance which currency values will be converted into
	 */
	public void setForceCurrencyConversionTo(String forceCurrencyConversionTo)
	{
		_forceCurrencyConversionTo = forceCurrencyConversionTo;
	}

	/**
	 * Keep a copy of run-time metadata for reporting purposes.
	 */
	public void updateResultMetadata(AttributeList list)
	{
		if (list.getExecutionMessages() == null)
		{
			_executionMessages = null;
		}
		else
		{
			_executionMessages = new ArrayList<Message>(list.getExecutionMessages());
		}
		if (list.getExchangeRatesUsed() == null)
		{
			_exchangeRatesUsedByCurrencyCode = null;
		}
		else
		{
			_exchangeRatesUsedByCurrencyCode = new HashMap<String, Double>(list.getExchangeRatesUsed());
		}
		_resultsCurrencyCode = list.getResultsCurrencyCode();
	}

	/**
	 * @return all messages produced by the report during execution.
	 */
	public List<Message> getExecutionMessages()
	{
		// A fresh empty list is returned when none were recorded, so additions to it are not kept.
		if (_executionMessages == null)
		{
			return new ArrayList<Message>();
		}
		return _executionMessages;
	}

	/**
	 * @return the currency code that the currency-related values are expressed in.
	 */
	public String getResultsCurrencyCode()
	{
		return _resultsCurrencyCode;
	}

	/**
	 * @return a map containing the exchange rate used to execute this report by currency code.
	 */
	public Map<String, Double> getExchangeRatesUsed()
	{
		return _exchangeRatesUsedByCurrencyCode;
	}

	/**
	 * Describe the currency that is being used to express the currency-related values.
	 */
	public void setResultsCurrencyCode(String resultsCurrencyCode)
	{
		_resultsCurrencyCode = resultsCurrencyCode;
	}

	/**
	 * @return true if the report data can be edited in bulk online.
	 */
	public boolean isBulkUpdateEnabled()
	{
		// Reports without a base object cannot be edited in bulk.
		if (getFrom() == null)
		{
			return false;
		}

		// Only tabular reports can be edited in bulk.
		if (getDefaultStyle() != ReportStyle.TABULAR)
		{
			return false;
		}

		// Grouped or crosstab reports cannot be edited in bulk.
		if ((getGroupBy() != null && !getGroupBy().isEmpty()) || getCrosstabCategory() != null)
		{
			return false;
		}

		// The report must be configured to enable bulk edit.
		String bulkUpdateFormRef = getBulkUpdateForm();
		if (bulkUpdateFormRef == null || bulkUpdateFormRef.trim().length() == 0)
		{
			return false;
		}

		// The form must also actually exist.
		if (FormManager.getFormManager(getFrom()).getEntryByRef(bulkUpdateFormRef) == null)
		{
			return false;
		}

		// Check if the user can bulk edit from this business object.
		return new EditAllRecordsAction(getFrom()).isAllowed();
	}

	/**
	 * Return whether the report should show total in the last row
	 */
	public boolean shouldDisplayTotal()
	{
		return getBoolean(DISPLAY_TOTAL);
	}

	/**
	 * Set whether the report should show total in the last row
	 */
	public void setDisplayTotal(boolean displayTotal)
	{
		setValue(DISPLAY_TOTAL, displayTotal);
	}

	/**
	 * Whether the report's results must be unique.
	 */
	public boolean shouldReturnDistinct()
	{
		return getBoolean(RETURN_DISTINCT);
	}

	/**
	 * Distinct results are used when the report asks for them or when the object's row-level
	 * security requires them; the object must not be null here.
	 */
	public boolean isReturnDistinct()
	{
		if (!shouldReturnDistinct() && !getFrom().getRowLevelSecurity().getDistinct())
		{
			return false;
		}
		return true;
	}

	/**
	 * Specify whether the report's results must be unique.
	 */
	public void setReturnDistinct(boolean returnDistinct)
	{
		setValue(RETURN_DISTINCT, returnDistinct);
	}

	/**
	 * Return whether this report aggregates currency attributes, either
	 * through a SUM, MIN, MAX or AVG grouping or through a currency amount.
	 */
	public boolean aggregatesCurrencies()
	{
		// Check INTRAROW grouping and aggregating.
		Map<Attribute, GroupByInfo> groupByMap = getGroupBy();
		// Only SUM, MIN, MAX and AVG on a currency attribute count as aggregation; other group by
		// kinds on currencies do not.
		if (groupByMap != null)
		{
			for (Attribute attribute : groupByMap.keySet())
			{
				if (attribute.isCurrency())
				{
					GroupByInfo info = groupByMap.get(attribute);
					switch (info)
					{
						case SUM:
						case MIN:
						case MAX:
						case AVG:
						{
							return true;
						}
					}
				}
			}
		}

		// Check INTERROW aggregating.
		if (getCrosstabAmount() != null)
		{
			if (getCrosstabAmount().isCurrency())
			{
				return true;
			}
		}
		if (getAmount() != null)
		{
			if (getAmount().isCurrency())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Set the threshold property.
	 */
	public void setThreshold(int threshold)
	{
		_threshold = threshold;
	}

	/**
	 * Return the given threshold of the report.
	 */
	public int getThreshold()
	{
		return _threshold;
	}

	/**
	 * Check if a report's average execution time and counts should display or update.
	 */
	public boolean showOrUpdateStat()
	{
		// Composite drilldown, custom and dashboard reports never show or update statistics;
		// others do only when they are base reports or have a creator.
		if( getDefaultStyle() == ReportStyle.COMPOSITE_DRILLDOWN || getDefaultStyle() == ReportStyle.CUSTOM || this instanceof DashboardDefinition)
		{
			return false;
		}

		if(isBase() || getCreatedBy() != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Return the average run time of a given report.
	 */
	public Double getAverage()
	{
		Double average = 0.0;

		// The map is shared by all reports and threads; two callers may both run the query before
		// one stores the value, and the later result wins.
		if (_reportAverageMap.get(getRef()) == null)
		{
			int recordsToAverage = ApplicationProperties.getNumberOfRecordsForAverageRunningTime();
			String sql = "";
			// The query text depends on the database dialect; Oracle and DB2 limit rows with
			// rownum, MySQL with limit.
			if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE || DatabaseDialect.getDialect() == DatabaseDialect.DB2 )
			{
				sql = "SELECT AVG(EXECUTION_TIME) FROM (SELECT rownum r, EXECUTION_TIME FROM (SELECT EXECUTION_TIME FROM REPORT_STATS "
						+ "WHERE report_ref =? ORDER BY report_stats_id DESC)) WHERE r <= ?";
			}
			else if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
			{
				sql = "select AVG(EXECUTION_TIME) from (select EXECUTION_TIME from REPORT_STATS WHERE report_ref = ? ORDER BY report_stats_id DESC limit 0, ?) recent_stats";
			}

			ResultSet avgCount = JDBCUtil.executeQuery (sql, getRef(), recordsToAverage);
			if (avgCount.getRowCount() > 0)
			{
				Double average2 = Double.valueOf( avgCount.getRow(0).getDouble(0));
				average  = Double.valueOf(average2 / 1000);
				_reportAverageMap.put(getRef(), average);
			}
			else
			{
				_reportAverageMap.put(getRef(), 0.0);
			}
		}

		return _reportAverageMap.get( getRef() );
	}

	/**
	 * Returns the shared cache itself, so callers can clear or change entries for every report.
	 */
	public Map<String, Double> getReportAverageMap()
	{
		return _reportAverageMap;
	}
}
