package com.jalvolio.app.gateway.org;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.org.OrganizationDetail;
import com.jalvolio.service.AbstractFormService;

import java.util.ArrayList;
import java.util.List;

/**
 * Form service for organizations. OrganizationDetail is listed as dependent so that it is handled
 * together with the organization.
 */
public class OrganizationFormService extends AbstractFormService {
    public OrganizationFormService() {
        super(Organization.DEFINITION);
    }

    @Override
    protected List getDependentEntities() {
        List<BusinessObjectDefinition> entities = new ArrayList<BusinessObjectDefinition>();
        entities.add(OrganizationDetail.DEFINITION);
        return entities;
    }
}
