/*
 * Related tab that shows a business process as a ProcessTree; each setObject call builds a new
 * tree from the given object, which must be a BusinessProcess or the cast fails.
 */
package com.jalvolio.ui.bpm.tree;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.RelatedTab;

import nextapp.echo2.app.Component;

public class BusinessProcessTreeViewTab extends RelatedTab {
	
	public BusinessProcessTreeViewTab() {
		super(MessageAdministration.TREE_VIEW);
		setIconName("map");
		setStateful(false);
	}
	
	@SuppressWarnings("unchecked")
	protected Component createRelatedContent(Persistent object) {
		return new ProcessTree((BusinessProcess) object);
	}

	@Override
	public void setObject(Persistent object) {
		setContent(createRelatedContent(object));
	}

}
