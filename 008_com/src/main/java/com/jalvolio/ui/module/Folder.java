/*
 * Models a tree of report folders identified by dotted ref strings built from each ancestor's
 * untranslated name. Children are loaded lazily: getChildren asks the security manager to create
 * instances and then collects everything held in the by-ref map. getFolder and the
 * getOrCreateFolder wrappers walk that tree one level at a time, creating any missing level on the
 * way. The canCurrentUser* checks combine the MyReportsFolder case, the dashboard-folder block,
 * creator identity, the manage flag and per-action permissions.
 */
package com.jalvolio.ui.module;

import com.jalvolio.app.report.CreateReportFolderAction;
import com.jalvolio.app.report.DeleteReportFolderAction;
import com.jalvolio.app.report.EditReportFolderAction;
import com.jalvolio.app.report.ReshareReportAction;
import com.jalvolio.app.report.ShareReportAction;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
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

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class Folder extends ConfigurableObject implements Exportable
{
	public static final String COMPONENT_TYPE = "folder";

	public static final String SHARED_REPORT_FOLDER = "Shared Reports";
	public static final String DASHBOARD_REPORT_FOLDER = "Dashboard Reports";
	/**
	 * The prefix is "Shared Reports.Dashboard Reports"; the startsWith checks below use it to
	 * block that folder and everything beneath it.
	 */
	public static final String DASHBOARD_REPORT_PREFIX = SHARED_REPORT_FOLDER + '.' + DASHBOARD_REPORT_FOLDER;

	public static final BooleanProperty ALLOWED = new BooleanProperty(COMPONENT_TYPE, "allowed", true);
	public static final BooleanProperty MANAGE = new BooleanProperty(COMPONENT_TYPE, "manage", true, MessageAdministration.MANAGE);
	public static final StringProperty CREATED_BY_ID = new StringProperty(COMPONENT_TYPE, "createdById");
	public static final MessageProperty NAME = new MessageProperty(COMPONENT_TYPE, "name");

	private Folder _parent;

	/**
	 * Stays null until getChildren first loads it; while it is null, new folders are recorded only
	 * in _childrenByRef, and createChildren later copies them from there.
	 */
	private List<Folder> _children;
	private Map<String, Folder> _childrenByRef = new HashMap<String, Folder>();

	protected Folder(Message name, boolean base)
	{
		this(null, name, base);
	}

	public Folder(Folder parent, Message name, boolean base)
	{
		super(COMPONENT_TYPE);

		_parent = parent;
		setBase(base);

		// Without a running Application the creator id is left unset, so no later creator-id
		// comparison will match it.
		Application app = Application.getInstance();
		if (app != null) {
			setCreatedById(app.getUserId());
		}
		setName(name);

		// Refs chain untranslated names, e.g. parent ref "Shared Reports" plus name "Q1" gives
		// "Shared Reports.Q1".
		if (parent == null) {
			setRef(name.getUnTranslatedText());
		}
		else {
			setRef(parent.getRef() + '.' + name.getUnTranslatedText());
		}
	}

	public Folder getParent()
	{
		return _parent;
	}

	public Message getName()
	{
		return getMessage(NAME);
	}

	public void setName(Message name)
	{
		setMessage(NAME, name);
	}

	public void setCreatedById(String createdById)
	{
		setString(CREATED_BY_ID, createdById);
	}

	protected String getCreatedById()
	{
		return getString(CREATED_BY_ID);
	}

	/**
	 * Ancestors are inserted at the front so the list runs root first; e.g. "Shared Reports > Q1 >
	 * Sales".
	 */
	public Message getFullName()
	{
		List<Message> names = new ArrayList<Message>();
		names.add(getName());

		for (Folder parent = getParent(); parent != null; parent = parent.getParent()) {
			names.add(0, parent.getName());
		}
		Message fullName = null;
		for (Message name : names) {
			if (fullName == null) {
				fullName = name;
			}
			else {
				fullName = fullName.append(" > ");
				fullName = fullName.append(name);
			}
		}
		return fullName;
	}

	public String getIconName()
	{
		return isBase() ? "folder" : "folder-edit";
	}

	public boolean isAllowed()
	{
		boolean allowed = getBoolean(ALLOWED);
		// A cleared allowed flag is overridden for the creator and for system administrators.
		if (!allowed && isOwnedByCurrentUser()) {
			allowed = true;
		}
		return allowed;
	}

	public boolean isManaged()
	{
		boolean managed = getBoolean(MANAGE);
		if (!managed && isOwnedByCurrentUser()) {
			managed = true;
		}
		return managed;
	}

	/**
	 * A system administrator counts as owner of every folder; with no Application instance, nobody
	 * does.
	 */
	public boolean isOwnedByCurrentUser()
	{
		Application app = Application.getInstance();
		if (app == null) {
			return false;
		}
		else if (app.isSystemAdministrator()) {
			return true;
		}
		else {
			return ObjectUtil.equals(app.getUserId(), getCreatedById());
		}
	}

	public final Folder getOrCreateFolder(Message name, boolean base)
	{
		String ref = getRef() + '.' + name.getUnTranslatedText();
		return getOrCreateFolder(ref, name, base);
	}

	/**
	 * The name is set even when the folder already existed, replacing any temporary upper-case
	 * name given by getFolder.
	 */
	public final Folder getOrCreateFolder(String ref, Message name, boolean base)
	{
		Folder folder = getFolder(ref, base);
		folder.setName(name);
		return folder;
	}

	/**
	 * Example: this ref "A", requested "A.b.c": indexOf from position 2 finds the dot at 3, so the
	 * immediate child ref is "A.b"; that child is found or created, then asked for "A.b.c"
	 * recursively.
	 */
	public final Folder getFolder(String ref, boolean base)
	{
		String ourRef = getRef();
		if (ref.equals(ourRef)) {
			return this;
		}
		// Ensure the returned folder resides
		// beneath this folder
		if (!ref.startsWith(ourRef + '.')) {
			throw new RMRuntimeException();
		}
		String immediateChildRef = ref;
		int index = immediateChildRef.indexOf(".", ourRef.length() + 1);
		if (index != -1) {
			immediateChildRef = ref.substring(0, index);
		}
		Folder immediateChild = _childrenByRef.get(immediateChildRef);
		// The list is only searched if it is already loaded, so this lookup never triggers a child
		// load.
		if (immediateChild == null && _children != null) {
			// fall back to searching the loaded children list
			for (Folder child : getChildren()) {
				if (child.getRef().equals(immediateChildRef)) {
					immediateChild = child;
					break;
				}
			}
		}
		if (immediateChild == null) {
			// create the first missing ancestor
			index = immediateChildRef.lastIndexOf(".");
			// Missing intermediate levels get the upper-cased last segment as a placeholder name,
			// which only getOrCreateFolder's final level replaces.
			Message tempName = new Message(immediateChildRef.substring(index + 1).toUpperCase());
			immediateChild = createFolder(tempName, base);
			// The ref must be reset because createFolder derives it from the upper-cased name; for
			// "A.reports" it would give "A.REPORTS".
			immediateChild.setRef(immediateChildRef);
			_childrenByRef.put(immediateChildRef, immediateChild);
			if (_children != null) {
				_children.add(immediateChild);
				Collections.sort(_children);
			}
		}

		// are we done?
		if (immediateChildRef.equals(ref)) {
			return immediateChild;
		}
		else {
			return immediateChild.getFolder(ref, base);
		}
	}

	protected Folder createFolder(Message name, boolean base)
	{
		return new Folder(this, name, base);
	}

	public void validateFolder(String name, boolean base) throws ValidationException
	{
	}

	/**
	 * createFolder on a plain Folder returns a Folder whose commit throws
	 * UnsupportedOperationException, so this only succeeds where createFolder yields a type that
	 * overrides commit. The folder is registered only after commit returns.
	 */
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	public final Folder addFolder(Message name, boolean base)
	{
		Folder folder = createFolder(name, base);
		folder.commit();

		_childrenByRef.put(folder.getRef(), folder);
		if (_children != null) {
			_children.add(folder);
			Collections.sort(_children);
		}
		return folder;
	}

	/**
	 * Only direct children can be removed; the folder is detached from both in-memory collections
	 * here.
	 */
	public final void removeFolder(Folder folder)
	{
		if (folder.getParent() != this) {
			throw new RMRuntimeException();
		}
		String ref = folder.getRef();
		_childrenByRef.remove(ref);
		if (_children != null) {
			_children.remove(folder);
		}
	}

	protected void commit()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Loads and sorts once; later additions re-sort the cached list themselves.
	 */
	public List<Folder> getChildren()
	{
		if (_children == null) {
			List<Folder> children = createChildren();
			_children = children;
			Collections.sort(_children);
		}
		return _children;
	}

	protected final void setChildren(List<Folder> children)
	{
		_children = children;
	}

	/**
	 * Entries already added to the map by getFolder or addFolder appear in the result alongside
	 * the created instances.
	 */
	protected List<Folder> createChildren()
	{
		createInstances();

		List<Folder> children = new ArrayList<Folder>();
		for (Folder folder : _childrenByRef.values()) {
			children.add(folder);
		}
		return children;
	}

	protected void createInstances()
	{
		// The trailing dot restricts matching to descendants, e.g. "Shared Reports." and not
		// "Shared Reports2".
		String refPrefix = getRef() + '.';
		Application.getInstance().getSecurityManager().createInstances(this, refPrefix, COMPONENT_TYPE);
	}

	@Override
	public boolean equals(Object that)
	{
		// Identity is the ref alone, consistent with hashCode, so two instances for the same path
		// are equal.
		return that != null && that instanceof Folder && getRef().equals(((Folder)that).getRef());
	}

	@Override
	public int hashCode()
	{
		return getRef().hashCode();
	}

	public Element export()
	{
		Element root = super.export();
		Element references = new Element("references");

		// Ancestors are exported nearest first, and the root (the ancestor with no parent) is
		// skipped; for "A.b.c" only "A.b" is exported.
		for (Folder parent = _parent; parent != null; parent = parent.getParent()){
			if (parent.getParent() != null)	{
				references.addChild(parent.export());
			}
		}
		if (references.getChildCount() > 0) {
			root.addChild(references);
		}
		return root;
	}

	@Override
	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	public void delete(Group group)
	{
		// Deletion recurses through getChildren, which may first load the children.
		super.delete(group);

		for (Folder child : getChildren())	{
			child.delete(group);
		}
	}

	public boolean canCurrentUserEdit()
	{
		if (this instanceof MyReportsFolder) {
			return true;
		}
		// MyReportsFolder is checked first, so it stays editable even under the dashboard prefix.
		if (getRef().startsWith(DASHBOARD_REPORT_PREFIX)){
			return false; // cannot edit 'Dashboard Reports' folder
		}
		String currentUserId = Application.getInstance().getUserId();
		String createdById = getCreatedById();
		if (ObjectUtil.equals(currentUserId, createdById)) {
			return true;
		}
		// isManaged is also true for the owner and for administrators; the action check adds a
		// separate permission requirement.
		if (isManaged() && new EditReportFolderAction().isAllowed()) {
			return true;
		}
		return false;
	}

	public boolean canCurrentUserReshare()
	{
		if (this instanceof MyReportsFolder) {
			return false;
		}
		if (getRef().startsWith(DASHBOARD_REPORT_PREFIX)){
			return false; // cannot reshare 'Dashboard Reports' folder
		}
		// Without share permission even the creator cannot reshare.
		if (new ShareReportAction().isAllowed()) { // only if current user is allowed to share reports
			String currentUserId = Application.getInstance().getUserId();
			String createdById = getCreatedById();
			if (ObjectUtil.equals(currentUserId, createdById)) {
				return true;
			}
			if (isManaged() && new ReshareReportAction().isAllowed()) {
				return true;
			}
		}
		return false;
	}

	public boolean canCurrentUserDelete()
	{
		if (this instanceof MyReportsFolder) {
			return true;
		}
		if (getRef().startsWith(DASHBOARD_REPORT_PREFIX)){
			return false; // cannot delete 'Dashboard Reports' folder
		}
		// Base folders fall through to false, so they are never deletable through this check.
		if (!isBase()) {
			String currentUserId = Application.getInstance().getUserId();
			String createdById = getCreatedById();
			if (ObjectUtil.equals(currentUserId, createdById)) {
				return true;
			}
			if (isManaged() && new DeleteReportFolderAction().isAllowed()) {
				return true;
			}
		}
		return false;
	}

	public boolean isReserved()
	{
		// Base folders and anything under the dashboard prefix are reserved.
		if (isBase()) {
			return true;
		}
		if (getRef().startsWith(DASHBOARD_REPORT_PREFIX)){
			return true; // cannot use 'Dashboard Reports' folder
		}
		return false;
	}

	public String toString()
	{
		return getName().getTranslatedText();
	}

	/**
	 * Same ordering as canCurrentUserEdit, but with the create-folder action as the permission
	 * gate.
	 */
	public boolean canCurrentUserCreate()
	{
		if (this instanceof MyReportsFolder) {
			return true;
		}
		if (getRef().startsWith(DASHBOARD_REPORT_PREFIX)){
			return false; // cannot create folder under 'Dashboard Reports' folder
		}
		String currentUserId = Application.getInstance().getUserId();
		String createdById = getCreatedById();
		if (ObjectUtil.equals(currentUserId, createdById)) {
			return true;
		}
		else if (isManaged() && new CreateReportFolderAction().isAllowed()) {
			return true;
		}
		return false;
	}
}
