/*
 * Base for envelope types that keep a header and a trailer segment; subclasses cast the header
 * back to their own segment type to read its fields.
 */
package com.jalvolio.file.edi;

public abstract class Loop
   {
   private Segment _header;
   private Segment _trailer;
   
   protected Loop(Segment header, Segment trailer)
      {
      _header = header;
      _trailer = trailer;
      }
   
   protected Segment getHeader()
      {
      return _header;
      }
   
   protected Segment getTrailer()
      {
      return _trailer;
      }
   }
