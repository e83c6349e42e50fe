/*
 * Checked exception for site connection operations, carrying a localized message, a wrapped cause,
 * or both, through the base exception type.
 */
package com.jalvolio.file.site;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

public class SiteConnectionException
    extends RMException
{
    public SiteConnectionException(Throwable th) {
        super(th);
    }

    public SiteConnectionException(Message message) {
        super(message);
    }

    public SiteConnectionException(Message message, Throwable th) {
        super(message, th);
    }

}
