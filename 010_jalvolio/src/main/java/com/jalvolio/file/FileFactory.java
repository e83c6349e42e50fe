package com.jalvolio.file;

import com.jalvolio.file.site.SiteConnection;
import com.jalvolio.file.site.SiteConnectionException;

import java.io.File;

/**
 * Allows creating file instances anonymously.
 * 
 */
public class FileFactory {

    private static final FileFactory s_instance = new FileFactory();
    
    private FileFactory() {
        
    }

    /**
     * Gets the singleton.
     */
    public static FileFactory getInstance() {
        return s_instance;
    }

    
    /**
     * Creates a file reference. If the parent is a local file, a regular File instance will be created. If the parent is an
     * AbstractFile, the file will be created by the parent's site connection.
     */
    public File createFile(File parent, String name, boolean directory) throws FileException {
        // Remote files must be created through their own connection so the child shares it;
        // anything else is treated as a local path.
        if (parent instanceof AbstractFile) {
            SiteConnection con = ((AbstractFile)parent).getSiteConnection();
            try {
                return con.createFile(parent, name, directory);
            } catch (SiteConnectionException e) {
                throw new FileException(e);
            }
        } else {
            return new File(parent, name);
        }
    }

}
