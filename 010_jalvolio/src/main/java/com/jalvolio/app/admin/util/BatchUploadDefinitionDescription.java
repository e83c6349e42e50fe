/*
 * Component description that carries a BatchUploadDefinition with its name, type and new flag; the
 * three-argument super constructor leaves isImplPropFound false.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.model.BatchUploadDefinition;

public class BatchUploadDefinitionDescription extends ComponentDescription
{
  private BatchUploadDefinition _bud;
  
  public BatchUploadDefinitionDescription(BatchUploadDefinition bud, String name, String type, boolean isNew)
  {
    super(name, type, isNew);
    _bud = bud;
  }

  BatchUploadDefinition getBatchUploadDefinition()
  {
    return _bud;
  }

}
