/*
 * Provides the configuration property stored under "report" / "defaultStyle" that chooses the
 * default report style. createControl offers five ReportStyle constants in a select control.
 * toValue turns the stored text back into a constant with valueOf, and toString writes a constant
 * out by its name(), so a value written by toString reads back as the same constant.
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

public class ReportStyleProperty extends ConfigurableProperty {
	public ReportStyleProperty() {
		super("report", "defaultStyle");
	}
	
	@Override
	public FormControl createControl(Group group, Configurable configurable) {
		SelectControl ctrl = new SelectControl(getLabel(), true);
		ctrl.addOption(ReportStyle.BAR_CHART);
		ctrl.addOption(ReportStyle.KPI_CHART);
		ctrl.addOption(ReportStyle.LINE_CHART);
		ctrl.addOption(ReportStyle.PIE_CHART);
		ctrl.addOption(ReportStyle.TABULAR);
		
		return ctrl;
	}
	
	@Override
	public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
		return ReportStyle.valueOf(configured.getValue());
	}
	
	@Override
	public String toString(Object value) {
		// A null value is stored as null, and any type other than ReportStyle throws
		// RMRuntimeException naming that type.
		if (value == null)
			return null;
		else if (value instanceof ReportStyle)
			return ((ReportStyle) value).name();
		else
			throw new RMRuntimeException("Unrecognized value: " + value.getClass().getName());
	}
}
