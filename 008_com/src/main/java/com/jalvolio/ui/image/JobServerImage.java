/*
 * Streams an image file from file storage to the Echo2 client on demand, reading it under the user
 * id captured when the object is built. The content type comes from the file extension.
 */
package com.jalvolio.ui.image;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileManager;
import com.jalvolio.security.UserId;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.app.StreamImageReference;

public class JobServerImage extends StreamImageReference {

    private UserId _userId;
    private String _id;
    private String _path;
    
    public JobServerImage( String path) 
    {
        // Backslashes become "/" so that render can split directory and file name at the last "/".
        _path = StringUtil.replace( path, "\\", "/");
        _userId = UserId.getInstance();
        // A fresh system id per instance, so two images of the same path still render separately.
        _id = ApplicationInstance.generateSystemId();
    }

    public String getContentType() 
    {
        int index = _path.lastIndexOf(".");
        // For example, "charts/Sales.PNG" gives "image/png".
        return "image/" + _path.substring( index + 1).toLowerCase();
    }

    public void render( OutputStream os) throws IOException 
    {
        int index = _path.lastIndexOf( "/");
        String directory = _path.substring( 0, index);
        String fileName = _path.substring( index + 1);
        
        try
        {
            InputStream is = FileManager.getInputStream( directory, fileName, _userId);
            StreamUtil.copy( is, os);
        }
        catch (RMException e) 
        {
            // Only the message of the storage error is kept in the IOException.
            throw new IOException( e.getMessage());
        }

    }
    
    public String getRenderId()
    {
        return _id;
    }
}
