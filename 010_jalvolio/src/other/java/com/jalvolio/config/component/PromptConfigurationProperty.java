/*
 * Converts between the XML text stored for the "promptConfig" property and a list of
 * PromptConfiguration objects, and supplies PromptConfigurationControl as its editor. toValue
 * turns each child of the root element into a PromptConfiguration. toString writes a root named
 * promptConfig with each configuration's export as a child, so the two directions mirror each
 * other.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.importexport.ExportableList;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.PromptConfiguration;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.util.Collection;

public class PromptConfigurationProperty extends ConfigurableProperty {
  public PromptConfigurationProperty(String componentType){
    super(componentType, "promptConfig");
  }

  @Override
  public Object toValue(AdfConfiguredProperty configured, Object currentValue){
    String xml = configured.getValue();
    return toValue(xml);
  }

  /**
   * Null or blank XML yields an empty list. Malformed XML is rethrown unchecked as
   * RMRuntimeException, wrapping the InvalidXMLException.
   */
  public static ExportableList<PromptConfiguration> toValue(String xml){
    ExportableList<PromptConfiguration> columns = new ExportableList<>("promptConfig");
    if(xml!=null && xml.trim().length()>0){
      XMLDocument doc = null;
      try{
        doc = new XMLDocument(xml);
      }
      catch(InvalidXMLException e){
        throw new RMRuntimeException(e);
      }
      Element root = doc.getRoot();
      for(Element child:root.getChildren()){
        columns.add(new PromptConfiguration(child));
      }
    }
    return columns;
  }

  @Override
  public String toString(Object value){
    // A null value is stored as null. A value that is not a Collection, or an element that is not
    // a PromptConfiguration, raises RMRuntimeException naming the class it received.
    if(value==null){
      return null;
    }
    else{
      if(value instanceof Collection){
        XMLDocument doc = new XMLDocument();
        Element root = doc.getRoot();
        root.setName("promptConfig");

        for(Object element:(Collection<? extends Object>)value){
          if(!(element instanceof PromptConfiguration)){
            throw new RMRuntimeException("Expected an PromptConfiguration, got a " + element.getClass().getName() + ", instead!");
          }

          root.addChild(((PromptConfiguration)element).export());
        }
        return doc.toXML();
      }
      else{
        throw new RMRuntimeException("Expected a Collection, got a " + value.getClass().getName() + ", instead!");
      }
    }
  }

  @Override
  public FormControl createControl(Group group, Configurable configurable){
    // The group is passed through to the control, which hands it on to each prompt's validation
    // values control.
    return new PromptConfigurationControl(group);
  }
}
