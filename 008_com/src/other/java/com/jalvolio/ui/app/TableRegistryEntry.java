/*
 * Describes one table choice for a business object definition: which table class to build and when
 * it applies. An entry is a default (no selection expression, or Expression.EVERYTHING), a named
 * entry that is picked only by name, or a selective entry whose expression is evaluated against an
 * object in matches. createTable instantiates the table class. For an entry without a class, it
 * instead instantiates the class named by CLONE_OF and applies any stored column order.
 */
package com.jalvolio.ui.app;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.config.component.ExpressionProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ClassUtil;

public class TableRegistryEntry
        extends ConfigurableObject
{

    public static final String COMPONENT_TYPE = "tableRegistryEntry";
    public static final ConfigurableProperty COLUMN_ORDER = new StringProperty(COMPONENT_TYPE,
            "columnOrder");
    public static final ConfigurableProperty CLONE_OF = new StringProperty(COMPONENT_TYPE,
            "cloneOf");
    public static final ConfigurableProperty NAME = new StringProperty(COMPONENT_TYPE,
            "name");
    public static final ConfigurableProperty SELECTION_EXPRESSION = new ExpressionProperty(
            COMPONENT_TYPE, "selectionCriteria",
            AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);

    private BusinessObjectDefinition<? extends Persistent> _bod;
    private Class<? extends BaseTable> _tableClass;
    /**
     * Set only in the constructor, and a name clears it, so a named entry is never default even
     * without a selection expression.
     */
    private boolean _default = false;

    public TableRegistryEntry(BusinessObjectDefinition<? extends Persistent> bod, String ref,
            Expression selectionExpression, String name, Class<? extends BaseTable> tableClass)
    {
        this(bod, ref, selectionExpression, name, tableClass, null);
    }

    public TableRegistryEntry(BusinessObjectDefinition<? extends Persistent> bod, String ref,
            Expression selectionExpression, String name, Class<? extends BaseTable> tableClass,
            String columnOrder)
    {
        super(COMPONENT_TYPE, ref);
        _bod = bod;
        _tableClass = tableClass;
        // EVERYTHING is treated like null: the entry is flagged default and the expression is not
        // stored.
        if (selectionExpression == null || selectionExpression == Expression.EVERYTHING)
        {
            _default = true;
        }
        else
        {
            setValue(SELECTION_EXPRESSION, selectionExpression);
        }
        if (null != name)
        {
            _default = false;
            setValue(NAME, name);
        }
        if (null != columnOrder)
        {
            setValue(COLUMN_ORDER, columnOrder);
        }
        setBase(true);
    }

    public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
    {
        return _bod;
    }

    public Expression getSelectionExpression()
    {
        return (Expression) getValue(SELECTION_EXPRESSION);
    }

    public BaseTable createTable()
    {
        try
        {
            BaseTable table = null;
            // A missing class marks a cloned entry. The class name then comes from CLONE_OF, and
            // the entry's own column order, when set, is copied onto the new table.
            if (_tableClass == null) // clone
            {
                table = (BaseTable) ClassUtil.newInstance(getString(CLONE_OF));
                String columnOrder = (String) getValue(COLUMN_ORDER);
                if (null != columnOrder)
                {
                    table.setValue(BaseTable.COLUMN_ORDER, columnOrder);
                }
            }
            else // registered
            {
                table = (BaseTable) ClassUtil.newInstance(_tableClass);
            }
            return table;
        }
        catch (RMException e)
        {
            // Instantiation failures are rethrown unchecked, so callers such as TableManager need
            // not handle RMException.
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Checks default first, then named, then the expression. Default entries match everything,
     * named entries match nothing so they are reached only through a name lookup, and the rest
     * evaluate their selection expression on the object.
     */
    boolean matches(Persistent object)
    {
        if (isDefault())
        {
            return true;
        }
        else if (isNamed())
        {
            return false;
        }
        else
        {
            return (getSelectionExpression().evaluate(object));
        }
    }

    public boolean isDefault()
    {
        return _default;
    }

    public Class<? extends BaseTable> getTableClass()
    {
        return _tableClass;
    }

    @Override
    public String toString()
    {
        return ClassUtil.getSimpleName(getTableClass());
    }

    public String getName()
    {
        return getString(NAME);
    }

    public void setName(String name)
    {
        setString(NAME, name);
    }

    /**
     * An entry counts as named whenever NAME is set, including later through setName.
     */
    public boolean isNamed()
    {
        if (getName() != null)
        {
            return true;
        }
        return false;
    }
}
