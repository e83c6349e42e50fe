/*
 * Flattens an appliance into installation properties, one group per module of each active
 * application. Each key joins the given prefix, the application short name and the module short
 * name with dots, lower-cased, then adds ".address" for the module's host IP or "." plus the name
 * of each enabled property. Null values are stored as empty strings. The result is the stored
 * properties text as bytes, with a header comment naming the appliance.
 */
package com.melnenix.echos.apptemplatesdk.archive;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Appliance;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Application;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Module;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;
import com.melnenix.echos.common.utils.SortedPropertyWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class AppliancePropertyFileSerializer {
	public static byte[] serialize(Appliance appliance, String propertyPrefix) {
		SortedPropertyWriter applianceProperties = new SortedPropertyWriter();

		for (Application application : appliance.getAllActiveApplication()) {
			String appPrefix =  propertyPrefix + "." + application.getShortName();

			for (Module module : application.getModules()) {

				String modulePrefix = appPrefix +"."+module.getShortName();
				// Lower-casing covers the whole prefix, including propertyPrefix, so "Inst", "Web"
				// and "Db" give "inst.web.db"; property names appended later keep their case.
				modulePrefix = modulePrefix.toLowerCase();

				String ipAddress = module.getHostIpAddress();

				if(ipAddress==null) {
					ipAddress = "";
				}
				applianceProperties.put(modulePrefix+".address",ipAddress );

				for(Property p: module.getEnabledProperties()) {
					String value = p.getValue();
					if(value==null) { value = ""; }
					applianceProperties.put(modulePrefix+"."+p.getName(), value);
				}
			}
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// A PrintWriter on a byte stream encodes with the platform default charset, and the flush
		// before toByteArray makes sure all buffered text has reached baos.
		PrintWriter out = new PrintWriter(baos);
		try {
			applianceProperties.store(out, "Prefixed installation properties for appliance [" + appliance.getName() + "]");
			out.flush();
			out.close();
		} catch (IOException e) {
			throw new RuntimeException("Error saving properties.", e);
		}
		return baos.toByteArray();

	}
}
