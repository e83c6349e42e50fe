/*
 * Describes which table class a business object definition uses, as a configurable object. The
 * selection criteria are kept in a configurable property rather than a plain field. The
 * constructor derives the object's reference from the definition and the table class, stores the
 * expression through setValue and marks the entry as a base one, and the getters read these values
 * back.
 */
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

public class TableManagerRegistryEntry extends ConfigurableObject {

    public static final String COMPONENT_TYPE = "tableRegistry";

    /**
     * Declared with the in-memory attribute mode, so the stored expression is meant to be
     * evaluated against loaded objects.
     */
    public static final ConfigurableProperty SELECTION_EXPRESSION;

    static {
        SELECTION_EXPRESSION = new ExpressionProperty(COMPONENT_TYPE, "selectionCriteria",
                AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);
    }

    private BusinessObjectDefinition<? extends Persistent> _bod;

    private Class<? extends BaseTable> _tableClass;

    TableManagerRegistryEntry(BusinessObjectDefinition<? extends Persistent> bod,
            Expression selectionExpression, Class<? extends BaseTable> tableClass) {
        // The reference is the definition's ref, a dot and the table's simple class name: a ref of
        // "order" with OrderTable gives "order.OrderTable".
        super(COMPONENT_TYPE, bod.getRef() + "." + ClassUtil.getSimpleName(tableClass));
        _bod = bod;
        _tableClass = tableClass;
        setValue(SELECTION_EXPRESSION, selectionExpression);
        setBase(true);
    }

    public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
        return _bod;
    }

    public Class<? extends BaseTable> getTableClass() {
        return _tableClass;
    }

    public Expression getSelectionExpression() {
        return (Expression) getValue(SELECTION_EXPRESSION);
    }

    @Override
    public String toString() {
        return ClassUtil.getSimpleName(getTableClass());
    }
}
