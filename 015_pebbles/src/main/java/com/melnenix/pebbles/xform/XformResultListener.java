/*
 * Callback receiving each transform's output together with the transform that produced it.
 */
package com.melnenix.pebbles.xform;

import java.io.File;

public interface XformResultListener {
  /**
   * The walker calls this on pool threads, possibly concurrently.
   */
  public void handle(File res, BaseXform transform);

  public void finish();
}
