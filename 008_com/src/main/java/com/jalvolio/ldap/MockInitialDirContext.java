package com.jalvolio.ldap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * An in-memory directory used in place of a real LDAP connection in test mode. Entries are bound
 * under their full names and kept for the life of the JVM, so every mock connection sees the
 * same directory. Searches understand the filters LDAPConnection builds: empty, "(attr=value)"
 * with "*" as wildcard, and "(&amp;...)" of those; names and values compare ignoring case.
 */
public class MockInitialDirContext extends InitialDirContext
{
	/**
	 * The entries by full name, in the order they were bound.
	 */
	private static final Map<String, Attributes> s_entries = new LinkedHashMap<String, Attributes>();

	public MockInitialDirContext()
		throws NamingException
	{
		// lazy: no real initial context is ever created
		super(true);
	}

	/**
	 * Adds an entry, or replaces the entry of the same name.
	 */
	@Override
	public void bind(String name, Object obj, Attributes attrs)
		throws NamingException
	{
		// The map is static and shared by every instance, so each read or write holds its lock.
		synchronized (s_entries)
		{
			for (String entryName : s_entries.keySet())
			{
				// Names compare ignoring case, so a name that differs only in case replaces the
				// existing entry.
				if (entryName.equalsIgnoreCase(name.trim()))
				{
					s_entries.remove(entryName);
					// Stop right after the remove, because going on iterating after a change to
					// the map would throw ConcurrentModificationException.
					break;
				}
			}
			// A replaced entry moves to the end of the bound order and keeps the new spelling of
			// its name.
			s_entries.put(name.trim(), attrs);
		}
	}

	/**
	 * Returns the entries below the context (its children, or with subtree scope all entries
	 * under it) that match the filter, named relative to the context.
	 */
	@Override
	public NamingEnumeration<SearchResult> search(String name, String filter, SearchControls cons)
		throws NamingException
	{
		String base = name.trim();
		boolean subtree = cons != null && cons.getSearchScope() == SearchControls.SUBTREE_SCOPE;
		ArrayList<SearchResult> results = new ArrayList<SearchResult>();
		synchronized (s_entries)
		{
			for (Map.Entry<String, Attributes> entry : s_entries.entrySet())
			{
				String entryName = entry.getKey();
				String relativeName = getRelativeName(entryName, base);
				// A relative name that still contains a comma lies more than one level down, so a
				// one-level search skips it.
				if (relativeName == null || (!subtree && relativeName.indexOf(',') != -1))
					continue;
				if (matches(entry.getValue(), filter == null ? "" : filter.trim()))
					results.add(new SearchResult(relativeName, null, entry.getValue()));
			}
		}
		return new MockNamingEnumeration(results);
	}

	@Override
	public void close()
	{
	}

	/**
	 * @return the name of the entry relative to the base, or null if it is not below the base
	 */
	private static String getRelativeName(String entryName, String base)
	{
		if (base.length() == 0)
			return entryName;
		// start is where the comma before the base must be. Entry "cn=a,ou=x" with base "ou=x"
		// gives 9 - 4 - 1 = 4, and the relative name "cn=a". With start > 0 the base itself is
		// never returned.
		int start = entryName.length() - base.length() - 1;
		if (start > 0 && entryName.charAt(start) == ',' && entryName.regionMatches(true, start + 1, base, 0, base.length()))
			return entryName.substring(0, start);
		return null;
	}

	private static boolean matches(Attributes attrs, String filter)
		throws NamingException
	{
		if (filter.length() == 0)
			return true;
		if (!filter.startsWith("(") || !filter.endsWith(")"))
			throw new NamingException("Unsupported filter: " + filter);
		String body = filter.substring(1, filter.length() - 1);
		if (body.startsWith("&"))
		{
			// Splits the "&" body into its top-level "(...)" parts by depth, and every part must
			// match. "(&)" has no parts, so it matches every entry.
			int depth = 0;
			int start = 1;
			for (int i = 1; i < body.length(); i++)
			{
				char c = body.charAt(i);
				if (c == '(')
					depth++;
				else if (c == ')' && --depth == 0)
				{
					if (!matches(attrs, body.substring(start, i + 1)))
						return false;
					start = i + 1;
				}
			}
			return true;
		}
		int eq = body.indexOf('=');
		if (eq == -1)
			throw new NamingException("Unsupported filter: " + filter);
		Attribute attr = attrs.get(body.substring(0, eq).trim());
		// Both the pattern and each value are lower-cased, so matching ignores case.
		String pattern = body.substring(eq + 1).trim().toLowerCase();
		if (attr == null)
			return false;
		for (NamingEnumeration<?> values = attr.getAll(); values.hasMore();)
		{
			Object value = values.next();
			if (value != null && value.toString().toLowerCase().matches(toRegex(pattern)))
				return true;
		}
		return false;
	}

	/**
	 * Turns a filter value with "*" wildcards into a regular expression.
	 */
	private static String toRegex(String pattern)
	{
		// With limit -1 the empty parts at either end are kept, so "a*" gives "a" and "". Each
		// part is quoted so that regex characters in values match literally. matches() needs the
		// whole value to match, so "a*b" matches "axb" but not "axbc".
		String[] parts = pattern.split("\\*", -1);
		StringBuilder regex = new StringBuilder();
		for (int i = 0; i < parts.length; i++)
		{
			if (i > 0)
				regex.append(".*");
			regex.append(Pattern.quote(parts[i]));
		}
		return regex.toString();
	}
}
