/*
 * Persists one configuration version and exports a group's configured properties to XML. The
 * exported data comes either from the live property tables (when the version has no id) or from
 * the backup tables for this version. For each non-system group, plain SQL rows without data and
 * ORM objects with data are both keyed by "componentType:ref". Refs are sorted into insert and
 * update lists by their action code, and nested elements are built per component type. The helper
 * writes each non-null value as an attribute, as a child with unparsed text, or as a parsed XML
 * child.
 */
package com.jalvolio.model.metadata;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.ImplementationProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.metadata.attributes.AdfConfigurationVersionAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.version.BackupManager;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdfConfigurationVersion extends Persistent
{
	public static final BusinessObjectDefinition<AdfConfigurationVersion> DEFINITION = (BusinessObjectDefinition<AdfConfigurationVersion>)MetadataManager.getInstance().getType("com.jalvolio.model.metadata.AdfConfigurationVersion");

	private static final AdfConfigurationVersionAttributes ATTRIBUTES = new AdfConfigurationVersionAttributes();

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute COMMENTS = DEFINITION.getAttribute("comments");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute GROUP_ID = DEFINITION.getAttribute("groupId");

	private Long _id;
	
	protected AdfConfigurationVersion()
	{
	}

	public Long getId()
	{
		return _id;
	}
	
	public void setId(Long id)
	{
		_id = id;
	}

	public String getComments()
	{
		return (String)getValue(COMMENTS, false);
	}

	public void setComments(String comments)
	{
		setValue(COMMENTS, comments, false);
	}
	
	public ApplicationUser getCreatedBy()
	{
		return (ApplicationUser)getValue(CREATED_BY, false);
	}
	
	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(CREATED_BY, createdBy, false);
	}
	
	public Date getCreationDate()
	{
		return (Date)getValue(CREATION_DATE, false);
	}
	
	public void setCreationDate(Date creationDate)
	{
		setValue(CREATION_DATE, creationDate, false);
	}

	public Long getGroupId()
	{
		return (Long)getValue(GROUP_ID, false);
	}
	
	public void setGroupId(Long groupId)
	{
		setValue(GROUP_ID, groupId, false);
	}
	
	public static ApplicationUserAttributes createdBy() 
	{
		return ATTRIBUTES.createdBy();
	}
	
	public static ObjectQuery<AdfConfigurationVersion> select()
	{
		return new ObjectQuery<AdfConfigurationVersion>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute)
	{
		return new AttributeQuery(DEFINITION, attribute);
	}

	public static AdfConfigurationVersion findByKey(Long id)	throws NoSuchObjectException 
	{
		ObjectQuery<AdfConfigurationVersion> request = new ObjectQuery<AdfConfigurationVersion>(DEFINITION);
	
		Expression expression = ID.isEqualTo(id);

		request.setShowLogicalDeletes(true);

		List objects = request.where(expression).execute();
		if (objects.size() == 0) 
		{
			throw new NoSuchObjectException(AdfConfigurationVersion.class, "[" + id + "]");
		} 
		else if(objects.size() > 1)
		{
			throw new RuntimeException("More than one " + AdfConfigurationVersion.class.getName() + " found with key [" + id + "]!");
		}
		else
		{
			return (AdfConfigurationVersion) objects.get(0);
		}
	}
	
	@Override
	public boolean equals(Object o)
	{
		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	/**
	 * The backup handling itself is delegated to BackupManager, which receives this version.
	 */
	public void restore() throws PersistenceException
	{
		BackupManager.getInstance().restore(this);
	}

	@Override
	public String toDisplay()
	{
		// The creator is appended through ApplicationUser's string conversion, and the comments
		// are added in parentheses only when they are non-null.
		StringBuffer sb = new StringBuffer();
		sb.append("Configuration Version ");
		sb.append(getId());
		sb.append(" created ");
		sb.append(DateUtil.formatDate(getCreationDate(), true, false, true));
		sb.append(" by ");
		sb.append(getCreatedBy());

		if(getComments() != null)
		{
			sb.append(" (");
			sb.append(getComments());
			sb.append(")");
		}

		return sb.toString();
	}

	/**
	 * Collects the distinct group ids in the backup property table for this version, in whatever
	 * order the query returns them, since no ordering is requested.
	 */
	public List<Long> getReferencedGroupIds()
	{
		List<Long> referencedGroupIds = new ArrayList<Long>();

		ResultSet temp = JDBCUtil.executeQuery("select distinct group_id from adf_configured_property_bak where configuration_version_id = " + getId());
		int numRows = temp.getRowCount();
		for(int i = 0; i < numRows; i++)
		{
			referencedGroupIds.add(temp.getRow(i).getLong(0));
		}

		return referencedGroupIds;
	}

	@Override
	public Element export()
	{
		// Non-system groups and roles each become one child of this root, in the order
		// GroupManager returns them.
		Element root = new Element("groups");

		for(Group group : GroupManager.getInstance().getGroupsAndRoles())
		{
			if(group instanceof SystemGroup)
			{
				continue;
			}

			try
			{
				root.addChild(export(group));
			}
			catch(RMException e)
			{
				// The checked RMException is rethrown unchecked, so a failure on any group aborts
				// the whole export.
				throw new RMRuntimeException(e);
			}
		}

		return root;
	}

	/**
	 * Builds one group element in three passes: data-less rows read by SQL, data-bearing property
	 * objects read through queries, and then, per component type, update and insert children built
	 * from both sources.
	 */
	private Element export(Group group) throws RMException
	{
		Element e = new Element("group");
		e.setAttribute("ref", group.getRef());
		e.setAttribute("name", group.getName());
		
		// First, read in all of the data
		// Read in all of the properties that are straightforward mappings of attributes to property values
		
		// Map<componentType:ref, rows>
		Map<String, List<Row>> rowsByKey = new HashMap<String, List<Row>>();
		
		StringBuffer sql = new StringBuffer();
		// The column order fixes the indices read below: 0 action, 1 component_type, 2
		// current_value, 4 prop_name, 5 ref.
		sql.append("select action, component_type, current_value, group_id, prop_name, ref from ");
		if(getId() == null)
		{
			// No version id: read the live properties
			sql.append("adf_configured_property where ");
		}
		else
		{
			sql.append("adf_configured_property_bak where configuration_version_id = " + getId() + " and ");
		}

		sql.append("group_id = ");
		sql.append(group.getId());
		// Only properties without separate data are read here; the ones with data are loaded as
		// objects further down.
		sql.append(" and adf_configured_property_data is null");
		ResultSet rs = JDBCUtil.executeQuery(sql.toString());
		int numProps = rs.getRowCount();
		
		// Refs are categorized as inserts or updates by their action code
		List<String> insertRefs = new ArrayList<String>();
		List<String> updateRefs = new ArrayList<String>();
		
		for(int i = 0; i < numProps; i++)
		{
			Row row = rs.getRow(i);
			
			String componentType = row.getString(1);
			String ref = row.getString(5);
			
			// Map by component type and ref
			String key = componentType + ":" + ref;
			List<Row> rows = rowsByKey.get(key);
			if(rows == null)
			{
				rows = new ArrayList<Row>();
				rowsByKey.put(key, rows);
			}
			
			rows.add(row);

			// While we're at it, categorized the refs as either inserts or updates
			String action = row.getString(0);
			// Any action other than "I" counts as an update. A ref whose rows carry both kinds of
			// action appears in both lists and is exported in both sections.
			if(action.equals("I"))
			{
				if(!insertRefs.contains(ref))
				{
					insertRefs.add(ref);
				}
			}
			else // update
			{				
				if(!updateRefs.contains(ref))
				{
					updateRefs.add(ref);
				}
			}
		}
		
		// Now for the implementation properties
		Map<String, List> objectsByKey = new HashMap<String, List>();
		if(getId() == null)
		{
			// No version id: read the live properties
			ObjectQuery<AdfConfiguredProperty> query = AdfConfiguredProperty.select().where(AdfConfiguredProperty.group().id().isEqualTo(group.getId()).and(AdfConfiguredProperty.DATA.isNotNull()));
	
			for(AdfConfiguredProperty configured : query.execute())
			{
				String componentType = configured.getComponentType();
				String ref = configured.getRef();
				String key = componentType + ":" + ref;
	
				List objects = objectsByKey.get(key);
				if(objects == null)
				{
					objects = new ArrayList();
					objectsByKey.put(key, objects);
				}
				
				objects.add(configured);
				
				String action = configured.getAction();
				if(action.equals("I"))
				{
					if(!insertRefs.contains(ref))
					{
						insertRefs.add(ref);
					}
				}
				else // update
				{				
					if(!updateRefs.contains(ref))
					{
						updateRefs.add(ref);
					}
				}
			}
		}
		else
		{
			// Backup objects are matched on this version's id and on the group id, mirroring the
			// SQL filter above.
			ObjectQuery<AdfConfiguredPropertyBackup> query = AdfConfiguredPropertyBackup.select().where(AdfConfiguredPropertyBackup.version().id().isEqualTo(getId()).and(AdfConfiguredPropertyBackup.GROUP_ID.isEqualTo(group.getId()).and(AdfConfiguredPropertyBackup.DATA.isNotNull())));
			
			for(AdfConfiguredPropertyBackup backup : query.execute())
			{
				String componentType = backup.getComponentType();
				String ref = backup.getRef();
				String key = componentType + ":" + ref;
	
				List objects = objectsByKey.get(key);
				if(objects == null)
				{
					objects = new ArrayList();
					objectsByKey.put(key, objects);
				}
				
				objects.add(backup);
	
				String action = backup.getAction();
				if(action.equals("I"))
				{
					if(!insertRefs.contains(ref))
					{
						insertRefs.add(ref);
					}
				}
				else // update
				{				
					if(!updateRefs.contains(ref))
					{
						updateRefs.add(ref);
					}
				}
			}
		}

		// Sorting makes refs appear in lexical order within both the updates and the inserts
		// sections.
		Collections.sort(insertRefs);
		Collections.sort(updateRefs);

		// Now, construct the nested children
		for(String componentType : ConfigurableProperty.getComponentTypes())
		{
			Element componentTypeNode = new Element(StringUtil.getPlural(componentType));

			Element updates = new Element("updates");
			for(String ref : updateRefs)
			{
				// The ref lists span all component types, so the key lookup filters them to this
				// one. A ref with neither rows nor objects under this type is skipped.
				String key = componentType + ":" + ref;

				List<Row> rows = rowsByKey.get(key);
				List objects = objectsByKey.get(key);
				if(rows == null && objects == null)
				{
					continue;
				}
				
				updates.addChild(export(ref, componentType, rows, objects));
			}
			if(updates.getChildCount() > 0)
			{
				componentTypeNode.addChild(updates);
			}

			Element inserts = new Element("inserts");
			for(String ref : insertRefs)
			{
				String key = componentType + ":" + ref;

				List<Row> rows = rowsByKey.get(key);
				List objects = objectsByKey.get(key);
				if(rows == null && objects == null)
				{
					continue;
				}

				inserts.addChild(export(ref, componentType, rows, objects));
			}
			if(inserts.getChildCount() > 0)
			{
				componentTypeNode.addChild(inserts);
			}

			if(componentTypeNode.getChildCount() > 0)
			{
				e.addChild(componentTypeNode);
			}
		}
		
		return e;
	}
	
	/**
	 * Builds one "update" element; the same element name is used for entries in both sections.
	 * Rows are handled first, then objects, and null values are skipped. Implementation properties
	 * become children with unparsed text, and values wrapped in angle brackets are parsed as XML.
	 * Everything else becomes an attribute named after the property.
	 */
	private Element export(String ref, String componentType, List<Row> rows, List objects) throws RMException
	{
		Element e = new Element("update");
		e.setAttribute("ref", ref);
		e.setAttribute("componentType", componentType);

		if(rows != null) // could be null if only implementation property is defined
		{
			for(Row row : rows)
			{
				String stringValue = row.getString(2);
				String propName = row.getString(4);
				
				// The property definition is looked up by component type and column name; its
				// getName supplies the element or attribute name.
				ConfigurableProperty property = ConfigurableProperty.getProperty(componentType, propName);
				
				if(stringValue != null)
				{
					if(property instanceof ImplementationProperty)
					{
						Element child = e.addChild(property.getName());
						child.setUnparsedText(stringValue);
						continue;
					}
									
					if(stringValue.startsWith("<") && stringValue.endsWith(">"))
					{
						try
						{
							// The parsed root is renamed to the property name, so the stored XML
							// keeps its content but not its root tag name.
							Element child = new XMLDocument(stringValue).getRoot();
							child.setName(property.getName());
	
							e.addChild(child);
						}
						catch(Throwable e1)
						{
							// Not parseable as XML; keep the raw value as an attribute
							e.setAttribute(property.getName(), stringValue);
						}
						continue;
					}
	
					e.setAttribute(property.getName(), stringValue);
				}
			}
		}
		
		// Now for the implementation properties
		if(objects != null)
		{
			for(Object o : objects)
			{
				String stringValue = null;
				String propName = null;
				if(o instanceof AdfConfiguredProperty)
				{
					stringValue = ((AdfConfiguredProperty)o).getValue();
					propName = ((AdfConfiguredProperty)o).getName();
				}
				else
				{
					stringValue = ((AdfConfiguredPropertyBackup)o).getValue();
					propName = ((AdfConfiguredPropertyBackup)o).getName();
				}
					
				ConfigurableProperty property = ConfigurableProperty.getProperty(componentType, propName);
				
				if(stringValue != null)
				{
					if(property instanceof ImplementationProperty)
					{
						Element child = e.addChild(property.getName());
						child.setUnparsedText(stringValue);
						continue;
					}
									
					if(stringValue.startsWith("<") && stringValue.endsWith(">"))
					{
						// Unlike the row branch, a parse failure here is not caught and propagates
						// to export(Group).
						Element child = new XMLDocument(stringValue).getRoot();
						child.setName(property.getName());
	
						e.addChild(child);
						continue;
					}
	
					e.setAttribute(property.getName(), stringValue);
				}
			}
			
			// Both branches return the same element; the objects only add to what the rows
			// produced.
			return e;
		}
		else
		{
			return e;
		}
	}	
}
