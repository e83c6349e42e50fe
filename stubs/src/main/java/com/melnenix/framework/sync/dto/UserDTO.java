/*
 * Stand-in for the user DTO of the melnenix framework's sync DTOs
 * (com.melnenix.framework.sync.dto), which no registry serves: a user as the SSO web service takes
 * it. It carries the same data as the VSM sync DTO of the same name.
 */
package com.melnenix.framework.sync.dto;

/**
 * A user sent to the SSO web service; UserDTOConverter turns it into the VSM sync DTO.
 */
public class UserDTO extends com.melnenix.vsm.sync.dto.UserDTO {
	private static final long serialVersionUID = 1L;
}
