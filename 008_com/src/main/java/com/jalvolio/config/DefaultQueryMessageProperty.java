package com.jalvolio.config;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;

/**
 * Provides a custom {@code ConfigurableProperty} for selecting the default {@code ObjectQuery} for a {@code TableSubModule}. The
 * available options are any named query defined for the group, plus {@code Home}, {@code Recently Viewed} and
 * {@code Search...} when the Gladden style sheet is in use.
 */

public class DefaultQueryMessageProperty extends MessageProperty {

	public DefaultQueryMessageProperty(String componentType, String name,
			ControlType controlType) {
		super(componentType, name, controlType);
	}
	
	/**
	 * In order to pre-populate the select combo box, this method is overriden to populate the options
	 */
	public FormControl createControl(Group group, Configurable configurable) {
		
		SelectControl ctrl = new SelectControl(getLabel(), false);
		
		// For any other configurable the select is returned with no options.
		if(configurable instanceof TableSubModule) {
			
			if(Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet)
				ctrl.addOption(Message.HOME);
			
			TableSubModule tsm = (TableSubModule)configurable;
			
			// Add all of the defined named queries
			for(ObjectQuery query : group.getQueries(tsm.getBusinessObjectDefinition()))
				ctrl.addOption(query.getName());
			
			if(Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet) {
				
				ctrl.addOption(MessageCommon.RECENTLY_VIEWED);
				ctrl.addOption(Message.SEARCH.append("..."));
			}
				
			return ctrl;
		}
		
		return ctrl;
	}
}
