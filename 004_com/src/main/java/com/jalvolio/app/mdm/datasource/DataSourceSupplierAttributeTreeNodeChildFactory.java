/*
 * Supplies the children of each node in a Supplier attribute tree, limited to two fixed attribute
 * lists: a short one of identifier and name attributes and a longer one usable in expressions. At
 * the top level, where no parent attribute is given, the constructor flag chooses which list is
 * shown and each entry is wrapped in an AttributePath. Below a parent attribute, children appear
 * only when the parent's root attribute has the Supplier type, and the longer list is then
 * filtered by isValidTrustedAttribute and by attribute type. Both lists are static and shared by
 * every instance.
 */
package com.jalvolio.app.mdm.datasource;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeComparator;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.AttributeTree;
import com.jalvolio.ui.misc.expression.AttributeTreeNode;
import com.jalvolio.ui.misc.expression.DefaultAttributeTreeNodeChildFactory;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 
 * A DataSourceSupplierAttributeTreeNodeChildFactory filters the set of valid Supplier attributes to only those that
 * are valid to use for Trusted Data Sources in the application.
 */
public class DataSourceSupplierAttributeTreeNodeChildFactory extends DefaultAttributeTreeNodeChildFactory {
    
    /**
     * Attributes offered at the top level when the factory is built with
     * showOnlyIdAndNameAttributes set to true; it is sorted in place by each constructor call.
     */
    private static List<Attribute> s_allowedTrustedAttributes = new ArrayList<Attribute>(
            Arrays.asList(new Attribute[] {
            Supplier.COMPANY_NAME,
            Supplier.BVD_NUMBER,
            Supplier.DATA_SOURCE_APP_ID,
            Supplier.DUNS_NUMBER,
            Supplier.ERP_NUMBER,
            Supplier.EXT_ID1,
            Supplier.EXT_ID2,
            Supplier.EXT_ID3,
            Supplier.EXT_ID4,
            Supplier.EXT_ID5,
            Supplier.EQUIFAX_NUMBER, 
            Supplier.FEDERAL_TAX_ID,
            Supplier.LEGAL_NAME,
            Supplier.SAP_ID,
            Supplier.VAT_NUMBER    
    } ));

    /**
     * Attributes offered at the top level when showOnlyIdAndNameAttributes is false, and the only
     * source of children under a Supplier-rooted parent attribute.
     */
    private static List<Attribute> s_allowedExpressionAttributes = new ArrayList<Attribute>(
            Arrays.asList(new Attribute[] {
                    Supplier.ANNUAL_SALES,
                    Supplier.APPROVED,
                    Supplier.BUSINESS_TYPE,
                    Supplier.BUSINESS_DESCRIPTION,
                    Supplier.BVD_NUMBER,
                    Supplier.CBSA,
                    Supplier.CBSA_DESCRIPTION,
                    Supplier.CBSA_TYPE,
                    Supplier.CONGRESSIONAL_DISTRICT, 
                    Supplier.COMPANY_NAME,
                    Supplier.CMSA, 
                    Supplier.CMSA_DESCRIPTION, 
                    Supplier.DATE_ESTABLISHED,
                    Supplier.DEAD_STATUS,
                    Supplier.DEAD_DATE,
                    Supplier.DUNS_NUMBER,
                    Supplier.ERP_NUMBER,
                    Supplier.EMAIL_ADDRESS,
                    Supplier.EXT_ID1,
                    Supplier.EXT_ID2,
                    Supplier.EXT_ID3,
                    Supplier.EXT_ID4, 
                    Supplier.EXT_ID5,
                    Supplier.EQUIFAX_NUMBER, 
                    Supplier.EQUIFAX_RATING, 
                    Supplier.FEDERAL_TAX_ID,
                    Supplier.FISCAL_YEAR_END,
                    Supplier.LEGAL_NAME,
                    Supplier.NARRATIVE_DESCRIPTION,
                    Supplier.NUM_EMPLOYEES, 
                    Supplier.OWNERSHIP_CITIZENSHIP,
                    Supplier.OWNERSHIP_DISABLED,
                    Supplier.OWNERSHIP_GENDER,
                    Supplier.OWNERSHIP_ETHNICITY,
                    Supplier.OWNERSHIP_VETERAN,
                    Supplier.PMSA,
                    Supplier.PMSA_DESCRIPTION,
                    Supplier.LEGAL_ADDRESS,
                    Supplier.POBOX_ADDRESS,
                    Supplier.PRIMARY_CONTACT,
                    Supplier.PRIMARY_PHONE_NUMBER,
                    Supplier.PRIMARY_FAX_NUMBER,
                    Supplier.PRIMARY_NAICS,
                    Supplier.PRIMARY_SIC,
                    Supplier.PRIMARY_REGION,
                    Supplier.SAP_ID,
                    Supplier.STOCK_EXCHANGE,
                    Supplier.STOCK_SYMBOL,
                    Supplier.TAX_EXEMPT,
                    Supplier.VAT_NUMBER,
                    Supplier.WEBSITE,
                    Supplier.W9_BUSINESS_NAME,
                    Supplier.W9_NAME
    } ));
    
    /**
     * Chooses which list supplies the top-level children; it is set once in the constructor.
     */
    private boolean _showOnlyIdAndNameAttributes;
    
    public DataSourceSupplierAttributeTreeNodeChildFactory(boolean showOnlyIdAndNameAttributes) {
        super(AttributeSelectionMode.DEFAULT);
        _showOnlyIdAndNameAttributes = showOnlyIdAndNameAttributes;
        // Every new instance re-sorts the shared static lists in place, so the tree order follows
        // AttributeComparator rather than the order written above; sorting a list that is already
        // sorted leaves it unchanged.
        Collections.sort(s_allowedTrustedAttributes, new AttributeComparator());
        Collections.sort(s_allowedExpressionAttributes, new AttributeComparator());
    }
      @Override
      public ArrayList<AttributeTreeNode> createChildren(BaseTree tree, AttributeTreeNode parentTreeNode,
                  BusinessObjectDefinition<? extends Persistent> bod, Attribute parentAttribute) {
                  // A non-null parent means a node below the top level is being expanded; this
                  // branch always returns, so the code after it runs only for the top level.
                  if (parentAttribute != null) {
                      ArrayList<AttributeTreeNode> children = new ArrayList<AttributeTreeNode>();
                      Attribute root = parentAttribute.getRootAttribute();
                      // The root type is compared by identity with the Supplier definition; for
                      // any other root type the returned list is empty, so that node shows no
                      // children.
                      if (root.getType() == Supplier.DEFINITION) {
                          
                          for (Attribute attribute : s_allowedExpressionAttributes) {
                              // A child must pass isValidTrustedAttribute, must not be the parent
                              // attribute object itself (identity comparison), and must not be
                              // typed by a business object definition, which keeps this level to
                              // attributes that are not references to other business objects.
                              if (isValidTrustedAttribute(attribute) && parentAttribute != attribute && !(attribute.getType() instanceof BusinessObjectDefinition)) {
                                  // These nodes are built straight from the attribute, not wrapped
                                  // in an AttributePath as the top-level children are.
                                  children.add(new AttributeTreeNode((AttributeTree) tree, parentTreeNode, attribute));
                              }
                          }
                      }
                      
                      return children;
                  }
                  // At the top level parentAttribute is null, so parentPath below stays null and
                  // each AttributePath starts directly at the Supplier.
                  ArrayList<AttributeTreeNode> children = new ArrayList<AttributeTreeNode>();
                  // Show either the minimal id/name list or the full expression attribute list.
                  if (_showOnlyIdAndNameAttributes) {
                      for (Attribute anAttribute : s_allowedTrustedAttributes) {
                          AttributePath parentPath = null;
                          if (parentAttribute != null) {
                              if (parentAttribute instanceof AttributePath) {
                                  parentPath = (AttributePath) parentAttribute;
                              }
                          }
                          AttributePath path = new AttributePath(parentPath, anAttribute);
                          children.add(createChild((AttributeTree) tree, parentTreeNode, path));
                      }
                  } else {
                      for (Attribute anAttribute : s_allowedExpressionAttributes) {
                          AttributePath parentPath = null;
                          if (parentAttribute != null) {
                              if (parentAttribute instanceof AttributePath) {
                                  parentPath = (AttributePath) parentAttribute;
                              }
                          }
                          AttributePath path = new AttributePath(parentPath, anAttribute);
                          children.add(createChild((AttributeTree) tree, parentTreeNode, path));
                      }                      
                  }
      
                  return children;
              }
    
    /**
     * Determines if the Trusted Attribute is a valid Trusted Attribute to use in the application.
     * 
     * @param attribute
     * @return true if the Attribute is considered a valid Trusted attribute
     */
    private boolean isValidTrustedAttribute(Attribute attribute) {
        // Starts true and is cleared if any one check fails: an OBJECT type, part of the key, a
        // name in either hide set, or a collection; for example, a key attribute is rejected even
        // when it appears in s_allowedExpressionAttributes.
        boolean validAttribute = true;
        
        String attributeName = attribute.getName();
        if (attribute.getType() == SimpleType.OBJECT || 
                attribute.isPartOfKey() || 
                s_attributesToHideInAllModes.contains(attributeName) || 
                s_attributesToHide.contains(attributeName) || 
                attribute.isCollection()) {
            validAttribute = false;
        }
        return validAttribute;
    }
    
    /**
     * Accepts every attribute, so any node the tree shows can be picked; the filtering happens
     * when the children are created.
     */
    public boolean isValidSelection(Attribute attribute) {
        return true;
    }
    
}
