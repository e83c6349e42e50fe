/*
 * Adds a new custom data action for one business object to a group. Clicking the action opens an
 * implementation dialog whose code is validated as a DataAction. When SQL access is enabled, the
 * dialog is seeded with a default implementation. On OK, a CustomDataAction with a timestamped ref
 * is marked allowed and given the implementation through the row-level security form. The group is
 * then committed and the tree refreshed, and the new node is selected by the compiled action's
 * text.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.config.component.ClassImplementationValidator;
import com.jalvolio.config.component.ImplementationDialog;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.action.CustomDataAction;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class NewDataActionAction
	extends AbstractAction
	implements FormCloseHandler {

	private RowLevelSecurityForm _form;
	private ConfigurableTreeNode _root;
	private Group _group;
	private BusinessObjectDefinition<? extends Persistent> _bod;
	private FormDialog _dialog;
	
	public NewDataActionAction(
		RowLevelSecurityForm form, ConfigurableTreeNode root, Group group, 
		BusinessObjectDefinition<? extends Persistent> bod) {
		
		super(Message.CREATE_DATA_ACTION, Message.CREATE_A_NEW_DATA_ACTION, 
			BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"));
		
		_form = form;
		_root = root;
		_group = group;
		_bod = bod;		
	}
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}
	
	public void actionPerformed(ActionEvent e) {
		
		// Append the current time to the business object ref to make this
		// name unique.
		long ms = System.currentTimeMillis();
		// For a business object ref "order" at 1712 ms this gives "order.1712", so two actions
		// created in the same millisecond would collide.
		String ref = _bod.getRef() + "." + ms;
		String impl = null;
		
		if (SystemProperties.SQL_ACCESS_ENABLED) {
			// The same timestamp used in the ref is passed on; without SQL access impl stays null
			// and the dialog opens with no starting code.
			impl = CustomDataAction.createDefaultImplementation(_bod, ms);
		}
		
		final ImplementationDialog dialog = new ImplementationDialog(
			_group, impl, Message.IMPLEMENATION_INSTRUCTIONS_FOR_DATA_ACTION,
			new ClassImplementationValidator(DataAction.class));
		
		dialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					String impl = dialog.getImplementation();
					// The validator checks the code against DataAction, so the last compiled
					// instance is cast to it; its text later locates the new tree node.
					DataAction dataAction = (DataAction)
						dialog.getLastInstanceCompiled();
					
					doAddDataAction(ref, impl, dataAction.getText());
				}
			}
		});
		dialog.setVisible(true);
	}
	
	private void doAddDataAction(String ref, String impl, Message text) {
		DataAction dataAction = new CustomDataAction(ref);
		// Values are set on the form before the commit, and the tree is refreshed after it, so the
		// lookup below can find the new child.
		_form.setValue(dataAction, DataAction.ALLOWED, true);
		_form.setValue(dataAction, DataAction.IMPLEMENTATION, impl);
		_group.commit();
		_root.refresh();
		
		// A failed lookup or selection only prints a stack trace, and the committed action stays
		// in place.
		try {
			AbstractTreeNode child = _root.getChild(text);
			child.setSelected();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void closeFormAfterSave(BaseForm form) {
		_dialog.close();
	}

	public void closeFormAfterDelete(BaseForm form) {
	}

	public void closeFormAfterCancel(BaseForm form) {
		_dialog.close();
	}
}
