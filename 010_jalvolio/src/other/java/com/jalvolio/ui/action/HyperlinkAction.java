package com.jalvolio.ui.action;

import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.Row;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.Currency;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryColumn;
import com.jalvolio.or.QueryPrompt;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.table.TableDialog;
import com.jalvolio.ui.table.sql.SQLTable;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.webcontainer.command.BrowserOpenWindowCommand;

/**
 * A configurable link shown for one object; its type (drill, query or external URL) decides which
 * fields are read from XML, written back by createElement, and acted on when clicked.
 */
public class HyperlinkAction extends AbstractAction {

	/** The logger for this class. */
	private static final Logger s_log = Logger.getLogger(HyperlinkAction.class.getName());

	/** The type of hyperlink to drill to a definition. */
	public static final int TYPE_DRILL = 0;

	/** The type of hyperlink to do a query. */
	public static final int TYPE_QUERY = 1;

	/** The type of hyperlink to display an external URL. */
	public static final int TYPE_EXTERNAL = 2;

	/** The type of hyperlink. */
	private int _type = TYPE_DRILL;

	/** The <tt>BusinessObjectDefinition</tt> class name to drill. */
	private String _drillToClassName;

	/** The Id of the definition to drill to. */
	private String _drillToId;

	/** The external URL to display. */
	private String _externalURL;

	/** The text to display in the button. */
	private Message _linkText;

	/** The reference of the query to do. */
	private String _queryRef;

	/** The mapping of attributes to query prompts. */
	private String _queryMapping;

	/** The object we operate on. */
	private Persistent _object;

	/**
	 * Create a <tt>HyperlinkAction</tt>.
	 */
	public HyperlinkAction() {
		super(null, null, null);
		// Starts disabled; only setObject turns the link on once it has an object and usable text.
		setEnabled(false);
	}

	/**
	 * Create a <tt>HyperlinkAction</tt>.
	 *
	 * @param action the <tt>HyperlinkAction</tt>
	 * @param object the <tt>Persistent</tt>
	 * @param currency is currency
	 * @param currencyCode the currency code
	 */
	public HyperlinkAction(HyperlinkAction action, Persistent object, boolean currency, String currencyCode) {
		// Copies the configuration but not the object, so one configured link can be reused per
		// row and bound with setObject.
		this();
		setType(action.getType());
		setDrillToClassName(action.getDrillToClassName());
		setDrillToId(action.getDrillToId());
		setExternalURL(action.getExternalURL());
		setLinkText(action.getLinkText());
		setQueryRef(action.getQueryRef());
		setQueryMapping(action.getQueryMapping());
		setObject(object, currency, currencyCode);
	}

	/**
	 * Create a <tt>HyperlinkAction</tt>.
	 *
	 * @param child the <tt>Element</tt>
	 */
	public HyperlinkAction(Element child) {
		super(null, null, null);
		setEnabled(false);
		// The type is read first because the switch below only reads the attributes belonging to
		// that type; others present in the element are ignored.
		setType(child.getAttribute("type").getInt());

		if (child.hasAttribute("text")) {
			setLinkText(new Message(child.getAttribute("text").getValue()));
			// The button shows the raw configured text until setObject replaces it with the text
			// resolved against an object.
			setText(getLinkText());
		}

		switch (getType()) {
			case TYPE_DRILL:
				if (child.hasAttribute("drillTo")) {
					setDrillToClassName(child.getAttribute("drillTo").getValue());
				}
				if (child.hasAttribute("drillToId")) {
					setDrillToId(child.getAttribute("drillToId").getValue());
				}
				break;

			case TYPE_QUERY:
				if (child.hasAttribute("query")) {
					setQueryRef(child.getAttribute("query").getValue());
				}
				if (child.hasAttribute("queryMapping")) {
					setQueryMapping(child.getAttribute("queryMapping").getValue());
				}
				break;

			case TYPE_EXTERNAL:
				if (child.hasAttribute("url")) {
					setExternalURL(child.getAttribute("url").getValue());
				}
				break;
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// An unknown type value does nothing when clicked.
		switch (getType()) {
			case TYPE_DRILL:
				doDrill();
				break;

			case TYPE_EXTERNAL:
				doExternal();
				break;

			case TYPE_QUERY:
				doQuery();
				break;
		}
	}

	/**
	 * Drill to the business object definition.
	 */
	protected void doDrill() {
		// Without a bound object there is nothing to resolve the id from, so the click is ignored.
		if (_object == null) {
			return;
		}

		String drillToClassName = getDrillToClassName();
		String drillToAttribute = getDrillToId();

		if ((drillToClassName != null)
			&& (drillToAttribute != null)
			&& (drillToClassName.trim().length() > 0)
			&& (drillToAttribute.trim().length() > 0)) {

			BusinessObjectDefinition<? extends Persistent> drillTo = BusinessObjectDefinition.getInstance(drillToClassName);
			Object drillToId = null;

			// An id starting with "@" is a runtime parameter resolved independently of the object;
			// any other value is an attribute name read from the object.
			if (drillToAttribute.trim().startsWith("@")) {
				try {
					drillToId = RuntimeParameter.resolve(drillToAttribute.trim());

				} catch (RMException e) {
					// A failed parameter lookup is only logged; drillToId stays null and no drill
					// happens.
					s_log.error(e);
				}

			} else {
				drillToId = _object.getValue(drillToAttribute);
			}

			if (drillToId != null) {
				try {
					// The resolved value is cast to Serializable, so a non-serializable attribute
					// value throws ClassCastException here.
					Application.getInstance().drillTo(drillTo, (Serializable) drillToId);

				} catch (NoSuchObjectException e) {
					new ErrorDialog(e).setVisible(true);
					return;
				}
			}
		}
	}

	/**
	 * Goto the external URL.
	 */
	private void doExternal() {
		if (_object == null) {
			return;
		}

		String url = getExternalURL();

		if ((url == null) || (url.trim().length() == 0)) {
			new MessageDialog(Message.ERROR, Message.EXTERNAL_URL_HAS_NOT_BEEN_CONFIGURED, Buttons.OK)
				.setVisible(true);
			return;
		}

		try {
			// Parameters in the URL are filled from the bound object before the window opens.
			url = StringUtil.replaceParameters(url, _object);

		} catch (RMException e) {
			new ErrorDialog(e).setVisible(true);
			return;
		}

		String features = "menubar,resizable,scrollbars,addressbar,status,statusbar,tabs,location,toolbar";
		// The window name is the current time in milliseconds, so each click normally opens a new
		// browser window rather than reusing one.
		BrowserOpenWindowCommand cmd = new BrowserOpenWindowCommand(url, "" + System.currentTimeMillis(), features);
		Application.getInstance().enqueueCommand(cmd);
	}

	/**
	 * Execute the query.
	 */
	private void doQuery() {
		if (_object == null) {
			return;
		}

		String queryRef = getQueryRef();

		// Only null is checked here; an empty reference falls through to getQuery and reports the
		// query as not found.
		if (queryRef == null) {
			new MessageDialog(Message.ERROR, Message.THE_QUERY_FOR_THIS_FIELD_HAS_NOT_BEEN_CONFIGURED, Buttons.OK)
				.setVisible(true);
			return;
		}

		ObjectQuery<? extends Persistent> query = getQuery();

		if (query == null) {
			new MessageDialog(Message.ERROR, Message.THE_QUERY_FOR_THIS_FIELD_OBJECT.args(queryRef), Buttons.OK)
				.setVisible(true);
			return;
		}

		SQLTable table = new SQLTable(query);

		Map<String, String> attributeNamesByPromptName = new HashMap<String, String>();

		// The mapping is a list of "prompt=attribute" pairs, e.g. "acct=accountNumber". An entry
		// without "=" throws; an entry ending in "=", like "acct=", maps nothing, so that prompt
		// later fails as unmapped.
		for (String s : StringUtil.toList(getQueryMapping())) {
			int index = s.indexOf("=");

			if (index == -1) {
				throw new RMRuntimeException();
			}

			String promptName = s.substring(0, index);

			if (index != s.length() - 1) {
				String attributeName = s.substring(index + 1);
				attributeNamesByPromptName.put(promptName, attributeName);
			}
		}

		Map<String, Object> promptValues = new HashMap<String, Object>();
		StringBuffer subTitle = new StringBuffer();

		for (QueryPrompt prompt : query.getPrompts()) {
			// Prompts starting with "@" are left for the query to fill from runtime parameters, so
			// they need no mapping.
			if (prompt.getName().startsWith("@")) {
				continue;
			}

			String attributeName = attributeNamesByPromptName.get(prompt.getName());

			// Every other prompt must be mapped; the first unmapped one stops the query with an
			// error naming its label.
			if (attributeName == null) {
				new MessageDialog(Message.ERROR, Message.QUERY_PROMPT_OBJECTS.args(prompt.getLabel()), Buttons.OK)
					.setVisible(true);
				return;
			}

			Object value = _object.getValue(attributeName);
			promptValues.put(prompt.getName(), value);
			if (subTitle.length() > 0) {
				subTitle.append(", ");
			}
			subTitle.append(prompt.getLabel());
			subTitle.append(" = \"");
			// The subtitle reads like: Account = "123", Region = "East".
			subTitle.append(value);
			subTitle.append("\"");
		}

		table.setTitle((Message) null);
		table.setAdvanceSearchLinkVisible(false);
		table.search(promptValues);

		StringBuffer title = new StringBuffer();
		title.append(query.getName());

		// Only rows get the prompt-value subtitle; other objects are named via their toString.
		if (_object instanceof Row) {
			title.append(" (");
			title.append(subTitle);
			title.append(")");

		} else {
			title.append(" for ");
			title.append(_object);
		}

		TableDialog dialog = new TableDialog(table);
		dialog.setTitle(title.toString());
		dialog.setVisible(true);
	}

	/**
	 * Set the <tt>Persistent</tt> value to apply the link to.
	 *
	 * @param object the <tt>Persistent</tt>
	 * @param currency true if currency formatting
	 * @param currencyCode the currency code
	 */
	public void setObject(Persistent object, boolean currency, String currencyCode) {
		// The object is stored before the switch so the drill branch can read attributes from
		// _object.
		_object = object;

		String text = null;
		boolean enabled = false;

		// Without link text no branch runs, so the text stays null and the link shows "None".
		switch ((getLinkText() == null) ? -1 : getType()) {
			case TYPE_DRILL:
				// A Row is enabled whenever its link text resolves, without checking the drill
				// target configuration.
				if (object instanceof Row) {
					try {
						text = StringUtil.replaceParameters(getLinkText().getTranslatedText(), object);
						enabled = true;

					} catch (RMException e) {
						text = e.getMessage();
					}

				} else {
					String drillToClassName = getDrillToClassName();
					String drillToAttribute = getDrillToId();

					if ((drillToClassName != null)
						&& (drillToAttribute != null)
						&& (drillToClassName.trim().length() > 0)
						&& (drillToAttribute.trim().length() > 0)) {

						Object drillToId = null;

						if (drillToAttribute.trim().startsWith("@")) {
							try {
								drillToId = RuntimeParameter.resolve(drillToAttribute.trim());

							} catch (RMException e) {
								text = e.getMessage();
							}

						} else {
							drillToId = _object.getValue(drillToAttribute);
						}

						try {
							// Text is resolved even when the id lookup failed, so a parameter
							// error message is overwritten by the link text if that resolves.
							text = StringUtil.replaceParameters(getLinkText().getTranslatedText(), _object);
							enabled = true;

						} catch (RMException e) {
							text = e.getMessage();
						}

						// A null id disables the link while keeping its text.
						if (drillToId == null) {
							enabled = false;
						}
					}
				}
				break;

			case TYPE_QUERY:
				// Query and external links are enabled even when text resolution fails; the
				// exception message becomes the text.
				try {
					text = StringUtil.replaceParameters(getLinkText().getTranslatedText(), object);
				} catch (RMException e) {
					text = e.getMessage();
				}

				enabled = true;

				break;

			case TYPE_EXTERNAL:
				try {
					text = StringUtil.replaceParameters(getLinkText().getTranslatedText(), object);
				} catch (RMException e) {
					text = e.getMessage();
				}

				enabled = true;
				break;
		}

		// Blank or missing text shows "None" and always disables the link, overriding every branch
		// above.
		if ((text == null) || (text.trim().length() == 0)) {
			text = "None";
			enabled = false;
		} else {
			if (currency) {
				// Currency formatting applies to the resolved text, which must then parse as a
				// number.
				text = getCurrencyAmount(text, currencyCode).toString();
			}
		}

		setText(new Message(text));
		setEnabled(enabled);
	}

	/**
	 * Return the currency display of the number.
	 *
	 * @param value the number
	 * @param currencyCode the currency code
	 * @return the currency display of the number.
	 */
	private static CurrencyAmount getCurrencyAmount(final String value, final String currencyCode) {
		Currency currency = null;

		Number amount = StringUtil.parseDouble(value.toString());

		// An unknown or invalid code is logged and falls back to the default currency instead of
		// failing.
		if (currencyCode != null) {
			try {
				currency = Currency.getInstance(currencyCode);

			} catch (Throwable t) {
				s_log.error(t);
			}
		}

		if (currency == null) {
			currency = Currency.getInstance();
		}

		return new CurrencyAmount(currency, amount);
	}

	/**
	 * Return the <tt>BusinessObjectDefinition</tt> class name to drill to.
	 *
	 * @return the <tt>BusinessObjectDefinition</tt> class name to drill to.
	 */
	public String getDrillToClassName() {
		return _drillToClassName;
	}

	/**
	 * Set the <tt>BusinessObjectDefinition</tt> class name to drill to.
	 *
	 * @param drillToClassName the <tt>BusinessObjectDefinition</tt> class name to drill to.
	 */
	public void setDrillToClassName(String drillToClassName) {
		_drillToClassName = drillToClassName;
	}

	/**
	 * Return the Id of the definition to drill to.
	 *
	 * @return the Id of the definition to drill to.
	 */
	public String getDrillToId() {
		return _drillToId;
	}

	/**
	 * Set the Id of the definition to drill to.
	 *
	 * @param drillToId the Id of the definition to drill to.
	 */
	public void setDrillToId(String drillToId) {
		_drillToId = drillToId;
	}

	/**
	 * Return the external URL to display.
	 *
	 * @return the external URL to display.
	 */
	public String getExternalURL() {
		return _externalURL;
	}

	/**
	 * Set the external URL to display.
	 *
	 * @param externalURL the external URL to display.
	 */
	public void setExternalURL(String externalURL) {
		_externalURL = externalURL;
	}

	/**
	 * Return the text to display.
	 *
	 * @return the text to display.
	 */
	public Message getLinkText() {
		return _linkText;
	}

	/**
	 * Set the text to display.
	 *
	 * @param linkText the text to display.
	 */
	public void setLinkText(Message linkText) {
		_linkText = linkText;
	}

	/**
	 * Return the <tt>ObjectQuery</tt>.
	 *
	 * @return the <tt>ObjectQuery</tt>.
	 */
	private ObjectQuery<? extends Persistent> getQuery() {
		String queryRef = getQueryRef();

		// Lookup order is the application's queries, then system-group queries, then SQL-based
		// reports; the first matching reference wins.
		for (ObjectQuery<? extends Persistent> query : Application.getInstance().getQueries()) {
			if ((query.getRef() != null) && query.getRef().equals(queryRef)) {
				return query;
			}
		}

		// Search the system group for the query
		SystemGroup systemGroup = SystemGroup.getInstance();

		for (Object o : systemGroup.createInstances(null, null, "query")) {
			ObjectQuery<? extends Persistent> query = (ObjectQuery) o;
			// As in the first loop, a system query with a null reference never matches.
			if (queryRef.equals(query.getRef())) {
				return query;
			}
		}

		for (Object reportDefinitionObject : systemGroup.createInstances(null, null, "report")) {
			ReportDefinition reportDefinition = (ReportDefinition) reportDefinitionObject;

			if (reportDefinition.getSQL() != null) {
				// Reports with SQL are wrapped as ad hoc queries carrying the report's name,
				// reference and column layout; reports without SQL are skipped.
				ObjectQuery<? extends Persistent> query = new ObjectQuery(reportDefinition.getSQL());
				query.setName(reportDefinition.getName());
				query.setRef(reportDefinition.getRef());
				List<QueryColumn> columnConfig = reportDefinition.getColumnConfig();

				if (columnConfig != null) {
					query.setColumns(columnConfig);
				}

				if (queryRef.equals(query.getRef())) {
					return (ObjectQuery) query;
				}
			}
		}

		return null;
	}

	/**
	 * Return the reference of the query this action displays.
	 *
	 * @return the reference of the query this action displays.
	 */
	public String getQueryRef() {
		return _queryRef;
	}

	/**
	 * Set the reference of the query this action displays.
	 *
	 * @param query the reference of the query this action displays.
	 */
	public void setQueryRef(String query) {
		_queryRef = query;
	}

	/**
	 * Return the mapping of record attribute names to query prompts.
	 *
	 * @return the mapping of record attribute names to query prompts.
	 */
	public String getQueryMapping() {
		return _queryMapping;
	}

	/**
	 * Set the mapping of record attribute names to query prompts.
	 *
	 * @param queryMapping the mapping of record attribute names to query prompts.
	 */
	public void setQueryMapping(String queryMapping) {
		_queryMapping = queryMapping;
	}

	/**
	 * Return the type of hyperlink.
	 *
	 * @return the type of hyperlink.
	 */
	public int getType() {
		return _type;
	}

	/**
	 * Set the type of hyperlink.
	 *
	 * @param type the type of hyperlink.
	 */
	public void setType(int type) {
		_type = type;
	}

	/**
	 * Return the XML for this link.
	 *
	 * @return the XML for this link.
	 */
	public String toXML() {
		return createElement().toXML(0);
	}

	/**
	 * Return the XML element for this link.
	 *
	 * @return the XML element for this link.
	 */
	public Element createElement() {
		XMLDocument doc = new XMLDocument();

		// Set the document root
		Element root = doc.getRoot();
		root.setName("link");
		root.setAttribute("type", "" + getType());
		// Only the translated text is stored, so reading it back yields a literal message in the
		// current language.
		if (getLinkText() != null) {
			root.setAttribute("text", getLinkText().getTranslatedText());
		}

		switch (getType()) {
			case TYPE_DRILL:
				root.setAttribute("drillTo", getDrillToClassName());
				root.setAttribute("drillToId", getDrillToId());
				break;

			case TYPE_QUERY:
				root.setAttribute("query", getQueryRef());
				root.setAttribute("queryMapping", getQueryMapping());
				break;

			case TYPE_EXTERNAL:
				root.setAttribute("url", getExternalURL());
				break;
		}

		// Return the root element
		return root;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		switch (getType()) {
			case TYPE_DRILL:
				// Throws if the drill class name is not a known metadata type.
				sb.append("Drill to " + MetadataManager.getInstance().getType(getDrillToClassName()).getName());
				break;

			case TYPE_QUERY:
				sb.append("Execute Query");
				break;

			case TYPE_EXTERNAL:
				sb.append("External Link");
				break;
		}

		return sb.toString();
	}
}
