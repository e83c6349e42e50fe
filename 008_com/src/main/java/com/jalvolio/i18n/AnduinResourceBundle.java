/*
 * Holds translated strings for one locale, read from UTF-8 property bundles and stored under keys
 * looked up from the bundle literals. Loading reads a platform bundle and then the application
 * bundle into shared maps, and the second overwrites the first key by key. getString reloads both
 * bundles once, when an application with a security manager is present. It also answers a missing
 * key with the key itself. _mapOriginal receives the same loaded pairs but not those fallbacks.
 */
package com.jalvolio.i18n;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.util.StringUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;

class AnduinResourceBundle {
   
   private static final Logger s_log = Logger.getLogger(AnduinResourceBundle.class.getName());
   
   private Locale _locale;
   /**
    * Only suppresses the missing-resource warning; lookups work the same for English.
    */
   private boolean _enLocale = false;
   /**
    * Synchronized because getString adds fallback entries to it during lookups.
    */
   private Map<String, String> _map = Collections.synchronizedMap( new HashMap<String, String>() );
   private Map<String, String> _mapOriginal = Collections.synchronizedMap( new HashMap<String, String>() );	
   /**
    * Becomes true once getString has reloaded the bundles with an application present.
    */
   private boolean _fullLoaded = false;

	AnduinResourceBundle(Locale locale) {
		_locale = locale;
		_fullLoaded = false;
		loadResourceBundle();
	}
	
	private void loadResourceBundle() {
	   
	   // Only the language is compared, so en_US and en_GB both count as English.
	   if (_locale.getLanguage().equals("en")) {
         _enLocale = true;
      }

		// Load platform resource file
		loadResources(ResourcePath.getPath(this).createPath("platform"));

		// Load application resource file; its values override the platform's
      loadResources(ResourcePath.getPath(this));
   }

	/**
	 * Given a specific resource bundle this method adds the keys from that bundle
    * to this object's map.  If a key is already present in the map it will be
    * overwritten by the key from this bundle.
	 */
	private void loadResources(ResourcePath path) {
      String languageCode = _locale.getLanguage();
      // zh with country TW loads ResourceBundle_zh_TW.txt, while any other zh locale, and every
      // other language, uses just the language code.
      if (languageCode.equals("zh") && _locale.getCountry().equalsIgnoreCase("TW")) {
         languageCode += "_" + _locale.getCountry();
      }
		String filename = "ResourceBundle_" + languageCode + ".txt";
      ResourcePath bundle = path.createPath(filename);
      s_log.debug("loading " + bundle + "...");
		InputStream is = StreamUtil.getStream(bundle.toString());
		// A missing file is only logged, and the other bundle can still supply values.
		if (is == null) {
			s_log.warn("Resource bundle not found: " + bundle);
			return;
		}
      
      // The charset listing runs only when debug logging is on, since it walks every available
      // charset.
      if (s_log.isDebugEnabled()) {
         s_log.debug("Default character set: " + Charset.defaultCharset());
         s_log.debug("Available character sets:");
         for (String code : Charset.availableCharsets().keySet()) {
            s_log.debug(code + " : " + Charset.availableCharsets().get(code));
         }
      }
		
		InputStreamReader isr = null;
		
		try {         
         // always read the bundle as UTF-8, whatever the platform default
			isr = new InputStreamReader(is, "UTF-8");
         s_log.debug("Character encoding used by stream: " + isr.getEncoding());

		} catch (UnsupportedEncodingException e) {
			throw new RMRuntimeException(e);
		}
		
      // get lookup table for literal to resource bundle values
		// get literal : value pair from Message class
		Map<String, String> valueByLiteral = ResourceBundleUtil.getMessageLiteralValuePairFromMessageClass();
		// Pairs from outside the message class are added second, so on a shared literal their key
		// wins.
		valueByLiteral.putAll(ResourceBundleUtil.getMessageLiteralValuePairFromNonMessageClass());

		PropertyResourceBundle pBundle;
			try {
				if (isr !=null) {
					pBundle = new PropertyResourceBundle(isr);
					Enumeration<String> bundleKeys = pBundle.getKeys();
	
					while (bundleKeys.hasMoreElements()) {
						String literal = bundleKeys.nextElement();
						String value = pBundle.getString(literal).trim();
						// BLANK and SPACE may be empty after trimming; any other literal with an
						// empty trimmed value aborts the whole load with a RuntimeException.
						if(!"BLANK".equals(literal) && !"SPACE".equals(literal)) {
							if (value == null || value.length() <= 0)
								throw new RuntimeException(
										"Error reading resource bundle: encountered line missing =. Key: "
												+ literal);
						}
						// Literals missing from the lookup table are skipped, so the maps hold
						// only the table's keys, never raw literals.
						String key = valueByLiteral.get(literal);
						if (key != null) {
							// remove escape backslashes from the value
							value = StringUtil.replace(value, "\\", "");
			
							// Because the application bundle is read second, its put replaces a
							// platform value stored under the same key.
							_map.put(key, value);
							_mapOriginal.put(key, value);
						}
					}
				}
			} catch (FileNotFoundException e) {
				throw new RuntimeException(e);
			} catch (IOException e) {
				throw new RuntimeException(e);
			} finally {
				// A close failure is ignored, since the values have already been copied into the
				// maps.
				if (isr != null)
					try {
						isr.close();
					} catch (IOException e) {
						// ignore
					}
			}
	}
	
	public Map<String, String> getAllOriginalValuesFromResourceBundle() {
	   // Returns the live map, so callers see entries written by later reloads.
	   return _mapOriginal;
	}
	
	public String getString(String key) {
		// The constructor may load before the application exists. The first lookup after
		// Application and its security manager are available reloads both bundles. The flag is set
		// before reloading, so this happens a single time.
		if (!_fullLoaded) {
         if (Application.getInstance() != null && Application.getInstance().getSecurityManager() != null) {
         _fullLoaded = true;
         loadResourceBundle();
         }
		}
		String value = _map.get(key);
		if (value == null) {
			if (!_enLocale) {
				s_log.warn("Missing resource for '" + key + "'" + " (locale=" + _locale + ")");
			}
			// Caching the key as its own value means later lookups of it hit the map and log no
			// warning; for example, a missing "Save" returns "Save".
			_map.put(key, key);
			value = key;
		}
		return value;
	}

}
