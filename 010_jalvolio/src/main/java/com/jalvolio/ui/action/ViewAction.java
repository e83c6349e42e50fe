/*
 * Switches the module view to a named query; the action's text is the query name, and its
 * description is "View" followed by that name.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ViewAction
extends AbstractAction {
    private BusinessObjectDefinition _bod;
    private Module _module;
    private Message _queryName;
    private Message _tsmLabel;

  public ViewAction(Module module, BusinessObjectDefinition bod, Message queryName, Message tsmLabel) {
        super(queryName, Message.VIEW.append(" ").append(queryName), BaseImage.getImage(ResourcePath.IMAGE_ICON, "view"));
        this._module = module;
        this._queryName = queryName;
        this._bod = bod;
        this._tsmLabel = tsmLabel;
    }

    public void actionPerformed(ActionEvent e) {
        // All windows are minimized first, so the selected submodule is not left behind open
        // windows.
        Application.getInstance().minimizeAllWindows();
        // The submodule is looked up from the module, business object definition and label given
        // at construction, then selected with the query name.
        SubModule subModule = ApplicationWithModules.getInstanceWithModules().getSubModuleFor(this._module, this._bod, this._tsmLabel);
        ApplicationWithModules.getInstanceWithModules().selectSubModule(subModule, this._queryName);
    }
}
