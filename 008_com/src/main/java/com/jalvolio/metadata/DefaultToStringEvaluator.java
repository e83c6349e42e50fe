package com.jalvolio.metadata;

import bsh.EvalError;
import bsh.Interpreter;

import com.jalvolio.log.Logger;
import com.jalvolio.or.AttributeListObject;
import com.jalvolio.or.Persistent;

import java.io.Serializable;

/**
 * Gives the text of an object from the definition's display implementation, a BeanShell script
 * that sees the object as "object", when one is configured; otherwise from the display values of
 * the definition's toString attributes, joined by ", " (for example "Smith, John"). An object
 * with no such value is shown as its class displays it (toDisplay, e.g. a region by its name),
 * else by its id string.
 */
public class DefaultToStringEvaluator implements ToStringEvaluator, Serializable
{
    private static final Logger s_log = Logger.getLogger(DefaultToStringEvaluator.class.getName());

    private BusinessObjectDefinition<? extends Persistent> _definition;

    public DefaultToStringEvaluator(BusinessObjectDefinition<? extends Persistent> definition)
    {
        _definition = definition;
    }

    public String toString(Persistent object)
    {
        String impl = _definition.getDisplayImpl();
        if (impl != null)
        {
            // A failing script is logged and the object falls back to its attribute values.
            try
            {
                // A script that yields null gives null here. It does not fall back to the
                // attribute values.
                return evaluate(impl, object);
            }
            catch (EvalError e)
            {
                s_log.error(e);
            }
        }

        // Null values are skipped, so the separator only ever comes between values that are
        // present: "Smith, John", never ", John".
        StringBuffer sb = new StringBuffer();
        for (Attribute attribute : _definition.getToStringAttributes())
        {
            Object value = object.getValue(attribute);
            if (value != null)
            {
                if (sb.length() > 0)
                {
                    sb.append(", ");
                }
                sb.append(attribute.getDisplayValue(value).getTranslatedText());
            }
        }
        // None of the toString attributes had a value, or the definition has none.
        if (sb.length() == 0)
        {
            // a thin object displays itself through this text
            String display = object instanceof AttributeListObject ? null : object.toDisplay();
            return display != null ? display : object.getIdString();
        }
        return sb.toString();
    }

    /**
     * Runs a display implementation, a BeanShell script that sees the object as "object".
     */
    static String evaluate(String impl, Persistent object) throws EvalError
    {
        // A new interpreter is made on each call, so no variable set by one script is seen by the
        // next.
        Interpreter i = new Interpreter();
        i.set("object", object);
        Object s = i.eval(impl);
        // A result of any type is shown as its toString text.
        return (s == null) ? null : s.toString();
    }
}
