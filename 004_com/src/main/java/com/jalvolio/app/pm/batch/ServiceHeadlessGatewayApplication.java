package com.jalvolio.app.pm.batch;

import com.jalvolio.app.HeadlessGatewayApplication;
import com.jalvolio.app.PGMApplication;
import com.jalvolio.ui.app.Application;

/**
 * Headless application under which program management uploads run: it carries the PGM application
 * code, so the upload is checked and performed as in the program management application. The
 * application that was active before the switch is kept per thread, so it can be restored when
 * the upload ends.
 */
public class ServiceHeadlessGatewayApplication extends HeadlessGatewayApplication
{
	/**
	 * Each thread holds its own value, so uploads on different threads keep their own previous
	 * application. This class never clears it; only setting null drops it.
	 */
	private static final ThreadLocal<Application> s_existingApplication = new ThreadLocal<Application>();

	public ServiceHeadlessGatewayApplication()
	{
		super();
		// Both the PGM code and the plain "PGM" code are registered on this application.
		setCode(PGMApplication.CODE);
		addCode("PGM");
	}

	/**
	 * Remembers the application that was active on this thread before the switch.
	 */
	public static void setExistingApplication(Application application)
	{
		s_existingApplication.set(application);
	}

	/**
	 * @return the application that was active on this thread before the switch, or null
	 */
	public static Application getExistingApplication()
	{
		return s_existingApplication.get();
	}
}
