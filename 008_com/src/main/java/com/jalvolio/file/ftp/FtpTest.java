/*
 * A stand-alone program that opens a TLS connection, lists the root with a match-all filter and
 * copies the first entry whose name does not end in ".997" to a local file in binary mode.
 */
package com.jalvolio.file.ftp;

import com.jscape.inet.ftps.Ftps;
import com.jalvolio.file.FileInputStreamFactory;
import com.jalvolio.file.FileOutputStreamFactory;
import com.jalvolio.file.TransferMode;
import com.jalvolio.file.WildcardFilenameFilter;
import com.jalvolio.util.StreamUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class FtpTest
{
    private static Ftps s_ftp;

    public static void main(String[] args)
    {
        try
        {
            doTest();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            if (s_ftp != null && s_ftp.isConnected())
            {
                s_ftp.disconnect();                
            }
        }
    }

    private static void doTest() throws Exception
    {
        FtpSiteConnection con = new FtpSiteConnection("Test", "partner-ftp.example",
                                     21, "testuser", "PASSWORD_PLACEHOLDER", FtpSiteConnection.TYPE_TLS,
                                     "/testuser", true, false);
        File root = con.getRoot();
        WildcardFilenameFilter filter = new WildcardFilenameFilter("*");
        File[] files = root.listFiles(filter);
        for (File f: files)
        {
            System.out.println("> " + f);
            // Entries ending in ".997" are printed but not downloaded.
            if (f.getName().endsWith(".997"))
            {
                continue;
            }
            System.out.println("downloading " + f + "...");
            InputStream is = FileInputStreamFactory.getInstance().getInputStream(f, TransferMode.BINARY);
            // The local copy takes the remote file's name, placed directly under the C: drive
            // root.
            OutputStream os =
                    FileOutputStreamFactory.getInstance().getOutputStream(new File("C:\\" + f.getName()), TransferMode.BINARY);
            StreamUtil.copy(is, os);
            // Stops after the first download, so at most one file is copied.
            break;
        }
        System.out.println("Done!");
        con.disconnect();
    }
}
