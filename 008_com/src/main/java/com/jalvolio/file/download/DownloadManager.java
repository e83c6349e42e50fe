/*
 * Hands out a handler for each supported FileType through a single eagerly created instance. Each
 * call builds a new handler, so no handler state is shared between downloads. FIXED_WIDTH returns
 * the same CSV handler as CSV, and any type without a case throws RMRuntimeException.
 */
package com.jalvolio.file.download;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileType;

public class DownloadManager
{
  
  private static DownloadManager s_instance = new DownloadManager();
  
  private DownloadManager()
  {
    // nothing
  }
  
  public static DownloadManager getInstance()
  {
    return s_instance;
  }
  
  public DownloadHandler getHandler(FileType type)
  {
    // A null type makes the switch throw NullPointerException before any case is tried.
    switch(type)
    {
      case EXCEL :
      {
        return new XLSDownloadHandler();
      }
      case CSV :
      {
        return new CSVDownloadHandler();
      }
      case PDF :
      {
        return new PDFDownloadHandler();
      }
      case CONFLUENCE :
      {
        return new ConfluenceDownloadHandler();
      }
      case XML :
      {
        return new XMLDownloadHandler();
      }
      case TAB_DELIMITED :
      {
        return new TabDelimitedDownloadHandler();
      }
      case PIPE_DELIMITED :
      {
        return new PipeDelimitedDownloadHandler();
      }
      case SEMICOLON_DELIMITED :
      {
        return new SemicolonDelimitedDownloadHandler();
      }
      case FIXED_WIDTH :
      {
        return new CSVDownloadHandler();
      }
      default :
      {
        throw new RMRuntimeException();
      }
    }
  }
  
}
