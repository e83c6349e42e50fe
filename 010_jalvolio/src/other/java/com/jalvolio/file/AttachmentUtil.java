package com.jalvolio.file;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

import java.io.File;

/**
 * Used to retrieve values and information related to the business objects' attachments.
 * 
 */
public class AttachmentUtil {

    private AttachmentUtil() {}

    
    /**
     * The relative path of a new temporary upload directory, named after the current time.
     */
    @SuppressWarnings("nls")
    public static String getTempFileUploadDirectory() {
        StringBuffer dir = new StringBuffer();
        dir.append("attachments");
        dir.append(File.separator);
        dir.append("tmp");
        dir.append(File.separator);
        dir.append(System.currentTimeMillis());
        return dir.toString();
    }

    /**
     * Gets the relative path of a temporary directory to store the attachments of the given object in.
     * 
     * @param object The object being saved
     */
    @SuppressWarnings("nls")
    public static String getTempAttachmentDirectory(Persistent object) throws RMException {
        StringBuffer dir = new StringBuffer();
        dir.append("attachments");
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
     * Gets the relative path of the directory to store the object's attachments in.
     * 
     * @throws RMException If the object's key values could not be read
     */
    @SuppressWarnings("nls")
    public static String getActualAttachmentDirectory(Persistent object) throws RMException {
        StringBuffer dir = new StringBuffer();
        dir.append("data");
        dir.append(File.separator);
        dir.append("attachments");
        dir.append(File.separator);
        dir.append(getAttachmentDirectoryName(object));
        return dir.toString();
    }

    /**
     * Gets the name of the directory attachments could be found in. It doesn't include the parent directory.
     * 
     * @throws RMException If the object's key values could not be read
     */
    @SuppressWarnings("nls")
    public static String getAttachmentDirectoryName(Persistent object) throws RMException {
        StringBuffer dir = new StringBuffer();
        dir.append(object.getDefinition().getSimpleName());
        dir.append(File.separator);
        dir.append(getKeyString(object));
        return dir.toString();
    }

    /**
     * Builds a directory name from the object's key values. The object must have keys defined.
     * 
     * @throws RMException If getting the keys failed
     */
    @SuppressWarnings("nls")
    private static String getKeyString(Persistent object) throws RMException {
        BusinessObjectDefinition<? extends Persistent> bod = object.getDefinition();
        StringBuffer sb = new StringBuffer();
        // Key values are joined with '-' in key-attribute order, e.g. keys 12 and "A B" give
        // "12-AB" after scrubbing.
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
        String keyString = scrubString(sb.toString());

        // A key made only of stripped characters would give an empty name and put every such
        // object in the same parent directory, so it is refused.
        if (keyString.length() == 0) {
            throw new RMException(Message.ERROR_UNABLE_TO_GET_KEY_VALUE_FOR_THE_CURRENT_OBJECT);
        }

        return keyString;
    }

    /**
     * Removes all characters except letters, digits and '-' so the string can be used as a directory name.
     */
    @SuppressWarnings("nls")
    private static String scrubString(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Dropping separators and dots keeps the key string from forming extra path levels.
            if (Character.isLetterOrDigit(c) || (c == '-')) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
