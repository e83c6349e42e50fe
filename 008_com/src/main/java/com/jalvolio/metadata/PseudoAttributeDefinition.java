/*
 * Defines an attribute that has a label but can never be set, and whose getValue returns null for
 * any argument, so it only describes a name and a type.
 */
package com.jalvolio.metadata;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;

public class PseudoAttributeDefinition extends AttributeDefinition {
  
  public PseudoAttributeDefinition(BusinessObjectDefinition<? extends Persistent> declaredBy, String name, Message label, Type type) {
    super(declaredBy, name, type);
    this.setLabel(label);
  }
  
  /**
   * Returns false always.
   */
  @Override
  public boolean isSettable() {
    return false;
  }
  
  public Object getValue(AttributeDefinition attribute) {
    return null;
    
  }

}
