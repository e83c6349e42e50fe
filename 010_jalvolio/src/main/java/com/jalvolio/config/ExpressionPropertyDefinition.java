/*
 * Property definition whose stored value is an expression kept as XML text and resolved against
 * one business object definition. getValue parses that XML into an Expression. createControl
 * builds an expression editor preloaded with the parsed value. The editor opens in edit or view
 * mode according to the definition's editable flag.
 */
package com.jalvolio.config;

import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionControl;

import nextapp.echo2.app.Extent;

public class ExpressionPropertyDefinition extends PropertyDefinition {
    private static final Logger s_log = Logger.getLogger(ExpressionPropertyDefinition.class.getName());
    /**
     * Definition that the stored XML is parsed against; the editor also offers its non-collection
     * attributes.
     */
    private BusinessObjectDefinition<? extends Persistent> _bod;

    protected ExpressionPropertyDefinition(BusinessObjectDefinition<? extends Persistent> bod, String name, Object defaultValue) {
        super(name, defaultValue, true);

        _bod = bod;
        setControlType(ControlType.EXPRESSION_CONTROL);
    }

    @Override
    public FormControl createControl() {
        FormControl ctrl = new ExpressionControl(getLabel(), false, _bod, AttributeSelectionMode.NON_COLLECTIONS, null);
        ctrl.setLabel(getLabel());
        ctrl.setHelpText(getDescription());
        ctrl.setWidth(new Extent(450));
        ctrl.setRequired(isRequired());

        // This calls the getValue override below, so the control receives a parsed Expression
        // rather than raw XML. A null result, from no stored value or from unparsable XML, leaves
        // the control's initial value untouched.
        Object value = getValue();
        if (value != null) {
            ctrl.setValue(value);
        }

        if (isEditable()) {
            ctrl.setMode(FormMode.EDIT);
        } else {
            ctrl.setMode(FormMode.VIEW);
        }

        return ctrl;
    }

    @Override
    public Object getValue() {
        String xml = (String) super.getValue();

        if (xml != null) {
            // Unparsable XML is logged and reported as null, so a broken stored expression shows
            // as empty instead of failing the whole form.
            try {
                return Expression.fromXML(_bod, xml);
            } catch (InvalidExpressionException e) {
                s_log.error(e);
                return null;
            }
        } else {
            return null;
        }
    }
}
