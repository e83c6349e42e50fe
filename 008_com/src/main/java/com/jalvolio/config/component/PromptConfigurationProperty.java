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
import java.util.List;

/**
 * Property for use in a Configurable designed to use the PromptConfigurationControl FormControl.
 */
public class PromptConfigurationProperty extends ConfigurableProperty {

  /**
   * Constructor
   */
  public PromptConfigurationProperty(String componentType) {
    // The name matches the root element written by toString and the list name used in toValue.
    super(componentType, "promptConfig");
  }

  /**
   * Returns a list of PromptConfiguration instances represented
   *  by the given AdfConfiguredProperty instance.
   * @param configured AdfConfiguredProperty used to build the PromptConfiguration list.
   * @return toValue()
   */
  public Object toValue(AdfConfiguredProperty configured, Object currentValue) {
    // The current value is ignored; the result is always rebuilt from the stored XML.
    String xml = configured.getValue();
    return toValue(xml);
  }

  /**
   * Returns a list of PromptConfiguration instances described by the given XML.
   * @param xml XML used to build the PromptConfiguration list.
   * @return columns
   */
  public static ExportableList<PromptConfiguration> toValue(String xml) {
    ExportableList<PromptConfiguration> columns = new ExportableList<PromptConfiguration>("promptConfig");

    // Null or blank XML gives an empty list instead of a parse error, so an unset property reads
    // as no configurations.
    if (xml == null || xml.trim().length() <= 0) {
      return columns;
    }

    XMLDocument doc = null;
    try {
      doc = new XMLDocument(xml);
    }
    catch (InvalidXMLException x) {
      // Malformed stored XML becomes an unchecked exception, so callers of toValue do not declare
      // InvalidXMLException.
      throw new RMRuntimeException (x);
    }

    Element root = doc.getRoot();
    List<Element> children = root.getChildren();
    for (Element child : children) {
      // Every child of the root becomes one configuration, whatever the root's name, keeping the
      // document's order.
      columns.add(new PromptConfiguration(child));
    }
    return columns;
  }

  /**
   * Converts the given value to a string. Unlike toString of java.lang.Object, this method is
   *  intended to convert value to a string that can be parsed by <code>toValue</code>
   *  to recreate value.
   * @param value to convert to a string.
   * @return string
   */
  public String toString(Object value) {
    // Null stays null rather than becoming an empty document; toValue reads either as an empty
    // list.
    if (value == null) {
      return null;
    }
    else if (value instanceof Collection) {
      XMLDocument doc = new XMLDocument();
      Element root = doc.getRoot();
      root.setName("promptConfig");
      for (Object element : (Collection) value) {
        if (!(element instanceof PromptConfiguration)) {
          // A single element of the wrong type rejects the whole collection, so no partial XML is
          // produced.
          throw new RMRuntimeException("Expected an PromptConfiguration, got a " + element.getClass().getName() + ", instead!");
        }
        root.addChild(((PromptConfiguration)element).export());
      }
      return doc.toXML();
    } else {
      throw new RMRuntimeException("Expected a Collection, got a " + value.getClass().getName() + ", instead!");
    }
  }

  /**
   * Creates a FormControl based on the configurable property.
   * @param group to check for access.
   * @param configurable instance used to get a description of the property.
   * @return control
   */
  public FormControl createControl(Group group, Configurable configurable) {
    // The SQL control is not set here; setSQLControl must be called before the popup is used.
    return new PromptConfigurationControl(group);
  }
}
