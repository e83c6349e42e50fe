/*
 * Turns the configured string into a list of Attribute objects and back, and supplies an
 * EagerAttributesControl for editing. Names that fail to resolve are logged as warnings and
 * dropped, so a partly invalid setting still yields its valid attributes. On output, a value that
 * is not a collection, or an element that is not an Attribute, raises RMRuntimeException.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Configurable property holding the eager attributes of a business object.  The attributes are stored
 * as a comma-separated list of their full names and resolved against the business object definition.
 */
public class EagerAttributesProperty extends ConfigurableProperty
{
  private final static Logger s_log = Logger.getLogger(EagerAttributesProperty.class.getName());

  public EagerAttributesProperty()
  {
    super("businessObject", "eagerAttributes");
  }

  public Object toValue(AdfConfiguredProperty configured, Object currentValue)
  {
    // The ref is used only in the debug message.
    String ref = configured.getRef();
    if (s_log.isDebugEnabled())
    {
      s_log.debug("Getting business object referenced indirectly by '" + ref + "'");
    }
    // The definition has to be set on the configured property; with a non-blank value and a null
    // definition, getAttribute would throw NullPointerException.
    BusinessObjectDefinition<? extends Persistent> bod = configured.getBusinessObjectDefinition();
    String stringValue = configured.getValue();
    // A null or blank value yields an empty list, never null.
    ArrayList<Attribute> list = new ArrayList<Attribute>();
    if (stringValue != null && stringValue.trim().length() > 0)
    {
      if (s_log.isDebugEnabled())
      {
        s_log.debug("Parsing eager attributes from '" + stringValue + "'");
      }
      for (String attributeName : StringUtil.toList(stringValue))
      {
        try
        {
          // When getAttribute throws RMRuntimeException the name is logged and skipped; for
          // example, 'a,b,x' with no attribute x gives a two-element list.
          Attribute attribute = bod.getAttribute(attributeName);
          list.add(attribute);
        }
        catch (RMRuntimeException e)
        {
          s_log.warn(e.getMessage());
        }
      }
      if (s_log.isDebugEnabled())
      {
        s_log.debug("Eager attributes: " + list);
      }
    }
    return list;
  }

  public String toString(Object value)
  {
    if (value == null)
    {
      // A null value maps to null rather than to an empty string.
      return null;
    }
    if (value instanceof Collection)
    {
      StringBuffer sb = new StringBuffer();
      for (Object element : (Collection) value)
      {
        // A comma is placed before every element except the first, so two attributes give their
        // full names as 'A,B'.
        if (sb.length() > 0)
        {
          sb.append(",");
        }
        if (element instanceof Attribute)
        {
          sb.append(((Attribute) element).getFullName());
        }
        else
        {
          throw new RMRuntimeException("Expected an Attribute, got a " + element.getClass().getName() + ", instead!");
        }
      }
      return sb.toString();
    }
    throw new RMRuntimeException("Expected a Collection, got a " + value.getClass().getName() + ", instead!");
  }

  public FormControl createControl(Group group, Configurable configurable)
  {
    // The cast requires the configurable to be a business object definition; anything else throws
    // ClassCastException.
    BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) configurable;
    return new EagerAttributesControl(bod);
  }
}
