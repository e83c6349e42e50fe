/*
 * Reads an EDI file into an InterchangeEnvelope. The ISA header fixes the delimiters: the
 * character at index 3 separates elements and the one at index 105 ends segments. Contents are cut
 * at the terminator and each non-blank piece is split into elements. The resulting segment list
 * goes to InterchangeEnvelope, which nests groups and transaction sets.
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

public class EDIFile
   {
   private InterchangeEnvelope _interchange;
   
   
   /*===========================================================================
      File Constructor
   ===========================================================================*/  
   public EDIFile(File f) throws EDIException
      {
      String contents = null;
      try
         {
         // The bytes are decoded with the platform default charset.
         contents = new String(FileUtil.readContents(f));
         }
      catch(RMException e) {throw new EDIException(e);}
      
      String lc = contents.toLowerCase();
      
      // The check is case-insensitive, so a lowercase "isa" also passes.
      if( !lc.startsWith("isa")) throw new EDIException(Message.FILE_DOES_NOT_START_WITH_ISA);   // $NLX-EDIFile.FileDoesNotStartWithISA-1$
      
      // At least 106 characters are needed so that charAt(105) below exists.
      if( contents.length() < 106) throw new EDIException(Message.THIS_FILE_DOES_NOT_APPEAR_TO_BE_A_VALID_EDI_FILE);   // $NLX-EDIFile.ThisFileDoesNotAppearToBeAValidEDIFile-1$
      
      // derive the character we use as an element delimiter
      char elementDelimiter = contents.charAt(3);
      
      // Use the character at position 105 as the segment terminator
      char segmentTerminator = contents.charAt(105);
      
      // StringTokenizer merges adjacent terminators and never yields empty tokens.
      StringTokenizer tokenizer = new StringTokenizer ( contents, segmentTerminator + "");   // $NLS-EDI-1$ //$NLS-EDI-2$
      
      List<Segment> segments = new ArrayList<Segment>();
                  
      // loop to get all segments up together
      while ( tokenizer.hasMoreTokens() )
         {
         // Trimming removes whitespace such as a line break after a terminator; pieces left empty
         // are skipped.
         String segment = tokenizer.nextToken().trim();
         if( segment.length() > 0 ) {
           List<String> elements = new ArrayList<String>();
           
           // loop to get all elements of the segment together
           for ( String element : segment.split( Pattern.quote( elementDelimiter + "" ), -1 ) ) {   // $NLS-EDI-3$ //$NLS-EDI-4$
              elements.add(element);
           }
           segments.add( new Segment(elements));
         }
      }
      
      if( segments.isEmpty() ) throw new EDIException(Message.NO_SEGMENTS_FOUND_USING_SEGMENT_DELIMITER_OBJECTS.args(Character.valueOf(segmentTerminator)));   // $NLX-EDIFile.NoSegmentsFoundUsingSegmentDelimiterObjects-1$
      // A header and a trailer are both required.
      if( segments.size() < 2) throw new EDIException(Message.NOT_ENOUGH_SEGMENTS_FOUND_USING_SEGMENT_DELIMITER.args(Character.valueOf(segmentTerminator))); // $NLX-EDIFile.NotEnoughSegmentsFoundUsingSegmentDelimiter-1$
      
      _interchange = new InterchangeEnvelope(segments);
   }
   
   public InterchangeEnvelope getInterchange()
      {
      return _interchange;
      }  
   }
