package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.BatchUpload;

/**
 * Typed path builder for BatchUpload. Relation attributes return typed builders, and counters and
 * settings return plain paths.
 */
public class BatchUploadAttributes extends AttributePath {

	/**
	 * A root path for BatchUpload queries, with no parent.
	 */
	public BatchUploadAttributes() {

	}

	/**
	 * Attaches this builder under a parent path, as ApplicationUserAttributes.batchUpload() does.
	 */
	public BatchUploadAttributes(final AttributePath parent, final Attribute attribute) {
		super(parent, attribute);
	}


  
  /**
   * Return nested attributes for id.
   */
  public AttributePath id() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("id"));
  }

  
    
 
  
  /**
   * Return nested attributes for uploadDefinition.
   */
  public BatchUploadDefinitionAttributes uploadDefinition() {
    // Returns the definition builder, so upload definition attributes can be chained.
    return new BatchUploadDefinitionAttributes(this, BatchUpload.DEFINITION.getAttribute("uploadDefinition"));
  }

  
    
 
  
  /**
   * Return nested attributes for ownerAccount.
   */
  public ApplicationAccountAttributes ownerAccount() {
    // ownerAccount returns an account builder, so account attributes can be reached from the
    // upload.
    return new ApplicationAccountAttributes(this, BatchUpload.DEFINITION.getAttribute("ownerAccount"));
  }

  
    
 
  
  /**
   * Return nested attributes for creationDate.
   */
  public AttributePath creationDate() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("creationDate"));
  }

  
    
 
  
  /**
   * Return nested attributes for createdBy.
   */
  public ApplicationUserAttributes createdBy() {
    return new ApplicationUserAttributes(this, BatchUpload.DEFINITION.getAttribute("createdBy"));
  }

  
    
 
  
  /**
   * Return nested attributes for status.
   */
  public AttributePath status() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("status"));
  }

  
    
 
  
  /**
   * Return nested attributes for insertsCount.
   */
  public AttributePath insertsCount() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("insertsCount"));
  }

  
    
 
  
  /**
   * Return nested attributes for updatesCount.
   */
  public AttributePath updatesCount() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("updatesCount"));
  }

  
    
 
  
  /**
   * Return nested attributes for insertErrorsCount.
   */
  public AttributePath insertErrorsCount() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("insertErrorsCount"));
  }

  
    
 
  
  /**
   * Return nested attributes for updateErrorsCount.
   */
  public AttributePath updateErrorsCount() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("updateErrorsCount"));
  }

  
    
 
  
  /**
   * Return nested attributes for batchUploadObjects.
   */
  public BatchUploadObjectAttributes batchUploadObjects() {
    // The typed return lets callers address attributes of the objects under this upload.
    return new BatchUploadObjectAttributes(this, BatchUpload.DEFINITION.getAttribute("batchUploadObjects"));
  }

  
    
 
  
  /**
   * Return nested attributes for description.
   */
  public AttributePath description() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("description"));
  }

  
    
 
  
  /**
   * Return nested attributes for directives.
   */
  public AttributePath directives() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("directives"));
  }

  
    
 
  
  /**
   * Return nested attributes for Options.
   */
  public AttributePath Options() {
    // The method name and the lookup string are both "Options", starting with a capital letter.
    // The string must match the name in BatchUpload.DEFINITION exactly.
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("Options"));
  }

  
    
 
  
  /**
   * Return nested attributes for percentComplete.
   */
  public AttributePath percentComplete() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("percentComplete"));
  }

  
    
 
  
  /**
   * Return nested attributes for skippedCount.
   */
  public AttributePath skippedCount() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("skippedCount"));
  }

  
    
 
  
  /**
   * Return nested attributes for fileType.
   */
  public AttributePath fileType() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("fileType"));
  }

  
    
 
  
  /**
   * Return nested attributes for fileDelimiter.
   */
  public AttributePath fileDelimiter() {
    return new AttributePath(this, BatchUpload.DEFINITION.getAttribute("fileDelimiter"));
  }

  
    
 
  
  }
