/*
 * Builds a business object definition on the Persistent class whose attributes are pseudo
 * attributes added by name, optionally seeded from every runtime parameter. Dotted names split at
 * the first dot into a nested pseudo definition that holds the rest, so "a.b.c" gives attribute a,
 * whose type holds b, whose type holds c.
 */
package com.jalvolio.metadata;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.util.StringUtil;

import java.util.List;

public class PseudoBusinessObjectDefinition extends BusinessObjectDefinition<Persistent> {
  
  public PseudoBusinessObjectDefinition() {
    this(true);
  }
  
  public PseudoBusinessObjectDefinition(boolean exposeRuntimeParametersAsAttributes) {
    super(Persistent.class.getName());

    // Nested definitions made for dotted names pass false here, so only the outermost definition
    // receives the runtime parameters.
    if (exposeRuntimeParametersAsAttributes) {
      for (RuntimeParameter param : RuntimeParameter.getRuntimeParameters()) {
        String name = param.getName();

        if (!isAttributeDefined(name)) {
          addAttribute(name, param.getType());
        }
      }

    }
  }
  
  @Override
  public List<Attribute> getTopLevelAttributes() {
    
    return super.getAttributes();
    
  }

  /**
   * Adds a pseudo attribute; a dotted name creates nested pseudo types
   * for each part before the first dot.
   */
  public void addAttribute(String name, Type type) {
    
    int index = name.indexOf(".");
    // A name that is already defined in full is ignored, so repeated adds change nothing.
    if (isAttributeDefined(name) == true) {
      
      return;
    }
    else if (index != -1) {
      String firstPart = name.substring(0, index);
      AttributeDefinition firstPartAttribute = null;
      if (isAttributeDefined(firstPart) == true) {
        firstPartAttribute = (AttributeDefinition)getAttribute(firstPart);
      }
      else {
        PseudoBusinessObjectDefinition firstPartAttributeType = new PseudoBusinessObjectDefinition(false);
        // The label is built from the full dotted name, not just the first part.
        firstPartAttribute = new PseudoAttributeDefinition(this, firstPart, StringUtil.createLabel(new Message(name)), firstPartAttributeType);
        this.addAttribute(firstPartAttribute);
      }
      String secondPart = name.substring(index + 1);
      // If the first part already exists with a type that is not a pseudo definition, the rest of
      // the name is dropped without an error.
      if (firstPartAttribute.getType() instanceof PseudoBusinessObjectDefinition) {
        ((PseudoBusinessObjectDefinition)firstPartAttribute.getType()).addAttribute(secondPart, type);
      }
    }
    else {
      this.addAttribute(new PseudoAttributeDefinition(this, name, StringUtil.createLabel(new Message(name)), type));
    }
  }
}
