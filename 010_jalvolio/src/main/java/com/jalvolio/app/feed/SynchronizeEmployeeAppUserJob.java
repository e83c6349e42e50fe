/*
 * Reads employee rows from HR_INFO and creates or updates matching APPLICATION_USER and CONTACT
 * rows, then links each user to its manager's user. execute reads the job parameters into fields
 * and looks up the group named "Default". If a modification-date column is given, it keeps only
 * employees changed since the newest END_TIME of an earlier run of this class. It then makes two
 * passes over the same result set. The helper methods only queue SQL strings into the list fields,
 * and execute runs those lists with JDBCUtil.executeBatchUpdate in a fixed order. The manager pass
 * runs only after every queued insert has been written, so managers created in this run can be
 * found.
 */
package com.jalvolio.app.feed;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Contact;
import com.jalvolio.model.HrInfo;
import com.jalvolio.or.ObjectList;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Job that synchronizes the APPLICATION_USER table with the employee data in HR_INFO.
 * 
 */
public class SynchronizeEmployeeAppUserJob implements IJob {
    private static final Logger s_log = Logger.getLogger(SynchronizeEmployeeAppUserJob.class.getName());

    /**
     * Set by execute from the "Default" group lookup and read by assignPrimaryGroup, so it must be
     * set before the first pass starts.
     */
    private ApplicationGroup _defaultGroup = null;

    /**
     * AU_IDs gathered by synchronizeApplicationUser; only the sizes of these two lists reach the
     * result text.
     */
    private List<String> _userIdsAdded = new ArrayList<String>();
    private List<String> _userIdsUpdated = new ArrayList<String>();
    /**
     * Name of the HR_INFO column that is matched against APPLICATION_USER.USERNAME and copied into
     * it; the job parameter defaults to "HANDLE".
     */
    private String _employeeUsernameColumnName = null;
    /**
     * The four column lists are built by initializeUpdatableMappings and pasted straight into SQL;
     * _hrColumns pairs with _usersColumns, and _hrContactColumns with _contactColumns, position by
     * position.
     */
    private String _usersColumns = null;
    private String _hrColumns = null;
    private String _contactColumns = null;
    private String _hrContactColumns = null;

    private boolean _addNewUsers;

    private boolean _updateExistingUsers;

    /**
     * Overwritten from the job context in execute; a flush happens once the queued update list
     * grows past this size.
     */
    private int _batchSize = 1000;
    /**
     * Statements queued by the helper methods; execute runs each list and then clears it.
     */
    private List<String> _insertContactSqls = new ArrayList<String>();
    private List<String> _insertApplicationUserSqls = new ArrayList<String>();
    private List<String> _insertApplicationUserAccountSqls = new ArrayList<String>();
    private List<String> _insertApplicationUserGroupSqls = new ArrayList<String>();
    private List<String> _updateContactSqls = new ArrayList<String>();
    private List<String> _updateApplicationUserSqls = new ArrayList<String>();

    @Override
    public Serializable execute(JobContext context) throws JobException {
        try {

            _employeeUsernameColumnName = (String) context.get(MessageAdministration.EMPLOYEE_USERNAME_COLUMN.getUnTranslatedText());
            if (s_log.isDebugEnabled()) {
                s_log.debug("employeeUsernameColumnName: " + _employeeUsernameColumnName);
            }
            _addNewUsers = context.getBoolean(MessageAdministration.ADD_NEW_USERS.getUnTranslatedText());
            _updateExistingUsers = context.getBoolean(MessageAdministration.UPDATE_EXISTING_USERS.getUnTranslatedText());
            String employeeModificationDateColumn = (String) context.get(MessageAdministration.EMPLOYEE_MODIFICATION_DATE_COLUMN.getUnTranslatedText());
            // Falls back to 1000 when the context has no batch size.
            _batchSize = context.getInt(MessageAdministration.BATCH_SIZE.getUnTranslatedText(), 1000);
            // Must run before any synchronizeApplicationUser call, because that method splices
            // these column lists into its SQL.
            initializeUpdatableMappings();

            ObjectList<ApplicationGroup> groupList = ApplicationGroup.select().where(ApplicationGroup.GROUP_NAME.isEqualTo("Default")).execute();
            // A missing Default group stops the job before any statement is queued or run.
            if (groupList.size() == 0) {
                throw new JobException(MessageAdministration.DEFAULT_GROUP_WAS_NOT_FOUND);
            }
            _defaultGroup = groupList.get(0);

            // get date for last sync
            String dateLastRun = null;
            // A null or blank column name turns off the incremental filter, so every qualifying
            // employee is read.
            if (!(employeeModificationDateColumn == null || employeeModificationDateColumn.trim().equals(""))) {
                // get last synchronization date
                String sql = "SELECT END_TIME FROM JOB WHERE CLASS_NAME = '" + this.getClass().getName() + "'" + " AND STATUS"
                        + " = " + 3 + " AND END_TIME IS NOT NULL ORDER BY END_TIME DESC";
                // Selects this class's rows in JOB with STATUS 3 and a non-null END_TIME, newest
                // first; only row 0 is used.
                ResultSet rs = JDBCUtil.executeQuery(sql);
                if (rs.getRowCount() > 0) {
                    Row row = rs.getRow(0);
                    // Formatted to match the 'DD-MM-YYYY' mask used below; the time of day is
                    // dropped. With ">=", every employee modified at any time on the day of the
                    // last run is picked up again.
                    SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
                    dateLastRun = df.format(row.getDate(0));
                }
            }

            // find employees to synchronize
            String sql = "SELECT HR_ID,MANAGER_HR_ID ";
            // HR_ID is already in the select list, so it is added only when the username column is
            // a different column (compared case-insensitively).
            if ((_employeeUsernameColumnName != null) && !(_employeeUsernameColumnName.equalsIgnoreCase("HR_ID"))) {
                sql += ", " + _employeeUsernameColumnName;
            }
            sql += " FROM HR_INFO";
            sql += " WHERE " + _employeeUsernameColumnName + " IS NOT NULL ";            

            // Only applied when a previous end time was found; otherwise all employees pass this
            // step.
            if (dateLastRun != null) {
                sql += " AND " + employeeModificationDateColumn + " >= TO_DATE('" + dateLastRun + "', 'DD-MM-YYYY') ";
            }

            String employeeWhereClause = (String) context.get(MessageAdministration.EMPLOYEE_WHERE_CLAUSE.getUnTranslatedText());
            // The configured clause is appended as raw SQL after AND.
            if (!(employeeWhereClause == null || employeeWhereClause.trim().equals(""))) {
                sql += " AND " + employeeWhereClause;
            }

            // Ordering by HR_ID makes both passes walk the employees in the same order.
            sql += " AND RECORD_STATE = 0 ORDER BY HR_ID ";
            ResultSet rs = JDBCUtil.executeQuery(sql);
            s_log.info("Total number of employees ids retrieved " + rs.getRowCount());

            long t0;
            long timeTaken;
            // First synchronize all application users including addition of new users and updating old user records.
            t0 = System.currentTimeMillis();
            // First pass: create or update each user and queue its role and primary-group
            // statements.
            for (int i = 0; i < rs.getRowCount(); i++) {
                Row row = rs.getRow(i);
                String auId = synchronizeApplicationUser(row);
                // Null means the employee was skipped because adding or updating is turned off, so
                // no role or group statements are queued for it.
                if (auId != null) {
                    assignRoles(auId);
                    assignPrimaryGroup(auId);
                    // Only the update list is checked; it grows by at least one per processed
                    // user, because assignPrimaryGroup always queues one. Inserts run before
                    // updates so the AG_ID update of a new user finds its row. For example, with a
                    // batch size of 1000 the flush runs once 1001 updates are queued.
                    if ((_updateApplicationUserSqls.size()) > _batchSize) {
                        JDBCUtil.executeBatchUpdate(_insertContactSqls);
                        JDBCUtil.executeBatchUpdate(_insertApplicationUserSqls);
                        JDBCUtil.executeBatchUpdate(_insertApplicationUserAccountSqls);
                        JDBCUtil.executeBatchUpdate(_insertApplicationUserGroupSqls);
                        _insertContactSqls.clear();
                        _insertApplicationUserSqls.clear();
                        _insertApplicationUserAccountSqls.clear();
                        _insertApplicationUserGroupSqls.clear();
                        JDBCUtil.executeBatchUpdate(_updateApplicationUserSqls);
                        JDBCUtil.executeBatchUpdate(_updateContactSqls);
                        _updateApplicationUserSqls.clear();
                        _updateContactSqls.clear();
                    }
                }
            }
            // Flushes whatever is left after the loop, in the same insert-then-update order.
            JDBCUtil.executeBatchUpdate(_insertContactSqls);
            JDBCUtil.executeBatchUpdate(_insertApplicationUserSqls);
            JDBCUtil.executeBatchUpdate(_insertApplicationUserAccountSqls);
            JDBCUtil.executeBatchUpdate(_insertApplicationUserGroupSqls);
            _insertContactSqls.clear();
            _insertApplicationUserSqls.clear();
            _insertApplicationUserAccountSqls.clear();
            _insertApplicationUserGroupSqls.clear();
            JDBCUtil.executeBatchUpdate(_updateApplicationUserSqls);
            JDBCUtil.executeBatchUpdate(_updateContactSqls);
            _updateApplicationUserSqls.clear();
            _updateContactSqls.clear();
            timeTaken = System.currentTimeMillis() - t0;
            s_log.info("Time taken for synchronization of " + rs.getRowCount() + " employee(s) in msecs: " + timeTaken);

            // Then synchronize all managers for those application users.
            t0 = System.currentTimeMillis();
            // Second pass: every user insert has been executed by now, so synchronizeManager's
            // SELECT can see managers created in the first pass.
            for (int i = 0; i < rs.getRowCount(); i++) {
                Row employee = rs.getRow(i);
                synchronizeManager(employee);
                // This pass queues only APPLICATION_USER updates, so only that list needs
                // flushing.
                if (_updateApplicationUserSqls.size() > _batchSize) {
                    JDBCUtil.executeBatchUpdate(_updateApplicationUserSqls);
                    _updateApplicationUserSqls.clear();
                }
            }
            JDBCUtil.executeBatchUpdate(_updateApplicationUserSqls);
            _updateApplicationUserSqls.clear();

            StringBuffer result = new StringBuffer();
            result.append("Number of users added: ");
            result.append(_userIdsAdded.size());
            result.append("\n");
            result.append("Number of users updated: ");
            result.append(_userIdsUpdated.size());
            result.append("\n");
            return result.toString();
        } catch (Exception e) {
            // Every exception is wrapped, including the JobException thrown above for a missing
            // Default group.
            throw new JobException(e);
        }
    }

    /**
     * Each pair of lists must keep the same order, because INSERT ... SELECT and "SET (...) =
     * (SELECT ...)" match columns by position, e.g. FIRST_NAME goes to Contact.FIRST_NAME and
     * EMAIL_ADDRESS to Contact.EMAIL.
     */
    private void initializeUpdatableMappings() {
        _usersColumns = ApplicationUser.PASSWORD.getMapping() + "," + ApplicationUser.HR_STATUS.getMapping();

        _hrColumns = HrInfo.PASSWORD.getMapping() + "," + HrInfo.HR_STATUS.getMapping();
        _hrContactColumns = HrInfo.FIRST_NAME.getMapping() + "," + HrInfo.LAST_NAME.getMapping() + "," + HrInfo.PHONE.getMapping() + "," + HrInfo.EMAIL_ADDRESS.getMapping() + ","
                + HrInfo.HOME_ADDRESS_STREET1.getMapping() + "," + HrInfo.HOME_ADDRESS_STREET2.getMapping() + "," + HrInfo.HOME_ADDRESS_CITY.getMapping() + "," + HrInfo.HOME_ADDRESS_STATE.getMapping()
                + "," + HrInfo.HOME_ADDRESS_COUNTRY.getMapping() + "," + HrInfo.HOME_ADDRESS_ZIP.getMapping();
        _contactColumns = Contact.FIRST_NAME.getMapping() + "," + Contact.LAST_NAME.getMapping() + "," + Contact.PHONE.getMapping() + "," + Contact.EMAIL.getMapping() + "," + Contact.ADDRESS_LINE1.getMapping()
                + "," + Contact.ADDRESS_LINE2.getMapping() + "," + Contact.CITY.getMapping() + "," + Contact.STATE.getMapping() + "," + Contact.COUNTRY.getMapping() + "," + Contact.POSTAL_CODE.getMapping();
    }

    /**
     * Finds the user by username and, failing that, by HR_ID, using the first match. If there is
     * no match, it queues contact, user and account inserts. If there is a match, it queues user
     * and contact updates. It returns the AU_ID, or null when the matching flag is off.
     */
    private String synchronizeApplicationUser(Row employee) {
        String hrId = employee.getString("HR_ID");
        if (s_log.isDebugEnabled()) {
            s_log.debug("Current employee hr id: " + hrId);
        }

        // The row has this column because execute selected it, or because it is HR_ID.
        String userNameLookupValue = employee.getString(_employeeUsernameColumnName);
        if (s_log.isDebugEnabled()) {
            s_log.debug("userNameLookupValue: " + userNameLookupValue);
        }
        // Single quotes in the lookup value are doubled so the value stays inside the SQL string
        // literal.
        String sql = "SELECT AU_ID,USER_CUID FROM APPLICATION_USER WHERE "
                + "USERNAME = '" + StringUtil.replace(userNameLookupValue, "'", "''") + "'";
        sql += " AND RECORD_STATE = 0";
        long t0 = System.currentTimeMillis();
        ResultSet rs = JDBCUtil.executeQuery(sql);
        long timeTaken = System.currentTimeMillis() - t0;
        if (s_log.isDebugEnabled()) {
            s_log.debug("Time taken for select one user in msecs: " + timeTaken);
        }
        boolean isNew = false;
        String auId = null;
        if (rs.getRowCount() == 0) {
            // No user with this username; fall back to matching on the HR id.
            sql = "SELECT AU_ID,USER_CUID FROM APPLICATION_USER WHERE "
                    + "HR_ID = '" + escapeLiteral(hrId) + "'";
            sql += " AND RECORD_STATE = 0";

            t0 = System.currentTimeMillis();
            rs = JDBCUtil.executeQuery(sql);
            timeTaken = System.currentTimeMillis() - t0;
            if (s_log.isDebugEnabled()) {
                s_log.debug("Time taken for select one user in msecs: " + timeTaken);
            }
        }

        if (rs.getRowCount() == 0) {
            // no matching user found
            if (!_addNewUsers) {
                return null;
            }
            isNew = true;
            // create ApplicationUser
            if (s_log.isDebugEnabled()) {
                s_log.debug("No matching user found for username: " + userNameLookupValue);
            }

            // New users are tied to the current application account both in AA_ID and in the
            // APPLICATION_USER_ACCOUNT row.
            ApplicationAccount appAcct = Application.getInstance().getApplicationAccount();

            // The contact id is taken from the sequence now, so the queued user insert can store
            // it in USER_CUID before the contact row is written.
            long contactId = SequenceManager.getInstance().getNextSequence("CONTACT_SEQ");

            sql = "INSERT INTO CONTACT (C_ID, " + _contactColumns + ")" + " SELECT " + contactId + "," + _hrContactColumns + " FROM "
                    + "HR_INFO WHERE HR_ID='" + escapeLiteral(hrId) + "'";
            _insertContactSqls.add(sql);

            auId = SequenceManager.getInstance().getNextFormattedSequence("AU", "APPLICATION_USER_SEQ");
            // AG_ID is inserted as NULL so that assignPrimaryGroup's "AG_ID IS NULL" condition
            // later gives the new user the Default group. DISPLAY_NAME is first and last name
            // joined by a space.
            sql = "INSERT INTO APPLICATION_USER (AU_ID,AA_ID,"
                    + "HR_ID,AG_ID,USER_CUID,USERNAME,"
                    + "DISPLAY_NAME," + _usersColumns + ") " + " SELECT '" + auId + "','" + appAcct.getId() + "',HR_ID,NULL," + contactId + ","
                    + _employeeUsernameColumnName + "," + "FIRST_NAME||' '||LAST_NAME," + _hrColumns + " FROM HR_INFO WHERE HR_ID = '"
                    + escapeLiteral(hrId) + "'";
            _insertApplicationUserSqls.add(sql);

            // create ApplicationUserAccount relationship
            long applicationUserAccountId = SequenceManager.getInstance().getNextSequence("APPLICATION_USER_ACCOUNT_SEQ");
            sql = "INSERT INTO  APPLICATION_USER_ACCOUNT (APPLICATION_USER_ACCOUNT_ID,"
                    + "AA_ID,AU_ID)" + " VALUES(" + applicationUserAccountId + ",'" + appAcct.getId() + "','" + auId
                    + "')";
            _insertApplicationUserAccountSqls.add(sql);
        } else {
            // found a match
            if (!_updateExistingUsers) {
                return null;
            }

            // If several rows match, only the first is updated.
            Row user = rs.getRow(0);

            if (s_log.isDebugEnabled()) {
                s_log.debug("Matching user found for username: " + userNameLookupValue);
            }

            auId = user.getString("AU_ID");
            sql = "UPDATE APPLICATION_USER SET (HR_ID,USERNAME,"
                    + "DISPLAY_NAME," + _usersColumns + ") = (" + "SELECT HR_ID," + _employeeUsernameColumnName + ","
                    + "FIRST_NAME||' '||LAST_NAME," + _hrColumns + " FROM HR_INFO WHERE HR_INFO.HR_ID = '"
                    + escapeLiteral(hrId) + "'" + ")" + " WHERE APPLICATION_USER.AU_ID = '" + escapeLiteral(auId) + "'";
            _updateApplicationUserSqls.add(sql);

            // USER_CUID holds the user's contact id, which selects the CONTACT row to refresh.
            int contactId = user.getInt("USER_CUID");
            sql = "UPDATE CONTACT SET (" + _contactColumns + ") = (" + "SELECT " + _hrContactColumns + " FROM HR_INFO WHERE "
                    + "HR_INFO.HR_ID = '" + escapeLiteral(hrId) + "'" + ")" + " WHERE CONTACT."
                    + "C_ID = " + contactId;
            _updateContactSqls.add(sql);

        }
        // Each returned AU_ID is counted once per employee row, so an employee processed twice
        // counts twice.
        if (isNew) {
            _userIdsAdded.add(auId);
        } else {
            _userIdsUpdated.add(auId);
        }

        return auId;
    }

    /**
     * Looks up the manager's user by HR_ID and, if one exists, queues an update that sets
     * MANAGER_ID on every APPLICATION_USER row with the employee's HR_ID. If the employee has no
     * user, the update matches no rows.
     */
    private void synchronizeManager(Row employee) {
        String managerHrId = employee.getString("MANAGER_HR_ID");

        if (managerHrId == null) {
            // Manager is not defined for this employee. Hence no link needed.
            return;
        }

        String sql = "SELECT AU_ID FROM APPLICATION_USER WHERE HR_ID ='" + escapeLiteral(managerHrId) + "'";
        sql += " AND RECORD_STATE = 0";
        ResultSet rs = JDBCUtil.executeQuery(sql);

        if (rs.getRowCount() == 0) {
            // no matching user found
            return;
        }

        // found a match
        Row user = rs.getRow(0);
        String managerAuId = user.getString("AU_ID");
        String hrId = employee.getString("HR_ID");

        // Link the employee's user to the manager's user.
        sql = "UPDATE APPLICATION_USER SET MANAGER_ID='" + escapeLiteral(managerAuId) + "' " + " WHERE HR_ID ='"
                + escapeLiteral(hrId) + "'";
        _updateApplicationUserSqls.add(sql);
    }

    /**
     * Doubles single quotes for use inside a SQL literal; null is returned unchanged.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : StringUtil.replace(value, "'", "''");
    }

    /**
     * The "AG_ID IS NULL" condition leaves an existing user's group alone; only users without a
     * group, such as those just inserted, get the Default group.
     */
    private void assignPrimaryGroup(String auId) {
        // update user primary group to Default group
        String sql = "UPDATE APPLICATION_USER SET AG_ID = '" + _defaultGroup.getId() + "' WHERE "
                + "AU_ID ='" + auId + "' AND AG_ID IS NULL";
        _updateApplicationUserSqls.add(sql);
    }

    /**
     * Reads the user's group refs at once rather than queueing the read, and queues an insert of
     * the role ref only when it is absent. A user created in this run has no rows yet, so the
     * insert is always queued for it.
     */
    private void assignRoles(String auId) {
        // Assign "Wireless Store User" role if not already assigned.
        String wirelessStoreUserRoleRef = "Roles.Root.Wireless Store User";
        String sql = "SELECT GROUP_REF FROM APPLICATION_USER_GROUP WHERE AU_ID"
                + " ='" + auId + "'";

        ResultSet rs = JDBCUtil.executeQuery(sql);
        boolean wirelessStoreRoleAssigned = false;
        for (int i = 0; i < rs.getRowCount(); i++) {
            Row row = rs.getRow(i);
            if (wirelessStoreUserRoleRef.equals(row.getString(0))) {
                wirelessStoreRoleAssigned = true;
                break;
            }
        }
        if (!wirelessStoreRoleAssigned) {
            sql = "INSERT INTO APPLICATION_USER_GROUP (AU_ID,GROUP_REF)"
                    + " VALUES('" + auId + "','" + wirelessStoreUserRoleRef + "')";

            _insertApplicationUserGroupSqls.add(sql);
        }
    }

    /**
     * Nothing to stop; isAbortable returns false.
     */
    @Override
    public void abort() {
    }

    @Override
    public Message getDescription() {
        return Message.JOB_THAT_ADDS_AND_UPDATES_APPLICATION_USERS_FROM_EMPLOYEE_DATA;
    }

    @Override
    public JobForm getForm() {
        return new SynchronizeEmployeeAppUserJobForm();
    }

    @Override
    public Message getName() {
        return Message.SYNCHRONIZE_EMPLOYEE_APPLICATION_USER_JOB;
    }

    @Override
    public JobOutputParameter[] getOutputParameters() {
        return null;
    }

    @Override
    public JobParameter[] getParameters() {
        // The six keys match the ones execute reads from the job context; the username column,
        // both flags and the batch size are required, and get defaults of "HANDLE", true, true and
        // 1000.
        JobParameter[] parameters = new JobParameter[6];
        parameters[0] = new JobParameter(MessageAdministration.EMPLOYEE_USERNAME_COLUMN, new Message("The column to be used for username lookup"), JobParameter.STRING, true);
        parameters[0].setDefault("HANDLE");
        parameters[1] = new JobParameter(MessageAdministration.EMPLOYEE_MODIFICATION_DATE_COLUMN, new Message("The column that has employee modification date"), JobParameter.STRING, false);
        parameters[2] = new JobParameter(MessageAdministration.EMPLOYEE_WHERE_CLAUSE, new Message("The column that has employee where clause"), JobParameter.STRING, false);
        parameters[3] = new JobParameter(MessageAdministration.ADD_NEW_USERS, MessageAdministration.ADD_NEW_USERS, JobParameter.BOOLEAN, true);
        parameters[3].setDefault("true");
        parameters[4] = new JobParameter(MessageAdministration.UPDATE_EXISTING_USERS, MessageAdministration.UPDATE_EXISTING_USERS, JobParameter.BOOLEAN, true);
        parameters[4].setDefault("true");
        parameters[5] = new JobParameter(MessageAdministration.BATCH_SIZE, MessageAdministration.BATCH_SIZE, JobParameter.INTEGER, true);
        parameters[5].setDefault("1000");
        return parameters;
    }

    @Override
    public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException {
        return null;
    }

    @Override
    public int getPercentComplete() {
        // Progress is not tracked and is always reported as 0.
        return 0;
    }

    @Override
    public boolean isAbortable() {
        return false;
    }

    @Override
    public boolean notifySubscribers() {
        return true;
    }

}
