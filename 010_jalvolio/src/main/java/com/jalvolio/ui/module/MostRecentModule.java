/*
 * Module with no content and no legacy code; its selected flag is static, so all instances share
 * it.
 */
package com.jalvolio.ui.module;

import com.jalvolio.i18n.Message;

import nextapp.echo2.app.Component;

public class MostRecentModule
extends Module {
    private static final long serialVersionUID = 1L;
    
    /**
     * Static, so it is set and read through the class rather than through any one instance.
     */
    private static boolean _selected = false;

    public MostRecentModule() {
		super(new Message("Most Recent Module"), new Message("Recent Module"), null);
	}

	public String getLegacyCode() {return null;}

	protected Component createContent() {
		return null;
	}
	
	public static boolean isModuleSelected() {
	    return _selected;
	}
	
	public static void setModuleSelected(boolean selected) {
	    _selected = selected;
	}
}
