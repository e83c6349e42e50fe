/*
 * Appends each visited node's messages to one list, in visit order, for reading through
 * getCollectedMessages.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.processor;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Node;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.ValidationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the validation messages of the visited nodes.
 */
public class ValidationMessageFinder extends ModuleNodesVisitor {

	private final List<ValidationMessage> collected = new ArrayList<ValidationMessage>();

	public void visit(Node node) {
		// Copies the references, so clearing a node's list afterwards leaves the collected
		// messages in place.
		collected.addAll(node.getMessages());
	}

	public List<ValidationMessage> getCollectedMessages() {
		return collected;
	}
}
