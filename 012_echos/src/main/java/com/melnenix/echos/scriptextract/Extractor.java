/*
 * Walks a source tree for template package zip archives, extracts selected entries of extension
 * packages into a Packages folder under the target repository, and writes a "hashes" file of
 * SHA-256 digests for each package. main runs scan, which queues one extraction task per archive
 * on a shared thread pool, waits for the pool to drain, reloads the file-based repository and then
 * runs process. process gathers every version of the first extension template and groups the
 * recorded digests per file name, so the printed report shows which consecutive versions share the
 * same content. The static fields packagesDir and exec are set in main before scan and are used by
 * the queued tasks.
 */
package com.melnenix.echos.scriptextract;

import com.melnenix.echos.apptemplatesdk.api.exception.AppTemplateSDKException;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackage;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageArchive;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplateRepository;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.ExtensionPackagePropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplicationTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplicationTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ExtensionTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ExtensionTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.repository.FileBasedSqlCachedTemplateRepository;
import com.melnenix.echos.apptemplatesdk.repository.TemplatePackageArchiveBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.xerces.impl.dv.util.Base64;

/**
 * Extracts scripts from template package archives and reports their hash history.
 */
public class Extractor {

	/**
	 * Used both in log output and as the line terminator of every line in a hashes file.
	 */
	static final String newline = System.getProperty("line.separator");

	public static void main(String[] args) throws IOException,
			NoSuchAlgorithmException, InterruptedException {
		// args[0] is the tree to scan and args[1] the repository root; both must be present.
		File source = new File(args[0]);
		File target = new File(args[1]);

		// Extracted packages land under target/Packages, inside the location the repository is
		// pointed at below, so reload can find them.
		packagesDir = new File(target, "Packages");
		packagesDir.mkdirs();

		// Ten worker threads extract archives concurrently; scan itself only submits tasks and
		// counts them.
		exec = Executors.newFixedThreadPool(10);

		FileBasedSqlCachedTemplateRepository repo = new FileBasedSqlCachedTemplateRepository();
		repo.setEchosRepositoryLocation(target.getCanonicalPath());
		repo.init();
		ExtensionPackagePropertyTemplate.setDefaultTemplateRepository(repo);

		// Setting doScan to false skips extraction and rebuilds the history from packages already
		// on disk.
		boolean doScan = true;
		if (doScan) {
			long startTime = System.currentTimeMillis();
			int total = scan(source, packagesDir, 0);

			// shutdown followed by awaitTermination blocks until every queued extraction has
			// finished, so the reload below sees complete hashes files.
			exec.shutdown();
			exec.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);

			log("Finished scanning [" + total + "] packages in ["
					+ (System.currentTimeMillis() - startTime) + "ms]");
		}

		repo.reload();
		process(target, repo);
	}

	/**
	 * Takes the name of the first extension template the repository returns, fetches all versions
	 * of it, and feeds each package's hashes file into one history in the order the repository
	 * lists them. A package without a hashes file (for example one where no entry passed
	 * doExtract) aborts with IllegalStateException.
	 */
	private static void process(File repoBase, TemplateRepository repo) throws IOException {
		File meta = new File(repoBase, "Meta");
		meta.mkdirs();
		ExtensionTemplate firstTemplate = repo.getExtensionTemplates().get(0);
		List<ExtensionTemplate> templates = repo.getExtensionTemplates(firstTemplate.getName(), true);
		ApplicationFileHistory history = new ApplicationFileHistory(firstTemplate.getName());
		for (ExtensionTemplate template : templates) {
			TemplateKey key = template.getTemplateKey();
			TemplatePackage pack = repo.getTemplatePackage(key);
			File hashFile = new File(pack.getTemplatePackageFile(), "hashes");
			if (!hashFile.exists()) {
				throw new IllegalStateException("Could not find hash file [" + hashFile.getAbsolutePath() + "]");
			}
			BufferedReader input = new BufferedReader(new FileReader(hashFile));
			String line = null;
			while ((line = input.readLine()) != null) {
				// Each line is "fileName:base64Hash" as written by processFile; the limit of 2
				// splits at the first colon only.
				String[] parts = line.split(":", 2);
				history.addHistory(parts[0].trim(), key.getVersion(), parts[1].trim());
			}
			input.close();
		}
		log("Result is: " + newline + newline + history.toString());
	}

	/**
	 * Same as process but over application templates, and packages whose packaging type is not
	 * FULL are logged and left out of the history.
	 */
	private static void processApplicationTemplates(File repoBase, TemplateRepository repo) throws IOException {
		File meta = new File(repoBase, "Meta");
		meta.mkdirs();
		ApplicationTemplate firstTemplate = repo.getApplicationTemplates().get(0);
		List<ApplicationTemplate> templates = repo.getApplicationTemplates(firstTemplate.getName(), true);
		ApplicationFileHistory history = new ApplicationFileHistory(firstTemplate.getName());
		for (ApplicationTemplate template : templates) {
			TemplateKey key = template.getTemplateKey();
			TemplatePackage pack = repo.getTemplatePackage(key);
			if (key.getTemplatePackagingType() != TemplatePackagingType.FULL) {
				log("Skipping partial build: " + pack.getTemplatePackageFile());
				continue;
			}
			File hashFile = new File(pack.getTemplatePackageFile(), "hashes");
			if (!hashFile.exists()) {
				throw new IllegalStateException("Could not find hash file [" + hashFile.getAbsolutePath() + "]");
			}
			BufferedReader input = new BufferedReader(new FileReader(hashFile));
			String line = null;
			while ((line = input.readLine()) != null) {
				String[] parts = line.split(":", 2);
				history.addHistory(parts[0].trim(), key.getVersion(), parts[1].trim());
			}
			input.close();
		}
		log("Result is: " + newline + newline + history.toString());
	}

	/**
	 * Records, per file name, runs of consecutive versions whose content hash did not change.
	 * Example: hashes A, A, B, A for versions 1, 2, 3, 4 give [[1, 2], [3], [4]].
	 */
	private static class ApplicationFileHistory {
		private final String application;
		// map of file name to hash of most recent file content
		Map<String, String> currentHashMap = new HashMap<String, String>();
		// map of file name to the version history, with each inner list
		//  representing a new version of the file
		Map<String, List<List<String>>> history = new TreeMap<String, List<List<String>>>();

		public ApplicationFileHistory(String application) {
			this.application = application;
		}

		/**
		 * Add a history step to a filename
		 * @param fileName the file name for this history
		 * @param version the packaging version
		 * @param newHash the new hash
		 */
		public void addHistory(String fileName, String version, String newHash) {
			// Only the hash from the previous call for this file is compared, so content that
			// returns to an earlier hash still starts a new group.
			String currentHash = currentHashMap.get(fileName);
			List<List<String>> fileHistory = history.get(fileName);

			if (fileHistory == null) {
				fileHistory = new ArrayList<List<String>>();
				history.put(fileName, fileHistory);
			}

			// currentHash is null the first time a file is seen, so equals is false and a group is
			// created; this keeps get(size - 1) from running on an empty list.
			if (newHash.equals(currentHash)) {
				fileHistory.get(fileHistory.size() - 1).add(version);
			} else {
				List<String> newBase = new ArrayList<String>();
				newBase.add(version);
				fileHistory.add(newBase);
				currentHashMap.put(fileName, newHash);
			}
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("Application: ").append(this.application).append(newline);
			for (Map.Entry<String, List<List<String>>> entry : history.entrySet()) {
				String fileName = entry.getKey();
				String notice = "";
				// processFile strips the template version and maintenance info from
				// application-template.xml before hashing, which this notice reflects.
				if ("application-template.xml".equals(fileName)) {
					notice = " (Ignoring difference in application template version and other unimportant details)";
				}
				List<List<String>> fileHistory = entry.getValue();
				sb.append(fileName).append(notice).append(':').append(newline);
				for (List<String> historyEntry : fileHistory) {
					sb.append('\t');
					for (int i = 0; i < historyEntry.size(); i++) {
						sb.append(historyEntry.get(i));
						if (i + 1 < historyEntry.size()) {
							sb.append(" -> ");
						}
					}
					sb.append(newline);
				}
			}
			return sb.toString();
		}
	}
	private static File packagesDir;
	private static ExecutorService exec;

	/**
	 * Checked with matches(), so each pattern must cover the whole canonical path; the trailing .*
	 * extends a match to all subfolders. They only fit drive-letter paths.
	 */
	private static final Pattern[] badDirectoryPatterns = new Pattern[] {
		Pattern.compile("[a-zA-Z]:\\\\7x_Customer_Builds.*"),
		Pattern.compile("[a-zA-Z]:\\\\8\\.0\\.1x_Core.*"),
		Pattern.compile("[a-zA-Z]:\\\\8\\.0\\.2x_Core.*"),
		Pattern.compile("[a-zA-Z]:\\\\8\\.0\\.3x_Core.*"),
		Pattern.compile("[a-zA-Z]:\\\\8x_Customer_Builds.*"),
		Pattern.compile("[a-zA-Z]:\\\\9\\.0\\.0x_Customer_Builds.*"),
		Pattern.compile("[a-zA-Z]:\\\\9\\.0_Core.*"),
		// catch-alls for known packaging folders
		Pattern.compile("[a-zA-Z]:\\\\8\\..*"),
		Pattern.compile("[a-zA-Z]:\\\\9\\.0\\..*")
	};

	/**
	 * Returns count plus the number of archives submitted below source. Children are scanned with
	 * count 0 and summed, and an excluded folder returns count unchanged.
	 */
	private static int scan(final File source, final File packagesOutput, int count)
			throws IOException, NoSuchAlgorithmException {
		int total = 0;
		if (source.isDirectory()) {
			// check against bad folder names
			String path = source.getCanonicalPath();
			for (Pattern p : badDirectoryPatterns) {
				if (p.matcher(path).matches()) {
					log("Skipping folder that matched pattern: " + p.pattern());
					return count; // return before incrementing the scanned count
				}
			}
			
			// Folders named like archives are skipped entirely, without descending into them.
			if (source.getName().endsWith(".zip.dir")
					|| source.getName().endsWith(".zip")) {
				log("Skipping unzipped package: " + source.getName());
			} else {
				for (final File f : source.listFiles()) {
					total += scan(f, packagesOutput, 0);
				}
			}
		} else if (source.getName().endsWith(".zip")) {
			// Extraction runs asynchronously; the output folder is named after the archive
			// including its .zip suffix. A thrown RuntimeException ends only this task and does
			// not stop the others.
			exec.execute(new Runnable() {
				@Override
				public void run() {
					try {
						processFile(source, new File(packagesOutput, source.getName()));
					} catch (Exception e) {
						throw new RuntimeException("Error processing [" + source.getAbsolutePath() + "]", e);
					}
				}
			});
			// Counts every archive submitted, including ones processFile later skips as invalid or
			// non-extension.
			total++;
		}
		return count+total;
	}

	private static void processFile(File source, File output) throws IOException,
			NoSuchAlgorithmException {
		TemplatePackageArchiveBuilder archiveBuilder = new TemplatePackageArchiveBuilder();
		TemplatePackageArchive archive = null;
		try {
			// An archive the SDK cannot load is logged and left without any output.
			archive = archiveBuilder.loadFromZipFile(source);
		} catch (AppTemplateSDKException e) {
			log("Skipping invalid template package archive: " + source.getCanonicalPath());
			return;
		}

		TemplatePackageType type = archive.getTemplatePackageType();
		archive.getTemplateKey();
		// Only extension packages are extracted; other package types produce no output.
		if (TemplatePackageType.Extension != type) {
			log("Skipping non-extension template: " + source.getCanonicalPath());
			return;
		}

		log("Extracting: " + source.getCanonicalPath());

		// Created lazily, so a package with no extracted entries gets no hashes file at all.
		FileWriter hashWriter = null;
		// One digest is reused for all entries and reset before each one.
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		ZipFile zip = new ZipFile(source, ZipFile.OPEN_READ);
		Enumeration<? extends ZipEntry> entries = zip.entries();
		byte[] buffer = new byte[4096];
		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();
			String entryName = entry.getName();
			String fullName = entryName;
			File relOutput = output;
			// For "foo.zip" this gives "foo", used to recognise a nested folder of the same name.
			String zipFileBaseName = source.getName().replaceAll("\\.zip$", "");
			// Directory entries are never written; folders are created from the file paths
			// instead.
			if (!entry.isDirectory() && doExtract(zipFileBaseName, entryName)) {
				String[] path = entryName.split("/");
				// Every path component except the last becomes a subfolder, unless it equals the
				// archive base name. Example: "foo/scripts/a.py" in foo.zip is written to
				// output/scripts/a.py and recorded as "scripts/a.py".
				for (int i = 0; i < path.length - 1; i++) {
					// Some exports put the files into a nested folder named after the archive;
					// skip that folder and strip it from the recorded file name.
					if (zipFileBaseName.equals(path[i])) {
						log("Stripping nested path for file with base name: " + zipFileBaseName);
						fullName = fullName.replace(zipFileBaseName + "/", "");
					} else {
						relOutput = new File(relOutput, path[i]);
					}
				}
				entryName = path[path.length - 1];
				File entryFile = new File(relOutput, entryName);
				// Canonical paths reject entries such as "../x" that would resolve outside this
				// package's output folder.
				if (!isWithin(output, entryFile)) {
					log("Skipping entry outside of output folder: " + fullName);
					continue;
				}
				relOutput.mkdirs();
				digest.reset();
				if (hashWriter == null) {
					hashWriter = new FileWriter(new File(output, "hashes"));
				}
				BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(entryFile));
				InputStream in = zip.getInputStream(entry);
				// if we are dealing with the extension template, we need to strip off the template version attribute
				if ("extension-template.xml".equals(entryName)) {
					ExtensionTemplateXmlMappingFactory extensionFactory = new ExtensionTemplateXmlMappingFactory();
					ExtensionTemplateXmlMapping extensionXmlMapping = extensionFactory.getExtensionTemplateXmlMapping();
					ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();
					int read = -1;
					while ((read = in.read(buffer)) > -1) {
						out.write(buffer, 0, read); // still write the complete original file
						outputBytes.write(buffer, 0, read);
					}
					String templateXml = outputBytes.toString("UTF8");
					ExtensionTemplate template = extensionXmlMapping.fromXML(templateXml);
					template.setTemplateVersion(null);
					templateXml = extensionXmlMapping.toXML(template);
					outputBytes.reset();
					outputBytes.write(templateXml.getBytes("UTF8"));
					outputBytes.flush();
					// copy the bytes to the digest buffer
					outputBytes.writeTo(new OutputStream() {
						@Override
						public void write(int b) throws IOException {
							digest.update((byte) b);
						}
						@Override
						public void write(byte[] buff, int offset, int len) {
							digest.update(buff, offset, len);
						}
					});
				} else if ("application-template.xml".equals(entryName)) {
					ApplicationTemplateXmlMappingFactory applicationFactory = new ApplicationTemplateXmlMappingFactory();
					ApplicationTemplateXmlMapping applicationXmlMapping = applicationFactory.getApplicationTemplateXmlMapping();
					ByteArrayOutputStream outputBytes = new ByteArrayOutputStream();
					int read = -1;
					while ((read = in.read(buffer)) > -1) {
						out.write(buffer, 0, read); // still write the complete original file
						outputBytes.write(buffer, 0, read);
					}
					String templateXml = outputBytes.toString("UTF8");
					ApplicationTemplate template = applicationXmlMapping.fromXML(templateXml);
					template.setTemplateVersion(null);
					template.setMaintenanceInfoTemplates(null);
					templateXml = applicationXmlMapping.toXML(template);
					outputBytes.reset();
					outputBytes.write(templateXml.getBytes("UTF8"));
					outputBytes.flush();
					// copy the bytes to the digest buffer
					outputBytes.writeTo(new OutputStream() {
						@Override
						public void write(int b) throws IOException {
							digest.update((byte) b);
						}
						@Override
						public void write(byte[] buff, int offset, int len) {
							digest.update(buff, offset, len);
						}
					});
				} else {
					// All other entries are hashed over exactly the bytes written to disk.
					BufferedInputStream input = new BufferedInputStream(in, buffer.length);
					int read = -1;
					while ((read = input.read(buffer)) > -1) {
						out.write(buffer, 0, read);
						digest.update(buffer, 0, read);
					}
				}
				out.flush();
				out.close();
				// One "fullName:base64" line per extracted entry; process and
				// processApplicationTemplates split it at the first colon.
				hashWriter.append(fullName + ":" + Base64.encode(digest.digest()) + newline);
			}
		}
		zip.close();
		if (hashWriter != null) {
			hashWriter.flush();
			hashWriter.close();
		}
	}

	/**
	 * Selects top-level .py and .xml files, .py files under a "/scripts/" folder that has a parent
	 * folder, any was-scripts.jar, and any path containing liquibaseECM. Example: "foo/a.py" in
	 * foo.zip fails the rules, is stripped to "a.py" and accepted as top-level.
	 */
	private static boolean doExtract(String zipFileBase, String name) {
		boolean doExtract = (name.indexOf('/') == -1 &&
				(name.endsWith(".py") || name.endsWith(".xml")));
		doExtract |= name.matches(".*/scripts/.*\\.py") || name.endsWith("was-scripts.jar");
		doExtract |= name.matches(".*liquibaseECM.*");
		// those that have the {{file-base-name}}/ as the first path entry
		if (!doExtract && name.startsWith(zipFileBase)) {
			// The retry passes "xxx" as base, so a further strip happens only for names starting
			// with that string.
			return doExtract("xxx", name.replace(zipFileBase + "/", ""));
		}
		return doExtract;
	}

	/**
	 * Appending the separator stops a sibling such as "output2" from counting as inside "output";
	 * the base folder itself is not within.
	 */
	private static boolean isWithin(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(basePath + File.separator);
	}

	/**
	 * Worker threads log here too, so lines from concurrent extractions can interleave.
	 */
	private static void log(String message) {
		System.out.println(message);
	}
}
