/*
 * Decides which attributes of a business object definition appear as children of an attribute tree
 * node, according to the selection mode fixed at construction. createChildren switches on the
 * mode. Each branch walks the definition's attributes, drops those that shouldAlwaysHide rejects
 * plus some that are specific to the mode, and wraps each remaining attribute in an AttributePath
 * chained to the parent's path before passing it to createChild. DEFAULT, QUERY_MODE and
 * BUSINESS_PROCESS_WHEN_TO_USE share addAttributes. The static name lists that drive the filtering
 * are shared by all instances. The primary-key and runtime-parameter setters affect only children
 * built after they are called.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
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

public class DefaultAttributeTreeNodeChildFactory implements AttributeTreeNodeChildFactory, Serializable
{
    /**
     * Attribute names that are skipped only in EDIT_ALL mode.
     */
    protected static final List<String> s_attributesToHide = new ArrayList<String>();
	/**
	 * Names of parent attributes whose children are all skipped in EDIT_ALL mode.
	 */
	protected static final List<String> s_attributesWhoseChildresNotToDisplay = new ArrayList<String>();
	/**
	 * Collection attributes that stay visible below another collection, and that QUERY_MODE keeps
	 * even when their table isn't registered.
	 */
	protected static final List<String> s_collectionAttributeToDisplay = new ArrayList<String>();
	/**
	 * Starts empty; any name added to it is exempt from the unregistered-collection rule in
	 * addAttributes, whatever the mode.
	 */
	protected static final List<String> s_collectionAttributeToDisplayInDefaultMode = new ArrayList<String>();
	/**
	 * Names that shouldAlwaysHide removes in every mode.
	 */
	protected static final List<String> s_attributesToHideInAllModes = new ArrayList<String>();
	/**
	 * The batch-upload lists are checked only against AdfGroup and Reference definitions, in
	 * shouldHideInBatchUploadMode.
	 */
	protected static final List<String> s_batchUploadGroupAttributesToHide = new ArrayList<String>();
	protected static final List<String> s_batchUploadReferenceAttributesToHide = new ArrayList<String>();
	
	/**
	 * Filled once at class load. The lists are mutable ArrayLists, so a name added later affects
	 * every instance.
	 */
	static
	{
		s_attributesToHide.add("creationDate");
		s_attributesToHide.add("modificationDate");
		s_attributesToHide.add("createdBy");
		s_attributesWhoseChildresNotToDisplay.add("employee");
		s_collectionAttributeToDisplay.add("reportHierarchies");
		s_collectionAttributeToDisplay.add("managerHierarchies");
		s_attributesToHideInAllModes.add("password");
		s_attributesToHideInAllModes.add("hashedPassword");
		s_attributesToHideInAllModes.add("passwordSource");
		s_attributesToHideInAllModes.add("temporaryPassword");
		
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
		
		s_batchUploadReferenceAttributesToHide.add("id");
		s_batchUploadReferenceAttributesToHide.add("authLevel");
		s_batchUploadReferenceAttributesToHide.add("createdBy");
		s_batchUploadReferenceAttributesToHide.add("creationDate");
		s_batchUploadReferenceAttributesToHide.add("modificationDate");
		s_batchUploadReferenceAttributesToHide.add("ownerAccount");
		s_batchUploadReferenceAttributesToHide.add("recordState");
	}
    /**
     * Never null after construction, because the constructor falls back to DEFAULT.
     */
    protected AttributeSelectionMode _mode;
     /**
      * When true, calls for the root append one node per runtime parameter after the attribute
      * children.
      */
     protected boolean _exposeRuntimeParametersAsAttributes = false;
    /**
     * When true, shouldAlwaysHide drops attributes that are part of the key, in every mode.
     */
    private boolean _hidePrimarykeys = false;
    
    public DefaultAttributeTreeNodeChildFactory(final AttributeSelectionMode mode)
    {
        _mode = mode;
        if (_mode == null)
        {
            _mode = AttributeSelectionMode.DEFAULT;
        }
    }
    
    AttributeSelectionMode getAttributeSelectionMode() 
    {
        return _mode;        
    }
    public void setHidePrimaryKeys(final boolean hidePrimaryKeys)
    {
        _hidePrimarykeys = hidePrimaryKeys;
    }
    public void setExposeRuntimeParametersAsAttributes(final boolean exposeRuntimeParametersAsAttributes)
    {
        _exposeRuntimeParametersAsAttributes = exposeRuntimeParametersAsAttributes;
    }
    @Override
    public ArrayList<AttributeTreeNode> createChildren(final BaseTree tree, final AttributeTreeNode parentTreeNode,
            final BusinessObjectDefinition<? extends Persistent> bod, final Attribute parentAttribute)
    {
        final ArrayList<AttributeTreeNode> children = new ArrayList<AttributeTreeNode>();
        if (bod != null)
        {
        	// parentTreeNode is dereferenced here, so it must not be null whenever bod is given.
        	// The flag tells whether a collection lies on the node's path; several modes use it to
        	// hide collection attributes below a collection unless the name is in
        	// s_collectionAttributeToDisplay.
        	boolean anyParentCollections = parentTreeNode.isOrIsAChildOfACollectionAttribute();
	        switch (_mode)
	        {
	        	case ATTRIBUTES_THAT_CAN_BE_SET:
	                for (final Attribute anAttribute : bod.getReorderedAttributes())
	                {
	                    // Offers only settable attributes, in reordered order, with no restriction
	                    // on collections.
	                    if (shouldAlwaysHide(anAttribute) || !anAttribute.isSettable()) continue;
	                    AttributePath parentPath = null;
	                    if (parentAttribute != null && parentAttribute instanceof AttributePath) parentPath = (AttributePath) parentAttribute;
	                    AttributePath path = new AttributePath(parentPath, anAttribute);
	                    children.add(createChild((AttributeTree) tree, parentTreeNode, path));
	                }
	            break;
	            
				case DEFAULT:
					addAttributes(AttributeSelectionMode.DEFAULT, tree, parentTreeNode, bod, parentAttribute, children, anyParentCollections);
				break;
				case QUERY_MODE:
					addAttributes(AttributeSelectionMode.QUERY_MODE, tree, parentTreeNode, bod, parentAttribute, children, anyParentCollections);
				break;
	            
				case EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY:
	                
					// When the parent is a collection, a COUNT path is added first, ahead of the
					// element attributes.
					if (parentAttribute != null && parentAttribute.isCollection())
	                {
	                    AttributePath parentPath = null;
	                    if (parentAttribute != null && parentAttribute instanceof AttributePath) parentPath = (AttributePath) parentAttribute;
	                    AttributePath path = new AttributePath(parentPath, AttributeOperator.COUNT);
	                    children.add(createChild((AttributeTree) tree, parentTreeNode, path));
	                }
	                // This branch and several below walk getAttributes() rather than
	                // getReorderedAttributes(), so their node order may differ from that of the
	                // reordered modes.
	                for (final Attribute anAttribute : bod.getAttributes())
	                {
	                    if (shouldAlwaysHide(anAttribute) ||
	                    	(anAttribute.isCollection() && anyParentCollections && !s_collectionAttributeToDisplay.contains(anAttribute.getName())))
	                    {
	                    	continue;
	                    }
	                    AttributePath parentPath = null;
	                    if (parentAttribute != null && parentAttribute instanceof AttributePath) parentPath = (AttributePath) parentAttribute;
	                    AttributePath path = new AttributePath(parentPath, anAttribute);
	                    children.add(createChild((AttributeTree) tree, parentTreeNode, path));
	                }
	        	break;
	        	
				case NON_COLLECTIONS:
	                 for (final Attribute anAttribute : bod.getAttributes())
		                {
		                    // Drops every collection, whether or not a collection lies above this
		                    // node.
		                    if (shouldAlwaysHide(anAttribute) || anAttribute.isCollection()) continue;
		                    AttributePath parentPath = null;
		                    if (parentAttribute != null && parentAttribute instanceof AttributePath) parentPath = (AttributePath) parentAttribute;
		                    AttributePath path = new AttributePath(parentPath, anAttribute);
		                    children.add(createChild((AttributeTree) tree, parentTreeNode, path));
		                }
				break;
				case BATCH_UPLOAD:
				case PGM_BATCH_UPLOAD:
				case HR_BATCH_UPLOAD:
					for (final Attribute anAttribute : bod.getAttributes())
	                {
	                    // All three batch-upload modes share one filter: the always-hidden rules
	                    // plus the per-definition name lists for groups and references.
	                    if (shouldAlwaysHide(anAttribute) || shouldHideInBatchUploadMode(bod, anAttribute)) continue;
	                    AttributePath parentPath = null;
	                    if (parentAttribute != null && parentAttribute instanceof AttributePath) parentPath = (AttributePath) parentAttribute;
	                    AttributePath path = new AttributePath(parentPath, anAttribute);
	                    children.add(createChild((AttributeTree) tree, parentTreeNode, path));
	                }
				break;
				
				case ADVANCED_SEARCH:
					for (final Attribute anAttribute : bod.getReorderedAttributes())
	                {
	                    if (shouldAlwaysHide(anAttribute) || !anAttribute.isSearchable()) continue;
	                    if (anAttribute.isCollection() && anyParentCollections && !s_collectionAttributeToDisplay.contains(anAttribute.getName())) continue;
	                    // The mapping check uses the search-by attribute, so an unmapped attribute
	                    // is offered when it searches through a mapped one. A null, UNMAPPED or
	                    // DERIVED mapping type on that attribute excludes it.
	                    MappingType mappingType = anAttribute.getSearchByAttribute().getMappingType();
	                    if (mappingType == null || mappingType == MappingType.UNMAPPED || mappingType == MappingType.DERIVED) continue; 
	                    AttributePath parentPath = null;
	                    if (parentAttribute != null && parentAttribute instanceof AttributePath) parentPath = (AttributePath) parentAttribute;
	                    AttributePath path = new AttributePath(parentPath, anAttribute);
	                    children.add(createChild((AttributeTree) tree, parentTreeNode, path));
	                }
				break;
				case BUSINESS_OBJECTS:
					for (final Attribute anAttribute : bod.getAttributes())
	                {
	                    // Keeps only single-valued attributes whose type is a business object
	                    // definition.
	                    if (shouldAlwaysHide(anAttribute) || 
	                    	(anAttribute.isCollection() || !(anAttribute.getType() instanceof BusinessObjectDefinition))) continue; 
	                    AttributePath parentPath = null;
	                    if (parentAttribute != null && parentAttribute instanceof AttributePath) parentPath = (AttributePath) parentAttribute;
	                    AttributePath path = new AttributePath(parentPath, anAttribute);
	                    children.add(createChild((AttributeTree) tree, parentTreeNode, path));
	                }
				break;
				case BUSINESS_PROCESS_WHEN_TO_USE:
					addAttributes(AttributeSelectionMode.BUSINESS_PROCESS_WHEN_TO_USE, tree, parentTreeNode, bod, parentAttribute, children, anyParentCollections);
				break;				
				case EDIT_ALL:
					for (final Attribute anAttribute : bod.getAttributes())
	                {
	                    // Excludes collections, key parts, non-editable attributes and those whose
	                    // edit-all setting equals 2.
	                    if (shouldAlwaysHide(anAttribute) || 
	                    	anAttribute.isCollection() ||
	                    	anAttribute.isPartOfKey() ||
	                    	!anAttribute.isEditable() ||
	                    	anAttribute.getEditAllSetting() == 2) 
	                    {
	                    	continue;
	                    }
	                    // Below a parent, every child of a name in
	                    // s_attributesWhoseChildresNotToDisplay is skipped (for example, all
	                    // attributes under an "employee" node), and "circuit" is skipped under
	                    // "circuitElement". At the root, "parentMap1" and "parentMap2" are skipped
	                    // instead.
	                    if (parentAttribute != null)
	                    {
	                    	if (s_attributesWhoseChildresNotToDisplay.contains(parentAttribute.getName()))
	                    	{
	                    		continue;
	                    	}
	                    	else if (anAttribute.getName().equals("circuit") && parentAttribute.getName().equals("circuitElement"))
	                    	{
	                    		continue;
	                    	}
	                    }
	                    else if (anAttribute.getName().equals("parentMap1") || anAttribute.getName().equals("parentMap2"))
	                    {
	                    	continue;
	                    }
	                    MappingType mappingType = anAttribute.getMappingType();
	                    // Unlike ADVANCED_SEARCH, this check uses the attribute's own mapping type
	                    // and keeps DERIVED attributes, dropping only null or UNMAPPED ones.
	                    if (mappingType == null || mappingType == MappingType.UNMAPPED || s_attributesToHide.contains(anAttribute.getName())) continue; 
	                    AttributePath parentPath = null;
	                    if (parentAttribute != null && parentAttribute instanceof AttributePath) parentPath = (AttributePath) parentAttribute;
	                    AttributePath path = new AttributePath(parentPath, anAttribute);
	                    children.add(createChild((AttributeTree) tree, parentTreeNode, path));
	                }
	            break;	
				default:
					// A mode without a branch here throws, so any new AttributeSelectionMode value
					// needs its own case.
					throw new RMRuntimeException();
	        }
        }
        
        // This block sits outside the bod check, so a root with a null definition can still list
        // runtime parameters, each built with that null definition.
        if (parentAttribute == null && _exposeRuntimeParametersAsAttributes)
        {
		    for (final RuntimeParameter param : RuntimeParameter.getRuntimeParameters())
		    {
		    	AttributePath parentPath = null;
	            // parentAttribute is always null inside this block, so every parameter path starts
	            // at the root.
	            if (parentAttribute != null && parentAttribute instanceof AttributePath) parentPath = (AttributePath) parentAttribute;
		        final AttributePath path = new AttributePath(parentPath, new RuntimeAttribute(bod, param));
		        // These nodes are built directly rather than through createChild, so an override
		        // of createChild doesn't change them.
		        children.add(new AttributeTreeNode((AttributeTree) tree, parentTreeNode, path));
		    }
        }
        return children;
    }
    /**
     * Compares the definition by identity with the group and reference definitions; any other
     * definition hides nothing here. For example, "UUID" is hidden on AdfGroup.DEFINITION but kept
     * on Reference.DEFINITION.
     */
    protected boolean shouldHideInBatchUploadMode(BusinessObjectDefinition bod, Attribute anAttribute) 
    {
    	if (bod == AdfGroup.DEFINITION &&  s_batchUploadGroupAttributesToHide.contains(anAttribute.getName())) return true;
    	if (bod == Reference.DEFINITION && s_batchUploadReferenceAttributesToHide.contains(anAttribute.getName())) return true;
		return false;
	}

	/**
	 * Each attribute branch of createChildren runs this check first. It hides attributes of type
	 * SimpleType.OBJECT, key attributes when primary keys are hidden, and any name in
	 * s_attributesToHideInAllModes.
	 */
	protected boolean shouldAlwaysHide(Attribute attribute) 
    {
    	boolean shouldAlwaysHide = false;
    	if (attribute.getType() == SimpleType.OBJECT || (_hidePrimarykeys && attribute.isPartOfKey()))
		{
			shouldAlwaysHide = true;
		}
		else if (s_attributesToHideInAllModes.contains(attribute.getName()))
		{
			shouldAlwaysHide = true;
		}
		return shouldAlwaysHide;
	}

	/**
	 * Every attribute branch creates its nodes through this method, so a subclass can override it
	 * to supply a different node type.
	 */
	protected AttributeTreeNode createChild(AttributeTree tree, AbstractTreeNode parentTreeNode, Attribute attribute)
    {
        return new AttributeTreeNode(tree, parentTreeNode, attribute);
    }
    
    @Override
    public boolean isValidSelection(final Attribute attribute)
    {
        // This factory accepts any attribute as a selection.
        return true;
    }  

	/**
	 * Shared filter for DEFAULT, QUERY_MODE and BUSINESS_PROCESS_WHEN_TO_USE. It appends to the
	 * supplied list instead of returning a new one and walks the attributes in reordered order.
	 */
	public void addAttributes(
			AttributeSelectionMode mode, 
			BaseTree tree, 
			AttributeTreeNode parentTreeNode,
			BusinessObjectDefinition<? extends Persistent> bod, 
			Attribute parentAttribute,
			ArrayList<AttributeTreeNode> children, 
			boolean anyParentCollections) 
	{
		for (final Attribute anAttribute : bod.getReorderedAttributes())
        {
            if (shouldAlwaysHide(anAttribute) || 
            	(anAttribute.isCollection() && anyParentCollections && !s_collectionAttributeToDisplay.contains(anAttribute.getName())))
            {
            	continue;
            }
            
            // BUSINESS_PROCESS_WHEN_TO_USE follows the same collection rule as DEFAULT below.
            boolean isDefault = mode.equals(AttributeSelectionMode.DEFAULT) || 
            					mode.equals(AttributeSelectionMode.BUSINESS_PROCESS_WHEN_TO_USE);
            
            // Drops a collection whose element definition has no registered table. This applies in
            // the default-like modes, and in QUERY_MODE unless the name is in
            // s_collectionAttributeToDisplay. For example, "reportHierarchies" survives in
            // QUERY_MODE but not in DEFAULT.
            if (anAttribute.isCollection() && (isDefault || 
            								   (mode.equals(AttributeSelectionMode.QUERY_MODE) && !s_collectionAttributeToDisplay.contains(anAttribute.getName()))) &&
            	anAttribute.getType() instanceof BusinessObjectDefinition && 
            	!((BusinessObjectDefinition)anAttribute.getType()).isTableRegistered() &&
            	!s_collectionAttributeToDisplayInDefaultMode.contains(anAttribute.getName()))
            {
            	continue;
            }
            MappingType mappingType = anAttribute.getMappingType();
            // Mapped attributes pass directly. An attribute that is unmapped, derived or has a
            // null mapping type passes only if it has a search-by attribute that is a different
            // object; in BUSINESS_PROCESS_WHEN_TO_USE this test is delegated to
            // shouldDisplayUnmappedAttribute, which subclasses can override.
            if (!(mappingType == null || mappingType == MappingType.UNMAPPED || mappingType == MappingType.DERIVED) || 
            	(mode.equals(AttributeSelectionMode.BUSINESS_PROCESS_WHEN_TO_USE) ? shouldDisplayUnmappedAttribute(mode, bod, anAttribute) : 
            	(anAttribute.getSearchByAttribute() != null && anAttribute.getSearchByAttribute() != anAttribute)))
            { 
                AttributePath parentPath = null;
                if (parentAttribute != null && parentAttribute instanceof AttributePath) parentPath = (AttributePath) parentAttribute;
                AttributePath path = new AttributePath(parentPath, anAttribute);
                children.add(createChild((AttributeTree) tree, parentTreeNode, path));
            }
        }
	}
	protected boolean shouldDisplayUnmappedAttribute(AttributeSelectionMode mode, BusinessObjectDefinition<? extends Persistent> bod, Attribute anAttribute) 
	{
		// The default rule is the same test the other modes use inline: a search-by attribute
		// exists and is not the attribute itself.
		if (anAttribute.getSearchByAttribute() != null && anAttribute.getSearchByAttribute() != anAttribute)
		{
			return true;
		}
		return false;
	}
}
