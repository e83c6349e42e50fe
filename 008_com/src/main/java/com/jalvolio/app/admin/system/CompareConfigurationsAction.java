package com.jalvolio.app.admin.system;

import com.jalvolio.config.importexport.ConfigurationDiffDialog;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfConfigurationVersion;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.xml.XMLDocument;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Shows the differences between the two configuration versions selected in the table, the
 * first selected as the source and the second as the target; neither is changed.
 */
public class CompareConfigurationsAction extends DataAction {
  public CompareConfigurationsAction() {
    super(AdfConfigurationVersion.DEFINITION,
        MessageAdministration.COMPARE,
        MessageAdministration.COMPARES_TWO_CONFIGURATIONS,
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "compare"), true, false);
  }

  @Override
  public void resetState() {
    // Compare needs exactly two selected versions.
    setEnabled(getTable().getSelectionCount() == 2);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // resetState enables the action only when exactly two rows are selected, so both indexes
    // exist. The first selected is the source and the second the target.
    List<?> versions = getSelectedObjects();
    // Each version is exported into its own document, so the dialog compares two copies and
    // neither version is changed.
    XMLDocument source = new XMLDocument(((AdfConfigurationVersion) versions.get(0)).export());
    XMLDocument target = new XMLDocument(((AdfConfigurationVersion) versions.get(1)).export());
    new ConfigurationDiffDialog(source, target, false).setVisible(true);
  }
}
