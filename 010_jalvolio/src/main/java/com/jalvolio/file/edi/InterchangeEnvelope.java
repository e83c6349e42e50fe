/*
 * Splits the segments of a whole interchange into functional groups. The first segment is wrapped
 * as the interchange control header and the last is kept as the trailer. Body segments are cut
 * into runs starting at each GS tag, and each run builds a GroupEnvelope, which in turn splits
 * itself into transaction sets.
 */
package com.jalvolio.file.edi;

import com.jalvolio.i18n.Message;

import java.util.ArrayList;
import java.util.List;

public class InterchangeEnvelope extends Loop
   {
   private List<GroupEnvelope> _groups = new ArrayList<GroupEnvelope>();
   
   InterchangeEnvelope(List<Segment> segments) throws EDIException
      {
      // With an empty list get(0) throws; with one segment, header and trailer are the same
      // object.
      super ( new InterchangeControlHeaderSegment( segments.get(0) ), segments.get(segments.size()-1));
      
      int numSegments = segments.size();
      // The loop stops before the trailer so that it never joins the last group.
      int lastSegmentToProcess = numSegments-2;
      
      List<Segment> groupSegments = new ArrayList<Segment>();
      Segment segment;
      for( int i = 1; i <= lastSegmentToProcess; i++)
         {
         segment = segments.get(i);
         if( segment.getTag().equalsIgnoreCase("gs")) // $NLS-EDI-6$
            {
            // Previous detail set is finished!
            if( !groupSegments.isEmpty() )
               {
               // A group needs at least its header and trailer, so a shorter run ended by a new GS
               // is rejected.
               if( groupSegments.size() < 2) throw new EDIException(Message.WRONG_NUMBER_OF_SEGMENTS_FOUND_FOR_GROUP_ENVELOPE);  // $NLX-InterchangeEnvelope.WrongNumberOfSegmentsFoundForGroupEnvelope-1$
               _groups.add(new GroupEnvelope(groupSegments));
               groupSegments = new ArrayList<Segment>();
               }
            }
         groupSegments.add(segment);
         }
      
      // Flushes the final group, which no later GS closes.
      if( !groupSegments.isEmpty() )
         {
         _groups.add(new GroupEnvelope(groupSegments));
         }
      }
   
   public List<GroupEnvelope> getGroups()
      {
      return _groups;
      }
   
   public String getReceiverIdQual() 
      {
      return ((InterchangeControlHeaderSegment)getHeader()).getReceiverIdQual();
      } 
   
   
   public String getReceiverId() 
     {
     return ((InterchangeControlHeaderSegment)getHeader()).getReceiverId();
     }  
   
   
   public String getSenderIdQual() 
     {
     return ((InterchangeControlHeaderSegment)getHeader()).getSenderIdQual();
     }
   
   
   public String getSenderId() 
     {
     return ((InterchangeControlHeaderSegment)getHeader()).getSenderId();
     }
   }
