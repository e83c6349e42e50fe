package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import com.melnenix.echos.apptemplatesdk.api.exception.AppTemplateSDKException;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ModuleConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ModuleTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Application
 * 
 *  This instantiation node groups the {@link Module} nodes of one application in an
 *  {@link Appliance}. An {@link ApplicationTemplate} is the template of this node.
 */
public class Application extends Component {

    private String shortName;
    private TemplateKey templateKey;
    /**
     * New applications start active; the appliance's list of active applications filters on this.
     */
    private boolean active = true;

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public TemplateKey getTemplateKey() {
        return templateKey;
    }

    public void setTemplateKey(TemplateKey templateKey) {
        this.templateKey = templateKey;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public ApplicationTemplate getApplicationTemplate() {
        return (ApplicationTemplate) getTemplate();
    }

    /**
     * Assigns the templates after the application was read from XML: screens without a template
     * are dropped, and every module must find its module template.
     */
    public void assignTemplatesAfterLoad(ApplicationTemplate applicationTemplate) {
        setTemplate(applicationTemplate);
        // Screens are assigned before modules; a missing module template throws part way, leaving
        // earlier modules already assigned.
        assignScreenTemplatesAfterLoad(applicationTemplate.getPropertyScreens());
        for (Module m : getModules()) {
            ModuleTemplate mt = applicationTemplate.findModuleTemplateByName(m.getTemplateName());
            if (mt == null) {
                throw new AppTemplateSDKException("Module template [" + m.getTemplateName() + "] of module ["
                        + m.getName() + "] not found in application template [" + applicationTemplate.getName() + "]");
            }
            m.assignTemplatesAfterLoad(mt);
        }
    }

    /**
     * A new, active application with one screen per template screen and no modules.
     */
    public static Application newInstance(ApplicationTemplate applicationTemplate, String name, String shortName,
            IdGenerator idGenerator, Map<String, String> inheritedValues) {
        Application application = new Application();
        application.setName(name);
        application.setShortName(shortName);
        application.setLabel(applicationTemplate.getLabel());
        // New applications are enabled as well as active.
        application.setEnabled(true);
        application.setTemplate(applicationTemplate);
        application.setTemplateKey(applicationTemplate.getTemplateKey());
        // The application takes its id before its screens are created from the same generator.
        application.setId(idGenerator.generateNodeId());
        List<PropertyScreen> screens = new ArrayList<PropertyScreen>();
        for (PropertyScreenTemplate screenTemplate : applicationTemplate.getPropertyScreens()) {
            screens.add(PropertyScreen.newInstance(screenTemplate, idGenerator, inheritedValues));
        }
        application.setScreens(screens);
        return application;
    }

    /**
     * @return a new list of the child modules
     */
    public List<Module> getModules() {
        // A new list each call; use removeModule to change the children.
        List<Module> modules = new ArrayList<Module>();
        for (Node n : selectChildren(Module.class)) {
            modules.add((Module) n);
        }
        return modules;
    }

    public void removeModule(Module module) {
        removeChild(module);
    }

    /**
     * Creates a module from its template, with ids from the appliance and the short name of its
     * module configuration, and adds it to this application.
     */
    public Module addModule(String name, ModuleTemplate moduleTemplate, Appliance appliance,
            ModuleConfiguration moduleConfiguration) {
        // Without a module configuration the short name is the module name.
        String moduleShortName = moduleConfiguration != null ? moduleConfiguration.getModuleShortName() : name;
        Module module = Module.newInstance(moduleTemplate, name, moduleShortName, appliance, getEnabledPropertiesMap());
        addChild(module);
        return module;
    }

    public Module findModuleByName(String name) {
        for (Module m : getModules()) {
            if (m.getName().equals(name)) {
                return m;
            }
        }
        return null;
    }

    @Override
    public void checkParentNodeType(Node node) {
        // Any parent other than an Appliance is refused with IllegalArgumentException.
        if (!(node instanceof Appliance)) {
            throw new IllegalArgumentException(
                "Only "+Appliance.class.getSimpleName()+" allowed as parent node.");
        }
    }
}
