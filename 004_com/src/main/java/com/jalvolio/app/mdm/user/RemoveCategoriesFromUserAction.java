/*
 * Removes the table's selected categories from a user once the user confirms. actionPerformed
 * opens an OK/Cancel dialog. On OK, doRemoveUserCategories copies the selected rows into
 * _categoriesToRemove and calls performAction. performAction deletes the matching UserCategory
 * links, records before and after category lists for tracking, commits, then refreshes and syncs
 * the user. setUser must be called before any removal; performAction can also be run directly
 * after setCategories, without the dialog or the table.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.UserCategory;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

public class RemoveCategoriesFromUserAction extends DataAction
{
	private ApplicationUser _user;
    
	public void setUser(ApplicationUser user)
	{
		_user=user;
	}
	
	/**
     * Construct an RemoveCategoriesFromUserAction.
     */
    public RemoveCategoriesFromUserAction()
    {

    	super(Category.DEFINITION,
    			Message.REMOVE, 
    			MessageVSM.REMOVE_CATEGORIES_FROM_THIS_USER, 
    			BaseImage.getImage(ResourcePath.IMAGE_ICON, "remove"),
                false,
                false);
    }

    /**
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        MessageDialog dialog = new MessageDialog(MessageVSM.REMOVE_CATEGORIES, MessageVSM.ARE_YOU_SURE_YOU_WANT_TO_REMOVE_THE_SELECTED_CATEGORIES_FROM_THIS_USER, Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog d)
            {
                // Only an OK close runs the removal; Cancel leaves every link in place.
                if (!d.isCanceled())
                {
                    doRemoveUserCategories();
                }
            } 
        });
        
        dialog.setVisible(true);
    } 
    
    /**
     * Categories to remove from the user
     */
    private List<Category> _categoriesToRemove;
    
    private void doRemoveUserCategories()
    {
        BaseTable table = getTable(); 
        // A fresh list is built on every run, replacing anything given earlier through
        // setCategories, so only the rows selected now are removed.
        _categoriesToRemove = new ArrayList<Category>();
		List<Persistent> selected = getSelectedObjects();
		for (Persistent object : selected)
		{
			_categoriesToRemove.add((Category) object);
		}
		
		try
		{ 
			performAction();
			// Selection is cleared and the table reloaded only after a successful commit; a
			// PersistenceException shows an error dialog and leaves the table as it was.
			table.clearSelection();
	        table.refresh();
		}
		catch (PersistenceException pe)
		{
			new ErrorDialog(pe).setVisible(true);
		}
	}
    
    public void performAction() throws PersistenceException
    {
    	// Get the existing user categories 
        Set<UserCategory> existing = _user.getUserCategories();
        // oldCategories is the user's category list before removal; newCategories starts as a copy
        // and later loses the removed ones, giving the after state.
        List<Category> oldCategories = new ArrayList<Category>();
        List<Category> newCategories = new ArrayList<Category>();
        for (UserCategory userCategory : existing)
        {
        	oldCategories.add(userCategory.getCategory());
        }
        newCategories.addAll(oldCategories);
        List<Long> categoryIds = new ArrayList<Long>();
        for (Category category : _categoriesToRemove)
        {
        	categoryIds.add(category.getId());
        }
        // Only links of this user whose category id is listed are matched. Example: removing ids 4
        // and 9 from a user holding 4, 7 and 9 deletes two links.
        ObjectList<UserCategory> userCategories =  UserCategory.select().where(UserCategory.USER.isEqualTo(_user).and(UserCategory.category().id().isContainedIn(categoryIds))).execute();
        for (UserCategory userCategory : userCategories)
		{
			userCategory.delete();
		}
        
        newCategories.removeAll(_categoriesToRemove);
        
        // An empty list is passed as null, so a user left with no categories is tracked with a
        // null after-value.
        oldCategories = oldCategories.isEmpty()? null : oldCategories;
        newCategories = newCategories.isEmpty()? null : newCategories;
        _user.createTrackingForUser(MessageVSM.REMOVE_CATEGORIES, oldCategories, newCategories);
        
		// Commit comes before refresh so the reloaded user no longer holds the deleted links.
		PersistenceService.getInstance().commit();
		_user.refresh();
		
 		// sync the user onto the domain object
        _user.sync();
	}

	public void setCategories(List<Category> categories)
	{
		_categoriesToRemove = categories;
		
	}

}
