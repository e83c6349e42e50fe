/*
 * Holds the process-wide registry of report and dashboard definitions. Base reports are registered
 * in code; custom reports are loaded from SystemGroup storage the first time they are needed. A
 * ref map indexes both lists. getReports triggers the lazy load, so lookups and edits call it
 * first to make sure the custom list exists. Listing methods filter by the current application
 * account: a report is kept when it has no customer, when no account is selected, or when the two
 * match. clearCustomReports drops the cache, so the next getReports reloads from storage.
 */
package com.jalvolio.report;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportManager {
    private static final ReportManager s_instance = new ReportManager();
    /**
     * Base reports that getBaseReports returns and getReports lists. Internal-only base reports
     * are kept out of this list but still go into the ref map.
     */
    private List<ReportDefinition> _baseReports = new ArrayList<ReportDefinition>();
    /**
     * Null until getReports first loads it, and null again after clearCustomReports.
     */
    private List<ReportDefinition> _customReports;
    /**
     * Lookup by ref over base, internal and custom reports. Custom entries stay here after
     * clearCustomReports until a reload overwrites those with the same ref.
     */
    private Map<String, ReportDefinition> _reportsByRef = new HashMap<String, ReportDefinition>();

    private ReportManager() {
    }
    public static ReportManager getInstance() {
        return s_instance;
    }

    public void addBaseReport(ReportDefinition report) {
        addBaseReport(report, false);
    }
    public void addBaseReport(ReportDefinition report, boolean internalUseOnly) {
        // The first report registered under a ref wins. Later ones with the same ref are ignored
        // entirely, and their flags are not set.
        if (!_reportsByRef.containsKey(report.getRef())) {
            report.setBase(true);
            report.setExecuteImmediate(false);
            if (!internalUseOnly) {
                _baseReports.add(report);
            }
            _reportsByRef.put(report.getRef(), report);
        }
    }
    public List<ReportDefinition> getReports(Folder folder) {
        List<ReportDefinition> reports = new ArrayList<ReportDefinition>();
        String folderRef = folder.getRef();
        String selectedCustomerId = Application.getInstance().getApplicationAccountId();
        for (ReportDefinition report : getReports()) {
            // Dashboards are excluded here and listed only by getDashboards. Reports with no
            // folder never match.
            if (!(report instanceof DashboardDefinition)) {
                Folder rptFolder = report.getFolder();
                if (rptFolder != null && rptFolder.getRef().equals(folderRef)) {
                    if (report.getCustomerId() == null || selectedCustomerId == null || ObjectUtil.equals(report.getCustomerId(), selectedCustomerId)) {
                        reports.add(report);
                    }
                }
            }
        }
        // Sorts by ReportDefinition's natural ordering.
        Collections.sort(reports);
        return reports;
    }

    public List<ReportDefinition> getBaseReports() {
        // Returns the manager's own list rather than a copy.
        return _baseReports;
    }

    /**
     * Gets all the reports available (including those settable through a persistence mechanism)
     */
    public synchronized List<ReportDefinition> getReports() {
        List<ReportDefinition> reports = new ArrayList<ReportDefinition>();
        reports.addAll(getBaseReports());
        if (_customReports == null) {
            _customReports = new ArrayList<ReportDefinition>();

            // Loads the stored instances of type report. Each one must be non-base; a stored base
            // report makes the load throw.
            Collection customReports = SystemGroup.getInstance().createInstances(null, null, "report");
            for (Object o : customReports) {
                ReportDefinition report = (ReportDefinition) o;
                if (report.isBase() == true) {
                    throw new RMRuntimeException("Unexpected base report encountered, persisted to SystemGroup");
                }
                _customReports.add(report);
                _reportsByRef.put(report.getRef(), report);
            }
        }
        // Custom reports come after base ones, in a list that is new on each call.
        reports.addAll(_customReports);
        return reports;
    }

    public ReportDefinition getReportByRef(String ref) {
        return getReportByRef(ref, true);
    }
    
    /**
     * Gets the report identified by the given ref.
     * Custom reports are loaded first when includeCustomReports is true and they are not loaded yet.
     */
    public ReportDefinition getReportByRef(String ref, boolean includeCustomReports) {
        // With includeCustomReports false, the lookup sees only what is already in the map and
        // never loads from storage.
        if ((_customReports == null) && (includeCustomReports == true)) {
            getReports();
        }
        return _reportsByRef.get(ref);
    }
    public ReportDefinition getReportByName(String name) {
        // Loads custom reports if needed and returns the first report whose name matches exactly;
        // base reports are checked first.
        for (ReportDefinition report : getReports()) {
            if (report.getName().equals(name)) {
                return report;
            }
        }
        return null;
    }

    public List<DashboardDefinition> getDashboards() {
        List<DashboardDefinition> dashboards = new ArrayList<DashboardDefinition>();
        String selectedCustomerId = Application.getInstance().getApplicationAccountId();
        for (ReportDefinition report : getReports()) {
            if (report instanceof DashboardDefinition) {
                if (report.getCustomerId() == null || selectedCustomerId==null || ObjectUtil.equals(report.getCustomerId(), selectedCustomerId)) {
                    dashboards.add((DashboardDefinition) report);
                }
            }
        }
        return dashboards;
    }

    public synchronized void addOrUpdate(ReportDefinition report) {
        getReports(); //ensure _customReports is the current version
        // Matching by ref lets an edited copy replace the stored instance. The old instance is
        // removed from both lists because it may sit in either one. The new instance then goes to
        // the list that its own isBase flag selects.
        ReportDefinition existingReport = getReportByRef(report.getRef());
        if (existingReport != null) {
            _baseReports.remove(existingReport);
            _customReports.remove(existingReport);
        }
        if (report.isBase()) {
            _baseReports.add(report);
        } else {
            _customReports.add(report);
        }
        _reportsByRef.put(report.getRef(), report);
    }
    public void remove(ReportDefinition report) {
        getReports(); //ensure _customReports is the current version
        ReportDefinition existingReport = getReportByRef(report.getRef());
        if (existingReport != null) {
            // Only the custom list is edited, but the ref entry is dropped whenever a report with
            // that ref is known.
            _customReports.remove(existingReport);
            _reportsByRef.remove(report.getRef());
        }
    }

    public synchronized void clearCustomReports() {
        _customReports = null;
    }

    /**
     * Gets the reportDefinition visible to the application's security manager
     * @param ref The report ref
     * @return ReportDefinition pertaining to the ref, or null if none matches
     */
    public synchronized ReportDefinition getCustomReportByRef(String ref) {
        // Unlike getReportByRef, this asks the application's security manager for instances on
        // every call and ignores the cache. It returns the first one whose ref is equal.
        Collection myReports = Application.getInstance().getSecurityManager().createInstances(null, null, "report");
        for( Object o : myReports) {
           ReportDefinition report = (ReportDefinition) o;
           if (report.getRef().equals(ref) ) {
                return report;
            }
        }
        return null;
    }
}
