/*
 * Contract for one site's file tree: a root, lookups by path, creating a file or directory under a
 * parent, and disconnecting.
 */
package com.jalvolio.file.site;

import java.io.File;

public interface SiteConnection
{
    public String getName();

    public File getRoot()
        throws SiteConnectionException;

    public File getFile(String path)
        throws SiteConnectionException;

    public void disconnect();

    public File createFile(File file, String startsWithName, boolean isDirectory)
        throws SiteConnectionException;
}
