package com.jalvolio.app.hierarchy;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Hierarchy;
import com.jalvolio.or.LazyInitializationException;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.table.BaseTable;

import java.util.HashSet;
import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

/**
 * This action class is used to handle the delete action performed by a menu item or button on either a hierarchy table or 
 * form. 
 * It overrides the base class to avoid allowing the deletion of a given hierarchy until all its descendants are deleted.
 * 
 */
public class DeleteHierarchyAction extends DeleteAction
{
    
    public DeleteHierarchyAction(BusinessObjectDefinition<?> boDefinition)
    {
        super(boDefinition);
    }
    
    // All undeleted descendant hierarchies must be part of the hierarchies that we are attempting
    // to delete.  If there are any undeleted descendants that are not part of that set, the
    // operation is aborted with an error message.
    @Override
    public void actionPerformed(ActionEvent e)
    {
        if(getTable() != null)
        {
            // The cast assumes any table this action is attached to is a BaseTable; another table
            // type fails here with a ClassCastException.
            BaseTable hierarchyTable = getTable();
            int minSelectedRow = hierarchyTable.getMinSelectedIndex();
            int maxSelectedRow = hierarchyTable.getMaxSelectedIndex();

            // Check each selected hierarchy.
            if (minSelectedRow >= 0)
            {
                // A set, so a hierarchy selected once is checked once and membership tests during
                // the recursion stay cheap.
                Set<Hierarchy> selectedHierarchys = new HashSet<Hierarchy>();
                // Shared across all selected roots so a subtree already walked is not walked
                // again; only findUndeletedDescendant reads it.
                Set<Hierarchy> checkedHierarchys = new HashSet<Hierarchy>();
                
                // First gather the selected hierarchys into a set.
                for(int i=minSelectedRow;i<=maxSelectedRow;i++)
                {
                    if(hierarchyTable.isSelected(i))
                        selectedHierarchys.add((Hierarchy)hierarchyTable.getObject(i));
                }
                
                // Then check each one for undeleted descendants that are not part of the selected set.
                for(Hierarchy hierarchy : selectedHierarchys)
                {
                    // A selected hierarchy whose children are all selected or logically deleted
                    // yields null, so only descendants outside the selection stop the delete.
                    Hierarchy undeletedDescendant = findUndeletedDescendant(hierarchy, selectedHierarchys, checkedHierarchys);
                    if(undeletedDescendant != null)
                    {
                        // The first offending descendant found aborts the whole delete, so nothing
                        // in the selection is removed when any one hierarchy is blocked.
                        MessageDialog dialog = new MessageDialog(Message.ERROR, 
                                MessageCommon.ALL_CHILD_OBJECTS_MUST_BE_DELETED_FIRST.args(undeletedDescendant.toDisplay()), Buttons.OK);
                        dialog.setVisible(true);
                        return;
                    }
                }
            }
            // Reached with an empty selection too; the prompt is then left to the table itself.
            getTable().doPromptDelete();
        }
        else if(getForm() != null)
        {
            // A form always deletes exactly one hierarchy, so the selection set holds just that
            // object.
            Hierarchy hierarchy = (Hierarchy)getForm().getObject();
            Set<Hierarchy> selectedHierarchys = new HashSet<Hierarchy>(1);
            selectedHierarchys.add(hierarchy);
            Set<Hierarchy> checkedHierarchys = new HashSet<Hierarchy>();
            Hierarchy undeletedDescendant = findUndeletedDescendant(hierarchy, selectedHierarchys, checkedHierarchys);
            if(undeletedDescendant != null)
            {
                MessageDialog dialog = new MessageDialog(Message.ERROR, 
                        MessageCommon.ALL_CHILD_OBJECTS_MUST_BE_DELETED_FIRST.args(undeletedDescendant.toDisplay()), Buttons.OK);
                dialog.setVisible(true);
                return;
            }
            getForm().doPromptDelete();
        }
        else
        {
            // Neither a table nor a form is available.
            throw new RMRuntimeException();
        }
    }
    
    // Recursively looks for a descendant that is neither logically deleted nor part of the selected set.
    private Hierarchy findUndeletedDescendant(Hierarchy hierarchy, Set<Hierarchy> selectedHierarchys, 
                                              Set<Hierarchy> checkedHierarchys)
    {
        // Returns null for anything already in the checked set; nothing in the shown code adds to
        // it, so in practice every call goes on to the selection test.
        if(checkedHierarchys.contains(hierarchy))
            return null;
            
        // If this hierarchy is not part of selected set then it is not
        // part of the deletion operation which is a problem
        if(!selectedHierarchys.contains(hierarchy))
            return hierarchy;

        // Otherwise check its children since they must also be part of the selected set
        try
        {

            for(Hierarchy child : hierarchy.getChildren())
            {
                // We can ignore ones that are already logically deleted
                if(child.isLogicallyDeleted())
                    continue;

                // Otherwise, recurse
                Hierarchy undeletedDescendant = findUndeletedDescendant(child, selectedHierarchys, checkedHierarchys);
                if(undeletedDescendant != null) 
                    return undeletedDescendant;
            }
            return null;
        }
        catch(LazyInitializationException e)
        {
            // The children could not be loaded, so this hierarchy blocks the deletion
            return hierarchy;
        }
    }
    
}
