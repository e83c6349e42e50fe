package com.jalvolio.file.smb;

import com.jalvolio.log.Logger;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.IOException;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;

/**
 * An utility class for reading / writing from shared files
 * <code>SmbFileUtil</code>
 */
public class SmbFileUtil {
    private static final Logger s_log = Logger.getLogger(SmbFileUtil.class.getName());

    /**
     * Cannot instantiate
     */
    private SmbFileUtil() {
    }

    /**
     * Get the <code>File</code> represented by the shared file
     *
     * @param source - a definition of the file ala <tt>\\server\\share\\dir\\file.zip</tt>
     * @see jcifs.smb.SmbFile
     * @return the <code>File</code> object
     * @throws IOException is the file is not valid
     */
    public static File getSharedFile(String source, String username, String password) throws IOException {
        // The returned File wraps the SmbFile, so calls such as exists() go to the remote share
        // rather than the local disk.
        return new SharedFile(getSmbFile(source, username, password));

    }

    /**
     * Generate an <code>SmbFile</code><br>
     * The remote host name is passed as the domain for the authentication attempt.
     *
     * @param source - a definition of the file ala <tt>\\server\\share\\dir\\file.zip</tt>
     * @see jcifs.smb.SmbFile
     * @return the <code>SmbFile</code> object
     * @throws IOException is the file is not valid
     */
    private static SmbFile getSmbFile(String source, String username, String password) throws IOException {
        // Backslashes become forward slashes first so that \\server\share\file and
        // //server/share/file are checked and parsed the same way.
        source = StringUtil.replace(source.trim(), "\\", "/");
        // make sure the source looks something like //host/path
        if (!source.startsWith("//")) {
            throw new IOException("source does not start with //");
        }
        // The search starts at offset 2 to skip the leading "//"; the next slash ends the host
        // name, so "//host" alone has no path and is rejected.
        int index = source.indexOf("/", 2);
        if (index == -1) {
            throw new IOException(new StringBuilder("could not determine the host name from source: ").append(source).toString());
        }
        // A '*' anywhere in the path is refused here rather than being handed to SmbFile.
        if (source.indexOf("*") != -1) {
            throw new IOException(new StringBuilder("wildcard expressions are not supported: ").append(source).toString());
        }
        // For "//host/share/file.zip" the host is "host", taken from offset 2 up to the first
        // slash after it.
        String hostname = source.substring(2, index);
        try {
            // The host name is used as the NTLM domain for the credentials.
            NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication(hostname, username, password);
            return new SmbFile(new StringBuilder("smb:").append(source).toString(), auth);
        }
        catch (Throwable t) {
            if (t instanceof IOException) {
                throw (IOException) t;
            }
            s_log.error(t);
            throw new IOException(t.getMessage());
        }
    }

    public static void main(String[] args) {
        try {
            System.out.println("Checking for existence...");
            File f = SmbFileUtil.getSharedFile("//192.168.31.14/FTP_Usr/sample/blah.zip", "sampleuser", "PASSWORD");
            if (f.exists()) {
                System.out.println("Exists");
            }
            else {
                System.out.println("Does not exist");
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            System.exit(-1);
        }
    }

}
