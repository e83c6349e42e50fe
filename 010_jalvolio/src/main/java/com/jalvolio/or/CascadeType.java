package com.jalvolio.or;

/**
 * Provides the possible cascade options when establishing bi-directional relationships.
 * 
 * @rm:jaxb.enumeration
 * @rm:jaxb.format
 *   hibernate.mapping.cascade
 */
public enum CascadeType
{
  /**
   * @rm:jaxb.display
   *   (ALL)
   */
  ALL,

  /**
   * @rm:jaxb.display
   *   (DELETE)
   */
  DELETE,

  /**
   * @rm:jaxb.display
   *   (DELETE ORPHAN)
   */
  DELETE_ORPHAN,

  /**
   * @rm:jaxb.display
   *   (EVICT)
   */
  EVICT,

  /**
   * @rm:jaxb.display
   *   (LOCK)
   */
  LOCK,

  /**
   * @rm:jaxb.display
   *   (MERGE)
   */
  MERGE,

  /**
   * @rm:jaxb.display
   *   (PERSIST)
   */
  PERSIST,

  /**
   * @rm:jaxb.display
   *   (REPLICATE)
   */
  REPLICATE,

  /**
   * @rm:jaxb.display
   *   (SAVE UPDATE)
   */
  SAVE_UPDATE
}
