package com.jalvolio.metadata;

import bsh.EvalError;

import com.jalvolio.log.Logger;
import com.jalvolio.or.Persistent;

import java.io.Serializable;

/**
 * Gives the tree text of an object from the definition's tree display implementation, a
 * BeanShell script that sees the object as "object", when one is configured; otherwise the
 * object's own text.
 */
public class DefaultToTreeStringEvaluator implements ToTreeStringEvaluator, Serializable
{
    private static final Logger s_log = Logger.getLogger(DefaultToTreeStringEvaluator.class.getName());

    private BusinessObjectDefinition<? extends Persistent> _definition;

    public DefaultToTreeStringEvaluator(BusinessObjectDefinition<? extends Persistent> definition)
    {
        _definition = definition;
    }

    public String toString(Persistent object)
    {
        String impl = _definition.getTreeDisplayImpl();
        if (impl != null)
        {
            // A failing script is logged and the object falls back to its own text.
            try
            {
                // This uses the same script runner as the plain text. A script yielding null gives
                // null here, not the object's own text.
                return DefaultToStringEvaluator.evaluate(impl, object);
            }
            catch (EvalError e)
            {
                s_log.error(e);
            }
        }
        return object.toString();
    }
}
