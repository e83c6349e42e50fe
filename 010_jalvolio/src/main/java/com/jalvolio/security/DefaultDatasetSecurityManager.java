/*
 * Restricts persistent data to application or customer accounts through one configured attribute
 * or path. The constructor classifies that attribute once and fills the id and to-default fields.
 * getDatasetExpression turns the id field into a query filter for the current account, setDefaults
 * writes the to-default field on new objects, and getApplicationAccount reads the id back to load
 * an object's account. The optional flag admits rows with a null account and lets setDefaults
 * return quietly when no account is current.
 */
package com.jalvolio.security;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.CustomerAccount;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;

import java.util.List;

public class DefaultDatasetSecurityManager implements DatasetSecurityManager {

    private static final Logger s_log = Logger.getLogger(DefaultDatasetSecurityManager.class.getName());
    
    /**
     * Starts as the constructor argument and is replaced by the path up to the account step when
     * the path runs through an account.
     */
    private Attribute _datasetAttribute;
    /**
     * Each successful construction sets exactly one of the two id attributes; the other stays
     * null.
     */
    private Attribute _customerAccountIdAttribute;
    /**
     * Set only for a two-step path, whose first step is the customer account reference.
     */
    private Attribute _customerAccountAttributeToDefault;
    private Attribute _applicationAccountIdAttribute;
    /**
     * Set for a two-step path through an application account, or for a single attribute whose name
     * ends in aid.
     */
    private Attribute _applicationAccountAttributeToDefault;
    private boolean _optional = false;
    
    public DefaultDatasetSecurityManager(Attribute attribute) {
        this(attribute, false);
    }
    
    /**
     * Example: a path [account, id] whose first step has type ApplicationAccount yields dataset
     * attribute account, id attribute the whole path and default attribute account. [order,
     * account, id] yields dataset attribute [order, account] and no default. A single attribute
     * named accountAid is taken as an application account id and defaulted itself. Other shapes
     * throw IllegalArgumentException.
     */
    public DefaultDatasetSecurityManager(Attribute attribute, boolean optional) {
        
        _datasetAttribute = attribute;
        
        _optional = optional;
        
        // a path of a single attribute is treated as that attribute
        if (attribute instanceof AttributePath) {
            // Unwrapping sends a one-step path to the single-attribute branches, though
            // _datasetAttribute keeps the wrapped form.
            List<Attribute> attributes = ((AttributePath)attribute).getAttributes();
            if (attributes.size() == 1) {
                // then it doesn't have a path anyway!
                attribute = attributes.get(0);
            }
        } 
        
        Attribute nextToLastAttribute = null;
        Attribute lastAttribute = attribute;
        if (attribute instanceof AttributePath) {
            List<Attribute> attributes = ((AttributePath)attribute).getAttributes();
            // One-step paths were unwrapped above, so size()-2 here indexes the step before the
            // last.
            nextToLastAttribute = attributes.get(attributes.size()-2);
            lastAttribute = attributes.get(attributes.size()-1);
        }

        // The account kind is chosen by the type of the step before the last, compared by identity
        // with the definition.
        if (nextToLastAttribute != null && nextToLastAttribute.getType() == CustomerAccount.DEFINITION) {
            _datasetAttribute = createAttribute((AttributePath)attribute, nextToLastAttribute);
            _customerAccountIdAttribute = attribute;    
            if (attribute instanceof AttributePath) {
                AttributePath path = (AttributePath)attribute;
                if (path.getAttributes().size() == 2) {
                    _customerAccountAttributeToDefault = nextToLastAttribute;
                }
            }
        }  else if (nextToLastAttribute != null && nextToLastAttribute.getType() == ApplicationAccount.DEFINITION) {
            _datasetAttribute = createAttribute((AttributePath)attribute, nextToLastAttribute);
            _applicationAccountIdAttribute = attribute;    
            if (attribute instanceof AttributePath) {
                AttributePath path = (AttributePath)attribute;
                if (path.getAttributes().size() == 2) {
                    _applicationAccountAttributeToDefault = nextToLastAttribute;
                }
            }
        } else if (lastAttribute.getName().toLowerCase().endsWith("aid")) {
            // assume an application account id
            _applicationAccountIdAttribute = attribute;
            // A multi-step path ending in an aid-named attribute is used for filtering and lookup
            // only; setDefaults writes nothing for it.
            if (!(attribute instanceof AttributePath)) {
                _applicationAccountAttributeToDefault = attribute;        
            }
        } else {
            throw new IllegalArgumentException("Unrecognized dataset attribute: " + attribute);
        }
    }

    /**
     * Rebuilds the path up to and including lastAttribute, matching steps by identity. A one-step
     * result is returned as the bare attribute, the same unwrapping the constructor applies.
     */
    private static Attribute createAttribute(AttributePath attribute, Attribute lastAttribute) {
        AttributePath path = new AttributePath();
        for (Attribute anAttribute: attribute.getAttributes()) {
            path = new AttributePath(path, anAttribute);
            if (anAttribute == lastAttribute) {
                break;
            }
        }
        
        if (path.getAttributes().size() == 1) {
            return lastAttribute;
        }
        
        return path;
    }

    @Override
    public Expression getDatasetExpression(Expression current) {

        String aaId = ApplicationAccount.getInstanceId();
        
        // No current id and no Application instance gives null, meaning no restriction. An
        // Application without a current id allows any account that ApplicationAccount lists. A
        // current id matches only that account or its customer account. The application id
        // attribute is checked before the customer one.
        if (aaId == null && Application.getInstance() == null) {
            // do not use aaId to limit results
            return null;
        } else if (aaId == null) {
            // limit to the accounts of the application
            if (_applicationAccountIdAttribute != null) {
                Expression expr = _applicationAccountIdAttribute.isContainedIn(ApplicationAccount.getApplicationAccountIds());
                // Optional datasets OR in isNull so rows without an account id also pass.
                if (_optional) {
                    expr = expr.or(_applicationAccountIdAttribute.isNull());
                }
                return expr;
            } else if (_customerAccountIdAttribute != null) {
                Expression expr = _customerAccountIdAttribute.isContainedIn(ApplicationAccount.getCustomerAccountIds());
                if (_optional) {
                    expr = expr.or(_customerAccountIdAttribute.isNull());
                }
                return expr;
            } else {
                throw new RMRuntimeException();
            }
        } else {
            // use the provided Application Id
            if (_applicationAccountIdAttribute != null) {
                Expression expr = _applicationAccountIdAttribute.isEqualTo(aaId);
                if (_optional) {
                    expr = expr.or(_applicationAccountIdAttribute.isNull());
                }
                return expr;
            } else if (_customerAccountIdAttribute != null) {
                Expression expr = _customerAccountIdAttribute.isEqualTo(ApplicationAccount.getCustomerAccountId());
                if (_optional) {
                    expr = expr.or(_customerAccountIdAttribute.isNull());
                }
                return expr;
            } else {
                throw new RMRuntimeException();
            }
        }
    }
    
    @Override
    public void setDefaults(Persistent object) {
        
        ApplicationAccount appAcct = ApplicationAccount.getInstance();
        if (appAcct == null) {
            if (_optional) {
                return;
            }
            throw new RMRuntimeException("setDefaults should not get called when all datasets are being shown!");
        }
        
        // An account-typed attribute receives the account object and any other receives the id,
        // e.g. a field named accountAid gets appAcct.getId(). Application account defaults are
        // checked first. Deeper paths leave both to-default fields null, so nothing is written.
        if (_applicationAccountAttributeToDefault != null) {
            // then assume the attribute has to do with Application Account
            if (_applicationAccountAttributeToDefault.getType() == ApplicationAccount.DEFINITION) {
                object.setValue(_applicationAccountAttributeToDefault, appAcct);
            } else {
                object.setValue(_applicationAccountAttributeToDefault, appAcct.getId());            
            }
        } else if (_customerAccountAttributeToDefault != null) {
            // then we are dealing with Customer Account
            if (_customerAccountAttributeToDefault.getType() == CustomerAccount.DEFINITION) {
                object.setValue(_customerAccountAttributeToDefault, appAcct.getCustomerAccount());
            } else {
                object.setValue(_customerAccountAttributeToDefault, appAcct.getCustomerAccount().getId());
            }
        }
    }

    @Override
    public ApplicationAccount getApplicationAccount(Persistent object) {
        // Loads the account whose id the object stores. A null id gives null, and a
        // PersistenceException is logged and gives null. The customer branch loads the customer
        // account and returns its application account.
        if (_applicationAccountIdAttribute != null) {
            Object id = object.getValue(_applicationAccountIdAttribute);
            if (id != null) {
                try {
                    return (ApplicationAccount)PersistenceService.getInstance().load(ApplicationAccount.class, id.toString());
                } catch (PersistenceException e) {
                    s_log.error(e);
                    return null;
                }
            }
        } else if (_customerAccountIdAttribute != null) {
            Object id = object.getValue(_customerAccountIdAttribute);
            if (id != null) {
                try {
                    CustomerAccount customerAccount = (CustomerAccount)PersistenceService.getInstance().load(CustomerAccount.class, id.toString());
                    return customerAccount.getApplicationAccount();
                } catch (PersistenceException e) {
                    s_log.error(e);
                    return null;
                }
            } else {                
                return null;
            }
        } else {
            throw new RMRuntimeException();
        }
        // Reached when the application account id attribute holds null on the object.
        return null;
    }

    @Override
    public Attribute getDatasetAttribute() {
        return _datasetAttribute;
    }

    public boolean isOptional() {
        return _optional;
    }
}
