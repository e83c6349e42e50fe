/*
 * Stand-in for the DTO builder base of the data-sync framework (DSF, com.melnenix.sync), which no
 * registry serves: turns the id of an application entity into the DTO a sync service sends.
 */
package com.melnenix.sync.service;

/**
 * Builds the DTO of one kind of entity from the entity's id.
 *
 * @param <T> the DTO class built
 */
public abstract class AbstractDTOBuilder<T> {

	/**
	 * Builds the DTO of the entity with the given id.
	 */
	protected abstract T buildDTO(String id);

	/**
	 * The class of the DTOs built, which names the entity type of the sync records.
	 */
	public abstract Class<T> getEntityType();

	/**
	 * The DTO of the entity with the given id.
	 */
	public T getDTO(String id) {
		return buildDTO(id);
	}
}
