package com.jalvolio.bpm;

import com.jalvolio.metadata.PseudoAttributeDefinition;
import com.jalvolio.metadata.PseudoBusinessObjectDefinition;

/**
 * The definition the conditions and variable-specs of a {@link BusinessProcess business process}
 * are written against: one attribute per runtime parameter and one per variable of the process,
 * named like it (e.g. "@source") and typed like it, so that a path such as
 * "@source.contract.status" reaches into the business object a variable holds.
 */
class EffectiveBusinessObjectDefinition extends PseudoBusinessObjectDefinition
{
	private static final long serialVersionUID = 6014935380785441739L;

	EffectiveBusinessObjectDefinition(BusinessProcess process)
	{
		super(true);

		for (Variable variable : process.getVariables())
		{
			// A name already defined keeps its attribute, so a variable can't replace a runtime
			// parameter of that name. A variable without a type gets no attribute.
			if (!isAttributeDefined(variable.getName()) && variable.getType() != null)
			{
				addAttribute(new VariableAttribute(this, variable));
			}
		}
	}

	/**
	 * The attribute of a variable: unlike a runtime parameter, a variable can be set (Set
	 * Variables, Update Object), so it and the attributes of the object it holds are offered there.
	 */
	private static final class VariableAttribute extends PseudoAttributeDefinition
	{
		private static final long serialVersionUID = 1L;

		VariableAttribute(EffectiveBusinessObjectDefinition declaredBy, Variable variable)
		{
			super(declaredBy, variable.getName(), variable.getLabel(), variable.getType());
		}

		@Override
		public boolean isSettable()
		{
			// True for every variable, whatever its type.
			return true;
		}
	}
}
