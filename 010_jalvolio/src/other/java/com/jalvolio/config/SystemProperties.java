package com.jalvolio.config;

import com.jalvolio.file.JalvolioFileUploadProvider;
import com.jalvolio.or.PersistenceServiceProvider;

import java.io.File;
import java.util.Date;

public class SystemProperties
{
    /**
     * The application running mode, read from the system property
     * jalvolio.mode; defaults to <em>prod</em>.
     */
    public static String                       MODE                      = null;

    /**
     * The operating system as identified from the system property os.name.
     */
    public static String                       OS_NAME                   = null;

    /**
     * The contents of the system property jalvolio.home.
     */
    public static String                       JALVOLIO_HOME                = null;

    /**
     * The name of the server as identified from the system property jalvolio.server.
     */
    public static String                       SERVER                    = null;
 
    /**
     * The system's server startup date and time.
     */
    public static Date                         SERVER_STARTUP            = new Date();
    
    /**
     * Whether administrative users will be allowed to execute sql.
     */
    public static boolean                      SQL_ACCESS_ENABLED        = false;

    /**
     * Whether the application is running in standalone mode.
     */
    public static boolean                      STANDALONE                = false;

    /**
     * Temp file storage area.
     */
    public static File                         TEMP_DIRECTORY            = null;

    /**
     * System's user home.
     */
    public static File                         USER_HOME                 = null;

    /**
     * The system line separator.
     */
    public static String                       LINE_SEPARATOR            = null;

    public static PersistenceServiceProvider   PERSISTENCE_SERVICE_PROVIDER = null;

    public static String						REGISTRIES				= null;

    public static String						APP						= null;

    /**
     * Runs once, when the class is first loaded, so property changes made after that are not seen
     * by these fields.
     */
    static
    {
        LINE_SEPARATOR = System.getProperty("line.separator");

        // Any value other than "true" (case ignored) leaves SQL access off, including "yes" or
        // "1".
        SQL_ACCESS_ENABLED = System.getProperty("jalvolio.enablesqlaccess", "false").equalsIgnoreCase("true");

        USER_HOME = new File(System.getProperty("user.home"));

        JALVOLIO_HOME = System.getProperty("jalvolio.home");

        String temp = System.getProperty("java.io.tmpdir");
        TEMP_DIRECTORY = new File(temp);

        OS_NAME = System.getProperty("os.name");
        SERVER = System.getProperty("jalvolio.server", "app");

        String tempMode = System.getProperty("jalvolio.mode", "prod");
        MODE = tempMode;

        // The value is upper-cased before lookup, so "hibernate" works; a name with no matching
        // enum constant throws here and the class fails to initialize.
        PERSISTENCE_SERVICE_PROVIDER = PersistenceServiceProvider.valueOf(System.getProperty("jalvolio.psp", PersistenceServiceProvider.HIBERNATE.name()).toUpperCase());
        
        REGISTRIES = System.getProperty("jalvolio.registries", "com.jalvolio.app.tem.TEMRegistry");

        APP = System.getProperty("jalvolio.app");
        
        // Sets a system property that Echo2 reads for multipart uploads, pointing it at the upload
        // provider named here.
        System.setProperty("nextapp.echo2.webcontainer.filetransfer.MultipartUploadSPI",
                JalvolioFileUploadProvider.class.getName());
    }

    /**
     * Not set by the static block, so it stays 0 until other code assigns it.
     */
    public static int PORT = 0;

    private SystemProperties()
    {}
}
