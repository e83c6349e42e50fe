/*
 * Represents one persistent batch upload run: its status, owner and creator, the upload definition
 * that names the target object type, file format settings, directive and option strings, progress
 * and result counters, and stored error messages. Most values live in the Persistent base class
 * and are read and written through getValue and setValue, keyed by Attribute constants looked up
 * from DEFINITION when the class loads. The id is the exception and is held in a plain field.
 * submitBatchUpload queues a job that carries the id and marks the upload scheduled. Directives
 * and error messages are stored as delimited strings and rebuilt into lists or Message objects
 * when read, and delete first detaches any target-type objects that point back to this upload.
 */
package com.jalvolio.model;

import com.jalvolio.app.admin.batchupload.BatchUploadJob;
import com.jalvolio.batch.BatchProcessingDirective;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.job.Job;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.attributes.BatchUploadAttributes;
import com.jalvolio.model.attributes.BatchUploadDefinitionAttributes;
import com.jalvolio.model.attributes.BatchUploadObjectAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.springframework.transaction.annotation.Transactional;

/**
 * The constructor is protected, so code outside this package and its subclasses cannot create
 * instances with new.
 */
public class BatchUpload extends Persistent {

	/**
	 * These are the values written to STATUS. copyFrom sets created and submitBatchUpload sets
	 * scheduled. When no percentage is stored, success and uploaded_with_errors make
	 * getPercentComplete report 100.
	 */
	public static final String BATCH_UPLOAD_STATUS_CREATED = "created";
	public static final String BATCH_UPLOAD_STATUS_SCHEDULED = "scheduled";
	public static final String BATCH_UPLOAD_STATUS_IN_PROGRESS = "in_progress";
	public static final String BATCH_UPLOAD_STATUS_SUCCESS = "success";
	public static final String BATCH_UPLOAD_STATUS_ERROR = "error";
	public static final String BATCH_UPLOAD_STATUS_UPLOADED_WITH_ERRORS = "uploaded_with_errors";
	/**
	 * These are the codes stored in FILE_TYPE. In this class they are only copied and passed
	 * through, never interpreted.
	 */
	public static final String FILE_TYPE_TXT = "txt";
	public static final String FILE_TYPE_XLS = "xls";
	public static final String FILE_TYPE_CSV = "csv";
	public static final String FILE_TYPE_FIXED_WIDTH = "fixed";

	/**
	 * Static fields initialize in textual order, and every Attribute constant below calls
	 * DEFINITION.getAttribute. DEFINITION must therefore stay above them, or those initializers
	 * would see null and fail at class load.
	 */
	public static final BusinessObjectDefinition<BatchUpload> DEFINITION = (BusinessObjectDefinition<BatchUpload>) MetadataManager.getInstance()
			.getType(BatchUpload.class.getName());
	
	/**
	 * This shared instance backs the static path helpers createdBy(), batchUploadObjects(),
	 * ownerAccount() and uploadDefinition().
	 */
	private static final BatchUploadAttributes ATTRIBUTES = new BatchUploadAttributes();

	public static final Attribute STATUS = DEFINITION.getAttribute("status");

	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");

	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

	public static final Attribute ERROR_MESSAGE = DEFINITION
			.getAttribute("errorMessage");

	public static final Attribute BATCH_UPLOAD_OBJECTS = DEFINITION
			.getAttribute("batchUploadObjects");

	public static final Attribute INSERTS_COUNT = DEFINITION.getAttribute("insertsCount");
	
	public static final Attribute UPDATES_COUNT = DEFINITION.getAttribute("updatesCount");
	
	public static final Attribute INSERT_ERRORS_COUNT = DEFINITION.getAttribute("insertErrorsCount");
	
	public static final Attribute UPDATE_ERRORS_COUNT = DEFINITION.getAttribute("updateErrorsCount");


	public static final Attribute ID = DEFINITION.getAttribute("id");

	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");

	/**
	 * Unlike the other attributes, the id is kept in this field rather than through setValue.
	 * findByKey still queries on the ID attribute.
	 */
	private Long _id;

	public static final Attribute UPLOAD_DEFINITION = DEFINITION.getAttribute("uploadDefinition");
	
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	
	public static final Attribute DIRECTIVES = DEFINITION.getAttribute("directives");
	
	/**
	 * The lookup key is "Options" with a capital O. getOptions and setOptions read and write
	 * through this constant.
	 */
	public static final Attribute _OPTIONS = DEFINITION.getAttribute("Options");
	
	public static final Attribute PERCENT_COMPLETE = DEFINITION
			.getAttribute("percentComplete");

	public static final Attribute SKIPPED_COUNT = DEFINITION.getAttribute("skippedCount");
	
	public static final Attribute FILE_TYPE = DEFINITION.getAttribute("fileType");
	
	public static final Attribute FILE_DELIMITER = DEFINITION.getAttribute("fileDelimiter");

	/**
	 * Default constructor.
	 */
	protected BatchUpload() {
		super();
	}

	// ************************* PUBLIC METHODS ************************* //

	public void copyFrom(BatchUpload batchUpload) {
		
		// Only configuration is copied: owner, definition, options, directives and file format.
		// Counts, description, error messages and uploaded objects are not copied. The copy gets
		// the current time, the current application user as creator, and the created status.
		this.setOwnerAccount(batchUpload.getOwnerAccount());
		this.setCreationDate(new Date());
		this.setBatchDirectives(batchUpload.getBatchDirectives());
		this.setCreatedBy(Application.getInstance().getApplicationUser());
		this.setStatus(BATCH_UPLOAD_STATUS_CREATED);
		this.setUploadDefinition(batchUpload.getUploadDefinition());
		this.setOptions(batchUpload.getOptions());
		this.setDirectives(batchUpload.getDirectives());
		this.setFileType(batchUpload.getFileType());
		this.setFileDelimiter(batchUpload.getFileDelimiter());
	}

	/**
	 * 
	 * @return status
	 */
	public String getStatus() {
		// The status is stored as a plain string, and nothing here checks it against the status
		// constants.
		return (String) getValue(STATUS, false);
	}

	/**
	 * 
	 * @param status
	 */
	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	/**
	 * 
	 * @return creationDate
	 */
	public Date getCreationDate() {
		return (Date) getValue(CREATION_DATE, false);
	}

	/**
	 * 
	 * @param creationDate
	 */
	public void setCreationDate(Date creationDate) {
		setValue(CREATION_DATE, creationDate, false);
	}

	/**
	 * 
	 * @return createdBy
	 */
	public ApplicationUser getCreatedBy() {
		return (ApplicationUser) getValue(CREATED_BY, false);
	}

	/**
	 * 
	 * @param createdBy
	 */
	public void setCreatedBy(ApplicationUser createdBy) {
		setValue(CREATED_BY, createdBy, false);
	}

	/**
	 * Delegates to the shared ATTRIBUTES instance.
	 */
	public static ApplicationUserAttributes createdBy() {
		return ATTRIBUTES.createdBy();
	}
	
	/**
	 * Return an object query based on this persistent class.
	 * 
	 * @return An object query for instances of this class.
	 */
	public static ObjectQuery<BatchUpload> select() {
		// Each call returns a new query over DEFINITION, so conditions added to one query do not
		// leak into later ones.
		return new ObjectQuery<BatchUpload>(DEFINITION);
	}

	/**
	 * Return an attribute query based on this persistent class.
	 * 
	 * @param attributes
	 *            One or more attributes or association attributes to select.
	 * 
	 * @return An attribute query for instances of this class.
	 */
	public static AttributeQuery select(Attribute attributes) {
		return new AttributeQuery(DEFINITION, attributes);
	}

	/**
	 * Find the unique <code>BatchUpload</code> object with a specified key. A
	 * <code>NoSuchObjectException</code> is thrown if no object with the
	 * specified key can be found. If the found object is not unique, then a
	 * runtime exception is thrown.
	 * 
	 * @param id
	 *            key to locate the object
	 * 
	 * @return the object, if it is found
	 * 
	 * @throws NoSuchObjectException
	 *             if no object with the specified key can be found
	 */
	@SuppressWarnings("unchecked")
	public static BatchUpload findByKey(Long id) throws NoSuchObjectException {
		// showLogicalDeletes is turned on, so an upload that was logically deleted is still found
		// by its key.
		ObjectQuery<BatchUpload> request = new ObjectQuery<BatchUpload>(
				DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();

		// With no rows the method throws NoSuchObjectException, and with two or more rows it
		// throws a plain RuntimeException. Only exactly one row is returned.
		if (objects.size() == 0) {
			throw new NoSuchObjectException(BatchUpload.class, "[" + id + "]");
		}

		if (objects.size() > 1) {
			throw new RuntimeException(
					"More than one com.jalvolio.model.BatchUpload found with key ["
							+ id + "]" + "!");
		}

		return (BatchUpload) objects.get(0);
	}

	/**
	 * Tests whether the primary keys of this object are equal to the passed in
	 * object's primary keys.
	 * 
	 * @param object
	 *            object to compare against
	 * 
	 * @return true if the primary keys are equal, false otherwise
	 */
	public boolean equals(Object object) {
		return super.equals(object);
	}

	/**
	 * Return an integer hash based on the primary keys of this object.
	 * 
	 * @return hash of the primary keys
	 */
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * 
	 * @return size of batchUploadObjects
	 */
	public int getBatchUploadObjectCount() {
		// The count is the size of the set returned by getBatchUploadObjects.
		return getBatchUploadObjects().size();
	}

	/**
	 * 
	 * @param batchUploadObject
	 */
	public void addBatchUploadObject(BatchUploadObject batchUploadObject) {
		// set the many-to-one on the 'many' side
		batchUploadObject.setBatchUpload(this);

		// add to the one-to-many set on the 'one-side'
		if (!getBatchUploadObjects().contains(batchUploadObject))
			getBatchUploadObjects().add(batchUploadObject);
	}

	/**
	 * 
	 * @param batchUploadObject
	 */
	public void removeBatchUploadObject(BatchUploadObject batchUploadObject) {
		// This only drops the object from the set. Unlike addBatchUploadObject, it does not touch
		// the object's back-reference to this upload.
		getBatchUploadObjects().remove(batchUploadObject);
	}

	public void removeAllBatchUploadObjects() {
		// Clears the set without resetting each object's back-reference.
		getBatchUploadObjects().clear();
	}

	public Set<BatchUploadObject> getBatchUploadObjects() {
		// This is an unchecked cast. The stored value is treated as a Set of BatchUploadObject.
		return (Set<BatchUploadObject>) getValue(BATCH_UPLOAD_OBJECTS, false);
	}

	protected void setBatchUploadObjects(Set<BatchUploadObject> batchUploadObjects) {
		setValue(BATCH_UPLOAD_OBJECTS, batchUploadObjects, false);
	}

	public static BatchUploadObjectAttributes batchUploadObjects() {
		return ATTRIBUTES.batchUploadObjects();
	}
	
	@Override
	public String toDisplay() {
		StringBuffer sb = new StringBuffer();
		// Dereferences the upload definition without a null check, so an upload with no definition
		// cannot be displayed. The text starts with the translated plural name of the target type
		// and, if a creation date exists, continues with the translated "created on" text and the
		// formatted date.
		sb.append(BusinessObjectDefinition.getInstance(getUploadDefinition().getObjectClassName()).getPlural().getTranslatedText());
		if (getCreationDate() != null) {
			sb.append(" ");
			sb.append(MessageCommon.CREATED_ON.getTranslatedText());
			sb.append(" ");
			sb.append(Format.DATE.getFormattedValue(getCreationDate()));
		}
		return sb.toString();
	}
	
	/**
	 * 
	 * @return insertsCount
	 */
	public Integer getInsertsCount() {
		// This can return null. The error and skipped counters, by contrast, default to 0.
		return (Integer) getValue(INSERTS_COUNT, false);
	}

	/**
	 * 
	 * @param insertsCount
	 */
	public void setInsertsCount(Integer insertsCount) {
		setValue(INSERTS_COUNT, insertsCount, false);
	}

	/**
	 * Like getInsertsCount, this returns null when nothing is stored.
	 */
	public Integer getUpdatesCount() {
		return (Integer) getValue(UPDATES_COUNT, false);
	}

	public void setUpdatesCount(Integer updatesCount) {
		setValue(UPDATES_COUNT, updatesCount, false);
	}
	
	public Integer getInsertErrorsCount() {
		// A missing value is reported as 0, so callers can do arithmetic on the result without a
		// null check.
		Integer insertErrorsCount = (Integer) getValue(INSERT_ERRORS_COUNT, false);
		if (insertErrorsCount == null) {
			insertErrorsCount = 0;
		}
		return insertErrorsCount;
	}

	public void setInsertErrorsCount(Integer insertErrorsCount) {
		setValue(INSERT_ERRORS_COUNT, insertErrorsCount, false);
	}

	public Integer getUpdateErrorsCount() {
		// Follows the same null-to-0 rule as getInsertErrorsCount.
		Integer updateErrorsCount = (Integer) getValue(UPDATE_ERRORS_COUNT, false);
		if (updateErrorsCount == null) {
			updateErrorsCount = 0;
		}
		return updateErrorsCount;
	}

	public void setUpdateErrorsCount(Integer updateErrorsCount) {
		setValue(UPDATE_ERRORS_COUNT, updateErrorsCount, false);
	}

	/**
	 * 
	 * @return id
	 */
	public Long getId() {
		return _id;
	}

	/**
	 * 
	 * @param id
	 */
	public void setId(Long id) {
		this._id = id;
	}

	/**
	 * 
	 * @return ownerAccount
	 */
	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	/**
	 * 
	 * @param ownerAccount
	 */
	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public static ApplicationAccountAttributes ownerAccount() {
		return ATTRIBUTES.ownerAccount();
	}

	/**
	 * 
	 * @return uploadDefinition
	 */
	public BatchUploadDefinition getUploadDefinition() {
		return (BatchUploadDefinition) getValue(UPLOAD_DEFINITION, false);
	}

	/**
	 * 
	 * @param uploadDefinition
	 */
	public void setUploadDefinition(BatchUploadDefinition uploadDefinition) {
		setValue(UPLOAD_DEFINITION, uploadDefinition, false);
	}

	public static BatchUploadDefinitionAttributes uploadDefinition() {
		return ATTRIBUTES.uploadDefinition();
	}

	/**
	 * The annotation asks for rollback on any Throwable, including checked exceptions.
	 */
	@Transactional(rollbackFor=Throwable.class)
	public void submitBatchUpload() throws PersistenceException {	
		
		BatchUpload batchUpload = this;
		
		try {
			// getId().toString() requires a saved upload, because a null id throws before any job
			// is created. The status is changed and saved only after job.submit() returns. If
			// creating or submitting the job fails, the status keeps its previous value.
			Job job = Job.createJob("com.jalvolio.app.admin.batchupload.BatchUploadJob");
			job.addParameter(BatchUploadJob.BATCH_UPLOAD_ID.getUnTranslatedText(), batchUpload.getId().toString());
			job.submit();
			batchUpload.setStatus(BatchUpload.BATCH_UPLOAD_STATUS_SCHEDULED);
			batchUpload.saveOrUpdate();

			
		} catch (Throwable t) {
			// Rethrows unchanged. Because the try block throws only PersistenceException or
			// unchecked exceptions, the precise rethrow compiles against the narrower throws
			// clause.
			throw t;
		}
	}	

	public String getDescription() {
		// An unsaved upload always yields an empty string, whatever description is stored.
		if (!isSaved()) {
			return "";
		}
		
		String str = (String) getValue(DESCRIPTION, false);
		// With no stored description, the text is built from the definition's string form and the
		// id, for example "<definition> #42". If a creation date exists, a comma, the translated
		// "created on" text and the date with time are appended. A null definition appears as
		// "null" through string concatenation.
		if (str == null) {
			if (getCreationDate() == null) {
				return this.getUploadDefinition() + " #" + this.getId();
			} else {
				return this.getUploadDefinition() + " #" + this.getId() + ", " + MessageCommon.CREATED_ON.getTranslatedText() + " " + DateUtil.formatDateWithTime(getCreationDate(), false);
			}
		}
		return str;
	}	
	
	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	public List<BatchProcessingDirective> getBatchDirectives() {
		// A null directives string gives an empty list. Otherwise each ";"-separated part becomes
		// one BatchProcessingDirective, and the list is sorted by that class's natural order. For
		// example, "b;a" yields two directives, ordered by their compareTo.
		List<BatchProcessingDirective> directives = new ArrayList<BatchProcessingDirective>();
		if (this.getDirectives() != null) {
			for (String directive : StringUtil.toList(this.getDirectives(), ";")) {
				directives.add(new BatchProcessingDirective(directive));
			}
		}
		Collections.sort(directives);
		return directives;
	}	
	
	public void setBatchDirectives(List<BatchProcessingDirective> directives) {
		
		// Directives are joined with ";" using each directive's string form, with no trailing
		// separator.
		StringBuffer sb = new StringBuffer();
		if (directives != null) {
			for (BatchProcessingDirective directive : directives) {
				if (sb.length() > 0) {
					sb.append(";");
				}
				sb.append(directive);
			}
		}
		// A null or empty list stores null rather than an empty string. This keeps the null check
		// in getBatchDirectives the only empty case.
		if (sb.length() == 0) {
			this.setDirectives(null);
		} else {
			this.setDirectives(sb.toString());
		}
		
	}

	@Override
	public void delete() throws PersistenceException {
		// clear the references from the uploaded objects to this batch upload
		String definitionClassName = getUploadDefinition().getObjectClassName();
		// Looks up the metadata of the target object type named by the upload definition. That
		// definition must be set, or the call above fails.
		BusinessObjectDefinition<Persistent> bod = (BusinessObjectDefinition<Persistent>) BusinessObjectDefinition.getInstance(definitionClassName);
		Attribute batchUploadAttribute = null;
		try {
			// getAttribute throws RMRuntimeException when the type has no batchUpload attribute.
			// The catch leaves the attribute null, so the detaching step is skipped for such
			// types.
			batchUploadAttribute = bod.getAttribute("batchUpload");
		} catch (RMRuntimeException rmre) {
			// the object type may have no batchUpload attribute
		}
		if (batchUploadAttribute != null) {
			// Selects every object of the target type whose batchUpload refers to this upload and
			// sets that reference to null on each one. No explicit save of those objects is made
			// here.
			ObjectList<Persistent> batchUploadObjects = bod.select().where(batchUploadAttribute.isEqualTo(this)).execute();
			for (Persistent batchUploadObject : batchUploadObjects) {
				batchUploadObject.setValue(batchUploadAttribute, null, false);
			}
		}
		// The base delete runs only after the back-references are cleared.
		super.delete();
	}
	
	public String getDirectives() {
		return (String) getValue(DIRECTIVES, false);
	}
	
	public void setDirectives(String directives) {
		setValue(DIRECTIVES, directives, false);
	}
	
	public String getOptions() {
		return (String) getValue(_OPTIONS, false);
	}

	public void setOptions(String Options) {
		setValue(_OPTIONS, Options, false);
	}

	/**
	 * 
	 * @return percentComplete
	 */
	public Integer getPercentComplete() {
		// A stored value always wins. Without one, the success and uploaded_with_errors statuses
		// report 100 and every other status reports 0. For example, the error status with no
		// stored value gives 0.
		Integer pct = (Integer) getValue(PERCENT_COMPLETE, false);
		if (pct == null) {
			if (ObjectUtil.equals(this.getStatus(), BatchUpload.BATCH_UPLOAD_STATUS_SUCCESS) 
					|| ObjectUtil.equals(this.getStatus(), BatchUpload.BATCH_UPLOAD_STATUS_UPLOADED_WITH_ERRORS)) {
				pct = 100;
			} else {
				pct = 0;
			}
		}
		return pct;
	}

	/**
	 * 
	 * @param percentComplete
	 */
	public void setPercentComplete(Integer percentComplete) {
		setValue(PERCENT_COMPLETE, percentComplete, false);
		
	}
	
	/**
	 * 
	 * @return skippedCount
	 */
	public Integer getSkippedCount() {
		// A missing value is reported as 0.
		Integer skippedCount = (Integer) getValue(SKIPPED_COUNT, false);
		if (skippedCount == null) {
			skippedCount = 0;
		}
		return skippedCount;
	}
	
	/**
	 * 
	 * @param skippedCount
	 */
	public void setSkippedCount(Integer skippedCount) {
		setValue(SKIPPED_COUNT, skippedCount, false);
	}

	/**
	 * 
	 * @return fileType
	 */
	public String getFileType() {
		return (String) getValue(FILE_TYPE, false);
	}
	
	/**
	 * 
	 * @param fileType
	 */
	public void setFileType(String fileType) {
		setValue(FILE_TYPE, fileType, false);
	}

	/**
	 * 
	 * @return fileDelimiter
	 */
	public String getFileDelimiter() {
		return (String) getValue(FILE_DELIMITER, false);
	}
	
	/**
	 * 
	 * @param fileDelimiter
	 */
	public void setFileDelimiter(String fileDelimiter) {
		setValue(FILE_DELIMITER, fileDelimiter, false);
	}

	/**
	 * 
	 * @return errorMessage
	 */
	public Message getErrorMessage() {
		// The stored text holds tokens separated by Message.s_rdelimiter. Each token is rebuilt
		// with Message.fromStringToken, and the results are chained with a newline between them.
		// For example, messages A and B stored as "A", delimiter, "B", delimiter read back as A,
		// newline, B. A null value returns null.
		Message errorMessage = null;
		if(getValue(ERROR_MESSAGE, false) != null){
			String strErrorMessage = (String) getValue(ERROR_MESSAGE, false);
			// StringTokenizer skips empty tokens. The trailing delimiter written by
			// setErrorMessage therefore adds no blank message, and a stored empty string yields no
			// tokens, so the method returns null.
			StringTokenizer stokenizer = new StringTokenizer(strErrorMessage, Message.s_rdelimiter);
		while(stokenizer.hasMoreElements()){
				if(errorMessage == null){
					errorMessage = Message.fromStringToken((String) stokenizer.nextElement());
			}else{
					errorMessage = errorMessage.append("\n");
					errorMessage = errorMessage.append(Message.fromStringToken((String) stokenizer.nextElement()));
				}
			}
			return errorMessage;
		}
		return errorMessage;
	}

	/**
	 * 
	 * @param errorMessages
	 */
	public void setErrorMessage(List<Message> errorMessages) {
		// Every message, including the last, is followed by the delimiter. A null or empty list
		// stores an empty string, not null, and getErrorMessage reads that back as null.
		StringBuffer sbErrorMessages = new StringBuffer();
		if (errorMessages != null) {
			for (Message errorMessage: errorMessages) {
				sbErrorMessages.append(Message.toStringToken(errorMessage));
				sbErrorMessages.append(Message.s_rdelimiter);
			}
		}
		setValue(ERROR_MESSAGE, sbErrorMessages.toString(), false);
	}

}
