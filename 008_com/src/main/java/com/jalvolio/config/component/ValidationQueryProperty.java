/*
 * Builds the editor for a component's validationQuery setting. The editor is a drop-down whose
 * options are the queries that the given group holds for the business object type behind the
 * configured attribute definition or form control. Each offered query is keyed by its ref and
 * labelled by its name. When no business object type can be found, no options are added and only
 * the N/A null text is available.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.StringProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.Iterator;

public class ValidationQueryProperty extends StringProperty {

    public ValidationQueryProperty(String componentType) {
        super(componentType, "validationQuery", Message.QUERY);
    }

    public FormControl createControl(Group group, Configurable configurable) {
        // The type stays null when the configurable is neither an attribute definition nor a form
        // control, or when the control has no attribute; the select is then left without options.
        Type type = null;
        if (configurable instanceof AttributeDefinition) {
            type = ((AttributeDefinition)configurable).getType();
        } else if (configurable instanceof FormControl) {
            Attribute a = ((FormControl)configurable).getAttribute();
            if (a != null) {
                type = a.getType();
            }
        }
        SelectControl ctrl = new SelectControl();
        ctrl.setLabel(getLabel());
        ctrl.setNullText(Message.N_A);
        if ((type != null) && (type instanceof BusinessObjectDefinition<?>)) {
            BusinessObjectDefinition<? extends Persistent> bod =
                (BusinessObjectDefinition<? extends Persistent>)type;
            Iterator iter = group.getQueries(bod).iterator();
            ObjectQuery<? extends Persistent> query;
            while (iter.hasNext()) {
                query = (ObjectQuery<? extends Persistent>)iter.next();
                // Queries that carry their own SQL, or that use row-level security, are skipped.
                // For example, if the group has three queries and one has SQL, two options appear.
                if ((query.getSQL() == null)
                    && (!query.isRowLevelSecurity())) 
                {
                	ctrl.addOption(query.getRef(), query.getName());
                }
            }
        }
        return ctrl;
    }
}
