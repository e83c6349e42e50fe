/*
 * Turns a UNC-style share path plus credentials into a File backed by SMB. The path is normalized
 * and validated, its host part becomes the authentication domain, and the resulting SmbFile is
 * wrapped in SharedFile.
 */
package com.jalvolio.file.smb;

import com.jalvolio.log.Logger;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.IOException;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;

public class SmbFileUtil
{
    private static final Logger s_log = Logger.getLogger(SmbFileUtil.class.getName());

    private SmbFileUtil() {
    }

    /**
     * Get a File object for a shared Windows directory
     *
     * @param source <br>Format: //<server>/<sharename> (backslashes are accepted too)
     */
    public static File getSharedFile(String source, String username, String password) throws IOException
    {
        SmbFile f = getSmbFile(source, username, password);
        return new SharedFile(f);
    }

    private static SmbFile getSmbFile(String source, String username, String password) throws IOException
    {
        // Whitespace is trimmed first, then backslashes become slashes, so \\server\share\x and
        // //server/share/x are treated alike.
        source = StringUtil.replace(source.trim(), "\\", "/");

        if(!source.startsWith("//"))
        {
            throw new IOException("source does not start with //");
        }

        // The host ends at the first slash after the leading two. For example, //srv/share/a.zip
        // gives index 5 and hostname "srv", while //srv alone has no such slash and is rejected.
        // Wildcards are rejected only after this check.
        int index = source.indexOf("/", 2);
        if(index == -1)
        {
            throw new IOException("could not determine the host name from source: "+source);
        }
        else if(source.indexOf("*") != -1)
        {
            throw new IOException("wildcard expressions are not supported: "+source);
        }

        String hostname = source.substring(2, index);

        try
        {
            // The host name is passed as the NTLM domain argument, and the SMB URL is the
            // normalized path with "smb:" in front.
            NtlmPasswordAuthentication auth = new NtlmPasswordAuthentication(hostname, username, password);
            return new SmbFile("smb:"+source, auth);
        }
        catch (Throwable t)
        {
            // An IOException passes through unchanged. Anything else is logged and rethrown as an
            // IOException that carries only its message, so callers see a single exception type.
            if(t instanceof IOException) {
                throw (IOException)t;

            }
            s_log.error(t);
            throw new IOException(t.getMessage());
        }
    }

    /**
     * Manual check that resolves one share path, prints whether it exists, and exits with status
     * -1 on an IOException.
     */
    public static void main(String[] args)
    {
        try
        {
            System.out.println("Checking for existence...");
            File f = SmbFileUtil.getSharedFile("//192.168.31.14/FTP_Usr/customer/blah.zip", "exampleuser", "PASSWORD_PLACEHOLDER");
            if(f.exists()) {
                System.out.println("Exists");
            }
            else {
                System.out.println("Does not exist");
            }
        }
    catch (IOException e)
        {
            e.printStackTrace();
            System.exit(-1);
        }
    }
}
