package com.jalvolio.app.jmx;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.ButtonControl;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.util.ObjectUtil;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Form for one MBean of the platform MBean server. It lists the readable attributes, editable when
 * the MBean lets them be written, and one button per operation; operations with parameters get a
 * group of their own with an input per parameter. Labels come from the naming factory, if any.
 * After every change the attribute values are read again and each operation that has an
 * enablement rule is enabled or disabled by it. For a persistent MBean, whose attributes are kept
 * in the database, the persistence session is committed after the attributes are written.
 */
class MBeanForm extends PlainForm {

  private static final Logger s_log = Logger.getLogger(MBeanForm.class.getName());

  private static final String ICON_NAME = "businessobject";

  private final ObjectName objName;
  /**
   * May be null, which refresh allows for. It is keyed by the MBeanOperationInfo objects of the
   * MBeanInfo, so a lookup depends on their equals.
   */
  private final Map<MBeanOperationInfo, OperationEnablementRule> oppEnablementRules;
  private final MBeanNamingFactory namingFactory;
  private final boolean persistent;
  /**
   * Insertion order keeps the attributes in the order the MBeanInfo lists them, for both refresh
   * and apply.
   */
  private final Map<MBeanAttributeInfo, FormControl> attributeControls =
      new LinkedHashMap<MBeanAttributeInfo, FormControl>();
  private final List<Operation> operations = new ArrayList<Operation>();

  MBeanForm(ObjectName objName,
      Map<MBeanOperationInfo, OperationEnablementRule> oppEnablementRules,
      MBeanNamingFactory namingFactory, boolean persistent) {
    super();
    this.objName = objName;
    this.oppEnablementRules = oppEnablementRules;
    this.namingFactory = namingFactory;
    this.persistent = persistent;

    MBeanInfo info;
    try {
      info = getServer().getMBeanInfo(objName);
    } catch (Exception e) {
      // A form cannot be built for an MBean whose info cannot be read, for example one that is not
      // registered.
      throw new RMRuntimeException(e);
    }

    setTitle(new Message(getDescription(info)), ICON_NAME);
    addAttributes(info.getAttributes());
    addOperations(info.getOperations());

    setMode(FormMode.EDIT);
    // Read-only attributes are shown but cannot be changed.
    for (MBeanAttributeInfo attribInfo : attributeControls.keySet()) {
      attributeControls.get(attribInfo).setEditable(attribInfo.isWritable());
    }
    // Fills in the values and applies the enablement rules once before the form is first shown.
    refresh();
  }

  private static MBeanServer getServer() {
    return ManagementFactory.getPlatformMBeanServer();
  }

  private void addAttributes(MBeanAttributeInfo[] attributes) {
    boolean anyWritable = false;
    for (MBeanAttributeInfo attribInfo : attributes) {
      // Write-only attributes get no control, because their value cannot be read to show it.
      if (!attribInfo.isReadable()) {
        continue;
      }
      // The group is added with the first readable attribute, so an MBean with none shows no empty
      // Attributes group.
      if (attributeControls.isEmpty()) {
        addGroup(Message.ATTRIBUTES, 2);
      }
      FormControl control = createControl(getLabel(attribInfo), attribInfo.getType());
      addControl(control);
      attributeControls.put(attribInfo, control);
      anyWritable |= attribInfo.isWritable();
    }

    // Apply appears only when at least one shown attribute is writable.
    if (anyWritable) {
      ButtonControl apply = new ButtonControl(Message.APPLY);
      apply.addActionListener(new BaseActionListener() {
        public void actionPerformed(ActionEvent e) {
          doApply();
        }
      });
      addControl(apply);
    }
  }

  private void addOperations(MBeanOperationInfo[] opps) {
    // Operations without parameters share one group of buttons.
    boolean groupAdded = false;
    for (MBeanOperationInfo oppInfo : opps) {
      // Two passes: every operation without parameters goes into one shared four-column group, and
      // each operation with parameters then gets its own one-column group, whatever order the
      // MBeanInfo lists them in.
      if (oppInfo.getSignature().length == 0) {
        if (!groupAdded) {
          addGroup(Message.OPERATION, 4);
          groupAdded = true;
        }
        addOperation(oppInfo, new ArrayList<FormControl>());
      }
    }

    for (MBeanOperationInfo oppInfo : opps) {
      if (oppInfo.getSignature().length > 0) {
        addGroup(getGroupLabel(oppInfo), 1);
        List<FormControl> inputs = new ArrayList<FormControl>();
        for (MBeanParameterInfo paramInfo : oppInfo.getSignature()) {
          FormControl input = createControl(getLabel(paramInfo), paramInfo.getType());
          addControl(input);
          inputs.add(input);
        }
        addOperation(oppInfo, inputs);
      }
    }
  }

  private void addOperation(MBeanOperationInfo oppInfo, List<FormControl> inputs) {
    final Message label = getLabel(oppInfo);
    ButtonControl button = new ButtonControl(label);
    addControl(button);
    final Operation operation = new Operation(objName, oppInfo, inputs, button);
    button.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        doExecute(operation, label);
      }
    });
    operations.add(operation);
  }

  /**
   * A check box for booleans, a list of the constants for enums and a text field for anything
   * else; text fields hand their value over converted to the given type.
   */
  private FormControl createControl(Message label, String type) {
    // JMX gives the type as a name, so both the primitive "boolean" and "java.lang.Boolean" are
    // accepted.
    if ("boolean".equals(type) || Boolean.class.getName().equals(type)) {
      return new CheckBoxControl(label);
    }
    Class<?> enumClass = getEnumClass(type);
    if (enumClass != null) {
      SelectControl select = new SelectControl(label, false);
      for (Object constant : enumClass.getEnumConstants()) {
        select.addOption(constant, getValueLabel(constant));
      }
      return select;
    }
    return new TypedTextFieldControl(label, type);
  }

  private static Class<?> getEnumClass(String type) {
    try {
      Class<?> clazz = Class.forName(type);
      return clazz.isEnum() ? clazz : null;
    } catch (Exception e) {
      // Primitive types and classes not visible here are not enums.
      return null;
    }
  }

  /**
   * Reads the attribute values again and re-evaluates the operation enablement rules.
   */
  private void refresh() {
    for (MBeanAttributeInfo attribInfo : attributeControls.keySet()) {
      FormControl control = attributeControls.get(attribInfo);
      Object value = null;
      try {
        // If one read fails it is logged and that control is cleared to null, and the other
        // attributes are still refreshed.
        value = getServer().getAttribute(objName, attribInfo.getName());
      } catch (Exception e) {
        s_log.warn("Could not read attribute " + attribInfo.getName() + " of " + objName, e);
      }
      // Text fields get the formatted string; check boxes and selects get the raw value they were
      // built for.
      if (control instanceof TypedTextFieldControl) {
        control.setValue(format(value));
      } else {
        control.setValue(value);
      }
    }

    for (Operation operation : operations) {
      OperationEnablementRule rule =
          oppEnablementRules != null ? oppEnablementRules.get(operation.getOppInfo()) : null;
      // An operation without a rule keeps whatever enabled state it has.
      if (rule != null) {
        operation.enable(rule.isEnabled(objName));
      }
    }
  }

  /**
   * Writes the changed writable attributes to the MBean.
   */
  private void doApply() {
    try {
      for (MBeanAttributeInfo attribInfo : attributeControls.keySet()) {
        if (!attribInfo.isWritable()) {
          continue;
        }
        Object newValue = attributeControls.get(attribInfo).getValue();
        // The current value is read again and written only when it differs, so untouched
        // attributes are not set. One failure stops the loop, and attributes already written keep
        // their new values.
        Object oldValue = getServer().getAttribute(objName, attribInfo.getName());
        if (!ObjectUtil.equals(oldValue, newValue)) {
          getServer().setAttribute(objName, new javax.management.Attribute(attribInfo.getName(), newValue));
        }
      }
      // The commit happens only after every write succeeded, since any exception jumps past it.
      if (persistent) {
        PersistenceService ps = PersistenceService.getInstance();
        if (ps != null) {
          ps.commit();
        }
      }
    } catch (Exception e) {
      s_log.error("Could not change the attributes of " + objName, e);
      new ErrorDialog(e).setVisible(true);
    }
    // Runs after a failure too, so the form shows the values the MBean really holds.
    refresh();
  }

  /**
   * Runs an operation and shows what it returned, if anything.
   */
  private void doExecute(Operation operation, Message label) {
    try {
      Object result = operation.execute();
      s_log.info("Executed " + operation + " on " + objName);
      if (result != null) {
        // A null result shows no dialog.
        new MessageDialog(label, format(result), Buttons.OK).setVisible(true);
      }
    } catch (RuntimeException e) {
      // Only runtime exceptions are caught here.
      s_log.error("Could not execute " + operation + " on " + objName, e);
      new ErrorDialog(e).setVisible(true);
    }
    refresh();
  }

  private String format(Object value) {
    if (value == null) {
      return null;
    }
    if (value instanceof Object[]) {
      // Nested arrays are expanded, e.g. {"a", {"b"}} gives "[a, [b]]". Primitive arrays such as
      // int[] are not Object[] and fall through to toString.
      return Arrays.deepToString((Object[]) value);
    }
    if (value instanceof Enum) {
      // Enum values show the same labels as the select options built in createControl.
      return getValueLabel(value).getTranslatedText();
    }
    return value.toString();
  }

  private String getDescription(MBeanInfo info) {
    if (namingFactory != null) {
      return namingFactory.getMBeanDescription(info);
    }
    // Only a null description falls back to the object name; an empty one is used as it is.
    return info.getDescription() != null ? info.getDescription() : objName.toString();
  }

  private Message getLabel(MBeanAttributeInfo attribInfo) {
    return namingFactory != null ? namingFactory.getMessage(attribInfo) : new Message(attribInfo.getName());
  }

  private Message getLabel(MBeanOperationInfo oppInfo) {
    if (namingFactory != null) {
      return namingFactory.getMessage(oppInfo);
    }
    // Without a naming factory, an operation with parameters gets a generic Execute button,
    // because its group title already carries the operation's name.
    return oppInfo.getSignature().length > 0 ? Message.EXECUTE : new Message(oppInfo.getName());
  }

  private Message getGroupLabel(MBeanOperationInfo oppInfo) {
    return namingFactory != null ? namingFactory.getGroupMessage(oppInfo) : new Message(oppInfo.getName());
  }

  private static Message getLabel(MBeanParameterInfo paramInfo) {
    String description = paramInfo.getDescription();
    // An empty description falls back to the parameter name, just as a null one does.
    return new Message(description != null && description.length() > 0 ? description : paramInfo.getName());
  }

  private Message getValueLabel(Object value) {
    return namingFactory != null ? namingFactory.getValueLabel(value) : new Message(value.toString());
  }

  /**
   * Text field whose value is handed over as the given JMX type: numbers and characters are
   * parsed from the text, anything else stays a string. Text that does not parse is handed over
   * as it is, so the MBean server reports the mismatch.
   */
  private static final class TypedTextFieldControl extends TextFieldControl {

    private final String type;

    TypedTextFieldControl(Message label, String type) {
      super(label);
      this.type = type;
    }

    @Override
    public Object getValue() {
      Object value = super.getValue();
      if (!(value instanceof String)) {
        return value;
      }
      String text = ((String) value).trim();
      // Blank text, e.g. "  ", is handed over as null rather than as an empty string.
      if (text.length() == 0) {
        return null;
      }
      try {
        if ("int".equals(type) || Integer.class.getName().equals(type)) {
          return Integer.valueOf(text);
        }
        if ("long".equals(type) || Long.class.getName().equals(type)) {
          return Long.valueOf(text);
        }
        if ("short".equals(type) || Short.class.getName().equals(type)) {
          return Short.valueOf(text);
        }
        if ("byte".equals(type) || Byte.class.getName().equals(type)) {
          return Byte.valueOf(text);
        }
        if ("double".equals(type) || Double.class.getName().equals(type)) {
          return Double.valueOf(text);
        }
        if ("float".equals(type) || Float.class.getName().equals(type)) {
          return Float.valueOf(text);
        }
        // Only text of exactly one character becomes a Character; "ab" stays a string.
        if (("char".equals(type) || Character.class.getName().equals(type)) && text.length() == 1) {
          return Character.valueOf(text.charAt(0));
        }
      } catch (NumberFormatException e) {
        // The untrimmed original text is returned, e.g. "12x" for an int, or "300" for a byte
        // because it is out of range.
        return value;
      }
      // Strings and any other types are handed over untrimmed, as typed.
      return value;
    }
  }
}
