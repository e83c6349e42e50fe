package com.jalvolio.metadata;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The kind of form control used to show and edit an attribute's value. The ids are the values of
 * the control types in the metadata files; the names are what configuration stores.
 */
public class ControlType implements Serializable {

  /**
   * Filled by the constructor, so they must be declared before the constants below.
   */
  private static final HashMap<Integer, ControlType> s_controlTypesById = new HashMap<Integer, ControlType>();
  private static final List<ControlType> s_controlTypes = new ArrayList<ControlType>();

  public static final ControlType DEFAULT                = new ControlType(0, "default", new Message("Default"));
  public static final ControlType TEXT_FIELD             = new ControlType(1, "textField", new Message("Text Field"));
  public static final ControlType TEXT_AREA              = new ControlType(2, "textArea", new Message("Text Area"));
  public static final ControlType RICH_TEXT_AREA         = new ControlType(3, "richTextArea", new Message("Rich Text Area"));
  public static final ControlType CHECKBOX               = new ControlType(4, "checkbox", new Message("Checkbox"));
  public static final ControlType SELECT                 = new ControlType(5, "select", new Message("Select"));
  public static final ControlType MULTI_SELECT           = new ControlType(6, "multiSelect", new Message("Multi Select"));
  public static final ControlType RADIO_BUTTON           = new ControlType(7, "radioButton", new Message("Radio Button"));
  public static final ControlType POPUP_LIST             = new ControlType(8, "popupList", new Message("Popup List"));
  public static final ControlType POPUP_TREE             = new ControlType(9, "popupTree", new Message("Popup Tree"));
  public static final ControlType POPUP_FORM             = new ControlType(10, "popupForm", new Message("Popup Form"));
  public static final ControlType DATE_CHOOSER           = new ControlType(11, "dateChooser", new Message("Date Chooser"));
  public static final ControlType NUMBER                 = new ControlType(12, "number", new Message("Number"));
  public static final ControlType CURRENCY               = new ControlType(13, "currency", new Message("Currency"));
  public static final ControlType PASSWORD               = new ControlType(14, "password", new Message("Password"));
  public static final ControlType HYPERLINK              = new ControlType(15, "hyperlink", new Message("Hyperlink"));
  public static final ControlType IMAGE                  = new ControlType(16, "image", new Message("Image"));
  public static final ControlType LINE                   = new ControlType(17, "line", new Message("Line"));
  public static final ControlType TEXT                   = new ControlType(18, "text", new Message("Text"));
  public static final ControlType RAW_HTML               = new ControlType(19, "rawHtml", new Message("Raw HTML"));
  public static final ControlType FILE                   = new ControlType(20, "file", new Message("File"));
  public static final ControlType ATTACHMENT             = new ControlType(21, "attachment", new Message("Attachment"));
  public static final ControlType FILE_ATTACHMENT        = new ControlType(22, "fileAttachment", new Message("File Attachment"));
  public static final ControlType FILE_APPLET_ATTACHMENT = new ControlType(23, "fileAppletAttachment", new Message("File Applet Attachment"));
  public static final ControlType BUTTON                 = new ControlType(24, "button", new Message("Button"));
  public static final ControlType BUTTON_GROUP           = new ControlType(25, "buttonGroup", new Message("Button Group"));
  public static final ControlType LIST                   = new ControlType(26, "list", new Message("List"));
  public static final ControlType TABLE                  = new ControlType(27, "table", new Message("Table"));
  public static final ControlType ADD_REMOVE_TABLES      = new ControlType(28, "addRemoveTables", new Message("Add Remove Tables"));
  public static final ControlType EXPRESSION_CONTROL     = new ControlType(29, "expressionControl", new Message("Expression Control"));
  public static final ControlType CUSTOM                 = new ControlType(30, "custom", new Message("Custom"));

  private int _id;

  private String _name;

  private Message _label;

  private ControlType(int id, String name, Message label) {
    _id = id;
    _name = name;
    _label = label;
    s_controlTypesById.put(Integer.valueOf(id), this);
    s_controlTypes.add(this);
  }

  public Message getLabel() {
    return _label;
  }

  /**
   * All control types, in id order.
   */
  public static List<ControlType> getControlTypes() {
    return Collections.unmodifiableList(s_controlTypes);
  }

  /**
   * Maps an id from the metadata back to its shared instance; an unknown id throws.
   */
  public static ControlType decode(int id) {
    ControlType controlType = s_controlTypesById.get(Integer.valueOf(id));
    if (controlType == null) {
      throw new RMRuntimeException("Unknown control type: " + id);
    }
    return controlType;
  }

  /**
   * Only the id goes into the stream, so a reader gets back the same constant instances and
   * identity checks (==) keep working.
   */
  private Object writeReplace() throws ObjectStreamException {
    return new ControlTypeProxy(_id);
  }

  private static class ControlTypeProxy implements Serializable {
    private int _id;
    private ControlTypeProxy(int id) {
      _id = id;
    }
    private Object readResolve() throws ObjectStreamException {
      return ControlType.decode(_id);
    }
  }

  public String toString() {
    return _name;
  }

}
