/*
 * Persists a report's group-by setting as comma-separated "fullName=ENUM" pairs and builds a
 * GroupByControl to edit it. createControl seeds the control with the report's columns. toString
 * writes each map entry using the attribute's full name and the enum name, in the map's iteration
 * order. toValue splits the text back into pairs and resolves each name through the configured
 * business object definition, so a map {a=GROUP_BY, b=SUM} round-trips through "a=GROUP_BY,b=SUM".
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.GroupByInfo;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class GroupByProperty
    extends ConfigurableProperty {

	public GroupByProperty() {
		super("report", "groupBy");
	}

    public FormControl createControl(Group group, Configurable configurable) {
        // The configurable must be a ReportDefinition or the cast throws ClassCastException.
        ReportDefinition report = (ReportDefinition)configurable;
        GroupByControl ctrl = new GroupByControl();
        ctrl.setColumns(report.getColumns());
		return ctrl;
    }

	public String toString(Object value) {
		if (value == null) {
			return null;
		} else if (value instanceof Map) {
            StringBuffer sb = new StringBuffer();
            Map<Attribute, GroupByInfo> groupBy = (Map<Attribute, GroupByInfo>)value;
            for (Attribute attribute : groupBy.keySet()) {
                GroupByInfo groupByInfo = groupBy.get(attribute);
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(attribute.getFullName());
                sb.append("=");
                sb.append(groupByInfo.name());
            }
            return sb.toString();
		} else {
			throw new RMRuntimeException("Unrecognized value: " + value.getClass().getName());
		}
	}

    /**
     * Null text yields an empty map rather than null, unlike toString, which returns null for
     * null.
     */
    public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
        BusinessObjectDefinition<? extends Persistent> bod = configured.getBusinessObjectDefinition();
        Map<Attribute, GroupByInfo> groupBy = new HashMap<Attribute, GroupByInfo>();
        if (configured.getValue() != null) {
            // StringTokenizer skips empty tokens, so doubled or trailing commas add nothing.
            StringTokenizer tokenizer = new StringTokenizer(configured.getValue(), ",");
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                // A token with no '=' gives -1 here and substring throws; an unknown enum name
                // makes valueOf throw IllegalArgumentException.
                int index = token.indexOf("=");
                String attributeName = token.substring(0, index);
                Attribute attribute = bod.getAttribute(attributeName);
                String groupByInfoString = token.substring(index + 1);
                GroupByInfo groupByInfo = GroupByInfo.valueOf(groupByInfoString);
                groupBy.put(attribute, groupByInfo);
            }
        }
        return groupBy;
    }
}
