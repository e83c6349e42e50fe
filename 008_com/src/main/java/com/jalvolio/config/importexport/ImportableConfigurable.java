package com.jalvolio.config.importexport;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.component.ConfigurableFactory;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class models a component that can be imported into the system.
 */
public class ImportableConfigurable extends Importable
{
	/** Logger for the class. */
	private static final Logger s_log = Logger.getLogger(ImportableConfigurable.class.getName());

	/** Ref. */
	private String _ref;

	/** Exists? */
	private Boolean _exists;

	/** ref map (original refs of saved dependencies to their new refs) */
	private Map<String, String> _referenceMap = new HashMap<String, String>();

	/**
	 * Constructor.
	 *
	 * @param group a {@link Group}.
	 * @param root an {@link Element}.
	 */
	ImportableConfigurable(Group group, Element root)
	{
		// Requires both "name" and "ref" attributes; if either is absent, getAttribute can return
		// null here.
		super(root.getAttribute("name").getValue(), root.getName(), group, root);
		_ref = root.getAttribute("ref").getValue();

		// Correct inbound attribute references to existing attributes
		updateAttributeReferences();

		// It is important to build this *after* the above update has occurred (otherwise, incorrect, unqualified
		// attribute ref info will be added to the report)
		List<Importable> references = getReferences(getRoot());

		if (!references.isEmpty())
		{
			Message componentName = StringUtil.createLabel(new Message(getType()));
			Message msg = MessageReport.THIS_COMPONENT_DEPENDS_ON_THE_FOLLOWING_COMPONENTS.args(componentName);

			for (Importable reference : references)
			{
				if (reference != references.get(0))
					msg = msg.append(", ");

				msg = msg.append(reference.getName() + " (" + StringUtil.createLabel(new Message(reference.getType())) + ")");
			}

			setDependencies(msg);
		}
		else
			setDependencies(Message.NONE);
	}

	private void updateAttributeReferences()
	{
		List<Element> attributeReferences = getAttributeReferences(getRoot());
		Map<String, String> newRefsByOldRef = new HashMap<String, String>();

		nextReference:
		for (Element attributeReference : attributeReferences)
		{
			// Any failure while resolving a reference is swallowed, and that reference is left as
			// it is.
			try
			{
				String ref = attributeReference.getAttribute("ref").getValue();
				BusinessObjectDefinition<? extends Persistent> declaredBy = AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
				if (declaredBy.getAttributeByRef(ref) != null)
					continue;
				if (!attributeReference.hasAttribute("mapping"))
					continue;

				// This is a reference to an attribute we don't recognize!
				//   Let's see if we can use the mapping to patch up the reference
				String refMapping = attributeReference.getAttribute("mapping").getValue();
				boolean remapped = false;

				// See if we can handle the mapping by hand
				if (declaredBy.getClassName().equals("com.jalvolio.model.finance.Invoice"))
				{
					if (refMapping.equals("year(date)"))
					{
						newRefsByOldRef.put(ref, "Invoice.year");
						remapped = true;
					}
					else if (refMapping.equals("quarter(date)"))
					{
						newRefsByOldRef.put(ref, "Invoice.quarter");
						remapped = true;
					}
					else if (refMapping.equals("month(date)"))
					{
						newRefsByOldRef.put(ref, "Invoice.month");
						remapped = true;
					}
				}

				if (remapped)
					continue;

				for (Attribute existing : declaredBy.getAttributes())
				{
					if (ObjectUtil.equalsIgnoreCase(existing.getMapping(), refMapping))
					{
						newRefsByOldRef.put(ref, ((AttributeDefinition)existing).getRef());
						s_log.debug("Remapping referenced attribute (" + attributeReference
							+ ") to reference " + existing + " based on an analysis of the mapping ("
							+ existing.getMapping() + ").");
						continue nextReference;
					}
				}
			}
			catch (Throwable t)
			{
			}
		}

		for (String oldRef : newRefsByOldRef.keySet())
		{
			// Only the text after the last dot is swapped, across the whole root. For example,
			// mapping Invoice.x to Invoice.year replaces every "x" attribute text with "year".
			int index = oldRef.lastIndexOf(".");
			String replace = oldRef.substring(index + 1);
			String newRef = newRefsByOldRef.get(oldRef);
			index = newRef.lastIndexOf(".");
			String with = newRef.substring(index + 1);
			getRoot().replaceAttributeText(replace, with);
		}
	}

	private List<Element> getAttributeReferences(Element e)
	{
		List<Element> attributeReferences = new ArrayList<Element>();

		// Only elements directly under a "references" element count; the root itself never does.
		if (e != getRoot() && e.getParent() != null && e.getParent().getName().equals("references"))
		{
			// If this is the top-level <ref> element, then do nothing, since we'll be "replacing" it,
			// not "importing" it
			if (e.getName().equals("attribute"))
				attributeReferences.add(e);
		}

		// Now, check for child elements
		for (Element child : e.getChildren())
		{
			for (Element childAttributeReference : getAttributeReferences(child))
				attributeReferences.add(childAttributeReference);
		}

		return attributeReferences;
	}

	/**
	 * Ref.
	 *
	 * @return a {@link String}.
	 */
	public String getRef()
	{
		return _ref;
	}

	/**
	 * Returns the other Importable objects that this Importable depends on.
	 *
	 * @return a list of {@link Importable} objects.
	 */
	protected List<Importable> getReferences(Element e)
	{
		List<Importable> references = new ArrayList<Importable>();

		if (e != getRoot() && e.getParent() != null && e.getParent().getName().equals("references"))
			// If this is the top-level <ref> element, then do nothing, since we'll be "replacing" it,
			//  not "importing" it
			references.add(ImportFactory.getInstance().createImportable(super.getImportGroup(), e));

		// Now, check for child elements
		for (Element child : e.getChildren())
		{
			for (Importable importable : getReferences(child))
			{
				// Only configurable dependencies found in descendants are merged, with duplicates
				// removed by ref. A direct match for this element is added without the check.
				if (importable instanceof ImportableConfigurable &&
					 !contains(references, ((ImportableConfigurable)importable).getRef()))
					references.add(importable);
			}
		}

		return references;
	}

	private static boolean contains(List<Importable> references, String ref)
	{
		for (Importable reference : references)
		{
			if (reference instanceof ImportableConfigurable)
			{
				if (((ImportableConfigurable)reference).getRef().equals(ref))
					return true;
			}
		}

		return false;
	}

	/**
	 * Imports this Importable into the system.
	 *
	 * @return an {@link ImportResult} describing the outcome of this action.
	 */
	public ImportResult save()
	{
		Message resultDescription = null;
		String ref = _ref;
		String componentType = getRoot().getName();
		String name = getRoot().getAttribute("name").getValue();
		boolean success = false;
		
		try
		{
			Object newInstance = newInstance();

			if (newInstance instanceof Configurable)
			{
				Configurable configurable = (Configurable)newInstance;
				configurable.save(getImportGroup());
				ref = configurable.getRef();
				resultDescription = MessageReport.IMPORTED_SUCCESSFULLY;
				success = true;

				if (configurable instanceof DashboardDefinition)
					resultDescription = MessageReport.IMPORTED_SUCCESSFULLY_UNDER_UPDATED.args(Message.DASHBOARDS);
				else if (configurable instanceof ReportDefinition)
					resultDescription = MessageReport.IMPORTED_SUCCESSFULLY_UNDER_UPDATED.args(((ReportDefinition)configurable).getFolder().getFullName());
			}
			else
				throw new UnsupportedOperationException();
		}
		catch (Throwable t)
		{
			s_log.error(t);
			resultDescription = new Message(t + "");
		}

		return new ImportResult(name, componentType, success, resultDescription,  ref);
	}

	/**
	 * Constructs a new instance of the ConfigurableProperty represented by this component, saving any
	 * referenced components that do not yet exist.
	 *
	 * @return an instance of ConfigurableProperty - NOT YET PERSISTED!
	 */
	public Object newInstance() throws PersistenceException
	{
		return newInstance(true, true);
	}

	/**
	 * Constructs a new instance of the ConfigurableProperty represented by this component, saving any
	 * referenced components that do not yet exist.
	 * 
	 * @param generateNewRef a boolean indicating whether or not a new ref should be generated or the existing ref from
	 *                       the importable configurable should be used.
	 *
	 * @return an instance of ConfigurableProperty - NOT YET PERSISTED!
	 */
	public Object newInstance(boolean generateNewRef) throws PersistenceException
	{
		return newInstance(true, generateNewRef);
	}

	protected Object newInstance(boolean ensureReferencesExist, boolean generateNewRef) throws PersistenceException
	{
		String componentType = getRoot().getName();

		if (ensureReferencesExist)
		{
			// Check all references to make sure that they exist in the target DM instance.  If they do not,
			//   then create new instances of the referenced components.
			ensureReferencesExist();
		}

		ConfigurableFactory factory = ConfigurableFactory.getFactory(componentType, _ref);
		factory.setGenerateNewRef(generateNewRef);
		// Report refs in a dashboard are rewritten to the refs that the dependencies received when
		// they were saved in ensureReferencesExist.
		Configurable configurable = factory.newInstanceFromXML(null, getRoot());

		if (configurable instanceof DashboardDefinition && !_referenceMap.isEmpty())
		{
			// Check this for change refs
			String reportRefs = (String)configurable.getValue(ReportDefinition.REPORTS);

			if (reportRefs != null)
			{
				for (String origRef : _referenceMap.keySet())
				{
					String newRef = _referenceMap.get(origRef);
					// Plain substring replacement, so an original ref that is a prefix of another
					// ref would also change that other ref.
					reportRefs = StringUtil.replace(reportRefs, origRef, newRef);
				}

				configurable.setValue(ReportDefinition.REPORTS, reportRefs);
			}
		}

		return configurable;
	}

	private void ensureReferencesExist() throws PersistenceException
	{
		for (Importable reference : getReferences(getRoot()))
		{
			// folder references don't count here, since all folder references are a part of the
			//   dependent object, not an external dependency
			if (reference.getType().equals("folder"))
				continue;

			if (!reference.exists())
			{
				if (reference instanceof ImportableConfigurable)
				{
					String origRef = ((ImportableConfigurable)reference).getRef();
					// We need to save this dependency before we can continue
					ImportResult result = reference.save();

					if (!result.wasSuccessful())
					{
						// save the error in the parent
						throw new PersistenceException(result.getResultDescription());
					}
					else // OK
					{
						String newRef = result.getRef();

						if (origRef != null && newRef != null)
							_referenceMap.put(origRef, newRef);
					}
				}
			}
		}
	}

	/**
	 * Returns true if this importable already exists in the system.
	 *
	 * @return a boolean indicating whether or not this importable already exists in the system.
	 */
	protected boolean exists()
	{
		// The result is cached after the first call. Reports and filters always count as new, so
		// they are never replaced.
		if (_exists == null)
		{
			String componentType = getType();

			if (componentType.equals("report") || componentType.equals("filter"))
				_exists = false; // so we never replace it!
			else
			{
				if (componentType.equals("attribute"))
				{
					// Determine if the attribute was pre-existing
					BusinessObjectDefinition<? extends Persistent> bod = AdfConfiguredProperty.extractBusinessObjectDefinition(_ref);

					for (Attribute attribute : bod.getAttributes())
					{
						if (attribute instanceof AttributeDefinition && ((AttributeDefinition)attribute).getRef().equals(_ref))
						{
							_exists = true;
							break; // so we never replace it!
						}
					}

					if (_exists == null)
						_exists = false;
				}
				else
				{
					// Because of the ordering of the groups, we can't just assume that this is a new ref.
					AttributeQuery query = new AttributeQuery(AdfConfiguredProperty.DEFINITION, null, AttributeOperator.COUNT).
					  where(AdfConfiguredProperty.group().id().isEqualTo(getImportGroup().getId()).and(AdfConfiguredProperty.REF.isEqualTo(_ref)));
					// Counts configured properties with this ref in the import group; any count
					// above zero means the item already exists.
					int count = (Integer)query.execute().get(0);
					_exists = count > 0;
				}
			}
		}

		return _exists;
	}

	/**
	 * Returns the group this Importable should be saved under.
	 *
	 * @return a {@link Group}.
	 */
	protected Group getImportGroup()
	{
		String componentType = getType();
		Group importGroup = null;

		if (componentType.equals("report"))
			importGroup = PersonalGroup.getInstance();
		else if (componentType.equals("folder"))
		{
			// Folder refs starting with "Shared" go to the system group; all other folders go to
			// the personal group.
			if (_ref.startsWith("Shared"))
				importGroup = SystemGroup.getInstance();
			else
				importGroup = PersonalGroup.getInstance();
		}
		else if (componentType.equals("businessObject") || componentType.equals("attribute") || componentType.equals("subModule"))
			importGroup = DefaultRole.getInstance();

		if (importGroup != null)
			return importGroup;
		else
			return super.getImportGroup(); // assume current group
	}
}
