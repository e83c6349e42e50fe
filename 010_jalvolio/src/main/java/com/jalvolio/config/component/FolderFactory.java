/*
 * Creates folder configurables as subfolders of a parent Folder, using this factory's ref and the
 * configured NAME value. Building one from XML is not supported.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.xml.Element;

/**
 * This class is a concrete implementation of ConfigurableFactory
 * which is used for configuring Folders
 * 
 *
 */
public class FolderFactory extends ConfigurableFactory
{
   public FolderFactory(String ref)
   {
      super("folder", ref);
   }

   @Override
   public Configurable createInstance(Object parent)
   {
      Folder folder = ((Folder)parent).getOrCreateFolder(getRef(), (Message)getValue(Folder.NAME), false);
      
      String createdById = (String)getValue(Folder.CREATED_BY_ID);
      
      // The creator id is applied only when one is configured, so a null value leaves
      // setCreatedById uncalled.
      if (createdById != null)
      {
         folder.setCreatedById(createdById);
      }
      
      return folder;
   }
   
   @Override
   public Configurable newInstanceFromXML(Object parent,
                                          Element root)
   {
      throw new UnsupportedOperationException();
   }   
}
