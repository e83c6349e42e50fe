/*
 * Stores the settings that control how files of one business object are read and written, and
 * hands the actual work to a batch processor that is looked up by class name. Every value except
 * the key goes through the getValue and setValue methods of Persistent. The boolean flags read
 * back as false when unset, and skip-top-rows reads back as 0. download asks the processor for
 * DownloadData and passes it to the handler for the chosen file type. validateFile reads the first
 * row of a file and keys the column definitions the same way the row is keyed, so the processor
 * can match them. toXML writes the settings, followed by the sorted columns, as one element tree.
 */
package com.jalvolio.model;

import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.batch.BatchProcessorManager;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileIteratorUtil;
import com.jalvolio.file.FileType;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.download.DownloadManager;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Date;

/**
 * How files of one business object are uploaded and downloaded: the batch processor (the
 * definition type holds its class name), the file layout and the column definitions.
 */
public class BatchUploadDefinition extends Persistent
{
	/** Separates the additional parameters in their stored value */
	private static final String PARAMETER_SEPARATOR = "\n";

	/**
	 * The metadata type of this class, found by its class name when the class loads. The attribute
	 * constants below are read from it, and Java runs static initializers in the order they are
	 * written, so this declaration must stay above them.
	 */
	public static final BusinessObjectDefinition<BatchUploadDefinition> DEFINITION = (BusinessObjectDefinition<BatchUploadDefinition>)
		MetadataManager.getInstance().getType(BatchUploadDefinition.class.getName());

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute DEFINITION_NAME = DEFINITION.getAttribute("definitionName");
	public static final Attribute DEFINITION_TYPE = DEFINITION.getAttribute("definitionType");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute OBJECT_CLASS_NAME = DEFINITION.getAttribute("objectClassName");
	public static final Attribute OBJECT_SIMPLE_NAME = DEFINITION.getAttribute("objectSimpleName");
	public static final Attribute POSITIONAL = DEFINITION.getAttribute("positional");
	public static final Attribute FIXED_WIDTH = DEFINITION.getAttribute("fixedWidth");
	public static final Attribute SKIP_TOP_ROWS = DEFINITION.getAttribute("skipTopRows");
	public static final Attribute SKIP_REQUIRED_FIELDS_VALIDATION = DEFINITION.getAttribute("skipRequiredFieldsValidation");
	public static final Attribute AUTO_CREATE_PARENT_ENTITIES = DEFINITION.getAttribute("autoCreateParentEntities");
	public static final Attribute DOWNLOAD_CURRENCY = DEFINITION.getAttribute("downloadCurrency");
	public static final Attribute DOWNLOAD_REFERENCE = DEFINITION.getAttribute("downloadReference");
	public static final Attribute ADDITIONAL_PARAMETERS = DEFINITION.getAttribute("additionalParameters");
	public static final Attribute COLUMN_DEFINITIONS = DEFINITION.getAttribute("columnDefinitions");
	public static final Attribute BATCH_UPLOADS = DEFINITION.getAttribute("batchUploads");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");

	/**
	 * The key is a plain field rather than an attribute value read through getValue.
	 */
	private Long _id;

	/**
	 * Protected, so code outside the package and outside subclasses cannot create instances with
	 * new.
	 */
	protected BatchUploadDefinition()
	{
		super();
	}

	public Long getId()
	{
		return _id;
	}

	public void setId(Long id)
	{
		_id = id;
	}

	public String getDefinitionName()
	{
		return (String)getValue(DEFINITION_NAME, false);
	}

	public void setDefinitionName(String definitionName)
	{
		setValue(DEFINITION_NAME, definitionName, false);
	}

	/**
	 * The class name of the batch processor.
	 */
	public String getDefinitionType()
	{
		return (String)getValue(DEFINITION_TYPE, false);
	}

	public void setDefinitionType(String definitionType)
	{
		setValue(DEFINITION_TYPE, definitionType, false);
	}

	public String getObjectClassName()
	{
		return (String)getValue(OBJECT_CLASS_NAME, false);
	}

	public void setObjectClassName(String objectClassName)
	{
		setValue(OBJECT_CLASS_NAME, objectClassName, false);
	}

	/**
	 * The name of the business object the files hold, e.g. "Cost Center".
	 */
	public String getObjectSimpleName()
	{
		String className = getObjectClassName();
		// The name is derived from the stored class name through that type's business object
		// definition and translated; OBJECT_SIMPLE_NAME is not read here. A null class name gives
		// null instead of a failed lookup.
		return className == null ? null : BusinessObjectDefinition.getInstance(className).getName().getTranslatedText();
	}

	public Boolean isPositional()
	{
		return isSet(POSITIONAL);
	}

	public void setPositional(Boolean positional)
	{
		// A null argument is stored as is and later reads back as false through isSet.
		setValue(POSITIONAL, positional, false);
	}

	public Boolean isFixedWidth()
	{
		return isSet(FIXED_WIDTH);
	}

	public void setFixedWidth(Boolean fixedWidth)
	{
		setValue(FIXED_WIDTH, fixedWidth, false);
	}

	public Boolean isSkipRequiredFieldsValidation()
	{
		return isSet(SKIP_REQUIRED_FIELDS_VALIDATION);
	}

	public void setSkipRequiredFieldsValidation(Boolean skipRequiredFieldsValidation)
	{
		setValue(SKIP_REQUIRED_FIELDS_VALIDATION, skipRequiredFieldsValidation, false);
	}

	public Boolean isAutoCreateParentEntities()
	{
		return isSet(AUTO_CREATE_PARENT_ENTITIES);
	}

	public void setAutoCreateParentEntities(Boolean autoCreateParentEntities)
	{
		setValue(AUTO_CREATE_PARENT_ENTITIES, autoCreateParentEntities, false);
	}

	public Boolean isDownloadCurrency()
	{
		return isSet(DOWNLOAD_CURRENCY);
	}

	public void setDownloadCurrency(Boolean downloadCurrency)
	{
		setValue(DOWNLOAD_CURRENCY, downloadCurrency, false);
	}

	private Boolean isSet(Attribute attribute)
	{
		// Only Boolean.TRUE gives true, so a null or missing value reads as false. The result is
		// never null, which lets callers such as validateFile call booleanValue() directly.
		return Boolean.valueOf(Boolean.TRUE.equals(getValue(attribute, false)));
	}

	public String getDescription()
	{
		return (String)getValue(DESCRIPTION, false);
	}

	public void setDescription(String description)
	{
		setValue(DESCRIPTION, description, false);
	}

	public String getDownloadReference()
	{
		return (String)getValue(DOWNLOAD_REFERENCE, false);
	}

	public void setDownloadReference(String downloadReference)
	{
		setValue(DOWNLOAD_REFERENCE, downloadReference, false);
	}

	/**
	 * The number of rows above the data; 0 when not set.
	 */
	public int getSkipTopRows()
	{
		Integer skipTopRows = (Integer)getValue(SKIP_TOP_ROWS, false);
		return skipTopRows == null ? 0 : skipTopRows.intValue();
	}

	public void setSkipTopRows(Integer skipTopRows)
	{
		setValue(SKIP_TOP_ROWS, skipTopRows, false);
	}

	public Double getRecordState()
	{
		return (Double)getValue(RECORD_STATE, false);
	}

	public void setRecordState(Double recordState)
	{
		setValue(RECORD_STATE, recordState, false);
	}

	public void setCreatedBy(ApplicationUser createdBy)
	{
		setValue(CREATED_BY, createdBy, false);
	}

	/**
	 * The data source the records are uploaded into, for definitions whose type has one; else null.
	 */
	public DataSource getDataSource()
	{
		// Not every definition type declares a dataSource attribute, so the attribute is found by
		// name on the definition this instance reports. It is read only when that definition
		// declares it.
		if (!getDefinition().isAttributeDefined("dataSource"))
		{
			return null;
		}
		return (DataSource)getValue(getDefinition().getAttribute("dataSource"), false);
	}

	/**
	 * The processor's settings, e.g. a date format first; empty when none are set.
	 */
	public List<String> getAdditionalParametersList()
	{
		String parameters = (String)getValue(ADDITIONAL_PARAMETERS, false);
		if (parameters == null)
		{
			return new ArrayList<String>();
		}
		// The limit of -1 keeps trailing empty entries, so "a\n\n" gives ["a", "", ""], the same
		// list the setter stored. Copying into a new ArrayList makes the list resizable, which the
		// fixed-size result of Arrays.asList is not.
		return new ArrayList<String>(Arrays.asList(parameters.split(PARAMETER_SEPARATOR, -1)));
	}

	public void setAdditionalParametersList(List<String> parameters)
	{
		// Joins the parameters with the separator only between entries, so ["dd/MM/yyyy", "x"] is
		// stored as "dd/MM/yyyy\nx". A parameter that itself contains a newline reads back as two
		// entries.
		StringBuilder value = new StringBuilder();
		boolean first = true;
		for (String parameter : parameters)
		{
			if (!first)
			{
				value.append(PARAMETER_SEPARATOR);
			}
			first = false;
			value.append(parameter);
		}
		// An empty list is stored as null, so the getter returns an empty list. A stored "" would
		// instead split into [""].
		setValue(ADDITIONAL_PARAMETERS, parameters.isEmpty() ? null : value.toString(), false);
	}

	// -------------------- column definitions --------------------

	public Set<BatchUploadColumnDefinition> getColumnDefinitions()
	{
		// The add and remove methods below change this set in place, so they depend on it being
		// the collection the attribute holds.
		return (Set<BatchUploadColumnDefinition>)getValue(COLUMN_DEFINITIONS, false);
	}

	public void setColumnDefinitions(Set<BatchUploadColumnDefinition> columnDefinitions)
	{
		setValue(COLUMN_DEFINITIONS, columnDefinitions, false);
	}

	public int getColumnDefinitionCount()
	{
		return getColumnDefinitions().size();
	}

	/**
	 * Sets the column's back-reference, and adds it only if missing.
	 */
	public void addColumnDefinition(BatchUploadColumnDefinition columnDefinition)
	{
		// The back-reference is set even when the column is already present. contains relies on
		// the column's own equals to spot duplicates.
		columnDefinition.setBatchUploadDefinition(this);
		if (!getColumnDefinitions().contains(columnDefinition))
		{
			getColumnDefinitions().add(columnDefinition);
		}
	}

	public void removeColumnDefinition(BatchUploadColumnDefinition columnDefinition)
	{
		// The removed column keeps its back-reference to this definition; only the set changes.
		getColumnDefinitions().remove(columnDefinition);
	}

	public void removeAllColumnDefinitions()
	{
		getColumnDefinitions().clear();
	}

	// -------------------- processing --------------------

	/**
	 * A new instance of the processor this definition names, or null when it names none.
	 */
	public BatchProcessor getProcessor() throws RMException
	{
		String className = getDefinitionType();
		// The processor is chosen by the definition type, which can differ from the one
		// getBatchProcessor finds through the business object.
		return className == null ? null : BatchProcessorManager.getInstance().getProcessor(className);
	}

	/**
	 * The processor registered for the business object of this definition, or null.
	 */
	public BatchProcessor getBatchProcessor()
	{
		String className = getObjectClassName();
		if (className == null)
		{
			return null;
		}
		// When several processors are registered for the object type, the first in the manager's
		// list is used. When none are registered, the method returns null.
		List<BatchProcessor> processors = BatchProcessorManager.getInstance().getProcessors(BusinessObjectDefinition.getInstance(className));
		return processors.isEmpty() ? null : processors.get(0);
	}

	/**
	 * Hands the rows of the table, as the processor writes them, to the handler of the file type.
	 */
	public void download(BaseTable table, String title, FileType type) throws DownloadException
	{
		DownloadData data;
		try
		{
			// A DownloadException is rethrown unchanged and any other RMException is wrapped. As a
			// result, callers only ever see DownloadException.
			data = getProcessor().download(this, table);
		}
		catch (DownloadException ex)
		{
			throw ex;
		}
		catch (RMException ex)
		{
			throw new DownloadException(ex);
		}
		// This call is outside the try, so a DownloadException from the handler reaches the caller
		// without being wrapped.
		DownloadManager.getInstance().getHandler(type).download(title, data);
	}

	/**
	 * Lets the processor check the columns of a file to upload against the column definitions: by
	 * header label, or by position (1, 2, ...) in positional and fixed-width files.
	 */
	public void validateFile(BatchUpload batchUpload, File file) throws RMException
	{
		// The iterator is closed in the finally block, even when reading or validation throws.
		FileIteratorUtil iterator = new FileIteratorUtil(batchUpload, file);
		try
		{
			// Only the first row is read. A file with no rows gives an empty map, so the processor
			// sees no file columns at all.
			UploadRow row = iterator.getNextRow();
			Map<String, Object> values = row == null ? new HashMap<String, Object>() : row.getValuesByIndexOrLabel();
			// Positional and fixed-width files are matched by position number; all other files are
			// matched by header label.
			boolean byPosition = isPositional().booleanValue() || isFixedWidth().booleanValue();
			Map<String, Object> columnsByIndexOrLabel = new HashMap<String, Object>();
			for (BatchUploadColumnDefinition column : getColumnDefinitions())
			{
				// For example, a column at position 3 is keyed "3" in a positional file, and a
				// column labelled "Amount" is keyed "Amount" otherwise. Two columns with the same
				// key leave only the one visited last in the map.
				columnsByIndexOrLabel.put(byPosition ? String.valueOf(column.getColumnPosition()) : column.getColumnLabel(), column);
			}
			getProcessor().validateExcelColumns(this, values, columnsByIndexOrLabel, file);
		}
		finally
		{
			iterator.close();
		}
	}

	/**
	 * The definition as a "batchUploadDefinition" element, its columns as children in position
	 * order, as XMLDeserializer reads it back.
	 */
	public String toXML()
	{
		XMLDocument doc = new XMLDocument();
		Element root = doc.getRoot();
		root.setName("batchUploadDefinition");
		root.setAttribute(DEFINITION_NAME.getName(), getDefinitionName());
		root.setAttribute(DEFINITION_TYPE.getName(), getDefinitionType());
		root.setAttribute(OBJECT_CLASS_NAME.getName(), getObjectClassName());
		// The flags are written through isSet, so each one comes out as "true" or "false", never
		// "null".
		root.setAttribute(SKIP_REQUIRED_FIELDS_VALIDATION.getName(), String.valueOf(isSkipRequiredFieldsValidation()));
		root.setAttribute(POSITIONAL.getName(), String.valueOf(isPositional()));
		root.setAttribute(FIXED_WIDTH.getName(), String.valueOf(isFixedWidth()));
		// String.valueOf of an unset record state gives the text "null"; a value of 1.0 gives
		// "1.0".
		root.setAttribute(RECORD_STATE.getName(), String.valueOf(getRecordState()));
		root.setAttribute(AUTO_CREATE_PARENT_ENTITIES.getName(), String.valueOf(isAutoCreateParentEntities()));
		root.setAttribute(DOWNLOAD_CURRENCY.getName(), String.valueOf(isDownloadCurrency()));
		// The download reference attribute is written only when a reference is set.
		if (getDownloadReference() != null)
		{
			root.setAttribute(DOWNLOAD_REFERENCE.getName(), getDownloadReference());
		}
		// The sort works on a copy, so the stored set is left as it is. It uses the columns'
		// natural order, which requires them to be Comparable.
		List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>(getColumnDefinitions());
		Collections.sort(columns);
		for (BatchUploadColumnDefinition column : columns)
		{
			root.addChild(column.createElement());
		}
		return doc.toXML();
	}

	@Override
	public String toDisplay()
	{
		return getDefinitionName();
	}

	/**
	 * Starts a query over all definitions, which the caller can narrow further.
	 */
	public static ObjectQuery<BatchUploadDefinition> select()
	{
		return new ObjectQuery<BatchUploadDefinition>(DEFINITION);
	}

	/**
	 * Starts a query that returns the values of one attribute instead of whole definitions.
	 */
	public static AttributeQuery select(Attribute attribute)
	{
		return new AttributeQuery(DEFINITION, attribute);
	}

	public void setCreationDate(Date creationDate)
	{
		// This attribute has no constant, so it is looked up by name on every call.
		setValue(DEFINITION.getAttribute("creationDate"), creationDate, false);
	}

	public void setModificationDate(Date modificationDate)
	{
		setValue(DEFINITION.getAttribute("modificationDate"), modificationDate, false);
	}
}
