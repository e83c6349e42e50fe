/*
 * Persistent record of one batch upload run: its status, creator, owning account, upload
 * definition, file format, processing directives and result counts, each read and written as a
 * metadata Attribute through getValue and setValue. copyFrom seeds a new record from an earlier
 * run and puts it in the created state. submitBatchUpload then queues a job that carries this
 * record's id, marks the record scheduled and commits it. Directives are stored as one ";"-joined
 * string and handed out as a sorted list. delete clears the back-references from uploaded objects
 * before removing the record.
 */
package com.jalvolio.model;

import com.jalvolio.app.admin.batchupload.BatchUploadJob;
import com.jalvolio.batch.BatchProcessingDirective;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.job.Job;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.attributes.BatchUploadAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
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

public class BatchUpload extends Persistent {

	/**
	 * Status codes kept in the status attribute: copyFrom sets created, submitBatchUpload sets
	 * scheduled, and getPercentComplete treats success and uploaded_with_errors as finished runs.
	 */
	public static final String BATCH_UPLOAD_STATUS_CREATED = "created";
	public static final String BATCH_UPLOAD_STATUS_SCHEDULED = "scheduled";
	public static final String BATCH_UPLOAD_STATUS_IN_PROGRESS = "in_progress";
	public static final String BATCH_UPLOAD_STATUS_SUCCESS = "success";
	public static final String BATCH_UPLOAD_STATUS_ERROR = "error";
	public static final String BATCH_UPLOAD_STATUS_UPLOADED_WITH_ERRORS = "uploaded_with_errors";

	/**
	 * File format codes held in the fileType attribute; copyFrom carries the code and the
	 * delimiter over to the new record.
	 */
	public static final String FILE_TYPE_TXT = "txt";
	public static final String FILE_TYPE_XLS = "xls";
	public static final String FILE_TYPE_CSV = "csv";
	public static final String FILE_TYPE_FIXED_WIDTH = "fixed";

	/**
	 * Every Attribute constant in the class is resolved from this definition, and static fields
	 * initialize in textual order, so this line must stay above all of them.
	 */
	public static final BusinessObjectDefinition<BatchUpload> DEFINITION = (BusinessObjectDefinition<BatchUpload>) MetadataManager.getInstance().getType(
			"com.jalvolio.model.BatchUpload");
	/**
	 * Shared instance whose path accessors back the static createdBy, batchUploadObjects,
	 * ownerAccount and uploadDefinition methods used to build queries.
	 */
	private static final BatchUploadAttributes ATTRIBUTES = new BatchUploadAttributes();

	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

	/**
	 * Not externally instantiable.
	 */
	protected BatchUpload() {
		super();
	}

	/**
	 * Copies the upload settings but not the identity or results: the id, counts, description,
	 * percent complete and attached objects stay untouched, the creation date becomes now, the
	 * creator becomes the current application user and the status is reset to created.
	 */
	public void copyFrom(BatchUpload batchUpload) {
		setOwnerAccount(batchUpload.getOwnerAccount());
		setCreationDate(new Date());
		setBatchDirectives(batchUpload.getBatchDirectives());
		setCreatedBy(Application.getInstance().getApplicationUser());
		setStatus(BATCH_UPLOAD_STATUS_CREATED);
		setUploadDefinition(batchUpload.getUploadDefinition());
		setOptions(batchUpload.getOptions());
		setDirectives(batchUpload.getDirectives());
		setFileType(batchUpload.getFileType());
		setFileDelimiter(batchUpload.getFileDelimiter());
	}

	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	public java.util.Date getCreationDate() {
		return (java.util.Date) getValue(CREATION_DATE, false);
	}

	public void setCreationDate(java.util.Date creationDate) {
		setValue(CREATION_DATE, creationDate, false);
	}

	public ApplicationUser getCreatedBy() {
		return (ApplicationUser) getValue(CREATED_BY, false);
	}

	public void setCreatedBy(ApplicationUser createdBy) {
		setValue(CREATED_BY, createdBy, false);
	}

	public static com.jalvolio.model.attributes.ApplicationUserAttributes createdBy() {
		return ATTRIBUTES.createdBy();
	}

	/**
	 * Returns a new ObjectQuery against this type. This is equivalent to:
	 * <pre>new ObjectQuery(DEFINITION)</pre>
	 */
	public static ObjectQuery<BatchUpload> select() {
		return new ObjectQuery<BatchUpload>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included, so a soft-deleted upload can still be found by id; for
	 * id 42 with no match the exception text is "[42]", and two or more matches raise a plain
	 * RuntimeException.
	 */
	public static BatchUpload findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<BatchUpload> request = new ObjectQuery<BatchUpload>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(BatchUpload.class, "[" + id + "]");
		} else if (objects.size() > 1) {
			throw new RuntimeException("More than one " + "com.jalvolio.model.BatchUpload" + " found with key [" + id + "]" + "!");
		} else {
			return (BatchUpload) objects.get(0);
		}
	}

	/**
	 * Saves or updates this object first, then commits through the persistence service, so changes
	 * are queued before the commit that writes them.
	 */
	public void commit() throws PersistenceException {
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	/**
	 * Both equals and hashCode defer to Persistent so the two stay consistent; the set of batch
	 * upload objects depends on that pairing.
	 */
	public boolean equals(Object o) {
		return super.equals(o);
	}

	public int hashCode() {
		return super.hashCode();
	}

	public static final Attribute BATCH_UPLOAD_OBJECTS = DEFINITION.getAttribute("batchUploadObjects");

	public int getBatchUploadObjectCount() {
		return getBatchUploadObjects().size();
	}

	/**
	 * The back-reference is set on every call, even when the object is already in the set; the
	 * contains check only stops a second add.
	 */
	public void addBatchUploadObject(BatchUploadObject batchUploadObject) {
		batchUploadObject.setBatchUpload(this);
		if (!getBatchUploadObjects().contains(batchUploadObject)) {
			getBatchUploadObjects().add(batchUploadObject);
		}
	}

	public void removeBatchUploadObject(BatchUploadObject batchUploadObject) {
		getBatchUploadObjects().remove(batchUploadObject);
	}

	public void removeAllBatchUploadObjects() {
		getBatchUploadObjects().clear();
	}

	/**
	 * addBatchUploadObject, removeBatchUploadObject and removeAllBatchUploadObjects all change the
	 * set this method returns, and getBatchUploadObjectCount reports its size.
	 */
	public Set<BatchUploadObject> getBatchUploadObjects() {
		return (Set<BatchUploadObject>) getValue(BATCH_UPLOAD_OBJECTS, false);
	}

	protected void setBatchUploadObjects(Set<BatchUploadObject> batchUploadObjects) {
		setValue(BATCH_UPLOAD_OBJECTS, batchUploadObjects, false);
	}

	public static com.jalvolio.model.attributes.BatchUploadObjectAttributes batchUploadObjects() {
		return ATTRIBUTES.batchUploadObjects();
	}

	/**
	 * Builds the plural name of the uploaded object type, then " ", the translated created-on text
	 * and the formatted date, the last three only when a creation date is set; an upload
	 * definition must be present or the first append fails.
	 */
	public String toDisplay() {
		StringBuffer sb = new StringBuffer();
		sb.append(BusinessObjectDefinition.getInstance(this.getUploadDefinition().getObjectClassName()).getPlural());
		if (this.getCreationDate() != null) {
			sb.append(" ");
			sb.append(MessageCommon.CREATED_ON.getTranslatedText());
			sb.append(" ");
			sb.append(Format.DATE.getFormattedValue(getCreationDate()));
		}
		return sb.toString();
	}

	public static final Attribute INSERTS_COUNT = DEFINITION.getAttribute("insertsCount");
	public static final Attribute UPDATES_COUNT = DEFINITION.getAttribute("updatesCount");
	public static final Attribute INSERT_ERRORS_COUNT = DEFINITION.getAttribute("insertErrorsCount");
	public static final Attribute UPDATE_ERRORS_COUNT = DEFINITION.getAttribute("updateErrorsCount");

	public Integer getInsertsCount() {
		return (Integer) getValue(INSERTS_COUNT, false);
	}

	public void setInsertsCount(Integer insertsCount) {
		setValue(INSERTS_COUNT, insertsCount, false);
	}

	public Integer getUpdatesCount() {
		return (Integer) getValue(UPDATES_COUNT, false);
	}

	public void setUpdatesCount(Integer updatesCount) {
		setValue(UPDATES_COUNT, updatesCount, false);
	}

	/**
	 * A null stored error count reads as 0 here and in getUpdateErrorsCount, whereas
	 * getInsertsCount and getUpdatesCount can return null.
	 */
	public Integer getInsertErrorsCount() {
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
		Integer updateErrorsCount = (Integer) getValue(UPDATE_ERRORS_COUNT, false);
		if (updateErrorsCount == null) {
			updateErrorsCount = 0;
		}
		return updateErrorsCount;
	}

	public void setUpdateErrorsCount(Integer updateErrorsCount) {
		setValue(UPDATE_ERRORS_COUNT, updateErrorsCount, false);
	}

	/* custom accessor methods*/

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");

	/**
	 * Unlike the other properties, the id lives in a plain field rather than in an Attribute, yet
	 * findByKey still queries it through the ID attribute.
	 */
	private Long _id;

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public static com.jalvolio.model.attributes.ApplicationAccountAttributes ownerAccount() {
		return ATTRIBUTES.ownerAccount();
	}

	public static final Attribute UPLOAD_DEFINITION = DEFINITION.getAttribute("uploadDefinition");

	public BatchUploadDefinition getUploadDefinition() {
		return (BatchUploadDefinition) getValue(UPLOAD_DEFINITION, false);
	}

	public void setUploadDefinition(BatchUploadDefinition uploadDefinition) {
		setValue(UPLOAD_DEFINITION, uploadDefinition, false);
	}

	public static com.jalvolio.model.attributes.BatchUploadDefinitionAttributes uploadDefinition() {
		return ATTRIBUTES.uploadDefinition();
	}

	/**
	 * Needs a saved record, since a null id fails at toString before any job is made. The job is
	 * submitted before the status changes, so if submit throws, the status stays as it was and
	 * nothing is committed.
	 */
	public void submitBatchUpload() throws PersistenceException {
		Job job = Job.createJob("com.jalvolio.app.admin.batchupload.BatchUploadJob");
		job.addParameter(BatchUploadJob.BATCH_UPLOAD_ID.getUnTranslatedText(), this.getId().toString());
		job.submit();
		this.setStatus(BatchUpload.BATCH_UPLOAD_STATUS_SCHEDULED);
		this.commit();
	}

	/**
	 * An unsaved record gives "", and a stored description always wins. Otherwise the text is the
	 * upload definition, " #" and the id, for example "... #7", with the translated created-on
	 * text and the date and time added when a creation date exists.
	 */
	public String getDescription() {
		if (!isSaved()) {
			return "";
		}
		String str = (String) getValue(DESCRIPTION, false);
		if (str == null) {
			if (this.getCreationDate() == null) {
				return this.getUploadDefinition() + " #" + this.getId();
			} else {
				return this.getUploadDefinition() + " #" + this.getId() + " " + MessageCommon.CREATED_ON.getTranslatedText() + " " + DateUtil.formatDateWithTime(this.getCreationDate(), false);
			}
		} else {
			return str;
		}
	}

	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");

	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	/**
	 * Splits the stored string on ";" and wraps each piece in a BatchProcessingDirective; a null
	 * string gives an empty list. Sorting uses the directives' natural order, so the result can
	 * differ from the stored order.
	 */
	public List<BatchProcessingDirective> getBatchDirectives() {
		List<BatchProcessingDirective> directives = new ArrayList<BatchProcessingDirective>();

		if (this.getDirectives() != null) {
			java.util.List<String> directiveVals = StringUtil.toList(this.getDirectives(), ";");

			for (String directive : directiveVals) {
				//add the directive to our directive list
				directives.add(new BatchProcessingDirective(directive));
			}
		}
		Collections.sort(directives);
		return directives;
	}

	/**
	 * Joins the directives' string forms with ";", so two directives a and b are stored as "a;b".
	 * A null or empty list stores null, which getBatchDirectives reads back as an empty list.
	 */
	public void setBatchDirectives(List<BatchProcessingDirective> directives) {
		StringBuffer sb = new StringBuffer();

		if (directives != null) {

			for (BatchProcessingDirective directive : directives) {
				if (sb.length() > 0) {
					sb.append(";");
				}
				sb.append(directive);
			}
		}
		if (sb.length() == 0) {
			this.setDirectives(null);
		} else {
			this.setDirectives(sb.toString());
		}
	}

	/**
	 * Needs an upload definition to find the uploaded type, and runs before super.delete so that
	 * no object is left pointing at the removed upload.
	 */
	@Override
	public void delete() throws PersistenceException {
		//clear the batch upload from each object in the system
		String definitionClassName = getUploadDefinition().getObjectClassName();

		BusinessObjectDefinition<? extends Persistent> bod = BusinessObjectDefinition.getInstance(definitionClassName);

		Attribute batchUploadAttribute = null;

		// A type with no batchUpload attribute makes getAttribute throw RMRuntimeException; that
		// case is swallowed and the reference clearing is skipped.
		try {
			batchUploadAttribute = bod.getAttribute("batchUpload");
		} catch (RMRuntimeException e) {
			//batch upload attribute not found. ignore.
		}
		if (batchUploadAttribute != null) {
			// Selects every object of the uploaded type whose batchUpload equals this record and
			// sets that reference to null on each one.
			ObjectList<Persistent> batchUploadObjects = (ObjectList<Persistent>) bod.select().where(batchUploadAttribute.isEqualTo(this)).execute();
			for (Persistent batchUploadObject : batchUploadObjects) {
				batchUploadObject.setValue(batchUploadAttribute, null, false);
			}
		}
		super.delete();
	}

	public static final Attribute DIRECTIVES = DEFINITION.getAttribute("directives");
	/**
	 * The attribute is looked up under the name "Options" and read or written by getOptions and
	 * setOptions.
	 */
	public static final Attribute _OPTIONS = DEFINITION.getAttribute("Options");
	public static final Attribute PERCENT_COMPLETE = DEFINITION.getAttribute("percentComplete");

	public String getDirectives() {
		return (String) getValue(DIRECTIVES, false);
	}

	public void setDirectives(String directives) {
		setValue(DIRECTIVES, directives, false);
	}

	public String getOptions() {
		return (String) getValue(_OPTIONS, false);
	}

	public void setOptions(String options) {
		setValue(_OPTIONS, options, false);
	}

	/**
	 * When no percentage is stored, a run in the success or uploaded_with_errors state reads as
	 * 100 and every other state reads as 0; a stored value, even a partial one, is returned as it
	 * is.
	 */
	public Integer getPercentComplete() {
		Integer pct = (Integer) getValue(PERCENT_COMPLETE, false);
		if (pct == null) {
			if (ObjectUtil.equals(getStatus(), BatchUpload.BATCH_UPLOAD_STATUS_SUCCESS)
					|| ObjectUtil.equals(getStatus(), BatchUpload.BATCH_UPLOAD_STATUS_UPLOADED_WITH_ERRORS)) {
				pct = 100;
			} else {
				pct = 0;
			}
		}
		return pct;
	}

	public void setPercentComplete(Integer percentComplete) {
		setValue(PERCENT_COMPLETE, percentComplete, false);
	}

	public static final Attribute SKIPPED_COUNT = DEFINITION.getAttribute("skippedCount");

	/**
	 * A null skipped count reads as 0, the same default the error counts use.
	 */
	public Integer getSkippedCount() {
		Integer skippedCount = (Integer) getValue(SKIPPED_COUNT, false);
		if (skippedCount == null) {
			skippedCount = 0;
		}
		return skippedCount;
	}

	public void setSkippedCount(Integer skippedCount) {
		setValue(SKIPPED_COUNT, skippedCount, false);
	}

	/**
	 * The delimiter is stored as a free string next to the file type code; no check in this class
	 * ties one to the other.
	 */
	public static final Attribute FILE_TYPE = DEFINITION.getAttribute("fileType");
	public static final Attribute FILE_DELIMITER = DEFINITION.getAttribute("fileDelimiter");

	public String getFileType() {
		return (String) getValue(FILE_TYPE, false);
	}

	public void setFileType(String fileType) {
		setValue(FILE_TYPE, fileType, false);
	}

	public String getFileDelimiter() {
		return (String) getValue(FILE_DELIMITER, false);
	}

	public void setFileDelimiter(String fileDelimiter) {
		setValue(FILE_DELIMITER, fileDelimiter, false);
	}

}
