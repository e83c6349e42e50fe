/*
 * Writes the header labels and then each row's values as lines joined by a delimiter that the
 * subclass supplies, ending each line with a newline and encoding with the platform default
 * charset. The delimiter goes only between items, never before the first one, and nulls become
 * empty fields. Labels and values are written through their string form, with no Format, quoting
 * or escaping.
 */
package com.jalvolio.file.download;

import java.util.Iterator;

public abstract class DelimitedDownloadHandler extends AbstractDownloadHandler
{
    protected DelimitedDownloadHandler()
    {
    }

    @Override
    protected byte[] toBytes(String title, DownloadData data)
    {
        StringBuffer sb = new StringBuffer();
        
        int counter = 0;
        for(DownloadColumn col : data.getHeader())
        {
            if (counter > 0)
            {
                sb.append(getDelimiter());
            }
            sb.append(col.getLabel());
            counter++;
        }
        sb.append('\n');
        
        Iterator<DownloadRow> iter = data.iterator();
        while (iter.hasNext())
        {
            DownloadRow dr = iter.next();
            counter = 0;
            for (Object value : dr.getValues())
            {
                if (value == null)
                {
                    value = "";
                }
                
                if (counter > 0)
                {
                    sb.append(getDelimiter());
                }
                sb.append(value);
                counter++;
            }
            sb.append('\n');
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

    /**
     * The single character placed between adjacent labels and between adjacent values.
     */
    protected abstract char getDelimiter();
}
