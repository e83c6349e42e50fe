package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.object.ObjectBrowserDialog;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The browse application action.  This browses the application.
 */
public class BrowseApplicationAction extends AbstractAction
{
	/**
	 * Application.
	 */
	public static final Message APPLICATION = new Message("Application");
	
	
	/**
	 * Browse the application internals.
	 */
	public static final Message BROWSE_THE_APPLICATION_INTERNALS = new Message("Browse the application internals.");
	
	
	/**
	 * Object Browser.
	 */
	public static final Message OBJECT_BROWSER = new Message("Object Browser");
	
	
	/**
	 * The constructor.  Creates a new browse application action.
	 */
	public BrowseApplicationAction()
	{
		super(OBJECT_BROWSER, BROWSE_THE_APPLICATION_INTERNALS, BaseImage.getImage(ResourcePath.IMAGE_ICON, "view"));
	}
	
	
	/**
	 * Opens the object browser on the application.
	 */
	public void actionPerformed(ActionEvent e)
	{
		new ObjectBrowserDialog(APPLICATION, Application.getInstance()).setVisible(true);
	}
}
