package com.jalvolio.config.component;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.PseudoAttributeDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Configurable property that defines an access criteria expression.
 */
public class AccessCriteriaExpressionProperty extends ValidationExpressionProperty {

	public AccessCriteriaExpressionProperty(final String componentType,
			final String propertyName, final AttributeSelectionMode mode) {

		super(componentType, propertyName, mode, RECONCILE_EXPRESSIONS_WITH_OR);
	}

	@Override
	public Object toValue(final AdfConfiguredProperty configured, final Object currentValue) {

		// Add the pseudoattributes available against the BOD of the current
		// attribute. Set the current value of the extended attribute, and
		// then remove the pseudo attribute to return the definition to its
		// original state.
		BusinessObjectDefinition<? extends Persistent> bod =
			getBusinessObjectDefinitionFromConfiguredProperty(configured);
		// Pseudo attributes are added only for the duration of the parent parse, so that
		// expressions can name them.
		if (bod != null) {
			List<PseudoAttributeDefinition> pseudoAttributes =
				bod.getPseudoAttributes();
			List<PseudoAttributeDefinition> addedPseudoAttributes =
				new ArrayList<PseudoAttributeDefinition>();
			if (pseudoAttributes != null) {
				for (PseudoAttributeDefinition pseudoAttribute: pseudoAttributes) {
					// Only pseudo attributes not already defined are added, and only those
					// are removed afterwards.
					if (!bod.isAttributeDefined(pseudoAttribute.getName())) {
						bod.addAttribute(pseudoAttribute);
						addedPseudoAttributes.add(pseudoAttribute);
					}
				}
			}
			try {
				return super.toValue(configured, currentValue);
			} finally {
				// Removed also when the parse throws, so an added pseudo attribute never stays.
				for (PseudoAttributeDefinition pseudoAttribute: addedPseudoAttributes) {
					bod.removeAttribute(pseudoAttribute);
				}
			}
		} else {
			// Without a business object definition, no expression is built and the value is null.
			return null;
		}
	}

}
