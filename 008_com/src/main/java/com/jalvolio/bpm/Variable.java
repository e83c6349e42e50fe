package com.jalvolio.bpm;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.xml.Element;

/**
 * A variable of a {@link BusinessProcess business process}: a named, typed value the steps of
 * the process read and set. Its name starts with "@", like every runtime parameter. Variables
 * the steps create for themselves are built-in and can't be changed by the user.
 * <p>
 * A variable that only stands for a variable-spec (a path such as "@source.contract") of a
 * process holds no value of its own: it resolves the spec against its process.
 * </p>
 */
public class Variable extends RuntimeParameter
{
	private static final long serialVersionUID = 1813540384693346227L;

	/**
	 * A new variable reads null until it is set.
	 */
	private SerializableValue _value = new SerializableValue();
	private boolean _builtIn = false;
	private boolean _required = false;
	private Message _description;

	/**
	 * The process whose variable-spec this variable stands for; null for a variable with a
	 * value of its own.
	 */
	private transient BusinessProcess _process;

	/**
	 * Constructs a variable with a null value. Unlike the runtime parameters of the platform, a
	 * variable is not registered as a runtime parameter of its own.
	 * 
	 * @param name the name, starting with "@"
	 * @param label the label shown to the user
	 * @param type the type of the value
	 */
	public Variable(String name, Message label, Type type)
	{
		setName(name);
		setLabel(label);
		setType(type);
	}

	/**
	 * Constructs a variable standing for a variable-spec of a process; it resolves to the value
	 * the process gives for the spec.
	 * 
	 * @param process the process
	 * @param spec the variable-spec, which is the name and the label of this variable
	 * @param type the type of the value the spec points to
	 */
	public Variable(BusinessProcess process, Message spec, Type type)
	{
		// The untranslated spec is the name, so get() asks the process for the spec itself, such
		// as "@source.contract".
		this(spec.getUnTranslatedText(), spec, type);
		// Assigned after this(...), which must come first. From then on get() ignores _value.
		_process = process;
	}

	/**
	 * Constructs a variable from the element {@link #createElement()} wrote.
	 */
	public Variable(Element variable)
	{
		// name, label, type, builtIn and required are read without a check. Only description and
		// value may be missing, and an empty description is read as none.
		this(variable.getAttribute("name").getValue(), new Message(variable.getAttribute("label").getValue()),
			MetadataManager.getInstance().getType(variable.getAttribute("type").getValue()));
		_builtIn = variable.getAttribute("builtIn").getBoolean();
		_required = variable.getAttribute("required").getBoolean();
		if (variable.hasAttribute("description") && variable.getAttribute("description").getValue().length() > 0)
		{
			_description = new Message(variable.getAttribute("description").getValue());
		}
		if (variable.hasChild("value"))
		{
			_value = new SerializableValue(variable.getChild("value"));
		}
	}

	/**
	 * @return the element "variable" holding this variable: its name, label, type, flags,
	 *         description and value
	 */
	public Element createElement()
	{
		Element variable = new Element("variable");
		variable.setAttribute("name", getName());
		variable.setAttribute("label", getLabel().getUnTranslatedText());
		variable.setAttribute("type", getType().getClassName());
		variable.setAttribute("builtIn", Boolean.toString(_builtIn));
		variable.setAttribute("required", Boolean.toString(_required));
		// Null when there is no description; reading treats a missing or empty one as none.
		variable.setAttribute("description", _description == null ? null : _description.getUnTranslatedText());
		// The value element is always written, even for null, which is then an element without
		// attributes.
		variable.addChild(_value.createElement());
		return variable;
	}

	/**
	 * @return the value of this variable; a business object is loaded again if needed
	 * @throws RMException if the value can't be had
	 */
	public Object get() throws RMException
	{
		// A spec variable never reads its own value, even one given through set().
		if (_process != null)
		{
			return _process.get(getName());
		}
		return _value.get();
	}

	/**
	 * Sets the value of this variable.
	 */
	public void set(Object value)
	{
		// Kept, so it is serialized with the process.
		_value.set(value);
	}

	/**
	 * Sets the value of this variable, optionally only in memory: a value not kept is not
	 * serialized with the process, so a business object not saved yet (it has no key) can be
	 * bound early and {@link #set(Object) set} again once it is saved.
	 * 
	 * @param value the value
	 * @param keep false to hold the value in memory only
	 */
	public void set(Object value, boolean keep)
	{
		_value.set(value, keep);
	}

	@Override
	public Object resolve() throws RMException
	{
		// Expressions get what get() gives, so a spec variable resolves through its process.
		return get();
	}

	public boolean isBuiltIn()
	{
		return _builtIn;
	}

	public void setBuiltIn(boolean builtIn)
	{
		_builtIn = builtIn;
	}

	/**
	 * @return true if the process can't be activated while this variable is null
	 */
	public boolean isRequired()
	{
		return _required;
	}

	public void setRequired(boolean required)
	{
		_required = required;
	}

	public Message getDescription()
	{
		return _description;
	}

	public void setDescription(Message description)
	{
		_description = description;
	}
}
