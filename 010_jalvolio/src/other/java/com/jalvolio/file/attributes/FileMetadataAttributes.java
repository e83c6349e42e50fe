/*
 * Builds attribute paths rooted in FileMetadata: each method returns a new path whose left side is
 * this path and whose attribute is looked up by name in FileMetadata.DEFINITION. The three
 * reference attributes return typed subclasses, so a chain can go on into the user's or account's
 * own attributes; the others return a plain AttributePath that ends the chain. Nothing is cached,
 * so every call makes a new object.
 */
package com.jalvolio.file.attributes;

import com.jalvolio.file.FileMetadata;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

/**
  * Attributes of objects.
  */                                 
public class FileMetadataAttributes extends AttributePath {
                               
	/**
	 * Starts a chain; no left path or attribute is passed on.
	 */
	public FileMetadataAttributes() {
		super();
	}
	
	/**
	 * Extends the left path by one attribute, the same form this class uses to step into users and
	 * accounts.
	 */
	public FileMetadataAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	
	// -------------------------------------- //
	// --- Associated Objects - Attributes --- //
	// -------------------------------------- //

	
	// --- Attributes --- //
	
	public AttributePath id() {
		// Each name string must match an attribute defined in FileMetadata.DEFINITION, so renaming
		// one there means changing it here.
		return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("id"));
	}  

	/**
	 * Returns ApplicationUserAttributes rather than a plain path so callers can keep navigating
	 * into the creating user's attributes.
	 */
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, FileMetadata.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("creationDate"));
	}  

	public AttributePath description() {
		return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("description"));
	}  

	public AttributePath filePath() {
		return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("filePath"));
	}  

	public AttributePath modificationDate() {
		return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("modificationDate"));
	}  

	public ApplicationUserAttributes modifiedBy() {
		return new ApplicationUserAttributes(this, FileMetadata.DEFINITION.getAttribute("modifiedBy"));
	}

	public AttributePath name() {
		return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("name"));
	}  

	public AttributePath notes() {
		return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("notes"));
	}  

	/**
	 * Typed as ApplicationAccountAttributes so the chain can continue into the owning account.
	 */
	public ApplicationAccountAttributes ownerAccount() {
		return new ApplicationAccountAttributes(this, FileMetadata.DEFINITION.getAttribute("ownerAccount"));
	}

	public AttributePath size() {
		return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("size"));
	}  

	public AttributePath status() {
		return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("status"));
	}  

	public AttributePath title() {
		return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("title"));
	}  

}
