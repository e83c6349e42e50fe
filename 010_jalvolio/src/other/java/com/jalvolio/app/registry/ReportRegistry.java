/*
 * Registers with the ReportManager, once per SubModule class, a dashboard for that module's
 * business object. registerDefaultDashboard reads a Dashboard.xml placed beside the module class
 * and imports it into a DashboardDefinition under a fixed ref. It falls back to a
 * DefaultDashboardDefinition when the file is absent, unreadable or fails to import. After a
 * successful import, updateDefaultSizes copies the file's size attributes onto the referenced
 * reports, resolving refs through the reference map when a direct lookup fails.
 */
package com.jalvolio.app.registry;

import com.jalvolio.config.importexport.ImportFactory;
import com.jalvolio.config.importexport.ImportableReport;
import com.jalvolio.log.Logger;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.DefaultDashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps track of registered {@link ReportDefinition}s.
 */
public class ReportRegistry 
{
	private static final Logger s_log = Logger.getLogger(ReportRegistry.class.getName());

	private static final ReportRegistry s_instance = new ReportRegistry();

	/**
	 * Maps a ref as written in a Dashboard.xml to the ref under which the ReportManager knows that
	 * report; consulted only when a lookup by the written ref finds nothing.
	 */
	private Map<String, String> _referenceMap = new HashMap<String, String>();

	/**
	 * Names of SubModule classes already handled; a class is added even when its module has no
	 * business object definition, so later calls for it do nothing.
	 */
	private List<String> _subModuleDashboardsInitialized = new ArrayList<String>();
	
	private ReportRegistry()
	{
	}
	
	public static ReportRegistry getInstance()
	{
		return s_instance;
	}
	
	Map<String, String> getReferenceMap()
	{
		return _referenceMap;
	}

	/**
	 * Register a dashboard for the given {@link SubModule}. If a Dashboard.xml exists in the
	 * package of the SubModule's class, that file is loaded. Otherwise a default dashboard
	 * is registered.
	 */
	public synchronized void registerDefaultDashboard(SubModule subModule)
	{
		// Keyed by class name, so every instance of the same SubModule class shares one
		// registration.
		String className = subModule.getClass().getName();
		if(_subModuleDashboardsInitialized.contains(className) == false)
		{
			if(subModule.getBusinessObjectDefinition() != null)
			{
				// A definition ref "Order" yields "SubModuleDashboard.Order"; the imported and the
				// default dashboard both get this ref.
				String ref = "SubModuleDashboard." + subModule.getBusinessObjectDefinition().getRef();
				int index = className.lastIndexOf(".");
				// For a module class x.y.FooModule this resolves to x/y/Dashboard.xml.
				String path = className.substring(0, index).replace('.', '/') + "/Dashboard.xml";
				
				XMLDocument doc = null;
				try
				{
					// Any failure to read or parse, including a missing file, is swallowed and
					// leaves doc null, which selects the default dashboard below.
					String xml = StreamUtil.getString(path);
					doc = new XMLDocument(xml);
				}
				catch (Throwable t)
				{
				}
				
				if(doc == null)
				{
					ReportManager.getInstance().addBaseReport(new DefaultDashboardDefinition(subModule, ref));
				}
				else
				{
					try
					{
						ImportableReport importable = (ImportableReport) ImportFactory.getInstance().createImportable(SystemGroup.getInstance(), doc);
						// Import folder creation and new-ref generation for the dashboard and its
						// references are switched off before the dashboard is built.
						importable.setCreateImportFolder(false);
						importable.setGenerateNewRef(false);
						importable.setGenerateNewRefForReferences(false);
						DashboardDefinition dashboardDefn = importable.createDashboard();
						// The ref from the file is replaced by the fixed SubModuleDashboard ref,
						// matching the ref the default dashboard would get.
						dashboardDefn.setRef(ref);
						ReportManager.getInstance().addBaseReport(dashboardDefn);
						
						// Sizes are applied only on this import path and only after the imported
						// dashboard has been added.
						updateDefaultSizes(doc);
					}
					catch (Throwable t)
					{
						// An import failure is logged and still leaves the module with the default
						// dashboard.
						s_log.error(t);
						ReportManager.getInstance().addBaseReport(new DefaultDashboardDefinition(subModule, ref));
					}
				}
			}
 
			_subModuleDashboardsInitialized.add(className);
		}
	}
	
	/**
	 * Update the default size of each report. The default size is set in the saved SubModule
	 * Dashboard.xml for the module.
	 * @param doc the XMLDocument from which to retrieve the saved report sizes
	 */
	private void updateDefaultSizes(XMLDocument doc)
	{
		Element root = doc.getRoot();
		// A document without a references element changes nothing.
		if(root.hasChild("references"))
		{
			for(Element child : root.getChild("references").getChildren())
			{
				// Only report elements carrying a size are considered; each such element is
				// expected to carry a ref attribute too.
				if(child.getName().equals("report") && child.hasAttribute("size"))
				{					
					String rptRef = child.getAttribute("ref").getValue();
					ReportDefinition referencedRpt = ReportManager.getInstance().getReportByRef(rptRef, false);
					if(referencedRpt == null)
					{
						// rptRef now holds the mapped value, which is also the ref stored on the
						// configured property below; an unmapped ref gives null and the element is
						// skipped.
						rptRef = _referenceMap.get(rptRef);
						if(rptRef != null)
						{
							referencedRpt = ReportManager.getInstance().getReportByRef(rptRef, false);
						}
					}

					if(referencedRpt != null)
					{
						String sizeString = child.getAttribute("size").getValue();
						
						// Convert the size string through a configured property, as ReportDefinition does
						AdfConfiguredProperty confProp = (AdfConfiguredProperty) AdfConfiguredProperty.DEFINITION.newInstance();
						confProp.setRef(rptRef);
						confProp.setComponentType("report");
						confProp.setName(ReportDefinition.DEFAULT_SIZE.getName());
						confProp.setValue(sizeString);
				
						// DEFAULT_SIZE turns the stored string into a Size; the second argument is
						// passed as null.
						Size defaultSize = (Size) ReportDefinition.DEFAULT_SIZE.toValue(confProp, null);
				
						referencedRpt.setDefaultSize(defaultSize);
					}
				}
			}
		}
	}
	
	public void clearReferenceMap()
	{
		// Drops the map entirely, leaving the field null rather than empty.
		_referenceMap = null;
	}
}
