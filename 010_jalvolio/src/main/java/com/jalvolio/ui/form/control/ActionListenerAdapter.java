package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.action.BaseActionListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

/**
 * This ActionListener listens for events fired from the real wrapped component.
 * Generally, for non-composite controls (single components that are the control) the FormControl
 * is the listener.  However, for composite types, such as a column holding a text field and select field,
 * the control (the column) doesn't listen; rather, the wrapped component (text field) is listened to.
 * 
 * <p><b>Usage:</b>
 * Register an ActionListener in a FormControl that wraps multiple components.  Use the addActionListener
 * method below to set the real component's listener to 'this'.  When the real component fires an event,
 * it will be heard by this registered actionPerformed method, which fires event to the FormControl's listeners.
 */
@SuppressWarnings("serial")
class ActionListenerAdapter implements BaseActionListener {
    private FormControl _source;
    private Component _component;
    private boolean _listening = false; 
    private ArrayList<BaseActionListener> _listeners;

    /**
     * The owner is the control whose listeners get notified; the component is the one actually
     * watched, except for CurrencyControl, where its text component is watched instead.
     */
    ActionListenerAdapter(FormControl ivCxOwner, Component ivComp) {
        _source = ivCxOwner;
        _component = ivComp;
        
        // If FormControl is a CurrencyControl, the wrapped component should be retrieve differently
        if (ivCxOwner instanceof CurrencyControl) {
            _component = ((CurrencyControl) ivCxOwner).getTextComponent();
        }
        
        // Layout containers fire no action events, so they are marked as already listening and
        // addActionListener never tries to register on them.
        if (_component instanceof Column || _component instanceof Row || _component instanceof Grid) {
            _listening = true;
        }
    }
    
    /**
     * The first call hooks this adapter onto the watched component by reflection, because
     * Component declares no addActionListener; any reflection failure becomes an
     * RMRuntimeException.
     */
    void addActionListener(BaseActionListener al) {
        if (!_listening) {
            Class[] parmTypes = {ActionListener.class};
            try {
                Method addActionListener = _component.getClass().getMethod("addActionListener", parmTypes);
                Object[] parms = {this};
                addActionListener.invoke(_component, parms);
                _listening = true;
            }
            catch (SecurityException se) {
                throw new RMRuntimeException(se);
            }
            catch (NoSuchMethodException nsme) {
                throw new RMRuntimeException(nsme);
            }
            catch (IllegalArgumentException iare) {
                throw new RMRuntimeException(iare);
            }
            catch (IllegalAccessException iae) {
                throw new RMRuntimeException(iae);
            }
            catch (InvocationTargetException ite) {
                throw new RMRuntimeException(ite);
            }
        }
        
        if (_listeners == null) {
            _listeners = new ArrayList<BaseActionListener>();
        }

        // Adding the same listener twice keeps a single entry, so each event reaches it only once.
        if (!_listeners.contains(al)) {
            _listeners.add(al);
        }
    }

    void removeActionListener(BaseActionListener al) {
        if (_listeners != null) {
            if (_listeners.contains(al)) {
                _listeners.remove(al);
            }
        }
    }
    
    void removeActionListeners() {
        if (_listeners != null) {
            _listeners.clear();
        }
    }

    /**
     * Passes the whole listener list to the owner; the list is null until the first
     * addActionListener call.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        _source.fireActionPerformed(_listeners);
    }
}
