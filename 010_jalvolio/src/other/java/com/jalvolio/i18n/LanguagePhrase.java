package com.jalvolio.i18n;

import com.jalvolio.i18n.attributes.LanguageAttributes;
import com.jalvolio.i18n.attributes.LanguagePhraseAttributes;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.JDBCUtil;

import java.sql.Types;
import java.util.Date;
import java.util.List;

public class LanguagePhrase extends Persistent {

	/**
	 * Resolved once at class load from the metadata registry; every attribute constant below is
	 * looked up from this definition, so the type name string must match the registered metadata
	 * type or class initialization fails.
	 */
	public static final BusinessObjectDefinition<LanguagePhrase> DEFINITION = (BusinessObjectDefinition<LanguagePhrase>) MetadataManager
			.getInstance().getType(
					"com.jalvolio.i18n.LanguagePhrase");

	private static final LanguagePhraseAttributes ATTRIBUTES = new LanguagePhraseAttributes();

	public static final Attribute LANGUAGE_PHRASE_ID = DEFINITION
			.getAttribute("languagePhraseId");

	public static final Attribute TO_PHRASE = DEFINITION
			.getAttribute("toPhrase");

	public static final Attribute FROM_PHRASE = DEFINITION
			.getAttribute("fromPhrase");

	public static final Attribute RECORD_STATE = DEFINITION
			.getAttribute("recordState");

	/**
	 * The key is kept in a plain field, unlike the other attributes, which live in the persistent
	 * value store.
	 */
	private Long _languagePhraseId;

	/**
	 * Constructs an empty instance.
	 */
	protected LanguagePhrase() {
	}

	// ---------------------
	// attribute: languagePhraseId
	// ---------------------
	/**
	 * get the value for attribute: languagePhraseId
	 * 
	 * @return Long, null if not loaded or null value
	 */
	public Long getLanguagePhraseId() {
		return _languagePhraseId;
	}

	/**
	 * sets the value for the attribute: languagePhraseId
	 * 
	 * @param languagePhraseId
	 */
	public void setLanguagePhraseId(Long languagePhraseId) {
		_languagePhraseId = languagePhraseId;
	}

	// ---------------------
	// attribute: language
	// ---------------------
	/**
	 * get the value for attribute: language
	 * 
	 * @return Language, null if not loaded or null value
	 */
	public Language getLanguage() {
		// Read through the generic value store rather than a field; only the id is held in its own
		// field.
		return (Language) getValue(LANGUAGE, false);
	}

	/**
	 * sets the value for the attribute: language
	 * 
	 * @param language
	 */
	public void setLanguage(Language language) {
		setValue(LANGUAGE, language, false);
	}

	// ---------------------
	// attribute: toPhrase
	// ---------------------
	/**
	 * get the value for attribute: toPhrase
	 * 
	 * @return String, null if not loaded or null value
	 */
	public String getToPhrase() {
		return (String) getValue(TO_PHRASE, false);
	}

	/**
	 * sets the value for the attribute: toPhrase
	 * 
	 * @param toPhrase
	 */
	public void setToPhrase(String toPhrase) {
		setValue(TO_PHRASE, toPhrase, false);
	}

	// ---------------------
	// attribute: fromPhrase
	// ---------------------
	/**
	 * get the value for attribute: fromPhrase
	 * 
	 * @return String, null if not loaded or null value
	 */
	public String getFromPhrase() {
		return (String) getValue(FROM_PHRASE, false);
	}

	/**
	 * sets the value for the attribute: fromPhrase
	 * 
	 * @param fromPhrase
	 */
	public void setFromPhrase(String fromPhrase) {
		setValue(FROM_PHRASE, fromPhrase, false);
	}

	// ---------------------
	// attribute: recordState
	// ---------------------
	/**
	 * get the value for attribute: recordState
	 * 
	 * @return Double, null if not loaded or null value
	 */
	public Double getRecordState() {
		return (Double) getValue(RECORD_STATE, false);
	}

	/**
	 * sets the value for the attribute: recordState
	 * 
	 * @param recordState
	 */
	public void setRecordState(Double recordState) {
		setValue(RECORD_STATE, recordState, false);
	}

	// ---------------------
	// Static query methods
	// ---------------------

	/**
	 * Create a new query for the LanguagePhrase business object type.
	 * 
	 * @return ObjectQuery<LanguagePhrase>
	 */
	public static ObjectQuery<LanguagePhrase> select() {
		return new ObjectQuery<LanguagePhrase>(DEFINITION);
	}

	/**
	 * Create a new attribute query for the LanguagePhrase business object type
	 * over a specific attribute.
	 * 
	 * @param attribute
	 *            The attribute to query over.
	 * @return AttributeQuery
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Find an LanguagePhrase by key.
	 * 
	 * @param languagePhraseId
	 * @return LanguagePhrase
	 * @throws NoSuchObjectException if no object has the given key
	 */
	public static LanguagePhrase findByKey(Long languagePhraseId)
			throws NoSuchObjectException {
		ObjectQuery<LanguagePhrase> request = new ObjectQuery<LanguagePhrase>(
				DEFINITION);

		//Add expression
		Expression expression = LANGUAGE_PHRASE_ID.isEqualTo(languagePhraseId);
		
		//Find
		request.setShowLogicalDeletes(true);
		// Logical deletes are included, so a key lookup finds the row whatever its record state.
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(LanguagePhrase.class, "["
					+ languagePhraseId + "]");
		} else if (objects.size() > 1) {
			// A key must identify one row; more than one is treated as a broken data state rather
			// than a lookup miss.
			throw new RuntimeException(
					"More than one com.jalvolio.i18n.LanguagePhrase found with key ["
							+ languagePhraseId + "]" + "!");
		}
		return (LanguagePhrase) objects.get(0);
	}
	
	/**
	 * Looks up the stored translation of a message for one owner account and one language,
	 * returning null unless exactly one active row matches.
	 */
	public static String findPhraseTranslation(Message message,
			Language language, ApplicationAccount acct) {
		// Only rows with record_state 0 count, so logically deleted phrases never translate;
		// to_phrase is cast to VARCHAR(3999) so it comes back as a plain string.
		String sql = "SELECT CAST(lp.to_phrase AS VARCHAR(3999)) AS phrase\n"
				+ "FROM language_phrase lp, language l\n"
				+ "WHERE lp.from_phrase = ?\n"
				+ "AND lp.owner_aid = ?\n"
				+ "AND lp.record_state = 0\n"
				+ "AND l.language_code = ?\n"
				+ "AND l.country_code = ?\n"
				+ "AND lp.language_id = l.language_id";
		int[] types = { Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
				Types.VARCHAR };
		// Argument order must match the placeholders: untranslated text, owner account id,
		// language code, country code; all four are bound as VARCHAR, including the account id.
		Object[] args = { message.getUnTranslatedText(), acct.getId(),
				language.getLanguageCode(), language.getCountryCode() };
		ResultSet rs = JDBCUtil.executeQuery(sql, types, args);
		// Both zero matches and duplicate matches give null, so a caller cannot tell a missing
		// translation from an ambiguous one.
		if (rs.getRowCount() != 1) {
			return null;
		} else {
			return rs.getRow(0).getString(0);
		}
	}

	/**
	 * commits the object, at which point changes made to the object is saved to
	 * persistence store.
	 */
	@Override
	public void commit() throws PersistenceException {
		// The save is queued before the service-wide commit; reversing the order would commit
		// without this object's changes.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	// =============================================================
	// delegated methods to override the default Persistent behavior
	// =============================================================

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toDisplay() {
		StringBuffer sb = new StringBuffer();
		// Each side is cut to its first 100 characters with "..." appended, so a 250-character
		// phrase shows as 100 characters plus "..."; both phrases must be non-null here or this
		// throws.
		if (getFromPhrase().length() > 100) {
			sb.append(getFromPhrase().substring(0, 100));
			sb.append("...");
		} else {
			sb.append(getFromPhrase());
		}
		sb.append("=");
		if (getToPhrase().length() > 100) {
			sb.append(getToPhrase().substring(0, 100));
			sb.append("...");
		} else {
			sb.append(getToPhrase());
		}
		return sb.toString();
	}

	/**
	 * Declared after the methods that use it, which is fine because static initialization
	 * completes before any instance is used.
	 */
	public static final Attribute LANGUAGE = DEFINITION
			.getAttribute("language");

	public static LanguageAttributes language() {
		return ATTRIBUTES.language();
	}
	public static final Attribute OWNER_ACCOUNT = DEFINITION
	.getAttribute("ownerAccount");

	// ---------------------
	// attribute: ownerAccount
	// ---------------------
	/**
	 * get the value for attribute: ownerAccount
	 * 
	 * @return ApplicationAccount, null if not loaded or null value
	 */
	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	/**
	 * sets the value for the attribute: ownerAccount
	 * 
	 * @param ownerAccount
	 */
	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public static ApplicationAccountAttributes ownerAccount() {
		return ATTRIBUTES.ownerAccount();
	}
	public static final Attribute CREATED_BY = DEFINITION
			.getAttribute("createdBy");

	public static final Attribute CREATION_DATE = DEFINITION
			.getAttribute("creationDate");

	public static final Attribute MODIFICATION_DATE = DEFINITION
			.getAttribute("modificationDate");

	// ---------------------
	// attribute: createdBy
	// ---------------------
	/**
	 * get the value for attribute: createdBy
	 * 
	 * @return ApplicationUser, null if not loaded or null value
	 */
	public ApplicationUser getCreatedBy() {
		return (ApplicationUser) getValue(CREATED_BY, false);
	}

	/**
	 * sets the value for the attribute: createdBy
	 * 
	 * @param createdBy
	 */
	public void setCreatedBy(ApplicationUser createdBy) {
		setValue(CREATED_BY, createdBy, false);
	}

	// ---------------------
	// attribute: creationDate
	// ---------------------
	/**
	 * get the value for attribute: creationDate
	 * 
	 * @return Date, null if not loaded or null value
	 */
	public Date getCreationDate() {
		return (Date) getValue(CREATION_DATE, false);
	}

	/**
	 * sets the value for the attribute: creationDate
	 * 
	 * @param creationDate
	 */
	public void setCreationDate(Date creationDate) {
		setValue(CREATION_DATE, creationDate, false);
	}

	// ---------------------
	// attribute: modificationDate
	// ---------------------
	/**
	 * get the value for attribute: modificationDate
	 * 
	 * @return Date, null if not loaded or null value
	 */
	public Date getModificationDate() {
		return (Date) getValue(MODIFICATION_DATE, false);
	}

	/**
	 * sets the value for the attribute: modificationDate
	 * 
	 * @param modificationDate
	 */
	public void setModificationDate(Date modificationDate) {
		setValue(MODIFICATION_DATE, modificationDate, false);
	}

	public static ApplicationUserAttributes createdBy() {
		return ATTRIBUTES.createdBy();
	}
}
