/*
 * Edits an FTP site by unpacking its stored connection parameters into separate controls for
 * server, port, user, password, directory and parser, and packing them back into one
 * connection-parameter string on apply. setObject reads the site through an FtpSiteConnection
 * built from it. applyChanges runs the SiteForm superclass first, then reads every control. It
 * passes those values to FtpSiteConnection.createConnectionParameters, together with the results
 * of three protected hooks for connection type and secure-channel flags. Subclasses override only
 * those hooks to supply values from their own controls.
 */
package com.jalvolio.app.site;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.ftp.FtpSiteConnection;
import com.jalvolio.file.site.Site;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.PasswordControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;

public class FtpSiteForm
        extends SiteForm
{
    private TextFieldControl _server;
    private NumberControl    _port;
    private TextFieldControl _username;
    private PasswordControl  _password;
    private TextFieldControl _initialDir;
    private SelectControl    _parser;

    public FtpSiteForm()
    {
        _server = new TextFieldControl(Message.SERVER, true);
        addControl(_server);
        _username = new TextFieldControl(Message.USERNAME, true);
        addControl(_username);
        // The port is optional (false), is an integer and is shown with zero decimals; an empty
        // port falls back to 21 in applyChanges.
        _port = new NumberControl(Message.PORT, false, SimpleType.INTEGER, 0,
                Format.getNumberFormatter(0));
        addControl(_port);
        _password = new PasswordControl(Message.PASSWORD, true);
        addControl(_password);
        _initialDir = new TextFieldControl(Message.INITIAL_DIRECTORY, false);
        addControl(_initialDir);
        _parser = new SelectControl(Message.PARSER, false);
        // An unset parser shows the default text and stores null; the only explicit option is the
        // z/OS parser class name.
        _parser.setNullText(Message.DEFAULT);
        _parser.addOption("com.jalvolio.file.ftp.ZosFtpFileParser",
                Message.Z_OS);
        addControl(_parser);
    }

    @Override
    public void setObject(Persistent object)
    {
        super.setObject(object);
        Site site = (Site) object;
        FtpSiteConnection con = new FtpSiteConnection(site);
        _server.setValue(con.getServer());
        // The connection's int port is boxed for the number control.
        _port.setValue(Integer.valueOf(con.getPort()));
        _username.setValue(con.getUsername());
        _password.setValue(con.getUnencryptedPassword());
        _initialDir.setValue(con.getInitialDirectory());
        _parser.setValue(con.getParser());
    }

    @Override
    public void applyChanges() throws ValidationException
    {
        super.applyChanges();
        String server = (String) _server.getValue();
        // This is the default when the port control is empty; a value such as 2121 is parsed from
        // the control's text form instead.
        int port = 21;
        if (_port.getValue() != null)
            port = Integer.parseInt(_port.getValue().toString());
        String username = (String) _username.getValue();
        String unencryptedPassword = (String) _password.getValue();
        String initialDir = (String) _initialDir.getValue();
        String parser = (String) _parser.getValue();
        String connectionParameters = FtpSiteConnection
                .createConnectionParameters(server, port, username,
                        unencryptedPassword, getType(), initialDir,
                        getClearCommandChannelAfterConnecting(),
                        getShutdownSSLafterCCC(), parser);
        // The new string replaces the site's whole previous connection parameters; nothing is
        // persisted here.
        Site site = (Site) getObject();
        site.setConnectionParameters(connectionParameters);
    }

    /**
     * Plain FTP never clears the command channel; FtpsSiteForm overrides these three hooks with
     * its checkbox and select values.
     */
    protected boolean getClearCommandChannelAfterConnecting()
    {
        return false;
    }

    protected boolean getShutdownSSLafterCCC()
    {
        return true;
    }

    protected String getType()
    {
        return "Normal";
    }
}
