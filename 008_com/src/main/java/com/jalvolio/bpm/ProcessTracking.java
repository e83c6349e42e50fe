package com.jalvolio.bpm;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import java.util.Date;
import com.jalvolio.model.ApplicationUser;

/**
 * ProcessTracking
 * <p>
 * One entry of the log a {@link BusinessProcess business process} writes while it runs: its
 * level (0 debug, 1 info, 2 warning, 3 error), the step it came from, a description and, for
 * errors, the stack trace.
 * <p>
 */
public class ProcessTracking
extends Persistent
{
		/**
		 * getId and setId use only this field, not the id attribute through setValue.
		 */
		private Long _id;

    /**
     * Constructor
     */
    protected ProcessTracking() 
    {
    }

		/**
		 * Returns the id of this ProcessTracking.
		 *
		 * @return the id of this ProcessTracking.
		 */		
		public Long getId()
		{
    			return _id;
		}

		/**
		 * Sets the id of this ProcessTracking.
		 *
		 * @param id The id of this ProcessTracking.
		 */
		public void setId(Long id) 
		{
			    _id = id;
		}

		/**
		 * Sets the businessProcess reference of this ProcessTracking.
		 *
		 * @param businessProcess The businessProcess reference of this ProcessTracking.
		 */
		public void setBusinessProcess(BusinessProcess businessProcess)
		{
		    	setValue(BUSINESS_PROCESS, businessProcess, false);
		}

		/**
		 * Sets the level of this ProcessTracking, kept as text as its metadata says.
		 *
		 * @param level The level of this ProcessTracking.
		 */
		public void setLevel(int level)
		{
		    	// Stored as text, so level 2 (warning) is kept as "2".
		    	setValue(LEVEL, String.valueOf(level), false);
		}

		/**
		 * Sets the stepNumber of this ProcessTracking.
		 *
		 * @param stepNumber The stepNumber of this ProcessTracking.
		 */
		public void setStepNumber(int stepNumber)
		{
		    	setValue(STEP_NUMBER, Integer.valueOf(stepNumber), false);
		}

		/**
		 * Sets the description of this ProcessTracking.
		 *
		 * @param description The description of this ProcessTracking.
		 */
		public void setDescription(String description)
		{
		    	setValue(DESCRIPTION, description, false);
		}

		/**
		 * Sets the errorDetails of this ProcessTracking.
		 *
		 * @param errorDetails The errorDetails of this ProcessTracking.
		 */
		public void setErrorDetails(String errorDetails)
		{
		    	setValue(ERROR_DETAILS, errorDetails, false);
		}

    /**
     * Static BusinessObjectDefinition
     */
    public final static  BusinessObjectDefinition<ProcessTracking> DEFINITION =
        (BusinessObjectDefinition<ProcessTracking>)
            MetadataManager.getInstance().getType(
        		"com.jalvolio.bpm.ProcessTracking");

		/**
		 * Static fields are initialised in the order they appear, so DEFINITION must stay above
		 * the attributes read from it.
		 */
		public final static  Attribute ID =
		DEFINITION.getAttribute("id");
	
		public final static  Attribute BUSINESS_PROCESS =
		DEFINITION.getAttribute("businessProcess");
	
		public final static  Attribute LEVEL =
		DEFINITION.getAttribute("level");
	
		public final static  Attribute STEP_NUMBER =
		DEFINITION.getAttribute("stepNumber");
	
		public final static  Attribute DESCRIPTION =
		DEFINITION.getAttribute("description");
	
		public final static  Attribute ERROR_DETAILS =
		DEFINITION.getAttribute("errorDetails");
	
		public final static  Attribute CREATION_DATE =
		DEFINITION.getAttribute("creationDate");
	
		public final static  Attribute CREATED_BY =
		DEFINITION.getAttribute("createdBy");

	/**
	 * Returns an ObjectQuery configured to retrieve
	 * ProcessTracking objects.
	 *
	 * @return An ObjectQuery configured to retrieve
	 * com.jalvolio.bpm.ProcessTracking objects.
	 *
	 */
	public static  ObjectQuery<ProcessTracking> select()
	{
		// Each call returns a new query over DEFINITION.
		return new ObjectQuery<ProcessTracking>(DEFINITION);
	}

	public String toDisplay()
	{
		// The id is null until setId is called.
		return "ProcessTracking(id=" + getId() + ")";
	}

	/**
	 * Set by the caller; nothing in this class fills in the date or the user on its own.
	 */
	public void setCreationDate(Date creationDate)
	{
		setValue(CREATION_DATE, creationDate, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(CREATED_BY, createdBy, false);
	}
}
