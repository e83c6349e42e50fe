/*
 * Maps a MaintenanceInfoTemplate to and from a JDOM element that holds its package type and its
 * prerequisite version range. It also overrides the inherited loadMaintenanceInfo, so reading
 * through this class uses its own three-field rules.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.application;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.MaintenanceInfoTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.CommonJDomMapping;

import org.jdom.Element;

public class MaintenanceInfoJDomMapping extends CommonJDomMapping {
	
	@Override
	public Object fromElement(Element e) {
		return this.loadMaintenanceInfo(e);
	}

	@Override
	public Element toElement(String elementName, Object o) {
		return this.toElement(null, elementName, o);
	}

	@Override
	public Element toElement(Element parent, String elementName, Object o) {
		
		Element e = new Element(elementName);
		
		MaintenanceInfoTemplate t = (MaintenanceInfoTemplate) o;
		// getPackageType must be set, because name() is called on it directly. The text written is
		// the constant's name, which loadMaintenanceInfo later passes to stringToType.
		this.addContent(e, "packageType", t.getPackageType().name());
		this.addContent(e, "prereqMinVersion", t.getPrereqMinVersion());
		this.addContent(e, "prereqMaxVersion", t.getPrereqMaxVersion());
		// With no parent the element stays detached and only the return value carries it.
		if (parent != null) {
			parent.addContent(e);
		}
		return e;
	}
	
	@Override
	protected MaintenanceInfoTemplate loadMaintenanceInfo(Element e) {
		MaintenanceInfoTemplate t = new MaintenanceInfoTemplate();
		t.setPackageType(TemplatePackagingType.stringToType(this.getString(e, "packageType")));
		t.setPrereqMinVersion(this.getString(e, "prereqMinVersion"));
		t.setPrereqMaxVersion(this.getString(e, "prereqMaxVersion"));
		return t;
	}

}
