/*
 * Splits the segments of one functional group into transaction sets. The first segment is wrapped
 * as the group header and the last is kept as the trailer. The segments between are cut into runs
 * that start at each ST tag, and every run becomes a TransactionSetEnvelope.
 */
package com.jalvolio.file.edi;

import com.jalvolio.i18n.Message;

import java.util.ArrayList;
import java.util.List;

public class GroupEnvelope extends Loop
   {
   private List<TransactionSetEnvelope> _transactions = new ArrayList<TransactionSetEnvelope>();
   
   GroupEnvelope(List<Segment> segments) throws EDIException
      {
      // An empty list fails here on get(0); with a single segment, that segment serves as both
      // header and trailer.
      super ( new FunctionalGroupHeaderSegment( segments.get(0) ), segments.get(segments.size()-1));
      
      int numSegments = segments.size();
      // This is the second-to-last index, so the loop covers only the body and never the trailer.
      int lastSegmentToProcess = numSegments-2;
      
      List<Segment> transactionSegments = new ArrayList<Segment>();
      Segment segment;
      for( int i = 1; i <= lastSegmentToProcess; i++)
         {
         segment = segments.get(i);
         if( segment.getTag().equalsIgnoreCase("st")) // $NLS-EDI-6$
            {
            // Previous detail set is finished!
            if( !transactionSegments.isEmpty() )
               {
               // A run closed by a new ST needs both a header and a trailer, so a run of fewer
               // than two segments is rejected.
               if( transactionSegments.size() < 2) throw new EDIException(Message.WRONG_NUMBER_OF_SEGMENTS_FOUND_FOR_TRANSACTION_ENVELOPE);  // $NLX-GroupEnvelope.WrongNumberOfSegmentsFoundForTransactionEnvelope-1$
               _transactions.add(new TransactionSetEnvelope(transactionSegments));
               transactionSegments = new ArrayList<Segment>();
               }
            }
         transactionSegments.add(segment);
         }
      
      // The last run has no following ST to close it, so it is flushed after the loop.
      if( !transactionSegments.isEmpty() )
         {
         _transactions.add(new TransactionSetEnvelope(transactionSegments));
         }
      }
   
   public String getHeaderCode()  {return ((FunctionalGroupHeaderSegment)getHeader()).getHeaderCode();}
   public String getReceiverId()  {return ((FunctionalGroupHeaderSegment)getHeader()).getReceiverId();}
   public String getSenderId()    {return ((FunctionalGroupHeaderSegment)getHeader()).getSenderId();}
   public long   getControlNumber()  {return ((FunctionalGroupHeaderSegment)getHeader()).getControlNumber();}
   
   public List<TransactionSetEnvelope> getTransactions()
      {
      return _transactions;
      }
   }
