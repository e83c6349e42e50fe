/*
 * Pairs an attribute with a value in a serializable holder that has no setters, and prints as the
 * attribute name and value joined by '#'.
 */
package com.jalvolio.or;

import com.jalvolio.metadata.Attribute;

import java.io.Serializable;

/**
 * Represents a value for an attribute.
 */
public class AttributeValue implements Serializable
{
  private Attribute _attribute;
  private Object _value;

  public AttributeValue(Attribute attribute, Object value)
  {
    _attribute = attribute;
    _value = value;
  }

  public Attribute getAttribute()
  {
    return _attribute;
  }

  public Object getValue()
  {
    return _value;
  }
  
  @Override
  public String toString()
  {
    // A null value prints as the text null.
    return _attribute.getName() + "#" + _value;
  }
}
