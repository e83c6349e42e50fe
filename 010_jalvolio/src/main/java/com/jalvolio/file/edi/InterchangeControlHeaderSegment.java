package com.jalvolio.file.edi;

/**
 * Typed view of an ISA segment; index 0 is the tag, so ISA05 to ISA08 map to elements 5 to 8.
 */
class InterchangeControlHeaderSegment extends Segment
   {
   InterchangeControlHeaderSegment(Segment segment)
      {
      super(segment.getElements());
      }
   
   String getSenderIdQual()
      {
      return getElement(5);
      }
   
   String getSenderId()
      {
      return getElement(6);
      }
   
   String getReceiverIdQual()
      {
      return getElement(7);
      }
   
   String getReceiverId()
      {
      return getElement(8);
      }
   }
