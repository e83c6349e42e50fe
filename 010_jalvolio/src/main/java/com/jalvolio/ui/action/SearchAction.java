package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * An <code>Action</code> for searching particular objects.
 */
public class SearchAction extends AbstractAction implements Comparable<AbstractAction> {
	private Module _module;
	private BusinessObjectDefinition _bod;
	private SubModule _subModule = null;
	private Message _label;
	
	/**
	 * Creates a new <code>SearchAction</code> to search the specified <code>BusinessObjectDefinition</code>.
	 * @param module the <code>Module</code> the search belongs to
	 * @param bod the BOD to search
	 * @param iconName the name of the icon
	 * @param label the label <code>Message</code>
	 */
	public SearchAction(Module module, BusinessObjectDefinition bod, String iconName, Message label) {
		super(bod.getPlural().append("..."), Message.SEARCH_OBJECT.append(bod.getPlural()), BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName));
		_module = module;
		_bod = bod;
		_label = label;
	}
	
	/**
	 * Return the text that should be displayed for this action.
	 * 
	 * @return the text <code>Message</code>.
	 */
	public Message getText() {
		return _label;
	}
	
	/**
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		Application.getInstance().minimizeAllWindows();
		// A cached sub-module is used when one is set; otherwise it is looked up from the module,
		// definition and label each time.
		SubModule subModule = _subModule;
		if (subModule == null) {
			subModule = ApplicationWithModules.getInstanceWithModules().getSubModuleFor(_module, _bod, _label);
		}
        ApplicationWithModules.getInstanceWithModules().selectSubModule(subModule, Message.SEARCH.append("..."));
	}
	
	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(AbstractAction that) {
		// A null argument compares as equal instead of throwing, so sorting never fails on a null
		// entry.
		if (that == null) {
			return 0;
		} else {
			// Ordering is by displayed text, which here is the label given to the constructor
			// rather than the action name.
			return this.getText().compareTo(that.getText());
		}
	}
	
}
