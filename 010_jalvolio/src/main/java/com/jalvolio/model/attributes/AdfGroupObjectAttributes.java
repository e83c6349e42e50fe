/*
 * Builds attribute paths for AdfGroupObject: each accessor makes a new AttributePath whose parent
 * is this object and whose attribute is looked up by name in AdfGroupObject.DEFINITION. Only
 * group() returns a typed path, so a chain can step on into AdfGroupAttributes; the other
 * accessors end the chain as plain AttributePath.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.AdfGroupObject;
import com.jalvolio.model.metadata.attributes.AdfGroupAttributes;

public class AdfGroupObjectAttributes extends AttributePath {

	/**
	 * Passes no parent or attribute to AttributePath, giving a path from which the accessors below
	 * can start.
	 */
	public AdfGroupObjectAttributes() {

	}

	public AdfGroupObjectAttributes(final AttributePath parent, final Attribute attribute) {
		super(parent, attribute);
	}


  
  /**
   * Return nested attributes for id.
   */
  public AttributePath id() {
    return new AttributePath(this, AdfGroupObject.DEFINITION.getAttribute("id"));
  }

  
    
 
  
  /**
   * Return nested attributes for group.
   */
  public AdfGroupAttributes group() {
    return new AdfGroupAttributes(this, AdfGroupObject.DEFINITION.getAttribute("group"));
  }

    
 
  
  /**
   * Return nested attributes for objectClassName.
   */
  public AttributePath objectClassName() {
    return new AttributePath(this, AdfGroupObject.DEFINITION.getAttribute("objectClassName"));
  }

  
    
 
  
  /**
   * Return nested attributes for objectId.
   */
  public AttributePath objectId() {
    return new AttributePath(this, AdfGroupObject.DEFINITION.getAttribute("objectId"));
  }

  
    
 }
