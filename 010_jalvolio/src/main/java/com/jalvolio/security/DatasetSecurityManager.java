/*
 * Declares how a persistent type is tied to an account: a filter expression for queries,
 * defaulting of new objects, and lookup of an object's account.
 */
package com.jalvolio.security;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

public interface DatasetSecurityManager {

    Expression getDatasetExpression(Expression current);
    
    void setDefaults(Persistent persistent);
    
    ApplicationAccount getApplicationAccount(Persistent persistent);
    
    Attribute getDatasetAttribute();
}
