package com.jalvolio.app.pm.batch;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.generic.GenericInsertUpdateBatchProcessor;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.Reference;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract batch processor for PM application.
 * Runs uploads in the context of the PGM application and offers helpers to validate
 * values and to look up related objects by their attributes.
 */
public abstract class AbstractPGMInsertUpdateBatchProcessor extends GenericInsertUpdateBatchProcessor {
	
	public static final Logger s_logger = Logger.getLogger(AbstractPGMInsertUpdateBatchProcessor.class.getName());
	/**
	 * One PGM application per thread, reused across uploads on that thread so concurrent uploads
	 * never share an instance.
	 */
	private static ThreadLocal<Application> s_PGMApplicationInstance = new ThreadLocal<>();
	protected static String RECORD_STATE_ATTRIBUTE_NAME = "recordState";
	private static String DOT = ".";
	
	/**
	 * Sets the run context to PGM (Project Management) application
	 * 
	 * @throws PersistenceException
	 */
	protected static void switchToPGMApplication() throws PersistenceException { 
		Application existingApp = Application.getInstance(); 
		ApplicationUser currentUser = (ApplicationUser) existingApp.getApplicationUser(); 
		// Keeps the current application alive while the PGM one is active;
		// switchToExistingApplication clears this flag again.
		existingApp.setIgnoreDispose(true);
		ServiceHeadlessGatewayApplication.setExistingApplication(existingApp);
		Application app = s_PGMApplicationInstance.get();
		if (app == null) {
			app = new ServiceHeadlessGatewayApplication();
		}
		app.setIgnoreDispose(true);
		s_PGMApplicationInstance.set(app);
		Application.setInstance(app);
		// The PGM application takes over the thread's persistence service (its open transaction
		// and session), set together with Application.setInstance.
		app.setPersistenceService(existingApp.getPersistenceService());
		PersistenceService.clearInstance();
		PersistenceService.setInstance(app.getPersistenceService());
		// The PGM application runs as the same user id as the application it replaces.
		app.setLoggedIn(currentUser.getUserId(), false); 		
	} 
	
	/**
	 * Restores the previously active application as the application context
	 */
	protected static void switchToExistingApplication() { 
		Application	existingApp = ServiceHeadlessGatewayApplication.getExistingApplication();
		if(existingApp != null) {
			existingApp.setIgnoreDispose(false);
			Application.setInstance(existingApp); 
			PersistenceService.clearInstance();
			PersistenceService.setInstance(existingApp.getPersistenceService());
		}
	}
		
	/**
	 * Switches the context to the PGM application, verifies that the current user has the PGM
	 * application enabled and then uploads the objects. The previous context is restored afterwards.
	 * 
	 * @see com.jalvolio.batch.BatchProcessor#upload(com.jalvolio.model.BatchUpload)
	 */
	@Override
	public void upload(BatchUpload batchUpload) throws UploadException {
		try {
			switchToPGMApplication();
			Application app = s_PGMApplicationInstance.get();			
			if (app != null){
				boolean isPGMEnabled = false;
				ApplicationUser currentUser = (ApplicationUser)app.getApplicationUser();
				// The user must have an enabled suite application named "pgm", compared ignoring
				// case; otherwise nothing is uploaded.
				for(Iterator<SuiteApplication> iter = currentUser.getApplications().iterator();iter.hasNext();){
					SuiteApplication sapp = iter.next();
					if(sapp.isEnabled() && sapp.getName().equalsIgnoreCase("pgm")){
						isPGMEnabled = true;
						break;						
					}
				}
			
			if(!isPGMEnabled){
				throw new UploadException(MessagePGM.TASK_UPLOADER_CURRENT_USER_DOES_NOT_HAVE_PGM_APPLICATION_ENABLED.args(currentUser.getUsername()));				
			}			
			}
			super.upload(batchUpload);		
		} catch (PersistenceException e) {
			// Only the reason is carried over, so the original PersistenceException stack is not
			// kept.
			throw new UploadException(e.getReason());
		}finally{
			// Runs even when validation or the upload throws, so the caller's application and
			// persistence service are always restored before returning.
			switchToExistingApplication();
			// Called after the context is restored, so subclasses drop any cached projects between
			// uploads.
			resetProjectMap();
		}
	}
	
	
	/**
	 * Reset the project map. Does nothing by default.
	 */
	public void resetProjectMap() {
		// do nothing here.
	}
	
	
	/**
	 * Method to validate attribute based on validation value.
	 * 
	 * @param attribute The Attribute to be validated.
	 * @param errors List of validation messages
	 * @return true if no validation message was added
	 */
	protected boolean validateValidationValues(Attribute attribute, List<Message> errors) {
		int errorCount = errors.size();
		BatchUploadColumnDefinition def = getColumnDefinition(attribute.getFullName());
		// Columns marked "ignore" are skipped, as are attributes absent from the current row; both
		// count as valid.
		if ((def == null || ! "ignore".equals(def.getColumnUsage())) &&
				getUpdateValuesByAttributeName().containsKey(attribute.getFullName())) {
		
				boolean foundValue = false;
				Object value = getUpdateValuesByAttributeName().get(attribute.getFullName());
				// TODO improve this sequential-lookup to use the Map-values of the validation values
				for (ValidationValue validationValue : attribute.getValidationValues()) {
					// A value passes if it equals any of the translated display text, the string
					// value or the raw value of some validation value.
					if (ObjectUtil.equals(validationValue.getDisplayValue().getTranslatedText(), value)) {
						foundValue = true;
						break;
					} else if (ObjectUtil.equals(validationValue.getStringValue(), value)) {
						foundValue = true;
						break;
					} else if (ObjectUtil.equals(validationValue.getValue(), value)) {
						foundValue = true;
						break;
					}		
				}	
				if (! foundValue) {
					errors.add(MessagePGM.INVALID_VALUE_FOR_ATTRIBUTE.args(attribute.getFullName(), value));
				}
		}
		// Reports success by comparing error counts, so errors already in the list before the call
		// do not make this return false.
		return (errors.size() == errorCount);
	}

	public AttributeSelectionMode getAttributeSelectionMode() {
		return AttributeSelectionMode.PGM_BATCH_UPLOAD;
	}
	
	public BatchUploadDefinitionForm createUploadDefinitionForm() {
		return new com.jalvolio.app.mdm.batch.BatchUploadDefinitionForm();
	}
	
	/**
	 * Validates if the typeValue is a valid category/subcategory for the provided reference type
	 * 
	 * @param referenceType The type of Reference.
	 * @param typeValue Type to be validated.
	 * @param errors List of validation messages
	 * @return true if the typeValue is valid for the given reference type
	 */
	protected boolean validateType(String referenceType, String typeValue, List<Message> errors) {
		// Null is accepted here; emptiness is checked by the caller.
		if (typeValue == null) { // assumed to be validated elsewhere
			return true;
		}
		Map validTypes = Reference.getReferenceMap(referenceType);
		for (Iterator<String> keyIt=validTypes.keySet().iterator();keyIt.hasNext();) {
			Reference ref = (Reference) validTypes.get(keyIt.next());
			// Matches either the reference text or its subcategory, compared case sensitively.
			if (typeValue.equals(ref.getText()) || typeValue.equals(ref.getSubcategory())) {
				return true;
			}
		}
		errors.add(MessagePGM.TYPE_IS_NOT_VALID.args(typeValue));
		return false;
	}
	
	/**
	 * Validates if the attribute's String value is shorter than the attribute's defined length (or db-defined length)
	 * 
	 * @param attr The Attribute to be validated
	 * @param attrValue The Attribute String value (actual value)
	 * @param errors
	 */
	protected void validateLengthOfStringAttribute(Attribute attr, String attrValue, List<Message> errors) {
		// Empty or null values are never reported; with size 10, an 11 character string adds one
		// error.
		if(!StringUtil.isEmptyString(attrValue)&& attrValue.length() > attr.getSize()) {
			errors.add(MessageVSM.LENGTH_TOO_LONG.args(attr, attr.getSize()));
		};
	}
		
	/**
	 * Translates the text description of an Object in validation values to its Integer value 
	 * 
	 * @param attr the Attribute
	 * @param value the Object to be validated
	 * @return an Integer if matched, otherwise the value is invalid if it returns null
	 */
	protected Integer getIntegerValidationValues(Attribute attr, Object value){
		Integer intValue =null;
		if(value instanceof String){
			try{
				// Numeric strings are parsed directly, e.g. "3" becomes 3, and still have to
				// appear among the validation values below.
				intValue = Integer.valueOf((String) value);
			}catch(NumberFormatException nfe){
				lookup:{
					for (ValidationValue validationValue : attr.getValidationValues()) {
						// Non numeric strings are matched against the untranslated display text,
						// so localized labels are not accepted here.
						if (validationValue.getDisplayValue().getUnTranslatedText().equals(value)) {
							intValue = (Integer) validationValue.getValue();
							break lookup;
						}
					}
				}
			}
		}else if(value instanceof Integer){
			intValue = (Integer) value;
		}
		// A parsed or looked-up integer is kept only if it is one of the attribute's validation
		// values; any other type yields null.
		if (intValue != null) {
			boolean validValue = false;
			for (ValidationValue validationValue : attr.getValidationValues()) {
				if (intValue.equals(validationValue.getValue())) {
					validValue = true;
					break;
				}
			}
			if (validValue == false){
				intValue = null;
			}
		}
		return intValue;
	}
	
	/**
	 * Verifies that the given value, if any, is a valid integer validation value of the attribute.
	 * 
	 * @param attr the Attribute to validate
	 * @param value the Object Value to validate
	 * @param errors
	 * @return true if validated otherwise false
	 */
	protected boolean validateIntegerValidationValues(Attribute attr, Object value, List<Message> errors) {
		Integer intValue = getIntegerValidationValues(attr,value);
		// A null value is accepted; only a non null value with no matching integer is an error.
		if(value != null && intValue == null){
			errors.add(MessagePGM.TASK_UPLOADER_SPECIFIED_ATTRIBUTE_IS_INVALID_OBJECT.args(attr,value));
			return false;
		}else {
			return true;
		}
	}
	
	/**
	 * Looks up a Project by its String name; records with record state 1 are excluded from the search
	 * 
	 * @param projectName the String name of the Project to retrieve
	 * 
	 * @return Project with the given name or null if not found
	 */
	protected Project getProject(String projectName) {
		if (!StringUtil.isEmptyString(projectName)) {
			// Logically deleted projects are included except those with record state 1.
			ObjectQuery<Project> query = Project.select().where(
					Project.NAME.isEqualTo(projectName).and(Project.RECORD_STATE.isNotEqualTo(1)));
			query.setShowLogicalDeletes(true);
			ObjectList<Project> result = query.execute();
			// Zero or several projects with the same name both give null.
			if (result.size() == 1) {
				return result.get(0);
			}
		}
		return null;
	}
	
	/**
	 * Retrieves an Object from the database specified by the given parameters
	 * 
	 * @param allAttributes the HashMap of attributes and values
	 * @param objectDefinition The BusinessObjectDefinition of the object to be retrieved from the database
	 * @param attributeBaseName the base name of the related object (such as "project" if it's a Project related field: Project.NAME)
	 * @param showAllRecordStates true to include logically deleted records (except record state 1) in the search
	 * @return the matching object or null if none found
	 */
	protected Persistent getObject(Map<String, Object> allAttributes, 
			                              BusinessObjectDefinition<?> objectDefinition,
			                              String attributeBaseName, 
			                              boolean showAllRecordStates) {
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("getObjectList, allAttributes=" + allAttributes + 
					", objectDefinition=" + objectDefinition + 
					", attributeBaseName=" + attributeBaseName + 
					", showAllRecordStates=" + showAllRecordStates );
		}
		if ((allAttributes == null) || (allAttributes.isEmpty()) ||
			(objectDefinition == null)) {
			return null;
		}
		Map<String, Object> attributesOfRelatedObject = getRelatedAttributes(allAttributes, attributeBaseName, true);

		// When the only related key is the base name itself, the row already holds the object,
		// which is returned without a query; a non Persistent value is rejected.
		if ((attributeBaseName != null) && 
			(attributesOfRelatedObject.containsKey(attributeBaseName)) && 
			(attributesOfRelatedObject.size() == 1)) {
				// the object is a member of allAttributes
				Object obj = allAttributes.get(attributeBaseName);
				if ((!(obj instanceof Persistent)) && 
					(obj != null)) {
					throw new RMRuntimeException("Invalid data type " + obj.getClass().getName() + ", for attribute: " + attributeBaseName);
				}
				return (Persistent)obj;
		} else if (attributesOfRelatedObject.isEmpty()) {
			return null;
		}
		ObjectQuery<? extends Persistent> query = objectDefinition.select();
		if (showAllRecordStates){
			query.setShowLogicalDeletes(true);
			query = query.where(objectDefinition.getAttribute(RECORD_STATE_ATTRIBUTE_NAME)
						.isNotEqualTo(1));
		}
		for (String attributeOfObject : attributesOfRelatedObject.keySet()){
			Object value = attributesOfRelatedObject.get (attributeOfObject);
			// A null value in the row must match a null column; other values are compared ignoring
			// case, and all conditions are combined.
			if (value == null) {
				query = query.where(objectDefinition.getAttribute(attributeOfObject)
							.isNull());
			}
			else
			{
				query = query.where(objectDefinition.getAttribute(attributeOfObject)
						.isEqualToIgnoreCase(value));
			}
		}
		
		ObjectList<? extends Persistent> entityList = query.execute();
		// An ambiguous match returns null just like no match.
		if (entityList.size() == 1 ) {
			return entityList.get(0);
		}
	
		return null;
	}

	/**
	 * Returns a map of the related attributes, keyed by their names relative to the base name.
	 * @param allAttributes the HashMap of attributes and values.
	 * @param attributeBaseName the base name of the related object (such as "project" if it's a Project related field: Project.NAME)
	 * @param containNullValue true if the returned map can contain null values, else false
	 * @return the map of related attributes
	 */
	protected Map<String, Object> getRelatedAttributes(Map<String, Object> allAttributes, String attributeBaseName, boolean containNullValue){
		final Map<String, Object> attributesOfRelatedObject = new HashMap<>();
		Iterator<String> keyIt = allAttributes.keySet().iterator();
		String key = null;
		int expectedDotIndex;
		if(attributeBaseName != null){
			// For base "project", a key "project.name" has its last dot at index 7, equal to the
			// base length, and is stored as "name"; "project.owner.name" has its last dot later
			// and is skipped.
			expectedDotIndex = attributeBaseName.length(); 
		}
		else
		{
			expectedDotIndex = -1; 
		}
		while(keyIt.hasNext()) {
			key = keyIt.next();			
			if (!containNullValue) {
				if (allAttributes.get(key) == null) {
					continue;
				}
			}
			// With no base name, only top level keys without a dot are returned, under their full
			// names.
			if(StringUtil.isEmptyString(attributeBaseName)){
				if(!key.contains(DOT))
					attributesOfRelatedObject.put(key, allAttributes.get(key));
			}
			else if (key.equals(attributeBaseName)) {
				attributesOfRelatedObject.put(key, allAttributes.get(key));
			} else if (key.startsWith(attributeBaseName)) {
				if (key.lastIndexOf(DOT) == expectedDotIndex) {
					attributesOfRelatedObject.put(key.substring(expectedDotIndex + 1), allAttributes.get(key));
				}
			}
		}
		if (s_logger.isDebugEnabled()) {
			s_logger.debug("getRelatedAttributes, returns: " + attributesOfRelatedObject);
		}
		return attributesOfRelatedObject;
	}

}
