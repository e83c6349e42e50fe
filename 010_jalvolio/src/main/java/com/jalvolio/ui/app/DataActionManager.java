/*
 * Callers obtain the per-BOD manager from getDataActionManager, register action classes, then
 * request instances. createInsert, createEdit and createDelete serve the three single slots;
 * getDataActions serves every other registered class. All instances come from newInstance, which
 * passes the manager's BOD when the class has a matching constructor. Only the static map lookup
 * is synchronized; registration and creation on a manager take no lock.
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
 * Keeps the DataAction classes registered for a business object definition
 * and creates instances of them reflectively. Insert, edit and delete actions
 * are held separately from the other data actions; a new registration of one
 * of them only replaces an existing one when override is requested.
 */
public class DataActionManager {

    private static final Logger s_log = Logger.getLogger(DataActionManager.class.getName());
    
    /**
     * One manager per BOD, created on first request; the map is read and filled under the class lock.
     */
    private static HashMap<BusinessObjectDefinition<? extends Persistent>, DataActionManager> s_dataActionManagers = new HashMap<BusinessObjectDefinition<? extends Persistent>, DataActionManager>();
    
    private BusinessObjectDefinition<? extends Persistent> _bod;
    /**
     * Keeps registration order, which getDataActions follows; a duplicate class is rejected rather
     * than added twice.
     */
    private ArrayList<Class<? extends DataAction>> _dataActionClasses = new ArrayList<Class<? extends DataAction>>();
    /**
     * Each slot holds at most one class and is null until registered; the matching create method
     * throws while its slot is null.
     */
    private Class<? extends DataAction> _insert;
    private Class<? extends DataAction> _edit;
    private Class<? extends DataAction> _delete;
    
    DataActionManager(BusinessObjectDefinition<? extends Persistent> bod) {
        _bod = bod;
    }
    
    /**
     * Equal BOD keys always get the same manager. This file never removes entries, so a manager
     * keeps its registrations for as long as the class is loaded.
     */
    public static synchronized DataActionManager getDataActionManager(BusinessObjectDefinition<? extends Persistent> bod) {
        DataActionManager dataActionMgr = s_dataActionManagers.get(bod);
        if (dataActionMgr == null) {
            dataActionMgr = new DataActionManager(bod);
            s_dataActionManagers.put(bod, dataActionMgr);
        }
        return dataActionMgr;
    }
    
    /**
     * Without override, the first class registered for the insert, edit or delete slot wins.
     */
    public void registerDataAction(Class<? extends DataAction> actionClass) {
        registerDataAction(actionClass, false);
    }
    
    /**
     * The checks run in order, so a class that is both an InsertAction and an EditAction fills
     * only the insert slot. Repeating a slot class is only logged at debug level, while repeating
     * any other class throws. Example: registering A, an InsertAction, and then B, also an
     * InsertAction, keeps A; registering B again with override true replaces A.
     */
    public void registerDataAction(Class<? extends DataAction> actionClass, boolean override) {
        if (InsertAction.class.isAssignableFrom(actionClass)) {
            if (_insert != null && !override) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Skipping registration of " + actionClass 
                              + " because a custom one was already registered: " + _insert);
                }
            } 
            else {
                _insert = actionClass;
            }
        }
        else if (EditAction.class.isAssignableFrom(actionClass)) {
            if (_edit != null && !override) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Skipping registration of " + actionClass 
                              + " because a custom one was already registered: " + _edit);
                }
            }
            else {
                _edit = actionClass;
            }
        }
        else if (DeleteAction.class.isAssignableFrom(actionClass)) {
            if (_delete != null && !override) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Skipping registration of " + actionClass 
                              + " because a custom one was already registered: " + _delete);
                }
            }
            else {
                _delete = actionClass;
            }
        }
        else {
            if (_dataActionClasses.contains(actionClass)) {
                throw new RMRuntimeException("Data action already registered: " + actionClass);
            }
            _dataActionClasses.add(actionClass);
        }
    }
    
    /**
     * Each call returns a new instance rather than a shared one.
     */
    public DataAction createInsert() {
        if (_insert == null) {
            throw new RMRuntimeException("Insert action is null!");
        }

        return newInstance(_insert);
    }
    
    public DataAction createEdit() {
        if (_edit == null) {
            throw new RMRuntimeException("Edit action is null!");
        }
        
        return newInstance(_edit);
    }
    
    public DataAction createDelete() {
        if (_delete == null) {
            throw new RMRuntimeException("Delete action is null!");
        }

        return newInstance(_delete);
    }
        
    /**
     * The class does not have to be registered; it is instantiated for this manager's BOD just the
     * same.
     */
    public DataAction createDataAction(Class<? extends DataAction> actionClass) {
        return newInstance(actionClass);
    }
    
    /**
     * Tries a public constructor taking a BusinessObjectDefinition first and passes this manager's
     * BOD to it. If no such public constructor exists, it falls back to Class.newInstance, which
     * needs an accessible no-argument constructor.
     */
    private DataAction newInstance(Class<? extends DataAction> actionClass) {
        Class[] parameterTypes = {BusinessObjectDefinition.class};
        Constructor constructor = null;
        try {
            constructor = actionClass.getConstructor(parameterTypes);
        }
        catch (NoSuchMethodException e) {
            // No constructor taking a BOD; the no-arg constructor is used instead
        }
        try {
            DataAction dataAction = null;
            if (constructor != null) {
                Object[] initArgs = { _bod };
                dataAction = (DataAction) constructor.newInstance(initArgs);
            }
            else {
                dataAction = actionClass.newInstance();
            }
            
            // When the action names an implementation class, an instance of that class replaces
            // the one just built and keeps only its ref. If loading that class fails, the error is
            // logged and the original instance is returned.
            String impl = dataAction.getImplementation();
            if (impl != null) {
                try {
                    String ref = dataAction.getRef();
                    Class customClass = ClassUtil.createClass(impl);
                    dataAction = (DataAction) ClassUtil.newInstance(customClass);
                    dataAction.setRef(ref);
                }
                catch (RMException e) {
                    s_log.error(e);
                }
            }
            return dataAction;
        }
        catch (InstantiationException e) {
            throw new RMRuntimeException(e);
        }
        catch (IllegalAccessException e) {
            throw new RMRuntimeException(e);
        }
        catch (SecurityException e) {
            throw new RMRuntimeException(e);
        }
        catch (IllegalArgumentException e) {
            throw new RMRuntimeException(e);
        }
        catch (InvocationTargetException e) {
            throw new RMRuntimeException(e);
        }
    }
    
    /**
     * Builds new instances on every call, in registration order, excluding the three slots; the
     * list is empty when nothing else has been registered.
     */
    public List<DataAction> getDataActions() {
        List<DataAction> dataActions = new ArrayList<DataAction>();
        for (Class<? extends DataAction> actionClass : _dataActionClasses) {
            dataActions.add(newInstance(actionClass));
        }
        return dataActions;
    }
    
    @Override
    public String toString() {
        return "DataActionManager for " + _bod;
    }
}
