/*
 * Builds a data action by instantiating the configured implementation class, falling back to a
 * CustomDataAction when that fails. It then copies the permission, enablement expression and label
 * onto the action.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.CustomDataAction;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.util.ClassUtil;

public class DataActionFactory extends ConfigurableFactory
{

    private static final Logger s_log = Logger.getLogger(DataActionFactory.class.getName());

    public DataActionFactory(String ref)
    {
        super("action", ref);
    }

    @Override
    public Configurable createInstance(Object parent)
    {
        DataAction dataAction = null;

        String impl = (String) getValue(DataAction.IMPLEMENTATION);
        if (impl == null || impl.trim().length() == 0)
        {
            // A missing or blank class name is logged rather than thrown, and leads to the
            // fallback below.
            s_log.error("Custom data action implementation is null!");
        }
        else
        {
            try
            {
                Class implClass = ClassUtil.createClass(impl);
                Object instance = ClassUtil.newInstance(implClass);
                // A class that loads but is not a DataAction is logged and likewise replaced by
                // the fallback.
                if (!(instance instanceof DataAction))
                {
                    s_log.error("Custom class created did not extend DataAction: " + instance);
                }
                else
                {
                    dataAction = (DataAction)instance;
                    dataAction.setValue(DataAction.IMPLEMENTATION, impl);
                }
            }
            catch (RMException e)
            {
                s_log.error(e);
            }
        }

        if (dataAction == null)
        {
            // The fallback takes the ref in its constructor and a loaded implementation gets it
            // through setRef, so both end up with the factory's ref.
            dataAction = new CustomDataAction(getRef());
        }
        else
        {
            dataAction.setRef(getRef());
        }

        // getValue returns the property default when nothing is stored, so these copies may carry
        // defaults; only null results are skipped.
        Boolean allowed = (Boolean) getValue(DataAction.ALLOWED);
        if (allowed != null)
        {
            dataAction.setValue(DataAction.ALLOWED, allowed);
        }

        Expression expression = (Expression) getValue(DataAction.ENABLEMENT_EXPRESSION);
        if (expression != null)
        {
            dataAction.setValue(DataAction.ENABLEMENT_EXPRESSION, expression);
        }

        Message label = (Message) getValue(DataAction.LABEL);
        if (label != null)
        {
            dataAction.setValue(DataAction.LABEL, label);
        }

        return dataAction;
    }

}
