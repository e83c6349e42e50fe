package com.jalvolio.ui.report.composite;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.ReportMode;
import com.jalvolio.ui.tab.BaseTab;

import nextapp.echo2.app.Component;

/**
 * A tab which display the report
 */
class ReportTab extends BaseTab
{

   /**
    * The definition for the report
    */
   private ReportDefinition _report;

   /**
    * The filter statement
    */
   private Expression _where;

   /**
    * The number of rows to return
    */
   private int _topResults;

   /**
    * Indicates whether caching should be ignored and a fresh copy of the report
    * should be retrieved
    */
   private boolean _ignoreCacheSettings;

   /**
    * Width and height handed to the report form each time the content is built.
    */
   private Size _size;

   /**
    * Constructor
    * 
    * @param reportDef
    *           The definition for the report
    * @param whereStmnt
    *           The filter statement
    * @param topResults
    *           The number of rows to return
    * @param ignoreCacheSettings
    *           Indicates whether caching should be ignored and a fresh copy of
    *           the report should be retrieved
    * @param size
    *           Width and height of the Report
    */
   ReportTab(ReportDefinition reportDef, Expression whereStmnt, int topResults,
         boolean ignoreCacheSettings, Size size)
   {
      // The label is computed statically because no instance fields exist before the super call.
      super(getLabel(reportDef));

      _report = reportDef;
      _where = whereStmnt;
      _topResults = topResults;
      _ignoreCacheSettings = ignoreCacheSettings;
      _size = size;
   }

   /**
    * Gets the label of the tab
    * 
    * @param reportDef
    *           The report definition for the report
    * @return the label
    */
   private static Message getLabel(ReportDefinition reportDef)
   {
      // Prefers the short name so tab captions stay compact; falls back to the full name when none
      // is set.
      if (reportDef.getShortName() != null) { return reportDef.getShortName(); }

      return reportDef.getName();
   }

   /**
    * @see com.jalvolio.ui.tab.BaseTab#createContent()
    */
   @Override
   protected Component createContent()
   {
      // Built fresh on every call, so each refresh reruns the report with the same filter, row
      // limit and cache setting.
      ExecuteReportForm form = new ExecuteReportForm(_report, ReportMode.DASHLET,
            _report.getDefaultStyle(), _size);

      try
      {
         form.doRunReport(_where, _topResults, _ignoreCacheSettings, null, null);
         return form;
      }
      catch (ReportException exception)
      {
         // A failed run shows the reason as text in place of the report; concatenating with an
         // empty string turns a null reason into "null" rather than throwing.
         return new BaseLabel(exception.getReason() + "");
      }
   }

   /**
    * Refreshes the content of the tab
    */
   void refresh()
   {
      // Replaces the whole content, discarding the previous form and its state.
      setContent(createContent());
   }

}
