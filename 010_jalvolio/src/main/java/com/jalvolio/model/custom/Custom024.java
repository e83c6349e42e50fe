/*
 * Persistent type holding only a string id; toDisplay gives Custom024(id), or Custom024(null) when
 * unset.
 */
package com.jalvolio.model.custom;

public class Custom024 extends com.jalvolio.or.Persistent {

  private String _id;

  public String getId() {
    return _id;
  }

  public void setId(String id) {
    _id = id;
  }

  public String toDisplay() {
    return "Custom024(" + getId() + ")";
  }
}
