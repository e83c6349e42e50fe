/*
 * Builds report definitions from configuration. createInstance picks a concrete ReportDefinition
 * subclass from the configured default style and copies each configured value onto it through
 * getValue. newInstanceFromXML takes the report produced by the superclass import and rejects SQL
 * reports when SQL access is off outside headless mode. It then stamps creation data from the
 * running application, adds filters built by ReportFilterFactory from the "filters" child, and may
 * rewrite the ref with a fresh id. getBusinessObjectDefinition resolves the business object from
 * the "ref" attribute, falling back to an SQL report definition when defaultStyle is "SQL".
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

/**
 * Factory for a {@link ReportDefinition}.
 */
public class ReportFactory extends ConfigurableFactory
{
   /**
    * First tries the "ref" attribute as a regular business object definition, and only if that
    * yields nothing checks for an SQL report. If the ref fails to resolve and defaultStyle is
    * "SQL", it uses the SQL definition looked up by ref, or a new empty one when no ref is given.
    * For a bad ref with defaultStyle "TABULAR", or with no defaultStyle, the result is null.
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
           // Any exception is swallowed and leaves bod null, so the SQL fallback below still gets
           // its chance.
           bod = AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
         }
         catch (Throwable e) {}
      }
      if (bod == null && root.hasAttribute("defaultStyle"))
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
      return bod;
   }

   /**
    * Constructor.
    * 
    * @param ref  the type ref
    */
   ReportFactory(String ref) 
   {
      super("report", ref);
   }
   
   /**
    * Uses two switches on the same style: the first resolves the source business object, the
    * second constructs the report from it. The style must be set, because switching on a null enum
    * throws NullPointerException.
    */
   @Override
   public Configurable createInstance(Object parent)
   {
      ReportDefinition report = null;
      ReportStyle style = (ReportStyle)getValue(ReportDefinition.DEFAULT_STYLE);
      BusinessObjectDefinition<? extends Persistent> from = null;
      Message name = (Message)getValue(ReportDefinition.NAME);
      
      switch (style)
      {
         // CUSTOM tolerates an unresolvable ref and then builds its report with a null source.
         // DASHBOARD and SQL need no source. Every other style lets a resolution failure
         // propagate, so for example TABULAR with a bad ref throws here.
         case CUSTOM:
            try
            {
              from = AdfConfiguredProperty.extractBusinessObjectDefinition(getRef());
            }
            catch (Throwable e) {}
            break;
         case DASHBOARD:
            break;
         case SQL:
            break;
         default:
            from = AdfConfiguredProperty.extractBusinessObjectDefinition(getRef());
            break;
      }
      switch (style)
      {
         case BAR_CHART:
         case KPI_CHART:
         case LINE_CHART:
         case PIE_CHART:
            report = new CustomChartReport(from, style);
            break;
         case COMPOSITE:
         case COMPOSITE_DRILLDOWN:
            report = new CompositeReportDefinition(from, style);
            break;
         case CUSTOM:
            report = new CustomReportDefinition(from);
            break;
         case DASHBOARD:
            report = new CustomDashboardDefinition(name);
            break;
         case SQL:
            report = new SQLReportDefinition(getRef());
            break;
         case TABULAR:
            report = new CustomTabularReportDefinition(from, false);
            break;
         // A style not listed above fails here, but only after the first switch has already tried
         // to resolve its business object.
         default:
            throw new RMRuntimeException("Unrecognized report style: " + style);
      }
      // If EXECUTE_IMMEDIATE is absent, the report is explicitly set to false. Other Boolean
      // values, such as CACHING_ENABLED, are only passed on when present, so the report keeps its
      // own default for those.
      boolean executeImmediate = false;
      if (getValue(ReportDefinition.EXECUTE_IMMEDIATE) != null)
      {
         executeImmediate = ((Boolean)getValue(ReportDefinition.EXECUTE_IMMEDIATE)).booleanValue();
      }
      // Values without a null guard are passed straight through, so an absent entry sets null on
      // the report.
      report.setAmount((Attribute)getValue(ReportDefinition.AMOUNT));
      report.setAmountLabel((Message)getValue(ReportDefinition.AMOUNT_LABEL));
      report.setBulkUpdateForm((String)getValue(ReportDefinition.BULK_UPDATE_FORM));
      if (getValue(ReportDefinition.CACHING_ENABLED) != null)
      {
         report.setCachingEnabled((Boolean)getValue(ReportDefinition.CACHING_ENABLED));
      }
      report.setCacheJobId((Integer)getValue(ReportDefinition.CACHE_JOB_ID));
      report.setCategory((Attribute)getValue(ReportDefinition.CATEGORY));
      report.setCategoryLabel((Message)getValue(ReportDefinition.CATEGORY_LABEL));
      report.setColumns(((List)getValue(ReportDefinition.COLUMNS)));
      // CREATED_BY, MODIFIED_BY and REPORTS go through the generic setValue rather than a typed
      // setter, so their values are not cast here.
      report.setValue(ReportDefinition.CREATED_BY, getValue(ReportDefinition.CREATED_BY));
      report.setCreationDate((Date)getValue(ReportDefinition.CREATION_DATE));
      report.setCrosstabAmount((Attribute)getValue(ReportDefinition.CROSSTAB_AMOUNT));
      report.setCrosstabCategory((Attribute)getValue(ReportDefinition.CROSSTAB_CATEGORY));
      if (getValue(ReportDefinition.CROSSTAB_COUNT) != null)
      {
        report.setCrosstabCount((Boolean)getValue(ReportDefinition.CROSSTAB_COUNT));
      }
      report.setCrosstabOperator((AttributeOperator)getValue(ReportDefinition.CROSSTAB_OPERATOR));
      report.setCumulativeExecutionTime((Integer)getValue(ReportDefinition.CUMULATIVE_EXEC_TIME));
      report.setDashletSizes((String)getValue(ReportDefinition.DASHLET_SIZES));
      report.setDefaultSize((Size)getValue(ReportDefinition.DEFAULT_SIZE));
      report.setDescription((Message)getValue(ReportDefinition.DESCRIPTION));
      report.setExecutionCount((Integer)getValue(ReportDefinition.EXEC_COUNT));
      report.setExecuteImmediate(executeImmediate);
      report.setFilterOrder((String)getValue(ReportDefinition.FILTER_ORDER));
      report.setFolder((Folder)getValue(ReportDefinition.FOLDER));
      report.setGroupBy((Map)getValue(ReportDefinition.GROUP_BY));
      report.setImplementation((String)getValue(ReportDefinition.IMPLEMENTATION));
      if (getValue(ReportDefinition.KPI_GREEN_THRESHOLD) != null)
      {
        report.setKPIGreenThreshold((Double)getValue(ReportDefinition.KPI_GREEN_THRESHOLD));
      }
      if (getValue(ReportDefinition.KPI_RED_THRESHOLD) != null)
      {
        report.setKPIRedThreshold((Double)getValue(ReportDefinition.KPI_RED_THRESHOLD));
      }
      if (getValue(ReportDefinition.KPI_MIN) != null)
      {
        report.setKPIMin((Double)getValue(ReportDefinition.KPI_MIN));
      }
      if (getValue(ReportDefinition.KPI_MAX) != null)
      {
        report.setKPIMax((Double)getValue(ReportDefinition.KPI_MAX));
      }
      if (getValue(ReportDefinition.KPI_TYPE) != null)
      {
        report.setKPIType((String)getValue(ReportDefinition.KPI_TYPE));
      }
      report.setModificationDate((Date)getValue(ReportDefinition.MODIFICATION_DATE));
      report.setValue(ReportDefinition.MODIFIED_BY, getValue(ReportDefinition.MODIFIED_BY));
      report.setName(name);
      report.setOperator((AttributeOperator)getValue(ReportDefinition.OPERATOR));
      report.setOrderBy((List)getValue(ReportDefinition.ORDER_BY));
      if (getValue(ReportDefinition.PAGE_SIZE) != null)
      {
        report.setPageSize((Integer)getValue(ReportDefinition.PAGE_SIZE));
      }
      report.setValue(ReportDefinition.REPORTS, getValue(ReportDefinition.REPORTS));
      report.setSeries((Attribute)getValue(ReportDefinition.SERIES));
      report.setShortName((Message)getValue(ReportDefinition.SHORT_NAME));
      if (getValue(ReportDefinition.SHOW_ON_REPORTS_TAB) != null)
      {      
        report.setShowOnReportsTab((Boolean)getValue(ReportDefinition.SHOW_ON_REPORTS_TAB));
      }
      report.setSQL((String)getValue(ReportDefinition.SQL));
      report.setColumnConfig(((List)getValue(ReportDefinition.COLUMN_CONFIG)));
      report.setTotalBy((List)getValue(ReportDefinition.TOTAL_BY));
      report.setWhere((Expression)getValue(ReportDefinition.WHERE));
      report.setCustomerId((String)getValue(ReportDefinition.CUSTOMER_ID));
      // Defaults to false when absent and is always set explicitly, in the same way as
      // executeImmediate.
      boolean byPassRowLevelSecurity = false;
      if (getValue(ReportDefinition.BYPASS_ROW_LEVEL_SECURITY) != null)
      {
         byPassRowLevelSecurity = ((Boolean)getValue(ReportDefinition.BYPASS_ROW_LEVEL_SECURITY))
               .booleanValue();
      }
      report.setBypassRowLevelSecurity(byPassRowLevelSecurity);
      if (getValue(ReportDefinition.DISPLAY_TOTAL) != null)
      {
        report.setDisplayTotal((Boolean)getValue(ReportDefinition.DISPLAY_TOTAL));
      }
      if (getValue(ReportDefinition.RETURN_DISTINCT) != null)
      {
        report.setReturnDistinct((Boolean)getValue(ReportDefinition.RETURN_DISTINCT));
      }
      // The report takes the factory's type ref, which newInstanceFromXML may later replace.
      report.setRef(getRef());
      return report;
   }

   @Override
   public Configurable newInstanceFromXML(Object parent, Element root)
   {
      ReportDefinition report = (ReportDefinition)super.newInstanceFromXML(parent, root);

      //throw exception if someone is attempting to import SQL report and SQL report access is disabled
      //and only if the application is not headless
      if (!SystemProperties.SQL_ACCESS_ENABLED
            && !(Application.getInstance() instanceof Headless)
            && report != null && report.getDefaultStyle() == ReportStyle.SQL)
      {
         // The check sits before any other processing, so a rejected SQL report gets no filters
         // and no new ref.
         throw new RMRuntimeException(MessageReport.IMPORT_SQL_REPORT_IS_DISABLED.getTranslatedText());
      }
      
      // When an application is running, any imported creation date, creator and customer id are
      // overwritten with the current time, user and account.
      if (Application.getInstance() != null)
      {
         report.setCreationDate(new Date());
         report.setCreatedBy(Application.getInstance().getApplicationUser());
         report.setCustomerId(Application.getInstance().getApplicationAccountId());
      }
      if (root.hasChild("filters"))
      {
         Element filters = root.getChild("filters");
         // Each child of "filters" must carry a "ref" attribute, which selects its
         // ReportFilterFactory. The report is passed as the parent of each filter.
         for (Element child : filters.getChildren())
         {
            String ref = child.getAttribute("ref").getValue();
            ReportFilterFactory filterFactory = new ReportFilterFactory(ref);
            ReportFilter filter = (ReportFilter)filterFactory.newInstanceFromXML(report, child);
            report.addFilter(filter);
         }
      }
      // Keeps everything up to the last dot and replaces the final segment. For example, with a
      // next id of 57, "a.b.12" becomes "a.b.57", while a ref with no dot becomes just "57".
      if (shouldGenerateNewRef())
      {
         String ref = report.getRef();
         int index = ref.lastIndexOf(".");
         if (index == -1)
         {
            report.setRef(String.valueOf(ConfigurableObject.getNextRefId()));
         }
         else
         {
            report.setRef(ref.substring(0, index) + "." + ConfigurableObject.getNextRefId());
         }
      }
      return report;
   }
}
