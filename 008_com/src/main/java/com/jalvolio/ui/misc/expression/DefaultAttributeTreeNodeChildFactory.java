/*
 * Builds the child nodes of an attribute-selection tree. For the business object definition being
 * expanded and the attribute that leads to it, createChildren picks attributes according to the
 * mode fixed at construction, wraps each in an AttributePath that extends the parent's path, and
 * turns it into an AttributeTreeNode through createChild. Every mode first applies
 * shouldAlwaysHide, which reads the setter-controlled flags and the configurable, so those setters
 * must run before children are built. Several modes delegate to addAttributes, which also pulls
 * extra attributes from the getCustomAdditionalAttributes hook. Static name lists, filled once in
 * the static initializer, drive the name-based hiding.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.metadata.RuntimeAttribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.Reference;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DefaultAttributeTreeNodeChildFactory implements AttributeTreeNodeChildFactory,
   Serializable {
   /**
    * Names skipped only in EDIT_ALL mode; matching is exact and case-sensitive through
    * List.contains.
    */
   protected static final List<String> s_attributesToHide;
   /**
    * Consulted only in EDIT_ALL mode: when the parent attribute's name is listed, every child of
    * that parent is skipped.
    */
   protected static final List<String> s_attributesWhoseChildresNotToDisplay;
   /**
    * Collection attribute names that stay visible beneath a node that is already a collection or
    * inside one, in the modes that otherwise drop such nested collections.
    */
   protected static final List<String> s_collectionAttributeToDisplay;
   /**
    * Exempts a collection from the "type is not table-registered" skip in addAttributes; the
    * static initializer leaves it empty, so by default nothing is exempted.
    */
   protected static final List<String> s_collectionAttributeToDisplayInDefaultMode;
   /**
    * Checked by shouldAlwaysHide, so these names are hidden in every mode.
    */
   protected static final List<String> s_attributesToHideInAllModes;
   /**
    * Applies only when batch-upload modes expand AdfGroup.DEFINITION, compared by identity.
    */
   protected static final List<String> s_batchUploadGroupAttributesToHide;
   /**
    * Applies only when batch-upload modes expand Reference.DEFINITION, compared by identity.
    */
   protected static final List<String> s_batchUploadReferenceAttributesToHide;
   /**
    * Stays null until setConfigurable is called; passed to getCustomAdditionalAttributes and
    * compared against attributes in shouldAlwaysHide for PGM_SOURCING_EVENT_ACCESS_CRITERIA.
    */
   private Configurable _configurable;
   protected AttributeSelectionMode _mode;
   /**
    * When true, expanding the root (null parent attribute) appends one node per runtime parameter
    * after the attribute nodes.
    */
   protected boolean _exposeRuntimeParametersAsAttributes = false;
   protected boolean _hideMultiselectAttributes = false;
   private boolean _hidePrimarykeys = false;

   /**
    * A null mode falls back to DEFAULT, so the switch in createChildren never receives null, which
    * would throw a NullPointerException.
    */
   public DefaultAttributeTreeNodeChildFactory(AttributeSelectionMode mode) {
      _mode = mode;

      if (_mode == null) {
         _mode = AttributeSelectionMode.DEFAULT;
      }
   }

   AttributeSelectionMode getAttributeSelectionMode() {
      return _mode;
   }

   public void setHideMultiselectAttributes(boolean hideMultiselectAttributes) {
      _hideMultiselectAttributes = hideMultiselectAttributes;
   }

   public void setHidePrimaryKeys(boolean hidePrimaryKeys) {
      _hidePrimarykeys = hidePrimaryKeys;
   }

   public void setExposeRuntimeParametersAsAttributes(
      boolean exposeRuntimeParametersAsAttributes) {
      _exposeRuntimeParametersAsAttributes = exposeRuntimeParametersAsAttributes;
   }

   /**
    * Returns a new list each call. If bod is null, no attribute children are added and only root
    * runtime parameters can appear. When bod is non-null, parentTreeNode must be non-null, and
    * tree must be an AttributeTree because every branch casts it.
    */
   @Override
   public ArrayList<AttributeTreeNode> createChildren(BaseTree tree,
      AttributeTreeNode parentTreeNode, BusinessObjectDefinition<? extends Persistent> bod,
      Attribute parentAttribute) {
      ArrayList<AttributeTreeNode> children = new ArrayList<>();

      if (bod != null) {
         // True when expanding within a collection; several modes then drop nested collections
         // unless their names are in s_collectionAttributeToDisplay.
         boolean anyParentCollections = parentTreeNode.isOrIsAChildOfACollectionAttribute();

         switch (_mode) {
         case DEFAULT:
            addAttributes(AttributeSelectionMode.DEFAULT, tree, parentTreeNode, bod, parentAttribute,
               children, anyParentCollections);

            break;

         case ATTRIBUTES_THAT_CAN_BE_SET:

            // Walks the reordered attribute list, so children appear in that order rather than in
            // getAttributes order.
            for (Attribute anAttribute : bod.getReorderedAttributes()) {
               if (shouldAlwaysHide(anAttribute)) {
                  continue;
               }

               // Definition, path and custom attributes are skipped for business objects
               // that are not valid for attribute selection.
               if (
                  !bod.isValidForAttributeSelectionMode() &&
                      ((anAttribute instanceof AttributeDefinition) ||
                          (anAttribute instanceof AttributePath) ||
                          (anAttribute instanceof CustomAttribute))) {
                  continue;
               }

               // Only settable attributes survive this mode, after the hide rules and the
               // definition-validity check above.
               if (!anAttribute.isSettable()) {
                  continue;
               }

               // The new path extends the parent only when the parent is itself an AttributePath;
               // any other parent type yields a path rooted at the attribute. The same rule holds
               // in every loop below.
               AttributePath parentPath = null;

               if (
                  (parentAttribute != null) && (parentAttribute instanceof AttributePath)) {
                  parentPath = (AttributePath) parentAttribute;
               }

               AttributePath path = new AttributePath(parentPath, anAttribute);
               children.add(createChild((AttributeTree) tree, parentTreeNode, path));
            }

            break;

         case EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY:

            // A collection parent gets a COUNT operator child first, so the list starts with the
            // count ahead of the element attributes.
            if ((parentAttribute != null) && parentAttribute.isCollection()) {
               AttributePath parentPath = null;

               if (
                  (parentAttribute != null) && (parentAttribute instanceof AttributePath)) {
                  parentPath = (AttributePath) parentAttribute;
               }

               AttributePath path = new AttributePath(parentPath,
                     AttributeOperator.COUNT);
               children.add(createChild((AttributeTree) tree, parentTreeNode, path));
            }

            for (Attribute anAttribute : bod.getAttributes()) {
               if (shouldAlwaysHide(anAttribute)) {
                  continue;
               }

               // Under a collection, nested collections are dropped unless named in
               // s_collectionAttributeToDisplay; for example "reportHierarchies" still shows,
               // while any other nested collection name is skipped.
               if (anAttribute.isCollection()) {
                  if (anyParentCollections &&
                      (!s_collectionAttributeToDisplay.contains(anAttribute.getName()))) {
                     continue;
                  }
               }

               AttributePath parentPath = null;

               if (
                  (parentAttribute != null) && (parentAttribute instanceof AttributePath)) {
                  parentPath = (AttributePath) parentAttribute;
               }

               AttributePath path = new AttributePath(parentPath, anAttribute);
               children.add(createChild((AttributeTree) tree, parentTreeNode, path));
            }
            break;

         // collection attributes are left out in these modes, except multi-selects
         case NON_COLLECTIONS:
         case BULK_UPDATE_NON_COLLECTIONS:
         case PERSONALIZE_TABLE:

            for (Attribute anAttribute : bod.getAttributes()) {
               if (shouldAlwaysHide(anAttribute)) {
                  continue;
               }

               // Only PERSONALIZE_TABLE consults the access-criteria hook among these three modes.
               if (_mode.equals(AttributeSelectionMode.PERSONALIZE_TABLE)) {
                  if (!shouldDisplayAttributeBasedOnAccessCriteria(anAttribute)) {
                     continue;
                  }
               }

               // A collection is kept only when it is a multi-select; every other collection is
               // skipped.
               if (anAttribute.isCollection()) {
                  // not incl [] unless it is a multi-mapped select
                  if (anAttribute.isMultiSelect()) {
                     // [] is included here
                  } else {
                     continue;
                  }
               }

               AttributePath parentPath = null;

               if (
                  (parentAttribute != null) && (parentAttribute instanceof AttributePath)) {
                  parentPath = (AttributePath) parentAttribute;
               }

               AttributePath path = new AttributePath(parentPath, anAttribute);
               children.add(createChild((AttributeTree) tree, parentTreeNode, path));
            }

            break;

         case EDIT_ALL:

            for (Attribute anAttribute : bod.getAttributes()) {
               if (shouldAlwaysHide(anAttribute)) {
                  continue;
               }

               // EDIT_ALL drops collections, key attributes, non-editable attributes and those
               // whose edit-all setting equals 2 before the name and mapping checks.
               if (anAttribute.isCollection()) {
                  continue;
               }
               if (anAttribute.isPartOfKey()) {
                  continue;
               }

               if (!anAttribute.isEditable()) {
                  continue;
               }

               if (anAttribute.getEditAllSetting() == 2) {
                  continue;
               }

               // The ternary binds more loosely than ||, so with a parent this is true when the
               // parent name is listed (e.g. "employee") or when a "circuit" child sits under
               // "circuitElement"; with no parent it is false.
               boolean mozartHopper = parentAttribute == null ? false
                                                              : s_attributesWhoseChildresNotToDisplay
                                                                 .contains(
                                                                    parentAttribute.getName()) ||
                     (anAttribute.getName().equals("circuit") &&
                         parentAttribute.getName().equals("circuitElement"));

               // With a parent the flag above decides; at the root, "parentMap1" and "parentMap2"
               // are skipped instead. For example, expanding "employee" yields no attribute
               // children in this mode.
               if ((parentAttribute != null) ? mozartHopper
                                             : (anAttribute.getName().equals("parentMap1") ||
                        anAttribute.getName().equals("parentMap2"))) {
                  continue;
               }
               MappingType mappingType = anAttribute.getMappingType();
               // Attributes with no mapping type or an UNMAPPED one are not offered for editing.
               if ((mappingType == null) || mappingType == MappingType.UNMAPPED) {
                  continue;
               }

               // hide audit attributes
               if (s_attributesToHide.contains(anAttribute.getName())) {
                  continue;
               }

               AttributePath parentPath = null;

               if (
                  (parentAttribute != null) && (parentAttribute instanceof AttributePath)) {
                  parentPath = (AttributePath) parentAttribute;
               }

               AttributePath path = new AttributePath(parentPath, anAttribute);
               children.add(createChild((AttributeTree) tree, parentTreeNode, path));
            }

            break;

         case BUSINESS_OBJECTS:

            for (Attribute anAttribute : bod.getAttributes()) {
               if (shouldAlwaysHide(anAttribute)) {
                  continue;
               }

               if (anAttribute.isCollection()) {
                  // not including [] because we only want business objects
                  continue;
               }

               // Only attributes whose type is itself a business object definition are kept, so
               // the tree shows only object references.
               if (!(anAttribute.getType() instanceof BusinessObjectDefinition)) {
                  continue;
               }

               AttributePath parentPath = null;

               if (
                  (parentAttribute != null) && (parentAttribute instanceof AttributePath)) {
                  parentPath = (AttributePath) parentAttribute;
               }

               AttributePath path = new AttributePath(parentPath, anAttribute);
               children.add(createChild((AttributeTree) tree, parentTreeNode, path));
            }

            break;

         case ADVANCED_SEARCH:

            for (Attribute anAttribute : bod.getReorderedAttributes()) {
               // Only searchable attributes are considered, taken in reordered order.
               if ((shouldAlwaysHide(anAttribute)) || (!anAttribute.isSearchable())) {
                  continue;
               }

               // Unlike the loop in addAttributes, a nested multi-select collection is kept here
               // even when not listed.
               if (
                  anAttribute.isCollection() && !anAttribute.isMultiSelect() &&
                      anyParentCollections &&
                      (!s_collectionAttributeToDisplay.contains(anAttribute.getName()))) {
                  continue;
               }

               if (!shouldDisplayAttributeBasedOnAccessCriteria(anAttribute)) {
                  continue;
               }
               // The mapping test uses the search-by attribute, not the attribute itself. It is
               // dereferenced directly, so getSearchByAttribute must return non-null for every
               // attribute reaching this point.
               final Attribute searchByAttribute = anAttribute.getSearchByAttribute();
               // Derived or unmapped search-by targets are skipped, as well as a null mapping
               // type.
               MappingType mappingType = searchByAttribute.getMappingType();
               if ((mappingType == null) || (mappingType == MappingType.UNMAPPED) ||
                       (mappingType == MappingType.DERIVED)) {
                  continue;
               }
               AttributePath parentPath = null;

               if (
                  (parentAttribute != null) && (parentAttribute instanceof AttributePath)) {
                  parentPath = (AttributePath) parentAttribute;
               }

               AttributePath path = new AttributePath(parentPath, anAttribute);
               children.add(createChild((AttributeTree) tree, parentTreeNode, path));
            }

            break;

         case BATCH_UPLOAD:
         case HR_BATCH_UPLOAD:
         case PGM_BATCH_UPLOAD:
         case SUPPLIER_BATCH_UPLOAD:

            for (Attribute anAttribute : bod.getAttributes()) {
               if (shouldAlwaysHide(anAttribute)) {
                  continue;
               }

               // Name-based hiding applies only to AdfGroup and Reference definitions; other
               // definitions keep every attribute that passed shouldAlwaysHide.
               if (shouldHideInBatchUploadMode(bod, anAttribute)) {
                  continue;
               }

               AttributePath parentPath = null;

               if (
                  (parentAttribute != null) && (parentAttribute instanceof AttributePath)) {
                  parentPath = (AttributePath) parentAttribute;
               }

               AttributePath path = new AttributePath(parentPath, anAttribute);
               children.add(createChild((AttributeTree) tree, parentTreeNode, path));
            }

            break;

         case QUERY_MODE:
         case PGM_SOURCING_EVENT_ACCESS_CRITERIA:
            // These modes pass _mode itself, so addAttributes uses its query-mode branch for
            // QUERY_MODE and its general rules for PGM_SOURCING_EVENT_ACCESS_CRITERIA.
            addAttributes(_mode, tree, parentTreeNode, bod, parentAttribute, children,
               anyParentCollections);

            break;
         case BUSINESS_PROCESS_WHEN_TO_USE:
            addAttributes(AttributeSelectionMode.BUSINESS_PROCESS_WHEN_TO_USE, tree,
               parentTreeNode, bod, parentAttribute, children, anyParentCollections);
            break;

         default:
            // Any mode not listed above throws, so a new AttributeSelectionMode value needs its
            // own case here.
            throw new RMRuntimeException();
         }
      }

      // Runs whether or not bod was null, but only when expanding the root.
      if ((parentAttribute == null) && _exposeRuntimeParametersAsAttributes) {
         for (RuntimeParameter param : RuntimeParameter.getRuntimeParameters()) {
            AttributePath parentPath = null;

            if (
               (parentAttribute != null) && (parentAttribute instanceof AttributePath)) {
               parentPath = (AttributePath) parentAttribute;
            }

            // Because this branch runs only at the root, each path is rooted at a RuntimeAttribute
            // built from bod (possibly null) and the parameter. These nodes are built directly
            // rather than through createChild, so a subclass override of createChild does not
            // affect them.
            AttributePath path = new AttributePath(parentPath,
                  new RuntimeAttribute(bod, param));
            children.add(new AttributeTreeNode((AttributeTree) tree, parentTreeNode,
                  path));
         }
      }

      return children;
   }

   /**
    * Definitions are compared by identity. For example "parent" is hidden for AdfGroup.DEFINITION
    * but not for Reference.DEFINITION, and any other definition gets false.
    */
   protected boolean shouldHideInBatchUploadMode(
      BusinessObjectDefinition bod,
      Attribute anAttribute) {
      if ((bod == AdfGroup.DEFINITION) &&
              s_batchUploadGroupAttributesToHide.contains(anAttribute.getName())) {
         return true;
      } else if ((bod == Reference.DEFINITION) &&
              s_batchUploadReferenceAttributesToHide.contains(anAttribute.getName())) {
         return true;
      }
      return false;
   }

   /**
    * Hides object-typed attributes, key attributes when primary keys are hidden, names in
    * s_attributesToHideInAllModes, disallowed attributes, the configurable itself in
    * PGM_SOURCING_EVENT_ACCESS_CRITERIA mode, and multi-selects when that flag is set. Any one
    * match returns true.
    */
   protected boolean shouldAlwaysHide(Attribute attribute) {
      boolean shouldAlwaysHide = false;
      if ((attribute.getType() == SimpleType.OBJECT) ||
              (_hidePrimarykeys && attribute.isPartOfKey())) {
         shouldAlwaysHide = true;
      } else if (s_attributesToHideInAllModes.contains(attribute.getName())) {
         shouldAlwaysHide = true;
      } else if (!attribute.isAllowed()) {
         shouldAlwaysHide = true;
      } else if (AttributeSelectionMode.PGM_SOURCING_EVENT_ACCESS_CRITERIA
              .equals(_mode) &&
              attribute.equals(_configurable)) {
         shouldAlwaysHide = true;
      } else if (_hideMultiselectAttributes && attribute.isMultiSelect()) {
         shouldAlwaysHide = true;
      }
      return shouldAlwaysHide;
   }

   /**
    * Every attribute child built by this class passes through here, so subclasses can override it
    * to return a specialised node.
    */
   protected AttributeTreeNode createChild(AttributeTree   tree,
                                           AbstractTreeNode parentTreeNode,
                                           Attribute        attribute) {
      return new AttributeTreeNode(tree, parentTreeNode, attribute);
   }

   @Override
   public boolean isValidSelection(Attribute attribute) {
      // Only ATTRIBUTES_THAT_CAN_BE_SET can reject a selection: an attribute named "@source" (any
      // case) whose type is a definition not valid for attribute selection mode. Everything else
      // returns true.
      if (getAttributeSelectionMode() == AttributeSelectionMode.ATTRIBUTES_THAT_CAN_BE_SET) {
         if (attribute.getName().equalsIgnoreCase("@source")) {//$NON-NLS-1$
            if (attribute.getType() instanceof BusinessObjectDefinition) {
               if (!((BusinessObjectDefinition) attribute.getType())
                  .isValidForAttributeSelectionMode()) {
                  return false;
               }
            }
         }
      }

      return true;
   }

   /**
    * Adds the hook's custom attributes first, then walks the reordered attributes applying the
    * hide, collection and mapping rules. Each passing attribute is appended to the caller's
    * children list.
    */
   public void addAttributes(AttributeSelectionMode                         mode,
                             BaseTree                                       tree,
                             AttributeTreeNode                              parentTreeNode,
                             BusinessObjectDefinition<? extends Persistent> bod,
                             Attribute                                      parentAttribute,
                             ArrayList<AttributeTreeNode>                   children,
                             boolean                                        anyParentCollections) {
      List<? extends Attribute> additionalAttributes = getCustomAdditionalAttributes(mode, bod,
            _configurable);

      // A null or empty result from the hook adds nothing.
      if ((additionalAttributes != null) && !additionalAttributes.isEmpty()) {
         for (Attribute additionalAttribute : additionalAttributes) {
            // Custom attributes get a null parent path, so they are rooted even when a nested node
            // is expanded.
            AttributePath additionalAttributePath = new AttributePath(null,
                  additionalAttribute);
            children.add(createChild((AttributeTree) tree, parentTreeNode,
                  additionalAttributePath));
         }
      }

      for (Attribute anAttribute : bod.getReorderedAttributes()) {
         if (shouldAlwaysHide(anAttribute)) {
            continue;
         }

         // Nested collections under a collection are dropped unless named in
         // s_collectionAttributeToDisplay, regardless of multi-select.
         if ( anAttribute.isCollection() && anyParentCollections &&
                  (!s_collectionAttributeToDisplay.contains(anAttribute.getName()))) {
            continue;
         }

         // BUSINESS_PROCESS_WHEN_TO_USE shares DEFAULT's collection handling.
         boolean isDefault = mode.equals(AttributeSelectionMode.DEFAULT) || mode
            .equals(AttributeSelectionMode.BUSINESS_PROCESS_WHEN_TO_USE);
         // In default-like modes every collection is checked further; in QUERY_MODE only
         // collections not in s_collectionAttributeToDisplay are. The check skips a collection
         // whose element definition is not table-registered and not in the default-mode list. For
         // example, in DEFAULT, a collection of an unregistered definition is skipped while one of
         // a registered definition is kept.
         if (anAttribute.isCollection() && ((isDefault) ||
                 (mode.equals(AttributeSelectionMode.QUERY_MODE) &&
                     (!s_collectionAttributeToDisplay.contains(anAttribute.getName())))
         )) {
            if ((anAttribute.getType() instanceof BusinessObjectDefinition) &&
                    (!((BusinessObjectDefinition) anAttribute.getType())
                       .isTableRegistered()) &&
                    (!s_collectionAttributeToDisplayInDefaultMode.contains(anAttribute.getName()))) {
               continue;
            }
         }

         // Only mapped, non-derived attributes are added, or attributes that
         // search by a different attribute.
         MappingType mappingType = anAttribute.getMappingType();
         // An attribute is kept if it is mapped, meaning its type is non-null, not UNMAPPED and
         // not DERIVED. Otherwise it is kept in BUSINESS_PROCESS_WHEN_TO_USE when
         // shouldDisplayUnmappedAttribute allows it, and in other modes when it searches by a
         // different attribute. For example, a DERIVED attribute whose search-by is another
         // attribute is kept; one whose search-by is itself is skipped.
         if (!((mappingType != null) && (mappingType != MappingType.UNMAPPED) &&
                 (mappingType != MappingType.DERIVED) ||
                 (mode.equals(AttributeSelectionMode.BUSINESS_PROCESS_WHEN_TO_USE) ?
                     shouldDisplayUnmappedAttribute(mode, bod, anAttribute) :
                     anAttribute.getSearchByAttribute() != null &&
                             anAttribute
                                .getSearchByAttribute() != anAttribute))) {
            continue;
         }

         AttributePath parentPath = null;

         if (
            (parentAttribute != null) && (parentAttribute instanceof AttributePath)) {
            parentPath = (AttributePath) parentAttribute;
         }

         AttributePath path = new AttributePath(parentPath, anAttribute);
         children.add(createChild((AttributeTree) tree, parentTreeNode, path));
      }
   }

   protected boolean shouldDisplayUnmappedAttribute(AttributeSelectionMode                     mode,
                                                  BusinessObjectDefinition<? extends Persistent> bod,
                                                  Attribute anAttribute) {
      // Returns true only for a non-null search-by attribute that is a different instance,
      // compared by reference.
      if(anAttribute.getSearchByAttribute() != null && anAttribute
         .getSearchByAttribute() != anAttribute) {
         return true;
      } else {
         return false;
      }
   }

   protected List<? extends Attribute> getCustomAdditionalAttributes(AttributeSelectionMode                     mode,
                                                                   BusinessObjectDefinition<? extends Persistent> bod,
                                                                   Configurable configurable) {
      // Returning null means no extra attributes; addAttributes handles null and empty the same
      // way.
      return null;
   }

   /**
    * Call before createChildren; the value is read while children are filtered and supplemented.
    */
   public void setConfigurable(Configurable configurable) {
      _configurable = configurable;
   }

   /**
    * Hook for subclasses to restrict attributes by access criteria.
    * @param attribute The attribute to be checked.
    * @return True if the attribute should be shown; otherwise false.
    */
   protected boolean shouldDisplayAttributeBasedOnAccessCriteria(Attribute attribute) {
      // Consulted only in PERSONALIZE_TABLE and ADVANCED_SEARCH modes; the default keeps every
      // attribute.
      return true;
   }

   static {
      // Runs once at class load; the lists are shared by all instances and matched by exact,
      // case-sensitive names.
      s_attributesToHide = new ArrayList<>();
      s_attributesWhoseChildresNotToDisplay = new ArrayList<>();
      s_collectionAttributeToDisplay = new ArrayList<>();
      s_collectionAttributeToDisplayInDefaultMode = new ArrayList<>();
      s_attributesToHideInAllModes = new ArrayList<>();
      s_batchUploadGroupAttributesToHide = new ArrayList<>();
      s_batchUploadReferenceAttributesToHide = new ArrayList<>();
      // Audit-style names, hidden only in EDIT_ALL.
      s_attributesToHide.add("creationDate");
      s_attributesToHide.add("modificationDate");
      s_attributesToHide.add("createdBy");
      s_attributesToHide.add("blueIdUsername");
      // children of these attributes are not displayed
      s_attributesWhoseChildresNotToDisplay.add("employee");
      s_collectionAttributeToDisplay.add("reportHierarchies");
      s_collectionAttributeToDisplay.add("managerHierarchies");
      // Credential-related names, hidden in every mode through shouldAlwaysHide.
      s_attributesToHideInAllModes.add("password");
      s_attributesToHideInAllModes.add("hashedPassword");
      s_attributesToHideInAllModes.add("passwordSource");
      s_attributesToHideInAllModes.add("temporaryPassword");
      s_attributesToHideInAllModes.add("resetHash");
      s_attributesToHideInAllModes.add("resetTime");
      s_attributesToHideInAllModes.add("blueId");
      // Attributes of AdfGroup.DEFINITION that batch-upload modes leave out.
      s_batchUploadGroupAttributesToHide.add("id");
      s_batchUploadGroupAttributesToHide.add("applicationGroup");
      s_batchUploadGroupAttributesToHide.add("children");
      s_batchUploadGroupAttributesToHide.add("configuredProperties");
      s_batchUploadGroupAttributesToHide.add("createdBy");
      s_batchUploadGroupAttributesToHide.add("creationDate");
      s_batchUploadGroupAttributesToHide.add("ownerAccount");
      s_batchUploadGroupAttributesToHide.add("groupHierarchies");
      s_batchUploadGroupAttributesToHide.add("modificationDate");
      s_batchUploadGroupAttributesToHide.add("modifiedBy");
      s_batchUploadGroupAttributesToHide.add("objects");
      s_batchUploadGroupAttributesToHide.add("parent");
      s_batchUploadGroupAttributesToHide.add("recordState");
      s_batchUploadGroupAttributesToHide.add("ref");
      s_batchUploadGroupAttributesToHide.add("rowLevelSecurityInferred");
      s_batchUploadGroupAttributesToHide.add("securities");
      s_batchUploadGroupAttributesToHide.add("UUID");
      // Attributes of Reference.DEFINITION that batch-upload modes leave out.
      s_batchUploadReferenceAttributesToHide.add("id");
      s_batchUploadReferenceAttributesToHide.add("authLevel");
      s_batchUploadReferenceAttributesToHide.add("createdBy");
      s_batchUploadReferenceAttributesToHide.add("creationDate");
      s_batchUploadReferenceAttributesToHide.add("modificationDate");
      s_batchUploadReferenceAttributesToHide.add("ownerAccount");
      s_batchUploadReferenceAttributesToHide.add("recordState");
   }
}
