package com.jalvolio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * String helpers: replacing, splitting and CSV joining, names turned into labels, plurals and
 * identifiers, and "[name]" parameters filled in templates.
 */
public class StringUtilTest {

    @Test
    public void replaceAndSplit() {
        assertEquals("a--b--c", StringUtil.replace("a.b.c", ".", "--"));
        assertEquals("x Y x", StringUtil.replace("[a] Y [A]", "[a]", "x", true));
        assertEquals("[a] Y x", StringUtil.replace("[a] Y [A]", "[A]", "x"));
        assertNull(StringUtil.replace(null, "a", "b"));
        assertEquals(Arrays.asList("a", "b c", "d"), StringUtil.toList(" a, b c ,,d,"));
        assertEquals(Arrays.asList("x=1", "y"), StringUtil.toList("x=1;;y", ";"));
        assertTrue(StringUtil.toList(null).isEmpty());
        assertTrue(StringUtil.isEmptyString(" \t"));
    }

    @Test
    public void csvValuesRoundTrip() {
        List<String> values = Arrays.asList("plain", "with,comma", "say \"hi\"", "", "two\nlines");
        String csv = StringUtil.getCsvEscapedStringFromCollection(values);

        assertEquals("plain,\"with,comma\",\"say \"\"hi\"\"\",,\"two\nlines\"", csv);
        assertEquals(values, StringUtil.getListFromCsvEscapedString(csv));
    }

    @Test
    public void namesBecomeLabelsPluralsAndIdentifiers() {
        assertEquals("Account Number", StringUtil.createLabel(new Message("accountNumber")).toString());
        assertEquals("Account Number", StringUtil.createLabel(new Message("ACCOUNT_NUMBER")).toString());
        assertEquals("HTML Control", StringUtil.createLabel(new Message("HTMLControl")).toString());
        assertEquals("Categories", StringUtil.getPlural("Category"));
        assertEquals("Addresses", StringUtil.getPlural("Address"));
        assertEquals("Days", StringUtil.getPlural("Day"));
        assertEquals("Category", StringUtil.getSingular("Categories"));
        assertEquals("AccountNumber", StringUtil.createJavaIdentifier("account_number", true));
        assertEquals("accountNumber", StringUtil.createJavaIdentifier("account number", false));
        assertEquals("ACCOUNT_NUMBER", StringUtil.createMessageIdentifier("Account Number:", true));
    }

    @Test
    public void parametersAreFilledEscapedAndChecked() throws RMException {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("name", "A & B");
        values.put("city", null);
        String template = "<b>[name]</b> [city] [0] [unknown]";

        assertEquals(Arrays.asList("name", "city", "0", "unknown"), StringUtil.parseParameters(template));
        assertEquals("<b>A &amp; B</b>  [0] [unknown]", StringUtil.replaceParameters(template, null, true, false, values, true));
        assertEquals("q=A+%26+B", StringUtil.replaceParameters("q=[name]", null, false, true, values, false));
        try {
            StringUtil.replaceParameters("[unknown]", null);
            fail("an unknown parameter is refused");
        }
        catch (RMException expected) {
        }
    }

    @Test
    public void numbersAndAddresses() {
        assertTrue(StringUtil.isNumeric("-12"));
        assertFalse(StringUtil.isNumeric("1.5"));
        assertEquals(0, StringUtil.parseInt("abc"));
        assertEquals(1234.5, StringUtil.parseDouble("1,234.5").doubleValue(), 0);
        assertTrue(StringUtil.isValidEmailAddress("first.last@mail.example.com"));
        assertFalse(StringUtil.isValidEmailAddress("first last@example"));
        assertEquals("%", StringUtil.isValidName("50% off"));
        assertNull(StringUtil.isValidName("My Query"));
    }
}
