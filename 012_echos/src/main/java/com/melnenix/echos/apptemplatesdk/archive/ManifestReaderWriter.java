package com.melnenix.echos.apptemplatesdk.archive;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Utility class for reading and writing the archive manifest file
 * in an appliance archive.  Note that this class is meant for
 * reading and writing the manifest file, not for verifying the
 * manifest.
 */
public class ManifestReaderWriter {
    
    private static final String ARCHIVE_MANIFEST_VERSION =  "archive-manifest-version";
    
    private static final String ARCHIVE_CREATED =           "archive-created";
    private static final String ARCHIVE_CREATED_BY =        "archive-created-by";
    private static final String APPLIANCE_NAME =            "appliance-name";
    private static final String APPLIANCE_GUID =            "appliance-guid";
    private static final String APPLIANCE_TEMPLATE_NAME =   "appliance-template-name";
    private static final String APPLIANCE_TEMPLATE_VERSION ="appliance-template-version";
    
    /**
     * Reader and writer share this pattern, so changing it makes existing manifests unparseable. S
     * is milliseconds and Z is the numeric zone offset.
     */
    private static final String DATE_FORMAT =               "yyyy-MM-dd HH:mm:ss.S Z";
    private static final String KEY_VALUE_DELIMITER =       "=";
    /**
     * Only this exact value is accepted on read. A missing version key fails as well, since
     * equals(null) is false.
     */
    private static String SUPPORTED_MANIFEST_VERSION =      "1.0";
    
    /**
     * Read the given manifest file and return an ApplianceArchiveManifest
     * instance populated from values from the manifest file.  This
     * method will simply throw a Runtime exception if any errors occur.
     * @param manifestData
     * @return ApplianceArchiveManifest
     */
    public ApplianceArchiveManifest readManifest(InputStream manifestData) {
        
        ApplianceArchiveManifest manifest = new ApplianceArchiveManifest();
        // Missing keys simply leave those properties null; only the manifest version is required.
        Map<String, String> entries = readMap(manifestData);
        manifest.setApplianceGUID(entries.get(APPLIANCE_GUID));
        manifest.setApplianceName(entries.get(APPLIANCE_NAME));
        manifest.setApplianceTemplateName(entries.get(APPLIANCE_TEMPLATE_NAME));
        manifest.setApplianceTemplateVersion(entries.get(APPLIANCE_TEMPLATE_VERSION));
        String archiceVersion = entries.get(ARCHIVE_MANIFEST_VERSION);
        if (!SUPPORTED_MANIFEST_VERSION.equals(archiceVersion)) {
            throw new RuntimeException("Unsupported appliance archive manifest version " + archiceVersion + ", supported version: " + SUPPORTED_MANIFEST_VERSION);
        }
        manifest.setArchiveManifestVersion(archiceVersion);
        manifest.setArchiveCreatedBy(entries.get(ARCHIVE_CREATED_BY));
        String dateCreatedText = entries.get(ARCHIVE_CREATED);
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        Date created = null;
        // An absent date is allowed and leaves the created date null, but a present one that does
        // not parse is an error.
        if (dateCreatedText != null) {
            try {
                created = sdf.parse(dateCreatedText);
            } catch (Exception ex) {
                throw new RuntimeException("Failed to parse date when loading appliance archive manifest. date value: " + dateCreatedText, ex);
            }
        }
        manifest.setArchiveCreatedDate(created);
        
        return manifest;
    }
    
    /**
     * Write the properties of the given ApplianceArchiveManifest instance
     * out as a manifest file to the given OutputStream.  This method will
     * Simply throw a Runtime exception if any errors occur.
     * @param aa
     * @param out
     */
    public void writeManifest(ApplianceArchiveManifest aa, OutputStream out) {
        
        // LinkedHashMap keeps the lines in this order, with the version first.
        Map<String, String> entries = new LinkedHashMap<String, String>();
        entries.put(ARCHIVE_MANIFEST_VERSION, aa.getArchiveManifestVersion());
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
        // The created date must be non-null here, since formatting a null date throws.
        entries.put(ARCHIVE_CREATED, sdf.format(aa.getArchiveCreatedDate()));
        entries.put(ARCHIVE_CREATED_BY, aa.getArchiveCreatedBy());
        entries.put(APPLIANCE_NAME, aa.getApplianceName());
        entries.put(APPLIANCE_GUID, aa.getApplianceGUID());
        entries.put(APPLIANCE_TEMPLATE_NAME, aa.getApplianceTemplateName());
        entries.put(APPLIANCE_TEMPLATE_VERSION, aa.getApplianceTemplateVersion());
        
        this.writeMap(out, entries);
    }
    
    private void writeMap(OutputStream out, Map<String, String> entries) {
        
        for (Map.Entry<String,String> mapEntry : entries.entrySet()) {
            // Values are written as-is. A null value becomes the text "null" and reads back as
            // that string.
            String entry = mapEntry.getKey() + KEY_VALUE_DELIMITER + mapEntry.getValue() + "\n";
            try {
                byte[] data = entry.getBytes("UTF-8");
                out.write(data);
            } catch (Exception ex) {
                throw new RuntimeException("Failed to write manifest entry: " + entry);
            }
        }
    }
    
    private Map<String, String> readMap(InputStream data) {
        
        // A repeated key keeps its last value.
        Map<String, String> entries = new HashMap<String, String>();
        try {
            // UTF-8 matches the encoding used by writeMap.
            InputStreamReader reader = new InputStreamReader(data, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Blank lines are skipped.
                if (line.trim().length() > 0) {
                    // split only on the first delimiter so values may contain it or be empty
                    String[] parts = line.split(KEY_VALUE_DELIMITER, 2);
                    // Keys and values are not trimmed, so spaces around the delimiter become part
                    // of them.
                    entries.put(parts[0], parts[1]);
                }
            }
        } catch (IOException ioe) {
            throw new RuntimeException("Failed to load appliance archive manifest.", ioe);
        }
        
        return entries;
    }
}
