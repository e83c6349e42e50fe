/*
 * Keeps a registry of named parameters whose names start with "@", each computing a value at the
 * moment it is resolved from the current application user, groups, account, cluster or clock. Each
 * instance created through the protected three-argument constructor while registration is open
 * adds itself to a shared name map, so the static constants below fill the registry during class
 * initialization. resolve(String) looks up a parameter by name, optionally followed by a dotted
 * property path, and delegates to the subclass's resolve(). The date-range subclasses return a
 * DateRange relative to now. On serialization a registered instance is written as a proxy holding
 * only its name, and reading the proxy back returns the registered instance of the receiving JVM.
 */
package com.jalvolio.or.expression;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.HrInfo;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.report.DateRange;
import com.jalvolio.system.Cluster;
import com.jalvolio.ui.app.Application;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public abstract class RuntimeParameter implements Comparable<RuntimeParameter>, Serializable {

    private static final long serialVersionUID = 5580743402091618236L;
    /**
     * Shared name-to-instance map filled by the protected constructor. A second instance built
     * with an existing name replaces the first. It is read by getInstance, both resolve variants
     * via getInstance, getRuntimeParameters and writeReplace.
     */
    private static final HashMap<String, RuntimeParameter> s_runtimeParametersByName = new HashMap<String, RuntimeParameter>();
    /**
     * Starts true so the constants created during class initialization register themselves. After
     * it is set to false, newly constructed instances stay out of the map, so getInstance cannot
     * find them and writeReplace serializes them whole.
     */
    private static boolean s_registrationOpen = true;
    
    /**
     * Static fields initialize in textual order, so these constants must stay below the map and
     * flag. If they were moved above, the constructor would run while the map is still null and
     * fail with NullPointerException.
     */
    public static RuntimeParameter APPLICATION_ACCOUNT_IDS = new ApplicationAccountIdsRuntimeParameter();
    public static RuntimeParameter CURRENT_APPLICATION_ACCOUNT_ID = new CurrentApplicationAccountIdRuntimeParameter();

    public static RuntimeParameter GROUPS = new GroupsRuntimeParameter();
    public static RuntimeParameter GROUP_IDS = new GroupIdsRuntimeParameter();
    public static RuntimeParameter HR_ID = new HrIdRuntimeParameter();
    public static RuntimeParameter HR_STRING1 = new HrString1RuntimeParameter();
    public static RuntimeParameter NODE_IDS = new NodeIdsRuntimeParameter();
    public static RuntimeParameter PRIMARY_GROUP_ID = new PrimaryGroupIdRuntimeParameter();
    public static RuntimeParameter REPORT_USER_IDS_INCLUSIVE = new ReportUserIdsRuntimeParameter(true);
    public static RuntimeParameter REPORT_HR_IDS_INCLUSIVE = new ReportHrIdsRuntimeParameter(true);
    public static RuntimeParameter REPORT_HR_STRING1S_INCLUSIVE = new ReportHrString1sRuntimeParameter(true);
    public static RuntimeParameter TODAY = new TodayRuntimeParameter();
    public static RuntimeParameter USER = new UserRuntimeParameter();
    public static RuntimeParameter USER_EMAIL_ADDRESS = new UserEmailAddressRuntimeParameter();
    public static RuntimeParameter USER_ID = new UserIdRuntimeParameter();
    public static RuntimeParameter USERNAME = new UsernameRuntimeParameter();
    
    public static RuntimeParameter USER_CONTACT_ID = new UserContactIdRuntimeParameter();

    public static DateRangeRuntimeParameter LAST_7_DAYS = new LastNDaysRuntimeParameter(7);
    public static DateRangeRuntimeParameter LAST_30_DAYS = new LastNDaysRuntimeParameter(30);
    public static DateRangeRuntimeParameter LAST_90_DAYS = new LastNDaysRuntimeParameter(90);
    public static DateRangeRuntimeParameter LAST_24_MONTHS = new LastNMonthsRuntimeParameter(24);
    public static DateRangeRuntimeParameter LAST_12_MONTHS = new LastNMonthsRuntimeParameter(12);
    public static DateRangeRuntimeParameter LAST_MONTH = new LastMonthRuntimeParameter();
    public static DateRangeRuntimeParameter LAST_QUARTER = new LastQuarterRuntimeParameter();
    public static DateRangeRuntimeParameter LAST_YEAR = new LastYearRuntimeParameter();
    public static DateRangeRuntimeParameter THIS_WEEK = new ThisWeekRuntimeParameter();
    public static DateRangeRuntimeParameter THIS_MONTH = new ThisMonthRuntimeParameter();
    public static DateRangeRuntimeParameter THIS_QUARTER = new ThisQuarterRuntimeParameter();
    public static DateRangeRuntimeParameter THIS_YEAR = new ThisYearRuntimeParameter();
    public static DateRangeRuntimeParameter NEXT_30_DAYS = new NextNDaysRuntimeParameter(30);
    public static DateRangeRuntimeParameter NEXT_60_DAYS = new NextNDaysRuntimeParameter(60);
    public static DateRangeRuntimeParameter NEXT_90_DAYS = new NextNDaysRuntimeParameter(90);
    public static DateRangeRuntimeParameter NEXT_180_DAYS = new NextNDaysRuntimeParameter(180);
    public static DateRangeRuntimeParameter NEXT_YEAR = new NextYearRuntimeParameter();
    

    private String _name;
    private String _label;
    private Message _labelMsg;
    /**
     * Transient, so it is null after deserialization; _typeClassName is serialized instead and
     * lets getType look the type up again.
     */
    private transient Type _type;
    private String _typeClassName;

    /**
     * setName runs before the map insert, so a name without "@" throws before the instance is
     * registered. setType dereferences type, so a null type fails here too. The map key is the
     * validated _name.
     */
    protected RuntimeParameter(String name, Message label, Type type) {
        this();
        setName(name);
        setLabel(label);
        setType(type);
        if (s_registrationOpen) s_runtimeParametersByName.put(_name, this);
    }
    
    /**
     * Affects only instances constructed afterwards; entries already in the map are kept either
     * way.
     */
    public static void setRegistrationOpen(boolean registrationOpen){
        s_registrationOpen = registrationOpen;
    }

    /**
     * Leaves name, label and type unset and does not register, so getType returns null until
     * setType is called.
     */
    protected RuntimeParameter() {
    }
    
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        if (!name.startsWith("@")) {
            throw new RMRuntimeException("Runtime parameters name must start with @, name = " + name);
        }
        _name = name;
    }

    /**
     * Builds the label lazily: a null message falls back to a Message of _label, or of the empty
     * string when that is null too. A label equal to Message.SOURCE is swapped for SOURCE_OBJECTS
     * with the type's name, which needs getType to be non-null. The swapped message is stored back
     * in _labelMsg.
     */
    public Message getLabel() {
        if (_labelMsg == null) {
            if (_label != null) {
                _labelMsg = new Message(_label);
            } else {
                _labelMsg = new Message("");
            }
        }
        if (_labelMsg.equals(Message.SOURCE)) {
            _labelMsg = Message.SOURCE_OBJECTS.args(getType().getName());
        }

        return _labelMsg;
    }

    /**
     * Passing null is allowed; getLabel then rebuilds a message on its next call.
     */
    public void setLabel(Message label) {
        _labelMsg = label;
    }

    /**
     * Re-fetches the type from MetadataManager by class name when the transient field is empty, as
     * after deserialization. It returns null only when no type was ever set.
     */
    public Type getType() {
        if (_type == null && _typeClassName != null) {
            _type = MetadataManager.getInstance().getType(_typeClassName);
        }
        return _type;
    }

    /**
     * Records the class name alongside the object so the type can be restored after serialization
     * drops _type.
     */
    public void setType(Type type) {
        _type = type;
        _typeClassName = type.getClassName();
    }

    @Override
    public int compareTo(RuntimeParameter that) {
        return this.getLabel().compareTo(that.getLabel());
    }

    /**
     * Only registered parameters are found; an unknown name throws RMRuntimeException instead of
     * returning null.
     */
    public static RuntimeParameter getInstance(String name) {
        RuntimeParameter parameter = s_runtimeParametersByName.get(name);
        if (parameter == null) {
            throw new RMRuntimeException("Unrecognized runtime parameter: " + name);
        }
        return parameter;
    }

    public static Object resolve(String name) throws RMException {
        String paramName = name;
        int index = s_runtimeParametersByName.containsKey(name) ? -1 : name.indexOf(".");
        if(index != -1){
            paramName = name.substring(0, index);
        }
        RuntimeParameter parameter = RuntimeParameter.getInstance(paramName);
        Object value = parameter.resolve();
        if(index != -1){
            Persistent object = (Persistent)value;
            value = object.getValue(name.substring(index + 1));
        }
        return value;
    }

    /**
     * The default ignores the requested type. The group parameters override it so that the type
     * picks which ids or records are returned.
     */
    public Object resolve(Type type) throws RMException {
        return resolve();
    }

    /**
     * Subclasses compute a fresh value on every call; nothing is cached here.
     */
    public abstract Object resolve() throws RMException;

    @Override
    public String toString() {
        return getLabel().toString();
    }

    /**
     * containsValue scans the registry, and since no class here overrides equals, it matches only
     * the identical instance. A registered instance is written as a name-only proxy, while an
     * unregistered one is serialized with its fields, minus the transient type.
     */
    protected Object writeReplace() throws ObjectStreamException {
        if (s_runtimeParametersByName.containsValue(this)) {
            return new RuntimeParameterProxy(_name);
        } else {
            return this;
        }
    }

    /**
     * Copies the registry values into a new list before sorting, so callers may change the result
     * without touching the registry.
     */
    public static List<RuntimeParameter> getRuntimeParameters() {
        ArrayList<RuntimeParameter> runtimeParameters = new ArrayList<RuntimeParameter>();
        for (RuntimeParameter param : s_runtimeParametersByName.values()) {
            runtimeParameters.add(param);
        }
        Collections.sort(runtimeParameters);

        return runtimeParameters;
    }

    private final static class ApplicationAccountIdsRuntimeParameter extends RuntimeParameter {

        private ApplicationAccountIdsRuntimeParameter() {
            super("@customerIds", Message.CURRENT_USER_CUSTOMER_IDS, SimpleType.LIST);
        }

        @Override
        public Object resolve() {
            return Application.getInstance().getApplicationAccountIds();
        }
    }

    private final static class CurrentApplicationAccountIdRuntimeParameter extends RuntimeParameter {

        private CurrentApplicationAccountIdRuntimeParameter() {
            super("@customer", Message.CURRENT_CUSTOMER, SimpleType.STRING);
        }

        @Override
        public Object resolve() {
            return Application.getInstance().getApplicationAccountId();
        }
    }

    private final static class HrIdRuntimeParameter extends RuntimeParameter {

        private HrIdRuntimeParameter() {
            // The name is registered exactly, so resolve(String) returns this value directly
            // rather than walking a path from "@user". It returns null when the user has no
            // HrInfo, while a missing user would fail on getHrInfo.
            super("@user.hrInfo.hrId", Message.CURRENT_USER_S_HR_ID, SimpleType.STRING);
        }

        @Override
        public Object resolve() {
            ApplicationUser user = Application.getInstance().getApplicationUser();
            HrInfo hrInfo = user.getHrInfo();
            if (hrInfo != null) {
                return hrInfo.getHrId();
            } else {
                return null;
            }
        }
    }
    
    private final static class HrString1RuntimeParameter extends RuntimeParameter {

        private HrString1RuntimeParameter() {
            // Same null handling as the HR id parameter, but it reads hrString1.
            super("@user.hrInfo.hrString1", Message.CURRENT_USER_S_HR_STRING1, SimpleType.STRING);
        }

        @Override
        public Object resolve() {
            ApplicationUser user = Application.getInstance().getApplicationUser();
            HrInfo hrInfo = user.getHrInfo();
            if (hrInfo != null) {
                return hrInfo.getHrString1();
            } else {
                return null;
            }
        }
    }

    private final static class TodayRuntimeParameter extends RuntimeParameter {

        private TodayRuntimeParameter() {
            super("@today", Message.TODAY, SimpleType.DATE);
        }

        @Override
        public Object resolve() {
            return new java.util.Date();
        }
    }

    private final static class UserRuntimeParameter extends RuntimeParameter {

        private UserRuntimeParameter() {
            // Typed with the user definition rather than a simple type, and returns a user object.
            // That makes it the Persistent base that resolve(String) walks for dotted names such
            // as "@user.something" that are not registered themselves.
            super("@user", Message.CURRENT_USER, ApplicationUser.DEFINITION);
        }

        @Override
        public Object resolve() {
            return ApplicationUser.getInstance();
        }
    }

    private final static class UserEmailAddressRuntimeParameter extends RuntimeParameter {

        private UserEmailAddressRuntimeParameter() {
            super("@user.emailAddress", Message.CURRENT_USER_E_MAIL_ADDRESS, SimpleType.STRING);
        }

        @Override
        public Object resolve() {
            return Application.getInstance().getApplicationUser().getEmail();
        }
    }

    private final static class UserIdRuntimeParameter extends RuntimeParameter {

        private UserIdRuntimeParameter() {
            super("@user.id", Message.CURRENT_USER_ID, SimpleType.STRING);
        }

        @Override
        public Object resolve() {
            return Application.getInstance().getUserId();
        }
    }

    private final static class ReportUserIdsRuntimeParameter extends RuntimeParameter {
        
        /**
         * Passed unchanged to the user's getReportIds or getReportHrIds; its effect is decided
         * there.
         */
        private boolean _inclusive;
        
        private ReportUserIdsRuntimeParameter(boolean inclusive) {
            super("@user.reportIds", Message.IDS_OF_ALL_USERS_THAT_REPORT_TO_THE_CURRENT_USER, SimpleType.LIST);
            _inclusive = inclusive;
        }

        @Override
        public Object resolve() {
            return Application.getInstance().getApplicationUser().getReportIds(_inclusive);
        }
    }
    
    private final static class ReportHrIdsRuntimeParameter extends RuntimeParameter {
        
        private boolean _inclusive;
        
        private ReportHrIdsRuntimeParameter(boolean inclusive) {
            super("@user.reportHrIds", Message.HR_IDS_OF_ALL_USERS_THAT_REPORT_TO_THE_CURRENT_USER, SimpleType.LIST);
            _inclusive = inclusive;
        }

        @Override
        public Object resolve() {
            return Application.getInstance().getApplicationUser().getReportHrIds(_inclusive);
        }
    }
    
    private final static class ReportHrString1sRuntimeParameter extends RuntimeParameter {
        
        private boolean _inclusive;
        
        private ReportHrString1sRuntimeParameter(boolean inclusive) {
            super("@user.reportHrString1s", Message.HR_STRING1S_OF_ALL_USERS_THAT_REPORT_TO_THE_CURRENT_USER, SimpleType.LIST);
            _inclusive = inclusive;
        }

        @Override
        public Object resolve() {
            // Runs in two steps: it collects the report user ids, then queries ApplicationUser for
            // the hrString1 of its hrInfo, restricted by an IN clause on those ids. The result is
            // whatever execute returns, not the id list.
            List<String> reportUserIds = Application.getInstance().getApplicationUser().getReportIds(_inclusive);
            Expression where = QueryUtil.createInClause(ApplicationUser.ID, reportUserIds);
            return ApplicationUser.select(ApplicationUser.hrInfo().hrString1()).where(where).execute();
        }
    }

    private final static class UsernameRuntimeParameter extends RuntimeParameter {

        private UsernameRuntimeParameter() {
            super("@user.username", Message.CURRENT_USER_USERNAME, SimpleType.STRING);
        }

        @Override
        public Object resolve() {
            return Application.getInstance().getUsername();
        }
    }

    private final static class GroupsRuntimeParameter extends RuntimeParameter {

        private GroupsRuntimeParameter() {
            super("@user.groups", Message.ANY_OF_THE_CURRENT_USER_GROUPS, SimpleType.LIST);
        }

        @Override
        public Object resolve() {
            // Without a type, the application group records are returned.
            return resolve(ApplicationGroup.DEFINITION);
        }
        
        @Override
        public Object resolve(Type type) {
            // Types are compared by identity with the two definitions. Any other type throws
            // RMRuntimeException naming its class, and a null type fails with NullPointerException
            // while the message is built.
            if(type == ApplicationGroup.DEFINITION) {
                return ApplicationGroup.select().where(
                        ApplicationGroup.ID.isContainedIn(Application.getInstance().getApplicationGroupIds())).execute();
            } else if(type == AdfGroup.DEFINITION) {
                return AdfGroup.select().where(
                        AdfGroup.ID.isContainedIn(Application.getInstance().getAdfGroupIds())).execute();
            } else {
                throw new RMRuntimeException("Invalid type passed to Groups resolve:" + type.getClassName());
            }
        }
    }

    private final static class GroupIdsRuntimeParameter extends RuntimeParameter {

        private GroupIdsRuntimeParameter() {
            super("@user.groupIds", Message.CURRENT_USER_GROUP_ID_S, SimpleType.LIST);
        }

        @Override
        public Object resolve() {
            return resolve(ApplicationGroup.DEFINITION);
        }
        
        @Override
        public Object resolve(Type type) {
            // AdfGroup or LONG selects the Adf group ids. Every other type, including null and
            // STRING, selects the application group ids, which is also what resolve() returns.
            if(type == AdfGroup.DEFINITION || type == SimpleType.LONG) {
                return Application.getInstance().getAdfGroupIds();
            } else {
                return Application.getInstance().getApplicationGroupIds();
            }
        }
    }

    private final static class PrimaryGroupIdRuntimeParameter extends RuntimeParameter {

        private PrimaryGroupIdRuntimeParameter() {
            super("@user.primaryGroupId", Message.CURRENT_USER_PRIMARY_GROUP_ID, SimpleType.STRING);
        }

        @Override
        public Object resolve() {
            return Application.getInstance().getApplicationGroupId();
        }
    }

    public static final class LastNDaysRuntimeParameter extends RuntimeParameter implements DateRangeRuntimeParameter{

        private int _numDays;

        private LastNDaysRuntimeParameter(int numDays) {
            super("@last" + numDays + "Days", Message.LAST_N_DAYS.args(numDays), SimpleType.OBJECT);
            _numDays = numDays;
        }

        @Override
        public Object resolve() throws RMException {
            // The range runs from the same time of day N days back up to now. For example, N=7
            // called on the 10th at 14:00 gives the 3rd at 14:00 through the 10th at 14:00.
            Calendar from = Calendar.getInstance();
            from.add(Calendar.DATE, -1 * _numDays);
            return new DateRange(from.getTime(), new java.util.Date());
        }
    }

    public static final class LastNMonthsRuntimeParameter extends RuntimeParameter implements DateRangeRuntimeParameter{

        private int _numMonths;

        private LastNMonthsRuntimeParameter(int numMonths) {
            super("@last" + numMonths + "Months", Message.LAST_N_MONTHS.args(numMonths), SimpleType.OBJECT);
            _numMonths = numMonths;
        }

        @Override
        public Object resolve() throws RMException {
            // Calendar.add clamps the day to the target month's length, so stepping one month back
            // from 31 March lands on the last day of February.
            Calendar from = Calendar.getInstance();
            from.add(Calendar.MONTH, -1 * _numMonths);
            return new DateRange(from.getTime(), new Date());
        }
    }

    public static final class LastQuarterRuntimeParameter extends RuntimeParameter implements DateRangeRuntimeParameter{

        private LastQuarterRuntimeParameter() {
            super("@lastQuarter", Message.LAST_QUARTER, SimpleType.OBJECT);
        }

        @Override
        public Object resolve() throws RMException {
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();
            // Steps back three months and then snaps down to the quarter's first month (0, 3, 6 or
            // 9, zero-based). Called in May (4), it steps to February (1), snaps to January (0),
            // and gives 1 January through 31 March. The year is read after the step, so a January
            // call yields October to December of the previous year.
            from.add(Calendar.MONTH, -3);
            int year = from.get(Calendar.YEAR);
            int month = -1;
            int day = 1;
            if (from.get(Calendar.MONTH) >= 9) {
                month = 9;
            } else if (from.get(Calendar.MONTH) >= 6) {
                month = 6;
            } else if (from.get(Calendar.MONTH) >= 3) {
                month = 3;
            } else {
                month = 0;
            }

            from.set(year, month, day);
            to.setTime(from.getTime());
            // The end is the day before the next quarter starts, found by adding three months to
            // the start and subtracting one day.
            to.add(Calendar.MONTH, 3);
            to.add(Calendar.DATE, -1);

            return new DateRange(from.getTime(), to.getTime());
        }
    }

    public static final class LastMonthRuntimeParameter extends RuntimeParameter implements DateRangeRuntimeParameter{

        private LastMonthRuntimeParameter() {
            super("@lastMonth", Message.LAST_MONTH, SimpleType.OBJECT);
        }

        @Override
        public Object resolve() throws RMException {
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();
            // The year and month are read after the one-month step, so a January call gives the
            // previous year's December. For a call on 31 March the step clamps to February, giving
            // 1 February through its last day.
            from.add(Calendar.MONTH, -1);
            int year = from.get(Calendar.YEAR);
            int month = from.get(Calendar.MONTH);
            int day = 1;
            // clear() resets the time fields so the range starts at midnight
            from.clear();
            from.set(year, month, day);
            to.setTime(from.getTime());
            // The end is the last day of the start month, found by adding one month and
            // subtracting one day.
            to.add(Calendar.MONTH, 1);
            to.add(Calendar.DATE, -1);

            return new DateRange(from.getTime(), to.getTime());
        }
    }

    public static final class LastYearRuntimeParameter extends RuntimeParameter implements DateRangeRuntimeParameter{

        private LastYearRuntimeParameter() {
            super("@lastYear", Message.LAST_YEAR, SimpleType.OBJECT);
        }

        @Override
        public Object resolve() throws RMException {
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();
            // Both ends are built directly from the previous year number: 1 January through 31
            // December. to is cleared too, so neither end keeps the current time.
            int year = from.get(Calendar.YEAR) - 1;
            int month = Calendar.JANUARY;
            int day = 1;
            // clear() resets the time fields so the range starts at midnight
            from.clear();
            from.set(year, month, day);
            to.clear();
            to.set(year, Calendar.DECEMBER, 31);

            return new DateRange(from.getTime(), to.getTime());
        }
    }

    public static final class ThisWeekRuntimeParameter extends RuntimeParameter implements DateRangeRuntimeParameter{

        private ThisWeekRuntimeParameter() {
            super("@thisWeek", Message.THIS_WEEK, SimpleType.OBJECT);
        }

        @Override
        public Object resolve() throws RMException {
            Calendar from = Calendar.getInstance();
            // Moves back to the locale's first day of the week but keeps the current time of day;
            // the range ends now. With Sunday as the first day, a Wednesday call starts on the
            // preceding Sunday.
            from.set(Calendar.DAY_OF_WEEK, from.getFirstDayOfWeek());
            return new DateRange(from.getTime(), new Date());
        }
    }

    public static final class ThisMonthRuntimeParameter extends RuntimeParameter implements DateRangeRuntimeParameter{

        private ThisMonthRuntimeParameter() {
            super("@thisMonth", Message.THIS_MONTH, SimpleType.OBJECT);
        }

        @Override
        public Object resolve() throws RMException {
            Calendar from = Calendar.getInstance();
            // Sets day 1 and zeros the hour, minute and second fields; the range runs to now.
            from.set(Calendar.DAY_OF_MONTH, 1);
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            return new DateRange(from.getTime(), new Date());
        }
    }

    public static final class ThisQuarterRuntimeParameter extends RuntimeParameter implements DateRangeRuntimeParameter{

        private ThisQuarterRuntimeParameter() {
            super("@thisQuarter", Message.THIS_QUARTER, SimpleType.OBJECT);
        }

        @Override
        public Object resolve() throws RMException {
            Calendar from = Calendar.getInstance();
            int year = from.get(Calendar.YEAR);
            int month = -1;
            int day = 1;
            // Uses the same quarter snapping as LastQuarterRuntimeParameter but without stepping
            // back first. A call in August (7) starts on 1 July (month 6), and the range ends now.
            if (from.get(Calendar.MONTH) >= 9) {
                month = 9;
            } else if (from.get(Calendar.MONTH) >= 6) {
                month = 6;
            } else if (from.get(Calendar.MONTH) >= 3) {
                month = 3;
            } else {
                month = 0;
            }

            from.set(year, month, day);

            return new DateRange(from.getTime(), new Date());
        }
    }

    public static final class ThisYearRuntimeParameter extends RuntimeParameter implements DateRangeRuntimeParameter{

        private ThisYearRuntimeParameter() {
            super("@thisYear", Message.THIS_YEAR, SimpleType.OBJECT);
        }

        @Override
        public Object resolve() throws RMException {
            Calendar from = Calendar.getInstance();
            int year = from.get(Calendar.YEAR);
            // Starts on 1 January of the current year and runs until now.
            from.set(year, Calendar.JANUARY, 1);

            return new DateRange(from.getTime(), new Date());
        }
    }
    
    public static final class NextNDaysRuntimeParameter extends RuntimeParameter implements DateRangeRuntimeParameter {

        private int _numDays;

        private NextNDaysRuntimeParameter(int numDays) {
            // The label is a Message built from English text instead of a message constant. The
            // range runs from now to the same time N days ahead.
            super("@next" + numDays + "Days", new Message("Next " + numDays + " Days"), SimpleType.OBJECT);
            _numDays = numDays;
        }

        @Override
        public Object resolve() throws RMException {
            Calendar to = Calendar.getInstance();
            to.add(Calendar.DATE, 1 * _numDays);
            return new DateRange(new Date(), to.getTime());
        }
    }
    
    public static final class NextYearRuntimeParameter extends RuntimeParameter implements DateRangeRuntimeParameter{

        private NextYearRuntimeParameter() {
            super("@nextYear", Message.NEXT_YEAR, SimpleType.OBJECT);
        }

        @Override
        public Object resolve() throws RMException {
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();
            // Mirrors LastYearRuntimeParameter for the following year, 1 January through 31
            // December, with both ends cleared.
            int year = from.get(Calendar.YEAR) + 1;
            int month = Calendar.JANUARY;
            int day = 1;
            // clear() resets the time fields so the range starts at midnight
            from.clear();
            from.set(year, month, day);
            to.clear();
            to.set(year, Calendar.DECEMBER, 31);

            return new DateRange(from.getTime(), to.getTime());
        }
    }

    private final static class UserContactIdRuntimeParameter extends RuntimeParameter {

        private UserContactIdRuntimeParameter() {
            super("@user.contactId", MessageAdministration.USER_CONTACT_ID, SimpleType.OBJECT);
        }

        @Override
        public Object resolve() {
            // The user and its contact must both be non-null, since the chain dereferences each
            // one.
            return Application.getInstance().getApplicationUser().getContact().getId();
        }
    }

    private final static class NodeIdsRuntimeParameter extends RuntimeParameter {

        private NodeIdsRuntimeParameter() {
            super("@nodeIds", MessageAdministration.NODE_IDS, SimpleType.LIST);
        }

        @Override
        public Object resolve() {
            // Reads from the cluster rather than the user, so the value is the same for every
            // user.
            return Cluster.getInstance().getNodeIds();
        }
    }
    
    /**
     * Stands in for a registered parameter during serialization and carries only its name. Only
     * writeReplace can create it, through the private constructor.
     */
    protected static class RuntimeParameterProxy implements Serializable {

        private static final long serialVersionUID = -6693751335863999217L;
        private String _name;

        private RuntimeParameterProxy(String name) {
            _name = name;
        }

        private Object readResolve() throws ObjectStreamException {
            // Calling getInstance initializes RuntimeParameter and registers its constants first,
            // so the lookup returns the receiving JVM's shared instance. A name not registered
            // there throws RMRuntimeException during deserialization.
            return RuntimeParameter.getInstance(_name);
        }
    }
}
