/*
 * Base for the tabs a tabbed pane shows, optionally tied to a business object definition. The
 * definition supplies the label, taken from its plural, and the icon name. getIconName hides that
 * name until setDisplayIcon(true) is called. getTabbedPane casts the tab's container to
 * BaseTabbedPane.
 */
package com.jalvolio.ui.tab;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.SelectableComponent;

public abstract class BaseTab extends SelectableComponent
{
    private BusinessObjectDefinition<? extends Persistent> _bod;
    private boolean _displayIcon = false;
    
    protected BaseTab(Message label)
    {
        super(label);
    }

   protected BaseTab(BusinessObjectDefinition<? extends Persistent> bod)
    {
       super(Message.BLANK);
        _bod = bod;
		// With a null definition the label stays blank and no icon name is set; a definition
		// without an icon path also leaves the icon name unset.
		if(bod != null) {
			setLabel(bod.getPlural());
		     if(_bod.getIconPath() != null) {
		        setIconName(bod.getIconPath());
		     }
		}
    }

    public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition()
    {
        return _bod;
    }
    
    public BaseTabbedPane getTabbedPane()
    {
        return (BaseTabbedPane)getSelectableComponentContainer();
    }
    
    public void saveChanges()
        throws ValidationException, PersistenceException
    {
        // Tabs that can save must override this; the base always throws.
        throw new UnsupportedOperationException("saveChanges is intended to be overridden by a subclass!");
    }
    
    @Override
    protected void logActivity()
    {
        ActivityLogger.log("Tab selected: " + getLabel());
    }    
    
    public void setDisplayIcon(boolean displayIcon) 
    {
        _displayIcon = displayIcon;
    }
    
    @Override
    public String getIconName() 
    {
        if(_displayIcon) 
        {
            return super.getIconName();
        }
        return null;
    }
}
