/*
 * Builds attribute paths for ApplicationUserAccount: each accessor returns a new path with this
 * object as parent and the named attribute taken from ApplicationUserAccount.DEFINITION.
 * account(), user() and createdBy() return typed paths, so chains continue into
 * ApplicationAccountAttributes or ApplicationUserAttributes. Both of those types have an
 * applicationUserAccounts() accessor that leads back here, so a chain can loop between these types
 * to any depth, making a new object at each step.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.ApplicationUserAccount;

public class ApplicationUserAccountAttributes extends AttributePath {

	public ApplicationUserAccountAttributes() {

	}

	public ApplicationUserAccountAttributes(final AttributePath parent, final Attribute attribute) {
		super(parent, attribute);
	}


  
  /**
   * Return nested attributes for id.
   */
  public AttributePath id() {
    return new AttributePath(this, ApplicationUserAccount.DEFINITION.getAttribute("id"));
  }

  
    
 
  
  /**
   * Return nested attributes for account.
   */
  public ApplicationAccountAttributes account() {
    return new ApplicationAccountAttributes(this, ApplicationUserAccount.DEFINITION.getAttribute("account"));
  }

    
 
  
  /**
   * Return nested attributes for user.
   */
  public ApplicationUserAttributes user() {
    return new ApplicationUserAttributes(this, ApplicationUserAccount.DEFINITION.getAttribute("user"));
  }

  
    
 
  
  /**
   * Return nested attributes for creationDate.
   */
  public AttributePath creationDate() {
    return new AttributePath(this, ApplicationUserAccount.DEFINITION.getAttribute("creationDate"));
  }

  
    
 
  
  /**
   * Return nested attributes for modificationDate.
   */
  public AttributePath modificationDate() {
    return new AttributePath(this, ApplicationUserAccount.DEFINITION.getAttribute("modificationDate"));
  }

  
    
 
  
  /**
   * Return nested attributes for createdBy.
   */
  public ApplicationUserAttributes createdBy() {
    // Shares its return type with user() but names a different attribute, so the two paths differ
    // only in the attribute looked up.
    return new ApplicationUserAttributes(this, ApplicationUserAccount.DEFINITION.getAttribute("createdBy"));
  }

    
 
  
  
  }
