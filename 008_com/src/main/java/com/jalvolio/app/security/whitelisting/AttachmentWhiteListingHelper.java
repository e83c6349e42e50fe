package com.jalvolio.app.security.whitelisting;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileException;
import com.jalvolio.util.StringUtil;

import eu.medsea.mimeutil.MimeException;
import eu.medsea.mimeutil.MimeType;
import eu.medsea.mimeutil.MimeUtil2;
import eu.medsea.util.EncodingGuesser;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * This class is helper class for whitelisting Attachments based on file Extensions, MimeType File signature.
 * 
 */
public class AttachmentWhiteListingHelper {

  private static final List<String> SUPPORTED_TEXT_ENCODINGS = Arrays.asList("UTF-8", "UTF-16",
      "UTF-16LE", "UTF-16BE", "Cp1252", "ISO-8859-1");

  /**
   * Created once at class load, so the encoding list and magic detector are registered a single
   * time.
   */
  private static final AttachmentWhiteListingHelper s_instance = new AttachmentWhiteListingHelper();
  private SortedMap<String, SortedSet<String>> _allowedMimeTypeList;
  private MimeUtil2 _mimeUtil;

  private AttachmentWhiteListingHelper() {
    _mimeUtil = new MimeUtil2();
    EncodingGuesser.setSupportedEncodings(SUPPORTED_TEXT_ENCODINGS);
    _mimeUtil.registerMimeDetector("eu.medsea.mimeutil.detector.MagicMimeMimeDetector");
  }

  public static AttachmentWhiteListingHelper getInstance() {
    return s_instance;
  }

  /**
   * Parses the allowed MIME type setting once and caches it until reset(); e.g. "image/png" and
   * "image/gif" give image -> {gif, png}, while a bare "text" gives text -> {} (no sub types).
   */
  private synchronized SortedMap<String, SortedSet<String>> getAllowedMimeTypeList() {
    if (_allowedMimeTypeList == null) {
      List<String> mimeTypes = ApplicationProperties.ATTACHMENTS_ALLOWED_MIME_TYPES;
      // separate mime type list into two level data structure (Mime Type - list of sub Types)
      _allowedMimeTypeList = new TreeMap<String, SortedSet<String>>();
      for (String value : mimeTypes) {
        // An entry without "/" only registers the general type with an empty sub type set.
        String[] generalAndSubType = value.split("/");
        String generalType = generalAndSubType[0];
        SortedSet<String> subTypes = _allowedMimeTypeList.get(generalType);
        if (subTypes == null) {
          subTypes = new TreeSet<String>();
          _allowedMimeTypeList.put(generalType, subTypes);
        }
        if (generalAndSubType.length > 1) {
          subTypes.add(generalAndSubType[1]);
        }
      }
    }
    return _allowedMimeTypeList;
  }

  private boolean isContentFilteringOff() {
    boolean result = false;
    SortedMap<String, SortedSet<String>> allowedMimeTypesList = getAllowedMimeTypeList();
    if (allowedMimeTypesList != null) {
      // A general type of "all" in the allowed list switches content checking off.
      result = allowedMimeTypesList.containsKey("all");
    }
    return result;
  }

  public synchronized void reset() {
    _allowedMimeTypeList = null;
  }

  /**
   * Check the validity of an InputStream if it is allowed.
   */
  @SuppressWarnings("unchecked")
  private boolean isContentAllowed(InputStream is) {
    if (isContentFilteringOff()) {
      return true;
    }

    boolean contentAllowed = false;
    try {
      // get the mime type of file using man file signature
      Collection<MimeType> mimeTypes = _mimeUtil.getMimeTypes(is);
      for (MimeType possibleMimeType : mimeTypes) {
        String mediaType = possibleMimeType.getMediaType();
        String subType = possibleMimeType.getSubType();
        // match the mime type against the valid list of mime types.
        SortedMap<String, SortedSet<String>> allowedMimeTypeList = getAllowedMimeTypeList();
        if (allowedMimeTypeList != null) {
          SortedSet<String> supportedSubTypes = allowedMimeTypeList.get(mediaType);
          if (supportedSubTypes != null) {
            // An empty sub type list allows all sub types, except for application
            if ((!mediaType.equals("application") && supportedSubTypes.isEmpty())
                || supportedSubTypes.contains(subType)) {
              contentAllowed = true;
              break;
            }
          }
        }
      }
    } catch (MimeException me) {
      // Detection failures propagate as unchecked exceptions instead of rejecting the file.
      throw new RMRuntimeException(me);
    }

    return contentAllowed;
  }

  /**
   * Checks the validity of the content of InputStream returned and checks the validity of file extension.
   * If it is not allowed throws an exception.
   */
  public InputStream getSafeInputStream(String fileName, InputStream is) throws FileException {
    String allowedFileExtensions = ApplicationProperties.ATTACHMENTS_ALLOWED_FILE_EXT;
    if (allowedFileExtensions != null) {
      allowedFileExtensions = allowedFileExtensions.toLowerCase();
    }
    // The extension list is lower-cased so that the match ignores case; "all" accepts any
    // extension.
    List<String> fileExtensions = StringUtil.toList(allowedFileExtensions);
    if (!fileExtensions.contains("all")) {
      int dotPos = fileName.lastIndexOf(".");
      if (dotPos == -1) {
        throw new FileException("No file extension!");
      }
      // Only the text after the last dot counts, so "a.tar.gz" is checked as "gz"; a trailing dot
      // gives an empty extension.
      String extension = fileName.substring(dotPos + 1);
      if (!fileExtensions.contains(extension.toLowerCase())) {
        throw new FileException(new StringBuilder("Unsuppored file extension:").append(extension)
            .toString());
      }
    }
    if (!isContentAllowed(is)) {
      throw new FileException("File content is not allowed!");
    }
    return is;
  }
}
