/*
 * Describes one module of an application template as a BaseTemplate plus a disk space figure and
 * an ordered list of property screens.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.application;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.BaseTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * A module of an application template: its property screens and the disk space it needs.
 */
public class ModuleTemplate extends BaseTemplate {

	private Integer diskSpaceMB;
	/**
	 * Starts empty, but the setter stores whatever list it gets, including null.
	 */
	private List<PropertyScreenTemplate> propertyScreens = new ArrayList<PropertyScreenTemplate>();

	public Integer getDiskSpaceMB() {
		return diskSpaceMB;
	}

	public void setDiskSpaceMB(Integer diskSpaceMB) {
		this.diskSpaceMB = diskSpaceMB;
	}

	public List<PropertyScreenTemplate> getPropertyScreens() {
		return propertyScreens;
	}

	public void setPropertyScreens(List<PropertyScreenTemplate> propertyScreens) {
		this.propertyScreens = propertyScreens;
	}
}
