/*
 * Action that saves the table's current query as a named personal query. A click checks that the
 * table has a current query and then opens a name prompt. On OK, the name is checked and the query
 * is stamped with the name, sort order, owner and access flags. It is then stored through
 * PersonalizationService, and the module tree and table menus are refreshed so the new query shows
 * up.
 */
package com.jalvolio.ui.action;

import com.jalvolio.app.IStoreApplication;
import com.jalvolio.exception.PersonalizationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.personalization.PersonalizationService;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;

import java.util.Iterator;

import nextapp.echo2.app.event.ActionEvent;

public class SaveQueryAction extends AbstractAction
{
  public static final Message NO_QUERY_TO_SAVE = new Message("No query to save!");

  public static final Message SAVE_QUERY = new Message("Save Query");

  private BaseTable _table;

  public SaveQueryAction(BaseTable baseTable)
  {
    super(SAVE_QUERY.append("..."), SAVE_QUERY, BaseImage.getImage(ResourcePath.IMAGE_ICON, "save_query"));
    _table = baseTable;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Without a current query there is nothing to save, so only a message is shown.
    if (_table.getCurrentQuery() == null)
    {
      new MessageDialog(SAVE_QUERY, NO_QUERY_TO_SAVE, Buttons.OK).setVisible(true);
    }
    else
    {
      new QueryPromptDialog(_table).setVisible(true);
    }
  }

  /**
   * The name prompt holds the table so that doOK can read and save its current query.
   */
  private final static class QueryPromptDialog extends PromptDialog
  {
    private BaseTable _table;

    private QueryPromptDialog(BaseTable table)
    {
      super(Message.ENTER_QUERY_NAME, ControlType.TEXT_FIELD, Message.QUERY_NAME.append(":"), Buttons.OK_CANCEL);
      setMaximizable(false);
      _table = table;
    }

    @Override
    public void doOK()
    {
      Message queryName = new Message(getEnteredText());
      String name = queryName.toString();
      // The first check is PersonalizationService's name rule, whose failure message mentions a
      // 50-character limit.
      if (PersonalizationService.isValidQueryName(name))
      {
        // A non-null, non-empty result from StringUtil.isValidName is reported as an invalid
        // character in the query name, and the prompt stays in place.
        String errMsg = StringUtil.isValidName(name);
        if (errMsg != null && errMsg.length() != 0)
        {
          new MessageDialog(Message.ERROR, Message.INVALID_CHARACTER_FOUND_IN.args(errMsg, "Query Name"), Buttons.OK).setVisible(true);
          return;
        }
        try 
        {
          // If the save fails, the error is shown and the method returns, so super.doOK is reached
          // only after a successful save.
          saveQuery(queryName);
        } 
        catch (PersonalizationException e) 
        {
          ErrorDialog d = new ErrorDialog(e);
          d.setVisible(true);
          return;
        }
        super.doOK();
      }
      else
      {
        new MessageDialog(Message.INFORMATION, Message.PLEASE_ENTER_VALID_QUERY_NAME_LESS_THAN_OR_EQUAL_TO_50_CHARACTERS_LONG, Buttons.OK).setVisible(true);
      }
    }

    private void saveQuery(Message queryName) throws PersonalizationException 
    {
      ObjectQuery query = _table.getCurrentQuery();
      query.setName(queryName);
      // The sort order is copied only when the table has a non-empty one; otherwise the query
      // keeps its own.
      if ((_table.getCurrentOrderBy() != null) && (!_table.getCurrentOrderBy().isEmpty())) 
      {
        query.setOrderBy(_table.getCurrentOrderBy());
      }
      // Saved queries are marked allowed, have row-level security turned off and are owned by the
      // current account id.
      query.setAllowed(true);
      query.setRowLevelSecurity(false);
      String applicationAccountId = Application.getInstance().getApplicationAccountId();
      query.setOwner(applicationAccountId);
      PersonalizationService.getInstance().save(query);
      // The tree is refreshed only in a module application whose selected submodule is a table
      // submodule.
      if ((Application.getInstance() instanceof ApplicationWithModules)) 
      {
        Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
        if ((module != null) && ((module instanceof ModuleWithSubModules)))
        {
          SubModule subModule = ((ModuleWithSubModules)module).getSelectedSubModule();
          if ((subModule != null) && ((subModule instanceof TableSubModule)))
          {
            // If the query targets the selected submodule's object type, that submodule's tree is
            // refreshed and the node whose name starts with the query name is selected. Otherwise
            // the first submodule for that type is refreshed.
            if (query.getFrom().getName().equals(subModule.getBusinessObjectDefinition().getName()))
            {
              ((TableSubModule)subModule).getSubModuleRoot().refresh();
              ((TableSubModule)subModule).getSubModuleRoot().getChildStartingWith(queryName).setSelected();
            }
            else
            {
              Iterator iterator = ((ModuleWithSubModules)module).getSubModules().iterator();
              while (iterator.hasNext())
              {
                SubModule sModule = (SubModule)iterator.next();
                // Submodules without a definition are skipped, and the loop stops at the first
                // match.
                if ((sModule.getBusinessObjectDefinition() != null) && (query.getFrom().getName().equals(sModule.getBusinessObjectDefinition().getName())))
                {
                  ((TableSubModule)sModule).getSubModuleRoot().refresh();
                  break;
                }
              }
            }
          }
        }
      }
      // For IStoreApplication, the named query list, options menu and table are reloaded, and the
      // current query is flagged personal.
      if ((Application.getInstance() instanceof IStoreApplication))
      {
        _table._actionBar.updateNamedQueries();
        _table.getCurrentQuery().setPersonal(true);
        _table.reloadOptionsMenu();
        _table.refresh();
      }
    }
  }

}
