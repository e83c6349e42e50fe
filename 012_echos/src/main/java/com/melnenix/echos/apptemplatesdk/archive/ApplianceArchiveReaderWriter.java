/*
 * Reads and writes appliance archives, which are zip files holding a configuration entry, a
 * manifest entry and entries under an attachments prefix. When a password is given, the whole zip
 * is passed through an encrypting or decrypting stream. Writing builds the zip in a temporary file
 * and only then moves it onto the target. Reading walks the zip stream once and hands each entry,
 * by its name, to the configuration, attachment or manifest loader; it then reopens the plain zip
 * to fetch the configuration entry's comment. A lighter summary read pulls only the manifest, by
 * name lookup for files ending in ".zip" and by stream scan otherwise.
 */
package com.melnenix.echos.apptemplatesdk.archive;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * Responsible for reading/writing appliance archives.
 */
public class ApplianceArchiveReaderWriter {
	private static final Logger logger = Logger.getLogger(ApplianceArchiveReaderWriter.class);

	private final ManifestReaderWriter manifestReaderWriter = new ManifestReaderWriter();

	/**
	 * Entry names are matched exactly for the manifest and configuration and by prefix for
	 * attachments, so the writer and the readers must share these constants.
	 */
	private static final String MANIFEST_FILE_NAME = "MANIFEST.TXT";
	private static final String CONFIG_FILE_NAME = "config.xml";
	private static final String ATTACHMENTS_DIR_NAME = "attachments";

	public void writeArchive(ApplianceArchive archive, File archiveFile, boolean overwrite, char[] password) throws ManifestFileNotFoundInArchiveException {
		saveArchiveInZip(archive, archiveFile, overwrite, password);
	}

	/**
	 * Returns a fully loaded archive or throws, and wraps any I/O failure in a RuntimeException; a
	 * decrypted temporary copy is deleted in every case. The manifest check runs last, after the
	 * configuration and attachments have been parsed.
	 */
	public ApplianceArchive readArchive(File archiveFile, char[] password) {
		ApplianceArchive archive = null;

		InputStream in = null;
		File zip = archiveFile;
		ZipFile zipFile = null;
		try {
			in = new BufferedInputStream(new FileInputStream(archiveFile));
			// With a null password the file is read as a plain zip and zip stays equal to
			// archiveFile, which is what keeps the finally block from deleting the caller's file.
			if (password != null) {
				// Encrypted archive, decrypted into a temporary zip (owner-only on POSIX), deleted below
				zip = Files.createTempFile("appliancearchive", ".zip").toFile();
				FileUtils.copyInputStreamToFile(EncryptedArchiveUtil.getEncryptedInputStream(in, password), zip);
				in = new BufferedInputStream(new FileInputStream(zip));
			}

			archive = readArchive(in);
			// Entry comments stand in the zip's central directory, which a zip stream does not read.
			zipFile = new ZipFile(zip);
			archive.setComment(loadArchiveComment(zipFile.getEntry(CONFIG_FILE_NAME)));
			loadAttributesDerivedFromFile(archive, archiveFile);

			if (archive.getManifest() == null) {
				throw new ManifestFileNotFoundInArchiveException("Manifest is missing in appliance archive: " + archiveFile.getAbsolutePath());
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(zipFile);
			if (zip != archiveFile) {
				zip.delete();
			}
		}
		return archive;
	}

	private ApplianceArchive readArchive(InputStream in) throws InvalidApplianceArchiveException {
		return readZip(in);
	}

	public ApplianceArchiveSummary readArchiveSummary(File archiveFile) throws ManifestFileNotFoundInArchiveException {
		final ApplianceArchiveSummary archiveSummary = new ApplianceArchiveSummary();
		// Copy over attributes to summary that are derived from the file itself.
		loadAttributesDerivedFromFile(archiveSummary, archiveFile);

		InputStream archiveIn = null;
		ZipFile zipIn = null;
		ByteArrayInputStream manifestIn = null;

		try {
			byte[] data = null;
			// A name ending in ".zip", in any letter case, gets a direct lookup through the zip's
			// central directory; any other name is scanned as a zip stream from its start.
			if (archiveFile.getName().toLowerCase().endsWith(".zip")) {
				zipIn = new ZipFile(archiveFile);
				data = findManifestInArchiveAtExpectedLocation(zipIn);
			} else {
				archiveIn = new BufferedInputStream(new FileInputStream(archiveFile));
				data = findManifestInArchive(archiveIn);
			}

			// Null means that neither path found an entry named exactly as the manifest.
			if (data == null) {
				throw new ManifestFileNotFoundInArchiveException("Manifest file is missing in appliance archive: " + archiveFile.getAbsolutePath());
			}
			manifestIn = new ByteArrayInputStream(data);
			ApplianceArchiveManifest manifest = manifestReaderWriter.readManifest(manifestIn);
			archiveSummary.setManifest(manifest);

		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (archiveIn != null) {
				IOUtils.closeQuietly((archiveIn));
			}
			if (zipIn != null) {
				try {
					zipIn.close();
				} catch (IOException e) {
					logger.error("Error closing zip file", e);
				}
			}
			IOUtils.closeQuietly(manifestIn);
		}
		return archiveSummary;
	}

	private void loadAttributesDerivedFromFile(ApplianceArchiveSummary archiveSummary, File archiveFile) {
		archiveSummary.setArchiveName(FilenameUtils.getBaseName(archiveFile.getName()));
		archiveSummary.setArchiveFile(archiveFile);
	}

	private boolean isManifestEntry(String entryName) {
		return MANIFEST_FILE_NAME.equals(entryName);
	}

	private boolean isConfigurationEntry(String entryName) {
		return CONFIG_FILE_NAME.equals(entryName);
	}

	private boolean isAttachmentEntry(String entryName) {
		return entryName.startsWith(ATTACHMENTS_DIR_NAME);
	}

	/**
	 * Drops the prefix and the one separator character after it, then trims, so "attachments/abc "
	 * yields "abc". saveArchiveInZip writes File.separator, a single character, so skipping one
	 * character is enough.
	 */
	private String extractAttachmentIdFromEntryName(String entryName) {
		Assert.isTrue(isAttachmentEntry(entryName));
		return entryName.substring((ATTACHMENTS_DIR_NAME.length() + 1), entryName.length()).trim(); // skips separator character
	}

	private byte[] findManifestInArchiveAtExpectedLocation(ZipFile archiveFile) throws IOException {
		ZipEntry manifestEntry = new ZipEntry(MANIFEST_FILE_NAME);
		InputStream is = null;
		try {
			is = archiveFile.getInputStream(manifestEntry);
			if (is == null) {
				return null;
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			IOUtils.copy(is, baos);
			return baos.toByteArray();
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	private byte[] findManifestInArchive(InputStream in) {
		ZipInputStream zipInputStream = new ZipInputStream(in);
		byte[] manifestData = null;
		ZipEntry zipEntry = null;
		boolean manifestFound = false;
		try {
			// The next entry is fetched before manifestFound is tested, so the loop moves one
			// entry past the manifest before it stops; entries before the manifest are skipped
			// without being read.
			while (((zipEntry = zipInputStream.getNextEntry()) != null) && !manifestFound) {
				String entryName = zipEntry.getName();
				if (isManifestEntry(entryName)) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					IOUtils.copy(zipInputStream, baos);
					manifestData = baos.toByteArray();
					manifestFound = true;
				}
				zipInputStream.closeEntry();
			}
		} catch (IOException e) {
			throw new RuntimeException("Failed to read manifest from appliance archive.", e);
		}
		return manifestData;
	}

	/**
	 * Prefers the entry comment. When that is absent, the entry's extra-field bytes are decoded
	 * with the platform charset and used instead; the result is null when both are absent.
	 */
	private String loadArchiveComment(ZipEntry zipEntry) {
		Assert.isTrue(isConfigurationEntry(zipEntry.getName()));
		String comment = zipEntry.getComment();

		if (comment == null && zipEntry.getExtra() != null) {
			comment = new String(zipEntry.getExtra());
		}
		return comment;
	}

	/**
	 * Hands out the internal buffer without copying it. The buffer can be longer than the bytes
	 * written, so callers may rely only on its leading bytes or on count-aware methods such as
	 * toString.
	 */
	private static class OptimizedByteArrayOutputStream extends ByteArrayOutputStream {
		public byte[] getBytes() {
			return buf;
		}
	}

	/**
	 * The first byte picks the charset: a negative byte, one with its high bit set, selects
	 * UTF-16, whose Java decoder reads a byte-order mark; anything else selects UTF-8. An empty
	 * entry leaves the untouched buffer starting with zero, so UTF-8 is used.
	 */
	private String loadConfiguration(InputStream in) throws IOException {
		OptimizedByteArrayOutputStream baOut = new OptimizedByteArrayOutputStream();
		IOUtils.copy(in, baOut);
		byte[] bytes = baOut.getBytes();
		String encoding = "UTF-8";
		if (bytes[0] < 0) {
			encoding = "UTF-16";
		}
		String savedConfig = cleanText(baOut.toString(encoding));
		return savedConfig;
	}

	/**
	 * Rebuilds the text without U+FFFD replacement characters. One preceded by the digits "360"
	 * becomes '<' when the next seven characters are "/label>", and the degree sign otherwise. One
	 * preceded by anything else is dropped. A replacement character in the first three positions
	 * throws IllegalStateException.
	 */
	private String cleanText(String input) {
		char chars[] = input.toCharArray();

		char replacementCharacter = 0xfffd;

		char degreeCharacter = 0x00b0;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] != replacementCharacter) {
				sb.append(chars[i]);
			} else {
				// If degree, then great otherwise we need to replace the <
				if (i - 3 < 0) {
					// Configuration text is corrupted before this character
					throw new IllegalStateException("Bad saved configuration format.");
				}
				if (chars[i - 1] == '0' && chars[i - 2] == '6' && chars[i - 3] == '3') {
					if ("/label>".equals(new String(chars, i + 1, 7))) {
						sb.append('<');
					} else {
						// Otherwise treat it as a degree sign
						sb.append(degreeCharacter);
					}
				}
			}
		}
		// saveArchiveInZip writes the decoded text back as UTF-8, so a UTF-16 encoding named on
		// the line starting at "<?xml" is rewritten, turning encoding="UTF-16" into
		// encoding="UTF-8". Only the first "UTF-16" in the whole text is replaced, and only when
		// that line contains it after its first character.
		int start = sb.indexOf("<?xml");
		if (start >= 0) {
			int end = Math.max(sb.indexOf("\r"), sb.indexOf("\n"));
			String firstLine = sb.subSequence(start, end < 0 ? sb.length() : end).toString();
			if (firstLine.indexOf("UTF-16") > 0) {
				int utf16Start = sb.indexOf("UTF-16");
				sb.replace(utf16Start, utf16Start + 6, "UTF-8");
			}
		}
		return sb.toString().trim();
	}

	private byte[] loadAttachment(InputStream in) throws IOException {
		ByteArrayOutputStream baOut = new ByteArrayOutputStream();
		IOUtils.copy(in, baOut);
		return baOut.toByteArray();
	}

	/**
	 * Requires a manifest and, unless overwrite is set, a target that does not yet exist; both
	 * checks run before any file is created.
	 */
	private void saveArchiveInZip(ApplianceArchive archive, File zipFile, boolean overwrite, char[] password) throws ManifestFileNotFoundInArchiveException {

		ZipOutputStream zipOut = null;
		if (archive.getManifest() == null) {
			throw new ManifestFileNotFoundInArchiveException("Manifest is missing in appliance archive: " + archive.getArchiveName());
		}

		// With overwrite set, the old file is deleted only once the new one has been fully written.
		if (zipFile.exists() && !overwrite) {
			throw new RuntimeException("Appliance Archive File already exists. Filename: " + zipFile.getAbsolutePath());
		}

		File tmpFile = null;
		OutputStream out = null;
		try {
			// Everything is written to a temporary file first, so a failure partway through leaves
			// any existing target untouched.
			tmpFile = File.createTempFile("appliancearchive", ".tmp");
			out = new FileOutputStream(tmpFile);
			// The encrypting stream sits below the ZipOutputStream, so the zip as a whole is
			// encrypted rather than each entry. This matches readArchive, which decrypts the whole
			// file before unzipping it.
			if (password != null) {
				out = EncryptedArchiveUtil.getEncryptedOutputStream(out, password);
			}
			zipOut = new ZipOutputStream(out);

			// Appliance configuration entry, carrying the archive comment
			ZipEntry zipEntry = new ZipEntry(CONFIG_FILE_NAME);
			zipEntry.setComment(archive.getComment());
			zipOut.putNextEntry(zipEntry);

			// The configuration is always stored as UTF-8 bytes, and loadConfiguration relies on
			// the first byte to tell UTF-8 apart from UTF-16.
			zipOut.write(archive.getConfiguration().getBytes("UTF-8"));
			zipOut.closeEntry();

			ZipEntry mfZipEntry = new ZipEntry(MANIFEST_FILE_NAME);
			zipOut.putNextEntry(mfZipEntry);
			manifestReaderWriter.writeManifest(archive.getManifest(), zipOut);
			zipOut.closeEntry();

			for (java.util.Map.Entry<String, byte[]> me : archive.getAttachments().entrySet()) {
				// The entry name is the attachments prefix, the platform separator and the
				// attachment key; extractAttachmentIdFromEntryName turns it back into the key.
				final ZipEntry ze = new ZipEntry(ATTACHMENTS_DIR_NAME + File.separator + me.getKey());
				zipOut.putNextEntry(ze);
				zipOut.write(me.getValue());
				zipOut.closeEntry();
			}

			zipOut.flush();
			// The zip must be closed, which writes its central directory and closes the streams
			// beneath it, before the file is moved; moving it earlier would leave a truncated
			// archive.
			zipOut.close();

			// Move temp file to the actual location
			if (zipFile.exists()) {
				zipFile.delete();
			}
			FileUtils.moveFile(tmpFile, zipFile);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			IOUtils.closeQuietly(zipOut);
		}
	}

	/**
	 * Entries are recognised only by name, and directories and unknown names are skipped. A
	 * repeated name replaces the earlier value, so the last configuration or manifest wins, as
	 * does the last attachment for each key. A missing configuration throws here, while a missing
	 * manifest is left for the caller to reject.
	 */
	private ApplianceArchive readZip(InputStream in) {
		ApplianceArchive archive = new ApplianceArchive();

		final Map<String, byte[]> attachmentsMap = new HashMap<String, byte[]>();
		try {
			ZipInputStream zipInputStream = new ZipInputStream(in);
			ZipEntry zipEntry = null;
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				final String entryName = zipEntry.getName();
				if (zipEntry.isDirectory()) {
					zipInputStream.closeEntry();
					continue;
				}

				if (isConfigurationEntry(entryName)) {
					archive.setConfiguration(loadConfiguration(zipInputStream));
				} else if (isAttachmentEntry(entryName)) {
					byte[] attachment = loadAttachment(zipInputStream);
					String guid = extractAttachmentIdFromEntryName(entryName);
					attachmentsMap.put(guid, attachment);
				} else if (isManifestEntry(entryName)) {
					ApplianceArchiveManifest mf = manifestReaderWriter.readManifest(zipInputStream);
					archive.setManifest(mf);
				}

				zipInputStream.closeEntry();

			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		archive.setAttachments(attachmentsMap);
		if (archive.getConfiguration() == null) {
			throw new RuntimeException("Invalid Appliance Archive - appliance configuration is missing");
		}
		return archive;
	}

}
