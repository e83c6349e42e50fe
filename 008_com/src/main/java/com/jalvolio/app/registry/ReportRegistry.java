/*
 * Registers one dashboard per submodule class with the report manager, under the ref
 * "SubModuleDashboard." followed by the ref of the submodule's business object definition. It
 * looks for a Dashboard.xml beside the submodule class and imports it. If the file is missing or
 * the import fails, it falls back to a DefaultDashboardDefinition. After a successful import, size
 * attributes on the XML's report references become default sizes on the matching reports. A
 * reference map, reachable within the package, supplies a second ref to try when a referenced
 * report is not found; clearReferenceMap drops it.
 */
package com.jalvolio.app.registry;

import com.jalvolio.config.importexport.ImportFactory;
import com.jalvolio.config.importexport.ImportableReport;
import com.jalvolio.log.Logger;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.DefaultDashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportRegistry {

    private static final Logger s_log = Logger.getLogger(ReportRegistry.class.getName());
    private static final ReportRegistry s_instance = new ReportRegistry();

    /**
     * Maps a report ref to another ref, consulted only when updateDefaultSizes cannot find a
     * report under the ref written in the XML.
     */
    private Map<String, String> _referenceMap = new HashMap<String, String>();
    /**
     * Class names of submodules already handled, so a second call for the same class does nothing.
     */
    private List<String> _subModuleDashboardsInitialized = new ArrayList<String>();


    private ReportRegistry() {

    }

    public static ReportRegistry getInstance() {
        return s_instance;
    }

    Map<String, String> getReferenceMap() {
        return _referenceMap;
    }

    /**
     * Synchronized so that the check on the handled list and the later add act as one step when
     * several threads register the same submodule.
     */
    public synchronized void registerDefaultDashboard(SubModule subModule) {

        String className = subModule.getClass().getName();

        if (!_subModuleDashboardsInitialized.contains(className)) {

            // A submodule without a business object definition gets no dashboard, but it is still
            // marked as handled, so it is never retried.
            if (subModule.getBusinessObjectDefinition() != null) {
                String ref = "SubModuleDashboard." + subModule.getBusinessObjectDefinition().getRef();
                int index = className.lastIndexOf(".");
                // For example, class com.acme.ui.FooModule looks for com/acme/ui/Dashboard.xml.
                String path = className.substring(0, index).replace('.', '/') + "/Dashboard.xml";

                XMLDocument doc = null;
                // Any failure, whether reading the path or parsing the XML, leaves doc null, and
                // the default dashboard is used.
                try {
                    String xml = StreamUtil.getString(path);
                    doc = new XMLDocument(xml);
                }
                catch (Throwable e) {
                    //no usable dashboard xml; the default dashboard is used below
                }

                if (doc == null) {
                    ReportManager.getInstance().addBaseReport(new DefaultDashboardDefinition(subModule, ref));
                }
                else {
                    try {
                        // The three flags are cleared before createDashboard. The result's ref is
                        // then overwritten, so the dashboard is always registered under the
                        // computed ref, whatever ref the XML carries.
                        ImportableReport importable = (ImportableReport) ImportFactory.getInstance().createImportable(SystemGroup.getInstance(), doc);
                        importable.setCreateImportFolder(false);
                        importable.setGenerateNewRef(false);
                        importable.setGenerateNewRefForReferences(false);
                        DashboardDefinition dashboardDefn = importable.createDashboard();
                        dashboardDefn.setRef(ref);
                        ReportManager.getInstance().addBaseReport(dashboardDefn);
                        // A failure while applying sizes is only logged: the imported dashboard is
                        // already registered and stays registered.
                        try {
                            updateDefaultSizes(doc);
                        }
                        catch (Throwable e) {
                            s_log.error(e);
                        }
                    }
                    catch (Throwable t) {
                        s_log.error(t);
                        // Reached when the import or the registration throws, so the submodule
                        // still ends up with a dashboard.
                        ReportManager.getInstance().addBaseReport(new DefaultDashboardDefinition(subModule, ref));
                    }
                }
            }
            _subModuleDashboardsInitialized.add(className);
        }
    }


    private void updateDefaultSizes(XMLDocument doc) {

        Element root = doc.getRoot();
        if (root.hasChild("references")) {
            for (Element child : root.getChild("references").getChildren()) {
                // Only report children of the references element that carry a size are used, and
                // the ref attribute is read without checking that it exists.
                if (child.getName().equals("report") && child.hasAttribute("size")) {

                    String rptRef = child.getAttribute("ref").getValue();
                    ReportDefinition referencedRpt = ReportManager.getInstance().getReportByRef(rptRef, false);
                    if (referencedRpt == null) {  //try again via the reference map
                        // When the mapped ref resolves, that ref and not the one in the XML is
                        // written into the configured property below. References that resolve
                        // neither way are skipped without logging.
                        rptRef = _referenceMap.get(rptRef);
                        if (rptRef != null) {
                            referencedRpt = ReportManager.getInstance().getReportByRef(rptRef, false);
                        }
                    }

                    if (referencedRpt != null) {
                        String sizeString = child.getAttribute("size").getValue();

                        //parse the size string through a configured property for the default size attribute
                        AdfConfiguredProperty confProp = AdfConfiguredProperty.DEFINITION.newInstance();
                        confProp.setRef(rptRef);
                        confProp.setComponentType("report");
                        confProp.setName(ReportDefinition.DEFAULT_SIZE.getName());
                        confProp.setValue(sizeString);
                        Size defaultSize = (Size) ReportDefinition.DEFAULT_SIZE.toValue(confProp, null);

                        referencedRpt.setDefaultSize(defaultSize);
                    }
                }
            }
        }
    }

    /**
     * After this, getReferenceMap returns null.
     */
    public void clearReferenceMap() {
        _referenceMap = null;
    }

}
