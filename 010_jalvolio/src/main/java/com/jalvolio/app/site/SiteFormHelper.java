/*
 * Tells the form registry which form class to build for a Site, chosen by its TYPE value.
 */
package com.jalvolio.app.site;

import com.jalvolio.app.registry.FormRegistry;
import com.jalvolio.file.site.Site;

public class SiteFormHelper
{

    public SiteFormHelper()
    {
    }

    public static void registerForms()
    {
        FormRegistry registry = FormRegistry.getInstance();
        // Each mapping is conditioned on Site.TYPE, so FTP, FTPS and HOME sites get their own form
        // subclass.
        registry.registerForm(Site.DEFINITION, Site.TYPE.isEqualTo("FTP"),
                FtpSiteForm.class);
        registry.registerForm(Site.DEFINITION, Site.TYPE.isEqualTo("FTPS"),
                FtpsSiteForm.class);
        registry.registerForm(Site.DEFINITION, Site.TYPE.isEqualTo("HOME"),
                HomeSiteForm.class);
    }
}
