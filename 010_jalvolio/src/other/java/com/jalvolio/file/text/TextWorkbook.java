/*
 * Builds delimited text output by writing rows through a buffered writer to a temporary file in
 * the working directory, then returns the whole file as bytes. addRow can be called any number of
 * times. getContent and write both end the workbook: they flush and close the writer, read the
 * file back and delete it, so no row can be added afterwards.
 */
package com.jalvolio.file.text;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileWorkbook;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class TextWorkbook implements FileWorkbook
{

   /**
    * Owned by this workbook and closed by getContent.
    */
   private BufferedWriter _workbook;
   private File file;
   /**
    * Both constructors write to a new file whose name starts with "TextWorkbook" in the working
    * directory, so each workbook has its own file, which getContent removes.
    */
   public TextWorkbook()
   {
      try
      {
         file = File.createTempFile("TextWorkbook", null, new File("."));
         // FileWriter uses the platform default encoding; the other constructor lets the caller
         // choose the encoding.
         FileWriter fileWriter = new FileWriter(file);
         _workbook = new BufferedWriter(fileWriter);
      }
      catch (IOException e)
      {
         throw new RMRuntimeException(e);
      }
   }
   
   public TextWorkbook(String charsetName)
   {
      try
      {
         file = File.createTempFile("TextWorkbook", null, new File("."));
         FileOutputStream fos = new FileOutputStream(file);
         // An unknown charset name raises UnsupportedEncodingException, which is an IOException,
         // so it surfaces here wrapped in RMRuntimeException.
         OutputStreamWriter out =
             new OutputStreamWriter(fos, charsetName);
         _workbook = new BufferedWriter(out);
      }
      catch(IOException e)
      {
         
         throw new RMRuntimeException(e);
      }
   }

   @Override
   public void addRow(int row, String[] columns, String txtFileDelimiter)
   {
      // A null delimiter falls back to a comma.
      if (txtFileDelimiter == null)
         txtFileDelimiter = ",";
      try
      {
         // Null values write nothing and the delimiter goes only between values, so {"a", null,
         // "c"} with "," gives the line "a,,c"; an empty array writes an empty line.
         int index = 0;
         for (String value : columns)
         {
            if (value != null)
               _workbook.write(value);

            index++;
            if (index < columns.length)
            {
               _workbook.write(txtFileDelimiter);
            }
         }
         _workbook.newLine();
      }
      catch (IOException e)
      {
         throw new RMRuntimeException(e);
      }
   }
   
   public byte[] getContent()
   {
      byte[] b = null;
      try
      {
         // Flushing and closing before reading makes sure all buffered text reaches the file;
         // available() then gives the array length for the single read.
         _workbook.flush();
         _workbook.close();
         try (FileInputStream streamer = new FileInputStream(file))
         {
            b = new byte[streamer.available()];
            streamer.read(b);
         }
         // The temporary file is removed once its bytes are held in memory.
         file.delete();
      }
      catch(IOException e)
      {
         throw new RMRuntimeException(e);
      }
      return b;
   }
   
   public void write(File f)
   {
      FileOutputStream fos = null;
      try
      {
         fos = new FileOutputStream(f);
         // getContent closes the writer and deletes the temporary file, so this call also ends the
         // workbook.
         byte[] b = getContent();
         fos.write(b);
         fos.close();
      }
      catch (IOException e)
      {
         throw new RMRuntimeException(e);
      }
      
   }

}
