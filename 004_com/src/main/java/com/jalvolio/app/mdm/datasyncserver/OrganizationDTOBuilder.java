package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.vsm.sync.dto.OrganizationDTO;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.NoSuchObjectException;

import org.apache.log4j.Logger;

/**
 * Builds the OrganizationDTO of an internal organization: its UUID, code, name and description,
 * and the UUID of its parent organization.
 */
public class OrganizationDTOBuilder extends AbstractVsmDTOBuilder<OrganizationDTO>
{
    private static final Logger s_log = Logger.getLogger(OrganizationDTOBuilder.class.getName());

    @Override
    protected OrganizationDTO buildDTO(String id)
    {
        try
        {
            // A non-numeric id throws NumberFormatException, which is not caught here.
            Organization organization = Organization.findByKey(Long.valueOf(id));
            OrganizationDTO dto = new OrganizationDTO();
            // An organization without a detail record is sent without a UUID.
            if (organization.getOrganizationDetail() != null)
            {
                dto.setUuId(organization.getOrganizationDetail().getUuId());
            }
            dto.setCode(organization.getCode());
            dto.setName(organization.getName());
            dto.setDescription(organization.getDescription());
            Organization parent = organization.getParent();
            // A parent without a detail record is sent as if there were no parent.
            if (parent != null && parent.getOrganizationDetail() != null)
            {
                dto.setParentUuId(parent.getOrganizationDetail().getUuId());
            }
            // Deleted is set only to TRUE, as for users.
            if (organization.isLogicallyDeleted())
            {
                dto.setDeleted(Boolean.TRUE);
            }
            return dto;
        }
        catch (NoSuchObjectException e)
        {
            s_log.error("Organization not found - Id = " + id, e);
            // A missing organization is rethrown unchecked, so buildDTO never returns null.
            throw new RuntimeException("Organization not found - Id = " + id);
        }
    }

    @Override
    public Class<OrganizationDTO> getEntityType()
    {
        return OrganizationDTO.class;
    }
}
