package com.jalvolio.ui.form;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Component;

/**
 * Shows a chart as the related content of the tab.
 */
public abstract class RelatedChartTab extends RelatedTab {

	/**
	 * Constructor.
	 *
	 * @param label the title shown on the tab
	 */
	protected RelatedChartTab(Message label){
		// Chart tabs have no business object definition, so only a label is passed.
		super(label);
		setIconPath(ResourcePath.IMAGE_REPORT);		
		setIconName("barchart");		
	}

	/**
	 * Creates the chart details by calling {@link #createChart(Persistent)}, which 
	 * become the related content of the tab.  
	 */
	@Override
	protected final Component createRelatedContent(Persistent object){
		// Final so subclasses supply the chart only through createChart.
		return createChart(object);
	}
	
	/**
	 * Creates the chart.
	 * 
	 * @param object the instance for which data should be displayed. 
	 * @return the chart 
	 */
	protected abstract Component createChart(Persistent object);
	
	@Override
	public void setObject(Persistent object) {
		// When a RelatedChartTab is shown, the content (the chart) is created and displayed
		// in the tab. If the tab has already been displayed and an action is performed which
		// results in the form/tab object being changed, we need to recreate the chart for 
		// the new object and replace the content. Otherwise the old chart will remain visible.		
		// The recreated chart only replaces the content while the tab is selected.
		Component component = createContent(object);
		if (isSelected()){
			setContent(component);
		}
	}
}
