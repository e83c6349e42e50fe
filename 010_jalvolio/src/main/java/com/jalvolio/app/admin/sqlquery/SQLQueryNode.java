/*
 * Represents one SQL query as a leaf in the administration tree. Its content is the shared query
 * form for the query under the system group. That form is extended with an Edit Security button,
 * which opens a modal SQLQuerySecurityForm dialog for the same query object. The node returns no
 * children, claims no child properties and reports itself as a leaf.
 */
package com.jalvolio.app.admin.sqlquery;

import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.app.admin.group.QueryForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public class SQLQueryNode extends ConfigurableTreeNode
{
   SQLQueryNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, ObjectQuery query)
   {
      super(tree, parent, subModule, query, SystemGroup.getInstance());
   }

   @Override
   protected Component createContent()
   {
      // The node's value is the ObjectQuery given to the constructor; it is held in a final local
      // so the anonymous listener below can pass it to the security form.
      final ObjectQuery<? extends Persistent> query = (ObjectQuery) getValue();
      QueryForm form = QueryForm.newQueryForm(this, getGroup(), query);

      // Add Edit Security Button to Form
      BaseButton button = new BaseButton(Message.EDIT_SECURITY);
      button.setIconName("security");
      button.addActionListener(new BaseActionListener()
      {
         @Override
         public void actionPerformed(ActionEvent e)
         {
            // A new security form is built on each click rather than reused, and it is bound to
            // the same query instance the node holds.
            SQLQuerySecurityForm securityForm = new SQLQuerySecurityForm(query);
            FormDialog dialog = new FormDialog(securityForm, Buttons.OK_CANCEL, true);
            dialog.setModal(true);
            dialog.setVisible(true);
         }
      });
      form.addStandardDataAction(button);
      return form;
   }

   @Override
   protected Collection<? extends AbstractTreeNode> createChildren()
   {
      // A query node has no sub-nodes; this matches isLeaf returning true and isChildProperty
      // returning false.
      return null;
   }

   @Override
   protected boolean isChildProperty(AdfConfiguredProperty property)
   {
      return false;
   }

   @Override
   public boolean isLeaf()
   {
      return true;
   }

}
