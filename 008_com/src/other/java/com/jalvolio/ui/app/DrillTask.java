/*
 * Turns a set of request parameters into one of three drill requests and carries it out when run.
 * Both constructors read the same parameters, from RequestParameters or from a servlet-style map
 * of String arrays, in this order of precedence: a menu name; otherwise an action name, with an
 * optional class name that also collects the definition's drillable parameters; otherwise a class
 * name and key that open a single object. run then dispatches on which fields were set, invoking
 * the menu item, popping up the object's form, or running the action and, for an insert, filling
 * the new form with the drillable values. isDrill tests beforehand whether a request carries
 * enough parameters to count as a drill.
 */
package com.jalvolio.ui.app;

import com.jalvolio.app.user.ViewPreferencesAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.EditOptionsAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.menu.BaseMenuItem;
import com.jalvolio.ui.servlet.RequestParameters;
import com.jalvolio.util.CookieUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/** Runnable that processes a drill request (menu, action or object drill).
 * 
 * @see com.jalvolio.ui.app.Application
 */
public class DrillTask implements Runnable, java.io.Serializable
{

  public static final String DRILL = "drill";
  /**
   * The class name and the key each have a prefixed parameter name and a bare alternative. When
   * both are present, the prefixed one is read.
   */
  public static final String PARAMETER_CLASS_NAME = "jalvolio.className";
  private static final String PARAMETER_CLASS_NAME_ALT = "className";
  public static final String PARAMETER_KEY = "jalvolio.key";
  private static final String PARAMETER_KEY_ALT = "key";
  private static final String PARAMETER_MENU = "menu";
  private static final String PARAMETER_ACTION = "actionName";
  
  
  private String _className;
  private String _key;              // String representation of the key value
  private String _menu;
  private String _actionName;
  /**
   * Drillable parameter values keyed by parameter name. This is null when an action came without a
   * class name or the definition lists no drillable names, and it may be empty when none of them
   * were in the request.
   */
  private HashMap<String, Object> _drillableParams;
  
  /**
   * Example: menu=X together with actionName=Y yields only a menu drill, because menu is checked
   * first. An object drill with no class name parameter fails here with RMException. A missing key
   * is accepted at this point and is reported later by popupForm.
   */
  DrillTask( RequestParameters drillParameters ) throws RMException
  {
    if ( drillParameters.containsKey( PARAMETER_MENU ) )
    {
      _menu = drillParameters.getString( PARAMETER_MENU );
    }
    else if ( drillParameters.containsKey( PARAMETER_ACTION ) )
    {
      _actionName = drillParameters.getString( PARAMETER_ACTION );
      if ( drillParameters.containsKey( PARAMETER_CLASS_NAME ) )
      {
        _className = drillParameters.getString( PARAMETER_CLASS_NAME );
        // Must come after _className is assigned, because setDrillableParameters resolves the
        // business object from it.
        setDrillableParameters( drillParameters );
      }
    }
    else
    {
      if ( drillParameters.containsKey( PARAMETER_CLASS_NAME ) )
      {
        _className = drillParameters.getString( PARAMETER_CLASS_NAME );
      }
      else if ( drillParameters.containsKey( PARAMETER_CLASS_NAME_ALT ) )
      {
        _className = drillParameters.getString( PARAMETER_CLASS_NAME_ALT );
      }
      else
        throw new RMException( new Message( "Parameter missing: " + PARAMETER_CLASS_NAME_ALT ) );

      if ( drillParameters.containsKey( PARAMETER_KEY ) )
      {
        _key = drillParameters.getString( PARAMETER_KEY );
      }
      else if ( drillParameters.containsKey( PARAMETER_KEY_ALT ) )
      {
        _key = drillParameters.getString( PARAMETER_KEY_ALT );
      }
    }
  }

  /**
   * Follows the same rules as the RequestParameters constructor, but each value is a String array
   * and only its first element is used.
   */
  public DrillTask( Map parameterMap ) throws RMException
  {
    if ( parameterMap.containsKey( PARAMETER_MENU ) )
    {
      _menu = ( (String[]) parameterMap.get( PARAMETER_MENU ) )[0];
    }
    else if ( parameterMap.containsKey( PARAMETER_ACTION ) )
    {
      _actionName = ( (String[]) parameterMap.get( PARAMETER_ACTION ) )[0];
      if ( parameterMap.containsKey( PARAMETER_CLASS_NAME ) )
      {
        _className = ( (String[]) parameterMap.get( PARAMETER_CLASS_NAME ) )[0];
        setDrillableParameters( parameterMap );
      }
    }
    else
    {
      if ( parameterMap.containsKey( PARAMETER_CLASS_NAME ) )
      {
        _className = ((String[]) parameterMap.get( PARAMETER_CLASS_NAME ))[0];
      }
      else if ( parameterMap.containsKey( PARAMETER_CLASS_NAME_ALT ) )
      {
        _className = ( (String[]) parameterMap.get( PARAMETER_CLASS_NAME_ALT ) )[0];
      }
      else
        throw new RMException( new Message( "Parameter missing: " + PARAMETER_CLASS_NAME_ALT ) );

      if ( parameterMap.containsKey( PARAMETER_KEY ) )
      {
        _key = ( (String[]) parameterMap.get( PARAMETER_KEY ) )[0];
      }
      else if ( parameterMap.containsKey( PARAMETER_KEY_ALT ) )
      {
        _key = ( (String[]) parameterMap.get( PARAMETER_KEY_ALT ) )[0];
      }
    }
  }

  private void setDrillableParameters( Object drillParameters )
  {
    BusinessObjectDefinition<? extends Persistent> bod = getDrillToBusinessObject();
    List<String> drillableParams = bod.getDrillableParameterNames();
    if ( drillableParams != null )
    {
      // The map is created on the first listed name, so it exists, possibly empty, whenever the
      // definition lists at least one drillable parameter.
      for ( String parameter : bod.getDrillableParameterNames() )
      {
        if ( _drillableParams == null )
        {
          _drillableParams = new HashMap<String, Object>();
        }

        Object drillParam = null;
        
        // RequestParameters values are stored as they are. Map values are taken from the first
        // array element and decoded with CookieUtil before being stored.
        if ( drillParameters instanceof RequestParameters )
        {
          drillParam = ( (RequestParameters) drillParameters ).get( parameter );
          if ( drillParam != null )
          {
            _drillableParams.put( parameter, drillParam );
          }
        }
        else if ( drillParameters instanceof Map )
        {
          // Decode each parameter value before we set the drillParameter
          drillParam = ( (Map) drillParameters ).get( parameter );
          if ( drillParam != null )
          {
            String param = decodeParameter( ( (String[]) drillParam )[0] );        
            _drillableParams.put( parameter, param );
          }
        }
      }
    }
  }
  
  private String decodeParameter( String parameter )
  {
    return CookieUtil.decode( parameter );
  }
  
  public BusinessObjectDefinition<? extends Persistent> getDrillToBusinessObject()
  {
    if ( _className != null )
    {
      // The definition is looked up by the stored class name on each call. The result is null when
      // no class name was given, as in a menu drill.
      return (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType( _className );
    }
    else
      return null;
  }

  public Serializable getDrillToKey()
  {
    if ( _key == null )
      return null;
    
    // Converts the key string to the key attribute's value type, so "42" becomes whatever value
    // that type produces for it.
    return (Serializable) getDrillToBusinessObject().getKeyAttribute().getType().toValue( _key );
  }

  public boolean isDrillToAction()
  {
    if ( _actionName != null )
      return true;

    return false;
  }

  public AbstractAction getDrillToAction() throws RMException
  {
    // With a class name, the action is resolved for that business object; without one, it is
    // resolved by action name alone. Both cases go through ComponentFactory.
    if ( _actionName != null )
    {
      if ( _className != null )
      {
        BusinessObjectDefinition<? extends Persistent> bod = BusinessObjectDefinition.getInstance( _className );
        return ComponentFactory.getInstance().getDrillToAction( bod, _actionName );
      }
      else
        return ComponentFactory.getInstance().getDrillToAction( _actionName );
    }

    return null;
  }
  
  public void run()
  {
    Application.s_log.debug( "Running DrillTask..." );
    
    try
    {
      // Dispatch follows the constructors' precedence: menu first, then the object form when there
      // is no action name, then the action.
      if ( _menu != null )
      {
        invokeMenu();
        return;
      }

      if ( _actionName == null )
      {
        popupForm();
        return;
      }

      try
      {
        invokeAction();
        return;
      }
      catch ( RMException e )
      {
        // Action failures, including a missing permission, are shown to the user instead of being
        // propagated, and the finally block still runs.
        new MessageDialog( Message.ERROR, e.getReason(), Buttons.OK ).setVisible( true );
      }
    }
    finally
    {
      // Always clear the application's task queue at the end of the task
      Application.getInstance().clearTaskQueue();
    }
  }
  
  private void invokeMenu()
  {
    // The cast requires the current application to be an ApplicationWithModules, since the menu
    // bar is read from it.
    ApplicationWithModules app = (ApplicationWithModules) Application.getInstance();
    BaseMenuItem mi = app.getMenuBar().getMenuItem( _menu );
   
    // An unknown menu name shows an error instead of triggering anything.
    if ( mi == null )
    {
      new MessageDialog( Message.ERROR, MessageCommon.INVALID_MENU_SPECIFIED.args( _menu ), Buttons.OK ).setVisible( true );
      return;
    }

    mi.getModel().doAction();
  }
  
  public void invokeAction() throws RMException
  {
    AbstractAction action = getDrillToAction();

    if ( action != null )
    {
      // Data actions check their own permission, and EditOptionsAction is gated by the
      // view-preferences permission. Any other action runs without a check here.
      if ( action instanceof DataAction )
      {
        if ( !((DataAction) action).isAllowed() )
        {
          throw new RMException( MessageAdministration.NO_PERMISSION_TO_ACCESS_ACTION );
        }
      }
      else if ( action instanceof EditOptionsAction )
      {
        ViewPreferencesAction viewPreferencesAction = new ViewPreferencesAction();
        if ( !viewPreferencesAction.isAllowed() )
        {
          throw new RMException( MessageAdministration.NO_PERMISSION_TO_ACCESS_ACTION );
        }
      }

      try
      {
        action.doAction();
      }
      catch ( RMRuntimeException e )
      {
        // Any RMRuntimeException raised by the action is reported as a missing permission,
        // whatever its actual cause.
        throw new RMException( MessageAdministration.NO_PERMISSION_TO_ACCESS_ACTION );
      }
      
      // Prefilling runs after doAction, because it reads the form dialog that the insert action
      // has just opened.
      if ( action instanceof InsertAction )
        performInsertAction();
    }
  }
  
  
  private void performInsertAction() throws RMException
  {
    // Relies on the most recently opened window being the insert form's FormDialog. The form is
    // fetched before the empty check below.
    FormDialog dialog = (FormDialog) Application.getInstance().getMostRecentlyOpenedWindow();
    BaseForm form = dialog.getForm();

    if ( _drillableParams == null || _drillableParams.isEmpty() )
      return;
    
    BusinessObjectDefinition<? extends Persistent> bod = getDrillToBusinessObject();
    // Walks the definition's list rather than the map, so values are applied in the definition's
    // order of drillable names.
    for ( String drillableParamName : bod.getDrillableParameterNames() )
    {
      if ( _drillableParams.containsKey( drillableParamName ) )
      {
        FormControl control = form.getControl( bod.getAttribute( drillableParamName ) );
        if ( control instanceof SelectControl )
        {
          SelectControl selectControl = (SelectControl) control;
          // A value that is not among the select's options aborts with an error naming the object,
          // the attribute and the value. Values already set earlier in this loop stay set.
          if ( !selectControl.isOptionValid( _drillableParams.get( drillableParamName ) ) )
          {
            throw new RMException( MessageAdministration.INVALID_OBJECT_ATTRIBUTE_VALUE.args( bod.getName(), drillableParamName, _drillableParams.get( drillableParamName ) ) );
          }
        }
        control.setValue( _drillableParams.get( drillableParamName ) );
        // Fires the control's action after setting each value, before the next parameter is
        // handled.
        control.doActionPerformed();
      }
    }
  }
  
  
  private void popupForm()
  {
    // A drill built with a class name but no key ends up here and shows an error instead of
    // opening anything.
    if ( _key == null )
    {
      new MessageDialog( Message.ERROR, Message.OBJECT_IS_NULL.args( "_key" ), Buttons.OK ).setVisible( true );
      return;
    }

    BusinessObjectDefinition<? extends Persistent> bod = null;
    Serializable id = null;
    try
    {
      bod = BusinessObjectDefinition.getInstance ( _className );
      Attribute keyAttribute = bod.getKeyAttribute();
      // Uses the same key conversion as getDrillToKey. drillTo then opens the object, and a
      // NoSuchObjectException is shown in an error dialog.
      id = (Serializable) keyAttribute.getType().toValue( _key );
      Application.getInstance().drillTo( bod, id );
    }
    catch ( NoSuchObjectException e )
    {
      new ErrorDialog( e ).setVisible( true );
    }
  }

  /**
   * An object drill needs both a class name and a key, each under either of its names. Example:
   * className=Order&key=7 qualifies, but className=Order alone does not, even though the
   * constructors would accept it.
   */
  public static boolean isDrill( HttpServletRequest request )
  {
    if ( request.getParameter( PARAMETER_MENU ) != null )
      return true;
    if ( request.getParameter( PARAMETER_ACTION ) != null )
      return true;

    String className = request.getParameter( PARAMETER_CLASS_NAME );
    if ( className == null )
      className = request.getParameter( PARAMETER_CLASS_NAME_ALT );
    String key = request.getParameter( PARAMETER_KEY );
    if ( key == null )
      key = request.getParameter( PARAMETER_KEY_ALT );

    if ( className != null && key != null )
      return true;
    
    return false;
  }

  public static boolean isDrill( Map parameterMap)
  {
    if ( parameterMap.containsKey( PARAMETER_MENU ) )
      return true;
    if ( parameterMap.containsKey( PARAMETER_ACTION ) )
      return true;
    
    // Only the presence of the keys is tested, not their values, so a key parameter present with
    // an empty value still counts as a drill.
    if ( ( !parameterMap.containsKey( PARAMETER_CLASS_NAME ) && !parameterMap.containsKey( PARAMETER_CLASS_NAME_ALT ) ) ||
           ( !parameterMap.containsKey( PARAMETER_KEY ) && !parameterMap.containsKey( PARAMETER_KEY_ALT ) ) )
      return false;

    return true;
  }

}
