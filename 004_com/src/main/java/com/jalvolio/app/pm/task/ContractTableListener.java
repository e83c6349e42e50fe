/*
 * A no-op adapter for all five BaseTableListener callbacks, so a subclass such as ContractDialog's
 * selection listener overrides only the callback it needs.
 */
package com.jalvolio.app.pm.task;

import com.jalvolio.or.Persistent;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;

public class ContractTableListener implements BaseTableListener{

	public void tableChanged(BaseTableEvent e){}
	
	public void tableStyleChanged(BaseTableEvent e){}
		
	public void selectionChanged(BaseTableEvent e){}

	public void actionPerformed(BaseTableEvent e) {}
	
	public void newObjectCreated(Persistent object) {}

}
