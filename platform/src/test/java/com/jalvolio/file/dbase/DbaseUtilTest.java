/*
 * Checks how DbaseUtil.getNativeFieldValue maps xBaseJ fields. A date field becomes a Timestamp, a
 * numeric field a double, a character field a string with its single quote doubled, and a logical
 * field marked T or Y becomes TRUE. put fills a field and returns it, so each case fits in one
 * assertion.
 */
package com.jalvolio.file.dbase;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import org.junit.Test;
import org.xBaseJ.fields.CharField;
import org.xBaseJ.fields.DateField;
import org.xBaseJ.fields.Field;
import org.xBaseJ.fields.LogicalField;
import org.xBaseJ.fields.NumField;

/**
 * A dBase field value becomes the native value its field type stands for.
 */
public class DbaseUtilTest {

	private static Field put(Field field, String value) throws Exception {
		field.put(value);
		return field;
	}

	@Test
	public void valuesByFieldType() throws Exception {
		Timestamp date = new Timestamp(new SimpleDateFormat("yyyyMMdd").parse("20240303").getTime());
		// The expected Timestamp is parsed from the same yyyyMMdd text that was put into the
		// field.
		assertEquals(date, DbaseUtil.getNativeFieldValue(put(new DateField("D"), "20240303")));
		assertEquals(12.5d, DbaseUtil.getNativeFieldValue(put(new NumField("N", 8, 2), "12.5")));
		// A numeric field that was never filled gives 0.0, not null.
		assertEquals(0d, DbaseUtil.getNativeFieldValue(new NumField("N", 8, 2)));
		// One apostrophe in, two out: O'Neil is returned as O''Neil.
		assertEquals("O''Neil", DbaseUtil.getNativeFieldValue(put(new CharField("C", 10), "O'Neil")));
		assertEquals(Boolean.TRUE, DbaseUtil.getNativeFieldValue(put(new LogicalField("L"), "T")));
		LogicalField yes = new LogicalField("L");
		// Y is put as a raw byte rather than a string, and must also read as TRUE.
		yes.put(new byte[] {'Y'});
		assertEquals(Boolean.TRUE, DbaseUtil.getNativeFieldValue(yes));
	}
}
