package com.jalvolio.app.util;

/**
 * Utilities that limit access to certain users implement this interface.
 */
public interface GrantableUtility
 {
  /**
   * Checks whether the current user has access to this Utility.
   */
  public boolean isAllowed();
 }
