/*
 * Enumerates the hardware and virtual guest attachment kinds; toString returns each constant's own
 * name as its text.
 */
package com.ibm.melnenix.softlayer.datatype;

public enum CreateCancelServiceTicket_attachmentType
{
	HARDWARE, VIRTUAL_GUEST;

	/* ********** METHODS - Object ********** */

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		switch (this)
		{
			case HARDWARE:
				return "HARDWARE";
			case VIRTUAL_GUEST:
				return "VIRTUAL_GUEST";
		}

		// Only reached by a constant that has no case in the switch above.
		throw new IllegalStateException("Uknown attachment type!");
	}
}
