package com.ibm.emptoris.ssm.service.v10_1_3_0.user;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_3_0.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_1_3_0.WebServiceProcessor;
import com.ibm.emptoris.ssm.service.v10_1_3_0.type.converter.ConverterFactory;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.InternalUser;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.Role;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.SuiteApplication;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.User;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.AdfGroupKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.ApplicationUserKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.CategoryKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.DataSourceKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.GroupKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.RoleKey;
import com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.SupplierKey;
import com.jalvolio.app.mdm.user.ContactSuspendAction;
import com.jalvolio.app.mdm.user.ContactUnsuspendAction;
import com.jalvolio.app.mdm.user.ConvertContactToUserAction;
import com.jalvolio.app.mdm.user.ConvertContactToUserHeadlessAction;
import com.jalvolio.app.mdm.user.DeleteUserAction;
import com.jalvolio.app.user.ActivateUserAction;
import com.jalvolio.app.user.ResetPasswordAction;
import com.jalvolio.app.user.SuspendUserAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.UserCategory;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.services.mdm.ApplicationUserService;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class UserProcessor.
 */
public class UserProcessor extends WebServiceProcessor 
{
  /** The user service. */
  private ApplicationUserService _userService;

  /**
   * Instantiates a new user processor.
   *
   * @param user the user
   * @throws RMException the RM exception
   */
  public UserProcessor(ApplicationUserKey user) throws RMException
  {
    super(ApplicationUser.DEFINITION, user);
  }

  /**
   * Gets the user service.
   *
   * @return the user service
   */
  private ApplicationUserService getUserService()
  {
    // The service is created once per processor and bound to a user later through
    // setApplicationUser.
    if ( _userService == null )
    {
      _userService = new ApplicationUserService(null);
    }
    return _userService;
  }
  
  /**
   * Gets the web service form processor.
   *
   * @return the web service form processor
   */
  @Override
  protected ApplicationUserServiceFormProcessor getWebServiceFormProcessor()
  {
    // Created once and reused, so the cast below always sees the instance made here.
    if ( _wsFromProcessor == null )
    {
      _wsFromProcessor =  new ApplicationUserServiceFormProcessor(this);
    }
    
    return (ApplicationUserServiceFormProcessor) _wsFromProcessor;
  }
  
  /**
   * Validate user for categories.
   *
   * @param user the user
   * @throws RMException the RM exception
   */
  private void validateUserForCategories(com.jalvolio.model.mdm.ApplicationUser user) throws RMException
  {
    // Category operations accept only internal users that are not suite system users. Every other
    // type fails and reports the user's type.
    if ( user.isInternalUser() && ! user.isSuiteSystemUser() )
    {
      return;
    }
    
    throw new RMException(MessageWS.USER_TYPE_NOT_SUPPORTED_FOR_THIS_ACTION.args(new Object[]{user.getType()}));
  }
  
 
  /**
   * Creates the.
   *
   * @param activate the activate flag
   * @return the string
   * @throws RMException the RM exception
   */
  public String create(boolean activate) throws RMException 
  {
    // The create permission is checked before any data is written.
    authorized4Create();
    return new HrBatchServiceProcessor(this, true).update(activate);
  }

  /**
   * Update.
   *
   * @param ignoreNullFields the ignore null fields
   * @throws RMException the RM exception
   */
  public void update(boolean ignoreNullFields) throws RMException {
    
    
   
    com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.ApplicationUser wsUser = (com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.ApplicationUser) getBusinessObjectKey();
    com.jalvolio.model.mdm.ApplicationUser user = null;
    try
    {
      // Resolving first loads the stored user, so null names and email can be filled from it. A
      // failure is reported as an update failure of the user type, with the original exception as
      // cause.
      user = wsUser.resolve(false);
    }
    catch (RMException rme)
    {
      throw new RMException(MessageWS.UNABLE_2_UPDATE_BO.args(new Object[]{ApplicationUser.DEFINITION.getSimpleName()}), rme);
    }
    // keep the stored values for names and email left null
    if ( ignoreNullFields )
    {
      if (wsUser.getFirstName() == null ) wsUser.setFirstName(user.getFirstName());
      if (wsUser.getLastName() == null ) wsUser.setLastName(user.getLastName());

      if (wsUser.getEmail() == null ) 
      {
        wsUser.setEmail(user.getEmail());
      }
      if (wsUser.getDisplayName() == null ) wsUser.setDisplayName(user.getDisplayName());
    }
      
    
    // The request key, possibly completed above, is written through the batch processor without
    // activating the user.
    new HrBatchServiceProcessor(this,ignoreNullFields).update(false);
  }
  
  /**
   * Gets the supplier.
   *
   * @param wsSupplier the supplier
   * @param wsUser the ws user
   * @return the supplier
   * @throws RMException the RM exception
   */
  private Supplier getSupplier(SupplierKey wsSupplier, com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.ApplicationUser wsUser) throws RMException
  {
    Supplier supplier = null;
    if ( wsSupplier == null )
    {
     return null;
    }
    
    if ( wsSupplier.getDataSource() == null )
    {
      // A supplier key without a data source is resolved against Master, and the key itself is
      // changed to say so.
      wsSupplier.setDataSource(new DataSourceKey("Master"));
    }
    supplier = (Supplier) wsSupplier.resolve(false);
    
    // The checks below run only when a non-Master data source was named and the supplier's own
    // data source is not external.
    if ( ! "Master".equals(wsSupplier.getDataSource().getName()) 
        && ! supplier.getDataSource().isExternal()  )
    {
      if ( 
      /** Supplier has a master record outside the Master data source */
          ( supplier.getMasterRecord() != null 
              && supplier.getMasterRecord().getDataSource() != null 
              && ! supplier.getMasterRecord().getDataSource().isMaster() 
          ) 
      /** Supplier has no master record and a non-internal data source */
          || ( supplier.getMasterRecord() == null 
              && supplier.getDataSource() != null 
              && ! supplier.getDataSource().isIsInternal() ) 
          ) 
      {
       throw new RMException(MessageWS.SUPPLIER_FOR_USER_DATASOURCE_ERROR.args(new Object[]{wsUser.getKeyIdentifier()}));
      }
    }
    
    return supplier;
  }
  
  /**
   * Commit.
   *
   * @param user the user
   * @throws PersistenceException the persistence exception
   */
  public void commit(com.jalvolio.model.mdm.ApplicationUser user) throws PersistenceException
  {
    // The stored record is committed first, and then the in-memory user is synced.
    user.commit();
    user.sync();
  }
  
  /**
   * Delete.
   *
   * @throws RMException the RM exception
   */
  public void delete() throws RMException
  {
    com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(true);
    performAction(user, ApplicationUser.DEFINITION.createDataAction(DeleteUserAction.class));
    commit(user);
  }
  
  /**
   * Activate.
   *
   * @throws PersistenceException the persistence exception
   * @throws RMException the RM exception
   */
  public void activate() throws PersistenceException, RMException
  {
    com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(true);
    
    // Already active users are left alone. Contacts use the unsuspend action and all other types
    // use the activate action.
    if ( !user.isActive() )
    {
      if ( user.isContactType() )
      {
        performAction(user, ApplicationUser.DEFINITION.createDataAction(ContactUnsuspendAction.class));
      }
      else
      {
        performAction(user, ApplicationUser.DEFINITION.createDataAction(ActivateUserAction.class));
      }
    }
  }
  
  /**
   * Deactivate.
   *
   * @throws RMException the RM exception
   */
  public void deactivate() throws RMException
  {
    com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(true);
    
    // Inactive users are left alone. Contacts use the contact suspend action and all other types
    // use the suspend action.
    if ( user.isActive() )
    {
      if ( user.isContactType() )
      {
        performAction(user, ApplicationUser.DEFINITION.createDataAction(ContactSuspendAction.class));
      }
      else
      {
        performAction(user, ApplicationUser.DEFINITION.createDataAction(SuspendUserAction.class));
      }
    }
  }
  
  /**
   * Convert contact to user.
   *
   * @param username the username
   * @throws RMException the RM exception
   */
  public void convertContactToUser(String username) throws RMException
  {
    
    com.jalvolio.model.mdm.ApplicationUser contact = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
    
    // Only internal and external contacts are converted. An unaffiliated contact is rejected with
    // an error, and any other type returns without change.
    if ( !contact.isInternalContact() && ! contact.isExternalContact() )
    {
      if(contact.isUnaffiliatedContact())
      {
        throw new RMException(MessageWS.CONVERT_CONTACT_2_USER_UNAFFILIATED_CONTACT_ERROR.args(new Object[]{getBusinessObjectKey().getKeyIdentifier()}));
      }
      return;
    }
    
    // A null username is checked as length 0.
    BusinessObjectDefinition.validateAttributeSize(ApplicationUser.USERNAME, username == null ? 0 : username.length());
    
    ConvertContactToUserHeadlessAction convertContactToUserAction = new ConvertContactToUserAction();
    convertContactToUserAction.setCurrentUser(contact);
    convertContactToUserAction.setUserName(username);
    performAction(contact, convertContactToUserAction);
    
  }
  
  /**
   * Reset password.
   *
   * @throws RMException the RM exception
   */
  public void resetPassword() throws RMException 
  {
    com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
    performAction(user, ApplicationUser.DEFINITION.createDataAction(ResetPasswordAction.class));
  }
 
  /**
   * Adds the categories.
   *
   * @param wsCategories the categories
   * @throws RMException the RM exception
   */
  public void addCategories(List<CategoryKey> wsCategories)throws RMException  
  {
    if ( wsCategories != null )
    {
      
      com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
      validateUserForCategories(user);
      
      if ( user.getUserCategories() != null )
      {
        for ( UserCategory cat : user.getUserCategories() )
        {
          // The existing categories are appended to the caller's list, which is changed in place.
          // The list then holds the requested categories plus the current ones, all keyed against
          // the Master data source.
          wsCategories.add(new CategoryKey(cat.getCategory().getCode(), new DataSourceKey("Master")));
        }
      }
      
      ((InternalUser) getBusinessObjectKey()).setLinkedCategories(wsCategories);
      update(true);
    }
      
  }

  /**
   * Convert categories.
   *
   * @param categories the categories
   * @return the string
   * @throws RMException the RM exception
   */
  public String convertCategories(List<CategoryKey> categories) throws RMException
  {
    
    if ( categories == null )
    {
      return null;
    }
    
    // Joins the codes with commas and no spaces. For example, codes A and B give "A,B". An empty
    // list gives "" and a null list gives null. A key without a code is resolved against Master to
    // look up its code.
    StringBuffer buf = new StringBuffer();
    
    for ( CategoryKey category : categories )
    {
      if ( buf.length() > 0 )
      {
        buf.append(",");
      }
      
      String code = null;
      
      if ( StringUtil.isEmptyString(category.getCode() ) )
      {
        code  = resolve(category).getCode();
      }
      else
      {
        code = category.getCode();
      }
      
      buf.append(code);
    }
    
    return buf.toString();
  }
  
  
  /**
   * Resolve.
   *
   * @param category the category
   * @return the category
   * @throws RMException the RM exception
   */
  public Category resolve(CategoryKey category) throws RMException
  {
      // The data source is always overwritten with Master, even if the caller set another one.
      category.setDataSource(new DataSourceKey("Master"));
      return (Category) category.resolve(false);
  }
  
  public List<com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.Category> getAssignedCategories() throws RMException 
  {
    com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
    
    validateUserForCategories(user);
    List<com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.Category> categories = new ArrayList<com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.Category>();
    
    for ( UserCategory userCategory : user.getUserCategories() )
    {
      categories.add(ConverterFactory.getInstance().convert(userCategory.getCategory(), false, com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.Category.class));
    }
    
    return categories;
    
  }

  /**
   * Removes the categories.
   *
   * @param wsCategories the categories
   * @throws RMException the RM exception
   */
  public void removeCategories(List<CategoryKey> wsCategories) throws RMException 
  {
    
    
    if ( wsCategories != null )
    {
      
      com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
      validateUserForCategories(user);
      
      List<CategoryKey> setList = new ArrayList<CategoryKey>();
      List<String> codeList = new ArrayList<String>();
      
      // Codes of keys that resolve are collected for removal. Keys that do not resolve are passed
      // on in setList untouched, so the update step deals with them.
      for ( CategoryKey category : wsCategories )
      {
        try
        {
          codeList.add(resolve(category).getCode());
        }
        catch (RMException e)
        {
         setList.add(category);
        }
      }
      
      // Keeps every current category whose code was not asked to be removed. For example, with
      // current A, B and C and a request to remove B, the result is A and C.
      for ( UserCategory userCategory : user.getUserCategories() )
      {
        if ( ! codeList.contains(userCategory.getCategory().getCode()))
        {
          setList.add(new CategoryKey(userCategory.getCategory().getCode(), new DataSourceKey("Master")));
        }
      }
      
      
      ((InternalUser) getBusinessObjectKey()).setLinkedCategories(setList);
      update(true);
    }

  }

  /**
   * Sets the categories.
   *
   * @param wsCategories the categories
   * @throws RMException the RM exception
   */
  public void setCategories(List<CategoryKey> wsCategories) throws RMException 
  {
    com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
    validateUserForCategories(user);
    
    ((InternalUser) getBusinessObjectKey()).setLinkedCategories(wsCategories);
    update(true);
  }
 
  /**
   * Gets the applications.
   *
   * @return the applications
   * @throws RMException the RM exception
   */
  public List<SuiteApplication> getApplications() throws RMException
  {
    
    com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
    getUserService().setApplicationUser(user);
    
    ArrayList<SuiteApplication> wsApps = new ArrayList<SuiteApplication>();
    
    for ( com.jalvolio.model.suiteapplication.SuiteApplication app : user.getApplications() )
    {
      wsApps.add(ConverterFactory.getInstance().convert(app, false, SuiteApplication.class));
    }
    
    return wsApps;
    
  }
  
  
  public void updateApplications(List<SuiteApplication> applications ) throws RMException 
  {
    try
    {
      // Each upload exception is rethrown as an RMException built from its reason and from its
      // cause. The upload exception itself is not kept in the chain.
      new HrBatchServiceProcessor(this,false).updateApplications(applications);
    }
    catch ( UploadException up ) {throw new RMException(up.getReason(),up.getCause());}
    catch ( UploadRowErrorException ure ) {throw new RMException(ure.getReason(),ure.getCause());}
    catch ( UploadRowSkippedException uls ) {throw new RMException(uls.getReason(),uls.getCause());}
    
  }
  
  /**
   * Gets the groups.
   *
   * @param <T> the generic type
   * @param isGroup the is group
   * @return the groups
   * @throws RMException the RM exception
   */
  public <T extends AdfGroupKey>List<T> getGroups(boolean isGroup) throws RMException 
  {
    com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
    getUserService().setApplicationUser(user);
    
     List<T> wsGroups = new ArrayList<T>();
     
     // isGroup true lists groups and converts them to the web service Group type. false lists
     // roles and converts them to Role.
     for ( AdfGroup group : getUserService().getRelatedGroups(isGroup ? Group.GroupType.GROUP : Group.GroupType.ROLE ) )
     {
       wsGroups.add((T) ConverterFactory.getInstance().convert(group, false,  (Class<? extends AdfGroupKey>) (isGroup ? com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.Group.class : Role.class) ) );
     }
       
    return  wsGroups;
    
  }

  /**
   * Sets the groups.
   *
   * @param wsGroups the groups
   * @throws RMException the RM exception
   */
  public void setGroups(List<GroupKey> wsGroups) throws RMException 
  {
    
    // A null list is passed on as an empty list, so the user's groups are set to none rather than
    // left as null.
    if ( wsGroups == null )
    {
      wsGroups = new ArrayList<>();
    }
    
    createBusinessObjectApplicationUser();
    ((User) getBusinessObjectKey()).setGroups(wsGroups);
    update(true);
  }
  
  /**
   * Sets the roles.
   *
   * @param wsRoles the roles
   * @throws RMException the RM exception
   */
  public void setRoles(List<RoleKey> wsRoles) throws RMException 
  {
    
    // A null list is passed on as an empty list, so the user's roles are set to none rather than
    // left as null.
    if ( wsRoles == null )
    {
      wsRoles = new ArrayList<>();
    }
    
    createBusinessObjectApplicationUser();
    ((User) getBusinessObjectKey()).setRoles(wsRoles);
    update(true);
  }

  /**
   * Creates the business object application user.
   *
   * @return the application user
   * @throws RMException the RM exception
   */
  private com.jalvolio.model.mdm.ApplicationUser createBusinessObjectApplicationUser() throws RMException
  {
    // Replaces the request's key with a full key built from the stored user, carrying its internal
    // id. Group, role and category setters then act on the complete current state, and
    // update(true) resolves this rebuilt key. The later casts to User and InternalUser rely on
    // this replacement.
    com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) getBusinessObjectKey().resolve(false);
    getUserService().setApplicationUser(user);
    ApplicationUserKey wsUser =  ServiceUtility.getInstance().createApplicationUserPojo(user, false);
    wsUser.setInternalId(user.getId());
    setBusinessObjectKey(wsUser);
    return user;
  }
  
  /**
   * Adds the groups.
   *
   * @param wsGroups the groups
   * @throws RMException the RM exception
   */
  public void addGroups(List<GroupKey> wsGroups) throws RMException 
  {
    if ( wsGroups != null )
    {
      createBusinessObjectApplicationUser();
      // add() must run after createBusinessObjectApplicationUser(), which is what points the user
      // service at this user.
      add(wsGroups,Group.GroupType.GROUP);
      ((User) getBusinessObjectKey()).setGroups(wsGroups);
      update(true);
    }
  }
  
  /**
   * Adds the roles.
   *
   * @param wsRoles the roles
   * @throws RMException the RM exception
   */
  public void addRoles(List<RoleKey> wsRoles) throws RMException 
  {
    if ( wsRoles != null )
    {
      createBusinessObjectApplicationUser();
      add(wsRoles,Group.GroupType.ROLE);
      ((User) getBusinessObjectKey()).setRoles(wsRoles);
      
      update(true);
    }
  }

  /**
   * Adds the.
   *
   * @param <T> the generic type
   * @param items the items
   * @param type the type
   */
  private <T extends AdfGroupKey> void add(List<T> items, Group.GroupType type)
  {
    // The caller's list is extended in place with the names of the user's current non-default
    // related groups. The final assignment is therefore the requested keys plus the existing ones.
    // A name present in both appears twice. Like remove, this depends on _userService having been
    // prepared by createBusinessObjectApplicationUser().
    List<String> nameList  = new ArrayList<String>();
    
    
    for ( AdfGroup group : _userService.getRelatedGroups(type ) )
    {
      
      if (group.isDefault())
        continue;
      
      nameList.add(group.getName());
    }
    
    for ( String name : nameList )
    {
      
      if ( type.equals(Group.GroupType.ROLE ) )
      {
        items.add((T) new RoleKey(name));
      }
      else
      {
        items.add((T) new GroupKey(name));
      }
      
    }
  }
  
  /**
   * Removes the.
   *
   * @param <T> the generic type
   * @param items the items
   * @param type the type
   * @param user the user
   * @return the list
   * @throws RMException the RM exception
   */
  private <T extends AdfGroupKey> List<T> remove(List<T> items, Group.GroupType type, com.jalvolio.model.mdm.ApplicationUser user) throws RMException
  { 
    
    // Sorts each requested key into one of three outcomes. Keys that resolve to a removable name
    // go to removeList. Keys that must not be removed go to illegalArguments. Every other key,
    // including those that fail to resolve, is carried into setList unchanged. The returned list
    // is the requested leftovers plus every related non-default group whose name was not removed.
    List<T> setList = new ArrayList<T>();
    List<String> removeList  = new ArrayList<String>();
    List<String> allowedNames = new ArrayList<String>();
    // _userService is used directly here rather than through getUserService(). It is only set up
    // with this user by createBusinessObjectApplicationUser(), so that call must come first, as it
    // does in removeGroups and removeRoles.
    for ( AdfGroup group : _userService.getAllowedGroups(type,null) )
    {
      allowedNames.add(group.getName());
    }
    
    List<T> illegalArguments = new ArrayList<T>();
    for ( T group : items )
    {
      AdfGroup adfGroup = null;
      try
      {
        // A resolve failure is swallowed on purpose. adfGroup stays null, and the key ends up in
        // setList rather than aborting the whole request.
        adfGroup = group.resolve(false);
      }
      catch(RMException e){}
      Object resolvedGroup = null;
      if ( adfGroup != null && adfGroup.isGroup() )
      {
        resolvedGroup = GroupManager.getInstance().getGroup(adfGroup.getRef());
      }
      else if (adfGroup != null && adfGroup.isRole() )
      {
        resolvedGroup = GroupManager.getInstance().getRole(adfGroup.getRef());
      }
      
      // The checks run in this order: default groups, then "System Administrator" on an admin
      // user, then dynamic membership. Each one rejects the key before the allowed-name test is
      // reached.
      if ( adfGroup != null && adfGroup.isDefault() )
      {
        illegalArguments.add(group);
      }
      else if ( user.isAdminUser() && adfGroup != null && "System Administrator".equalsIgnoreCase(adfGroup.getName()) )
      {
        illegalArguments.add(group);
      }
      else if ( resolvedGroup != null && ((Group) resolvedGroup).isDynamicMember(user) )
      {
        illegalArguments.add(group);
      }
      else if ( adfGroup != null && allowedNames.contains(adfGroup.getName() ))
      {
        removeList.add(adfGroup.getName());
      }
      else
      {
        
        if ( adfGroup == null && StringUtil.isEmptyString(group.getName()) )
        {
            // name an unresolved key after its identifier
            group.setName(MessageWS.IDENTIFIED_BY.args(new Object[]{group.getKeyIdentifier()}).getTranslatedText().replace(",", ":"));
        }
        setList.add(group);
      }
    }
    
    // A single illegal key fails the whole request before the group list is changed. The message
    // lists every illegal key, joined by ", ".
    if ( ! illegalArguments.isEmpty() )
    {
      StringBuilder arguments = new StringBuilder();
      for ( T group : illegalArguments )
      {
        if ( arguments.length() > 0 )
        {
          arguments.append(", ");
        }
        
        arguments.append(MessageWS.IDENTIFIED_BY.args(new Object[]{group.getKeyIdentifier()}));
      }
      
      Message msg = type.equals(Group.GroupType.ROLE ) ? MessageWS.VALIDATION_CANT_REMOVE_ROLE : MessageWS.VALIDATION_CANT_REMOVE_GROUP;
      throw new RMException(msg.args(new Object[]{arguments.toString()}));
    }
    // keep the related non-default groups that are not removed
    for ( AdfGroup group : _userService.getRelatedGroups(type ) )
    {
      
      if (group.isDefault())
        continue;
      
      if ( ! removeList.contains(group.getName() ) )
      {
        if (type.equals(Group.GroupType.ROLE ))
        {
          setList.add((T) new RoleKey(group.getName()));
        }
        else 
        {
          setList.add((T) new GroupKey(group.getName()));
        }
      }
    }
    
    return setList;

  }
  
  /**
   * Removes the groups.
   *
   * @param wsGroups the groups
   * @throws RMException the RM exception
   */
  public void removeGroups(List<GroupKey> wsGroups) throws RMException 
  {
    /** Create Business Object. */
    com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
    ((User) getBusinessObjectKey()).setGroups(remove(wsGroups,Group.GroupType.GROUP,user));
    
    update(true);
  }
  
  /**
   * Removes the roles.
   *
   * @param wsRoles the roles
   * @throws RMException the RM exception
   */
  public void removeRoles(List<RoleKey> wsRoles) throws RMException 
  {
    /** Create Business Object. */
    com.jalvolio.model.mdm.ApplicationUser user = createBusinessObjectApplicationUser();
    ((User) getBusinessObjectKey()).setRoles(remove(wsRoles,Group.GroupType.ROLE,user));
    
    update(true);
  }

}
