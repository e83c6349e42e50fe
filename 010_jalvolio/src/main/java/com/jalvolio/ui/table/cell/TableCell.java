/*
 * Builds the label for one plain data cell of a table. It translates the text and picks one of six
 * style names from the column alignment and from whether the row index is even or odd.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseAlignment;

import nextapp.echo2.app.Label;

public class TableCell extends Label {
   
   public TableCell(Object text, int row, BaseAlignment alignment, boolean lineWrap) {
      super(getTranslatedText(text));
      EvenOdd evenOdd = EvenOdd.ODD;
      // Row 0 counts as even, so for example row 3 under WEST alignment gets style "tclo" and row
      // 4 gets "tcle".
      if (row%2 == 0) {evenOdd = EvenOdd.EVEN;}
      if (alignment==BaseAlignment.WEST) {
         if (evenOdd == EvenOdd.EVEN) {
            setStyleName("tcle");
         } else if (evenOdd == EvenOdd.ODD) {
            setStyleName("tclo");
         }
         else {throw new RMRuntimeException();}
      }
      else if (alignment==BaseAlignment.EAST) {
         if (evenOdd == EvenOdd.EVEN) {
            setStyleName("tcre");
         } else if (evenOdd == EvenOdd.ODD) {
            setStyleName("tcro");
         }
         else {throw new RMRuntimeException();}
      }
      else if (alignment==BaseAlignment.CENTERED) {
         if (evenOdd == EvenOdd.EVEN) {
            setStyleName("tcce");
         } else if (evenOdd == EvenOdd.ODD) {
            setStyleName("tcco");
         }
         else {throw new RMRuntimeException();}
      }
      else {throw new RMRuntimeException();}
      // Only false changes anything; true keeps the Label's own wrapping setting.
      if (!lineWrap) {
         setLineWrap(false);
      }
   }
   
   /**
    * A String is wrapped in a Message so it is translated like a Message. A null text passes
    * through as null, and any other type fails the String cast.
    */
   private static String getTranslatedText(Object text) {
      if (text instanceof String) {
         text = new Message((String) text);
      }
      if (text instanceof Message) {
         return ((Message)text).getTranslatedText();
      }
      else {
         return (String)text;
      }
   }
}
