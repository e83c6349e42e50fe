/*
 * Extends DynamicForm with workflow-related tabs and a submit-or-draft prompt after saving.
 * setObject removes the tabs it added for the previous object. It finds the workflow processes
 * linked to the new object and collects every other object those processes reference. It adds one
 * related table tab per object class, and last a tab showing the newest related workflow.
 * saveChanges relies on subclasses to say when an object is still incomplete and how to submit it.
 */
package com.jalvolio.app.pm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessObject;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.bpm.ProcessEditor;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.tab.BaseTab;
import com.jalvolio.ui.table.BaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

public abstract class WorkflowEnabledForm extends DynamicForm {

  /**
   * Tabs added by setObject, kept so the next setObject can remove exactly these.
   */
  private List<RelatedTab> _relatedTabs = new ArrayList<RelatedTab>();

  protected WorkflowEnabledForm(BusinessObjectDefinition<? extends Persistent> bod, Message detailsGroupName,
      Attribute typeAttribute) {
    super(bod, detailsGroupName, typeAttribute);
  }

  public void saveChanges() throws ValidationException, PersistenceException, RMException {
    Persistent object = getObject();
    // Captured before super.saveChanges, since saving changes the object's saved state.
    boolean wasUnsaved = !object.isSaved();
    super.saveChanges();
    if (wasUnsaved) {
      Map<BusinessObjectDefinition<? extends Persistent>, Integer> _relatedObjectCounts =
        new HashMap<BusinessObjectDefinition<? extends Persistent>, Integer>();
      for (BaseTab tab : getTabs()) {
        if (tab instanceof RelatedObjectsTab) {
          _relatedObjectCounts.put(tab.getBusinessObjectDefinition(), ((RelatedObjectsTab)tab)._keys.size());
        }
      }
    }
    // Checked after every save. OK, labelled Submit, calls doSubmit; Cancel, labelled Save as
    // draft, closes the form.
    if (isIncomplete(object)) {
      MessageDialog dialog = new MessageDialog(Message.OBJECT_CREATED.args(object.getDefinition().getName()),
        MessageVSM.SUBMIT_OBJECT_OR_SAVE_AS_DRAFT, Buttons.OK_CANCEL);
      dialog.setOkButtonLabel(Message.SUBMIT);
      dialog.setCancelButtonLabel(MessageVSM.SAVE_AS_DRAFT.getTranslatedText());
      dialog.addListener(new DialogListener() {
        public void dialogClosed(BaseDialog dialog) {
          if (dialog.isCanceled()) {
            WorkflowEnabledForm.this.close();
          } else {
            doSubmit();
          }
        }
      });
      dialog.setVisible(true);
    }
  }

  protected abstract boolean isIncomplete(Persistent object);

  protected abstract void doSubmit();

  public void setObject(Persistent object) {
    super.setObject(object);
    // Only tabs still present on the form are removed; the list is cleared afterwards in any case.
    for (RelatedTab tab : _relatedTabs) {
      if (getTabs().contains(tab)) {
        removeRelatedTab(tab);
      }
    }
    _relatedTabs.clear();

    List relatedProcessIds = getRelatedProcessIds(object);
    List<Long> processIds = new ArrayList<Long>();
    // Each id returned by the attribute query is cast to Long; an id of another type throws
    // ClassCastException.
    for (Object processId : relatedProcessIds) {
      processIds.add((Long)processId);
    }
    ObjectQuery<BusinessProcessObject> query = BusinessProcessObject.select().
      where(BusinessProcessObject.businessProcess().id().isContainedIn(processIds));

    Map<String, List<String>> idsByClassName = new HashMap<String, List<String>>();
    for (BusinessProcessObject bpo : query.execute()) {
      // Skips the entry for the object being shown, matching it by class name and by the primary
      // key as text, the same form getReleatedProcessCriteria uses.
      if (bpo.getObjectClassName().equals(object.getDefinition().getClassName()) &&
          bpo.getObjectId().equals("" + object.getPrimaryKey())) {
        continue;
      }
      // Groups object ids by class name; for example entries (A,"3"), (B,"8"), (A,"5") give
      // A→["3","5"] and B→["8"], so two tabs are made.
      List<String> keys = idsByClassName.get(bpo.getObjectClassName());
      if (keys == null) {
        keys = new ArrayList<String>();
        idsByClassName.put(bpo.getObjectClassName(), keys);
      }
      keys.add(bpo.getObjectId());
    }
    for (String className : idsByClassName.keySet()) {
      List<String> stringKeys = idsByClassName.get(className);
      BusinessObjectDefinition<? extends Persistent> bod =
        (BusinessObjectDefinition<? extends Persistent>)MetadataManager.getInstance().getType(className);
      List<Serializable> keys = new ArrayList<Serializable>();
      Attribute keyAttribute = bod.getKeyAttribute();
      for (String stringKey : stringKeys) {
        // Converts each stored string id back to the key attribute's value type so the key query
        // compares like types.
        keys.add((Serializable)keyAttribute.getType().toValue(stringKey));
      }
      RelatedTab relatedTab = new RelatedObjectsTab(bod, keys);
      _relatedTabs.add(relatedTab);
      addRelatedTab(relatedTab);
    }

    // The workflow tab is added after the related-object tabs and even when no workflow exists.
    RequestProcessTab designer = new RequestProcessTab();
    _relatedTabs.add(designer);
    addRelatedTab(designer);
  }

  /**
   * Returns the full process objects, newest first; the dataset expression is turned off so the
   * lookup is not narrowed by it.
   */
  private static List getRelatedProcesses(Persistent object) {
    ObjectQuery workflowsQuery = BusinessProcess.select().where(getReleatedProcessCriteria(object)).
      orderBy(BusinessProcess.CREATED, SortDirection.DESCENDING);
    workflowsQuery.setApplyDatasetExpression(false);
    return workflowsQuery.execute();
  }

  /**
   * Same criteria as getRelatedProcesses but fetches only the process IDs.
   */
  private static List getRelatedProcessIds(Persistent object) {
    AttributeQuery workflowsQuery = BusinessProcess.select(BusinessProcess.ID).
      where(getReleatedProcessCriteria(object)).orderBy(BusinessProcess.CREATED, SortDirection.DESCENDING);
    workflowsQuery.setApplyDatasetExpression(false);
    return workflowsQuery.execute();
  }

  /**
   * Matches processes of type "workflow" that reference an object with this class name and this
   * primary key in string form.
   */
  private static Expression getReleatedProcessCriteria(Persistent object) {
    Expression workflowsQuery = BusinessProcess.TYPE.isEqualTo("workflow").
      and(BusinessProcess.objects().objectClassName().isEqualTo(object.getDefinition().getClassName())).
      and(BusinessProcess.objects().objectId().isEqualTo("" + object.getPrimaryKey()));

    return workflowsQuery;
  }

  /**
   * Table tab listing the objects of one class whose keys were gathered in setObject.
   */
  private static final class RelatedObjectsTab extends RelatedTableTab {

    private List<Serializable> _keys;

    private RelatedObjectsTab(BusinessObjectDefinition<? extends Persistent> bod, List<Serializable> keys) {
      super((BusinessObjectDefinition)bod, Message.RELATED_VALUE.args(bod.getPlural()));
      _keys = keys;
    }

    protected void populateTable(BaseTable table, Persistent object) {
      // Keeps whatever ordering the table's current query has, if any, when replacing the query.
      List<OrderBy> orderBy = table.getRowLevelSecurity().getOrderBy();
      Attribute keyAttribute = getBusinessObjectDefinition().getKeyAttribute();
      ObjectQuery<? extends Persistent> query = getBusinessObjectDefinition().select().
        where(keyAttribute.isContainedIn(_keys));
      // The dataset expression is turned off so the listed keys are shown without that narrowing.
      query.setApplyDatasetExpression(false);
      if (orderBy != null) {
        query.setOrderBy(orderBy);
      }
      table.setRowLevelSecurity(query);
      table.executeDefaultQuery();
    }
  }

  /**
   * Tab displaying the related workflow in a process editor.
   */
  private static final class RequestProcessTab extends RelatedTab {
    RequestProcessTab() {
      super(BusinessProcess.DEFINITION, Message.WORKFLOW);
      setIconName("bpm-editor");
    }

    protected Component createRelatedContent(Persistent object) {
      List<BusinessProcess> workflows = getRelatedProcesses(object);
      if (workflows.size() > 0) {
        Message title = null;
        // The list is ordered newest first, so only the most recently created workflow is shown.
        BusinessProcess bp = workflows.get(0);
        // A status title is built only for an instance that is active, completed successfully or
        // failed; otherwise just the editor is returned.
        if (bp.isInstance()) {
          if (bp.isActive()) {
            title = new Message(bp.getName() + " (").append(Message.ACTIVE).append(")");
          } else if (bp.isCompletedSuccessfully()) {
            title = new Message(bp.getName() + " (").append(Message.COMPLETE).append(")");
          } else if (bp.isFailed()) {
            title = new Message(bp.getName() + " (").append(Message.FAILED).append(")");
          }
        }
        if (title != null) {
          Column col = new Column();
          BaseLabel l = new BaseLabel(title);
          l.setFont(BaseFont.LABEL_BIGGER_ITALIC);
          // Failed workflows are titled in red, others in the application blue.
          if (bp.isFailed()) {
            l.setForeground(Color.RED);
          } else {
            l.setForeground(BaseColor.JALVOLIO_BLUE);
          }
          ColumnLayoutData cld = new ColumnLayoutData();
          cld.setAlignment(BaseAlignment.WEST);
          cld.setInsets(new Insets(5, 0, 0, 5));
          l.setLayoutData(cld);
          col.add(l);
          col.add(new ProcessEditor(bp));
          return col;
        }
        return new ProcessEditor(bp);
      }
      // Shown when no workflow is related to the object.
      BaseLabel l = new BaseLabel(
        Message.NO_WORKFLOWS_HAVE_BEEN_CREATED_FOR_THIS_OBJECT.args(object.getDefinition().getName().getTranslatedText()));
      l.setFont(BaseFont.DEFAULT_ITALIC);
      return l;
    }

    public void setObject(Persistent object) {
    }
  }
}
