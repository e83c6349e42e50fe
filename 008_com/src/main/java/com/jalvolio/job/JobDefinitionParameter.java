/*
 * Persistent definition of one job parameter: its name, description, data type code, required
 * flag, default value, choice list and input or output type, tied to its owning JobDefinition. The
 * public constructor converts a JobParameter into this stored form, encrypting password defaults
 * with TEA and flattening the choices into one string. Every value except the id goes through the
 * inherited getValue/setValue, with attribute handles resolved from the metadata type at class
 * load. Input or output is decided from the type string, and a null type counts as input.
 */
package com.jalvolio.job;

import com.jalvolio.i18n.Message;
import com.jalvolio.job.attributes.JobDefinitionAttributes;
import com.jalvolio.job.attributes.JobDefinitionParameterAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.TEA;

import java.util.Date;
import java.util.List;

public class JobDefinitionParameter extends Persistent
{
    public static final String PARAMETER_CUSTOMER = "Customer";

    /**
     * Data type codes. They are stored in the dataType attribute as a Double and turned back into
     * an int by getDataTypeName.
     */
    public static final int DATA_TYPE_STRING  	= 0;
    public static final int DATA_TYPE_INTEGER  	= 1;
    public static final int DATA_TYPE_DATE  		= 2;
    public static final int DATA_TYPE_BOOLEAN  	= 3;
    public static final int DATA_TYPE_PASSWORD 	= 4;
    public static final int DATA_TYPE_FILE  		= 5;
    public static final int DATA_TYPE_ATTRIBUTE	= 6;
    public static final int DATA_TYPE_EXPRESSION	= 7;
    
    /**
     * Values of the type attribute. isInput compares against TYPE_INPUT ignoring case.
     */
    public static final String TYPE_INPUT = "input";
    public static final String TYPE_OUTPUT = "output";

	/**
	 * Must stay declared before the attribute fields below, which call DEFINITION.getAttribute
	 * during static initialization in text order.
	 */
	public static final BusinessObjectDefinition<JobDefinitionParameter> DEFINITION = (BusinessObjectDefinition<JobDefinitionParameter>)MetadataManager.getInstance().getType("com.jalvolio.job.JobDefinitionParameter");

    private static final JobDefinitionParameterAttributes ATTRIBUTES = new JobDefinitionParameterAttributes();
    
    public static final Attribute ID = DEFINITION.getAttribute("id");
    public static final Attribute PARAM_NAME = DEFINITION.getAttribute("paramName");
    public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
    public static final Attribute DATA_TYPE = DEFINITION.getAttribute("dataType");
    public static final Attribute REQUIRED = DEFINITION.getAttribute("required");
    public static final Attribute DEFAULT_VALUE = DEFINITION.getAttribute("defaultValue");
    public static final Attribute CHOICES = DEFINITION.getAttribute("choices");
    
    /**
     * The id lives in its own field instead of going through getValue/setValue like the other
     * properties.
     */
    private Long _id;
    

    public Long getId() {
        return _id;
    }

    public void setId(Long id) {
        this._id = id;
    }

    public String getParamName()
    {
        return (String)getValue(PARAM_NAME, false);
    }

    public void setParamName(String paramName)
    {
        setValue(PARAM_NAME, paramName, false);
    }

    public String getDescription()
    {
        return (String)getValue(DESCRIPTION, false);
    }

    /**
     * Unlike JobDefinition.setDescription(Message), this stores the translated text. A null
     * message stores null.
     */
    public void setDescription(Message description) {
    	String descriptionText = null;
    	if( description != null ) descriptionText = description.getTranslatedText();
    	
        setValue(DESCRIPTION, descriptionText, false);
    }

    /**
     * Holds one of the DATA_TYPE codes as a Double, for example 4.0 for a password parameter.
     */
    public Double getDataType()
    {
        return (Double)getValue(DATA_TYPE, false);
    }

    public void setDataType(Double dataType)
    {
        setValue(DATA_TYPE, dataType, false);
    }

    
    public void setRequired(Boolean required)
    {
        setValue(REQUIRED, required, false);
    }

    public String getDefaultValue()
    {
        return (String)getValue(DEFAULT_VALUE, false);
    }

    public void setDefaultValue(String defaultValue)
    {
        setValue(DEFAULT_VALUE, defaultValue, false);
    }

    public String getChoices()
    {
        return (String)getValue(CHOICES, false);
    }

    public void setChoices(String choices)
    {
        setValue(CHOICES, choices, false);
    }

    
	
    /*
	 * Convenience query method - creates an ObjectQuery about this object
	 */
	public static ObjectQuery<JobDefinitionParameter> select() 
	{
		return new ObjectQuery<JobDefinitionParameter>(DEFINITION);
	}

    /*
	 * Convenience query method - creates an AttibuteQuery about this object
	 */
	public static AttributeQuery select(Attribute attribute) 
	{
		return new AttributeQuery(DEFINITION, attribute);
	}

    /**
     * Convenience find method - creates an ObjectQuery where JobDefinitionParameter.ID = <code> id </code>, executes..
     * Executes against the database.
     *
     * @param id
     * @return a JobDefinitionParameter
     * @throws NoSuchObjectException if the specified object is not found.
     */
    public static JobDefinitionParameter findByKey(Long id) throws NoSuchObjectException
    {
        ObjectQuery<JobDefinitionParameter> request = new ObjectQuery<JobDefinitionParameter>(DEFINITION);
        Expression expression = ID.isEqualTo(id);
        // As in JobDefinition.findByKey, logically deleted rows are included, and anything other
        // than exactly one match throws.
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        if (objects.size() == 0)
        {
            throw new NoSuchObjectException(JobDefinitionParameter.class, "["+id+"]");
        }
        else if (objects.size() > 1)
        {

            throw new RuntimeException( "More than one com.jalvolio.job.JobDefinitionParameter found with key ["+id+"]" + "!");
        }
        return (com.jalvolio.job.JobDefinitionParameter)objects.get(0);
    }

    public boolean equals(Object o)
    {
       return  super.equals(o);
    }

    public int hashCode()
    {
       return  super.hashCode();
    }

    /**
     * Shows the parameter name.
     */
    public String toDisplay() {
        return getParamName();
    }



    /**
     * Truncates the value to an int before matching, so 2.0 gives Date. A null argument throws
     * NullPointerException. Codes with no case, such as 5 and 7, return the empty string.
     */
    public static String getDataTypeName(Double doubleVal)
    {
    	int dataTypeInt = doubleVal.intValue();
    	switch (dataTypeInt) {
		case DATA_TYPE_STRING:
			return "String";
		case DATA_TYPE_INTEGER:
			return "Integer";
		case DATA_TYPE_DATE:
			return "Date";
		case DATA_TYPE_BOOLEAN:
			return "Boolean";
		case DATA_TYPE_PASSWORD:
			return "Password";
		case DATA_TYPE_ATTRIBUTE:
			return "Attribute";
		default:
			return "";
		}
    }
    



        

    
    

    


        
    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    
    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
    
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

    public Date getCreationDate()
    {
        return (Date)getValue(CREATION_DATE, false);
    }

    public void setCreationDate(Date creationDate)
    {
        setValue(CREATION_DATE, creationDate, false);
    }

    public Date getModificationDate()
    {
        return (Date)getValue(MODIFICATION_DATE, false);
    }

    public void setModificationDate(Date modificationDate)
    {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }

    public ApplicationUser getCreatedBy()
    {
        return (ApplicationUser)getValue(CREATED_BY, false);
    }

    public void setCreatedBy(ApplicationUser createdBy)
    {
        setValue(CREATED_BY, createdBy, false);
    }

    /**
     * @return an ApplicationUserAttributes for the <code>createdBy</code> property
     * @see #CREATED_BY
     */
    public static ApplicationUserAttributes createdBy()
    {
        return ATTRIBUTES.createdBy();
    }

    protected JobDefinitionParameter()
    {
        // default constructor only - for use by OR mapping
    }
	
    /**
     * Converts a JobParameter into its stored form, applying setDefaults before any value is
     * copied.
     */
    public JobDefinitionParameter(JobParameter jobParameter)
    {		
        setDefaults();
        String defaultValue = jobParameter.getDefault();
        // Only a non-null password default goes through TEA encryption, so a password parameter
        // stores its default as the encrypted text. Other types keep the plain default.
        if ((jobParameter.getType() == DATA_TYPE_PASSWORD) && (defaultValue != null))
        {
            defaultValue = TEA.getInstance().encrypt(defaultValue);
        }
        setDefaultValue(defaultValue);
        setDescription(jobParameter.getDescription());
        // The name is stored untranslated, which is the text JobDefinition.getParameter compares
        // against, ignoring case.
        setParamName(jobParameter.getName().getUnTranslatedText());
        // Choices are flattened into display:value pairs, each ending with a semicolon. For
        // example, choices A/1 and B/2 give "A:1;B:2;". No choices give the empty string rather
        // than null.
        String choices = "";
        for (int i = 0; i < jobParameter.getChoiceCount(); i++)
        {
            choices += jobParameter.getChoice(i).getDisplay();
            choices += ":";
            choices += jobParameter.getChoice(i).getValue();
            choices += ";";
        }
        this.setRequired(jobParameter.isRequired());
        this.setChoices(choices);
        // The int type code is widened to a Double to match the stored dataType form.
        this.setDataType(new Double(jobParameter.getType()));
        // A JobOutputParameter becomes an output parameter; every other JobParameter is stored as
        // input.
        if (jobParameter instanceof JobOutputParameter)
        	setType(JobDefinitionParameter.TYPE_OUTPUT);
        else {
        	setType(JobDefinitionParameter.TYPE_INPUT);
        }
    }
	    
	    
	    
	/**
	 * Owning definition, which JobDefinition.addParameter sets before adding this parameter to its
	 * set.
	 */
	public static final Attribute JOB_DEFINITION = DEFINITION.getAttribute("jobDefinition");

	    /**
	     * @return a JobDefinition, which associated with this JobDefinitionParameter
	     */
	    public JobDefinition getJobDefinition()
	    {
	        return (JobDefinition)getValue(JOB_DEFINITION, false);
	    }

	    public void setJobDefinition(JobDefinition jobDefinition)
	    {
	        setValue(JOB_DEFINITION, jobDefinition, false);
	    }


	    /**
	     * @return an JobDefinitionAttributes for the <code>jobDefinition</code> property
	     * @see #JOB_DEFINITION
	     */
	    public static JobDefinitionAttributes jobDefinition()
	    {
	        return ATTRIBUTES.jobDefinition();
	    }

	    
	    
	    
	
	    
	    
	    /**
	     * A null stored value reads as false, so a parameter whose required flag was never set is
	     * optional.
	     */
	    public java.lang.Boolean isRequired()
	    {
	    	Boolean required = (Boolean)getValue(REQUIRED, false);
	    	if( required == null ) return false;
	        return required.booleanValue();
	    }
	    
	    

	
	    
	    
	    
	    public static final Attribute TYPE = DEFINITION.getAttribute("type");

	    public java.lang.String getType()
	    {
	        return (String)getValue(TYPE, false);
	    }

	    public void setType(java.lang.String type)
	    {
	        setValue(TYPE, type, false);
	    }
	    

    /**
     * A null type counts as input. Any non-null type other than input, in any letter case, counts
     * as output. For example "INPUT" is input and "output" is not.
     */
    public boolean isInput() {
    	if( getType() != null && !getType().equalsIgnoreCase(TYPE_INPUT) )
    		return false;
    	else
    		return true;
    }
    
    /**
     * Exact complement of isInput, so every parameter is exactly one of the two.
     */
    public boolean isOutput() {
    	return !isInput();
    }
    
    /**
     * Stores the text as given, with no translation step, unlike the Message overload.
     */
    public void setDescription(String description) {
        setValue(DESCRIPTION, description, false);
    }

	


}
