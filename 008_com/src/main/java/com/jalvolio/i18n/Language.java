/*
 * Keeps a persistent language record whose codes, name, enabled flag, flag icon, audit fields and
 * phrase set are read and written through the inherited getValue/setValue, keyed by metadata
 * attributes looked up from the type definition when the class loads. Static finders build
 * ObjectQuery instances: findByKey looks up by id, while findByCodes and valueOf look up by
 * language code and an optional country code. Locale helpers map a code pair, or an
 * underscore-joined string, onto the JVM's available locales. getOrCreateLanguagePhrase finds this
 * language's phrase for the current application account, or builds a new one without committing
 * it.
 */
package com.jalvolio.i18n;

import com.jalvolio.i18n.attributes.LanguageAttributes;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.personalization.general.DefaultLanguagePreference;
import com.jalvolio.ui.app.Application;

import java.util.List;
import java.util.Locale;

public class Language
    extends com.jalvolio.or.Persistent
{
	private static final Logger s_log = Logger.getLogger(Language.class.getName());

	/**
     * The default language preference.
     */
    public static final DefaultLanguagePreference PREFERENCE_DEFAULT = new DefaultLanguagePreference();

    /**
     * Static initializers run in textual order, so every attribute field below that calls
     * DEFINITION.getAttribute must stay after this block.
     */
    public static final com.jalvolio.metadata.BusinessObjectDefinition<Language> DEFINITION;
    static
    {
        DEFINITION = (com.jalvolio.metadata.BusinessObjectDefinition<Language>)
                com.jalvolio.metadata.MetadataManager.getInstance().getType("com.jalvolio.i18n.Language");
    }

    public static final com.jalvolio.metadata.Attribute ID = DEFINITION.getAttribute("id");
    public static final com.jalvolio.metadata.Attribute COUNTRY_CODE = DEFINITION.getAttribute("countryCode");
    public static final com.jalvolio.metadata.Attribute ENABLED = DEFINITION.getAttribute("enabled");
    public static final com.jalvolio.metadata.Attribute LANGUAGE_CODE = DEFINITION.getAttribute("languageCode");
    public static final com.jalvolio.metadata.Attribute NAME = DEFINITION.getAttribute("name");

    /**
     * The id lives in a plain field, unlike the other attributes, which go through
     * getValue/setValue.
     */
    private Integer _id;


    protected Language()
    {
    }


    public Integer getId()
    {
        return _id;
    }

    public void setId(Integer id)
    {
        _id = id;
    }

    public String getCountryCode()
    {
        return (String) getValue(COUNTRY_CODE, false);
    }

    public void setCountryCode(String countryCode)
    {
        setValue(COUNTRY_CODE, countryCode, false);
    }

    public Boolean isEnabled()
    {
        return (Boolean) getValue(ENABLED, false);
    }

    public void setEnabled(Boolean enabled)
    {
        setValue(ENABLED, enabled, false);
    }

    public String getLanguageCode()
    {
        return (String) getValue(LANGUAGE_CODE, false);
    }

    public void setLanguageCode(String languageCode)
    {
        setValue(LANGUAGE_CODE, languageCode, false);
    }

    public String getName()
    {
        return (String) getValue(NAME, false);
    }

    public void setName(String name)
    {
        setValue(NAME, name, false);
    }


    /**
     * Entry point for creating select queries
     * to operate against com.jalvolio.i18n.Language types.
     */
    public static com.jalvolio.or.ObjectQuery<Language> select()
    {
        return new com.jalvolio.or.ObjectQuery<Language>(DEFINITION);
    }

    /**
     * Entry point for creating select queries
     * to operate against com.jalvolio.i18n.Language types.
     */
    public static com.jalvolio.or.AttributeQuery select(com.jalvolio.metadata.Attribute attribute)
    {
        return new com.jalvolio.or.AttributeQuery(DEFINITION, attribute);
    }

    public static Language findByKey(Integer id)
        throws com.jalvolio.or.NoSuchObjectException
    {
        // Logically deleted rows are included. No row throws NoSuchObjectException, and more than
        // one throws RuntimeException, so a caller gets exactly one object or an exception.
        com.jalvolio.or.ObjectQuery<Language> request = new com.jalvolio.or.ObjectQuery<Language>(DEFINITION);
        com.jalvolio.or.expression.Expression expression = ID.isEqualTo(id);
        request.setShowLogicalDeletes(true); // include logically deleted objects
        List objects = request.where(expression).execute();

        if( objects.size() == 0 )
        {
            throw new com.jalvolio.or.NoSuchObjectException(Language.class, "[" + id + "]");
        }

        if( objects.size() > 1 )
        {
            throw new RuntimeException("More than one com.jalvolio.i18n.Language found with key [" + id + "]" + "!");
        }

        return (Language) objects.get(0);
    }
    
    @Override
    public boolean equals(Object o)
    {
    	return super.equals(o);
    }

    @Override
    public int hashCode()
    {
    	return super.hashCode();
    }


	/* (non-Javadoc)
	 * @see com.jalvolio.or.Persistent#toDisplay()
	 */
	@Override
	public String toDisplay()
	{
		// The stored name is treated as a phrase key and passed through Message translation, so
		// the display text follows the active translation rather than the raw column value.
		return new Message(getName()).getTranslatedText();
	}

	/**
	 * Convenience to turn language code and country code combo into a Locale.
	 */
	public Locale getLocale()
	{
		String languageCode = getLanguageCode();
		String countryCode = getCountryCode();
		
		return getLocale(languageCode, countryCode);
	}

	/**
	 * Splits on underscores and uses only the first two parts. For example "pt_BR" gives ("pt",
	 * "BR"), "en" gives ("en", ""), null gives ("", ""), and "ja_JP_JP" drops its third part.
	 */
	public static Locale getLocaleFromString(String value)
	{
		String[] codes = new String[0];
		
		if(value != null)
			codes = value.split("\\_");

		String languageCode = "";
		String countryCode = "";
		
		if(codes.length > 0)
		{
			languageCode = codes[0];
			
			if(codes.length > 1)
				countryCode = codes[1];
		}

		return getLocale(languageCode, countryCode);
	}

	/**
	 * Searches only the JVM's available locales that have no variant. An exact
	 * language-and-country match wins. Otherwise a language-only locale is used, which silently
	 * drops the country: ("en", "ZZ") yields plain "en" when it is available. Only when both
	 * searches fail is a new Locale built from the given codes.
	 */
	public static Locale getLocale(String languageCode, String countryCode)
	{
		// Normalising null to "" lets a missing country match locales whose country is empty.
		if(countryCode == null)
			countryCode = "";

		for(Locale locale : Locale.getAvailableLocales())
		{
			if(locale.getLanguage().equals(languageCode) && locale.getCountry().equals(countryCode) && locale.getVariant().equals(""))
				return locale;
		}
		
		// fall back to a locale matching only the language
		for(Locale locale : Locale.getAvailableLocales())
		{
			if(locale.getLanguage().equals(languageCode) && locale.getCountry().equals("") && locale.getVariant().equals(""))
				return locale;
		}
		
		return new Locale(languageCode, countryCode, "");
	}

	public static final com.jalvolio.metadata.Attribute FLAG_ICON = DEFINITION.getAttribute("flagIcon");
	public String getFlagIcon()
	{
		return (String) getValue(FLAG_ICON, false);
	}
	public void setFlagIcon(String flagIcon)
	{
    	setValue(FLAG_ICON, flagIcon, false);
	}

	/**
     * This value object is used for navigable relationships
     * from com.jalvolio.i18n.Language.
     */
    private static final LanguageAttributes ATTRIBUTES = new LanguageAttributes();


    /* -- user controlled attributes pertaining to language -- */

    /**
     * The date the object was created
     */
    public static final com.jalvolio.metadata.Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    public java.util.Date getCreationDate()
    {
      return (java.util.Date) getValue(CREATION_DATE, false);
    }


    public void setCreationDate(java.util.Date _creationDate)
    {
      setValue(CREATION_DATE, _creationDate, false);
    }

    /**
     * The date the object's immediate attributes
     * were last modified
     */
    public static final com.jalvolio.metadata.Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
    public java.util.Date getModificationDate()
    {
      return (java.util.Date) getValue(MODIFICATION_DATE, false);
    }


    public void setModificationDate(java.util.Date _modificationDate)
    {
      setValue(MODIFICATION_DATE, _modificationDate, false);
    }

    /**
     * The application user that made the change
     */
    public static final com.jalvolio.metadata.Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
    public com.jalvolio.model.ApplicationUser getCreatedBy()
    {
      return (com.jalvolio.model.ApplicationUser) getValue(CREATED_BY, false);
    }


    public void setCreatedBy(com.jalvolio.model.ApplicationUser _createdBy)
    {
      setValue(CREATED_BY, _createdBy, false);
    }

    /**
     * Navigation entry point for query expressions that follow the createdBy relationship. It
     * delegates to the shared ATTRIBUTES value object.
     */
    @SuppressWarnings("unchecked")
	public static com.jalvolio.model.attributes.ApplicationUserAttributes createdBy()
    {
      return ATTRIBUTES.createdBy();
    }

    
    /**
     * Return the language associated with these language codes
     * or null if no such language can be found.
     * @param languageCode
     * @param countryCode
     */
  public static Language findByCodes(String languageCode, String countryCode) 
  {
   
    // A null countryCode adds no country condition, so any row with the language code matches.
    // With several matches a warning is logged and the first result is returned, in whatever order
    // the query yields.
    com.jalvolio.or.expression.Expression where = LANGUAGE_CODE.isEqualTo(languageCode);
    if (countryCode != null)
      {
      where = where.and(COUNTRY_CODE.isEqualTo(countryCode));
      }
    com.jalvolio.or.ObjectList<Language> languages = select().where(where).execute();
    
    // Not finding the language is not an error here; it is logged and the caller receives null.
    if (languages.isEmpty())
      {
      s_log.warn("Could not locate language code = " + languageCode + ", country = " + countryCode);
      return null;
      }
    if (languages.size() > 1)
      {
      s_log.warn("Found more than one language with code = " + languageCode + ", country = " + countryCode);
      }
    return languages.get(0);
  }

  /**
   * Returns the Language for the string specified.  Language code only, or language code with country code
   * is valid.
   * 
   * @param code
   */
  public static Language valueOf(String code)
  {
    // Splits at the first underscore only. "en_US" gives ("en", "US"), "a_b_c" gives ("a", "b_c"),
    // and "en" leaves the country null, so findByCodes ignores the country. A string that
    // StringUtil reports empty returns null before any query runs.
    if (com.jalvolio.util.StringUtil.isEmptyString(code))
      return null;
    String languageCode = code;
    String countryCode = null;
    int index = code.indexOf("_");
    if (index != -1)
      {
      languageCode = code.substring(0, index);
      countryCode = code.substring(index+1);
      }
    return findByCodes(languageCode,countryCode);
  }


      /** Contains all of the phrases associated with this Language
    */
  public static final com.jalvolio.metadata.Attribute PHRASES = DEFINITION.getAttribute("phrases");

  public int getPhraseCount()
    {
    // Loads the whole phrase set just to count it.
    return getPhrases().size();
    }

  /**
   * The phrase's language is set before membership is checked. The contains check depends on
   * equals, which here is the inherited Persistent equality, so an equal phrase is not added
   * twice.
   */
  public void addPhrase(com.jalvolio.i18n.LanguagePhrase phrase)
    {
    // associate bidirectionally
    phrase.setLanguage(this);
    if (!getPhrases().contains(phrase))
      {
      getPhrases().add(phrase);
      }
    }

  public void removePhrase(com.jalvolio.i18n.LanguagePhrase phrase)
    {
    // Only the set membership changes; the phrase keeps its own language reference.
    getPhrases().remove(phrase);
    }

  public void removeAllPhrases()
    {
    getPhrases().clear();
    }

  @SuppressWarnings("unchecked")
  public java.util.Set<com.jalvolio.i18n.LanguagePhrase> getPhrases()
    {
    return ( java.util.Set<com.jalvolio.i18n.LanguagePhrase> ) getValue(PHRASES, false);
    }


  
  /**
   * Protected, so outside code changes the set through addPhrase/removePhrase rather than
   * replacing it.
   */
  protected void setPhrases(java.util.Set<com.jalvolio.i18n.LanguagePhrase> _phrases)
    {
    setValue(PHRASES, _phrases, false);
    }
    
  @SuppressWarnings("unchecked")
  public static com.jalvolio.i18n.attributes.LanguagePhraseAttributes phrases()
    {
    return ATTRIBUTES.phrases();
    }

  public LanguagePhrase getOrCreateLanguagePhrase(String fromPhrase, String toPhrase)
    {
    // The current application account scopes the lookup. With an account, only that account's
    // phrases match; without one, only phrases with no owner account match.
    ApplicationAccount appAccount = Application.getInstance().getApplicationAccount();
    ObjectQuery<LanguagePhrase> query = LanguagePhrase.select()
                                                      .where(LanguagePhrase.LANGUAGE.isEqualTo(this)
                                                                              .and(LanguagePhrase.FROM_PHRASE.isEqualTo(fromPhrase)));
    if (appAccount != null)
      {
      query = query.and(LanguagePhrase.OWNER_ACCOUNT.isEqualTo((appAccount)));
      }
    else
      {
      query = query.and(LanguagePhrase.OWNER_ACCOUNT.isNull());
      }
    // An existing phrase is returned unchanged, so toPhrase is used only when a new phrase is
    // built. When several match, the first is taken.
    ObjectList<LanguagePhrase> phrases = query.execute();
    LanguagePhrase phrase = null;
    // get single phrase created if none exists
    if (phrases.isEmpty())
      {
      // The new phrase is neither committed nor added to this language's phrase set here, so
      // persisting it is left to the caller.
      phrase = LanguagePhrase.DEFINITION.newInstance();
      phrase.setOwnerAccount(appAccount);
      phrase.setFromPhrase(fromPhrase);
      phrase.setToPhrase(toPhrase);
      phrase.setLanguage(this);
      }
    else
      {
      phrase = phrases.get(0);
      }
    return phrase;
    }

  /**
   * Unlike toDisplay, this returns the untranslated Message wrapper so the caller decides when to
   * translate. It returns null when findByCodes finds no language.
   */
  public static Message getDisplayName(String languageCode, String countryCode)
    {
    Language language = Language.findByCodes(languageCode, countryCode);
    if (language != null)
      return new Message(language.getName());
    return null;
    }

}
