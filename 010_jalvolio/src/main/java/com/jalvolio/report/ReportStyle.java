package com.jalvolio.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;

/**
 * Enumeration of supported report types.
 * 
 */
public enum ReportStyle {
	/**
	 * The icon name also serves as a CSS class pattern, so renaming it changes how the report is
	 * styled.
	 */
	BAR_CHART (Message.BAR_CHART, "barchart"),
	COMPOSITE (MessageReport.COMPOSITE_TABULAR, "composite"),
	COMPOSITE_DRILLDOWN (MessageReport.COMPOSITE_DRILLDOWN, "composite-drilldown"),
	CUSTOM (Message.CUSTOM, "custom"),
	DASHBOARD (Message.DASHBOARD, "dashboard"),
	KPI_CHART (Message.KPI, "kpi"),
	LINE_CHART (Message.LINE_CHART, "linechart"),
	PIE_CHART (Message.PIE_CHART, "piechart"),
    SQL (Message.SQL, "sql"),
	TABULAR (Message.TABULAR, "tabular");
	
	private Message _name;
	private String _iconName;
	
	/**
	 * Constructor.
	 * @param name Translatable type name. 
	 * @param iconName Name of the icon to use - used as a css class pattern 
	 */
	private ReportStyle(Message name, String iconName) {
		_name = name;
		_iconName = iconName;
	}
	
	/**
	 * Returns the name of the icon used to represent this  report style.
	 * @return String Icon name
	 */
	public String getIconName() {
		return _iconName;
	}
	
	/* 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return _name.getTranslatedText();
	}	
}
