/*
 * Translates text keys for a locale, with optional per-account overrides. Locale-wide managers are
 * cached by locale, and account managers are cached per account and locale, each pointing to the
 * locale-wide manager as its parent. A lookup checks the manager's own database phrases, then its
 * parent, then the resource bundle, and falls back to returning the key unchanged. On
 * serialization a manager is reduced to its locale string and resolves back to the shared
 * locale-wide instance.
 */
package com.jalvolio.i18n;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

public class TextManager implements Serializable
{
    private static final Logger s_log                           = Logger.getLogger(TextManager.class.getName());
    private static final HashMap<Locale, TextManager> s_managersByLocale = new HashMap<Locale, TextManager>();
    private Locale _locale;
    private AnduinResourceBundle _resourceBundle;
    /**
     * Keys already reported as missing, so each one is warned about only once.
     */
    private ArrayList<String> _missingResources = new ArrayList<String>();
    
    // customer locale specific language phrases
    private static final HashMap<String, HashMap<Locale, TextManager>> s_managersByCustomer = new HashMap<String, HashMap<Locale, TextManager>>();
    private HashMap<String, String> _languagePhrases = new HashMap<String, String>();
    private String _aaId;
    private TextManager _parent;
    
    private TextManager(Locale locale)
    {
        this(locale, null, null);
    }
    
    /**
     * Only managers with no parent or no account ID get a resource bundle. Account managers have
     * none and depend on their parent for bundle lookups. Phrases are loaded right away through
     * refresh.
     */
    private TextManager(Locale locale, TextManager parent, String aaid)
    {
        _locale = locale;
        _parent = parent;
        _aaId = aaid;
        if (parent == null || aaid == null) {
            _resourceBundle = new AnduinResourceBundle(locale);
        }
        refresh();
    }
    
    public static TextManager getInstance(Locale locale)
    {
        return getInstance(locale, null);
    }
    
    /**
     * Synchronized on the class, so both cache maps are only changed under one lock. The nested
     * getInstance call for the parent re-enters the same lock, so it cannot block.
     */
    public static synchronized TextManager getInstance(Locale locale, ApplicationAccount appAccount)
    {
        TextManager mgr = null;
        if (appAccount == null) {
            mgr = s_managersByLocale.get(locale);
            if (mgr == null) {
                mgr = new TextManager(locale);
                s_managersByLocale.put(locale, mgr);
            }
        }
        else {
            HashMap<Locale, TextManager> managerByLocale = s_managersByCustomer.get(appAccount.getId());
            if (managerByLocale == null) {
                managerByLocale = new HashMap<Locale, TextManager>();
                s_managersByCustomer.put(appAccount.getId(), managerByLocale);
            }
            
            mgr = managerByLocale.get(locale);
            if (mgr == null) {
                // The parent is the shared locale-wide manager, so overrides for every account
                // fall back to the same bundle and phrases.
                TextManager parent = getInstance(locale, null);
                mgr = new TextManager(locale, parent, appAccount.getId());
                managerByLocale.put(locale, mgr);
            }
        }
        return mgr;
    }

    /**
     * The manager's own phrases win. An account manager then asks its parent, which checks its own
     * phrases before its bundle.
     */
    public String getString(String key)
    {
        String value = getValueFromPhrases(key);
        if (value != null) {
            return value;
        }
        if (_parent != null) {
            return _parent.getString(key);
        }
		return getFromResourceBundle(key);
    }
    
    /**
     * With no bundle the key is returned unchanged. A missing key is tried again with spaces
     * turned into dots, for example "Save changes" becomes "Save.changes". If that also fails, the
     * key is returned and a warning is logged the first time only.
     */
    public String getFromResourceBundle(String key) {
    	if (_resourceBundle == null) {
    		return key;
    	}
        try {
            return _resourceBundle.getString(key);
        }
        catch (MissingResourceException e) {
            String alternate = StringUtil.replace(key, " ", ".");
            try {
                return _resourceBundle.getString(alternate);
            }
            catch (MissingResourceException e1) {
                if (!_missingResources.contains(key)) {
                    _missingResources.add(key);
                    s_log.warn("Missing resource for '" + key + "' (bundle = " + _resourceBundle + ", locale = " + _locale+ ")");
                }
                return key;
            }
        }
    }

    // single quotes are doubled so that MessageFormat keeps them as literal text
    public String getString(String key, Object... args)
    {
        // A null argument array skips formatting entirely.
        if (args == null) {
            return getString(key);
        }
        String s = getString(key);
        if (s != null) {
        	if (s.indexOf("'") != -1) {
        		s = StringUtil.replace(s, "'", "''");
        	}
	        // For example "Can't open {0}" becomes "Can''t open {0}", which MessageFormat turns
	        // into "Can't open X". The replace afterwards turns any doubled quotes left in the
	        // result back into single ones.
	        s = MessageFormat.format(s, args);
	        s = StringUtil.replace(s, "''", "'");
	        return s;
        }
        s_log.warn("Missing translation for '"+key+"'");
        return key;
    }

    private Object writeReplace() throws ObjectStreamException
    {
        return new SerializedTextManager(_locale);
    }
    
    /**
     * Reloads database phrases for this manager's language and owner. It does nothing when no
     * Application exists. For Chinese the country code is also matched, to tell regional variants
     * apart.
     */
    public void refresh()
    {
        if (Application.getInstance() != null) {
            String sql = "select language_id from language where language_code = '" + StringUtil.replace(_locale.getLanguage(), "'", "''") + "'";
            if (_locale.getLanguage().equals("zh")){
                sql += " and country_code = '" + StringUtil.replace(_locale.getCountry(), "'", "''") + "'";
            }
            ResultSet rs = JDBCUtil.executeQuery(sql);
            // If no language row matches, the method returns before clearing, so any phrases
            // loaded earlier are kept.
            if (rs.getRowCount() == 0) {
                return;
            }
            int language_id = rs.getRow(0).getInt(0);
            
            sql = "select from_phrase, to_phrase from language_phrase where record_state = 0 and language_id = " + language_id;
            // A locale-wide manager takes only phrases with no owner, while an account manager
            // takes only its own account's phrases.
            if (_aaId == null) {
                sql += " and owner_aid is null";
            }
            else {
                sql += " and owner_aid ='" + StringUtil.replace(_aaId, "'", "''") + "'";
            }
            rs = JDBCUtil.executeQuery(sql);
            
            _languagePhrases.clear();
            for (int i = 0; i < rs.getRowCount(); i++) {
                Row row = rs.getRow(i);
                // A null translation is stored as a single space, so the key shows as blank text
                // instead of falling through to the parent or the bundle.
                if (row.getString("to_phrase") == null) {
	                _languagePhrases.put(row.getString("from_phrase"),  " ");
                }
                else {
                    _languagePhrases.put(row.getString("from_phrase"),  row.getString("to_phrase"));
                }
            }
        }
    }

	public TextManager getParent() {
		return _parent;
	}
    
    public String getValueFromPhrases(String key)
    {
    	return _languagePhrases.get(key);
    }
    
	/**
	 * Starts from the root bundle's original values and overlays phrases from the root down to
	 * this manager, so an account's phrases replace the locale-wide ones for the same key.
	 */
	public Map<String, String> getAllTranslatedPhrases() {
		Map<String, String> values = null;
		if (_parent == null) {
			values = new HashMap<String, String>();
			values.putAll(_resourceBundle.getAllOriginalValuesFromResourceBundle());
		} else {
			values = _parent.getAllTranslatedPhrases();
		}
		values.putAll(_languagePhrases);
		return values;
	}

	/**
	 * Always returns the root manager's bundle values; account phrases are never included.
	 */
	public Map<String, String> getAllOriginalValuesFromResourceBundle() {
		Map<String, String> values = null;
		if (_parent == null) {
			values = new HashMap<String, String>();
			values.putAll(_resourceBundle.getAllOriginalValuesFromResourceBundle());
		} else {
			values = _parent.getAllOriginalValuesFromResourceBundle();
		}
		return values;
	}
    
    /**
     * Builds a new utility from ComponentFactory on every call and runs a full collection,
     * including database queries.
     */
    public static Set<String> getAllUnTranslatedMessages (){
    	return ComponentFactory.getInstance().createResourceBundleUtility().getAllSystemMessages();
    }
    
    private static class SerializedTextManager implements Serializable
    {
        private String _localeString;
        
        private SerializedTextManager(Locale locale)
        {
            _localeString = locale.toString();
        }
        
        /**
         * Resolves to the locale-wide manager, so an account manager comes back without its
         * account overrides after deserialization.
         */
        private Object readResolve() throws ObjectStreamException
        {
            return TextManager.getInstance(getLocale());
        }
        
        /**
         * Finds the locale by comparing the saved string with the toString of each available
         * locale. A locale the running JVM does not list causes an RMRuntimeException.
         */
        private Locale getLocale() 
        {
            for (Locale locale : Locale.getAvailableLocales()) {
                if (locale.toString().equals(_localeString)) {
                    return locale;
                }
            }
            throw new RMRuntimeException("Could not find locale: " + _localeString);
        }
    }
}
