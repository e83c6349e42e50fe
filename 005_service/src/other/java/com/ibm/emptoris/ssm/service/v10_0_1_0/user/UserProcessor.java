/*
 * Creates, updates, deletes, activates and links application users for a web-service layer by
 * turning web-service user types into the backend user model. create and update share one flow:
 * copy the incoming fields into a cached form processor with convertUser and run doCreate or
 * doUpdate. They then apply activation (create only), preferences, categories, groups and roles,
 * suite applications and the landing application, and finally sync the resolved user. The category
 * and group methods first resolve the user and store it on one lazily built
 * ApplicationUserService, whose later calls act on that user, so setApplicationUser must come
 * before them. Failures in sub-steps are rethrown as RMException carrying the user's key
 * identifier.
 */
package com.ibm.emptoris.ssm.service.v10_0_1_0.user;

import static com.ibm.emptoris.ssm.service.common.MessageWS.CREATE_ALREADY_EXISTS_ERROR;
import static com.ibm.emptoris.ssm.service.common.MessageWS.UNABLE_2_UPDATE_BO;
import static com.ibm.emptoris.ssm.service.common.MessageWS.USER_CREATE_UPDATE_ACTIVATE_EXCEPTION_CREATE;
import static com.ibm.emptoris.ssm.service.common.MessageWS.USER_CREATE_UPDATE_ATTRIBUTE_EXCEPTION;
import static com.ibm.emptoris.ssm.service.common.MessageWS.USER_CREATE_UPDATE_DEACTIVATE_EXCEPTION_CREATE;
import static com.ibm.emptoris.ssm.service.common.MessageWS.USER_CREATE_UPDATE_PREFERENCE_EXCEPTION;

import com.ibm.emptoris.ssm.service.common.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_0_1_0.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_1_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_0_1_0.suiteapplication.SuiteApplicationProcessor;
import com.ibm.emptoris.ssm.service.v10_0_1_0.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_0_1_0.type.key.IApplicationUserKeys;
import com.ibm.emptoris.ssm.service.v10_0_1_0.type.key.IUserKeys;
import com.ibm.emptoris.ssm.service.v10_0_1_0.type.key.StateKey;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.ExternalContact;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.ExternalUser;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.Group;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.InternalContact;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.Role;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.SuiteApplication;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.User;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.key.GroupKey;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.key.SupplierKey;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.key.UserKey;
import com.jalvolio.app.mdm.user.AddCategoriesToUserAction;
import com.jalvolio.app.mdm.user.ContactSuspendAction;
import com.jalvolio.app.mdm.user.ContactUnsuspendAction;
import com.jalvolio.app.mdm.user.DeleteUserAction;
import com.jalvolio.app.mdm.user.HrBatchProcessor;
import com.jalvolio.app.mdm.user.HrBatchProcessorValidatorHelper;
import com.jalvolio.app.mdm.user.RemoveCategoriesFromUserAction;
import com.jalvolio.app.user.ActivateUserAction;
import com.jalvolio.app.user.ResetPasswordAction;
import com.jalvolio.app.user.SuspendUserAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.TimeZone;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Contact;
import com.jalvolio.model.mdm.Currency;
import com.jalvolio.model.mdm.State;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.UserCategory;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group.GroupType;
import com.jalvolio.services.mdm.ApplicationUserService;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserProcessor extends WebServiceProcessor {

	/**
	 * Built once by getUserService and reused by every later call on this processor; it holds the
	 * user most recently passed to setApplicationUser, and getRelatedGroups, getAllowedGroups and
	 * updateGroups act on that user.
	 */
	private ApplicationUserService _userService;
	
	/**
	 * Public Constructor
	 * 
	 */
	public UserProcessor() {
		super(ApplicationUser.DEFINITION);
	}
    
	/**
	 * Gets the user service
	 * 
	 * @return the user service
	 */
	private ApplicationUserService getUserService() {

		// Created on first use with a null argument; later calls return the same instance, so the
		// user set on it by one method is still present until the next setApplicationUser.
		if (_userService == null) {
			_userService = new ApplicationUserService(null);
		}

		return _userService;
	}
	
	/** {@inheritDoc} */
	@Override
	protected ApplicationUserServiceFormProcessor getWebServiceFormProcessor() {

		// The form processor is stored in the inherited field and reused by create and update; the
		// cast on return holds as long as that field is only filled here.
		if (_wsFromProcessor == null) {
			_wsFromProcessor = new ApplicationUserServiceFormProcessor(this);
		}

		return (ApplicationUserServiceFormProcessor) _wsFromProcessor;
	}  
	
	private void validateUserForCategories(com.jalvolio.model.mdm.ApplicationUser user) throws RMException {
		// Categories are allowed only for internal users that are not suite system users; for
		// example, an external user or a suite system user gets
		// USER_TYPE_NOT_SUPPORTED_FOR_THIS_ACTION with the user's type as its argument.
		if (!user.isInternalUser() || user.isSuiteSystemUser()) {
			throw new RMException(MessageWS.USER_TYPE_NOT_SUPPORTED_FOR_THIS_ACTION.args(user.getType()));
		}
	}

	/**
	 * create a user
	 * 
	 * @param wsUser the web service user
	 * @param activate activate the user if true, else deactivate
	 * @return internal id
	 * @throws RMException
	 */
    public String create(com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.ApplicationUser wsUser, boolean activate) throws RMException {
    	//validate
    	wsUser.validate();
    	
        // check if this user already exists in our system
        com.jalvolio.model.mdm.ApplicationUser user = null;
        // A failed lookup is the expected outcome for a new user, so every exception is swallowed;
        // only a successful resolve that yields a user counts as a duplicate.
        try {
            user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
        } catch (Exception dr) {
            // this is good. we want there to be no users found
        }

        if (user != null) {
            throw new RMException(CREATE_ALREADY_EXISTS_ERROR.args(ApplicationUser.DEFINITION.getSimpleName(), wsUser.getKeyIdentifier()));
        }

        // convert to form
        ApplicationUserServiceFormProcessor processor = getWebServiceFormProcessor();

        // convert data
        this.convertUser(wsUser, processor, false);

        //need to set values that perhaps are not on the bo
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().remoteId().getFullName(), wsUser.getContact() == null ? null : wsUser.getRemoteId());
		// Only User subtypes carry a username; for any other web-service type the form gets a null
		// username.
		processor.setValue(ApplicationUser.USERNAME.getFullName(), ((wsUser instanceof User) ? ((User) wsUser).getUsername() : null));
        // The form is stamped with the id of the user running the request before it is created.
        processor.setUserId(Application.getInstance().getApplicationUser().getUserId()); //set the user id
		
        // create the user
        processor.doCreate();

        // Activation runs after doCreate because activate and deactivate resolve the key again and
        // need the stored user; each acts only when the current state differs, so a user created
        // already active or inactive sees no action.
        if (activate) {
            try {
                activate(wsUser);
            } catch (Throwable t) {
                throw new RMException(USER_CREATE_UPDATE_ACTIVATE_EXCEPTION_CREATE.args(wsUser.getKeyIdentifier()), t);
            }
        } else {
        	//default is inactive
        	try { 
        		deactivate(wsUser);
			} catch (Throwable t) {
			    throw new RMException(USER_CREATE_UPDATE_DEACTIVATE_EXCEPTION_CREATE.args(wsUser.getKeyIdentifier()), t);
			}
        }
        
        // ignoreNullFields is true on create, so preferences, categories, groups and roles left
        // out of the request are not touched and keep whatever doCreate gave them.
        if (wsUser instanceof User) {
        	//only for internal user
        	assignRelated((User) wsUser, true);
        }

        if (wsUser.getApplications() != null) {
            // assigned related objects - SuiteApplicationUsers
	        ServiceUtility.s_log.debug("updating applications on the user");
	        // On create the applications are set only when a list is sent; update also calls this
	        // when ignoreNullFields is false, where a null list becomes an empty one.
	        this.updateApplications(wsUser, wsUser.getApplications());
        }
        
        // The landing application is the last sub-step, run after applications are stored; the
        // flag 0 tells validateLandingApplication this is a create, while update passes 1.
        if (wsUser instanceof User) {
        	//only for internal user
        	updateLandingApplication((User) wsUser, true, 0);
        }
        
        // The key is resolved again so the returned id belongs to the user just stored, which is
        // also synced before returning.
        com.jalvolio.model.mdm.ApplicationUser createdUser = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
        this.synchUser(createdUser);
       
        return createdUser.getId();
    }

    /**
     * validates and sets the landing application of the user
     * 
     * @param wsUser the user bo
     * @throws RMException
     */
    private void updateLandingApplication(User wsUser, boolean ignoreNullFields, int isCreateOrUpdate) throws RMException {

    	Throwable cause = null;
    	try {
        	// With ignoreNullFields set and no landing application in the request, the stored
        	// preference is left alone; otherwise the requested value, even null, goes through the
        	// helper and its result is stored.
        	if (ignoreNullFields && (wsUser.getLandingApplication() == null)) {
        		return;
        	}
        	
        	com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
			HrBatchServiceProcessor processor = new HrBatchServiceProcessor(this, null, user);
			HrBatchProcessorValidatorHelper helper = processor.getHrBatchProcessorValidatorHelper();
			
			List<Message> errors = new ArrayList<Message>();
			// The helper reports problems through the errors list rather than by throwing, so a
			// non-empty list is turned into one RMException before anything is written.
			String landingApplication = helper.getLandingApplication(wsUser.getLandingApplication(), errors);
			if (!errors.isEmpty()) {
				throw new RMException(errors);
			}
			
			// A null result skips validation and is stored as is; a non-null one is checked
			// against the resolved user for the create or update case.
			if (landingApplication!= null) {
				helper.validateLandingApplication(isCreateOrUpdate, user, landingApplication);
			}

			user.setLandingApplication(landingApplication);
			// Only commitPreferences is called here, so the landing application is written through
			// the preference store rather than the form processor.
			user.commitPreferences();
		} catch (Throwable t) {
			// Every throwable, including the RMException built from the errors list, is caught and
			// rethrown below wrapped in one preference exception naming the user's key.
			cause = t;
		}
    	
    	if (cause != null) {
			throw new RMException(USER_CREATE_UPDATE_PREFERENCE_EXCEPTION.args(wsUser.getKeyIdentifier()), cause);
		}
    }

    /**
     * assigns preferences, categories, groups and roles (relationships) to the user
     * 
     * @param wsUser the user bo
     * @throws RMException
     */
    private void assignRelated(User wsUser, boolean ignoreNullFields) throws RMException {
    	
        // Preferences are always handled first; updatePreferences applies the same
        // ignoreNullFields rule itself, field by field.
        this.updatePreferences(wsUser, ignoreNullFields);

        // categories if applicable
        if (wsUser instanceof InternalUser) {
	        // With ignoreNullFields false, a null category list still reaches setCategories, which
	        // treats it as empty and removes every assigned category; on create or a partial
	        // update a null list leaves categories untouched.
	        if (!ignoreNullFields || ((InternalUser) wsUser).getLinkedCategories() != null) {
		        // assigned related objects - Categories
		        ServiceUtility.s_log.debug("adding/updating categories to the user");
		        try {
		        	setCategories(wsUser, ((InternalUser) wsUser).getLinkedCategories());
		        } catch (Throwable t) {
	                throw new RMException(USER_CREATE_UPDATE_ATTRIBUTE_EXCEPTION.args(com.jalvolio.model.mdm.ApplicationUser.LINKED_CATEGORIES.getFullName(), wsUser.getKeyIdentifier()), t);
	            }
	        }
        }

        // The same rule applies to groups: on a full update a null list becomes empty in setGroups
        // and the user is left with no groups.
        if (!ignoreNullFields || wsUser.getGroups() != null) {
	        ServiceUtility.s_log.debug("adding/updating groups to the user");
	        try {
	        	setGroups(wsUser, wsUser.getGroups(), Group.class);
	        } catch (Throwable t) {
                throw new RMException(USER_CREATE_UPDATE_ATTRIBUTE_EXCEPTION.args(ApplicationUser.GROUPS.getFullName(), wsUser.getKeyIdentifier()), t);
            }
        }
        
        if (!ignoreNullFields || wsUser.getRoles() != null) {
	        ServiceUtility.s_log.debug("adding/updating roles to the user");
	        try {
	        	// Roles go through the same setGroups path; passing Role.class makes getGroupType
	        	// pick ROLE instead of GROUP.
	        	setGroups(wsUser, wsUser.getRoles(), Role.class);
	        } catch (Throwable t) {
                throw new RMException(USER_CREATE_UPDATE_ATTRIBUTE_EXCEPTION.args(ApplicationUser.ROLES.getFullName(), wsUser.getKeyIdentifier()), t);
            }
        }
    }

    /**
     * A key's presence in the values map means "set this preference", and its value may be null to
     * clear it; validation of the whole map runs before any setter is called, so a bad field
     * leaves every preference unchanged.
     */
    private void updatePreferences(User wsUser, boolean ignoreNullFields) throws RMException {
    	Throwable cause = null;
    	try {
	        // validate preferences and retrieve bo objects
	        HashMap<String, Object> values = new HashMap<String, Object>();
	    	// Currency is the one preference that can be cleared: on a full update with no
	    	// currency, the key is put with a null value and later setCurrencyPreference(null) is
	    	// called.
	    	if (!ignoreNullFields || (wsUser.getCurrencyPreference() != null && wsUser.getCurrencyPreferenceCode() != null)) {
	    		values.put(HrBatchProcessor.s_currencyKey, wsUser.getCurrencyPreference() != null ? wsUser.getCurrencyPreferenceCode() : null);
	    	}
	    	// Language, time zone, date format and number format cannot be cleared; when a full
	    	// update omits one of them, PREFERENCE_NULL is thrown naming that attribute and
	    	// nothing is written.
	    	if (!ignoreNullFields || (wsUser.getLanguage() != null && wsUser.getLanguageName() != null)) {
	    		if (wsUser.getLanguage() != null && wsUser.getLanguageName() != null) {
	    			values.put(HrBatchProcessor.s_languageKey, wsUser.getLanguageName());
	    		} else {
	    			throw new RMException(MessageWS.PREFERENCE_NULL.args(ApplicationUser.LANGUAGE.getFullName()));
	    		}
	    	}
	    	// Time zone follows the same rule as language: a value is required whenever this field
	    	// is written.
	    	if (!ignoreNullFields || (wsUser.getTimeZone() != null && wsUser.getTimeZone() != null)) {
	    		if (wsUser.getTimeZone() != null) {
	    			values.put(HrBatchProcessor.s_timeZoneKey, wsUser.getTimeZone());
	    		} else {
	    			throw new RMException(MessageWS.PREFERENCE_NULL.args(ApplicationUser.TIME_ZONE.getFullName()));
	    		}
	    	}
	    	if (!ignoreNullFields || wsUser.getDateFormat() != null) {
	    		if (wsUser.getDateFormat() != null) {
	    			values.put(HrBatchProcessor.s_dateFormatKey, wsUser.getDateFormat());
	    		} else {
	    			throw new RMException(MessageWS.PREFERENCE_NULL.args(ApplicationUser.DATE_FORMAT.getFullName()));
	    		}
	    	}
	    	if (!ignoreNullFields || wsUser.getNumberFormat() != null) {
	    		if (wsUser.getNumberFormat() != null) {
	    			values.put(HrBatchProcessor.s_numberFormatKey, wsUser.getNumberFormat());
	    		} else {
	    			throw new RMException(MessageWS.PREFERENCE_NULL.args(ApplicationUser.NUMBER_FORMAT.getFullName()));
	    		}
	    	}
	    	// The default module is put in this map here; validateDefaultModule checks it after the
	    	// batch validation.
	    	if (!ignoreNullFields || wsUser.getDefaultModule() != null) {
	    		//default module validate at end
	    		values.put(ApplicationUser.DEFAULT_MODULE.getFullName(), wsUser.getDefaultModule());
	    	}
	    	// The inbox e-mail flag is put even when null on a full update, so the setter below
	    	// can receive a null Boolean.
	    	if (!ignoreNullFields || (wsUser.getSendEmailForInboxItem() != null)) {
	    		values.put(HrBatchProcessor.s_enableNotificationsKey, wsUser.getSendEmailForInboxItem());
	    	}
	    	
	        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
	    	
			HrBatchServiceProcessor processor = new HrBatchServiceProcessor(this, null, user);
			// validate the properties from the values map
	        List<Message> errors = processor.validatePreferences(values);
			if (!errors.isEmpty()) {
				throw new RMException(errors);
			}
			
			// This can rewrite the default-module entry to null when the request asks for the
			// default, so it must run before the setters below read the map.
			validateDefaultModule(values);
			
			//update preferences
			if (values.containsKey(HrBatchProcessor.s_currencyKey)) {
		    	String currencyCode = (String) values.get(HrBatchProcessor.s_currencyKey);
		    	// A null code clears the preference; otherwise the currency is looked up by its
		    	// code.
		    	com.jalvolio.model.Currency currency = currencyCode == null ? null : Currency.findByKey(currencyCode);
				user.setCurrencyPreference((Currency) currency);
					
			}
			// Language and time zone are applied from the id keys, not from the keys filled above,
			// so they are set only when the map holds those id keys after validatePreferences; the
			// values are parsed as Integer and Long strings.
			if (values.containsKey(HrBatchProcessor.s_languageIdKey)) {
				user.setLanguage(Language.findByKey(Integer.valueOf((String) values.get(HrBatchProcessor.s_languageIdKey))));
			}	
			if (values.containsKey(HrBatchProcessor.s_timeZoneIdKey)) {
				user.setTimeZone(TimeZone.findByKey(Long.valueOf((String) values.get(HrBatchProcessor.s_timeZoneIdKey))));
			}
			if (values.containsKey(HrBatchProcessor.s_dateFormatKey)) {
				// String.valueOf is safe here because the date-format key is only put with a
				// non-null value; the same holds for the number format below.
				user.setDateFormat(String.valueOf(values.get(HrBatchProcessor.s_dateFormatKey)));
			}
			if (values.containsKey(HrBatchProcessor.s_enableNotificationsKey)) {
				user.setSendEmailForInboxItem((Boolean) values.get(HrBatchProcessor.s_enableNotificationsKey));
			}
			if (values.containsKey(HrBatchProcessor.s_numberFormatKey)) {
				user.setNumberFormat(String.valueOf(values.get(HrBatchProcessor.s_numberFormatKey)));
			}
			if (values.containsKey(ApplicationUser.DEFAULT_MODULE.getFullName())) {
				user.setDefaultModule((String) values.get(ApplicationUser.DEFAULT_MODULE.getFullName()));
			}
			
			// One commitPreferences call writes all preference changes together.
			user.commitPreferences();
		} catch (Throwable t) {
			cause = t;
		}
		
		if (cause != null) {
			throw new RMException(USER_CREATE_UPDATE_PREFERENCE_EXCEPTION.args(wsUser.getKeyIdentifier()), cause);
		}
    }
    
    /**
     * Accepted values: absent or null leaves things as they are; the untranslated
     * DEFAULT_WITHOUT_BRACKETS text is replaced by null so the default is stored; the
     * MOST_RECENT_MODULE text is kept; anything else must exactly match, case included, the
     * untranslated label of one of the modules from ServiceUtility, or
     * VALIDATION_INVALID_DEFAULT_MODULE is thrown.
     */
    private void validateDefaultModule(HashMap<String, Object> values) throws RMException {
    	if (values.containsKey(ApplicationUser.DEFAULT_MODULE.getFullName())) {
    		String defaultModule = (String) values.get(ApplicationUser.DEFAULT_MODULE.getFullName());
			if (defaultModule == null) {
				return;
			}
			
			// The null check is already done above, so only the text comparison decides this case;
			// the map entry is changed in place for updatePreferences to pick up.
			if (defaultModule != null && Message.DEFAULT_WITHOUT_BRACKETS.getUnTranslatedText().equals(defaultModule)) {
				values.put(ApplicationUser.DEFAULT_MODULE.getFullName(), null);
				return;
			}
			
			if (Message.MOST_RECENT_MODULE.getUnTranslatedText().equals(defaultModule)) {
				return;
			}
			
			List<Module> modules = com.ibm.emptoris.ssm.service.v10_0_1_0.ServiceUtility.getInstance().getModules();
			for (Module module : modules) {
				if (defaultModule.equals(module.getLabel().getUnTranslatedText())) {
					return;
				}
			}
			//not found
			throw new RMException(MessageWS.VALIDATION_INVALID_DEFAULT_MODULE);
		}
    }

	/**
	 * With ignoreNullFields true, fields missing from the request are left as stored; with false,
	 * missing fields are sent as null and related lists (categories, groups, roles, applications)
	 * are replaced by empty ones. Unlike create, this method does not change the active state.
	 */
	public void update(com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.ApplicationUser wsUser, boolean ignoreNullFields) throws RMException {
		
		com.jalvolio.model.mdm.ApplicationUser updatedUser = null;

		// Unlike create, the user must already exist; a failed lookup is rethrown as
		// UNABLE_2_UPDATE_BO with the cause attached.
		try {
			updatedUser = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
		} catch (RMException rme) {
			throw new RMException(UNABLE_2_UPDATE_BO.args(ApplicationUser.DEFINITION.getSimpleName()), rme);
		}

		// convert to form
        ApplicationUserServiceFormProcessor processor = getWebServiceFormProcessor();

        // convert data
        this.convertUser(wsUser, processor, ignoreNullFields);

        // need to set values that perhaps are not on the bo
        StringBuffer locator = new StringBuffer();
        // The locator tells the form processor which stored user to update: the internal id wins;
        // otherwise the remote id and username are joined, for example remote id R1 and username
        // jdoe give "<remoteIdName>=R1;<usernameName>=jdoe".
        if (wsUser.getInternalId() != null) {
        	buildLocator(ApplicationUser.ID.getFullName(), wsUser.getInternalId(), locator);
        } else {
			// resolve based on the remote id and the username
			buildLocator(com.jalvolio.model.mdm.ApplicationUser.contact().remoteId().getFullName(), wsUser.getContact() != null ? wsUser.getRemoteId() : null, locator);
			buildLocator(ApplicationUser.USERNAME.getFullName(), ((wsUser instanceof User) ? ((User) wsUser).getUsername() : null), locator);
        }
        
        // When neither id nor remote id nor username is given, the locator is empty and no
        // "locator" value is set on the form.
        if (locator.length() > 0) {
        	processor.setValue("locator", locator.toString());
        }
        
        ServiceUtility.s_log.debug(new StringBuilder("finding the user ").append(locator.toString()).toString());
        processor.setUserId(Application.getInstance().getApplicationUser().getUserId()); //set the user id
        processor.doUpdate();

        if (wsUser instanceof User) {
        	// assign categories, groups and roles
        	assignRelated((User) wsUser, ignoreNullFields);
        }

		// On a full update a null application list still goes through updateApplications, where it
		// becomes an empty list.
		if (!ignoreNullFields || (wsUser.getApplications() != null)) {
	        // assigned related objects - SuiteApplicationUsers
	        ServiceUtility.s_log.debug("updating applications on the user");
	        this.updateApplications(wsUser, wsUser.getApplications());
        }
        
        if (wsUser instanceof User) {
        	//only for internal user
        	updateLandingApplication((User) wsUser, ignoreNullFields, 1);
        }
        
        // The user resolved before the form update is synced so it reflects the changes made by
        // the form and by the sub-steps.
        this.synchUser(updatedUser);
	}

	/**
	 * Converts the user from the webservice type to the bo for form processing
	 * 
	 * @param wsUser the web service user
	 * @param processor the service processor
	 * @throws RMException upon any errors
	 */
	private void convertUser(com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.ApplicationUser wsUser, ApplicationUserServiceFormProcessor processor, boolean ignoreNullFields) throws RMException {
		
		ServiceUtility.s_log.debug("assigning values to the user");

		// The remote id is copied only when an internal id identifies the user; otherwise the
		// remote id is part of the lookup, and create sets it separately afterwards.
		if (wsUser.getInternalId() != null) {
			processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().remoteId().getFullName(), wsUser.getContact() != null ? wsUser.getRemoteId() : null, ignoreNullFields);
		}
		// Contact fields are read only when a contact part exists; the third argument passes the
		// null-handling mode through to the form processor for each field.
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().addressLine1().getFullName(), wsUser.getContact() != null ? wsUser.getAddressLine1() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().addressLine2().getFullName(), wsUser.getContact() != null ? wsUser.getAddressLine2() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().alternateEmail().getFullName(), wsUser.getContact() != null ? wsUser.getAlternateEmail() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().alternatePhone().getFullName(), wsUser.getContact() != null ? wsUser.getAlternatePhone() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().alternatePhoneExt().getFullName(), wsUser.getContact() != null ? wsUser.getAlternatePhoneExt() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().city().getFullName(), wsUser.getContact() != null ? wsUser.getCity() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().fax().getFullName(), wsUser.getContact() != null ? wsUser.getFax() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().firstName().getFullName(), wsUser.getContact() != null ? wsUser.getFirstName() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().lastName().getFullName(), wsUser.getContact() != null ? wsUser.getLastName() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().append(Contact.MIDDLE_NAME).getFullName(), wsUser.getContact() != null ? wsUser.getMiddleName() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().pager().getFullName(), wsUser.getContact() != null ? wsUser.getPager() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().phone().getFullName(), wsUser.getContact() != null ? wsUser.getPhone() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().phoneExt().getFullName(), wsUser.getContact() != null ? wsUser.getPhoneExt() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().append(Contact.PO_BOX_NUMBER).getFullName(), wsUser.getContact() != null ? wsUser.getPoBoxNumber() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().append(Contact.PO_CITY).getFullName(), wsUser.getContact() != null ? wsUser.getPoCity() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().postalCode().getFullName(), wsUser.getContact() != null ? wsUser.getPostalCode() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().append(Contact.PO_ZIP).getFullName(), wsUser.getContact() != null ? wsUser.getPoZip() : null, ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().append(Contact.SALUTATION).getFullName(), wsUser.getContact() != null ? wsUser.getSalutation() : null, ignoreNullFields);
		// A state is looked up only when a state name is given, paired with the country code; it
		// is stored by its id as a string and, unlike the other fields, written without the
		// ignoreNullFields argument.
		StateKey wsState = wsUser.getStateName() == null ? null : new StateKey(wsUser.getStateName(), wsUser.getCountryCode());
		try {
			State state = wsState == null ? null : (State) wsState.resolve();
			processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().append(Contact.STATE_OBJECT).getFullName(), state != null ? String.valueOf(state.getId()) : null);
		} catch (Throwable t) {
			// A failed lookup is reported against the state attribute with the key identifier, or
			// the text "null" when no state key was built.
			throwAttributeResolveException(com.jalvolio.model.mdm.ApplicationUser.contact().append(Contact.STATE_OBJECT), wsState == null ? "null" : wsState.getKeyIdentifier(), t);
        }
		// The country code is read whether or not a contact part exists, unlike the contact fields
		// around it.
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().append(Contact.COUNTRY_OBJECT).getFullName(), wsUser.getCountryCode(), ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().title().getFullName(), wsUser.getContact() != null ? wsUser.getTitle() : null, ignoreNullFields);
		processor.setValue(ApplicationUser.USERNAME.getFullName(), ((wsUser instanceof User) ? ((User) wsUser).getUsername() : null), ignoreNullFields);
		processor.setValue(com.jalvolio.model.mdm.ApplicationUser.contact().email().getFullName(), wsUser.getContact() != null ? wsUser.getEmail() : null, ignoreNullFields);
        // The manager key is resolved to a stored user and only its id is written; a failed lookup
        // is reported against the manager attribute.
        if (wsUser.getManager() != null) {
			try {
				com.jalvolio.model.mdm.ApplicationUser manager = (com.jalvolio.model.mdm.ApplicationUser) wsUser.getManager().resolve();
		        processor.setValue(ApplicationUser.MANAGER.getFullName(), manager != null ? manager.getId() : null, ignoreNullFields);
			} catch (Throwable t) {
				throwAttributeResolveException(ApplicationUser.MANAGER, wsUser.getManager().getKeyIdentifier(), t);
			}
        }
        // Only external users and external contacts carry a supplier, and both go through
        // getSupplier so the data-source rules apply.
        if (wsUser instanceof ExternalUser && ((ExternalUser) wsUser).getSupplier() != null) {
			try {
				Supplier supplier = getSupplier(((ExternalUser) wsUser).getSupplier(), wsUser);
		        processor.setValue(com.jalvolio.model.mdm.ApplicationUser.SUPPLIER.getFullName(), supplier != null ? supplier.getId() : null, ignoreNullFields);
			} catch (Throwable t) {
				throwAttributeResolveException(com.jalvolio.model.mdm.ApplicationUser.SUPPLIER, ((ExternalUser) wsUser).getSupplier().getKeyIdentifier(), t);
			}
		} else if (wsUser instanceof ExternalContact && ((ExternalContact) wsUser).getSupplier() != null) {
			try {
				Supplier supplier = getSupplier(((ExternalContact) wsUser).getSupplier(), wsUser);
		        processor.setValue(com.jalvolio.model.mdm.ApplicationUser.SUPPLIER.getFullName(), supplier != null ? supplier.getId() : null, ignoreNullFields);
			} catch (Throwable t) {
				throwAttributeResolveException(com.jalvolio.model.mdm.ApplicationUser.SUPPLIER, ((ExternalContact) wsUser).getSupplier().getKeyIdentifier(), t);
			}
        }
        // Organization applies to internal contacts and internal users; the resolved
        // organization's id is written.
        if (wsUser instanceof InternalContact && ((InternalContact) wsUser).getOrganization() != null) {
        	try {
	        	Organization organization = (Organization) ((InternalContact) wsUser).getOrganization().resolve();
	        	processor.setValue(com.jalvolio.model.mdm.ApplicationUser.ORGANIZATION.getFullName(), organization != null ? organization.getId() : null, ignoreNullFields);
	        } catch (Throwable t) {
	        	throwAttributeResolveException(com.jalvolio.model.mdm.ApplicationUser.ORGANIZATION, ((InternalContact) wsUser).getOrganization().getKeyIdentifier(), t);
	        }
       	} else if (wsUser instanceof InternalUser && ((InternalUser) wsUser).getOrganization() != null) {
       		try {
	        	Organization organization = (Organization) ((InternalUser) wsUser).getOrganization().resolve();
	        	processor.setValue(com.jalvolio.model.mdm.ApplicationUser.ORGANIZATION.getFullName(), organization != null ? organization.getId() : null, ignoreNullFields);
	        } catch (Throwable t) {
	        	throwAttributeResolveException(com.jalvolio.model.mdm.ApplicationUser.ORGANIZATION, ((InternalUser) wsUser).getOrganization().getKeyIdentifier(), t);
	        }
       	}
        processor.setValue(ApplicationUser.DISPLAY_NAME.getFullName(), wsUser.getDisplayName(), ignoreNullFields);
        processor.setValue(com.jalvolio.model.mdm.ApplicationUser.EXTERNAL_SOURCE_ID.getFullName(), wsUser.getExternalSourceId(), ignoreNullFields);
        processor.setValue(com.jalvolio.model.mdm.ApplicationUser.EXTERNAL_SOURCE_NAME.getFullName(), wsUser.getExternalSourceName(), ignoreNullFields);
        // The user type written to the form is derived from the web-service class by
        // ServiceUtility, not read from a field.
        processor.setValue(com.jalvolio.model.mdm.ApplicationUser.TYPE.getFullName(), com.ibm.emptoris.ssm.service.v10_0_1_0.ServiceUtility.getInstance().convertUserTypeToBusinessObject(wsUser), ignoreNullFields);
        processor.setValue(com.jalvolio.model.mdm.ApplicationUser.USER_IDENTIFIER.getFullName(), wsUser.getUserIdentifier(), ignoreNullFields);
	}
	
	/**
	 * Gets the supplier for the user; a supplier from the master ds is returned as is, a supplier from another ds
	 * must be internal, or a duplicate whose master record is in the master ds, in which case the master record is returned
	 * 
	 * @param wsSupplier the web service supplier
	 * @param wsUser the web service user
	 * @return supplier found
	 * @throws RMException upon any errors
	 */
	private Supplier getSupplier(SupplierKey wsSupplier, com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.ApplicationUser wsUser) throws RMException {
		
		// A missing supplier key gives a null supplier, which convertUser then writes as null.
		if (wsSupplier == null) {
			return null;
		}

		// A key without a data source is pointed at the "Master" data source; this changes the
		// caller's key object.
		if (wsSupplier.getDataSource() == null) {
			wsSupplier.setDataSource(new DataSourceKey("Master"));
		}
		
		Supplier supplier = (Supplier) wsSupplier.resolve();
		// Cases: key on "Master" returns the supplier; a master record outside a master data
		// source fails; no master record and a non-internal data source fails; a master record in
		// a master data source returns that master record; anything else, such as an internal
		// supplier with no master record, returns the supplier itself.
		if ("Master".equals(wsSupplier.getDataSource().getName())) { //if this is master, we're good
			return supplier;
		} else if ((supplier.getMasterRecord() != null) 
				&& (supplier.getMasterRecord().getDataSource() != null) 
				&& !supplier.getMasterRecord().getDataSource().isMaster()) { //if the master record's ds is not master then exception
			throw new RMException(MessageWS.SUPPLIER_FOR_USER_DATASOURCE_ERROR.args(wsUser.getKeyIdentifier()));
		} else if (supplier.getMasterRecord() == null && (supplier.getDataSource() != null) && !supplier.getDataSource().isIsInternal()) { //if not a duplicate, and the supplier is not internal, then exception
			throw new RMException(MessageWS.SUPPLIER_FOR_USER_DATASOURCE_ERROR.args(wsUser.getKeyIdentifier()));
		} else if ((supplier.getMasterRecord() != null) 
				&& (supplier.getMasterRecord().getDataSource() != null) 
				&& supplier.getMasterRecord().getDataSource().isMaster()) { //if the master record's ds is master then return the master record
			return supplier.getMasterRecord();
		} else {
			return supplier;
		}
	}

	/**
	 * Builds the locator for searching
	 * 
	 * @param key the locator key parameter
	 * @param value the locator value of the parameter
	 * @param locator the locator text
	 */
	private void buildLocator(String key, Object value, StringBuffer locator) {
		// Null values are skipped, and a ';' is added only between pairs; for example, appending
		// a=1 then b=2 to an empty buffer gives "a=1;b=2".
		if (value != null) {
			if (locator.length() > 0) {
				locator.append(';');
			}
			locator.append(key);
			locator.append('=');
			locator.append(value.toString());
		}		
	}

	/**
	 * The user is committed and then synced, so its in-memory state matches what was stored.
	 */
	public void commit(com.jalvolio.model.mdm.ApplicationUser user) throws PersistenceException {
		user.commit();
		user.sync();
	}

	public void delete(ApplicationUserKey wsUser) throws RMException {
	        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
			// Delete is the only action here followed by an explicit commit; the other actions
			// rely on performAction alone.
			performAction(user, ApplicationUser.DEFINITION.createDataAction(DeleteUserAction.class), wsUser);
	        commit(user);
	    }

	public void activate(IApplicationUserKeys wsUser) throws PersistenceException, RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
        // Nothing happens for a user already active; contact-type users are unsuspended, others go
        // through the activate-user action.
        if (!user.isActive()) {
            if (user.isContactType()) {
			    performAction(user, ApplicationUser.DEFINITION.createDataAction(ContactUnsuspendAction.class), wsUser);
            } else {
			    performAction(user, ApplicationUser.DEFINITION.createDataAction(ActivateUserAction.class), wsUser);
            }
        }
    }

	public void deactivate(ApplicationUserKey wsUser) throws RMException {
        com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
        // Mirror of activate: an inactive user is left alone; contacts are suspended with the
        // contact action, others with the suspend-user action.
        if (user.isActive()) {
            if (user.isContactType()) {
                performAction(user, ApplicationUser.DEFINITION.createDataAction(ContactSuspendAction.class), wsUser);
            } else {
                performAction(user, ApplicationUser.DEFINITION.createDataAction(SuspendUserAction.class), wsUser);
            }
        }
    }

	public void resetPassword(UserKey wsUser) throws RMException {
	    // Runs the reset-password action on the resolved user without the type checks used for
	    // categories.
	    com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
	    performAction(user, ApplicationUser.DEFINITION.createDataAction(ResetPasswordAction.class), wsUser);
	}

	public void addCategories(UserKey wsUser, List<CategoryKey> wsCategories) throws RMException {
		
		// A null list does nothing; an empty list still resolves and checks the user and runs the
		// add action with no categories.
		if (wsCategories != null) {
			com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
			validateUserForCategories(user);
			// The user service is pointed at this user before the action runs.
			this.getUserService().setApplicationUser(user);
			
			List<Category> categories = new ArrayList<Category>();
			for (CategoryKey category : wsCategories) {
				categories.add(this.resolve(category));
			}
			
			AddCategoriesToUserAction add = (AddCategoriesToUserAction) UserCategory.DEFINITION.createDataAction(AddCategoriesToUserAction.class);
			add.setCategories(categories);
			add.setUser(user);
			performAction(user, add, wsUser);
		}	
	}

	private Category resolve(CategoryKey category) throws RMException {
		// Categories are always looked up in the "Master" data source, overriding any data source
		// on the key.
		category.setDataSource(new DataSourceKey("Master"));
		
		return (Category) category.resolve();
	}

	public List<com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.Category> getAssignedCategories(UserKey wsUser) throws Exception {
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
		validateUserForCategories(user);
		
		List<com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.Category> categories = new ArrayList<com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.Category>();
		// Each assigned user-category link is converted to its web-service category; the result
		// follows the iteration order of the user's category set.
		for (UserCategory userCategory : user.getUserCategories()) {
			com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.Category bo = (com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.Category) ConverterFactory.getInstance().convert(userCategory.getCategory(), false, com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.Category.class);
			categories.add(bo);
		}
		
		return categories;
	}

	public void removeCategories(UserKey wsUser, List<CategoryKey> wsCategories) throws RMException {
		
		// Same shape as addCategories: a null list is a no-op, otherwise each key is resolved in
		// the master data source and the remove action is run.
		if (wsCategories != null) {
			com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
			validateUserForCategories(user);
			this.getUserService().setApplicationUser(user);
			
			List<Category> categories = new ArrayList<Category>();
			for (CategoryKey category : wsCategories) {
				categories.add(this.resolve(category));
			}
			
			RemoveCategoriesFromUserAction remove = (RemoveCategoriesFromUserAction) UserCategory.DEFINITION.createDataAction(RemoveCategoriesFromUserAction.class);
			remove.setCategories(categories);
			remove.setUser(user);
			performAction(user, remove, wsUser);
		}	
	}

	/**
	 * Replaces the user's categories with the given list by comparing category codes; null means
	 * an empty list, so every assigned category is removed.
	 */
	public void setCategories(IUserKeys wsUser, List<CategoryKey> wsCategories) throws RMException {

		if (wsCategories == null) {
			wsCategories = new ArrayList<CategoryKey>();
		}

		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
		validateUserForCategories(user);
		this.getUserService().setApplicationUser(user);

		// check for deleted and added
		List<String> newCategoryCodes = new ArrayList<String>();
		List<Category> resolvedCategories = new ArrayList<Category>();
		// Resolving every key first means an unknown category fails the call before any category
		// is added or removed.
		for (CategoryKey category : wsCategories) {
			Category cat = this.resolve(category);
			resolvedCategories.add(cat);
			newCategoryCodes.add(cat.getCode());
		}

		List<Category> removeCategories = new ArrayList<Category>();
		List<String> assignedCategoryCodes = new ArrayList<String>();
		Set<UserCategory> assignedCategories = user.getUserCategories();
		for (UserCategory category : assignedCategories) {
			assignedCategoryCodes.add(category.getCategory().getCode());
			// For example, assigned codes A and B with requested codes B and C put A in the remove
			// list here and C in the add list below, while B stays untouched.
			if (!newCategoryCodes.contains(category.getCategory().getCode())) {
				removeCategories.add(category.getCategory());
			}
		}

		List<Category> addCategories = new ArrayList<Category>();
		for (Category category : resolvedCategories) {
			if (!assignedCategoryCodes.contains(category.getCode())) {
				addCategories.add(category);
			}
		}

		// call action to add
		AddCategoriesToUserAction add = (AddCategoriesToUserAction) UserCategory.DEFINITION.createDataAction(AddCategoriesToUserAction.class);
		add.setCategories(addCategories);
		add.setUser(user);
		// Both actions always run, adds before removes, even when a list is empty.
		performAction(user, add, wsUser);

		// call action to remove
		RemoveCategoriesFromUserAction remove = (RemoveCategoriesFromUserAction) UserCategory.DEFINITION.createDataAction(RemoveCategoriesFromUserAction.class);
		remove.setCategories(removeCategories);
		remove.setUser(user);
		performAction(user, remove, wsUser);
	}
	
	public List<SuiteApplication> getApplications(ApplicationUserKey wsUser) throws RMException {
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
		this.getUserService().setApplicationUser(user);
		
		List<SuiteApplication> wsApps = new ArrayList<SuiteApplication>();
		// Each of the user's applications is converted to its web-service form, in the order the
		// user returns them.
		for (com.jalvolio.model.suiteapplication.SuiteApplication app : user.getApplications()) {
			SuiteApplication bo = (SuiteApplication) ConverterFactory.getInstance().convert(app, false, SuiteApplication.class);
			wsApps.add(bo);
		}
	
		return wsApps;
	}
	
	public void updateApplications(IApplicationUserKeys wsUser, List<SuiteApplication> applications) throws RMException {
		// A null list is treated as empty, so the upload gets an empty entity map.
		if (applications == null) {
			applications = new ArrayList<SuiteApplication>();
		}
		
		// iterate through each, convert and create service
		HashMap<String, HashMap<String, Object>> entityMap = new HashMap<String, HashMap<String, Object>>();
		SuiteApplicationProcessor converter = new SuiteApplicationProcessor();
		for (SuiteApplication app : applications) {
			// One converter is reused for every application, so each converted map is taken out
			// before the next application is set.
			converter.setSuiteApplication(app);
        	HashMap<String, Object> updateCollectionValuesByAttributeName = converter.convertSuiteApplication();
        	
	        // Each application's values are keyed by the applications attribute name plus '.' plus
	        // the application name, so two entries with the same name keep only the later one.
	        String entity = new StringBuilder()
		    		.append(com.jalvolio.model.mdm.ApplicationUser.APPLICATIONS.getFullName())
		    		.append('.')
		    		.append(app.getName())
		    		.toString();
			entityMap.put(entity, updateCollectionValuesByAttributeName);
		}
		
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
		
		HrBatchServiceProcessor srvc = new HrBatchServiceProcessor(this, entityMap, user);
       	try {
			// The upload failure's reason and cause are carried into the RMException.
			srvc.wsUpload();
		} catch (UploadException up) {
			throw new RMException(up.getReason(), up.getCause());
		}
        
        this.synchUser(user);
	}

	@SuppressWarnings("unchecked")
	public <T extends Group> List<T> getGroups(UserKey wsUser, Class<T> clazz) throws RMException {
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
		this.getUserService().setApplicationUser(user);

		List<T> wsGroups = new ArrayList<T>();
		// Only groups of the type matching clazz are returned, each converted to that web-service
		// class; the unchecked cast relies on ConverterFactory producing clazz.
		for (AdfGroup group : getUserService().getRelatedGroups(getGroupType(clazz))) {
			wsGroups.add((T) ConverterFactory.getInstance().convert(group, false, clazz));
		}
	
		return wsGroups;
	}
	
	/**
	 * Replaces the user's groups or roles with the given list; null means empty, so every group of
	 * that type is removed.
	 */
	public <T extends GroupKey, R extends Group, S extends com.jalvolio.security.Group> void setGroups(IUserKeys wsUser, List<T> wsGroups, Class<R> clazz) throws RMException {

		if (wsGroups == null) {
			wsGroups = new ArrayList<T>();
		}

		// check class type: group or role
		GroupType groupType = getGroupType(clazz);
		
		com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
		this.getUserService().setApplicationUser(user);

		//validate passed in groups
		List<S> groups = this.validateGroups(wsGroups, null, groupType);
		
		this.getUserService().updateGroups(groups, groupType);
	}

	private <T extends GroupKey, R extends AdfGroup> List<R> validateGroups(List<T> wsGroups, List<R> assignedGroups, GroupType groupType) throws RMException {
		
		List<R> groups = new ArrayList<R>();
		// Current groups of this type are mapped by the name used for lookups below, so a group
		// the user already holds stays acceptable.
		Map<String, R> mappedAssignedGroups = com.ibm.emptoris.ssm.service.v10_0_1_0.ServiceUtility.getInstance().mapList(getUserService().getRelatedGroups(groupType));
		if (assignedGroups != null) {
			//put existing assigned groups in as well
			assignedGroups.addAll(mappedAssignedGroups.values());
		}
		//get all allowed groups for the user
		Map<String, R> avaiableGroups = com.ibm.emptoris.ssm.service.v10_0_1_0.ServiceUtility.getInstance().mapList(this.getUserService().getAllowedGroups(groupType, null));
		for (T wsGroup : wsGroups) {
			String groupName = wsGroup.getName();
			// When an internal id is given, the stored group's name replaces the name on the key.
			if (wsGroup.getInternalId() != null) {
				AdfGroup grp = (AdfGroup) wsGroup.resolve();
				groupName = grp.getName();
			} 
			// A name is accepted if it is among the groups the user may be given, or failing that
			// among the groups already assigned; otherwise the call fails with a group or role
			// message naming it, before any change is made.
			if (avaiableGroups.containsKey(groupName)) {
				groups.add(avaiableGroups.get(groupName));
			} else if (mappedAssignedGroups.containsKey(groupName)) {
				groups.add(mappedAssignedGroups.get(groupName));
			} else {
				throw new RMException(GroupType.GROUP.equals(groupType) ? MessageWS.CANNOT_ASSIGN_GROUPS_2_USER_EXCEPTION.args(groupName) : MessageWS.CANNOT_ASSIGN_ROLES_2_USER_EXCEPTION.args(groupName));
			} 
		}
		return groups;
	}
	
	private <T extends Group> GroupType getGroupType(Class<T> groupType) {
		// Only Group.class maps to GROUP; Role.class and any other class map to ROLE.
		return Group.class.equals(groupType) ? GroupType.GROUP : GroupType.ROLE;
	}

	public <T extends GroupKey, R extends Group, S extends com.jalvolio.security.Group> void addGroups(UserKey wsUser, List<T> wsGroups, Class<R> clazz) throws RMException {

    	if (wsGroups != null) {
			// check class type: group or role
    		GroupType groupType = this.getGroupType(clazz);

			com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
			this.getUserService().setApplicationUser(user);

			List<S> assignedGroups = new ArrayList<S>();
			//validate passed in groups
			List<S> groups = this.validateGroups(wsGroups, assignedGroups, groupType);
			boolean assignedGroupsChanged = false;
			// Union of current and requested groups; for example, holding G1 and asking for G1 and
			// G2 gives G1 and G2 and one update, while asking only for G1 changes nothing and
			// skips the update.
			for (S group : groups) {
				// contains matches because validateGroups returns the same instances it put in
				// assignedGroups for groups the user already holds.
				if (!assignedGroups.contains(group)) {
					assignedGroups.add(group);
					assignedGroupsChanged = true;
				}
			}
			
			//if there are groups to add, then apply
			if (assignedGroupsChanged) {
				getUserService().updateGroups(assignedGroups, groupType);
			}
    	}
	}
	
	public <T extends GroupKey, R extends Group, S extends com.jalvolio.security.Group> void removeGroups(UserKey wsUser, List<T> wsGroups, Class<R> clazz) throws RMException {

    	if (wsGroups != null) {
			// check class type: group or role
    		GroupType groupType = this.getGroupType(clazz);

			com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) wsUser.resolve();
			this.getUserService().setApplicationUser(user);

			List<S> assignedGroups = new ArrayList<S>();
			//validate passed in groups
			List<S> groups = this.validateGroups(wsGroups, assignedGroups, groupType);
			boolean assignedGroupsChanged = false;
			// Only groups the user holds are removed; a requested group that is allowed but not
			// assigned passes validation and changes nothing.
			for (S group : groups) {
				if (assignedGroups.contains(group)) {
					assignedGroups.remove(group);
					assignedGroupsChanged = true;
				}
			}
			
			//if there are groups to remove, then apply
			if (assignedGroupsChanged) {
				getUserService().updateGroups(assignedGroups, groupType);
			}
    	}
	}
	
	private void synchUser(com.jalvolio.model.mdm.ApplicationUser userToSync) {
		// A null user is ignored, so callers can pass an unresolved result without a check.
		if (userToSync != null) {
			userToSync.sync();
		}
	}
}
