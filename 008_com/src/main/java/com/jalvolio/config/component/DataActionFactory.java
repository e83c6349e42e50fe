/*
 * Creates a DataAction from its configured implementation class name. It falls back to a
 * CustomDataAction when the name is blank, the class cannot be created, or the created object does
 * not extend DataAction. The factory's ref is then copied onto the result, along with whichever of
 * the allowed, enablement expression and label values are non-null.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.CustomDataAction;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.util.ClassUtil;

public class DataActionFactory extends ConfigurableFactory
{
  private static final Logger s_log = Logger.getLogger(DataActionFactory.class.getName());

  public DataActionFactory(String ref)
  {
    super("action", ref);
  }

  public Configurable createInstance(Object parent)
  {
    DataAction dataAction = null;
    String impl = (String) getValue(DataAction.IMPLEMENTATION);
    if (impl != null && impl.trim().length() != 0)
    {
      try
      {
        // A class loading or construction failure reported as RMException is logged and leaves
        // dataAction null, which selects the fallback below.
        Class c = ClassUtil.createClass(impl);
        Object o = ClassUtil.newInstance(c);
        if (!(o instanceof DataAction))
        {
          s_log.error("Custom class created did not extend DataAction: " + o);
        } else
        {
          dataAction = (DataAction) o;
          // Records the class name on the created action itself.
          dataAction.setValue(DataAction.IMPLEMENTATION, impl);
        }
      } catch (RMException e)
      {
        s_log.error(e);
      }
    } else
    {
      s_log.error("Custom data action implementation is null!");
    }
    if (dataAction == null)
    {
      // The fallback receives the ref through its constructor, while a created class gets it
      // through setRef.
      dataAction = new CustomDataAction(getRef());
    } else
    {
      dataAction.setRef(getRef());
    }
    Boolean allowed = (Boolean) getValue(DataAction.ALLOWED);
    // Only non-null values are copied, so otherwise the action keeps whatever value it already
    // holds.
    if (allowed != null)
    {
      dataAction.setValue(DataAction.ALLOWED, allowed);
    }
    Expression expression = (Expression) getValue(DataAction.ENABLEMENT_EXPRESSION);
    if (expression != null)
    {
      dataAction.setValue(DataAction.ENABLEMENT_EXPRESSION, expression);
    }
    Message label = (Message) getValue(DataAction.LABEL);
    if (label != null)
    {
      dataAction.setValue(DataAction.LABEL, label);
    }
    return dataAction;
  }
}
