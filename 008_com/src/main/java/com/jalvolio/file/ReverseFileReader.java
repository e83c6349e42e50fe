package com.jalvolio.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * ReverseFileReader provides an efficient manner in which text files
 * may be iterated in reverse order.
 */
public class ReverseFileReader
{
  private ReverseFileReader() {}
  
  /**
   * Reads the last N lines of the specified file.  The algorithm reads 
   * chunks from the end of the file to find the last N lines. This avoids
   * reading the entire file.
   * 
   * This method uses a chunk size of 10k.
   * 
   * @param f is the file to read.
   * @param lineCount is the number of lines to read.
   * @return The last N lines as a List of Strings.  If the file has less lines, 
   * then all lines in the file are returned.
   * @throws RMException If there is any problem reading the file.
   */
  public static List<String> tail(File f, int lineCount)
  throws RMException
  {
    // This uses a 10240-byte chunk.
    return tail(f, lineCount, 10*1024);
  }
  
  /**
   * Extracts the last N lines from a chunk of text.
   * @param bytearray is the content to examine.
   * @param lineCount is the number of lines to extract.
   * @param lastNlines is the List of String to insert the extracted lines into, each at the front.
   * @return boolean true if lineCount of lines have been extracted.
   */
  private static boolean parseLinesFromLast(byte[] bytearray, int lineCount, List<String> lastNlines)
  {
    // Bytes are decoded with the platform default charset before reversing, so the whole chunk is
    // reversed as characters and each token comes back out reversed.
    String lastNChars     = new String(bytearray);
    StringBuffer sb       = new StringBuffer(lastNChars);
    lastNChars            = sb.reverse().toString();
    // Any run of CR and LF characters counts as one separator, so blank lines never yield a token.
    StringTokenizer tokens = new StringTokenizer(lastNChars, "\n\r"); 
    while ( tokens.hasMoreTokens() ){
      StringBuffer sbLine = new StringBuffer( tokens.nextToken() );
      String line         = sbLine.reverse().toString();
      line                = StringUtil.replace(line, "\n", "");
      line                = StringUtil.replace(line, "\r", "");
      if (line.length() > 0) {
        // Tokens arrive last line first, so inserting at index 0 keeps the list in file order.
        lastNlines.add(0, line);
        if (lastNlines.size() == lineCount) {
          return true;
        } 
      }
    }
    // A false result means the chunk ran out before lineCount non-empty lines were found.
    return false;
  }
  
  /**
   * Finds the byte offset just past the topmost line of a chunk.
   * @param bytearray is the content to examine.
   * @return the offset of the first line break after the first line, or the chunk length.
   */
  private static int firstLineEnd(byte[] bytearray)
  {
    int i = 0;
    while (i < bytearray.length && (bytearray[i] == '\n' || bytearray[i] == '\r')) i++;
    while (i < bytearray.length && bytearray[i] != '\n' && bytearray[i] != '\r') i++;
    return i;
  }

  /**
   * Reads the specified file in chunks, starting from the end, to extract the 
   * last N lines.
   * @param f is the file to be examined.
   * @param lineCount is the number of lines to extract.
   * @param chunkSize is the amount of bytes to read in at a time as we traverse the file.
   * @return the lineCount of lines.
   * @throws RMException
   */
  private static List<String> tail(File f, int lineCount, int chunkSize) 
  throws RMException 
  {
    RandomAccessFile raf = null;
    try {
      raf = new RandomAccessFile(f,"r");
    }
    catch (FileNotFoundException e) {
      throw new RMException(e);
    }
    List<String> lastNlines = new ArrayList<String>();
    try    {   	
      // An empty file gives 0 here, so nothing is read.
      long curPos = raf.length(); 
      while (true) {
        byte[] bytearray = null;
        long fromPos     = (curPos - chunkSize);
        if (fromPos>0) {
          raf.seek( fromPos );
          bytearray = new byte[chunkSize];
          raf.readFully(bytearray);
          if (parseLinesFromLast(bytearray, lineCount, lastNlines) == true){
            break;
          }
          // The topmost line of the chunk may be partial.  Drop it and move the
          // end of the next chunk so that this line is read again in full.
          int delta = firstLineEnd(bytearray);
          lastNlines.remove(0);
          // A chunk holding no line break is read again with a larger size.
          if (delta == chunkSize) {
            chunkSize *= 2;
          }
          // The next read ends just after the dropped line's end, so that line is read again in
          // full. The offset is counted in bytes.
          curPos = fromPos+delta;
        }
        else { 
          // The remaining head of the file is shorter than one chunk, so it is read from offset 0
          // and this pass is the last one.
          raf.seek( 0 );
          bytearray = new byte[ (int)curPos ];
          raf.readFully(bytearray);
          parseLinesFromLast(bytearray, lineCount, lastNlines);
          break;
        }
      }
    }
    catch (IOException e) {
      throw new RMException(e);
    }
    finally {
    	try {
    		raf.close();
    	}
    	catch (IOException e) { }
    }
    return lastNlines;
  }
  
  /**
   * Test harness for the tail() method.
   * @param args
   */
  public static void main(String args[])
  {
    // The path is fixed to one local log file, so this harness only runs on a machine that has it.
    File f = new File("C:/workspaces/v5.0/dev/RMSHome/logs/jalvolio.log.1");
    try {
      long t0=System.currentTimeMillis();
      List<String> lastLines = tail(f, 1000);
      int lineCounter        = 0;
      for (String s : lastLines) {
        System.out.println(lineCounter + ") "+s);
        lineCounter++;
      }
      long t1 = System.currentTimeMillis();
      System.out.println("Tailed log in "+(t1-t0)+"ms");
      System.exit(0);
    }
    catch (RMException e) {
      e.printStackTrace();
      System.exit(-1);
    }
  }
}
