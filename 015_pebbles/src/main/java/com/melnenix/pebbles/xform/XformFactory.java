package com.melnenix.pebbles.xform;

import java.io.File;

/**
 * Factory interface for getting instances of {@link BaseXform}.
 * 
 * @see BaseXform
 */
public interface XformFactory {

  /**
   * 
   * @param f not null
   * @return a new {@link BaseXform} object to be used to transform time <code>f</code>
   */
  public BaseXform getXform(final File f);
}
