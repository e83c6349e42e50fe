/*
 * Builds the editing control for a string-valued configuration property, picking the control by
 * what is being configured. For a form control it climbs the component tree to the nearest
 * enclosing BaseForm and, when that form has a business object definition, returns a single-line
 * text field with attribute selection over it; otherwise it falls back to the inherited control. A
 * module gets a multi-line text area over a PseudoBusinessObjectDefinition, and any other
 * configurable is rejected with an exception.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.StringProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.PseudoBusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaAttributeControl;
import com.jalvolio.ui.form.control.TextFieldAttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.DefaultAttributeTreeNodeChildFactory;
import com.jalvolio.ui.module.Module;

import nextapp.echo2.app.Component;

public class HTMLProperty
    extends StringProperty {

	public HTMLProperty() {
		// The no-argument form uses "control" as the component type.
		this("control");
	}

	public HTMLProperty(String componentType) {
		super(componentType, "html");
	}

	public FormControl createControl(Group group, Configurable configurable) {
        if (configurable instanceof FormControl) {
            FormControl ctrl = (FormControl)configurable;
            BusinessObjectDefinition<? extends Persistent> bod = null;
            Component parent = ctrl.getParent();
            // The walk stops at the first BaseForm even when its definition is null, so an outer
            // form's definition is never reached in that case.
            while (parent != null) {
                if (parent instanceof BaseForm) {
                    bod = ((BaseForm)parent).getBusinessObjectDefinition();
                    break;
                } else {
                    parent = parent.getParent();
                }
            }
            // Reached when there is no enclosing form or the form has no definition.
            if (bod == null) {
                return super.createControl(group, configurable);
            } else {
                // The cast throws ClassCastException if the factory returns another type;
                // NON_COLLECTIONS and exposed runtime parameters match the module branch below.
                DefaultAttributeTreeNodeChildFactory childFactory = (DefaultAttributeTreeNodeChildFactory)ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.NON_COLLECTIONS);
                childFactory.setExposeRuntimeParametersAsAttributes(true);
                return new TextFieldAttributeControl(getLabel(), false, bod, childFactory);
            }
        } else if (configurable instanceof Module) {
            // A module has no enclosing form, so a PseudoBusinessObjectDefinition supplies the
            // definition for the attribute tree.
            DefaultAttributeTreeNodeChildFactory childFactory = (DefaultAttributeTreeNodeChildFactory)ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.NON_COLLECTIONS);
            childFactory.setExposeRuntimeParametersAsAttributes(true);
            return new TextAreaAttributeControl(getLabel(), false, new PseudoBusinessObjectDefinition(), childFactory);
        } else {
            throw new RMRuntimeException();
        }
	}
}
