package com.jalvolio.ui.app;

import com.jalvolio.app.user.ViewPreferencesAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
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
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.menu.BaseMenuItem;
import com.jalvolio.ui.servlet.RequestParameters;

import java.io.Serializable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Represents a task to drill to something within the application.  
 */
public class DrillTask implements Runnable, Serializable {

    public static final String DRILL = "drill";
    
    /**
     * The name of the className drill parameter.
     */
    public static final String PARAMETER_CLASS_NAME = "jalvolio.className";

    /**
     * An alternative name of the className drill parameter.  This does not have
     * the jalvolio. prefix.
     */
    private static final String PARAMETER_CLASS_NAME_ALT = "className";

    /**
     * The name of the key drill parameter.
     */
    public static final String PARAMETER_KEY = "jalvolio.key";

    /**
     * An alternative name of the key drill parameter.  This does not have
     * the jalvolio. prefix.
     */
    private static final String PARAMETER_KEY_ALT = "key";    

    /**
     * The name of the menu drill parameter.
     */
    private static final String PARAMETER_MENU = "menu";
    
    /**
     * The name of the action drill parameter.
     */
    private static final String PARAMETER_ACTION = "actionName";

    private String _className;

    private String _key;

    private String _menu;
    
    private String _actionName;

    /**
     * Constructor.
     *
     * @param drillParameters The client request parameters containing drill
     *            information.
     * @throws RMException Thrown if parameters are missing.
     */
    DrillTask(RequestParameters drillParameters) throws RMException {
        
        // Menu takes precedence over action, and action over class/key. Only one of _menu,
        // _actionName or the class/key pair is ever set by this constructor, so run() dispatches
        // on whichever is non-null.
        if (drillParameters.containsKey(PARAMETER_MENU)) {
            _menu = drillParameters.getString(PARAMETER_MENU);
        }
        else if (drillParameters.containsKey(PARAMETER_ACTION)) {
            _actionName = drillParameters.getString(PARAMETER_ACTION);
        }
        else {
            // The "jalvolio."-prefixed name wins when both it and the bare alternative are
            // present.
            if (drillParameters.containsKey(PARAMETER_CLASS_NAME)) {
                _className = drillParameters.getString(PARAMETER_CLASS_NAME);
            }
            else if (drillParameters.containsKey(PARAMETER_CLASS_NAME_ALT)) {
                _className = drillParameters.getString(PARAMETER_CLASS_NAME_ALT);
            }
            else {
                // Only the class name is required here; a missing key is accepted and left null,
                // and popupForm reports it later instead of failing construction.
                throw new RMException(new Message("Parameter missing: " +
                        PARAMETER_CLASS_NAME_ALT));
            }
    
            if (drillParameters.containsKey(PARAMETER_KEY)) {
                _key = drillParameters.getString(PARAMETER_KEY);
            }
            else if (drillParameters.containsKey(PARAMETER_KEY_ALT)) {
                _key = drillParameters.getString(PARAMETER_KEY_ALT);
            }
        }
    }

    /**
     * Constructor.
     *
     * @param parameterMap The parameters.
     * @throws RMException Thrown if parameters are missing.
     */
    public DrillTask(Map parameterMap) throws RMException {

        // Mirrors the RequestParameters constructor, but each value is a String array as in a
        // servlet parameter map, and only its first element is used. An empty array makes the [0]
        // index throw.
        if (parameterMap.containsKey(PARAMETER_MENU)) {
            _menu = ((String [])parameterMap.get(PARAMETER_MENU))[0];
        }
        else if (parameterMap.containsKey(PARAMETER_ACTION)) {
            _actionName = ((String [])parameterMap.get(PARAMETER_ACTION))[0];
        }
        else {
            if (parameterMap.containsKey(PARAMETER_CLASS_NAME)) {
                _className = ((String [])parameterMap.get(PARAMETER_CLASS_NAME))[0];
            }
            else if (parameterMap.containsKey(PARAMETER_CLASS_NAME_ALT)) {
                _className = ((String [])parameterMap.get(PARAMETER_CLASS_NAME_ALT))[0];
            }
            else {
                throw new RMException(new Message("Parameter missing: " +
                        PARAMETER_CLASS_NAME_ALT));
            }
    
            if (parameterMap.containsKey(PARAMETER_KEY)) {
                _key = ((String [])parameterMap.get(PARAMETER_KEY))[0];
            }
            else if (parameterMap.containsKey(PARAMETER_KEY_ALT)) {
                _key = ((String [])parameterMap.get(PARAMETER_KEY_ALT))[0];
            }
        }
    }

    /**
     * @return The business object representing the drill type.
     */
    public BusinessObjectDefinition<? extends Persistent> getDrillToBusinessObject() {
        // Returns null when drilling to a menu or action, since no class name was captured then.
        if (_className != null) {
            return (BusinessObjectDefinition<? extends Persistent>)
            MetadataManager.getInstance().getType(_className);
        }

        return null;
    }

    /**
     * @return The Serializable value representing the drill-to key attribute.
     */
    public Serializable getDrillToKey() {
        if (_key == null) return null;

        // Needs a class name as well as a key, because the key string is converted using the key
        // attribute type of that business object. A key with no class name would make
        // getDrillToBusinessObject return null here.
        return (Serializable)getDrillToBusinessObject().getKeyAttribute().getType().toValue(_key);
    }

    /**
     * @return true if drilling to an action, false otherwise.
     */
    public boolean isDrillToAction() {
        if (_actionName != null) return true;
        
        return false;
    }
    
    /**
     * @return  The action to drill to, null if not drilling to an action.  
     */
    public AbstractAction getDrillToAction() throws RMException {
        if (_actionName != null) {
            return ComponentFactory.getInstance().getDrillToAction(_actionName);
        }
        
        return null;
    }    
    
    @Override
    public void run() {
        Application.s_log.debug("Running DrillTask...");
        // Dispatch order matches the constructors: menu, then action, then form. Only one of these
        // fields is set.
        if (_menu != null) {
            invokeMenu();
        }
        else if (_actionName != null) {
            try {
                invokeAction();
            }
            catch (RMException exception) {
                // On an action error the dialog is shown and the method returns early, so the task
                // queue is left uncleared on that path only.
                new MessageDialog(Message.ERROR, exception.getReason(), 
                            Buttons.OK).setVisible(true);
                return;
            }
        }
        else {
            popupForm();
        }
        
        // Reached after a menu or form drill, including when those paths only showed an error
        // dialog themselves.
        Application.getInstance().clearTaskQueue();
    }

    private void invokeMenu() {
        // The cast assumes the running application has a module menu bar. Any other Application
        // subtype fails with ClassCastException.
        ApplicationWithModules app = (ApplicationWithModules)Application.getInstance();
        BaseMenuItem mi = app.getMenuBar().getMenuItem(_menu);
        if (mi == null) {
            new MessageDialog(Message.ERROR, 
                    MessageCommon.INVALID_MENU_SPECIFIED.args(_menu), 
                    Buttons.OK).setVisible(true);
            return;
        }
        // Runs the menu item's action as if the user had selected it.
        mi.getModel().doAction();
    }
    
    /**
     * @throws  RMException  Thrown if the user is denied access to 
     *              the action.
     */
    public void invokeAction() 
            throws RMException {
        
        AbstractAction action = getDrillToAction();
        
        // A null action is ignored without error; which names yield null is decided by
        // ComponentFactory.
        if (action != null) {
            
            // Check if the user has permission
            if (action instanceof DataAction) {
                if (!((DataAction)action).isAllowed()) {
                    throw new RMException(
                            new Message("You do not have permissions to access this action"));
                }
            }
            else if (action instanceof EditOptionsAction) {
                // EditOptionsAction has no permission check of its own here, so access is gated by
                // whether ViewPreferencesAction is allowed.
                ViewPreferencesAction viewPreferencesAction = new ViewPreferencesAction();
                if (!viewPreferencesAction.isAllowed()) {
                    throw new RMException(
                            new Message("You do not have permissions to access this action"));
                }            
            }            
            // Reached only when no permission check above threw.
            action.doAction();           
        }
    }    

    private void popupForm() {
        // The constructor accepts a class name without a key, so the missing key is reported here
        // as a dialog instead of an exception.
        if (_key == null) {
            new MessageDialog(Message.ERROR, 
                    Message.OBJECT_IS_NULL.args("_key"), 
                    Buttons.OK).setVisible(true);
            return;
        }

        BusinessObjectDefinition<? extends Persistent> bod = null;
        Serializable id = null;
        try {
            bod = BusinessObjectDefinition.getInstance(_className);

            Attribute keyAttribute = bod.getKeyAttribute();

            // Need to convert key string to object of correct type
            id = (Serializable)keyAttribute.getType().toValue(_key);

            Application.getInstance().drillTo(bod, id);
        }
        catch (NoSuchObjectException e) {
            new ErrorDialog(e).setVisible(true);
        }
    }

    /**
     * Determines whether a request is a drill operation.
     *
     * @return true if the provided request represents a drill operation
     */
    public static boolean isDrill(HttpServletRequest request) {
        
        // Stricter than the constructors: a class-name drill counts only when both a class name
        // and a key are present, in either prefixed or bare form.
        if (request.getParameter(PARAMETER_MENU) != null) {
            return true;
        } 
        else if (request.getParameter(PARAMETER_ACTION) != null) {
            return true;
        }
        else {
            String className = request.getParameter(PARAMETER_CLASS_NAME);
            if (className == null) {
                className = request.getParameter(PARAMETER_CLASS_NAME_ALT);
            }
            String key = request.getParameter(PARAMETER_KEY);
            if (key == null) {
                key = request.getParameter(PARAMETER_KEY_ALT);
            }
    
            if (className != null && key != null) {
                return true;
            }
        }
        
        return false;
    }

    /**
     * Determines whether a parameter map describes a drill operation.
     *
     * @return true if the provided parameters represent a drill operation
     */
    public static boolean isDrill(Map parameterMap) {
        
        // Same rules as the request variant, but based on key presence, not on non-null values.
        if (parameterMap.containsKey(PARAMETER_MENU)) {
            return true;
        } 
        else if (parameterMap.containsKey(PARAMETER_ACTION)) {
            return true;
        }
        else {
            if (!parameterMap.containsKey(PARAMETER_CLASS_NAME) &&
                    !parameterMap.containsKey(PARAMETER_CLASS_NAME_ALT)) {
                return false;
            }
            else if (!parameterMap.containsKey(PARAMETER_KEY) &&
                    !parameterMap.containsKey(PARAMETER_KEY_ALT)) {
                return false;
            }
        }
                
        return true;
    }
}
