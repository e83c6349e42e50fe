/*
 * Provides an icon control that opens an ImplementationDialog for one or more implementation
 * properties of a configurable, and saves the result when the dialog closes without being
 * cancelled. Before the popup it snapshots each property's current value. On OK it copies the
 * edited text into the form and records a tracking entry for every property whose text changed. It
 * then commits and refetches the form's group and persists those entries. It keeps the compiled
 * instance from the dialog and notifies registered listeners only when such an instance exists.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.IconControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImplementationControl extends IconControl {
   private static final Logger s_log = Logger.getLogger(ImplementationControl.class.getName());
   private ConfigurableForm _form;
   private Configurable _configurable;
   private ImplementationProperty[] _properties;
   /**
    * Compiled object taken from the last accepted dialog, set only for the data action, form
    * control or form registry entry implementation properties; later dialogs for other properties
    * leave it as it is.
    */
   private Object _instance;
   /**
    * Listeners notified after an accepted edit produced a compiled instance; order of registration
    * is kept.
    */
   private List<ImplementationListener> _listeners = new ArrayList<ImplementationListener>();

   public ImplementationControl(ConfigurableForm form, Configurable configurable, ImplementationProperty... properties) {
      super(BaseImage.getImage(ResourcePath.IMAGE_ICON, "file"), Message.EDIT_IMPLEMENTATION.append("..."));
      _form = form;
      _configurable = configurable;
      _properties = properties;
      setLabel(MessageAdministration.BEANSHELL);
   }
   
   public void addListener(ImplementationListener l) {
      // A listener already registered is not added a second time, so it is notified once per
      // change.
      if (!_listeners.contains(l)) {
         _listeners.add(l);
      }
   }
   
   public void removeListener(ImplementationListener l) {
      _listeners.remove(l);
   }
   
   private void fireImplementationChanged() {
      // Iterates over a copy so a listener may add or remove listeners while being notified
      // without a ConcurrentModificationException.
      for (ImplementationListener l : new ArrayList<ImplementationListener>(_listeners)) {
         l.implementationChanged();
      }
   }

   @Override
   protected void doPopup() {
      // A fresh dialog is built on every popup, so it always starts from the form's current
      // control values.
      final ImplementationDialog dialog = new ImplementationDialog(_form, _configurable, _properties);
      // This map will store original implementation values for all corresponding properties
      Map<ConfigurableProperty, Object> origValuesMapForTracking = new HashMap<ConfigurableProperty, Object>();
      // Snapshot taken before the dialog can change anything, so the comparison below detects
      // edits made in this popup only.
      for (ImplementationProperty property : _properties) {
         origValuesMapForTracking.put(property, _configurable.getValue(property));
      }
      dialog.addListener(new DialogListener() {
         @Override
         public void dialogClosed(BaseDialog d) {
            // A cancelled dialog leaves the form, the group and the tracking tables untouched.
            if (!d.isCanceled()) {
               List<ConfigurationTracking> configurationTrackingList = new ArrayList<ConfigurationTracking>();
               AdfGroup adfGroup = _form.getGroup().getAdfGroup();
               for (ImplementationProperty property : _properties) {
                  String editedImpl = ((ImplementationDialog)d).getImplementation(property);
                  // With several properties, the control ends up showing the implementation of the
                  // last property in the array.
                  setValue(editedImpl);
                  if (property == DataAction.IMPLEMENTATION || property == FormControl.IMPLEMENTATION || property == FormRegistryEntry.IMPLEMENTATION) {
                     _instance = ((ImplementationDialog)d).getLastInstanceCompiled(property);
                  }                 
                  // A configurable without a ref stops the whole handler here, before the form
                  // value is set and before any commit, tracking save or listener call.
                  if (_configurable.getRef() == null) {
                     return;
                  }
                  _form.setValue(property, editedImpl);
                  // Record a tracking entry for each changed implementation
                  if (!ObjectUtil.equals(origValuesMapForTracking.get(property), editedImpl)) {
                     Object oldValue = truncateImplValueForTracking(origValuesMapForTracking.get(property));
                     Object newValue = truncateImplValueForTracking(editedImpl);
                     ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForUpdateConfiguration(_configurable, adfGroup, 
                        dialog.getConfigurationCommentForTracking(), oldValue, newValue, property);
                     configurationTrackingList.add(configurationTracking);
                  }
               }
               try {
                  // The group is committed before the tracking rows are saved, and each row is
                  // stamped with the group's id only after the commit.
                  _form.getGroup().commit();
                  _form.getGroup().refetch();
                  
                  PersistenceService ps = PersistenceService.getInstance();
                  for (ConfigurationTracking configurationTracking : configurationTrackingList) {
                     configurationTracking.setGroupId(_form.getGroup().getId());
                     ps.saveOrUpdate(configurationTracking);
                  }
                  // The persistence commit runs only when at least one tracking entry was saved.
                  if (!configurationTrackingList.isEmpty()) {
                     ps.commit();
                  }
                  
               }
               catch (Exception e) {
                  // Any failure in commit, refetch or tracking save is logged and not rethrown, so
                  // the listener and refresh step below still runs.
                  s_log.error(e);
               }
               if (_instance != null) {
                  fireImplementationChanged();
                  _form.refresh();
               }
            }
         }
      });
      dialog.setVisible(true);
   }
   
   // Limits tracked values to their first 3999 characters
   private Object truncateImplValueForTracking(Object value) {
      if (value != null) {
         String valueString = (String) value;
         if (valueString.length() > 3999) {
            value = valueString.substring(0, 3999);
         }
      }
      return value;
      
   }
   /**
    * Returns the last instance "compiled" from the implementation in the
    * {@link ImplementationDialog}, so that callers can avoid re-creating it.
    * If this is "null" then the caller must instead build it from the implementation.
    * 
    * @return the pre-instantiated object, or null if it must be re-created from the implementation
    */
   public Object getLastInstanceCompiled() {
      return _instance;
   }
}
