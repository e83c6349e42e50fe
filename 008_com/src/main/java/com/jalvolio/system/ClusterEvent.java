package com.jalvolio.system;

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
import com.jalvolio.system.attributes.ClusterAttributes;
import com.jalvolio.system.attributes.ClusterEventAttributes;
import com.jalvolio.system.attributes.NodeAttributes;

import java.util.List;

/**
 * A ClusterEvent defines a cluster event.
 *
 */
public class ClusterEvent 
extends Persistent 
{
  
  /**
   * Resolved from the metadata manager at class load; the attribute constants below depend on it
   * and on the listed names existing in that definition.
   */
  public final static BusinessObjectDefinition<ClusterEvent> DEFINITION = (BusinessObjectDefinition<ClusterEvent>)MetadataManager.getInstance().getType(
      "com.jalvolio.system.ClusterEvent");

  /**
   * Shared helper used only to hand out attribute paths for related objects in the query builders
   * below.
   */
  private final static ClusterEventAttributes ATTRIBUTES = new ClusterEventAttributes();
  /**
   * The attribute definition for the id property.
   */

  public final static Attribute ID = DEFINITION.getAttribute("id");
  

  /**
   * The attribute definition for the broadcastType property.
   */

  public final static Attribute BROADCAST_TYPE = DEFINITION.getAttribute("broadcastType");
  

  /**
   * The attribute definition for the cluster property.
   */

  public final static Attribute CLUSTER = DEFINITION.getAttribute("cluster");
  

  /**
   * The attribute definition for the creationDate property.
   */

  public final static Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
  

  /**
   * The attribute definition for the eventData property.
   */

  public final static Attribute EVENT_DATA = DEFINITION.getAttribute("eventData");
  

  /**
   * The attribute definition for the eventType property.
   */

  public final static Attribute EVENT_TYPE = DEFINITION.getAttribute("eventType");
  

  /**
   * The attribute definition for the originatingNode property.
   */

  public final static Attribute ORIGINATING_NODE = DEFINITION.getAttribute("originatingNode");
  

  /**
   * The instance variable for the id property.
   */

  
  private Long _id;
  

  /**
   * The minimum constructor for internal use only
   */

  protected ClusterEvent() { }

  /**
   * Returns the id of this object.
   *
   * @return This object's id
   */

  
  public Long getId()
  {
    
    return _id;
  
  }
  

  /**
   * Sets the id for this object.
   *
   * @param id
   * 
   * The id to set.
   */
  
  
  public void setId(Long id)
  {
    _id = id;
  }
  

  /**
   * Returns the broadcastType of this object.
   *
   * @return This object's broadcastType
   */

  
  public java.lang.String getBroadcastType()
  {
    
    return (java.lang.String)getValue(BROADCAST_TYPE, false);
  
  }
  

  /**
   * Sets the broadcastType for this object.
   *
   * @param broadcastType
   * 
   * The broadcastType to set.
   */
  
  
  public void setBroadcastType(java.lang.String broadcastType)
  {
    setValue(BROADCAST_TYPE, broadcastType, false);
  }
  

  /**
   * Returns the cluster of this object.
   *
   * @return This object's cluster
   */

  
  public com.jalvolio.system.Cluster getCluster()
  {
    
    return (com.jalvolio.system.Cluster)getValue(CLUSTER, false);
  
  }
  

  /**
   * Sets the cluster for this object.
   *
   * @param cluster
   * 
   * The cluster to set.
   */
  
  
  public void setCluster(com.jalvolio.system.Cluster cluster)
  {
    setValue(CLUSTER, cluster, false);
  }
  

  /**
   * Returns the creationDate of this object.
   *
   * @return This object's creationDate
   */

  
  public java.util.Date getCreationDate()
  {
    
    return (java.util.Date)getValue(CREATION_DATE, false);
  
  }
  

  /**
   * Sets the creationDate for this object.
   *
   * @param creationDate
   * 
   * The creationDate to set.
   */
  
  
  public void setCreationDate(java.util.Date creationDate)
  {
    setValue(CREATION_DATE, creationDate, false);
  }
  

  /**
   * Returns the eventData of this object.
   *
   * @return This object's eventData
   */

  
  public java.lang.String getEventData()
  {
    
    return (java.lang.String)getValue(EVENT_DATA, false);
  
  }
  

  /**
   * Sets the eventData for this object.
   *
   * @param eventData
   * 
   * The eventData to set.
   */
  
  
  public void setEventData(java.lang.String eventData)
  {
    setValue(EVENT_DATA, eventData, false);
  }
  

  /**
   * Returns the eventType of this object.
   *
   * @return This object's eventType
   */

  
  public java.lang.String getEventType()
  {
    
    return (java.lang.String)getValue(EVENT_TYPE, false);
  
  }
  

  /**
   * Sets the eventType for this object.
   *
   * @param eventType
   * 
   * The eventType to set.
   */
  
  
  public void setEventType(java.lang.String eventType)
  {
    setValue(EVENT_TYPE, eventType, false);
  }
  

  /**
   * Returns the originatingNode of this object.
   *
   * @return This object's originatingNode
   */

  
  public com.jalvolio.system.Node getOriginatingNode()
  {
    
    return (com.jalvolio.system.Node)getValue(ORIGINATING_NODE, false);
  
  }
  

  /**
   * Sets the originatingNode for this object.
   *
   * @param originatingNode
   * 
   * The originatingNode to set.
   */
  
  
  public void setOriginatingNode(com.jalvolio.system.Node originatingNode)
  {
    setValue(ORIGINATING_NODE, originatingNode, false);
  }
  
    /**
     * Attribute path into the related cluster, for building queries on ClusterEvent by cluster
     * fields.
     */
    public static ClusterAttributes cluster()
    {
      return ATTRIBUTES.cluster();
    }

    /**
     * Attribute path into the originating node, for building queries on its fields.
     */
    public static NodeAttributes originatingNode()
    {
      return ATTRIBUTES.originatingNode();
    }


    public static ObjectQuery<ClusterEvent> select()
  {
    return new ObjectQuery<ClusterEvent>(DEFINITION);
  }

  public static AttributeQuery select(Attribute selectList)
  {
    return new AttributeQuery(DEFINITION, selectList); 
  }
  
  /**
  * Finds the instance of com.jalvolio.system.ClusterEvent with the supplied key.
  *
  * @param id
  *  The id of the instance to find. 
  * @return An instance of com.jalvolio.system.ClusterEvent with the following key values:
   *  ID
  * @throws NoSuchObjectException if the com.jalvolio.system.ClusterEvent instance cannot be found
  */
 
  public static ClusterEvent findByKey(Long id) 
  throws NoSuchObjectException
  {
    ObjectQuery<ClusterEvent> request = new ObjectQuery<ClusterEvent>(DEFINITION);
  
    Expression expression = ID.isEqualTo(id);
    // Logically deleted events are included, so findByKey can return a deleted event.
    request.setShowLogicalDeletes(true);

    List objects = request.where(expression).execute();
  
    if ( objects.size() == 0 ) throw new NoSuchObjectException(ClusterEvent.class, "[" + id + "]");
  
    // More than one row for the key is reported as an unchecked error rather than
    // NoSuchObjectException.
    if ( objects.size() > 1 ) throw new RuntimeException("More than one " + ClusterEvent.class.getName() + " found with key [" + id + "]" + "!");
  
    return (ClusterEvent)objects.get(0);
  }
  
  @Override
  public boolean equals(Object obj)
  {
    return super.equals(obj);
  }
  
  @Override
  public int hashCode()
  {
    return super.hashCode();
  }
  
  /**
   * Cluster, originating node and creator are left out, so building the text reads only this
   * object's own values.
   */
  public String toDisplay() 
  {
  	StringBuffer toDisplay = new StringBuffer();
		toDisplay.append("ClusterEvent(");
		toDisplay.append("ID=" + getId());
		toDisplay.append(",broadcastType=" + getBroadcastType());
		toDisplay.append(",creationDate=" + getCreationDate());
		toDisplay.append(",eventData=" + getEventData());
		toDisplay.append(",eventType=" + getEventType());
		toDisplay.append(")");
		return toDisplay.toString();
  }
  
	/**
	 * Declared after the other static fields; it is initialised after DEFINITION in textual order,
	 * so it can use it.
	 */
	public final static Attribute CREATED_BY = DEFINITION.getAttribute( "createdBy" );
	public ApplicationUser getCreatedBy()
	{
	    return (ApplicationUser)getValue(CREATED_BY, false);
	}
	public void setCreatedBy(ApplicationUser createdBy)
	{
	    setValue(CREATED_BY,createdBy,false);
	}
    /**
     * Attribute path into the creating user, for queries on creator fields.
     */
    public static ApplicationUserAttributes createdBy()
    {
      return ATTRIBUTES.createdBy();
    }
    
}
