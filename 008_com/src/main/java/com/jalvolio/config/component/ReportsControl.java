/*
 * Form control for picking an ordered list of reports for the report definition passed in. A
 * four-column grid holds a scrolling folder tree (shared reports, then the user's own reports),
 * add and remove arrows, a list box, and up and down icons. Selecting in the tree or the list
 * calls resetEnablement to toggle the arrows. Add and remove edit the list model and notify
 * listeners registered through addActionListener, while up and down reorder without notifying.
 * getControlValue and setControlValue convert between the list model and a List of
 * ReportDefinition, and the nested node classes decide which reports the tree offers.
 */
package com.jalvolio.config.component;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.AddArrowButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.button.RemoveArrowButton;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseListBox;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.ui.report.folder.ReportsFolder;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.ui.tree.DefaultFolderNodeFactory;
import com.jalvolio.ui.tree.FolderNode;
import com.jalvolio.ui.tree.FolderTree;
import com.jalvolio.util.ResourcePath;

import echopointng.ContainerEx;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.ListBox;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;
import nextapp.echo2.app.list.DefaultListModel;

public class ReportsControl extends FormControl {

	/**
	 * The report being edited; its default style decides whether doAdd runs the composite group-by
	 * checks and which tabular reports the tree offers.
	 */
	private final ReportDefinition _report;
	private final FolderTree _chooseFrom;
	/**
	 * The code casts its model to DefaultListModel throughout, and only ReportDefinition objects
	 * are ever put into it.
	 */
	private final ListBox _list;
	
	/**
	 * Assigned in createAddRemoveButtons; resetEnablement dereferences both buttons, so it must
	 * not run before that method has been called.
	 */
	private BaseButton _add;
	private BaseButton _remove;
	
	/**
	 * Created lazily by the first addActionListener call, so null means no listeners.
	 */
	private List<BaseActionListener> _listeners;
	
	public ReportsControl(ReportDefinition report) {
		super(ControlType.CUSTOM, new BaseGrid(4), Message.REPORTS, true);
		_report = report;
		BaseGrid grid = (BaseGrid)getControl();
		grid.setWidth(new Extent(99, Extent.PERCENT));
		grid.setColumnWidth(0, new Extent(300));
		grid.setColumnWidth(1, new Extent(30));
		grid.setColumnWidth(2, new Extent(300));
		grid.setColumnWidth(3, new Extent(30));

		// Every node in the tree comes from this factory, so the filtering in MyFolderNode applies
		// at every level.
		MyFolderNodeFactory nodeFactory = new MyFolderNodeFactory(report, new Folder[]{SharedReportsFolder.getInstance(), Application.getInstance().getMyReportsFolder()});
		_chooseFrom = new FolderTree(nodeFactory);
		// A tree selection change only re-evaluates whether the add arrow is usable.
		_chooseFrom.addActionListener(new BaseActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				resetEnablement();
			}
		});
		ContainerEx container = new ContainerEx();
		container.setWidth(new Extent(300));
		container.setHeight(new Extent(150));
		container.setScrollBarPolicy(4);
		container.setBorder(new Border(1, BaseColor.TABLE_EXTERNAL_BORDER, Border.STYLE_SOLID));
		container.add(_chooseFrom);
		GridLayoutData gld = new GridLayoutData();
		gld.setAlignment(BaseAlignment.NORTHWEST);
		gld.setBackground(BaseColor.DEFAULT_WHITE);
		container.setLayoutData(gld);
		grid.add(container);
		
		// Must run before resetEnablement below, because it assigns _add and _remove.
		Component addRemove = createAddRemoveButtons();
		gld = new GridLayoutData();
		gld.setInsets(new Insets(10, 0, 10, 0));
		addRemove.setLayoutData(gld);
		grid.add(addRemove);
		
		_list = new BaseListBox();
		_list.setFont(BaseFont.DEFAULT);
		_list.addActionListener(new BaseActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				resetEnablement();
			}
		});
		_list.setHeight(new Extent(150));
		_list.setWidth(new Extent(300));
		grid.add(_list);
		
		grid.add(createUpDownButtons());
		
		// Sets the initial arrow states from whatever is selected at construction.
		resetEnablement();
	}
	
	private ListBox getList() {
		return _list;
	}

	@Override
	public void addActionListener(BaseActionListener l) {
		// The same listener added twice is kept once, using equals through contains.
		if (_listeners == null) _listeners = new ArrayList<BaseActionListener>();
		if (!_listeners.contains(l)) _listeners.add(l);
	}

	@Override
	public void removeActionListener(BaseActionListener l) {
		// Removing a listener that was never added, or before any were added, does nothing.
		if (_listeners != null) _listeners.remove(l);
	}
	
	private void resetEnablement() {
		if (_chooseFrom.getSelectedNode() != null) {
			_add.setEnabled(true);
		} else {
			_add.setEnabled(false);
		}
		// A null array and an empty array both count as no selection.
		if (_list.getSelectedIndices() != null && _list.getSelectedIndices().length != 0) {
			_remove.setEnabled(true);
		} else {
			_remove.setEnabled(false);
		}
	}

	private void fireActionPerformed() {
		// No event object is built when nobody is listening.
		if (_listeners == null || _listeners.isEmpty()) return;
		ActionEvent e = new ActionEvent(this, "actionPerformed");
		for (BaseActionListener l : _listeners) l.actionPerformed(e);
	}
	
	private Component createAddRemoveButtons() {
		Column addRemoveCol = new Column();
		_add = new AddArrowButton();
		_add.addActionListener(new BaseActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doAdd();
			}
		});
		addRemoveCol.add(_add);
		_remove = new RemoveArrowButton();
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setInsets(new Insets(0, 10, 0, 0));
		_remove.setLayoutData(cld);
		_remove.addActionListener(new BaseActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doRemove();
			}
		});
		addRemoveCol.add(_remove);
		return addRemoveCol;
	}
	
	private void doAdd() {
		// Relies on the add arrow being enabled only while a tree node is selected, so
		// getSelectedNode is not null here.
		Object reportNode = _chooseFrom.getSelectedNode().getValue();
		if (!(reportNode instanceof ReportDefinition)) {
			// The user selected a folder, probably.
			new MessageDialog(Message.ERROR, MessageReport.PLEASE_SELECT_A_REPORT_FOLDERS_CANNOT_SELECTED, Buttons.OK).setVisible(true);
			return;
		}
		ReportDefinition report = (ReportDefinition)reportNode;
		// For a composite report, every added report must be grouped by the same attributes, in the same order,
		// as the first report already in the list.
		DefaultListModel listModel = (DefaultListModel)_list.getModel();
		// The first list entry is the reference for the composite checks. For example, if it is
		// grouped by two attributes and the new report by one, the sizes differ and the error
		// dialog is shown.
		if (_report.getDefaultStyle() == ReportStyle.COMPOSITE && listModel.size() > 0) {
			ReportDefinition firstReport = (ReportDefinition)listModel.get(0);
			List<Attribute> firstReportGroupByAttributes = firstReport.getGroupByAttributes();
			List<Attribute> groupByAttributes = report.getGroupByAttributes();
			if (firstReportGroupByAttributes.size() != groupByAttributes.size()) {
				new MessageDialog(Message.ERROR, MessageReport.ALL_REPORTS_COMPRISING_A_COMPOSITE_REPORT.args(groupByAttributes, firstReportGroupByAttributes), Buttons.OK).setVisible(true);
				return;
			}
			int numAttributes = firstReportGroupByAttributes.size();
			for (int i=0; i<numAttributes; i++) {
				// Attributes are compared by identity of their final definition, so a path ending
				// at definition X matches a direct use of X at the same position.
				AttributeDefinition a1 = getLastAttribute(firstReportGroupByAttributes.get(i));
				AttributeDefinition a2 = getLastAttribute(groupByAttributes.get(i));
				if (a1 != a2) {
					new MessageDialog(Message.ERROR, MessageReport.ALL_REPORTS_COMPRISING_A_COMPOSITE_REPORT.args(groupByAttributes, firstReportGroupByAttributes), Buttons.OK).setVisible(true);
					return;
				}
			}
		}
		// Passed our tests.
		listModel.add(report);
		// Clearing the tree selection leaves nothing to add, so the arrow is disabled directly
		// instead of going through resetEnablement.
		_chooseFrom.clearSelection();
		_add.setEnabled(false);
		fireActionPerformed();
	}
	
	/**
	 * A plain definition is returned as is, and a path yields its right-hand part; any other
	 * Attribute kind throws RMRuntimeException.
	 */
	private static AttributeDefinition getLastAttribute(Attribute attribute) {
		if (attribute instanceof AttributeDefinition) return (AttributeDefinition)attribute;
		if (attribute instanceof AttributePath) return (AttributeDefinition)((AttributePath)attribute).getRight();
		throw new RMRuntimeException();
	}
	
	private void doRemove() {
		DefaultListModel listModel = (DefaultListModel)getList().getModel();
		// Keeps the unselected items in their order and refills the model, so no index shifts
		// during removal. Example: A,B,C with B selected becomes A,C.
		List<Object> newItems = new ArrayList<Object>();
		int numItems = listModel.size();
		for (int i=0; i<numItems; i++) {
			if (!_list.isSelectedIndex(i)) newItems.add(listModel.get(i));
		}
		listModel.removeAll();
		for (Object item : newItems) listModel.add(item);
		// The list selection is emptied, so the remove arrow is disabled to match.
		getList().getSelectionModel().clearSelection();
		_remove.setEnabled(false);
		fireActionPerformed();
	}

	private Component createUpDownButtons() {
		Column col = new Column();
		
		Icon up = new Icon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "up24"), 24, 24);
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setInsets(new Insets(0, 5, 0, 0));
		up.setLayoutData(cld);
		col.add(up);
		// The alt attribute carries the translated move-up text for the image.
		ElementAttributes.set(up, "alt", Message.MOVE_UP.getTranslatedText());
		up.addActionListener(new BaseActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doUp();
			}
		});
		Icon down = new Icon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "down24"), 24, 24);
		cld = new ColumnLayoutData();
		cld.setInsets(new Insets(0, 5, 0, 0));
		down.setLayoutData(cld);
		col.add(down);
		ElementAttributes.set(down, "alt", Message.MOVE_DOWN.getTranslatedText());
		down.addActionListener(new BaseActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				doDown();
			}
		});
		return col;
	}

	private void doUp() {
		ListBox list = getList();
		// The icons are never disabled, so this can be empty; the loop then does nothing and an
		// empty selection is set.
		int[] selectedIndices = list.getSelectedIndices();
		DefaultListModel model = (DefaultListModel)list.getModel();

		List<Integer> newSelectedIndices = new ArrayList<Integer>();
		// Indices are walked in the order returned; each selected item swaps with the one above
		// it. Example: items A,B,C with B and C selected (1,2) become B,C,A with selection 0,1. An
		// item already at index 0, or directly below a selected item that stays put, stays put and
		// stays selected.
		int limit = 0;
		for (int index : selectedIndices) {
			if (index > limit) {
				Object previousItem = model.get(index - 1);
				// Removing the item above and reinserting it at index moves the selected item up
				// one. Example: A,B,C with index 1 becomes B,C after removal and B,A,C after the
				// add.
				model.remove(index - 1);
				model.add(index, previousItem);
				newSelectedIndices.add(index - 1);
			} else {
				newSelectedIndices.add(index);
				limit = index + 1;
			}
		}
		// And reset the selected indices
		int[] newSelectedIndicesArray = new int[newSelectedIndices.size()];
		for (int i=0; i<newSelectedIndices.size(); i++) {
			newSelectedIndicesArray[i] = newSelectedIndices.get(i);
		}
		// Selection follows the moved items, so pressing up repeatedly keeps moving the same
		// items.
		list.setSelectedIndices(newSelectedIndicesArray);
	}

	private void doDown() {
		ListBox list = getList();
		int[] selectedIndices = list.getSelectedIndices();
		DefaultListModel model = (DefaultListModel)list.getModel();

		List<Integer> newSelectedIndices = new ArrayList<Integer>();
		int size = model.size();
		// Each selected item swaps with the one below it. Example: items A,B,C with A selected (0)
		// become B,A,C with selection 1. Indices are walked from the bottom up; an item already
		// last, or directly above a selected item that stays put, stays put and stays selected.
		int limit = size - 1;
		// Walking from the last selected index down means a lower selected item does not shift
		// before it is handled.
		for (int i = selectedIndices.length - 1; i >= 0; i--) {
			int index = selectedIndices[i];
			if (index < limit) {
				Object subsequentItem = model.get(index + 1);
				// Example: A,B,C with index 0 becomes A,C after the removal and B,A,C after adding
				// B at 0.
				model.remove(index + 1);
				model.add(index, subsequentItem);
				// Indices are collected bottom-up here, so the new selection array is in
				// descending order.
				newSelectedIndices.add(index + 1);
			} else {
				newSelectedIndices.add(index);
				limit = index - 1;
			}
		}
		// And reset the selected indices
		int[] newSelectedIndicesArray = new int[newSelectedIndices.size()];
		for (int i=0; i<newSelectedIndices.size(); i++) {
			newSelectedIndicesArray[i] = newSelectedIndices.get(i);
		}
		list.setSelectedIndices(newSelectedIndicesArray);
	}
	
	@Override
	protected Object getControlValue() {
		// Each element is cast to ReportDefinition, which holds because add and setControlValue
		// insert nothing else.
		List<ReportDefinition> reports = new ArrayList<ReportDefinition>();
		DefaultListModel model = (DefaultListModel)getList().getModel();
		for (int i=0; i<model.size(); i++) {
			reports.add((ReportDefinition)model.get(i));
		}
		return reports;
	}

	@Override
	public Extent getWidth() {
		// The grid sets its own width in the constructor, so no width is reported and setWidth
		// below ignores requests.
		return null;
	}
	
	@Override
	protected void setControlValue(Object value) {
		DefaultListModel model = (DefaultListModel)getList().getModel();
		// The list is cleared first, so a null value leaves it empty. A non-List value throws, and
		// so does any element that is not a ReportDefinition; elements before a bad one stay in
		// the list.
		model.removeAll();
		if (value != null) {
			if (value instanceof List<?>) {
				for (Object o : (List<?>)value) {
					if (o instanceof ReportDefinition) {
						model.add(o);
					} else {
						throw new RMRuntimeException();
					}
				}
			} else {
				throw new RMRuntimeException();
			}
		}
		// else leave the list empty.
	}

	@Override
	public void setWidth(Extent width) {
		// Ignore.
	}
	
	// *** BEGIN MyFolderNodeFactory
	// ***
	
	private final static class MyFolderNodeFactory extends DefaultFolderNodeFactory {

		/**
		 * The edited report, handed to every node so each one can filter its children against it.
		 */
		private final ReportDefinition _report;
		
		private MyFolderNodeFactory(ReportDefinition report, Folder...topLevelFolders) {
			super(topLevelFolders);
			_report = report;
		}

		@Override
		protected AbstractTreeNode createNode(FolderTree tree, AbstractTreeNode parent, Folder folder) {
			return new MyFolderNode(_report, tree, parent, folder);
		}
	}
	
	private final static class MyFolderNode extends FolderNode {
		
		private final ReportDefinition _report;
		
		private MyFolderNode(ReportDefinition report, BaseTree tree, AbstractTreeNode parent, Folder folder) {
			super(tree, parent, folder);
			_report = report;
			// Folders of the user's own reports get a distinct icon.
			if (folder instanceof MyReportsFolder) setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "folder-edit-tree"));
		}
		
		@Override
		protected Collection<? extends AbstractTreeNode> createChildren() {
			// Subfolder nodes from the superclass come first, and report nodes are appended after
			// them.
			List<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>(super.createChildren());	// Append the child nodes (report definitions).
			Folder folder = (Folder)getValue();
			if (folder instanceof ReportsFolder) {
				for (ReportDefinition report : ((ReportsFolder)folder).getReports()) {
					// Charts with a series are skipped, and tabular reports are filtered only when
					// the edited report is composite. The styles listed before the final continue
					// are never offered, and any style not named in the switch falls through and
					// is added.
					switch (report.getDefaultStyle()) {
						case BAR_CHART:
						case LINE_CHART:
							// continue skips this report and goes on to the next one.
							if (report.getSeries() != null) continue;
							break;
						case TABULAR:
							if (_report.getDefaultStyle() == ReportStyle.COMPOSITE) {
								// A composite report only offers tabular reports that are grouped or have a crosstab category.
								if ((report.getGroupBy() == null || report.getGroupBy().isEmpty()) && report.getCrosstabCategory() == null) continue;
							}
							break;
						case COMPOSITE:
						case CUSTOM:
						case SQL:
						case KPI_CHART:
						case COMPOSITE_DRILLDOWN:
						case DASHBOARD:
							continue;
					}
					children.add(new MyReportNode(getTree(), this, report));
				}
				return children;
			} else {
				return children;
			}
		}

		@Override
		protected boolean shouldDisplayFolder(Folder folder) {
			
			// This is the logic for if we should display the folder.
			
			// First, if we don't have access to the folder, we definitely do not want to show it.
			if (!folder.isAllowed()) return false;
			// A shared reports folder is only shown if it holds at least one report we have access to.
			if (folder instanceof SharedReportsFolder) {
				// Returns true at the first allowed report, so a shared folder with no reports, or
				// with none allowed, is hidden.
				for (ReportDefinition report : ReportManager.getInstance().getReports(folder)) {
					if (report.isAllowed()) return true;
				}
				return false;
			}
			// Any other allowed folder is always shown.
			return true;
		}
		
		@Override
		protected FolderNode createFolderNode(Folder folder) {
			// Subfolders are built as MyFolderNode too, carrying the same report, so the filtering
			// reaches nested folders.
			return new MyFolderNode(_report, getTree(), this, folder);
		}
	}
	
	/**
	 * Leaf node whose value is the ReportDefinition itself, which is what lets doAdd's instanceof
	 * check accept it.
	 */
	private final static class MyReportNode extends AbstractTreeNode {
		
		private MyReportNode(BaseTree tree, AbstractTreeNode parent, ReportDefinition report) {
			super(tree, parent, report);
			// The icon name is the style's icon name with "-tree" appended.
			setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, report.getDefaultStyle().getIconName() + "-tree"));
		}

		@Override
		protected Collection<? extends AbstractTreeNode> createChildren() {
			// Reports cannot have children.
			return null;
		}
		
		@Override
		public boolean isLeaf() {
			// Reports cannot have children.
			return true;
		}
		
		@Override
		public void doTreeNodeClicked() {
			// Ignore.
		}
	}
}
