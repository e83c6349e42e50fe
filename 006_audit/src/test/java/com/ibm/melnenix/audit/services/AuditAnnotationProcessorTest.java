/*
 * Runs javac on a generated Audited class so that the Audit annotation processor checks its uses,
 * and sorts the compile diagnostics into errors and warnings. Each test supplies method
 * declarations, then asserts whether the compile succeeds and which messages come out.
 */
package com.ibm.melnenix.audit.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.melnenix.audit.Audit;

/**
 * Compiles sources in a temp folder; javac finds the processor through the service file beside
 * the Audit class.
 */
public class AuditAnnotationProcessorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final List<String> errors = new ArrayList<String>();
	private final List<String> warnings = new ArrayList<String>();

	/**
	 * Wraps the given methods in class Audited, which imports the audit package. It compiles with
	 * the classpath and processor path both pointing at the location that holds Audit, so the
	 * annotation and its processor are found, and returns javac's success flag.
	 */
	private boolean compile(String methods) throws Exception {
		File src = tmp.newFile("Audited.java");
		Writer w = new OutputStreamWriter(new FileOutputStream(src), "UTF-8");
		w.write("import com.ibm.melnenix.audit.*;\npublic class Audited {\n" + methods + "}\n");
		// The source is closed before compiling so it is fully written to disk.
		w.close();
		// The code source of Audit is the directory or jar it was loaded from.
		String classes = new File(Audit.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
		StandardJavaFileManager files = javac.getStandardFileManager(null, null, null);
		boolean ok = javac.getTask(null, files, diagnostics,
				Arrays.asList("-classpath", classes, "-processorpath", classes, "-d", tmp.newFolder().getPath()), null,
				files.getJavaFileObjects(src)).call();
		// ERROR diagnostics go to errors, and every other kind, including notes, goes to warnings.
		// Passing null to getMessage uses the default locale.
		for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
			(d.getKind() == Diagnostic.Kind.ERROR ? errors : warnings).add(d.getMessage(null));
		}
		return ok;
	}

	@Test
	public void wrongParameterNameFailsTheCompile() throws Exception {
		assertFalse(compile("@Audit(component = \"X\", parameters = {\"id\", \"x\"}) void m(String id) {}\n"));
		// Messages name the class and method with its parameter types and names. "x" is listed in
		// the annotation but is not a parameter of m.
		assertEquals(Arrays.asList("Audited.m(java.lang.String id): Annotation refers to missing parameter name(s) [x]"), errors);
	}

	@Test
	public void correctUsePasses() throws Exception {
		// Parameters not named in the annotation, like n, are allowed.
		assertTrue(compile("@Audit(component = \"X\", parameters = {\"id\"}, parameterKeys = {\"key\"}) void m(String id, int n) {}\n"));
		assertTrue(errors.isEmpty());
	}

	@Test
	public void loggerAndKeyRules() throws Exception {
		assertFalse(compile("@Audit(component = \"X\", nesting = AuditNesting.LOGGER_CONTROLLED) void a() {}\n"
				+ "@Audit(component = \"X\", loggerLevel = LoggerLevel.WARN) void b() {}\n"
				+ "@Audit(component = \"X\", loggerName = \"my log\") void c() {}\n"
				+ "@Audit(component = \"X\", parameters = {\"p\", \"q\"}, parameterKeys = {\"k\", \"k\"}) void d(int p, int q) {}\n"));
		// One compile reports the errors for a, b and d in source order. The duplicate key "k" is
		// reported as a duplicate parameter name.
		assertEquals(Arrays.asList("Audited.a(): When using LOGGER_CONTROLLED auditing, a loggerName must be specified",
				"Audited.b(): Provided logger level, but no associated loggerName",
				"Audited.d(int p, int q): Duplicate parameter name [k]"), errors);
		// A logger name with spaces only warns, which is why c is missing from errors.
		assertTrue(warnings.contains("Audited.c(): Logger name contains spaces"));
	}
}
