/*
 * Abstract base holding the settings shared by property templates. These are enabling rules,
 * annotations, a default value and its provider configuration, flags for optionality, security,
 * environment awareness, deployed changes, UI visibility and read-only state, and the UI control
 * length. Most members just store and return values. The logic is a name-based annotation search,
 * the control-length fallback, and a validity check that subclasses may replace.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.common;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.annotation.AnnotationType;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.UiControlLength;

import java.util.ArrayList;
import java.util.List;

public abstract class PropertyTemplate extends BaseTemplate {

    /**
     * Enabling data is only stored here, not evaluated. enabled starts TRUE and
     * visibleWhenDisabled FALSE. Any Boolean field can be set to null through its setter, and its
     * getter then returns null.
     */
    private Boolean enabled = Boolean.TRUE;
    private String enableIfExpression = null;
    private String enablePropertyRuleImplClass = null;
    private Boolean visibleWhenDisabled = Boolean.FALSE;

    /**
     * Starts as an empty list. getAnnotations hands out this same list, so a caller adding to it
     * changes the template.
     */
    private List<Annotation> annotations = new ArrayList<Annotation>();


    private String defaultValue;
    private Boolean allowDeployedPropertyChange = false;
    /**
     * optional and hideInUI are protected so subclass constructors can preset them, as
     * ExtensionPackagePropertyTemplate does with true for both.
     */
    protected Boolean optional = Boolean.FALSE;
    private Boolean secure = Boolean.FALSE;
    private ValueProviderConfiguration defaultValueProviderConfig;
    private Boolean environmentAware = Boolean.FALSE;
    protected Boolean hideInUI = false;
    private Boolean readonly = false;
    private UiControlLength uiControlLength = UiControlLength.SMALL;


    public PropertyTemplate() {
        super();
    }

    public String getEnableIfExpression() {
        return enableIfExpression;
    }

    public void setEnableIfExpression(String enableIfExpression) {
        this.enableIfExpression = enableIfExpression;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getVisibleWhenDisabled() {
        return visibleWhenDisabled;
    }

    public void setVisibleWhenDisabled(Boolean visibleWhenDisabled) {
        this.visibleWhenDisabled = visibleWhenDisabled;
    }
    /**
     * @return the annotations
     */
    public List<Annotation> getAnnotations() {
        return annotations;
    }

    /**
     * @param annotations the annotations to set
     */
    public void setAnnotations(List<Annotation> annotations) {
        this.annotations = annotations;
    }

    /**
     * Searches by the enum constant's name, so an annotation matches when its name equals that
     * constant's name. A null type gives null without searching.
     */
    public Annotation findAnnotation(AnnotationType aType) {
        return aType != null ? findAnnotation(aType.name()) : null;
    }


    /**
     * Linear scan that returns the first annotation whose name equals the given one, or null when
     * none matches; with duplicate names the earliest in the list wins. name must not be null, and
     * the list must not have been replaced with null, or a NullPointerException follows.
     */
    public Annotation findAnnotation(String name) {
        Annotation match = null;
        for (Annotation a : annotations) {
            if (name.equals(a.getName())) {
                match = a;
                break;
            }
        }
        return match;
    }

    /**
     * @return the enablePropertyRuleImplClass
     */
    public String getEnablePropertyRuleImplClass() {
        return enablePropertyRuleImplClass;
    }

    /**
     * @param enablePropertyRuleImplClassName the enablePropertyRuleImplClass to set
     */
    public void setEnablePropertyRuleImplClass(String enablePropertyRuleImplClassName) {
        this.enablePropertyRuleImplClass = enablePropertyRuleImplClassName;
    }

    /**
     * @return the allowDeployedPropertyChange
     */
    public Boolean getAllowDeployedPropertyChange() {
        return allowDeployedPropertyChange;
    }

    /**
     * @param allowDeployedPropertyChange the allowDeployedPropertyChange to set
     */
    public void setAllowDeployedPropertyChange(Boolean allowDeployedPropertyChange) {
        this.allowDeployedPropertyChange = allowDeployedPropertyChange;
    }

    /**
     * @return the optional
     */
    public Boolean getOptional() {
        return optional;
    }

    /**
     * @param optional the optional to set
     */
    public void setOptional(Boolean optional) {
        this.optional = optional;
    }

    /**
     * @return the secure flag
     */
    public Boolean getSecure() {
        return secure;
    }


    /**
     * @param isSecure the secure flag to set
     */
    public void setSecure(Boolean isSecure) {
        this.secure = isSecure;
    }

    /**
         * @return the environmentAware flag
         */
        public Boolean getEnvironmentAware() {
                return environmentAware;
        }


        /**
         * @param isEnvironmentAware the environmentAware flag to set
         */
        public void setEnvironmentAware(Boolean isEnvironmentAware) {
                this.environmentAware = isEnvironmentAware;
        }


        /**
     * @return the defaultValue
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * @param value the defaultValue to set
     */
    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    /**
     * @return the defaultValueProviderConfig
     */
    public ValueProviderConfiguration getDefaultValueProviderConfig() {
        return defaultValueProviderConfig;
    }

    /**
     * @param defaultValueProviderConfig the defaultValueProviderConfig to set
     */
    public void setDefaultValueProviderConfig(ValueProviderConfiguration defaultValueProviderConfig) {
        this.defaultValueProviderConfig = defaultValueProviderConfig;
    }

    /**
     * @return the hideInUi
     */
    public Boolean getHideInUI() {
        return hideInUI;
    }

    /**
     * @param hideInUi the hideInUi to set
     */
    public void setHideInUI(Boolean hideInUi) {
        this.hideInUI = hideInUi;
    }

    public void setReadonly(Boolean readonly) {
        this.readonly = readonly;
    }

    public Boolean isReadonly() {
        return readonly;
    }

    /**
     * @return the uiControlLength
     */
    public UiControlLength getUiControlLength() {
        // fall back to the default when no value is set
        if (uiControlLength == null) {
            return getDefaultUiControlLength();
        }
        return uiControlLength;
    }

    /**
     * Used only when uiControlLength is null. A subclass can override it to change the fallback
     * without touching the field.
     */
    public UiControlLength getDefaultUiControlLength() {
        return UiControlLength.SMALL;
    }

    /**
     * @param uiControlLength the uiControlLength to set
     */
    public void setUiControlLength(UiControlLength uiControlLength) {
        this.uiControlLength = uiControlLength;
    }

    /**
     * Accepts every value, including null. The method is not final, so a subclass can apply its
     * own check.
     */
    public boolean isValid(String value) {
        return true;
    }

}
