package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.vsm.sync.dto.BaseDTO;

/**
 * Base of the builders turning VSM business objects into the DTOs sent to the other suite
 * applications by data synchronization. Every DTO built carries the default locale of the
 * hierarchy data (see {@link VSMDataSyncHelper}).
 *
 * @param <T> the DTO built
 */
public abstract class AbstractVsmDTOBuilder<T extends BaseDTO>
{
    /**
     * Builds the DTO of the business object with the given id.
     */
    protected abstract T buildDTO(String id);

    /**
     * The class of the DTOs built, which names the entity type of the sync records.
     */
    public abstract Class<T> getEntityType();

    /**
     * The DTO of the business object with the given id, with its default locale set.
     */
    public T getDTO(String id)
    {
        T dto = buildDTO(id);
        VSMDataSyncHelper.setDefaultLocaleOnDTO(dto);
        return dto;
    }
}
