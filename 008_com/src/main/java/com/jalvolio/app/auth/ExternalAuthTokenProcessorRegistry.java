/*
 * Maps a token type string to the processor that handles it. The map is a single static
 * ConcurrentHashMap reached through the singleton. Registering a type again replaces its
 * processor, and getProcessor returns null for a type never registered.
 */
package com.jalvolio.app.auth;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExternalAuthTokenProcessorRegistry
{
	private static ExternalAuthTokenProcessorRegistry _instance = new ExternalAuthTokenProcessorRegistry();
	
	/**
	 * Static, so every instance, including any made with the package-private constructor, sees the
	 * same registrations.
	 */
	private static Map<String,ExternalAuthTokenProcessor> _externalAuthTokenProcessors = new ConcurrentHashMap<String,ExternalAuthTokenProcessor>(); 
	
	ExternalAuthTokenProcessorRegistry()
	{
		
	}
	
	public static ExternalAuthTokenProcessorRegistry getInstance()
	{
		return _instance;
	}

	public ExternalAuthTokenProcessor getProcessor(String type)
	{
		return _externalAuthTokenProcessors.get(type);
	}
	
	public void registerAuthTokenProcessor(String type, ExternalAuthTokenProcessor processor)
	{
		_externalAuthTokenProcessors.put(type, processor);
	}
}
