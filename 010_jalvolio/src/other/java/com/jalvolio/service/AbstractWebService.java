/*
 * Turns named string parameters from a web-service call into query criteria, and answers read
 * requests with an XML listing of the matching business objects. setValue sorts each incoming
 * name/value pair into one of several kinds: credentials, plain attribute values, locator values,
 * collection-element locator values, extra data, or extra attributes to return. All of these are
 * held in maps owned by the parent service. doRead merges the plain and locator maps, turns each
 * string into a typed value or a looked-up object with getValue, ANDs the resulting equality tests
 * onto the row-level-security query, and renders the results with the two createResponse methods.
 * The write operations instead pass an action code to processForm.
 */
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
import java.util.List;
import java.util.Map;

public abstract class AbstractWebService<E extends Persistent> extends AbstractService<E>
{
   /**
    * Only stored and returned by setStateful and isStateful; nothing else here reads it.
    */
   protected boolean _stateful = false;
   
   protected AbstractWebService(BusinessObjectDefinition<E> bod, String formClassName)
   {
      super(bod, formClassName);
   }
   
   
   /**
    * Null or blank values are dropped before any dispatch, so a parameter sent empty leaves
    * previously stored values untouched. Names are matched exactly and case-sensitively. Any name
    * not recognised becomes a plain attribute value, which doRead later uses as an equality
    * filter.
    */
   public void setValue(String name, String value)
   {
      if (value == null || value.trim().length() == 0)
         return;
      
      if (name.equals("user"))
         setUsername(value);
      else if (name.equals("password"))
         setPassword(value);
      else if (name.equals("additionalData"))
      {
         Map<String, String> values = getValues();
         
         // Each ';'-separated piece must be name=value and is split at the first '=', so a value
         // may itself contain '='. For example, 'status=Open;note=a=b' stores status as Open and
         // note as a=b. A piece without '=' aborts the call, but pieces before it have already
         // been stored.
         List<String> attributes = StringUtil.toList(value, ";");
         for (String attribute : attributes)
         {
            int index = attribute.indexOf("=");
            if (index == -1)
               throw new RMRuntimeException("Invalid value given for 'additionalData': " + value);
            
            String attributeName = attribute.substring(0, index);
            values.put(attributeName, attribute.substring(index + 1).trim());

            // Besides being registered, the name sits in the same value map as ordinary
            // parameters, so doRead filters on it like any other value.
            addAdditionalDataAttribute(attributeName);
         }
      }
      else if (name.equals("additionalAttributesToReturn"))
      {
         // Comma-separated attribute names; createResponse appends these after the form's own
         // columns unless they are already present.
         List<String> attributes = StringUtil.toList(value, ",");
         for (String attribute : attributes)
         {
            addAdditionalAttributeToReturn(attribute);
         }
      }
      else if (name.equals("locator"))
      {
         Map<String, String> values = getLocatorValues();
         
         if (value.indexOf("=") == -1)
         {
            // No attribute names given, assume that "value" is the value for the key attribute.
            values.put(_bod.getKeyAttribute().getFullName(), value);
         }
         else
         {
            // With at least one '=', the same name=value;name=value syntax as additionalData
            // applies, but here the names are only stored, not registered anywhere else.
            List<String> attributes = StringUtil.toList(value, ";");
            for (String attribute : attributes)
            {
               int index = attribute.indexOf("=");
               if (index == -1)
                  throw new RMRuntimeException("Invalid value given for 'locator': " + value);
            
               String attributeName = attribute.substring(0, index);
               values.put(attributeName, attribute.substring(index + 1).trim());
            }
         }
      }
      else if (name.endsWith("Locator"))
      {
         // Any other name ending in 'Locator', such as contactLocator, addresses a collection
         // element. The text before 'Locator' picks the element type, and a bare value with no '='
         // goes under that type's key attribute rather than this service's key.
         Map<String, String> values = getCollectionElementLocatorValues();
         
         BusinessObjectDefinition<?> collectionElementType = getCollectionElementType(name);
         
         if (value.indexOf("=") == -1)
         {
            // No attribute names given, assume that "value" is the value for the key attribute.
            values.put(collectionElementType.getKeyAttribute().getFullName(), value);
         }
         else
         {
            List<String> attributes = StringUtil.toList(value, ";");
            for (String attribute : attributes)
            {
               int index = attribute.indexOf("=");
               if (index == -1)
                  throw new RMRuntimeException("Invalid value given for '" + name + "': " + value);
            
               String attributeName = attribute.substring(0, index);
               values.put(attributeName, attribute.substring(index + 1).trim());
            }
         }
      }
      else
      {
         getValues().put(name, value);
      }
   }
   
   
   /**
    * Takes the text before the first 'Locator' and scans every registered metadata type for a
    * business object definition with that simple name, ignoring case; 'contactLocator' matches a
    * type named Contact. The first match in MetadataManager's iteration order wins, and no match
    * throws.
    */
   protected BusinessObjectDefinition<? extends Persistent> getCollectionElementType(String name)
   {
      int index = name.indexOf("Locator");
      String simpleName = name.substring(0, index);
      
      for (Type type : MetadataManager.getInstance().getTypes())
      {
         if (type instanceof BusinessObjectDefinition<?> && type.getSimpleName().equalsIgnoreCase(simpleName))
            return (BusinessObjectDefinition<?>)type;
      }
      
      throw new RMRuntimeException("Unable to determine business object type for locator attribute '" + name + "'!");
   }
   

   
   /**
    * Reuses the current Application if one exists and disposes only an application it created
    * itself. An existing application bound to a different user is refused before any query runs.
    */
   public String doRead()
   {
      boolean disposeApp = true;
      Application app = Application.getInstance();

      UserId userId = getUserId();
      
      if (app != null)
      {
         disposeApp = false;
         // The user comparison is skipped when the existing application has no username, so such
         // an application is reused as it is.
         if (app.getUsername() != null && !app.getUserId().equals(userId.getUserId()))
            throw new RMRuntimeException("App already exists for '" + app.getUserId() + "' but trying " +
                                         "to process web service form as '" + userId.getUserId() + "'!");
      }

      try
      {
         if (app == null)
            app = Application.createInstance(userId, false, true);

         ApplicationUser user = app.getApplicationUser();
         
         // Two checks must pass before any query runs: the user must hold the web-services role,
         // and the definition must report itself allowed.
         if (!user.getRoleRefs().contains("Roles.Root.Web Services Access"))
            throw new RMRuntimeException("Web Services Access not authorized for user: " + user.getUsername());
      
         if (!_bod.isAllowed())
           throw new RMRuntimeException("Read permission on " + _bod.getName() + " has not been granted to user.");
         
         BaseForm form = createForm(getFormClassName());

         // Starting from the row-level-security query keeps the user's row restrictions; only when
         // none is defined does a plain query over the whole definition start.
         ObjectQuery<? extends Persistent> query = _bod.getRowLevelSecurity();
         if (query == null)
            query = new ObjectQuery<>(_bod);
         
         Expression where = null;

         // Combine the values and locator values into one map, then iterate to build a select query.
         Map<String, String> values = new HashMap<String, String>();
         values.putAll(getValues());
         // Locator values go in after plain values, so when both carry the same attribute name the
         // locator value wins.
         values.putAll(getLocatorValues());

         for (String attributeName : values.keySet())
         {
            Attribute attribute = _bod.getAttribute(attributeName);

            String stringValue = values.get(attributeName);
            
            if (stringValue != null)
            {
               // Whitespace-only strings become null, so getValue returns null and that attribute
               // adds no criterion.
               stringValue = stringValue.trim();
               if (stringValue.length() == 0)
                  stringValue = null;
            }

            Object value = getValue(attribute, stringValue);
            if (value != null)
            {
               // Each non-null value adds an equality test, and all tests are ANDed. With no
               // usable values, the query runs with only its security restrictions.
               Expression subExpr = attribute.isEqualTo(value);

               if (where == null)
                  where = subExpr;
               else
                  where = where.and(subExpr);
            }
         }

         if (where != null)
         {
            if (query.getWhere() == null)
               query = query.where(where);
            else
               query = query.where(where);
         }

         ObjectList<? extends Persistent> objects = query.execute();

         // Return info as an XML string.
         return createResponse(form, objects);
      }
      catch (InvalidLoginException e)
      {
         // Login and authentication failures are rethrown carrying only their message. Other
         // runtime exceptions pass through unchanged, and checked ones are wrapped with the
         // definition's plural name.
         throw new RMRuntimeException(e.getMessage());
      }
      catch (AuthenticationException e)
      {
         throw new RMRuntimeException(e.getMessage());
      }
      catch (RuntimeException e)
      {
         throw e;
      }
      catch (Throwable t)
      {
         throw new RMRuntimeException("Error retrieving " + _bod.getPlural() + ": " + t);
      }
      finally
      {
         // If createInstance failed, app is still null here, so the current instance is fetched
         // again. That way an instance registered during the failed call can still be disposed.
         // disposeApp stays true only when no application existed on entry.
         if (app == null)
            app = Application.getInstance();

         if (app != null && disposeApp)
            app.dispose();
      }
   }
   
   
   public String doUpdate()
   {
      // Delegates to processForm with its own action code; unlike doDelete it does not require
      // locator values.
      return processForm(1);
   }
   
   
   public String doDelete()
   {
      // Rejecting an empty locator map keeps a delete from running without any identifying values.
      if (getLocatorValues().isEmpty())
         throw new RMRuntimeException("Locator value(s) should be provided for the delete operation.");
      
      return processForm(2);
   }


   public String doAddCollectionElement(Class collectionElementClass)
   {
      // Each collection-element operation passes the element class along with its own action code.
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
    * Columns are the form's control attributes sorted by AttributeComparator, then any missing key
    * attributes, then the requested extras; an attribute already listed is not added twice.
    */
   protected String createResponse(BaseForm form, ObjectList objects)
   {
      ArrayList<Attribute> attributes = new ArrayList<Attribute>();
      attributes.addAll(form.getControlMap().keySet());
      
      // Sort the attribute list in the order specified by the display group.
      Collections.sort(attributes, new AttributeComparator());
      
      // Add any missing key attributes to the list.
      for (Attribute keyAttribute : _bod.getKeyAttributes())
      {
         // Missing keys are inserted at the front one at a time, so with two missing keys A then B
         // the output order is B, A, then the form columns.
         if (!attributes.contains(keyAttribute))
            attributes.add(0, keyAttribute);
      }
      
      // Add any additional attributes to the list.
      for (String attributeName : getAdditionalAttributesToReturn())
      {
         Attribute attr = _bod.getAttribute(attributeName);
         
         if (!attributes.contains(attr))
            attributes.add(attr);
      }
      
      StringBuffer xml = new StringBuffer();
      
      // The top-level tag name is derived from the plural name of the business object.
      String tagName = _bod.getPlural().getUnTranslatedText();
      // Spaces, '&' and '/' are stripped so the name can serve as an XML tag; a plural such as
      // 'Orders & Items' becomes 'OrdersItems'.
      tagName = StringUtil.replace(tagName, " ", "");
      tagName = StringUtil.replace(tagName, "&", "");
      tagName = StringUtil.replace(tagName, "/", "");
      
      xml.append("<" + tagName + ">");
      
      int numObjects = objects.size();
      for (int i = 0; i < numObjects; i++)
      {
         Persistent object = (Persistent)objects.get(i);
         xml.append(createResponse(attributes, object));
      }
      
      xml.append("</" + tagName + ">");
      
      return xml.toString();
   }
   
   
   /**
    * Writes one element per object, named after the singular definition name cleaned like the
    * plural. It holds one child per attribute, whose tag is the attribute's full name without
    * dots; for example, Contact.firstName becomes ContactfirstName.
    */
   protected String createResponse(ArrayList<Attribute> attributes, Persistent object)
   {
      StringBuffer xml = new StringBuffer();
      
      String tagName = _bod.getName().getUnTranslatedText();
      tagName = StringUtil.replace(tagName, " ", "");
      tagName = StringUtil.replace(tagName, "&", "");
      tagName = StringUtil.replace(tagName, "/", "");
      
      xml.append("<" + tagName + ">\n");
      for (Attribute attribute : attributes)
      {
         xml.append("    <");
         xml.append(StringUtil.replace(attribute.getFullName(), ".", ""));
         xml.append(">");
         
         // NOTE: Values are written using toString(), not formatted for display.
         
         Object value = object.getValue(attribute);
         // Null becomes an empty element. A referenced object is written as its primary key, then
         // '=', then its toString text, so the caller gets the key alongside the text.
         if (value == null)
            value = "";
         else if (value instanceof Persistent)
            value = ((Persistent)value).getPrimaryKey() + "=" + value;
         
         xml.append(StringUtil.forXML(value.toString()));
         
         xml.append("</");
         xml.append(StringUtil.replace(attribute.getFullName(), ".", ""));
         xml.append(">\n");
      }
      xml.append("</" + tagName + ">\n");
      
      return xml.toString();
   }
   
   
   /**
    * Null input yields null, which doRead treats as no criterion. Otherwise conversion is tried in
    * this order: the invoice-account sub-account lookup, reference lookup by a single key, an
    * eight-digit date, then the attribute type's own toValue. Conversion failures surface as plain
    * Exceptions naming the value and the attribute.
    */
   protected static Object getValue(Attribute attribute, String stringValue) throws Exception
   {
      if (stringValue == null)
         return null;
      
      // If this is a billing account, then they may have specified a sub-account number and we may need
      // to convert that into a billing account object.
      if (AttributeUtil.equals(attribute, "Invoice.ACCOUNT") && stringValue != null) {
          // Values without the fixed prefix are looked up as sub-account numbers, and exactly one
          // BillingAccount must match; its financeAccount is returned in place of the string.
          // Prefixed values fall through to the normal reference conversion below.
          if (!stringValue.startsWith("CMPA-")) {
              BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition)
                      MetadataManager.getInstance().getType("com.jalvolio.model.BillingAccount");
              ObjectList<? extends Persistent> billingAccounts = bod.select().
                      where(bod.getAttribute("subaccountNumber").isEqualTo(stringValue)).execute();
              if (billingAccounts.isEmpty())
                  throw new RMException(Message.COULDN_T_FIND_A_BILLING_ACCOUNT_WITH_SUB_ACCOUNT_NUMBER.args(stringValue));
              if (billingAccounts.size() > 1)
                  throw new RMException(Message.FOUND_MORE_THAN_ONE_BILLING_ACCOUNT_WITH_SUB_ACCOUNT_NUMBER.args(stringValue));
              return billingAccounts.get(0).getValue("financeAccount");
          }
      }

      if (attribute.getType() instanceof BusinessObjectDefinition)
      {
         BusinessObjectDefinition<? extends Persistent> attrType = (BusinessObjectDefinition<?>)attribute.getType();
         // Only a single-column key can be built from one string, so types with composite keys are
         // rejected.
         if (attrType.getKeyAttributes().size() > 1)
            throw new Exception("Can not convert '" + stringValue + "' into a " + attrType + " because it uses a " +
                                "composite key comprised of " + attrType.getKeyAttributes() + "!");

         Attribute keyAttribute = attrType.getKeyAttribute();
         Serializable key = null;

         try
         {
            // The string is first converted with the key attribute's own type and then loaded with
            // findByKey; each step reports its own error message.
            key = (Serializable)keyAttribute.getType().toValue(stringValue);
         }
         catch (Throwable t)
         {
            throw new Exception("Could not convert '" + stringValue + "' into a " + keyAttribute.getType().getClassName() +
                                " for attribute " + keyAttribute + "!");
         }

         try
         {
            return attrType.findByKey(key);
         }
         catch (Throwable t)
         {
            throw new Exception("Can not find an instance of " + attrType + " with key '" + stringValue + "' " +
                                "for attribute " + attribute + "!", t);
         }
      }
      else if (attribute.getType().getClassName().equals(Date.class.getName()) && stringValue.length() == 8)
      {
         // Handle a date value that is specified in yyyyMMdd format (normal date handling is dependent on user's locale).
         try
         {
            // Parsing the whole string first rejects anything non-numeric before it is split up.
            // On failure, control falls through to the general conversion below.
            Integer.parseInt(stringValue);

            int year = Integer.parseInt(stringValue.substring(0, 4));
            int month = Integer.parseInt(stringValue.substring(4, 6));
            int day = Integer.parseInt(stringValue.substring(6));

            Calendar cal = Calendar.getInstance();
            cal.clear();
            // Calendar months are zero-based, so digits five and six of 03 become month 2. The
            // earlier clear() zeroes the time fields, giving midnight in the default time zone.
            cal.set(year, month - 1, day);

            return cal.getTime();
         }
         catch (NumberFormatException e)
         {
            // Not a yyyyMMdd value.  Let the code below handle this like a normal date.
         }
      }

      // Let the type attempt to convert the string value into its attribute type.
      try
      {
         // General fallback for every case not returned above, including prefixed invoice accounts
         // and dates not in the eight-digit form.
         return attribute.getType().toValue(stringValue);
      }
      catch (Throwable t)
      {
         throw new Exception("Could not convert '" + stringValue + "' into a " + attribute.getType().getClassName() + 
                             " for attribute " + attribute + "!");
      }
   }
   

   @Override
   public String toString()
   {
      // Returns just the simple class name of the concrete service.
      return ClassUtil.getSimpleName(this);  
   }


   public void setStateful(boolean stateful)
   {
      _stateful = stateful;
   }
   
   
   public boolean isStateful()
   {
      return _stateful;
   }
}
