/*
 * Parses the small XML replies of a user registry servlet by scanning for tags with indexOf
 * instead of using a full XML parser. fromXML() trims the text, picks a branch from the opening
 * tag, sets the cursor just past that tag and hands off to one getter. The getter reads up to its
 * closing tag and moves the cursor past it. The text and cursor are instance state, so one reader
 * must not parse two replies at once.
 */
package com.jalvolio.ltpa.registry;

import com.ibm.websphere.security.Result;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Minimal reader for the XML responses of the user registry servlet.
 */
public class XXReader {
	/*
		Response formats understood:
		<result>
		    <list>
		      <string>cn=group-one,ou=groups,o=example,c=us</string>
		      <string>cn=group-two,ou=groups,o=example,c=us</string>
		    </list>
		    <more>true</more>
		</result>
		<list><string>...</string>...</list>
		<string>OK</string>
		<boolean>true</boolean>
		<error>message</error>
	 */
	
	String xml = "";
	/**
	 * pos1 is the scan cursor; pos2 holds the index of the closing tag most recently found.
	 */
	int pos1 = 0, pos2 = 0;
	
	public void alias(String name, @SuppressWarnings("rawtypes") Class type) {
		// Does nothing
	}

	/*
	 * Reads the whole stream as UTF-8 and parses it.
	 */
	public Object fromXML(InputStream is) throws IOException {
        // The buffer starts at 8192 bytes. Each read asks for at most 1024 bytes at the current
        // offset.
        byte[] buffer = new byte[8192];
        int len = 1024;
        int read = -1, off = 0;
        while ((read = is.read(buffer, off, len)) != -1) {
            off += read;
            // Doubling whenever fewer than 1024 bytes remain keeps the next read inside the array.
            if (buffer.length - off < len) {
                buffer = Arrays.copyOf(buffer, buffer.length * 2);
            }
        }
        xml = new String(buffer, "UTF-8");
		return fromXML();
	}

	public Boolean getBoolean() throws IOException {
		Boolean ret;
		// The caller must have placed pos1 just after "<boolean>"; the text up to the closing tag
		// is trimmed and parsed.
		pos2 = xml.indexOf("</boolean>", pos1);
		if (pos2 == -1) {
			throw new IOException("Missing </boolean>");
		} else {
			ret = Boolean.valueOf(xml.substring(pos1, pos2).trim());
		}
		// 10 is the length of "</boolean>".
		pos1 = pos2 + 10;
		return ret;
	}

	public String getString() throws IOException {
		String ret;
		pos2 = xml.indexOf("</string>", pos1);
		if (pos2 == -1) {
			throw new IOException("Missing </string>");
		} else {
			ret = xml.substring(pos1, pos2).trim();
		}
		// 9 is the length of "</string>", leaving the cursor ready for the next element.
		pos1 = pos2 + 9;
		return ret;
	}

	/**
	 * Collects each "<string>" value after the cursor; the end of the list is located first so a
	 * missing "</list>" fails before any parsing.
	 */
	public List getList() throws IOException {
		List ret = new ArrayList<String>();
		int end = xml.indexOf("</list>", pos1);
		if (end == -1) {
			throw new IOException("Missing </list>");
		} else {
			while (true) {
				// 8 skips "<string>" so getString starts at the value.
				pos1 = xml.indexOf("<string>", pos1);
				if (pos1 != -1) {
					pos1 = pos1 + 8;
					ret.add(getString());
				} else {
					break;
				}
			}
		}
		// 7 is the length of "</list>".
		pos1 = end + 7;
		return ret;
	}

	public Result getResult() throws IOException {
		Result ret = new Result();
		// Both lookups start from the beginning of the text, so the order of <list> and <more> in
		// the reply does not matter.
		pos1 = xml.indexOf("<list>");
		if (pos1 != -1) {
			pos1 = pos1 + 6;
			ret.setList(getList());
		}
		pos1 = xml.indexOf("<more>");
		if (pos1 != -1) {
			pos1 = pos1 + 6;
			pos2 = xml.indexOf("</more>", pos1);
			if (pos2 == -1) {
				throw new IOException("Missing </more>");
			} else {
				// Only a trimmed, case-insensitive "true" sets the more flag.
				if (Boolean.valueOf(xml.substring(pos1, pos2).trim())) {
					ret.setHasMore();
				}
			}
			pos1 = pos2 + 7;
		}
		return ret;
	}

	public Error getError() {
		// A missing closing tag takes the rest of the text as the message.
		pos2 = xml.indexOf("</error>");
		if (pos2 == -1) {
			pos2 = xml.length();
		}
		return new Error(xml.substring(pos1, pos2).trim());
	}

	public Object fromXML(String xml) throws IOException {
		this.xml = xml;
		return fromXML();
	}
	
	public Object fromXML() throws IOException {
		if (xml == null) {
			return null;
		}
		// Trimming makes a reply with leading whitespace still match the prefix checks below.
		xml = xml.trim();
		if (xml.startsWith("<result>")) {
			pos1 = 8;
			return getResult();
		}
		if (xml.startsWith("<list>")) {
			pos1 = 6;
			return getList();
		}
		if (xml.startsWith("<string>")) {
			pos1 = 8;
			return getString();
		}
		if (xml.startsWith("<boolean>")) {
			pos1 = 9;
			return getBoolean();
		}
		if (xml.startsWith("<error>")) {
			pos1 = 7;
			return getError();
		}
		// Text that begins with none of the known tags yields null.
		return null;
	}
}
