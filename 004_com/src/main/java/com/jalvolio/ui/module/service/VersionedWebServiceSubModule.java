/*
 * A tree node for one web service version that lists, as children, the services whose WSDL files
 * sit in that version's directory. createChildren asks a WSDLUtil built from the version for the
 * directory's .wsdl files, strips the extension to get each service name, and adds a
 * JAXWSServiceNode only for names found in the static map. The one WSDLUtil is shared by all
 * children, so their WSDL links and zip downloads all point at this version. The node's own page
 * is the submodule's content.
 */
package com.jalvolio.ui.module.service;

import com.ibm.emptoris.ssm.service.MessageWS;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.service.wsdl.WSDLUtil;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import nextapp.echo2.app.Component;

/**
 * Represents a versioned web service module.
 *
 */
public class VersionedWebServiceSubModule extends SubModuleTreeNode {
	
	private String _version;
	/**
	 * Maps a service name, meaning the WSDL file name without ".wsdl", to the business object
	 * definition its node shows; a WSDL file whose name is not a key gets no node.
	 */
	private static Map<String, BusinessObjectDefinition> _serviceBO = new HashMap<String, BusinessObjectDefinition>();
	
	static {
		_serviceBO.put("UserService", ApplicationUser.DEFINITION);
		_serviceBO.put("CategoryService", Category.DEFINITION);
		_serviceBO.put("GroupService", Group.DEFINITION);
		_serviceBO.put("OrganizationService", Organization.DEFINITION);
		_serviceBO.put("RequestService", Request.DEFINITION);
		_serviceBO.put("TaskService", Task.DEFINITION);
		_serviceBO.put("MilestoneService", Milestone.DEFINITION);
		_serviceBO.put("ProjectService", Project.DEFINITION);
		_serviceBO.put("ContractService", Contract.DEFINITION);
		_serviceBO.put("SupplierService", Supplier.DEFINITION);
	}
	
	/**
	 * Constructor.
	 * @param tree tree should not be null.
	 * @param parent parent node should not be null.
	 * @param subModule module should not be null.
	 * @param version version should not be null.
	 */
	VersionedWebServiceSubModule(
		final BaseTree tree,
		final AbstractTreeNode parent,
		final SubModule subModule,
		final String version
	) {
		super(tree, parent, subModule, version);
		// The version is the directory name under META-INF/wsdl, later handed to WSDLUtil to
		// locate files.
		_version = version;
		setIconName(subModule.getIconName());
		// Underscores become dots for display, e.g. directory "1_0" shows as version "1.0".
		setDisplayValue(MessageWS.WEB_SERVICE_VERSION.args(new Object[]{version.replace('_', '.')}), false);
	}
	
	/*
	 * (non-Javadoc)
	 * @see  com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
	 */
	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		final ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
		final BaseTree tree = getTree();
		SubModule subModule = getSubModule();
		
		FileFilter filter = new FileFilter() {
			@Override
			public boolean accept(File file) {
				return file.isFile() && file.getName().endsWith(".wsdl");
			}
		};
		
			
		final WSDLUtil wsdlUtil = new WSDLUtil(_version);
		for (File file : wsdlUtil.getFiles(filter)) {
			// For example "UserService.wsdl" yields "UserService", the key looked up in the map.
			String serviceName = file.getName().replace(".wsdl","");
			if ((serviceName != null) && _serviceBO.containsKey(serviceName)) {						
				// Passing the shared wsdlUtil ties each child's WSDL URI and zip export to this
				// version's directory.
				children.add(new JAXWSServiceNode(tree, this, subModule, _serviceBO.get(serviceName), serviceName, wsdlUtil));
			}
		}
		
		return children;
	}
	
	/*
	 * (non-Javadoc)
	 * @see  com.jalvolio.ui.module.SubModuleTreeNode#createContent()
	 */
	@Override
	protected Component createContent() {
		// A version node shows the submodule's general content rather than a page of its own.
		return getSubModule().getContent();
	}
}
