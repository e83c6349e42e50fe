package com.jalvolio.metadata;

import com.jalvolio.exception.RMRuntimeException;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * This class represents how an attribute's value is fetched: with its object, or on first use.
 *
 */

public class FetchStrategy implements Serializable {

  /**
   * Filled by the constructor, so it must be declared before the constants below.
   */
  private static final HashMap<Integer, FetchStrategy> s_fetchStrategiesById = new HashMap<Integer, FetchStrategy>();

  /**
   * Decode and the serialized proxy both use these ids, so changing one breaks values already
   * stored or streamed.
   */
  public static final FetchStrategy LAZY  = new FetchStrategy(0, "Lazy");
  public static final FetchStrategy EAGER = new FetchStrategy(1, "Eager");

  private int _id;

  private String _name;

  private FetchStrategy(int id, String name) {
    _id = id;
    _name = name;
    // Each constant registers itself under its id. A second constant with the same id would
    // replace the first in the map.
    s_fetchStrategiesById.put(Integer.valueOf(id), this);
  }

  /**
   * Maps a stored id back to its shared instance; an unknown id throws.
   */
  public static FetchStrategy decode(int id) {
    FetchStrategy fetchStrategy = s_fetchStrategiesById.get(Integer.valueOf(id));
    if (fetchStrategy == null) {
      throw new RMRuntimeException("Unknown fetch strategy: " + id);
    }
    return fetchStrategy;
  }

  /**
   * Only the id goes into the stream, so a reader gets back the same constant instances.
   */
  private Object writeReplace() throws ObjectStreamException {
    return new FetchStrategyProxy(_id);
  }

  /**
   * On reading, the id is mapped back through decode. An id the reading side does not know fails
   * deserialization with RMRuntimeException.
   */
  private static class FetchStrategyProxy implements Serializable {
    private int _id;
    private FetchStrategyProxy(int id) {
      _id = id;
    }
    private Object readResolve() throws ObjectStreamException {
      return FetchStrategy.decode(_id);
    }
  }

  public String toString() {
    return _name;
  }

}
