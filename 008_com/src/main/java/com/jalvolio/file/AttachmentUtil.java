package com.jalvolio.file;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.JDBCUtil;

import java.io.File;

/**
 * Attachment Utility class.
 *
 */
public class AttachmentUtil {
    /** The name of the attachments root directory. */
    public static final String ATTACHMENTS_ROOT_DIR = "attachments";

    private static final Logger s_log = Logger.getLogger(AttachmentUtil.class.getName());

    /**
     * Protect the constructor desiring only static access.
     */
    private AttachmentUtil() {
    }

    /**
     * Get the directory used for storing temporary files staged for uploading by a user (i.e. attachments/tmp/&lt;current time millis&gt;).
     *
     * @return the directory path to store temporary uploading files for a user.
     */
    public static String getTempFileUploadDirectory() {
        StringBuffer dir = new StringBuffer();
        dir.append(ATTACHMENTS_ROOT_DIR);
        dir.append(File.separator);
        dir.append("tmp");
        dir.append(File.separator);
        // The millisecond timestamp keeps each upload in its own folder, so two calls in the same
        // millisecond share a directory.
        dir.append(System.currentTimeMillis());
        return dir.toString();
    }

    /**
     * Get the directory name of the object for temporary attachments.
     *
     * @param   object persistent object
     * @return the directory name for temporary attachments of the object.
     * @throws RMException if the object type is wrong or attribute value is not set properly.
     */
    public static String getTempAttachmentDirectory(Persistent object) throws RMException {
        // This gives a path such as attachments/tmp/<millis>/<type name>/<key>, using the platform
        // separator.
        StringBuffer dir = new StringBuffer();

        dir.append(ATTACHMENTS_ROOT_DIR);
        dir.append(File.separator);
        dir.append("tmp");
        dir.append(File.separator);
        dir.append(System.currentTimeMillis());
        dir.append(File.separator);
        dir.append(object.getDefinition().getSimpleName());
        dir.append(File.separator);
        dir.append(getKeyString(object));

        return dir.toString();
    }

    /**
     * Get the actual directory name of the object for attachments.
     *
     * @param   object persistent object
     * @return the directory name for attachments of the object.
     * @throws RMException if the key value of the object cannot be determined.
     */
    public static String getActualAttachmentDirectory(Persistent object) throws RMException {
        // This gives a path such as data/attachments/<type name>/<key>.
        StringBuffer dir = new StringBuffer();

        dir.append("data");
        dir.append(File.separator);
        dir.append(ATTACHMENTS_ROOT_DIR);
        dir.append(File.separator);
        dir.append(getAttachmentDirectoryName(object));

        return dir.toString();
    }

    /**
     * Get the directory name of the object for attachments.
     *
     * @param   object persistent object.
     * @return the directory name for attachments of the object.
     * @throws RMException if the key value of the object cannot be determined.
     */
    public static String getAttachmentDirectoryName(Persistent object) throws RMException {
        StringBuffer dir = new StringBuffer();

        dir.append(object.getDefinition().getSimpleName());
        dir.append(File.separator);
        dir.append(getKeyString(object));

        return dir.toString();
    }

    /**
     * Return the attachment directory of given BOD and it's Id.
     * @param bod the business object definition
     * @param id the object id
     * @return string representation of the attachment directory
     */
    public static String getActualAttachmentDirectory(BusinessObjectDefinition bod, Long id) {
        // This matches the layout of the Persistent overload but uses the id directly, without
        // scrubbing.
        StringBuffer dir = new StringBuffer();

        dir.append("data");
        dir.append(File.separator);
        dir.append(ATTACHMENTS_ROOT_DIR);
        dir.append(File.separator);
        dir.append(getAttachmentDirectoryName(bod, id));

        return dir.toString();
    }

    /**
     * Returns the string representation of the current object's attachment directory.
     * @param bod the business object definition
     * @param id the object id
     * @return the attachment directory name relative to the attachments root
     */
    public static String getAttachmentDirectoryName(BusinessObjectDefinition bod, Long id) {
        StringBuffer dir = new StringBuffer();

        dir.append(bod.getSimpleName());
        dir.append(File.separator);
        dir.append(id);

        return dir.toString();
    }
    /**
     * Get the key string value of the persistent object.
     *
     * @param object persistent object.
     * @return the string representation of the key value.
     * @throws RMException if the object type is wrong or attribute value is not set properly.
     */
    private static String getKeyString(Persistent object) throws RMException {
        // Key values are joined with "-" in the definition's key order, so keys 12 and "A B" give
        // "12-A B", which scrubs to "12-AB".
        BusinessObjectDefinition<? extends Persistent> bod = object.getDefinition();
        StringBuffer sb = new StringBuffer();

        for (Attribute keyAttribute : bod.getKeyAttributes()) {
            Object keyValue = object.getValue(keyAttribute);

            if (keyValue == null) {
                throw new RMException(Message.OBJECT_IS_NULL.args(keyAttribute));
            }

            if (sb.length() > 0) {
                sb.append("-");
            }

            sb.append(keyValue.toString());
        }

        // Scrubbing leaves only letters, digits and dashes, so a key made only of symbols ends up
        // empty and is rejected below.
        String keyString = scrubString(sb.toString());

        if (keyString.length() == 0) {
            throw new RMException(Message.ERROR_UNABLE_TO_GET_KEY_VALUE_FOR_THE_CURRENT_OBJECT);
        }

        return keyString;
    }

    /**
     * Remove characters that are not letters or digits or dash.
     * This method is for the directory name and avoid some illegal characters.
     * You can customize it but consider the legal filesystem names of each platform.
     *
     * @param s the string to be converted to the real string.
     * @return the scrubbed real representation of the string.
     */
    private static String scrubString(String s) {
        // Character.isLetterOrDigit also accepts non-ASCII letters, so the result can contain
        // Unicode.
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);

            if (Character.isLetterOrDigit(c) || (c == '-')) {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /** Clean up method to delete all temporary Files directories from attachments folder. */
    public static void cleanupAllAttachmentsTempDir() {
    	// Any failure, including a database error, is only logged, so this cleanup never throws.
    	String tempDir = ATTACHMENTS_ROOT_DIR + File.separator + "tmp";
    	File directory = null;
        // For each customer, do the cleanup...
        try {
	        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
	            // The System and unit-test accounts and records whose record_state is not 0 are
	            // skipped.
	            String sql = "SELECT company_name FROM APPLICATION_ACCOUNT WHERE COMPANY_NAME != 'System' AND COMPANY_NAME != 'unit-test' AND record_state = 0";
	            ResultSet rs = JDBCUtil.executeQuery(sql);
	            int count = rs == null ? 0 : rs.getRowCount();
	
	            for (int i = 0; i < count; i++) {
	                Row row = rs.getRow(i);
	                String customerName = row.getString(0);
	                if (customerName != null) {
	                    String directoryName = ApplicationAccount.getDirectoryName(customerName);
	                    // Customer home directories are siblings of the default home; when a
	                    // customer has no tmp folder, the default one is cleaned instead.
	                    File parentDir = new File(FileManager.getDefaultJalvolioHome().getParentFile(), directoryName);
	                    directory = new File(parentDir, tempDir);
	                    if (!directory.exists()) {
	                        directory = new File(FileManager.getDefaultJalvolioHome(), tempDir);
	                    }
	                } else {
	                    directory = new File(FileManager.getDefaultJalvolioHome(), tempDir);
	                }
	                deleteDirectory(directory);
	            }
	        } else {
	            directory = new File(FileManager.getDefaultJalvolioHome(), tempDir);
	            deleteDirectory(directory);
	        }
        } catch (Throwable t) {
        	s_log.warn("Failed to delete the temporary attachments directory:", t);
        }
    }

    /**
     * After the tree is deleted, each ancestor that is now empty is removed as well, moving upward
     * until a non-empty directory or the filesystem root is reached.
     */
    private static void deleteDirectory(File directory) {
        if (directory.exists()) {
            FileUtil.delete(directory);
            // remove parent directories that have become empty
            while (directory != null) {
                File[] children = directory.listFiles();

                if ((children != null) && (children.length != 0)) {
                    break;
                }
                directory.delete();
                directory = directory.getParentFile();
            }
        }
    }
}
