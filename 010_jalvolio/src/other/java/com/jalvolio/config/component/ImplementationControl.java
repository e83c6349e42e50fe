/*
 * Shows an icon button that opens an ImplementationDialog for one or more implementation
 * properties of a configurable, and keeps the edited text as the control's value. When the dialog
 * closes without cancel, each property's edited text becomes the control value. For the data
 * action, form control and form registry implementations, the last compiled instance is also kept.
 * If the configurable has a ref, the text is written to the owning form and the form's group is
 * committed, and listeners are told when an instance exists. Without a ref, processing stops after
 * the first property.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.IconControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

public class ImplementationControl extends IconControl {

    private ConfigurableForm _form;
    private Configurable _configurable;
    /**
     * Properties edited together in one dialog and handled in the given order when it closes.
     */
    private ImplementationProperty[] _properties;
    /**
     * Instance from the latest compile of a data action, form control or form registry
     * implementation; it persists across dialogs.
     */
    private Object _instance;
    private List<ImplementationListener> _listeners = new ArrayList<ImplementationListener>();

    public ImplementationControl(ConfigurableForm form, Configurable configurable, ImplementationProperty... properties) {
        super(BaseImage.getImage(ResourcePath.IMAGE_ICON, "file"), Message.EDIT_IMPLEMENTATION.append("..."));
        _form = form;
        _configurable = configurable;
        _properties = properties;
        this.setLabel(MessageAdministration.BEANSHELL);
    }

    public void addListener(ImplementationListener l) {
        // Each listener is registered at most once.
        if (!_listeners.contains(l)) {
            _listeners.add(l);
        }
    }

    public void removeListener(ImplementationListener l) {
        _listeners.remove(l);
    }

    private void fireImplementationChanged() {
        // Iterates over a copy, so a listener may add or remove listeners while being notified.
        for (ImplementationListener l : new ArrayList<ImplementationListener>(_listeners)) {
            l.implementationChanged();
        }
    }

    /**
     * Edit the "value" of this control using the implementation dialog.
     */
    @Override
    protected void doPopup() {
        ImplementationDialog dialog = new ImplementationDialog(_form, _configurable, _properties);
        dialog.addListener(new DialogListener() {
            @Override
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    for (ImplementationProperty property : _properties) {
                        String editedImpl = ((ImplementationDialog) d).getImplementation(property);
                        // Each property overwrites the value, so the control ends up showing the
                        // last property processed.
                        setValue(editedImpl);
                        if (property == DataAction.IMPLEMENTATION || property == FormControl.IMPLEMENTATION || property ==FormRegistryEntry.IMPLEMENTATION) {
                            _instance = ((ImplementationDialog) d).getLastInstanceCompiled(property);
                        }

                        //this form may be "new", so we'll allow the use of this control apart from a form.  in
                        //that case where we have an orphaned with "new" ref, we can't add it.
                        if (_configurable.getRef() == null) {
                            return;
                        }
                        else {
                            _form.setValue(property, editedImpl);
                            // Commits the form's group immediately after each property is set on
                            // the form.
                            _form.getGroup().commit();
                            if (_instance != null) {
                                fireImplementationChanged();
                            }
                        }
                    }
                }
            }
        });
        dialog.setVisible(true);
    }

    public Object getLastInstanceCompiled() {
        return _instance;
    }
}
