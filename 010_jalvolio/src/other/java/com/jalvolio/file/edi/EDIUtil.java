/*
 * Builds a 997 functional acknowledgment for an EDI file and writes it to a second file.
 * generate997 parses the source through EDIFile, then appends ISA, one GS, and one
 * ST/AK1/AK2/AK5/AK9/SE block per input group, followed by GE and IEA. Every group and transaction
 * set is marked as accepted. Date and time come from the current clock through getDate and
 * getTime, and the padding helpers produce the fixed-width fields.
 */
package com.jalvolio.file.edi;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileUtil;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class EDIUtil
   {
   /**
    * Throws EDIException if the source can't be read or parsed, or if the output write fails. A
    * source with no groups fails at groups.get(0) instead.
    */
   public static void generate997(File source, File f997) throws EDIException
      {
      StringBuffer sb = new StringBuffer();
      
      String elemSep = "*";   //$NLS-EDIFile.generate997.1$
      // These delimiters need not match the source file's; the acknowledgment always uses its own.
      String segTerm = "\n";   //$NLS-EDIFile.generate997.2$
      String date = getDate();
      String time = getTime();
      // This fixed control number is reused in ISA13, GS06, GE02 and IEA02, so every run emits the
      // same value.
      int groupControlNumber = 7;
      
      EDIFile ediFile = new EDIFile(source);
      InterchangeEnvelope isa = ediFile.getInterchange();
      // Receiver and sender from the source are swapped so that the acknowledgment addresses the
      // original sender. IDs are space-padded or cut to 15 characters, and the control number is
      // zero-padded to nine, so "7" becomes "000000007". With two-character qualifiers the segment
      // is 105 characters long, which puts the terminator at index 105, where EDIFile looks for
      // it.
      sb.append("ISA" + // $NLS-EDIFile.generate997.3$   
                     elemSep +       // 1
                     "00" +         // $NLS-EDIFile.generate997.4$
                     elemSep +      // 3
                     padString(  "", ' ', 10) +
                     elemSep +      // 5
                     "00" +         // $NLS-EDIFile.generate997.5$
                     elemSep +      // 7
                     padString(  "", ' ', 10) +
                     elemSep +      // 9
                     isa.getReceiverIdQual() +  
                     elemSep +      // 11
                     padString(  cleanString(isa.getReceiverId()), ' ', 15) +
                     elemSep +      // 13
                     isa.getSenderIdQual() +    
                     elemSep +      // 15
                     padString(  cleanString(isa.getSenderId()), ' ', 15) +
                     elemSep +      // 17
                     date +                                 
                     elemSep +      // 19
                     time +                                 
                     elemSep +      // 21
                     "U" +    // $NLS-EDIFile.generate997.6$
                     elemSep +      // 23
                     "00400" +  // $NLS-EDIFile.generate997.7$
                     elemSep +      // 25
                     padStringRev( "" + groupControlNumber, '0', 9 ) +
                     elemSep +      // 27
                     "0" +    // $NLS-EDIFile.generate997.8$
                     elemSep +      // 29
                     "P" +    // $NLS-EDIFile.generate997.9$
                     elemSep +      // 31
                     ">" +    // $NLS-EDIFile.generate997.10$
                     segTerm );
         
      List<GroupEnvelope> groups = isa.getGroups();
      // GS02 and GS03 come from the first group only, with its sender and receiver swapped; every
      // later group shares this single GS.
      GroupEnvelope firstGroup = groups.get(0);
      // GS04 is the six-character date prefixed with "20".
      sb.append("GS" +        // $NLS-EDIFile.generate997.11$
                                elemSep          +   // 1  GS01
                                "FA" +      // $NLS-EDIFile.generate997.12$
                                elemSep          +   // 2  GS02
                                cleanString(firstGroup.getReceiverId()) +     
                                elemSep          +   // 3  GS03
                                cleanString(firstGroup.getSenderId()) +       
                                elemSep          +   // 4  GS04
                                "20" + date +   // $NLS-EDIFile.generate997.13$
                                elemSep          +   // 5  GS05
                                time                               +
                                elemSep          +   // 6  GS06
                                groupControlNumber                 +
                                elemSep          +   // 7  GS07
                                "X"+          // $NLS-EDIFile.generate997.14$
                                elemSep          +   // 8  GS08
                                "004010" +    // $NLS-EDIFile.generate997.15$
                                segTerm  ); 
         
         // One ST/SE pair is written per input group, numbered from 1 and zero-padded to nine
         // digits in ST02 and SE02.
         int stControlNum = 0;
         for( GroupEnvelope group : groups )
            {
            stControlNum++;
            /*SE - Segment Count*/
            int numSegments = 0;
            /*Transaction set header*/
            numSegments++;
            // numSegments counts every segment from ST through SE inclusive. A group with two
            // transactions gives ST, AK1, two AK2/AK5 pairs, AK9 and SE, so SE01 is 8.
            sb.append("ST" + elemSep + // $NLS-EDIFile.generate997.22$
                                  "997" + elemSep +   // $NLS-EDIFile.generate997.23$
                                  padStringRev( stControlNum + "", '0', 9 ) +
                                  segTerm);
            
            /*Functional group response header*/
            numSegments++;
            // AK1 echoes the group's header code and its control number, which cleanString turns
            // back into text.
            sb.append("AK1" + elemSep + // $NLS-EDIFile.generate997.24$
                                  group.getHeaderCode() + elemSep +   
                                  cleanString( Long.valueOf(group.getControlNumber())) + 
                                  segTerm );
            
            List<TransactionSetEnvelope> transactions = group.getTransactions();
            // Counted before the loop because AK9 needs it for its three count fields.
            int numTransactions = transactions.size();
            for( TransactionSetEnvelope transactionSet : transactions )
               {
               /*Transaction set response header*/
               numSegments++;
               // Each transaction set gets an AK2 with its numeric type and its control number,
               // for example 1234 padded to "000001234", followed by an AK5 that accepts it.
               sb.append("AK2" +        // $NLS-EDIFile.generate997.25$
                                     elemSep + 
                                     transactionSet.getType() + 
                                     elemSep +
                                     padStringRev( transactionSet.getControlNumber() + "", '0', 9 ) +
                                     segTerm); 
               
               /*Transaction set response trailer*/
               numSegments++;
               sb.append("AK5" + elemSep +   // $NLS-EDIFile.generate997.26$
                                     "A" + 
                                     segTerm);
               }
            
            /*functional group response trailer*/
            numSegments++;
            // AK9 accepts the group and reports numTransactions as the number included, received
            // and accepted.
            sb.append("AK9" +          // $NLS-EDIFile.generate997.27$
                                 elemSep + 
                                 "A" + 
                                 elemSep +   // $NLS-EDIFile.generate997.28$
                                 numTransactions + 
                                 elemSep +
                                 numTransactions  +   // $NLS-EDIFile.generate997.29$
                                 elemSep +
                                 numTransactions + 
                                 segTerm);
            
            /*Transaction set trailer*/   
            numSegments++;
            // numSegments was incremented just above, so the SE count includes SE itself.
            sb.append("SE" +     // $NLS-EDIFile.generate997.30$
                                  elemSep + 
                                  numSegments + 
                                  elemSep +
                                  padStringRev( stControlNum + "", '0', 9 ) +
                                  segTerm);
            }
         
         // Each group yields one transaction set, so groups.size() is the number of sets in this
         // group. The control number matches GS06.
         sb.append("GE" +      // $NLS-EDIFile.generate997.31$
                            elemSep + 
                            groups.size() + 
                            elemSep +
                            groupControlNumber + 
                            segTerm);
         
         /*Interchange control trailer*/
         sb.append("IEA" +        // $NLS-EDIFile.generate997.32$
                               elemSep + 
                               "1" + 
                               elemSep + 
                               padStringRev("" + groupControlNumber, '0', 9)  +
                               segTerm);
       
              
      // Write failures from FileUtil are rewrapped as EDIException.
      try 
         {FileUtil.writeContents(sb.toString(), f997);}
      catch(RMException e) {throw new EDIException(e);}   
      }
   
   /**
    * Returns the current local time as four digits, HHMM on the 24-hour clock, zero-padding each
    * part, so 9:05 becomes "0905".
    */
   private static String getTime()
      {
      StringBuffer time = new StringBuffer();
      Calendar cal = Calendar.getInstance();
      int hour = cal.get(Calendar.HOUR_OF_DAY);
      if( hour < 10 ) time.append('0');
      time.append(hour);
      int min = cal.get(Calendar.MINUTE);
      if( min < 10 ) time.append('0');
      time.append(min);
      return time.toString();
      }
   
   /**
    * Returns the current local date as six digits: the year from its third character on, then
    * month and day, each zero-padded to two digits.
    */
   private static String getDate()
      {
      StringBuffer date = new StringBuffer();
      Calendar cal = Calendar.getInstance();
      String year = cal.get(Calendar.YEAR) + "";
      date.append(year.substring(2));
      // Calendar.MONTH is zero-based, so one is added to get 1 to 12.
      int month = cal.get(Calendar.MONTH) + 1;
      if( month < 10 ) date.append('0');
      date.append(month);
      int day = cal.get(Calendar.DAY_OF_MONTH);
      if( day < 10 ) date.append('0');
      date.append(day);
      return date.toString();
      }
   
   /**
    * Right-pads s with padChar to exactly count characters, or cuts it to its first count
    * characters; padString("AB", ' ', 5) gives "AB   ".
    */
   private static String padString(String s, char padChar, int count)
      {
      if( s.length() >= count ) return s.substring(0, count);
      
      int f_StopC = 0;
      while( s.length() < count )
         {
         if( f_StopC++ >= 100 ) break;
         s = s + padChar;
         }
      return s.substring(0,count);
      }
   
   /**
    * Left-pads s with padChar to count characters, so padStringRev("7", '0', 9) gives "000000007".
    * A longer string keeps only its first count characters.
    */
   private static String padStringRev(String s, char padChar, int count)
      {
      if( s.length() >= count ) return s.substring(0, count);
      
      int f_StopC = 0;
      while( s.length() < count )
         {
         if( f_StopC++ >= 100 ) break;
         s = padChar + s; 
         }
      return s.substring(0,count);
      }
   
   /**
    * Maps null to the empty string and anything else to its trimmed toString, so an absent ID
    * produces an empty field.
    */
   private static String cleanString(Object s)
      {
      if( s == null ) return "";   
      return s.toString().trim();
      }
   }
