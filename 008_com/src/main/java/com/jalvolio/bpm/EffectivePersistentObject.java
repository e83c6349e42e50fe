package com.jalvolio.bpm;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

/**
 * The object the conditions of a {@link BusinessProcess business process} are evaluated
 * against: it has the process's {@link EffectiveBusinessObjectDefinition effective definition},
 * and each of its top level attributes has the value of the variable or runtime parameter of the
 * same name. It is never saved.
 */
class EffectivePersistentObject extends Persistent
{
	private static final long serialVersionUID = -4514720893937815163L;

	private final BusinessObjectDefinition<? extends Persistent> _definition;
	private final BusinessProcess _process;

	EffectivePersistentObject(BusinessObjectDefinition<? extends Persistent> definition, BusinessProcess process)
	{
		_definition = definition;
		_process = process;
	}

	@Override
	public BusinessObjectDefinition<? extends Persistent> getDefinition()
	{
		return _definition;
	}

	/**
	 * A path is followed from the value of its first attribute on; a top level attribute gets
	 * the value the process gives for its name.
	 */
	@Override
	public Object getValue(Attribute attribute, boolean invokeMethod)
	{
		if (attribute instanceof AttributePath)
		{
			// Only a plain attribute is looked up in the process; a path takes the default
			// handling.
			return super.getValue(attribute, invokeMethod);
		}
		try
		{
			// Looked up by name alone, so invokeMethod plays no part. The checked RMException is
			// wrapped, as this method declares none.
			return _process.get(attribute.getName());
		}
		catch (RMException e)
		{
			throw new RMRuntimeException(e);
		}
	}

	@Override
	public String toDisplay()
	{
		return "EffectivePersistentObject(" + _process.toDisplay() + ")";
	}
}
