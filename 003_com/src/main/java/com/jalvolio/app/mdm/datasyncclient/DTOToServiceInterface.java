package com.jalvolio.app.mdm.datasyncclient;

import com.melnenix.vsm.sync.dto.BaseDTO;
import com.jalvolio.exception.RMException;

/**
 * Convert the DTO to the corresponding entity object, and create the object in the database.
 */
public interface DTOToServiceInterface {
    /**
     * Convert the received DTO to an entity object, potentially with Objects related to other entity types,
     * and create or update it.
     *
     * @param dtoObj the received DTO
     * @throws RMException if the entity cannot be created or updated
     */
    void createOrUpdate(BaseDTO dtoObj) throws RMException;
}
