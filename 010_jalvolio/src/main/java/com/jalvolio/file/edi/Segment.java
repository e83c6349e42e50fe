/*
 * One parsed segment, held as its list of element strings with element 0 as the tag.
 */
package com.jalvolio.file.edi;

import com.jalvolio.exception.RMRuntimeException;

import java.util.List;

public class Segment
   {
   private List<String> _elements;
   
   Segment(List<String> elements)
      {
      _elements = elements;
      // Refusing an empty list guarantees that getTag has an element 0; the list is stored as
      // given.
      if( _elements.isEmpty() ) throw new RMRuntimeException();
      }
   
   public String getTag()
      {
      return _elements.get(0);
      }
   
   protected String getElement(int index)
      {
      return _elements.get(index);
      }
   
   protected long getLong(int index)
      {
      return Long.parseLong(getElement(index));
      }
   
   List<String> getElements()
      {
      return _elements;
      }
   }
