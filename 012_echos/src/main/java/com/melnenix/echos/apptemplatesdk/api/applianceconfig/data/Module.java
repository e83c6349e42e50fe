package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.annotation.AnnotationType;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.annotation.HeapSizeParser;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.HostConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ModuleConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ModuleTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * Module
 * 
 *  This instantiation node contains module specific bindings. A {@link ModuleTemplate} 
 *  is the template of this node. A {@link Module} defines a runnable module, that can 
 *  be installed on a running operating system, e.g. a process.
 */
public class Module extends Component {
    
    // Name of the ModuleTemplate.
    private String templateName;
    
    private String shortName;
    
    private String installDir;
    private String pidPath;
    private String sharedLibPath;
    private String permanentLibPath;
    
    private HostBinding hostBinding;
    private HostCredentials credentials;
    
    public String getTemplateName() {
        return templateName;
    }
    
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
    
    public ModuleTemplate getModuleTemplate() {
        return (ModuleTemplate)template;
    }
    
    public Integer getDiskSpaceMB() {
        return getModuleTemplate().getDiskSpaceMB();
    }
    
    /**
     * Records the template's name alongside the template so the two stay in step; a null template
     * clears the name as well.
     */
    private void setModuleTemplate(ModuleTemplate moduleTemplate) {
        setTemplate(moduleTemplate);
        this.templateName = moduleTemplate!=null ? moduleTemplate.getName() : null;        
    }
    
    /**
     * This method is called during the load operation.
     * 
     * @param moduleTemplate
     */
    void assignTemplatesAfterLoad(ModuleTemplate moduleTemplate) {
        // Assumes a non-null template, since its property screens are read straight afterwards.
        setModuleTemplate(moduleTemplate);
        assignScreenTemplatesAfterLoad(moduleTemplate.getPropertyScreens());
    }
    
    /**
     * Every new module starts enabled, takes its label from the template and gets one screen per
     * template screen, in template order. The same generator supplies ids for the module and all
     * its descendants.
     */
    public static Module newInstance(ModuleTemplate moduleTemplate, String name, String shortName, IdGenerator idGenerator,
    		Map<String, String> inheritedValues) {
        
        Module module = new Module();
        module.setName(name);
        module.setShortName(shortName);
        
        module.setEnabled(true);
       
        module.setLabel(moduleTemplate.getLabel());
        module.setModuleTemplate(moduleTemplate);

        module.setId(idGenerator.generateNodeId());
        
        List<PropertyScreen> screens = new ArrayList<PropertyScreen>();
        for (PropertyScreenTemplate screenTemplate : moduleTemplate.getPropertyScreens()) {
            // The inherited values map is passed down unchanged so every property in the tree can
            // take a value set at a higher level.
            PropertyScreen screen = PropertyScreen.newInstance(screenTemplate, idGenerator, inheritedValues);
            screens.add(screen);
        }
        module.setScreens(screens);
        
        return module;
    }

    public HostBinding getHostBinding() {
        return hostBinding;
    }

    public void setHostBinding(HostBinding hostBinding) {
        this.hostBinding = hostBinding;
    }
    
    @Override
    public void checkParentNodeType(Node node) {
        // Modules may hang only under an Application; any other parent is rejected before it is
        // attached.
        if (!(node instanceof Application)) {
            throw new IllegalArgumentException(
                "Only "+Application.class.getSimpleName()+" allowed as parent node.");
        }
    }

    public String getInstallDir() {
        return installDir;
    }

    public void setInstallDir(String installDir) {
        this.installDir = installDir;
    }

	public String getPidPath() {
		return pidPath;
	}

	public void setPidPath(String pidPath) {
		this.pidPath = pidPath;
	}

	public String getSharedLibPath() {
		return sharedLibPath;
	}

	public void setSharedLibPath(String sharedLibPath) {
		this.sharedLibPath = sharedLibPath;
	}

    public String getPermanentLibPath() {
        return permanentLibPath;
    }

    public void setPermanentLibPath(String path) {
        this.permanentLibPath = path;
    }

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	/**
     * Obtains the parent application.
     * 
     * @return the parent, or null if this module doesn't have a parent.
     */
    @Override
    public Application getApplication() {        
        // The cast is safe because checkParentNodeType admits only Application parents; a module
        // with no parent yields null.
        return (Application)getParent();
    }
    
    /**
     * Finds the assigned host for this module, from the host assignments list in the
     * parent appliance.
     * 
     * @return the HostAssignment; a RuntimeException is thrown if not found.
     */
    public HostAssignment findHostAssignmentForModule() {
        HostAssignment ha = null;

        Appliance appliance = getAppliance();
        // Throws if this module has no host configuration, so a null configuration never reaches
        // the loop below.
        HostConfiguration hc = findHostConfigurationForModule();

        // The first assignment that holds the configuration wins; any later matches are ignored.
        for (HostAssignment tmp : appliance.getHostAssignments()) {
            if (tmp.hasHostConfiguration(hc)) {
                ha = tmp;
                break;
            }
        }
    
        if (ha==null) {
            throw new RuntimeException("Failed to find Host <-> Module link in appliance configuration.");
        }
        
        return ha;
    }

    /**
     * Finds the {@link HostConfiguration} for this module.
     * The link is specified via the associated {@link ModuleConfiguration} object in the ApplianceTemplate.
     * 
     * @return the HostConfiguration; a RuntimeException is thrown if not found.
     */
    public HostConfiguration findHostConfigurationForModule() {
        Appliance appliance = getAppliance();
        ApplianceTemplate applianceTemplate = appliance.getApplianceTemplate();
        
        String moduleName = getName();
        // Looks up by module name, so renaming a module breaks the link to its
        // ModuleConfiguration.
        ModuleConfiguration mc = applianceTemplate.findModuleConfiguration(moduleName);

        // A missing ModuleConfiguration is not checked here, so an unknown module name fails
        // before the explicit host check below.
        String hcName = mc.getTargetHostConfigurationName();
        HostConfiguration hc = applianceTemplate.findHostConfigurationByName(hcName);
        if (hc == null) {
            throw new RuntimeException("Failed to find Host Configuration for Module in appliance configuration. moduleName="+moduleName);
        }
        
        return hc;
    }
    
    /**
     * 
     * @return null if hostBinding is null
     */
    public String getHostIpAddress() {
        String ipAddress = null;
        if (hostBinding!=null) ipAddress = hostBinding.getIpAddress();
        return ipAddress;
    }
    
    public String getPort() {
    	String port = null;
        if (hostBinding!=null) port = hostBinding.getPort();
        return port;
    }
    
    /**
     * Creates the hostBinding if required.
     * 
     * @param ipAddress
     * @param hostname
     */
    public void setHostIpAddress(String ipAddress,String hostname) {
        // Creates the binding on first use and keeps any port already set on an existing binding.
        if (hostBinding==null) {
            hostBinding = new HostBinding();
        }
        hostBinding.setIpAddress(ipAddress);
        hostBinding.setHostname(hostname);
    }

    public void setHostCredentials(HostCredentials credentials) {
        this.credentials = credentials;
    }
    
    public HostCredentials getHostCredentials() {
        return credentials;
    }
    
    /**
     * Finds all file system path properties defined for this module.
     * 
     * @return the distinct, non-empty path values
     */
    public List<String> findConfiguredFileSystemPaths() {
        List<String> all = new ArrayList<String>();
        Property p;
        // Only enabled properties count; disabled path properties are skipped.
        for (Iterator<Property> i=getEnabledProperties().iterator(); i.hasNext(); ) {
            p = i.next();

            // Add the FILE_SYSTEM_PATH properties to the list.
            if (p.hasAnnotation(AnnotationType.FILE_SYSTEM_PATH)) {
                // Blank values and repeats are dropped, and first-seen order is kept, so ["/a",
                // "", "/a", "/b"] becomes ["/a", "/b"].
                addItemIfHasTextAndNew(all, p.getValue());
            }
        }
        
        return all;
    }
    
    private void addItemIfHasTextAndNew(List<String> list, String item) {
        // A linear contains check, which is adequate for the handful of paths a module has.
        if (StringUtils.hasText(item) && !list.contains(item)) {
            list.add(item);
        }
    }
    
    /**
     * Searches the configured properties and attempts to find the configured heap size.
     * 
     * @return the heap size, or null if could not find anything. 
     */
    public Integer findConfiguredHeapSize() {
        Property heapSizeProperty = null;
        Property p;
        for (Iterator<Property> i=getEnabledProperties().iterator(); i.hasNext(); ) {
            p = i.next();

            // Only one JAVA_HEAP_SIZE property is allowed per module.
            if (p.hasAnnotation(AnnotationType.JAVA_HEAP_SIZE)) {
                // A second annotated property is an error rather than a silent choice, so the heap
                // size is never ambiguous.
                if (heapSizeProperty != null) {
                    throw new RuntimeException("Module " + this.name + " has more than one property annotated as " + AnnotationType.JAVA_HEAP_SIZE +". Only one is allowed." + " First property name: " + heapSizeProperty.getName() + ", Second property name: " + p.getName()  );
                } else {
                	heapSizeProperty = p;
                }
            }
        }
        
        Integer heapSize = null;
        // No annotated property means null; the property's value, empty or otherwise, is handled
        // by the parser.
        if (heapSizeProperty != null) {
	        HeapSizeParser heapSizeParser = new HeapSizeParser();
	        heapSize = heapSizeParser.parseText(heapSizeProperty.getValue());
        }
        
        return heapSize;
    }

}
