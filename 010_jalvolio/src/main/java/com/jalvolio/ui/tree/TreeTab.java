package com.jalvolio.ui.tree;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.tab.BaseTab;

import nextapp.echo2.app.Component;

/** a special tab used for tree pages, whose content is a tree. **/
public abstract class TreeTab extends BaseTab {

	/** class constructor. **/
	protected TreeTab(BusinessObjectDefinition<? extends Persistent> bod) {
		super(bod);
	}

	/**
	 * Create content.
	 * 
	 * @return the tree created by the subclass
	 */
	@Override
	protected Component createContent() {
		// The tab's content is always the tree built by the subclass.
		return createTree();
	}

	/** subclass has to implement tree creation. **/
	protected abstract BaseTree createTree();

}
