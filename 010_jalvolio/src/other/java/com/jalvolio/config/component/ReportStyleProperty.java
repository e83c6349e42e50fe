/*
 * Maps the report's "defaultStyle" property to a ReportStyle enum constant, written with name()
 * and read with valueOf. The edit control is a select list of five styles.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * <code>ReportStyleProperty</code> describes a report style
 */
public class ReportStyleProperty extends ConfigurableProperty {

	/**
	 * Creates a new <code>ReportStyleProperty</code>
	 */
	public ReportStyleProperty() {
		super("report", "defaultStyle");
	}

	/**
	 * @see com.jalvolio.config.ConfigurableProperty#createControl(com.jalvolio.security.Group,
	 *      com.jalvolio.config.Configurable)
	 */
	public FormControl createControl(Group group, Configurable configurable) {
		// Options appear in the order added: bar, KPI, line, pie, then tabular.
		SelectControl ctrl = new SelectControl(getLabel(), true);
		ctrl.addOption(ReportStyle.BAR_CHART);
		ctrl.addOption(ReportStyle.KPI_CHART);
		ctrl.addOption(ReportStyle.LINE_CHART);
		ctrl.addOption(ReportStyle.PIE_CHART);
		ctrl.addOption(ReportStyle.TABULAR);
		return ctrl;
	}

	/**
	 * @see com.jalvolio.config.ConfigurableProperty#toValue(com.jalvolio.model.metadata.AdfConfiguredProperty,
	 *      java.lang.Object)
	 */
	public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
		// The stored text must name a ReportStyle constant exactly. Enum.valueOf throws for
		// anything else, including null, since there is no default here unlike the validation type
		// property.
		return ReportStyle.valueOf(configured.getValue());
	}

	/**
	 * @see com.jalvolio.config.ConfigurableProperty#toString(java.lang.Object)
	 */
	public String toString(Object value) {
		// A null value stays null; any value that is not a ReportStyle throws an exception naming
		// its class.
		if (value == null)
			return null;

		if (value instanceof ReportStyle)
			return ((ReportStyle) value).name();
		else
			throw new RMRuntimeException("Unrecognized value: "
					+ value.getClass().getName());
	}

}
