/*
 * Top-level search module whose content is a SearchPane. It uses the same fallback as the search
 * tree node: a PersistenceException while building the pane is logged and replaced by a red label
 * showing its message.
 */
package com.jalvolio.ui.search;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.Module;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;

public class SearchModule extends Module {

	/** log instance. */
	@SuppressWarnings("hiding")
	private static final Logger s_log = Logger
			.getLogger(SearchModule.class.getName());

	/***
	 * Constructor.
	 */
	public SearchModule() {
		super(Message.SEARCH, Message.SEARCH, "search");
		setStateful(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalvolio.ui.module.Module#createContent()
	 */
	@Override
	protected Component createContent() {
		Component retval;
		try {
			retval = new SearchPane();
		} catch (PersistenceException e) {
			s_log.error(e);
			retval = new BaseLabel(new Message(e.getMessage()));
			retval.setForeground(Color.RED);
		}
		return retval;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalvolio.ui.module.Module#getLegacyCode()
	 */
	@Override
	public String getLegacyCode() {
		// The same literal "search" that the constructor passes as its third argument.
		return "search";
	}
}
