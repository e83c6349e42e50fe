package com.melnenix.pebbles.xform;

import com.melnenix.pebbles.util.FileAwareInputStreamFilter;
import com.melnenix.pebbles.util.IOUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

/**
 * Is used to commit the cardinal sin of actually altering a file object within a hierarchy.
 * Once a file is extracted, it will replace the file with the given directory name.
 * 
 *
 */
public class ZipExtractor extends BaseXform {

  private final static Logger LOG = Logger.getLogger(ZipExtractor.class.getSimpleName());

  private Class<? extends FileAwareInputStreamFilter> filterClass = null;

  private Object[] filterClassArgs = null;

  public static final String TEMP_FOLDER_SUFFIX_PATTERN = "_\\$[0-9]+\\$tmp";

  private final Set<String> extensionSet;

  /**
   * @see BaseXform#BaseXform(File)
   * 
   * @param f zip file to be extracted
   * @param fileExtensions extensions of files to extract; empty means any file is extracted
   */
  public ZipExtractor(final File f, final Set<String> fileExtensions) {
    super(f);
    // The view wraps the caller's set, so later changes to that set still change which extensions
    // are matched.
    this.extensionSet = Collections.unmodifiableSet(fileExtensions);
  }

  public ZipExtractor(final File f) {
    this(f, new HashSet<String>());
  }

  /**
   * Allows for the specification of a filter class for use in filtering the contents of
   * a zip export.
   * 
   * @see FileAwareInputStreamFilter
   * 
   * @param filterClass the filter class handed to the extraction
   * @param args any arguments that will be needed for the class.
   */
  public void setFilterClass(final Class<? extends FileAwareInputStreamFilter> filterClass,
    final Object... args) {
    this.filterClass = filterClass;
    this.filterClassArgs = args;
  }

  /**
   * @see BaseXform#apply()
   */
  @Override
  public File apply() {
    if (this.artifact.isDirectory()) {
      LOG.warning("Input is a directory.  Nothing to do.  Returning ["
        + this.artifact.getAbsolutePath() + "]");
      return this.artifact;
    }
    else if (!this.artifact.exists()) {
      throw new XformRuntimeException("Cannot apply transform to missing file ["
        + this.artifact.getAbsolutePath() + "]");
    }

    if (this.extensionSet.size() > 0) {
      final String fileName = this.artifact.getName();
      final int dotIdx = fileName.lastIndexOf('.');

      // A name ending in a dot gives an empty extension, which is then checked against the set.
      if (dotIdx < 0 || dotIdx >= fileName.length()) {
        return this.artifact;
      }

      final String extension = fileName.substring(dotIdx + 1);

      if (!this.extensionSet.contains(extension)) {
        return this.artifact;
      }
    }

    // The folder is created next to the archive, so the later renames stay within one directory.
    final File outputDir = getLocalTempFolder(this.artifact);

    if (!outputDir.mkdir()) {
      throw new XformRuntimeException("Could not create directory ["
        + outputDir.getAbsolutePath() + "]");
    }

    ZipFile zf = null;
    try {
      zf = new ZipFile(this.artifact);
      LOG.info("Extracting [" + this.artifact.getAbsolutePath() + "] to ["
        + outputDir.getAbsolutePath() + "]");
      IOUtil.unzip(outputDir, zf, this.filterClass, this.filterClassArgs);
    }
    catch (final Exception e) {
      // A partly extracted folder is removed so that a failure leaves only the original archive.
      IOUtil.delete(outputDir);
      throw new XformRuntimeException("Could not extract file ["
        + this.artifact.getAbsolutePath() + "]", e);
    }
    finally {
      if (zf != null) {
        try {
          zf.close();
        }
        catch (final IOException e) {
          e.printStackTrace();
        }
      }
    }

    // move the archive aside so the extracted directory can take its name
    File tmp = null;
    // The archive is moved to a second random name; the extraction folder already exists, so that
    // name cannot be picked again.
    tmp = getLocalTempFolder(this.artifact);

    if (!this.artifact.renameTo(tmp)) {
      throw new XformRuntimeException("Could not rename ["
        + this.artifact.getAbsolutePath() + "] to [" + tmp.getAbsolutePath() + "]");
    }

    // If this move fails, the archive is put back under its own name before the error is thrown.
    if (!outputDir.renameTo(this.artifact)) {
      tmp.renameTo(this.artifact);
      throw new XformRuntimeException("Could not rename ["
        + outputDir.getAbsolutePath() + "] to [" + this.artifact.getAbsolutePath() + "]");
    }

    // One retry is made, and then the file is left to be deleted when the JVM exits.
    if (!tmp.delete() && !tmp.delete()) {
      LOG.warning("Could not delete [" + tmp.getAbsolutePath() + "]");

      tmp.deleteOnExit();
    }

    return this.artifact;
  }

  private File getLocalTempFolder(final File artifact) {
    File f = null;
    final Random r = new Random();

    do {
      // Only 100 suffixes are possible, e.g. "a.zip_$42$tmp", so the loop runs without end once all
      // 100 names exist. The suffix matches TEMP_FOLDER_SUFFIX_PATTERN, which hash keys strip.
      final int randomBit = r.nextInt(100);

      f = new File(artifact.getParentFile(), artifact.getName() + "_$" + randomBit + "$tmp");
    } while (f.exists());

    return f;
  }
}
