package com.jalvolio.ui.inbox;

import com.jalvolio.i18n.Message;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.GroupByAggregate;
import com.jalvolio.or.GroupByList;
import com.jalvolio.or.GroupByQuery;
import com.jalvolio.or.GroupByResult;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;

/**
 * Manages the submodule representing the inbox.
 */
public class InboxSubModule extends TableSubModule {

    /**
     * Standard SubModule constructor.
     *
     * @param owningModule The Module that this SubModule belongs to.
     */
	public InboxSubModule(ModuleWithSubModules owningModule) {
		super(owningModule, InboxItem.DEFINITION);
		setLabel(Message.INBOX);
		setAllVisible(false);
		setPrimary();
	}
	
    /**
     * Override that returns an InboxSubModuleRoot.
     */
    @Override
    public SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
    		return new InboxSubModuleRoot(tree, parent, this);
    }

    /**
     * Returns an instance of InboxItemTable.
     */
    @Override
	protected BaseTable createTable() {
    		return new InboxItemTable();
    }

    /**
     * Refresh the currently displayed query.
     */
    public void update() {
		// With no query shown, neither the table nor the node counts are refreshed.
		if (getTable().getCurrentQuery() != null) {
			getTable().refresh();
			updateAllNodes(true);
		}
    }
      
    /**
     * Delegates to the standard tableChanged method.
     */
    @Override
	public void tableChanged(BaseTableEvent e) {
    		super.tableChanged(e);
    }
    
    /**
     * Executes a GroupByQuery to determine the number of inbox items in each status and then
     * updates each inbox node with the appropriate quantity.
     */
    void updateAllNodes(boolean notifyNodeChanged) {
    		
    		// Get the read, unread and complete item counts
		final ArrayList<Attribute> groupByAttributes = new ArrayList<Attribute>();
		groupByAttributes.add(InboxItem.STATUS);
		final ArrayList<GroupByAggregate> groupByAggregates = new ArrayList<GroupByAggregate>();
		groupByAggregates.add(new GroupByAggregate(null, AttributeOperator.COUNT));
		// Counts are limited to items whose recipient is the current application user.
		final GroupByQuery gbq = new GroupByQuery(InboxItem.DEFINITION, groupByAttributes, groupByAggregates).where(InboxItem.to().id().isEqualTo(Application.getInstance().getApplicationUser().getId()));
		final GroupByList counts = gbq.execute();
		int numComplete = 0;
		int numRead = 0;
		int numUnread = 0;
		for (final GroupByResult count : counts) {
			// A null status group would throw here, since equals is called on the value itself.
			final String status = (String) count.getValue(InboxItem.STATUS);
			// Status values are compared case-sensitively against lowercase literals; any other
			// status value, or a status with no rows, leaves its count at zero.
			if (status.equals("complete")) {
				numComplete = count.getCount();
			} else if (status.equals("read")) {
				numRead = count.getCount();
			} else if (status.equals("unread")) {
				numUnread = count.getCount();
			}
		}
		
		// Update the Inbox message
		Application.getInstance().getInboxAction().setNumUnread(numRead + numUnread,numUnread);
		
		// Update the inbox node and complete item node
		final SubModuleTreeNode root = getSubModuleRoot();
		final int numChildren = root.getChildCount();
		for (int i = 0; i < numChildren; i++) {
			if (root.getChildAt(i) instanceof InboxItemQueryNode) {
				final InboxItemQueryNode node = (InboxItemQueryNode) root.getChildAt(i);
				// Nodes are matched by the lowercased untranslated label prefix, so renaming the
				// query to something not starting with "complete" or "inbox" stops its count from
				// updating.
				final String displayValue = node.getDisplayValue().getUnTranslatedText().toLowerCase();
				if (displayValue.startsWith("complete")) {
					// The label is rebuilt from the query name each time, so the count suffix
					// never accumulates across refreshes.
					node.setDisplayValue(node.getQuery().getName().append(" (" + Format.NUMBER.getFormattedValue(numComplete) + ")"),notifyNodeChanged);
				} else if (displayValue.startsWith("inbox")) {
					node.setDisplayValue(node.getQuery().getName().append(" (" + Format.NUMBER.getFormattedValue(numRead + numUnread) + ")"),notifyNodeChanged);
					// Bold marks unread items on both the inbox node and its parent; with zero
					// unread both go back to the default font.
					if (numUnread == 0) {
						node.setFont(BaseFont.DEFAULT,notifyNodeChanged);
						node.getParent().setFont(BaseFont.DEFAULT,notifyNodeChanged);
					} else {
						node.setFont(BaseFont.DEFAULT_BOLD,notifyNodeChanged);
						node.getParent().setFont(BaseFont.DEFAULT_BOLD,notifyNodeChanged);
					}
				}
				
			}
		}

    }
    
    
    /**
     * The inbox is not added to the menu bar.
     */
    @Override
	public boolean shouldBeAddedInMenuBar() {
    		return false;
    }
}
