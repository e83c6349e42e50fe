package com.jalvolio.metadata;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;

/**
 * A runtime parameter (the current user, today, ...) offered as an attribute, so it can be picked
 * from the attribute tree like the attributes of an object. Its value is the parameter's value
 * when it is resolved, whatever the object.
 */
public class RuntimeAttribute extends BaseAttribute
{
    private BusinessObjectDefinition<? extends Persistent> _declaredBy;

    private RuntimeParameter _parameter;

    /**
     * @param declaredBy the object the attribute is offered for; may be null
     * @param parameter the runtime parameter
     */
    public RuntimeAttribute(BusinessObjectDefinition<? extends Persistent> declaredBy, RuntimeParameter parameter)
    {
        _declaredBy = declaredBy;
        // Every other method, hashCode included, calls through the parameter, so it must not be
        // null.
        _parameter = parameter;
    }

    /**
     * The parameter's name, such as "@user".
     */
    public String getName()
    {
        return _parameter.getName();
    }

    public Type getType()
    {
        return _parameter.getType();
    }

    public Message getFormLabel()
    {
        return _parameter.getLabel();
    }

    public BusinessObjectDefinition<? extends Persistent> getDeclaredBy()
    {
        return _declaredBy;
    }

    public boolean isCalculated()
    {
        // This is always true, because the value comes from the parameter and never from the
        // object.
        return true;
    }

    /**
     * Resolves the parameter; the object plays no part.
     */
    public Object getCalculatedValue(AttributePath path, Persistent object)
    {
        try
        {
            // The checked RMException is wrapped because this signature declares none.
            return _parameter.resolve();
        }
        catch (RMException e)
        {
            throw new RMRuntimeException(e);
        }
    }

    public boolean equals(Object that)
    {
        // Two attributes are equal only when they hold the same parameter instance, whatever
        // declares them. The same parameter offered for two objects gives equal attributes.
        return (that instanceof RuntimeAttribute) && (((RuntimeAttribute) that)._parameter == _parameter);
    }

    public int hashCode()
    {
        // This agrees with equals, since equal attributes share one parameter.
        return _parameter.hashCode();
    }
}
