package com.jalvolio.ui.module.service;

import com.ibm.emptoris.ssm.service.MessageWS;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.download.DownloadHandler;
import com.jalvolio.file.download.XMLDownloadHandler;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.service.wsdl.WSDLServicePane;
import com.jalvolio.ui.module.service.wsdl.WSDLUtil;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.io.ByteArrayOutputStream;
import java.util.Collection;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.event.ActionEvent;

/**
 * A page (tree node) that describes a particular service, displays the link
 * to the wsdl for this service and allows the user to download it.
 *
 */
public class JAXWSServiceNode extends SubModuleTreeNode {
	
	private static final Logger s_log = Logger.getLogger(JAXWSServiceNode.class.getName());

	private BusinessObjectDefinition _bod;
	private String _serviceWsdlFileUri;
	private WSDLUtil _wsdlUtil;
	
	/**
	 * Constructor.
	 * 
	 * @param tree tree should be not null
	 * @param parent parent node should be not null
	 * @param subModule subModule should be not null
	 * @param bod bo definition should be not null
	 * @param serviceName the name of the service should be not null
	 * @param wsdlUtil the wsdl path utility
	 */
	JAXWSServiceNode(
		final BaseTree tree,
		final AbstractTreeNode parent,
		final SubModule subModule,
		final BusinessObjectDefinition<? extends Persistent> bod,
		final String serviceName,
		final WSDLUtil wsdlUtil
	) {
		// The node title is the definition's name plus " Services", not the service name;
		// serviceName only feeds the wsdl URI.
		super(tree, parent, subModule, bod.getName().append(" Services"));
		_wsdlUtil = wsdlUtil;
		_bod = bod;
		// Relative to the "melnenix-ws" base that WSDLServicePane prepends, e.g. version "1_0" and
		// "UserService" give "1_0/UserService?wsdl".
		_serviceWsdlFileUri = wsdlUtil.getVersionURI() + "/" + serviceName + "?wsdl";
		setIconName(bod.getIconPath());
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
	 */
	protected Collection<? extends AbstractTreeNode> createChildren() {
		// Returns no children although isLeaf is false, so the node shows as expandable with
		// nothing under it.
		return null;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.jalvolio.ui.tree.AbstractTreeNode#isLeaf()
	 */
	public boolean isLeaf() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see  com.jalvolio.ui.module.SubModuleTreeNode#createContent()
	 */
	protected Component createContent() {
		Column col = new Column();
		
		BaseLabel l = new BaseLabel(Message.SOAP_BASED_INVOCATION);
		l.setFont(BaseFont.LABEL_BIGGER);
		l.setForeground(BaseColor.JALVOLIO_BLUE);
		col.add(l);
		
		WSDLServicePane wsdlPane = new WSDLServicePane(_serviceWsdlFileUri);
		col.add(wsdlPane);
		
		BaseButton exportButton = new BaseButton(MessageWS.BUTTON_DOWNLOAD_WSDL_AND_SCHEMA_FILE);
		col.add(exportButton);
		exportButton.setIconName("export");
		exportButton.setWidth(new Extent(500));
		exportButton.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doExport();
			}
		});
		exportButton.setVisible(true);
		
		return col;
	}

	/**
	 * Builds the wsdls zip stream and then an instance of
	 * the download handler to execute the download.
	 */
	private void doExport() {
		s_log.debug("build stream for wsdl zip");
		try {
			// The whole zip is built in memory before the handler is created; an RMException here
			// lands in the error dialog and no download starts.
			final ByteArrayOutputStream baos = _wsdlUtil.createZipFile();
	    	DownloadHandler handler = new XMLDownloadHandler() {
	    		
	    		// Overrides the XML content type, since the bytes are a zip archive.
	    		protected String getContentType() { return "application/octet-stream"; }
	    
	    		@Override
	    		protected byte[] toBytes(String title, DownloadData data) {
	    			// The title and data are ignored; the download is always the prebuilt zip
	    			// bytes.
	    			return baos.toByteArray();
	    		}
	    		
	    		public String getFileNameExtension() {
	    			return ".zip";
	    		}
	    	};
	    	// Data is null because toBytes above never reads it.
	    	handler.download(MessageWS.FILE_IBM_MELNENIX_WSDL_SCHEMA.getTranslatedText(), null);
		} catch (Exception e) {
			// Any failure, including one inside the download, is shown to the user rather than
			// thrown.
			new ErrorDialog(e).setVisible(true);
		}
	}
	
	/**
	 * Getter for the bo def.
	 * @return business object definition
	 */
	public BusinessObjectDefinition getBusinessObjectDefinition() {
		return _bod;
	}
}
