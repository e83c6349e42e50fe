package com.jalvolio.or.jpa.eclipselink;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.log.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;

import org.eclipse.persistence.jpa.Archive;

/**
 * Archive implementation used to provide dynamically-generated
 * EclipseLink-specific configuration to EclipseLink.
 *
 */
class DynamicArchive implements Archive {

    //*******************************************************************
    //* Static Members
    //*******************************************************************

    private static final Logger s_log = Logger.getLogger(DynamicArchive.class.getName());

    //*******************************************************************
    //* Members
    //*******************************************************************

    private Archive _parent;

    //*******************************************************************
    //* Constructors
    //*******************************************************************

    DynamicArchive(Archive parent) {
        _parent = parent;
    }

    //*******************************************************************
    //* Public Methods
    //*******************************************************************

    /**
     * Get the entries for the archive. These are the file mappings that EclipseLink
     * wants to see in a directory listing, such as the location of classes to be
     * managed by EclipseLink.
     * @return An iterator over a list of entries.
     */
    @Override
    public Iterator<String> getEntries() {
        // Entry listing, root URL, descriptor stream and close all go straight to the wrapped
        // archive unchanged.
        return _parent.getEntries();
    }

    /**
     * Get an entry from the class archive/list as an input stream.
     * @throws UnsupportedOperationException since this is not something used
     * to locate EclipseLink configuration information.
     */
    public InputStream getEntry(String entryPath) throws IOException {
        // Throws for every path, so nothing may rely on reading entries through this archive.
        throw new UnsupportedOperationException();
    }

    /**
     * Called by EclipseLink to load persistence.xml or orm.xml files.
     * @param entryPath URI for the entry.
     */
    @Override
    public URL getEntryAsURL(String entryPath) throws IOException {
        // Only names ending in eclipselink-orm.xml, in any letter case, get the generated mapping;
        // every other entry, persistence.xml included, goes to the wrapped archive.
        if ( entryPath.toLowerCase().endsWith("eclipselink-orm.xml") ) {

            // Write out the dynamically-generated ORM information.
            File temp = new File(SystemProperties.TEMP_DIRECTORY, "eclipselink-orm.xml");
            // The file lives at one fixed path in the temp directory, so each request replaces
            // what an earlier call wrote.
            if ( temp.exists() ) {
                temp.delete();
            }
            FileWriter fw = null;
            try {
                fw = new FileWriter(temp);
                String xml = getEclipseLinkOrmXML();
                fw.write(xml);
                fw.flush();
                fw.close();
                // Cleared once closed so the finally block does not close the writer a second
                // time; if writing fails, fw is still set and finally closes it.
                fw = null;
                s_log.debug("JPA mappings written out to " + temp.getAbsolutePath());
                return temp.toURI().toURL();
            } finally {
                if ( fw != null ) {
                    fw.close();
                }
            }

        } else {
            return _parent.getEntryAsURL(entryPath);
        }
    }

    /**
     * Create the dynamic EclipseLink configuration.
     */
    private static String getEclipseLinkOrmXML() {
        // Using the configuration singleton runs its static initializer on first use, which
        // reloads all entity mappings.
        return EclipseLinkConfiguration.getInstance().createOrmXML().toXML();
    }


    /**
     * Get the root URL of the archive file.
     */
    @Override
    public URL getRootURL() {
        return _parent.getRootURL();
    }

    /**
     * Get the persistence.xml InputStream that EclipseLink will use for persistence
     * information.
     */
    @Override
    public InputStream getDescriptorStream() throws IOException {
        return _parent.getDescriptorStream();
    }

    /**
     * Close the archive file.
     */
    @Override
    public void close() {
        _parent.close();
    }

}
