/*
 * Lets a user pick one category from the Master data source and links it to the edited user
 * through a new UserCategory row. actionPerformed builds a pick list that leaves out categories
 * already linked and their descendants. The dialog listener passes the choice to doAddCategories,
 * which sets _categories and calls performAction to save, record tracking and commit. setUser must
 * be called before the action fires, and setCategories lets callers run performAction without the
 * dialog.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.UserCategory;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.control.PopupListDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Add categories to user, be aware that a user is linked to category using direct association, any children will not be included.
 * 
 * 
 */
public class AddCategoriesToUserAction extends DataAction {

  /**
   * Set by setUser; actionPerformed shows an error dialog and stops while it is null, and
   * performAction needs it set.
   */
  private ApplicationUser _user;
  /**
   * Categories performAction links; doAddCategories replaces it with a one-item list holding the
   * picked category.
   */
  private List<Category> _categories;

  /**
   * Constructor.
   */
  public AddCategoriesToUserAction() {
    super(Category.DEFINITION, Message.ADD.append("..."), MessageVSM.ADD_CATEGORIES_TO_THIS_USER, BaseImage.getImage(ResourcePath.IMAGE_ICON, "add"), false, false);
  }

  /**
   * 
   * @param user the user that the actions operates on
   */
  public void setUser(ApplicationUser user) {
    _user = user;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    if (_user == null) {
      new ErrorDialog(new RMRuntimeException(MessageVSM.USER_IS_NULL.getTranslatedText())).setVisible(true);
      return;
    }

    Set<UserCategory> existing = _user.getUserCategories();
    // Collects the linked ids plus all their descendants so the pick list hides both, e.g. a link
    // to category 5 with children 6 and 7 gives [5, 6, 7].
    List<Long> categoryIds = new ArrayList<Long>(existing.size());
    for (UserCategory userCategory : existing) {
      categoryIds.add(userCategory.getCategory().getId());
      // Add depending children also so we can filter them out
      for (Category categoryDescendant : userCategory.getCategory().getDescendants()) {
        categoryIds.add(categoryDescendant.getId());
      }
    }
    BaseTable table = Category.DEFINITION.createDefaultTable();

    ObjectQuery<Category> rls = Category.DEFINITION.getRowLevelSecurity();
    // Adds a filter on top of the definition's row-level security so only categories whose data
    // source is named Master are offered.
    rls = rls.and(Category.dataSource().name().isEqualTo("Master"));
    rls = rls.and(QueryUtil.createNotInClause(Category.ID, categoryIds));
    table.setRowLevelSecurity(rls);

    PopupListDialog dialog = new PopupListDialog(getDescription(), table);
    dialog.setCloseOnClear(false);
    // With single selection, doAddCategories reads exactly one value through getValueSelected.
    dialog.setMultiSelectMode(false);
    dialog.addListener(new DialogListener() {

      @Override
      public void dialogClosed(BaseDialog d) {
        if (!d.isCanceled()) {
          doAddCategories(d);
        }
      }

    });
    dialog.setVisible(true);
  }

  private void doAddCategories(BaseDialog d) {
    Object categoryObj = ((PopupListDialog)d).getValueSelected();
    if (categoryObj != null) {
      try {
        // performAction only iterates _categories, so an immutable single-item list is enough
        // here.
        _categories = Collections.singletonList((Category)categoryObj);
        performAction();
        getTable().refresh();
      }
      catch (PersistenceException e) {
        new ErrorDialog(e).setVisible(true);
        return;
      }
    }
  }

  @Override
  public void performAction() throws PersistenceException {
    PersistenceService ps = PersistenceService.getInstance();
    Set<UserCategory> existing = _user.getUserCategories();
    // oldCategories is the set before the change; newCategories starts as a copy of it so tracking
    // records the full set after, e.g. old [A] plus picked B gives new [A, B].
    List<Category> oldCategories = new ArrayList<Category>();
    List<Category> newCategories = new ArrayList<Category>();
    for (UserCategory userCategory : existing) {
      oldCategories.add(userCategory.getCategory());
    }

    newCategories.addAll(oldCategories);
    for (Category category : _categories) {
      // A category already linked is skipped and not added again, so picking it leaves the old and
      // new lists equal.
      if (!_user.isLinkedToCatagory(category)) {
        UserCategory userCategory = UserCategory.DEFINITION.newInstance();
        userCategory.setUser(_user);
        userCategory.setCategory(category);
        userCategory.setType("category");
        ps.saveOrUpdate(userCategory);
        // store new categories
        newCategories.add(category);
      }
    }

    // set old categories to null if size is 0
    oldCategories = (oldCategories.isEmpty()) ? null : oldCategories;
    // Tracking is created on every call, even when no category was new.
    _user.createTrackingForUser(MessageVSM.ADD_CATEGORIES_TO_THIS_USER, oldCategories, newCategories);
    ps.commit();
    // The user is refreshed and synced after the commit; the next actionPerformed reads
    // getUserCategories to build its exclusion list.
    _user.refresh();
    _user.sync();
  }

  /**
   * Sets the categories for the action.
   * 
   * @param categories list of categories the user will be associated with
   */
  public void setCategories(List<Category> categories) {
    _categories = categories;
  }

  @Override
  public void resetState() {
    // Re-enables the action unconditionally.
    setEnabled(true);
  }

}
