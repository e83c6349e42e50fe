/*
 * Enumerates the time ranges a snapshot can cover, each rendered by toString as lower-case text.
 * For six of the eight constants, that text is the lower-cased name.
 */
package com.ibm.melnenix.softlayer.datatype;

public enum GetMemoryMetricImage_snapshotRange
{
	DAY, WEEK, THRITY_DAY, PREVIOUS_CALENDAR_MONTH, CURRENT_CALENDAR_MONTH, CURRENT_BILLING_CYCLE, PREVIOUS_BILLING_CYCLE, SPECIFIED_DAY;

	/* ********** METHODS - Object ********** */

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		switch (this)
		{
			case DAY:
				return "day";
			case WEEK:
				return "week";
			case THRITY_DAY:
				// Here the text does not follow the constant name: THRITY_DAY is rendered as
				// "30day".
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
			// Constants with no case of their own break out to the exception below rather than
			// returning text.
			default:
				break;
		}

		throw new IllegalStateException("Unknown snapshot range!");
	}
}
