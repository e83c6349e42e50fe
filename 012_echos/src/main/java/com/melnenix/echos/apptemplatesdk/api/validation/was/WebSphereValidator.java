/*
 * Checks an application server installation that is given as a Property whose value is its home
 * directory. validate finds installed.xml (pathToInstalledXml if set, otherwise
 * properties/version/installed.xml under the home) and then calls doValidations. doValidations
 * reads the file through WebSphereInstallInfoReader, matches the reported server version against a
 * regex and checks the fixed APARs against a comma-separated list. Each problem becomes an
 * error-severity ValidationMessage aimed at the property's id. validate stores its target in the
 * property field before anything else, because addError reads that field.
 */
package com.melnenix.echos.apptemplatesdk.api.validation.was;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessageType;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages;
import com.melnenix.echos.apptemplatesdk.api.validation.AttachmentProvider;
import com.melnenix.echos.apptemplatesdk.api.validation.Validator;
import com.melnenix.echos.apptemplatesdk.api.validation.was.xml.WebSphereInstallInfoReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * This is a sample validator to demonstrate using the {@link WebSphereInstallInfoReader} to accomplish
 * two basic (and common) tasks:
 *  extract the WAS version
 *  determine whether specific APAR(s) have been applied
 */
public class WebSphereValidator implements Validator {

    /**
     * Raw comma-separated APAR list, parsed on each validation by getAparsToValidateSet; entries
     * are not trimmed, so "A, B" yields " B" with its leading space.
     */
    private String aparsToValidateStr = null;
    /**
     * Regex that must match the whole version string; null skips the version check entirely.
     */
    private String versionPattern = null;
    /**
     * When set, replaces the default installed.xml location even if the default file exists.
     */
    private String pathToInstalledXml = null;
    /**
     * Target of the latest validate call; addError uses its id, so it must be assigned before any
     * error is added.
     */
    private Property property;

    /* (non-Javadoc)
     * @see com.melnenix.echos.apptemplatesdk.api.validation.Validator#validate(java.lang.Object, com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessages)
     */
    @Override
    public void validate(Object target, ValidationMessages errors) {

        // A target that is not a Property throws ClassCastException; supports advertises Property
        // and its subclasses only.
        this.property = (Property)target;
        // Get reference to installed.xml
        String wasHomePath = this.property.getValue();
        File wasHome = new File(wasHomePath);
        // Does wasHome path exist?
        if (wasHome.exists()) {
            // Default location, e.g. home /opt/server gives
            // /opt/server/properties/version/installed.xml.
            File installedXmlFile = new File(wasHome, "properties/version/installed.xml");
            // an explicitly configured installed.xml path overrides the default location
            if (pathToInstalledXml != null) {
                installedXmlFile = new File(pathToInstalledXml);
            }
            
            // An override path still goes through this existence check, so a bad override is
            // reported with its own path.
            if (installedXmlFile.exists()) {
                try {
                    doValidations(installedXmlFile, errors);
                } catch (IOException e) {
                    // Read failures become a validation message instead of propagating to the
                    // caller.
                    addError("An exception occured while validating WebSphere [" + e.getMessage()+ "]", errors);
                }
            } else {
                addError("Could not find installed.xml at [" + installedXmlFile + "]", errors);
            }
        } else {
            // The home directory must exist even when pathToInstalledXml is set, because this
            // check comes first.
            addError("Location does not exist [" + wasHomePath + "]", errors);
        }
    }

    /**
     * Parses the file once and runs the two optional checks against the same reader; each runs
     * only when its setting is non-null, and each can add its own error.
     */
    private void doValidations(File installedXmlFile, ValidationMessages errors) throws FileNotFoundException, IOException {
        try {
            // construct and get a reference to the reader
            WebSphereInstallInfoReader reader = new WebSphereInstallInfoReader(installedXmlFile);
            
            // validate WebSphere version
            if (getVersionPattern() != null) {
                // Compiled on each call; an invalid pattern throws PatternSyntaxException, a
                // RuntimeException that is caught below.
                Pattern versionPattern = Pattern.compile(getVersionPattern());
                String wasVersion = reader.getApplicationServerVersion();
                if (!versionPattern.matcher(wasVersion).matches()) {
                    addError("Unsupported version of WebSphere detected.  Expected: [" + getVersionPattern() + "], Found: [" + wasVersion + "]", errors);
                }
            }
            
            // validate specific APAR fixes
            if (getAparsToValidate() != null) {
                // Duplicates in the configured list collapse into one entry here.
                Set<String> aparsToValidate = getAparsToValidateSet();
                if (aparsToValidate != null && aparsToValidate.size() > 0) {

                    // The reader caches its fixed-APAR set, so this check and the difference below
                    // use the same data.
                    if (!reader.hasFixesForAPARs(aparsToValidate)) {
                        // find and report any missing fixes
                        Set<String> missingFixes = new HashSet<String>(aparsToValidate);
                        // Example: required {A,B,C} with fixed {A,C,D} leaves [B]; with several
                        // missing, HashSet order makes the listed order unspecified.
                        missingFixes.removeAll(reader.getFixedAPARs());
                        String missingFixesStr = Arrays.toString(missingFixes.toArray());
                        addError("WebSphere is missing the following required fixes: " + missingFixesStr, errors);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Catches runtime failures from parsing or from getWebSpherePackage when no matching
            // package exists; the exception text is not included in the message.
            addError("An unhandled exception occured while validating WebSphere.", errors);
        }
    }
    
    /*
     * @see com.melnenix.echos.apptemplatesdk.api.validation.Validator#setAttachmentProvider(com.melnenix.echos.apptemplatesdk.api.validation.AttachmentProvider)
     */
    @Override
    public void setAttachmentProvider(AttachmentProvider provider) {
        // NA
    }
    
    /**
     * @return the aparsToValidate
     */
    public String getAparsToValidate() {
        // Returns the unparsed string, not the set used for checking.
        return aparsToValidateStr; 
    }
    
    /**
     * String.split drops trailing empty entries but keeps leading ones, so "A,B," gives {A,B} and
     * ",A" gives {"",A}.
     */
    private Set<String> getAparsToValidateSet() {
        if (aparsToValidateStr != null) {
            String[] aparsArray =  aparsToValidateStr.split(",");
            return new HashSet<String>(Arrays.asList(aparsArray));
        } 

        return Collections.<String>emptySet();
    }
    
    /**
     * @param aparsToValidate the aparsToValidate to set
     */
    public void setAparsToValidate(String aparsToValidate) {
        this.aparsToValidateStr = aparsToValidate;
    }

    /**
     * @return the versionPattern
     */
    public String getVersionPattern() {
        return versionPattern;
    }

    /**
     * @param versionPattern the versionPattern to set
     */
    public void setVersionPattern(String versionPattern) {
        this.versionPattern = versionPattern;
    }

    /**
     * @return the pathToInstalledXml
     */
    public String getPathToInstalledXml() {
        return pathToInstalledXml;
    }

    /**
     * @param pathToInstalledXml the pathToInstalledXml to set
     */
    public void setPathToInstalledXml(String pathToInstalledXml) {
        this.pathToInstalledXml = pathToInstalledXml;
    }
    
    /**
     * Builds an error-severity message whose user and internal texts are identical, targeted at
     * the id of the property stored by validate.
     */
    private void addError(String error, ValidationMessages errors) {
        ValidationMessage errorMsg = new ValidationMessage();
        errorMsg.setMessage(error);
        errorMsg.setInternalMessage(error);
        errorMsg.setSeverity(ValidationMessageType.error);
        errorMsg.setTargetId(this.property.getId());
        errors.addError(errorMsg);
    }

    /*
     * @see com.melnenix.echos.apptemplatesdk.api.validation.Validator#getName()
     */
    @Override
    public String getName() {
        // Uses the runtime class, so a subclass reports its own fully qualified name.
        return getClass().getName();
    }

    /*
     * @see com.melnenix.echos.apptemplatesdk.api.validation.Validator#supports(java.lang.Class)
     */
    @Override
    public boolean supports(Class<?> clazz) {
        // Property or any subclass, which matches the cast in validate.
        return Property.class.isAssignableFrom(clazz);
    }

    /*
     * @see com.melnenix.echos.apptemplatesdk.api.validation.Validator#isUiValidator()
     */
    @Override
    public boolean isUiValidator() {
        return false;
    }
}
