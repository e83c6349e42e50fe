/*
 * Runs the pebbles Ant tasks from a build file written into the temporary folder, and runs
 * MergeTool from the command line, against two ear builds made in memory. Before each test the
 * base build is written twice, as app.ear for merging and as base/app.ear for table and diff, and
 * the target build is written as target/app.ear. flatten turns an archive into a map from path to
 * text that descends into wars, so a merge result can be compared entry by entry. Recorder keeps
 * what the diff task hands its postprocessor in a static list that is cleared before each test.
 */
package com.melnenix.pebbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melnenix.pebbles.ant.Postprocessor;
import com.melnenix.pebbles.app.db.DatabaseManager;
import com.melnenix.pebbles.app.merge.MergeTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The three jobs as a build file runs them (table, diff with a postprocessor, merge) and the command
 * line merge, on a base build and a target build with files added, changed and removed, also inside
 * a nested war.
 */
public class PebblesJobsTest {

	/**
	 * The table target explodes wars into a table named base, while whole turns off the default
	 * pattern. diff writes build.diff and patch.zip and calls Recorder. merge depends on diff and
	 * applies patch.zip to app.ear, writing merged.ear. ${basedir} resolves to the folder set in
	 * run.
	 */
	private static final String BUILD_XML = "<project>"
			+ "<taskdef name='table' classname='com.melnenix.pebbles.ant.ArchiveTableGenerator'/>"
			+ "<taskdef name='diff' classname='com.melnenix.pebbles.ant.ArchiveTableDiffer'/>"
			+ "<taskdef name='merge' classname='com.melnenix.pebbles.ant.ArchiveTableMerger'/>"
			+ "<typedef name='recorder' classname='" + Recorder.class.getName() + "'/>"
			+ "<target name='table'><table archive='base/app.ear' outputDir='tables' tableName='base' useInMemoryDB='true'>"
			+ "<explode pattern='.*\\.war'/></table></target>"
			+ "<target name='whole'><table archive='base/app.ear' useDefaultPattern='false' outputDir='tables' useInMemoryDB='true'/></target>"
			+ "<target name='diff'><diff baseBuild='base/app.ear' targetBuild='target/app.ear' baseTableName='b'"
			+ " targetTableName='t' databaseFilesLocation='tables' useInMemoryDB='true' diffFile='build.diff'"
			+ " patchFile='patch.zip'><explode pattern='.*\\.war'/><recorder/></diff></target>"
			+ "<target name='merge' depends='diff'><merge baseBuild='app.ear' output='merged.ear'>"
			+ "<mergefile path='${basedir}/patch.zip'/></merge></target>"
			+ "</project>";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File dir;
	private byte[] base;
	private byte[] target;

	@Before
	public void makeBuilds() throws IOException {
		dir = tmp.getRoot();
		// Against base, the target changes readme and web.war/index.html, removes lib/gone.txt and
		// web.war/old.html, and adds notes.txt, web.war/new.html and extra.war; util.txt and
		// web.xml stay the same.
		base = zip("readme.txt", "r1", "lib/gone.txt", "gone", "lib/util.txt", "u",
				"web.war", zip("index.html", "i1", "old.html", "o", "WEB-INF/web.xml", "w"));
		target = zip("readme.txt", "r2", "lib/util.txt", "u", "notes.txt", "n",
				"web.war", zip("index.html", "i2", "new.html", "nw", "WEB-INF/web.xml", "w"),
				"extra.war", zip("a.html", "a"));
		write(new File(dir, "app.ear"), base);
		write(new File(dir, "base/app.ear"), base);
		write(new File(dir, "target/app.ear"), target);
		write(new File(dir, "build.xml"), BUILD_XML.getBytes(StandardCharsets.UTF_8));
		// Without this, entries from an earlier test would remain in the static list.
		Recorder.seen.clear();
	}

	@Test
	public void tableHoldsHashOfEveryFileInsideNestedArchives() throws Exception {
		run("table");
		// Rows are quoted CSV. A plain file row ends with sha of its content, while the war row
		// has TRUE in its fifth field and an empty hash.
		List<String> rows = Files.readAllLines(new File(dir, "tables/base").toPath());
		assertTrue(rows.contains("\"/web.war/old.html\",\"old.html\",\"html\",\"1\",\"FALSE\",\"FALSE\",\"" + sha("o") + "\""));
		assertTrue(rows.contains("\"/web.war\",\"web.war\",\"war\",\"0\",\"TRUE\",\"FALSE\",\"\""));
		// Exploding leaves base/app.ear as a directory with web.war inside.
		assertTrue(new File(dir, "base/app.ear/web.war").isDirectory());
	}

	@Test
	public void tableWithoutTheDefaultPatternLeavesTheArchiveWhole() throws Exception {
		run("whole");
		// Without an explode pattern and with the default pattern off, the ear stays a single
		// file.
		assertFalse(new File(dir, "base/app.ear").isDirectory());
	}

	@Test
	public void diffListsChangesInsideNestedArchivesAndPostprocessesThePatch() throws Exception {
		// Lines are the change (~ changed, + added, - removed) and the path; unchanged util.txt
		// and web.xml do not appear.
		run("diff");
		// a war only the target has is not unpacked: it is one new file
		assertEquals(new HashSet<String>(Arrays.asList("~,/readme.txt", "~,/web.war/index.html", "+,/notes.txt",
				"+,/web.war/new.html", "+,/extra.war", "-,/lib/gone.txt", "-,/web.war/old.html")),
				new HashSet<String>(Files.readAllLines(new File(dir, "build.diff").toPath())));
		File patch = new File(dir, "patch.zip");
		// Called exactly once, with the patch path, and the manifest is already in place at that
		// point.
		assertEquals(Arrays.asList(patch.getAbsolutePath() + " manifest=true"), Recorder.seen);
		// The patch holds changed content and lists removals in its manifest, while unchanged
		// files are left out.
		Map<String, String> patchFiles = flatten(Files.readAllBytes(patch.toPath()), "");
		assertEquals("i2", patchFiles.get("web.war/index.html"));
		assertTrue(patchFiles.get("PATCH_META/MANIFEST").contains("\"-\",\"/web.war/old.html\""));
		assertFalse(patchFiles.containsKey("lib/util.txt"));
	}

	@Test
	public void mergeOfThePatchOntoTheBaseYieldsTheTargetBuild() throws Exception {
		run("merge");
		// The merge target runs diff first through depends; the merged ear must flatten to the
		// same map as the target.
		assertEquals(flatten(target, ""), flatten(Files.readAllBytes(new File(dir, "merged.ear").toPath()), ""));
	}

	@Test
	public void mergeToolAppliesPatchesInTheOrderGiven() throws Exception {
		// p1 changes readme, adds web.war/added.html and removes lib/gone.txt. p2 changes readme
		// again and removes added.html.
		File p1 = write(new File(dir, "p1.zip"), zip("readme.txt", "p1", "web.war/added.html", "x",
				"PATCH_META/MANIFEST", "\"~\",\"/readme.txt\",\"h1\"\n\"+\",\"/web.war/added.html\",\"h2\"\n\"-\",\"/lib/gone.txt\"\n"));
		File p2 = write(new File(dir, "p2.zip"), zip("readme.txt", "p2",
				"PATCH_META/MANIFEST", "\"~\",\"/readme.txt\",\"h3\"\n\"-\",\"/web.war/added.html\"\n"));
		File out = new File(dir, "out.ear");
		// Arguments are the output, then the base, then the patches in order. So readme ends as
		// p2, and added.html is added and then removed again.
		MergeTool.main(new String[] { out.getPath(), new File(dir, "app.ear").getPath(), p1.getPath(), p2.getPath() });
		Map<String, String> expected = flatten(base, "");
		expected.put("readme.txt", "p2");
		expected.remove("lib/gone.txt");
		assertEquals(expected, flatten(Files.readAllBytes(out.toPath()), ""));
	}

	@Test
	public void mergeRejectsManifestPathsOutsideTheBuild() throws Exception {
		// A manifest path climbing above the root must fail with "lies outside" and leave no
		// output file behind.
		File patch = write(new File(dir, "p.zip"), zip("x.txt", "x", "PATCH_META/MANIFEST", "\"+\",\"/../../x.txt\",\"h\"\n"));
		try {
			MergeTool.main(new String[] { new File(dir, "out.ear").getPath(), new File(dir, "app.ear").getPath(), patch.getPath() });
			fail("path outside the build accepted");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("lies outside"));
		}
		assertFalse(new File(dir, "out.ear").exists());
	}

	@Test
	public void mergeMakesANewDirectoryWhoseManifestLineHasNoHash() throws Exception {
		// as the patch generator writes a new directory: its null hash leaves an empty last field
		File patch = write(new File(dir, "p.zip"), zip("PATCH_META/MANIFEST", "\"+\",\"/docs\",\n"));
		File out = new File(dir, "out.ear");
		MergeTool.main(new String[] { out.getPath(), new File(dir, "app.ear").getPath(), patch.getPath() });
		try (ZipFile merged = new ZipFile(out)) {
			// The directory appears as a "docs/" entry.
			assertTrue(merged.getEntry("docs/") != null);
		}
	}

	@Test
	public void databaseCanBeOpenedAgainAfterCloseAll() {
		// After closeAll, getInstance for the same name and folder must still work and report no
		// table base.
		DatabaseManager.getInstance("reopened", dir).closeAll();
		assertFalse(DatabaseManager.getInstance("reopened", dir).hasTable("base"));
	}

	/**
	 * Uses a new Project on each call, so targets and properties do not carry over between runs.
	 */
	private void run(String target) {
		Project p = new Project();
		p.init();
		// set here: surefire's system property "basedir" would win over the build file's folder
		p.setBaseDir(dir);
		ProjectHelper.configureProject(p, new File(dir, "build.xml"));
		p.executeTarget(target);
	}

	/** Postprocessor of the diff task; records each file it gets and whether its manifest is there yet. */
	public static class Recorder implements Postprocessor {
		/**
		 * Static, because Ant builds the postprocessor itself and the test can only read the
		 * result here afterwards.
		 */
		static final List<String> seen = new ArrayList<String>();

		public void postprocess(File f) {
			// The diff test expects true here, so the file passed in is a directory that already
			// holds PATCH_META/MANIFEST.
			seen.add(f.getAbsolutePath() + " manifest=" + new File(f, "PATCH_META/MANIFEST").isFile());
		}

		public void setProject(Project project) {
		}
	}

	/**
	 * Base64 of the SHA digest of the UTF-8 text, the form the table rows use for file hashes.
	 */
	private static String sha(String s) throws Exception {
		return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA").digest(s.getBytes(StandardCharsets.UTF_8)));
	}

	/** Pairs of entry name and content (a String, or the bytes of a nested archive). */
	private static byte[] zip(Object... pairs) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream out = new ZipOutputStream(bytes);
		// Takes name and content two at a time; an odd number of arguments throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2) {
			out.putNextEntry(new ZipEntry((String) pairs[i]));
			Object content = pairs[i + 1];
			out.write(content instanceof byte[] ? (byte[]) content : ((String) content).getBytes(StandardCharsets.UTF_8));
		}
		// Closing writes the end of the zip, which must happen before the bytes are taken.
		out.close();
		return bytes.toByteArray();
	}

	/** Entry name to content, with the entries of nested wars under the war's name. */
	private static Map<String, String> flatten(byte[] zip, String prefix) throws IOException {
		Map<String, String> files = new TreeMap<String, String>();
		ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip));
		for (ZipEntry e; (e = in.getNextEntry()) != null;) {
			// Directory entries are skipped. A .war entry is flattened recursively with its name
			// and "/" as the prefix, so web.war's index.html becomes web.war/index.html.
			if (!e.isDirectory()) {
				byte[] content = readAll(in);
				if (e.getName().endsWith(".war")) {
					files.putAll(flatten(content, prefix + e.getName() + "/"));
				} else {
					files.put(prefix + e.getName(), new String(content, StandardCharsets.UTF_8));
				}
			}
		}
		return files;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buff = new byte[4096];
		// The read returns -1 at the end of the current zip entry, so only that entry's bytes are
		// collected.
		for (int n; (n = in.read(buff)) > -1;) {
			out.write(buff, 0, n);
		}
		return out.toByteArray();
	}

	private static File write(File f, byte[] bytes) throws IOException {
		// Creates folders such as base and target on first use.
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		try {
			out.write(bytes);
		} finally {
			out.close();
		}
		return f;
	}
}
