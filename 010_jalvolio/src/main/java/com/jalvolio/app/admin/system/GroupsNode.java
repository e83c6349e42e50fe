/*
 * Tree node that lists all groups and roles, plus the personal group, as GroupNode children. For
 * system administrators it also offers buttons to export the group configuration as XML and to
 * reload all groups. createChildren and the reload share the _groupsAndRoles list: createChildren
 * rebuilds it, and reload reuses it, building it first if no children were ever created. Other
 * users get no content panel.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.exception.DownloadException;
import com.jalvolio.file.download.XMLDownloadData;
import com.jalvolio.file.download.XMLDownloadHandler;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SecurityProfile;
import com.jalvolio.system.Node;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;

class GroupsNode extends SubModuleTreeNode
{
    /**
     * Last list built by initGroupsAndRoles; it stays null until the children or a reload first
     * need it.
     */
    List<Group> _groupsAndRoles = null;

    GroupsNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule)
    {
        super(tree, parent, subModule, MessageAdministration.GROUPS_ROLES);
        setIconName("role");
    }

    protected Component createContent()
    {
        Application app = Application.getInstance();
        // Only system administrators get the export and reload buttons; for anyone else the
        // content is null.
        if (app.isSystemAdministrator())
        {
            BaseButton exportButton = new BaseButton(Message.EXPORT);
            exportButton.setIconName("export");
            exportButton.addActionListener(new BaseActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            doExport();
                        }
                    });

            Row row = new Row();
            Row exportRow = new Row();
            exportRow.add(exportButton);
            exportRow.setInsets(new Insets(5, 10, 5, 10));
            row.add(exportRow);

            BaseButton reloadButton = new BaseButton(Message.RELOAD);
            reloadButton.setIconName("refresh");
            reloadButton.addActionListener(new BaseActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            // A PersistenceException from the reload is only printed as a stack
                            // trace; the user sees no message.
                            try
                            {
                                doReload();
                            }
                            catch (PersistenceException ep)
                            {
                                ep.printStackTrace();
                            }
                        }
                    });
            Row refreshRow = new Row();
            refreshRow.add(reloadButton);
            refreshRow.setInsets(new Insets(10, 20, 10, 20));
            row.add(refreshRow);
            return row;
        }
        return null;
    }

    public boolean isLeaf()
    {
        return false;
    }

    /**
     * Builds a fresh list on each call, so groups added since the last call appear. The list is
     * sorted by the groups' natural order before one node is made per group.
     */
    protected Collection<? extends AbstractTreeNode> createChildren()
    {
        List<GroupNode> children = new ArrayList<GroupNode>();

        initGroupsAndRoles();

        Collections.sort(_groupsAndRoles);
        for (Group group : _groupsAndRoles)
        {
            children.add(new GroupNode(getTree(), this, getSubModule(), group));
        }

        return children;
    }

    private void initGroupsAndRoles()
    {
        // Copies the manager's groups and roles into a new list before adding the personal group,
        // so adding and sorting leave the manager's collection as it was.
        List<Group> groupsAndRoles = new ArrayList<Group>(GroupManager.getInstance().getGroupsAndRoles());
        groupsAndRoles.add(PersonalGroup.getInstance());
        _groupsAndRoles = groupsAndRoles;
    }

    /**
     * Refreshes each group in the cached list, then refreshes the security profiles that reference
     * those groups, after all groups are done.
     */
    private void doReload() throws PersistenceException
    {
        if (_groupsAndRoles == null)
        {
            initGroupsAndRoles();
        }
        for (Group aGroup : _groupsAndRoles)
        {
            aGroup.refresh();
        }

        SecurityProfile.refreshProfilesReferencing(_groupsAndRoles);
    }

    /**
     * Downloads the manager's exported configuration as XML. The title is the node name and the
     * current time, as in <node> configuration as of <date and time>. A failed download is shown
     * in an error dialog.
     */
    private static void doExport()
    {
        XMLDownloadHandler handler = new XMLDownloadHandler();
        XMLDownloadData data = new XMLDownloadData(GroupManager.getInstance().export());
        StringBuffer title = new StringBuffer();
        title.append(Node.getInstance().getName());
        title.append(" configuration as of ");
        title.append(Format.DATE_WITH_TIME.getFormattedValue(new Date()));
        try
        {
            handler.download(title.toString(), data);
        }
        catch (DownloadException e)
        {
            new ErrorDialog(e).setVisible(true);
        }
    }
}
