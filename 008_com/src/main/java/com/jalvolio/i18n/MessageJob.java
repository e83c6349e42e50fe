/*
 * Holds the English texts for background jobs: job names and descriptions, parameter labels with
 * their help texts, status words and result lines, each as a public static final Message built
 * once when the class is first initialized. The texts fall into groups per job, such as copying
 * files between sites, encryption options, running a business process, memory monitoring,
 * tracking-data cleanup, job purging and user updates, usually a short label placed next to a
 * longer description. Several fields hold identical or near-identical wording as separate objects,
 * so editing one leaves the other unchanged.
 */
package com.jalvolio.i18n;

/**
 * Pure constant holder with no instance state or methods, reached only through its static fields.
 */
public class MessageJob
{
    /**
     * The private empty constructor blocks instantiation from other classes.
     */
    private MessageJob()
    {
    }
    
    /**
     * Lowercase status word, unlike the title-case labels; the other status words (completed,
     * failed, stopped) follow the same case.
     */
    public static final Message ABORTED = new Message("aborted");
    public static final Message ADD_EXTENSION = new Message("Add Extension");
    public static final Message ADD_EXTENSION_TO_FILE_AFTER_DECRYPTION = new Message("Add extension to file after decrypting.");
    public static final Message ASCII = new Message("ASCII");
    public static final Message AUTO = new Message("Auto");
    public static final Message BATCH_UPLOAD_JOB_COMPLETED_SUCCESSFULLY_ON_BATCH_UPLOAD = new Message("Batch upload job completed successfully on batch upload: {0}");
    public static final Message BINARY = new Message("Binary");
    public static final Message BUSINESS_PROCESS = new Message("Business Process");
    public static final Message BUSINESS_PROCESS_DESCRIPTION = new Message("The business process to execute.");
    public static final Message BUSINESS_PROCESS_JOB_DESCRIPTION = new Message("Executes the specified business process according to the schedule of your choosing.");
    public static final Message BUSINESS_PROCESS_JOB_NAME = new Message("Business Process Job");
    public static final Message COMPLETED_SUCCESSFULLY = new Message("completed successfully");
    public static final Message COPY_FILE_FROM_ONE_SITE_TO_ANOTHER = new Message("Copies files from one site to another.");
    /**
     * The site name in {0} is wrapped in escaped double quotes, and {1} is the account id: "Main"
     * and 42 give: Could not locate site "Main" within application account id 42!
     */
    public static final Message COULDNT_LOCATE_SITE_WITHIN_APPLICATION_ACCOUNT = new Message("Could not locate site \"{0}\" within application account id {1}!");    
    public static final Message DECRYPT_ENCRYPT = new Message("Decrypt/Encrypt");
    /**
     * The two slots are joined by a literal dot, so "report" and "csv" give "Decrypted file:
     * report.csv is empty and has been deleted".
     */
    public static final Message DECRYTED_FILE_DELETED = new Message("Decrypted file: {0}.{1} is empty and has been deleted"); 
    public static final Message DELETE_FROM_FILES = new Message("Delete After Copying");
    /**
     * The escaped quotes put the phrase transferred files in double quotes in the shown text.
     */
    public static final Message DELETE_FROM_FILES_AFTER_COPYING = new Message("Delete \"transferred files\" after transferring?");    
    /**
     * Help text for the source directory; it states that when no value is given the root directory
     * is used.
     */
    public static final Message DIRECTORY_FROM_WHICH_FILE_SHOULD_BE_COPIED  = new Message("The \"From Directory\" can be a directory relative to \"File Repository Home\" or the directory in the destination Site where the files are copied to, if not provided it will take the Root directory");
    public static final Message DIRECTORY_TO_WHICH_FILE_SHOULD_BE_COPIED = new Message("The \"To Directory\" can be a directory relative to \"File Repository Home\" or the directory in the destination Site where the files are copied to.");
    public static final Message DO_YOU_WANT_PGP_ENCRYPT_DECRYPT = new Message("Do you want PGP Encrypt/Decrypt?");
    public static final Message FAILED_LOWERCASE = new Message("failed");    
    /**
     * Same wording as COPY_FILE_FROM_ONE_SITE_TO_ANOTHER, but a separate object.
     */
    public static final Message FILE_COPY_JOB_DESCRIPTION = new Message("Copies files from one site to another.");
    public static final Message FILE_COPY_JOB_NAME = new Message("File Copy Job");
    public static final Message FILE_FOR_DECRYPTION_IS_EMPTY_AND_IS_DELETED = new Message("File for decryption is empty and has been deleted");
    public static final Message FROM_DIR = new Message("From Directory");
    public static final Message FROM_FILES = new Message("From Files");
    /**
     * Differs from THE_COMMA_DEMITED_LIST_OF_FILES_TO_BE_COPIED only in the case of "wildcards";
     * both describe the same comma-separated file list.
     */
    public static final Message FROM_FILES_DESCRIPTION = new Message("The comma-delimited list of files that should be copied (wildcards may be used).");
    public static final Message FROM_SITE = new Message("From Site");
    public static final Message FROM_SITE_DESCRIPTION = new Message("The site from which the files should be copied.");
    /**
     * {0} takes the command's result, as 2 gives "GPG Command failed with result 2".
     */
    public static final Message GPG_COMMAND_FAILED_WITH_RESULT = new Message("GPG Command failed with result {0}");
    public static final Message GPG_ENCRYPTION_DECRYPTION = new Message("GPG Encryption/Decryption");
    public static final Message GPG_EXECUTABLE_PATH = new Message("GPG Executable Path");
    public static final Message IS_PGP_ENCRYPTION_DECRYPTION_REQUIRED = new Message("Is PGP Encryption/Decryption required?");
    /**
     * {0} is a duration in milliseconds: 1500 gives "Job completed in: 1500 ms".
     */
    public static final Message JOB_COMPLETED_IN_MS = new Message("Job completed in: {0} ms");
    public static final Message JOB_DID_NOT_RETURN_ANY_RESULTS = new Message("Job did not return any results.");
    public static final Message MEMORY_UTILIZATION_MONITOR = new Message("Memory Utilization Monitor");
    public static final Message MEMORY_UTILIZATION_MONITOR_DESCRIPTION = new Message("Monitors memory utilization and sends notification if memory is utilized greater than the specified threshold.");
    public static final Message MISSING_APPLICATION_ACCOUNT = new Message("Missing application account parameter!");
    /**
     * One slot naming the parameter that was not supplied; the application-account case has its
     * own fixed text above.
     */
    public static final Message MISSING_PARAMETER = new Message("Missing parameter: {0}");
    public static final Message NAME_OF_FILE_AFTER_COPYING = new Message("Name of file after copying.");
    /**
     * This text and the next three each report one count after a colon, covering failed, ignored
     * and updated business processes and the records removed from the tracking table.
     */
    public static final Message NUMBER_OF_BUSINESS_PROCESSES_FAILED_TO_CLEAN_UP_TRACKING_DATA = new Message("Number of business processes failed to clean up tracking data: {0}");
    public static final Message NUMBER_OF_BUSINESS_PROCESSES_IGNORED_TO_CLEAN_UP_TRACKING_DATA = new Message("Number of business processes ignored to clean up tracking data: {0}");
    public static final Message NUMBER_OF_BUSINESS_PROCESSES_UPDATED_WITH_TRACKING_DATA_CLEANED_UP_SUCCESSFULLY = new Message("Number of business processes updated with tracking data cleaned up successfully: {0}");
    public static final Message NUMBER_OF_RECORDS_CLEANED_UP_SUCCESSFULLY_FROM_BUSINESS_PROCESSES_TRACKING_TABLE = new Message("Number of records cleaned up successfully from business processes tracking table: {0}");
    public static final Message NUM_FILES_COPIED = new Message("Number of files copied");
    public static final Message PATH_TO_GPG_EXECUTABLE_FOR_PGP_ENCRYPTION_DECRYPTION = new Message("Path to the GPG Executable for PGP Encryption/Decryption");
    public static final Message PGP_DECRYPT = new Message("PGP Decrypt");
    public static final Message PGP_DECRYPT_ENCRYPT_OPTIONS = new Message("PGP Decrypt/Encrypt Additional Options");
    /**
     * Password and passphrase are kept as two separate labels; choose the one whose wording the
     * screen needs.
     */
    public static final Message PGP_PASSWORD = new Message("PGP password");    
    public static final Message PGP_ENCRYPT = new Message("PGP Encrypt");
    public static final Message PGPPASSPHRASE = new Message("PGP Passphrase");
    public static final Message THE_COMMA_DEMITED_LIST_OF_FILES_TO_BE_COPIED = new Message("The comma-delimited list of files that should be copied (Wildcards may be used).");
    /**
     * Same wording as FROM_SITE_DESCRIPTION; likewise the next two repeat TO_SITE_DESCRIPTION and
     * TRANSFER_MODE_DESCRIPTION.
     */
    public static final Message THE_SITE_FROM_WHICH_FILE_SHOULD_BE_COPIED   = new Message("The site from which the files should be copied.");
    public static final Message THE_SITE_TO_WHICH_FILE_SHOULD_BE_COPIED = new Message("The site to which the files should be copied.");
    public static final Message THE_TRANSFER_MODE_USED_FOR_FTP  = new Message("The transfer mode to use (used for ftp transfers).");
    public static final Message TO_DIR = new Message("To Directory");
    public static final Message TO_FILES = new Message("To Files");
    public static final Message TO_SITE = new Message("To Site");
    public static final Message TO_SITE_DESCRIPTION = new Message("The site to which the files should be copied.");
    public static final Message TRANSFER_MODE = new Message("Transfer Mode");
    public static final Message TRANSFER_MODE_DESCRIPTION = new Message("The transfer mode to use (used for ftp transfers).");
    /**
     * {0} takes the parameter text that was not recognized inside a directory value.
     */
    public static final Message UNRECOGNIZED_RUNTIME_PARAMETER_FOUND_IN_DIRECTORY = new Message("Unrecognized runtime parameter found in directory: {0}");
    public static final Message JOB_PURGER_SYSTEM_JOB = new Message("Job Purger System Job");
    /**
     * Second monitor name alongside MEMORY_UTILIZATION_MONITOR, with a much shorter description.
     */
    public static final Message MEMORY_USAGE_MONITOR = new Message("Memory Usage Monitor");
    public static final Message MEMORY_USAGE_MONITOR_DESCRIPTION = new Message("Memory usage monitor.");
    /**
     * Count-only results for the purge and user-update jobs, each with one slot after the colon.
     */
    public static final Message NUMBER_OF_JOBS_PURGED = new Message("Number of jobs purged: {0}");
    public static final Message NUMBER_OF_JOBS_UPDATED_WITH_USER = new Message("Number of jobs updated with user: {0}");
    public static final Message STOPPED_LOWER_CASE = new Message("stopped");
    public static final Message UPDATES_USER_ON_SYSTEM_TABLES = new Message("Updates user on system tables");
    /**
     * Differs from the label above only by the trailing period.
     */
    public static final Message UPDATES_USER_ON_SYSTEM_TABLES_DESCRIPTION = new Message("Updates user on system tables.");
    /**
     * {0} is elapsed milliseconds: 250 gives "User updated on jobs in 250 ms".
     */
    public static final Message USER_UPDATED_ON_JOBS_IN_TIME = new Message("User updated on jobs in {0} ms");
}
