/*
 * Static helpers for string handling, template expansion and converting between bytes and objects.
 * parseDNT is the largest: it reads its input one character at a time, keeps a state, and expands
 * bracketed placeholders from a Hashtable. It uses cleanString to turn each looked-up value into a
 * trimmed string that is never null. replaceString builds on stringTokenizer: it splits on the
 * search text and joins the pieces with the replacement. getBytes, serialize and unserialize move
 * data between streams, byte arrays and Java serialization; they report failure by logging or by
 * returning null rather than by throwing.
 */
package com.jalvolio.util;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/* This class stores some of the common utility functions used within the app
 */
public class Utility {
    /**
     * Shared logger for the warnings and errors the helpers below report.
     */
    private static final Logger s_log = Logger.getLogger(Utility.class.getName());

    /**
     * The private constructor keeps the class from being instantiated; every member is static.
     */
    private Utility() {
    }

    /**
     * Returns -1 for anything Integer.parseInt rejects, including null, which also raises
     * NumberFormatException. Since "-1" itself parses to -1, callers cannot tell that input from a
     * failure by the result alone.
     */
    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException nfe) {
            s_log.warn("Invalid parameter to parseInt - " + s + " and cause NumberFormatException");
            return -1;
        } catch (Exception e) {
            if (s_log.isDebugEnabled())
                s_log.debug(e);
            return -1;
        }
    }

    /**
     * Copies text outside brackets unchanged and expands each bracket. [key] inserts the key's
     * trimmed value. [key =X?P:A] inserts P when that value equals X and A otherwise; an X, P or A
     * that starts with @ is itself looked up. [key >fn(args)] applies substring(b[,e]) or
     * to_upper_case() to the value. Example: with name=" Bob ", "Hi [name >to_upper_case()]!"
     * gives "Hi BOB!".
     */
    public static String parseDNT(String a_DNT, Hashtable a_HashData) throws Exception {
        String s_Keyword = "";
        String s_Value = "";
        String s_Result = "";
        String s_Compare = "";
        String s_Alternative = "";
        String s_Primary = "";
        String s_Function = "";
        String s_Parameters = "";

        // i_State selects how the current character is handled. -1 marks the current bracket as
        // malformed, and everything up to the next ] is then discarded.
        int i_State = 0;
        for (int i = 0; i < a_DNT.length(); i++) {
            char c_CurChar = a_DNT.charAt(i);
            switch (i_State) {
                case -1: // Malformed
                    // Now cancel the whole operation
                    if (c_CurChar == ']') {
                        s_Keyword = "";
                        s_Value = "";
                        s_Compare = "";
                        s_Primary = "";
                        s_Alternative = "";
                        s_Function = "";
                        s_Parameters = "";

                        i_State = 0; // Start fresh
                    }
                    break;
                case 0: // Looking for [, directly output every other character
                    if (c_CurChar == '[') {
                        i_State = 1;
                    } else {
                        s_Result = s_Result += c_CurChar;
                    }
                    break;
                case 1: // Processed [, looking for field name
                    if (c_CurChar == ']') // Simple case, just [field_name]
                    {
                        // A missing key inserts an empty string, since cleanString maps null to
                        // "".
                        s_Value = cleanString(a_HashData.get(s_Keyword));
                        s_Result += s_Value;

                        s_Keyword = "";
                        s_Value = "";
                        s_Compare = "";
                        s_Primary = "";
                        s_Alternative = "";
                        s_Function = "";
                        s_Parameters = "";
                        i_State = 0; // Back to start
                    } else if (c_CurChar == '\\') ; else if (c_CurChar == ' ') {
                        i_State = 2;
                    } else {
                        s_Keyword += c_CurChar;
                    }
                    break;
                case 2: // Found field, processing to determine what to do (comparison or set condition)
                    if (c_CurChar == '>') {
                        s_Value = cleanString(a_HashData.get(s_Keyword));
                        i_State = 6;
                    } else if (c_CurChar == '=') {
                        s_Value = cleanString(a_HashData.get(s_Keyword));
                        i_State = 3;
                    } else {
                        // Any other character after that space, including a second space, drops
                        // the whole bracket.
                        i_State = -1;
                    }  // Malformed
                    break;
                case 3: // Found =, looking for ? for comparing
                    if (c_CurChar == '?') {
                        if (s_Compare.startsWith("@")) {
                            s_Compare = cleanString(a_HashData.get(s_Compare.substring(1)));
                        }
                        i_State = 4;
                    } else {
                        // Everything up to ? is taken verbatim, spaces included, so "[s = A?...]"
                        // compares against " A", not "A".
                        s_Compare += c_CurChar;
                    }
                    break;
                case 4: // Found ?, looking for : for elements ...
                    if (c_CurChar == ':') {
                        if (s_Primary.startsWith("@")) {
                            s_Primary = cleanString(a_HashData.get(s_Primary.substring(1)));
                        }
                        i_State = 5;
                    } else {
                        s_Primary += c_CurChar;
                    }
                    break;
                case 5: // Looking for the value to use for non-proper comparison
                    if (c_CurChar == ']') {
                        if (s_Alternative.startsWith("@")) {
                            s_Alternative = cleanString(a_HashData.get(s_Alternative.substring(1)));
                        }

                        // The comparison is exact and case-sensitive against the trimmed field
                        // value. For example, status="A" with "[status =A?Active:Inactive]" yields
                        // Active.
                        if (s_Value.equals(s_Compare)) {
                            s_Value = s_Primary;
                        }
                        else {
                            s_Value = s_Alternative;
                        }

                        s_Result += s_Value;

                        s_Keyword = "";
                        s_Value = "";
                        s_Compare = "";
                        s_Primary = "";
                        s_Alternative = "";
                        s_Function = "";
                        s_Parameters = "";
                        i_State = 0; // Back to start
                    } else {
                        s_Alternative += c_CurChar;
                    }
                    break;
                case 6: // User specified a function, name + parameters
                    if (c_CurChar == '(') {
                        i_State = 7;
                    } else {
                        s_Function += c_CurChar;
                    }
                    break;
                case 7: // Found ( for parameters for the function
                    if (c_CurChar == ')') {
                        // Time to run the function with the parameters
                        if (s_Function.equals("substring")) {
                            java.util.StringTokenizer st = new java.util.StringTokenizer(s_Parameters, ",");
                            // The start index is parsed outside the try block, so a non-numeric
                            // start propagates a NumberFormatException out of parseDNT. A bad end
                            // index or an out-of-range index is caught and leaves the value
                            // unchanged; e.g. "Robert" with substring(0,3) gives "Rob".
                            int i_Param1 = Integer.parseInt(st.nextToken());
                            int i_Param2 = -1;
                            try {
                                if (st.hasMoreTokens()) {
                                    i_Param2 = Integer.parseInt(st.nextToken());
                                    s_Value = s_Value.substring(i_Param1, i_Param2);
                                } else {
                                    s_Value = s_Value.substring(i_Param1);
                                }
                            } catch (Exception x_E) {
                            }
                        } else if (s_Function.equals("to_upper_case")) {
                            s_Value = s_Value.toUpperCase();
                        }

                        // A function name other than these two leaves the value unchanged. State 8
                        // then expects ] to finish, or > to start another function.
                        i_State = 8;
                    } else {
                        s_Parameters += c_CurChar;
                    }
                    break;
                case 8: // Ended function, waiting to jump to ]
                    if (c_CurChar == ']') {
                        // Append the results
                        s_Result += s_Value;

                        s_Keyword = "";
                        s_Value = "";
                        s_Compare = "";
                        s_Primary = "";
                        s_Alternative = "";
                        s_Function = "";
                        s_Parameters = "";
                        i_State = 0; // Back to start
                    } else if (c_CurChar == '>') {
                        s_Function = "";
                        s_Parameters = "";
                        i_State = 6; // Found next function
                    } else {
                        i_State = -1;
                    }  // Malformed
                    break;
                default:
                    break;
            }
        }

        // A bracket still open at the end of input is dropped, so only the text completed before
        // it is returned; both branches return the same value.
        if (i_State != 0)
        {
            return s_Result;
        }

        return s_Result;
    }

    /**
     * The trimming variant, used by parseDNT for every lookup.
     */
    public static String cleanString(Object a_O) {
        return cleanString(a_O, true);
    }

    /**
     * null becomes an empty string; otherwise the result is toString, trimmed when trimFlag is
     * true.
     */
    public static String cleanString(Object a_O, boolean trimFlag) {
        if (a_O == null)
            return "";
        if (trimFlag)
            return a_O.toString().trim();
        return a_O.toString();
    }

    /**
     * Splits on spaces and builds a comma-separated list of labels, one per distinct token. null
     * input gives "None", and an empty string gives "".
     */
    public static String cleanExceptions(String exceptions) {
        if (exceptions == null) return "None";

        StringBuffer sb = new StringBuffer();
        StringTokenizer st = new StringTokenizer(exceptions,
                " ");
        Set<Message> exceptionsSet = new HashSet<Message>();
        while (st.hasMoreTokens()) {
            Message str = new Message(st.nextToken());
            // A token whose toString occurs anywhere inside the string form of the tokens already
            // kept is skipped. This drops exact repeats, and also tokens contained in earlier
            // ones.
            if (exceptionsSet.toString().indexOf(str.toString()) >= 0) continue;

            exceptionsSet.add(str);

            if (sb.length() > 0) {
                sb.append(", ");
            }

            // circuit_excep, in any letter case, gets a fixed label; every other token goes
            // through StringUtil.createLabel.
            if (str.equalsIgnoreCase("circuit_excep")) {
                sb.append("Line Item Excep");
            } else {
                sb.append(StringUtil.createLabel(str));
            }
        }

        return sb.toString();
    }

    // Upper case first character, lower case the rest
    public static String toProperName(String a_Str) {
        if (a_Str == null) return null;
        // Example: "sMITH" becomes "Smith".
        return a_Str.substring(0, 1).toUpperCase() + a_Str.substring(1, a_Str.length()).toLowerCase();
    }

    /**
     * Splits a_Str on the whole of a_Token, not on single characters. With ",", "a,,b," gives [a,
     * "", b, ""], or [a, b] when a_NoEmptyTokens is true.
     */
    public static synchronized Vector<String> stringTokenizer(String a_Str, String a_Token, boolean a_NoEmptyTokens) {
        String token = "";
        Vector<String> vec = new Vector<String>();

        int begin = 0;
        int end = 0;
        while ((end = a_Str.indexOf(a_Token, begin)) >= 0) {
            token = a_Str.substring(begin, end);
            if (a_NoEmptyTokens) {
                if (token.length() > 0)
                    vec.add(token);
            } else
                vec.add(token);
            begin = end + a_Token.length();
        }

        // begin is still 0 only when no delimiter was found, so the whole string becomes the
        // single token.
        if (begin == 0) {
            if (a_NoEmptyTokens) {
                if (a_Str.length() > 0)
                    vec.add(a_Str);
            } else
                vec.add(a_Str);
        } else if (begin <= a_Str.length()) {
            // This is the text after the last delimiter; it is empty when the string ends with the
            // delimiter.
            token = a_Str.substring(begin, a_Str.length());
            if (a_NoEmptyTokens) {
                if (token.length() > 0)
                    vec.add(token);
            } else
                vec.add(token);
        }

        return vec;
    }

    /**
     * Replaces every occurrence by splitting on a_Find and joining the pieces with a_Replace; e.g.
     * ("a-b-c", "-", "+") gives "a+b+c". Empty pieces are kept, so adjacent and trailing matches
     * are replaced too. An empty a_Find returns a_Orig unchanged.
     */
    public static String replaceString(String a_Orig, String a_Find, String a_Replace) {
        if (a_Find.length() == 0)
            return a_Orig;

        Vector vec = stringTokenizer(a_Orig, a_Find, false);
        StringBuffer f_S = new StringBuffer();

        for (int i = 0; i < vec.size(); i++) {
            f_S.append((String) vec.get(i));
            if (i + 1 < vec.size())
                f_S.append(a_Replace);
        }

        if (a_Orig.indexOf(a_Find) < 0)
            return a_Orig;
        else
            return f_S.toString();
    }

    /**
     * Reads the stream one byte at a time through a buffer until the end of the stream and returns
     * the bytes. A null stream gives null. On an IOException it logs the error and returns the
     * bytes read so far. The stream is left open for the caller.
     */
    public static byte[] getBytes(InputStream is) {
        if (is == null)
            return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        InputStream bis = new BufferedInputStream(is);
        int i;
        boolean eof = false;
        while (!eof) {
            try {
                i = bis.read();
                if (i == -1)
                    eof = true;
                else
                    baos.write(i);
            } catch (IOException e) {
                s_log.error(e.getMessage());
                return baos.toByteArray();
            }
        }
        return baos.toByteArray();
    }

    /**
     * Reads one object using Java serialization. Any failure returns null, including a null array
     * or a class that cannot be found. null is also the result for a serialized null.
     */
    public static Object unserialize(byte[] data) {
        try {
            ByteArrayInputStream bis = new java.io.ByteArrayInputStream(data);
            ObjectInputStream in = new ObjectInputStream(bis);
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes obj using Java serialization and returns the bytes; any exception, such as a
     * non-serializable object, yields null.
     */
    public static byte[] serialize(Object obj) {
        try {
            ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(obj);
            out.close();
            return bos.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
