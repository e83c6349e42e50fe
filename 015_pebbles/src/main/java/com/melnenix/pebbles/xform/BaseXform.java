package com.melnenix.pebbles.xform;

import java.io.File;

/**
 * Base transform object, to be extended with more functionality.
 *
 */
public abstract class BaseXform {

  /**
   * The file that is the target of this transformation.
   */
  protected volatile File artifact;

  /**
   * Basic constructor that allows for the target of this transformation to be declared.
   * 
   * @param f not null
   */
  public BaseXform(File f) {
    // Volatile, so a thread that runs apply() after this thread stored the file sees the stored
    // value.
    this.artifact = f;
  }

  /**
   * Each transform should provide a way to actually perform the work involved in achieving
   * the desired result.
   * 
   * @return the file or directory that is output from the transformation.  Could be a directory
   *   or a file or some other arbitrary retun value - that's up to the implementing class.
   */
  public abstract File apply();
}
