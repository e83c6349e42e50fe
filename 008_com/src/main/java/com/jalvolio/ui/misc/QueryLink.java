/*
 * Runs a stored object query when the link is clicked. The constructor registers the link as its
 * own action listener. On a click it closes all windows, finds the sub-module for the query's
 * from-type, selects that sub-module's module and executes the query there.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;

import nextapp.echo2.app.event.ActionEvent;

public class QueryLink extends Hyperlink implements BaseActionListener
{
	private ObjectQuery<? extends Persistent> _query;
	
	/**
	 * Constructor.
	 * 
	 * @param text the link text.
	 * @param query the query executed when the link is clicked.
	 */
	public QueryLink(Message text, ObjectQuery<? extends Persistent> query)
	{
		super(text);
		
		_query = query;
		this.addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Application.getInstance().closeAllWindows();
		
		SubModule subModule = ApplicationWithModules.getInstanceWithModules().getSubModuleFor(_query.getFrom());
		// Only a TableSubModule can run the query; any other kind ends the click with an
		// RMRuntimeException before the module is switched.
		if (!(subModule instanceof TableSubModule))
			throw new RMRuntimeException("Expecting a TableSubModule for " + _query.getFrom() + " but got a " + subModule.getClass().getName() + ", instead.");
		
		ApplicationWithModules.getInstanceWithModules().selectModule(subModule.getModule());
		TableSubModule tableSubModule = (TableSubModule)subModule;
		
		tableSubModule.executeQuery(_query);
	}
}
