/*
 * Keeps one registry of data action classes per business object definition and creates fresh
 * action instances from it. getDataActionManager hands out a shared manager per definition from a
 * static map, creating it on first request. registerDataAction sorts each class, by its supertype,
 * into one of three single slots (insert, edit or delete) or appends it to a list of other
 * actions. The create methods and getDataActions then build new instances through newInstance,
 * which may swap in a replacement class that the action itself names.
 */
package com.jalvolio.ui.app;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.util.ClassUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data Action manager for a business object.
 */
public class DataActionManager
{
  private static final Logger s_log = Logger.getLogger( DataActionManager.class.getName() );
  
  /**
   * Shared by all callers. Entries are only ever added, so a definition keeps the same manager
   * once one has been created for it.
   */
  private static HashMap<BusinessObjectDefinition<? extends Persistent>,DataActionManager> s_dataActionManagers = new HashMap<BusinessObjectDefinition<? extends Persistent>,DataActionManager>();

  private BusinessObjectDefinition<? extends Persistent> _bod;
  
  /**
   * Actions other than insert, edit and delete, in registration order. Each class appears at most
   * once.
   */
  private ArrayList<Class<? extends DataAction>> _dataActionClasses = new ArrayList<Class<? extends DataAction>>();

  /**
   * One slot per kind. The first class registered wins unless a later registration passes
   * override=true.
   */
  private Class<? extends DataAction> _insert;
  private Class<? extends DataAction> _edit;
  private Class<? extends DataAction> _delete;
  
  DataActionManager( BusinessObjectDefinition<? extends Persistent> bod )
  {
    _bod = bod;
  }

  /**
   * Synchronized so that two callers asking for the same new definition get one manager, rather
   * than each creating and storing their own.
   */
  public static synchronized DataActionManager getDataActionManager( BusinessObjectDefinition<? extends Persistent> bod )
  {
    DataActionManager dataActionMgr = s_dataActionManagers.get( bod );
    if ( dataActionMgr == null )
    {
      dataActionMgr = new DataActionManager( bod );
      s_dataActionManagers.put( bod, dataActionMgr );
    }
    
    return dataActionMgr;
  }
  
  public void registerDataAction( Class<? extends DataAction> actionClass )
  {
    // Without override, an insert, edit or delete class is ignored if its slot is already filled.
    registerDataAction( actionClass, false );
  }
  
  public void registerDataAction( Class<? extends DataAction> actionClass, boolean override )
  {
    // The checks run in the order insert, edit, delete, so a class extending more than one of
    // these goes to the first matching slot. Example: registering A and then B, both InsertAction
    // subclasses, keeps A, while registering B with override=true replaces A with B.
    if ( InsertAction.class.isAssignableFrom( actionClass ) )
    {
      if ( _insert == null || override )
      {
        _insert = actionClass;
      }
      else
      {
        if ( s_log.isDebugEnabled() )
          s_log.debug( new StringBuilder().append( "Skipping registration of " ).append( actionClass ).
            append( " because a custom one was already registered: " ).append( _insert ).toString() );
      }
    }
    else if ( EditAction.class.isAssignableFrom( actionClass ) )
    {
      if ( _edit == null || override )
      {
        _edit = actionClass;
      }
      else
      {
        if ( s_log.isDebugEnabled() )
          s_log.debug( new StringBuilder().append( "Skipping registration of " ).append( actionClass ).
            append( " because a custom one was already registered: " ).append( _edit ).toString() );
      }
    }
    else if ( DeleteAction.class.isAssignableFrom( actionClass ) )
    {
      if ( _delete == null || override )
      {
        _delete = actionClass;
      }
      else
      {
        if ( s_log.isDebugEnabled() )
          s_log.debug( new StringBuilder().append( "Skipping registration of " ).append( actionClass ).
            append( " because a custom one was already registered: " ).append( _delete ).toString() );
      }
    }
    else if ( _dataActionClasses.contains( actionClass ) )
    {
      // Registering the same other action class twice is an error, whereas a repeated insert, edit
      // or delete class is only skipped or replaced.
      throw new RMRuntimeException( new StringBuilder().append( "Data action already registered: " ).
          append( actionClass ).toString() );
    }
    else
    {
      _dataActionClasses.add( actionClass );
    }
  }

  public DataAction createInsert()
  {
    // Each of the three create methods fails at once if no class was registered for its slot on
    // this definition.
    if ( _insert == null )
      throw new RMRuntimeException( "Insert action is null!" );
    
    return newInstance( _insert );
  }

  public DataAction createEdit()
  {
    if ( _edit == null )
      throw new RMRuntimeException( "Edit action is null!" );
    
    return newInstance( _edit );
  }

  public DataAction createDelete()
  {
    if ( _delete == null )
      throw new RMRuntimeException( "Delete action is null!" );
    
    return newInstance( _delete );
  }

  // Creates an instance of the given data action class for this business object.
  public DataAction createDataAction( Class<? extends DataAction> c )
  {
    // Unlike the insert, edit and delete creators, the class passed here does not need to have
    // been registered with this manager.
    return newInstance( c );
  }

  private DataAction newInstance( Class<? extends DataAction> c )
  {
    // Looks up a public constructor taking a BusinessObjectDefinition. If there is none, the
    // no-argument constructor is used instead, and the action is not given this manager's
    // definition.
    Class<?>[] parameterTypes = new Class[] { BusinessObjectDefinition.class };
    Constructor<?> cons = null;
    try
    {
      cons = c.getConstructor( parameterTypes );
    }
    catch ( NoSuchMethodException e ) { /* Ignore */ }
    try
    {
      DataAction dataAction = null;
      if ( cons != null )
      {
        Object[] initArgs = new Object[] { _bod };
        dataAction = (DataAction) cons.newInstance( initArgs );
      }
      else
      {
        dataAction = c.newInstance();
      }
      
      // An action can name a replacement class. When it does, that class is instantiated by name
      // and returned in place of the first instance, carrying over only the ref. If loading it
      // fails with RMException, the error is logged and the first instance is returned.
      String impl = dataAction.getImplementation();
      if ( impl != null )
      {
        try
        {
          String ref = dataAction.getRef();
          Class<?> customClass = ClassUtil.createClass( impl );
          dataAction = (DataAction) ClassUtil.newInstance( customClass );
          dataAction.setRef( ref );  // Ensure the 'ref' is copied to the custom action
        }
        catch ( RMException e )
        {
          s_log.error( e );  // Use default if custom class not found
        }
      }
      return dataAction;
    }
    catch ( InstantiationException e )
    {
      // Reflection failures, including an exception thrown by the constructor itself, are rethrown
      // unchecked as RMRuntimeException.
      throw new RMRuntimeException( e );
    }
    catch ( IllegalAccessException e )
    {
      throw new RMRuntimeException( e );
    }
    catch ( SecurityException e )
    {
      throw new RMRuntimeException( e );
    }
    catch ( IllegalArgumentException e )
    {
      throw new RMRuntimeException( e );
    }
    catch ( InvocationTargetException e )
    {
      throw new RMRuntimeException( e );
    }
  }
  
  public List<DataAction> getDataActions()
  {
    // Builds new instances on every call, in registration order. The insert, edit and delete
    // classes are not included.
    List<DataAction> dataActions = new ArrayList<DataAction>();
    for ( Class<? extends DataAction> actionClass : _dataActionClasses )
      dataActions.add( newInstance( actionClass ) );
    return dataActions;
  }
  
  @Override
  public String toString()
  {
    return new StringBuilder().append( "DataActionManager for " ).append( _bod ).toString();
  }
}
