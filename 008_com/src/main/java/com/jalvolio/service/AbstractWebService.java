package com.jalvolio.service;

import com.jalvolio.exception.InvalidLoginException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeComparator;
import com.jalvolio.metadata.AttributeUtil;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.UserId;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Front-end interface for "Business Object Service Forms" that accept requests
 * from simple HTTP Get or POST requests.
 * 
 * This is an abstract class. Each business object definition should have it's
 * own subclass.
 */
public abstract class AbstractWebService<E extends Persistent> extends AbstractService<E>
{
  /**
   * Defaults to stateless; only setStateful changes it, and the shown code never reads it except
   * through isStateful.
   */
  protected boolean _stateful = false;

  protected AbstractWebService(BusinessObjectDefinition<E> bod, String formClassName)
  {
    super(bod, formClassName);
  }

  /**
   * Sets a request parameter. Besides plain attribute values, this handles the
   * special parameters used for authentication, additional data, additional
   * attributes to return and locators. Empty values are ignored.
   * 
   * @param value
   *          the value, or name/value pairs separated by ";" for the
   *          parameters that accept them. Example: <BR>
   *          AssetName=ASECC6KEW1GBIB;VendorSerialNumber=6346-1234
   */
  public void setValue(String name, String value)
  {
    // Blank or whitespace-only values are dropped before any name is checked, so a blank "user",
    // "locator" or attribute value leaves earlier state untouched.
    if (value == null || value.trim().length() == 0)
    {
      return;
    }

    // Special-case handling for "user" attribute (for
    // authentication). This is not an attribute. Instead it is used
    // as the login ID for the user making the request.
    if (name.equals("user"))
    {
      setUsername(value);
      return;
    }

    // Special-case handling for "password" attribute (for
    // authentication). This is not an attribute. Instead it is used
    // as the password for the user making the request.
    if (name.equals("password"))
    {
      setPassword(value);
      return;
    }

    // Special-case handling for "additionalData" parameter. This is
    // not an attribute. Instead it carries attribute values that are
    // also registered as additional data attributes.
    if (name.equals("additionalData"))
    {
      // AttributeName=AttributeValue list separated by ";".
      Map<String, String> values = getValues();
      List<String> nameValuePairs = StringUtil.toList(value, ";");
      for (String nameValuePair : nameValuePairs)
      {
        // Only the first "=" splits a pair, so "A=x=y" stores "x=y" under "A"; the name keeps any
        // surrounding spaces while the value is trimmed.
        int index = nameValuePair.indexOf("=");
        if (index == -1)
        {
          throw new RMRuntimeException("Invalid value given for 'additionalData': " + value);
        }
        String attributeName = nameValuePair.substring(0, index);
        values.put(attributeName, nameValuePair.substring(index + 1).trim());
        // The value goes into the same map as plain attributes, so a later plain parameter with
        // the same name overwrites it, and the reverse.
        addAdditionalDataAttribute(attributeName);
      }

      return;
    }

    // Special-case handling for "additionalAttributesToReturn" parameter.
    // This param is used to list additional attrs to return, which is
    // useful when using hidden controls to populate values into the form.
    if (name.equals("additionalAttributesToReturn"))
    {
      // Split on "," rather than ";", unlike additionalData and locator.
      List<String> attributeNames = StringUtil.toList(value, ",");
      for (String attributeName : attributeNames)
      {
        addAdditionalAttributeToReturn(attributeName);
      }

      return;
    }

    // Special-case handling for "locator" attribute. This is not
    // an attribute. Instead it is used to determine either the key
    // value or the locator value(s) to be used by the service.
    if (name.equals("locator"))
    {
      // If there is no name/value pairs marker, then use the value
      // as the key value.
      Map<String, String> values = getLocatorValues();
      // A value with no "=" at all is the bare key, e.g. "locator=123" maps the key attribute's
      // full name to "123".
      if (value.indexOf("=") == -1)
      {
        values.put(_bod.getKeyAttribute().getFullName(), value);
        return;
      }

      // AttributeName=AttributeValue list separated by ";".
      List<String> nameValuePairs = StringUtil.toList(value, ";");
      for (String nameValuePair : nameValuePairs)
      {
        int index = nameValuePair.indexOf("=");
        if (index == -1)
        {
          throw new RMRuntimeException("Invalid value given for 'locator': " + value);
        }
        String attributeName = nameValuePair.substring(0, index);
        values.put(attributeName, nameValuePair.substring(index + 1).trim());
      }

      return;
    }

    // Special-case handling for collection element locators. This is not an
    // attribute. Instead it is used to determine the key value(s) of an
    // element in an already existing collection.
    if (name.endsWith("Locator"))
    {
      // If there is no name=value pairs marker, then use the value
      // as the key value.
      Map<String, String> values = getCollectionElementLocatorValues();
      // Resolved before the "=" check, so an unknown element type fails even when the value is a
      // list of pairs.
      BusinessObjectDefinition<? extends Persistent> collectionElementType = getCollectionElementType(name);
      if (value.indexOf("=") == -1)
      {
        values.put(collectionElementType.getKeyAttribute().getFullName(), value);
        return;
      }

      // AttributeName=AttributeValue list separated by ";".
      List<String> nameValuePairs = StringUtil.toList(value, ";");
      for (String nameValuePair : nameValuePairs)
      {
        int index = nameValuePair.indexOf("=");
        if (index == -1)
        {
          throw new RMRuntimeException("Invalid value given for '" + name + "': " + value);
        }
        String attributeName = nameValuePair.substring(0, index);
        values.put(attributeName, nameValuePair.substring(index + 1).trim());
      }

      return;
    }

    getValues().put(name, value);
  }

  /**
   * Returns a BOD corresponding to a 'collectionElementLocator' parameter
   * passed in from the web client. For example, if the parameter is
   * 'nodePMLocator', then will find the BOD with the simple name of 'NODEPM' and
   * return that.
   */
  @SuppressWarnings("unchecked")
  protected BusinessObjectDefinition<? extends Persistent> getCollectionElementType(String name)
  {
    // Uses the first "Locator", so "xLocatorLocator" yields simple name "x".
    int index = name.indexOf("Locator");
    String simpleName = name.substring(0, index);
    Iterator iterator = MetadataManager.getInstance().getTypes().iterator();
    while (iterator.hasNext())
    {
      Type type = (Type) iterator.next();
      if (type instanceof BusinessObjectDefinition)
      {
        // Match ignores case, so "nodePMLocator" finds "NODEPM"; the first matching definition in
        // iteration order wins.
        if (type.getSimpleName().equalsIgnoreCase(simpleName))
        {
          return (BusinessObjectDefinition<? extends Persistent>) type;
        }
      }
    }

    // Unchecked so it passes out through setValue, which declares no exceptions.
    throw new RMRuntimeException("Unable to determine business object type for locator attribute '" + name + "'!");
  }

  /**
   * Performs a read operation -- retrieve the business object and it's
   * attributes.
   */
  public String doRead()
  {
    // Use the app & user from an existing session when they exist rather
    // than creating a new session; such an app is not disposed here.
    Application app = Application.getInstance();

    // Only an application created here is disposed; one taken from the current session belongs to
    // its caller.
    boolean disposeApp = true;

    UserId userId = getUserId();
    if (app != null)
    {
      disposeApp = false;

      // The existing application must belong to the same user as the request credentials,
      // otherwise the request would run under another user's session.
      if (app.getUsername() != null && !app.getUserId().equals(userId.getUserId()))
      {
        throw new RMRuntimeException("App already exists for '" + app.getUserId() + "' but trying " + "to process web service form as '" + userId.getUserId() + "'!");
      }
    }

    try
    {
      if (app == null)
      {
        // Created before the try block's checks so that the finally block can dispose it if any
        // later step throws.
        app = Application.createInstance(userId, false, true);
      }

      ApplicationUser user = app.getApplicationUser();

      // Role check comes before the per-type read permission check; both throw unchecked
      // exceptions that are rethrown unchanged below.
      if(!user.getRoleRefs().contains("Roles.Root.Web Services Access"))
      {
        throw new RMRuntimeException("Web Services Access not authorized for user: "+user.getUsername());
      }
      
      if (!_bod.isAllowed())
      {
        throw new RMRuntimeException("Read permission on " + _bod.getName() + " has not been granted to user.");
      }
      
      BaseForm form = createForm(getFormClassName());
      // Row-level security query is the starting point so that the value conditions are added to
      // it, never replacing it.
      ObjectQuery<? extends Persistent> query = _bod.getRowLevelSecurity();
      if (query == null)
      {
        query = new ObjectQuery<E>(_bod);
      }

      // Build an equality condition from every given value and locator value.
      Expression where = null;
      Map<String, String> values = new HashMap<String, String>();
      // Locator values are added second, so they win over a plain value for the same attribute
      // name.
      values.putAll(getValues());
      values.putAll(getLocatorValues());
      for (String attributeName : values.keySet())
      {
        Attribute attribute = _bod.getAttribute(attributeName);

        String stringValue = values.get(attributeName);
        if(stringValue != null)
        {
          stringValue = stringValue.trim();
          if(stringValue.length() == 0)
          {
            // A blank value becomes null and adds no condition, so no parameters at all returns
            // every row the security query permits.
            stringValue = null;
          }
        }
        
        // Run all special-cased attributes through getValue()
        Object value = getValue(attribute, stringValue);
        if(value != null)
        {
          Expression subExpr = attribute.isEqualTo(value);
          if (where == null)
          {
            where = subExpr;
          }
          else
          {
            where = where.and(subExpr);
          }
        }
      }

      if (where != null)
      {
        if (query.getWhere() == null)
        {
          query = query.where(where);
        }
        else
        {
          // The existing security condition is kept and ANDed with the new conditions.
          query = query.where(query.getWhere().and(where));
        }
      }

      ObjectList objects = query.execute();
      return createResponse(form, objects);
    }
    catch (InvalidLoginException ex)
    {
      throw new RMRuntimeException(ex.getMessage());
    }
    catch (AuthenticationException ex)
    {
      throw new RMRuntimeException(ex.getMessage());
    }
    catch (RuntimeException ex)
    {
      // Runtime exceptions pass through unchanged so that the catch of Throwable below wraps only
      // checked exceptions.
      throw ex;
    }
    catch (Throwable t)
    {
      throw new RMRuntimeException("Error retrieving " + _bod.getPlural() + ": " + t);
    }
    finally
    {
      // If app was never assigned because creation threw, look it up again so a partly created
      // application can still be disposed.
      if (app == null)
      {
        app = Application.getInstance();
      }
      if (app != null && disposeApp)
      {
        app.dispose();
      }
    }
  }

  public String doUpdate()
  {
    return processForm(1);
  }

  public String doDelete()
  {
    Map<String, String> values = getLocatorValues();
    if (values.isEmpty())
    {
      throw new RMRuntimeException("Locator value(s) should be provided for the delete operation.");
    }
    // Action codes here and below are passed to processForm: 1 update, 2 delete, 3 to 5 collection
    // element add, update and remove.
    return processForm(2);
  }

  public String doAddCollectionElement(Class collectionElementClass)
  {
    return processForm(3, collectionElementClass);
  }

  public String doUpdateCollectionElement(Class collectionElementClass)
  {
    return processForm(4, collectionElementClass);
  }

  public String doRemoveCollectionElement(Class collectionElementClass)
  {
    return processForm(5, collectionElementClass);
  }

  /**
   * Renders the response to this service as a buffer of XML.
   */
  protected String createResponse(BaseForm form, ObjectList objects)
  {
    ArrayList<Attribute> attributes = new ArrayList<Attribute>();
    attributes.addAll(form.getControlMap().keySet());

    // Sorted first; missing key attributes then go to the front and additional attributes to the
    // end, outside the sorted order.
    Collections.sort(attributes, new AttributeComparator());

    // Add any key attributes that are not already in the list of
    // attributes. Places the key attributes at the beginning of the list.
    for (Attribute keyAttribute : _bod.getKeyAttributes())
    {
      if (!attributes.contains(keyAttribute))
      {
        // Each insert goes to index 0, so several missing keys end up in reverse order of
        // getKeyAttributes.
        attributes.add(0, keyAttribute);
      }
    }
    
    for(String attributeName : getAdditionalAttributesToReturn())
    {
      Attribute attr = _bod.getAttribute(attributeName);
      if(!attributes.contains(attr))
      {
        // An attribute that already appears, including a key, is not listed twice.
        attributes.add(attr);
      }
    }

    // Create the XML response.
    StringBuffer xml = new StringBuffer();
    String tagName = _bod.getPlural().getUnTranslatedText();
    // Spaces, "&" and "/" are stripped so the plural name can be used as an element name.
    tagName = StringUtil.replace(tagName, " ", "");
    tagName = StringUtil.replace(tagName, "&", "");
    tagName = StringUtil.replace(tagName, "/", "");
    xml.append("<" + tagName +">");

    int numObjects = objects.size();
    for (int i = 0; i < numObjects; i++)
    {
      Persistent object = (Persistent) objects.get(i);
      xml.append(createResponse(attributes, object));
    }
    
    xml.append("</" + tagName +">");

    return xml.toString();
  }

  protected String createResponse(ArrayList<Attribute> attributes, Persistent object)
  {
    StringBuffer xml = new StringBuffer();

    String tagName = _bod.getName().getUnTranslatedText();
    tagName = StringUtil.replace(tagName, " ", "");
    tagName = StringUtil.replace(tagName, "&", "");
    tagName = StringUtil.replace(tagName, "/", "");
    xml.append("<" + tagName +">\n");
    for (Attribute attribute : attributes)
    {
      // Append the attribute name.
      xml.append("    <");
      // Dots are removed so a full name such as "Invoice.ACCOUNT" gives the tag "InvoiceACCOUNT".
      xml.append(StringUtil.replace(attribute.getFullName(), ".", ""));
      xml.append(">");

      // Append the value -- use .toString() to render out the value.
      Object value = object.getValue(attribute);
      if (value == null)
      {
        value = "";
      }
      else if(value instanceof Persistent)
      {
        // Render associated objects as primaryKey=value
        value = ((Persistent) value).getPrimaryKey() + "=" + value;
      }
      
      // Only the value is escaped; tag names rely on the stripping above.
      xml.append(StringUtil.forXML(value.toString()));

      // Close off the tag.
      xml.append("</");
      xml.append(StringUtil.replace(attribute.getFullName(), ".", ""));
      xml.append(">\n");
    }
    xml.append("</" + tagName + ">\n");

    return xml.toString();
  }

  /**
   * Converts the given string into an instance of this attribute's type.
   */
  protected static Object getValue(Attribute attribute, String stringValue) throws Exception
  {
    if(stringValue == null)
    {
      return null;
    }
    
    // Special case handling for Invoice.ACCOUNT. Normally, this attr
    // is an association -- so we want to find the corresponding
    // BillingAccount and return it's value for it's "financeAccount"
    // attribute. However, if the user is entering a CMPA number, then
    // there is no BillingAccount.
    if(AttributeUtil.equals(attribute, "Invoice.ACCOUNT"))
    {
      // Note: stringValue.startsWith("CMPA-"), CMPA values should not be associations to Account, 
      // since there is no account to CMPA relationship.  Just use the string value (CMPA-xxxxxxxx).
      if(stringValue != null && !stringValue.startsWith("CMPA-"))
      {
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition <? extends Persistent>) MetadataManager.getInstance().getType("com.jalvolio.model.BillingAccount");
        ObjectList<? extends Persistent> billingAccounts = bod.select().where(bod.getAttribute("subaccountNumber").isEqualTo(stringValue)).execute();
        // Exactly one billing account must match the sub-account number; none and several each
        // raise their own message.
        if(billingAccounts.isEmpty())
        {
          throw new RMException(Message.COULDN_T_FIND_A_BILLING_ACCOUNT_WITH_SUB_ACCOUNT_NUMBER.args(stringValue));
        }
        else if(billingAccounts.size() > 1)
        {
          throw new RMException(Message.FOUND_MORE_THAN_ONE_BILLING_ACCOUNT_WITH_SUB_ACCOUNT_NUMBER.args(stringValue));
        }
        return billingAccounts.get(0).getValue("financeAccount");
      }
    }

    if (attribute.getType() instanceof BusinessObjectDefinition)
    {
      BusinessObjectDefinition<? extends Persistent> attrType = (BusinessObjectDefinition)attribute.getType();
      // A bare string can only name an object with a single key attribute.
      if(attrType.getKeyAttributes().size() > 1)
      {
        throw new Exception("Can not convert '" + stringValue + "' into a " + attrType + " because it " + "uses a composite key comprised of " + attrType.getKeyAttributes() + "!");
      }
      Attribute keyAttribute = attrType.getKeyAttribute();
      Serializable key = null;
      try
      {
        key = (Serializable) keyAttribute.getType().toValue(stringValue);
      }
      catch (Throwable t)
      {
        throw new Exception("Could not convert '" + stringValue + "' into a " + keyAttribute.getType().getClassName() + " for attribute " + keyAttribute + "!");
      }

      try
      {
        return attrType.findByKey(key);
      }
      catch (Throwable t)
      {
        throw new Exception("Can not find an instance of " + attrType + " with key '" + stringValue + "' for attribute " + attribute + "!", t);
      }
    }
    else if(attribute.getType().getClassName().equals(Date.class.getName()) && stringValue.length() == 8)
    {
      // Check if the string value is yyyyMMdd
      try
      {
        // This will throw a NumberFormatException if the string value is not an integer
        Integer.parseInt(stringValue);
        int year = Integer.parseInt(stringValue.substring(0, 4));
        int month = Integer.parseInt(stringValue.substring(4, 6));
        int day = Integer.parseInt(stringValue.substring(6));
        Calendar cal = Calendar.getInstance();
        // Clearing drops the current time of day so only the date parts are set.
        cal.clear();
        // Calendar months are zero-based, hence month - 1; the calendar is lenient by default, so
        // month 13 rolls into the next year.
        cal.set(year, month - 1, day);
        return cal.getTime();
      }
      catch (NumberFormatException ex)
      {
        // Not in yyyyMMdd form; fall back to the default conversion below.
      }
    }
    
    try
    {   
      return attribute.getType().toValue(stringValue);
    }
    catch(Throwable t)
    {
      throw new Exception("Could not convert '" + stringValue + "' into a " + attribute.getType().getClassName() + " for attribute " + attribute + "!");
    }
  }

  @Override
  public String toString()
  {
    return ClassUtil.getSimpleName(this);
  }

  /**
   * Configures the web service so that it is either stateful or stateless.
   * A web service is stateless by default.
   * 
   * @param stateful true to make the web service stateful
   */
  public void setStateful(boolean stateful)
  {
    this._stateful = stateful;
  }

  /**
   * Returns a flag that defines if the web service is stateful or stateless.
   * 
   * @return true if the web service is stateful
   */
  public boolean isStateful()
  {
    return _stateful;
  }
}
