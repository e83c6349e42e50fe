/*
 * Enumerates the kinds of template package and converts between a kind, its metadata file name,
 * its template class and a textual name. Each is* predicate tests identity against one constant.
 * getMetadataFileName picks a filename constant from TemplatePackage. templateClassToType and
 * stringToType fall back to Unknown for anything they do not match, while templateTypeToClass
 * throws for Unknown.
 */
package com.melnenix.echos.apptemplatesdk.api.repository;

import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.LicenseTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.BaseTemplate;

/**
 * A type of a template package.
 */
public enum TemplatePackageType {
     /**
      * Unknown is the fallback returned by the lenient conversions; it has no metadata file name
      * and no template class.
      */
     Appliance,Application,License,Extension,Unknown
     ;

     /**
      * Identity comparison is enough here because each enum constant is a single instance.
      */
     public boolean isAppliance(){
        if(this == Appliance) {
            return true;
        } else {
            return false;
        }
     }

     public boolean isApplication(){
        if(this == Application) {
            return true;
        } else {
            return false;
        }
     }

     public boolean isLicense(){
        if(this == License) {
            return true;
        } else {
            return false;
        }
     }
     public boolean isExtension() {
        if(this == Extension) {
            return true;
        } else {
            return false;
        }
     }

     public boolean isUnknown(){
        if(this == Unknown) {
            return true;
        } else {
            return false;
        }
     }



     /**
      * Returns metadata filename for this type 
      * @return filename, or null for an unknown type
      */
     public String getMetadataFileName(){
         String result;
         // Each known type maps to a constant on TemplatePackage; Unknown reaches the default
         // branch and yields null, so callers must handle null.
         switch(this){
             case Appliance:
                 result = TemplatePackage.APPLIANCE_TEMPLATE_METADATA_FILENAME;
                 break;
             case Application:
                 result = TemplatePackage.APPLICATION_TEMPLATE_METADATA_FILENAME;
                 break;
             case License:
                 result = TemplatePackage.LICENSE_TEMPLATE_METADATA_FILENAME;
                 break;
             case Extension:
                 result = TemplatePackage.EXTENSION_TEMPLATE_METADATA_FILENAME;
                 break;
             default:
                 result = null;
                 break;
         }
         return result;
     }
     
     /**
      * Converts a template-related class to a TemplatePackageType
      * @param templateType
      * @return the matching TemplatePackageType, or Unknown
      */
     public static TemplatePackageType templateClassToType(Class<? extends BaseTemplate> templateType){
        // The checks run in this order and use isAssignableFrom, so a subclass of a listed
        // template class maps to that class's type, and a class assignable to several would take
        // the first matching branch.
        if(ApplianceTemplate.class.isAssignableFrom(templateType)) {
            return TemplatePackageType.Appliance;
        } else if(ApplicationTemplate.class.isAssignableFrom(templateType)) {
            return TemplatePackageType.Application;
        } else if( LicenseTemplate.class.isAssignableFrom(templateType)) {
            return TemplatePackageType.License;
        } else if(ExtensionTemplate.class.isAssignableFrom(templateType))
            return TemplatePackageType.Extension;
        else {
            // Any class that matches none of the four checks lands here.
            return TemplatePackageType.Unknown;
        }
     }

      /**
      * Converts a TemplatePackageType to a template-related class
      * @param type
      * @return the template class for the type
      */
     public static Class<? extends BaseTemplate> templateTypeToClass(TemplatePackageType type){
         Class<? extends BaseTemplate> clazz = null;

         // Unknown reaches the default branch and throws, unlike the other conversions, which
         // return Unknown.
         switch (type){
            case Appliance:
                clazz = ApplianceTemplate.class;
                break;
            case Application:
                clazz = ApplicationTemplate.class;
                break;
            case License:
                clazz = ApplicationTemplate.class;
                break;
            case Extension:
                clazz = ExtensionTemplate.class;
                break;
            default:
                throw new RuntimeException("Unknonwn type!");
         }
         return clazz;
     }

      /**
      * Converts a String (like a commandline option) to a TemplatePackageType
      * @param packageType
      * @return TemplatePackageType
      */
     public static TemplatePackageType stringToType(String packageType){

         // Null input skips matching and returns Unknown.
         if(packageType != null){
            // Matching ignores case and surrounding whitespace; ' Appliance ' becomes 'appliance'
            // and maps to Appliance.
            packageType = packageType.toLowerCase().trim();

            if("appliance".equals(packageType)){
                return TemplatePackageType.Appliance;
            }else if("application".equals(packageType)){
                return TemplatePackageType.Application;
            }else if("license".equals(packageType)){
                return TemplatePackageType.License;
            }else if("extension".equals(packageType)){
                return TemplatePackageType.Extension;
            }
         }
         // Any unrecognised text also ends here; for example, 'apps' gives Unknown.
         return TemplatePackageType.Unknown;
     }
}
