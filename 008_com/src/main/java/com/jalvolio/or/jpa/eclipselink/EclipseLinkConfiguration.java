package com.jalvolio.or.jpa.eclipselink;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.jpa.AbstractJPAConfiguration;
import com.jalvolio.or.jpa.JPADataSourceAdapter;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Utility class with methods to configure EclipseLink for use with the application
 */
public class EclipseLinkConfiguration extends AbstractJPAConfiguration {

    //****************************************************************************
    //* Members
    //****************************************************************************

    private static final EclipseLinkConfiguration s_instance = new EclipseLinkConfiguration();

    static {
        // A failed reload surfaces as an unchecked exception from class initialization, so the
        // class cannot be used afterwards.
        try {
            // This call reloads all of the entity mappings for the system.
            s_instance.reload();
        } catch (RMException e) {
            throw new RMRuntimeException(e);
        }
    }

    //****************************************************************************
    //* Constructors
    //****************************************************************************

    private EclipseLinkConfiguration() {
    }

    //****************************************************************************
    //* Public Methods
    //****************************************************************************

    public static EclipseLinkConfiguration getInstance() {
        return s_instance;
    }

    /**
     * Creates the orm.xml document for EclipseLink.
     */
    @Override
    public XMLDocument createOrmXML() {
        XMLDocument doc = super.createOrmXML();
        Element entityMappings = doc.getRoot();
        // One converter is written per distinct true/false value pair and column kind, however
        // many boolean attributes share it, so names stay unique in the document.
        List<String> convertersAdded = new ArrayList<String>();
        for (Type type : MetadataManager.getInstance().getTypes()) {
            if (type instanceof BusinessObjectDefinition) {
                BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) type;
                for (Attribute attribute : bod.getAttributes()) {
                    // Booleans with no mapping are skipped here, but
                    // getBasicAttributeConfiguration still reads their mapping when building the
                    // convert reference.
                    if ((attribute.isBoolean()) && (attribute.getMapping() != null)) {
                        String converterName = getConverterName(attribute);
                        if (!convertersAdded.contains(converterName)) {
                            addConverter(entityMappings, converterName, attribute);
                            convertersAdded.add(converterName);
                        }
                    }
                }
            }
        }
        return doc;
    }

    /**
     * The mapping reads column;trueValue;falseValue. For example "ACTIVE;Y;N" on a character column
     * yields convert_Y_N, and a bare "ACTIVE" yields convert_1_0; numeric columns add _num.
     */
    private static String getConverterName(Attribute attribute) {

        // Parse the mapping info
        String mapping = attribute.getMapping();
        int index = mapping.indexOf(";");
        String trueValue = null;
        String falseValue = null;

        // If there are no decode values, use default values
        if (index == -1) {
            trueValue = "1";
            falseValue = "0";
        } else {

            // Determine the values to use for true or false.
            String decodeValues = mapping.substring(index + 1);
            int index2 = decodeValues.indexOf(";");
            if (index2 == -1) {
                // Throws when a decode part is present but has no second semicolon, as in
                // "ACTIVE;Y".
                throw new RMRuntimeException("Boolean decode values format must be <trueValue>;<falseValue> " + decodeValues);
            }

            // These are the column values in the DB
            trueValue = decodeValues.substring(0, index2);
            // Everything after the second semicolon becomes the false value, so "C;Y;N;X" gives a
            // false value of N;X.
            falseValue = decodeValues.substring(index2 + 1);

        }

        // The name must match the one addConverter writes, since the convert element in each basic
        // mapping refers to it by this name.
        String columnName = (index == -1) ? mapping : mapping.substring(0, index);
        boolean numeric = MetadataManager.getInstance().getTable(attribute.getDeclaredBy().getTableMapping()).getColumn(columnName).isNumeric();
        return "convert_" + trueValue + "_" + falseValue + (numeric ? "_num" : "");
    }

    /**
     * This repeats the parsing in getConverterName; both must read the mapping the same way or
     * convert references will name a converter that was never written.
     */
    private void addConverter(Element entityMappings, String name, Attribute attribute) {

        // Parse the mapping info
        String mapping = attribute.getMapping();
        String columnName = mapping;
        int index = mapping.indexOf(";");
        String trueValue = null;
        String falseValue = null;

        // If there are no decode values, use default values
        if (index == -1) {
            trueValue = "1";
            falseValue = "0";
        } else {
            columnName = mapping.substring(0, index);

            // Determine the values to use for true or false.
            String decodeValues = mapping.substring(index + 1);
            int index2 = decodeValues.indexOf(";");
            if (index2 == -1) {
                throw new RMRuntimeException("Boolean decode values format must be <trueValue>;<falseValue> " + decodeValues);
            }

            // These are the column values in the DB
            trueValue = decodeValues.substring(0, index2);
            falseValue = decodeValues.substring(index2 + 1);

        }

        // Looks up the column in the declaring type's table. The converter name includes the column
        // kind, so every attribute sharing it has the same data type.
        TableDefinition tableDefn = MetadataManager.getInstance().getTable(attribute.getDeclaredBy().getTableMapping());
        ColumnDefinition column = tableDefn.getColumn(columnName);
        String columnDataType = null;
        // Numeric columns store the values as Integer, so decode values like Y would not fit a
        // numeric column.
        if (column.isNumeric()) {
            columnDataType = Integer.class.getName();
        } else {
            columnDataType = String.class.getName();
        }

        Element objectTypeConverter = entityMappings.addChild("object-type-converter");
        objectTypeConverter.setAttribute("name", name);
        objectTypeConverter.setAttribute("object-type", Boolean.class.getName());
        objectTypeConverter.setAttribute("data-type", columnDataType);

        Element conversionValueForTrue = objectTypeConverter.addChild("conversion-value");
        conversionValueForTrue.setAttribute("object-value", "true");
        conversionValueForTrue.setAttribute("data-value", trueValue);

        Element conversionValueForFalse = objectTypeConverter.addChild("conversion-value");
        conversionValueForFalse.setAttribute("object-value", "false");
        conversionValueForFalse.setAttribute("data-value", falseValue);
        
    }

    @Override
    protected Map createProperties() {
        Map props = super.createProperties();
        // Turns on FINE-level EclipseLink logging for every unit built from this configuration.
        props.put("eclipselink.logging.level", "FINE");
        props.put("javax.persistence.nonJtaDataSource", new JPADataSourceAdapter());
        return props;
    }

    @Override
    protected Element getPersistenceUnitDefaults() {

        // Intercept so we can turn on accessor methods
        Element defaults = super.getPersistenceUnitDefaults();
        // All mappings default to reading and writing through getValue and setValue rather than
        // named fields.
        Element accessMethods = defaults.addChild("access-methods");
        accessMethods.setAttribute("set-method", "setValue");
        accessMethods.setAttribute("get-method", "getValue");
        return defaults;

    }
    
    @Override
    protected Element getOneToOneAttributeConfiguration(Attribute attribute, List<String> columnsMappedDirectly) {
        Element oneToOne = super.getOneToOneAttributeConfiguration(attribute, columnsMappedDirectly);
        updateMapping(attribute, oneToOne);
        return oneToOne;
    }
    
    @Override
    protected Element getOneToManyAttributeConfiguration(Attribute attribute) {
        Element oneToMany = super.getOneToManyAttributeConfiguration(attribute);
        updateMapping(attribute, oneToMany);
        return oneToMany;
    }
    
    @Override
    protected Element getManyToOneAttributeConfiguration(Attribute attribute, List<String> columnsMappedDirectly) {
        Element manyToOne = super.getManyToOneAttributeConfiguration(attribute, columnsMappedDirectly);
        updateMapping(attribute, manyToOne);
        return manyToOne;
    }
    
    @Override
    protected Element getBasicAttributeConfiguration(Attribute attribute) {

        Element basic = super.getBasicAttributeConfiguration(attribute);

        // If this is a boolean attribute, we may have to convert to Strings in the DB
        if (attribute.isBoolean()) {
            String converterName = getConverterName(attribute);
            // Adds a reference only; the converter itself is written in createOrmXML, and only for
            // booleans that have a mapping.
            basic.addChild("convert", converterName);
        }

        updateMapping(attribute, basic);

        return basic;

    }
    
    /**
     * Custom attributes, non-base attribute definitions and any attribute on a non-base type are
     * mapped as virtual.
     */
    private static void updateMapping(Attribute attribute, Element mapping) {
        
        boolean baseAttribute = true;
        if (attribute.isCustom()) {
            baseAttribute = false;
        } else if (attribute instanceof AttributeDefinition) {
            baseAttribute = ((AttributeDefinition) attribute).isBase();
        }
        
        // We'll be calling virtualattribute.setValue().  Eclipselink will set the attribute's
        // backing field directly unless you have attribute-type set to the object type you want
        // passed into setValue()
        if (!baseAttribute || !attribute.getDeclaredBy().isBase()) {
            mapping.setAttribute("access", "VIRTUAL");  
            // Without attribute-type, EclipseLink sets the backing field directly instead of
            // calling setValue with the typed object.
            mapping.setAttribute("attribute-type", attribute.getType().getClassName());
            if ((attribute.getType() instanceof BusinessObjectDefinition) && (!attribute.isCollection())) {
                // Single-valued references to business objects on virtual mappings are fetched
                // eagerly; collections keep their default.
                mapping.setAttribute("fetch", "EAGER");
            }
        } 

    }
    
}
