/*
 * Table listing every dashboard known to the ReportManager, configured for one group. The
 * constructor copies the dashboards into a list of Configurable and hands it to ConfigurableTable.
 * Only the ALLOWED property of ReportDefinition is offered for editing. Both revert-prompt getters
 * throw UnsupportedOperationException, so any caller that reaches them fails.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.security.Group;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

class DashboardTable extends ConfigurableTable {

    DashboardTable(ConfigurableTreeNode root, Group group) {
        super(root, group, Message.DASHBOARD, "dashboard", true, false);

        // A fresh list typed as Configurable is built so the DashboardDefinition elements can be
        // passed to setConfigurableObjects.
        ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
        for (DashboardDefinition dashboard : ReportManager.getInstance().getDashboards()) {
            configurableObjects.add(dashboard);
        }
        setConfigurableObjects(configurableObjects);
    }

    @Override
    protected List<ConfigurableProperty> getEditableProperties() {
        ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        properties.add(ReportDefinition.ALLOWED);
        return properties;
    }

    @Override
    protected Message getRevertPrompt() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Message getRevertRecursivelyPrompt() {
        throw new UnsupportedOperationException();
    }

    @Override
    protected ResourcePath getIconPath() {
        return ResourcePath.IMAGE_REPORT;
    }
}
