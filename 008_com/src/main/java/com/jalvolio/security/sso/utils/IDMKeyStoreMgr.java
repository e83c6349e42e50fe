package com.jalvolio.security.sso.utils;

import com.jalvolio.exception.IDMException;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the key stores holding the certificates of the SAML issuers, loaded once per location.
 */
public final class IDMKeyStoreMgr
{
	private static final IDMKeyStoreMgr s_instance = new IDMKeyStoreMgr();

	/**
	 * Keyed by the location string exactly as given, so two spellings of one path load the file
	 * twice.
	 */
	private final Map<String, KeyStore> _keyStoresByLocation = new HashMap<String, KeyStore>();

	private IDMKeyStoreMgr()
	{
	}

	public static IDMKeyStoreMgr getInstance()
	{
		return s_instance;
	}

	/**
	 * Loads the key store file at a location, unless it has been loaded already.
	 *
	 * @param location the path of the key store file
	 * @param password the password of the key store
	 * @throws IDMException if the file can't be read or the password is wrong
	 */
	public synchronized void addKeyStore(String location, String password) throws IDMException
	{
		// A later call for a loaded location is ignored, whatever password it passes.
		if (_keyStoresByLocation.containsKey(location))
		{
			return;
		}
		try
		{
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			InputStream is = new FileInputStream(location);
			try
			{
				keyStore.load(is, password.toCharArray());
			}
			finally
			{
				// Closed even when loading fails.
				is.close();
			}
			// Stored only after a successful load, so a failed location can be tried again.
			_keyStoresByLocation.put(location, keyStore);
		}
		catch (Exception e)
		{
			// Any failure, including a null password, is reported as an IDMException.
			throw new IDMException(e);
		}
	}

	/**
	 * @return the key store loaded from the location, or null if none was
	 */
	public synchronized KeyStore findKeyStore(String location)
	{
		return _keyStoresByLocation.get(location);
	}
}
