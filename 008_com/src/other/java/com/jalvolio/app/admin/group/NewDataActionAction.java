/*
 * Creates a custom data action for one group and business object from a toolbar action. A click
 * builds a reference from the object definition's ref and the current time. When SQL access is
 * enabled it opens an implementation editor seeded with a default class and checked against
 * DataAction; otherwise it only shows an information message. Confirming the editor passes the
 * edited source, the compiled instance's text and the tracking comment to doAddDataAction, which
 * stores the action through the form, commits the group, records a create tracking entry,
 * refreshes the tree and selects the new node.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.config.component.ClassImplementationValidator;
import com.jalvolio.config.component.ImplementationDialog;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.action.CustomDataAction;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class NewDataActionAction extends AbstractAction implements FormCloseHandler {
	private static final Logger s_log = Logger.getLogger(NewDataActionAction.class.getName());
	
	/**
	 * The form receives the new action's values, the root is refreshed to show it, the group is
	 * committed, and the definition supplies the reference prefix.
	 */
	private RowLevelSecurityForm _form;
	private ConfigurableTreeNode _root;
	private Group _group;
	private BusinessObjectDefinition<? extends Persistent> _bod;
	
	private FormDialog _dialog;
	
	public NewDataActionAction(RowLevelSecurityForm form, ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
		super(Message.CREATE_DATA_ACTION, Message.CREATE_A_NEW_DATA_ACTION, BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"));
		
		_form = form;
		_root = root;
		_group = group;
		_bod = bod;
	}
	
	@Override
	public void setVisible(final boolean visible) {
		super.setVisible(visible);
	}
	
	@Override
    public void actionPerformed(final ActionEvent e) {
		final long ms = System.currentTimeMillis();
		// The same millisecond value feeds both the reference and the default implementation, so
		// the two match; for a definition ref of Order and ms 12345 the reference is Order.12345.
		final String ref = _bod.getRef() +"." +ms;
		
		// Use custom data action implementation capabilities.
		String impl = null;
		
		if (SystemProperties.SQL_ACCESS_ENABLED) {
			impl = CustomDataAction.createDefaultImplementation(_bod, ms);
			
			final ImplementationDialog dialog = new ImplementationDialog(_group, impl, Message.CREATE_A_CLASS_USING_NORMAL_JAVA_SYNTAX_THAT_EXTENDS_DATA_ACTION_OR_ANY_OF_ITS_SUBCLASSES, new ClassImplementationValidator(DataAction.class), true);	

			dialog.addListener(new DialogListener() {
				@Override
				public void dialogClosed(final BaseDialog d) {
					// Nothing is stored on cancel; the label passed on comes from the last
					// compiled instance and is later used to find the new tree node.
					if (d.isCanceled() == false) {
						final String editedImpl = dialog.getImplementation();
						final DataAction dataAction = (DataAction)dialog.getLastInstanceCompiled();
						doAddDataAction(ref, editedImpl, dataAction.getText(), dialog.getConfigurationCommentForTracking());
					}
				}
			});
			dialog.setVisible(true);
		}
		else {
			final MessageDialog dialog = new MessageDialog(Message.INFORMATION, MessageAdministration.CREATION_OF_DATA_ACTION_IS_DISABLED_PLEASE_CONTACT_SYSTEM_ADMINISTRATOR, Buttons.OK);
			dialog.setVisible(true);
		}
	}

	@Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
	private void doAddDataAction(final String ref, final String impl, final Message text, final String configurationComment) {
		DataAction _dataAction = new CustomDataAction(ref);
		_form.setValue(_dataAction, DataAction.ALLOWED, true);
		_form.setValue(_dataAction, DataAction.IMPLEMENTATION, impl);
		// The commit runs after both setValue calls, so the allowed flag and the implementation
		// are already set on the new action when it happens.
		_group.commit();
		// A failure to record tracking is only logged, so the tree is still refreshed and the new
		// node still selected.
		try {
			ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForConfiguration(_dataAction, _group.getAdfGroup(), configurationComment);
			configurationTracking.setCategory(ConfigurationTracking.CATEGORY_CREATE);
			configurationTracking.commit();
		}
		catch(Exception e) {
			s_log.error(e);
		}
		
		// Refreshing comes before the child lookup so the new node exists; if no child matches the
		// text, the error is printed and ignored.
		_root.refresh();
		try {
			AbstractTreeNode child = _root.getChild(text);
			child.setSelected();
		}
		catch(Throwable t) { 
			t.printStackTrace(); 
		}
	}

	/**
	 * Save and cancel close the held dialog, while a delete leaves it open.
	 */
	@Override
	public void closeFormAfterSave(final BaseForm form) {
		_dialog.close();
	}

	@Override
	public void closeFormAfterDelete(final BaseForm form) {
		// Do nothing.
	}

	@Override
	public void closeFormAfterCancel(final BaseForm form) {
		_dialog.close();
	}
}
