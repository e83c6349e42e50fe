package com.jalvolio.app.admin.audit;

import com.melnenix.audit.AbstractUserAuditServiceProvider;
import com.melnenix.audit.UserAuditEvent;
import com.melnenix.audit.UserAuditEventType;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.ui.servlet.RequestContext;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * User audit event service provider.  This class provides a 
 * common interface to write the audit event to the database.  
 */
public class UserAuditEventService extends AbstractUserAuditServiceProvider
{
	/**
	 * Eager singleton; the static block below configures the provider once, when the class loads.
	 */
	private static UserAuditEventService _instance = new UserAuditEventService();

	static
	{
		setEnableAuditEventLog(ApplicationProperties.isUserAuditEventLogEnabled());	
		setEventFilters(ApplicationProperties.getUserAuditEventLogFilters());
	}
	
	protected UserAuditEventService(){}

	public static UserAuditEventService getInstance()
	{
		return _instance;
	}
	
	/**
	 * Records from now on only the event types of the saved filter property value: their names,
	 * comma separated, or "N/A" for none.
	 */
	public static void reloadEventFilters(String filters)
	{
		Map<UserAuditEventType, Boolean> eventFilters = new HashMap<UserAuditEventType, Boolean>();
		if (filters != null && !"N/A".equalsIgnoreCase(filters))
		{
			for (String type : filters.split(","))
			{
				if (type.trim().length() > 0)
				{
					eventFilters.put(UserAuditEventType.valueOf(type.trim()), Boolean.TRUE);
				}
			}
		}
		setEventFilters(eventFilters);
	}
	
	public void writeToAuditEventLog(UserAuditEvent auditEvent)
	{
		// The property is checked again on each write, so turning it off takes effect even after
		// class loading.
		if (!ApplicationProperties.isUserAuditEventLogEnabled())
		{
			// Audit event log disabled.
			return;
		}
		
		// Only event types present in the filter map are written.
		if (getEventFilters().get(auditEvent.getEventType()) == null)
		{
			// User audit event filter must contain event type.
			return;
		}
			
		RequestContext appCtx = RequestContext.getInstance();
		
		// Outside a request thread, the event is written without request details.
		if (appCtx != null && appCtx.getRequest() != null)
		{
			sendEvent (appCtx.getRequest(), auditEvent);
		}
		else
		{
			sendEvent(auditEvent);
		}

	}

	/**
	 * Send audit event.
	 */
	public void sendEvent(UserAuditEvent event) 
	{
		// Without an Http request context the event is written 
		// to the database as is.  
		writeEventToDatabase(event);
	}

	/**
	 * Send audit event.
	 */
	public void sendEvent(HttpServletRequest request, UserAuditEvent event) 
	{
		buildEventData(request, event);
		
		writeEventToDatabase(event);
	}

	private void buildEventData(HttpServletRequest request, UserAuditEvent event)
	{
		HashMap<String,String> eventData = event.getEventData();

		eventData.put("authType", request.getAuthType());
		eventData.put("remoteHost", request.getRemoteHost());
		eventData.put("remoteAddr", request.getRemoteAddr());

		if (request.getRemotePort() > 0)
			eventData.put("remotePort", String.valueOf(request.getRemotePort()));

		if (request.getRequestURL() != null)
			eventData.put("requestUrl", request.getRequestURL().toString());

		eventData.put("sessionId", request.getRequestedSessionId());
		eventData.put("host", request.getHeader("host"));
		eventData.put("Referer", request.getHeader("Referer"));

		// A user name already supplied by the caller takes precedence over the request principal.
		if ( eventData.get("userName") == null && request.getUserPrincipal() != null)
		{
			eventData.put("userName", request.getUserPrincipal().getName());
		}

		// The event time is recorded in epoch milliseconds, as a string.
		eventData.put("eventTime", String.valueOf(System.currentTimeMillis()));
	}

	/**
	 * Write to the audit event log table in the database.
	 */
	private void writeEventToDatabase(UserAuditEvent event)
	{
		Connection con = null;

		try
		{
			con =  ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();

			writeEvent(con, event);
		}
		finally
		{
			// The connection is always handed back to the pool, even when writing the event fails.
			if (con != null)
				ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, false);
		}		
	}
}
