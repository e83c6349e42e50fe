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

/** Utility to read the last N lines of a text file using a 
 * random file pointer to read backwards though the File.
 * 
 */
public class ReverseFileReader {
    
    private ReverseFileReader() {
        // prevent instantiation
    }

    
    /**
     * Reads backwards in chunks of 10240 bytes.
     */
    public static List<String> tail(File f, int lineCount) throws com.jalvolio.exception.RMException {
        return tail(f, lineCount, 10240);
    }
    
    /**
     * The chunk is reversed as a whole, so tokens arrive last line first. Each token is reversed
     * back and inserted at the front, which keeps file order. Runs of line breaks collapse into
     * one, so blank lines are dropped. Returns true once lineCount lines are held. A lineCount of
     * zero or less never returns true, so the whole file is read.
     */
    private static boolean parseLinesFromLast(byte[] bytearray, int lineCount, List<String> lastNlines) {
        String lastNChars = new String(bytearray);
        StringBuffer sb = new StringBuffer(lastNChars);
        lastNChars = sb.reverse().toString();
        StringTokenizer tokens = new StringTokenizer(lastNChars, "\n\r");
        while (tokens.hasMoreTokens()) {
            StringBuffer sbLine = new StringBuffer(tokens.nextToken());        
            String line = sbLine.reverse().toString();
            line = StringUtil.replace(line, "\n", "");
            line = StringUtil.replace(line, "\r", "");
            if (line.length() > 0) {
                lastNlines.add(0, line);
                if (lastNlines.size() == lineCount) {
                    return true;
                }
            }
        }
        //not enough lines yet; continue to read backwards
        return false;
    }
    
    /**
     * Returns the offset just past the first line: leading breaks are skipped, then the line's
     * bytes. "\nab\ncd" gives 3, and a chunk with no break gives its full length.
     */
    private static int firstLineEnd(byte[] bytearray) {
        int i = 0;
        while (i < bytearray.length && (bytearray[i] == '\n' || bytearray[i] == '\r')) i++;
        while (i < bytearray.length && bytearray[i] != '\n' && bytearray[i] != '\r') i++;
        return i;
    }
    

    /**
     * Memory efficient reading the last N lines of a file. This method reads backwards, in chunks
     * of chunksize, and attempts to reconstruct a line of text from a potential partial read of 
     * characters.
     * 
     * @param f
     *      the file to tail
     * @param lineCount
     *      the number of lines to tail
     * @param chunkSize
     *      the size of the chunk to read in at a time (in # of bytes)
     * @return
     *      list of strings representing the last n lines of the log file
     * @throws RMException
     *      an IO error occurs
     */
    private static List<String> tail(File f, int lineCount, int chunkSize) throws com.jalvolio.exception.RMException {
 
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(f, "r");
        } catch (FileNotFoundException e) {
            throw new com.jalvolio.exception.RMException(e);
        }
        List<String> lastNlines = new ArrayList<String>();
        
        try {
            
            //start reading backwards from the end of the file
            long curPos = raf.length();
            while (true) {
                byte[] bytearray = null;
                long fromPos = curPos - chunkSize;
                
                if (fromPos <= 0) {
                    // that's all folks - we will have to rely on 
                    // our 'lastNlines' list to build final feed back!
                    
                    raf.seek(0);
                    // Reads from the start of the file up to curPos. The earliest line is complete
                    // here, so nothing is dropped.
                    bytearray = new byte[(int) Math.max(curPos, 0L)];
                    raf.readFully(bytearray);    
                    
                    parseLinesFromLast(bytearray, lineCount, lastNlines);
                    //we're back at the beginning!
                    return lastNlines;
                }
                
                raf.seek(fromPos);
                bytearray = new byte[chunkSize];
                raf.readFully(bytearray);        
                if (parseLinesFromLast(bytearray, lineCount, lastNlines)) {
                    return lastNlines;
                }
                //need to account for the partial read; only the first line will be 
                //a partial read - the rest of the lines are assumed good
                int delta = firstLineEnd(bytearray);
                // Drops the earliest line just added, because the chunk may have cut it in half.
                // That line is read whole with the next chunk.
                lastNlines.remove(0);
                //a chunk holding no line break is read again with a larger size
                if (delta == chunkSize) {
                    // In this case curPos does not change, so the same end is read again with the
                    // chunk grown from 10240 to 20480 bytes.
                    chunkSize *= 2;
                }
                // The next chunk ends where the cut line ends: fromPos 5000 with delta 37 gives
                // curPos 5037.
                curPos = fromPos + delta;
            }
        } catch (IOException e) {
            throw new com.jalvolio.exception.RMException(e);
        } finally {
            // Errors from close are ignored, so they cannot replace the result or an earlier
            // exception.
            try { raf.close(); } catch (IOException e) { }
        }
         
    }
    
    public static void main(String[] args) {
        File f = new File("C:/workspaces/v5.0/dev/RMSHome/logs/jalvolio.log.1");
        try {
            long t0 = System.currentTimeMillis();
            List<String> lastLines = tail(f, 1000);
            int lineCounter = 0;
            for (String s : lastLines) {
                System.out.println(lineCounter + ") " + s);
                lineCounter++;
            }
            long t1 = System.currentTimeMillis();
            System.out.println("Tailed log in " + (t1-t0) + "ms");
            System.exit(0);
        } catch (com.jalvolio.exception.RMException e) {
            e.printStackTrace();
            System.exit(-1);
        }
        
    }
}
