/*
 * Defines a fixed set of cache-type constants, each an id plus display name, registered in a
 * static id map as they are built so decode can turn a stored int back into the shared instance.
 * Serialization writes a small proxy holding only the id, and reading it resolves through decode,
 * so deserialized values are the same objects as the constants and compare equal with ==.
 */
package com.jalvolio.metadata;

import com.jalvolio.exception.RMRuntimeException;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * This class represents the cache type associated with a particular component.
 *
 */

public class CacheType implements Serializable {

  /**
   * Filled by the constructor, so it must be declared before the constants; static initializers
   * run in textual order and the map would otherwise still be null when they run.
   */
  private static final HashMap s_cacheTypesById = new HashMap();

  public static final CacheType DEFAULT             = new CacheType(0, "Default");
  public static final CacheType TRANSACTIONAL       = new CacheType(1, "Transactional");
  public static final CacheType READ_WRITE          = new CacheType(2, "Read/Write");
  public static final CacheType NONRESTRICT_READ_WRITE = new CacheType(3, "Nonrestrict Read/Write");
  public static final CacheType READ_ONLY           = new CacheType(4, "Read Only");


  private int _id;

  private String _name;

  private CacheType(int id, String name) {
    _id = id;
    _name = name;
    s_cacheTypesById.put(new Integer(id), this);
  }

  public int intValue() {
    return _id;
  }

  public String getName() {
    return _name;
  }

  public static CacheType decode(int id) {
    // Ids 0 to 4 map to the constants; any other id throws rather than returning null.
    CacheType fetchStrategy = (CacheType) s_cacheTypesById.get(new Integer(id));
    if (fetchStrategy == null) {
      throw new RMRuntimeException("Unknown fetch strategy: " + id);
    }
    return fetchStrategy;
  }

  private Object writeReplace() throws ObjectStreamException {
    return new CacheTypeProxy(_id);
  }

  private static class CacheTypeProxy implements Serializable {
    private int _id;
    private CacheTypeProxy(int id) {
      _id = id;
    }
    private Object readResolve() throws ObjectStreamException {
      return CacheType.decode(_id);
    }
  }

  public String toString() {
    return getName();
  }

}
