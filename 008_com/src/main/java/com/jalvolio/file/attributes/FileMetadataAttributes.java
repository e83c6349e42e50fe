/*
 * Builds typed attribute paths over the FileMetadata definition, so a caller can name a metadata
 * field and chain on into related user or account attributes. Each accessor looks its attribute up
 * by name in FileMetadata.DEFINITION and returns a new path whose left part is this object. Calls
 * therefore chain outward from a root path, one attribute per step.
 */
package com.jalvolio.file.attributes;

import com.jalvolio.file.FileMetadata;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;

/**
 * Metadata attributes for the FileMetadata component.
 */
public class FileMetadataAttributes extends AttributePath
{
  /**
   * Starting point for a chain: no left path or attribute is passed to the superclass here, and
   * accessor calls append to it.
   */
  public FileMetadataAttributes()
  {
    // Default.
  }
  
  /**
   * Used when another path reaches FileMetadata through one of its own attributes; left is that
   * path and attribute is the step into this type.
   */
  public FileMetadataAttributes(AttributePath left, Attribute attribute)
  {
    super(left, attribute);
  }

  public AttributePath id()
  {
    return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("id"));
  }
  
  /**
   * Returns the user attribute type rather than a plain path, so the chain can go on into the
   * creating user's own fields with further accessor calls.
   */
  public ApplicationUserAttributes createdBy()
  {
    return new ApplicationUserAttributes(this, FileMetadata.DEFINITION.getAttribute("createdBy"));
  }
  
  public AttributePath creationDate()
  {
    return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("creationDate"));
  }
  
  public AttributePath description()
  {
    return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("description"));
  }
  
  public AttributePath filePath()
  {
    return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("filePath"));
  }
  
  public AttributePath modificationDate()
  {
    return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("modificationDate"));
  }
  
  public ApplicationUserAttributes modifiedBy()
  {
    return new ApplicationUserAttributes(this, FileMetadata.DEFINITION.getAttribute("modifiedBy"));
  }
  
  public AttributePath name()
  {
    return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("name"));
  }
  
  public AttributePath notes()
  {
    return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("notes"));
  }
  
  /**
   * Typed as account attributes so the owner account's fields can be reached by further calls on
   * the result.
   */
  public ApplicationAccountAttributes ownerAccount()
  {
    return new ApplicationAccountAttributes(this, FileMetadata.DEFINITION.getAttribute("ownerAccount"));
  }
  
  public AttributePath size()
  {
    return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("size"));
  }
  
  public AttributePath status()
  {
    return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("status"));
  }
  
  public AttributePath title()
  {
    return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("title"));
  }
  
  public AttributePath scope()
  {
    return new AttributePath(this, FileMetadata.DEFINITION.getAttribute("scope"));
  }
}
