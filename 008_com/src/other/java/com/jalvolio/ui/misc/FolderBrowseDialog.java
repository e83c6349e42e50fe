/*
 * Builds a modal dialog around a folder tree in one of three modes: SAVE adds a name field above
 * the tree, SELECT shows only the tree, and SELECT_WITH_PREVIEW puts a preview pane beside the
 * tree that is rebuilt on every tree selection. The selected tree node's value is read as the
 * chosen Folder, and doOK closes the dialog only once the needed choices are present. In SAVE and
 * SELECT modes a New Folder button prompts for a name, validates it, creates the folder under the
 * selected folder, refreshes the tree and selects the new folder. Subclasses supply the preview
 * content and width through two overridable hooks.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.app.report.ReshareReportAction;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.FolderNodeFactory;
import com.jalvolio.ui.tree.FolderTree;
import com.jalvolio.ui.tree.TreeListener;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import echopointng.tree.TreePath;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

/**
 * A dialog that shows a folder browse (tree) control.  The dialog may be used to select one
 * folder when finding or opening an Object with a Name (like a Report).  It can also be used
 * when saving a new Object with a Name (like a Saved Search) by allowing the user to select
 * one folder and enter a Name.
 */
public class FolderBrowseDialog extends BaseDialog
{
	public enum SelectionMode
	{
		SAVE,
		SELECT,
		SELECT_WITH_PREVIEW,
		;
	}

	private FolderTree _tree;
	private BaseTextField      _name;

	/**
	 * Creates a new instance of the dialog.
	 * 
	 * @param title the title of the dialog.
	 * @param selectionMode the selection mode.
	 * @param nodeFactory the node factory to use.
	 */
	public FolderBrowseDialog(
			Message     title, 
			SelectionMode selectionMode, 
			FolderNodeFactory nodeFactory)
	{
		super(title, 500, 400, true, Buttons.OK_CANCEL);
		
		_tree = new FolderTree(nodeFactory);
		// Expands each child of the root so the first level of folders is already open when the
		// dialog appears.
		for (AbstractTreeNode node : _tree.getRoot().getChildren())
		{
			_tree.expandPath(new TreePath(node.getPath()));
		}
		
		// SAVE and SELECT share one layout. Only SELECT_WITH_PREVIEW registers a tree listener, so
		// only that mode rebuilds the preview when the selection changes.
		switch (selectionMode)
		{
		case SAVE:
		case SELECT:
			setContent(createSaveOrSelectContent(selectionMode));
			break;
			
		case SELECT_WITH_PREVIEW:
			setContent(createSelectWithPreviewContent());
			
			_tree.addListener(new TreeListener()
			{
				@Override
				public void treeSelectionChanged(AbstractTreeNode selectedNode)
				{
					FolderBrowseDialog.this.doSelectionChanged(selectedNode);
				}
			});
			break;
			
		default:
			throw new RMRuntimeException();
		}
	}

	private Component createSelectWithPreviewContent()
	{
		// A width below 1 falls back to 250. For example, the base getPreviewWidth returns 0,
		// which gives a 250-pixel separator.
		int previewWidth = getPreviewWidth();
		if (previewWidth < 1)
		{
			previewWidth = 250;
		}
		
		BaseSplitPane split = new BaseSplitPane(3);
		split.setSeparatorPosition(new Extent(previewWidth));
		split.setSeparatorColor(BaseColor.GRAY3);
		split.setSeparatorWidth(new Extent(1));
		
		SplitPaneLayoutData spld = new SplitPaneLayoutData();
		spld.setBackground(BaseColor.DEFAULT_WHITE);
		_tree.setLayoutData(spld);
		split.add(_tree);
		
		// With no node selected the base getPreview returns null, so the split starts holding only
		// the tree. doSelectionChanged later appends the preview as the second child.
		Component preview = getPreview(null);
		if (preview != null)
		{
			split.add(preview);
		}

		return split;
	}

	private Component createSaveOrSelectContent(
			SelectionMode selectionMode)
	{
		BaseSplitPane split = new BaseSplitPane(6);
		split.setSeparatorPosition(new Extent(35));
		split.setResizable(false);
		split.setSeparatorColor(BaseColor.GRAY3);
		split.setSeparatorHeight(new Extent(1));
		
		// In SAVE mode the Name row is the first child of the split and the tree is the second.
		// _name is created only here, so it stays null in the other modes, and doOK and setName
		// depend on that.
		if (selectionMode == SelectionMode.SAVE)
		{
			Row row = new Row();
			BaseLabel l = new BaseLabel(Message.NAME.append(":"));
			l.setFont(BaseFont.DEFAULT_BOLD);
			row.add(l);
			_name = new BaseTextField();
			_name.setElementAttribute("aria-labelledby", RenderIdentifierUtil.getClientRenderId(l));
			_name.setWidth(new Extent(99, Extent.PERCENT));
			RowLayoutData rld = new RowLayoutData();
			rld.setInsets(new Insets(5, 0, 0, 0));
			rld.setWidth(new Extent(99, Extent.PERCENT));
			_name.setLayoutData(rld);
			row.add(_name);
			
			SplitPaneLayoutData spld = new SplitPaneLayoutData();
			spld.setInsets(new Insets(5, 10, 5, 0));
			row.setLayoutData(spld);
			
			split.add(row);
		}
		else
		{
			// An empty Column keeps the tree in the second position of the split. Setting the
			// separator position to 0 collapses that empty area.
			split.add(new Column());
			split.setSeparatorPosition(new Extent(0));
		}
		
		SplitPaneLayoutData spld = new SplitPaneLayoutData();
		spld.setBackground(BaseColor.DEFAULT_WHITE);
		_tree.setLayoutData(spld);
		split.add(_tree);
		
		// The New Folder button is added only in SAVE and SELECT modes, so the preview mode offers
		// no way to create folders.
		BaseButton newFolder = new BaseButton(MessageReport.NEW_FOLDER);
		newFolder.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "folder-new")); /* @SuppressCheckRMLiterals */
		newFolder.addActionListener(new BaseActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					FolderBrowseDialog.this.doNewFolder();
				}
			});
		addButton(newFolder);
		
		return split;
	}
	
	private void doSelectionChanged(AbstractTreeNode selectedNode)
	{
		// Relies on the tree being child 0 of the split. Any earlier preview at index 1 is removed
		// before the new one is appended, so at most one preview is shown.
		BaseSplitPane split = (BaseSplitPane)getContent();
		if (split.getComponentCount() > 1)
		{
			split.remove(1);
		}
		
		Column col = new Column();
		
		BaseLabel l = new BaseLabel(Message.PREVIEW.append(":"));
		l.setFont(BaseFont.DEFAULT_BOLD);
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.WEST);
		cld.setBackground(BaseColor.GRAY3);
		cld.setInsets(new Insets(5, 5, 0, 5));
		l.setLayoutData(cld);
		col.add(l);
		
		Component preview = getPreview(selectedNode);
		if (preview == null)
		{
			// A null preview is replaced with an empty label so the heading and layout stay the
			// same even when there is nothing to show.
			preview = new BaseLabel("");
		}
		cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.CENTERED);
		preview.setLayoutData(cld);
		col.add(preview);
		
		SplitPaneLayoutData spld = new SplitPaneLayoutData();
		spld.setAlignment(BaseAlignment.NORTHWEST);
		col.setLayoutData(spld);
		
		split.add(col);
	}
	
	protected Component getPreview(AbstractTreeNode selectedNode)
	{
		return null;
	}
	
	protected int getPreviewWidth()
	{
		return 0;
	}
	
	private void doNewFolder()
	{
		// The permission check runs only when a folder is selected. With no selection the creation
		// step falls back to the user's My Reports folder.
		Folder folder = getSelectedFolder();
		if (folder != null && !folder.canCurrentUserCreate())
		{
			// Cannot create in folder
			new MessageDialog(
					Message.ERROR, 
					MessageAdministration.NO_PERMISSION_TO_CREATE_FOLDER_HERE, 
					Buttons.OK)
				.setVisible(true);
			
			return;
		}
		
		PromptDialog promptDialog = new PromptDialog(
				MessageReport.CREATE_FOLDER, 
				ControlType.TEXT_FIELD, 
				MessageReport.FOLDER_NAME, 
				Buttons.OK_CANCEL);
		// The prompt result arrives asynchronously when the dialog closes. A cancelled prompt
		// creates nothing.
		promptDialog.addListener(new DialogListener()
		{
			@Override
			public void dialogClosed(BaseDialog d)
			{
				if (!d.isCanceled())
				{
					FolderBrowseDialog.this.doNewFolder(((PromptDialog)d).getEnteredText());
				}
			}
		});
		promptDialog.setVisible(true);
	}
	
	private void doNewFolder(String name)
	{
		if (name == null)
		{
			return;
		}
		
		// Any period in the name rejects it. For example, "q1.sales" shows an error and creates no
		// folder.
		if (name.indexOf(".") != -1)
		{
			// Cannot have periods in the name!
			new MessageDialog(
					Message.ERROR, 
					MessageReport.FOLDER_NAMES_MAY_NOT_CONTAIN, 
					Buttons.OK)
				.setVisible(true);
			
			return;
		}
		
		Folder folder = getSelectedFolder();
		if (folder == null)
		{
			folder = Application.getInstance().getMyReportsFolder();
		}
		
		try
		{
			// Other naming rules are left to the target folder. A ValidationException is shown in
			// an ErrorDialog and stops the creation.
			folder.validateFolder(name, false);
		}
		catch (ValidationException ve)
		{
			new ErrorDialog(ve).setVisible(true);
			
			return;
		}
		
		folder = folder.addFolder(new Message(name), false);
		
		// The tree must be refreshed before the selection is set, because setSelectedFolder only
		// finds folders that already exist as tree nodes.
		_tree.refresh();
		this.setSelectedFolder(folder);
		
		Application app = Application.getInstance();
		
		// The selected module is told about the new folder only when the application has modules
		// and that module is a ClarityModule.
		if (app instanceof ApplicationWithModules)
		{
			ApplicationWithModules awm = (ApplicationWithModules)app;
			if (awm.getSelectedModule() != null && awm.getSelectedModule() instanceof ClarityModule)
			{
				((ClarityModule)awm.getSelectedModule()).notifyFolderCreated(folder);
			}
		}
		
		// A folder created as a SharedReportsFolder is passed to a reshare action right after it
		// is added.
		if (folder instanceof SharedReportsFolder )
		{
			ReshareReportAction reshareReportAction = new ReshareReportAction();
			reshareReportAction.doReshare(folder);
		}
	}
	
	@Override
	public void doOK()
	{
		// Checks run in order: a folder must be selected first. A name is then required only in
		// SAVE mode, where _name is not null. The dialog stays open while either check fails.
		if (getSelectedFolder() == null)
		{
			new MessageDialog(
					Message.ERROR, 
					Message.YOU_MUST_SELECT_A_FOLDER, 
					Buttons.OK)
				.setVisible(true);
		}
		else if (_name != null && getName() == null)
		{
			new MessageDialog(
					Message.ERROR, 
					Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.NAME), 
					Buttons.OK)
				.setVisible(true);
		}
		else
		{
			super.doOK(false);
		}
	}
	
	/**
	 * Returns the currently selected tree node.
	 * 
	 * @return the currently selected node.
	 */
	public AbstractTreeNode getSelectedNode()
	{
		return _tree.getSelectedNode();
	}

	/**
	 * Returns the currently selected folder.
	 * 
	 * @return the currently selected folder.
	 */
	public Folder getSelectedFolder()
	{
		AbstractTreeNode node = getSelectedNode();
		
		// Only a node whose value is a Folder counts. A selected node holding any other value
		// yields null, which doOK treats as no selection.
		if (node != null && node.getValue() != null && node.getValue() instanceof Folder)
		{
			return (Folder)node.getValue();
		}
		else return null;
	}
	
	/**
	 * Sets the selected folder.
	 * 
	 * @param folder the folder.
	 */
	public void setSelectedFolder(Folder folder)
	{
		// A null folder, or one with no matching node, leaves the current selection unchanged.
		if (folder != null)
		{
			AbstractTreeNode node = getNodeForValue(_tree.getRoot(), folder);
			if (node != null)
			{
				node.setSelected();
			}
		}
	}
	
	private static AbstractTreeNode getNodeForValue(AbstractTreeNode parent, Object value)
	{
		// Searches depth-first in pre-order using ObjectUtil.equals and returns the first matching
		// node, so the parent is tested before its children. Leaves are not descended into.
		if (ObjectUtil.equals(parent.getValue(), value))
		{
			return parent;
		}
		
		if (!parent.isLeaf())
		{
			for (AbstractTreeNode child : parent.getChildren())
			{
				AbstractTreeNode theNode = getNodeForValue(child, value);
				if (theNode != null)
				{
					return theNode; 
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Returns the name entered by the user.
	 * 
	 * @return the name entered by the user.  <code>null</code> if the user has not
	 *   yet entered a name.
	 */
	public String getName()
	{
		// Surrounding whitespace is trimmed, so a field holding only spaces counts as empty and
		// returns null.
		String name = _name.getText().trim();
		if (name.length() == 0)
		{
			return null;
		}
		else return name;
	}
	
	/**
	 * Sets the name entered by the user.
	 * 
	 * @param name the name.
	 */
	public void setName(String name)
	{
		// Does nothing outside SAVE mode, where no name field exists.
		if (_name != null)
		{
			_name.setText(name);
		}
	}
}
