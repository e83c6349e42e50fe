package com.jalvolio.or;

/**
 * The type of cloning copy that should be done when copying a definition from one
 * dataset to another.
 */
public enum CloneSetting
{
  /**
   * Indicates that the value shouldn't be copied from the original
   */
  DONT_COPY,

  /**
   * Indicates that the original only has a relationship to a value. The transactional copy as well
   * as the configuration copy will only point to the value in the original.
   */
  COPY_BY_REFERENCE,

  /**
   * Indicates that cloning should be performed on the object
   */
  COPY_BY_CLONING
}
