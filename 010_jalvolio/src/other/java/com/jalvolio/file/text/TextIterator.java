/*
 * Reads a text file line by line and turns each line into a TextRow. A line is split by fixed
 * column widths, by a set of delimiter characters, or not split at all. The iterator always holds
 * one row read ahead in _nextRow: the constructor reads the first line and may consume it as the
 * header, and each next() returns the held row and reads the one after it. When the file runs out
 * or a read fails, readNext closes the reader, so hasNext turns false and the file is released
 * without the caller calling close.
 */
package com.jalvolio.file.text;

import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileIterator;
import com.jalvolio.file.FileRow;
import com.jalvolio.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class TextIterator implements FileIterator
{
   private static final Logger s_log = Logger.getLogger(TextIterator.class.getName());

   /**
    * Both reader fields are set to null by close, and readNext treats a null _reader as the sign
    * that the file is finished.
    */
   private FileReader _fr;
   private BufferedReader _reader;
   /**
    * Holds the one-row lookahead; null means there are no more rows.
    */
   private FileRow _nextRow;
   private FileHeader _header;
   private String _fileDelimiter;
   private boolean _fixedWidth;
   /**
    * Character widths of consecutive fixed-width columns; these are read only when _fixedWidth is
    * true and must then be non-null.
    */
   private ArrayList<Integer> _columnWidth;

   public TextIterator(File file, boolean hasHeaderRow, String fileDelimiter) throws IOException {
       this(file, hasHeaderRow, fileDelimiter, false, null);
   }

   public TextIterator(File file, boolean hasHeaderRow, String fileDelimiter, boolean fixedWidth, ArrayList<Integer> columnWidth) throws IOException
   {
       _fixedWidth = fixedWidth;
       _columnWidth = columnWidth;
       _fr = new FileReader(file);
       _reader = new BufferedReader(_fr);
       _fileDelimiter = fileDelimiter;

       // The first row is read before _header is set, so the header row itself is built with a
       // null header, while every later row shares the header built here; an empty file yields no
       // header and hasNext is false at once.
       readNext();
       if (hasHeaderRow && _nextRow != null)
       {
           _header = new FileHeader(_nextRow);
           readNext();
       }
   }

   public boolean hasNext()
   {
      if (_nextRow != null)
         return true;

      return false;
   }

   public FileRow next()
   {
      FileRow row = _nextRow;
      readNext();
      return row;
   }

   private void readNext()
   {
      if (_reader == null)
         return;

      // Cleared first so that end of file or a read failure leaves no stale row behind.
      _nextRow = null;
      String[] data = null;
      String line = null;
      try
      {
         line = _reader.readLine();
      }
      catch(IOException e)
      {
         // A failed read is only logged; line stays null, so iteration ends as if the file were
         // complete.
         s_log.error(e);
      }

      if (line != null)
      {
          if (_fixedWidth)
          {
             int colCount = _columnWidth.size();
             data = new String[colCount];

             // Widths 3 and 4 on the line "abcde" give "abc" and "de"; on "ab" the second column
             // stays null because its start position 3 lies past the end of the line.
             int position = 0;
             for (int i=0; i<colCount; i++)
             {
                 Integer width = _columnWidth.get(i);

                 // note: if the specified width is too large for the line then grab as much string as exists
                 if (line.length() >= position + width.intValue())
                 {
                     data[i] = line.substring(position,position+width.intValue());
                 }
                 else if (line.length() >= position)
                 {
                     data[i] = line.substring(position,line.length());
                 }

                 position += width.intValue();
             }
          }
          else if (_fileDelimiter == null || _fileDelimiter.length() == 0)
          {
             data = new String[1];
             data[0] = line;
          }
          else
          {
             // The delimiter is wrapped in a regex character class, so each of its characters
             // splits on its own: "\t" becomes "[\t]", and ",;" would split on either a comma or a
             // semicolon.
             data = line.split("[" + _fileDelimiter + "]",-1); // -1 says give me all fields
          }
      }


      // data is null only when no line could be read, which ends the iteration and releases the
      // file.
      if (data != null)
         _nextRow = new TextRow(_header, data);
      else
         close();
   }

   public void remove()
   {
      throw new UnsupportedOperationException();
   }

   public void close()
   {
      if (_reader == null)
         return;

      try { _reader.close(); } catch(IOException e) {}
      try { _fr.close(); } catch(IOException e) {}

      _reader = null;
      _fr = null;
   }

   public static void main(String[] args)
   {
      try
      {
         File file = new File("C:\\apache\\test.txt");
         TextIterator iter = new TextIterator(file,true,"\t");
         while (iter.hasNext())
         {
            FileRow row = iter.next();
            System.out.println(row.toString());
         }
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
   }
}
