package com.ibm.melnenix.softlayer.datatype;

/**
 * The <code>GetOrderTemplate_billingType</code> enumerated type is used to specify the billing type of the billing that is to be provisioned for this service.
 */
public enum GetOrderTemplate_billingType
{
	/* ********** ENUMERATED VALUES ********** */

	/** Used if the entity is billed on a monthly basis. */
	MONTHLY,
	/** Used if the entity is billed on an hourly basis. */
	HOURLY;

	/* ********** METHODS - Object ********** */

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Each constant maps to a string identical to its own name. The text is written out, so
		// renaming a constant does not change the returned value.
		switch (this)
		{
			case MONTHLY:
				return "MONTHLY";
			case HOURLY:
				return "HOURLY";
		}

		// Only reached by a constant that has no case above.
		throw new IllegalStateException("Unhandled billing type!");
	}
}
