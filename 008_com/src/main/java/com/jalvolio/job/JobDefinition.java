/*
 * Persistent record of one job type, keyed by the job's class name, holding its name, description,
 * abortable flag, audit fields and a set of parameter definitions. Every value except the id is
 * read and written through the inherited getValue/setValue, using attribute handles resolved once
 * from the metadata type. Callers get shared instances through getInstance, which loads a
 * definition by class name, touches its parameter collections, evicts it from the persistence
 * service and caches it until refreshJobDefinitions clears the cache. getJobs does not read the
 * stored jobs attribute; it queries Job rows with the same class name. Several flags are derived
 * by loading that class reflectively.
 */
package com.jalvolio.job;

import com.jalvolio.app.job.BulkUpdateJob;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.attributes.JobAttributes;
import com.jalvolio.job.attributes.JobDefinitionAttributes;
import com.jalvolio.job.attributes.JobDefinitionParameterAttributes;
import com.jalvolio.job.system.SystemJob;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JobDefinition extends Persistent
{
	/**
	 * Orders parameters by ascending id so the input and output lists come back in a stable order.
	 * Both ids must be non-null, or compareTo throws NullPointerException.
	 */
	private static final class JobDefinitionParameterComparator implements Comparator<JobDefinitionParameter>, Serializable
	{
		@Override
		public int compare(JobDefinitionParameter p1, JobDefinitionParameter p2) {
			return p1.getId().compareTo(p2.getId());
		}
	}

	/**
	 * Cache of evicted definitions keyed by fully qualified class name. It is a plain HashMap, and
	 * it is only touched inside the synchronized getInstance and refreshJobDefinitions.
	 */
	final private static Map<String,JobDefinition> s_jobDefinitionsByClassName = new HashMap<String,JobDefinition>(); 

	/**
	 * Must stay declared before every field that calls DEFINITION.getAttribute, because static
	 * initializers run in text order and those fields would otherwise see null.
	 */
	public static final BusinessObjectDefinition<JobDefinition> DEFINITION = (BusinessObjectDefinition<JobDefinition>)MetadataManager.getInstance().getType("com.jalvolio.job.JobDefinition");
	
    public static final Attribute ID = DEFINITION.getAttribute("id");
    public static final Attribute CLASS_NAME = DEFINITION.getAttribute("className");
    public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
    public static final Attribute ABORTABLE = DEFINITION.getAttribute("abortable");
    public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
    
    /**
     * Unlike the other properties, the id lives in its own field instead of going through
     * getValue/setValue.
     */
    private Long _id;
    

    public Long getId() {
        return _id;
    }

    public void setId(Long id) {
        this._id = id;
    }

    public String getClassName()
    {
        return (String)getValue(CLASS_NAME, false);
    }

    public void setClassName(String className)
    {
        setValue(CLASS_NAME, className, false);
    }

    public String getDescription()
    {
        return (String)getValue(DESCRIPTION, false);
    }

    public void setDescription(String description)
    {
        setValue(DESCRIPTION, description, false);
    }
    
    /**
     * Stores the message's untranslated text rather than its translated form. A null message
     * clears the description.
     */
    public void setDescription(Message description)
    {
        if (description == null)
        {
            setDescription((String)null);
        }
        else
            setDescription(description.getUnTranslatedText());
    }


    
    
    public void setAbortable(Boolean abortable)
    {
        setValue(ABORTABLE, abortable, false);
    }

    public Double getRecordState()
    {
        return (Double)getValue(RECORD_STATE, false);
    }

    public void setRecordState(Double recordState)
    {
        setValue(RECORD_STATE, recordState, false);
    }
    
	
    /*
	 * Convenience query method - creates an ObjectQuery about this object
	 */
	public static ObjectQuery<JobDefinition> select() 
	{
		return new ObjectQuery<JobDefinition>(DEFINITION);
	}

    /*
	 * Convenience query method - creates an AttibuteQuery about this object
	 */
	public static AttributeQuery select(Attribute attribute) 
	{
		return new AttributeQuery(DEFINITION, attribute);
	}

    /**
     * Convenience find method - creates an ObjectQuery where JobDefinition.ID = <code> id </code>, executes..
     * Executes against the database.
     *
     * @param id
     * @return a JobDefinition
     * @throws NoSuchObjectException if the specified object is not found.
     */
    public static JobDefinition findByKey(Long id) throws NoSuchObjectException
    {
        ObjectQuery<JobDefinition> request = new ObjectQuery<JobDefinition>(DEFINITION);
        Expression expression = ID.isEqualTo(id);
        // Logically deleted rows are requested too, so a key that exists only as a deleted record
        // is still found instead of raising NoSuchObjectException.
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        // Zero rows throw NoSuchObjectException and more than one throws a plain RuntimeException,
        // so a returned value is always the single match.
        if (objects.size() == 0)
        {
            throw new NoSuchObjectException(JobDefinition.class, "["+id+"]");
        }
        else if (objects.size() > 1)
        {

            throw new RuntimeException( "More than one com.jalvolio.job.JobDefinition found with key ["+id+"]" + "!");
        }
        return (com.jalvolio.job.JobDefinition)objects.get(0);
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
     * Shows the stored name, not the class name or the description.
     */
    public String toDisplay() {
        return getName();
    }


        

    /**
     * Attribute-path helper behind the static parameters(), jobs() and createdBy() methods.
     */
    private static final JobDefinitionAttributes ATTRIBUTES = new JobDefinitionAttributes();
    
    public static final Attribute PARAMETERS = DEFINITION.getAttribute("parameters");

    /**
    * @return the number of JobDefinitionParameter associated with this JobDefinition
    */
    public int getParameterCount()
    {
        return getParameters().size();
    }

    public void removeParameter(JobDefinitionParameter parameter)
    {
        getParameters().remove(parameter);
    }

    /**
     * Remove all JobDefinitionParameter objects associated with this object.
	 * This implementation removes the relationship association
     */
    public void removeAllParameters()
    {
        getParameters().clear();
    }

    
    /**
    * Get the set of JobDefinitionParameter associated with this JobDefinition
    */
    public Set<JobDefinitionParameter> getParameters()
    {
        return (Set<JobDefinitionParameter>)getValue(PARAMETERS, false);
    }
    
    /**
	 * get the list of input JobDefinitionParameter associated with this JobDefinition
	 * 
	 * @return a list of JobDefinitionParameter objects sorted by ID
	 */
	public List<JobDefinitionParameter> getInputParameters()
	{
		// Builds a new list on each call. It keeps parameters whose isInput is true, which
		// includes those with a null type, and sorts them by id. A null parameter set yields an
		// empty list.
		List<JobDefinitionParameter> inputParameters = new ArrayList<JobDefinitionParameter>();
		
		Set<JobDefinitionParameter> parameters = getParameters();
		if( parameters != null ) {
			for( JobDefinitionParameter param : parameters ) {
				if( param.isInput() )
					inputParameters.add(param);
			}
		}
		Collections.sort(inputParameters,new JobDefinitionParameterComparator()); 
		return inputParameters;
	}
    
	/**
	 * get the list of output JobDefinitionParameter associated with this JobDefinition
	 * 
	 * @return a list of JobDefinitionParameter objects sorted by ID
	 */
	public List<JobDefinitionParameter> getOutputParameters()
	{
		// Same as getInputParameters, but keeps the parameters whose isOutput is true, meaning
		// those with a non-null type other than input.
		List<JobDefinitionParameter> outputParameters = new ArrayList<JobDefinitionParameter>();
		
		Set<JobDefinitionParameter> parameters = getParameters();
		if( parameters != null ) {
			for( JobDefinitionParameter param : parameters ) {
				if( param.isOutput() )
					outputParameters.add(param);
			}
		}
		Collections.sort(outputParameters,new JobDefinitionParameterComparator()); 
		return outputParameters;
	}
	

    protected void setParameters(Set <JobDefinitionParameter> parameters)
    {
        setValue(PARAMETERS, parameters, false);
    }

    public static JobDefinitionParameterAttributes parameters()
    {
        return ATTRIBUTES.parameters();
    }
    
    /**
     * Derives the short name from the class name rather than reading the stored jobName attribute.
     * For example a.b.ExportJob gives ExportJob, a name with no dot is returned whole, and a null
     * class name gives null.
     */
    public String getJobName() {
    	String className = getClassName();
    	
    	if( className == null ) return null;
    	
    	int startPos = className.lastIndexOf(".");
    	if( startPos == -1 ) return className;
    	return className.substring(startPos+1);
    }
    
    public void setJobName( String jobName ) {
    	setValue(JOB_NAME, jobName, false);
    }
	    
	public static final Attribute JOB_NAME = DEFINITION.getAttribute("jobName");
   
	public static final Attribute JOBS = DEFINITION.getAttribute("jobs");

	    /**
	     * @return the number of Job associated with this JobDefinition
	     */
	    public int getJobCount()
	    {
	        return getJobs().size();
	    }

	    /**
	     * Sets the job's back-reference to this definition first, then adds the job only when the
	     * set from getJobs does not already contain it.
	     */
	    public void addJob(Job job)
	    {
	        job.setJobDefinition(this);
	        if (!getJobs().contains(job))
	            getJobs().add(job);
	    }

	    public void removeJob(Job job)
	    {
	        getJobs().remove(job);
	    }


	    /**
	     * Remove all Job objects associated with this object.
		 * This implementation removes the relationship association
	     */
	    public void removeAllJobs()
	    {
	        getJobs().clear();
	    }


	    
	    /**
	     * Get the set of Job associated with this JobDefinition
	     */
	    public Set<Job> getJobs()
	    {
	    	// Runs a query on every call, matching Job rows by this definition's class name, and
	    	// copies the results into a new HashSet. The jobs attribute written by setJobs is not
	    	// read here.
	    	ObjectList<Job> jobs = Job.selectAllJobs().where(Job.CLASS_NAME.isEqualTo(getClassName())).execute();
	    	HashSet<Job> jobsSet = new HashSet<Job>();
	    	for (Iterator<Job> itr = jobs.iterator(); itr.hasNext();) {
				Job job = itr.next();
				jobsSet.add(job);
				
			}
	        return jobsSet ;
	    }

	    protected void setJobs(Set <Job> jobs)
	    {
	        setValue(JOBS, jobs, false);
	    }

	    public static JobAttributes jobs()
	    {
	        return ATTRIBUTES.jobs();
	    }

	    

	    protected JobDefinition()
	    {
	        // default constructor only - for use by OR mapping
	    }
	   
	    /**
	     * Defaults are applied first, then the abortable flag, runtime class name, description and
	     * name are copied from the job. The runtime class name is the key later used by
	     * getInstance and getJobs.
	     */
	    public JobDefinition(IJob job)
	    {
	        setDefaults();
	        
	        setAbortable(job.isAbortable());
	        setClassName(job.getClass().getName());
	        setDescription(job.getDescription());
	        setName(job.getName());
	    }

	    /**
	     * Points the parameter back to this definition, then adds it unless the set already
	     * contains it, so repeated calls do not duplicate it.
	     */
	    public void addParameter(JobDefinitionParameter parameter)
	    {
	        parameter.setJobDefinition(this);
	        if (!getParameters().contains(parameter))
	            getParameters().add(parameter);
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

	    
	    

	    public java.lang.Boolean isAbortable()
	    {
	        return (Boolean)getValue(ABORTABLE, false);
	    }

	    /**
	     * Searches only input parameters, compares names ignoring case and returns the first match
	     * in set iteration order. An unknown name, or one that matches only an output parameter,
	     * throws RMRuntimeException.
	     */
	    public JobDefinitionParameter getParameter(String paramName) {
    		Iterator iterator = getParameters().iterator();
    		while( iterator.hasNext() ) {
    			JobDefinitionParameter param = (JobDefinitionParameter)iterator.next();
    			if( param.isInput() && param.getParamName().equalsIgnoreCase(paramName) )
    				return param;
    		}
    		
    		throw new RMRuntimeException("Parameter '"+paramName+"' not defined by " + this + "!");
    	}
	    
	    
	    
	    public static final Attribute NAME = DEFINITION.getAttribute("name");

	    public java.lang.String getName()
	    {
	        return (String)getValue(NAME, false);
	    }

	    public void setName(String name)
	    {
	        setValue(NAME, name, false);
	    }
	    
	    /**
	     * Like setDescription(Message), this stores the untranslated text and clears the name when
	     * the message is null.
	     */
	    public void setName(Message name)
	    {
	        if (name == null)
	        {
	            setName((String)null);
	        }
	        else
	            setName(name.getUnTranslatedText());
	    }

	    

	    

	
	/**
	 * Returns the cached definition for the class name, or loads it. When several rows match, the
	 * first one the query returns is used. When none match, null is returned and nothing is
	 * cached, so the next call queries again.
	 */
	public static synchronized JobDefinition getInstance(String className) {
		JobDefinition jobDefn = s_jobDefinitionsByClassName.get(className);
		if( jobDefn == null ) {
			List<JobDefinition> jobDefinitions = select().where(CLASS_NAME.isEqualTo(className)).execute();
			if( !jobDefinitions.isEmpty() ) {
				jobDefn = jobDefinitions.get(0);
				
				// initialize lazy-loaded collections
				try {
					// The collections are initialized and touched before the evict call below,
					// which removes the object from the persistence service before it is shared
					// through the cache.
					PersistenceService.initialize(jobDefn);
					jobDefn.getOutputParameters();
					jobDefn.getParameters();
				}
				catch( PersistenceException e ) {
					// A persistence failure is rethrown unchecked, and the definition is then not
					// cached.
					throw new RMRuntimeException(e);
				}
				PersistenceService.getInstance().evict(jobDefn);
				
				s_jobDefinitionsByClassName.put(className, jobDefn);
			}
		}
		return jobDefn;
	}
	
	/**
	 * Drops every cached definition, so the next getInstance call for each class name reloads it
	 * from the database.
	 */
	public static synchronized void refreshJobDefinitions() {
		// clear cache
		s_jobDefinitionsByClassName.clear();
	}
	
	/**
	 * True only when the class named by getClassName loads and is IJob or a subtype of it. Any
	 * Throwable from loading, including a null or unknown name, gives false.
	 */
	public boolean isNewStyleJob() {
		try {
			Class c = Class.forName(getClassName());
			if( !IJob.class.isAssignableFrom(c))
				return false;
			else
				return true;
		}
		catch( Throwable e ) {
			return false;
		}
	}
	
	/**
	 * Only BulkUpdateJob itself is excluded; a subclass is not, because equals compares the exact
	 * class. A class that cannot be loaded is treated as creatable.
	 */
	public boolean isCreateableJob() {
		try {
			if( BulkUpdateJob.class.equals(Class.forName(getClassName()))) 
				return false;
			else
				return true;
		}
		catch( Throwable e ) {
			return true;
		}
	}
	
	/**
	 * Same reflective test as isNewStyleJob, but against SystemJob. Any load failure gives false.
	 */
	public boolean isSystemJob() {
		try {
			Class c = Class.forName(getClassName());
			if( !SystemJob.class.isAssignableFrom(c))
				return false;
			else
				return true;
		}
		catch( Throwable e ) {
			return false;
		}
	}

}
