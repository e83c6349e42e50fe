/*
 * Collects validation findings for a branding upload and turns them into localized messages.
 * Validators report a typed error or warning together with the offending file name, and each key
 * keeps its own list of names. generateTypedErrorMessage and generateTypedWarningMessage then
 * build one Message per reported key from the static lookup tables. When one instance is passed to
 * several validators, their findings pile up in the same maps.
 */
package com.jalvolio.app.branding.validation;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Distributes the warning and error messages in the Map to facilitate correct UI behavior
 *
 */
public class BrandingNotification
{

   public enum TypedError
   {
      HTML_IFRAMES,UNSUPPORTED_EXTENSION,FORM_ACTION,CORS_IN_CSS,INVALID_JSON
   }
   
   public enum TypedWarning
   {
      JS_IN_HTML,JS_IN_EXTERNAL_FILE,CORS_IN_HTML_IMG,CORS_IN_HTML_LINK
   }
   /**
    * Every TypedWarning constant needs an entry here, or get returns null in
    * generateTypedWarningMessage and the args call fails.
    */
   private static final Map<TypedWarning, Message> typedWarningMessageReference = new HashMap<TypedWarning, Message>()
   {

			{
				put( TypedWarning.JS_IN_HTML, MessageAdministration.BRANDING_WARNING_JAVASCRIPT );
				put( TypedWarning.JS_IN_EXTERNAL_FILE, MessageAdministration.BRANDING_WARNING_JAVASCRIPT_EXTERNAL );
				put( TypedWarning.CORS_IN_HTML_IMG, MessageAdministration.BRANDING_WARNING_CORS_IMAGE );
				put( TypedWarning.CORS_IN_HTML_LINK, MessageAdministration.BRANDING_WARNING_CORS_ANCHOR );

			}

		};
   /**
    * Each of the five TypedError constants has an entry.
    */
   private static final Map<TypedError, Message> typedErrorMessageReference = new HashMap<TypedError, Message>()
   {

			{
				put( TypedError.HTML_IFRAMES, MessageAdministration.BRANDING_ERROR_IFRAMES );
				put( TypedError.UNSUPPORTED_EXTENSION, MessageAdministration.BRANDING_ERROR_UNSUPPORTED_EXTENSION );
				put( TypedError.FORM_ACTION, MessageAdministration.BRANDING_ERROR_ACTION );
				put( TypedError.CORS_IN_CSS, MessageAdministration.BRANDING_ERROR_CORS_NOT_ALLOWED );
				put (TypedError.INVALID_JSON, MessageAdministration.BRANDING_ERROR_INVALID_JSON);

			}

		};
   
   /**
    * For each key, these lists hold the file names in the order they were reported, repeats
    * included.
    */
   private final Map<TypedWarning,List<String>> typedWarningMessageList = new HashMap<BrandingNotification.TypedWarning, List<String>>();
   private final Map<TypedError,List<String>> typedErrorMessageList = new HashMap<TypedError, List<String>>();
   
   /**
    * Appends to the key's list, creating the list on the first report for that key; the same file
    * reported twice appears twice.
    */
   public void addTypedErrorMessage( TypedError key, String fileName )
   {
      if(typedErrorMessageList.containsKey(key))
      {
         typedErrorMessageList.get( key ).add( fileName );
      }
      else
      {
            List<String> fileNames = typedErrorMessageList.get( key );
            fileNames = new ArrayList<String>();
            fileNames.add( fileName );
            typedErrorMessageList.put( key, fileNames );
      }
   }
   
   /**
    * Returns the live map, not a copy, so changes a caller makes affect this instance.
    */
   public Map<TypedError, List<String>> getTypedErrorMessageList()
   {
      return typedErrorMessageList;
   }
   
   public void addTypedWarningMessage(TypedWarning key , String fileName)
   {
      if(typedWarningMessageList.containsKey(key))
      {
         typedWarningMessageList.get( key ).add( fileName );
      }
      else
      {
            List<String> fileNames = typedWarningMessageList.get( key );
            fileNames = new ArrayList<String>();
            fileNames.add( fileName );
            typedWarningMessageList.put( key, fileNames );
      }
   }
   
   public Map<TypedWarning, List<String>> getTypedWarningMessageList()
   {
      return typedWarningMessageList;
   }
   
   /**
    * Keys that were never reported produce no message, and the result follows HashMap iteration
    * order, not report order.
    */
   public List<Message> generateTypedWarningMessage()
   {
      List<Message> warningMessages = new ArrayList<Message>();
      
    	  for(Map.Entry<TypedWarning, List<String>> entry : typedWarningMessageList.entrySet())
    	  {
    		  StringBuilder listOfFiles = new StringBuilder();
    		  for(String fileInWarning : entry.getValue())
    		  {
    			  listOfFiles.append(fileInWarning).append("\n");
    		  }
    		  // Each name is followed by a newline, so reports for a.html and b.html give the
    		  // argument a.html, newline, b.html, newline.
    		  Message warningMessage = typedWarningMessageReference.get(entry.getKey()).args(listOfFiles.toString());
    		  warningMessages.add(warningMessage);
    	  }
   
      return warningMessages;
   }
   
   /**
    * Works the same way over the error map, and returns an empty list when nothing was reported.
    */
   public List<Message> generateTypedErrorMessage()
   {
      
      List<Message> errorMessages = new ArrayList<Message>();
      
	  for(Map.Entry<TypedError, List<String>> entry : typedErrorMessageList.entrySet())
	  {
		  StringBuilder listOfFiles = new StringBuilder();
		  for(String fileInError : entry.getValue())
		  {
			  listOfFiles.append(fileInError).append("\n");
		  }
		  Message errorMessage = typedErrorMessageReference.get(entry.getKey()).args(listOfFiles.toString());
		  errorMessages.add(errorMessage);
	  }
      
      return errorMessages;
   }
}
