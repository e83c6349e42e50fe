/*
 * Models a configurable report folder in a tree, identified by a dotted ref built from the
 * untranslated names of its ancestors and itself, for example "Shared Reports.Dashboard Reports".
 * Children load lazily: getChildren asks the security manager to create instances under this ref,
 * then lists what _childrenByRef holds and sorts it. getFolder walks or creates the path to a
 * deeper ref one level at a time, while addFolder and removeFolder keep the map and the cached
 * list in step. Permission checks combine the folder type, the dashboard prefix, the base flag and
 * the creator id.
 */
package com.jalvolio.ui.module;

import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Folder extends ConfigurableObject implements Exportable {
	
	private Folder _parent;
	/**
	 * Sorted child cache, null until getChildren first runs; while it is null, additions go only
	 * into the map and show up once the list is built.
	 */
	private List<Folder> _children;
	/**
	 * Known children keyed by their full ref, filled even before the child list is loaded.
	 */
	private Map<String, Folder> _childrenByRef = new HashMap<String, Folder>();
	
	public static final String COMPONENT_TYPE = "folder";
	public static final String SHARED_REPORT_FOLDER = "Shared Reports";
	public static final String DASHBOARD_REPORT_FOLDER = "Dashboard Reports";
	/**
	 * Evaluates to "Shared Reports.Dashboard Reports"; a folder whose ref starts with it is
	 * reserved and cannot be edited or deleted.
	 */
	public static final String DASHBOARD_REPORT_PREFIX = SHARED_REPORT_FOLDER + "." + DASHBOARD_REPORT_FOLDER;

	public static final BooleanProperty ALLOWED = new BooleanProperty(COMPONENT_TYPE, "allowed", true);
	public static final StringProperty CREATED_BY_ID = new StringProperty(COMPONENT_TYPE, "createdById");

	public static final MessageProperty NAME = new MessageProperty (COMPONENT_TYPE, "name");

	protected Folder(Message name, boolean base) {
		this(null, name, base);
	}

	public Folder(Folder parent, Message name, boolean base) {
		super(COMPONENT_TYPE);
		_parent = parent;
		setBase(base);
		setBoolean(ALLOWED, true);
		Application app = Application.getInstance();
		if(app != null) {
			setCreatedById(app.getUserId());
		}
		setName(name);
		// A root folder's ref is its untranslated name; a child named "X" under ref "Shared
		// Reports" gets "Shared Reports.X".
		if (parent == null) {
			setRef(name.getUnTranslatedText());
		}
		else {
			setRef(parent.getRef() + "." + name.getUnTranslatedText());
		}
	}

	public Folder getParent() {
		return _parent;
	}
	
	public Message getName() {
		return getMessage(NAME);
	}

	public void setName(Message name) {
		setMessage(NAME, name);
	}
	
	public void setCreatedById(String createdById) {
		setString(CREATED_BY_ID, createdById);
	}
	
	protected String getCreatedById() {
		return getString(CREATED_BY_ID);
	}
	
	/**
	 * Builds a breadcrumb from the root down, e.g. a root "Shared Reports" with child "Sales"
	 * gives "Shared Reports > Sales".
	 */
	public Message getFullName() {
		// collect the names from the root folder down to this one
		List<Message> names = new ArrayList<Message>();
		names.add(getName());
		for (Folder parent = getParent(); parent != null; parent = parent.getParent()) {
			names.add(0, parent.getName());
		}
		Message fullName = null;
		for (Message name : names) {
			if (fullName == null) {
				fullName = name;
				continue;
			}
			fullName = fullName.append(" > ");
			fullName = fullName.append(name);
		}
		return fullName;
	}
	
	public String getIconName() {
		if(isBase()) {
			return "folder";
		} else {
			return "folder-edit";
		}
	}

	public boolean isAllowed() {
		boolean allowed = getBoolean (ALLOWED);
		// A folder not allowed by configuration stays visible to its creator and to system
		// administrators, because isOwnedByCurrentUser returns true for both.
		if (!allowed) {
			// Regardless whether the folder itself is allowed, allow the user to see their own folders.
			if (isOwnedByCurrentUser()) {
				allowed = true;
			}
		}
		return allowed;
	}
	
	public boolean isOwnedByCurrentUser() {
		Application app = Application.getInstance();
		if(app == null) {
			return false;
		} else if (app.isSystemAdministrator()) {
			return true;
		} else {
			return ObjectUtil.equals(app.getUserId(), getCreatedById());
		}
	}

	public final Folder getOrCreateFolder(Message name, boolean base) {
		String ref = getRef() + "." + name.getUnTranslatedText();
		return getOrCreateFolder(ref, name, base);
	}

	/**
	 * Renames the found or new folder, replacing the upper-cased placeholder name that getFolder
	 * gives to folders it creates.
	 */
	public final Folder getOrCreateFolder(String ref, Message name, boolean base) {
		Folder folder = getFolder(ref, base);
		folder.setName (name);
		return folder;
	}

	public final Folder getFolder(String ref, boolean base) {
		String ourRef = getRef();
		if (ref.equals(ourRef)) {
			return this;
		}
		else {
			// The ref must equal this folder's ref or lie below it; otherwise a runtime exception
			// is thrown.
			if (!ref.startsWith(ourRef + ".")) {
				throw new RMRuntimeException();
			}

			String immediateChildRef = ref;
			// Cuts the ref down to one level below this folder: with our ref "A" and ref "A.b.c",
			// the next dot searched from index 2 gives "A.b"; with ref "A.b" no dot is found and
			// the whole ref is kept.
			int index = immediateChildRef.indexOf(".", ourRef.length() + 1);
			if (index != -1) {
				immediateChildRef = ref.substring(0, index);
			}
			Folder immediateChild = _childrenByRef.get(immediateChildRef);
			if (immediateChild == null) {
				// Scans the cached list only when it already exists, so this lookup never triggers
				// child loading.
				if (_children != null) {
					for (Folder child : getChildren()) {
						if (child.getRef().equals(immediateChildRef)) {
							immediateChild = child;
							break;
						}
					}
				}
			}

			if (immediateChild == null) {
				// A missing intermediate folder is created with its last ref segment upper-cased
				// as a placeholder name, so "A.b" becomes "B", then registered in the map and, if
				// the list is loaded, in the sorted list.
				index = immediateChildRef.lastIndexOf(".");
				Message tempName = new Message(immediateChildRef.substring(index + 1).toUpperCase());
				immediateChild = createFolder(tempName, base);
				immediateChild.setRef(immediateChildRef);
				_childrenByRef.put(immediateChildRef, immediateChild);
				if (_children != null) {
					_children.add(immediateChild);
					Collections.sort(_children);
				}
			}
			if (immediateChildRef.equals(ref)) {
				return immediateChild;
			}
			else {
				return immediateChild.getFolder(ref, base);
			}
		}
	}

	protected Folder createFolder(Message name, boolean base) {
		return new Folder(this, name, base);
	}
	
	public void validateFolder(final String name, final boolean base) throws ValidationException {
		// no validation by default; subclasses may override
	}

	public final Folder addFolder(Message name, boolean base) {
		// The new folder is committed before it is registered; commit throws
		// UnsupportedOperationException here, so addFolder works only on subclasses that override
		// it.
		Folder folder = createFolder(name, base);
		
		folder.commit();
		_childrenByRef.put(folder.getRef(), folder);
		if (_children != null) {
			_children.add(folder);
			Collections.sort(_children);
		}
		return folder;
	}

	public final void removeFolder(Folder folder) {
		if (folder.getParent() != this) {
			throw new RMRuntimeException();
		}
		String ref = folder.getRef();
		_childrenByRef.remove(ref);
		if (_children != null) {
			_children.remove(folder);
		}
	}

	protected void commit() {
		throw new UnsupportedOperationException();
	}

	public List<Folder> getChildren() {
		if (_children == null) {
			// Children are loaded and sorted once; later calls return the same list object.
			List<Folder> children = createChildren();
			_children = children;
			Collections.sort(_children);
		}
		return _children;
	}

	protected final void setChildren(List<Folder> children) {
		_children = children;
	}

	protected List<Folder> createChildren() {
		createInstances();

		List<Folder> children = new ArrayList<Folder>();
		for (Folder folder : _childrenByRef.values()) {
			children.add(folder);
		}
		return children;
	}

	protected void createInstances() {
		String refPrefix = getRef() + ".";
		Application.getInstance().getSecurityManager().createInstances(this, refPrefix, COMPONENT_TYPE);
	}

	@Override
	public boolean equals(Object that) {
		// Equality and hash code use only the ref, so two instances for the same path are
		// interchangeable in sets and maps.
		return that != null && that instanceof Folder && getRef().equals(((Folder) that).getRef());
	}

	@Override
	public int hashCode() {
		return getRef().hashCode();
	}

	@Override
	public Element export() {
		Element root = super.export();
		Element references = new Element("references");
		// Adds each ancestor except the root, nearest first, under a "references" element, which
		// is left out for top-level folders and their direct children.
		for (Folder parent = _parent; parent != null; parent = parent.getParent()) {
			if (parent.getParent() != null) {
				references.addChild(parent.export());
			}
		}
		if (references.getChildCount() > 0) {
			root.addChild(references);
		}
		return root;
	}
	
	@Override
	public void delete(Group group) {
		// Deletes this folder first, then every child recursively, loading the children if they
		// were not loaded yet.
		super.delete(group);
		for (Folder child : getChildren()) {
			child.delete (group);
		}
	}
	
	public boolean canCurrentUserEdit() {
		if (this instanceof MyReportsFolder) {
			return true;
		} else if (getRef().startsWith(DASHBOARD_REPORT_PREFIX)) {
			return false;
		} else {
			String currentUserId = Application.getInstance().getUserId();
			String createdById = getCreatedById();
			return ObjectUtil.equals(currentUserId, createdById);
		}
	}
	
	/**
	 * Unlike editing, a base folder can never be deleted, even by its creator, unless it is a
	 * MyReportsFolder.
	 */
	public boolean canCurrentUserDelete() {
		if (this instanceof MyReportsFolder) {
			return true;
		} else if (getRef().startsWith(DASHBOARD_REPORT_PREFIX)) {
			return false;
		} else if (!isBase()) {
			String currentUserId = Application.getInstance().getUserId();
			String createdById = getCreatedById();
			return ObjectUtil.equals(currentUserId, createdById);
		} else {
			return false;	
		}
	}
	
	/** Returns whether the usage of this folder is reserved by the system.*/
	public boolean isReserved() {
		if (isBase()) {
		  // base folders are always reserved
			return true;
		} else if (getRef().startsWith(DASHBOARD_REPORT_PREFIX)) {
			// the "Dashboard Reports" folder is reserved
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		return getName().getTranslatedText();
	}
}
