/*
 * Models slash-separated classpath resource locations as linked segments. Each segment holds a
 * name and an optional parent, and toString rebuilds the full string from the root down. Fixed
 * constants form a tree of known locations under com/jalvolio. Factories build a path from a
 * dotted class name, which drops the class's own name, or from a file-style string. exists asks
 * the class loader whether a resource is at that location.
 */
package com.jalvolio.util;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Immutable-by-use chain of name segments; toString joins from the root with "/", so COM then
 * JALVOLIO then UI gives "com/jalvolio/ui".
 */
public class ResourcePath implements Serializable {
	
	public final static ResourcePath COM = new ResourcePath("com");
	public final static ResourcePath JALVOLIO = new ResourcePath(COM, "jalvolio");
	/**
	 * Constants chain through their parents, so IMAGE under UI renders as "com/jalvolio/ui/image".
	 */
	public final static ResourcePath UI = new ResourcePath(JALVOLIO, "ui");
	public final static ResourcePath VERSION = new ResourcePath(JALVOLIO, "version");
	
	public final static ResourcePath APP = new ResourcePath(JALVOLIO, "app");
	public final static ResourcePath APP_REPORT = new ResourcePath(APP, "report");
	public final static ResourcePath APP_WORKFLOW = new ResourcePath(APP, "workflow");
	public final static ResourcePath BPM = new ResourcePath(JALVOLIO, "bpm");
	public final static ResourcePath HTML = new ResourcePath(JALVOLIO, "html");
	public final static ResourcePath HTML_ANTISAMY = new ResourcePath(HTML, "antisamy");
	
	public final static ResourcePath IMAGE = new ResourcePath(UI, "image");
	public final static ResourcePath IMAGE_BACKGROUND = new ResourcePath(IMAGE, "background");
	public final static ResourcePath IMAGE_BPM = new ResourcePath(IMAGE, "bpm");
	public final static ResourcePath IMAGE_HIERARCHY = new ResourcePath(IMAGE, "hierarchy");
	public final static ResourcePath IMAGE_ICON = new ResourcePath(IMAGE, "icon");
	public final static ResourcePath IMAGE_ICON_DISABLED = new ResourcePath(IMAGE, "icon-disabled");
	public final static ResourcePath IMAGE_ICON_HOT = new ResourcePath(IMAGE, "icon-hot");
	public final static ResourcePath IMAGE_ICON24 = new ResourcePath(IMAGE, "icon24");
	public final static ResourcePath IMAGE_ICON24_DISABLED = new ResourcePath(IMAGE, "icon24-disabled");
	public final static ResourcePath IMAGE_ICON24_HOT = new ResourcePath(IMAGE, "icon24-hot");
	public final static ResourcePath IMAGE_ICON48 = new ResourcePath(IMAGE, "icon48");
	public final static ResourcePath IMAGE_ICON48_DISABLED = new ResourcePath(IMAGE, "icon48-disabled");
	public final static ResourcePath IMAGE_ICON48_HOT = new ResourcePath(IMAGE, "icon48-hot");
	public final static ResourcePath IMAGE_LANGUAGE = new ResourcePath(IMAGE, "language");
	public final static ResourcePath IMAGE_LOGO = new ResourcePath(IMAGE, "logo");
	public final static ResourcePath IMAGE_PROTOTYPE = new ResourcePath(IMAGE, "prototype");
	public final static ResourcePath IMAGE_REPORT = new ResourcePath(IMAGE, "report");
	public final static ResourcePath IMAGE_TABLE = new ResourcePath(IMAGE, "table");
	
	/**
	 * INSTALL hangs under VERSION, so SEEDDATA_SCRIPTS renders as
	 * "com/jalvolio/version/install/seeddata/scripts".
	 */
	public final static ResourcePath INSTALL = new ResourcePath(VERSION, "install");
	/**
	 * JOB hangs under APP, giving "com/jalvolio/app/job".
	 */
	public final static ResourcePath JOB = new ResourcePath(APP, "job");
	public final static ResourcePath SEEDDATA = new ResourcePath(INSTALL, "seeddata");
	public final static ResourcePath SEEDDATA_SCRIPTS = new ResourcePath(SEEDDATA, "scripts");
	public final static ResourcePath STYLE = new ResourcePath(UI, "style");
	public final static ResourcePath STYLE_ANDUIN = new ResourcePath(STYLE, "anduin");
	public final static ResourcePath STYLE_ANDUIN_APP = new ResourcePath(STYLE_ANDUIN, "app");
	public final static ResourcePath STYLE_ANDUIN_BAR = new ResourcePath(STYLE_ANDUIN, "bar");
	public final static ResourcePath STYLE_ANDUIN_DASHLET = new ResourcePath(STYLE_ANDUIN, "dashlet");
	public final static ResourcePath STYLE_ANDUIN_MENU = new ResourcePath(STYLE_ANDUIN, "menu");
	public final static ResourcePath STYLE_ANDUIN_MISC = new ResourcePath(STYLE_ANDUIN, "misc");

	public final static ResourcePath STYLE_MELNENIX = new ResourcePath(STYLE, "melnenix");
	public final static ResourcePath STYLE_MELNENIX_TAB = new ResourcePath(STYLE_MELNENIX, "tab");
	public final static ResourcePath STYLE_GLADDEN = new ResourcePath(STYLE, "gladden");
	public final static ResourcePath STYLE_GLADDEN_TAB = new ResourcePath(STYLE_GLADDEN, "tab");
	public final static ResourcePath STYLE_IBM = new ResourcePath(STYLE, "ibm");
	public final static ResourcePath STYLE_IBM_APP = new ResourcePath(STYLE_IBM, "app");
	public final static ResourcePath STYLE_IBM_BAR = new ResourcePath(STYLE_IBM, "bar");
	public final static ResourcePath STYLE_IBM_MENU = new ResourcePath(STYLE_IBM, "menu");
	public final static ResourcePath STYLE_IBM_MISC = new ResourcePath(STYLE_IBM, "misc");
	public final static ResourcePath STYLE_IBM_TAB = new ResourcePath(STYLE_IBM, "tab");
	public final static ResourcePath STYLE_IBM_TABLE = new ResourcePath(STYLE_IBM, "table");
	public final static ResourcePath STYLE_IBM_TREE = new ResourcePath(STYLE_IBM, "tree");
	public final static ResourcePath SUPPORT = new ResourcePath(JALVOLIO, "support");

	/**
	 * Gives the package directory of the object's runtime class. For a ResourcePath instance, this
	 * is "com/jalvolio/util".
	 */
	public static ResourcePath getPath(Object x) { return ResourcePath.getPath(x.getClass().getName()); }
	public static ResourcePath getPath(String x) {
		StringTokenizer tokenizer = new StringTokenizer(x, ".");
		// An empty string, or one made only of dots, yields no tokens and is rejected.
		if (tokenizer.hasMoreTokens() == false) {
			throw new IllegalArgumentException("Couldn't construct a path from " + x);
		}
		
		ResourcePath path = null;
		String pathElement = tokenizer.nextToken();
		// The last token is never added, so "com.jalvolio.Foo" yields "com/jalvolio". A
		// single-token name leaves path null and is rejected below.
		for (; tokenizer.hasMoreTokens();) {
			if (path == null) {
				path = new ResourcePath(pathElement);
			} else {
				path = path.createPath(pathElement);
			}
			pathElement = tokenizer.nextToken();
		}
		
		if (path == null) {
			throw new IllegalArgumentException("Couldn't construct a path from " + x);
		}
		
		return path;
	}
	
	/**
	 * Backslashes become "/" first, so "a\\b/c" turns into segments a, b and c. A leading
	 * separator leaves an empty first segment, so "/a" renders as "/a".
	 */
	public static ResourcePath toPath(String pathToConvert) {
		pathToConvert = com.jalvolio.util.StringUtil.replace(pathToConvert, "\\", "/");
		ResourcePath path = null;
		for (String element : pathToConvert.split("/")) {
			if (path == null) {
				path = new ResourcePath(element);
			} else {
				// Uses the two-argument constructor, which skips the separator check done by the
				// one-argument form.
				path = new ResourcePath(path, element);
			}
		}
		
		return path;
	}

	

	private String _name;
	private ResourcePath _parent;
	
	/**
	 * Does no name validation. A null parent makes this a root segment.
	 */
	public ResourcePath(ResourcePath parent, String name) { _parent = parent; _name = name; }
	public ResourcePath(String name) {
		// Only "/" is rejected here. A backslash is accepted as part of the name.
		if (name.indexOf("/") != -1) {
			throw new IllegalArgumentException("ResourcePath path can not, itself, specify path separator: " + name);
		}
		_name = name;
	}
	/**
	 * Returns a new child and leaves this path unchanged, so shared constants can be extended
	 * safely.
	 */
	public ResourcePath createPath(String name) { return new ResourcePath(this, name); }
	public boolean exists() {
		// Looks the rendered string up through this class's loader, which resolves it relative to
		// the classpath root with no leading slash.
		if (this.getClass().getClassLoader().getResource(this.toString()) != null) {
			return true;
		}
		return false;
	}
	
	public String getName() { return _name; }
	public ResourcePath getParent() { return _parent; }
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (_parent != null) {
			// Appending the parent calls its toString, which recurses up to the root, so segments
			// come out root first.
			sb.append(_parent);
			sb.append("/");
		}
		sb.append(_name);
		
		return sb.toString();
	}
	
}
