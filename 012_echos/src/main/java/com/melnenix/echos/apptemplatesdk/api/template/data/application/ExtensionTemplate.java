/*
 * Holds an extension template's versions and property groups, builds its template key, and
 * converts between that key and a one-line reference string. getExtensionTemplateRef writes the
 * name, version and type between fixed tags. The static extensionTemplateRefToTemplateKey reads
 * those values back out. isExtensionTemplateRef is the gate that decides whether a string is
 * parsed or null is returned.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.application;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.DomainTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyGroupTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;

import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Extension Template.
 * Represents the data contained in an extension
 * template xml file
 *
 */
public class ExtensionTemplate extends DomainTemplate {
	private String templateVersion;
	private String templateFormatVersion;
	/**
	 * Starts as null, unlike the list fields of the other templates, so getPropertyGroupTemplates
	 * returns null until the setter runs.
	 */
	private List <PropertyGroupTemplate> properties;

	@Override
	public TemplateKey getTemplateKey() {
		// There is no FULL default here: without maintenance info, the packaging type passed is
		// null.
		TemplateKey key = new TemplateKey(name, templateVersion,
				TemplatePackageType.Extension,
				(getMaintenanceInfoTemplates() != null ?
						getMaintenanceInfoTemplates().getPackageType() : null));

		return key;
	}

	public String getExtensionTemplateRef() {
		// The tags must stay in the order name, version, type, because the parser searches for
		// each tag starting from where the previous one was found.
		return "ExtensionTemplate:<name:"+this.name+">,<version:"+this.templateVersion+">,<type:"+TemplatePackageType.Extension.toString()+">";
	}

	public static boolean isExtensionTemplateRef(String s)
	{
		// Only the prefix is checked; the rest of the string is taken on trust by the parser.
		if(s != null && s.startsWith("ExtensionTemplate:"))
			return true;
		else
			return false;
	}

	public static TemplateKey extensionTemplateRefToTemplateKey(String s)
	{
		if(isExtensionTemplateRef(s))
		{
			String nameToken="<name:";
			String versionToken="<version:";
			String typeToken="<type:";

			int nameIdx=s.indexOf(nameToken,0);
			int versionIdx=s.indexOf(versionToken,nameIdx);
			int typeIdx = s.indexOf(typeToken,versionIdx);

			// Each value runs up to the next '>', so a name or version containing '>' is cut at
			// that character. Trace for "ExtensionTemplate:<name:foo>,...": nameIdx is 18, the
			// value starts at 24 and the first '>' is at 27, which gives "foo".
			String name = s.substring(nameIdx+nameToken.length(),s.indexOf(">",nameIdx));
			String version = s.substring(versionIdx+versionToken.length(),s.indexOf(">",versionIdx+versionToken.length()));
			String type = s.substring(typeIdx+typeToken.length(),s.indexOf(">",typeIdx+typeToken.length()));

			// The packaging type isn't part of the reference, so the rebuilt key is always FULL,
			// whatever the original key carried.
			return new TemplateKey(name, version, TemplatePackageType.stringToType(type),TemplatePackagingType.FULL);
		}
		else
			return null;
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

	@Override
		public String toString() {
			return ToStringBuilder.reflectionToString(this);
		}

	public List <PropertyGroupTemplate> getPropertyGroupTemplates() {
		return properties;
	}

	public void setPropertyGroupTemplate(List <PropertyGroupTemplate> properties) {
		this.properties = properties;
	}

}
