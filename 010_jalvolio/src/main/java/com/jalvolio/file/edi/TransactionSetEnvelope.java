/*
 * One transaction set, taking its first segment as header and its last as trailer. Header elements
 * 1 and 2 are parsed eagerly as the type and control number.
 */
package com.jalvolio.file.edi;

import java.util.List;

public class TransactionSetEnvelope extends Loop
   {
   private long _type;
   private long _controlNumber;

   TransactionSetEnvelope(List<Segment> segments)
     {
     super ( segments.get(0), segments.get(segments.size()-1) );
     _type = getHeader().getLong(1);
     _controlNumber = getHeader().getLong(2);
     }

    public long getType()
      {
      return _type;
      }

    public long getControlNumber()
    {
    return _controlNumber;
    }
   }
