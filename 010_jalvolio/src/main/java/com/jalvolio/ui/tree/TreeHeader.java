package com.jalvolio.ui.tree;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseLabel;

/** header label used in trees. **/
public class TreeHeader extends BaseLabel {

	/** our class constructor. **/
	public TreeHeader(Message key) {
		super(key);
		// Every tree header gets the "default" style.
		this.setStyleName("default");
	}

}
