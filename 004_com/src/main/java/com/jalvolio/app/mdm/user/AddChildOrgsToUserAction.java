/*
 * Lets a user pick one organization below their sourcing organization and links it to the user
 * through a new UserChildOrg row. actionPerformed finds the sourcing organization from the user's
 * ESP suite application record, builds a pick list and shows it in a popup. The list leaves out
 * the sourcing organization, organizations with no parent, and those already linked together with
 * their descendants. The dialog listener hands the choice to doAddChildOrg, which calls
 * associateChildOrg to save, track and commit, then refreshes the table. setUser must be called
 * first.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.UserChildOrg;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.ObjectList;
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
import java.util.List;
import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Associate a child organization of the user's top level organization (example: business unit) with a user.
 */
public class AddChildOrgsToUserAction extends DataAction {

  /**
   * Set through the package-private setUser; actionPerformed shows an error dialog and stops while
   * it is null.
   */
  private ApplicationUser _user;

  /**
   * Default constructor.
   */
  public AddChildOrgsToUserAction() {
    super(Organization.DEFINITION, Message.ADD.append("..."), MessageVSM.ASSOCIATE_BUSINESS_UNITS_WITH_USER, BaseImage.getImage(ResourcePath.IMAGE_ICON, "add"), false,
          false);
  }

  void setUser(ApplicationUser user) {
    _user = user;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // check if the user is null or not.
    if (_user == null) {
      new ErrorDialog(new RMRuntimeException(MessageVSM.USER_IS_NULL.getTranslatedText())).setVisible(true);
      return;
    }

    Set<UserChildOrg> existing = _user.getUserChildOrgs();
    // Linked organizations plus all their descendants feed the not-in filter, e.g. a link to 10
    // with descendants 11 and 12 gives [10, 11, 12].
    List<Long> childOrgWithDescendantsIds = new ArrayList<Long>(existing.size());
    for (UserChildOrg userChildOrg : existing) {
      childOrgWithDescendantsIds.add(userChildOrg.getChildOrg().getId());
      // Add depending children also so we can filter them out
      for (Organization childOrgDescendant : userChildOrg.getChildOrg().getDescendants()) {
        childOrgWithDescendantsIds.add(childOrgDescendant.getId());
      }
    }

    List<Long> childOrgIds = new ArrayList<Long>(existing.size());
    for (UserChildOrg userChildOrg : existing) {
      childOrgIds.add(userChildOrg.getChildOrg().getId());
    }

    BaseTable table = Organization.DEFINITION.createDefaultTable();
    // The pick table is shown without its insert action, so only existing organizations can be
    // chosen.
    table.removeInsertAction();

    // The user's sourcing organization comes from the "ESP" suite application record; an error
    // dialog is shown if the query returns none.
    ObjectList<SuiteApplication> userSourcingOrgId = SuiteApplication.select().where(
        SuiteApplication.user().id().isEqualTo(this._user.getId()).and(SuiteApplication.NAME.isEqualTo("ESP"))).execute();

    if (userSourcingOrgId.isEmpty()) {
      new ErrorDialog(new RMRuntimeException(MessageVSM.NO_ESP_SUITE_APPLICATION_FOR_USER.getTranslatedText())).setVisible(true);
      return;
    }
    // When several ESP records match, only the first one's organization is used.
    Organization userSourcingOrg = userSourcingOrgId.get(0).getOrganization();

    ObjectQuery<Organization> rls = Organization.DEFINITION.getRowLevelSecurity();
    // Candidates must share the sourcing organization's top-level organization.
    rls = rls.and(Organization.topLevelOrg().id().isEqualTo(userSourcingOrg.getId()));
    rls = rls.and(QueryUtil.createNotInClause(Organization.ID, childOrgWithDescendantsIds));
    // The sourcing organization itself is never offered.
    rls = rls.and(Organization.ID.isNotEqualTo(userSourcingOrg.getId()));
    // Organizations without a parent are dropped, so only organizations below a parent remain.
    rls = rls.and(Organization.PARENT.isNotNull());
    table.setRowLevelSecurity(rls);

    // The default query runs here, before the popup is shown.
    table.executeDefaultQuery();

    PopupListDialog dialog = new PopupListDialog(getDescription(), table);
    dialog.setCloseOnClear(false);
    dialog.setMultiSelectMode(false);
    dialog.addListener(new DialogListener() {

      @Override
      public void dialogClosed(BaseDialog d) {
        if (!d.isCanceled()) {
          doAddChildOrg(d);
        }
      }

    });
    dialog.setVisible(true);
  }

  private void doAddChildOrg(BaseDialog d) {
    // With single selection the value is one Organization; null means nothing was picked and
    // nothing is saved.
    Object childOrgsObj = ((PopupListDialog)d).getValueSelected();
    if (childOrgsObj != null) {
      try {
        associateChildOrg((Organization)childOrgsObj);
        getTable().refresh();
      }
      catch (PersistenceException e) {
        new ErrorDialog(e).setVisible(true);
        return;
      }
    }
  }

  protected void associateChildOrg(Organization childOrg) throws PersistenceException {
    // Picking an organization that is already linked does nothing: no save, no tracking and no
    // commit.
    if (!_user.isLinkedToChildOrg(childOrg)) {
      UserChildOrg userChildOrg = UserChildOrg.DEFINITION.newInstance();
      userChildOrg.setUser(_user);
      userChildOrg.setChildOrg(childOrg);
      userChildOrg.setType("internal_org");
      PersistenceService ps = PersistenceService.getInstance();
      ps.saveOrUpdate(userChildOrg);

      // Tracking gets null as the old value and the single new organization, not lists as in the
      // category action.
      _user.createTrackingForUser(MessageVSM.ASSOCIATE_BUSINESS_UNITS_WITH_USER, null, childOrg);

      ps.commit();
      // Refresh and sync follow the commit so the next actionPerformed sees the new link in
      // getUserChildOrgs.
      _user.refresh();
      _user.sync();
    }
  }

  @Override
  public void resetState() {
    // Re-enables the action unconditionally.
    setEnabled(true);
  }

}
