package com.jalvolio.app.admin.implementation;

import com.jalvolio.model.Implementation;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Sub-module that lists the implementations in an ImplementationTable. The implementation form
 * has no action bar of its own, so it opens in a dialog whose OK saves and whose Cancel cancels;
 * the list is refreshed after a save.
 */
public class ImplementationSubModule extends TableSubModule {

    public ImplementationSubModule(ModuleWithSubModules module) {
        super(module, Implementation.DEFINITION);
    }

    @Override
    protected BaseTable createTable() {
        return new ImplementationTable() {
            @Override
            protected void showFormPopup(BaseForm form, int row, boolean maximized) {
                FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
                dialog.addListener(new DialogListener() {
                    public void dialogClosed(BaseDialog d) {
                        // A cancel closes the dialog without refreshing the table.
                        if (!d.isCanceled()) {
                            refresh();
                        }
                    }
                });
                dialog.setVisible(true);
            }
        };
    }
}
