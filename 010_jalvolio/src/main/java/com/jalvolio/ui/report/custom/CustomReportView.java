/*
 * Builds a report view whose content is a single component created once, in the constructor, from
 * a report definition. A related-tab definition supplies its own content. Any other definition
 * names an implementation class, which is instantiated by reflection and turned into content
 * according to what kind of object it is. Afterwards the view reports itself as never cached and
 * returns the same instance when refreshed.
 */
package com.jalvolio.ui.report.custom;

import com.jalvolio.app.util.Utility;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.RelatedTabReportDefinition;
import com.jalvolio.report.Report;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.report.ReportView;
import com.jalvolio.util.ClassUtil;

import java.io.InputStream;
import java.util.Date;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

public class CustomReportView extends Column implements ReportView {

   private Message _title;
   private Expression _where;

   public CustomReportView(ReportDefinition report, Expression where, int topResults) throws ReportException {
      super();

      _title = report.getName();
      _where = where;
      try {
         Component content = null;

         if (report instanceof RelatedTabReportDefinition) {
            content = ((RelatedTabReportDefinition)report).createRelatedContent();
         } else {
            // The instanceof chain below is checked in order, so an object that is both a
            // Component and a Report is added directly as content and its report is never
            // executed.
            Object object = ClassUtil.newInstance(report.getImplementation());
            if (object instanceof Component) {
               content = (Component)object;
            } else if (object instanceof Report) {
               content = ((Report)object).execute(where, topResults);
            } else if (object instanceof Utility) {
               content = ((Utility)object).createUtility();
            } else if (object instanceof RelatedTab) {
               RelatedTab tab = (RelatedTab)object;
               tab.setSelected(true);
               content = tab.getContent();
            } else {
               throw new ReportException(MessageReport.UNRECOGNIZED_CUSTOM_REPORT_IMPLEMENTATION.args(new Object[] {object}));
            }
         }
         add(content);
      } catch (Throwable e) {
         // ReportExceptions pass through unchanged, including the one for an unrecognized
         // implementation; any other throwable, reflection failures included, is wrapped so
         // callers deal with a single exception type.
         if (e instanceof ReportException) {
            throw (ReportException) e;
         } else {
            throw new ReportException(e);
         }
      }
   }

   public Message getTitle() {
      return _title;
   }

   public boolean isFetchedFromCache() {
      return false;
   }

   public InputStream serialize() {
      // TODO - Possible to implement?
      throw new UnsupportedOperationException();
   }

   public Date getCachedDate() {
      return null;
   }

   /**
    * Style and size are ignored because the content was built once in the constructor, so
    * refreshing hands back this same view.
    */
   public ReportView refresh(ReportStyle style, Size agentReportSize) {
      return this;
   }

   public Expression getWhere() {
      return _where;
   }
}
