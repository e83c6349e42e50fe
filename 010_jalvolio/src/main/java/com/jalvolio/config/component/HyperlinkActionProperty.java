/*
 * Edits a hyperlink action attached to a form control and stores it as XML text. createControl
 * finds the business object definition of the enclosing BaseForm and passes it, with the group, to
 * HyperlinkActionPropertyControl. toValue parses the stored XML into a HyperlinkAction from its
 * root element, and toString writes it back with toXML; null passes through unchanged both ways.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.HyperlinkAction;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.xml.XMLDocument;

import nextapp.echo2.app.Component;

public class HyperlinkActionProperty
    extends ConfigurableProperty {

	public HyperlinkActionProperty() {
		super("control", "hyperlink");
	}

	public FormControl createControl(Group group, Configurable configurable) {
        // Any configurable that is not a FormControl fails this cast with ClassCastException.
        FormControl ctrl = (FormControl)configurable;
        return new HyperlinkActionPropertyControl(group, getBusinessObjectDefinition(ctrl), true);
	}

    /**
     * Returns the first BaseForm's definition even if it is null; only a control with no enclosing
     * form at all throws.
     */
    private static BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition(FormControl ctrl) {
        Component parent = ctrl.getParent();
        while (parent != null) {
            if (parent instanceof BaseForm) {
                return ((BaseForm)parent).getBusinessObjectDefinition();
            } else {
                parent = parent.getParent();
            }
        }
        throw new RMRuntimeException("Unable to determine form's business object!");
    }

    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
        String xml = configured.getValue();
        // A null stored value means no action, mirroring toString's null handling.
        if (xml == null) {
            return null;
        }
        try {
            XMLDocument doc = new XMLDocument(xml);
            return new HyperlinkAction(doc.getRoot());
        } catch (InvalidXMLException e) {
            throw new RMRuntimeException(e);
        }
    }

    public String toString(Object value) {
        if (value == null) {
            return null;
        }
        return ((HyperlinkAction)value).toXML();
    }
}
