package com.melnenix.echos.apptemplatesdk.api.applianceconfig.processor;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Node;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;

import org.apache.commons.lang.BooleanUtils;

/**
 * Clears the values of the visited environment-aware properties, so a configuration can be taken
 * to another environment. Expression values are kept unless expressions are to be removed too.
 */
public class EnvAwarePropertyValueRemover extends ModuleNodesVisitor {

	/**
	 * By default expression values are cleared as well.
	 */
	private boolean removeExpressions = true;

	public void setRemoveExpressions(boolean removeExpressions) {
		this.removeExpressions = removeExpressions;
	}

	public void visit(Node node) {
		if (node instanceof Property) {
			Property p = (Property) node;
			// An expression value survives only when removeExpressions has been set to false.
			if (isToBeCleared(p) && (removeExpressions || !p.isExpression())) {
				p.setRawValue(null);
			}
		}
	}

	protected boolean isToBeCleared(Property p) {
		// A property without a template, or with the flag unset, keeps its value.
		return p.getPropertyTemplate() != null
				&& BooleanUtils.toBoolean(p.getPropertyTemplate().getEnvironmentAware());
	}
}
