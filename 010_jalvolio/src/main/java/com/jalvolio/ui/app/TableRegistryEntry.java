/*
 * Records which table class, or which cloned table configuration, is used for objects of one
 * business object definition, and whether the entry applies to a given object. The constructor
 * classifies the entry as default, named or expression-based, and matches relies on that
 * classification. createTable builds the table either from the stored class or from the CLONE_OF
 * class name, with an optional column order.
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

public class TableRegistryEntry extends ConfigurableObject {

    public static final String COMPONENT_TYPE = "tableRegistryEntry";

    public static final ConfigurableProperty COLUMN_ORDER;

    public static final ConfigurableProperty CLONE_OF;

    public static final ConfigurableProperty NAME;

    public static final ConfigurableProperty SELECTION_EXPRESSION;

    static {
        COLUMN_ORDER = new StringProperty(COMPONENT_TYPE, "columnOrder");
        CLONE_OF = new StringProperty(COMPONENT_TYPE, "cloneOf");
        NAME = new StringProperty(COMPONENT_TYPE, "name");
        SELECTION_EXPRESSION = new ExpressionProperty(COMPONENT_TYPE, "selectionCriteria",
                AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);
    }

    private BusinessObjectDefinition<? extends Persistent> _bod;

    private Class<? extends BaseTable> _tableClass;

    /**
     * True when no restricting expression and no name were supplied; matches reads it first.
     */
    private boolean _default = false;

    public TableRegistryEntry(BusinessObjectDefinition<? extends Persistent> bod, String ref,
            Expression selectionExpression, String name, Class<? extends BaseTable> tableClass) {
        // Delegates with a null column order, so none is stored.
        this(bod, ref, selectionExpression, name, tableClass, null);
    }

    public TableRegistryEntry(BusinessObjectDefinition<? extends Persistent> bod, String ref,
            Expression selectionExpression, String name, Class<? extends BaseTable> tableClass,
            String columnOrder) {
        super(COMPONENT_TYPE, ref);
        _bod = bod;
        _tableClass = tableClass;
        // A null or EVERYTHING expression is not stored; the entry instead becomes the default
        // that matches every object.
        if (selectionExpression == null || selectionExpression == Expression.EVERYTHING)
            _default = true;
        else
            setValue(SELECTION_EXPRESSION, selectionExpression);
        // A name always clears the default flag, even when the expression made the entry default,
        // so a named entry never matches automatically.
        if (name != null) {
            _default = false;
            setValue(NAME, name);
        }
        if (columnOrder != null)
            setValue(COLUMN_ORDER, columnOrder);
        setBase(true);
    }

    public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
        return _bod;
    }

    public Expression getSelectionExpression() {
        return (Expression) getValue(SELECTION_EXPRESSION);
    }

    public BaseTable createTable() {
        try {
            BaseTable table = null;
            // Without a table class the entry describes a cloned table: CLONE_OF must hold an
            // instantiable class name, and the stored column order, if any, is copied onto the new
            // table. Column order is applied only in this branch.
            if (_tableClass == null) {
                table = (BaseTable) ClassUtil.newInstance(getString(CLONE_OF));
                String columnOrder = (String) getValue(COLUMN_ORDER);
                if (columnOrder != null)
                    table.setValue(BaseTable.COLUMN_ORDER, columnOrder);
            } else
                table = (BaseTable) ClassUtil.newInstance(_tableClass);
            return table;
        } catch (RMException e) {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Order matters: the default check comes first, so an entry renamed later through setName,
     * which leaves the default flag alone, still matches everything. A named non-default entry
     * never matches, and otherwise the stored expression decides.
     */
    boolean matches(Persistent object) {
        if (isDefault())
            return true;
        if (isNamed())
            return false;
        return getSelectionExpression().evaluate(object);
    }

    public boolean isDefault() {
        return _default;
    }

    public Class<? extends BaseTable> getTableClass() {
        return _tableClass;
    }

    @Override
    public String toString() {
        return ClassUtil.getSimpleName(getTableClass());
    }

    public String getName() {
        return getString(NAME);
    }

    public void setName(String name) {
        setString(NAME, name);
    }

    public boolean isNamed() {
        return getName() != null;
    }
}
