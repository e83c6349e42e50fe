package com.melnenix.echos.apptemplatesdk.api.applianceconfig.processor;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Application;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Module;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Node;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.NodeVisitor;

/**
* {@link ModuleNodesVisitor} is a {@link NodeVisitor} that lets visitor 'sub classes' restrict which application 
* and module nodes are visited. By default, this visitor will visit all module nodes in all active applications in a configured appliance. 
*/
public abstract class ModuleNodesVisitor implements NodeVisitor{
	
	private String applicationName;
	private String moduleName;
	private boolean includeInavticeApplication;
	private boolean applianceNodesOnly = false;
	
	/**
	 * Skips the children of any node that is itself skipped.
	 */
	public boolean skipChildren(Node node) {
		// Returning the skipNode result means a skipped application also hides all of its modules.
		return skipNode(node);
	}
	
	/**
	 * Returns true for any {@link Application} or {@link Module} node that is excluded by the configured
	 * application name, module name, inactive-application and appliance-only settings.
	 */
	public boolean skipNode(Node node) {
		if(node instanceof Application){
			// Once visitOnlyApplianceNodes has been called, every application and module node is
			// skipped; there is no way to turn this back off.
			if (applianceNodesOnly){
				return true;
			}else if(!includeInavticeApplication && !((Application)node).isActive()){
			    return true;
			}
			else if(applicationName != null && !applicationName.equals(node.getName())){
				return true;
			}
		}
		
		// A module is skipped when its parent application is inactive (unless inactive
		// applications are included), even though the application node itself might also be
		// skipped.
		if(node instanceof Module){
			if (applianceNodesOnly){
				return true;
			}else{
			    // Assumes every module's parent is an Application; any other parent type would
			    // throw ClassCastException here.
			    Application app = (Application)node.getParent();
			    if(!includeInavticeApplication && !app.isActive()){
					return true;
				}
				else if(moduleName != null){
					if(!moduleName.equals(node.getName())){
						return true;
					}
					else if(app != null && applicationName != null && !applicationName.equals(app.getName())){
						return true;
					}
			    }
			}
		}
		
		return false;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public void setIncludeInavticeApplication(boolean includeInavticeApplication) {
	    this.includeInavticeApplication = includeInavticeApplication;
    }
	
	public boolean isIncludeInavticeApplication(){
		return includeInavticeApplication;
	}	
	
	public void visitOnlyApplianceNodes(){
		applianceNodesOnly = true;
	}
}
