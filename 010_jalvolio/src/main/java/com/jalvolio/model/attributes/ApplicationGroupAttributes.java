package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;

/**
 * Typed path builder for ApplicationGroup. Relation attributes return typed builders, and scalar
 * attributes return plain AttributePath leaves.
 */
public class ApplicationGroupAttributes extends AttributePath {

	/**
	 * A root path for ApplicationGroup, with no parent.
	 */
	public ApplicationGroupAttributes() {

	}

	/**
	 * Links this builder under an existing path.
	 * ApplicationUserAttributes.primaryApplicationGroup() reaches this type this way.
	 */
	public ApplicationGroupAttributes(final AttributePath parent, final Attribute attribute) {
		super(parent, attribute);
	}


  
  /**
   * Return nested attributes for id.
   */
  public AttributePath id() {
    // All lookups go through ApplicationGroup.DEFINITION by exact attribute name, so these strings
    // must stay in step with that definition.
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("id"));
  }

  
    
 
  
  /**
   * Return nested attributes for applicationAccount.
   */
  public ApplicationAccountAttributes applicationAccount() {
    // The typed return lets a caller go on with account attributes, for example
    // applicationAccount().companyName().
    return new ApplicationAccountAttributes(this, ApplicationGroup.DEFINITION.getAttribute("applicationAccount"));
  }

  
    
 
  
  /**
   * Return nested attributes for applicationUsers.
   */
  public ApplicationUserAttributes applicationUsers() {
    // applicationUsers returns a user builder, so user attributes can be addressed through the
    // group.
    return new ApplicationUserAttributes(this, ApplicationGroup.DEFINITION.getAttribute("applicationUsers"));
  }

  
    
 
  
  /**
   * Return nested attributes for creationDate.
   */
  public AttributePath creationDate() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("creationDate"));
  }

  
    
 
  
  /**
   * Return nested attributes for defaultConfirmEmail.
   */
  public AttributePath defaultConfirmEmail() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("defaultConfirmEmail"));
  }

  
    
 
  
  /**
   * Return nested attributes for groupAuthorization.
   */
  public AttributePath groupAuthorization() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("groupAuthorization"));
  }

  
    
 
  
  /**
   * Return nested attributes for groupCmDefaultDisplay.
   */
  public AttributePath groupCmDefaultDisplay() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("groupCmDefaultDisplay"));
  }

  
    
 
  
  /**
   * Return nested attributes for groupEmDefaultDisplay.
   */
  public AttributePath groupEmDefaultDisplay() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("groupEmDefaultDisplay"));
  }

  
    
 
  
  /**
   * Return nested attributes for groupName.
   */
  public AttributePath groupName() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("groupName"));
  }

  
    
 
  
  /**
   * Return nested attributes for groupProviders.
   */
  public AttributePath groupProviders() {
    // groupProviders, groupRegions, groupReports and groupServices are returned as plain paths, so
    // nothing nested can be reached from them through this builder.
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("groupProviders"));
  }

  
    
 
  
  /**
   * Return nested attributes for groupRegions.
   */
  public AttributePath groupRegions() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("groupRegions"));
  }

  
    
 
  
  /**
   * Return nested attributes for groupReports.
   */
  public AttributePath groupReports() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("groupReports"));
  }

  
    
 
  
  /**
   * Return nested attributes for groupServices.
   */
  public AttributePath groupServices() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("groupServices"));
  }

  
    
 
  
  /**
   * Return nested attributes for groupShortName.
   */
  public AttributePath groupShortName() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("groupShortName"));
  }

    
 
  
  /**
   * Return nested attributes for modificationDate.
   */
  public AttributePath modificationDate() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("modificationDate"));
  }

  
    
 
  
  /**
   * Return nested attributes for recordState.
   */
  public AttributePath recordState() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("recordState"));
  }

  
    
 
  
  /**
   * Return nested attributes for specialInst.
   */
  public AttributePath specialInst() {
    return new AttributePath(this, ApplicationGroup.DEFINITION.getAttribute("specialInst"));
  }

  
    
 
  
  /**
   * Return nested attributes for createdBy.
   */
  public ApplicationUserAttributes createdBy() {
    return new ApplicationUserAttributes(this, ApplicationGroup.DEFINITION.getAttribute("createdBy"));
  }

  
    
 
  
  /**
   * Return nested attributes for adfGroup.
   */
  public AdfGroupAttributes adfGroup() {
    // AdfGroupAttributes comes from the metadata attributes package, not from this package.
    return new AdfGroupAttributes(this, ApplicationGroup.DEFINITION.getAttribute("adfGroup"));
  }

    
 
  
  
  
}
