/*
 * Stand-in for StateDTO of the VSM sync DTOs (com.melnenix.vsm.sync.dto), which no registry
 * serves: a state as synced to the other products. Its fields are those of HierarchyDTO; the DTO class
 * names the entity type of sync records.
 */
package com.melnenix.vsm.sync.dto;

public class StateDTO extends HierarchyDTO {
	private static final long serialVersionUID = 1L;
}
