package com.jalvolio.app.admin.reference;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.Reference;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;

import org.springframework.transaction.annotation.Transactional;

/**
 * The ReferenceForm is used to add, edit and delete {@link Reference}s
 * 
 * @see BaseForm
 */
public class ReferenceForm extends BaseForm
{
   /**
    * Constructor to create a new reference form.
    */
   public ReferenceForm()
   {
      super(Reference.DEFINITION);

      addGroup(Message.REFERENCE_DETAILS, 1);

      addControl(Reference.CATEGORY);
      addControl(Reference.SUBCATEGORY);
      addControl(Reference.TEXT);
      addControl(Reference.ADDITIONAL_TEXT);
      addControl(Reference.MISC_FIELD);
      
      //
      // Restrict all actions if multicating and not a system admin
      //
      if ((ApplicationProperties.MULTI_CUSTOMER_ENABLED) && (Application.getInstance().getApplicationAccountId() == null) && !Application.getInstance().isSystemAdministrator())
      {
    	  // A non-administrator with no account selected can only view references while
    	  // multi-customer mode is on.
    	  removeAllDataActions();
      }
   }

   /**
    * @see com.jalvolio.ui.form.BaseForm#setObject(Persistent)
    * @param object
    */
   @Override
   public void setObject(Persistent object)
   {
      super.setObject(object);

      Reference reference = (Reference) object;

      FormControl categoryControl = getControl(Reference.CATEGORY);
      // A reference that already has a category keeps it read-only, while a new one can have its
      // category chosen.
      if (categoryControl != null)
      {
         // If this is a saved reference, we should not allow them to change the category
         if (reference != null && reference.getCategory() != null)
         {
            categoryControl.setEditable(false);
         }
         else
         {
            categoryControl.setEditable(true);
         }
      }
   }

   /**
    * @see com.jalvolio.ui.form.BaseForm#saveChanges()
    */
   @Override
   public void saveChanges() throws ValidationException, PersistenceException, RMException
   {
      Reference reference = (Reference) getObject();
      // This path is taken for a new reference, or for a shared one with no owner, when an account
      // is selected; anything else uses the normal save.
      if (ApplicationProperties.MULTI_CUSTOMER_ENABLED && Application.getInstance().getApplicationAccountId() != null && (!reference.isSaved() || reference.getOwnerAccount() == null))
      {
         // We are going to either create or update a reference then also copy it to
         // all the compatible references
         validateControls();
         // Changes are applied before the category is read, so a category entered on a new record
         // is used.
         applyChanges();
         String category = reference.getCategory();
         if (!reference.isSaved())
         {
            // We have a new object.
            if (!Dataset.getInstance().overridesReference(category))
            {
               // The shared references of this category are copied before the new one is
               // committed, unless the dataset overrides the category. A null id means none are
               // excluded.
               Reference.copyReferences(category, (Long) null);
            }
            commitChanges();
            close();
         }
         else 
         {
            // We have an old object, however, it's not specific to an account right now so we
            // need to check to see if this reference category is shared amongst accounts and if
            // it is change the object to a new object with different id.
            
            // Save a copy of the modified object
            Reference newRef = new Reference(reference);
            
            // Now refresh the old object to undo it's change
            reference.refresh();
            
            // Now copy if the reference is not locked
            if (!Dataset.getInstance().overridesReference(category))
            {
               // The copy excludes this reference's id, so the edited copy committed next takes
               // its place instead of producing a duplicate.
               Reference.copyReferences(category, reference.getId());
            }

            // finally commit the new object's changes.
            newRef.commit();
            
            // The refreshed original is never committed, so the shared row stays unchanged.
            close();
         }
      }
      else
      {
         super.saveChanges();
      }
   }
 
   
   /**
    * @see com.jalvolio.ui.form.BaseForm#validateControls()
    */
   @Override
   public void validateControls() throws ValidationException
   {
      super.validateControls();
      FormControl control = getControl(Reference.SUBCATEGORY);
      Reference.DEFINITION.validateAttributeByteValueAgainstDBSize(Reference.SUBCATEGORY, (String) control.getValue());
   }

   /**
    * @see com.jalvolio.ui.form.BaseForm#commitChanges()
    */
   @Override
   public void commitChanges() throws PersistenceException
   {
      super.commitChanges();
   }
   
   /**
    * @see com.jalvolio.ui.form.BaseForm#afterCommit()
    */
   @Override
   public void afterCommit()
   {
      super.afterCommit();

      // need to reset
      if (_lastAction == LastAction.DELETED)
      {
         // Cached values for the category are reset only after a delete.
         Reference.reset(((Reference) getObject()).getCategory());
      }
      doPostSaveProcessing();
   }
   
   /**
    * @see com.jalvolio.ui.form.BaseForm#doDelete()
    */

   @Override
   @Transactional(rollbackFor = Throwable.class)
   public void doDelete() throws ValidationException, PersistenceException
   {
	   Reference r = (Reference) getObject();
      // A shared reference is not deleted for one account. Instead, the category's other shared
      // rows are copied, excluding this id, so this row no longer appears for the account.
      if (ApplicationProperties.MULTI_CUSTOMER_ENABLED && r.getOwnerAccount() == null && Application.getInstance().getApplicationAccountId() != null)
      {
         // Copy if the reference is not locked
         if (!Dataset.getInstance().overridesReference(r.getCategory()))
         {
            Reference.copyReferences(r.getCategory(), r.getId());
         }
         close();
      }
      else
      {
    	  super.doDelete();
      }
   }
}
