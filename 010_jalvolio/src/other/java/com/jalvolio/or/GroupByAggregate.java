/*
 * Holds one attribute and the aggregate operator a group-by query applies to it, read back through
 * plain getters and setters.
 */
package com.jalvolio.or;

import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;

/**
 * Describes an attribute to operate and the operation to perform.
 * 
 * @see AttributeOperator
 */
public class GroupByAggregate
{
	private static final Logger s_log = Logger.getLogger(GroupByAggregate.class.getName());
	
	private Attribute _attribute;
	private AttributeOperator _operator;

	public GroupByAggregate(Attribute attribute, AttributeOperator operator)
	{
		_attribute = attribute;
		_operator = operator;
		
		// Only COUNT can run without an attribute, so any other operator paired with a null
		// attribute is replaced by COUNT and a warning is logged.
		if (_attribute == null && _operator != AttributeOperator.COUNT)
		{
			s_log.warn("GroupByAggregate constructed with operator " + operator + " but attribute is null!  Falling " +
				"back to COUNT...");
			_operator = AttributeOperator.COUNT;
		}
	}
	
	public Attribute getAttribute()
	{
		return _attribute;
	}
	
	/**
	 * These setters do not repeat the constructor's null check.
	 */
	public void setAttribute(Attribute attribute)
	{
		_attribute = attribute;
	}
	
	public AttributeOperator getOperator()
	{
		return _operator;
	}
	
	public void setOperator(AttributeOperator operator)
	{
		_operator = operator;
	}
}
