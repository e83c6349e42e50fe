/*
 * Opens a dialog for creating a new query under a given tree root and group, and serves as that
 * form's close handler. Each click builds a fresh form and dialog and stores the dialog in a
 * field. The save and cancel callbacks later read that field, so they rely on actionPerformed
 * having run first.
 */
package com.jalvolio.ui.action;

import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.app.admin.group.QueryForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class NewQueryAction extends AbstractAction implements FormCloseHandler
{
	private ConfigurableTreeNode _root;
	private Group _group;
	private FormDialog _dialog;
	
	public NewQueryAction(ConfigurableTreeNode root, Group group)
	{
		super(Message.CREATE_QUERY.append("..."), Message.CREATE_A_NEW_QUERY, BaseImage.getImage(ResourcePath.IMAGE_ICON, "new"));
		_root = root;
		_group = group;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		QueryForm form = QueryForm.newQueryForm(_root, _group, (BusinessObjectDefinition)null);
		_dialog = new FormDialog(form, Buttons.OK_CANCEL, false);
		_dialog.setOkButtonLabel(Message.SAVE);
		_dialog.setCancelButtonLabel(Message.CLOSE);
		// Registering this action as close handler routes the form's save and cancel back to the
		// methods below, which decide what happens to the stored dialog.
		form.setCloseHandler(this);
		_dialog.setVisible(true);
	}

	@Override
	public void closeFormAfterSave(BaseForm form)
	{
		// With a root the dialog closes after saving; without one the dialog stays open and an
		// information message reports that the query was saved.
		if(_root != null)
			_dialog.close();
		else
			new MessageDialog(Message.INFORMATION, MessageAdministration.QUERY_SAVED, Buttons.OK).setVisible(true);
	}

	@Override
	public void closeFormAfterDelete(BaseForm form)
	{
		;
	}

	@Override
	public void closeFormAfterCancel(BaseForm form)
	{
		_dialog.close();
	}
}
