package com.jalvolio.service;

import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Contact;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form Service that is used when editing or viewing an ApplicationUser.  This custom 
 * FormService uses Contact as a dependent entity.
 */
public class ApplicationUserFormService<E extends  Persistent> extends AbstractFormService<E>
{
   //******************************************************************************************
   //**  Constructors
   //******************************************************************************************
   
   /** public constructor that takes in the definition for ApplicationUser */
   public ApplicationUserFormService(BusinessObjectDefinition<E> bod)
   {
      super(bod);
   }
   
   
   //******************************************************************************************
   //**  Methods
   //******************************************************************************************

   /**
    * Method that returns the dependent entities for ApplicationUser.
    * 
    */
   @Override
   protected List<BusinessObjectDefinition> getDependentEntities()
   {
      // Contact is edited together with the user as its dependent entity.
      List<BusinessObjectDefinition> dependentEntities = new ArrayList<BusinessObjectDefinition>();
      dependentEntities.add(Contact.DEFINITION);
      return dependentEntities;
   }


   /**
    * Method overridden from the AbstractFormService.  After the dependent entities are 
    * processed, derives a missing username and display name from the user's name.
    * 
    */
   @Override
   protected void processDependentEntities(Persistent object, HashMap<String,Object> updateValuesByAttributeName)
                                           throws RMException
   {
      // Runs after the superclass has applied contact values, so the first and last names read
      // here already include this request's changes.
      super.processDependentEntities(object, updateValuesByAttributeName);
      
      ApplicationUser user = (ApplicationUser)object;
      
      //If we have a first name, and last name but no username, then create a username
      if (user.getContact() != null && user.getFirstName() != null && user.getLastName() != null &&
          user.getUsername() == null)
      {
         // Username and display name are filled in only when they are missing, so existing values
         // are never overwritten. The display name becomes "First Last".
         user.setUsername(user.deriveUsername());
      }
      
    //If we have a first name, and last name but no display name, then create a display name
      if (user.getContact() != null && user.getFirstName() != null && user.getLastName() != null &&
            user.getDisplayName() == null)
      {
         user.setDisplayName(user.getFirstName() + " " + user.getLastName());
      }
   }
   

   
   /**
    * Method that overrides AbstractFormService.processParentEntity.  After the parent
    * entity is processed, the personal group identifier is set if necessary.
    * 
    */
   @Override
   protected Object processParentEntity(HashMap<String,Object> attributesOfEntity, 
                                        BusinessObjectDefinition<?> entityDefinition, 
                                        Persistent object,
                                        HashMap<String,Object> updateValuesByAttributeName, 
                                        boolean createEntity) throws RMException
   {
      // The personal group identifier is set again after parent processing, in case that
      // processing changed the object's id or username.
      Object parentEntity = super.processParentEntity(attributesOfEntity, entityDefinition, object, 
                                                      updateValuesByAttributeName, createEntity);

      //Set the personal group identifier if necessary
      setPersonalGroupIdentifier(object, updateValuesByAttributeName);
      
      return parentEntity;
   }
   
   
   /**
    * Method that will populate the object if necessary.  
    * Need to override the populate object method so that if a username 
    * is changing, then we'll need to update our personal group identifier.
    */
   @Override
   protected void populateObject(Persistent object, HashMap<String,Object> updateValuesByAttributeName,
                                 boolean shouldUpdateDatasetProperties) throws RMException
   {
      //Set the personal group identifier if necessary
      setPersonalGroupIdentifier(object, updateValuesByAttributeName);
      
      super.populateObject(object, updateValuesByAttributeName, shouldUpdateDatasetProperties);
   }
   
   /**
    * Method that checks to see if the username has been entered in the update values.
    * If it has, then the personal group identifier (AppUser id and username) is 
    * updated on the object accordingly.
    * 
    */
   private void setPersonalGroupIdentifier(Persistent object, HashMap<String,Object> updateValuesByAttributeName)
   {
      //If our existing object has a an AppUser id, and we are changing the username, 
      //then we need to add the AppUser id value to the update values.
      if (getSavedObject() != null &&
          !StringUtil.isEmptyString((String)getSavedObject().getValue(ApplicationUser.ID)) &&
          updateValuesByAttributeName.containsKey(ApplicationUser.USERNAME.getName()) && 
          !StringUtil.isEmptyString((String)getSavedObject().getValue(ApplicationUser.USERNAME)) && 
          !ObjectUtil.equals(getSavedObject().getValue(ApplicationUser.USERNAME), 
                             updateValuesByAttributeName.get(ApplicationUser.USERNAME.getName())))
      {
         //Create the personalGroup identifier with the AppUser id and the new username
         object.setValue(ApplicationUser.ID, getSavedObject().getValue(ApplicationUser.ID));
         object.setValue(ApplicationUser.USERNAME, updateValuesByAttributeName.get(ApplicationUser.USERNAME.getName()));
      }
      else if (StringUtil.isEmptyString((String)object.getValue(ApplicationUser.USERNAME)) &&
               updateValuesByAttributeName.containsKey(ApplicationUser.USERNAME.getName()))
      {
         //If our current object doesn't have a username set, but the update values 
         //contain one, then we add it to the object
         object.setValue(ApplicationUser.USERNAME, 
                         updateValuesByAttributeName.get(ApplicationUser.USERNAME.getName()));
      }
   }

   /** Override so that on update the form's original values from before re-initialization are kept */
   @Override
   protected BaseForm createAndInitializeForm(Persistent object, int action,
         Class collectionElementClass) throws RMException {
      Map<Attribute, Object> realOriginalValues = null;
      // Action 1 is update. The original values are captured before re-initialization replaces the
      // form and restored afterwards, so change detection still compares against the pre-edit
      // state.
      if (action == 1) {
         realOriginalValues = new HashMap<Attribute, Object>(getForm().getOrigValues());
      }
      BaseForm newForm = super.createAndInitializeForm(object, action, collectionElementClass);
      if (realOriginalValues != null) {
         this.setOrigValues(realOriginalValues);
      }
      return newForm;
   }
   
   
}
