/*
 * Builds typed paths to the fields of a record that links one request to one supplier. Each
 * accessor fetches a named attribute from RequestSupplier.DEFINITION and wraps it in a new path
 * after this object. The supplier, request and createdBy steps return their own attributes
 * classes, so a chain can reach either side of the link.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.RequestAttributes;
import com.jalvolio.model.mdm.attributes.SupplierAttributes;
import com.jalvolio.model.pm.RequestSupplier;

public class RequestSupplierAttributes extends AttributePath {

    public RequestSupplierAttributes() {
        super();
    }

    public RequestSupplierAttributes(AttributePath left, Attribute attribute) {
        super(left, attribute);
    }

    /**
     * The name string must match RequestSupplier.DEFINITION exactly, since the compiler does not
     * check it.
     */
    public AttributePath id() {
        return new AttributePath(this, RequestSupplier.DEFINITION.getAttribute("id"));
    }

    public SupplierAttributes supplier() {
        return new SupplierAttributes(this, RequestSupplier.DEFINITION.getAttribute("supplier"));
    }

    public RequestAttributes request() {
        return new RequestAttributes(this, RequestSupplier.DEFINITION.getAttribute("request"));
    }

    public ApplicationUserAttributes createdBy() {
        return new ApplicationUserAttributes(this, RequestSupplier.DEFINITION.getAttribute("createdBy"));
    }

    public AttributePath creationDate() {
        return new AttributePath(this, RequestSupplier.DEFINITION.getAttribute("creationDate"));
    }

}
