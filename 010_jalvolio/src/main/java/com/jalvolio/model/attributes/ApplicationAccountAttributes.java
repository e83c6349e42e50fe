package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.ApplicationAccount;

/**
 * Typed path builder for ApplicationAccount. Every accessor builds a new AttributePath on each
 * call and links it to this instance as parent. No child is cached or shared.
 */
public class ApplicationAccountAttributes extends AttributePath {

	/**
	 * A root path for ApplicationAccount queries, with no parent attribute.
	 */
	public ApplicationAccountAttributes() {

	}

	/**
	 * Attaches this builder under a parent path. For example,
	 * ApplicationGroupAttributes.applicationAccount() builds one here from ApplicationGroup's
	 * "applicationAccount" attribute.
	 */
	public ApplicationAccountAttributes(final AttributePath parent, final Attribute attribute) {
		super(parent, attribute);
	}


  
  /**
   * Return nested attributes for id.
   */
  public AttributePath id() {
    // Each lookup string must equal the attribute name declared in ApplicationAccount.DEFINITION.
    // Renaming a method does not change the name that is looked up.
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("id"));
  }

  
    
 
  
  /**
   * Return nested attributes for addressCity.
   */
  public AttributePath addressCity() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("addressCity"));
  }

  
    
 
  
  /**
   * Return nested attributes for addressCountry.
   */
  public AttributePath addressCountry() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("addressCountry"));
  }

  
    
 
  
  /**
   * Return nested attributes for addressState.
   */
  public AttributePath addressState() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("addressState"));
  }

  
    
 
  
  /**
   * Return nested attributes for addressStreet1.
   */
  public AttributePath addressStreet1() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("addressStreet1"));
  }

  
    
 
  
  /**
   * Return nested attributes for addressStreet2.
   */
  public AttributePath addressStreet2() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("addressStreet2"));
  }

  
    
 
  
  /**
   * Return nested attributes for addressZip.
   */
  public AttributePath addressZip() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("addressZip"));
  }

  
    
 
  
  /**
   * Return nested attributes for applicationUserAccounts.
   */
  public ApplicationUserAccountAttributes applicationUserAccounts() {
    // Returns the user-account builder rather than a plain path, so navigation can go on into the
    // account-user link.
    return new ApplicationUserAccountAttributes(this, ApplicationAccount.DEFINITION.getAttribute("applicationUserAccounts"));
  }

  
    
 
  
  /**
   * Return nested attributes for companyName.
   */
  public AttributePath companyName() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("companyName"));
  }

  
    
 
  
  /**
   * Return nested attributes for creationDate.
   */
  public AttributePath creationDate() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("creationDate"));
  }

  
    
 
  
  /**
   * Return nested attributes for customerAccount.
   */
  public CustomerAccountAttributes customerAccount() {
    // Typed step into the customer account, so its attributes can be reached by chaining.
    return new CustomerAccountAttributes(this, ApplicationAccount.DEFINITION.getAttribute("customerAccount"));
  }

  
    
 
  
  /**
   * Return nested attributes for createdBy.
   */
  public ApplicationUserAttributes createdBy() {
    // Chaining through createdBy gives an ApplicationUserAttributes, which can lead back to
    // accounts again. Path depth is limited only by how many calls the caller chains.
    return new ApplicationUserAttributes(this, ApplicationAccount.DEFINITION.getAttribute("createdBy"));
  }

    
 
  
  /**
   * Return nested attributes for modificationDate.
   */
  public AttributePath modificationDate() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("modificationDate"));
  }

  
    
 
  
  /**
   * Return nested attributes for orderClass.
   */
  public AttributePath orderClass() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("orderClass"));
  }

  
    
 
  
  /**
   * Return nested attributes for pocEmail.
   */
  public AttributePath pocEmail() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("pocEmail"));
  }

  
    
 
  
  /**
   * Return nested attributes for pocFax.
   */
  public AttributePath pocFax() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("pocFax"));
  }

  
    
 
  
  /**
   * Return nested attributes for pocName.
   */
  public AttributePath pocName() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("pocName"));
  }

  
    
 
  
  /**
   * Return nested attributes for pocPhone.
   */
  public AttributePath pocPhone() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("pocPhone"));
  }

  
    
 
  
  /**
   * Return nested attributes for recordState.
   */
  public AttributePath recordState() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("recordState"));
  }

  
    
 
  
  /**
   * Return nested attributes for shortName.
   */
  public AttributePath shortName() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("shortName"));
  }

  
    
 
  
  /**
   * Return nested attributes for specialInst.
   */
  public AttributePath specialInst() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("specialInst"));
  }

  
    
 
  
  /**
   * Return nested attributes for domainName.
   */
  public AttributePath domainName() {
    return new AttributePath(this, ApplicationAccount.DEFINITION.getAttribute("domainName"));
  }

  
    
 
  
  }
