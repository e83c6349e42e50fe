/*
 * Checks uploaded attachments against configured whitelists. The file name's extension must be in
 * the allowed-extension property. The MIME types that MimeUtil2's magic detector finds in the
 * stream's bytes must match the allowed MIME type list. A singleton holds the detector and a
 * lazily parsed map from general type to allowed subtypes; reset drops the map so the next check
 * rereads the property. The value "all" in either list switches that check off.
 */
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

public class AttachmentWhiteListingHelper
{
    /**
     * These are the encodings the encoding guesser may choose between when text content is
     * inspected; they are set once in the constructor.
     */
    private static final List<String>                   SUPPORTED_TEXT_ENCODINGS = Arrays.asList("UTF-8",
                                                                                         "UTF-16", "UTF-16LE",
                                                                                         "UTF-16BE", "Cp1252",
                                                                                         "ISO-8859-1");

    private static final AttachmentWhiteListingHelper   s_instance               = new AttachmentWhiteListingHelper();

    /**
     * Maps general type to allowed subtypes; e.g. "image/png", "image/jpeg" and "text" give image
     * -> {jpeg, png} and text -> {}. It is null until first use and after reset.
     */
    private SortedMap<String, SortedSet<String>>        _allowedMimeTypeList;

    private MimeUtil2                                   _mimeUtil                = new MimeUtil2();

    private AttachmentWhiteListingHelper()
    {
        EncodingGuesser.setSupportedEncodings(SUPPORTED_TEXT_ENCODINGS);
        // Only the magic-number detector is registered, so types come from the content bytes, not
        // the file name.
        _mimeUtil.registerMimeDetector("eu.medsea.mimeutil.detector.MagicMimeMimeDetector");
    }

    public static AttachmentWhiteListingHelper getInstance()
    {
        return s_instance;
    }

    /**
     * Synchronized like reset, so the map is built and cleared under the same lock.
     */
    private synchronized SortedMap<String, SortedSet<String>> getAllowedMimeTypeList()
    {
        if (_allowedMimeTypeList == null)
        {
            List<String> mimeTypes = ApplicationProperties.ATTACHMENTS_ALLOWED_MIME_TYPES;
            _allowedMimeTypeList = new TreeMap<>();
            for (String value : mimeTypes)
            {
                // An entry without "/" records its general type with an empty subtype set; only
                // the first two parts are used, so "a/b/c" records subtype "b".
                String[] generalAndSubType = value.split("/");
                String generalType = generalAndSubType[0];
                SortedSet<String> subTypes = _allowedMimeTypeList
                        .get(generalType);
                if (subTypes == null)
                {
                    subTypes = new TreeSet<String>();
                    _allowedMimeTypeList.put(generalType, subTypes);
                }
                if (generalAndSubType.length > 1)
                    subTypes.add(generalAndSubType[1]);
            }
        }
        return _allowedMimeTypeList;
    }

    private boolean isContentFilteringOff()
    {
        boolean result = false;
        SortedMap<String, SortedSet<String>> allowedMimeTypesList = getAllowedMimeTypeList();
        // getAllowedMimeTypeList does not return null, so this reduces to whether "all" was listed
        // as a general type.
        if (allowedMimeTypesList != null)
            result = allowedMimeTypesList.containsKey("all");
        return result;
    }

    public synchronized void reset()
    {
        _allowedMimeTypeList = null;
    }

    private boolean isContentAllowed(InputStream is)
    {
        if (isContentFilteringOff())
            return true;
        boolean contentAllowed = false;
        try
        {
            // The detector may report several candidate types; content is allowed as soon as one
            // of them matches.
            Collection<MimeType> mimeTypes = _mimeUtil.getMimeTypes(is);
            for (MimeType possibleMimeType : mimeTypes)
            {
                String mediaType = possibleMimeType.getMediaType();
                String subType = possibleMimeType.getSubType();
                SortedMap<String, SortedSet<String>> allowedMimeTypeList = getAllowedMimeTypeList();
                if (allowedMimeTypeList != null)
                {
                    // A media type missing from the map rejects that candidate; a configured bare
                    // "application" has an empty set yet allows nothing, so "application/pdf" must
                    // be listed explicitly.
                    SortedSet<String> supportedSubTypes = allowedMimeTypeList
                            .get(mediaType);
                    // A media type without listed subtypes allows all of them, except for "application"
                    if (supportedSubTypes != null)
                        if ((!mediaType.equals("application") && supportedSubTypes.isEmpty()) || supportedSubTypes.contains(subType))
                        {
                            contentAllowed = true;
                            break;
                        }
                }
            }
        }
        catch (MimeException me)
        {
            // Detector failures surface as the unchecked RMRuntimeException, not as FileException.
            throw new RMRuntimeException(me);
        }
        return contentAllowed;
    }

    public InputStream getSafeInputStream(String fileName, InputStream is)
            throws FileException
    {
        List<String> fileExtensions = StringUtil
                .toList(ApplicationProperties.ATTACHMENTS_ALLOWED_FILE_EXT);
        if (!fileExtensions.contains("all"))
        {
            // The extension is the text after the last dot, compared case-sensitively;
            // "report.tar.gz" checks "gz", and a name ending in a dot checks the empty string.
            int dotPos = fileName.lastIndexOf(".");
            if (dotPos == -1)
                throw new FileException("No file extension!");
            String extension = fileName.substring(dotPos + 1);
            if (!fileExtensions.contains(extension))
                throw new FileException("Unsuppored file extension:"
                        + extension);
        }
        // The stream object passed to the detector is the same one returned to the caller.
        if (!isContentAllowed(is))
            throw new FileException("File content is not allowed!");
        return is;
    }
}
