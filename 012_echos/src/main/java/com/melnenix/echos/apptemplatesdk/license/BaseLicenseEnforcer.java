package com.melnenix.echos.apptemplatesdk.license;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.LicenseEnforcer;

import java.util.Hashtable;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The abstract class that uses the Java Naming Service to bind itself to a name that can be
 * discovered.  {@link #init()} binds the instance to the naming context.
 */
public abstract class BaseLicenseEnforcer implements LicenseEnforcer {

	/**
	 * Binds this instance under a fixed JNDI name so lookups elsewhere find it; binding fails if
	 * the name is already bound, and the failure is only printed, not rethrown.
	 */
	public void init() {
        try {
        	InitialContext ctx = new InitialContext(new Hashtable<String, String>());
        	ctx.bind("EchOSLicenseEnforcer", this);
        } catch (NamingException e) {
            e.printStackTrace();
        }
	}

}
