/*
 * Reads a functional group header by fixed element positions: header code at 1, sender at 2,
 * receiver at 3, and control number at 6, parsed as a long.
 */
package com.jalvolio.file.edi;

class FunctionalGroupHeaderSegment extends Segment
   {
   FunctionalGroupHeaderSegment(Segment segment)
      {
      super(segment.getElements());
      }
   
   String getHeaderCode()
      {
      return getElement(1);
      }
   
   String getSenderId()
      {
      return getElement(2);
      }
   
   String getReceiverId()
      {
      return getElement(3);
      }
   
   public long getControlNumber()  {return getLong(6);}
   }
