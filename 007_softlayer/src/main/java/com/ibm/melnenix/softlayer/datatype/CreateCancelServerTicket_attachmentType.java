/*
 * Holds the single attachment kind HARDWARE, whose toString text is exactly its constant name.
 */
package com.ibm.melnenix.softlayer.datatype;

public enum CreateCancelServerTicket_attachmentType
{
	HARDWARE;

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
		}

		// A constant added later without a case here reaches this exception.
		throw new IllegalStateException("Uknown attachment type!");
	}
}
