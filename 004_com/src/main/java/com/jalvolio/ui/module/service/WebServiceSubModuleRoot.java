package com.jalvolio.ui.module.service;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * Root node of the web service catalog, with one child per service version.
 *
 */
public class WebServiceSubModuleRoot extends SubModuleTreeNode {

	/**
	 * Constructor.
	 * @param tree tree should not be null.
	 * @param parent parent node should not be null.
	 * @param subModule module should not be null.
	 */
	WebServiceSubModuleRoot(
		final BaseTree tree,
		final AbstractTreeNode parent,
		final SubModule subModule
	) {
		// The fixed key string is the node id; the shown label comes from the translated message
		// below.
		super(tree, parent, subModule, "Web Service Catalog");
		setIconName(subModule.getIconName());
		setDisplayValue(MessageAdministration.WEB_SERVICE_CATALOG, false);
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
		
		// Version directories live under <webapp root>/META-INF/wsdl.
		File root = RequestContext.getInstance().getWebappRoot();
		
		FileFilter filter = new FileFilter() {
			@Override
			public boolean accept(File file) {
				return file.isDirectory();
			}
		};
		
		List<File> files = new ArrayList<File>();
		String absoluteRoot = root.getAbsoluteFile().getAbsolutePath();
		// each subdirectory of the wsdl directory is a service version
		absoluteRoot = absoluteRoot+ "/META-INF/wsdl";
		// listFiles returns null if that directory is missing or unreadable, and Arrays.asList
		// then throws NullPointerException.
		files.addAll(Arrays.asList(new File(absoluteRoot).listFiles(filter)));
		
		for (File file : files) {
			// The directory name is the version string passed on to WSDLUtil as a path segment,
			// e.g. "1_0".
			children.add(new VersionedWebServiceSubModule(tree, this, subModule, file.getName()));
		}
		
		return children;
	}
	
	/*
	 * (non-Javadoc)
	 * @see  com.jalvolio.ui.module.SubModuleTreeNode#createContent()
	 */
	@Override
	protected Component createContent() {
		return getSubModule().getContent();
	}
}
