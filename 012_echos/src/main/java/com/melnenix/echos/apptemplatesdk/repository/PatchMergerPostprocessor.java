/*
 * Extends PatchMerger so that a merged package's application-template.xml is rewritten to describe
 * a full image. The constructors hand one patch or an array of patches straight to PatchMerger.
 * postprocess takes the directory holding the merged files and parses its
 * application-template.xml. It sets maintenanceInfo/packageType to FULL and both prerequisite
 * versions to the template version without its build part, then writes the document back. Every
 * failure surfaces as a RuntimeException.
 */
package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;
import com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom.DefaultOutputFormatFactory;
import com.melnenix.echos.common.IOUtil;
import com.melnenix.pebbles.app.merge.PatchMerger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class PatchMergerPostprocessor extends PatchMerger {

  private static final String APPLICATION_TEMPLATE = "application-template.xml";
  /**
   * Names of child elements read from the document root and from its maintenanceInfo element.
   */
  private static final String TEMPLATEVERSION  = "templateVersion";
  private static final String MAINTENANCEINFO  = "maintenanceInfo";
  private static final String PACKAGETYPE      = "packageType";
  private static final String PREREQMINVERSION = "prereqMinVersion";
  private static final String PREREQMAXVERSION = "prereqMaxVersion";


  public PatchMergerPostprocessor(File base, File patch, File output)
  {
    super(base, patch, output);
  }

  public PatchMergerPostprocessor(File base, File[] patches, File output)
  {
    super(base, patches, output);
  }

  /**
   * f is treated as a directory, and the file is resolved as f/application-template.xml. Example:
   * templateVersion "3.2_17" yields packageType FULL, with prereqMinVersion and prereqMaxVersion
   * both "3.2", so the prerequisite range collapses to one version.
   */
  public void postprocess(File f) throws RuntimeException
  {
    // Rewrite the application-template.xml in the target directory as a full package, keeping a .backup copy while it is rewritten.
    File application_template_file =new File(f.getAbsolutePath() + "/" + APPLICATION_TEMPLATE);
    File application_template_file_backup = new File(application_template_file.getAbsoluteFile() + ".backup");
    
    try {
      // A missing file becomes a RuntimeException whose message names this path.
      if (!application_template_file.exists()){
        throw new FileNotFoundException(application_template_file.getAbsolutePath() + " does not exist!");
      }
        
      SAXBuilder sb = new SAXBuilder();
      // External general and parameter entities and external DTD loading are switched off, so the
      // parser does not fetch anything beyond this file.
      sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
      sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      Document application_template_doc    = sb.build(application_template_file);
      Element root  = application_template_doc.getRootElement();
      String templateVersion = null;
      Element templateVersion_element = null;
        
      if(root != null){
        templateVersion_element = root.getChild(TEMPLATEVERSION);
        if(templateVersion_element != null)
        {
          templateVersion = templateVersion_element.getText();
          if(templateVersion != null && !templateVersion.equals(""))
          {
            // The part before the first underscore is kept, and a version without an underscore is
            // used unchanged.
            int underscore_index = templateVersion.indexOf("_");
            if(underscore_index != -1)
              templateVersion = templateVersion.substring(0, underscore_index);              
          }
        }
        Element maintenanceInfo_element = root.getChild(MAINTENANCEINFO);
        // Missing maintenanceInfo or child elements are skipped and the document is still written
        // back. When no templateVersion element exists, the prerequisite elements keep their text.
        if(maintenanceInfo_element != null)
        {
          Element packageType_element = maintenanceInfo_element.getChild(PACKAGETYPE);
          Element prereqMinVersion_element = maintenanceInfo_element.getChild(PREREQMINVERSION);
          Element prereqMaxVersion_element = maintenanceInfo_element.getChild(PREREQMAXVERSION);          
          if(packageType_element != null)
            packageType_element.setText(TemplatePackagingType.FULL.name());
          if(prereqMinVersion_element != null && templateVersion != null)
            prereqMinVersion_element.setText(templateVersion);
          if(prereqMaxVersion_element != null && templateVersion != null)
            prereqMaxVersion_element.setText(templateVersion);          
        }
      }
        
      if (application_template_file.exists())
      {
        // Create a backup (.backup) for the original application-template.xml
        IOUtil.copyFile(application_template_file, application_template_file_backup);
          
        // Remove the original application-template.xml
        IOUtil.delete(application_template_file);
      }

      // Save the modified application-template.xml
      XMLOutputter xmlOutput = new XMLOutputter(DefaultOutputFormatFactory.getDefaultOutputFormat());
      // The writer is closed in finally even when output throws.
      FileWriter writer = new FileWriter(application_template_file.getAbsoluteFile() );
      try {
        xmlOutput.output(application_template_doc, writer);
      } finally {
        writer.close();
      }

      // The backup is removed only once the rewritten file is completely written. If writing fails after the
      // original was deleted, the backup stays so the original can be recovered.
      if (application_template_file_backup.exists())
      {
        IOUtil.delete(application_template_file_backup);
      }
    } catch (FileNotFoundException e) {
      // Each checked failure is rethrown unchecked, carrying only its message text.
      throw new RuntimeException(e.getMessage());
    } catch (IOException e) {
      throw new RuntimeException(e.getMessage());
    } catch(JDOMException e) {
      throw new RuntimeException(e.getMessage());
    }
  }
}
