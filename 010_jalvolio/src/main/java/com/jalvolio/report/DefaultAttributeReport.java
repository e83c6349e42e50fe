package com.jalvolio.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.module.Folder;

/**
 * Default report for an attribute. Simply counts the number of records grouped by the associated attribute.
 *
 */
public class DefaultAttributeReport extends ChartReportDefinition {
	public DefaultAttributeReport(Attribute attribute, Size size, Folder folder) {
		this(attribute, null, AttributeOperator.COUNT, size, folder);
	}

    
    /**
     * Create the class
     * @param groupByAttribute Attribute - category attribute
     * @param attribute Attribute - amount attribute
     * @param operator AttributeOperator
     */
    private DefaultAttributeReport(
			Attribute groupByAttribute, 
			Attribute attribute, 
			AttributeOperator operator, 
			Size size, 
			Folder folder
	) {
		// The report belongs to the object that declares groupByAttribute, which must not be null.
		// The same message is used for both the name and the description.
		super(groupByAttribute.getDeclaredBy(),
		      createName(groupByAttribute, attribute), 
		      createName(groupByAttribute, attribute), 
				ReportStyle.PIE_CHART, null, null);
		
		this.setCategory(groupByAttribute);
		this.setAmount(attribute);
		this.setOperator(operator);
		this.setDefaultSize(size);
		this.setFolder(folder);
	}

	private static Message createName(Attribute groupByAttribute, Attribute attribute) {
		// A null amount attribute means the chart counts records, so the plural object name is
		// used as the subject.
		if (attribute == null)
			return Message.BY_OBJECTS.args(groupByAttribute.getDeclaredBy().getPlural(), groupByAttribute.getFormLabel());
		
    	return Message.BY_OBJECTS.args(attribute.getFormLabel(), groupByAttribute.getFormLabel());
	}
}
