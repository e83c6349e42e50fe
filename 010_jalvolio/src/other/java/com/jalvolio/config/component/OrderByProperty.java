/*
 * Converts a component's sort order between its stored text form and a list of OrderBy entries,
 * and picks the editor used for it. toValue parses the configured text against the configured
 * business object definition. toString writes such a list back as text. createControl chooses an
 * editor from the kind of configurable object being edited.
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

    public OrderByProperty(String componentType) {
        super(componentType, "orderBy");
    }

    @Override
    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
        String stringValue = configured.getValue();
        List<OrderBy> list = new ArrayList<>();
        // Null or blank text yields an empty list, never null.
        if (stringValue != null && stringValue.trim().length() > 0) {
            BusinessObjectDefinition<? extends Persistent> bod =
                    configured.getBusinessObjectDefinition();
            for (String attributeName : StringUtil.toList(stringValue)) {
                SortDirection direction = SortDirection.ASCENDING;
                // Each item is split at its first space: the part before is the attribute name and
                // the rest is the direction, so "name desc" gives name with DESCENDING. An item
                // without a space, or with any direction text other than desc (in any case), sorts
                // ascending; "a b desc" is ascending because the direction text is "b desc".
                int index = attributeName.indexOf(" ");
                if (index != -1) {
                    String dirName = attributeName.substring(index + 1);
                    attributeName = attributeName.substring(0, index);
                    if (dirName.equalsIgnoreCase("desc")) {
                        direction = SortDirection.DESCENDING;
                    }
                }
                // The name is resolved through the business object definition that comes from the
                // configured property.
                Attribute attribute = bod.getAttribute(attributeName);
                list.add(new OrderBy(attribute, direction));
            }
        }
        return list;
    }

    @Override
    public String toString(Object value) {
        if (value == null) {
            return null;
        } else if (value instanceof Collection) {
            // Items are joined with ';', each written as the attribute's full name, a space and
            // asc or desc, for example "x.name desc;x.id asc".
            StringBuffer sb = new StringBuffer();
            for (Object element : (Collection) value) {
                if (sb.length() > 0) {
                    sb.append(";");
                }
                if (element instanceof OrderBy) {
                    sb.append(((OrderBy) element).getAttribute().getFullName());
                    sb.append(" ");
                    if (((OrderBy) element).getDirection() == SortDirection.DESCENDING) {
                        sb.append("desc");
                    } else {
                        sb.append("asc");
                    }
                } else {
                    throw new RMRuntimeException(
                            "Expected an OrderBy, got a " + element.getClass().getName() + ", instead!");
                }
            }
            return sb.toString();
        } else {
            // Any value other than null or a Collection of OrderBy is rejected with an exception.
            throw new RMRuntimeException(
                    "Expected a Collection, got a " + value.getClass().getName() + ", instead!");
        }
    }

    @Override
    public FormControl createControl(Group group, Configurable configurable) {
        // Queries get an OrderByControl built from the query's getFrom() value, report definitions
        // get the row-based OrderByTableControl, and any other configurable raises an exception.
        if (configurable instanceof ObjectQuery) {
            ObjectQuery<? extends Persistent> query = (ObjectQuery<? extends Persistent>) configurable;
            return new OrderByControl(query.getFrom());
        } else if (configurable instanceof ReportDefinition) {
            return new OrderByTableControl();
        } else {
            throw new RMRuntimeException();
        }
    }

}
