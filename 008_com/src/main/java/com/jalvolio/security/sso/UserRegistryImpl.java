/*
 * Abstract base for user registries kept in the application_user tables: it resolves a login name
 * to its id, display name and row data, lists user names matching a '*' pattern, and records login
 * outcomes such as failure counts, lockout and FIELD_TRACKING audit rows. A login name may arrive
 * in the combined form "uid=u1,cn=d1", which is split into a plain name and a domain before
 * lookup. Subclasses supply password checks, group lookups, the account, and the base SQL and
 * arguments that getUsers extends. getUniqueUserId and getUserDisplayName read getUserInfo's
 * result by column position, so its select list order must be kept.
 */
package com.jalvolio.security.sso;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.util.JDBCUtil;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A registry of user information.
 */

public abstract  class UserRegistryImpl {

  /** login success */
  public static final String OK = "OK";

  /** username null or empty */
  public static final String EMPTY_USERNAME = "EMPTY USERNAME";

  /** password null or empty */
  public static final String EMPTY_PASSWORD = "EMPTY PASSWORD";

  /** unsuccessful */
  public static final String INVALID_USERNAME_PASSWORD = "INVALID USERNAME/PASSWORD";
  
  /** account is locked - too many failed login attempts */
  public static final String ACCOUNT_SUSPENDED = "ACCOUNT_SUSPENDED";
  
  /** password has expired */
  public static final String PASSWORD_EXPIRED = "PASSWORD EXPIRED";
  
  /**
   * These strings mark the combined name "uid=u1,cn=d1": the plain name lies between "uid=" and
   * the last ",cn=", and the domain follows that ",cn=".
   */
  public static final String USER_DOMAINNAME_DELIMITER = ",";
  public static final String USERNAME_UID = "uid=";
  public static final String USERNAME_DOMAIN = "cn=";
  
  /**
   * Pairs a list of names with a flag saying more rows matched than were returned; getUsers sets
   * the flag only when a positive limit is given.
   */
  public static class Result {
    private List list;
    private boolean more;
    public Result(List list, boolean more) {
      this.list = list;
      this.more = more;
    }
    public List getList() {
      return list;
    }
    public boolean hasMore() {
      return more;
    }
  }

  /**
   * Empty hook that subclasses may override.
   */
  public void disposeApplicationInstance(){
  }

  protected abstract ApplicationAccount constructApplicationAccount();

  /**
   * Looks up aa_id among non-deleted accounts and requires exactly one match, so zero or duplicate
   * rows throw; the returned instance carries only its id.
   */
  protected ApplicationAccount constructApplicationAccount(String companyName) {
    ResultSet rs = JDBCUtil.executeQuery("SELECT aa_id FROM application_account WHERE company_name = ? AND record_state = 0",
                                        companyName);
    if (rs.getRowCount() == 1) {
      ApplicationAccount aa = ApplicationAccount.DEFINITION.newInstance();
      aa.setId(rs.getRow(0).getString(0));
      return aa;
    } else {
      throw new RuntimeException(new StringBuilder("company_name [").append(companyName).append("] not found").toString());
    }
  }
  
  /**
   * A null key list gives an empty map; duplicate keys collapse into one entry, and the locale
   * plus the subclass's account decide which text is used.
   */
  public Map<Message, String> getTranslations(List<Message> keys, String language) {
    Map<Message, String> ret = new HashMap<Message, String>();
    if (keys == null) {
      return ret;
    }
    Locale locale = Language.getLocaleFromString(language);
    TextManager textManager = TextManager.getInstance(locale, constructApplicationAccount());
    for (Message key : keys) {
      String value = key.getTranslatedText(textManager);
      ret.put(key, value);
    }
    return ret;
  }

  /**
   * Reads column 1 (display_name) of getUserInfo's fixed select list; the combined
   * "uid=...,cn=..." form is accepted, and no match or several matches throw.
   */
  public String getUserDisplayName(String username){
    ResultSet rs = getUserInfo(username, null);
    if (rs.getRowCount() == 1) {
      return rs.getRow(0).getString(1);
    } else {
      throw new RuntimeException(new StringBuilder("username [").append(username).append("] not found").toString());
    }
  }

  /**
   * Reads column 0 (au_id) of getUserInfo's select list, with the same one-row rule as
   * getUserDisplayName.
   */
  public String getUniqueUserId(String username) {
    ResultSet rs = getUserInfo(username, null);
    if (rs.getRowCount() == 1) {
      return rs.getRow(0).getString(0); 
    } else {
      throw new RuntimeException(new StringBuilder("username [").append(username).append("] not found").toString());
    }
  }

  /**
   * Any Throwable from the lookup, not only a missing user, makes this return false.
   */
  public boolean isValidUser(String username) {
    try {
      getUniqueUserId(username);
      return true;
    }
    catch (Throwable e) {
      return false;
    }
  }

  /**
   * Reverse lookup from au_id to username over non-deleted rows; anything but one row throws.
   */
  public String getUserSecurityName(String userId) {
    String sql = null;
    ResultSet rs = null;
    sql = "SELECT u.username FROM application_user u WHERE u.au_id = ? AND u.record_state = 0";
    rs = JDBCUtil.executeQuery(sql, userId);
    if (rs.getRowCount() == 1) {
      return rs.getRow(0).getString(0);
    } else {
      throw new RuntimeException(new StringBuilder("au_id [").append(userId).append("] not found").toString());
    }
  }

  public Result getUsers(String pattern, int limit) {
    return getUsers(pattern, limit, false);
  }

  /**
   * Base SQL and arguments come from the subclass, and clauses are appended in the same order as
   * their arguments so each '?' lines up with its value.
   */
  protected Result getUsers(String pattern, int limit, boolean activeOnly) {
    StringBuffer sql = getSQLForUsers();
    if (activeOnly) {
      sql.append("AND u.user_status = ? ");
    }
    List<String> args = getArgs();
    if (activeOnly) {
      args.add(ApplicationUser.ACTIVE);
    }

    if (pattern != null) {
      // '*' in the pattern is a wildcard; each literal token becomes a LIKE condition
      boolean endsWithDelim = pattern.endsWith("*");
      // Example "ab*cd": split gives ["ab","cd"], giving LIKE 'ab%' then LIKE '%cd'. For "*ab*",
      // split drops trailing empties and gives ["","ab"], so "ab" becomes LIKE '%ab%'. A lone "*"
      // splits to an empty array and adds no condition.
      String[] exprs = pattern.split("\\*");
      int exprCount = exprs.length;
      boolean first = true;
      boolean lastTokenEmpty = false;
      for (int i = 0; i < exprCount; i++) {
        String token = exprs[i];
        // An empty token means a '*' came before the next token; the flag matters only for the
        // first non-empty token, deciding whether it is anchored at the start.
        if ("".equals(token)) {
          lastTokenEmpty = true;
        }
        else {
          if (first) {
            first = false;
            if (!lastTokenEmpty) { // no wildcard is in front
              sql.append(" AND u.username LIKE ? || '%' ");
              args.add(token);
              continue;
            }
          }
          // Only the final token without a trailing '*' is anchored at the end; middle tokens
          // match anywhere.
          if (i == exprCount - 1 && !(endsWithDelim)) { // last token and there is no wildcard is at the end
            sql.append(" AND u.username LIKE '%' || ? ");
            args.add(token);
          }
          else {
            sql.append(" AND u.username LIKE '%' || ? || '%' ");
            args.add(token);
          }
        }
      }
    }
    sql.append(" ORDER BY u.username ASC");

    Object[] argsArray = args.toArray();

    boolean more = false;
    String sqlString = null;
    // With limit 10 and a count of 25, more becomes true and the ROWNUM filter keeps the first 10
    // names in username order, since ORDER BY sits inside the subquery. A limit of zero or less
    // skips the count query and returns every row with more false.
    if (limit > 0) {
      int count = 0;
      String countSql = new StringBuilder("SELECT COUNT(*) FROM (").append(sql.toString()).append(")").toString();
      ResultSet crs = JDBCUtil.executeQuery(countSql, argsArray);
      if (crs.getRowCount() == 1) {
        count = crs.getRow(0).getInt(0);
      }
      more = count > limit;
      // The outer query selects username, so the base SQL must expose a column of that name when a
      // limit is used.
      sqlString = new StringBuilder("SELECT username FROM (").append(sql.toString()).append(") WHERE ROWNUM <= ").append(limit).toString();
    }
    else {
      sqlString = sql.toString();
    }
    // Both queries bind the same argument array because the count query wraps the identical SQL;
    // the result list is filled from column 0.
    ResultSet rs = JDBCUtil.executeQuery(sqlString, argsArray);
    int count = rs.getRowCount();
    List<String> ret = new ArrayList<String>();
    for (int i = 0; i < count; i++) {
      ret.add(rs.getRow(i).getString(0));
    }
    return new Result(ret, more);
  }

  /**
   * Delegates to the application properties setting.
   */
  public boolean shouldRememberLoginId() {
    return ApplicationProperties.shouldRememberLoginId();
  }

  /**
   * The passed count is the value before this failure: with 2 stored and a maximum of 3, it writes
   * 3 and locks the user. A maximum of zero or less locks on every failure.
   */
  protected void persistLoginFailure(String userId,
                                     String username,
                                     String displayName,
                                     int loginFailedAttemptsCount,
                                     int maxNumberOfLoginFailedAttempts,
                                     Date now) {
    loginFailedAttemptsCount++;
    JDBCUtil.executeUpdate("UPDATE application_user SET login_failed_attempts_count = ? WHERE au_id = ?", loginFailedAttemptsCount, userId);
    if (loginFailedAttemptsCount >= maxNumberOfLoginFailedAttempts) {
      lockoutUser(userId, username, displayName, loginFailedAttemptsCount, now);
    }
  }
  
  /**
   * Sets the status to SUSPENDED first, then writes the audit row describing that change.
   */
  protected void lockoutUser(String userId, String username, String displayName, int loginFailedAttemptsCount, Date now) {
    JDBCUtil.executeUpdate("UPDATE application_user SET user_status = ? WHERE au_id = ?",
                           ApplicationUser.SUSPENDED, userId);
    trackUserLockout(userId, displayName, loginFailedAttemptsCount, now);
  }

  /**
   * Audit rows take their id from FIELD_TRACKING_SEQ and store untranslated texts, with the
   * description built from the display name and failure count; the old value is written as ACTIVE.
   */
  protected void trackUserLockout(String userId, String displayName, int loginFailedAttemptsCount, Date now) {
    HashMap<String, Object> valueMap = new HashMap<String, Object>();
    long fieldTrackingId = SequenceManager.getInstance().getNextSequence("FIELD_TRACKING_SEQ");
    valueMap.put("FIELD_TRACKING_ID", fieldTrackingId);
    valueMap.put("CREATION_DATE", now);
    valueMap.put("DESCRIPTION", MessageAdministration.USER_LOCKED_OUT.args(displayName, loginFailedAttemptsCount).getUnTranslatedText()); 
    valueMap.put("FIELD_NAME", ApplicationUser.USER_STATUS.getFormLabel().getUnTranslatedText());
    valueMap.put("FIELD_NEW_VALUE", ApplicationUser.SUSPENDED);
    valueMap.put("FIELD_OLD_VALUE", ApplicationUser.ACTIVE);
    valueMap.put("TABLE_NAME", "APPLICATION_USER");
    valueMap.put("TABLE_ID", userId);
    valueMap.put("TIMESTAMP", now);
    valueMap.put("TRACKING_CATEGORY", "edit");
    valueMap.put("TRACKING_TYPE", "edit");
    valueMap.put("USER_ID", userId);
    JDBCUtil.executeInsert("FIELD_TRACKING", valueMap);
  }

  protected void persistLoginSuccess(String userId, String username, Date lastAccessDate, Date expirationDate, Date now) {
    // The update is skipped only when the name is "admin" in any case, there is no previous access
    // date, and the expiration date is null or already past; otherwise the access time is stored
    // and the failure count reset to 0.
    if (!("admin".equalsIgnoreCase(username)) || lastAccessDate != null || (expirationDate != null && !expirationDate.before(now))) {
      // SQL types are given explicitly so the timestamp and id bind as TIMESTAMP and VARCHAR.
      JDBCUtil.executeUpdate("UPDATE application_user SET last_access_date = ?, login_failed_attempts_count = 0 WHERE au_id = ?",
                             new int[] {Types.TIMESTAMP, Types.VARCHAR},
                             new Object[] {new Timestamp(now.getTime()), userId});
    }
    // The access audit row is written whether or not the update ran.
    trackUserAccess(userId, username, now);
  }

  protected void trackUserAccess(String userId, String username, Date now) {
    // Same audit layout as trackUserLockout but without old and new values, since it records an
    // access, not a status change.
    HashMap<String, Object> valueMap = new HashMap<String, Object>();
    long fieldTrackingId = SequenceManager.getInstance().getNextSequence("FIELD_TRACKING_SEQ");
    valueMap.put("FIELD_TRACKING_ID", fieldTrackingId);
    valueMap.put("CREATION_DATE", now);
    valueMap.put("DESCRIPTION", MessageAdministration.USER_LOGGED_IN.getUnTranslatedText());
    valueMap.put("FIELD_NAME", ApplicationUser.LAST_ACCESS_DATE.getFormLabel().getUnTranslatedText());
    valueMap.put("TABLE_NAME", "APPLICATION_USER");
    valueMap.put("TABLE_ID", userId);
    valueMap.put("TIMESTAMP", now);
    valueMap.put("TRACKING_CATEGORY", "edit");
    valueMap.put("TRACKING_TYPE", "edit"); 
    valueMap.put("USER_ID", userId);
    JDBCUtil.executeInsert("FIELD_TRACKING", valueMap);
  }

  protected ResultSet getUserInfo(String username, String[] ext) {
    // A plain name such as "u1" passes through unchanged with a null domain.
    String domainName = getDomainNameFromUsername(username);
    username = getFilteredUserName(username);

    return getUserInfo(username, domainName, ext);
  }


  /**
   * getUserInfo with domainName
   * @param username
   * @param domainName
   * @param ext
   * @return The userInfo ResultSet
   */
  protected ResultSet getUserInfo(String username, String domainName, String[] ext) {
    // The result may hold zero or several rows; callers enforce the one-row rule themselves.
    ResultSet rs = null;

    // The domain, possibly null, picks the current account id; when none is found the lookup runs
    // over all users.
    String currentApplicationAccountId = ApplicationAccount.getCurrentApplicationAccountId(domainName);

    StringBuilder sql = new StringBuilder("SELECT u.au_id, u.display_name, u.user_status, u.is_temp_passwd, u.password, u.expiration_date, u.last_access_date, u.login_failed_attempts_count");
    // Extra column names are concatenated into the select list, so they come back at positions 8
    // and up, after the eight fixed columns.
    int extCount = ext == null ? 0 : ext.length;
    for (int i = 0; i < extCount; i++) {
      sql.append(", u.").append(ext[i]);
    }
    // With an account id the join through application_user_account restricts matches to users
    // linked to that account; both branches match the name case-insensitively and skip rows whose
    // record_state is not 0.
    if (currentApplicationAccountId != null) {
      sql.append(new StringBuilder(" FROM application_user u, application_user_account ua")
                 .append(" WHERE ua.aa_id = ? AND ua.au_id = u.au_id AND UPPER(u.username) = UPPER(")
                 .append(DatabaseDialect.getDialect().getRightParameter(ApplicationUser.USERNAME, "?", "?", true)).append(")")
                 .append(" ").append("AND u.record_state = 0").toString());

      rs = JDBCUtil.executeQuery(sql.toString(), currentApplicationAccountId, username);

    } else {
      sql.append(new StringBuilder(" FROM application_user u")
                 .append(" WHERE UPPER(u.username) = UPPER(")
                 .append(DatabaseDialect.getDialect().getRightParameter(ApplicationUser.USERNAME, "?", "?", true)).append(")")
                 .append(" ").append("AND u.record_state = 0").toString());

      rs = JDBCUtil.executeQuery(sql.toString(), username);
    }
    

    return rs;
  }

  /**
   * @return OK | EMPTY_USERNAME | EMPTY_PASSWORD | INVALID_USERNAME_PASSWORD
   */
  public abstract String checkPassword(String username, String password);

  /**
   * getUsers appends AND clauses and ORDER BY to the returned buffer, so it must form a complete
   * query that a trailing condition can extend.
   */
  protected abstract StringBuffer getSQLForUsers();

  /**
   * getUsers adds pattern values to the returned list, so its entries must match the base SQL's
   * placeholders in order.
   */
  protected abstract List<String> getArgs();

  public abstract String getGroupDisplayName(String groupName);

  public abstract boolean isValidGroup(String groupName);

  public abstract String getUniqueGroupId(String groupName);

  public abstract String getGroupSecurityName(String groupId);

  public abstract Result getGroups(String pattern, int limit);

  public List<String> getUniqueGroupIds(String userId) {
    // Throws if the id has no single matching user, before any group lookup.
    String username = getUserSecurityName(userId);
    return getGroupsForUser(username);
  }

  public abstract List<String> getGroupsForUser(String username);

  public abstract Result getUsersForGroup(String groupName, int limit);
  
  public abstract String getPostLoginWorkflowRedirectUrl(String userId);
  
  protected abstract boolean hasPasswordExpired(String userId, String username, Date lastAccessDate, Date expirationDate, boolean isTempPassword, String password, boolean isExternal);
  
  public abstract void setPostLoginWorkflowComplete(String userId);
  
  public abstract String getLandingApplication(String userId);

  /**
   * @param isExternalAuth - true for external users, false for internal users
   * @return url to redirect to during log out, null to go to default
   */
  public String getLogoutRedirectURL(boolean isExternalAuth) {
    // Null means the caller uses its default logout target.
    return null;
  }

  /**
   * get domainName from username
   * @param usernameAndDomainName
   * @return name
   */
  protected static String getDomainNameFromUsername(String usernameAndDomainName) {
    // "uid=u1,cn=a,cn=b" gives "b", since the last ",cn=" is used; a name without ",cn=" gives
    // null.
    String domainName = null;
    
    if (usernameAndDomainName != null && usernameAndDomainName.indexOf(USER_DOMAINNAME_DELIMITER + USERNAME_DOMAIN) >= 0) {
      int offset = USER_DOMAINNAME_DELIMITER.length() + USERNAME_DOMAIN.length();
      domainName = usernameAndDomainName.substring(usernameAndDomainName.lastIndexOf(USER_DOMAINNAME_DELIMITER + USERNAME_DOMAIN)+offset , usernameAndDomainName.length());
    }
    
    return domainName;
  }
  
  /**
   * get filtered username
   * @param usernameAndDomainName
   * @return name
   */
  public static String getFilteredUserName(String usernameAndDomainName) {
    // Both "uid=" and ",cn=" must be present; "uid=u1,cn=d1" gives "u1", taken from after the
    // first "uid=" up to the last ",cn=".
    String userName = usernameAndDomainName;
    
    if (usernameAndDomainName != null && usernameAndDomainName.lastIndexOf(USERNAME_UID) >= 0 && usernameAndDomainName.indexOf(USER_DOMAINNAME_DELIMITER + USERNAME_DOMAIN) >= 0) {
      userName = usernameAndDomainName.substring(usernameAndDomainName.indexOf(USERNAME_UID)+USERNAME_UID.length() , usernameAndDomainName.lastIndexOf(USER_DOMAINNAME_DELIMITER + USERNAME_DOMAIN));
    }
    
    return userName;
  }
}
