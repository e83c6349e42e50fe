/*
 * Builds and caches a JPA EntityManagerFactory for the persistence unit named "default", and
 * generates an entity-mappings XML document from business object metadata. reload closes any held
 * factory and creates a new one from createProperties, while getEntityManagerFactory calls reload
 * when no factory is held; both are synchronized on the instance and share the one cached field.
 * createOrmXML writes unit-wide defaults that register JPAEntityListener callbacks, then adds one
 * entity element per definition from getBusinessObjectsToMap, each built by getConfiguration in
 * several passes over the reordered attributes. Relationship mappings are parsed from strings of
 * the form SOURCE_TABLE.FK_COL=TARGET_TABLE.PK_COL by the nested ForeignKeyMapping.
 */
package com.jalvolio.or.jpa;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.or.PersistenceServiceConfiguration;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public abstract class AbstractJPAConfiguration extends PersistenceServiceConfiguration
{
    private static final Logger s_log = Logger.getLogger(AbstractJPAConfiguration.class.getName());
    /**
     * Cached factory. It is null before the first reload, after a failed configureJPA, and between
     * closing the old factory and creating the new one; it is only touched inside the synchronized
     * methods.
     */
    private EntityManagerFactory _entityManagerFactory;

    protected AbstractJPAConfiguration()
    {
    }

    @Override
    public synchronized void reload()
            throws RMException
    {
        if (_entityManagerFactory != null)
        {
            try
            {
                // If close throws, the wrapped RMException leaves the field pointing at the old
                // factory, because the null assignment below is skipped.
                _entityManagerFactory.close();
            }
            catch (Throwable t)
            {
                throw new RMException(t);
            }
            _entityManagerFactory = null;
        }

        s_log.debug("Configuring JPA...");
        // If configureJPA throws, the field stays null, so the next getEntityManagerFactory call
        // tries to configure again.
        _entityManagerFactory = configureJPA();
        s_log.debug("Done configuring JPA.");
    }

    /**
     * Creates the factory on first use. The checked RMException from reload becomes an unchecked
     * RMRuntimeException so callers need not declare it. The nested call to the synchronized
     * reload works because Java monitors are reentrant.
     */
    public synchronized EntityManagerFactory getEntityManagerFactory()
    {
        if (_entityManagerFactory == null)
        {
            s_log.warn("EntityManagerFactory was null!  Reloading...");
            try
            {
                reload();
            }
            catch (RMException rmex)
            {
                throw new RMRuntimeException(rmex);
            }
        }
        
        return _entityManagerFactory;
    }

    private EntityManagerFactory configureJPA()
    {
        long t1 = System.currentTimeMillis();
        Map props = createProperties();
        // "default" must match a persistence unit declared in the JPA descriptor on the classpath;
        // entries in props override that unit's own properties.
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("default", props);
        long t2 = System.currentTimeMillis();
        s_log.debug("Configured JPA in " + (t2 - t1) + "ms");
        return factory;
    }

    /**
     * Subclass hook for factory properties. The empty default map leaves the unit configured only
     * by its descriptor.
     */
    protected Map createProperties()
    {
        return new HashMap();
    }

    public XMLDocument createOrmXML()
    {
        XMLDocument doc = new XMLDocument();
        Element entityMappings = doc.getRoot();
        entityMappings.setName("entity-mappings");
        entityMappings.setAttribute("xmlns", "http://java.sun.com/xml/ns/persistence/orm");
        entityMappings.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
        entityMappings.setAttribute("xsi:schemaLocation", "http://java.sun.com/xml/ns/persistence/orm orm_2_0.xsd");
        entityMappings.setAttribute("version", "2.0");
        // PROPERTY access makes the provider read and write entity state through getters and
        // setters rather than fields.
        entityMappings.addChild("access-type", "PROPERTY");

        Element puMetaData = entityMappings.addChild("persistence-unit-metadata");
        // Marks this XML as complete mapping metadata, so JPA annotations on the entity classes
        // are ignored and only these elements apply.
        puMetaData.addChild("xml-mapping-metadata-complete");
        puMetaData.addChild("exclude-default-mappings");
        puMetaData.addChild(getPersistenceUnitDefaults());

        for (BusinessObjectDefinition bod : getBusinessObjectsToMap())
        {
            entityMappings.addChild(getConfiguration(bod));
        }

        return doc;
    }

    /**
     * Registers JPAEntityListener for every entity in the unit: post-load calls onLoad, pre-update
     * calls onFlushDirty, pre-persist calls onSave and pre-remove calls onDelete. The method names
     * must match the listener's public methods.
     */
    protected Element getPersistenceUnitDefaults()
    {
        Element el = new Element("persistence-unit-defaults");
        Element entityListeners = el.addChild("entity-listeners");
        Element entityListener = entityListeners.addChild("entity-listener");
        entityListener.setAttribute("class", "com.jalvolio.or.jpa.JPAEntityListener");
        Element postLoad = entityListener.addChild("post-load");
        postLoad.setAttribute("method-name", "onLoad");
        Element preUpdate = entityListener.addChild("pre-update");
        preUpdate.setAttribute("method-name", "onFlushDirty");
        Element prePersist = entityListener.addChild("pre-persist");
        prePersist.setAttribute("method-name", "onSave");
        Element preRemove = entityListener.addChild("pre-remove");
        preRemove.setAttribute("method-name", "onDelete");
        return el;
    }

    protected Element getConfiguration(BusinessObjectDefinition<? extends Persistent> bod)
    {
        // Collects upper-cased column names of DIRECT mappings, meaning those without '='. A join
        // column later found in this list is written as not insertable and not updatable. For
        // example, "ORDERS.CUSTOMER_ID" adds "CUSTOMER_ID" and "status" adds "STATUS".
        List columnsMappedDirectly = new ArrayList();
        for (Attribute attribute : bod.getReorderedAttributes())
        {
            if (attribute.getType() instanceof BusinessObjectDefinition &&
                ((BusinessObjectDefinition) attribute.getType()).isObsolete())
            {
                // Is obsolete, so continue...
                continue;
            }

            String mapping = attribute.getMapping();
            if (mapping != null && mapping.indexOf("=") == -1)
            {
                // Found a DIRECT mapping!
                String column = mapping.toUpperCase();
                // The last dot separates the table prefix, so only the part after it is kept as
                // the column.
                int index = mapping.lastIndexOf(".");
                if (index != -1)
                    column = mapping.substring(index + 1).toUpperCase();
                // The list holds each column once; upper-casing lets it match foreign-key columns,
                // which are upper-cased before the lookup.
                if (!columnsMappedDirectly.contains(column))
                {
                    columnsMappedDirectly.add(column);
                }
            }
        }

        Element entity = new Element("entity");
        entity.setAttribute("class", bod.getClassName());
        // Dots in the class name become underscores, so "a.b.Order" gets the entity name
        // "a_b_Order".
        entity.setAttribute("name", bod.getClassName().replace('.', '_'));
        entity.setAttribute("access", "PROPERTY");
        Element table = entity.addChild("table");
        table.setAttribute("name", bod.getTableMapping());

        // Counts the key attributes and clears the dynamically-mapped flag on every attribute
        // before the mapping passes run.
        int numKeys = 0;
        for (Attribute attribute : bod.getReorderedAttributes())
        {
            ((AttributeDefinition) attribute).setDynamicallyMapped(false);
            if (attribute.isPartOfKey())
            {
                numKeys++;
            }
        }

        // An entity without at least one key attribute cannot be mapped, so this fails for the
        // whole document.
        if (numKeys == 0)
        {
            throw new RMRuntimeException("No key attributes defined in " + bod.getClassName());
        }

        // With a composite key, the id class is named as a nested class: the class name, '$',
        // ClassUtil.getSimpleName of the class name and "Id".
        if (numKeys > 1)
        {
            Element idClass = entity.addChild("id-class");
            idClass.setAttribute("class", bod.getClassName() + "$" + ClassUtil.getSimpleName(bod.getClassName()) + "Id");
        }

        // Child order is set by the passes below: basics, one-to-manys and independent
        // many-to-ones first, then dependent many-to-ones, then one-to-ones, then computed
        // columns.
        Element attributes = entity.addChild("attributes");

        // Map Simple values and M-1's
        for (Attribute anAttribute : bod.getReorderedAttributes())
        {
            // Compares by reference, so attributes inherited from another definition are skipped
            // in this pass.
            if (anAttribute.getDeclaredBy() != bod)
            {
                // We'll create mappings for inherited attributes along with their declaring object
                continue;
            }

            // An attribute named "ts" is never written by this pass.
            if (anAttribute.getName().equals("ts"))
            {
                // Skip these
                continue;
            }

            // Null or blank mappings produce no element.
            if (anAttribute.getMapping() == null || anAttribute.getMapping().trim().length() == 0)
            {
                // Probably a transient field
                continue;
            }

            // A mapping containing "(" or starting with "case when" is deferred; DIRECT ones
            // reappear in the stored-procedure pass.
            if (anAttribute.getMapping().indexOf("(") != -1 ||
                anAttribute.getMapping().toLowerCase().startsWith("case when"))
            {
                // Skip stored procedures for now...
                continue;
            }

            // Attributes whose type is an obsolete definition are left out of this pass.
            if (anAttribute.getType() instanceof BusinessObjectDefinition &&
                ((BusinessObjectDefinition) anAttribute.getType()).isObsolete())
            {
                // Is obsolete, so continue...
                continue;
            }

            MappingType mappingType = anAttribute.getMappingType();
            if (mappingType == MappingType.DIRECT)
            {
                attributes.addChild(getBasicAttributeConfiguration(anAttribute));
            }
            else if (mappingType == MappingType.ONE_TO_MANY)
            {
                attributes.addChild(getOneToManyAttributeConfiguration(anAttribute));
            }
            else if (mappingType == MappingType.MANY_TO_ONE)
            {
                // Many-to-ones for which isAlreadyMapped returns true are held back; the dependent
                // pass below writes exactly those.
                if (!isAlreadyMapped(anAttribute, columnsMappedDirectly))
                {
                    attributes.addChild(getManyToOneAttributeConfiguration(anAttribute, columnsMappedDirectly));
                }
            }
            else if (mappingType == MappingType.ONE_TO_ONE)
            {
                // Do our 1-1's for later!  Not for now!
            }
            else if (mappingType == MappingType.UNMAPPED || mappingType == MappingType.DERIVED)
            {
                // Probably a transient field
            }
            else
            {
                // Any mapping type not handled above stops generation for the whole document.
                throw new RMRuntimeException("Unsupported mapping type for " + anAttribute + " declared by " + anAttribute.getDeclaredBy() + ": " + mappingType);
            }
        }

        // Map dependent M-1's
        for (Attribute anAttribute : bod.getReorderedAttributes())
        {
            // Second pass: writes the many-to-ones the first pass held back, skipping key and
            // inherited attributes.
            if (anAttribute.getMapping() != null && anAttribute.getMapping().trim().length() != 0)
            {
                if (anAttribute.isPartOfKey() || anAttribute.getDeclaredBy() != bod)
                {
                    continue;
                }
                MappingType mappingType = anAttribute.getMappingType();

                if (mappingType == MappingType.MANY_TO_ONE)
                {
                    if (isAlreadyMapped(anAttribute, columnsMappedDirectly))
                    {
                        ((AttributeDefinition) anAttribute).setDynamicallyMapped(false);
                        // When the foreign-key column is also a DIRECT column,
                        // getManyToOneAttributeConfiguration marks its join column read-only, so
                        // only the basic mapping writes it.
                        attributes.addChild(getManyToOneAttributeConfiguration(anAttribute, columnsMappedDirectly));
                    }
                }
            }
        }

        // Map 1-1's
        for (Attribute anAttribute : bod.getReorderedAttributes())
        {
            // One-to-one pass. It skips key attributes but, unlike the earlier passes, does not
            // check the declaring definition or obsolete types.
            if (anAttribute.getMapping() != null && anAttribute.getMapping().trim().length() != 0)
            {
                if (anAttribute.isPartOfKey())
                {
                    continue;
                }
                MappingType mappingType = anAttribute.getMappingType();
                if (mappingType == MappingType.ONE_TO_ONE)
                {
                    ((AttributeDefinition) anAttribute).setDynamicallyMapped(false);
                    attributes.addChild(getOneToOneAttributeConfiguration(anAttribute, columnsMappedDirectly));
                }
            }
        }

        // Map stored procedures
        for (Attribute anAttribute : bod.getReorderedAttributes())
        {
            // Picks up the DIRECT attributes with "(" or "case when" that the first pass skipped;
            // mapping is written as the column name up to any ";".
            if (anAttribute.getMappingType() == MappingType.DIRECT &&
                anAttribute.getMapping() != null &&
                (anAttribute.getMapping().indexOf("(") != -1 ||
                anAttribute.getMapping().toLowerCase().startsWith("case when")))
            {
                ((AttributeDefinition) anAttribute).setDynamicallyMapped(false);
                // A key attribute here is written as an id element. These elements always follow
                // every relationship element in the output.
                attributes.addChild(getBasicAttributeConfiguration(anAttribute));
            }
        }
        return entity;
    }

    /**
     * Writes a one-to-one element with a join column parsed from the mapping. The join column is
     * added even when mapped-by is set.
     */
    protected Element getOneToOneAttributeConfiguration(Attribute attribute,
                                                        List<String> columnsMappedDirectly)
    {
        Element oneToOne = new Element("one-to-one");
        oneToOne.setAttribute("name", attribute.getName());
        oneToOne.setAttribute("target-entity", attribute.getType().getClassName());
        addFetchConfiguration(attribute, oneToOne);

        // Check if there is an inverse
        if (attribute.getInverse() != null && attribute.getInverse().trim().length() > 0)
        {
            // mapped-by is added only when the inverse string is not blank and getInverse returns
            // an attribute.
            Attribute owner = getInverse(attribute);
            if (owner != null)
            {
                oneToOne.setAttribute("mapped-by", owner.getName());
            }
        }

        // Throws RMRuntimeException if the mapping lacks '=' or a dot on either side.
        ForeignKeyMapping fkMapping = new ForeignKeyMapping(attribute);
        Element joinColumn = oneToOne.addChild("join-column");
        joinColumn.setAttribute("name", fkMapping._fkColumn);
        joinColumn.setAttribute("referenced-column-name", fkMapping._pkColumn);

        if (columnsMappedDirectly.contains(fkMapping._fkColumn.toUpperCase()))
        {
            joinColumn.setAttribute("insertable", "false");
            joinColumn.setAttribute("updatable", "false");
        }
        return oneToOne;
    }

    /**
     * A mapping containing " AND " (upper-cased) is a multi-column join, which this method rejects
     * with an exception.
     */
    protected Element getOneToManyAttributeConfiguration(Attribute attribute)
    {
        if (attribute.getMapping().toUpperCase().indexOf(" AND ") != -1)
        {
            throw new RMRuntimeException("Haven't implemented composite-id's used in 1-M! " + attribute + ", mapping=" + attribute.getMapping());
        }

        Element oneToMany = new Element("one-to-many");
        oneToMany.setAttribute("name", attribute.getName());
        oneToMany.setAttribute("target-entity", attribute.getType().getClassName());
        addFetchConfiguration(attribute, oneToMany);

        // Unlike the one-to-one case, getInverse is called here without first checking the inverse
        // string.
        Attribute owner = getInverse(attribute);
        if (owner != null)
        {
            oneToMany.setAttribute("mapped-by", owner.getName());
        }

        // Every one-to-many gets cascade-all, whether or not it has an owner.
        addCascadeConfiguration(attribute, oneToMany);

        if (owner == null)
        {
            ForeignKeyMapping fkMapping = new ForeignKeyMapping(attribute);

            // This is a closed 1-M relationship
            Element joinColumn = oneToMany.addChild("join-column");
            // The right-hand column becomes the join column. For example,
            // "PARENT.ID=CHILD.PARENT_ID" gives name PARENT_ID and referenced-column-name ID.
            joinColumn.setAttribute("name", fkMapping._pkColumn);
            joinColumn.setAttribute("referenced-column-name", fkMapping._fkColumn);
        }
        return oneToMany;
    }

    /**
     * DIRECT attributes are always EAGER; relationships follow isEager and are otherwise LAZY.
     */
    protected void addFetchConfiguration(Attribute attribute, Element parent)
    {
        if (attribute.getMappingType() == MappingType.DIRECT)
        {
            parent.setAttribute("fetch", "EAGER");
        }
        else
        {
            if (attribute.isEager())
            {
                parent.setAttribute("fetch", "EAGER");
            }
            else
            {
                parent.setAttribute("fetch", "LAZY");
            }
        }
    }

    protected Element getManyToOneAttributeConfiguration(Attribute attribute,
                                                         List<String> columnsMappedDirectly)
    {
        // A mapping containing " AND " (upper-cased) would need several join columns, so it is
        // rejected.
        if (attribute.getMapping().toUpperCase().indexOf(" AND ") != -1)
        {
            throw new RMRuntimeException("Haven't implemented 1-1's that use a composite foreign key: "
                + attribute + ", mapping=" + attribute.getMapping());
        }

        Element manyToOne = new Element("many-to-one");
        manyToOne.setAttribute("name", attribute.getName());
        String typeName = attribute.getType().getClassName();
        manyToOne.setAttribute("target-entity", typeName);
        addFetchConfiguration(attribute, manyToOne);
        // Each many-to-one gets an explicit optional value: false for required attributes and true
        // otherwise.
        if (attribute.isRequired())
        {
            manyToOne.setAttribute("optional", "false");
        }
        else
        {
            manyToOne.setAttribute("optional", "true");
        }

        if (attribute.isPartOfKey())
        {
            // id="true" makes this relationship part of the entity's primary key.
            manyToOne.setAttribute("id", "true");
        }

        // For example, "ORDERS.CUSTOMER_ID=CUSTOMERS.ID" yields join column CUSTOMER_ID
        // referencing ID.
        ForeignKeyMapping fkMapping = new ForeignKeyMapping(attribute);

        Element joinColumn = manyToOne.addChild("join-column");
        joinColumn.setAttribute("name", fkMapping._fkColumn);
        joinColumn.setAttribute("referenced-column-name", fkMapping._pkColumn);

        // Upper-cased to match the directly mapped column list. On a match, the relationship only
        // reads the column.
        if (columnsMappedDirectly.contains(fkMapping._fkColumn.toUpperCase()))
        {
            joinColumn.setAttribute("insertable", "false");
            joinColumn.setAttribute("updatable", "false");
        }

        return manyToOne;
    }

    /**
     * Adds a cascade-all child to parent and returns the new cascade element, not parent.
     */
    protected Element addCascadeConfiguration(Attribute attribute, Element parent)
    {
        Element cascade = parent.addChild("cascade");
        cascade.addChild("cascade-all");
        return cascade;
    }

    /**
     * Starts as a basic element and is renamed to id for key attributes. Name, fetch and optional
     * are then set the same way in both cases.
     */
    protected Element getBasicAttributeConfiguration(Attribute attribute)
    {
        Element basic = new Element("basic");
        if (attribute.isPartOfKey())
        {
            basic.setName("id");
        }
        basic.setAttribute("name", attribute.getName());
        addFetchConfiguration(attribute, basic);

        if (attribute.isRequired())
        {
            basic.setAttribute("optional", "false");
        }
        else
        {
            basic.setAttribute("optional", "true");
        }

        if (attribute.isDate())
        {
            // Date attributes are stored as full timestamps, not as date-only values.
            basic.addChild("temporal", "TIMESTAMP");
        }

        String mapping = attribute.getMapping();

        // Only the text before the first ';' becomes the column name, so "AMOUNT;x" maps to column
        // AMOUNT. A mapping without ';' is used as it is.
        int index = mapping.indexOf(";");
        if (index != -1)
        {
            mapping = mapping.substring(0, index);
        }

        Element column = basic.addChild("column");
        column.setAttribute("name", mapping );
        return basic;
    }


    /**
     * Splits a relationship mapping into source and target table and column, throwing
     * RMRuntimeException when the string does not fit the format.
     */
    private static final class ForeignKeyMapping
    {
        private String _fkTable;
        private String _pkTable;
        private String _fkColumn;
        private String _pkColumn;

        private ForeignKeyMapping(Attribute attribute)
        {
            // All spaces are removed first, so "A.X = B.Y" parses the same as "A.X=B.Y".
            String mapping = StringUtil.replace(attribute.getMapping().trim(), " ", "");

            // Splits at the first '=', so the left side is the foreign-key side and the right side
            // is the primary-key side.
            int index1 = mapping.indexOf("=");
            if (index1 == -1)
            {
                throw new RMRuntimeException("Invalid mapping for " + attribute + " (" + mapping + ").  " +
                    "Mapping format is SOURCE_TABLE.FK_COL=TARGET_TABLE.PK_COL");
            }

            String fkColumn = mapping.substring(0, index1);
            // Splits each side at its first dot, so "S.T.C" gives table "S" and column "T.C".
            int index2 = fkColumn.indexOf(".");
            if (index2 == -1)
            {
                throw new RMRuntimeException("Invalid mapping for " + attribute + " (" + mapping + ").  " +
                    "Mapping format is SOURCE_TABLE.FK_COL=TARGET_TABLE.PK_COL");
            }
            _fkTable = fkColumn.substring(0, index2);
            _fkColumn = fkColumn.substring(index2 + 1);

            String pkColumn = mapping.substring(index1 + 1);
            int index3 = pkColumn.indexOf(".");
            if (index3 == -1)
            {
                throw new RMRuntimeException("Invalid mapping for " + attribute + " (" + mapping + ").  " +
                    "Mapping format is SOURCE_TABLE.FK_COL=TARGET_TABLE.PK_COL");
            }

            _pkTable = pkColumn.substring(0, index3);
            _pkColumn = pkColumn.substring(index3 + 1);
        }
    }

}
