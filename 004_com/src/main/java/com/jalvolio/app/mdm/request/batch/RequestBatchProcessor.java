/*
 * Validates and converts spreadsheet rows into Request records, with download of the same columns
 * and follow-up assignment of each saved request to a user. For each row, validateCreateOrUpdate
 * cleans the values map from getUpdateValuesByAttributeName in place: it resolves type, category
 * and supplier text to stored values or objects, fills in defaults and turns the submitted flag
 * into a status. The assigned username is taken out of that map into i_assignedUsername and used
 * only after the row is saved, by processAdditionalAttributesPostUpload through assignUser.
 * uploadRow then resets that field, and upload keeps a thread-local persistence cache open for the
 * whole batch.
 */
package com.jalvolio.app.mdm.request.batch;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.app.mdm.request.action.AssignRequestAction;
import com.jalvolio.app.pm.batch.AbstractPGMInsertUpdateBatchProcessor;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.download.DownloadColumn;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Reference;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RequestBatchProcessor extends AbstractPGMInsertUpdateBatchProcessor 
{
    /**
     * The key constants are attribute full names, used as keys into the per-row values map.
     */
    public static final Logger s_log = Logger.getLogger(RequestBatchProcessor.class.getName());
    protected static final String s_requestTypeKey = Request.TYPE.getFullName();
    protected static final String s_assignedUserNameKey = Request.assignedUser().username().getFullName();
    protected static final String s_descriptionKey = Request.DESCRIPTION.getFullName();
    protected static final String s_statusKey = Request.STATUS.getFullName();
    protected static final String s_submittedKey = Request.SUBMITTED.getFullName();
    protected static final String s_supplierNameKey = Request.SUPPLIER_NAME.getFullName();
    protected static final String s_requestedDueDateKey = Request.REQUESTED_DUE_DATE.getFullName();
    protected static final String s_categoryKey = Request.CATEGORY.getFullName();
    protected static final String s_supplierKey = Request.SUPPLIER.getFullName();
    protected String i_assignedUsername = null;
    protected String i_submitted = null;
    /**
     * A single static list shared by every instance and filled once in the static block below.
     */
    protected static final ArrayList<String> s_attributesToHideInRequestBatch = new ArrayList<String>();
    static
    {
        s_attributesToHideInRequestBatch.add(Request.ACTUAL_COMPLETION_DATE.getFullName());
        s_attributesToHideInRequestBatch.add(Request.CONTRACT.getFullName());
        s_attributesToHideInRequestBatch.add(Request.CONTRACT_LINK.getFullName());
        s_attributesToHideInRequestBatch.add(Request.CONTRACT_STATUS.getFullName());
        s_attributesToHideInRequestBatch.add(Request.INITIAL_ASSIGNMENT_DATE.getFullName());
        s_attributesToHideInRequestBatch.add(Request.START_DATE.getFullName());
        s_attributesToHideInRequestBatch.add(Request.STATUS.getFullName());
        s_attributesToHideInRequestBatch.add(Request.SOURCING_EVENT_CODE.getFullName());
        s_attributesToHideInRequestBatch.add(Request.SOURCING_LINK.getFullName());
    }
    
    public static List<String> getBatchUploadAttributesToHide()
    {
        // The live shared list is returned, so a caller that changes it changes it for every later
        // caller as well.
        return s_attributesToHideInRequestBatch;
    }

    public RequestBatchProcessor()
    {
        super();
        setSupportBatchUpdates(true);
    }
    
    public Message getName()
    {
        return MessageVSM.MASTER_DATA_BATCH_PROCESSOR.args(Request.DEFINITION.getName());
    }

    public BatchUploadForm createUploadForm()
    {
        return new BatchUploadForm();
    }

    public DownloadData download(BatchUploadDefinition batchDefn, BaseTable table) throws DownloadException
    {
        // Column headers come from the stored upload definition, not from getDefaultColumns, and
        // are sorted by the column definitions' own ordering.
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)MetadataManager.getInstance().getType(batchDefn.getObjectClassName());
        List<BatchUploadColumnDefinition> columnDefns = new ArrayList<BatchUploadColumnDefinition>(batchDefn.getColumnDefinitions());
        Collections.sort(columnDefns);
        List<DownloadColumn> columns = new ArrayList<DownloadColumn>();
        for (BatchUploadColumnDefinition colDefn : columnDefns)
        {
            String attributeName = colDefn.getAttributeName();
            Attribute attribute = null;
            Format format = Format.NONE;
            // A column with no attribute name still becomes a download column, with Format.NONE
            // and a null attribute.
            if(attributeName != null)
            {
                attribute = bod.getAttribute(attributeName);
                format = attribute.getFormat();
            }
            columns.add(new DownloadColumn(colDefn.getColumnLabel(), format, attribute));
        }

        return table.getDownloadData(columns);
    }
    
    public BusinessObjectDefinition<?> getBusinessObjectDefinition()
    {
        return Request.DEFINITION;
    }

    @Override
    protected int getBatchSize()
    {
        return 100;
    }
    
    public List<BatchUploadColumnDefinition> getDefaultColumns()
    {
        List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>();        
        // A "* " prefix marks the Type and Description headers; those two values are also checked
        // by the validators below.
        addColumn(columns, "* " + Message.TYPE.getTranslatedText(), Request.TYPE, "update");
        addColumn(columns, "* " + Message.DESCRIPTION.getTranslatedText(), Request.DESCRIPTION, "update");
        addColumn(columns, Message.REQUESTED_DUE_DATE.getTranslatedText(), Request.REQUESTED_DUE_DATE, "update");
        addColumn(columns, Message.CATEGORY.getTranslatedText(), Request.CATEGORY, "update");
        addColumn(columns, Message.ASSIGNED_USER.getTranslatedText(), Request.assignedUser().username(), "update");
        addColumn(columns, MessageVSM.SUPPLIER.getTranslatedText(), Request.SUPPLIER, "update");
        addColumn(columns, MessagePGM.REQUEST_UPLOADER_SUPPLIER_NAME.getTranslatedText(), Request.SUPPLIER_NAME, "update");
        addColumn(columns, MessagePGM.REQUEST_UPLOADER_SUBMITTED.getTranslatedText(), Request.SUBMITTED, "update");
        return columns;
    }
    
    @Override
    public void upload(final BatchUpload batchUpload) throws UploadException
    {
        try
        {
            // The cache is opened before the superclass walks the rows and is cleared in finally,
            // so it is released even when the upload throws.
            PersistenceService.enableThreadLocalCache();
            super.upload(batchUpload);
        }
        finally
        {
            PersistenceService.clearThreadLocalCache();
        }
    }

    @Override
    protected void uploadRow(UploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException
    {
        try
        {
            super.uploadRow(uploadRow);
        }
        catch (Exception e)
        {
            // Any exception from the superclass, including a row-skipped exception, is rethrown
            // here as a row error.
            throw new UploadRowErrorException(e);
        }
        finally
        {
            // The assigned username belongs to one row only, so it is cleared on every exit, and
            // the next row cannot assign a user it never named.
            i_assignedUsername = null;
        }
    }
    
    @Override
    protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException
    {
        // isCreateOrUpdate is 0 for a new request and 1 for an existing one throughout this class;
        // no other value is handled.
        super.validateCreateOrUpdate(isCreateOrUpdate);
        
        List<Message> errors = new ArrayList<Message>();
        HashMap<String, Object> updateMap = getUpdateValuesByAttributeName();
        
        // The username is taken out of the map so it is not applied as a plain attribute; it is
        // trimmed and kept for assignUser after the save.
        if(updateMap.containsKey(s_assignedUserNameKey)){
            i_assignedUsername = (String) updateMap.remove(s_assignedUserNameKey);
            i_assignedUsername = (i_assignedUsername == null) ? null : i_assignedUsername.trim();
        }
        
        // can not edit data for a request with status closed
        if(isCreateOrUpdate == 1){
            Request request = (Request) getSavedObject();
            // The closed check throws at once instead of collecting, so no further validation runs
            // for a closed request.
            if(ObjectUtil.equals(request.getValue(Request.STATUS), "Closed")){
                throw new ValidationException(MessagePGM.REQUEST_UPLOADER_CLOSED_REQUEST_CAN_NOT_BE_EDITED);
            }
        }
        validateLengthOfStringAttribute(Request.DESCRIPTION, (String) updateMap.get(s_descriptionKey), errors);
        validateLengthOfStringAttribute(Request.SUPPLIER_NAME, (String) updateMap.get(s_supplierNameKey), errors);
        // Order matters here: each helper reads and rewrites the same map, and validateSubmitted
        // writes the status key on top of any status the row held.
        validateType(errors, isCreateOrUpdate);
        validateRequestedDueDate(isCreateOrUpdate);
        validateCategory(errors);
        validateSubmitted(errors, isCreateOrUpdate);
        validateSupplier(errors);

        if (errors.size() > 0)
        {
            // All collected messages go out in one exception; for example, a row with an unknown
            // category and an unknown supplier reports both.
            throw new ValidationException(errors);
        }
    }

	private void validateRequestedDueDate(int isCreateOrUpdate)
	{
		// default required due date in case of create request
	  HashMap<String, Object> updateMap = getUpdateValuesByAttributeName();
        // On create, a missing or blank due date becomes the current time, so every new request
        // gets a due date.
        if(isCreateOrUpdate == 0){
	        Date now = new Date();
	        if(updateMap.containsKey(s_requestedDueDateKey)){
                if(updateMap.get(s_requestedDueDateKey) == null){
                    updateMap.put(s_requestedDueDateKey, now);
                }
            }else{
                updateMap.put(s_requestedDueDateKey, now);
            }    
        }
        // made requested due date optional is case of update if given value is blank then
        // do not include in update
        if(isCreateOrUpdate == 1 && updateMap.containsKey(s_requestedDueDateKey)){
        	if(updateMap.get(s_requestedDueDateKey) == null){
        		updateMap.remove(s_requestedDueDateKey);
        	}
        }
	}

	private void validateType(List<Message> errors, int isCreateOrUpdate) 
	{
		HashMap<String, Object> updateMap = getUpdateValuesByAttributeName();
		if(updateMap.containsKey(s_requestTypeKey)){
		    String i_requestType = (String) updateMap.get(s_requestTypeKey);
		    i_requestType = (i_requestType == null) ? null : i_requestType.trim();
			// The superclass check runs first; if it returns false, no edit rule below is applied.
			if(!validateType("request_type", i_requestType, errors)){
				return;
			}
			// do not allow type change in case of edit
			if(isCreateOrUpdate == 1 && i_requestType == null){
				errors.add(MessagePGM.REQUEST_UPLOADER_REQUEST_TYPE_CAN_NOT_BE_CHANGED);
			}
			// map text to subcategory in case of edit
			if(isCreateOrUpdate == 1 && i_requestType != null){
				Map<String, Reference> validTypes = Reference.getReferenceMap("request_type");
                Iterator<String> keyIt = validTypes.keySet().iterator();
                while(keyIt.hasNext())
	            {
	                Reference ref = validTypes.get(keyIt.next());
	                // The cell may hold either a reference's display text or its subcategory; both
	                // are normalised to the subcategory, which is what is compared with the saved
	                // TYPE.
	                if(i_requestType.equals(ref.getText()) || i_requestType.equals(ref.getSubcategory()))
	                {
	                	i_requestType = ref.getSubcategory();
	                	break;
	                }
	            }
				Request request = (Request) getSavedObject();
				// Only an unchanged type passes, and the normalised value is written back; any
				// other value is reported as a type change.
				if(ObjectUtil.equals(i_requestType, request.getValue(Request.TYPE))){
					updateMap.put(s_requestTypeKey, i_requestType);
				}else{
					errors.add(MessagePGM.REQUEST_UPLOADER_REQUEST_TYPE_CAN_NOT_BE_CHANGED);
				}
			}
		}
	}

	private void validateCategory(List<Message> errors) 
	{
		HashMap<String, Object> updateMap = getUpdateValuesByAttributeName();
		if(updateMap.containsKey(s_categoryKey) && updateMap.get(s_categoryKey) != null){
			Object category = updateMap.get(s_categoryKey);
			// Values that are already non-String are left as they are; only text is resolved to a
			// Category object.
			if(category instanceof String){
				String categoryKeys = (String) category;
				String[] categorySearchParts = null;
				String dataSourceName = "Master";
				String categoryCode = null;
				// Text holds either "code" or "dataSource|code"; for example, "Master|C100" gives
				// data source "Master" and code "C100", while plain "C100" uses the default data
				// source "Master".
				if(categoryKeys.contains("|")){
					categorySearchParts = categoryKeys.split("\\|");
					// "A|B|C" splits into three parts and fails; "X|" also fails, because split
					// drops the trailing empty part and leaves one.
					if(categorySearchParts.length != 2){
						errors.add(MessagePGM.REQUEST_UPLOADER_CATEGORY_CRITERIA_IS_NOT_VALID);
						return;
					}
					dataSourceName = categorySearchParts[0];
					categoryCode = categorySearchParts[1];
					// "|C100" splits into two parts but the data source is empty, so it is
					// rejected here.
					if(categoryCode.isEmpty() || dataSourceName.isEmpty()){
						errors.add(MessagePGM.REQUEST_UPLOADER_CATEGORY_CRITERIA_IS_NOT_VALID);
						return;
					}
				}else{
					categoryCode = categoryKeys;
				}
				categoryCode = (categoryCode == null) ? null : categoryCode.trim();
				dataSourceName = (dataSourceName == null) ? null : dataSourceName.trim();
				ObjectQuery<Category> categoryQuery = Category.select().where(Category.CODE.isEqualTo(categoryCode)
		                .and(Category.dataSource().name().isEqualTo(dataSourceName).and(Category.TYPE.isEqualTo("category"))));

	            ObjectList<Category> categoryResult = categoryQuery.execute();
	            // Exactly one match is required; zero matches and several matches both report the
	            // same does-not-exist message.
	            if(categoryResult.size() == 1){
	            	updateMap.put(s_categoryKey, categoryResult.get(0));
	            }else{
	            	errors.add(MessagePGM.REQUEST_UPLOADER_CATEGORY_DOES_NOT_EXISTS);
	            }
			}
		}
	}
	
	private void validateSupplier(List<Message> errors) 
	{
		HashMap<String, Object> updateMap = getUpdateValuesByAttributeName();
		if(updateMap.containsKey(s_supplierKey) && updateMap.get(s_supplierKey) != null){
			// The value is cast to String without a type check, unlike the category step above.
			String supplierKeys = (String) updateMap.get(s_supplierKey);
			String[] supplierSearchParts = null;
			String dataSourceName = "Master";
			String supplierCompanyName = null;
			// The same "dataSource|name" rule as for categories applies, with "Master" as the
			// default data source when no bar is present.
			if(supplierKeys.contains("|")){
				supplierSearchParts = supplierKeys.split("\\|");
				if(supplierSearchParts.length != 2){
					errors.add(MessagePGM.REQUEST_UPLOADER_SUPPLIER_CRITERIA_IS_NOT_VALID);
					return;
				}
				dataSourceName = supplierSearchParts[0];
				supplierCompanyName = supplierSearchParts[1];
				if(supplierCompanyName.isEmpty() || dataSourceName.isEmpty()){
					errors.add(MessagePGM.REQUEST_UPLOADER_SUPPLIER_CRITERIA_IS_NOT_VALID);
					return;
				}
			}else{
				supplierCompanyName = supplierKeys;
			}
			supplierCompanyName = (supplierCompanyName == null) ? null : supplierCompanyName.trim();
			dataSourceName = (dataSourceName == null) ? null : dataSourceName.trim();
			ObjectQuery<Supplier> supplierQuery = Supplier.select().where(Supplier.COMPANY_NAME.isEqualTo(supplierCompanyName)
					.and(Supplier.dataSource().name().isEqualTo(dataSourceName)));

            ObjectList<Supplier> supplierResult = supplierQuery.execute();
            // A single match replaces the text with the Supplier object; several matches and no
            // match produce different messages.
            if(supplierResult.size() == 1){
            	updateMap.put(s_supplierKey, supplierResult.get(0));
            }else if(supplierResult.size() > 1){
            	errors.add(MessagePGM.REQUEST_UPLOADER_MULTIPLE_SUPPLIER);
            }else{
            	errors.add(MessagePGM.REQUEST_UPLOADER_SUPPLIER_DOES_NOT_EXISTS);
            }
		}
	}

    
    private void validateSubmitted(List<Message> errors, int isCreateOrUpdate) 
	{
		// For create
		//    => status becomes submitted if nothing is provided
		//    => status becomes submitted if true/yes provided
		//    => status becomes "incomplete" if false/no provided
		//    => error otherwise
		// For edit
		//    => Return an error if user provides no or false and the request status is "Submitted"
	  
        HashMap<String, Object> updateMap = getUpdateValuesByAttributeName();
		if(updateMap.containsKey(s_submittedKey)){
		    Boolean submittedValue;  
         	// A blank submitted cell gives null, which later means "Submitted" on create and "no
         	// change" on update.
         	if(updateMap.get(s_submittedKey) == null){
                submittedValue = null;
            }else if(isSubmitted(updateMap.get(s_submittedKey))){
        	    submittedValue = true;
            }else if(isNotSubmitted(updateMap.get(s_submittedKey))){
            	submittedValue = false;
            }else{
            	// Text that matches neither yes-like nor no-like words stops processing here,
            	// before the submitted key is removed.
            	errors.add(MessagePGM.REQUEST_UPLOADER_INVALID_SUBMITTED_VALUE);
        		return;
            }
            
            if(isCreateOrUpdate == 0){
            	if (submittedValue == null){
        			updateMap.put(s_statusKey, "Submitted");
                }else if(submittedValue.equals(Boolean.FALSE)){
                    // On create, a no-like value such as "Draft" saves the new request as
                    // "Incomplete".
                    updateMap.put(s_statusKey, "Incomplete");
                }else if(submittedValue.equals(Boolean.TRUE)){
                	updateMap.put(s_statusKey, "Submitted");
                }else{
                	errors.add(MessagePGM.REQUEST_UPLOADER_INVALID_SUBMITTED_VALUE);
                }
        	}
         	// on edit, check the current status of the request
         	// before changing it according to the submitted value
            if(isCreateOrUpdate == 1){
                Request request = (Request) getSavedObject();
                String requestStatus = (String) request.getValue(Request.STATUS);
                // Status requires no change when the cell is blank or already agrees with the
                // saved status, for example TRUE on a "Submitted" request.
                if(submittedValue == null ||
                        (ObjectUtil.equals(submittedValue, Boolean.TRUE) && requestStatus.equals("Submitted"))||
                        (ObjectUtil.equals(submittedValue, Boolean.FALSE) && requestStatus.equals("Incomplete"))){
                    // status already matches, nothing to change
                }else if(submittedValue.equals(Boolean.TRUE)){
                    // TRUE moves a request from "Incomplete" to "Submitted"; for any other saved
                    // status no status is written.
                    if(requestStatus.equals("Incomplete")){
                        updateMap.put(s_statusKey, "Submitted");
                    }
                }else if(submittedValue.equals(Boolean.FALSE)){
                    // FALSE cannot move a "Submitted" request back; for any other saved status it
                    // is silently ignored.
                    if(requestStatus.equals("Submitted")){
                        errors.add(MessagePGM.REQUEST_UPLOADER_CAN_NOT_CHANGE_STATUS_OF_SUBMITTED_REQUEST);                        
                    }
                }else{
                	errors.add(MessagePGM.REQUEST_UPLOADER_INVALID_SUBMITTED_VALUE);
                }
            }
        }
		else {
	    	// Need to set the status if user does not provide any status value in case of create
	    	if(isCreateOrUpdate == 0){
	        	updateMap.put(s_statusKey, "Submitted");
	    	}
		}
		// Once processed remove this key form the update key set
		updateMap.remove(s_submittedKey);
	}

	private boolean isNotSubmitted(Object value)
    {
    		// If user provide obvious no alternative then mark them as non submitted
	      	if(ObjectUtil.equalsIgnoreCase(value, "No") || ObjectUtil.equalsIgnoreCase(value, "Draft") || ObjectUtil.equalsIgnoreCase(value, "false") || value.equals(Boolean.FALSE)){
	            return true;
	        }else{
	            return false;
	        }        
	}

    private boolean isSubmitted(Object value) 
    {
    		// If user provide obvious yes alternative then mark them as submitted
        if(ObjectUtil.equalsIgnoreCase(value, "Yes") || ObjectUtil.equalsIgnoreCase(value, "Submitted") || ObjectUtil.equalsIgnoreCase(value, "true") || value.equals(Boolean.TRUE)){
            return true;   
        }else{
            return false;
        }        
	}

	@Override
    protected void processAdditionalAttributesPostUpload(UploadRow uploadRow) throws RMException
    {   
        // A user is assigned only when the row produced a key; if assignment fails, the first
        // collected message becomes the exception text.
        if(uploadRow.getKey() !=null){
            List<Message> errors = new ArrayList<Message>();
            if(!assignUser(errors)){
                throw new RMRuntimeException(errors.get(0).getTranslatedText());
            }
        }
    }

    private boolean assignUser(List<Message> errors) 
    {
    		boolean valid = true;
        // When the row named no user, nothing happens and the result is true.
        if(i_assignedUsername != null){
        	ApplicationUser existingUser = null;
        	Request request = null;
        	try{
        		request = (Request) getCreatedOrUpdatedObject();
	            if(request != null){
	                existingUser = request.getAssignedUser();
	                // An unknown username gives null and is silently skipped, as is a user who is
	                // already assigned.
	                ApplicationUser user = (ApplicationUser) ApplicationUser.findByUsername(i_assignedUsername);
	                if(user != null && !ObjectUtil.equals(existingUser, user)){
                        AssignRequestAction assignRequestAction = new AssignRequestAction();
                    assignRequestAction.setCandidateUser(user);      
                    try
                    {
                        // Assignment goes through the assign action instead of a direct setter; a
                        // failure there is collected as a message rather than thrown.
                        performDataAction(assignRequestAction, request);
                    }
                    catch (RMException e)
                    {
                        errors.add(new Message(e.getMessage()));
                        valid = false;
                    }
    	            }
	            }
	        }catch(Exception e){
	    		// This is the failsafe code to roll back the transient value of assigned user
	    		if(request != null){
	    			// On any other failure the request's assigned user in memory is put back to
	    			// the value read before the attempt, and the failure is reported through the
	    			// returned false.
	    			request.setAssignedUser(existingUser);
	    		}
	            errors.add(new Message(e.getMessage()));
	            valid = false;
	        }
        }
        return valid;
    }
}
