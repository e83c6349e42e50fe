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

/**
 * Image streamed from a file on the file server.
 **/
public class JobServerImage extends StreamImageReference
{   
   /**
    * A unique identifier, used as a html id for javascripts.
    **/
   private String _id;
   
   /**
    * Path on server, with "/" separators. Contains directory path and 
    * fileName. 
    **/
   private String _path;
   
   public JobServerImage(String path)
   {
      // path.replaceAll( File.separator, "/" ) cannot be used, since path contains expression "\\"
      // which is special in String.replaceAll !
      _path = StringUtil.replace( path, "\\", "/");

      // keep the acquiring user, see below.
      _userId = UserId.getInstance();
      
      // Generate unique ID, which can be used as html id.
      _id = ApplicationInstance.generateSystemId();
   }   
   
   
   public String getContentType()
   {
      int index = _path.lastIndexOf( "." );
      // The type comes from the file extension, for example "a/b.PNG" becomes "image/png". With no
      // dot, the whole path is used.
      String contentType = "image/" + _path.substring( index + 1 ).toLowerCase();
      return contentType;
   }
   
   /**
    * Rendering may happen without a user context, so the UserId of the
    * acquiring context is stored and used to read the file.
    **/
   private UserId _userId;
   
   
   public void render(OutputStream os) throws IOException
   {
      int index = _path.lastIndexOf( "/" );
      // Throws StringIndexOutOfBoundsException if the path has no "/".
      String directory = _path.substring( 0, index );
      String fileName = _path.substring( index + 1 );
      

      try
      {
         // read the file as the acquiring user
         InputStream is = FileManager.getInputStream( directory, fileName, _userId );
         // StreamUtil.copy closes the input stream.
         StreamUtil.copy( is, os );
      }
      catch(RMException e)
      {
         // RMException is rethrown as an IOException that keeps only the message.
         throw new IOException( e.getMessage() );
      }      
   }

  public String getRenderId()
  {
     return _id;
  }
}
