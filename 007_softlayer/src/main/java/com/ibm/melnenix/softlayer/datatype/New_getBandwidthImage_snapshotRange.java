/*
 * Lists the snapshot ranges for a bandwidth image and maps each constant to the lowercase string
 * its toString returns, for example THRITY_DAY to "30day".
 */
package com.ibm.melnenix.softlayer.datatype;

public enum New_getBandwidthImage_snapshotRange {
	DAY,WEEK,THRITY_DAY,PREVIOUS_CALENDAR_MONTH,CURRENT_CALENDAR_MONTH,CURRENT_BILLING_CYCLE,PREVIOUS_BILLING_CYCLE,SPECIFIED_DAY;

	public String toString() {
		switch (this) {
		case DAY:
			return "day";
		case WEEK:
			return "week";
		case THRITY_DAY:
			return "30day";
		case PREVIOUS_CALENDAR_MONTH:
			return "previous_calander_month";
		case CURRENT_CALENDAR_MONTH:
			return "current_calendar_month";
		case CURRENT_BILLING_CYCLE:
			return "current_billing_cycle";
		case PREVIOUS_BILLING_CYCLE:
			return "previous_billing_cycle";
		case SPECIFIED_DAY:
			return "specified_day";
		// Throws only if a constant is added to the enum without a matching case here.
		default:
			throw new IllegalStateException("Unknown snapshot range!");
		}
	}
}
