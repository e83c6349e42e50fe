/*
 * Hands EclipseLink an archive wrapper whose eclipselink-orm.xml entry is the generated ORM
 * mapping file rather than a packaged one.
 */
package com.jalvolio.or.jpa.eclipselink;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

import org.eclipse.persistence.internal.jpa.deployment.ArchiveFactoryImpl;
import org.eclipse.persistence.jpa.Archive;

public class DynamicArchiveFactory extends ArchiveFactoryImpl {

    @Override
    public Archive createArchive(URL rootUrl, String descriptorLocation, Map properties) throws URISyntaxException, IOException {
        // The standard archive built here still serves the root URL, the entry list and the
        // persistence descriptor.
        Archive archive = super.createArchive(rootUrl, descriptorLocation, properties);
        return new DynamicArchive(archive);
    }

}
