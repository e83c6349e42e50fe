/*
 * Abstract base that stores identifying values keyed by Attribute, for subclasses to set and read
 * through typed accessors. The TreeMap keeps keys in sorted order, so toString and hashCode list
 * values in the same order for the same keys.
 */
package com.jalvolio.or;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public abstract class Identity implements Serializable
{
  private Map<Attribute, Object> _values = new TreeMap<Attribute, Object>();

  protected Identity()
  {
  }

  protected void set(Attribute attribute, Object value)
  {
    _values.put(attribute, value);
  }

  protected Object get(Attribute attribute)
  {
    return _values.get(attribute);
  }

  /**
   * These casts throw ClassCastException if the stored value has a different type. A missing
   * attribute yields null.
   */
  protected String getString(Attribute attribute)
  {
    return (String)get(attribute);
  }

  protected Long getLong(Attribute attribute)
  {
    return (Long)get(attribute);
  }

  protected Integer getInteger(Attribute attribute)
  {
    return (Integer)get(attribute);
  }

  /**
   * Identities are equal when they have the same number of entries and each of this identity's
   * attributes maps to an equal value in the other, compared with ObjectUtil.equals.
   */
  public boolean equals(Object that)
  {
    if(this == that)
      return true;

    if(!(that instanceof Identity))
      return false;

    Identity thatId = (Identity)that;

    if(_values.size() != thatId._values.size())
      return false;

    for(Attribute attribute : _values.keySet())
    {
      if(!(ObjectUtil.equals(_values.get(attribute), thatId._values.get(attribute))))
        return false;
    }

    return true;
  }

  /**
   * Hashes the comma-joined value string from toString, so two identities holding the same values
   * under the same sorted keys hash alike.
   */
  public int hashCode()
  {
    return toString().hashCode();
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    for(Attribute attribute : _values.keySet())
    {
      if(sb.length() > 0)
        sb.append(", ");
      sb.append(_values.get(attribute));
    }

    return sb.toString();
  }
}
