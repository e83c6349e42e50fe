/*
 * Static helpers for lenient integer parsing, a bracket-tag template expander, string cleanup and
 * splitting, reading a stream fully into bytes, and Java serialization to and from byte arrays.
 * Most failures become sentinel results such as -1, null or an empty string rather than
 * exceptions; parseDNT is the exception to this.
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

public class Utility
{
  private static final Logger s_log = Logger.getLogger(Utility.class.getName());

  private Utility()
  {
  }

  /**
   * Returns -1 for any input that cannot be parsed, including null, so a genuine "-1" cannot be
   * told apart from a failure.
   */
  public static int parseInt(String s)
  {
    try
    {
      return Integer.parseInt(s);
    }
    catch (NumberFormatException e) {
      s_log.warn("Invalid parameter to parseInt - " + s + " and cause NumberFormatException");
    }
    catch (Exception e)
    {
      if (s_log.isDebugEnabled()) {
        s_log.debug(e);
      }
    }
    return -1;
  }

  /**
   * Expands square-bracket tags against a_HashData with a character state machine, copying text
   * outside brackets as is. "[key]" inserts the trimmed value, or "" when the key is absent. "[key
   * =X?A:B]" inserts A when the value equals X and B otherwise; X, A or B starting with "@" are
   * themselves looked up. "[key >f(args)>g()]" applies a chain of functions, and only substring
   * and to_upper_case change the value. For example, with code "abcd", "[code
   * >substring(0,2)>to_upper_case()]" yields "AB".
   */
  public static String parseDNT(String a_DNT, Hashtable a_HashData)
    throws Exception
  {
    String s_Keyword = "";
    String s_Value = "";
    String s_Result = "";
    String s_Compare = "";
    String s_Alternative = "";

    String s_Primary = "";
    String s_Function = "";
    String s_Parameters = "";

    int i_State = 0;

    for (int i = 0; i < a_DNT.length(); i++)
    {
      char c_CurChar = a_DNT.charAt(i);
      switch (i_State)
      {
      case 0:
        if (c_CurChar == '[')
        {
          i_State = 1;
        }
        else
        {
          s_Result = s_Result + c_CurChar;
        }
        break;
      case 1:
        if (c_CurChar == ']')
        {
          s_Value = cleanString(a_HashData.get(s_Keyword));
          s_Result = s_Result + s_Value;
          s_Value = "";
          s_Keyword = "";
          s_Compare = "";
          s_Primary = "";
          s_Alternative = "";

          s_Function = "";
          s_Parameters = "";

          i_State = 0;
        }
        else if (c_CurChar == '\\')
        {
          // backslashes are dropped from keywords
        }
        else if (c_CurChar == ' ')
        {
          // A space ends the keyword and must be followed directly by '>' or '='. Any other
          // character sends the parser to state -1, which drops everything up to the next ']'.
          i_State = 2;
        }
        else
        {
          s_Keyword = s_Keyword + c_CurChar;
        }

        break;
      case 2:
        if (c_CurChar == '>')
        {
          s_Value = cleanString(a_HashData.get(s_Keyword));
          i_State = 6; } else {
          if (c_CurChar == '=')
          {
            s_Value = cleanString(a_HashData.get(s_Keyword));
            i_State = 3;
          }
          else {
            i_State = -1;
          }
        }break;
      case 3:
        if (c_CurChar == '?')
        {
          // Compare text is taken literally, spaces included, so "[name =Bob ?Hi:Bye]" compares
          // against "Bob ".
          if (s_Compare.startsWith("@"))
          {
            s_Compare = cleanString(a_HashData.get(s_Compare.substring(1)));
          }
          i_State = 4;
        }
        else {
          s_Compare = s_Compare + c_CurChar;
        }
        break;
      case 4:
        if (c_CurChar == ':')
        {
          if (s_Primary.startsWith("@"))
          {
            s_Primary = cleanString(a_HashData.get(s_Primary.substring(1)));
          }
          i_State = 5;
        }
        else {
          s_Primary = s_Primary + c_CurChar;
        }
        break;
      case 5:
        if (c_CurChar == ']')
        {
          if (s_Alternative.startsWith("@"))
          {
            s_Alternative = cleanString(a_HashData.get(s_Alternative.substring(1)));
          }
          // For example, with name "Bob", "[name =Bob?Hi:Bye]" emits "Hi", and any other value
          // emits "Bye".
          if (s_Value.equals(s_Compare))
          {
            s_Value = s_Primary;
          }
          else
          {
            s_Value = s_Alternative;
          }
          s_Result = s_Result + s_Value;
          s_Value = "";
          s_Keyword = "";
          s_Compare = "";
          s_Primary = "";
          s_Alternative = "";

          s_Function = "";
          s_Parameters = "";

          i_State = 0;
        }
        else {
          s_Alternative = s_Alternative + c_CurChar;
        }break;
      case 6:
        if (c_CurChar == '(')
        {
          i_State = 7;
        }
        else {
          s_Function = s_Function + c_CurChar;
        }break;
      case 7:
        if (c_CurChar == ')')
        {
          if (s_Function.equals("substring"))
          {
            StringTokenizer st = new StringTokenizer(s_Parameters, ",");
            // A missing or non-numeric first parameter throws out of parseDNT. A bad second
            // parameter or out-of-range indices are caught and leave the value unchanged.
            int i_Param1 = Integer.parseInt(st.nextToken());
            try {
              if (st.hasMoreTokens())
              {
                int i_Param2 = Integer.parseInt(st.nextToken());
                s_Value = s_Value.substring(i_Param1, i_Param2);
              }
              else
              {
                s_Value = s_Value.substring(i_Param1);
              }
            }
            catch (Exception e)
            {
            }
          }
          else if (s_Function.equals("to_upper_case"))
          {
            s_Value = s_Value.toUpperCase();
          }

          i_State = 8;
        }
        else
        {
          s_Parameters = s_Parameters + c_CurChar;
        }break;
      case 8:
        if (c_CurChar == ']')
        {
          s_Result = s_Result + s_Value;
          s_Value = "";
          s_Keyword = "";
          s_Compare = "";
          s_Primary = "";
          s_Alternative = "";

          s_Function = "";
          s_Parameters = "";

          i_State = 0;
        }
        else if (c_CurChar == '>')
        {
          s_Function = "";
          s_Parameters = "";
          i_State = 6; } else {
          i_State = -1;
        }break;
      case -1:
        if (c_CurChar == ']')
        {
          s_Value = "";
          s_Keyword = "";
          s_Value = "";
          s_Compare = "";
          s_Primary = "";
          s_Alternative = "";

          s_Function = "";
          s_Parameters = "";

          i_State = 0;
        } //if
        break;
      } //switch     

    } //for

    // The text of a tag left unclosed at the end of the input is never added to the result.
    if (i_State != 0)
    {
    }

    return s_Result;
  }

  public static String cleanString(Object a_O) {
    return cleanString(a_O, true);
  }

  public static String cleanString(Object a_O, boolean trimFlag) {
    // Null becomes an empty string; otherwise the toString value is returned, trimmed unless
    // trimFlag is false.
    if (a_O == null) return "";
    return trimFlag ? a_O.toString().trim() : a_O.toString();
  }

  /**
   * Turns a space-separated list of codes into a comma-separated list of labels, returning "None"
   * for null and "" for empty input. "circuit_excep" gets a fixed label, and other codes go
   * through StringUtil.createLabel.
   */
  public static String cleanExceptions(String exceptions) {
    if (exceptions == null) return "None";
    StringBuffer sb = new StringBuffer();
    StringTokenizer st = new StringTokenizer(exceptions, " ");

    Set exceptionsSet = new HashSet();
    while (st.hasMoreTokens()) {
      Message str = new Message(st.nextToken());

      // Duplicates are found by searching the set's printed form for this entry's text, so an
      // entry whose text appears within an earlier entry's text is skipped as well.
      if (exceptionsSet.toString().indexOf(str.toString()) >= 0) continue;
      exceptionsSet.add(str);

      if (sb.length() > 0) { sb.append(", ");
      }
      if (str.equalsIgnoreCase("circuit_excep")) sb.append("Line Item Excep"); else {
        sb.append(StringUtil.createLabel(str));
      }
    }
    return sb.toString();
  }

  public static String toProperName(String a_Str)
  {
    if (a_Str == null) return null;
    if (a_Str.length() == 0) return a_Str;
    // Capitalizes the first character and lowercases the rest, so "hELLO" becomes "Hello"; null
    // and "" are returned unchanged.
    return a_Str.substring(0, 1).toUpperCase() + a_Str.substring(1, a_Str.length()).toLowerCase();
  }

  /**
   * Splits on the whole delimiter string, not on individual characters. With a_NoEmptyTokens
   * false, "a,,b," split on "," gives ["a", "", "b", ""]; with it true, the result is ["a", "b"].
   * Input that lacks the delimiter comes back as a single token.
   */
  public static synchronized Vector<String> stringTokenizer(String a_Str, String a_Token, boolean a_NoEmptyTokens) {
    String token = "";
    Vector vec = new Vector();
    int begin = 0;
    int end = 0;
    while ((end = a_Str.indexOf(a_Token, begin)) >= 0)
    {
      token = a_Str.substring(begin, end);
      if (a_NoEmptyTokens)
      {
        if (token.length() > 0)
          vec.add(token);
      }
      else
        vec.add(token);
      begin = end + a_Token.length();
    }

    if (begin == 0) {
      if (a_NoEmptyTokens)
      {
        if (a_Str.length() > 0)
          vec.add(a_Str);
      }
      else
        vec.add(a_Str);
    }
    else if (begin <= a_Str.length()) {
      token = a_Str.substring(begin, a_Str.length());
      if (a_NoEmptyTokens)
      {
        if (token.length() > 0)
          vec.add(token); } else {
        vec.add(token);
      }
    }

    return vec;
  }

  /**
   * Splits on a_Find and rejoins with a_Replace, so "a.b.c" with "." and "-" gives "a-b-c". An
   * empty a_Find, or one that does not occur, returns a_Orig itself.
   */
  public static String replaceString(String a_Orig, String a_Find, String a_Replace)
  {
    if (a_Find.length() == 0) return a_Orig;
    Vector vec = stringTokenizer(a_Orig, a_Find, false);
    StringBuffer f_S = new StringBuffer();

    for (int i = 0; i < vec.size(); i++)
    {
      f_S.append((String)vec.get(i));
      if (i + 1 < vec.size()) f_S.append(a_Replace);

    }

    if (a_Orig.indexOf(a_Find) < 0) return a_Orig;
    return f_S.toString();
  }

  /**
   * Reads the stream one byte at a time to its end without closing it. A read error is logged and
   * the bytes read so far are returned; null input gives null.
   */
  public static byte[] getBytes(InputStream is)
  {
    if (is == null) return null;
    byte[] bytes = null;

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    BufferedInputStream bis = new BufferedInputStream(is);

    boolean eof = false;
    while (!eof) {
      try {
        int i = bis.read();
        if (i != -1) baos.write(i); else
          eof = true;
      } catch (IOException e) {
        s_log.error(e.getMessage());
        break;
      }
    }
    bytes = baos.toByteArray();

    return bytes;
  }

  /**
   * Any failure, such as bad data or a class that cannot be found, yields null, which looks the
   * same as a serialized null.
   */
  public static Object unserialize(byte[] o)
  {
    try
    {
      ByteArrayInputStream bis = new ByteArrayInputStream(o);
      ObjectInputStream in = new ObjectInputStream(bis);

      Object object = in.readObject();
      in.close();
      return object;
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * Returns null when writing fails, for example for an object that is not Serializable.
   */
  public static byte[] serialize(Object o)
  {
    try
    {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bos);
      out.writeObject(o);
      out.close();
      return bos.toByteArray();
    } catch (Exception e) {
    }
    return null;
  }
}
