/*
 * Extends the FTP site form with a connection-type choice and two checkboxes: one for clearing the
 * command channel after connecting, one for shutting down SSL after CCC. It loads these from the
 * site's FtpSiteConnection after the inherited FTP fields are set. It returns them through the
 * overridden hooks that FtpSiteForm.applyChanges reads when building the connection string.
 */
package com.jalvolio.app.site;

import com.jalvolio.file.ftp.FtpSiteConnection;
import com.jalvolio.file.site.Site;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.SelectControl;

public class FtpsSiteForm
        extends FtpSiteForm
{

    private CheckBoxControl _clearCommandChannelAfterConnecting;
    private CheckBoxControl _shutdownSSLafterCCC;
    private SelectControl   _type;

    public FtpsSiteForm()
    {
        _clearCommandChannelAfterConnecting = new CheckBoxControl(
                Message.CLEAR_COMMAND_CHANNEL_AFTER_CONNECTING);
        addControl(_clearCommandChannelAfterConnecting);
        // The type is required and limited to four fixed strings, which are stored as-is in the
        // connection parameters.
        _type = new SelectControl(Message.CONNECTION_TYPE, true);
        _type.addOption("TLS");
        _type.addOption("SSL");
        _type.addOption("Implicit SSL");
        _type.addOption("SSH");
        addControl(_type);
        _shutdownSSLafterCCC = new CheckBoxControl(
                Message.SHUTDOWN_SSL_AFTER_ISSUING_CCC);
        addControl(_shutdownSSLafterCCC);
    }

    @Override
    public void setObject(Persistent object)
    {
        super.setObject(object);
        Site site = (Site) object;
        FtpSiteConnection con = new FtpSiteConnection(site);
        // Booleans are stored in the checkboxes so the overridden hooks below can cast them back.
        _clearCommandChannelAfterConnecting.setValue(Boolean
                .valueOf(con.getClearCommandChannelAfterConnecting()));
        _shutdownSSLafterCCC.setValue(Boolean.valueOf(con
                .getShutdownSSLafterCCC()));
        _type.setValue(con.getType());
    }

    @Override
    protected boolean getClearCommandChannelAfterConnecting()
    {
        // Casts to Boolean and unboxes, so this relies on the checkbox holding a non-null Boolean,
        // as setObject sets it.
        return ((Boolean) _clearCommandChannelAfterConnecting.getValue())
                .booleanValue();
    }

    @Override
    protected boolean getShutdownSSLafterCCC()
    {
        return ((Boolean) _shutdownSSLafterCCC.getValue()).booleanValue();
    }

    @Override
    protected String getType()
    {
        // Replaces the fixed "Normal" of plain FTP with the selected option.
        return (String) _type.getValue();
    }
}
