package com.melnenix.echos.apptemplatesdk.api.applianceconfig.processor;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Node;

/**
 * Removes the validation messages of the visited nodes.
 */
public class ValidationMessageRemover extends ModuleNodesVisitor {

	public void visit(Node node) {
		// Clears the node's live list, so any reference held to that list also sees it empty.
		node.getMessages().clear();
	}
}
