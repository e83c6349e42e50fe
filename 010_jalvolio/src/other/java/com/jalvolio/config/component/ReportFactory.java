/*
 * Builds a ReportDefinition from the configured values held by the ConfigurableFactory base class,
 * and adjusts one read from XML. createInstance uses the default style to choose the source
 * business object definition and the concrete report class. It then copies each stored property
 * onto the report, checking nullable booleans and numbers before they reach primitive setters.
 * newInstanceFromXML lets the base class build the report, then rejects SQL reports when SQL
 * access is off outside headless mode, stamps creation details and rebuilds nested filters through
 * ReportFilterFactory. getBusinessObjectDefinition resolves the definition from the ref and falls
 * back to an SQL report definition.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.CompositeReportDefinition;
import com.jalvolio.report.CustomChartReport;
import com.jalvolio.report.CustomDashboardDefinition;
import com.jalvolio.report.CustomReportDefinition;
import com.jalvolio.report.CustomTabularReportDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.SQLReportBusinessObjectDefinition;
import com.jalvolio.report.SQLReportDefinition;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.Headless;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.xml.Element;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ReportFactory extends ConfigurableFactory
 {
	ReportFactory(String ref)
	 {
		super("report", ref);
	}

	@Override
	public Configurable createInstance(Object parent)
	 {
		ReportDefinition report = null;

		// The default style drives both switches below; a null style would throw
		// NullPointerException at the first switch, because switching on a null enum reference
		// does so.
		ReportStyle style = (ReportStyle) getValue(ReportDefinition.DEFAULT_STYLE);

		BusinessObjectDefinition<? extends Persistent> from = null;
		Message name = (Message) getValue(ReportDefinition.NAME);

		// This first switch only resolves the source definition. Dashboard and SQL reports need
		// none, custom reports tolerate a failed lookup with from left null, and every other style
		// lets a lookup failure propagate.
		switch(style)
		 {
			case DASHBOARD:
			case SQL:
			 {
				break;
			}

			case CUSTOM:
			 {
				try
				 {
					from = AdfConfiguredProperty.extractBusinessObjectDefinition(getRef());
				}
				catch (Throwable t)
				 {
					// custom reports may have no resolvable definition; from stays null
				}

				break;
			}
			default:
			 {
				from = AdfConfiguredProperty.extractBusinessObjectDefinition(getRef());
			}
		}

		// This second switch picks the concrete class. Chart styles pass the style on, so one
		// class serves bar, KPI, line and pie charts, and any unlisted style throws.
		switch(style)
		 {
			case DASHBOARD:
			 {
				report = new CustomDashboardDefinition(name);

				break;
			}
			case SQL:
			 {
				report = new SQLReportDefinition(getRef());
				break;
			}
			case CUSTOM:
			 {
				report = new CustomReportDefinition(from);
				break;
			}
			case BAR_CHART:
			case KPI_CHART:
			case LINE_CHART:
			case PIE_CHART:
			 {
				report = new CustomChartReport(from, style);

				break;
			}
			case TABULAR:
			 {
				report = new CustomTabularReportDefinition(from, false);
				break;
			}
			case COMPOSITE_DRILLDOWN:
			case COMPOSITE:
			 {
				report = new CompositeReportDefinition(from, style);

				break;
			}

			default:
			{
				throw new RMRuntimeException("Unrecognized report style: " + style);
			}
		}

		// Boolean and numeric settings are read as nullable objects, and unboxing a null would
		// throw. They are therefore checked first: when absent, the report keeps its own value, or
		// false for the locals here.
		boolean executeImmediate = false;

		if (getValue(ReportDefinition.EXECUTE_IMMEDIATE) != null)
			executeImmediate = (Boolean) getValue(ReportDefinition.EXECUTE_IMMEDIATE);

		report.setAmount((Attribute) getValue(ReportDefinition.AMOUNT));
		report.setAmountLabel((Message) getValue(ReportDefinition.AMOUNT_LABEL));
		report.setBulkUpdateForm((String) getValue(ReportDefinition.BULK_UPDATE_FORM));

		if (getValue(ReportDefinition.CACHING_ENABLED) != null)
			report.setCachingEnabled((Boolean) getValue(ReportDefinition.CACHING_ENABLED));

		report.setCacheJobId((Integer) getValue(ReportDefinition.CACHE_JOB_ID));

		report.setCategory((Attribute) getValue(ReportDefinition.CATEGORY));
		report.setCategoryLabel((Message) getValue(ReportDefinition.CATEGORY_LABEL));
		report.setColumns((List) getValue(ReportDefinition.COLUMNS));
		// Creator and modifier go through the generic setValue with no cast, unlike the typed
		// setters around them.
		report.setValue(ReportDefinition.CREATED_BY, getValue(ReportDefinition.CREATED_BY));
		report.setCreationDate((Date) getValue(ReportDefinition.CREATION_DATE));

		report.setCrosstabAmount((Attribute) getValue(ReportDefinition.CROSSTAB_AMOUNT));
		report.setCrosstabCategory((Attribute) getValue(ReportDefinition.CROSSTAB_CATEGORY));

		if (getValue(ReportDefinition.CROSSTAB_COUNT) != null)
			report.setCrosstabCount((Boolean) getValue(ReportDefinition.CROSSTAB_COUNT));

		report.setCrosstabOperator((AttributeOperator) getValue(ReportDefinition.CROSSTAB_OPERATOR));
		report.setCumulativeExecutionTime((Integer) getValue(ReportDefinition.CUMULATIVE_EXEC_TIME));
		report.setDashletSizes((String) getValue(ReportDefinition.DASHLET_SIZES));
		report.setDefaultSize((Size) getValue(ReportDefinition.DEFAULT_SIZE));
		report.setDescription((Message) getValue(ReportDefinition.DESCRIPTION));
		report.setExecutionCount((Integer) getValue(ReportDefinition.EXEC_COUNT));
		// Uses the value computed above, so a missing setting gives false.
		report.setExecuteImmediate(executeImmediate);
		report.setFilterOrder((String) getValue(ReportDefinition.FILTER_ORDER));

		report.setFolder((Folder) getValue(ReportDefinition.FOLDER));

		report.setGroupBy((Map) getValue(ReportDefinition.GROUP_BY));

		report.setImplementation((String) getValue(ReportDefinition.IMPLEMENTATION));

		// KPI thresholds and bounds are applied only when configured; an absent one leaves the
		// report's existing value.
		if (getValue(ReportDefinition.KPI_GREEN_THRESHOLD) != null)
			report.setKPIGreenThreshold((Double) getValue(ReportDefinition.KPI_GREEN_THRESHOLD));

		if (getValue(ReportDefinition.KPI_RED_THRESHOLD) != null)
			report.setKPIRedThreshold((Double) getValue(ReportDefinition.KPI_RED_THRESHOLD));

		if (getValue(ReportDefinition.KPI_MIN) != null)
			report.setKPIMin((Double) getValue(ReportDefinition.KPI_MIN));

		if (getValue(ReportDefinition.KPI_MAX) != null)
			report.setKPIMax((Double) getValue(ReportDefinition.KPI_MAX));

		report.setModificationDate((Date) getValue(ReportDefinition.MODIFICATION_DATE));
		report.setValue(ReportDefinition.MODIFIED_BY, getValue(ReportDefinition.MODIFIED_BY));
		// The name was already passed to the dashboard constructor; setting it here gives every
		// style the same name.
		report.setName(name);
		report.setOperator((AttributeOperator) getValue(ReportDefinition.OPERATOR));
		report.setOrderBy((List) getValue(ReportDefinition.ORDER_BY));

		if (getValue(ReportDefinition.PAGE_SIZE) != null)
			report.setPageSize((Integer) getValue(ReportDefinition.PAGE_SIZE));

		report.setValue(ReportDefinition.REPORTS, getValue(ReportDefinition.REPORTS));

		report.setSeries((Attribute) getValue(ReportDefinition.SERIES));
		report.setShortName((Message) getValue(ReportDefinition.SHORT_NAME));

		if (getValue(ReportDefinition.SHOW_ON_REPORTS_TAB) != null)
			report.setShowOnReportsTab((Boolean) getValue(ReportDefinition.SHOW_ON_REPORTS_TAB));

		report.setSQL((String) getValue(ReportDefinition.SQL));
		report.setColumnConfig((List) getValue(ReportDefinition.COLUMN_CONFIG));
		report.setTotalBy((List) getValue(ReportDefinition.TOTAL_BY));
		report.setWhere((Expression) getValue(ReportDefinition.WHERE));

		report.setCustomerId((String) getValue(ReportDefinition.CUSTOMER_ID));
		// Row-level security bypass is false unless explicitly configured.
		boolean byPassRowLevelSecurity = false;

		if (getValue(ReportDefinition.BYPASS_ROW_LEVEL_SECURITY) != null)
			byPassRowLevelSecurity = (Boolean) getValue(ReportDefinition.BYPASS_ROW_LEVEL_SECURITY);

		report.setBypassRowLevelSecurity(byPassRowLevelSecurity);
		
		if (getValue(ReportDefinition.DISPLAY_TOTAL) != null)
			report.setDisplayTotal((Boolean) getValue(ReportDefinition.DISPLAY_TOTAL));
		
		if (getValue(ReportDefinition.RETURN_DISTINCT) != null)
			report.setReturnDistinct((Boolean) getValue(ReportDefinition.RETURN_DISTINCT));

		// The factory's ref is copied onto the report last, so the result carries the ref it was
		// configured under.
		report.setRef(getRef());

		return report;
	}

	/**
	 * Post-processes the report the base class built from XML: an SQL access check, creation
	 * stamping, filter restoration and optional ref regeneration, in that order.
	 */
	@Override
	public Configurable newInstanceFromXML(Object parent, Element root)
	 {
		ReportDefinition report = (ReportDefinition) super.newInstanceFromXML(parent, root);

		// SQL reports are refused only when SQL access is disabled and the running application is
		// not headless; headless runs and every other style pass.
		if (!SystemProperties.SQL_ACCESS_ENABLED && !(Application.getInstance() instanceof Headless) && report != null && report.getDefaultStyle() == ReportStyle.SQL)
		 {
			throw new RMRuntimeException(MessageReport.IMPORT_SQL_REPORT_IS_DISABLED.getTranslatedText());
		}

		// With an application present, the imported report counts as newly created by the current
		// user and account, replacing any creation date, creator and customer id taken from the
		// stored values.
		if (Application.getInstance() != null)
		 {
			report.setCreationDate(new Date());
			report.setCreatedBy(Application.getInstance().getApplicationUser());
			report.setCustomerId(Application.getInstance().getApplicationAccountId());
		}

		//Restore report filters
		if (root.hasChild("filters"))
		 {
			Element filters = root.getChild("filters");

			// Each filter child must carry a ref attribute. A separate ReportFilterFactory per
			// filter parses it with this report as parent, which is the object that factory casts
			// to ReportDefinition, and the result is added to the report.
			for (Element child : filters.getChildren())
			 {
				String ref = child.getAttribute("ref").getValue();

				ReportFilterFactory filterFactory = new ReportFilterFactory(ref);
				ReportFilter filter = (ReportFilter) filterFactory.newInstanceFromXML(report, child);
				report.addFilter(filter);
			}
		}

		// Keeps everything up to the last dot and replaces the tail with the next ref id. For
		// example, with a next id of 42, "a.b.7" becomes "a.b.42", and a ref without a dot becomes
		// "42".
		if (shouldGenerateNewRef())
		 {
			String ref = report.getRef();
			int index = ref.lastIndexOf(".");

			if (index == -1)
			 {
				report.setRef("" + ConfigurableObject.getNextRefId());
			}
			else
			 {
				report.setRef(ref.substring(0, index) + "." + ConfigurableObject.getNextRefId());
			}
		}

		return report;
	}

	/**
	 * Tries the ref attribute first and swallows any lookup failure. Only when that yields nothing
	 * and defaultStyle is exactly "SQL" does it fall back to an SQL report definition, looked up
	 * by ref when one was given or created fresh otherwise. Any other case without a resolvable
	 * ref returns null.
	 */
	@Override
	protected BusinessObjectDefinition getBusinessObjectDefinition(Object parent, Element root)
	 {
		BusinessObjectDefinition bod = null;
		String ref = null;
		if (root.hasAttribute("ref"))
		 {
			ref = root.getAttribute("ref").getValue();
			try
			 {
				bod = AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
			}
			catch (Throwable t)
			 {
				// no definition for this ref; fall back below
			}
		}

		if (bod == null)
		 {
			if (root.hasAttribute("defaultStyle"))
			 {
				com.jalvolio.xml.Attribute defaultStyleAttr = root.getAttribute("defaultStyle");
				if (ObjectUtil.equals(defaultStyleAttr.getValue(), "SQL"))
				 {
					if (ref != null)
					 {
						bod = SQLReportBusinessObjectDefinition.getInstanceForRef(ref);
					}
					else
					 {
						bod = new SQLReportBusinessObjectDefinition();
					}
				}
			}
		}

		return bod;
	}
}
