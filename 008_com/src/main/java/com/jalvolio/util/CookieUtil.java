/*
 * Validates, writes, rewrites and deletes HTTP cookies, and builds URL-encoded query strings.
 * processLanguage picks a locale code from a fallback chain and stores it through
 * addSuiteWideCookie. Every add or edit path first passes through validate, which checks the
 * name's whitelist in WHITELISTS and rejects CR or LF. Removal works by sending a same-named,
 * empty cookie with max age 0 on the same path as the original.
 */
package com.jalvolio.util;

import com.jalvolio.config.AppServerContextProperties;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookieUtil
{
 public static final String ERROR_PARAM_NAME = "error";
 public static final String TIMEOUT_PARAM_NAME = "timeout";
public static final String KIND_OF_AUTH_PARAM_NAME = "kindOfAuth";
 public static final String EXTERNAL_AUTH_COOKIE_NAME = "isExternalAuth";
 public static final String TARGET_APP_PARAM_NAME = "targetApp";
 public static final String TARGET_URL_COOKIE_NAME = "targetUrl";
 public static final String LANDING_APP_COOKIE_NAME = "landingApp";
 public static final String POST_LOGIN_WORKFLOW_COMPLETE_COOKIE_NAME = "postLoginWorkflowComplete";
public static final String LANGUAGE = "language";
public static String[] LOCALE_CODES = { 
   "en_US", "es_ES", "it_IT", "fr_FR", "de_DE", "pt_BR", "ja_JP", "zh_CN", "zh_TW", "ko_KR" };
 public static List<String> TARGET_APPS = Arrays.asList(new String[] { "SSM", "SLM", "ECM", "ESP", "Spend" });
 public static List<String> LANDING_APPS = Arrays.asList(new String[] { "VSM", "PGM", "NONE" });
 public static List<String> TRUE_FALSE = Arrays.asList(new String[] { Boolean.TRUE.toString(), Boolean.FALSE.toString() });
 /**
  * Maps a cookie name to its allowed values. Only the five names filled in below are restricted;
  * validate accepts any value for every other name.
  */
 public static Map<String, List<String>> WHITELISTS = new HashMap<>();
 public static final String EMPOIDC_COOKIE = "empoidc";

static { WHITELISTS.put("language", Arrays.asList(LOCALE_CODES));
   WHITELISTS.put("targetApp", TARGET_APPS);
   WHITELISTS.put("landingApp", LANDING_APPS);
   WHITELISTS.put("isExternalAuth", TRUE_FALSE);
   WHITELISTS.put("postLoginWorkflowComplete", TRUE_FALSE);
 }
  
/**
 * Three passes, each stopping at its first hit: exact match, then lang starting with a code, then
 * a code sharing lang's first two letters. Example: "en_GB" fails the first two passes, then "en"
 * matches "en_US", giving 0. A prefix such as "zh_HK" resolves to "zh_CN" at 7 because it comes
 * before "zh_TW". The result is -1 for null, no match, or a lang shorter than two characters with
 * no earlier hit.
 */
public static int getLangIdx(String lang, String[] localeCodes) { int langIdx = -1;
   
  if (lang != null)
  {
    for (int i = 0; i < localeCodes.length; i++)
    {
      if (localeCodes[i].equals(lang))
      {
        langIdx = i;
        break;
      }
      
    }
    
    if (langIdx == -1)
    {
      for (int i = 0; i < localeCodes.length; i++)
      {
        if (lang.startsWith(localeCodes[i]))
        {
          langIdx = i;
          break;
        }
        
      }
    }
    

    if ((langIdx == -1) && (lang.length() >= 2))
    {
      String code = lang.substring(0, 2);
      
      for (int i = 0; i < localeCodes.length; i++)
      {
        if (localeCodes[i].startsWith(code))
        {
          langIdx = i;
          break;
        }
        
      }
    }
    
  }
  

  return langIdx;
}
 
 


public static String processLanguage(HttpServletRequest request, HttpServletResponse response)
{
  return processLanguage(request, response, null);
}


/**
 * Tries in order: the "language" request parameter, the "language" cookie, the request locale, the
 * JVM default locale, and finally index 0. A null or empty localeCodes falls back to LOCALE_CODES.
 */
public static String processLanguage(HttpServletRequest request, HttpServletResponse response, String[] localeCodes)
{
  if ((localeCodes == null) || (localeCodes.length == 0))
  {
    localeCodes = LOCALE_CODES;
  }
  
  String lang = request.getParameter("language");
  int langIdx = getLangIdx(lang, localeCodes);
  
  if (langIdx == -1)
  {
    Cookie languageCookie = getCookieByName("language", request.getCookies());
    
    if (languageCookie != null)
    {
      lang = languageCookie.getValue();
      langIdx = getLangIdx(lang, localeCodes);
    }
  }
  
  if (langIdx == -1)
  {
    Locale locale = request.getLocale();
    
    if (locale != null)
    {
      langIdx = getLangIdx(locale.toString(), localeCodes);
    }
  }
  
  if (langIdx == -1)
  {
    Locale locale = Locale.getDefault();
    
    if (locale != null)
    {
      langIdx = getLangIdx(locale.toString(), localeCodes);
    }
  }
  
  if (langIdx == -1)
  {
    langIdx = 0;
  }
  
  lang = localeCodes[langIdx];
  

  // A null response only resolves the code and writes no cookie. Because validate checks
  // "language" against LOCALE_CODES, a custom localeCodes entry missing from LOCALE_CODES throws
  // IllegalArgumentException here.
  if (response != null)
  {
    addSuiteWideCookie(response, "language", lang);
  }
  
  return lang;
}


/**
 * Returns the first cookie with the exact, case-sensitive name. Returns null when cookies is null
 * or nothing matches.
 */
public static Cookie getCookieByName(String cookieName, Cookie[] cookies)
{
  Cookie result = null;
  
  if (cookies != null)
  {
    Cookie[] cookieArray;
    int length = (cookieArray = cookies).length; for (int i = 0; i < length; i++) { Cookie cookie = cookieArray[i];
      
      if (cookie.getName().equals(cookieName))
      {
        result = cookie;
        break;
      }
      
    }
  }
  
  return result;
}


/**
 * Whitelisted names must have a listed value. A CR or LF in the name or value would break the
 * header line, so either one throws IllegalArgumentException.
 */
private static void validate(String name, String value)
{
  List<String> whitelist = WHITELISTS.get(name);
  
  if ((whitelist != null) && (!whitelist.contains(value)))
  {
    throw new IllegalArgumentException();
  }
  
  if ((value.indexOf('\r') != -1) || (value.indexOf('\n') != -1) || (name.indexOf('\r') != -1) || (name.indexOf('\n') != -1))
  {
    throw new IllegalArgumentException();
  }
}


/**
 * Path "/" makes the cookie visible to every path on the host. No max age is set, so the browser
 * keeps it only for the session.
 */
public static Cookie addSuiteWideCookie(HttpServletResponse response, String name, String value)
{
  validate(name, value);
  Cookie cookie = new Cookie(name, value);
  cookie.setPath("/");
  cookie.setHttpOnly(true);
  response.addCookie(cookie);
  return cookie;
}

/**
 * The browser deletes a cookie only when name and path match, so this must use "/" just as
 * addSuiteWideCookie does. The value is not validated.
 */
public static void removeSuiteWideCookie(HttpServletResponse response, Cookie cookie)
{
  Cookie clone = new Cookie(cookie.getName(), "");
  clone.setPath("/");
  clone.setHttpOnly(true);
  clone.setMaxAge(0);
  response.addCookie(clone);
}

/**
 * Does nothing when the request did not carry the cookie. Request cookies carry no path, so "/" is
 * set again before resending.
 */
public static void editSuiteWideCookie(HttpServletRequest request, HttpServletResponse response, String name, String value)
{
  validate(name, value);
  Cookie cookie = getCookieByName(name, request.getCookies());
  
  if (cookie != null)
  {
    cookie.setValue(value);
    cookie.setPath("/");
    cookie.setHttpOnly(true);
    response.addCookie(cookie);
  }
}


/**
 * An empty path, as judged by StringUtil.isEmptyString, becomes the application context path.
 * Otherwise a leading slash is ensured, so "app" becomes "/app".
 */
public static String getValidatedPath(String path)
{
  if (StringUtil.isEmptyString(path))
  {
    path = AppServerContextProperties.CONTEXT_PATH;
  }
  else if (!path.startsWith("/"))
  {
    path = "/" + path;
  }
  
  return path;
}


public static void addCookie(HttpServletResponse response, String name, String value, String path)
{
  validate(name, value);
  Cookie cookie = new Cookie(name, value);
  cookie.setPath(getValidatedPath(path));
  cookie.setHttpOnly(true);
  response.addCookie(cookie);
}

/**
 * To delete the cookie, pass the same path that was given to addCookie.
 */
public static void removeCookie(HttpServletResponse response, Cookie cookie, String path)
{
  Cookie clone = new Cookie(cookie.getName(), "");
  clone.setPath(getValidatedPath(path));
  clone.setHttpOnly(true);
  clone.setMaxAge(0);
  response.addCookie(clone);
}

/**
 * Emits one key=value pair for each value, joined by "&". Example: {"a":["1","2"],"b c":["x"]}
 * gives "a=1&a=2&b+c=x", with keys in the map's iteration order.
 */
public static String getEncodedRequestParameterString(Map<String, String[]> params)
{
  StringBuilder paramString = new StringBuilder();
  
  for (String key : params.keySet())
  {
    String[] values = params.get(key);
    String[] valueArray; int length = (valueArray = values).length; for (int i = 0; i < length; i++) { String value = valueArray[i];
      
      paramString.append(paramString.length() == 0 ? "" : "&");
      paramString.append(encode(key));
      paramString.append("=");
      paramString.append(encode(value));
    }
  }
  
  return paramString.toString();
}


/**
 * UTF-8 is always supported, so the checked exception is only rewrapped. URLEncoder turns a space
 * into "+".
 */
public static String encode(String string)
{
  try
  {
    return URLEncoder.encode(string, "UTF-8");
  }
  catch (UnsupportedEncodingException e)
  {
    throw new RuntimeException(e);
  }
}

public static String decode(String string)
{
  try
  {
    return URLDecoder.decode(string, "UTF-8");
  }
  catch (UnsupportedEncodingException e)
  {
    throw new RuntimeException(e);
  }
}


/**
 * Uses "&" when the input already contains "?". Example: "/x?a=1" with ("b","c d") gives
 * "/x?a=1&b=c+d".
 */
public static String appendQueryParam(String input, String paramName, String paramValue)
{
  StringBuilder url = new StringBuilder(input);
  appendQueryParam(url, input.contains("?"), paramName, paramValue);
  return url.toString();
}




/**
 * The caller tracks hasParams, so repeated appends to one builder must pass true after the first.
 */
public static void appendQueryParam(StringBuilder url, boolean hasParams, String paramName, String paramValue)
{
  url.append(hasParams ? "&" : "?");
  url.append(encode(paramName));
  url.append("=");
  url.append(encode(paramValue));
}
}
