/*
 * Converts an "orderBy" property, for whichever component type is passed in, between stored text
 * and a list of OrderBy entries, and chooses the editing control from the component being
 * configured. Stored text lists one entry per attribute: an attribute name, optionally followed by
 * a space and a direction word. toString writes the entries back joined with ";".
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderByProperty extends ConfigurableProperty {

    public OrderByProperty (String componentType) {

        super(componentType, "orderBy");

    }

    public Object toValue (AdfConfiguredProperty configured, Object currentValue) {

        String stringValue = configured.getValue();
        List<OrderBy> list = new ArrayList<OrderBy>();

        // Null or blank text yields an empty list, never null; attribute names are looked up on
        // the business object definition carried by the configured property.
        if (stringValue != null && stringValue.trim().length() > 0) {
            BusinessObjectDefinition<? extends Persistent> bod = configured.getBusinessObjectDefinition();
            for (String attributeName : StringUtil.toList(stringValue)) {
                SortDirection direction = SortDirection.ASCENDING;
                // Splits at the first space: "amount desc" gives attribute "amount" with
                // DESCENDING, while "amount ASC" or plain "amount" stay ASCENDING, because only
                // "desc" in any case changes the direction.
                int index = attributeName.indexOf(" ");
                if (index != -1) {
                    String dirName = attributeName.substring(index + 1);
                    attributeName = attributeName.substring(0, index);
                    if (dirName.equalsIgnoreCase("desc")) {
                        direction = SortDirection.DESCENDING;
                    }
                }
                Attribute attribute = bod.getAttribute(attributeName);
                list.add(new OrderBy(attribute, direction));
            }
            return list;
        } else {
            return list;
        }

    }

    public String toString (Object value) {

        if (value == null) {

            return null;

        } else if (value instanceof Collection) {

            StringBuffer sb = new StringBuffer();
            for (Object element : (Collection) value) {
                if (sb.length() > 0) {
                    sb.append(";");
                }
                if (element instanceof OrderBy) {
                    // Each entry is written as the attribute's full name, a space, then "desc" or
                    // "asc", so two entries give e.g. "a desc;b asc"; the separator goes only
                    // before the second and later entries.
                    sb.append(((OrderBy) element).getAttribute().getFullName());
                    sb.append(" ");
                    if (((OrderBy) element).getDirection() == SortDirection.DESCENDING) {
                        sb.append("desc");
                    } else {
                        sb.append("asc");
                    }
                } else {
                    throw new RMRuntimeException("Expected an OrderBy, got a " + element.getClass().getName() + ", instead!");
                }
            }
            return sb.toString();

        } else {

            throw new RMRuntimeException("Expected a Collection, got a " + value.getClass().getName() + ", instead!");

        }

    }

    public FormControl createControl (Group group, Configurable configurable) {

        // Object queries get an OrderByControl over the query's from definition, report
        // definitions get the table control, and any other component fails with an exception.
        if (configurable instanceof ObjectQuery) {
            ObjectQuery<? extends Persistent> query = (ObjectQuery) configurable;
            return new OrderByControl (query.getFrom());
        } else if (configurable instanceof ReportDefinition) {
            return new OrderByTableControl();
        } else {
            throw new RMRuntimeException();    
        }

    }
    
}
