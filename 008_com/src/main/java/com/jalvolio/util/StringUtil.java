package com.jalvolio.util;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.I18nText;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.xml.XMLDocument;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * String helpers: replacing text, splitting and joining lists (plain and CSV escaped), turning
 * names into labels, identifiers and plurals, escaping for XML, and filling "[name]" parameters in
 * templates from an object's attributes and from runtime parameters ("[@today]").
 */
public class StringUtil
{
    private static final Pattern EMAIL_ADDRESS = Pattern.compile(
        "^[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)+$");

    /** A parameter name: a runtime parameter (@name) or an attribute path, e.g. contact.name */
    private static final Pattern PARAMETER_NAME = Pattern.compile("@?[A-Za-z_][A-Za-z0-9_.]*");

    /** Characters a name (of a query, for example) may not hold */
    private static final String INVALID_NAME_CHARACTERS = "<>\"'%;&\\";

    private StringUtil()
    {
    }

    /**
     * True for null and for a text of only white space.
     */
    public static boolean isEmptyString(String s)
    {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Replaces every occurrence of find in s. A null s stays null; an empty find changes nothing.
     */
    public static String replace(String s, String find, String replacement)
    {
        return replace(s, find, replacement, false);
    }

    /**
     * Replaces every occurrence of find in s, comparing letters without regard to case when
     * ignoreCase is set.
     */
    public static String replace(String s, String find, String replacement, boolean ignoreCase)
    {
        if (s == null || find == null || find.length() == 0) {
            return s;
        }
        if (replacement == null) {
            replacement = "";
        }
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int index;
        while ((index = indexOf(s, find, start, ignoreCase)) != -1) {
            sb.append(s, start, index).append(replacement);
            start = index + find.length();
        }
        if (start == 0) {
            return s;
        }
        return sb.append(s.substring(start)).toString();
    }

    private static int indexOf(String s, String find, int start, boolean ignoreCase)
    {
        if (!ignoreCase) {
            return s.indexOf(find, start);
        }
        for (int i = start; i <= s.length() - find.length(); i++) {
            if (s.regionMatches(true, i, find, 0, find.length())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The comma separated items of s, trimmed, without empty ones; an empty list for null.
     */
    public static List<String> toList(String s)
    {
        return toList(s, ",");
    }

    /**
     * The items of s separated by any of the delimiter characters, trimmed, without empty ones;
     * an empty list for null.
     */
    public static List<String> toList(String s, String delimiters)
    {
        List<String> list = new ArrayList<String>();
        if (s == null) {
            return list;
        }
        StringTokenizer tokenizer = new StringTokenizer(s, delimiters);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken().trim();
            if (token.length() > 0) {
                list.add(token);
            }
        }
        return list;
    }

    /**
     * The elements trimmed, in a new list.
     */
    public static List<String> trimElements(List<String> list)
    {
        List<String> trimmed = new ArrayList<String>();
        for (String s : list) {
            trimmed.add(s == null ? null : s.trim());
        }
        return trimmed;
    }

    /**
     * The values joined with ", ", like "a, b, c".
     */
    public static String formatMessage(List<String> values)
    {
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * The values joined with ", "; messages are shown translated when translate is set.
     */
    public static String getStringCSVFromList(List<?> values, boolean translate)
    {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            if (translate && value instanceof I18nText) {
                sb.append(((I18nText) value).getTranslatedText());
            }
            else {
                sb.append(value);
            }
        }
        return sb.toString();
    }

    /**
     * The text of a list's toString without its enclosing brackets: "[a, b]" gives "a, b".
     */
    public static String removeExtraBrackets(String s)
    {
        if (s != null && s.startsWith("[") && s.endsWith("]")) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    /**
     * The values as one line of comma separated values: a value holding a comma, a quote or a line
     * break is quoted, and its quotes doubled. Null values give empty fields.
     */
    public static String getCsvEscapedStringFromCollection(Collection<?> values)
    {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object value : values) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            if (value == null) {
                continue;
            }
            String s = value.toString();
            if (s.indexOf(',') != -1 || s.indexOf('"') != -1 || s.indexOf('\n') != -1 || s.indexOf('\r') != -1) {
                sb.append('"').append(replace(s, "\"", "\"\"")).append('"');
            }
            else {
                sb.append(s);
            }
        }
        return sb.toString();
    }

    public static String getCsvEscapedStringFromList(List<String> values)
    {
        return getCsvEscapedStringFromCollection(values);
    }

    /**
     * The values of a line written by getCsvEscapedStringFromCollection; an empty list for null or
     * an empty text.
     */
    public static List<String> getListFromCsvEscapedString(String s)
    {
        List<String> values = new ArrayList<String>();
        if (s == null || s.length() == 0) {
            return values;
        }
        StringBuilder value = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (quoted) {
                if (c == '"') {
                    if (i + 1 < s.length() && s.charAt(i + 1) == '"') {
                        value.append('"');
                        i++;
                    }
                    else {
                        quoted = false;
                    }
                }
                else {
                    value.append(c);
                }
            }
            else if (c == '"') {
                quoted = true;
            }
            else if (c == ',') {
                values.add(value.toString());
                value.setLength(0);
            }
            else {
                value.append(c);
            }
        }
        values.add(value.toString());
        return values;
    }

    /**
     * The names between square brackets in s, in order: "a [x] b [@today]" gives x and @today.
     */
    public static List<String> parseParameters(String s)
    {
        List<String> parameters = new ArrayList<String>();
        if (s == null) {
            return parameters;
        }
        int start = s.indexOf('[');
        while (start != -1) {
            int end = s.indexOf(']', start + 1);
            if (end == -1) {
                break;
            }
            parameters.add(s.substring(start + 1, end));
            start = s.indexOf('[', end + 1);
        }
        return parameters;
    }

    /**
     * Fills the runtime parameters ("[@today]", "[@user.emailAddress]") in s.
     */
    public static String replaceRuntimeParameters(String s) throws RMException
    {
        return replaceParameters(s, null, false, false, null, false);
    }

    /**
     * Fills the parameters in s: "[@name]" with the runtime parameter and "[attribute]" with the
     * object's attribute.
     */
    public static String replaceParameters(String s, Persistent object) throws RMException
    {
        return replaceParameters(s, object, false, false, null, false);
    }

    public static String replaceParameters(String s, Persistent object, boolean forHtml, boolean urlEncode) throws RMException
    {
        return replaceParameters(s, object, forHtml, urlEncode, null, false);
    }

    /**
     * Fills the parameters in s. A name found in values takes its value from there; "[@name]"
     * takes the runtime parameter (a path after it, as in "[@user.emailAddress]", is read from
     * the parameter's object); any other name is an attribute path read from the object. Null
     * values give empty text, dates are formatted, and the values are escaped for HTML or encoded
     * for a URL when asked. Brackets holding no parameter name are left as they are.
     *
     * @param keepUnresolved leave a parameter that cannot be read as it is instead of failing
     */
    public static String replaceParameters(String s, Persistent object, boolean forHtml, boolean urlEncode,
        Map<String, Object> values, boolean keepUnresolved) throws RMException
    {
        if (s == null) {
            return null;
        }
        String result = s;
        for (String name : parseParameters(s)) {
            if (!PARAMETER_NAME.matcher(name).matches()) {
                continue;
            }
            Object value;
            try {
                if (values != null && values.containsKey(name)) {
                    value = values.get(name);
                }
                else if (name.startsWith("@")) {
                    value = RuntimeParameter.resolve(name);
                }
                else if (object != null) {
                    value = object.getValue(name);
                }
                else if (keepUnresolved) {
                    continue;
                }
                else {
                    throw new RMException(Message.IS_NOT_A_VALID_RUNTIME_PARAMETER.args(name));
                }
            }
            catch (RMException e) {
                if (keepUnresolved) {
                    continue;
                }
                throw e;
            }
            catch (RuntimeException e) {
                if (keepUnresolved) {
                    continue;
                }
                throw new RMException(e);
            }
            String text;
            if (value == null) {
                text = "";
            }
            else if (value instanceof Date) {
                text = DateUtil.formatDate((Date) value);
            }
            else if (value instanceof I18nText) {
                text = ((I18nText) value).getTranslatedText();
            }
            else {
                text = value.toString();
            }
            if (forHtml) {
                text = forXML(text);
            }
            if (urlEncode) {
                try {
                    text = URLEncoder.encode(text, "UTF-8");
                }
                catch (UnsupportedEncodingException e) {
                    throw new RMException(e);
                }
            }
            result = replace(result, "[" + name + "]", text);
        }
        return result;
    }

    /**
     * s with &amp;, &lt;, &gt;, quotes and apostrophes written as XML entities; "" for null.
     */
    public static String forXML(String s)
    {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * A label from a name: words split at underscores, dots, hyphens, spaces and where a capital
     * follows a small letter, each word capitalised. "accountNumber", "ACCOUNT_NUMBER" and
     * "account_number" all give "Account Number"; a capitalised abbreviation like "URL" stays.
     */
    public static Message createLabel(Message name)
    {
        return new Message(createLabel(name.getUnTranslatedText()));
    }

    private static String createLabel(String name)
    {
        StringBuilder sb = new StringBuilder();
        for (String word : splitWords(name)) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            boolean allCaps = word.equals(word.toUpperCase());
            if (allCaps && word.length() > 1 && hasSeparator(name)) {
                word = word.charAt(0) + word.substring(1).toLowerCase();
            }
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    private static boolean hasSeparator(String name)
    {
        return name.indexOf('_') != -1 || name.indexOf(' ') != -1 || name.indexOf('.') != -1 || name.indexOf('-') != -1;
    }

    /**
     * The words of a name: split at separators and at each change from a small letter or digit to
     * a capital, and before the last capital of a run of capitals followed by a small letter
     * ("HTMLControl" gives HTML and Control).
     */
    private static List<String> splitWords(String name)
    {
        List<String> words = new ArrayList<String>();
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '_' || c == '.' || c == '-' || Character.isWhitespace(c)) {
                addWord(words, word);
                continue;
            }
            if (Character.isUpperCase(c) && word.length() > 0) {
                char previous = name.charAt(i - 1);
                boolean nextIsLower = i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1));
                if (Character.isLowerCase(previous) || Character.isDigit(previous)
                    || (Character.isUpperCase(previous) && nextIsLower)) {
                    addWord(words, word);
                }
            }
            word.append(c);
        }
        addWord(words, word);
        return words;
    }

    private static void addWord(List<String> words, StringBuilder word)
    {
        if (word.length() > 0) {
            words.add(word.toString());
            word.setLength(0);
        }
    }

    /**
     * A Java identifier from a name: separators dropped and the word after each one capitalised,
     * the first letter capitalised when capitalizeFirst is set. "account_number" gives
     * "AccountNumber" (or "accountNumber"); characters that cannot stand in an identifier are
     * dropped, and an identifier that would start with a digit gets a leading underscore.
     */
    public static String createJavaIdentifier(String name, boolean capitalizeFirst)
    {
        StringBuilder sb = new StringBuilder();
        boolean capitalizeNext = capitalizeFirst;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isJavaIdentifierPart(c) || c == '_' || c == '$') {
                capitalizeNext = sb.length() > 0 || capitalizeFirst;
                continue;
            }
            if (capitalizeNext) {
                sb.append(Character.toUpperCase(c));
                capitalizeNext = false;
            }
            else {
                sb.append(c);
            }
        }
        if (sb.length() > 0 && Character.isDigit(sb.charAt(0))) {
            sb.insert(0, '_');
        }
        return sb.toString();
    }

    /**
     * The name of a message constant for a text: letters and digits kept, every other run of
     * characters one underscore, in capitals when upperCase is set; a leading digit gets a leading
     * underscore. "Account Number:" gives "ACCOUNT_NUMBER"; a text without letters or digits gives
     * "".
     */
    public static String createMessageIdentifier(String text, boolean upperCase)
    {
        StringBuilder sb = new StringBuilder();
        boolean separator = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c) && c < 128) {
                if (separator && sb.length() > 0) {
                    sb.append('_');
                }
                separator = false;
                sb.append(upperCase ? Character.toUpperCase(c) : c);
            }
            else {
                separator = true;
            }
        }
        if (sb.length() > 0 && Character.isDigit(sb.charAt(0))) {
            sb.insert(0, '_');
        }
        return sb.toString();
    }

    /**
     * s with its first letter small, unless its first two letters are capitals (so "URL" stays).
     */
    public static String decapitalize(String s)
    {
        if (s == null || s.length() == 0) {
            return s;
        }
        if (s.length() > 1 && Character.isUpperCase(s.charAt(0)) && Character.isUpperCase(s.charAt(1))) {
            return s;
        }
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * The English plural of a word: "y" after a consonant becomes "ies", a word ending in s, x, z,
     * ch or sh gets "es", any other gets "s". The case of the last letter is followed.
     */
    public static String getPlural(String s)
    {
        if (s == null || s.length() == 0) {
            return s;
        }
        String lower = s.toLowerCase();
        boolean upper = Character.isUpperCase(s.charAt(s.length() - 1));
        String suffix;
        String stem = s;
        if (lower.endsWith("y") && lower.length() > 1 && "aeiou".indexOf(lower.charAt(lower.length() - 2)) == -1) {
            stem = s.substring(0, s.length() - 1);
            suffix = "ies";
        }
        else if (lower.endsWith("s") || lower.endsWith("x") || lower.endsWith("z") || lower.endsWith("ch") || lower.endsWith("sh")) {
            suffix = "es";
        }
        else {
            suffix = "s";
        }
        return stem + (upper ? suffix.toUpperCase() : suffix);
    }

    public static Message getPlural(Message message)
    {
        return new Message(getPlural(message.getUnTranslatedText()));
    }

    /**
     * The English singular of a plural made as getPlural makes them.
     */
    public static String getSingular(String s)
    {
        if (s == null) {
            return null;
        }
        String lower = s.toLowerCase();
        if (lower.endsWith("ies") && s.length() > 3) {
            return s.substring(0, s.length() - 3) + (Character.isUpperCase(s.charAt(s.length() - 1)) ? "Y" : "y");
        }
        if (lower.endsWith("sses") || lower.endsWith("xes") || lower.endsWith("zes") || lower.endsWith("ches") || lower.endsWith("shes")) {
            return s.substring(0, s.length() - 2);
        }
        if (lower.endsWith("s") && !lower.endsWith("ss")) {
            return s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * s made safe as a file name: every character but letters, digits, '.', '-' and '_' becomes
     * '_'.
     */
    public static String createFileFriendlyName(String s)
    {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            sb.append(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' ? c : '_');
        }
        return sb.toString();
    }

    /**
     * s with only its letters, digits, '-' and '_'.
     */
    public static String removeSpecialChars(String s)
    {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '-' || c == '_') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * s without control characters other than tab, line feed and carriage return.
     */
    public static String removeUnicodeControlCharacters(String s)
    {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isISOControl(c) || c == '\t' || c == '\n' || c == '\r') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * s with each control character other than tab, line feed and carriage return written as a
     * Java escape, like "\u0001".
     */
    public static String escapeControlCharacters(String s)
    {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        boolean escaped = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isISOControl(c) && c != '\t' && c != '\n' && c != '\r') {
                sb.append(String.format("\\u%04x", Integer.valueOf(c)));
                escaped = true;
            }
            else {
                sb.append(c);
            }
        }
        // the same string when nothing was escaped (UploadRow tells an escaped value by identity)
        return escaped ? sb.toString() : s;
    }

    /**
     * Refuses a value holding a line break.
     */
    public static void validateForCRLF(String s) throws ValidationException
    {
        if (s != null && (s.indexOf('\r') != -1 || s.indexOf('\n') != -1)) {
            throw new ValidationException(Message.INVALID_OBJECT.args(s));
        }
    }

    /**
     * True when the texts differ; two nulls are the same.
     */
    public static boolean stringsDifferent(String s1, String s2)
    {
        return s1 == null ? s2 != null : !s1.equals(s2);
    }

    /**
     * True when s holds only letters, digits and the given other characters.
     */
    public static boolean isAlphaNumeric(String s, char[] allowed)
    {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isLetterOrDigit(c) && new String(allowed).indexOf(c) == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * The URI without its path parameters (";jsessionid=..."), which must not be written into
     * pages.
     */
    public static String cleanUri(String uri)
    {
        int index = uri.indexOf(';');
        return index == -1 ? uri : uri.substring(0, index);
    }

    /**
     * s cut to at most maxLength characters; null stays null.
     */
    public static String truncate(String s, int maxLength)
    {
        if (s == null || s.length() <= maxLength) {
            return s;
        }
        return s.substring(0, maxLength);
    }

    /**
     * True for a whole number, with an optional sign.
     */
    public static boolean isNumeric(String s)
    {
        if (isEmptyString(s)) {
            return false;
        }
        return s.trim().matches("[-+]?\\d+");
    }

    /**
     * The whole number in s, 0 for null or a text that is no whole number.
     */
    public static int parseInt(String s)
    {
        if (!isNumeric(s)) {
            return 0;
        }
        return Integer.parseInt(s.trim().startsWith("+") ? s.trim().substring(1) : s.trim());
    }

    public static int parseInt(Object value)
    {
        return value == null ? 0 : parseInt(value.toString());
    }

    /**
     * The number in s, which may hold grouping commas; null for an empty text.
     *
     * @throws NumberFormatException for a text that is no number
     */
    public static Double parseDouble(String s)
    {
        if (isEmptyString(s)) {
            return null;
        }
        return Double.valueOf(replace(s.trim(), ",", ""));
    }

    /**
     * The number with the grouping of the default locale, like "1,234".
     */
    public static String formatNumber(int n)
    {
        return NumberFormat.getIntegerInstance().format(n);
    }

    public static boolean isValidEmailAddress(String s)
    {
        return s != null && EMAIL_ADDRESS.matcher(s.trim()).matches();
    }

    /**
     * The first character of the name a name may not hold, or null when the name is valid.
     */
    public static String isValidName(String name)
    {
        if (name == null) {
            return null;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (INVALID_NAME_CHARACTERS.indexOf(c) != -1 || Character.isISOControl(c)) {
                return String.valueOf(c);
            }
        }
        return null;
    }

    /**
     * The XML documents among the files of a directory, by file name.
     */
    public static Map<String, XMLDocument> getDocs(String directory, Collection<FileInfo> files) throws Exception
    {
        Map<String, XMLDocument> docs = new LinkedHashMap<String, XMLDocument>();
        for (FileInfo file : files) {
            if (file.isDirectory() || !file.getName().toLowerCase().endsWith(".xml")) {
                continue;
            }
            InputStream is = FileManager.getInputStream(directory, file.getName());
            try {
                docs.put(file.getName(), new XMLDocument(is));
            }
            finally {
                is.close();
            }
        }
        return docs;
    }
}
