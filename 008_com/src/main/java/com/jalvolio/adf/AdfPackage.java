package com.jalvolio.adf;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The EMF model of application definition (<tt>.adf</tt>) files. Touching {@link #eINSTANCE}
 * builds the model and registers it under {@link #eNS_URI}, so an XMI file whose root is
 * <tt>&lt;com.jalvolio.adf:ApplicationDefinition xmlns:com.jalvolio.adf="http:///com/jalvolio/adf.ecore"&gt;</tt>
 * loads into the classes of this package.
 */
public class AdfPackage extends EPackageImpl
{
	public static final String eNAME = "adf";
	public static final String eNS_URI = "http:///com/jalvolio/adf.ecore";
	public static final String eNS_PREFIX = "com.jalvolio.adf";

	/**
	 * These must stay above eINSTANCE. Static fields are initialised in textual order, so moving
	 * eINSTANCE up would run the constructor while they are still null.
	 */
	private static final EClassifier STRING = EcorePackage.Literals.ESTRING;
	private static final EClassifier INT = EcorePackage.Literals.EINT;
	private static final EClassifier BOOLEAN = EcorePackage.Literals.EBOOLEAN;

	public static final AdfPackage eINSTANCE = new AdfPackage();

	private AdfPackage()
	{
		setName(eNAME);
		setNsURI(eNS_URI);
		setNsPrefix(eNS_PREFIX);
		// The factory makes loaded objects the AdfObject subclasses whose getters the metadata
		// wrappers call.
		setEFactoryInstance(new AdfFactory());

		// the values are the ids metadata.CacheType, MappingType, ControlType, format.Format and
		// FetchStrategy decode
		EEnum cacheType = createEnum("CacheType",
			"Default", 0, "Transactional", 1, "ReadWrite", 2, "NonrestrictReadWrite", 3, "ReadOnly", 4);
		EEnum mappingType = createEnum("MappingType",
			"Unmapped", 0, "Direct", 1, "ManyToOne", 2, "OneToMany", 3, "OneToOne", 4, "ManyToMany", 5, "Derived", 6);
		EEnum controlType = createEnum("ControlType",
			"Default", 0, "TextField", 1, "TextArea", 2, "Checkbox", 3, "Select", 4, "MultiSelect", 5,
			"PopupList", 6, "PopupTree", 7, "PopupForm", 8, "DateChooser", 9, "Number", 10, "Currency", 11,
			"Password", 12, "RadioButton", 13, "Hyperlink", 14, "Image", 15, "Line", 16, "Text", 17,
			"RawHtml", 18, "File", 19, "Attachment", 20, "FileAttachment", 21, "FileAppletAttachment", 22,
			"Custom", 23, "Button", 24, "ButtonGroup", 25, "List", 26, "Table", 27, "AddRemoveTables", 28,
			"ExpressionControl", 29, "RichTextArea", 30);
		// Values here are not consecutive (Date 20, Month 22), so literals are looked up by value,
		// never by position.
		EEnum formatType = createEnum("FormatType",
			"None", 0, "Currency", 10, "Date", 20, "Month", 22, "Quarter", 24, "Year", 26, "Day", 28,
			"DateWithTime", 30, "Expression", 35, "EmailAddress", 40, "Number", 50, "Percentage", 60,
			"PhoneNumber", 70, "PostalCode", 80, "PostalCodePlusFour", 90, "SocialSecurityNumber", 100,
			"IPAddress", 110, "MonthYear", 120, "Time", 130, "DateWithTimeZone", 250,
			"DateAndTimeWithTimeZone", 260, "TimeWithTimeZone", 270);
		EEnum fetchStrategy = createEnum("FetchStrategy", "Lazy", 0, "Eager", 1);
		EEnum editAllSetting = createEnum("EditAllSetting", "Default", 0, "Show", 1, "Hide", 2);
		// These two enumerations are built from the Java constants, so their values and order
		// follow the constant declarations.
		EEnum sequenceGeneratorType = createEnum("SequenceGeneratorType", SequenceGeneratorType.values());
		EEnum columnType = createEnum("ColumnType", ColumnType.values());

		EClass type = createClass("Type");
		addAttributes(type, STRING, "className", "name");

		EClass attribute = createClass("AttributeDefinition");
		addReference(attribute, "type", type, false);
		addAttributes(attribute, STRING, "name", "mapping", "inverse", "label", "columnLabel", "description", "default",
			"searchByAttribute", "sortByAttribute", "currencyAttribute", "currencyDateAttribute",
			"validationReferenceCategory", "validationSQL", "validationValues");
		addAttributes(attribute, INT, "partOfKeySequence", "size", "precision");
		// generateAccessors and generateMutators are written by the metadata generators and read by no one
		addAttributes(attribute, BOOLEAN, "collection", "partOfKey", "required", "editable", "externallyUpdatable",
			"searchable", "sortable", "unique", "multiCustomerEnabled", "generateAccessors", "generateMutators");
		// attributes are editable, searchable and sortable unless the file says otherwise, as custom attributes are
		((EAttribute)attribute.getEStructuralFeature("editable")).setDefaultValueLiteral("true");
		((EAttribute)attribute.getEStructuralFeature("searchable")).setDefaultValueLiteral("true");
		((EAttribute)attribute.getEStructuralFeature("sortable")).setDefaultValueLiteral("true");
		// An enumeration attribute the file leaves out reads as its first literal through
		// AdfObject.getEnumerator.
		addAttributes(attribute, mappingType, "mappingType");
		addAttributes(attribute, controlType, "controlType");
		addAttributes(attribute, formatType, "formatType");
		addAttributes(attribute, fetchStrategy, "fetchStrategy");
		addAttributes(attribute, editAllSetting, "showInEditAll");

		EClass bod = createClass("BusinessObjectDefinition");
		// BusinessObjectDefinition inherits className and name from Type, and a "type" reference
		// may point at one.
		bod.getESuperTypes().add(type);
		addAttributes(bod, STRING, "extends", "tableMapping", "plural", "description", "iconName",
			"sequenceGeneratorValue", "searchAttributes", "sortByAttribute", "eagerAttributes", "uniqueColumns");
		addAttributes(bod, BOOLEAN, "physicalDelete");
		addAttributes(bod, cacheType, "cacheType");
		addAttributes(bod, sequenceGeneratorType, "sequenceGeneratorType");
		addReference(bod, "attributes", attribute, true);

		EClass types = createClass("Types");
		addReference(types, "types", type, true);

		EClass table = createClass("TableDefinition");
		addAttributes(table, STRING, "name", "sequenceName", "indexes");
		addAttributes(table, INT, "sequenceIncrementBy");
		// a table's sequence counts up by one unless the file says otherwise, as for new tables
		((EAttribute)table.getEStructuralFeature("sequenceIncrementBy")).setDefaultValueLiteral("1");

		EClass column = createClass("ColumnDefinition");
		addAttributes(column, STRING, "name", "default");
		addAttributes(column, INT, "partOfKeyIndex", "size", "precision");
		addAttributes(column, BOOLEAN, "partOfKey", "nullable");
		addAttributes(column, columnType, "type");
		// This is a plain single reference, so a column points at its table without owning it.
		addReference(column, "references", table, false);
		addReference(table, "columns", column, true);

		EClass tables = createClass("Tables");
		addReference(tables, "tables", table, true);

		EClass application = createClass("ApplicationDefinition");
		addAttributes(application, STRING, "name");
		addReference(application, "types", types, true);
		addReference(application, "tables", tables, true);

		// Registration comes last so that only the finished model is found under the namespace URI
		// when an XMI file is loaded.
		Registry.INSTANCE.put(eNS_URI, this);
	}

	private EClass createClass(String name)
	{
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		getEClassifiers().add(eClass);
		return eClass;
	}

	private void addAttributes(EClass eClass, EClassifier type, String... names)
	{
		for (String name : names)
		{
			EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
			attribute.setName(name);
			attribute.setEType(type);
			eClass.getEStructuralFeatures().add(attribute);
		}
	}

	private EReference addReference(EClass eClass, String name, EClass type, boolean containment)
	{
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(containment);
		// contained objects are lists; a plain reference points at one object
		reference.setUpperBound(containment ? -1 : 1);
		eClass.getEStructuralFeatures().add(reference);
		return reference;
	}

	/**
	 * @param literals the literal of each value followed by its value; the first is the default
	 */
	private EEnum createEnum(String name, Object... literals)
	{
		EEnum eEnum = EcoreFactory.eINSTANCE.createEEnum();
		eEnum.setName(name);
		// Entries must alternate String name and Integer value. An odd length throws
		// ArrayIndexOutOfBoundsException. For example, ("Lazy", 0, "Eager", 1) gives two literals.
		for (int i = 0; i < literals.length; i += 2)
		{
			EEnumLiteral literal = EcoreFactory.eINSTANCE.createEEnumLiteral();
			literal.setName((String)literals[i]);
			// Name and literal are the same, so the file holds the name, e.g. "Eager".
			literal.setLiteral((String)literals[i]);
			literal.setValue(((Integer)literals[i + 1]).intValue());
			eEnum.getELiterals().add(literal);
		}
		getEClassifiers().add(eEnum);
		return eEnum;
	}

	/**
	 * An enumeration whose literals stand for the given Java constants.
	 */
	private EEnum createEnum(String name, Enumerator[] values)
	{
		// SequenceGeneratorType gives {"Sequence", 0, "Assigned", 1, "Foreign", 2}.
		Object[] literals = new Object[values.length * 2];
		for (int i = 0; i < values.length; i++)
		{
			literals[2 * i] = values[i].getLiteral();
			literals[2 * i + 1] = Integer.valueOf(values[i].getValue());
		}
		EEnum eEnum = createEnum(name, literals);
		for (int i = 0; i < values.length; i++)
		{
			// Literal i was created from values[i], so the indices line up.
			eEnum.getELiterals().get(i).setInstance(values[i]);
		}
		return eEnum;
	}

	/**
	 * Creates the object of this package's class for each class of the model.
	 */
	private static class AdfFactory extends EFactoryImpl
	{
		@Override
		public EObject create(EClass eClass)
		{
			// The case names must match the names given to createClass. A class added to the model
			// without a case here throws on load.
			switch (eClass.getName())
			{
				case "ApplicationDefinition": return new ApplicationDefinition(eClass);
				case "Types": return new Types(eClass);
				case "Tables": return new Tables(eClass);
				case "Type": return new Type(eClass);
				case "BusinessObjectDefinition": return new BusinessObjectDefinition(eClass);
				case "AttributeDefinition": return new AttributeDefinition(eClass);
				case "TableDefinition": return new TableDefinition(eClass);
				case "ColumnDefinition": return new ColumnDefinition(eClass);
				default:
					throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
			}
		}
	}
}
