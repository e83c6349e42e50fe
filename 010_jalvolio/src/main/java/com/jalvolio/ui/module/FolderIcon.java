/*
 * Builds one tile for a folder node's content view: a 48-pixel icon and a bold name link, both of
 * which select the node, plus an owner line and edit and delete links that appear only when the
 * current user may use them. Edit opens FolderPropertiesDialog; when it closes without cancel, the
 * shown name is refreshed and the selected ClarityModule is told the folder changed. Delete asks
 * for confirmation, deletes the folder under the personal or system group, detaches it from its
 * parent and notifies the ClarityModule. Each action rereads the node's value, so that value must
 * stay a Folder.
 */
package com.jalvolio.ui.module;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.GridLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

class FolderIcon extends Column implements BaseActionListener {

	/**
	 * Tree node whose Folder value this tile shows; it is selected when the icon or the name is
	 * clicked.
	 */
	private FolderSubModuleNode _node;
	/**
	 * Kept so the label can be updated in place after the properties dialog saves a new name.
	 */
	private Hyperlink _name;

	FolderIcon(FolderSubModuleNode node) {

		_node = node;

		Row row = new Row();

		Column rightCol = new Column();

		Icon icon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "folder48"), 48, 48);
		icon.addActionListener(this);

		RowLayoutData rld = new RowLayoutData();
		rld.setAlignment(BaseAlignment.NORTH);
		icon.setLayoutData(rld);
		row.add(icon);

		Folder folder = (Folder) node.getValue();
		_name = new Hyperlink(folder.getName());
		_name.setFont(new Font(BaseFont.TYPEFACE_DEFAULT, Font.BOLD, new Extent(14)));
		_name.setLineWrap(true);
		_name.addActionListener(this);
		rightCol.add(_name);

		// The tooltip reflects the first matching kind, so a base folder gets the base text even
		// though isReserved is also true for it.
		if (folder.isBase()) {
			icon.setToolTipText(MessageReport.BASE_FOLDER.getTranslatedText());
		} else if (folder.isReserved()) {
			icon.setToolTipText(MessageReport.RESERVED_FOLDER.getTranslatedText());
		} else {
			icon.setToolTipText(MessageReport.USER_FOLDER.getTranslatedText());
		}

		String createdById = folder.getCreatedById();
		if (createdById != null) {
			// Falls back to the raw creator id when no ApplicationUser has that key, so the owner
			// line still shows something.
			String createdByName = createdById;
			try {
				createdByName = ApplicationUser.findByKey(createdById).getDisplayName();
			} catch (NoSuchObjectException e) {
				// ignore it.
			}

			Row r = new Row();
			BaseLabel l = new BaseLabel(Message.OWNER.append (":"));
			l.setLineWrap(false);
			l.setFont(BaseFont.DEFAULT_BOLD);
			r.add(l);
			l = new BaseLabel(createdByName);
			l.setLineWrap(false);
			l.setForeground(BaseColor.GRAY);
			rld = new RowLayoutData();
			rld.setInsets (new Insets (5,0,0,0));
			l.setLayoutData(rld);
			r.add(l);
			rightCol.add(r);
		}

		boolean canEditFolder = folder.canCurrentUserEdit();
		boolean canDeleteFolder = folder.canCurrentUserDelete();

		// The grid is created only when at least one action link is allowed; the null check before
		// adding it to the column relies on this.
		BaseGrid grid = null;
		if (canEditFolder || canDeleteFolder) {
			grid = new BaseGrid(2);
		}

		if (canEditFolder) {
			Hyperlink edit = new FolderAction(Message.EDIT);
			edit.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					FolderIcon.this.doEdit();
				}
			});
			grid.add(edit);
		}

		if (canDeleteFolder) {
			Hyperlink execute = new FolderAction(Message.DELETE);
			execute.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					FolderIcon.this.doDelete();
				}
			});
			grid.add(execute);
		}

		if (grid != null) {
			rightCol.add(grid);
		}

		// Insets of 10 on the left and 20 on the right and bottom separate the text column from
		// the icon and from neighbouring tiles.
		rld = new RowLayoutData();
		rld.setInsets(new Insets(10, 0, 20, 20));
		rightCol.setLayoutData(rld);
		row.add(rightCol);

		add(row);
	}

	private void doEdit() {
		Folder folder = (Folder) _node.getValue();
		FolderPropertiesDialog dialog = new FolderPropertiesDialog(folder);
		dialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog d) {
				// Only an OK close triggers the refresh, which rereads the name from the folder.
				if (d.isCanceled() == false) {
					FolderIcon.this.doPropertiesChanged();
				}
			}
		});
		dialog.setVisible(true);

	}

	/**
	 * Takes the name from the folder rather than from the dialog, and forwards the change only
	 * when the selected module is a ClarityModule; other applications or modules get no notice.
	 */
	private void doPropertiesChanged() {
		Application app = Application.getInstance();
		Folder folder = (Folder) _node.getValue();
		_name.setText(folder.getName());

		if (app instanceof ApplicationWithModules) {
			ApplicationWithModules awm = (ApplicationWithModules) app;
			if (awm.getSelectedModule() != null) {
				if (awm.getSelectedModule() instanceof ClarityModule) {
					((ClarityModule)awm.getSelectedModule()).notifyFolderUpdated (folder);
				}
			}
		}
	}

	private void doDelete() {
		MessageDialog dialog = new MessageDialog (MessageReport.DELETE_FOLDER, MessageReport.ARE_YOU_SURE_THIS_WILL_DELETE_ALL_REPORTS, Buttons.OK_CANCEL);
		dialog.addListener (new DialogListener() {
			public void dialogClosed (BaseDialog d) {
				if (!d.isCanceled()) {
					FolderIcon.this.deleteFolder();
				}
			}
		});
		dialog.setVisible(true);
	}

	/**
	 * The group follows the folder type: a MyReportsFolder is deleted through the personal group
	 * and every other folder through the system group, the same choice FolderPropertiesForm makes
	 * when saving.
	 */
	private void deleteFolder() {
		Group group = null;

		Folder folder = (Folder) _node.getValue();
		// The parent is captured before deleting so the folder can afterwards be removed from the
		// parent's map and cached child list.
		Folder parent = folder.getParent();

		if (folder instanceof MyReportsFolder) {
			group = PersonalGroup.getInstance();
		} else {
			group = SystemGroup.getInstance();
		}
		folder.delete(group);
		if (parent != null) {
			parent.removeFolder(folder);
		}

		Application app = Application.getInstance();
		if (app instanceof ApplicationWithModules) {
			ApplicationWithModules awm = (ApplicationWithModules) app;
			if (awm.getSelectedModule() != null) {
				if (awm.getSelectedModule() instanceof ClarityModule) {
					((ClarityModule) awm.getSelectedModule()).notifyFolderDeleted(folder);
				}
			}
		}

	}

	/**
	 * Shared handler for the icon and the name link; selecting the node opens this folder.
	 */
	public void actionPerformed(ActionEvent e) {
		_node.setSelected();
	}

	/**
	 * Action link with a 20-pixel right inset so the edit and delete links sit apart in the
	 * two-column grid.
	 */
	private static final class FolderAction extends Hyperlink {

		private FolderAction(Message text) {
			super(text);

			GridLayoutData gld = new GridLayoutData();
			gld.setInsets(new Insets(0, 0, 20, 0));
			setLayoutData(gld);
		}
	}

}
