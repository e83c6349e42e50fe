/*
 * Stores one translation: a source phrase, its translated text and its Language, optionally owned
 * by an application account and carrying a numeric record state. Values go through the inherited
 * getValue/setValue keyed by metadata attributes resolved from the type definition at class load.
 * Object lookups use ObjectQuery, while findPhraseTranslation runs a direct SQL lookup over
 * language_phrase joined to language to fetch just the translated text. commit saves this object
 * and then commits the persistence service in one step.
 */
package com.jalvolio.i18n;

import com.jalvolio.i18n.attributes.LanguageAttributes;
import com.jalvolio.i18n.attributes.LanguagePhraseAttributes;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.util.JDBCUtil;

import java.util.List;

/**
 * <p>Represents a translation of a given "phrase" (called fromPhrase) to a 
 * specific language.</p>
 */
public class LanguagePhrase
    extends com.jalvolio.or.Persistent
{
    /**
     * Must run before the attribute fields below, because static initializers run in textual order
     * and each one calls DEFINITION.getAttribute.
     */
    public static final com.jalvolio.metadata.BusinessObjectDefinition<LanguagePhrase> DEFINITION;
    static
    {
        DEFINITION = (com.jalvolio.metadata.BusinessObjectDefinition<LanguagePhrase>)
                com.jalvolio.metadata.MetadataManager.getInstance().getType("com.jalvolio.i18n.LanguagePhrase");
    }

    /**
     * This value object is used for navigable relationships
     * from com.jalvolio.i18n.LanguagePhrase.
     */
    private static final LanguagePhraseAttributes ATTRIBUTES = new LanguagePhraseAttributes();

    public static final com.jalvolio.metadata.Attribute LANGUAGE_PHRASE_ID = DEFINITION.getAttribute("languagePhraseId");
    public static final com.jalvolio.metadata.Attribute TO_PHRASE = DEFINITION.getAttribute("toPhrase");
    public static final com.jalvolio.metadata.Attribute FROM_PHRASE = DEFINITION.getAttribute("fromPhrase");
    public static final com.jalvolio.metadata.Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");

    /**
     * The key is held in a plain field rather than through getValue/setValue.
     */
    private Long _languagePhraseId;


    protected LanguagePhrase()
    {
    }


    public Long getLanguagePhraseId()
    {
        return _languagePhraseId;
    }

    public void setLanguagePhraseId(Long languagePhraseId)
    {
        _languagePhraseId = languagePhraseId;
    }

    public Language getLanguage()
    {
        // LANGUAGE is declared further down, but class initialisation finishes before any instance
        // method runs, so it is already set here.
        return (Language) getValue(LANGUAGE, false);
    }

    public void setLanguage(Language language)
    {
        setValue(LANGUAGE, language, false);
    }

    public String getToPhrase()
    {
        return (String) getValue(TO_PHRASE, false);
    }

    public void setToPhrase(String toPhrase)
    {
        setValue(TO_PHRASE, toPhrase, false);
    }

    public String getFromPhrase()
    {
        return (String) getValue(FROM_PHRASE, false);
    }

    public void setFromPhrase(String fromPhrase)
    {
        setValue(FROM_PHRASE, fromPhrase, false);
    }

    /**
     * findPhraseTranslation only accepts rows whose record_state column is 0.
     */
    public Double getRecordState()
    {
        return (Double) getValue(RECORD_STATE, false);
    }

    public void setRecordState(Double recordState)
    {
        setValue(RECORD_STATE, recordState, false);
    }


    /**
     * Entry point for creating select queries
     * to operate against com.jalvolio.i18n.LanguagePhrase types.
     */
    public static com.jalvolio.or.ObjectQuery<LanguagePhrase> select()
    {
        return new com.jalvolio.or.ObjectQuery<LanguagePhrase>(DEFINITION);
    }

    /**
     * Entry point for creating select queries
     * to operate against com.jalvolio.i18n.LanguagePhrase types.
     */
    public static com.jalvolio.or.AttributeQuery select(com.jalvolio.metadata.Attribute attribute)
    {
        return new com.jalvolio.or.AttributeQuery(DEFINITION, attribute);
    }

    /**
     * Logically deleted phrases are included. No row throws NoSuchObjectException, and several
     * rows throw RuntimeException.
     */
    public static LanguagePhrase findByKey(Long languagePhraseId)
        throws com.jalvolio.or.NoSuchObjectException
    {
        com.jalvolio.or.ObjectQuery<LanguagePhrase> request = new com.jalvolio.or.ObjectQuery<LanguagePhrase>(DEFINITION);
        com.jalvolio.or.expression.Expression expression = LANGUAGE_PHRASE_ID.isEqualTo(languagePhraseId);
        request.setShowLogicalDeletes(true); // include logically deleted objects
        List objects = request.where(expression).execute();

        if( objects.size() == 0 )
        {
            throw new com.jalvolio.or.NoSuchObjectException(LanguagePhrase.class, "[" + languagePhraseId + "]");
        }

        if( objects.size() > 1 )
        {
            throw new RuntimeException("More than one com.jalvolio.i18n.LanguagePhrase found with key [" + languagePhraseId + "]" + "!");
        }

        return (LanguagePhrase) objects.get(0);
    }
    
    /**
     * Given a message, language and owner account, locate and return a phrase if it exists
     * or return null.
     * @param message
     * @param language
     * @param ownerAccount
     * @return the translation, if found.  else null.
     */
    public static String findPhraseTranslation(Message message, Language language, ApplicationAccount ownerAccount)
    {
    	// Matches on the message's untranslated text, the owner account id, a record_state of 0,
    	// and the language's language code and country code, joined through language_id. The cast
    	// limits the returned text to 3999 characters.
    	String query = "SELECT CAST(lp.to_phrase AS VARCHAR(3999)) AS phrase\n" +
                       "FROM language_phrase lp, language l\n" +
                       "WHERE lp.from_phrase = ?\n" +
                       "AND lp.owner_aid = ?\n" +
                       "AND lp.record_state = 0\n" +
                       "AND l.language_code = ?\n" +
                       "AND l.country_code = ?\n" +
                       "AND lp.language_id = l.language_id";
    	
    	// All four parameters, including the account id, are bound as VARCHAR, in the same order
    	// as the question marks in the query.
    	int[] types = new int[] { java.sql.Types.VARCHAR, java.sql.Types.VARCHAR, java.sql.Types.VARCHAR, java.sql.Types.VARCHAR};
    	Object[] params = new Object[] { message.getUnTranslatedText(), ownerAccount.getId(), language.getLanguageCode(), language.getCountryCode()};
    	ResultSet rs = JDBCUtil.executeQuery(query, types, params);
    	
    	// The lookup must return exactly one row. Zero rows, or duplicate matching rows, both
    	// return null, meaning no translation.
    	if (rs.getRowCount() != 1)
    		return null;
    	
    	// Takes column 0 of row 0, the aliased phrase column.
    	return rs.getRow(0).getString(0);
    }


    @Override
    public void commit()
        throws com.jalvolio.or.PersistenceException
    {
        // The object is registered with saveOrUpdate before the service commits, so the commit
        // covers this phrase along with anything else pending in the persistence service.
        com.jalvolio.or.PersistenceService.getInstance().saveOrUpdate(this);
        com.jalvolio.or.PersistenceService.getInstance().commit();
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


    @Override
    public String toDisplay()
    {
      // Each side is cut to its first 100 characters with "..." appended. For example, a
      // 150-character fromPhrase shows as 100 characters plus "...", then "=", then the toPhrase.
      StringBuffer sb = new StringBuffer();
      if (getFromPhrase().length() > 100)
          {
          sb.append(getFromPhrase().substring(0,100));
          sb.append("...");
          }
      else
         {
         sb.append(getFromPhrase());
         }
      sb.append("=");
      if (getToPhrase().length() > 100)
         {
         sb.append(getToPhrase().substring(0,100));
         sb.append("...");
         }
      else
         {
         sb.append(getToPhrase());
         }
      return sb.toString();
    }

    public static final com.jalvolio.metadata.Attribute LANGUAGE = DEFINITION.getAttribute("language");

    /**
     * Navigation entry point for query expressions that follow the language relationship,
     * delegated to the shared ATTRIBUTES value object.
     */
    public static LanguageAttributes language()
    {
	  return ATTRIBUTES.language();
    }

	
  /**
   * A null owner account marks a phrase that Language.getOrCreateLanguagePhrase matches only when
   * no application account is current.
   */
  public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");

  public com.jalvolio.model.ApplicationAccount getOwnerAccount()
    {
    return ( com.jalvolio.model.ApplicationAccount ) getValue(OWNER_ACCOUNT, false);
    }


  
  public void setOwnerAccount(com.jalvolio.model.ApplicationAccount _ownerAccount)
    {
    setValue(OWNER_ACCOUNT, _ownerAccount, false);
    }
    
  
  /**
   * Navigation entry point for query expressions that follow the ownerAccount relationship.
   */
  public static com.jalvolio.model.attributes.ApplicationAccountAttributes ownerAccount()
    {
    return ATTRIBUTES.ownerAccount();
    }
    
  /* -- user controlled attributes pertaining to language -- */

  /**
   * The application user that made the change
   */
  public static final com.jalvolio.metadata.Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
  /**
   * The date the object was created
   */
  public static final com.jalvolio.metadata.Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");

  /**
   * The date the object's immediate attributes
   * were last modified
   */
  public static final com.jalvolio.metadata.Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
  public com.jalvolio.model.ApplicationUser getCreatedBy()
    {
    return ( com.jalvolio.model.ApplicationUser ) getValue(CREATED_BY, false);
    }
  
  
  
  public void setCreatedBy(com.jalvolio.model.ApplicationUser _createdBy)
    {
    setValue(CREATED_BY, _createdBy, false);
    }
  public java.util.Date getCreationDate()
    {
    return ( java.util.Date) getValue(CREATION_DATE, false);
    }
  
  
  
  public void setCreationDate(java.util.Date _creationDate)
    {
    setValue(CREATION_DATE, _creationDate, false);
    }
  public java.util.Date getModificationDate()
    {
    return ( java.util.Date) getValue(MODIFICATION_DATE, false);
    }
  
  
  
  public void setModificationDate(java.util.Date _modificationDate)
    {
    setValue(MODIFICATION_DATE, _modificationDate, false);
    }
  
  
  
  /**
   * Navigation entry point for query expressions that follow the createdBy relationship, delegated
   * to ATTRIBUTES.
   */
  @SuppressWarnings("unchecked")
  public static com.jalvolio.model.attributes.ApplicationUserAttributes createdBy()
    {
    return ATTRIBUTES.createdBy();
    }
    
}
