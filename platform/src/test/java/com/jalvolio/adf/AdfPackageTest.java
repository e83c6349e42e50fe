/*
 * Writes an XMI application definition to a temporary file, loads it through an EMF resource set
 * with the XMI factory, and checks the model it yields. The text holds one business object with
 * two attributes, a String type, and two tables, one with a column; cross-references use XMI
 * fragment paths that must resolve to the same loaded objects. Each test loads its own copy.
 */
package com.jalvolio.adf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * An application definition file, as the metadata generators write it, loads into the model the
 * way MetadataManager loads it: types, attributes with their types, tables and columns.
 */
public class AdfPackageTest {

	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	private static final String ADF = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<com.jalvolio.adf:ApplicationDefinition xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\""
		+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:com.jalvolio.adf=\"http:///com/jalvolio/adf.ecore\" name=\"Test\">\n"
		+ "<types>\n"
		+ "  <types xsi:type=\"com.jalvolio.adf:BusinessObjectDefinition\" className=\"com.x.State\" tableMapping=\"STATE\""
		+ " sequenceGeneratorType=\"Assigned\" cacheType=\"ReadOnly\">\n"
		+ "    <attributes name=\"id\" type=\"//@types.0/@types.1\" mapping=\"STATE_ID\" mappingType=\"Direct\" partOfKey=\"true\""
		+ " generateAccessors=\"true\" generateMutators=\"true\"/>\n"
		+ "    <attributes name=\"name\" type=\"//@types.0/@types.1\" controlType=\"TextArea\" formatType=\"Number\" showInEditAll=\"Hide\"/>\n"
		+ "  </types>\n"
		+ "  <types className=\"java.lang.String\" name=\"String\"/>\n"
		+ "</types>\n"
		+ "<tables>\n"
		+ "  <tables name=\"STATE\">\n"
		+ "    <columns name=\"COUNTRY\" type=\"Varchar\" size=\"2\" nullable=\"true\" references=\"//@tables.0/@tables.1\"/>\n"
		+ "  </tables>\n"
		+ "  <tables name=\"COUNTRY\" sequenceIncrementBy=\"5\"/>\n"
		+ "</tables>\n"
		+ "</com.jalvolio.adf:ApplicationDefinition>\n";

	private ApplicationDefinition load() throws Exception {
		File file = _folder.newFile("Test.adf");
		FileOutputStream out = new FileOutputStream(file);
		out.write(ADF.getBytes("UTF-8"));
		out.close();
		ResourceSet resourceSet = new ResourceSetImpl();
		// The "*" key maps every file extension, including .adf, to the XMI factory.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// registers the model, as MetadataManager does
		AdfPackage libraryPackage = AdfPackage.eINSTANCE;
		Resource resource = resourceSet.getResource(URI.createFileURI(file.getAbsolutePath()), true);
		assertEquals(1, resource.getContents().size());
		return (ApplicationDefinition) resource.getContents().get(0);
	}

	@Test
	public void typesLoadWithTheirAttributes() throws Exception {
		Types types = load().getTypes().get(0);
		assertEquals(2, types.getTypes().size());
		BusinessObjectDefinition state = (BusinessObjectDefinition) types.getTypes().get(0);
		Type string = types.getTypes().get(1);
		assertEquals("com.x.State", state.getClassName());
		assertEquals("STATE", state.getTableMapping());
		assertSame(SequenceGeneratorType.ASSIGNED_LITERAL, state.getSequenceGeneratorType());
		// ReadOnly in the file reads back as literal value 4.
		assertEquals(4, state.getCacheType().getValue());

		AttributeDefinition id = state.getAttributes().get(0);
		AttributeDefinition name = state.getAttributes().get(1);
		// The attribute's type path resolves to the very String type object listed second.
		assertSame(string, id.getType());
		assertTrue(id.isPartOfKey());
		// Direct reads back as value 1, against 0 for name, which gives no mapping type.
		assertEquals(1, id.getMappingType().getValue());
		// not given: the first value of each enumeration, and editable
		assertEquals(0, id.getControlType().getValue());
		assertEquals(0, id.getFormatType().getValue());
		assertEquals(0, id.getShowInEditAll().getValue());
		assertTrue(id.isEditable());
		assertEquals(0, name.getMappingType().getValue());
		// TextArea, Number and Hide read back as 2, 50 and 2.
		assertEquals(2, name.getControlType().getValue());
		assertEquals(50, name.getFormatType().getValue());
		assertEquals(2, name.getShowInEditAll().getValue());
	}

	@Test
	public void tablesLoadWithColumnsAndReferences() throws Exception {
		Tables tables = load().getTables().get(0);
		TableDefinition state = tables.getTables().get(0);
		TableDefinition country = tables.getTables().get(1);
		// STATE gives no sequenceIncrementBy and gets 1; COUNTRY's 5 is kept.
		assertEquals(1, state.getSequenceIncrementBy());
		assertEquals(5, country.getSequenceIncrementBy());
		ColumnDefinition column = state.getColumns().get(0);
		// Column type values are JDBC type codes, so Varchar equals java.sql.Types.VARCHAR and
		// maps back to the literal named Varchar.
		assertEquals(java.sql.Types.VARCHAR, column.getType().getValue());
		assertEquals("Varchar", ColumnType.get(java.sql.Types.VARCHAR).getName());
		assertEquals(2, column.getSize());
		assertTrue(column.isNullable());
		// assertSame: the reference resolves to the loaded COUNTRY object itself.
		assertSame(country, column.getReferences());
	}
}
