/*
 * Builds a dashboard for one submodule, with one attribute report for each attribute of the
 * submodule's business object that is mapped, single-valued and uses a select control. The
 * attribute named currency is skipped. Each report gets a ref made of the dashboard ref, a dot and
 * the attribute name. Each report is also registered with ReportManager as a base report.
 */
package com.jalvolio.report;

import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.module.SubModule;

import java.util.ArrayList;
import java.util.List;

public class DefaultDashboardDefinition extends DashboardDefinition {
    public DefaultDashboardDefinition(SubModule subModule, String ref) {
        super(MessageReport.SUB_MODULE_DASHBOARD.args(subModule.getBusinessObjectDefinition().getName()), MessageReport.SUB_MODULE_DASHBOARD.args(subModule.getBusinessObjectDefinition().getName()));
        setRef(ref);
        BusinessObjectDefinition<? extends Persistent> bod = subModule.getBusinessObjectDefinition();
        List<ReportDefinition> reports = new ArrayList();
        for (Attribute attribute : bod.getAttributes()) {
            if (attribute.isMapped() && !attribute.isCollection() && attribute.getDefaultControlType() == ControlType.SELECT && !attribute.getName().equals("currency")) {
                Size size = Size.NARROW;
                // Every fourth report, starting with the first, is wide: positions 0, 4 and 8 get
                // WIDE, and positions 1 to 3 get NARROW.
                if ((reports.size() % 4) == 0) {
                    size = Size.WIDE;
                }
                DefaultAttributeReport report = new DefaultAttributeReport(attribute, size, null);
                report.setRef(ref + "." + attribute.getName());
                report.setAllowed();
                reports.add(report);
                // If the ref is already known, registration is skipped, but the report still joins
                // this dashboard's list.
                ReportManager.getInstance().addBaseReport(report);
            }
        }
        setReports(reports);
        setAllowed();
    }
}
