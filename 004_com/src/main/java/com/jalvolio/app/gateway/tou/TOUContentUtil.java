package com.jalvolio.app.gateway.tou;

import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.log.Logger;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.util.JDBCUtil;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;

/**
 * Reads the terms of use that users must accept at sign-in and records their acceptance. It works
 * at the JDBC level, as the user registry that calls it does, so it needs no application or
 * persistence session.
 * <p>
 * Terms of use contents are rows of TERMS_OF_USE_CONTENT, one set for external users
 * (USER_TYPE 'External') and one for internal users (USER_TYPE 'Internal'); for each set the
 * active content (IS_ACTIVE 1) with the highest id is the one in force. A content can expire
 * (EXPIRATION_DATE) and can require users who accepted an earlier content to accept it again
 * (REACCEPT_REQUIRED 1). Each acceptance is kept in USER_TERMS_OF_USE.
 */
public final class TOUContentUtil {

    private static final Logger s_log = Logger.getLogger(TOUContentUtil.class.getName());

    private static final String EXTERNAL = "External";
    private static final String INTERNAL = "Internal";

    /**
     * The descending id order puts the active content with the highest id first, and
     * getActiveContent takes only that first row as the one in force.
     */
    private static final String SELECT_ACTIVE_CONTENT =
        "SELECT terms_of_use_content_id, reaccept_required, content_html, content_url FROM terms_of_use_content"
            + " WHERE user_type = ? AND is_active = 1 ORDER BY terms_of_use_content_id DESC";

    private TOUContentUtil() {
    }

    /**
     * @param isExternalUser whether the terms of use for external users are asked for
     * @return true when active terms of use exist for that kind of user
     */
    public static boolean getActiveTermsOfUseContent(boolean isExternalUser) {
        // Only whether a row exists matters here, not its columns.
        return getActiveContent(isExternalUser) != null;
    }

    /**
     * @param isExternalUser whether the terms of use for external users are asked for
     * @return the id of the active terms of use for that kind of user, or null when there are none
     */
    public static Integer getActiveTermsOfUseContentId(boolean isExternalUser) {
        Row row = getActiveContent(isExternalUser);
        return row != null ? Integer.valueOf(row.getInt(0)) : null;
    }

    /**
     * @param touId the id of terms of use a user accepted
     * @return true when those terms of use no longer exist or their expiration date has passed
     */
    public static boolean isTouExpired(int touId) {
        ResultSet rs = JDBCUtil.executeQuery(
            "SELECT expiration_date FROM terms_of_use_content WHERE terms_of_use_content_id = ?",
            new int[] {Types.INTEGER}, new Object[] {Integer.valueOf(touId)});
        // An id with no content row counts as expired, so an acceptance of deleted terms of use
        // has to be renewed.
        if (rs.getRowCount() == 0) {
            return true;
        }
        Date expirationDate = rs.getRow(0).getDate(0);
        // A null expiration date never expires; otherwise the date is compared with the current
        // time of this JVM.
        return expirationDate != null && expirationDate.before(new Date());
    }

    /**
     * Acceptance must be renewed when the terms of use in force for the user's kind are newer than
     * the ones the user accepted and require users to accept them again.
     *
     * @param userId the id of the user
     * @param lastAcceptedTouId the id of the terms of use the user accepted last
     */
    public static boolean isReacceptTouRequired(String userId, int lastAcceptedTouId) {
        // A user id with no APPLICATION_USER row is treated as internal, because isExternalUser
        // returns false when nothing is found.
        Row active = getActiveContent(isExternalUser(userId));
        if (active == null) {
            return false;
        }
        // Column 0 is the content id and column 1 REACCEPT_REQUIRED, where any non-zero value
        // means required. A different content without that flag leaves the earlier acceptance
        // standing.
        return active.getInt(0) != lastAcceptedTouId && active.getInt(1) != 0;
    }

    /**
     * Records that a user accepted terms of use now; a second acceptance of the same terms of use
     * updates the acceptance date.
     */
    public static void createOrUpdateUserTou(String userId, Integer touId) {
        // A null id, which getActiveTermsOfUseContentId returns when no content is active, is only
        // logged and nothing is stored.
        if (touId == null) {
            s_log.warn("No active terms of use to record as accepted by user " + userId);
            return;
        }
        Timestamp now = new Timestamp(System.currentTimeMillis());
        // The update runs first and the insert only when no row matched, so a repeated acceptance
        // moves the date instead of adding a second row.
        int updated = JDBCUtil.executeUpdate(
            "UPDATE user_terms_of_use SET accepted_date = ? WHERE user_id = ? AND terms_of_use_content_id = ?",
            new int[] {Types.TIMESTAMP, Types.VARCHAR, Types.INTEGER}, new Object[] {now, userId, touId});
        if (updated == 0) {
            HashMap<String, Object> values = new HashMap<String, Object>();
            values.put("USER_ID", userId);
            values.put("TERMS_OF_USE_CONTENT_ID", touId);
            values.put("ACCEPTED_DATE", now);
            JDBCUtil.executeInsert("USER_TERMS_OF_USE", values);
        }
    }

    /**
     * @param product the product asking, as shown to the user
     * @param username the user who is to accept the terms of use
     * @param languageCode the user's language
     * @return the URL of the terms of use in force for the user, or null
     */
    public static String getActiveTermsOfUseUrl(String product, String username, String languageCode) {
        // Here the user is found by username rather than id. An unknown username gets the internal
        // content; column 3 holds CONTENT_URL.
        Row row = getActiveContent(isExternalUsername(username));
        return row != null ? row.getString(3) : null;
    }

    /**
     * @param product the product asking, as shown to the user
     * @param username the user who is to accept the terms of use
     * @param languageCode the user's language
     * @return the HTML of the terms of use in force for the user, or null
     */
    public static String getActiveTermsOfUseHtml(String product, String username, String languageCode) {
        Row row = getActiveContent(isExternalUsername(username));
        // Column 2 holds CONTENT_HTML.
        return row != null ? row.getString(2) : null;
    }

    private static Row getActiveContent(boolean isExternalUser) {
        ResultSet rs = JDBCUtil.executeQuery(SELECT_ACTIVE_CONTENT, new int[] {Types.VARCHAR},
            new Object[] {isExternalUser ? EXTERNAL : INTERNAL});
        return rs.getRowCount() > 0 ? rs.getRow(0) : null;
    }

    private static boolean isExternalUser(String userId) {
        ResultSet rs = JDBCUtil.executeQuery("SELECT type FROM application_user WHERE au_id = ?",
            new int[] {Types.VARCHAR}, new Object[] {userId});
        // The type is matched against the enum constant's name, so a null type or a missing user
        // counts as internal.
        return rs.getRowCount() > 0 && ApplicationUser.UserType.External_User.name().equals(rs.getRow(0).getString(0));
    }

    private static boolean isExternalUsername(String username) {
        ResultSet rs = JDBCUtil.executeQuery("SELECT type FROM application_user WHERE username = ?",
            new int[] {Types.VARCHAR}, new Object[] {username});
        return rs.getRowCount() > 0 && ApplicationUser.UserType.External_User.name().equals(rs.getRow(0).getString(0));
    }
}
