package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.sync.service.AbstractDTOBuilder;
import com.melnenix.vsm.sync.dto.BaseDTO;

/**
 * Base of the builders turning VSM business objects into the DTOs sent to the other suite
 * applications by data synchronization. Every DTO built carries the default locale of the
 * hierarchy data (see {@link VSMDataSyncHelper}).
 *
 * @param <T> the DTO built
 */
public abstract class AbstractVsmDTOBuilder<T extends BaseDTO> extends AbstractDTOBuilder<T>
{
    /**
     * The DTO of the business object with the given id, with its default locale set.
     */
    @Override
    public T getDTO(String id)
    {
        // The subclass only looks up and fills the DTO; the locale is added here, so no builder
        // has to set it itself.
        T dto = buildDTO(id);
        VSMDataSyncHelper.setDefaultLocaleOnDTO(dto);
        return dto;
    }
}
