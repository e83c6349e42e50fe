package com.jalvolio.batch;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;

public class BatchProcessingDirective implements Comparable<BatchProcessingDirective>
{
	private BusinessObjectDefinition _bod;
	private BatchMissingAction _missingAction;
	private BatchMatchedAction _matchedAction;
	
	/**
	 * Constructor.
	 * 
	 * @param directive
	 *            a String in the format "bodRef=missingAction,matchedAction"
	 */
	public BatchProcessingDirective(String directive)
	{
		// Parses "bodRef=missingAction,matchedAction". Without "=" every field stays null; without
		// "," only the definition is set. Action names must match enum constants exactly, or
		// valueOf throws IllegalArgumentException.
		int index = directive.indexOf("=");
		if(index != -1)
		{
			String bodRef = directive.substring(0, index);
			// An unknown ref, or a type that is not a BusinessObjectDefinition, leaves a null or
			// fails the cast here.
			_bod = (BusinessObjectDefinition)MetadataManager.getInstance().getTypeByRef(bodRef);
			directive = directive.substring(index + 1);
			index = directive.indexOf(",");
			if(index != -1)
			{
				_missingAction = BatchMissingAction.valueOf(directive.substring(0, index));
				_matchedAction = BatchMatchedAction.valueOf(directive.substring(index + 1));
			}
		}
	}
	
	/**
	 * Constructor.
	 * 
	 * @param bod
	 *            the BusinessObjectDefinition
	 * @param missingAction
	 *            the action to take if the records does not exist in the
	 *            database (e.g. CREATE)
	 * @param matchedAction
	 *            the action to take if the records exists in the database (e.g.
	 *            UPDATE)
	 */
	public BatchProcessingDirective(BusinessObjectDefinition bod,
			BatchMissingAction missingAction,
			BatchMatchedAction matchedAction)
	{
		_bod = bod;
		_missingAction = missingAction;
		_matchedAction = matchedAction;
	}
	
	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
	{
		return _bod;
	}
	
	public BatchMissingAction getMissingAction()
	{
		return _missingAction;
	}

	public BatchMatchedAction getMatchedAction()
	{
		return _matchedAction;
	}
	
	/**
	 * @see Comparable#compareTo(Object)
	 */
	@Override
	public int compareTo(BatchProcessingDirective that)
	{
		// A null argument compares as equal instead of throwing.
		if (that == null)
		{
			return 0;
		}

		// Orders by definition name only, so two directives for the same definition compare as 0
		// whatever their actions.
		return getBusinessObjectDefinition().getName().compareTo(that.getBusinessObjectDefinition().getName());
	}
	
	/**
	 * @see Object#toString()
	 */
	@Override
	public String toString()
	{
		// Writes the same "bodRef=missing,matched" form the string constructor parses, using enum
		// names so it round-trips.
		StringBuffer sb = new StringBuffer();
		sb.append(_bod.getRef());
		sb.append("=");
		sb.append(_missingAction.name());
		sb.append(",");
		sb.append(_matchedAction.name());
		return sb.toString();
	}
}
