/*
 * Exports an Exportable as an XML file download: its export output is wrapped in an XMLDocument,
 * turned into bytes and queued on the application as a download command.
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

/**
 * Export exportable action
 */
public class ExportExportableAction extends AbstractAction {

	/** exportable */
	private Exportable _exportable;

	/**
	 * Export exportable
	 * 
	 * @param exportable exportable
	 */
	public ExportExportableAction(Exportable exportable) {
		super(Message.EXPORT, Message.EXPORT, BaseImage.getImage(ResourcePath.IMAGE_REPORT, "export"));
		_exportable = exportable;
	}

	/**
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {

		// file name without spaces
		String fileName = StringUtil.replace(_exportable.toString(), " ", "_");

		// create xml
		XMLDocument doc = new XMLDocument(_exportable.export());

		// export
		byte[] bytes = doc.toXML().getBytes();
		// The download size is the encoded byte count, which can exceed the string's length when
		// the text holds non-ASCII characters.
		int size = bytes.length;
		ByteArrayInputStream is = new ByteArrayInputStream(bytes);
		// The file name is the exportable's text with spaces replaced by underscores plus .xml, so
		// "My Report" downloads as My_Report.xml with type text/xml.
		Application.getInstance().enqueueCommand(new DownloadFileCommand(is, "text/xml", fileName+".xml", size));
	}
}
