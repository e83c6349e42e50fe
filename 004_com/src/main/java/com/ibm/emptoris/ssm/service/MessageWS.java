package com.ibm.emptoris.ssm.service;

import com.jalvolio.i18n.Message;

/**
 * Texts of the web service administration screens (the versioned web service tree, the WSDL
 * panes and the download of the WSDL and schema files).
 */
public class MessageWS {

    public static final Message BUTTON_DOWNLOAD_WSDL_AND_SCHEMA_FILE = new Message("Download WSDL and Schema Files");
    /**
     * Written as a file name, with underscores and no spaces, unlike the other texts.
     */
    public static final Message FILE_IBM_MELNENIX_WSDL_SCHEMA = new Message("IBM_Melnenix_WSDL_Schema");
    /**
     * Here {0} is the version with dots, for example "10.1.0.0".
     */
    public static final Message WEB_SERVICE_VERSION = new Message("Version {0}");
    public static final Message WSDL_GENERATION_ERROR = new Message("An error occurred while generating the WSDL and schema files.");
}
