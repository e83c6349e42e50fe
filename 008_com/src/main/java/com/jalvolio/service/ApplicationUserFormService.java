package com.jalvolio.service;

import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form service that handles the Application User's processing.
 * 
 * @param <E> the Application User type that is used as a template.
 */
public class ApplicationUserFormService<E extends Persistent> extends AbstractFormService<E>
{
  public ApplicationUserFormService(BusinessObjectDefinition<? extends Persistent> bod)
  {
    super(bod);
  }

  /**
   * Returns the list of attributes that require processing before the object is populated.
   * <P>
   * Here, the 'dependent entites' is <code>ApplicationUser.contact()</code>. 
   * 
   * @see AbstractFormService#populateObject(Persistent, HashMap, boolean)
   */
  @Override
  protected List<Attribute> getDependentEntities()
  {
    List<Attribute> dependentEntities = new ArrayList<Attribute>();
    // Contact must be processed before population so its first and last name are set when the
    // username is derived.
    dependentEntities.add(ApplicationUser.contact());

    return dependentEntities;
  }

  /**
   * Processes any entities that need to be modified before populating the object.
   * If a contact with both first and last name is present and no username is set,
   * the username is derived from them.  The same is done for the displayName
   * attribute if it's null.
   */
  @Override
  protected void processDependentEntities(Persistent object, HashMap<String, Object> updateValuesByAttributeName) throws RMException
  {
    // Runs after the parent's processing so the contact values are already on the user.
    super.processDependentEntities(object, updateValuesByAttributeName);

    ApplicationUser user = ((ApplicationUser)object);

    // Derive username given the first and last name
    if(user.getContact() != null && user.getFirstName() != null && user.getLastName() != null
        && user.getUsername() == null)
    {
      // An existing username is never replaced; one is only derived when none is set.
      user.setUsername(user.deriveUsername());
    }

    if(user.getContact() != null && user.getFirstName() != null && user.getLastName() != null
        && user.getDisplayName() == null)
    {
      // Same condition as above, so displayName is filled only when empty, as "First Last".
      user.setDisplayName(user.getFirstName() + " " + user.getLastName());
    }
  }

  /**
   * Overridden to set the personal group identifier.
   * @see AbstractFormService#processParentEntity(HashMap, BusinessObjectDefinition, Persistent, HashMap, boolean)
   */
  @Override
  protected Object processParentEntity(HashMap<String, Object> attributesOfEntity, BusinessObjectDefinition<?> entityDefinition, Persistent object,
      HashMap<String, Object> updateValuesByAttributeName, boolean createEntity) throws RMException
  {
    Object parentEntity = super.processParentEntity(attributesOfEntity, entityDefinition, object, updateValuesByAttributeName, createEntity);

    // Applied after the parent entity is processed, since that step may have changed the username
    // values.
    setPersonalGroupIdentifier(object, updateValuesByAttributeName);

    return parentEntity;
  }

  /**
   * Overridden to set the personal group identifier before the object is populated.
   */
  @Override
  protected void populateObject(Persistent object, HashMap<String, Object> updateValuesByAttributeName, boolean shouldUpdateDatasetProperties) throws RMException
  {
    // Must run before population, so ID and username are set before the other values are applied.
    setPersonalGroupIdentifier(object, updateValuesByAttributeName);

    super.populateObject(object, updateValuesByAttributeName, shouldUpdateDatasetProperties);
  }

  private void setPersonalGroupIdentifier(Persistent object, HashMap<String, Object> updateValuesByAttributeName)
  {
    // If the saved object already has an ID and the username changed, keep the saved ID and apply the new username.  Otherwise, set the username the first time.
    if(getSavedObject() != null && !StringUtil.isEmptyString((String)getSavedObject().getValue(ApplicationUser.ID)) &&
        updateValuesByAttributeName.containsKey(ApplicationUser.USERNAME.getName()) &&
        !StringUtil.isEmptyString((String)getSavedObject().getValue(ApplicationUser.USERNAME)) && !ObjectUtil.equals(getSavedObject().getValue(ApplicationUser.USERNAME), updateValuesByAttributeName.get(ApplicationUser.USERNAME.getName())))
    {
      object.setValue(ApplicationUser.ID, getSavedObject().getValue(ApplicationUser.ID));
      object.setValue(ApplicationUser.USERNAME, updateValuesByAttributeName.get(ApplicationUser.USERNAME.getName()));
    }
    else if(StringUtil.isEmptyString((String)object.getValue(ApplicationUser.USERNAME)) && // Create the mapping if there isn't one yet
        updateValuesByAttributeName.containsKey(ApplicationUser.USERNAME.getName()))
    {
      // Take the username from the updateValuesByAttributeName
      object.setValue(ApplicationUser.USERNAME, updateValuesByAttributeName.get(ApplicationUser.USERNAME.getName()));
    }
  }

  /**
   * Overridden so that on an update the original value map of the current form
   * is preserved for the new form.
   */
  @Override
  protected BaseForm createAndInitializeForm(Persistent object, int action, Class collectionElementClass) throws RMException
  {

    Map<Attribute, Object> realOriginalValues = null;
    if(action == 1)
    {
      // Copied before the parent creates the new form, since that replaces the value returned by
      // getForm.
      realOriginalValues = new HashMap<Attribute, Object>(getForm().getOrigValues()); 
    }

    BaseForm newForm = super.createAndInitializeForm(object, action, collectionElementClass);

    if(realOriginalValues != null)
    {
      // Restored only for action 1, update; other actions keep the new form's original values.
      setOrigValues(realOriginalValues);
    }

    return newForm;
  }
}
