/*
 * Gathers Property nodes whose template is an AttachmentPropertyTemplate while a traversal calls
 * visit; results build up across visits.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.processor;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Node;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.AttachmentPropertyTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the visited properties whose template is an attachment.
 */
public class AttachmentPropertyFinder extends ModuleNodesVisitor {

	private final List<Property> collected = new ArrayList<Property>();

	public void visit(Node node) {
		// A property with no template fails the instanceof test and is skipped.
		if (node instanceof Property && node.getTemplate() instanceof AttachmentPropertyTemplate) {
			collected.add((Property) node);
		}
	}

	/**
	 * Live list; reusing the finder adds to earlier results.
	 */
	public List<Property> getCollectedProperties() {
		return collected;
	}
}
