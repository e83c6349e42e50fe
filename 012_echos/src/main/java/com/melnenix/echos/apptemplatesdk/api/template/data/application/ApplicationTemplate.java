package com.melnenix.echos.apptemplatesdk.api.template.data.application;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.DomainTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;
import com.melnenix.echos.common.utils.Version;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Application template data: property screens, module templates and the lowest Echos version it
 * needs.
 */
public class ApplicationTemplate extends DomainTemplate {
  private String templateVersion;
  private String templateFormatVersion;
  private List<PropertyScreenTemplate> propertyScreens = new ArrayList<PropertyScreenTemplate>();
  private List<ModuleTemplate> moduleTemplates = new ArrayList<ModuleTemplate>();
  private Version minEchosVersion = null;

  public ApplicationTemplate() {
    super();
    // The default version is parsed inside a try, so a parse failure leaves minEchosVersion null
    // instead of failing construction.
    try {
      minEchosVersion = new Version("0.0.0.0.0");
    }
    catch (Exception e) {
      // TODO: Log exception
    }
  }

  @Override
  public TemplateKey getTemplateKey() {
    // FULL is the package type only when there is no maintenance info. A present template with a
    // null type yields a key with null.
    TemplatePackagingType packageType = TemplatePackagingType.FULL;
    if (getMaintenanceInfoTemplates() != null)
      packageType = getMaintenanceInfoTemplates().getPackageType();
    return new TemplateKey(name, templateVersion, TemplatePackageType.Application, packageType);
  }

  public String getTemplateVersion() {
    return templateVersion;
  }


  public void setTemplateVersion(String templateVersion) {
    this.templateVersion = templateVersion;
  }


  public String getTemplateFormatVersion() {
    return templateFormatVersion;
  }


  public void setTemplateFormatVersion(String templateFormatVersion) {
    this.templateFormatVersion = templateFormatVersion;
  }


  public List<PropertyScreenTemplate> getPropertyScreens() {
    return propertyScreens;
  }


  public void setPropertyScreens(List<PropertyScreenTemplate> propertyScreens) {
    this.propertyScreens = propertyScreens;
  }


  public List<ModuleTemplate> getModuleTemplates() {
    return moduleTemplates;
  }


  public void setModuleTemplates(List<ModuleTemplate> moduleTemplates) {
    this.moduleTemplates = moduleTemplates;
  }
  @Override
  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }

  /**
   * Search on module template list for a module template with a name attribute that matches the one specified
   *
   * @param name Name of the module template to search for
   * @return An instance of module template (null if no match found)
   */
  public ModuleTemplate findModuleTemplateByName(String name) {
    ModuleTemplate match = null;
    // A null name returns null instead of failing on equals below.
    if (name == null) {
      return match;
    }
    for (ModuleTemplate t : moduleTemplates) {
      // Calling equals on the argument tolerates module templates with a null name. The first
      // match in list order wins.
      if (name.equals(t.getName())) {
        match = t;
        break;
      }
    }
    return match;
  }

  /**
   * Search the application's property screens to find a property with matching name attribute
   *
   * @param name Name of the property template to search for
   * @return An instance of PropertyTemplate (null if no match is found)
   */
  public PropertyTemplate findApplicationPropertyTemplateByName(String name) {
    PropertyTemplate match = null;
    if (name == null) {
      return match;
    }
    for (PropertyScreenTemplate s : getPropertyScreens()) {
      // Stops at the first screen that finds the name, because a later miss would otherwise
      // overwrite the found template with null.
      match = s.findPropertyTemplateByName(name);
      if (match != null) {
        break;
      }
    }
    return match;
  }


  public Version getMinEchosVersion() {
    return minEchosVersion;
  }


  /**
   * Parses the string each call. Errors from Version reach the caller here.
   */
  public void setMinEchosVersion(String minEchosVersion) {
    this.minEchosVersion = new Version(minEchosVersion);
  }
}
