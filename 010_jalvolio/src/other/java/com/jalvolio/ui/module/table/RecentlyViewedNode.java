/*
 * Keeps a leaf node for the objects the user viewed most recently, backed by personal bookmarks
 * whose refs start with "Recent." plus the definition's ref. The constructor loads those bookmarks
 * newest first, keeps the keys of the first ten, deletes the rest, and counts how many kept keys
 * pass row-level security. addToRecentlyViewed and removeFromRecentlyViewed keep _recentKeys and
 * _count in step and refresh the label. createContent shows the kept keys in the table and labels
 * the node with the table's total row count.
 */
package com.jalvolio.ui.module.table;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.PersonalizationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.personalization.PersonalizationService;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.misc.bookmark.Bookmark;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.Mode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nextapp.echo2.app.Component;

public class RecentlyViewedNode extends TableTreeNode
{
    private static final Logger s_log = Logger.getLogger(RecentlyViewedNode.class.getName());

    /**
     * Primary keys shown by this node. The constructor loads at most ten, and addToRecentlyViewed
     * appends new ones.
     */
    private ArrayList<Serializable> _recentKeys = new ArrayList<Serializable>();

    /**
     * Number shown in the label. It is set by the count query only when keys were loaded and row
     * counts are on, otherwise it starts at 0, and it then moves by one per add or remove.
     */
    private int _count;

    public RecentlyViewedNode(BaseTree tree, AbstractTreeNode parent, TableSubModule subModule)
    {
        super(tree, parent, subModule, "Recently Viewed (0)");
        setIconName("recently-viewed");

        // In unit-test mode nothing is read from personalization storage, so the node starts empty
        // with a count of 0.
        if(!Mode.isUnitTest())
        {
            PersonalGroup personalGroup = PersonalGroup.getInstance();
            BusinessObjectDefinition<? extends Persistent> bod = getTable().getBusinessObjectDefinition();
            Type keyAttributeType = bod.getKeyAttribute().getType();

            String refPrefix = "Recent." + bod.getRef() + ".";
            Collection bookmarks = personalGroup.createInstances(null, refPrefix, "bookmark");

            List<Bookmark> bookmarkList = new ArrayList<Bookmark>(bookmarks);
            // Sorted newest first by the number after the last dot of each ref, so the loop below
            // keeps the ten newest keys.
            Collections.sort(bookmarkList, new BookmarkComparator());
            List<Bookmark> bookmarksToDelete = new ArrayList<Bookmark>();

            for (Bookmark bookmark : bookmarkList)
            {
                // Once ten keys are kept, every later bookmark is queued for deletion; with 13
                // bookmarks, the three oldest are deleted.
                if (_recentKeys.size() >= 10)
                {
                    bookmarksToDelete.add(bookmark);
                }
                else
                {
                    // The bookmark's drill-to id is converted by the key attribute's type, so
                    // stored keys carry that type.
                    _recentKeys.add((Serializable)keyAttributeType.toValue(bookmark.getDrillToId()));
                }
            }

            for (Bookmark bookmark : bookmarksToDelete)
            {
                // A failed delete is logged, and the remaining bookmarks are still processed.
                try
                {
                    PersonalizationService.getInstance().delete(bookmark);
                }
                catch (PersonalizationException e)
                {
                    s_log.error(e);
                }
            }

            // The count ANDs the row-level security condition with key IN the kept keys, so kept
            // keys the security condition excludes are not counted.
            if (! _recentKeys.isEmpty() && subModule.shouldExecuteRowCounts())
            {
                Expression expr = bod.getRowLevelSecurity().getWhere();
                Expression keyExpr = bod.getKeyAttribute().isContainedIn(_recentKeys);
                if (expr == null)
                {
                    expr = keyExpr;
                }
                else
                {
                    expr = expr.and(keyExpr);
                }

                AttributeQuery countQuery = new AttributeQuery(bod, null, AttributeOperator.COUNT).where(expr);
                //Hack to handle "Workflow" folder
                if (bod == BusinessProcess.DEFINITION)
                {
                    // For the business process definition, the count is further limited by TYPE
                    // according to the sub-module's business object name: workflow or workdef, or
                    // process or procdef.
                    if (subModule.getBusinessObjectName().equals("Workflow"))
                    {
                        countQuery.addAnd(BusinessProcess.TYPE.isEqualTo("workflow").or(BusinessProcess.TYPE.isEqualTo("workdef")));
                    }
                    else if (subModule.getBusinessObjectName().equals("Business Process"))
                    {
                        countQuery.addAnd(BusinessProcess.TYPE.isEqualTo("process").or(BusinessProcess.TYPE.isEqualTo("procdef")));
                    }
                }

                _count = (Integer)countQuery.execute().get(0);
            }
        }

        updateDisplayValue(false);
    }

    /**
     * A null key or a key already present only refreshes the label. A new key raises the count
     * and, outside unit tests, saves a bookmark for the object, logging any failure.
     */
    void addToRecentlyViewed(Persistent object)
    {
        Serializable key = object.getPrimaryKey();
        if (key != null && ! _recentKeys.contains(key))
        {
            _count++;
            _recentKeys.add(key);

            if(!Mode.isUnitTest())
            {
                Bookmark bookmark = new Bookmark(object, 1);
                try
                {
                    PersonalizationService.getInstance().save(bookmark);
                }
                catch (PersonalizationException e)
                {
                    s_log.error(e);
                }
            }
        }

        updateDisplayValue(true);
    }

    void removeFromRecentlyViewed(Serializable id)
    {
        // The count drops only for keys this node holds, so removing an unknown id leaves the
        // label untouched.
        if (_recentKeys.contains(id))
        {
            _recentKeys.remove(id);
            _count--;
            updateDisplayValue(true);
        }
    }


    @Override
    protected Component createContent()
    {
        resetTable();
        BaseTable table = getTable();
        table.showRecentlyViewed(_recentKeys);
        table.setSearchVisible(false);

        // After the keys are shown, the label uses the table's total row count rather than _count,
        // and the tree is not notified.
        int count = table.getTotalRowCount();

        Message displayValue = getName();
        if (((TableSubModule)getSubModule()).shouldExecuteRowCounts()) displayValue = displayValue.append(" (" + count + ")");

        setDisplayValue(displayValue,false);

        return table;
    }

    @Override
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        return null;
    }

    @Override
    public boolean isLeaf()
    {
        return true;
    }

    /**
     * The label is the recently-viewed message, with _count in parentheses only when row counts
     * are on.
     */
    private void updateDisplayValue(boolean fireTreeNodeChanged)
    {
        Message displayValue = getName();
        if (((TableSubModule)getSubModule()).shouldExecuteRowCounts()) displayValue = displayValue.append(" (" + _count + ")");
        setDisplayValue(displayValue,fireTreeNodeChanged);
    }

    @Override
    public Message getName()
    {
        return MessageCommon.RECENTLY_VIEWED;
    }

    /**
     * Orders bookmarks by the number after the last dot of their ref, in descending order; refs
     * ending .200 and .100 sort as 200 then 100. A tail that is not numeric makes the Long
     * constructor throw NumberFormatException.
     */
    private static final class BookmarkComparator implements Comparator<Bookmark>, Serializable
    {

        @Override
        public int compare(Bookmark o1, Bookmark o2)
        {
            String ref1 = o1.getRef();
            int index1 = ref1.lastIndexOf(".");
            Long ms1 = new Long(ref1.substring(index1 + 1));

            String ref2 = o2.getRef();
            int index2 = ref2.lastIndexOf(".");
            Long ms2 = new Long(ref2.substring(index2 + 1));

            return -1 * (ms1.compareTo(ms2));
        }
    }
}
