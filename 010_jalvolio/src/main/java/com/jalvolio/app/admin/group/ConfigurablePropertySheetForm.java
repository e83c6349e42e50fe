/*
 * Builds a property-sheet version of the configurable form. The parent constructor is told to add
 * no controls, save, revert, title or modified trailer, the inherited action bar is hidden, and
 * the editable properties go into one PropertySheetControlGroup instead of sorted sections. Below
 * the sheet, a right-aligned row gives an Apply button, with a Revert button before it when
 * showRevert() allows. Apply runs the inherited saveChanges() and reports failures in dialogs
 * instead of passing them on.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.PropertySheetControlGroup;
import com.jalvolio.ui.misc.BaseAlignment;

import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

public abstract class ConfigurablePropertySheetForm extends ConfigurableForm {

	protected ConfigurablePropertySheetForm(ConfigurableTreeNode root,
			Group group, Configurable configurable) {
		super(root, group, configurable, false, false, false, false, false);
		
		setActionBarVisible(false);
		
		PropertySheetControlGroup pscg = new PropertySheetControlGroup(this);
		addGroup(pscg);
		
		addPropertySheetControls();
		
		Row row = new Row();
		if (showRevert()) {
			BaseButton revert = new BaseButton(Message.REVERT);
			revert.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					doRevertPrompt();
				}
			});
			row.add(revert);
		}
		BaseButton apply = new BaseButton(Message.APPLY);
		apply.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doApply();
			}
		});
		row.add(apply);
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.EAST);
		row.setLayoutData(cld);
		add(row);
		
		// The form goes through VIEW before EDIT, so the last call is a change from another mode
		// and not a repeat of the EDIT mode the parent constructor already set.
		setMode(FormMode.VIEW);
		setMode(FormMode.EDIT);
	}

	/**
	 * Calls getEditableProperties() again rather than using the parent's cached list, and relies
	 * on the inherited getControl(configurable, property), which creates each control once and
	 * fills it with the current value.
	 */
	protected void addPropertySheetControls() {
		FormControl ctrl;
		for (ConfigurableProperty property : getEditableProperties()) {
			ctrl = getControl(getConfigurable(), property);
			addControl(ctrl);
		}
	}

	/**
	 * Unlike the parent's revert button, this depends only on the component being a base one, with
	 * no personal-group or administrator check.
	 */
	protected boolean showRevert() {
		return getConfigurable().isBase();
	}

	protected void doApply() {
		try {
			saveChanges();
		} catch (ValidationException e) {
			// Reasons are joined with newlines, with no break before the first, so reasons A and B
			// give "A\nB".
			MessageBuffer text = new MessageBuffer();
			for (Message reason : e.getReasons()) {
				if (text.length() > 0) {
					text.append("\n");
				}
				text.append(reason);
			}
			new MessageDialog(Message.ERROR, text.toMessage(), Buttons.OK).setVisible(true);
		} catch (PersistenceException e) {
			new ErrorDialog(e).setVisible(true);
		} catch (RMException e) {
			new ErrorDialog(e).setVisible(true);
		}
	}
}
