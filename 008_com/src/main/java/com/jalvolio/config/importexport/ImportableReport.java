/*
 * Imports report and dashboard definitions as base reports, first making sure the reports and
 * attributes they reference exist. Four flags, set before use, control three things: whether
 * reports go into a dated "Imported" folder under My Reports, whether new refs are built for the
 * report and for its references, and whether added references are internal use only.
 * createBaseReport and createDashboard are the entry points. Both walk getReferences of the root,
 * and missing referenced reports are built through nested importables configured from the caller's
 * arguments. Built refs join an optional type prefix to the report name.
 */
package com.jalvolio.config.importexport;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.SQLReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.util.Date;

public class ImportableReport extends ImportableConfigurable
{
   private static final Logger s_log =
      Logger.getLogger(ImportableReport.class.getName());


   /**
    * When true, newInstance files every non-dashboard report into the dated import folder.
    */
   private boolean _createImportFolder = true;


   /**
    * When true, createBaseReport replaces the report's ref with one built from its name, and the
    * flag is also passed to the superclass newInstance.
    */
   private boolean _generateNewRef = true;


   /**
    * Given to a dashboard's referenced reports as their own generateNewRef, and decides whether
    * newly added references get a built ref.
    */
   private boolean _generateNewRefForReferences = true;


   /**
    * Passed to addBaseReport for references that a dashboard adds.
    */
   private boolean _internalUseOnly = false;



   ImportableReport(Group group, Element root)
   {
      super(group, root);
   }


   public void setCreateImportFolder(boolean createImportFolder)
   {
      _createImportFolder = createImportFolder;
   }


   public void setGenerateNewRef(boolean generateNewRef)
   {
      _generateNewRef = generateNewRef;
   }


   public void setGenerateNewRefForReferences(boolean generateNewRefForReferences)
   {
      _generateNewRefForReferences = generateNewRefForReferences;
   }


   public void setInternalUseOnly(boolean internalUseOnly)
   {
      _internalUseOnly = internalUseOnly;
   }


   public DashboardDefinition createDashboard()
   {
      // The dashboard is built as a base report first. Its report list is then set to the refs of
      // the referenced reports that were found or added.
      DashboardDefinition dashboardDefn = (DashboardDefinition) createBaseReport();
      String reportRefs = ensureReferencedReportsExist(_createImportFolder, _generateNewRefForReferences, _internalUseOnly);
      dashboardDefn.setReports(reportRefs.toString());
      dashboardDefn.setAllowed();
      return dashboardDefn;
   }


   /**
    * Returns the refs of every report-type reference, comma-separated in reference order, for
    * example "A,B". An existing report with the reference's ref is used as it is. Otherwise the
    * reference is built, and an existing report with the built ref is preferred over it. Only a
    * report found by neither lookup is added as a base report. A build failure is logged and that
    * reference is left out of the list.
    */
   private String ensureReferencedReportsExist(boolean createImportFolder,
         boolean generateNewRefForReferences, boolean internalUseOnly)
   {
      StringBuffer reportRefs = new StringBuffer();

      for (Importable reference : getReferences(getRoot()))
      {
         if (reference instanceof ImportableConfigurable &&
             reference.getType().equals("report"))
         {
            String referencedRef =
               ((ImportableConfigurable) reference).getRef();
            ReportDefinition report =
               ReportManager.getInstance().getReportByRef(referencedRef, false);
            boolean addToBase = false;

            if (report == null)
            {
               try
               {
                  // The flags are pushed onto the nested import before building, because its
                  // newInstance and createRef handling read them.
                  if (reference instanceof ImportableReport)
                  {
                     ((ImportableReport) reference).setCreateImportFolder(createImportFolder);
                     ((ImportableReport) reference).setGenerateNewRef(generateNewRefForReferences);
                  }

                  report = (ReportDefinition) ((ImportableConfigurable) reference).newInstance();
                  // If a report with the generated ref already exists, use it
                  // instead of adding the new one as a base report.
                  String ootbRef = createRef(report);
                  ReportDefinition alreadyAdded = ReportManager.getInstance().getReportByRef(ootbRef, false);
                  if (alreadyAdded != null)
                     report = alreadyAdded;
                  else
                  {
                     if (generateNewRefForReferences)
                        report.setRef(ootbRef);
                     addToBase = true;
                  }
               }
               catch (PersistenceException e)
               {
                  s_log.error(e);
               }
            }

            if (report != null)
            {
               if (reportRefs.length() > 0)
                  reportRefs.append(",");
               reportRefs.append(report.getRef());

               // addToBase is true only for a report just built and found by neither lookup.
               if (addToBase)
                  ReportManager.getInstance().addBaseReport(report, internalUseOnly);
            }
         }
      }

      return reportRefs.toString();
   }


   public ReportDefinition createBaseReport()
   {
      // Referenced attributes are created first so the report can resolve them.
      ensureAttributesExist();

      try
      {
         ReportDefinition report = (ReportDefinition) newInstance(false, _generateNewRef);

         // The report becomes a base report with no customer and no creator.
         report.setBase(true);
         report.setCustomerId(null);
         if (_generateNewRef)
         {
            report.setRef(createRef(report));
         }
         report.setCreatedBy(null);

         // Composite reports: make sure the contained reports exist, adding
         // them as internal-use-only base reports.
         if (report.getDefaultStyle() == ReportStyle.COMPOSITE ||
             report.getDefaultStyle() ==  ReportStyle.COMPOSITE_DRILLDOWN)
         {
            // The returned refs are not kept, because only the adding of the contained reports is
            // needed.
            ensureReferencedReportsExist(false, false, true);
         }

         return report;
      }
      catch (PersistenceException e)
      {
         // Persistence failures are rethrown unchecked.
         throw new RMRuntimeException(e);
      }
   }


   /**
    * Example: a non-SQL report named "Sales, by Q1.5" whose from type has ref "Order" gives
    * "Order.Sales_ by Q1_5", and a dashboard gets the "Dashboard." prefix instead. Dots and commas
    * become underscores because dots separate the prefix and commas separate refs in a dashboard's
    * list. The untranslated name keeps the ref independent of the user's language.
    */
   private static String createRef(ReportDefinition report)
   {
      StringBuffer ref = new StringBuffer();

      if (report instanceof DashboardDefinition)
         ref.append("Dashboard.");
      else if (!(report instanceof SQLReportDefinition) &&
               report.getFrom() != null)
      {
         ref.append(report.getFrom().getRef());
         ref.append(".");
      }

      String name = report.getName().getUnTranslatedText();
      name = StringUtil.replace(name, ".", "_");
      name = StringUtil.replace(name, ",", "_");
      ref.append(name);
      return ref.toString();
   }


   /**
    * Creates each referenced attribute that does not exist yet and marks it base. Any failure
    * stops the import with an unchecked exception.
    */
   private void ensureAttributesExist()
   {
      for (Importable reference : getReferences(getRoot()))
      {
         if (reference instanceof ImportableConfigurable &&
             reference.getType().equals("attribute") &&
             !reference.exists())
         {
            try
            {
               AttributeDefinition attribute =
                  (AttributeDefinition) ((ImportableConfigurable) reference).newInstance();
               attribute.setBase(true);
            }
            catch (PersistenceException e)
            {
               throw new RMRuntimeException(e);
            }
         }
      }
   }


   @Override
   public Object newInstance() throws PersistenceException
   {
      ReportDefinition report = (ReportDefinition) super.newInstance(_generateNewRef);

      // Dashboards never go into the import folder, whatever the flag says.
      if (_createImportFolder && !(report instanceof DashboardDefinition))
      {
         report.setFolder(createImportedFolder());
      }

      return report;
   }


   private static Folder createImportedFolder()
   {
      Folder myReports = Application.getInstance().getMyReportsFolder();
      String dateTime = DateUtil.formatDate(new Date(), true, false, true);
      // Everything after the last colon of the formatted time is dropped. Imports whose time text
      // matches up to that point therefore share one folder, which is found by name among the
      // children or added.
      int index = dateTime.lastIndexOf(":");
      dateTime = dateTime.substring(0, index);
      Message folderName = MessageReport.IMPORTED.append(new StringBuilder(" ").append(dateTime).toString());
      Folder folder = null;

      for (Folder child : myReports.getChildren())
      {
         if (child.getName().equals(folderName))
         {
            folder = child;
            break;
         }
      }

      if (folder == null)
         folder = myReports.addFolder(folderName, false);

      return folder;
   }
}
