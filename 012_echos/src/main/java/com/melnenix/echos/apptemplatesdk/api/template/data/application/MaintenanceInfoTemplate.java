/*
 * Holds the packaging type and the minimum and maximum prerequisite version strings that domain
 * templates attach as maintenance information. The appliance setter rejects any non-null bound.
 * clone copies these values into a new instance.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.application;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.BaseTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;

public class MaintenanceInfoTemplate extends BaseTemplate {
  private TemplatePackagingType packageType;
  private String prereqMinVersion;
  private String prereqMaxVersion;

  public TemplatePackagingType getPackageType() {
    return packageType;
  }
  public void setPackageType(TemplatePackagingType packageType) {
    this.packageType = packageType;
  }
  public String getPrereqMinVersion() {
    return prereqMinVersion;
  }
  public void setPrereqMinVersion(String prereqMinVersion) {
    this.prereqMinVersion = prereqMinVersion;
  }
  public String getPrereqMaxVersion() {
    return prereqMaxVersion;
  }
  public void setPrereqMaxVersion(String prereqMaxVersion) {
    this.prereqMaxVersion = prereqMaxVersion;
  }

  @Override
  public MaintenanceInfoTemplate clone() {
    // Builds the copy through the constructor rather than super.clone, so only the three fields
    // declared here are copied. The copy shares the same field values, and any state held by
    // BaseTemplate is whatever a new instance starts with.
    MaintenanceInfoTemplate clone = new MaintenanceInfoTemplate();
    clone.setPackageType(this.packageType);
    clone.setPrereqMaxVersion(this.prereqMaxVersion);
    clone.setPrereqMinVersion(this.prereqMinVersion);
    return clone;
  }
}
