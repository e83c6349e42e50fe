/*
 * Keeps a leaf tree node that lists the objects of the sub module's type the user viewed most
 * recently, with their number in the label when row counts are on. The constructor reads the
 * user's personal bookmarks for this type, keeps the keys of the newest ten and deletes the older
 * bookmarks. It then counts the kept objects that pass row level security. addToRecentlyViewed and
 * removeFromRecentlyViewed keep _recentKeys and _count in step as objects are viewed or deleted,
 * and createContent shows those keys in the table.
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
   /**
    * Comparator for Bookmarks that compares on the timestamp at the end of the ref, ordering Bookmarks newest first.
    */
   private static final class BookmarkComparator implements Comparator<Bookmark>, Serializable
   {
      /**
       * Parses each ref's suffix as a Long and negates the comparison. For example, suffixes 1700
       * and 1500 compare to 1, which is negated to -1, so 1700 sorts first. A suffix that is not a
       * number throws NumberFormatException.
       */
      public int compare(Bookmark o1, Bookmark o2)
      {
         // the part of the ref after the last '.' is a timestamp in milliseconds
         String ref1 = o1.getRef();
         int index = ref1.lastIndexOf(".");
         Long ms1 = new Long(ref1.substring(index + 1));

         String ref2 = o2.getRef();
         index = ref2.lastIndexOf(".");
         Long ms2 = new Long(ref2.substring(index + 1));

         return -1 * ms1.compareTo(ms2);
      }
   }

   private static final Logger s_log = Logger.getLogger(RecentlyViewedNode.class.getName());
   /**
    * Primary keys of the listed objects, newest bookmark first; keys added later by
    * addToRecentlyViewed are appended only when not already present.
    */
   private ArrayList<Serializable> _recentKeys = new ArrayList<Serializable>();
   /**
    * The count shown in the label. It is set by a query in the constructor, so it can be lower
    * than the number of keys when row level security hides objects, then moves up or down by one
    * as keys are added or removed.
    */
   private int _count;

   public RecentlyViewedNode(BaseTree tree, AbstractTreeNode parent, TableSubModule subModule)
   {
      super(tree, parent, subModule, "Recently Viewed (0)");
      setIconName("recently-viewed");
      // In unit tests no bookmarks are read, so the key list stays empty and the label shows a
      // count of 0.
      if (!Mode.isUnitTest()) {
         PersonalGroup personalGroup = PersonalGroup.getInstance();
         BusinessObjectDefinition<? extends Persistent> bod = getTable().getBusinessObjectDefinition();
         Type keyAttributeType = bod.getKeyAttribute().getType();
         String refPrefix = new StringBuilder("Recent.").append(bod.getRef()).append(".").toString();
         @SuppressWarnings("unchecked")
         Collection bookmarks = personalGroup.createInstances(null, refPrefix, "bookmark");
         List<Bookmark> bookmarkList = new ArrayList<Bookmark>(bookmarks);
         Collections.sort(bookmarkList, new BookmarkComparator());
         List<Bookmark> bookmarksToDelete = new ArrayList<Bookmark>();
         for (Bookmark bookmark : bookmarkList)
         {
            // After sorting, the first ten bookmarks supply keys, each converted from its drill-to
            // id by the key attribute's type. For example, thirteen bookmarks keep ten keys and
            // mark the oldest three for deletion.
            if (_recentKeys.size() >= 10)
            {
               bookmarksToDelete.add(bookmark);
            }
            else
            {
               _recentKeys.add((Serializable) keyAttributeType.toValue(bookmark.getDrillToId()));
            }
         }
         for (Bookmark bookmark : bookmarksToDelete)
         {
            // A failed delete is logged and the remaining bookmarks are still deleted.
            try {
               PersonalizationService.getInstance().delete(bookmark);
            } catch (PersonalizationException e) {
               s_log.error(e);
            }
         }
         // No count query runs when there are no keys or row counts are off, which leaves _count
         // at 0.
         if (!_recentKeys.isEmpty() && subModule.shouldExecuteRowCounts())
         {
            // The definition's row level security where clause, when present, is ANDed with key IN
            // (recent keys).
            Expression expr = bod.getRowLevelSecurity().getWhere();
            Expression keyExpr = bod.getKeyAttribute().isContainedIn(_recentKeys);
            if (expr == null) {
               expr = keyExpr;
            } else {
               expr = expr.and(keyExpr);
            }
            AttributeQuery countQuery = new AttributeQuery(bod, null, AttributeOperator.COUNT).where(expr);
            // For the business process definition, the count is further limited by type according
            // to the sub module's business object name.
            if (bod == BusinessProcess.DEFINITION) {
               if (subModule.getBusinessObjectName().equals("Workflow")) {
                  countQuery.addAnd(BusinessProcess.TYPE.isEqualTo("workflow")
                                     .or(BusinessProcess.TYPE.isEqualTo("workdef")));
               } else if (subModule.getBusinessObjectName().equals("Business Process")) {
                  countQuery.addAnd(BusinessProcess.TYPE.isEqualTo("process")
                                           .or(BusinessProcess.TYPE.isEqualTo("procdef")));
               }
               
            }
            _count = (Integer) countQuery.execute().get(0);
         }

      }
      updateDisplayValue(false);
   }

   void addToRecentlyViewed(Persistent object)
   {
      Serializable key = object.getPrimaryKey();
      // A null or already listed key changes nothing except a label refresh. A new key raises the
      // count and is saved as a bookmark; a failed save is only logged and the key stays in the
      // list.
      if (key != null && !_recentKeys.contains(key))
      {
         _count++;
         _recentKeys.add(key);
         if (!Mode.isUnitTest()) {
            Bookmark bookmark = new Bookmark(object, 1);
            try {
               PersonalizationService.getInstance().save(bookmark);
            } catch (PersonalizationException e) {
               s_log.error(e);
            }
         }
      }
      updateDisplayValue(true);
   }

   void removeFromRecentlyViewed(Serializable id)
   {
      // Only an id that is in the list lowers the count, so removing the same id twice decrements
      // once.
      if (_recentKeys.contains(id))
      {
         _recentKeys.remove(id);
         _count--;
         updateDisplayValue(true);
      }
   }

   protected Component createContent()
   {
      resetTable();
      BaseTable table = getTable();
      table.showRecentlyViewed(_recentKeys);
      table.setSearchVisible(false);
      // The label here uses the table's total row count rather than _count, and _count itself is
      // left unchanged.
      int count = table.getTotalRowCount();
      Message displayValue = getName();
      if(((TableSubModule)getSubModule()).shouldExecuteRowCounts())
         displayValue = displayValue.append(" (" + count + ")");
      setDisplayValue(displayValue, false);
      return table;
   }

   protected Collection<? extends AbstractTreeNode> createChildren()
   {
      return null;
   }

   public boolean isLeaf()
   {
      return true;
   }

   /**
    * The label is the fixed name plus _count in parentheses when row counts are on, or the name
    * alone otherwise.
    */
   private void updateDisplayValue(boolean fireTreeNodeChanged) {
      Message displayValue = getName();
      if(((TableSubModule)getSubModule()).shouldExecuteRowCounts()) {
         displayValue = displayValue.append(" (" + _count + ")");
      }
      setDisplayValue(displayValue, fireTreeNodeChanged);
   }

   public Message getName()
   {
      return MessageCommon.RECENTLY_VIEWED;
   }
}
