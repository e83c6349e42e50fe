/*
 * Writes the names of all installed suite applications into org_applications on every
 * organization_detail row whose hierarchy entry is an internal_org with no parent. doUpgrade joins
 * the names with commas and runs a single update at once through an SQLTask, rethrowing any
 * TaskException as an UpgradeException.
 */
package com.jalvolio.version.handler1001;

import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.TaskException;
import com.jalvolio.exception.UpgradeException;
import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.SQLTask;
import com.jalvolio.version.Version;

import java.util.List;

/**
 * <p>
 * Upgrade handler for version 10.0.1.0.5
 * </p>
 * <p>
 * Enables the top level organizations for all installed applications
 * </p>
 * 
 * 
 */
public class UpgradeFrom100105to100106 extends MultiTaskUpgradeHandler {

	public UpgradeFrom100105to100106() {
		super(new Version(10, 0, 1, 0, 5), new Version(10, 0, 1, 0, 6));
	}

	@Override
	public void doUpgrade() throws UpgradeException {
		StringBuilder buf = new StringBuilder();
		List<SuiteApplicationDefinition> installedApps = SuiteApplicationsProperty.getInstance()
				.getInstalledApps();
		for (SuiteApplicationDefinition appDef : installedApps) {
			buf.append(appDef.getName()).append(",");
		}
		String apps = buf.toString();
		// The loop always leaves a trailing comma, which the next line cuts, so "A,B," becomes
		// "A,B"; with no installed apps the string is empty and no update runs.
		if (apps != null && apps.trim().length() > 0) {
			apps = apps.substring(0, apps.length() - 1);
			String sql = new StringBuilder().append(
					"update organization_detail set org_applications = '").append(apps).append(
					"' ").append("where organization_detail_id in ").append(
					"(select organization_detail_id from hierarchy where hierarchy_type = 'internal_org' and parent_hierarchy_id is null)")
					.toString();
			try {
				new SQLTask(sql, "Enable the top level organizations for all installed applications")
						.doTask();
			} catch (TaskException e) {
				throw new UpgradeException(e);
			}

		}
	}

}
