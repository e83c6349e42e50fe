package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Currency;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;

import java.util.ArrayList;

import nextapp.echo2.app.event.ActionEvent;

/**
 * small utility class to chain form controls (i.e. update a child based on parent).
 *
 */
public class FormControlUtil {

    /**
     * if the attribute of the child is compound, use it to update the child based on the parent.
     * the action listener is added to the parent but the child settings will not be checked until
     * the parent is set (either by some business logic or by parent.setValue)
     * @param parent The form control that precedes the child element
     * @param child the child element
     */
    public static void link(FormControl parent, FormControl child) {

        // Only a child bound to an attribute path can be linked; anything else fails immediately.
        Attribute attr = child.getAttribute();
        if (attr != null && attr instanceof AttributePath) {
        	parent.addActionListener(new ControlListener(child));
        }
        else {
            throw new RMRuntimeException();
        }
	}

    public static void currencyLink(FormControl parent, FormControl child) {
    	parent.addActionListener(new CurrencyControlListener(child));
    }
    
    private static final class ControlListener implements BaseActionListener {
    	
    	private FormControl _child;
    	
        private ControlListener(FormControl child) {
            _child = child;
        }
        
        /**
         * The event source must be the parent FormControl; a value that is not Persistent clears
         * the child.
         */
        public void actionPerformed(ActionEvent e) {
        	AttributePath attrPath = (AttributePath) _child.getAttribute();
        	FormControl parent = (FormControl) e.getSource();
			Object parentValue = parent.getValue();
            if (parentValue != null && parentValue instanceof Persistent) {
                AttributePath subPath = getSubAttributePath(attrPath);
                Object childValue = ((Persistent)parentValue).getValue(subPath);
                _child.setValue(childValue);
            }
            else {
            	_child.setValue(null);
            }
        }

        /**
         * Drops the first attribute of the path, which is resolved by the parent, so the remainder
         * is read from the parent's value; for example a.b.c becomes b.c.
         */
        private AttributePath getSubAttributePath(AttributePath path) {
            ArrayList<Attribute> attributes = path.getAttributes();
            AttributePath ret = new AttributePath();
            for (int i = 1; i < attributes.size(); i++) {
                ret = new AttributePath(ret, attributes.get(i));
            }
            return ret;
        }        
    }
    
    private static final class CurrencyControlListener implements BaseActionListener {
    	
    	private FormControl _child;
    	
        private CurrencyControlListener(FormControl child) {
            _child = child;
        }
        
        /**
         * Only a Currency parent value and a CurrencyControl child update anything; otherwise the
         * child is left unchanged.
         */
        public void actionPerformed(ActionEvent e) {
        	FormControl parent = (FormControl) e.getSource();
			Object parentValue = parent.getValue();
            if (parentValue != null && parentValue instanceof Currency && _child instanceof CurrencyControl) {            	
            	Currency currency = (Currency)parentValue;
            	CurrencyControl currencyChildControl = (CurrencyControl)_child;
            	if (currency != null) {
            		currencyChildControl.setCurrency(currency);
            	}
            }
        }        
    }
}
