/*
 * Administration form that edits an existing business object definition, or creates a new custom
 * one from a database table, for one configuration group. The constructors choose the mode: the
 * edit constructor adds an attribute table and, in some cases, a delete action, while the two
 * creation constructors set _new and build a preview group whose attributes are regenerated
 * whenever the table mapping changes. Saving first checks that the mapped table has exactly one
 * key column. For an existing object it then writes the top-level attribute choice; for a new one
 * it registers the type, data actions and default form and table views, commits, and offers a
 * metadata reload. The config-tracking hooks of the superclass are extended so that
 * attribute-table and top-level-attribute changes are recorded with the object's own properties.
 * Deletion runs through a confirmation dialog, an optional comment prompt and a transactional
 * removal from every group and role.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.TopLevelAttributesControl;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.DefaultDatasetSecurityManager;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.SecurityProfile;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.DataActionManager;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ConfigurationCommentPromptDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.CustomForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;
import com.jalvolio.ui.table.BasicTable;
import com.jalvolio.ui.table.CustomTable;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.ui.util.SystemUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Form for editing or creating a BusinessObjectDefinition.
 */
class BusinessObjectForm extends ConfigurableForm {

   /**
    * Logger.
    */
   private static final Logger s_log = Logger.getLogger(BusinessObjectForm.class.getName());

   /**
    * Flag indicating whether a new object is being created.
    */
   private boolean _new = false;

   /**
    * Original/base version of the table mapping.
    */
   private String _origTableMapping;

   /**
    * Original/base version of the sequence generator type.
    */
   private int _origSequenceGeneratorType;

   /**
    * Original/base version of the sequence generator value.
    */
   private String _origSequenceGeneratorValue;

   /**
    * Control group to show the attributes.
    */
   private TableControlGroup _attributes;

   private String _tableName;
   /**
    * Selector for the attributes this group marks as top level. Only the edit branch of
    * addControls creates it, so it stays null in creation mode; the tracking and change checks
    * guard against null, while updateTopLevelAttributes runs only on the edit path.
    */
   private TopLevelAttributesControl _topLevelAttributes;

   /**
    * The only table within the form (other than TopLevelAttributesTable in "_topLevelAttributes" control )
    */
   private ConfigurableTable _attributeTable;

   /**
    * The "owner" - if any -. of this BOD (in the case of "group" table).
    */
   private BusinessObjectDefinition<? extends Persistent> _ownerBod = null;

   //#############################

   /**
    * Utility function to remove spaces from BOD name.
    */
   protected static String getBodRef(BusinessObjectDefinition<? extends Persistent> bod) {
      // Takes the untranslated name text and removes every space, so a name "Sales Order" gives
      // "SalesOrder". doDelete uses the result as the owner prefix when it builds the ref of the
      // owner's multiselect attribute.
      return bod.getName().getUnTranslatedText().replaceAll(" ", "");
   }

   /**
    * Edit-mode constructor. The superclass builds the form for the existing definition. Then
    * AdfGroup's own definition has its details locked, and any other definition gets the attribute
    * table. A delete action is added only for qualifying users and objects, and association
    * definitions end up view-only.
    */
   BusinessObjectForm(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
      super(root, group, bod);
      // The group definition gets no attribute table, so _attributeTable stays null for it;
      // isChangeFound and getTrackingsForUpdateConfiguration check for that.
      if (bod.equals(AdfGroup.DEFINITION)) {
         // Make the business object details read-only...
         Iterator formControls = this.getGroup(Message.BUSINESS_OBJECT_DETAILS).getControls().iterator();
         // Each control that addControls placed in the details group is made read-only, so the
         // group definition can be viewed but not changed.
         while (formControls.hasNext()) {
            ((FormControl)formControls.next()).setEditable(false);
         }
      } else {
         // Add the attributes table groups...
         _attributeTable = new AttributeTable(group, bod, true);
         // The attribute table is registered with the form so that it takes part in the form's
         // configurable handling, next to the details controls.
         this.addConfigurableTable(_attributeTable);
         // Attribute edits are tracked through this form's getTrackingsForUpdateConfiguration,
         // which copies the form's own comment into the table, so the table must not prompt for a
         // comment of its own.
         _attributeTable.setShouldDisplayCommentPromptForTracking(false);
         // The form drills into the Attributes child of the tree node unless the node for this
         // definition hides its attributes.
         if (!BusinessObjectNode.shouldHideAttributesNode(bod)) {
            this.setDrillParent(root.getChild(Message.ATTRIBUTES));
         }
      }

      // add delete button to just role default and non base business object
      final BusinessObjectDefinition bodToDelete = bod;
      // Delete is offered only when all four conditions hold: the group is a role, it is the
      // default one, the definition is not base, and the current user is a system administrator.
      // bod is first copied into a final local so the anonymous listener can capture it.
      if (this.getGroup().isRole() && this.getGroup().isDefault() && !bod.isBase() && Application.getInstance().isSystemAdministrator()) {
         BaseButton delete = new BaseButton(Message.DELETE.append("..."));
         delete.setIconName("delete");
         delete.addActionListener(new BaseActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
               // Clicking only opens the confirmation; nothing is removed until the doDeletePrompt
               // dialog chain reaches completeDelete.
               doDeletePrompt(bodToDelete);
            }
         });
         this.addStandardDataAction(delete);
      }

      // Called after the attribute table and controls exist, so the snapshot that isChangeFound
      // and tracking compare against reflects the loaded state.
      initOrigValuesMapForTracking();

      // Association definitions can be shown but not edited. Every data action, including a delete
      // button added just above, is removed, and the form is put into view mode.
      if (bod.isAssociation()) {
         removeAllDataActions();
         setMode(FormMode.VIEW);
      }
   }

   /**
    * Initializes controlgroups for column attributes preview and Attribute Table.
    */
   private void initControlGroups(final Group group) {
      // The preview is built from whatever attributes the definition holds at this point;
      // doTableMappingChanged and addAttributes later replace it.
      AttributePreviewTable attributeTable = new AttributePreviewTable(group, (BusinessObjectDefinition)this.getConfigurable());

      // Add attributes group for the preview...
      _attributes = new TableControlGroup(this, Message.ATTRIBUTES_TO_BE_ADDED_LATER, attributeTable);
      _attributeTable = attributeTable;
      // The preview also becomes _attributeTable, so change detection and tracking read it in
      // creation mode too. The order below matters: addControls must run after _attributes exists,
      // because in creation mode it calls doTableMappingChanged, which resets _attributes. The
      // attribute group is added afterwards so it appears below the details.
      _attributeTable.setShouldDisplayCommentPromptForTracking(false);

      // Add attributes level controls
      this.addControls();

      // Insert the attributes group into the form...
      this.addGroup(_attributes);
   }

   /**
    * Creates a new form.
    */
   BusinessObjectForm(ConfigurableTreeNode root, Group group) {
      // A fresh custom definition is passed up with five false flags. _new must be set before
      // initControlGroups so that addControls takes the creation branch.
      super(root, group, BusinessObjectDefinition.createCustomBusinessObjectDefinition(), false, false, false, false, false);
      _new = true;
      this.initControlGroups(group);
   }

   /**
    * Creates a new "group" BOD  form.
    * Note that the group table "owner" is used to create the proper Type and mapping type for the "auto-owner-column"
    */
   BusinessObjectForm(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod, BusinessObjectDefinition<? extends Persistent> ownerBod) {
      // Same setup as the plain creation constructor, but for a supplied group definition.
      // _ownerBod is stored before any attribute is generated, because createAttribute and
      // doDelete read it. The form then opens in view mode.
      super(root, group, bod, false, false, false, false, false);
      _new = true;
      _ownerBod = ownerBod;
      this.initControlGroups(group);
      this.setMode(FormMode.VIEW);
   }

   /**
    * Initializes the orig values map for all the properties of this object in a group which are to be tracked for config management
    */
   @Override
   protected void initOrigValuesMapForTracking() {
      // The superclass snapshot is taken first, then the top-level selection is recorded under
      // TOP_LEVEL. The value is null when no selector was built, as in creation mode.
      super.initOrigValuesMapForTracking();

      Object topLevelAttributs = null;
      if (_topLevelAttributes != null) {
         topLevelAttributs = _topLevelAttributes.getValue();
      }
      getOrigValuesMapForTracking().put(AttributeDefinition.TOP_LEVEL, topLevelAttributs);
   }

   @Override
   protected Expression getTrackingExpression() {
      // Matches tracking records whose component type is this definition's type or "attribute" and
      // whose ref is either exactly the definition's ref or starts with that ref plus a dot. For
      // ref "Orders", both "Orders" and "Orders.amount" match, but "OrdersArchive" does not.
      Expression trackingExpression = ConfigurationTracking.COMPONENT_TYPE.isContainedIn(this.getComponentTypes());
      if (getConfigurable() != null) {
         Expression refExpression = ConfigurationTracking.REF.isEqualTo(getConfigurable().getRef())
         .or(ConfigurationTracking.REF.startsWith(getConfigurable().getRef() + ".")); //NOPMD
         trackingExpression = trackingExpression.and(refExpression);
      }
      return trackingExpression;
   }

   /**
    * Returns the names of the attribute table properties to show.
    * @return the names of the attribute table properties to show
    */
   public List<String> getTablePropertyNames() {
      // Only ALLOWED and EDITABLE are offered as attribute-table properties. The list is built
      // untyped and returned as a list of strings.
      List propNames = new ArrayList();
      propNames.add(AttributeDefinition.ALLOWED.getName());
      propNames.add(AttributeDefinition.EDITABLE.getName());
      return propNames;
   }

   /**
    * gets the Component Types of tracking.
    */
   private List<String> getComponentTypes() {
      // Component types that getTrackingExpression filters on: this definition's own type plus
      // attribute records.
      List componentTypes = new ArrayList();
      componentTypes.add(this.getConfigurable().getComponentType());
      componentTypes.add("attribute");
      return componentTypes;
   }

   /**
    * First step of the delete chain, which continues with promptCommentDialogForDelete and then
    * completeDelete.
    */
   private void doDeletePrompt(final BusinessObjectDefinition<? extends Persistent> bod) {
      final BusinessObjectDefinition bodToDelete = bod;
      MessageDialog dialog = new MessageDialog(Message.CONFIRMATION
                                               , Message.ARE_YOU_SURE_YOU_WANT_TO_DELETE_OBJECTS.args(bod.getName())
                                               , Buttons.OK_CANCEL);
      dialog.addListener(new DialogListener() {
         @Override
         public void dialogClosed(BaseDialog d) {
            // Cancelling ends the chain. Otherwise the stored comment is cleared, so a comment
            // from an earlier action is not attached to this delete. The chain continues only when
            // the form's comment-prompt flag is set.
            if (!d.isCanceled()) {
               // set this flag on the form so that it can store config tracking record
               if (BusinessObjectForm.this.shouldDisplayCommentPromptForTracking()) {
                  BusinessObjectForm.this.setConfigurationCommentForTracking(null); // reset it first
                  promptCommentDialogForDelete(bodToDelete);
               }
            }
         }
      });
      dialog.setVisible(true);
   }

   private void promptCommentDialogForDelete(final BusinessObjectDefinition<? extends Persistent> bod) {
      final BusinessObjectDefinition bodToDelete = bod;
      // When the global setting asks for comments, the delete waits for the prompt dialog and does
      // not happen if that dialog is cancelled. Otherwise it proceeds at once with a null comment.
      if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
         final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
         promptDialog.addListener(new DialogListener() {
            @Override
            public void dialogClosed(BaseDialog baseDialog) {
               if (!baseDialog.isCanceled()) {
                  completeDelete(bodToDelete, promptDialog.getEnteredText());
               }
            }
         });
         promptDialog.setVisible(true);
      } else {
         completeDelete(bodToDelete, null);
      }
   }

   private void completeDelete(final BusinessObjectDefinition<? extends Persistent> bod, String configurationComment) {
      try {
         // The prompt flag is cleared and the captured comment, possibly null, is stored on the
         // form; doDelete reads it back through getConfigurationCommentForTracking when it writes
         // the delete record.
         this.setShouldDisplayCommentPromptForTracking(false);
         this.setConfigurationCommentForTracking(configurationComment);
         this.doDelete(bod);
      } catch(Exception e) {
         // Any failure during removal is shown to the user and logged rather than rethrown, so the
         // dialog listener that called this finishes normally.
         new ErrorDialog(e).setVisible(true);
         s_log.error(e);
      }
   }

   /**
    * Declared to run in a required Spring transaction that rolls back on any Throwable.
    */
   @Transactional(propagation=Propagation.REQUIRED, rollbackFor=Throwable.class)
   protected void doDelete(final BusinessObjectDefinition<? extends Persistent> bodToDelete) {
      // The type is removed from metadata first; then its ref is deleted from every group and
      // role, and each group is committed separately inside the loop.
      MetadataManager.getInstance().removeType(bodToDelete);
      Iterator iterator = GroupManager.getInstance().getGroupsAndRoles().iterator();
      while (iterator.hasNext()) {
         Group group = (Group) iterator.next();
         String ref = bodToDelete.getRef();
         group.delete(ref, true);

         // Also delete the owner's multiselect attribute for this BOD
         if (_ownerBod != null) {
            String ownerBodRef = getBodRef(_ownerBod);
            // For an owner named "Sales Order", ownerBodRef is "SalesOrder"; with ref
            // "SalesOrderLines", the part after the owner's length is "Lines", giving
            // "SalesOrder.Lines". This requires ref to start with ownerBodRef and to be at least
            // as long, or substring throws.
            String multiselectAttrRef = ownerBodRef + "." + ref.substring(ownerBodRef.length());
            group.delete(multiselectAttrRef, true);
         }
         group.commit(false);
      }

      // delete security profile cache, so all users can get the latest security profile
      SecurityProfile.refreshAll();

      try {
         // The tracking record is written after the removal; a failure here is caught and only
         // logged, so it does not abort the delete.
         ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForConfiguration(this.getConfigurable(),
                                                                                       this.getGroup().getAdfGroup(),
                                                                                       getConfigurationCommentForTracking());
         configurationTracking.setCategory(ConfigurationTracking.CATEGORY_DELETE);
         configurationTracking.commit();
      } catch(Exception e) {
         s_log.error(e);
      }

      // The parent tree node is collapsed, expanded again and selected, which moves the tree away
      // from the deleted object's node.
      final AbstractTreeNode parentNode = this.getRoot().getParent();
      parentNode.setCollapsed();
      parentNode.setExpanded();
      parentNode.setSelected();
      MessageDialog dialog = new MessageDialog(Message.CUSTOM_BUSINESS_OBJECT_DELETED
                                               , Message.IN_ORDER_FOR_THESE_CHANGES_TO_BE_COMPLETED_METADATA_MUST_BE_RELOADED_UPDATED
                                               , Buttons.YES_NO);

      // The removal is already complete when this dialog appears. Yes reloads metadata immediately
      // and confirms; No only tells the user the change waits for a later reload.
      dialog.addListener(new DialogListener() {
         @Override
         public void dialogClosed(BaseDialog d) {
            if (!d.isCanceled()) {
               try {
                  // A reload failure is shown and the listener returns without the completion
                  // message.
                  SystemUtil.reload();
                  new MessageDialog(Message.METADATA_RELOADED, Message.METADATA_RELOAD_IS_COMPLETE, Buttons.OK).setVisible(true);
               } catch(RMException e) {
                  new ErrorDialog(e).setVisible(true);
                  return;
               }
            } else {
               new MessageDialog(Message.CUSTOM_BUSINESS_OBJECT_DELETED
                                 , Message.YOUR_CHANGES_HAVE_BEEN_SAVED_BUT_WILL_ONLY_TAKE_EFFECT_AFTER_METADATA_RELOADED
                                 , Buttons.OK).setVisible(true);
            }
         }
      });
      dialog.setVisible(true);
   }

   /**
    * @see ConfigurableForm#getEditableProperties()
    */
   @Override
   protected List<ConfigurableProperty> getEditableProperties() {
      //returns an editable list of properties
      ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();

      // Properties the superclass treats as editable on this form. DISPLAY_IMPL and
      // TREE_DISPLAY_IMPL are appended only when the user's role refs contain the system
      // administrator role ref.
      properties.add(BusinessObjectDefinition.ALLOWED);
      properties.add(Type.CLASS_NAME);
      properties.add(Type.NAME);
      properties.add(BusinessObjectDefinition.PLURAL);
      properties.add(BusinessObjectDefinition.DOWNLOAD_LIMIT);
      properties.add(BusinessObjectDefinition.ENABLE_TICKETS);
      properties.add(BusinessObjectDefinition.TABLE_MAPPING);
      properties.add(BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE);
      properties.add(BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE);
      properties.add(BusinessObjectDefinition.INSERTABLE);
      properties.add(BusinessObjectDefinition.DELETABLE);
      properties.add(BusinessObjectDefinition.UPDATABLE);
      properties.add(BusinessObjectDefinition.PHYSICAL_DELETE);
      properties.add(BusinessObjectDefinition.UNIQUE_ATTRIBUTES);

      // Only show the "Impl" properties for system administrators...
      if (Application.getInstance().getApplicationUser().getRoleRefs().contains("Roles.Root.System Administrator")) {
         properties.add(BusinessObjectDefinition.DISPLAY_IMPL);
         properties.add(BusinessObjectDefinition.TREE_DISPLAY_IMPL);
      }
      return properties;
   }

   @Override
   protected boolean isChangeFound() {

      // A top-level change is counted only when the selector exists. ObjectUtil.equals compares
      // the snapshot with the current list, so a snapshot [a] against a current [a, b] counts as a
      // change.
      boolean changeFoundForTopLevelAttrs = false;
      if (_topLevelAttributes != null) {
         if (!ObjectUtil.equals(getOrigValuesMapForTracking().get(AttributeDefinition.TOP_LEVEL), _topLevelAttributes.getValue())) {
            changeFoundForTopLevelAttrs = true;
         }
      }

      // Any one of three sources counts: the superclass properties, the attribute table, or the
      // top-level selection. For the group definition, _attributeTable is null and only the other
      // two are checked.
      if (super.isChangeFound() || (_attributeTable != null && _attributeTable.isChangesFound()) || changeFoundForTopLevelAttrs) {
         return true;
      }
      return false;
   }

   @Override
   protected List<ConfigurationTracking> getTrackingsForUpdateConfiguration() {
      // Starts from the superclass's property trackings, then appends attribute-table entries and
      // a top-level entry. The form's comment is pushed into the table first, so every entry
      // carries the same comment.
      List configurationTrackingsList = super.getTrackingsForUpdateConfiguration();
      // to include tracking of attributes table (the group definition has none)
      if (_attributeTable != null) {
         _attributeTable.setConfigurationCommentForTracking(this.getConfigurationCommentForTracking());
         configurationTrackingsList.addAll(_attributeTable.getTrackingsForUpdateConfiguration());
      }

      if (_topLevelAttributes != null) {
         // check if attribute button control's value is changed..
         if (!ObjectUtil.equals(getOrigValuesMapForTracking().get(AttributeDefinition.TOP_LEVEL), _topLevelAttributes.getValue())) {
            // Null and an empty list are both recorded as null. A snapshot of an empty list
            // against a current [a] yields a tracking from null to [a].
            Object origValue = null;
            if (getOrigValuesMapForTracking().get(AttributeDefinition.TOP_LEVEL) != null && !((List) getOrigValuesMapForTracking().get(AttributeDefinition.TOP_LEVEL)).isEmpty()) {
               origValue = getOrigValuesMapForTracking().get(AttributeDefinition.TOP_LEVEL);
            }
            Object currentValue = null;
            if (_topLevelAttributes.getValue() != null && !((List) _topLevelAttributes.getValue()).isEmpty()) {
               currentValue = _topLevelAttributes.getValue();
            }

            ConfigurationTracking tracking = ConfigurationTracking.createTrackingForUpdateConfiguration(this.getConfigurable(), this.getGroup().getAdfGroup()
                                                                                                          , this.getConfigurationCommentForTracking(), origValue
                                                                                                          , currentValue, AttributeDefinition.TOP_LEVEL);
            configurationTrackingsList.add(tracking);
         }
      }
      return configurationTrackingsList;
   }

   @Override
   protected void addControls() {
      // Builds the details group. The edit and creation branches differ in which properties
      // appear, which are required, and which defaults are preset; ENABLE_TICKETS is added in
      // both.
      BusinessObjectDefinition bod = (BusinessObjectDefinition)this.getConfigurable();
      this.addGroup(Message.BUSINESS_OBJECT_DETAILS, 2);
      if (_new == false) {
         // Edit branch: values are shown as loaded from the definition.
         this.addControl(this.getControl(bod, Type.NAME));

         // Add the _displayImpl property only for system administrators...
         if (Application.getInstance().getApplicationUser().getRoleRefs().contains("Roles.Root.System Administrator")) {
            this.addControl(this.getControl(bod, BusinessObjectDefinition.DISPLAY_IMPL));
         }

         this.addControl(this.getControl(bod, BusinessObjectDefinition.PLURAL));

         FormControl downloadLimitControl = this.getControl(bod, BusinessObjectDefinition.DOWNLOAD_LIMIT);
         // The stored limit is normalised through getDownloadLimit before display, so a missing or
         // unparseable value appears as 10000.
         downloadLimitControl.setValue(getDownloadLimit(downloadLimitControl.getValue()));
         this.addControl(downloadLimitControl);

         // Add the _treeDisplayImpl property only for system administrators...
         if (Application.getInstance().getApplicationUser().getRoleRefs().contains("Roles.Root.System Administrator")) {
            this.addControl(this.getControl(bod, BusinessObjectDefinition.TREE_DISPLAY_IMPL));
         }

         _topLevelAttributes = new TopLevelAttributesControl(bod);
         ArrayList value = new ArrayList();
         for (Attribute attribute : (ArrayList<Attribute>)bod.getAttributes()) {
            if (this.isTopLevelAttributeForThisGroup((AttributeDefinition)attribute)) {
               value.add(attribute);
            }
         }
         // The selector starts with every attribute this group marks as top level, in the
         // definition's attribute order. updateTopLevelAttributes recomputes the same set as the
         // "before" state when saving.
         _topLevelAttributes.setValue(value);

         // Base definitions show only unique and top-level attributes here. Class name, mapping
         // and sequence generator settings appear only for custom definitions.
         if (bod.isBase() == true) {
            this.addControl(this.getControl(bod, BusinessObjectDefinition.UNIQUE_ATTRIBUTES));
            this.addControl(_topLevelAttributes);
         } else {
            this.startNewRow();
            this.addControl(this.getControl(bod, Type.CLASS_NAME));
            // The class name is shown but cannot be edited.
            this.getControl(bod, Type.CLASS_NAME).setEditable(false);

            this.startNewRow();
            this.addControl(this.getControl(bod, BusinessObjectDefinition.TABLE_MAPPING));
            this.addControl(this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE));

            this.addControl(this.getControl(bod, BusinessObjectDefinition.UNIQUE_ATTRIBUTES));
            this.addControl(_topLevelAttributes);
            this.addControl(this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE));
            this.addControl(this.getControl(bod, BusinessObjectDefinition.PHYSICAL_DELETE));

            // Only the default role may change physical delete, the sequence generator and the
            // mapping. In any other role, or in a group that is not a role, these controls are
            // read-only.
            if (!this.getGroup().isRole() || !this.getGroup().isDefault()) {
               this.getControl(bod, BusinessObjectDefinition.PHYSICAL_DELETE).setEditable(false);
               this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE).setEditable(false);
               this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE).setEditable(false);
               this.getControl(bod, BusinessObjectDefinition.TABLE_MAPPING).setEditable(false);
            }

            // Snapshot of the mapping and generator settings. saveChanges compares against it to
            // decide whether to offer a metadata reload, then refreshes it.
            _origTableMapping = bod.getTableMapping();
            _origSequenceGeneratorType = bod.getSequenceGeneratorType();
            _origSequenceGeneratorValue = bod.getSequenceGeneratorValue();
         }
      } else {
         // Creation is only possible in the default role; any other group makes building the form
         // fail with a runtime exception.
         if (!this.getGroup().isRole() || !this.getGroup().isDefault()) {
            throw new RMRuntimeException();
         }

         this.addControl(this.getControl(bod, Type.NAME));
         // Name, sequence generator type, plural and sequence generator value are required. An
         // empty sequence value shows the "automatic" text.
         this.getControl(bod, Type.NAME).setRequired(true);

         this.addControl(this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE));
         this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE).setRequired(true);

         this.addControl(this.getControl(bod, BusinessObjectDefinition.PLURAL));
         this.getControl(bod, BusinessObjectDefinition.PLURAL).setRequired(true);
         this.addControl(this.getControl(bod, BusinessObjectDefinition.DOWNLOAD_LIMIT));
         // A new object starts with a download limit of 10000, the same figure getDownloadLimit
         // falls back to.
         this.getControl(bod, BusinessObjectDefinition.DOWNLOAD_LIMIT).setValue(new Integer(10000));
         this.addControl(this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE));
         this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE).setRequired(true);
         this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE).setNullText(Message.AUTOMATIC);

         this.addControl(this.getControl(bod, BusinessObjectDefinition.TABLE_MAPPING));

         this.addControl(this.getControl(bod, BusinessObjectDefinition.ALLOWED));
         // A new object is always allowed in this group, and the user cannot turn that off.
         this.getControl(bod, BusinessObjectDefinition.ALLOWED).setValue(Boolean.TRUE);
         this.getControl(bod, BusinessObjectDefinition.ALLOWED).setEditable(false);
         this.addControl(this.getControl(bod, Type.CLASS_NAME));
         this.getControl(bod, Type.CLASS_NAME).setEditable(false);

         this.startNewRow();
         this.addControl(this.getControl(bod, BusinessObjectDefinition.INSERTABLE));
         // Insert, delete and update rights all start enabled for a new object.
         this.getControl(bod, BusinessObjectDefinition.INSERTABLE).setValue(Boolean.TRUE);
         this.addControl(this.getControl(bod, BusinessObjectDefinition.DELETABLE));
         this.getControl(bod, BusinessObjectDefinition.DELETABLE).setValue(Boolean.TRUE);
         this.addControl(this.getControl(bod, BusinessObjectDefinition.UPDATABLE));
         this.getControl(bod, BusinessObjectDefinition.UPDATABLE).setValue(Boolean.TRUE);
         this.addControl(this.getControl(bod, BusinessObjectDefinition.PHYSICAL_DELETE));

         final FormControl tableMapping = this.getControl(bod, BusinessObjectDefinition.TABLE_MAPPING);

         BaseButton addColumn = new BaseButton(Message.NEW.append("..."));
         addColumn.setToolTipText(MessageAdministration.ADD_A_NEW_TABLE_TO_THE_DATABASE.getUnTranslatedText());
         addColumn.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                createNewTable();
            }
         });
         // The mapping control gets a trailing New button that opens the create-table dialog, and
         // every change of its value re-runs doTableMappingChanged.
         tableMapping.setTrailer(addColumn);
         tableMapping.setNullText(Message.SELECT);
         tableMapping.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
               doTableMappingChanged();
            }
         });
         // Run once now so the preview group and the sequence generator controls match the
         // mapping's initial value.
         this.doTableMappingChanged();
      }
      this.startNewRow();
      // Ticket enabling is offered in both branches, on a row of its own.
      this.addControl(this.getControl(bod, BusinessObjectDefinition.ENABLE_TICKETS));
   }

   // Falls back to 10000 when the stored download limit is missing or invalid
   private int getDownloadLimit(Object downloadLimit) {
      // Parses the text form of the value. For example, null becomes the text "null", which fails
      // to parse and is logged, leaving 0, so 10000 is returned. "-1" stays -1 and "500" stays
      // 500, while "0" or "-5" become 10000.
      int limit = 0;
      try {
         limit = Integer.parseInt(String.valueOf(downloadLimit));
      }
      catch (NumberFormatException nfe) {
         s_log.error(nfe);
      }
      if (limit <= 0 && limit != -1) {
         return 10000;
      }
      return limit;
   }

   private void createNewTable() {
      BusinessObjectDefinition bod = (BusinessObjectDefinition)this.getConfigurable();
      // Proposes the last dot-separated segment of the class name as the table name, so
      // "com.x.Orders" gives "Orders". With no dot, lastIndexOf returns -1 and the whole name is
      // used.
      final String className = bod.getClassName().substring(bod.getClassName().lastIndexOf(".") + 1);
      BaseForm createNewTableForm = new CreateNewTableForm(className);
      CreateNewTableDialog formDialog = new CreateNewTableDialog(bod, createNewTableForm, Buttons.OK_CANCEL, true);
      // The dialog is made visible before its height and title are set.
      formDialog.setVisible(true);
      formDialog.setHeight(200);
      formDialog.setTitle("Create new Table");
   }

   protected void doTableMappingChanged() {
      final BusinessObjectDefinition bod = (BusinessObjectDefinition)this.getConfigurable();
      // Every attribute is removed from the definition first, so attributes generated for a
      // previous mapping never survive a change.
      bod.removeAllAttributes();

      FormControl tableMappingControl = this.getControl(bod, BusinessObjectDefinition.TABLE_MAPPING);
      final String tableMapping = (String)tableMappingControl.getValue();

      // With no mapping, the preview is rebuilt from the now empty definition, and the sequence
      // generator is forced to type 0 with no value; both controls are locked.
      if (tableMapping == null) {
         _attributes.removeAllControls();
         AttributePreviewTable attributeTable = new AttributePreviewTable(getGroup(), bod);
         _attributes.setTable(attributeTable);
         _attributes.setRestored();
         _attributes.setTitle(Message.AUTO_GENERATED_ATTRIBUTES_YOU_WILL_BE_ABLE_TO_EDIT_THESE_LATER);
         this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE).setEditable(false);
         this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE).setEditable(false);
         this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE).setValue(new Integer(0));
         this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE).setValue(null);
      } else {
         // With a mapping, the generator controls become editable and the user is asked whether to
         // generate attributes for every column.
         this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE).setEditable(true);
         this.getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE).setEditable(true);
         promptAutoGeneratedAttributes();
      }
   }
   
   protected void promptAutoGeneratedAttributes() {
       final BusinessObjectDefinition bod = (BusinessObjectDefinition)this.getConfigurable();
       final FormControl tableMappingControl = this.getControl(bod, BusinessObjectDefinition.TABLE_MAPPING);
       // The mapping is read when the prompt is built, and the listener uses that captured value
       // even if the control changes before the dialog closes.
       final String tableMapping = (String)tableMappingControl.getValue();
       MessageDialog prompt = new MessageDialog(Message.TABLE_MAPPING_CHANGED, Message.WOULD_YOU_LIKE_TO_AUTO_GENERATE_ATTRIBUTES_FOR_THIS_TABLE, Buttons.YES_NO);

       prompt.addListener(new DialogListener() {
          public void dialogClosed(BaseDialog d) {
               // Answering No still generates attributes, but only for key columns, through
               // addAttributes with false.
               if (d.isCanceled()) {
                  _attributes.removeAllControls();
                  AttributePreviewTable attributeTable = new AttributePreviewTable(getGroup(), bod);
                  _attributes.setTable(attributeTable);
                  _attributes.setRestored();
                  _attributes.setTitle(Message.AUTO_GENERATED_ATTRIBUTES_YOU_WILL_BE_ABLE_TO_EDIT_THESE_LATER);
                  addAttributes(tableMapping, false);
               } else {
                  // Answering Yes turns every column into an attribute. When the generator type is
                  // 0 and no value is set yet, a sequence name is derived from the mapping, so
                  // table ORDERS gives ORDERS_SEQ.
                  addAttributes(tableMapping, true);
                  Integer seqGenType = (Integer) getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE).getValue();
                  if ((seqGenType != null) && (seqGenType.intValue() == 0)) {
                     if (getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE).getValue() == null) {
                        getControl(bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE).setValue(tableMapping + "_SEQ");
                     }
                  }
               }
          }
       });
       
       prompt.setVisible(true);
   }
   
   /**
    * Validates the download limit before the other controls.
    */
   @Override
   public void validateControls()throws ValidationException {

      // The limit is checked before the rest of the form. It must parse as an int, be at most
      // 25000, and be either -1 or positive. For example, 30000 fails the maximum check, 0 and -2
      // are rejected as invalid, and "abc" is reported using its raw text. A null limit is
      // rejected outright, and the superclass validation runs only after a limit passes.
      BusinessObjectDefinition bod = (BusinessObjectDefinition)this.getConfigurable();

      if (getControl(bod, BusinessObjectDefinition.DOWNLOAD_LIMIT).getValue() != null) {
         int downloadLimit = 0;
         String strDownloadLimit = "";
         try {
            // toString is taken first, so both an Integer 500 and the text "500" parse to 500.
            strDownloadLimit = this.getControl(bod, BusinessObjectDefinition.DOWNLOAD_LIMIT).getValue().toString();
            downloadLimit = Integer.parseInt(strDownloadLimit);

            if (downloadLimit > 25000) {
               throw new ValidationException(MessageAdministration.EXCEEDING_THE_MAXIMUM_VALUE_OF_OOTB_DOWNLOAD_LIMIT);
            }

            if (downloadLimit == 0 || downloadLimit < -1) {
                throw new ValidationException(Message.IS_NOT_A_VALID.args(downloadLimit + "", BusinessObjectDefinition.DOWNLOAD_LIMIT));
            }
         } catch (NumberFormatException e) {
                throw new ValidationException(Message.IS_NOT_A_VALID.args(strDownloadLimit + "", BusinessObjectDefinition.DOWNLOAD_LIMIT));
         }
         super.validateControls();
      }
      else {
         throw new ValidationException(MessageAdministration.PLEASE_ENTER_A_VALID_DOWNLOAD_LIMIT);
      }
   }

   private void addAttributes(String tableName, boolean generateAllAttributes) {
      BusinessObjectDefinition bod = (BusinessObjectDefinition)this.getConfigurable();
      // Replaces the definition's attributes with ones built from the table's columns, in column
      // order: every column when generateAllAttributes is true, otherwise only key columns.
      bod.removeAllAttributes();

      // The table must be known to MetadataManager; the preview group is then rebuilt from the new
      // attribute list.
      TableDefinition tableDefn = MetadataManager.getInstance().getTable(tableName);
      int numColumns = tableDefn.getColumnCount();
      for (int i = 0; i < numColumns; i++) {
         ColumnDefinition column = tableDefn.getColumn(i);
         if (generateAllAttributes == true || column.isPartOfKey() == true) {
            bod.addAttribute(this.createAttribute(bod, column));
         }
      }

      _attributes.removeAllControls();
      AttributePreviewTable attributeTable = new AttributePreviewTable(getGroup(), bod);
      _attributes.setTable(attributeTable);
      _attributes.setRestored();
      _attributes.setTitle(Message.AUTO_GENERATED_ATTRIBUTES_YOU_WILL_BE_ABLE_TO_EDIT_THESE_LATER);
   }

   private AttributeDefinition createAttribute(BusinessObjectDefinition<? extends Persistent> bod, ColumnDefinition colDefn) {
      // Derives one attribute from a column: a Java identifier from the column name, a simple type
      // from the JDBC type code, and a direct mapping to the column. Special cases below override
      // the name, type and mapping.
      String name = StringUtil.createJavaIdentifier(colDefn.getName(), false);

      Type type = null;
      // Integer codes map to INTEGER, decimal and floating codes to DOUBLE, and date and time
      // codes to DATE. BIT, character and LOB codes, and any code not listed, fall through to
      // STRING.
      switch (colDefn.getType()) {
         case Types.BIGINT:
         case Types.TINYINT:
         case Types.SMALLINT:
         case Types.INTEGER:
            type = SimpleType.INTEGER;
            break;

         case Types.DECIMAL:
         case Types.DOUBLE:
         case Types.FLOAT:
         case Types.NUMERIC:
         case Types.REAL:
            type = SimpleType.DOUBLE;
            break;
         case Types.DATE:
         case Types.TIME:
         case Types.TIMESTAMP:
            type = SimpleType.DATE;
            break;
         case Types.BIT:
         case Types.VARCHAR:
         case Types.LONGVARCHAR:
         case Types.CLOB:
         case Types.BLOB:
         case Types.CHAR:
         default:
            type = SimpleType.STRING;
            break;
      }

      MappingType mappingType = MappingType.DIRECT;
      String mapping = colDefn.getName();

      // The cases are checked in order. A key column always becomes the string attribute id, even
      // if it is named OWNER_AID. Otherwise an OWNER_AID column becomes a many-to-one customer
      // reference to the application account. Otherwise, for a group definition, a cascading
      // foreign key becomes a reference to the owner.
      if (colDefn.isPartOfKey()) {
         name = "id";
         type = SimpleType.STRING;
      } else if (colDefn.getName().equalsIgnoreCase("OWNER_AID")) {
         name = "customer";
         type = ApplicationAccount.DEFINITION;
         mappingType = MappingType.MANY_TO_ONE;
         // In table ORDERS this gives the mapping ORDERS.OWNER_AID=APPLICATION_ACCOUNT.AA_ID.
         mapping = colDefn.getTable().getName() + "." + colDefn.getName() + "=" + "APPLICATION_ACCOUNT.AA_ID";
      }
      // Group BOD mapped attributes to the owner BOD attributes (if not the PK)...
      else if (_ownerBod != null && colDefn.isFkOnDeleteCascade()) {
         String ownerBodClassName = _ownerBod.getClassName();
         name = StringUtil.decapitalize(ownerBodClassName.substring(ownerBodClassName.lastIndexOf(".") + 1));
         type = _ownerBod;
         mappingType = MappingType.MANY_TO_ONE;
         // The join reuses the same column name on the owner's mapped table; for example, column
         // ORDER_ID in LINES with owner table ORDERS gives LINES.ORDER_ID=ORDERS.ORDER_ID.
         mapping = colDefn.getTable().getName() + "." + colDefn.getName() + "=" + _ownerBod.getTableMapping() + "." + colDefn.getName();
      }

      AttributeDefinition attr = new AttributeDefinition(bod, name, type);

      attr.setMappingType(mappingType);
      attr.setMapping(mapping);
      // Every generated attribute starts searchable, sortable and editable, whatever its type.
      attr.setSearchable(true);
      attr.setSortable(true);
      attr.setEditable(true);
      if (colDefn.isPartOfKey()) {
         // Key columns also carry their position within the key and are marked unique.
         attr.setPartOfKey(true);
         attr.setPartOfKeySequence(colDefn.getPartOfKeyIndex());
         attr.setUnique(true);
      }
      // Size and precision are copied only for direct mappings, and only when the column reports a
      // positive value, so reference attributes keep their defaults.
      if (mappingType == MappingType.DIRECT) {
         if (colDefn.getSize() > 0) {
            attr.setSize(colDefn.getSize());
         }
         if (colDefn.getPrecision() > 0) {
            attr.setPrecision(colDefn.getPrecision());
         }
      }
      // An attribute is optional only if its column is nullable and not part of the key; every key
      // column and every non-nullable column is required.
      if (colDefn.isPartOfKey() == false && colDefn.isNullable() == true) {
         attr.setRequired(false);
      } else {
         attr.setRequired(true);
      }

      // Date attributes get the date format, so generated date, time and timestamp columns share
      // one display format.
      if (type == SimpleType.DATE) {
         attr.setFormat(Format.DATE);
      }

      return attr;
   }

   @Override
   public void saveChanges()
   throws ValidationException, PersistenceException, RMException {
      BusinessObjectDefinition bod = (BusinessObjectDefinition)this.getConfigurable();

      // A custom definition with a mapping must map to a table with exactly one key column; no key
      // or a composite key stops the save before anything is written.
      String tableMapping = (String)this.getControl(bod, BusinessObjectDefinition.TABLE_MAPPING).getValue();
      if (tableMapping != null && !bod.isBase()) {
         TableDefinition table = MetadataManager.getInstance().getTable(tableMapping);
         if (table.getKeyColumns().size() == 0)  {
            throw new ValidationException(Message.NO_KEY_COLUMNS_FOUND_ON_TABLEMAPPING.args(tableMapping));
         }
         else if (table.getKeyColumns().size() > 1) {
            throw new ValidationException(Message.SORRY_MAPPING_TO_COMPOSITE_KEY_TABLES_SUCH_AS_THIS_ONE_ARE_NOT_ALLOWED_AT_THIS_TIME);
         }
      }

      if (_new) {

         // For a new object the mapping is mandatory. The definition takes the mapping and all
         // columns are regenerated as attributes, replacing whatever the preview held. Tracking is
         // then set to record a creation without prompting for a comment.
         if (tableMapping == null) {
           throw new ValidationException(MessageAdministration.PLEASE_PROVIDE_TABLE_NAME);
         }
         bod.setTableMapping(tableMapping);
         addAttributes(tableMapping, true);

         setCreateObjectFlagForTracking(true);
         setShouldDisplayCommentPromptForTracking(false);

      } else {
          // For an existing object, the top-level attribute choice is written to the group and
          // committed before the superclass saves the rest.
          updateTopLevelAttributes(bod);
      }
      // Everything after this call runs only if the superclass save succeeds, since a failure
      // there propagates out of this method.
      super.saveChanges();

      if (_new) {
         // The new type is registered in metadata and gets insert, edit and delete actions that
         // are allowed in this group. If any attribute references the application account, the
         // first such attribute sets a dataset security manager built on the path to the account
         // id.
         MetadataManager.getInstance().addType(bod);

         // Register the data actions so they will appear in the menu bar when this object is browsed...
         DataActionManager dataActionMgr = DataActionManager.getDataActionManager(bod);

         dataActionMgr.registerDataAction(InsertAction.class);
         dataActionMgr.registerDataAction(EditAction.class);
         dataActionMgr.registerDataAction(DeleteAction.class);

         this.setValue(bod.createInsertAction(), DataAction.ALLOWED, Boolean.TRUE);
         this.setValue(bod.createEditAction(), DataAction.ALLOWED, Boolean.TRUE);
         this.setValue(bod.createDeleteAction(), DataAction.ALLOWED, Boolean.TRUE);

         for (Attribute attribute : (ArrayList<Attribute>)bod.getAttributes()) {
            if (attribute.getType() == ApplicationAccount.DEFINITION) {
               AttributePath path = new AttributePath(new AttributePath(), attribute);
               path = new AttributePath(path, ApplicationAccount.ID);
               bod.setSecurityManager(new DefaultDatasetSecurityManager(path, true));
               break;
            }
         }

         // Create default table and form views for this object...
         this.createDefaultForm(bod);
         this.createDefaultTable(bod);

         // Commit the group changes...
         this.getGroup().commit();
         // The default form and table views are configured before the group commits and the
         // persistence service commits, so those commits include them.
         PersistenceService.getInstance().commit();

         // A database sequence is created only for the SEQUENCE generator type with a value set;
         // any error there is ignored and the save still completes.
         if (bod.getSequenceGeneratorType() == BusinessObjectDefinition.SEQUENCE && bod.getSequenceGeneratorValue() != null) {
            try {
              TableDefinition table = MetadataManager.getInstance().getTable(bod.getTableMapping());
              table.setSequenceName(bod.getSequenceGeneratorValue());
              JDBCUtil.executeUpdate(table.getCreateSequenceDDL());
            } catch (Throwable t) {
            }
         }

         // Close the form...
         this.close();

         // After the form closes, the group is reloaded and the user is offered a metadata reload
         // for the new object.
         this.getGroup().reload();
         this.promptReloadForNew();
      } else {
         if (!bod.isBase()) {
            // Existing custom definitions compare the mapping and generator settings with the
            // snapshot. Any difference offers a reload, because these settings only take effect
            // after one.
            if (!ObjectUtil.equals(bod.getTableMapping(), _origTableMapping) || !ObjectUtil.equals(bod.getSequenceGeneratorType(), _origSequenceGeneratorType) || !ObjectUtil.equals(bod.getSequenceGeneratorValue(), _origSequenceGeneratorValue))
            {
               MessageDialog dialog = new MessageDialog(Message.MAPPING_SEQUENCE_GENERATOR_CHANGED
                                                        , Message.MAPPING_AND_SEQUENCE_GENERATOR_CHANGES_REQUIRE_METADATA_RELOADED_UPDATED
                                                        , Buttons.YES_NO);
               dialog.addListener(new DialogListener() {
                  public void dialogClosed(BaseDialog d) {
                     if (!d.isCanceled()) {
                        try {
                           SystemUtil.reload();
                           new MessageDialog(Message.METADATA_RELOADED, Message.METADATA_RELOAD_IS_COMPLETE, Buttons.OK).setVisible(true);
                        } catch(RMException e) {
                           new ErrorDialog(e).setVisible(true);
                           return;
                        }
                     } else {
                        MessageDialog prompt = new MessageDialog(Message.MAPPING_SEQUENCE_GENERATOR_CHANGED
                                                                                  , Message.YOUR_CHANGES_HAVE_BEEN_SAVED_BUT_WILL_ONLY_TAKE_EFFECT_AFTER_METADATA_RELOADED
                                                                                  , Buttons.OK);
                        prompt.setVisible(true);

                     }
                  }
               });
               dialog.setVisible(true);
            }
            // The snapshot is refreshed whether or not a difference was found, so a second save
            // with no further edits does not prompt again.
            _origTableMapping = bod.getTableMapping();
            _origSequenceGeneratorType = bod.getSequenceGeneratorType();
            _origSequenceGeneratorValue = bod.getSequenceGeneratorValue();
         }
      }
   }
   
   protected void promptReloadForNew() {
      BusinessObjectDefinition bod = (BusinessObjectDefinition)this.getConfigurable();
      Message name = (Message)this.getControl(bod, Type.NAME).getValue();
      BaseTree tree = this.getRoot().getTree();
      // Looks up the new object by its name under the currently selected tree node and selects it;
      // any failure there is printed and ignored, so the reload prompt still appears.
      AbstractTreeNode selectedNode = tree.getSelectedNode();
      try {
        selectedNode.getChild(name).setSelected();
      } catch (Throwable t) {
          t.printStackTrace();
      }

      MessageDialog dialog = new MessageDialog(Message.NEW_BUSINESS_OBJECT_CREATED
           , Message.IN_ORDER_FOR_THESE_CHANGES_TO_BE_COMPLETED_METADATA_MUST_BE_RELOADED_UPDATED
           , Buttons.YES_NO);
      dialog.addListener(new DialogListener() {
         public void dialogClosed(BaseDialog d) {
            if (!d.isCanceled()) {
               try {
                  SystemUtil.reload();
                  new MessageDialog(Message.METADATA_RELOADED, Message.METADATA_RELOAD_IS_COMPLETE, Buttons.OK).setVisible(true);
               } catch(RMException e) {
                  new ErrorDialog(e).setVisible(true);
                  return;
               }
            } else {
               MessageDialog prompt = new MessageDialog(Message.NEW_BUSINESS_OBJECT_CREATED
                                                                                  , Message.YOUR_CHANGES_HAVE_BEEN_SAVED_BUT_WILL_ONLY_TAKE_EFFECT_AFTER_METADATA_RELOADED
                                                                                  , Buttons.OK);
               prompt.setVisible(true);

            }
         }
      });
      dialog.setVisible(true);
   }

   /**
    * Applies the properties from the business object definition to the all the _new property instances represented
    * by the specified object.
    * @param configurable Configurable defininition.
    */
   @Override
   protected void applyChanges(Configurable configurable) {
      super.applyChanges(configurable);

      // Add the attributes and apply any individual changes to the attributes...
      BusinessObjectDefinition bod = (BusinessObjectDefinition)configurable;
      // For a new definition, every generated AttributeDefinition also has its settings written
      // through applyAttributeChanges. That goes through this class's setValue, so its
      // default-role rule applies to them as well.
      if (_new) {
         // Create a property for each attribute...
         for (Attribute attribute : (ArrayList<Attribute>)bod.getAttributes()) {
            if (attribute instanceof AttributeDefinition) {
               this.applyAttributeChanges((AttributeDefinition)attribute);
            }
         }
      }
   }

   /**
    * Creates the default table configuration.
    */
   private void createDefaultTable(BusinessObjectDefinition<? extends Persistent> bod) {
      // Builds the default table view under ref <definition ref>.DefaultTable as a non-base clone
      // of CustomTable, with one column per attribute.
      String ref = bod.getRef() + ".DefaultTable";

      // Create a new table registry entry for the default table...
      TableRegistryEntry entry = new TableRegistryEntry(bod, ref, null, null, CustomTable.class);
      entry.setBase(false);
      this.setValue(entry, TableRegistryEntry.CLONE_OF, CustomTable.class.getName());
      this.setValue(entry, TableRegistryEntry.SELECTION_EXPRESSION, null);
      this.setValue(entry, TableRegistryEntry.NAME, null);

      // Create a new table for the entry...
      BasicTable table = new BasicTable();
      table.setRef(ref);

      int colIndex = 0;
      // Column refs are made unique by a millisecond timestamp that goes up by one per emitted
      // column. Starting at 1000 with three columns gives refs ending .1000, .1001 and .1002 and
      // the column order "1000,1001,1002".
      long ms = System.currentTimeMillis();
      StringBuffer columnOrder = new StringBuffer();
      BaseTableColumn column;
      for (Attribute attribute : bod.getAttributes()) {
         // Skip the key attribute for sequence generator type 0 when other attributes exist
         if (attribute.isPartOfKey() == true && bod.getSequenceGeneratorType() == BusinessObjectDefinition.SEQUENCE && bod.getAttributes().size() > 1) {
            continue;
         }

         // Skip the attribute mapped to the record state column
         if (attribute.getMapping() != null && attribute.getMapping().equalsIgnoreCase("RECORD_STATE")) {
            continue;
         }

         if (columnOrder.length() > 0) {
            columnOrder.append(",");
         }
         columnOrder.append(ms);
         column = new BaseTableColumn(table, attribute, attribute.getColumnLabel(), colIndex, attribute.getPreferredAlignment(), attribute.isPartOfKey(), attribute.getType().getJavaClass());
         column.setBase(false);
         column.setRef(entry.getRef() + "." + ms);
         ms++;
         this.setValue(column, BaseTableColumn.ALLOWED, Boolean.TRUE);
         this.setValue(column, BaseTableColumn.ATTRIBUTE, attribute);
         this.setValue(column, BaseTableColumn.SEARCHABLE, Boolean.valueOf(column.isSearchable()));
         this.setValue(column, BaseTableColumn.SORTABLE, Boolean.valueOf(column.isSortable()));
         // Only the first emitted column is a hyperlink. colIndex counts emitted columns, so
         // skipped attributes do not shift it.
         this.setValue(column, BaseTableColumn.HYPERLINK, colIndex == 0 ? Boolean.TRUE : Boolean.FALSE);
         ++colIndex;
      }

      this.setValue(table, BaseTable.COLUMN_ORDER, columnOrder.toString());
   }

   /**
    * Creates the default form configuration.
    */
   private void createDefaultForm(BusinessObjectDefinition<? extends Persistent> bod) {
      // Same pattern as createDefaultTable, but for a form: one collapsible Details group holding
      // a default control for each attribute.
      String ref = bod.getRef() + ".DefaultForm";

      // Create a new form registry entry for the default form...
      FormRegistryEntry entry = new FormRegistryEntry(bod, ref, null, null, CustomForm.class, null);
      entry.setBase(false);
      this.setValue(entry, FormRegistryEntry.CLONE_OF, CustomForm.class.getName());
      this.setValue(entry, FormRegistryEntry.SELECTION_EXPRESSION, null);
      this.setValue(entry, FormRegistryEntry.NAME, null);

      // Create a control group for this form...
      CollapsableControlGroup group = new CollapsableControlGroup(Message.DETAILS, 2);
      group.setBase(false);

      // The group takes the first timestamp and each control one of the following values, so
      // within one call the group's ref suffix and its controls' suffixes never coincide.
      long ms = System.currentTimeMillis();
      group.setRef(entry.getRef() + "." + ms);
      ms++;
      this.setValue(group, CollapsableControlGroup.ALLOWED, Boolean.TRUE);
      this.setValue(group, CollapsableControlGroup.CONTROLS_PER_ROW, new Integer(2));
      this.setValue(group, CollapsableControlGroup.TITLE, group.getTitle());

      StringBuffer fieldOrder = new StringBuffer();
      FormControl ctrl;
      for (Attribute attribute : bod.getAttributes()) {
         // Skip the key attribute for sequence generator type 0 when other attributes exist
         if (attribute.isPartOfKey() == true && bod.getSequenceGeneratorType() == BusinessObjectDefinition.SEQUENCE && bod.getAttributes().size() > 1) {
            continue;
         }

         // Skip the attribute mapped to the record state column
         if (attribute.getMapping() != null && attribute.getMapping().equalsIgnoreCase("RECORD_STATE")) {
            continue;
         }

         if (fieldOrder.length() > 0) {
            fieldOrder.append(",");
         }
         fieldOrder.append(ms);
         ctrl = attribute.createDefaultControl();
         ctrl.setBase(false);
         ctrl.setRef(group.getRef() + "." + ms);
         ms++;
         this.setValue(ctrl, FormControl.ALLOWED, Boolean.TRUE);
         this.setValue(ctrl, FormControl.ATTRIBUTE, attribute);
         this.setValue(ctrl, FormControl.CONTROL_TYPE, ControlType.DEFAULT);
         this.setValue(ctrl, FormControl.GROUP, group);
         // When the key survives the skip rule under the SEQUENCE generator, that is, when it is
         // the only attribute, its control is set read-only.
         if (attribute.isPartOfKey() && bod.getSequenceGeneratorType() == BusinessObjectDefinition.SEQUENCE)
            this.setValue(ctrl, FormControl.READ_ONLY, Boolean.TRUE);
      }

      this.setValue(group, CollapsableControlGroup.FIELD_ORDER, fieldOrder.toString());
   }

   private void applyAttributeChanges(AttributeDefinition attribute) {
      // Copies each attribute setting into the group through setValue. Type-specific extras
      // follow: the range for numeric attributes, minimum length and upper case for string text
      // fields, upper case only for text areas, and the row-level security query for references to
      // another business object.
      this.setValue(attribute, AttributeDefinition.ALLOWED, attribute.isAllowed() == true ? Boolean.TRUE : Boolean.FALSE);
      this.setValue(attribute, AttributeDefinition.COLUMN_LABEL, attribute.getColumnLabel());
      this.setValue(attribute, AttributeDefinition.CONTROL_TYPE, attribute.getControlType());
      this.setValue(attribute, AttributeDefinition.CURRENCY_ATTRIBUTE, attribute.getCurrencyAttribute());
      this.setValue(attribute, AttributeDefinition.CURRENCY_DATE_ATTRIBUTE, attribute.getCurrencyDateAttribute());
      this.setValue(attribute, AttributeDefinition.EDITABLE, attribute.isEditable() == true ? Boolean.TRUE : Boolean.FALSE);
      this.setValue(attribute, AttributeDefinition.EDIT_ALL_SETTING, new Integer(attribute.getEditAllSetting()));
      this.setValue(attribute, AttributeDefinition.FORM_LABEL, attribute.getFormLabel());
      this.setValue(attribute, AttributeDefinition.FORMAT, attribute.getFormat());
      this.setValue(attribute, AttributeDefinition.MAPPING_TYPE, attribute.getMappingType());
      this.setValue(attribute, AttributeDefinition.MAPPING, attribute.getMapping());
      this.setValue(attribute, AttributeDefinition.NAME, attribute.getName());
      this.setValue(attribute, AttributeDefinition.PART_OF_KEY, attribute.isPartOfKey() == true ? Boolean.TRUE : Boolean.FALSE);
      this.setValue(attribute, AttributeDefinition.PART_OF_KEY_SEQUENCE, new Integer(attribute.getPartOfKeySequence()));
      this.setValue(attribute, AttributeDefinition.NAME, attribute.getName());
      this.setValue(attribute, AttributeDefinition.PRECISION, new Integer(attribute.getPrecision()));
      this.setValue(attribute, AttributeDefinition.REQUIRED, attribute.isRequired() == true ? Boolean.TRUE : Boolean.FALSE);
      this.setValue(attribute, AttributeDefinition.SEARCHABLE, attribute.isSearchable() == true ? Boolean.TRUE : Boolean.FALSE);
      this.setValue(attribute, AttributeDefinition.SIZE, new Integer(attribute.getSize()));
      this.setValue(attribute, AttributeDefinition.SORTABLE, attribute.isSearchable() == true ? Boolean.TRUE : Boolean.FALSE);
      this.setValue(attribute, AttributeDefinition.TYPE, attribute.getType());

      if (attribute.isNumeric() == true) {
         this.setValue(attribute, AttributeDefinition.RANGE_MIN, attribute.getRangeMin());
         this.setValue(attribute, AttributeDefinition.RANGE_MAX, attribute.getRangeMax());
      } else if (attribute.getType() == SimpleType.STRING) {
         if (attribute.getDefaultControlType().equals(ControlType.TEXT_FIELD) == true) {
            this.setValue(attribute, AttributeDefinition.MIN_LENGTH, attribute.getMinLength());
            this.setValue(attribute, AttributeDefinition.UPPER_CASE, attribute.isUpperCase() == true ? Boolean.TRUE : Boolean.FALSE);
         } else if (attribute.getDefaultControlType().equals(ControlType.TEXT_AREA) == true) {
            this.setValue(attribute, AttributeDefinition.UPPER_CASE, attribute.isUpperCase() == true ? Boolean.TRUE : Boolean.FALSE);
         }
      } else if (attribute.getType() instanceof BusinessObjectDefinition) {
         this.setValue(attribute, AttributeDefinition.ROW_LEVEL_SECURITY_QUERY, attribute.getRowLevelSecurityQuery());
      }
   }

   /**
    * Sets a property for the form control.
    */
   @Override
   protected void setValue(Configurable configurable, ConfigurableProperty property, Object currentValue) {
      // Both writes happen only when all three conditions hold. Editing a custom attribute in a
      // non-default role, for example, changes only the group's stored value, not the attribute
      // itself.
      super.setValue(configurable, property, currentValue);

      // If we're editing values for the default role then update the values in the BOD so
      // the new default settings take effect after a reload...
      if (!configurable.isBase() && this.getGroup().isRole() && this.getGroup().isDefault()) {
         configurable.setValue(property, currentValue);
      }
   }

   protected TableDefinition createTable(BusinessObjectDefinition<? extends Persistent> bod
                                         , String tableNameGivenByUser) throws RMException {

      // Get the ref for the business object so we can create a table name...
      String ref = bod.getRef();
      // The duplicate check and the key column name use the upper-cased ref even when the user
      // supplied a table name, so ref Orders gives the key column ORDERS_ID.
      String tableName = ref.toUpperCase();
      TableDefinition table;
      if(tableNameGivenByUser != null) {
        table = new TableDefinition(tableNameGivenByUser);
      } else {
         table = new TableDefinition(tableName);
      }
      // Check to see if this table name is already being used...
      TableDefinition aTable;
      for (Iterator i = MetadataManager.getInstance().getTables().iterator(); i.hasNext(); ) {
         aTable = (TableDefinition)i.next();
         if (aTable.getName().equalsIgnoreCase(tableName)) {
            throw new RMException(Message.A_TABLE_NAMED_NAME_ALREADY_EXISTS.args(tableName));
         }
      }

      // Create the primary key column...
      String pkColumnName = tableName + "_ID";
      // The table gets two columns: the key column named from the ref, and an OWNER_AID VARCHAR
      // column that createAttribute later turns into the customer reference.
      ColumnDefinition column = new ColumnDefinition(table, pkColumnName, true, 0, Types.INTEGER, 0, 0, false, null);
      table.addColumn(column);
      String ownerAidName = "OWNER_AID";
      column = new ColumnDefinition(table, ownerAidName, false, 0, Types.VARCHAR, 20, 0, true, null);
      table.addColumn(column);

      try {
         // A DDL failure is wrapped in RMException, which the create-table dialog shows. A
         // sequence-creation failure is ignored, and the table is still registered with
         // MetadataManager.
         JDBCUtil.executeUpdate(table.getCreateDDL());
      } catch(Throwable t) {
         throw new RMException(t);
      }

      try {
         JDBCUtil.executeUpdate(table.getCreateSequenceDDL());
      } catch (Throwable t) {
      }
      MetadataManager.getInstance().addTable(table);

      return table;
   }

   /**
    * @see ConfigurableForm#setRef(Configurable)
    * BusinessObjectDefinition must have a ref to exist...
    */
   @Override
   protected void setRef(Configurable configurable) {
      // Definitions are not given refs by this form; any call throws.
      throw new UnsupportedOperationException();
   }

   @Override
   protected Message getRevertPrompt() {
      return Message.REVERT_SETTINGS_ON_THIS_SCREEN_ONLY;
   }

   @Override
   protected Message getRevertRecursivelyPrompt() {
      return Message.REVERT_THIS_BUSINESS_OBJECT_BACK_TO_ITS_BASE_CONFIGURATION;
   }

   @Override
   public void refresh() {
      // A new, unsaved definition is not refreshed, so the entries made so far stay in the form.
      if (_new == false) {
         super.refresh();
      }
   }

   private void updateTopLevelAttributes(BusinessObjectDefinition<? extends Persistent> bod) {
      // Compares the group's current top-level attributes with the selector's list: removed ones
      // are set false and added ones set true, both in the group and on the attribute, then the
      // group is committed. Before {a, b} with {b, c} selected sets a false and c true and leaves
      // b unchanged; a null selection clears every current one.
      ArrayList topLevelAttributes = (ArrayList)_topLevelAttributes.getValue();
      Group group = this.getGroup();
      ArrayList originalTopLevelAttributes = new ArrayList();
      for (Attribute attribute : bod.getAttributes()) {
         if (isTopLevelAttributeForThisGroup((AttributeDefinition)attribute)) {
            originalTopLevelAttributes.add(attribute);
         }
      }
      for (Attribute originalTopLevelAttribute : (ArrayList<Attribute>)originalTopLevelAttributes) {
         if (topLevelAttributes == null || topLevelAttributes.contains(originalTopLevelAttribute) == false) {
            group.setValue(originalTopLevelAttribute, AttributeDefinition.TOP_LEVEL, false);
            ((AttributeDefinition)originalTopLevelAttribute).setValue(AttributeDefinition.TOP_LEVEL, false);
         }
      }
      if (topLevelAttributes != null) {
         for (Attribute attribute : (ArrayList<Attribute>)topLevelAttributes) {
            if (!originalTopLevelAttributes.contains(attribute)) {
               // An added entry that is an AttributePath is reduced to its right-hand attribute
               // before the flag is set.
               if (attribute != null && attribute instanceof AttributePath) {
                  attribute = ((AttributePath)attribute).getRight();
               }
               group.setValue(attribute, AttributeDefinition.TOP_LEVEL, true);
               ((AttributeDefinition)attribute).setValue(AttributeDefinition.TOP_LEVEL, true);
            }
         }
      }
      group.commit();
   }

   private boolean isTopLevelAttributeForThisGroup(AttributeDefinition attribute) {
      // The group's TOP_LEVEL value for the attribute must be a non-null Boolean, or the cast or
      // unboxing fails.
      return ((Boolean)this.getGroup().getValue(attribute, AttributeDefinition.TOP_LEVEL)).booleanValue();
   }

   public String getTableName() {
      return _tableName;
   }

   /**
    * Single-field form for the new table name, opened in edit mode and prefilled with the proposed
    * name.
    */
   private class CreateNewTableForm extends BaseForm {

      private TextFieldControl _newTableName = null;

      public TextFieldControl getTableName() {
         return _newTableName;
      }

      CreateNewTableForm(String defaultTableName) {
         this.addGroup(MessageAdministration.TABLE_NAME_DETAILS);
         this._newTableName = new TextFieldControl(MessageAdministration.NEW_TABLE_NAME);
        _newTableName.setValue(defaultTableName);
         this.addControl(_newTableName);
         this.setMode(FormMode.EDIT);
      }
   }

   /**
    * Dialog that checks the entered name and, on success, creates the table and points the outer
    * form's mapping at it.
    */
   private class CreateNewTableDialog extends FormDialog {

     BusinessObjectDefinition<? extends Persistent> _bod = null;

     public CreateNewTableDialog(BusinessObjectDefinition<? extends  Persistent> bod, BaseForm form, Buttons buttons, boolean handleFormClose) {
        super(form, buttons, handleFormClose);
        this._bod = bod;
     }

      @Override
      public void doOK() {
         boolean tableAlreadyInUse = false;
         CreateNewTableForm createNewTableForm = (CreateNewTableForm)this.getForm();
         String tableName = (String)createNewTableForm.getTableName().getValue();

         // A blank or whitespace-only name shows an error, clears the field and keeps the dialog
         // open.
         if (tableName == null || tableName.trim().equals("")) {
            MessageDialog prompt = new MessageDialog(Message.ERROR, MessageAdministration.PLEASE_PROVIDE_TABLE_NAME, Buttons.OK);
            prompt.setVisible(true);
            createNewTableForm.getTableName().setValue(null);

            return;
         }

         // Names are compared case-insensitively with the known tables, so "orders" collides with
         // ORDERS; a collision clears the field and keeps the dialog open.
         for (TableDefinition aTable : MetadataManager.getInstance().getTables()) {
            if (aTable.getName().equalsIgnoreCase(tableName)) {
               tableAlreadyInUse = true;
               break;
            }
         }

         if (tableAlreadyInUse) {
            MessageDialog prompt = new MessageDialog(Message.ERROR, MessageAdministration.TABLE_NAME_ALREADY_IN_USE, Buttons.OK);
            prompt.setVisible(true);
            createNewTableForm.getTableName().setValue(null);
         } else {
            try {
               // A createTable failure is shown and the dialog stays open. On success the mapping
               // is set to the new table, the sequence value defaults to <name>_SEQ, the dialog
               // closes, and doTableMappingChanged then asks about generating attributes.
               BusinessObjectForm.this.createTable(_bod, tableName);
            } catch(RMException e) {
               new ErrorDialog(e).setVisible(true);
               return;
            }
            BusinessObjectForm.this.getControl(_bod, BusinessObjectDefinition.TABLE_MAPPING).setValue(tableName);
            BusinessObjectForm.this.getControl(_bod, BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE).setValue(tableName + "_SEQ");
            this.close();
            BusinessObjectForm.this.doTableMappingChanged();
         }
      }
   }

   // #########################################################
   /**
   * Read-only table that previews the attribute definitions of a business object definition.
   */
   private final static class AttributePreviewTable extends ConfigurableTable {

      /**
      * Creates an AttributePreviewTable for the attribute definitions of the specified business object.
      */
      private AttributePreviewTable(Group group, BusinessObjectDefinition<? extends Persistent> bod) {
         // Lists only the AttributeDefinition instances among the definition's attributes; any
         // other kind of Attribute is skipped.
         super(group, Message.ATTRIBUTE, Message.ATTRIBUTE);

         ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
         for (Attribute attribute : bod.getAttributes()) {
            if (attribute instanceof AttributeDefinition)
               configurableObjects.add((AttributeDefinition)attribute);
         }
         this.setConfigurableObjects(configurableObjects);
      }

      /**
      * Table atttributes can not be modified using this table.
      */
      @Override
      protected List<ConfigurableProperty> getEditableProperties() {
         // An empty editable list leaves every column of the preview read-only.
         return new ArrayList<ConfigurableProperty>();
      }

      @Override
      protected Message getRevertPrompt() {
         // The preview offers no revert, so both prompt getters throw.
         throw new UnsupportedOperationException();
      }

      @Override
      protected Message getRevertRecursivelyPrompt() {
         throw new UnsupportedOperationException();
      }

      @Override
      public boolean isHyperlink(Attribute attribute) {
         // No attribute in the preview is shown as a link.
         return false;
      }
   }  // End of Column Preview table
}
