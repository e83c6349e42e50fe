/*
 * Writes an X12 997 acknowledgment for a source EDI file, which is parsed with EDIFile. One buffer
 * gets ISA and GS headers, then one ST-to-SE set per source group that accepts each of its
 * transactions, then GE and IEA trailers, and the buffer is written to the target file. Elements
 * are joined with '*' and segments end with a newline. The helpers format the current date and
 * time and fit values to fixed widths.
 */
package com.jalvolio.file.edi;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileUtil;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class EDIUtil {

	public static void generate997(File source, File f997) throws EDIException {
		StringBuffer sb = new StringBuffer();
		String elemSep = "*";
		String segTerm = "\n";
		String date = getDate();
		String time = getTime();
		// One value serves as the control number in ISA, GS, GE and IEA; ISA and IEA pad it to
		// nine digits, so 7 becomes 000000007.
		int groupControlNumber = 7;
		EDIFile ediFile = new EDIFile(source);
		InterchangeEnvelope isa = ediFile.getInterchange();
		// Sender and receiver of the source swap places so the reply goes back to the sender; IDs
		// are trimmed, then space-padded or cut to 15 characters.
		sb.append(new StringBuilder().append("ISA").append(elemSep).append("00").append(elemSep)
				.append(padString("", ' ', 10)).append(elemSep).append("00").append(elemSep).append(padString("", ' ', 10))
				.append(elemSep).append(isa.getReceiverIdQual()).append(elemSep)
				.append(padString(cleanString(isa.getReceiverId()), ' ', 15)).append(elemSep).append(isa.getSenderIdQual()).append(elemSep)
				.append(padString(cleanString(isa.getSenderId()), ' ', 15)).append(elemSep).append(date).append(elemSep)
				.append(time).append(elemSep).append("U").append(elemSep).append("00400").append(elemSep)
				.append(padStringRev(new StringBuilder().append(groupControlNumber).toString(), '0', 9)).append(elemSep)
				.append("0").append(elemSep).append("P").append(elemSep).append(">").append(segTerm).toString());

		List<GroupEnvelope> groups = isa.getGroups();
		// GS takes its IDs, swapped, from the first group only, so an interchange with no groups
		// makes get(0) throw; prefixing '20' to the YYMMDD date gives GS an eight-digit date.
		GroupEnvelope firstGroup = groups.get(0);
		sb.append(new StringBuilder().append("GS").append(elemSep).append("FA").append(elemSep)
				.append(cleanString(firstGroup.getReceiverId())).append(elemSep).append(cleanString(firstGroup.getSenderId())).append(elemSep)
				.append("20").append(date).append(elemSep).append(time).append(elemSep).append(groupControlNumber).append(elemSep)
				.append("X").append(elemSep).append("004010").append(segTerm).toString());

		int stControlNum = 0;
		for (GroupEnvelope group : groups) {
			stControlNum++;
			// SE must carry the count of segments from ST through SE, so each append below is
			// counted; a group with two transactions gives ST, AK1, two AK2/AK5 pairs, AK9 and SE,
			// so SE says 8.
			int numSegments = 0;
			numSegments++;
			sb.append(new StringBuilder().append("ST").append(elemSep).append("997").append(elemSep)
					.append(padStringRev(new StringBuilder().append(stControlNum).toString(), '0', 9)).append(segTerm).toString());
			numSegments++;
			sb.append(new StringBuilder().append("AK1").append(elemSep).append(group.getHeaderCode()).append(elemSep)
					.append(cleanString(group.getControlNumber())).append(segTerm).toString());

			List<TransactionSetEnvelope> transactions = group.getTransactions();
			int numTransactions = transactions.size();
			for (TransactionSetEnvelope transactionSet : transactions) {
				numSegments++;
				sb.append(new StringBuilder().append("AK2").append(elemSep).append(transactionSet.getType()).append(elemSep)
						.append(padStringRev(new StringBuilder().append(transactionSet.getControlNumber()).toString(), '0', 9)).append(segTerm).toString());
				numSegments++;
				sb.append(new StringBuilder().append("AK5").append(elemSep).append("A").append(segTerm).toString());
			}

			numSegments++;
			// AK9 accepts the group and puts the transaction count in all three of its count
			// positions.
			sb.append(new StringBuilder().append("AK9").append(elemSep).append("A").append(elemSep).append(numTransactions)
					.append(elemSep).append(numTransactions).append(elemSep).append(numTransactions).append(segTerm).toString());
			numSegments++;
			sb.append(new StringBuilder().append("SE").append(elemSep).append(numSegments).append(elemSep)
					.append(padStringRev(new StringBuilder().append(stControlNum).toString(), '0', 9)).append(segTerm).toString());
		}

		sb.append(new StringBuilder().append("GE").append(elemSep).append(groups.size()).append(elemSep)
				.append(groupControlNumber).append(segTerm).toString());
		sb.append(new StringBuilder().append("IEA").append(elemSep).append("1").append(elemSep)
				.append(padStringRev(new StringBuilder().append(groupControlNumber).toString(), '0', 9)).append(segTerm).toString());
		try {
			FileUtil.writeContents(sb.toString(), f997);
		}
		catch (RMException e) {
			throw new EDIException(e);
		}
	}

	private static String getTime() {
		StringBuffer time = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		// HOUR_OF_DAY is the 24-hour clock, so the result is HHMM with leading zeros.
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		if (hour < 10) {
			time.append('0');
		}
		time.append(hour);
		int min = cal.get(Calendar.MINUTE);
		if (min < 10) {
			time.append('0');
		}
		time.append(min);
		return time.toString();
	}

	private static String getDate() {
		StringBuffer date = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		String year = new StringBuilder().append(cal.get(Calendar.YEAR)).toString();
		date.append(year.substring(2));
		// Calendar months start at zero; together with the two-digit year from substring(2), this
		// yields YYMMDD.
		int month = cal.get(Calendar.MONTH) + 1;
		if (month < 10) {
			date.append('0');
		}
		date.append(month);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		if (day < 10) {
			date.append('0');
		}
		date.append(day);
		return date.toString();
	}
	
	/**
	 * Pads on the right and cuts to count, so 'AB' with count 4 gives 'AB  ' and a longer string
	 * is truncated.
	 */
	private static String padString(String s, char padChar, int count) {
		if (s.length() >= count) {
			return s.substring(0, count);
		}
		int guard = 0;
		while (s.length() < count && guard < 100) {
			s = new StringBuilder().append(s).append(padChar).toString();	
			guard++;
		}
		return s.substring(0, count);
	}
	
	/**
	 * Pads on the left instead, so digits stay right-aligned: 12 with '0' and count 9 gives
	 * 000000012.
	 */
	private static String padStringRev(String s, char padChar, int count) {
		if (s.length() >= count) {
			return s.substring(0, count);
		}
		int guard = 0;
		while (s.length() < count && guard < 100) {
			s = new StringBuilder().append(padChar).append(s).toString();	
			guard++;
		}
		return s.substring(0, count);
	}
	
	private static String cleanString(Object s) {
		if (s == null) {
			return "";
		}
		return s.toString().trim();
	}
}
