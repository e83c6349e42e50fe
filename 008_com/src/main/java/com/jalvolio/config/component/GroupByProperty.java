/*
 * Links the report's "groupBy" setting to its form control and to a text form. createControl
 * builds a GroupByControl from the report's columns. toString writes a map as comma-separated
 * name=CONSTANT pairs, and toValue parses such text back, looking each name up on the business
 * object definition.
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

public class GroupByProperty extends ConfigurableProperty {
	public GroupByProperty() {
		super("report", "groupBy");
	}

	@Override
	public FormControl createControl(Group group, Configurable configurable) {
		ReportDefinition report = (ReportDefinition) configurable;
		GroupByControl ctrl = new GroupByControl();
		ctrl.setColumns(report.getColumns());
		return ctrl;
	}

	@Override
	public String toString(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Map) {
			StringBuffer sb = new StringBuffer();
			Map<Attribute, GroupByInfo> groupBy = (Map) value;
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
			throw new RMRuntimeException("Unrecognized value: "
					+ value.getClass().getName());
		}
	}

	@Override
	public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
		BusinessObjectDefinition<? extends Persistent> bod = configured
				.getBusinessObjectDefinition();
		Map<Attribute, GroupByInfo> groupBy = new HashMap<Attribute, GroupByInfo>();
		// A missing value yields an empty map, never null.
		if (configured.getValue() != null) {
			StringTokenizer tokenizer = new StringTokenizer(
					configured.getValue(), ",");
			while (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken();
				// Each token splits at its first "="; a token without one makes substring throw,
				// and an unknown constant name makes valueOf throw IllegalArgumentException.
				int index = token.indexOf("=");
				String attributeName = token.substring(0, index);
				Attribute attribute = bod.getAttribute(attributeName);
				String groupByInfoString = token.substring(index + 1);
				GroupByInfo groupByInfo = GroupByInfo.valueOf(groupByInfoString);
				groupBy.put(attribute, groupByInfo);
			}
			return groupBy;
		} else {
			return groupBy;
		}
	}
}
