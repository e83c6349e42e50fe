package com.jalvolio.model;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.attributes.BatchUploadColumnDefinitionAttributes;
import com.jalvolio.model.attributes.BatchUploadDefinitionAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.xml.Element;

import java.util.Date;
import java.util.List;

/** 
 * This bean represents the definition data of business objects uploaded through batch
 *
 */
public class BatchUploadColumnDefinition extends Persistent {
	public static final String COLUMN_USAGE_LOOKUP = "lookup";
    public static final String COLUMN_USAGE_UPDATE = "update";
    public static final String COLUMN_USAGE_IGNORE = "ignore";

    /**
     * Resolved once when the class loads. All the Attribute constants below depend on it, so it
     * must stay declared before them.
     */
    public static final BusinessObjectDefinition<BatchUploadColumnDefinition> DEFINITION =
            (BusinessObjectDefinition<BatchUploadColumnDefinition>) MetadataManager.getInstance().getType(BatchUploadColumnDefinition.class.getName());

    private static final BatchUploadColumnDefinitionAttributes ATTRIBUTES = new BatchUploadColumnDefinitionAttributes();

    public static final Attribute ID = DEFINITION.getAttribute("id");
    public static final Attribute BATCH_UPLOAD_DEFINITION = DEFINITION.getAttribute("batchUploadDefinition");
    public static final Attribute ATTRIBUTE_NAME = DEFINITION.getAttribute("attributeName");
    public static final Attribute COLUMN_LABEL = DEFINITION.getAttribute("columnLabel");
    public static final Attribute COLUMN_POSITION = DEFINITION.getAttribute("columnPosition");
    public static final Attribute COLUMN_USAGE = DEFINITION.getAttribute("columnUsage");

    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

    private Long _id;
 

    /**
     * Protected so that instances come from the persistence layer or subclasses rather than from
     * direct construction.
     */
    protected BatchUploadColumnDefinition() {
    }

    /**
     * @return id
     */
    public Long getId() {
        return _id;
    }

    /**
     * Sets the id.
     * @param id The id to set
     */
    public void setId(Long id) {
        _id = id;
    }

    /**
     * @return batchUploadDefinition
     */
    public BatchUploadDefinition getBatchUploadDefinition() {
        return (BatchUploadDefinition) getValue(BATCH_UPLOAD_DEFINITION, false);
    }

    /**
     * Sets the batchUploadDefinition.
     * @param batchUploadDefinition The batchUploadDefinition to set
     */
    public void setBatchUploadDefinition(BatchUploadDefinition batchUploadDefinition) {
        setValue(BATCH_UPLOAD_DEFINITION, batchUploadDefinition, false);
    }

    /**
     * @return attributeName
     */
    public String getAttributeName() {
        return (String) getValue(ATTRIBUTE_NAME, false);
    }

    /**
     * Sets the attributeName.
     * @param attributeName The attributeName to set
     */
    public void setAttributeName(String attributeName) {
        setValue(ATTRIBUTE_NAME, attributeName, false);
    }

    /**
     * @return columnLabel
     */
    public String getColumnLabel() {
        return (String) getValue(COLUMN_LABEL, false);
    }

    /**
     * Sets the columnLabel.
     * @param columnLabel The columnLabel to set
     */
    public void setColumnLabel(String columnLabel) {
        setValue(COLUMN_LABEL, columnLabel, false);
    }

    /**
     * @return columnPosition
     */
    public Integer getColumnPosition() {
        return (Integer) getValue(COLUMN_POSITION, false);
    }

    /**
     * Sets the columnPosition.
     * @param columnPosition The columnPosition to set
     */
    public void setColumnPosition(Integer columnPosition) {
        setValue(COLUMN_POSITION, columnPosition, false);
    }

    /**
     * @return columnUsage
     */
    public String getColumnUsage() {
        return (String) getValue(COLUMN_USAGE, false);
    }

    /**
     * Sets the columnUsage.
     * @param columnUsage The columnUsage to set
     */
    public void setColumnUsage(String columnUsage) {
        setValue(COLUMN_USAGE, columnUsage, false);
    }

    /**
     * @return creationDate
     */
    public Date getCreationDate() {
        return (Date) getValue(CREATION_DATE, false);
    }

    /**
     * Sets the creationDate.
     * @param creationDate The creationDate to set
     */
    public void setCreationDate(Date creationDate) {
        setValue(CREATION_DATE, creationDate, false);
    }

    /**
     * @return modificationDate
     */
    public Date getModificationDate() {
        return (Date) getValue(MODIFICATION_DATE, false);
    }

    /**
     * Sets the modificationDate.
     * @param modificationDate The modificationDate to set
     */
    public void setModificationDate(Date modificationDate) {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }

    /**
     * @return createdBy
     */
    public ApplicationUser getCreatedBy() {
        return (ApplicationUser) getValue(CREATED_BY, false);
    }

    /**
     * Sets the createdBy.
     * @param createdBy The createdBy to set
     */
    public void setCreatedBy(ApplicationUser createdBy) {
        setValue(CREATED_BY, createdBy, false);
    }

    /**
     * @return An AttributePath extension instance, extending {@link
     * BatchUploadDefinitionAttributes}.
     */
    public static BatchUploadDefinitionAttributes batchUploadDefinition() {
        return ATTRIBUTES.batchUploadDefinition();
    }

    /**
     * @return An AttributePath extension instance, extending {@link
     * ApplicationUserAttributes}.
     */
    public static ApplicationUserAttributes createdBy() {
        return ATTRIBUTES.createdBy();
    }

    /**
     * Static factory method used for retrieving existing persistent entities from the
     * repository.
     * Example execution:
     * <code>
     * ObjectQuery request = BatchUploadColumnDefinition.select();
     * request.where(BatchUploadColumnDefinition.COLUMN_LABEL.isEqualTo("X"));
     * Collection results = request.execute();
     * </code>
     *
     * @return An object query which can be used for selecting persistents from the
     *         repository.
     */
    public static ObjectQuery<BatchUploadColumnDefinition> select() {
        return new ObjectQuery<BatchUploadColumnDefinition>(DEFINITION);
    }

    /**
     * Static factory method used for retrieving existing persistent values from a single
     * attribute of the repository.
     * Example execution:
     * <code>
     * AttributeQuery request = BatchUploadColumnDefinition.select(BatchUploadColumnDefinition.COLUMN_LABEL);
     * request.where(BatchUploadColumnDefinition.COLUMN_LABEL.isEqualTo("X"));
     * Object[] results = (String[])request.execute();
     * </code>
     *
     * @param attribute The attribute of the BatchUploadColumnDefinition class to
     * retrieve from the persitence service.
     *
     * @return An attribute query which can be used for selecting the individual
     *         attribute data of persistents from the repository.
     */
    @SuppressWarnings("all")
    public static AttributeQuery select(Attribute attribute) {
        return new AttributeQuery(DEFINITION, attribute);
    }

    /**
     * @param id
     * @return the BatchUploadColumnDefinition
     * @throws NoSuchObjectException
     */
    public static BatchUploadColumnDefinition findByKey(Long id) throws NoSuchObjectException {
        // Builds its own query rather than calling select(), so the logical-delete flag set below
        // applies only to this lookup.
        ObjectQuery<BatchUploadColumnDefinition> request = new ObjectQuery<BatchUploadColumnDefinition>(DEFINITION);
        Expression expression = ID.isEqualTo(id);
        // Logically deleted rows are included so that a key lookup still finds a column that was
        // soft-deleted.
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        // No match throws the checked NoSuchObjectException. Two or more matches for one id throw
        // an unchecked RuntimeException, because the key is expected to be unique.
        if (objects.size() == 0) {
            throw new NoSuchObjectException(
                    BatchUploadColumnDefinition.class, "[" + id + "]");
        }
        if (objects.size() > 1) {
            throw new RuntimeException("More than one " +
                    BatchUploadColumnDefinition.class.getName() +
                    " found with key [" + id + "]" + "!");
        }
        return (BatchUploadColumnDefinition) objects.get(0);
    }

    /**
     * Delegates to the superclass implementation.
     * @param o The reference object with which to compare.
     * @return the result of the superclass comparison
     */
    @Override
    public boolean equals(Object o) {
       return super.equals(o);
    }
    /**
     * Overriden version of Java.lang.Object hashCode method.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Converts this column definition into a simple string representation for display
     * purposes.
     *
     * @return String representing the column definition that can be used for
     * display.
     */
    @Override
    public String toDisplay() {
        StringBuffer sb = new StringBuffer();
        // The usage is shown through its display value, for example "lookup" rendered in the
        // user's language, followed by a space before the label or attribute part.
        sb.append(MessageAdministration.COLUMN_0.args(COLUMN_USAGE.getDisplayValue(this.getColumnUsage())).getTranslatedText() + " ");
        // Only a saved column of a positional upload shows its attribute, since positional files
        // carry no header labels to match. All other columns prefer the label and fall back to the
        // attribute name.
        if(this.isSaved() && this.getBatchUploadDefinition()!=null && this.getBatchUploadDefinition().isPositional()) {
        	if(this.getAttributeName() != null) {
        		sb.append(", "+Message.ATTRIBUTE.getTranslatedText()+"="+this.getAttributeName());
        	}
        } else {
        	if(this.getColumnLabel() != null) {
        		sb.append(",  "+Message.LABEL.getTranslatedText()+"="+this.getColumnLabel());
        	} else if(this.getAttributeName() != null) {
        		sb.append(", "+Message.ATTRIBUTE.getTranslatedText()+"="+this.getAttributeName());
        	}
        }
        return sb.toString();
    }

    /**
     * Returns true only when the column maps to a single-valued step through a collection, and
     * false when no attribute name is set.
     */
    public boolean isColumnDefinitionForCollectionAttribute() {
        // Throws NullPointerException if the column has no parent definition, even when the
        // attribute name is null, because the parent is read before the null check below.
        BusinessObjectDefinition bod = BusinessObjectDefinition.getInstance(this.getBatchUploadDefinition().getObjectClassName());
        if(this.getAttributeName() == null) {
            return false;
        }
        // The attribute name may be a dotted path. Only a path to a collection that is not
        // multi-select counts, so plain attributes and multi-select paths return false.
        Attribute attribute = bod.getAttribute(this.getAttributeName());
        if(attribute instanceof AttributePath ) {
            AttributePath path = (AttributePath)attribute;
            if(path.isCollection() && !path.isMultiSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Label, attribute and usage are written as they stand, even if null. Only the position and
     * width have a default.
     */
    public Element createElement() {
        Element columnDefinition = new Element("feedColumn");
        columnDefinition.setAttribute(ATTRIBUTE_NAME.getName(), this.getAttributeName());
        columnDefinition.setAttribute(COLUMN_LABEL.getName(), this.getColumnLabel());
        if(this.getColumnPosition() == null){
            columnDefinition.setAttribute(COLUMN_POSITION.getName(), String.valueOf(0));
        } else {
            columnDefinition.setAttribute(COLUMN_POSITION.getName(), String.valueOf(this.getColumnPosition()));
        }
        columnDefinition.setAttribute(COLUMN_USAGE.getName(), this.getColumnUsage());

        /* a missing width is exported as 0 */
        if(this.getColumnWidth() == null) {
            columnDefinition.setAttribute(COLUMN_WIDTH.getName(), String.valueOf(0));
        } else {
            columnDefinition.setAttribute(COLUMN_WIDTH.getName(), String.valueOf(this.getColumnWidth()));
        }
        return columnDefinition;
    }

	@Override
	@SuppressWarnings("unchecked")
	public int compareTo(Persistent that) {
		//a null argument compares as equal
		if (that == null) {
			return 0;
		}
		BatchUploadColumnDefinition thatUploadColDefn = (BatchUploadColumnDefinition) that;
		// Orders columns by position, ascending. Both positions must be set: a null position on
		// either side throws NullPointerException. The cast throws ClassCastException if the other
		// persistent is not a column definition.
		return this.getColumnPosition().compareTo(thatUploadColDefn.getColumnPosition());
	}
	/**
     * Shortcut to the ColumnUsage : "lookup"
     * 
     * @return true, if it is lookup
     */
    public boolean isLookup() {
        // ObjectUtil.equals is used so that a null usage returns false rather than throwing.
        return ObjectUtil.equals(getColumnUsage(), COLUMN_USAGE_LOOKUP);
    }
    
    /**
     * This constant is declared after createElement, but static fields are initialised in source
     * order at class load, so it is set before any instance method can run.
     */
    public static final Attribute COLUMN_WIDTH = DEFINITION.getAttribute("columnWidth");
    
    /**
     * @return columnWidth
     */
    public Integer getColumnWidth() {
        return (Integer) getValue(COLUMN_WIDTH, false);
    }

    /**
     * Sets the columnWidth.
     * @param columnWidth The columnWidth to set
     */
    public void setColumnWidth(Integer columnWidth) {
        setValue(COLUMN_WIDTH, columnWidth, false);
    }
    
    
    public static final Attribute DEFAULT_VALUE = DEFINITION.getAttribute("defaultValue");
    
    /**
     * @return defaultValue
     */
    public String getDefaultValue() {
        return (String) getValue(DEFAULT_VALUE, false);
    }

    /**
     * Sets the defaultValue.
     * @param defaultValue The defaultValue to set
     */
    public void setDefaultValue(String defaultValue) {
    	    setValue(DEFAULT_VALUE, defaultValue, false);
    }

    
    @Override
    public void delete() throws PersistenceException {
        //the column is removed from its parent definition before it is deleted
        if (ApplicationProperties.SESSION_FAILOVER_ENABLED) {
            // The column is taken out of the parent's collection and the parent is saved before
            // the row is deleted. Deleting first would leave the parent still holding a deleted
            // child when it is saved.
            getBatchUploadDefinition().removeColumnDefinition(
                    this);
            PersistenceService.getInstance().saveOrUpdate(
                    getBatchUploadDefinition());

            super.delete();

            // With session failover enabled, the removal and delete are committed at once rather
            // than left to the caller's transaction.
            PersistenceService.getInstance().commit();
        } else {
            getBatchUploadDefinition().removeColumnDefinition(
                    this);
            PersistenceService.getInstance().saveOrUpdate(
                    getBatchUploadDefinition());
            // Without failover, the delete is not committed here, so the caller must commit it.
            super.delete();
        }

    }
}
