package com.jalvolio.app.util;

import com.jalvolio.file.FileManager;
import com.jalvolio.file.FileUtil;
import com.jalvolio.log.Logger;
import com.jalvolio.model.Announcement;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.util.CookieUtil;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * This class contains all the logic needed to retrieve maintenance messages as well as
 * to read in files and extract the contents as a string.
 */
public class LMWContentUtil {
    /**
     * Maintenance message files are looked up by name, one per locale code, built as prefix plus
     * code plus extension.
     */
    public final static String maintenanceDirPath = FileManager.getJalvolioHome() + File.separator + "maintenance";
    public static HashMap<String, String> filenames = new HashMap<String, String>(CookieUtil.LOCALE_CODES.length);
    public static final String maintenanceFilenameStart = "sys_maintenance_";
    public static final String maintenanceFileExtension = ".txt";
    public static final String maintenanceDir = "maintenance";
    public static final String maintenanceTemplateFile = maintenanceFilenameStart + "template" + maintenanceFileExtension;

    static {
        // For locale code "fr" this maps to sys_maintenance_fr.txt.
        for (String localeCode : CookieUtil.LOCALE_CODES) {
            //setup the files for all languages
            filenames.put(localeCode, maintenanceFilenameStart + localeCode + maintenanceFileExtension);
        }
    }

    private static final Logger s_log = Logger.getLogger(LMWContentUtil.class.getName());

    /**
     * This method counts the enabled maintenance announcements in the database.
     * 
     * @param localeCode	Locale code for the language that needs to be fulfilled.
     * @return True if a maintenance announcement is in the database that is active, False otherwise
     */
    public static boolean shouldShowMaintenanceWindow(String localeCode) {
        AttributeQuery query = Announcement.selectCount().where(
                Announcement.ENABLED.isEqualTo(Boolean.TRUE).and(Announcement.TYPE.isEqualTo("Maintenance")));
        int count = ((Integer) (query.execute().get(0))).intValue();
        if (count > 0)
            return true;
        else
            return false;
    }

    /**
     * This method will get the correct file for the announcement based on the locale code sent in
     * and attempt to read the file contents so it can be rendered in the marketplace.
     * 
     * @return The string version of the html file read into the system that is associated with the 
     * 			announcement record, or null if there is none or it is empty.
     */
    public static String getMaintenanceWindowHtml(String localeCode) {
        File file = getMessageFile(localeCode);
        byte[] fileContents;
        String contents = null;
        if (file != null) {
            try {
                fileContents = FileUtil.readContents(file);
                // The bytes are decoded with the platform default charset; read errors are logged
                // and give null.
                contents = new String(fileContents);

                // An empty file is treated the same as no file, so callers get null rather than an
                // empty page.
                if (StringUtil.isEmptyString(contents)) {
                    contents = null;
                }
            } catch (Exception ex) {
                s_log.error(ex);
            }

        }
        return contents;
    }

    @SuppressWarnings("null")
    private static File getMessageFile(String language) {
        List<Announcement> announcements = Announcement.selectEnabledMaintenanceAnnouncements().execute();
        if (!announcements.isEmpty()) {
            try {
                File[] files = announcements.get(0).getAttachmentFiles();
                File fileEnglish = null;
                File fileLanguage = null;
                String filenameLanguage = filenames.get(language);
                // The first entry of LOCALE_CODES serves as the fallback language.
                String filenameEnglish = filenames.get(CookieUtil.LOCALE_CODES[0]);
                for (File file : files) {
                    if (file.getName().equals(filenameLanguage)) {
                        fileLanguage = file;
                        return fileLanguage;
                    } else {
                        if (file.getName().equals(filenameEnglish))
                            fileEnglish = file;
                    }
                }
                return fileEnglish;
            } catch (Exception ex) {
                s_log.error(ex);
                return null;
            }
        } else {
            return null;
        }
    }
}
