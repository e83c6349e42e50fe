/*
 * Builds a default appliance name from the current time using the pattern yyMMdd_hhmmss_S, with a
 * new formatter created on each call.
 */
package com.melnenix.echos.apptemplatesdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ApplianceAssemblyUtils
{
    public static String generateDefaultApplianceName()
    {
        Date now = new Date();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyMMdd_hhmmss_S");
        return dateFormatter.format(now);
    }
}
