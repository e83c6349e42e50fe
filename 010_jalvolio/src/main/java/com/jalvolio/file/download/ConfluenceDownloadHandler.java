/*
 * Builds a plain-text wiki-style table: an optional h1 heading from the title, a header line of
 * labels between double bars, then one single-bar line per row, with CRLF line ends. Nulls become
 * blank cells, and the values "-" and "X" become the tokens "(x)" and "(/)". Labels and values are
 * written as they are, with no Format applied, and the text is encoded with the platform default
 * charset.
 */
package com.jalvolio.file.download;

import java.util.Iterator;

/**
 * Generates Download file suitable for cutting and pasting into a Confluence document
 */
public class ConfluenceDownloadHandler extends AbstractDownloadHandler
{
    @Override
    protected byte[] toBytes(String title, DownloadData data)
    {
        StringBuffer sb = new StringBuffer();
        
        if (title != null)
        {
            sb.append("h1. ");
            sb.append(title);
            sb.append("\r\n");
        }
        
        for(DownloadColumn col : data.getHeader())
        {
            sb.append("|| ");
            sb.append(col.getLabel());
            sb.append(" ");
        }
        sb.append("||\r\n");
        
        Iterator<DownloadRow> iter = data.iterator();
        while (iter.hasNext())
        {
            DownloadRow dr = iter.next();
            for (Object value : dr.getValues())
            {
                // The equals checks run on the raw object, so only values equal to those exact
                // strings are replaced.
                if (value == null)
                {
                    value = "";
                }
                else if (value.equals("-"))
                {
                    value = "(x)";
                }
                else if (value.equals("X"))
                {
                    value = "(/)";
                }
                
                sb.append("| ");
                sb.append(value);
                sb.append(" ");
            }
            sb.append("|\r\n");
        }
        
        return sb.toString().getBytes();
    }
    
    @Override
    protected String getContentType()
    {
        return "text/plain";
    }
    
    @Override
    public String getFileNameExtension()
    {
        return ".txt";
    }
}
