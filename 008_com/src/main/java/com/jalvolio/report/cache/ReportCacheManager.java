/*
 * Stores and finds serialized report views as files in a directory per report and per user under
 * "data/report_cache/". cache writes the view's serialized stream under a file name built from the
 * current account id and a hash of the view's where expression. getCache rebuilds that name and
 * scans the directory listing for it. invalidate removes the report's whole folder. Directory and
 * file names both read the current application user and account, so a lookup only finds files
 * written under the same user and account. The one shared instance is reached through getInstance.
 */
package com.jalvolio.report.cache;

import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.log.Logger;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.report.ReportView;
import com.jalvolio.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ReportCacheManager
{
    private static final Logger s_log = Logger.getLogger(ReportCacheManager.class.getName());
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static ReportCacheManager s_instance = new ReportCacheManager();
     
    private ReportCacheManager() {}
    
    public static final ReportCacheManager getInstance()
    {
        return s_instance;
    }
    
    /**
     * Returns the cached entry whose name matches the computed file name, or null. Null comes back
     * both when nothing matches and when listing the directory throws; the exception is logged and
     * not rethrown.
     */
    public ReportCache getCache(ReportDefinition report, Expression where)
    {
        String fileName = getCacheFileName(where);
        try
        {
            for (ReportCache cache : getAvailableCaches(report))
            {
                // Matching ignores case, so a where hash and account id that differ only in letter
                // case count as the same file.
                if (cache.getName().equalsIgnoreCase(fileName))
                {
                    return cache;
                }
            }
        }
        catch (Exception e)
        {
            s_log.error(e);
        }
        
        return null;
    }
    
    /**
     * Wraps each entry of the current user's cache directory for this report in a ReportCache, in
     * listing order. A FileException from the listing reaches the caller.
     */
    private List<ReportCache> getAvailableCaches(ReportDefinition report) throws FileException
    {
        String directory = getCacheDirectory(report);
        List<ReportCache> caches = new ArrayList<ReportCache>();
        
        for (FileInfo fileInfo : FileManager.getDirectoryListing(directory))
        {
            caches.add(new ReportCache(directory, fileInfo));
        }
        
        return caches;
    }
    
    /**
     * The file name comes from the view's own where expression, so getCache finds it again only
     * when called with an equivalent where. FileException is rethrown as ReportException.
     */
    public void cache(ReportDefinition report, ReportView view) throws ReportException
    {
        InputStream is = null;
        
        try
        {
            is = view.serialize();
            String directory = getCacheDirectory(report);
            String fileName = getCacheFileName(view.getWhere());
            FileManager.uploadFile(directory, fileName, is);
        }
        catch (FileException e)
        {
            throw new ReportException(e);
        }
        finally
        {
            // The stream is closed whether or not the upload succeeded; a failure while closing is
            // ignored.
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e) {}
            }
        }
    }
    
    /**
     * Deletes the report's folder, which holds one subdirectory per user, so every user's caches
     * for this report go at once. A failed deletion is ignored.
     */
    public void invalidate(ReportDefinition report)
    {
        String reportCacheRoot = "data/report_cache/"; 
        String reportDirectory = StringUtil.createFileFriendlyName(report.getRef());

        try
        {
            FileManager.deleteFile(reportCacheRoot, reportDirectory);
        }
        catch (FileException e){}
    }
    
    //----- Private Methods -----
    
    private static String getCacheDirectory(ReportDefinition report)
    {
        // For example, a file-friendly ref "facility" and username "admin" give
        // "data/report_cache/facility/admin".
        StringBuffer directory = new StringBuffer();
        directory.append("data/report_cache/");
        directory.append(StringUtil.createFileFriendlyName(report.getRef()));
        directory.append("/");
        directory.append(Application.getInstance().getApplicationUser().getUsername());
        
        return directory.toString();
    }
    
    /**
     * The name is the account id, or "all" when there is none, then "_" plus the hash of
     * where.toString(true) when where is non-null, then ".ser". Account "42" with a where hashing
     * to -987 gives "42_-987.ser"; no account and no where give "all.ser".
     */
    private static String getCacheFileName(Expression where)
    {
        StringBuffer fileName = new StringBuffer();
        String aaId = Application.getInstance().getApplicationAccountId();
        if (aaId == null) aaId = "all";

        fileName.append(aaId);

        if (where != null)
        {
            fileName.append("_");
            String whereClause = where.toString(true);
            fileName.append(whereClause.hashCode());
        }

        fileName.append(".ser");
        
        return fileName.toString();
    }
}
