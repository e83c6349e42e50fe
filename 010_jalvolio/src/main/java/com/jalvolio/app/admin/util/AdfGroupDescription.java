package com.jalvolio.app.admin.util;

import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroupSecurity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends ComponentDescription to contain specific information for an AdfGroup component.
 */
public class AdfGroupDescription extends ComponentDescription
{
  
  /**
   * Holds permission information for a given Adf Group.
   *
   */
  public static final class PermissionDesc
  {
    /**
     * The four flags are fixed at construction; this class offers no setters, so a changed
     * permission needs a new instance.
     */
    private boolean _allowed;
    private boolean _insertable;
    private boolean _editable;
    private boolean _deletable;
    
    /**
     * Constructor to create a PermissionDesc
     * 
     * @param allowed Allow
     * @param insertable Insertable
     * @param editable Editable
     * @param deletable Deletable
     */
    public PermissionDesc(boolean allowed, 
                          boolean insertable, 
                          boolean editable, 
                          boolean deletable)
    {
      super();
      
      _allowed = allowed;
      _insertable = insertable;
      _editable = editable;
      _deletable = deletable;
    }

    /**
     * Is the security permission unchecked for the group?
     * 
     * @return the value of allowed.
     */
    public boolean isAllowed()
    {
      return _allowed;
    }

    /**
     * Is the delete permission unchecked for the group?
     * 
     * @return the value of deletable.
     */
    public boolean isDeletable()
    {
      return _deletable;
    }

    /**
     * Is the update permission unchecked for the group?
     * 
     * @return the value of editable.
     */
    public boolean isEditable()
    {
      return _editable;
    }

    /**
     * Is the insert permission unchecked for the group?
     * 
     * @return the value of insertable.
     */
    public boolean isInsertable()
    {
      return _insertable;
    }
  }
  
  /**
   * Maps a key to its permission set; the key meaning is set by whoever builds the description,
   * not here.
   */
  private HashMap<String, PermissionDesc> _permissions;
  
  private String _ref;
  
  /**
   * Updated properties to apply on import; kept separate from inserts so each list can be handled
   * on its own.
   */
  private ArrayList<AdfConfiguredProperty> _updates;
  
  private ArrayList<AdfConfiguredProperty> _inserts;
  
  private String _external;
  
  private String _applications;
  
  private ArrayList<AdfGroupSecurity> _securities;

  /**
   * Constructor to create an adfGroup description.
   *
   * @param permissions Permissions
   * @param updates Updates
   * @param inserts Inserts
   * @param ref Reference
   * @param name Name
   * @param applications Applications
   * @param type Type
   * @param external External
   * @param isNew is Component New
   * @param isImplPropFound is Component in bpm ident state
   * @param securities Adf Group Securities
   */
  public AdfGroupDescription(HashMap<String, PermissionDesc> permissions, 
                             ArrayList<AdfConfiguredProperty> updates,
                             ArrayList<AdfConfiguredProperty> inserts, 
                             String ref, 
                             String name, 
                             String applications, 
                             String type,
                             String external,
                             boolean isNew,
                             boolean isImplPropFound,
                             ArrayList<AdfGroupSecurity> securities)
  {
    // Passes isImplPropFound through so the components table can flag the group when the import is
    // disabled for it.
    super(name, type, isNew, isImplPropFound);
    _external = external;
    _applications = applications;
    // Stored as given, not copied, so later changes by the caller show through these getters.
    _permissions = permissions;
    _ref = ref;
    _updates = updates;
    _inserts = inserts;
    _securities = securities;
  }

  /**
   * Get the applications names contained in this Adf group.
   * 
   * @return the applications
   */
  public String getApplications()
  {
    return _applications;
  }

  /**
   * Get the permission descriptions for this Adf Group.
   * 
   * @return the permissions
   */
  public HashMap<String, PermissionDesc> getPermissions()
  {
    // Returns the live map, so callers that modify it change this description.
    return _permissions;
  }

  /**
   * Get the reference for this Adf Group.
   * 
   * @return the ref
   */
  public String getRef()
  {
    return _ref;
  }

  /**
   * Get the list of updated Adf Configuration Properties for this Adf Group.
   * 
   * @return the updates
   */
  public List<AdfConfiguredProperty> getUpdates()
  {
    // Returns the live list held since construction; it may be null if the caller passed null.
    return _updates;
  }
  
  /**
   * Get the list of inserted Adf Configuration Properties for this Adf Group.
   * 
   * @return the inserts
   */
  public List<AdfConfiguredProperty> getInserts() 
  {
    return _inserts;
  }
  
  /**
   * Get the list of Adf Securities for this Adf Group.
   * @return the securities
   */
  public List<AdfGroupSecurity> getSecurities() 
  {
    return _securities;
  }
  
  
  /**
   * Get an external string.
   * 
   * @return the external String.
   */
  public String getExternal()
  {
    return _external;
  }


}
