/*
 * A content pane that holds one SSOMessageDialog built from the given title, message and URL. It
 * uses no style name in stealth mode and the "default" style otherwise.
 */
package com.jalvolio.ui.app;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.dialog.SSOMessageDialog;
import com.jalvolio.ui.misc.BaseContentPane;
import com.jalvolio.util.Mode;

/**
 * SSOMessageContentPane is a content pane that shows an {@link SSOMessageDialog}.
 */
public class SSOMessageContentPane
	extends BaseContentPane {
	
	private SSOMessageDialog _ssoMessage;
	
	SSOMessageContentPane(Message title, Message msg, String url) {
		super();

		if(Mode.isStealth()) {
			setStyleName(null);
		} else {
			setStyleName("default");
		}
		
		_ssoMessage = new SSOMessageDialog(title, msg, url);
		
		add(_ssoMessage);
		
	}

}
