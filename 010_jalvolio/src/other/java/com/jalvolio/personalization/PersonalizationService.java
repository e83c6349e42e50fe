/*
 * Saves, renames and deletes user queries and bookmarks, always in the personal group. Each public
 * entry point picks the handler by the object's runtime type and throws PersonalizationException
 * for any other kind. Every handler writes properties keyed by the object's ref and then commits
 * the group. Before a query is saved or renamed, its name is checked case-insensitively against
 * the names already stored for the same source in every public role group and the personal group.
 */
package com.jalvolio.personalization;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.PersonalizationException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.misc.bookmark.Bookmark;

public class PersonalizationService
{
   /**
    * Built eagerly; the class holds no mutable state, so all callers share this one object.
    */
   private static final PersonalizationService s_instance = new PersonalizationService();
   /**
    * Longest query name isValidQueryName accepts.
    */
   private static final int QUERY_MAX_LENGTH = 50;
   
   private PersonalizationService()
   {
   }
   
   public static PersonalizationService getInstance()
   {
      return s_instance;
   }
   
   //
   // Save     
   //

   public void save(Configurable configurable) throws PersonalizationException
   {
      // Always save query in personal group, regardless of user panel
      PersonalGroup personalGroup = PersonalGroup.getInstance();
      
      if(configurable instanceof ObjectQuery)
      {
         ObjectQuery<? extends Persistent> query = (ObjectQuery)configurable;
         
         saveQuery(query,personalGroup);
         // Reached only when saveQuery returned without throwing, so a duplicate name leaves the
         // in-memory personal group unchanged.
         personalGroup.addQuery(query);
      }
      else if(configurable instanceof Bookmark)
      {
         saveBookmark((Bookmark)configurable,personalGroup);
      }
      else
      {
         throw new PersonalizationException(Message.CURRENTLY_ONLY_USER_QUERIES_CAN_BE_SAVED);
      }
   }   

   private void saveQuery(ObjectQuery<? extends Persistent> query,Group group) throws PersonalizationException
   {
      // The ref is the source ref, a dot, then the name, e.g. source "Orders" and name "Late" give
      // "Orders.Late". It must be set before the uniqueness check and the setValue calls, which
      // rely on it.
      query.setRef(query.getFrom().getRef() + "." + query.getName());

      // Runs before any value is written, so a name clash throws with nothing stored for this
      // query.
      checkUniqueQueryName(query);

      // Storing ALLOWED as true is what checkRefOfAllowedProperty later finds when checking other
      // queries' names.
      group.setValue(query,ObjectQuery.ALLOWED,Boolean.TRUE);
      group.setValue(query,ObjectQuery.SHOW_LOGICAL_DELETES,Boolean.valueOf(query.getShowLogicalDeletes()));
      group.setValue(query,ObjectQuery.NAME,query.getName());
      group.setValue(query,ObjectQuery.WHERE,query.getWhere());
      group.setValue(query,ObjectQuery.ORDER_BY,query.getOrderBy());
      group.setValue(query,ObjectQuery.OWNER,query.getOwner());
      
      // Committed once after all six properties are set.
      group.commit();
   }

   private void saveBookmark(Bookmark bookmark,Group group)
   {
      // Bookmark values are keyed by ref, so one without a ref is rejected before anything is
      // written.
      if(bookmark.getRef() == null)
      {
         throw new RMRuntimeException("Expecting bookmark to already have its ref set!");
      }
      
      group.setValue(bookmark,Bookmark.DESCR,bookmark.getDescription());
      group.setValue(bookmark,Bookmark.DRILL_TO_CLASS_NAME,bookmark.getDrillToClassName());
      group.setValue(bookmark,Bookmark.DRILL_TO_ID,bookmark.getDrillToId());
      group.setValue(bookmark,Bookmark.LINK_TEXT,bookmark.getLinkText());
      group.setValue(bookmark,Bookmark.LOCATION,bookmark.getLocation());      
      group.setValue(bookmark,Bookmark.TYPE,bookmark.getType());
      
      group.commit();
   }

   //
   // Edit     
   //

   public void edit(Configurable configurable) throws PersonalizationException
   {
      // Always save query in personal group, regardless of user panel
      PersonalGroup personalGroup = PersonalGroup.getInstance();
      
      if(configurable instanceof ObjectQuery)
      {
         ObjectQuery<? extends Persistent> query = (ObjectQuery)configurable;

         // The check runs first, so a clashing new name throws before anything is changed.
         checkUniqueQueryName(query);
         Logger.getLogger(getClass().getName()).debug("query.getRef() " + query.getRef());
         // Only the name is rewritten; the unconfigured value is what the caller set on the query,
         // not what a group currently configures.
         personalGroup.setValue(query,ObjectQuery.NAME,query.getUnconfiguredValue(ObjectQuery.NAME));
         
         personalGroup.commit();
      }
      else
      {
         throw new PersonalizationException(Message.CURRENTLY_ONLY_USER_QUERIES_CAN_BE_PERSONALIZED);
      }
   }   

   //
   // Delete
   //
   
   public void delete(Configurable configurable) throws PersonalizationException
   {
      // Always delete query from personal group, regardless of user panel
      PersonalGroup personalGroup = PersonalGroup.getInstance();
      
      if(configurable instanceof ObjectQuery)
      {
         deleteQuery((ObjectQuery)configurable,personalGroup);
      }
      else if(configurable instanceof Bookmark)
      {
         deleteBookmark((Bookmark)configurable,personalGroup);
      }
      else
      {
         throw new PersonalizationException(Message.CURRENTLY_ONLY_USER_QUERIES_CAN_BE_DELETED);
      }
   }
   
   private void deleteQuery(ObjectQuery<? extends Persistent> query,Group group)
   {
      // Removes what is stored under the query's ref, then commits.
      group.delete(query.getRef(),false);
      group.commit();
   }
   
   private void deleteBookmark(Bookmark bookmark,Group group)
   {
      group.delete(bookmark.getRef(),false);
      group.commit();
   }  
   
   //
   // Name checks
   //
  
   public static boolean isValidQueryName(String queryName)
   {
      // Null, empty or whitespace-only names are rejected.
      if((queryName == null) || (queryName.trim().equals("")))
      {
         return false;
      }
      // Length is measured before trimming, so " Late" counts 5 characters; 51 or more characters
      // fail.
      if(queryName.length() > QUERY_MAX_LENGTH)
      {
         return false;
      }
      return true;
   }
   
   /**
    * Raw ObjectQuery and AttributeList types are used here, hence the suppressed unchecked
    * warning.
    */
   @SuppressWarnings("unchecked")
   private void checkUniqueQueryName(ObjectQuery query) throws PersonalizationException
   {
      // Get all PUBLIC groups
      AttributeList<Long> groups = getPublicGroups();
      
      // Add Personal group, no matter which group admin is in
      PersonalGroup personalGroup = PersonalGroup.getInstance();
      // The personal group is added to the public group ids, so the user's own queries are checked
      // too.
      groups.add(personalGroup.getId());
      
      // Both checks must pass: one compares against names taken from the refs of saved queries,
      // the other against the stored NAME values.
      checkRefOfAllowedProperty(query,groups);
      
      checkCurrentValueOfNameProperty(query,groups);
   }
   
   private void checkRefOfAllowedProperty(ObjectQuery query,AttributeList groups) throws PersonalizationException 
   {
      // Finds the refs of every stored ALLOWED property of a query whose ref starts with this
      // query's source ref plus a dot, within the given groups.
      AttributeQuery refsQuery = AdfConfiguredProperty.select(AdfConfiguredProperty.REF).
                                                       where(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("query").
                                                             and(AdfConfiguredProperty.NAME.isEqualTo(ObjectQuery.ALLOWED.getName())).
                                                             and(AdfConfiguredProperty.REF.startsWith(query.getFrom().getRef() + ".").
                                                                 and(AdfConfiguredProperty.GROUP.isContainedIn(groups))));
      
      refsQuery.setDistinct(true);
      AttributeList<String> publicRefs = refsQuery.execute();
      
      for(String ref : publicRefs)
      {
         // Comparison ignores case, so "late" clashes with the stored ref "Orders.Late".
         if(query.getName().equalsIgnoreCase(getNameFromRef(ref)))
         {
            throw new PersonalizationException(Message.QUERY_WITH_SAME_NAME_ALREADY_EXISTS_OBJECTS.args(query.getName()));
         }
      }
   }
   
   private void checkCurrentValueOfNameProperty(ObjectQuery query,AttributeList groups) throws PersonalizationException
   {
      AttributeQuery namesQuery = AdfConfiguredProperty.select(AdfConfiguredProperty.CURRENT_VALUE).
                                                        where(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("query").
                                                              and(AdfConfiguredProperty.NAME.isEqualTo(ObjectQuery.NAME.getName()).
                                                              and(AdfConfiguredProperty.REF.startsWith(query.getFrom().getRef() + ".")).
                                                              and(AdfConfiguredProperty.GROUP.isContainedIn(groups))));

      // Distinct is not applied for DB2
      if(DatabaseDialect.getDialect() != DatabaseDialect.DB2)
      {
         namesQuery.setDistinct(true);
      }
      
      AttributeList<String> publicNames = namesQuery.execute();

      // Uses the name the caller set, not the configured one, so a pending rename is what gets
      // checked.
      String currentName = query.getUnconfiguredValue(ObjectQuery.NAME).toString();
      for(String name : publicNames)
      {
         if(currentName.equalsIgnoreCase(name))
         {
            throw new PersonalizationException(Message.QUERY_WITH_SAME_NAME_ALREADY_EXISTS_OBJECTS.args(name));
         }
      }
   }
   
   private AttributeList<Long> getPublicGroups()
   {
      // Public groups are those whose ref starts with "Roles.Root".
      return AdfGroup.select(AdfGroup.ID).where(AdfGroup.REF.startsWith("Roles.Root")).execute();
   }

   /*
    * The name is everything after the first dot of the ref.
    */
   private String getNameFromRef(String ref) throws PersonalizationException
   {
      // Splits at the first dot, so "Orders.Late" gives "Late"; a ref with no dot throws instead
      // of returning a name.
      int index = ref.indexOf(".");
      if(index != -1)
      {
         return ref.substring(index + 1);
      }
      else
      {
         throw new PersonalizationException(Message.EXISTING_REF_FORMAT_IS_INVALID.args(ref));
      }
   }
}
