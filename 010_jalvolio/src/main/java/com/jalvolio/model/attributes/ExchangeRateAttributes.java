/*
 * Supplies attribute paths for ExchangeRate. Every accessor wraps this object as parent, together
 * with the attribute found under a string key in ExchangeRate.DEFINITION, into a fresh path, so
 * two calls to the same accessor return different instances. The keys are plain strings, so the
 * compiler does not catch a misspelt name; it must match the definition exactly.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.ExchangeRate;

public class ExchangeRateAttributes extends AttributePath {
  public ExchangeRateAttributes() {
  }

  /**
   * Attaches an ExchangeRate path below an existing one. parent is the chain built so far and
   * attribute is the step that leads here.
   */
  public ExchangeRateAttributes(AttributePath parent, Attribute attribute) {
    super(parent, attribute);
  }

  
  public AttributePath id(){
    return new AttributePath(this, ExchangeRate.DEFINITION.getAttribute("id"));
  }

  public AttributePath baseCurrencyCode(){
    return new AttributePath(this, ExchangeRate.DEFINITION.getAttribute("baseCurrencyCode"));
  }

  public AttributePath copyOfDate(){
    return new AttributePath(this, ExchangeRate.DEFINITION.getAttribute("copyOfDate"));
  }

  /**
   * createdBy and ownerAccount return typed subclasses so the chain can continue. new
   * ExchangeRateAttributes().ownerAccount() gives a path two objects deep: the root and the
   * ownerAccount step.
   */
  public ApplicationUserAttributes createdBy(){
    return new ApplicationUserAttributes(this, ExchangeRate.DEFINITION.getAttribute("createdBy"));
  }

  public AttributePath creationDate(){
    return new AttributePath(this, ExchangeRate.DEFINITION.getAttribute("creationDate"));
  }

  /**
   * currencyDate, copyOfDate, creationDate and modificationDate are four separate attribute names,
   * and each resolves to its own path.
   */
  public AttributePath currencyDate(){
    return new AttributePath(this, ExchangeRate.DEFINITION.getAttribute("currencyDate"));
  }

  public AttributePath currencyCode(){
    return new AttributePath(this, ExchangeRate.DEFINITION.getAttribute("currencyCode"));
  }

  public AttributePath currencyRate(){
    return new AttributePath(this, ExchangeRate.DEFINITION.getAttribute("currencyRate"));
  }

  public AttributePath current(){
    return new AttributePath(this, ExchangeRate.DEFINITION.getAttribute("current"));
  }

  public AttributePath modificationDate(){
    return new AttributePath(this, ExchangeRate.DEFINITION.getAttribute("modificationDate"));
  }

  public ApplicationAccountAttributes ownerAccount(){
    return new ApplicationAccountAttributes(this, ExchangeRate.DEFINITION.getAttribute("ownerAccount"));
  }

  public AttributePath recordState(){
    return new AttributePath(this, ExchangeRate.DEFINITION.getAttribute("recordState"));
  }

}
