/*
 * Stores a folder as its ref and resolves a stored ref back to a folder under one of two parents
 * chosen by the ref's prefix. The parent is either the shared reports folder or the running
 * Application's my-reports folder. The property is exported by reference and offers no edit
 * control. Its createConfiguredProperty returns null, so no configured property is built from XML.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.report.folder.ReportsFolder;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.xml.Element;

public class FolderProperty extends ConfigurableProperty
{

   public FolderProperty(String componentType, String name)
   {
      super(componentType, name);
      
      this.setExportByReference(true);
   }

   @Override
   public FormControl createControl(Group group,
                                    Configurable configurable)
   {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object toValue(AdfConfiguredProperty configured,
                         Object currentValue)
   {
      String ref = configured.getValue();
      if (ref == null)
      {
         return null;
      }
      
      ReportsFolder parent = null;
      
      // A ref beginning with the shared root's ref is looked up under the shared folder. Any other
      // ref is looked up under the application's reports folder. With no running Application, the
      // value resolves to null.
      if (ref.startsWith(SharedReportsFolder.getInstance().getRef()))
      {
         parent = SharedReportsFolder.getInstance();
      }
      else
      {
         Application app = Application.getInstance();
         
         if (app == null)
         {
            return null;
         }
         
         parent = app.getMyReportsFolder();
      }
      
      
      return parent.getFolder(ref, false);
   }

   @Override
   public AdfConfiguredProperty createConfiguredProperty(Element root,
                                                         BusinessObjectDefinition<? extends Persistent> bod)
   {
      return null;
   }

   @Override
   public String toString(Object value)
   {
      if (value == null)
      {
         return null;
      }
      else
      {
         return ((Folder)value).getRef();
      }
   }

}
