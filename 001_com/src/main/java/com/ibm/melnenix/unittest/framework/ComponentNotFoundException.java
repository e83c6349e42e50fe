/*
 * Unchecked platform exception that keeps the message it was built with and returns it unchanged
 * from getReason.
 */
package com.ibm.melnenix.unittest.framework;

import com.jalvolio.exception.RMRuntimeException;

public class ComponentNotFoundException extends RMRuntimeException
{
	private String _reason;
	
	public ComponentNotFoundException(String reason)
	{
		super(reason);
		_reason = reason;
	}
	
	public String getReason()
	{
		return _reason;
	}
}
