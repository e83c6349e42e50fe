/*
 * Parses an X12 EDI file into an InterchangeEnvelope. The whole file is read as text, and the
 * delimiters are taken from fixed positions in the leading ISA segment. The text is then cut into
 * trimmed segments, and each segment into elements. Read and format failures surface as
 * EDIException.
 */
package com.jalvolio.file.edi;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileUtil;
import com.jalvolio.i18n.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class EDIFile {

	private InterchangeEnvelope _interchange;

	public EDIFile(File f) throws EDIException {
		String contents = null;
		try {
			contents = new String(FileUtil.readContents(f));
		}
		catch (RMException e) {
			throw new EDIException(e);
		}
		
		String lc = contents.toLowerCase();
		if (!lc.startsWith("isa")) {
			throw new EDIException(Message.FILE_DOES_NOT_START_WITH_ISA);
		}
		else if (contents.length() < 106) {
			throw new EDIException(Message.THIS_FILE_DOES_NOT_APPEAR_TO_BE_A_VALID_EDI_FILE);
		}
		
		// Index 3 follows the 'ISA' letters, and index 105 ends the fixed-width ISA segment; the
		// length check above guarantees that index exists.
		char elementDelimiter = contents.charAt(3);
		char segmentTerminator = contents.charAt(105);
		
		StringTokenizer tokenizer = new StringTokenizer(contents, new StringBuilder().append(segmentTerminator).toString());
		
		List<Segment> segments = new ArrayList<Segment>();
		while (tokenizer.hasMoreTokens()) {
			String segment = tokenizer.nextToken().trim();
			if (segment.length() > 0) {
				List<String> elements = new ArrayList<String>();
				// Pattern.quote stops a delimiter such as '*' from acting as regex syntax, and
				// limit -1 keeps trailing empty elements.
				String[] elementTokens = segment.split(Pattern.quote(new StringBuilder().append(elementDelimiter).toString()), -1);
				for (String element : elementTokens) {
					elements.add(element);
				}
				segments.add(new Segment(elements));
			}
		}
		
		if (segments.isEmpty()) {
			throw new EDIException(Message.NO_SEGMENTS_FOUND_USING_SEGMENT_DELIMITER_OBJECTS.args(segmentTerminator));
		}
		else if (segments.size() < 2) {
			throw new EDIException(Message.NOT_ENOUGH_SEGMENTS_FOUND_USING_SEGMENT_DELIMITER.args(segmentTerminator));
		}
		
		_interchange = new InterchangeEnvelope(segments);
	}

	public InterchangeEnvelope getInterchange() {
		return _interchange;
	}

}
