package com.jalvolio.app.gateway.org;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.org.Organization;
import com.jalvolio.service.AbstractFormService;

import java.util.ArrayList;
import java.util.List;

/**
 * Form service for organizations. The organization detail is listed as dependent so that it is handled
 * together with the organization.
 */
public class OrganizationFormService extends AbstractFormService {
    public OrganizationFormService() {
        super(Organization.DEFINITION);
    }

    @Override
    protected List getDependentEntities() {
        List<Attribute> entities = new ArrayList<Attribute>();
        entities.add(Organization.ORGANIZATION_DETAIL);
        return entities;
    }
}
