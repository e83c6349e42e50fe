/*
 * Represents a configurable link that drills to a business object, runs a saved query in a table
 * dialog, or opens or redirects to an external URL, with its label and URL filled from a bound
 * persistent object. One constructor reads the configuration from a "link" XML element and
 * createElement writes it back, using the same attributes for each type, while the copy
 * constructor reuses a configuration for another object. setObject binds the object and works out
 * the shown text and the enabled flag. actionPerformed dispatches on the type to doDrill, doQuery
 * or doExternal, and each handler returns at once while no object is bound, so setObject must run
 * before a click does anything.
 */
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

import nextapp.echo2.app.Command;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.webcontainer.command.BrowserOpenWindowCommand;
import nextapp.echo2.webcontainer.command.BrowserRedirectCommand;

public class HyperlinkAction
      extends AbstractAction {

  private static final Logger s_log = Logger.getLogger(HyperlinkAction.class.getName());

  /**
   * These type codes are stored as the XML "type" attribute. A value outside 0 to 3 takes no
   * branch in actionPerformed, createElement or toString, and setObject then shows a disabled
   * "None".
   */
  public static final int TYPE_DRILL = 0;
  public static final int TYPE_QUERY = 1;
  public static final int TYPE_EXTERNAL = 2;
  public static final int TYPE_EXTERNAL_REDIRECT = 3;

  private int _type = TYPE_DRILL;
  private String _drillToClassName;
  private String _drillToId;
  private String _externalURL;
  private Message _linkText;
  private String _queryRef;
  private String _queryMapping;
  /**
   * The object bound by setObject, which supplies attribute values for the link text, drill ids,
   * URL parameters and query prompts.
   */
  private Persistent _object;
  /**
   * A comma-separated list of browser window features, used only when TYPE_EXTERNAL opens a new
   * window. Only the two-argument setExternalURL replaces it.
   */
  private String _features = "menubar,resizable,scrollbars," +
      "addressbar,status,statusbar,tabs,location,toolbar";

  /**
   * Starts with no text and disabled, and setObject decides both once an object is bound.
   */
  public HyperlinkAction() {
    super(null, null, null);
    setEnabled(false);
  }

  public HyperlinkAction(HyperlinkAction action,
                         Persistent object,
                         boolean currency,
                         String currencyCode) {
    // Copies the link configuration from another action, then binds it to the given object, which
    // recomputes the text and the enabled state.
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

  public HyperlinkAction(Element child) {
    super(null, null, null);
    setEnabled(false);
    // Only the attributes that belong to the type just read are picked up, and any others on the
    // element are ignored.
    setType(child.getAttribute("type").getInt());
    if (child.hasAttribute("text")) {
      setLinkText(new Message(child.getAttribute("text").getValue()));
      // Without a text attribute the link text stays null: setObject shows "None" and
      // createElement writes no text.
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
      case TYPE_EXTERNAL_REDIRECT:
        if (child.hasAttribute("url")) {
          setExternalURL(child.getAttribute("url").getValue());
        }
        break;
    }
  }

  /**
   * An unknown type makes the click a no-op.
   */
  public void actionPerformed(ActionEvent e) {
    switch (getType()) {
      case TYPE_DRILL:
        doDrill();
        break;
      case TYPE_QUERY:
        doQuery();
        break;
      case TYPE_EXTERNAL:
        doExternal(false);
        break;
      case TYPE_EXTERNAL_REDIRECT:
        doExternal(true);
        break;
    }
  }

  protected void doDrill() {
    if (_object == null) {
      return;
    }
    String drillToClassName = getDrillToClassName();
    String drillToAttribute = getDrillToId();
    // Both the target class and the id attribute must be non-blank, otherwise the click does
    // nothing.
    if (drillToClassName != null && drillToAttribute != null &&
        drillToClassName.trim().length() > 0 &&
        drillToAttribute.trim().length() > 0) {
      BusinessObjectDefinition<? extends Persistent> drillTo = BusinessObjectDefinition.
          getInstance(drillToClassName);

      Object drillToId = null;
      // A leading "@" marks a runtime parameter that is resolved without the object. Anything else
      // is an attribute name read from the bound object: "customerId" reading 42, for example,
      // drills to the target type with id 42.
      if (drillToAttribute.trim().startsWith("@")) {
        try {
          drillToId = RuntimeParameter.resolve(drillToAttribute.trim());
        }
        catch (RMException e) {
          // A failed resolve is only logged, so the id stays null and the click does nothing.
          s_log.error(e);
        }
      }
      else {
        drillToId = _object.getValue(drillToAttribute);
      }
      if (drillToId != null) {
        try {
          Application.getInstance().drillTo(drillTo, (Serializable) drillToId);
        }
        catch (NoSuchObjectException e) {
          // A missing target object is reported in an error dialog instead of being thrown.
          new ErrorDialog(e).setVisible(true);
          return;
        }
      }
    }
  }

  private void doExternal(boolean redirect) {
    if (_object == null) {
      return;
    }
    String url = getExternalURL();
    // A blank URL shows a not-configured message rather than opening anything.
    if (url == null || url.trim().length() == 0) {
      new MessageDialog(Message.ERROR,
                        Message.EXTERNAL_URL_HAS_NOT_BEEN_CONFIGURED,
                        Buttons.OK)
          .setVisible(true);
      return;
    }
    try {
      // Placeholders in the URL are filled from the bound object. If that fails, the error is
      // shown in a dialog and nothing is opened.
      url = StringUtil.replaceParameters(
          url,
          _object);
    }
    catch (RMException e) {
      new ErrorDialog(e).setVisible(true);
      return;
    }
    Command cmd = null;
    if (redirect) {
      cmd = new BrowserRedirectCommand(url);
    }
    else {
      // The window name is the current time in milliseconds, so successive clicks normally get
      // separate windows rather than reusing one.
      cmd = new BrowserOpenWindowCommand(url, System.currentTimeMillis() + "",
                                         _features);
    }
    Application.getInstance().enqueueCommand(cmd);
  }

  private void doQuery() {
    if (_object == null) {
      return;
    }
    String queryRef = getQueryRef();
    // Only null counts as unconfigured here, so any other ref, empty included, goes on to the
    // lookup. getQuery relies on this check because its system loops call equals on the ref.
    if (queryRef == null) {
      new MessageDialog(Message.ERROR,
                        Message.THE_QUERY_FOR_THIS_FIELD_HAS_NOT_BEEN_CONFIGURED,
                        Buttons.OK)
          .setVisible(true);
      return;
    }

    ObjectQuery<? extends Persistent> query = getQuery();
    if (query == null) {
      new MessageDialog(Message.ERROR,
                        Message.THE_QUERY_FOR_THIS_FIELD_OBJECT.args(queryRef),
                        Buttons.OK)
          .setVisible(true);
      return;
    }

    SQLTable table = new SQLTable(query);

    // parse the mappings
    Map<String, String> attributeNamesByPromptName = new HashMap<String, String> ();
    // Each mapping entry has the form prompt=attribute. For example, "cust=customerId" maps prompt
    // cust to attribute customerId, while "region=" adds nothing because nothing follows the "=".
    for (String mapping : StringUtil.toList(getQueryMapping())) {
      int index = mapping.indexOf("=");
      if (index == -1) {
        // An entry with no "=" aborts the whole action with a runtime exception.
        throw new RMRuntimeException();
      }
      String promptName = mapping.substring(0, index);
      if (index != mapping.length() - 1) {
        String attributeName = mapping.substring(index + 1);
        attributeNamesByPromptName.put(promptName, attributeName);
      }
    }

    // build query, omit runtime parameter
    Map<String, Object> promptValues = new HashMap<String, Object> ();
    StringBuffer subTitle = new StringBuffer();
    for (QueryPrompt prompt : query.getPrompts()) {
      // prompts whose name starts with "@" are runtime parameters and get no mapped value
      if (prompt.getName().startsWith("@")) {
        continue;
      }
      // A non-runtime prompt with no mapped attribute, such as region above, stops the search and
      // shows an error naming the prompt's label.
      String attributeName = attributeNamesByPromptName.get(prompt.getName());
      if (attributeName == null) {
        new MessageDialog(Message.ERROR,
                          Message.QUERY_PROMPT_OBJECTS.args(prompt.getLabel()),
                          Buttons.OK)
            .setVisible(true);
        return;

      }
      // The bound object's attribute value becomes the prompt value and also goes into the
      // subtitle; label Customer with value 42, for example, adds Customer = "42".
      Object value = _object.getValue(attributeName);
      promptValues.put(prompt.getName(), value);
      if (subTitle.length() > 0) {
        subTitle.append(", ");
      }
      subTitle.append(prompt.getLabel());
      subTitle.append(" = \"");
      subTitle.append(value);
      subTitle.append("\"");
    }

    // The table's own title is cleared and its advanced-search link hidden, and the dialog title
    // built below takes the title's place.
    table.setTitle( (Message) null);
    table.setAdvanceSearchLinkVisible(false);
    table.search(promptValues);

    StringBuffer title = new StringBuffer();
    title.append(query.getName());
    // Rows get the prompt subtitle, e.g. "Orders (Customer = "42")", while any other object is
    // named by its string form after " for ".
    if (_object instanceof Row) {
      title.append(" (");
      title.append(subTitle);
      title.append(")");
    }
    else {
      title.append(" for ");
      title.append(_object);
    }

    TableDialog dialog = new TableDialog(table);
    dialog.setTitle(title.toString());
    dialog.setVisible(true);
  }

  /**
   * Stores the object, then derives the shown text and the enabled flag from the type and link
   * text. Currency formatting is applied last, and only to non-blank text.
   */
  public void setObject(Persistent object, boolean currency, String currencyCode) {
    _object = object;
    String text = null;
    boolean enabled = false;
    // Without link text no branch runs, so the text stays null and the link shows "None".
    switch ((getLinkText() == null) ? -1 : getType()) {
      case TYPE_DRILL:
        // For a row the link is enabled as soon as its text fills in, without checking the drill
        // target configuration.
        if (object instanceof Row) {
          try {
            text = StringUtil.replaceParameters(getLinkText().getTranslatedText(), object);
            enabled = true;
          }
          catch (RMException e) {
            text = e.getMessage();
          }
        }
        else {
          String drillToClassName = getDrillToClassName();
          String drillToAttribute = getDrillToId();
          // For other objects a blank target class or id attribute leaves the text null, which
          // ends as a disabled "None".
          if (drillToClassName != null && drillToAttribute != null &&
              drillToClassName.trim().length() > 0 &&
              drillToAttribute.trim().length() > 0) {
            Object drillToId = null;
            if (drillToAttribute.trim().startsWith("@")) {
              try {
                drillToId = RuntimeParameter.resolve(drillToAttribute.trim());
              }
              catch (RMException e) {
                text = e.getMessage();
              }
            }
            else {
              drillToId = _object.getValue(drillToAttribute);
            }
            try {
              text = StringUtil.replaceParameters(getLinkText().
                                                  getTranslatedText(), _object);
              enabled = true;
            }
            catch (RMException e) {
              text = e.getMessage();
            }
            // An unresolved id keeps the filled-in text but disables the link.
            if (drillToId == null) {
              enabled = false;
            }
          }
        }
        break;
      case TYPE_QUERY:
        try {
          text = StringUtil.replaceParameters(getLinkText().getTranslatedText(),
                                              object);
        }
        catch (RMException e) {
          text = e.getMessage();
        }
        // Query links stay enabled even when filling the text fails, and the error message is then
        // shown as the link text.
        enabled = true;
        break;
      case TYPE_EXTERNAL:
      case TYPE_EXTERNAL_REDIRECT:
        try {
          text = StringUtil.replaceParameters(getLinkText().getTranslatedText(),
                                              object);
        }
        catch (RMException e) {
          text = e.getMessage();
        }
        // External links behave the same way: they stay enabled, and a failure's message becomes
        // the text.
        enabled = true;
        break;
    }
    // Blank text overrides everything above: the link reads "None", is disabled, and no currency
    // formatting is tried.
    if (text == null || text.trim().length() == 0) {
      text = "None";
      enabled = false;
    }
    else {
      if (currency) {
        // When currency is set, the text is parsed as a number and shown as an amount by
        // getCurrencyAmount.
        text = getCurrencyAmount(text, currencyCode).toString();
      }
    }
    setText(new Message(text));
    setEnabled(enabled);
  }

  /**
   * Parses the text with StringUtil.parseDouble and pairs the number with the currency for the
   * code. A null code, or a lookup that throws, falls back to the no-argument
   * Currency.getInstance(), and the lookup error is only logged.
   */
  private static CurrencyAmount getCurrencyAmount(String value, String currencyCode) {
    Currency currency = null;
    Number amount = StringUtil.parseDouble(value.toString());
    if (currencyCode != null) {
      try {
        currency = Currency.getInstance(currencyCode);
      }
      catch (Throwable t) {
        s_log.error(t);
      }
    }
    if (currency == null) {
      currency = Currency.getInstance();
    }
    return new CurrencyAmount(currency, amount);
  }

  public String getDrillToClassName() {
    return _drillToClassName;
  }

  public void setDrillToClassName(String drillToClassName) {
    _drillToClassName = drillToClassName;
  }

  public String getDrillToId() {
    return _drillToId;
  }

  public void setDrillToId(String drillToId) {
    _drillToId = drillToId;
  }

  public String getExternalURL() {
    return _externalURL;
  }

  public void setExternalURL(String externalURL) {
    _externalURL = externalURL;
  }

  /**
   * A null features argument keeps the current window features, so only the URL changes.
   */
  public void setExternalURL(String externalURL, String features) {
    _externalURL = externalURL;
    if (features != null) {
      _features = features;
    }
  }

  public Message getLinkText() {
    return _linkText;
  }

  public void setLinkText(Message linkText) {
    _linkText = linkText;
  }

  /**
   * Looks up the query ref in the user's queries, then in system queries, then in SQL report
   * definitions; the first match wins. Entries without a ref never match, in any of the three
   * lists.
   */
  private ObjectQuery<? extends Persistent> getQuery() {
    String queryRef = getQueryRef();

    // start by checking the user query
    for (ObjectQuery<? extends Persistent> query :
        Application.getInstance().getQueries()) {
      if (query.getRef() == null) {
        continue;
      }
      if (query.getRef().equals(queryRef)) {
        return query;
      }
    }

    // next, check the system user queries
    SystemGroup systemGroup = SystemGroup.getInstance();
    for (Object obj : systemGroup.createInstances(null, null, "query")) {
      ObjectQuery<? extends Persistent> query = (ObjectQuery<? extends Persistent> ) obj;
      // queryRef is non-null here because doQuery checks it before calling, and this equals call
      // relies on that.
      if (queryRef.equals(query.getRef())) {
        return query;
      }
    }

    // finally, check the system report queries
    for (Object objReport : systemGroup.createInstances(null, null, "report")) {
      ReportDefinition reportDefinition = (ReportDefinition) objReport;
      if (reportDefinition.getSQL() == null) {
        continue;
      }
      // Each report with SQL is wrapped in a new query that carries the report's name, ref and, if
      // present, its column configuration, so the ref comparison below sees the report's ref.
      // Reports are converted one by one only up to the first match.
      ObjectQuery<? extends Persistent> query = new ObjectQuery<>
          (
              reportDefinition.getSQL());
      query.setName(reportDefinition.getName());
      query.setRef(reportDefinition.getRef());
      List<QueryColumn> columnConfig = reportDefinition.getColumnConfig();
      if (columnConfig != null) {
        query.setColumns(columnConfig);
      }

      if (queryRef.equals(query.getRef())) {
        return query;
      }
    }

    // nothing found
    return null;
  }

  public String getQueryRef() {
    return _queryRef;
  }

  public void setQueryRef(String query) {
    _queryRef = query;
  }

  public String getQueryMapping() {
    return _queryMapping;
  }

  public void setQueryMapping(String queryMapping) {
    _queryMapping = queryMapping;
  }

  public int getType() {
    return _type;
  }

  public void setType(int type) {
    _type = type;
  }

  public String toXML() {
    return createElement().toXML(0);
  }

  /**
   * Writes the same attributes for each type that the Element constructor reads, so a link
   * survives a round trip. The text is written in its translated form.
   */
  public Element createElement() {
    XMLDocument doc = new XMLDocument();
    Element root = doc.getRoot();
    root.setName("link");
    root.setAttribute("type", getType() + "");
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
      case TYPE_EXTERNAL_REDIRECT:
        root.setAttribute("url", getExternalURL());
        break;
    }
    return root;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    switch (getType()) {
      case TYPE_DRILL:
        // Drill links are described by the metadata type name of the target class.
        sb.append("Drill to " + MetadataManager.getInstance().getType(
            getDrillToClassName()).getName());
        break;
      case TYPE_QUERY:
        sb.append("Execute Query");
        break;
      case TYPE_EXTERNAL:
      case TYPE_EXTERNAL_REDIRECT:
        sb.append("External Link");
        break;
    }
    return sb.toString();
  }

}
