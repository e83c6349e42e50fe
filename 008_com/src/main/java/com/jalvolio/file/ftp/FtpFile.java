package com.jalvolio.file.ftp;

import com.jscape.inet.ftp.FtpFileParser;
import com.jscape.inet.sftp.SftpException;
import com.jscape.inet.sftp.v3.SftpFile3;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.AbstractFile;
import com.jalvolio.file.TransferMode;
import com.jalvolio.file.site.SiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.log.Logger;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Remote file node whose operations go through the FTP connection held by its SiteConnection,
 * changing that connection's working directory as needed; the parent chain is built from paths,
 * not from server lookups.
 */
public class FtpFile extends AbstractFile
{
    private static final Logger s_log = Logger.getLogger(FtpFile.class.getName());

    /**
     * Constructor taking the parent as a File.
     */
    FtpFile(SiteConnection con,
            File parent,
            String name,
            long size,
            long lastModified,
            boolean isDirectory,
            boolean exists)
    {
        super(con, parent, name, size, lastModified, isDirectory, exists);
    }

    /**
     * Constructor taking the parent as a path.
     */
    FtpFile(SiteConnection con,
            String parent,
            String name,
            long size,
            long lastModified,
            boolean isDirectory,
            boolean exists)
    {
        super(con, parent, name, size, lastModified, isDirectory, exists);
    }


    /**
     * Deletes the file represented by this File, if it is a file; if it is a directory,
     * it deletes the directory and all of its contents.
     */
    public boolean delete()
    {
        try
        {
            if (exists())
            {
                if (isDirectory())
                {
                    // The delete commands take a bare name, so the working directory has to be the
                    // parent first, or a same-named entry in whatever directory is current would
                    // be affected.
                    ensureParentDirectoryIsSet();
                    // The true flag asks for the directory to be removed together with its
                    // contents.
                    getFtpConnection().deleteDir(getName(), true);
                }
                else
                {
                    ensureParentDirectoryIsSet();
                    getFtpConnection().deleteFile(getName());
                }
            }
            // A node that does not exist counts as deleted, so calling this twice still returns
            // true.
            return true;
        }
        catch (SiteConnectionException e)
        {
            // Connection failures are logged and turned into false to keep the java.io.File
            // contract; callers never see the exception.
            s_log.error(e);
        }
        return false;
    }

    /**
     * Returns an array of Files representing all the files in this directory.
     */
    public File[] listFiles()
    {
        return listFiles((String)null);
    }

    /**
     * Will create this directory.
     * If this directory is actually a file, then this method will create its parent directory.
     */
    public boolean mkdir()
    {
        try
        {
            if (!exists())
            {
                // A node created as a file makes its parent instead, so a later getOutputStream
                // has a directory to write into.
                if (isDirectory())
                {
                    ensureParentDirectoryIsSet();
                    getFtpConnection().makeDir(getName());
                }
                else
                {
                    // This recurses up through getParentFile until it reaches an existing
                    // ancestor; each level returns the result of the level above.
                    return getParentFile().mkdir();
                }
            }
            return true;
        }
        catch (SiteConnectionException e)
        {
            s_log.error(e);
        }
        return false;
    }

    /**
     * Sets the FTP working directory to the parent of this node.
     */
    private void ensureParentDirectoryIsSet()
            throws SiteConnectionException
    {
        // A node with no parent sits directly under the server root.
        String dir = "/";
        if (getParentFile() != null)
        {
            dir = getParentFile().getPath();
        }
        // The directory is compared first so the server only gets a change-directory command when
        // the current one differs.
        if (!getFtpConnection().getDir().equals(dir))
        {
            getFtpConnection().setDir(dir);
        }
    }

    /**
     * Sets the FTP working directory to this directory.
     */
    private void ensureThisDirectoryIsSet()
            throws SiteConnectionException
    {
        if (!isDirectory())
        {
            // Only a directory can become the working directory; calling this on a file is a
            // programming error, not a connection failure.
            throw new RMRuntimeException();
        }
        String dir = getPath();
        if (!getFtpConnection().getDir().equals(dir))
        {
            getFtpConnection().setDir(dir);
        }
    }

    /**
     * SFTP listing date; on failure the error is logged and 0 (the epoch) is returned so the
     * listing still completes.
     */
    private static long parseDate(SftpFile3 file)
    {
        try
        {
            return file.getDate().getTime();
        }
        catch (SftpException e)
        {
            s_log.error(e);
        }
        return 0;
    }

    /**
     * The connection's configured parser is tried first; if it is absent or throws ParseException,
     * the raw date text goes to the fallback parser.
     */
    private static long parseDate(FtpFileParser parser, com.jscape.inet.ftp.FtpFile file)
    {
        if (parser != null)
        {
            try
            {
                return parser.getDateTime(file).getTime();
            }
            catch (ParseException e)
            {
                s_log.error(e);
            }
        }
        return parseDate(file.getDate());
    }

    /**
     * Fallback for listing dates of the form "mmm dd" or "mmm dd yyyy". Any part that is not
     * understood gives 0 instead of an exception. For example "Mar 5" gives 5 March of the current
     * year at local midnight.
     */
    private static long parseDate(String s)
    {
        // attempt custom date parsing.
        // Parse s as "mmm dd" or "mmm dd yyyy"
        int i = s.indexOf(" ");
        if (i == -1)
        {
            s_log.warn("Unrecognized date format: " + s);
            return 0;
        }
        int month = 0;
        // The month match ignores case, so "MAR", "Mar" and "mar" are all accepted.
        String mstr = s.substring(0, i).trim().toLowerCase();
        if (mstr.equals("jan"))
        {
            month = Calendar.JANUARY;
        }
        else if (mstr.equals("feb"))
        {
            month = Calendar.FEBRUARY;
        }
        else if (mstr.equals("mar"))
        {
            month = Calendar.MARCH;
        }
        else if (mstr.equals("apr"))
        {
            month = Calendar.APRIL;
        }
        else if (mstr.equals("may"))
        {
            month = Calendar.MAY;
        }
        else if (mstr.equals("jun"))
        {
            month = Calendar.JUNE;
        }
        else if (mstr.equals("jul"))
        {
            month = Calendar.JULY;
        }
        else if (mstr.equals("aug"))
        {
            month = Calendar.AUGUST;
        }
        else if (mstr.equals("sep"))
        {
            month = Calendar.SEPTEMBER;
        }
        else if (mstr.equals("oct"))
        {
            month = Calendar.OCTOBER;
        }
        else if (mstr.equals("nov"))
        {
            month = Calendar.NOVEMBER;
        }
        else if (mstr.equals("dec"))
        {
            month = Calendar.DECEMBER;
        }
        else
        {
            s_log.warn("Unrecognized date format: " + s);
            return 0;
        }
        // attempt to parse "dd" and "yyyy"
        int day = 1;
        // A second space separates the day from an optional year. A time such as "12:30" in that
        // position fails the year parse and gives 0.
        int j = s.indexOf(" ", i + 1);
        try
        {
            if (j == -1)
            {
                // substring(i) keeps the leading space; trim removes it before parsing.
                day = Integer.parseInt(s.substring(i).trim());
            }
            else
            {
                day = Integer.parseInt(s.substring(i, j).trim());
            }
        }
        catch (NumberFormatException nfe)
        {
            s_log.warn("Unrecognized date format: " + s);
            return 0;
        }
        // Without a year the current year is used, which can put a date from late last year into
        // the future.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        if (j != -1)    // If year is given, use it instead of current year.
        {
            try
            {
                year = Integer.parseInt(s.substring(j).trim());
            }
            catch (NumberFormatException nfe)
            {
                s_log.warn("Unrecognized date format: " + s);
                return 0;
            }
        }
        Calendar cal = Calendar.getInstance();
        // Clearing the calendar zeroes the hour, minute, second and millisecond, so the result is
        // midnight local time.
        cal.clear();
        cal.set(year, month, day);
        return cal.getTimeInMillis();
    }
    
    /**
     * The SiteConnection must be an FtpSiteConnection, or this cast throws. The connection is
     * reconnected here if it has dropped, so each caller gets a live session.
     */
    private FtpConnection getFtpConnection()
            throws SiteConnectionException
    {
        FtpConnection ftp = ((FtpSiteConnection)getSiteConnection()).getFtpConnection();
        if (!ftp.isConnected())
        {
            ftp.connect();
        }
        return ftp;
    }

    /**
     * Opens an InputStream for reading this file.
     * <p>
     * Only files may be opened, directories may not.
     * If this is a directory, then this method will throw a {@link RuntimeException}.
     * <p>
     * Use {@link #exists()} to check for file existence.  {@link #exists()} returns <code>true</code>
     * if the file exists, <code>false</code> if the file does not exist.
     *
     * @param mode <code>ASCII</code>, <code>Binary</code>, or <code>Auto</code>
     * @return the InputStream for the file
     */
    public InputStream getInputStream(TransferMode mode)
            throws SiteConnectionException
    {
        if (isDirectory())
        {
            throw new RMRuntimeException("getInputStream() should not be called on a directory!");
        }
        // The server opens the file by bare name, so the working directory has to be the parent
        // first.
        ensureParentDirectoryIsSet();
        FtpConnection ftp = getFtpConnection();
        switch (mode)
        {
            case BINARY:
                ftp.setBinary();
                break;
            case ASCII:
                ftp.setAscii();
                break;
            case AUTO:
            default:
                ftp.setAuto();
                break;
        }
        // The offset 0 starts the transfer at the beginning of the file.
        return ftp.getInputStream(getName(), 0);
    }

    /**
     * Opens an OutputStream for writing the contents of this file.
     * If the file does not exist, then it will be created.
     * <p>
     * Only files may be opened, directories may not.
     * <p>
     * If this is a directory, then this method will throw a {@link RuntimeException}.
     * <p>
     * Use {@link #exists()} to check for file existence.  {@link #exists()} returns <code>true</code>
     * if the file exists, <code>false</code> if the file does not exist.
     *
     * @param mode <code>ASCII</code>, <code>Binary</code>, or <code>Auto</code>
     * @return the OutputStream for the file
     */
    public OutputStream getOutputStream(TransferMode mode)
            throws SiteConnectionException
    {
        if (isDirectory())
        {
            throw new RMRuntimeException("getOutputStream() should not be called on a directory!");
        }
        ensureParentDirectoryIsSet();
        FtpConnection ftp = getFtpConnection();
        switch (mode)
        {
            case BINARY:
                ftp.setBinary();
                break;
            case ASCII:
                ftp.setAscii();
                break;
            case AUTO:
            default:
                ftp.setAuto();
                break;
        }
        // The offset 0 and false start writing at the beginning of the file, not at a resume
        // point.
        return ftp.getOutputStream(getName(), 0, false);
    }

    public File[] listFiles(FilenameFilter filter)
    {
        return super.listFiles(filter);
    }

    /**
     * Returns an array of Files representing all the files in this directory
     * matching the given wildcard, or all files if it is <code>null</code>.
     */
    private File[] listFiles(String wildcard)
    {
        // Returns null, as java.io.File does, for a non-directory or a directory that does not
        // exist.
        if (!isDirectory())
        {
            return null;
        }
        if (!exists())
        {
            return null;
        }
        try
        {
            ensureThisDirectoryIsSet();

            Enumeration listing = null;
            if (wildcard == null)
            {
                listing = getFtpConnection().getDirListing();
            }
            else
            {
                listing = getFtpConnection().getDirListing(wildcard);
            }

            // weed out '.' and '..'
            List files = new ArrayList();
            while (listing.hasMoreElements())
            {
                Object element = listing.nextElement();

                String fileName = null;
                // The same connection can list plain or secure FTP entries (jscape FtpFile) or
                // SFTP entries (SftpFile3); any other type is rejected.
                if (element instanceof com.jscape.inet.ftp.FtpFile)
                {
                    fileName = ((com.jscape.inet.ftp.FtpFile)element).getFilename();
                }
                else if (element instanceof SftpFile3)
                {
                    fileName = ((SftpFile3)element).getFilename();
                }
                else
                {
                    throw new RMRuntimeException("Unexpected listing element: " +
                                                 element.getClass().getName());
                }
                // The "." and ".." entries are dropped so callers never walk back into the same
                // directory or its parent.
                if (fileName.equals(".") || fileName.equals(".."))
                {
                    continue;
                }
                files.add(element);
            }
            File[] fileArray = new File[files.size()];

            int index = 0;
            // The parser is fetched once and reused to date every entry in this listing.
            FtpFileParser parser = getFtpConnection().getParser();
            for (Iterator i = files.iterator(); i.hasNext();)
            {
                Object element = i.next();
                String fileName = null;
                long fileSize = 0;
                boolean directory = false;
                long lastModified = 0;

                if (element instanceof com.jscape.inet.ftp.FtpFile)
                {
                    fileName = ((com.jscape.inet.ftp.FtpFile)element).getFilename();
                    fileSize = ((com.jscape.inet.ftp.FtpFile)element).getFilesize();
                    directory = ((com.jscape.inet.ftp.FtpFile)element).isDirectory();
                    lastModified = parseDate(parser, (com.jscape.inet.ftp.FtpFile)element);
                }
                else if (element instanceof SftpFile3)
                {
                    fileName = ((SftpFile3)element).getFilename();
                    // A failed SFTP attribute read is logged, and the defaults (size 0, not a
                    // directory) are kept, so a single bad entry does not abort the whole listing.
                    try
                    {
                        fileSize = ((SftpFile3)element).getFilesize();
                    }
                    catch (SftpException e)
                    {
                        s_log.error(e);
                    }
                    try
                    {
                        directory = ((SftpFile3)element).isDirectory();
                    }
                    catch (SftpException e)
                    {
                        s_log.error(e);
                    }
                    lastModified = parseDate((SftpFile3)element);
                }
                else
                {
                    throw new RMRuntimeException("Unexpected listing element: " +
                                                 element.getClass().getName());
                }
                // Children are built with this node as parent and marked as existing, because they
                // came from a live listing.
                fileArray[index] = new FtpFile(getSiteConnection(), this,
                                               fileName,
                                               fileSize,
                                               lastModified,
                                               directory,
                                               true);
                index++;
            }
            return fileArray;
        }
        catch (SiteConnectionException e)
        {
            // Connection errors become unchecked, because listFiles cannot declare
            // SiteConnectionException.
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Builds the parent from the path text alone, with no server call. For example, a parent path
     * "/a/b" gives a node named "b" under "/a", and "/a" a node named "a" under "/". A parent path
     * "/" gives the root, a node with an empty name under "/".
     */
    protected File getParentDirectory()
    {
        String parentPath = getParent();
        if (parentPath == null)
        {
            return null;
        }
        int index = parentPath.lastIndexOf("/");
        // The parent is marked as existing whenever this node exists, since an existing node's
        // parent must exist too.
        boolean exists = exists();
        String grandParent = index == 0 ? "/" : parentPath.substring(0, index);
        String parent = parentPath.substring(index + 1);
        return new FtpFile(getSiteConnection(), grandParent, parent, 0, 0, true, exists);
    }
}
