/*
 * Site form with only the shared SiteForm name, account and type fields.
 */
package com.jalvolio.app.site;

public class HomeSiteForm
        extends SiteForm
{
    public HomeSiteForm()
    {
    }
}
