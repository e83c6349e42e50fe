package com.ibm.emptoris.ssm.service.common;

import com.ibm.emptoris.ssm.service.common.fault.SSMReason;
import com.jalvolio.app.GatewayApplication;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.app.Application;

import java.security.Principal;

import javax.xml.ws.WebServiceContext;

/**
 * Base of the per-version service utilities. It binds a web service call to a headless
 * application of the calling user, marks the thread as a web service request of its API version,
 * and turns failures into the version's SSM fault.
 */
public abstract class ServiceUtility {

	public static final Logger s_log = Logger.getLogger(ServiceUtility.class.getName());

	/**
	 * The API version, for example "v10_1_0_0"; it decides for instance whether attribute sizes
	 * are validated.
	 */
	private final String _version;

	protected ServiceUtility(String version) {
		_version = version;
	}

	public String getVersion() {
		return _version;
	}

	/**
	 * @return a new fault detail of the version's fault package
	 */
	protected abstract SSMReason newSSMReason();

	/**
	 * @return a new fault exception of the version's fault package carrying the given detail
	 */
	protected abstract Exception newSSMFaultException(String message, SSMReason bean, Throwable t);

	/**
	 * Creates the fault for a failed operation. The fault message is the prefix (the operation)
	 * followed by the message of the failure; the detail lists the messages of the failure and of
	 * each of its causes.
	 */
	public Exception createSSMFaultException(String prefix, Throwable t) {
		s_log.error(prefix, t);
		SSMReason reason = newSSMReason();
		reason.setMessage(getMessage(t));
		// Walks the cause chain outermost first, starting with the throwable itself, so the first
		// cause repeats the main message. A throwable that is its own cause ends the walk.
		for (Throwable cause = t; cause != null; cause = cause.getCause() == cause ? null : cause.getCause()) {
			reason.getCauses().add(getMessage(cause));
		}
		return newSSMFaultException(MessageWS.SSM_FAULT.args(prefix, reason.getMessage()).getTranslatedText(), reason, t);
	}

	/**
	 * The translated reason of an RMException, else the message or the class name of the
	 * throwable.
	 */
	private String getMessage(Throwable t) {
		if (t instanceof RMException && ((RMException) t).getReason() != null) {
			return ((RMException) t).getReason().getTranslatedText();
		}
		// A throwable without a message is listed by its class name, so no entry is null.
		return t.getMessage() == null ? t.getClass().getName() : t.getMessage();
	}

	/**
	 * Creates the headless application of the user the container authenticated for this call and
	 * marks the thread as a web service request of this API version.
	 *
	 * @param context the context of the call, giving the authenticated principal
	 * @param clazz the web service type the operation works on
	 * @param bod the business object definition mapped to that type, null if none
	 * @throws RMException if no user is authenticated or the user is unknown
	 * @throws RMRuntimeException if the user lacks the Web Services Access role
	 */
	public void createApplicationInstance(WebServiceContext context, Class<? extends Object> clazz, BusinessObjectDefinition<?> bod) throws RMException {
		// A missing context is treated like a call without an authenticated user.
		Principal principal = context == null ? null : context.getUserPrincipal();
		if (principal == null) {
			throw new RMException(MessageWS.NOT_AUTHENTICATED);
		}
		// An application left over on this pooled thread is dropped first.
		clearApplicationInstance();
		// the user is looked up in a headless gateway application of the system administrator, which
		// then signs in as that user
		Application app = GatewayApplication.createAuthenticatedInstance(AdminUser.getInstance());
		ApplicationUser user = ApplicationUser.findByUsername(principal.getName());
		app.setLoggedIn(user.getUserId());
		// the platform's web services ask the same role of their caller
		if (!user.getRoleRefs().contains("Roles.Root.Web Services Access")) {
			throw new RMRuntimeException("Web Services Access not authorized for user: " + user.getUsername());
		}
		// The thread is marked only once the role check has passed, so a rejected call starts no
		// request.
		ServiceRequestContext.startWebServiceRequest(_version);
		s_log.debug("web service request " + _version + " by " + user.getUsername() + " on " + clazz.getName()
				+ (bod == null ? "" : " (" + bod.getName() + ")"));
	}

	/**
	 * Ends the web service request of this thread and disposes its application.
	 */
	public void clearApplicationInstance() {
		// The request ends first, whether or not an application is found below.
		ServiceRequestContext.endWebServiceRequest();
		Application app = Application.getInstance();
		if (app != null) {
			// Disposing the application also closes its persistence service.
			app.dispose();
		} else {
			// Without an application, the thread's persistence service is closed directly so that
			// none is left open.
			PersistenceService.closeInstance();
		}
	}
}
