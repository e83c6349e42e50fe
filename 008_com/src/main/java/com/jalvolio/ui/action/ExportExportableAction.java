/*
 * Turns an exportable configuration object into an XML file and queues it as a browser download
 * when the action fires, naming the file after the object's string form.
 */
package com.jalvolio.ui.action;

import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.XMLDocument;

import java.io.ByteArrayInputStream;

import nextapp.echo2.app.event.ActionEvent;

public class ExportExportableAction
    extends AbstractAction {
  private Exportable _exportable;

  public ExportExportableAction(Exportable exportable) {
    super(Message.EXPORT, Message.EXPORT, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "export"));
    _exportable = exportable;
  }

  public void actionPerformed(ActionEvent e) {
    // Spaces become underscores so the name works as a file name, e.g. "Sales Report" downloads as
    // "Sales_Report.xml".
    String fileName = StringUtil.replace(_exportable.toString(), " ", "_");
    XMLDocument doc = new XMLDocument(_exportable.export());
    // The bytes use the platform default charset, and their count, not the string length, is
    // passed as the download size.
    byte[] bytes = doc.toXML().getBytes();
    int size = bytes.length;
    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
    Application.getInstance().enqueueCommand(new DownloadFileCommand(stream,
                                                                     "text/xml",
                                                                     fileName + ".xml",
                                                                     size));
  }

}
