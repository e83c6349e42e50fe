/*
 * Imports business objects described by an XML element into persistence. A root named by a
 * definition's ref is one object, and a root named by its plural is a list whose children are each
 * one object. Definitions are found through a static map built on first lookup and shared by all
 * instances. save builds objects recursively from attributes and child elements, saves each one,
 * commits once and reports a count message. Any failure is logged and returned as the result
 * message instead of being thrown.
 */
package com.jalvolio.config.importexport;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.CustomerAccount;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Attribute;
import com.jalvolio.xml.Element;

import java.util.HashMap;
import java.util.Map;

/**
 * Importable used for imported Persistents.
 */
public class ImportablePersistent extends Importable
{
   private static final Logger s_log =
      Logger.getLogger(ImportablePersistent.class.getName());
   /**
    * Maps each lowercase ref and its plural to its definition. Only getBusinessObjectDefinition
    * fills it, and only while it is null, so types added to the metadata after the first lookup
    * are not found.
    */
   private static Map<String,BusinessObjectDefinition> s_bodsByXMLRef;


   ImportablePersistent(Group group, Element root)
   {
      // Name and type must be derived from the root before the superclass constructor runs, which
      // is why both helpers are static.
      super(getName(root), getType(root), group, root);
      setDependencies(Message.NONE);
   }


   private static String getName(Element root)
   {
      BusinessObjectDefinition<? extends Persistent> bod =
         getBusinessObjectDefinition(root);

      // Example: a root named by the singular ref gives "1 " plus the definition name. A plural
      // root with 3 child elements gives "3 " plus the plural. The count uses child elements, the
      // same ones save imports.
      if (bod.getRef().equalsIgnoreCase(root.getName()))
         return new StringBuilder("1 ").append(bod.getName()).toString();
      else
         return new StringBuilder(String.valueOf(root.getChildCount()))
            .append(" ").append(bod.getPlural()).toString();
   }


   private static String getType(Element root)
   {
      // The translated definition name is used as the displayed type.
      return getBusinessObjectDefinition(root).getName().getTranslatedText();
   }


   @Override
   public ImportResult save()
   {
      BusinessObjectDefinition<? extends Persistent> bod =
         getBusinessObjectDefinition(getRoot());
      PersistenceService ps = PersistenceService.getInstance();
      Message resultDescription = null;
      String name = null;
      int numImported = 0;
      
      try
      {
         // A root not named by the singular ref is the plural form. Each child is saved separately
         // and counted, and a failure partway jumps to the catch before commit is reached.
         if (!bod.getRef().equalsIgnoreCase(getRoot().getName()))
         {
            for (Element child : getRoot().getChildren())
            {
               ps.saveOrUpdate(newInstance(child));
               numImported++;
            }

            name = new StringBuilder(String.valueOf(numImported))
               .append(" ").append(bod.getPlural()).toString();
         }
         else
         {
            ps.saveOrUpdate(newInstance(getRoot()));
            numImported = 1;

            name = new StringBuilder("1 ").append(bod.getName()).toString();
         }

         // The commit runs once, after all saves. The singular name is used only for exactly one
         // object, so an empty list reports 0 with the plural.
         ps.commit();
         if (numImported == 1)
         {
            resultDescription =
               MessageAdministration.N_OBJECT_IMPORTED.args(numImported,
               bod.getName());
         }
         else
         {
            resultDescription =
               MessageAdministration.N_OBJECT_IMPORTED.args(numImported,
                  bod.getPlural());
         }
      }
      catch (Throwable t)
      {
         // Errors as well as exceptions are caught here. name stays null when the failure happens
         // before it is built.
         s_log.error(t);
         resultDescription = new Message(t+"");
      }

      return new ImportResult(name, bod.getName().getTranslatedText(), true,
         resultDescription);
   }


   /**
    * Builds one object from an element. Key attributes, audit fields and account references are
    * never copied, so these stay as the new instance sets them. Child elements become related
    * objects through recursion, each resolved by the type of the attribute it names.
    */
   private static Persistent newInstance(Element e)
   {
      // Top-level elements take their definition from their own name, while nested children take
      // it from the parent attribute's type.
      return newInstance(e, getBusinessObjectDefinition(e));
   }


   private static Persistent newInstance(Element e,
      BusinessObjectDefinition<? extends Persistent> bod)
   {
      Persistent object = bod.newInstance();
      
      for (Attribute attribute : e.getAttributes())
      {
         String attributeName = attribute.getName();
         String stringValue = attribute.getValue();
         // Every XML attribute name must be an attribute of the definition.
         com.jalvolio.metadata.Attribute attr = bod.getAttribute(attributeName);
         
         if (!attr.isPartOfKey())
         {
            Object value = null;
            
            if (!attributeName.equals("createdBy") &&
                !attributeName.equals("modifiedBy") &&
                !attributeName.equals("creationDate") &&
                !attributeName.equals("modificationDate") &&
                attr.getType() != ApplicationAccount.DEFINITION &&
                attr.getType() != CustomerAccount.DEFINITION)
            {
               // Conversion from text is left to the attribute's type, so each value must be in a
               // form that toValue accepts.
               value = attr.getType().toValue(stringValue);
               object.setValue(attr, value);
            }
         }
      }
      
      // The child's element name serves as the attribute name here; the attribute's type gives
      // the definition used in the recursive call.
      for (Element child : e.getChildren())
      {
         String attributeName = child.getName();
         com.jalvolio.metadata.Attribute attr = bod.getAttribute(attributeName);
         Persistent relatedObject = newInstance(child,
            (BusinessObjectDefinition<? extends Persistent>) attr.getType());
         object.setValue(attr, relatedObject);
      }
      
      return object;
   }


   @Override
   protected boolean exists()
   {
      // Reports that the objects do not already exist, whatever the root holds.
      return false;
   }


   /**
    * Matching ignores case, because the element name is lowercased before lookup. A name that
    * matches no business object type returns null from the map.
    */
   public static BusinessObjectDefinition<? extends Persistent>
      getBusinessObjectDefinition(Element e)
   {
      if (s_bodsByXMLRef == null)
      {
         s_bodsByXMLRef = new HashMap<String,BusinessObjectDefinition>();

         for (Type type : MetadataManager.getInstance().getTypes())
         {
            if (type instanceof BusinessObjectDefinition)
            {
               String ref = type.getRef().toLowerCase();
               String plural = StringUtil.getPlural(ref);

               s_bodsByXMLRef.put(ref, (BusinessObjectDefinition) type);
               // If one type's plural equals another type's ref, whichever entry is put last wins.
               s_bodsByXMLRef.put(plural, (BusinessObjectDefinition) type);
            }
         }
      }

      return s_bodsByXMLRef.get(e.getName().toLowerCase());
   }
}
