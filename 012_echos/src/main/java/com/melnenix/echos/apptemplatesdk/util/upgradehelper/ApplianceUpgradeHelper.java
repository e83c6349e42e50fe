/*
 * Rebuilds an appliance against newer application templates and carries over the old appliance's
 * configuration. doUpgrade adds each active old application to the new appliance at the newest
 * template version the new appliance template allows, recreates its modules with host bindings and
 * credentials, and then calls copyApplianceProperties. That method indexes the source's local
 * properties by path keys and passes each matching pair of components to findAndReplaceProperty.
 * findAndReplaceProperty copies values, enabled flags, and screen and group enable settings by
 * name. The new appliance passed in is changed in place and returned.
 */
package com.melnenix.echos.apptemplatesdk.util.upgradehelper;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Appliance;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Application;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Component;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.HostBinding;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.HostCredentials;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Module;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyGroup;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.PropertyScreen;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplateRepository;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplicationConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ModuleConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ModuleTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.SelectListPropertyTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Upgrade helper to upgrade from an old Appliance instance to the
 * latest application template version
 *
 */
public class ApplianceUpgradeHelper
{
    /**
     * Only the static methods are meant to be used, so no instances are created.
     */
    private ApplianceUpgradeHelper() {}

    /**
     * Do upgrade, must pass a valid Appliance instance and the template repository. <br>
     * Each active application is upgraded to the newest allowed application template version.
     * @param oldAppliance
     * @param newAppliance
     * @param templateRepository
     * @param isUpdate
     */
    public static Appliance doUpgrade(
            Appliance oldAppliance, Appliance newAppliance, TemplateRepository templateRepository,
            boolean isUpdate)
    {
        //[0]build map for allowed versions to upgrade to
    	List<ApplicationConfiguration> appConfs = newAppliance.getApplianceTemplate().getConfiguredApplications();
    	// Keyed by application name; if two configurations share a name, the later one replaces
    	// the earlier.
    	Map<String, ApplicationConfiguration> allowedVersionsMap = new HashMap<String,ApplicationConfiguration>();
    	for (ApplicationConfiguration appConf : appConfs) {
			allowedVersionsMap.put(appConf.getApplicationName(), appConf);
		}

    	//[1]try to build Appliance's App level first
        List<Application> existingApps = oldAppliance.getAllActiveApplication();
        // Only active applications are carried into the new appliance.
        for (Application oldApplication : existingApps)
        {
        	//newest template
        	ApplicationTemplate appTemplate =
                templateRepository.getNewestApplicationTemplate(
                        oldApplication.getTemplate().getName(),
                        allowedVersionsMap.get(oldApplication.getName()).getAllowedApplicationTemplateVersions());
        	// The application is looked up by name right after it is added, to work with the
        	// instance the new appliance holds.
        	newAppliance.addApplication(appTemplate, oldApplication.getName());
        	
        	//[2]add Module level later
        	Application newApplication = null;
        	newApplication = newAppliance.findApplicationByName(oldApplication.getName());
            // Removes whatever modules the new application already has, so that the loop below
            // rebuilds them one for one from the old application's modules.
            for (Module emptyModule : newApplication.getModules()) {
            	newApplication.removeModule(emptyModule);
            }

            // Module configurations come from the old appliance template, matched by application
            // name and then by module name.
            ApplicationConfiguration appCon = oldAppliance.getApplianceTemplate().findApplicationConfiguration(oldApplication.getName());
            for (Module module : oldApplication.getModules()) {
            	ModuleConfiguration moduleConfig = appCon.findModuleConfigurationByModuleName(module.getName());
            	// The new module template is matched by the old module's template name within the
            	// newest application template.
            	ModuleTemplate newModuleTemplate = appTemplate.findModuleTemplateByName(module.getModuleTemplate().getName());
            	Module newModule = newApplication.addModule(module.getName(), newModuleTemplate, newAppliance, moduleConfig);
            	newModule.setInstallDir(module.getInstallDir());
            	newModule.setPidPath(module.getPidPath());
            	newModule.setSharedLibPath(module.getSharedLibPath());

            	HostBinding hb = module.getHostBinding();
            	if (hb != null) {
            		// Fills in a missing hostname from the IP address on the binding before the
            		// new module is given it.
            		if(hb.getHostname() == null){ 
            			hb.setHostname(hb.getIpAddress());
            		}
            		newModule.setHostBinding(module.getHostBinding());
            	}else if (isUpdate) {
            		// In update mode, one module without a host binding aborts the whole upgrade;
            		// otherwise that module simply gets no binding.
            		throw new RuntimeException("Cannot update a configuration that contains no host bindings.  Please choose a different saved configuration.");
            	}
            	HostCredentials hc = module.getHostCredentials();
            	if (hc != null) {
            		newModule.setHostCredentials(hc);
            	}

            }
        }

        //[3]setup properties
        copyApplianceProperties(oldAppliance, newAppliance, "INSTALLER_IMPORT");

        //[4]update configured properties and import flag
        newAppliance.updateConfiguredProperties(false);
        // Marks the result as an import and keeps the old appliance's name.
        newAppliance.setFromImport(true);

        newAppliance.setName(oldAppliance.getName());
        
        // clear Install Dir, PidPath and SharedLibPath on all modules
    	for (Module newModule : newAppliance.getAllModules()) {
    		// This runs after everything else, so the install dir, pid path and shared lib path
    		// set from the old modules above are null in the returned appliance.
    		newModule.setInstallDir(null);
    		newModule.setPidPath(null);
    		newModule.setSharedLibPath(null);
		}

        return newAppliance;
    }

    /**
     * Copies appliance, application and module properties from one appliance to another.
     *
     * @param fromAppliance
     * @param toAppliance
     * @param upgradeType
     */
    public static void copyApplianceProperties(Appliance fromAppliance, Appliance toAppliance,
            String upgradeType)
    {
        // Keys are path-like: "appliance" for the appliance, "appliance/web" for an application of
        // template web, and "appliance/web/m1" for its module m1.
        Map<String, List<Property>> fromApplianceAllProperties = new HashMap<String, List<Property>>();
        //[0]Collect Appliance, all apps, and all modules' properties
        copyAllComponentPropertiesToMap(fromAppliance, fromApplianceAllProperties, true);

        //[1]Load the Properties from old Appliance to the new one
        Appliance toApp = toAppliance.getAppliance();
        final String APP = "appliance";
        // Appliance-level properties are copied first, from the source appliance to the target's
        // appliance component.
        findAndReplaceProperty(fromApplianceAllProperties.get(APP), fromAppliance, toApp, upgradeType, false);

        for (Application toApplication : toApp.getApplications()) {
           String appTemplateName = toApplication.getApplicationTemplate().getName();
           Application fromApp = null;
           //if the source has more than one app of the same template type, the last
           //active one is the one the properties are pulled from.
           for (Application importApp : fromAppliance.findApplicationByTemplateName(appTemplateName)) {
               if (importApp.isActive()) {
                   fromApp = importApp;
               }
           }

           // When no active source application uses this template, the target application and its
           // modules keep their properties.
           if (fromApp != null) {

               findAndReplaceProperty(fromApplianceAllProperties.get(APP + "/" + appTemplateName),
                       fromApp, toApplication, upgradeType, false);

               // load the Properties from old Modules to new
               for (Module toModule : toApplication.getModules()) {
                   // find the actual module from the imported app
                   Module fromModule =
                       fromAppliance.findModule(fromApp.getName(), toModule.getName());
                   // A target module with no same-named module in the chosen source application is
                   // left untouched.
                   if (fromModule == null) {
                       continue;
                   }
                   // The properties map is keyed by template name, so when two active source
                   // applications share a template, these lists come from whichever was put into
                   // the map last.
                   findAndReplaceProperty(fromApplianceAllProperties.get(APP + "/" + appTemplateName
                                   + "/" + toModule.getName()), fromModule, toModule,
                               upgradeType, false);
               }
           }
        }
    }

    private static void copyAllComponentPropertiesToMap(Appliance appliance,
            Map<String, List<Property>> map, boolean activeOnly)
    {
        final String APP = "appliance";
        map.put(APP, appliance.getAllLocalProperties());
        // activeOnly selects either only the active applications or all of them;
        // copyApplianceProperties passes true.
        List<Application> apps = activeOnly ? appliance.getAllActiveApplication() : appliance.getApplications();
        for (Application application : apps) {
            String appName = application.getApplicationTemplate().getName();
            map.put(APP + "/" + appName, application.getAllLocalProperties());
            for (Module module : application.getModules()) {
                map.put(APP + "/" + appName + "/" + module.getName(), module.getAllLocalProperties());
            }
        }
    }

    /**
     * Will find and replace all the properties for a given component.
     *
     * @param fromComponentAllProp
     * @param fromComponent
     * @param toComponent
     * @param upgradeType
     * @param findOnly
     * @return boolean value
     */
    public static boolean findAndReplaceProperty(List<Property> fromComponentAllProp,
            Component fromComponent, Component toComponent, String upgradeType, boolean findOnly)
    {
        // Stays true unless some non-Boolean target property has no same-named source property;
        // with an empty or null source list it stays true.
        boolean found = true;
        //copy all the properties from old to new
        if (fromComponentAllProp != null && fromComponentAllProp.size() > 0)
        {

            //get all properties from target component
            List<Property> toAllProps = toComponent.getAllLocalProperties();

            for (Property property : toAllProps)
            {
                Property oldTargetProperty = null;

                // Properties holding Boolean data are skipped entirely: nothing is copied to them
                // and they never count as missing.
                if (property.getData() instanceof Boolean) {
                    continue;
                }

                boolean matchedProp = false;
                for (Property matchProp : fromComponentAllProp) {
                  // Matching is by exact name, and the first source property with that name is
                  // used.
                  if (matchProp.getName().equals(property.getName())) {
                      oldTargetProperty = matchProp;
                      matchedProp = true;
                      break;
                  }
                }
                //no matching property found
                if (!matchedProp){
                    found = false;
                    continue;
                }else{
                    // With findOnly set, property values are left alone, but the screen and group
                    // enable flags below are still copied.
                    if (findOnly)
                    {
                        continue;
                    }
                    // Values are copied unless the type is "import" (in any case); in that case
                    // only environment-aware properties are copied. doUpgrade passes
                    // "INSTALLER_IMPORT", which does not equal "import", so every matched property
                    // is copied.
                    if (!"import".equalsIgnoreCase(upgradeType.toString())
                        || (property.getPropertyTemplate().getEnvironmentAware() != null && property
                            .getPropertyTemplate().getEnvironmentAware()))
                    {
                        //replace value
                        if (property.getPropertyTemplate() instanceof SelectListPropertyTemplate)
                        {
                            // For select lists, the displayed label is copied as well as the
                            // value.
                            property.setValueLabel(oldTargetProperty.getValueLabel());
                        }

                        // Both properties are expressions, so the raw expression text is copied;
                        // if only the target is an expression, the source's value becomes its raw
                        // text; otherwise the plain value is copied.
                        if (property.isExpression() && oldTargetProperty.isExpression()) {
                            property.setRawValue(oldTargetProperty.getRawValue());
                        } else if (property.isExpression() && !oldTargetProperty.isExpression()) {
                            property.setRawValue(oldTargetProperty.getValue());
                        } else {
                            property.setValue(oldTargetProperty.getValue());
                        }

                        //copy properties enable setting
                        property.setEnabled(oldTargetProperty.isEnabled());
                    }
                }
            }
        }

        //build map to set screen enable setting
        Map<String,PropertyScreen> oldApplianceModulePropertyScreenMap = new HashMap<String,PropertyScreen>();
        // Groups from all source screens are collected into one map, so same-named groups in
        // different screens collapse into the last one seen.
        Map<String,PropertyGroup> oldApplianceModulePropertyGroupMap = new HashMap<String,PropertyGroup>();
        for (PropertyScreen screen : fromComponent.getScreens()) {
            oldApplianceModulePropertyScreenMap.put(screen.getName(), screen);
            for (PropertyGroup propertyGroup : screen.getGroups()) {
                oldApplianceModulePropertyGroupMap.put(propertyGroup.getName(), propertyGroup);
            }

        }

        for (PropertyScreen screen : toComponent.getScreens()) {
            PropertyScreen oldScreen = oldApplianceModulePropertyScreenMap.get(screen.getName());
            if (oldScreen != null) {
                // Screens are matched by name, and only groups inside a matched screen get their
                // enable flag copied.
                screen.setEnabled(oldScreen.isEnabled());
                //copy properties group's enable flag
                for (PropertyGroup group : screen.getGroups()) {
                    // A target group takes the flag of the same-named group from any source
                    // screen, not only from the matching screen.
                    PropertyGroup oldPropertyGroup = oldApplianceModulePropertyGroupMap.get(group.getName());
                    if(oldPropertyGroup != null){
                        group.setEnabled(oldPropertyGroup.isEnabled());
                    }
                }
            }
        }
        // The result reflects only property matching; screens and groups that have no counterpart
        // do not affect it.
        return found;
    }
}
