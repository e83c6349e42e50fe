package com.jalvolio.config;

import com.jalvolio.file.JalvolioFileUploadProvider;
import com.jalvolio.or.PersistenceServiceProvider;

import java.io.File;
import java.util.Date;

/**
 * Returns System properties that are relevant to the platform.
 */
public class SystemProperties {
    /** Platform application, if any */
    public static String APP = System.getProperty("jalvolio.app");
    /** Platform line separator to be used */
    public static String LINE_SEPARATOR = System.getProperty("line.separator");
    /** Platform application runtime mode */
    public static String MODE = System.getProperty("jalvolio.mode", "prod");
    /** Platform operating system */
    public static String OS_NAME = System.getProperty("os.name");
    /** Current port this server is running on */
    public static int PORT = 0;
    /** Platform home directory */
    public static String JALVOLIO_HOME = System.getProperty("jalvolio.home");
    /** Current server runtime mode */
    public static String SERVER = System.getProperty("jalvolio.server", "app");
    /** Time this server was last started */
    public static Date SERVER_STARTUP = new Date();
    /** If true, SQL access is enabled */
    public static boolean SQL_ACCESS_ENABLED =
            System.getProperty("jalvolio.enablesqlaccess", "false").equalsIgnoreCase("true");
    /** Indicator that this application server is running as a standalone service */
    public static boolean STANDALONE = false;
    /** Platform temporary directory */
    public static File TEMP_DIRECTORY = new File(System.getProperty("java.io.tmpdir"));
    /** Platform user home directory */
    public static File USER_HOME = new File(System.getProperty("user.home"));
    /** Application Persistence Service Provider (PSP) */
    public static PersistenceServiceProvider PERSISTENCE_SERVICE_PROVIDER =
            PersistenceServiceProvider.valueOf(
                    System.getProperty("jalvolio.psp", PersistenceServiceProvider.HIBERNATE.name())
                            .toUpperCase());
    /** PSP registries to load */
    public static String REGISTRIES = System.getProperty("jalvolio.registries",
            "com.jalvolio.app.tem.TEMRegistry");
    /** If true, render ids are generated */
    public static boolean GENERATE_RENDER_IDS = System
            .getProperty("jalvolio.generateRenderIds", "false").equalsIgnoreCase("true");
    /** If true, the use of connections, sessions and commits is traced in the log */
    public static boolean ENABLE_CC_LOGS = System
            .getProperty("jalvolio.enableCCLogs", "false").equalsIgnoreCase("true");

    static {
        // Replace the echo2 default multi part file upload provider.
        System.setProperty("nextapp.echo2.webcontainer.filetransfer.MultipartUploadSPI",
                JalvolioFileUploadProvider.class.getName());
    }

    /**
     * Prevents instantiation.
     */
    private SystemProperties() {
    }
}
