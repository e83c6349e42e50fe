package com.jalvolio.ui.app;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.ExpressionProperty;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ClassUtil;

/**
 * Represents an assignment of a table to a selection criteria for a specific
 * business object definition. The selection criteria types are the same as object
 * filters and can be used to, for example, show a customized table for a specific
 * group.
 * 
 */
public class TableManagerRegistryEntry
        extends ConfigurableObject
{

    /**
     * This type keys the configurable component and its selection criteria property.
     */
    public static final String COMPONENT_TYPE = "tableRegistry";
    public static final ConfigurableProperty SELECTION_EXPRESSION = new ExpressionProperty(
            COMPONENT_TYPE, "selectionCriteria",
            AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);

    private BusinessObjectDefinition<? extends Persistent> _bod;
    private Class<? extends BaseTable> _tableClass;

    /**
     * The suppressed warnings cover the unchecked generic use in setValue and the superclass call.
     */
    @SuppressWarnings(
    { "unchecked", "rawtypes" })
    TableManagerRegistryEntry(BusinessObjectDefinition<? extends Persistent> bod,
            Expression selectionExpression, Class<? extends BaseTable> tableClass)
    {
        // The ref is the definition's ref plus the table's simple class name, so one table class
        // gives one ref per definition.
        super(COMPONENT_TYPE, bod.getRef() + "." + ClassUtil.getSimpleName(tableClass));
        _bod = bod;
        _tableClass = tableClass;
        // A null expression is stored as is; this class does not turn it into a default.
        setValue(SELECTION_EXPRESSION, selectionExpression);
        // Marks the entry as a base (built-in) configuration object.
        setBase(true);
    }

    public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
    {
        return _bod;
    }

    public Class<? extends BaseTable> getTableClass()
    {
        return _tableClass;
    }

    /**
     * May return null if no expression was set.
     */
    public Expression getSelectionExpression()
    {
        return (Expression) getValue(SELECTION_EXPRESSION);
    }

    @Override
    public String toString()
    {
        return ClassUtil.getSimpleName(getTableClass());
    }
}
