/*
 * Contract for download formats: render titled DownloadData and report the matching file
 * extension.
 */
package com.jalvolio.file.download;

import com.jalvolio.exception.DownloadException;

public interface DownloadHandler
{
    void download(String title, DownloadData data) throws DownloadException;

    String getFileNameExtension();
}
