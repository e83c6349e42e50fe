/*
 * Builds a key from serializable parts added one at a time in order; equals and hashCode delegate
 * to the list of parts, so two keys match only when they hold equal parts in the same order.
 */
package com.jalvolio.or;

import com.jalvolio.exception.RMRuntimeException;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Provides the ability to generate a composite key for an entity using the keys of the entities
 * that compose it
 */
public class CompositeKey implements Serializable
{
  private ArrayList<Serializable> _values;

  public CompositeKey()
  {
    _values = new ArrayList<Serializable>();
  }

  public void addValue(Serializable value)
  {
    _values.add(value);
  }

  public int size()
  {
    return _values.size();
  }

  public Serializable getValue(int index)
  {
    return _values.get(index);
  }

  @Override
  public boolean equals(Object o)
  {
    if(o == null)
    {
      return false;
    }
    // Subclasses of CompositeKey also pass this check.
    if(o instanceof CompositeKey)
    {
      CompositeKey that = (CompositeKey)o;
      return _values.equals(that._values);
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    return _values.hashCode();
  }
  
  @Override
  public String toString()
  {
    // A key with no parts prints as an empty string.
    String sb = "";
    for(Serializable value : _values)
    {
      if(sb.length() > 0)
      {
        sb += ", ";
      }
      try
      {
        // Each part is URL-encoded as UTF-8, so a comma inside a part becomes %2C and cannot be
        // mistaken for the ", " separator; parts 7 and "a,b" print as "7, a%2Cb".
        sb += URLEncoder.encode(value.toString(), "UTF-8");  //Encode String to handle commas
      }
      catch (UnsupportedEncodingException e)
      {
        throw new RMRuntimeException(e);
      }
    }
    return sb;
  }
}
