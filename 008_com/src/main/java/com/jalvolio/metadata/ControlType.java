/*
 * Defines a fixed set of control types, each created once as a static constant with a numeric id,
 * a configuration name and a display label. Each constructor call registers the new instance in a
 * map keyed by id and in an ordered list, so decode and getControlTypes see exactly the constants
 * declared here. Serialization writes only the id through a small proxy and resolves it back to
 * the shared constant when read, so identity comparisons against the constants keep working on
 * deserialized values.
 */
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
  /**
   * Entries are added in construction order, which is the order of the constants below; that is
   * why the list comes out in ascending id order as long as new constants are appended with the
   * next id.
   */
  private static final List<ControlType> s_controlTypes = new ArrayList<ControlType>();

  /**
   * The ids run from 0 to 30 without gaps and each is unique. A repeated id would replace the
   * earlier entry in the id map while both stayed in the list, so decode and getControlTypes would
   * disagree.
   */
  public static final ControlType DEFAULT                = new ControlType(0, "Default", new Message("Default"));
  public static final ControlType TEXT_FIELD             = new ControlType(1, "TextField", new Message("Text Field"));
  public static final ControlType TEXT_AREA              = new ControlType(2, "TextArea", new Message("Text Area"));
  public static final ControlType CHECKBOX               = new ControlType(3, "Checkbox", new Message("Checkbox"));
  public static final ControlType SELECT                 = new ControlType(4, "Select", new Message("Select"));
  public static final ControlType MULTI_SELECT           = new ControlType(5, "MultiSelect", new Message("Multi Select"));
  public static final ControlType POPUP_LIST             = new ControlType(6, "PopupList", new Message("Popup List"));
  public static final ControlType POPUP_TREE             = new ControlType(7, "PopupTree", new Message("Popup Tree"));
  public static final ControlType POPUP_FORM             = new ControlType(8, "PopupForm", new Message("Popup Form"));
  public static final ControlType DATE_CHOOSER           = new ControlType(9, "DateChooser", new Message("Date Chooser"));
  public static final ControlType NUMBER                 = new ControlType(10, "Number", new Message("Number"));
  public static final ControlType CURRENCY               = new ControlType(11, "Currency", new Message("Currency"));
  public static final ControlType PASSWORD               = new ControlType(12, "Password", new Message("Password"));
  public static final ControlType RADIO_BUTTON           = new ControlType(13, "RadioButton", new Message("Radio Button"));
  public static final ControlType HYPERLINK              = new ControlType(14, "Hyperlink", new Message("Hyperlink"));
  public static final ControlType IMAGE                  = new ControlType(15, "Image", new Message("Image"));
  public static final ControlType LINE                   = new ControlType(16, "Line", new Message("Line"));
  public static final ControlType TEXT                   = new ControlType(17, "Text", new Message("Text"));
  public static final ControlType RAW_HTML               = new ControlType(18, "RawHtml", new Message("Raw HTML"));
  public static final ControlType FILE                   = new ControlType(19, "File", new Message("File"));
  public static final ControlType ATTACHMENT             = new ControlType(20, "Attachment", new Message("Attachment"));
  public static final ControlType FILE_ATTACHMENT        = new ControlType(21, "FileAttachment", new Message("File Attachment"));
  public static final ControlType FILE_APPLET_ATTACHMENT = new ControlType(22, "FileAppletAttachment", new Message("File Applet Attachment"));
  public static final ControlType CUSTOM                 = new ControlType(23, "Custom", new Message("Custom"));
  public static final ControlType BUTTON                 = new ControlType(24, "Button", new Message("Button"));
  public static final ControlType BUTTON_GROUP           = new ControlType(25, "ButtonGroup", new Message("Button Group"));
  public static final ControlType LIST                   = new ControlType(26, "List", new Message("List"));
  public static final ControlType TABLE                  = new ControlType(27, "Table", new Message("Table"));
  public static final ControlType ADD_REMOVE_TABLES      = new ControlType(28, "AddRemoveTables", new Message("Add Remove Tables"));
  public static final ControlType EXPRESSION_CONTROL     = new ControlType(29, "ExpressionControl", new Message("Expression Control"));
  public static final ControlType RICH_TEXT_AREA         = new ControlType(30, "RichTextArea", new Message("Rich Text Area"));

  private int _id;

  private String _name;

  private Message _label;

  /**
   * Private, so the constants above are the only instances; registering in both collections here
   * is what makes each constant reachable through decode and getControlTypes.
   */
  private ControlType(int id, String name, Message label) {
    _id = id;
    _name = name;
    _label = label;
    s_controlTypesById.put(Integer.valueOf(id), this);
    s_controlTypes.add(this);
  }

  /**
   * The message shown to users, as opposed to the name that toString gives for configuration.
   */
  public Message getLabel() {
    return _label;
  }

  /**
   * All control types, in id order.
   */
  public static List<ControlType> getControlTypes() {
    // A read-only view, so callers cannot add or remove types; the list itself only grows while
    // the constants are being initialized.
    return Collections.unmodifiableList(s_controlTypes);
  }

  /**
   * Maps an id from the metadata back to its shared instance; an unknown id throws.
   */
  public static ControlType decode(int id) {
    // Boxing the id matches the Integer keys the constructor stored; for example decode(4) returns
    // SELECT, while decode(31) finds nothing and throws.
    ControlType controlType = s_controlTypesById.get(Integer.valueOf(id));
    if (controlType == null) {
      throw new RMRuntimeException("Unknown control type: " + id);
    }
    return controlType;
  }

  /**
   * Writes only the id, so reading the stream back never creates a second copy of a constant.
   */
  private Object writeReplace() throws ObjectStreamException {
    return new ControlTypeProxy(_id);
  }

  private static class ControlTypeProxy implements Serializable {
    private int _id;
    private ControlTypeProxy(int id) {
      _id = id;
    }
    /**
     * Replaces the proxy with the shared constant of the same id, so == against the constants
     * still holds; an id the reading program does not know makes decode throw.
     */
    private Object readResolve() throws ObjectStreamException {
      return ControlType.decode(_id);
    }
  }

  /**
   * The configuration name, e.g. "PopupTree" for POPUP_TREE, not the translated label.
   */
  public String toString() {
    return _name;
  }

}
