/*
 * Creates a connection object for a site, choosing the class by the site's type string, through a
 * shared singleton that can be replaced. The protected constructor lets a subclass be built and
 * then installed with setInstance.
 */
package com.jalvolio.file.site;

import com.jalvolio.file.ftp.FtpSiteConnection;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.i18n.Message;

public class SiteConnectionFactory
{
    private static SiteConnectionFactory s_instance = new SiteConnectionFactory();

    protected SiteConnectionFactory() {
    }

    public static SiteConnectionFactory getInstance() {
        return s_instance;
    }

    /**
     * Replaces the shared instance for every later getInstance caller.
     */
    public static void setInstance(SiteConnectionFactory factory) {
        s_instance = factory;
    }

    public SiteConnection getConnection(Site site)
        throws SiteConnectionException
    {
        // FTP and FTPS both map to the FTP connection class, which receives the site, while HOME
        // ignores the site. Any other type, including ATTACHMENT and UNKNOWN, throws. A null type
        // fails here with NullPointerException.
        if(site.getType().equals(Site.TYPE_FTP)) {
            return new FtpSiteConnection(site);
        }
        else if(site.getType().equals(Site.TYPE_FTPS)) {
            return new FtpSiteConnection(site);
        }
        else if(site.getType().equals(Site.TYPE_HOME)) {
            return new HomeSiteConnection();
        }
        else {
            throw new SiteConnectionException(Message.UNRECOGNIZED_SITE_TYPE_OBJECTS.args(site.getType()));
        }
    }
}
