/*
 * Binds four entries on different branches of a mock directory and searches from one branch twice,
 * once over the whole subtree with a filter and once with the default controls and an empty
 * filter. The expected results show three rules: filter values compare ignoring case, the base
 * name compares ignoring case, and result names are relative to the base.
 */
package com.jalvolio.ldap;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import javax.naming.NamingEnumeration;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.junit.Test;

public class MockInitialDirContextTest {

    /**
     * Passing true makes the attribute set ignore the case of attribute ids.
     */
    private static BasicAttributes person(String uid, String objectClass) {
        BasicAttributes attrs = new BasicAttributes(true);
        attrs.put("uid", uid);
        attrs.put("objectClass", objectClass);
        return attrs;
    }

    /**
     * A TreeSet sorts the names, so the asserted text does not depend on the order in which the
     * enumeration returns entries.
     */
    private static String names(NamingEnumeration<SearchResult> results) throws Exception {
        TreeSet<String> names = new TreeSet<String>();
        while (results.hasMore()) {
            names.add(results.next().getName());
        }
        return names.toString();
    }

    @Test
    public void searchFiltersEntriesBelowTheContext() throws Exception {
        MockInitialDirContext ctx = new MockInitialDirContext();
        ctx.bind("uid=ann,ou=People,dc=test", null, person("ann", "person"));
        ctx.bind("uid=andy,ou=Staff,ou=People,dc=test", null, person("andy", "person"));
        ctx.bind("cn=admins,ou=People,dc=test", null, person("admins", "group"));
        ctx.bind("uid=bob,ou=Other,dc=test", null, person("bob", "person"));

        SearchControls subtree = new SearchControls();
        subtree.setSearchScope(SearchControls.SUBTREE_SCOPE);

        // ann and andy match (andy through the subtree scope); admins fails on objectClass, and
        // bob lies outside the base.
        assertEquals("[uid=andy,ou=Staff, uid=ann]",
            names(ctx.search("ou=People,dc=test", "(&(objectClass=PERSON)(uid=an*))", subtree)));
        // A new SearchControls has one-level scope, so andy, two levels down, is left out; the
        // empty filter lets both direct children through.
        assertEquals("[cn=admins, uid=ann]",
            names(ctx.search("ou=people,dc=test", "", new SearchControls())));
    }
}
