/*
 * Persistent record tying a job to some other business object, stored as a class name and a string
 * id rather than as a typed reference, along with creation and modification dates and the creating
 * user. As with the other job types, the Persistent base holds the values, keyed by Attribute
 * constants taken from the metadata definition; only the Long id is kept in a field. getObject
 * turns the stored class name and id back into the live object by asking that class's
 * BusinessObjectDefinition to load it. Static select, select(attribute) and findByKey run queries
 * over this type's definition.
 */
package com.jalvolio.job;

import com.jalvolio.job.attributes.JobAttributes;
import com.jalvolio.job.attributes.JobObjectAttributes;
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

import java.util.Date;
import java.util.List;

public class JobObject extends Persistent
{
  /**
   * Must be declared before the Attribute constants, because static initializers run in textual
   * order and those constants read from it.
   */
  public static final BusinessObjectDefinition<JobObject> DEFINITION = (BusinessObjectDefinition<JobObject>)MetadataManager.getInstance().getType("com.jalvolio.job.JobObject");
  private static final JobObjectAttributes ATTRIBUTES = new JobObjectAttributes();
  public static final Attribute ID = DEFINITION.getAttribute("id");
  public static final Attribute JOB = DEFINITION.getAttribute("job");



  /**
   * Fully qualified class name that getObject uses to find the definition of the referenced
   * object's type.
   */
  public static final Attribute OBJECT_CLASS_NAME = DEFINITION.getAttribute("objectClassName");



  /**
   * The referenced object's key is held as a string, so one column can point at objects of any
   * type; getObject passes it unchanged to findByKey.
   */
  public static final Attribute OBJECT_ID = DEFINITION.getAttribute("objectId");


  /**
    the creation date of the object
   */
  public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");


  /**
    the modification date of the object
   */
  public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");


  /**
    who created the object
   */
  public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");


  
  
  
  /**
   * The key is held in a field outside the attribute store, unlike every other value here.
   */
  private Long _id;

  protected JobObject() {}

  public Long getId()
  {
    return _id;
  }

  public void setId(Long id)
  {
    _id = id;
  }

  public Job getJob()
  {
    return (Job) getValue(JOB, false);
  }

  public void setJob(Job job)
  {
    setValue(JOB, job, false);
  }

  public String getObjectClassName()
  {
    return (String) getValue(OBJECT_CLASS_NAME, false);
  }

  public void setObjectClassName(String objectClassName)
  {
    setValue(OBJECT_CLASS_NAME, objectClassName, false);
  }

  public String getObjectId()
  {
    return (String) getValue(OBJECT_ID, false);
  }

  public void setObjectId(String objectId)
  {
    setValue(OBJECT_ID, objectId, false);
  }

  /**
    the creation date of the object
   */
  public Date getCreationDate()
  {
    return (Date) getValue(CREATION_DATE, false);
  }

  /**
    the creation date of the object
   */
  public void setCreationDate(Date creationDate)
  {
    setValue(CREATION_DATE, creationDate, false);
  }

  /**
    the modification date of the object
   */
  public Date getModificationDate()
  {
    return (Date) getValue(MODIFICATION_DATE, false);
  }

  /**
    the modification date of the object
   */
  public void setModificationDate(Date modificationDate)
  {
    setValue(MODIFICATION_DATE, modificationDate, false);
  }

  /**
    who created the object
   */
  public ApplicationUser getCreatedBy()
  {
    return (ApplicationUser) getValue(CREATED_BY, false);
  }

  /**
    who created the object
   */
  public void setCreatedBy(ApplicationUser createdBy)
  {
    setValue(CREATED_BY, createdBy, false);
  }

  /**
   * Path helper for expressions that reach into the linked job's attributes.
   */
  public static JobAttributes job()
  {
    return ATTRIBUTES.job();
  }


  /**
   * Path helper for expressions over the creating user's attributes.
   */
  public static ApplicationUserAttributes createdBy()
  {
    return ATTRIBUTES.createdBy();
  }

  public static ObjectQuery<JobObject> select()
  {
    return new ObjectQuery<JobObject>(DEFINITION);
  }

  public static AttributeQuery select(Attribute attribute)
  {
    return new AttributeQuery(DEFINITION, attribute);
  }

  /**
   * findByKey(42L) returns the single match. With no match it throws NoSuchObjectException, and
   * with more than one it throws RuntimeException.
   */
  public static JobObject findByKey(Long id) throws NoSuchObjectException
  {
    ObjectQuery<JobObject> request = new ObjectQuery<JobObject>(DEFINITION);

    Expression expression = ID.isEqualTo(id);

    // Soft-deleted rows are included, so a logically deleted link is still found by key.
    request.setShowLogicalDeletes(true);

    List objects = request.where(expression).execute();

    if (objects.size() == 0)
    {
      throw new NoSuchObjectException(JobObject.class, "[" + id + "]");
    }
    else if (objects.size() > 1)
    {
      throw new RuntimeException("More than one com.jalvolio.job.JobObject found with key [" + id + "]" + "!");
    }

    return (JobObject) objects.get(0);
  }

  /**
   * Delegates to Persistent, so identity follows the base class rules.
   */
  public boolean equals( Object o )
  {
    return super.equals( o );
  }

  public int hashCode()
  {
    return super.hashCode();
  }

  /**
   * Resolves in two steps, first the class name to its definition and then the stored id to the
   * object. NoSuchObjectException propagates when no object has that id.
   */
  public Persistent getObject() throws NoSuchObjectException
  {
    // look the object up through the definition registered for its class name
    BusinessObjectDefinition bod = BusinessObjectDefinition.getInstance(getObjectClassName());
    return bod.findByKey(getObjectId());


  }

  /**
   * The debug string leaves out the job and createdBy.
   */
  public String toDisplay ()
  {
    StringBuffer sb = new StringBuffer();


    sb.append( "JobObject(" );
    sb.append( "ID=" + getId() );
    sb.append( ",objectClassName=" + getObjectClassName() );
    sb.append( ",objectID=" + getObjectId() );
    sb.append( ",creationDate=" + getCreationDate() );
    sb.append( ",modificationDate=" + getModificationDate() );
    sb.append( ")" );

    return sb.toString();
  }

}
