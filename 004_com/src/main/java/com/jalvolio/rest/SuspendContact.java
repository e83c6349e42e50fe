/*
 * Handles a POST that suspends a contact on behalf of the logged-in caller. The "username" form
 * field holds the contact's email address, which DoAction.findContactByEmail resolves to exactly
 * one contact. Setup, the authorization check and cleanup follow the same steps as the user
 * endpoints, and the change runs as ContactSuspendAction over a service form.
 */
package com.jalvolio.rest;

import com.jalvolio.app.mdm.user.ContactSuspendAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;

import java.io.IOException;

import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

@Path("/suspendContact")
public class SuspendContact {
	@Context
	private SecurityContext securityContext;

	@POST
	public Response suspendContact(@FormParam("username") String contactEmail) throws IOException {
		Application appInstance = null;

		try {
			String actorName = null;
			if (this.securityContext != null && this.securityContext.getUserPrincipal() != null) {
				actorName = this.securityContext.getUserPrincipal().getName();
			}
			if (actorName == null) {
				throw new RMException(new Message("Missing User Principal!"));
			}

			PersistenceService.setInstance(new PersistenceService());
			appInstance = DoAction.createApplicationInstance(actorName);
			ApplicationUser actor = (ApplicationUser) appInstance.getApplicationUser();

			// An unknown email or one shared by several contacts ends here with an RMException,
			// which is returned as the response text.
			ApplicationUser contact = DoAction.findContactByEmail(contactEmail);

			if (!DoAction.canActorAdministerUser(actor, contact)) {
				throw new RMException(new Message("User: " + actorName + " is not authorized to administer: " + contactEmail));
			}
			// Only an active contact is suspended. Otherwise "OK" is returned without a change.
			if (contact.isActive()) {
				BaseForm form = DoAction.createForm(ApplicationUser.DEFINITION);
				form.setObject(contact);

				DataAction action = new ContactSuspendAction();
				action.setForm(form);
				action.doAction();
			}

			return Response.ok().entity("OK").type(MediaType.TEXT_PLAIN_TYPE).build();
		} catch (RMException e) {
			// Errors are reported with status 200 and the message as the body.
			return Response.ok().entity(e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
		} finally {
			if (appInstance != null) {
				appInstance.dispose();
			}
			// Always runs, so no persistence service is left installed after the request.
			PersistenceService.clearInstance();
		}
	}
}
