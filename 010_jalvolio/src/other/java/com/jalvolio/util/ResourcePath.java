/*
 * Represents a classpath location as a chain of name segments, each linked to its parent, and
 * renders it as a slash-separated string by walking that chain up to the root. Paths come from the
 * predefined constants, from a class's package through getPath, from a slash-separated string
 * through toPath, or by extending an existing path with createPath. Fields are set only in the
 * constructors, so constants and derived paths can share parents. exists() asks the class loader
 * whether the rendered location is present.
 */
package com.jalvolio.util;

import java.io.Serializable;
import java.util.StringTokenizer;

public class ResourcePath
  implements Serializable
{
  /**
   * Each constant is a chain of parent links, so toString() yields a slash-separated classpath
   * location, e.g. IMAGE_ICON becomes "com/jalvolio/ui/image/icon". A constant must be declared
   * after its parent, or the parent is still null during class initialization and the prefix is
   * silently lost.
   */
  public static final ResourcePath COM = new ResourcePath("com");
  public static final ResourcePath JALVOLIO = new ResourcePath(COM, "jalvolio");
  public static final ResourcePath UI = new ResourcePath(JALVOLIO, "ui");
  public static final ResourcePath VERSION = new ResourcePath(JALVOLIO, "version");
  public static final ResourcePath APP = new ResourcePath(JALVOLIO, "app");
  public static final ResourcePath APP_REPORT = new ResourcePath(APP, "report");
  public static final ResourcePath APP_WORKFLOW = new ResourcePath(APP, "workflow");
  public static final ResourcePath BPM = new ResourcePath(JALVOLIO, "bpm");
  public static final ResourcePath IMAGE = new ResourcePath(UI, "image");
  public static final ResourcePath IMAGE_BACKGROUND = new ResourcePath(IMAGE, "background");
  public static final ResourcePath IMAGE_BPM = new ResourcePath(IMAGE, "bpm");
  public static final ResourcePath IMAGE_HIERARCHY = new ResourcePath(IMAGE, "hierarchy");
  public static final ResourcePath IMAGE_ICON = new ResourcePath(IMAGE, "icon");
  public static final ResourcePath IMAGE_ICON_DISABLED = new ResourcePath(IMAGE, "icon-disabled");
  public static final ResourcePath IMAGE_ICON_HOT = new ResourcePath(IMAGE, "icon-hot");
  public static final ResourcePath IMAGE_ICON24 = new ResourcePath(IMAGE, "icon24");
  public static final ResourcePath IMAGE_ICON24_DISABLED = new ResourcePath(IMAGE, "icon24-disabled");
  public static final ResourcePath IMAGE_ICON24_HOT = new ResourcePath(IMAGE, "icon24-hot");
  public static final ResourcePath IMAGE_ICON48 = new ResourcePath(IMAGE, "icon48");
  public static final ResourcePath IMAGE_ICON48_DISABLED = new ResourcePath(IMAGE, "icon48-disabled");
  public static final ResourcePath IMAGE_ICON48_HOT = new ResourcePath(IMAGE, "icon48-hot");
  public static final ResourcePath IMAGE_LANGUAGE = new ResourcePath(IMAGE, "language");
  public static final ResourcePath IMAGE_LOGO = new ResourcePath(IMAGE, "logo");
  public static final ResourcePath IMAGE_PROTOTYPE = new ResourcePath(IMAGE, "prototype");
  public static final ResourcePath IMAGE_REPORT = new ResourcePath(IMAGE, "report");
  public static final ResourcePath IMAGE_TABLE = new ResourcePath(IMAGE, "table");
  public static final ResourcePath INSTALL = new ResourcePath(VERSION, "install");
  public static final ResourcePath JOB = new ResourcePath(APP, "job");
  public static final ResourcePath SEEDDATA = new ResourcePath(INSTALL, "seeddata");
  public static final ResourcePath SEEDDATA_SCRIPTS = new ResourcePath(SEEDDATA, "scripts");
  public static final ResourcePath STYLE = new ResourcePath(UI, "style");
  public static final ResourcePath STYLE_ANDUIN = new ResourcePath(STYLE, "anduin");
  public static final ResourcePath STYLE_ANDUIN_APP = new ResourcePath(STYLE_ANDUIN, "app");
  public static final ResourcePath STYLE_ANDUIN_BAR = new ResourcePath(STYLE_ANDUIN, "bar");
  public static final ResourcePath STYLE_ANDUIN_DASHLET = new ResourcePath(STYLE_ANDUIN, "dashlet");
  public static final ResourcePath STYLE_ANDUIN_MENU = new ResourcePath(STYLE_ANDUIN, "menu");
  public static final ResourcePath STYLE_ANDUIN_MISC = new ResourcePath(STYLE_ANDUIN, "misc");
  public static final ResourcePath STYLE_MELNENIX = new ResourcePath(STYLE, "melnenix");
  public static final ResourcePath STYLE_MELNENIX_TAB = new ResourcePath(STYLE_MELNENIX, "tab");
  public static final ResourcePath STYLE_GLADDEN = new ResourcePath(STYLE, "gladden");
  public static final ResourcePath STYLE_GLADDEN_TAB = new ResourcePath(STYLE_GLADDEN, "tab");
  public static final ResourcePath STYLE_IBM = new ResourcePath(STYLE, "ibm");
  public static final ResourcePath STYLE_IBM_APP = new ResourcePath(STYLE_IBM, "app");
  public static final ResourcePath STYLE_IBM_BAR = new ResourcePath(STYLE_IBM, "bar");
  public static final ResourcePath STYLE_IBM_MENU = new ResourcePath(STYLE_IBM, "menu");
  public static final ResourcePath STYLE_IBM_MISC = new ResourcePath(STYLE_IBM, "misc");
  public static final ResourcePath STYLE_IBM_TAB = new ResourcePath(STYLE_IBM, "tab");
  public static final ResourcePath STYLE_IBM_TABLE = new ResourcePath(STYLE_IBM, "table");
  public static final ResourcePath STYLE_IBM_TREE = new ResourcePath(STYLE_IBM, "tree");
  public static final ResourcePath SUPPORT = new ResourcePath(JALVOLIO, "support");
  /**
   * A single segment; the one-argument constructor refuses a "/" in it, while the two-argument
   * constructor takes any string.
   */
  private String _name;
  /**
   * Null for a root segment, which is where toString stops.
   */
  private ResourcePath _parent;

  /**
   * Uses the object's runtime class, so a subclass instance yields the subclass's package; a null
   * argument fails with NullPointerException at getClass().
   */
  public static ResourcePath getPath(Object o)
  {
    return getPath(o.getClass().getName());
  }

  /**
   * Builds a path from the package part of a fully qualified name, e.g. "com.jalvolio.util.Foo"
   * becomes "com/jalvolio/util". A name with no dot has no package, so it is rejected just like
   * an empty name.
   */
  public static ResourcePath getPath(String className)
  {
    StringTokenizer tokenizer = new StringTokenizer(className, ".");
    if (!tokenizer.hasMoreTokens()) {
      throw new IllegalArgumentException("Couldn't construct a path from " + className);
    }

    // The last token is the class name itself and is not part of the path.
    ResourcePath path = null;
    String pathElement = tokenizer.nextToken();
    // The loop lags one token behind the tokenizer: a token joins the path only once another token
    // follows it. For "com.jalvolio.util.Foo" it adds com, jalvolio and util in turn and leaves
    // Foo in pathElement when the tokens run out.
    while (tokenizer.hasMoreTokens())
    {
      if (path == null)
        path = new ResourcePath(pathElement);
      else {
        path = path.createPath(pathElement);
      }
      pathElement = tokenizer.nextToken();
    }
    // Reached when the name had exactly one token, such as "Foo", because the loop body never ran.
    if (path == null)
      throw new IllegalArgumentException("Couldn't construct a path from " + className);

    return path;
  }

  public static ResourcePath toPath(String s)
  {
    s = StringUtil.replace(s, "\\", "/");
    // Each piece becomes the child of the one before it, so "images/logo.png" yields "logo.png"
    // under root "images". String.split drops trailing empty pieces, so a trailing slash adds no
    // segment.
    String[] elements = s.split("/");
    ResourcePath path = null;
    for (String element : elements) {
      if (path == null)
        path = new ResourcePath(element);
      else {
        path = new ResourcePath(path, element);
      }
    }
    return path;
  }

  /**
   * Used for every child segment, including those from createPath, getPath and toPath; unlike the
   * root constructor it does not check the name for "/".
   */
  public ResourcePath(ResourcePath parent, String name)
  {
    this._parent = parent;
    this._name = name;
  }

  /**
   * Root constructor: the parent stays null, and a name containing "/" is refused so one segment
   * cannot carry a nested path.
   */
  public ResourcePath(String name)
  {
    if (name.indexOf("/") != -1) {
      throw new IllegalArgumentException("ResourcePath path can not, itself, specify path separator: " + name);
    }
    this._name = name;
  }

  /**
   * Returns a new child and leaves this path untouched, so one parent can serve many children, as
   * IMAGE does for each IMAGE_* constant.
   */
  public ResourcePath createPath(String name)
  {
    return new ResourcePath(this, name);
  }

  public boolean exists()
  {
    // Looks up toString() through the class loader of this object's class, so the location is read
    // relative to the classpath root.
    return getClass().getClassLoader().getResource(toString()) != null;
  }

  public String getName()
  {
    return this._name;
  }

  public ResourcePath getParent()
  {
    return this._parent;
  }

  /**
   * Recursive: appending the parent calls its toString, which prefixes its own parents, so
   * IMAGE_ICON resolves through IMAGE, UI, JALVOLIO and COM before "icon" is added.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    if (this._parent != null) {
      sb.append(this._parent);
      sb.append("/");
    }
    sb.append(this._name);
    return sb.toString();
  }
}
