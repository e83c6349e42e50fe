/*
 * Static helpers for comparing, reading fields by reflection, serializing and converting objects.
 * The private equals dispatches on the runtime types of both arguments and recurses through lists,
 * maps, job data and attribute values, so nested strings are compared trimmed. getFieldValue walks
 * a dotted field path, searching declared fields up the class hierarchy.
 * getServiceRequestObjectValue converts a raw incoming value to the Java class of an attribute's
 * type. It falls back on the user's number format, the user's date formats and DateFormatUtility,
 * and getNumber sets an override pattern on the attribute's format and clears it in a finally
 * block.
 */
package com.jalvolio.util;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobParameters;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.BaseNumberFormat;
import com.jalvolio.metadata.format.DateFormat;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.AttributeValue;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.hibernate.proxy.HibernateProxy;

public class ObjectUtil {
    /**
     * Time suffix, including its leading space. It is appended to the user's date pattern for
     * attributes with a time part and stripped from it on the third date-parse attempt.
     */
    private static final String HH_MM_SS = " HH:mm:ss";

    private ObjectUtil() {
    }

    /**
     * Case-sensitive, but strings are still trimmed before comparing.
     */
    public static boolean equals(Object o1, Object o2) {
        return equals(o1, o2, false);
    }

    public static boolean equalsIgnoreCase(Object o1, Object o2) {
        return equals(o1, o2, true);
    }

    /**
     * Identity and null checks come first, then the first matching type pair decides. The
     * ignoreCase flag reaches only strings, lists and maps. JobData, JobParameters, CurrencyAmount
     * and AttributeValue recurse through the case-sensitive equals.
     */
    private static boolean equals(Object o1, Object o2, boolean ignoreCase) {
        if (o1 == o2)
            return true;

        if (o1 == null && o2 == null)
            return true;

        if (o1 == null || o2 == null)
            return false;

        if (o1 instanceof String && o2 instanceof String) {
            return stringsEqual((String) o1, (String) o2, ignoreCase);
        } else if (o1 instanceof List && o2 instanceof List) {
            return listsEqual((List) o1, (List) o2, ignoreCase);
        } else if (o1 instanceof Map && o2 instanceof Map) {
            return mapsEqual((Map) o1, (Map) o2, ignoreCase);
        } else if (o1 instanceof JobData && o2 instanceof JobData) {
            JobData jd1 = (JobData) o1;
            JobData jd2 = (JobData) o2;

            // Two JobData are equal only when both their parameters and their results are equal.
            if (equals(jd1.getParameters(), jd2.getParameters()) && equals(jd1.getResult(), jd2.getResult()))
                return true;

            return false;
        } else if (o1 instanceof JobParameters && o2 instanceof JobParameters) {
            return jobParametersEqual(((JobParameters) o1), ((JobParameters) o2));
        } else if (o1 instanceof CurrencyAmount && o2 instanceof CurrencyAmount) {
            return currencyAmountEqual(((CurrencyAmount) o1), ((CurrencyAmount) o2));
        } else if (o1 instanceof java.sql.Timestamp && o2 instanceof java.util.Date) {
            if (o2 instanceof java.sql.Timestamp)
                return o1.equals(o2);
            return o1.equals(new java.sql.Timestamp(((java.util.Date) o2).getTime()));
        } else if (o1 instanceof java.util.Date && o2 instanceof java.sql.Timestamp) {
            return o2.equals(new java.sql.Timestamp(((java.util.Date) o1).getTime()));
        } else if (o1 instanceof AttributeValue && o2 instanceof AttributeValue) {
            return attributeValuesEqual(((AttributeValue) o1), ((AttributeValue) o2));
        } else if (o1 instanceof HibernateProxy && o2 instanceof Persistent) {
            return ((Persistent) o2).equals(o1);
        } else {
            return o1.equals(o2);
        }

    }

    /**
     * Attributes must be equal, and values are compared with the case-sensitive equals. Two String
     * values that differ only by surrounding spaces therefore still match.
     */
    public static boolean attributeValuesEqual(AttributeValue o1, AttributeValue o2) {
        if (o1.getAttribute().equals(o2.getAttribute()))
            if (equals(o1.getValue(), o2.getValue()))
                return true;

        return false;

    }

    /**
     * Assume 'o1' is the value being compared, or used as the search key 'o2' is the the item(s)
     * being searched.
     *
     * Depending on which object implements Comparable, then the proper compareTo logic should be
     * called based on the type of the object passed into the function.
     */
    public static int compareTo(Object o1, Object o2) {
        // Both arguments must be non-null, since o1.getClass() is called first. Integer 3 against
        // Long 3 skips the same-class branch and gives 0 through BigDecimal. Anything unmatched
        // compares by toString, so Integer 10 against String "9" compares "10" with "9" and
        // returns a negative number.
        if (o1.getClass() == o2.getClass() && o1 instanceof Comparable) {
            // If the objects excatly match, then use regular Comparable.compareTo
            return ((Comparable) o1).compareTo(o2);
        } else if (o1 instanceof Number && o2 instanceof Number) {
            // Going through toString makes Double 0.1 compare as exactly 0.1. NaN and infinite
            // doubles produce strings that the BigDecimal constructor rejects with
            // NumberFormatException.
            BigDecimal b1 = new BigDecimal(o1.toString());
            BigDecimal b2 = new BigDecimal(o2.toString());
            return b1.compareTo(b2);
        } else if (o1 instanceof java.sql.Timestamp && o2 instanceof java.util.Date) {
            java.sql.Timestamp ts1 = (java.sql.Timestamp) o1;
            return ts1.compareTo(new java.sql.Timestamp(((java.util.Date) o2).getTime()));

        } else if (o1 instanceof java.util.Date && o2 instanceof java.sql.Timestamp) {
            java.sql.Timestamp ts2 = new java.sql.Timestamp(((java.util.Date) o1).getTime());
            return ts2.compareTo((java.sql.Timestamp) o2);
        }

        // Default Action: Compare the strings.
        return o1.toString().compareTo(o2.toString());
    }

    /**
     * Amounts are equal when their string forms are equal after trimming, case-sensitively.
     */
    private static boolean currencyAmountEqual(CurrencyAmount ca1, CurrencyAmount ca2) {
        return equals(ca1.toString(), ca2.toString());
    }

    /**
     * Element-wise and order-sensitive: [a, b] differs from [b, a]. Two empty lists are equal.
     */
    private static boolean listsEqual(List l1, List l2, boolean ignoreCase) {
        if (l1.size() != l2.size())
            return false;

        int size = l1.size();

        for (int i = 0; i < size; i++)
            if (!equals(l1.get(i), l2.get(i), ignoreCase))
                return false;

        return true;
    }

    /**
     * Equal sizes, plus every key of m1 being present in m2 with an equal value, means the maps
     * match. Key lookup uses m2's own containsKey, so ignoreCase applies to values only.
     */
    private static boolean mapsEqual(Map<?, ?> m1, Map<?, ?> m2, boolean ignoreCase) {
        if (m2.size() != m1.size())
            return false;

        for (Iterator iterator = m1.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<?, ?> m1Entry = (Map.Entry) iterator.next();
            Object key = m1Entry.getKey();

            if (!(m2.containsKey(key) && equals(m1Entry.getValue(), m2.get(key), ignoreCase)))
                return false;

        }

        return true;
    }

    /**
     * Both sides are trimmed, so " abc " equals "abc". With ignoreCase, " ABC" also equals "abc ".
     */
    private static boolean stringsEqual(String s1, String s2, boolean ignoreCase) {
        if (ignoreCase)
            return s1.trim().equalsIgnoreCase(s2.trim());
        else
            return s1.trim().equals(s2.trim());
    }

    /**
     * Parameters are matched by position: the names at each index must be equal, then the values
     * fetched under that name. The same parameters in a different order are unequal.
     */
    private static boolean jobParametersEqual(JobParameters p1, JobParameters p2) {
        int numParameters = p1.getParameterCount();

        if (numParameters != p2.getParameterCount())
            return false;

        for (int i = 0; i < numParameters; i++) {
            String paramName = p1.getParameterName(i);

            if (!equals(paramName, p2.getParameterName(i)))
                return false;

            if (!equals(p1.get(paramName), p2.get(paramName)))
                return false;

        }

        return true;
    }

    /**
     * The spec is split at its first dot. For "address.city", the field address is read from
     * owner, then the method recurses with "city" on that value. A null intermediate value makes
     * the next owner.getClass() throw NullPointerException.
     */
    public static Object getFieldValue(Object owner, String fieldSpec) {
        String firstPart = fieldSpec;
        String rest = null;

        int index = fieldSpec.indexOf(".");

        if (index != -1) {
            firstPart = fieldSpec.substring(0, index);
            rest = fieldSpec.substring(index + 1);
        }

        Field f = getField(owner.getClass(), firstPart);

        // Lets private and protected fields be read as well.
        f.setAccessible(true);

        Object value = null;

        try {
            value = f.get(owner);
        } catch (IllegalArgumentException e) {
            throw new RMRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RMRuntimeException(e);
        }

        if (rest != null) {
            return getFieldValue(value, rest);
        } else {
            return value;
        }

    }

    /**
     * Searches c's declared fields, then each superclass in turn. A field declared in a subclass
     * therefore hides one with the same name further up. When the superclass chain runs out, an
     * RMRuntimeException names the field and the starting class of that last lookup.
     */
    private static Field getField(Class c, String name) {
        try {
            return c.getDeclaredField(name);
        } catch (SecurityException e) {
            throw new RMRuntimeException(e);
        } catch (NoSuchFieldException e) {
            if (c.getSuperclass() != null) {
                return getField(c.getSuperclass(), name);
            }

            throw new RMRuntimeException("Couldn't find field '" + name + "' within " + c + "!");
        }

    }

    public static Object deepCloneUsingReflection(Object o) {
        return CloneUtil.deepCloneUsingReflection(o);
    }

    public static Object deepCloneUsingSerialization(Object o) {
        return CloneUtil.deepCloneUsingSerialization(o);
    }

    /**
     * Uses Java serialization to write o into memory and returns a stream over a copy of the
     * bytes. o must be serializable, otherwise the IOException is wrapped.
     */
    public static InputStream serialize(Object o) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        BufferedOutputStream bos = null;

        try {
            baos = new ByteArrayOutputStream();
            bos = new BufferedOutputStream(baos);
            oos = new ObjectOutputStream(bos);

            oos.writeObject(o);
            // oos and then bos must be flushed before toByteArray. Without this, bytes still held
            // in their buffers would be missing from the result.
            oos.flush();
            bos.flush();

            return new ByteArrayInputStream(baos.toByteArray());
        } catch (IOException e) {
            throw new RMRuntimeException(e);
        } finally {
            // Closing is best-effort. The returned stream holds its own array, and closing a
            // ByteArrayOutputStream has no effect on it.
            close(oos);
            close(bos);
            close(baos);
        }

    }

    /**
     * Reads exactly one object. Closing the wrapping streams in finally also closes the caller's
     * stream.
     */
    public static Object deserialize(InputStream is) {
        BufferedInputStream bis = null;
        ObjectInputStream ois = null;

        try {
            bis = new BufferedInputStream(is);
            ois = new ObjectInputStream(bis);

            return ois.readObject();
        } catch (IOException e) {
            throw new RMRuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RMRuntimeException(e);
        } finally {
            close(ois);
            close(bis);
        }

    }

    /**
     * Accepts null and swallows IOException, so cleanup in a finally block never replaces the
     * returned value or the exception already being thrown.
     */
    private static void close(Closeable c) {
        if (c != null)
            try {
                c.close();
            } catch (IOException e) {
                // Ignore.
            }

    }

    /**
     * Only a public no-argument method, declared or inherited, can be found. Primitive results
     * come back boxed, and a void method returns null. An exception thrown by the target method
     * arrives wrapped in InvocationTargetException, then wrapped again.
     */
    public static Object invoke(Object o, String methodName) {
        try {
            return o.getClass().getMethod(methodName).invoke(o);
        } catch (IllegalArgumentException e) {
            throw new RMRuntimeException(e);
        } catch (SecurityException e) {
            throw new RMRuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RMRuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RMRuntimeException(e);
        } catch (NoSuchMethodException e) {
            throw new RMRuntimeException(e);
        }

    }

    /**
     * Null gives null, and a value that is blank after the Double handling below gives null. Long,
     * Float, Integer, Double, Date and Boolean attributes get conversion. Values for any other
     * class pass through, and strings among them come back trimmed.
     */
    public static Object getServiceRequestObjectValue(Attribute attribute, Object value, String dateFormat) {
        if (value == null)
            return null;

        Class attributeTypeClass = attribute.getType().getJavaClass();

        // Doubles headed for non-date, non-double, non-float, non-string types lose their fraction,
        // e.g. 12.0 becomes "12" and 12.7 becomes "13".
        if (!attributeTypeClass.equals(Date.class))
            if (!attributeTypeClass.equals(Double.class) && !attributeTypeClass.equals(Float.class))
                if (!attributeTypeClass.equals(String.class))
                    if (value instanceof Double) {
                        // DecimalFormat rounds half-even by default, so 12.5 gives "12" and 13.5
                        // gives "14".
                        DecimalFormat format = new DecimalFormat("0");
                        value = format.format(value).toString();
                    }

        if (attributeTypeClass.equals(String.class))
            if (value instanceof Double) {
                // Keeps at most three decimals and avoids Double.toString's exponent form: 3.14159
                // gives "3.142", 12.0 gives "12", and 10000000.0 gives "10000000" instead of
                // "1.0E7".
                DecimalFormat format = new DecimalFormat("0.###");
                value = format.format(value).toString();
            }

        if (value.toString().trim().length() == 0)
            return null;

        // Collects each date pattern tried, separated by ", ". Upper-cased, it becomes the list in
        // the error message.
        String validPatterns = "";

        if (attributeTypeClass.equals(Long.class)) {
            try {
                // A Double was already rounded to a string above, so 12.7 arrives as "13" and
                // becomes 13L. A string like "1,234" fails and goes to getNumber.
                value = Long.parseLong("" + value);
            } catch (NumberFormatException nfe) {
                value = getNumber(value, nfe, attribute);
            }

        } else if (attributeTypeClass.equals(Float.class)) {
            try {
                // Double is excluded from the rounding step, so 12.7 arrives as "12.7" and becomes
                // 12.7f.
                value = Float.parseFloat("" + value);
            } catch (NumberFormatException nfe) {
                value = getNumber(value, nfe, attribute);
            }

        } else if (attributeTypeClass.equals(Integer.class)) {
            try {
                value = Integer.parseInt("" + value);
            } catch (NumberFormatException nfe) {
                value = getNumber(value, nfe, attribute);
            }
        } else if (attributeTypeClass.equals(Double.class)) {
            try {
                value = Double.parseDouble("" + value);
            } catch (NumberFormatException nfe) {
                value = getNumber(value, nfe, attribute);
            }

        } else if (attributeTypeClass.equals(Date.class)) {
            // HSSFDateUtil treats the Double as a spreadsheet serial date number.
            if (value instanceof Double) {
                value = HSSFDateUtil.getJavaDate((Double) value);
            } else if (value instanceof String) {
                try {
                    // The string "0" means no date.
                    if (value.equals("0"))
                        return null;

                    // Without a pattern, an eight-digit year-month-day string is expected.
                    if (StringUtil.isEmptyString(dateFormat))
                        dateFormat = "yyyyMMdd";

                    validPatterns += dateFormat + ", ";

                    SimpleDateFormat format = DateFormat.createSimpleDateFormat(dateFormat, false);

                    try {
                        return format.parse((String) value);
                    } catch (ParseException e) {
                        //Trying again with the user's default download format...
                        Format attrFormat = getDownloadFormat(attribute);
                        // The second attempt uses the download format, which carries HH_MM_SS for
                        // attributes with a time part. Runs of two spaces in the input are first
                        // reduced to one.
                        if (attrFormat instanceof DateFormat) {
                            dateFormat = ((DateFormat) attrFormat).getPattern();
                            validPatterns += dateFormat + ", ";
                            format = DateFormat.createSimpleDateFormat(dateFormat, false);
                            try {
                                return format.parse(((String) value).replace("  ", " "));
                            } catch (ParseException e1) {
                                // The third attempt, only for attributes with a time part, strips
                                // HH_MM_SS from the pattern, so date-only input is still accepted.
                                if (hasTimeElement(attribute)) {
                                    //Trying again without the time part of the download format
                                    dateFormat = ((DateFormat) attrFormat).getPattern().replace(HH_MM_SS, "");
                                    validPatterns += dateFormat + ", ";
                                    format = DateFormat.createSimpleDateFormat(dateFormat, false);
                                    try {
                                        return format.parse((String) value);
                                    } catch (ParseException e2) {
                                        // Fall through to the DateFormatUtility conversion.
                                    }
                                }
                            }
                        }
                        //Trying again using DateFormatUtility's conversion...
                        DateFormatUtility dateFUtility = new DateFormatUtility();
                        // The last attempt lets DateFormatUtility normalize the input. Its result
                        // is read with the pattern yyyy-MM-dd, and null ends in the error that
                        // lists every pattern tried.
                        String date = dateFUtility.convertUserStringToOracleDate(value.toString());

                        if (date == null)
                            throw new RMRuntimeException(MessageAdministration.DATE_TIME_VALUE_FOR_NEEDS_TO_BE_SPECIFIED_IN_ONE_OF_THE_FOLLOWING_FORMATS
                                    .args(attribute.getName(), validPatterns.toUpperCase()).getTranslatedText());

                        value = DateUtil.getUserDateFromFormat(date, "yyyy-MM-dd");
                    }
                } catch (ParseException e) {
                    // A ParseException escaping the nested attempts ends in the same message that
                    // lists the patterns.
                    throw new RMRuntimeException(MessageAdministration.DATE_TIME_VALUE_FOR_NEEDS_TO_BE_SPECIFIED_IN_ONE_OF_THE_FOLLOWING_FORMATS.args(attribute.getName(),
                            validPatterns.toUpperCase()).getTranslatedText());
                }
            }
        } else if (attributeTypeClass.equals(Boolean.class)) {
            try {
                // Any rejected value is reported with a translated message naming the attribute
                // and the value.
                value = getServiceRequestBoolean(value);
            } catch (RMRuntimeException e) {
                throw new RMRuntimeException(Message.INVALID_OBJECT_VALUE.args(attribute.getName(), value).getTranslatedText());
            }
        }

        // Dates returned above are not strings. Strings left for other attribute types come back
        // trimmed.
        if (value instanceof String)
            value = value.toString().trim();

        return value;
    }

    /**
     * A Boolean is returned as is. Strings match case-insensitively, without trimming, against t,
     * y, 1 and the YES_BIG_Y and TRUE texts, untranslated or translated, giving true. f, n, 0 and
     * the NO_BIG_N and FALSE texts give false. Anything else throws, including " y", null and
     * other types.
     */
    public static Object getServiceRequestBoolean(Object value) {
        if (value instanceof Boolean)
            return value;
        else if (value instanceof String && (((String) value).equalsIgnoreCase("t") || ((String) value).equalsIgnoreCase("y") || ((String) value).equalsIgnoreCase("1")
                || ((String) value).equalsIgnoreCase(Message.YES_BIG_Y.getUnTranslatedText()) || ((String) value).equalsIgnoreCase(Message.YES_BIG_Y.getTranslatedText())
                || ((String) value).equalsIgnoreCase(Message.TRUE.getUnTranslatedText()) || ((String) value).equalsIgnoreCase(Message.TRUE.getTranslatedText())))
            value = new Boolean(true);
        else if (value instanceof String && (((String) value).equalsIgnoreCase("f") || ((String) value).equalsIgnoreCase("n") || ((String) value).equalsIgnoreCase("0")
                || ((String) value).equalsIgnoreCase(Message.NO_BIG_N.getUnTranslatedText()) || ((String) value).equalsIgnoreCase(Message.NO_BIG_N.getTranslatedText())
                || ((String) value).equalsIgnoreCase(Message.FALSE.getUnTranslatedText()) || ((String) value).equalsIgnoreCase(Message.FALSE.getTranslatedText())))
            value = new Boolean(false);
        else
            throw new RMRuntimeException("Improperly formatted boolean value: " + value);

        return value;
    }

    private static Object getNumber(Object value, NumberFormatException nfe, Attribute attribute) {
        // The user's pattern is fetched before the type check, so an application user must be
        // available even when the original exception is rethrown.
        String userPattern = Application.getInstance().getApplicationUser().getNumberFormat();
        Format format = attribute.getFormat();

        // Parse the value using the user's number format pattern.
        try {
            // Without a BaseNumberFormat there is no fallback, and the original
            // NumberFormatException propagates.
            if (!(format instanceof BaseNumberFormat))
                throw nfe;
            ((BaseNumberFormat) format).setOverridePattern(userPattern);
            value = format.getValue(value.toString());
            // The parsed value is converted by the attribute's type, and a null parse result stays
            // null.
            return value == null ? null : attribute.getType().toValue(value);
        } finally {
            // The override is always cleared, even when parsing throws, so later uses of this
            // format do not keep the user's pattern.
            if (format instanceof BaseNumberFormat)
                ((BaseNumberFormat) format).setOverridePattern(null);
        }
    }

    /**
     * This method returns a Format for the given Attribute.
     *
     * @return Format based on the ApplicationUser's date format for date attributes
     */
    public static Format getDownloadFormat(Attribute attribute) {

        // For DATE attributes the format is built from the user's date pattern, with HH_MM_SS
        // added when the attribute's own format has a time part. Other types use the attribute's
        // own format.
        if (attribute.getType() == SimpleType.DATE) {
            ApplicationUser user = Application.getInstance().getApplicationUser();
            if (hasTimeElement(attribute)) {
                return DateFormat.createFormat(user.getDateFormat() + HH_MM_SS);
            } else {
                return DateFormat.createFormat(user.getDateFormat());
            }
        } else {
            return attribute.getFormat();
        }
    }

    /**
     * Matches only the three Format constants, compared with equals. Any other format counts as
     * having no time part.
     */
    private static boolean hasTimeElement(Attribute attribute) {
        // True when the attribute's format includes a time part
        return attribute.getFormat().equals(Format.DATE_WITH_TIME) || attribute.getFormat().equals(Format.TIME) || attribute.getFormat().equals(Format.TIME_WITH_TZ);

    }

}
