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

/**
* The <code>ReportManager</code> is responsible for managing reports.
*/
public class ReportManager {

    /**
     * Created eagerly, so a single shared manager exists for the whole class loader.
     */
    private static final ReportManager s_instance = new ReportManager();

    private List<ReportDefinition> _baseReports = new ArrayList<ReportDefinition>();
    private List<ReportDefinition> _customReports;
	private Map<String, ReportDefinition> _reportsByRef = new HashMap<String, ReportDefinition>();
    
    /**
	 * Constructor.
	 */
	private ReportManager() {
	}

    /**
     * Accessor <code>getInstance</code> returns an instance of the ReportManager.
     */
    public static ReportManager getInstance() {
        return s_instance;
    }
    
    /**
	 * Instance method <code>addBaseReport</code> adds a base report to the manager.
	 * @param report ReportDefinition
	 */
	public void addBaseReport(ReportDefinition report) {
		addBaseReport(report, false);
	}
	
    /**
	 * Instance method <code>addBaseReport</code> adds a base report to the manager.
	 * @param report ReportDefinition
	 * @param internalUseOnly boolean
	 */
	public void addBaseReport(ReportDefinition report, boolean internalUseOnly) {
		// First wins
		if (_reportsByRef.containsKey(report.getRef()) == false) {
			// The report passed in is marked in place, so it becomes a base report that does not
			// execute immediately. A later report with the same ref is ignored.
			report.setBase(true);
			// Force execute immediate to false
			report.setExecuteImmediate(false);
			
			// Internal reports can still be found by ref, but they are not listed among the base
			// reports.
			if (!internalUseOnly)
				this._baseReports.add(report);
			
			this._reportsByRef.put(report.getRef(), report);
		}
	}

	/**
	 * Returns all the reports associated to the folder given.
	 * @param folder Folder to check.
	 * @return All the reports associated to this folder.
	 */
	public List<ReportDefinition> getReports(Folder folder) {
		List<ReportDefinition> reports = new ArrayList<ReportDefinition>();

		// Determine if reports are associated to this folder.
		String folderRef = folder.getRef();
		
		String selectedCustomerId = Application.getInstance().getApplicationAccountId();
	   
		// getReports() may load custom reports on first use.
		for (ReportDefinition report : getReports()) {
			if (report instanceof DashboardDefinition) {
				// Bypass dashboard because they are displayed differently.
				continue;
			}

			Folder rptFolder = report.getFolder();
			// Reports with no folder are never returned for any folder.
			if (rptFolder != null) {
			    if (!rptFolder.getRef().equals(folderRef)) {
			        continue;
			    }
                if (report.getCustomerId() != null && selectedCustomerId != null
                        && !ObjectUtil.equals(report.getCustomerId(), selectedCustomerId)) {
				    // If the user is a super user and another customer is 
				    // selected, then skip those report missing a match with 
				    // the current selected customer.
				    continue;
				}
				
				reports.add(report);
			}
		}
		
		// ReportDefinition must be Comparable, because the sort uses its natural order.
		Collections.sort(reports);
		return reports;
	}
	
	/**
	 * Instance method <code>getBaseReports</code> returns the set of base reports
	 * configured by the application
	 */
	public List<ReportDefinition> getBaseReports() {
		// The live internal list is returned, so changes made by the caller affect the manager.
		return this._baseReports;
	}
    
    /**
     * Accessor <code>getReports</code> returns the base reports together with the
     * custom reports, loading the custom reports on first use.
     */
    public synchronized List<ReportDefinition> getReports() {
		List<ReportDefinition> reports = new ArrayList<ReportDefinition>();
		reports.addAll(getBaseReports());
		
        // A null list means the custom reports are not loaded yet. clearCustomReports resets it to
        // null to force a reload.
        if (this._customReports == null) {
            this._customReports = new ArrayList<ReportDefinition>();
            Collection customReports = SystemGroup.getInstance().createInstances(null, null, "report");
            ReportDefinition report = null;
            for (Object o : customReports) {
            	report = (ReportDefinition) o;
            	// Persisted reports must never be flagged base, because base and custom reports
            	// are kept apart.
            	if (report.isBase())
            		throw new RMRuntimeException("Unexpected base report encountered, persisted to SystemGroup");
            	
                this._customReports.add(report);
				// Custom reports overwrite any earlier ref entry in the lookup map.
				this._reportsByRef.put(report.getRef(), report);
            }
        }
        reports.addAll(this._customReports);
        
        return reports;
    }

	/**
	 * Instance method <code>getReportByRef</code> returns the report matching the
	 * reference provided - null if not found
	 * @param ref String - guaranteed to be globally unique
	 */
	public ReportDefinition getReportByRef(String ref) {
		return getReportByRef(ref, true);
	}
	
    /**
	 * Instance method <code>getReportByRef</code> returns the report matching the
	 * reference provided - null if not found
	 * @param ref String - guaranteed to be globally unique
	 * @param includeCustomReports boolean
	 */
	public ReportDefinition getReportByRef(String ref, boolean includeCustomReports) {
        // Passing false skips loading, so custom reports are found only if they are already
        // cached.
        if (this._customReports == null && includeCustomReports) {
            getReports();
        }
        
		return this._reportsByRef.get(ref);
	}

	/**
	 * Instance method <code>getReportByName</code> returns the report matching
	 * the name provided - null if not found
	 * @param name String
	 */
	public ReportDefinition getReportByName(String name) {
		for (ReportDefinition report : getReports()) {
			if (report.getName().equals(name))
				return report;
		}
		
		return null;
	}
	
	/**
	 * Accessor <code>getDashboards</code> returns dashboard definitions for the
	 * selected customer only.
	 */
	public List<DashboardDefinition> getDashboards() {
		List<DashboardDefinition> dashboards = new ArrayList<DashboardDefinition>();
		String selectedCustomerId = Application.getInstance().getApplicationAccountId();
		
		for (ReportDefinition report : getReports()) {
			if (report instanceof DashboardDefinition) {
                if (report.getCustomerId() != null && selectedCustomerId != null
                        && !ObjectUtil.equals(report.getCustomerId(), selectedCustomerId)) {
	                // If the user is a super user and another customer is 
	                // selected, then skip those report missing a match with 
	                // the current selected customer.
				    continue;
	            }
                
				dashboards.add((DashboardDefinition) report);
			}
		}
	    
	    return dashboards;
	}

	/**
	 * Instance method <code>addOrUpdate</code> adds or updates the entry for the report provided.
	 * @param report ReportDefinition
	 */
	public synchronized void addOrUpdate(ReportDefinition report) {
		// Ensure current
		getReports();
		
		ReportDefinition existingReport = getReportByRef(report.getRef());
		if (existingReport != null) {
			// The old entry may be in either list, so it is removed from both before the report is
			// placed by its isBase flag.
			this._baseReports.remove(existingReport);
			this._customReports.remove(existingReport);
		}
		
		if (report.isBase())
			this._baseReports.add(report);
		else
			this._customReports.add(report);
		
		this._reportsByRef.put(report.getRef(), report);
	}

	/**
	 * Instance method <code>remove</code> removes the report provided from the cache. Base reports
	 * are never removed.
	 * @param report ReportDefinition
	 */
	public void remove(ReportDefinition report) {
		// Ensure current
		getReports();
		
		ReportDefinition existingReport = getReportByRef(report.getRef());
		if (existingReport != null) {
			// Only the custom list is changed. A base report stays in _baseReports even after its
			// ref entry is removed.
			this._customReports.remove(existingReport);
			this._reportsByRef.remove(report.getRef());
		}
	}

	/**
	* Instance method <code>clearCustomReports</code> clears the custom reports
	*/
	public synchronized void clearCustomReports() {
		// The ref map keeps the old custom entries until the next load overwrites them.
		this._customReports = null;
	}
	
    /**
     * @param ref String
     * @return Returns the report with the given ref among those visible through the security manager, or null
     */
    public synchronized ReportDefinition getCustomReportByRef(String ref) {
        // This goes to the security manager every time and never uses the cached lists.
        Collection myReports = Application.getInstance().getSecurityManager().createInstances(null, null, "report");
        for (Object o : myReports) {
            ReportDefinition report = (ReportDefinition) o;
            if (report.getRef().equals(ref))
                return report;
        }
        
        return null;
    }
}
