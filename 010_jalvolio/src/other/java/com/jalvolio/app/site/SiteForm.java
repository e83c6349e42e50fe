/*
 * Base form for editing a site: name, application account and type. It checks the name's
 * characters. For ordinary sites it hides the built-in types (home, attachment, unknown) from the
 * type choice; for built-in sites it disables edit and delete. Changing the type applies pending
 * edits, sets the type on the site and, when Site.DEFINITION.createForm returns another form
 * class, swaps in that form in edit mode. Saving a new site refreshes the site tree, selects the
 * new node and closes the form.
 */
package com.jalvolio.app.site;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.site.Site;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;

import nextapp.echo2.app.event.ActionEvent;

public class SiteForm
        extends BaseForm
{

    public SiteForm()
    {
        super(Site.DEFINITION);
        addGroup(Message.SITE_INFO, 1);
        addControl(Site.NAME);
        FormControl ctrl = addControl(Site.APPLICATION_ACCOUNT);
        // An empty account is shown as "[" + the any-customer text + "]".
        ctrl.setNullText((new Message("[")).append(Message.ANY_CUSTOMER)
                .append("]"));
        FormControl typeControl = addControl(Site.TYPE);
        typeControl.addActionListener(new BaseActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                doTypeChanged();
            }
        });
        setChangeHistoryVisible(false);
        setAttachmentsVisible(false);
    }

    @Override
    public void validateControls()
            throws ValidationException
    {
        super.validateControls();
        String name = (String) getControl(Site.NAME).getValue();
        if (name != null)
        {
            int length = name.length();
            for (int i = 0; i < length; i++)
            {
                char c = name.charAt(i);
                // These are ASCII ranges: a–z is 97–122, A–Z is 65–90 and 0–9 is 48–57, with space
                // also allowed. "My Site 2" passes, while "my-site" fails at '-' and the message
                // names that character; a null name skips the check.
                if ((c < 97 || c > 122) && (c < 65 || c > 90)
                        && (c < 48 || c > 57) && c != ' ')
                    throw new ValidationException(
                            Message.INVALID_CHARACTER_FOUND_IN_SITE_NAME_OBJECTS
                                    .args(Character.valueOf(c)));
            }
        }
    }

    @Override
    public void setObject(Persistent object)
    {
        Site site = (Site) object;
        // Options are filtered only for ordinary sites, so a built-in site still shows its own
        // type.
        if (!site.isHome() && !site.isPublishedHome()
                && !site.isAttachments() && !site.isUnknown())
        {
            SelectControl type = (SelectControl) getControl(Site.TYPE);
            int numOptions = type.getOptionCount();
            // Removing an option shifts later ones down, so i and the count step back to recheck
            // that index; [FTP, HOME, FTPS] removes HOME at index 1 and then checks FTPS at index
            // 1.
            for (int i = 0; i < numOptions; i++)
                if (type.getOption(i) != null
                        && filterType(type.getOption(i).toString()))
                {
                    type.removeOption(i);
                    i--;
                    numOptions--;
                }

        }
        super.setObject(object);
        if (site.isHome() || site.isPublishedHome() || site.isAttachments()
                || site.isUnknown())
        {
            // Disabled only after the superclass has loaded the object, so built-in sites stay
            // read-only.
            getDataAction(EditAction.class).setEnabled(false);
            getDataAction(DeleteAction.class).setEnabled(
                    false);
        }
        setChangeHistoryVisible(false);
        setAttachmentsVisible(false);
    }

    /**
     * Subclasses can override this to hide more types; a null option text is never filtered.
     */
    protected boolean filterType(String type)
    {
        return type != null
                && (type.equals("HOME") || type.equals("ATTACHMENT") || type
                        .equals("UNKNOWN"));
    }

    private void doTypeChanged()
    {
        String siteType = (String) getControl(Site.TYPE).getValue();
        try
        {
            // Pending control values are applied first so the new form starts from them; any
            // failure, such as a validation error, is ignored and the switch goes on.
            applyChanges();
        }
        catch (Throwable t)
        {
        }
        Site site = (Site) getObject();
        site.setType(siteType);
        SiteForm newForm = (SiteForm) Site.DEFINITION.createForm(site);
        SiteForm currentForm = this;
        boolean formChanged = false;
        // Only a different form class triggers replacement; otherwise this form stays and already
        // shows the chosen type. The new form's type control is made editable so the user can
        // switch again.
        if (newForm.getClass() != getClass())
        {
            newForm.setMode(FormMode.EDIT);
            replaceForm(newForm, false);
            formChanged = true;
        }
        if (formChanged)
        {
            currentForm = newForm;
            currentForm.getControl(Site.TYPE).setEditable(true);
        }
    }

    @Override
    public void saveChanges()
            throws ValidationException, PersistenceException, RMException
    {
        Site site = (Site) getObject();
        site.refresh();
        // Whether the site is new is read before super.saveChanges runs, so the tree update below
        // happens only on a first save.
        boolean newSite = !site.isSaved();
        super.saveChanges();
        if (newSite)
        {
            ModuleWithSubModules module = (ModuleWithSubModules) ApplicationWithModules
                    .getInstanceWithModules().getSelectedModule();
            SubModule subModule = module.getSelectedSubModule();
            // The tree is updated only when the selected sub-module is a SiteSubModule; a new
            // site's form closes either way.
            if (subModule instanceof SiteSubModule)
            {
                subModule.getSubModuleRoot().refresh();
                // The node is found by the site name as the start of its text.
                if (subModule.getSubModuleRoot().containsChild(site.getName()))
                {
                    AbstractTreeNode newNode = subModule
                            .getSubModuleRoot().getChildStartingWith(
                                    new Message(site.getName()));
                    if (newNode != null)
                        newNode.setSelected();
                }
            }
            close();
        }
    }
}
