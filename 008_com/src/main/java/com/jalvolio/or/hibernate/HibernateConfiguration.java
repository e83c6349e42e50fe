package com.jalvolio.or.hibernate;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.job.Job;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.CacheType;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.or.CascadeType;
import com.jalvolio.or.PersistenceServiceConfiguration;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.hibernate.type.NullSafeIntegerType;
import com.jalvolio.or.multiselect.AssociationClassFactory;
import com.jalvolio.or.multiselect.AssociationMapping;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.Mode;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import javassist.CannotCompileException;
import javassist.NotFoundException;

import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.type.ClobType;

/**
 * A singleton that configures Hibernate based on the metadata definitions in the database. The metadata definitions
 * provide the information needed to build the Hibernate O/R mappings for the domain.
 * 
 */
public class HibernateConfiguration extends PersistenceServiceConfiguration
{
   private static final Logger s_log = Logger.getLogger(HibernateConfiguration.class.getName());
   private static final HibernateConfiguration s_instance = new HibernateConfiguration();
   private static boolean cachingAvailable = false;
   private static boolean cachingEnabled = false;
   
   /** The SessionFactory is only rebuilt when the configuration is reloaded */
   private SessionFactory _sessionFactory;

   static
   {
      try
      {
         // Caching is on by default and is always disabled in unit tests.
         boolean doEnableCaching = Boolean.valueOf(getProperty("caching.enabled", "true"));
         if (doEnableCaching && Mode.isUnitTest())
         {
            doEnableCaching = false;
         }
         if (doEnableCaching)
         {
            configureCachingProvider();
            // Caching is enabled only if the provider could be configured; otherwise the mappings
            // get no cache elements.
            cachingEnabled = cachingAvailable;

         }
         // The first configuration is built during class loading; a failure here makes the class
         // unusable.
         s_instance.reload();
      }
      catch (RMException e)
      {
         throw new RMRuntimeException(e);
      }
   }

   /**
    * Configure caching. The eXtreme Scale classes are looked up by reflection so that they are optional.
    * 
    */
   private static void configureCachingProvider()
   {
      try
      {
         Class<?> catalogServerPropertiesClass =
               Class.forName("com.ibm.websphere.objectgrid.server.CatalogServerProperties");
         Class<?> serverFactoryClass = Class.forName("com.ibm.websphere.objectgrid.server.ServerFactory");

         Method getCatalogPropertiesMethod = serverFactoryClass.getDeclaredMethod("getCatalogProperties");
         Object catalogServerProperties = getCatalogPropertiesMethod.invoke(null);
         Method setCatalogServerMethod = catalogServerPropertiesClass.getDeclaredMethod("setCatalogServer", boolean.class);
         Method setTransportMethod = catalogServerPropertiesClass.getDeclaredMethod("setTransport", String.class);
         Method getServerPropertiesMethod = serverFactoryClass.getDeclaredMethod("getServerProperties");
         Object serverProperties = getServerPropertiesMethod.invoke(null);
         Class<?> serverPropertiesClass = Class.forName("com.ibm.websphere.objectgrid.server.ServerProperties");
         Method setCatalogServiceBootstrapMethod =
               serverPropertiesClass.getDeclaredMethod("setCatalogServiceBootstrap", String.class);
         Method setListenerHostMethod = serverPropertiesClass.getDeclaredMethod("setListenerHost", String.class);
         Method setListenerPortMethod = serverPropertiesClass.getDeclaredMethod("setListenerPort", int.class);

         // The catalog bootstrap is "host:port"; a non-numeric port makes Integer.valueOf throw,
         // which the catch below treats as caching unavailable.
         String host = getProperty("wxs.catalog.service.bootstrap.host", "localhost");
         String port = getProperty("wxs.catalog.service.bootstrap.port", "2909");
         setCatalogServiceBootstrapMethod.invoke(serverProperties, host + ":" + Integer.valueOf(port));
         // A listener host is set only for non-local hosts, so the local default keeps the
         // server's own listener host.
         if (!"localhost".equals(host) && !"127.0.0.1".equals(host))
         {
            setListenerHostMethod.invoke(serverProperties, host);
         }
         setListenerPortMethod.invoke(serverProperties, Integer.valueOf(port));

         setCatalogServerMethod.invoke(catalogServerProperties, true);
         setTransportMethod.invoke(catalogServerProperties, "XIO");

         // used to determine whether to add cache usage to the generated mappings
         cachingAvailable = true;

      }
      catch (Exception e)
      {
         // The stack trace is logged only at debug level; any failure, including missing classes,
         // just disables caching.
         s_log.warn("IBM eXtreme Scale caching unavailable.", s_log.isDebugEnabled() ? e : null);

         // used to determine whether to add cache usage to the generated mappings
         cachingAvailable = false;
      }
   }

   /** private constructor to enforce singleton semantics */
   private HibernateConfiguration()
   {
   }

   /**
    * Gets the static singleton instance for this class.
    * 
    * @return The instance.
    */
   public static HibernateConfiguration getInstance()
   {
      return s_instance;
   }

   /**
    * Reloads Hibernate, that is, regenerates the database mappings based on the current definitions in the database.
    * 
    * @throws RMException Something terrible happened.
    */
   @Override
   public synchronized void reload() throws RMException
   {
      if (SystemProperties.ENABLE_CC_LOGS)
      {
         s_log.info("zz HibernateConfiguration.reload() entry.");
      }

      // This call resets (closes and nulls) the Hibernate SessionFactory.
      // Hibernate doesn't support reconfiguring on-the-fly, so we have to reinitialize.
      if (_sessionFactory != null)
      {
         try
         {
            if (SystemProperties.ENABLE_CC_LOGS)
            {
               s_log.info("zz HibernateConfiguration.reload() closing sessionfactory -" + _sessionFactory);
            }
            _sessionFactory.close();
         }
         catch (Throwable t)
         {
            throw new RMException(t);
         }
         _sessionFactory = null;
      }
      if (s_log.isDebugEnabled())
      {
         s_log.debug("Configuring Hibernate...");
      }
      if (SystemProperties.ENABLE_CC_LOGS)
      {
         s_log.info("zz HibernateConfiguration.reload() Configuring Hibernate.");
      }

      // The mapping XML and properties are regenerated from the current metadata on each reload.
      _sessionFactory = new PersistenceServiceSessionFactory(configureHibernate());

      if (SystemProperties.ENABLE_CC_LOGS)
      {
         s_log.info("zz HibernateConfiguration.reload() new sessionfactory -" + _sessionFactory);
      }
      // now that we regenerated the sessionFactory, refresh hibernate service instance
      // as well. Otherwise, we will always keep using the stale sessionFactory.
      HibernatePersistenceService.reload();
      if (s_log.isDebugEnabled())
      {
         s_log.debug("Done configuring Hibernate.");
      }
      if (SystemProperties.ENABLE_CC_LOGS)
      {
         s_log.info("zz HibernateConfiguration.reload() Configuring Hibernate, done.");
      }
   }

   /**
    * Retrieves the <code>SessionFactory</code>, building it if necessary.
    * 
    * @return The factory.
    */
   synchronized SessionFactory getSessionFactory()
   {
      // A null factory here means an earlier reload failed after closing, so it is rebuilt on
      // demand.
      if (_sessionFactory == null)
      {
         if (SystemProperties.ENABLE_CC_LOGS)
         {
            s_log.info("zz HibernateConfiguration.getSessionFactory() entry.");
         }

         s_log.warn("SessionFactory was null!  Reloading...");
         try
         {

            reload();

         }
         catch (RMException e)
         {
            throw new RMRuntimeException(e);
         }
      }
      if (SystemProperties.ENABLE_CC_LOGS)
      {
         s_log.info("zz HibernateConfiguration.getSessionFactory()-" + _sessionFactory);
      }
      return _sessionFactory;
   }

   /**
    * Create a new <code>Configuration</code> and <code>SessionFactory</code>.
    * 
    * @return the session factory.
    */
   private static SessionFactoryImplementor configureHibernate()
   {
      if (SystemProperties.ENABLE_CC_LOGS)
      {
         s_log.info("zz HibernateConfiguration.configureHibernate() entry.");
      }

      Configuration configuration = new Configuration();

      // Interceptor and callback listeners
      configuration.setInterceptor(new HibernateInterceptor());
      // The same callback listener class handles post-load, pre-insert and pre-update events.
      configuration.setListener("post-load", "com.jalvolio.or.hibernate.HibernateCallBackListener");
      configuration.setListener("pre-insert", "com.jalvolio.or.hibernate.HibernateCallBackListener");
      configuration.setListener("pre-update", "com.jalvolio.or.hibernate.HibernateCallBackListener");

      try
      {
         long t0 = System.currentTimeMillis();
         String xml = getConfiguration();

         s_log.debug(xml);

         // In dev or diagnostic mode, output the configuration to file for easy viewing/debugging
         if (Mode.isDev() || Mode.isDiagnostic())
         {
            FileWriter writer = null;
            try
            {
               File f = new File(SystemProperties.TEMP_DIRECTORY, "config.xml");
               writer = new FileWriter(f);
               writer.write(xml);
            }
            catch (IOException e)
            {
               e.printStackTrace();
            }
            finally
            {
               if (writer != null)
               {
                  try
                  {
                     writer.close();
                  }
                  catch (IOException e)
                  {
                     e.printStackTrace();
                  }
               }
            }
         }

         long t1 = System.currentTimeMillis();
         if (s_log.isDebugEnabled())
         {
            s_log.debug("Obtained Hibernate configuration in " + (t1 - t0) + "ms");
         }

         configuration.addXML(xml);
      }
      catch (MappingException e)
      {
         throw new RMRuntimeException(e);
      }

      // Adds the dialect, caching and batching properties
      Properties props = getProperties();
      configuration.addProperties(props);
      if (s_log.isDebugEnabled())
      {
         s_log.debug("Creating the session factory...");
      }
      try
      {

         if (SystemProperties.ENABLE_CC_LOGS)
         {
            s_log.info("zz HibernateConfiguration.configureHibernate() creating sessionFactory.");
         }

         SessionFactory sessionFactory = configuration.buildSessionFactory();

         // Make the output of the org.hibernate.SQL logger visible.
         java.util.logging.Logger.getLogger("org.hibernate.SQL").setLevel(Level.FINEST);

         if (SystemProperties.ENABLE_CC_LOGS)
         {
            s_log.info("zz HibernateConfiguration.configureHibernate() new sessionFactory-" + sessionFactory);
         }

         return (SessionFactoryImplementor) sessionFactory;
      }
      catch (HibernateException e)
      {
         throw new RMRuntimeException(e);
      }
   }

   /**
    * <p>
    * Calculates hibernate O/R mappings by looking at the definitions of all business objects to map.
    * </p>
    * 
    * <p>
    * For each type of business object, this code:
    * <ul>
    * <li>declares the class name and the table name</li>
    * <li>maps the key attribute so that it can uniquely identify a single object</li>
    * <li>declares any attributes that map directly to a database column (a single-component attribute)</li>
    * <li>declares attributes that are derived from other tables (like the 1-M and M-1 associations)</li>
    * </ul>
    * 
    * @return the configuration file.
    */
   private static String getConfiguration()
   {
      StringBuffer xml = new StringBuffer();

      xml.append("<?xml version=\"1.0\"?>\n");
      xml.append("<!DOCTYPE hibernate-mapping\n");
      xml.append("PUBLIC \"-//Hibernate/Hibernate Mapping DTD 3.0//EN\"\n");
      xml.append("\"http://hibernate.sourceforge.net/hibernate-mapping-3.0.dtd\">\n");
      xml.append("<hibernate-mapping default-cascade=\"save-update\" auto-import=\"false\">\n");

      // For each business object definition that Hibernate is to manage, add the XML
      // that is used for the Hibernate O/R mapping for this hibernate managed persistant object
      List<BusinessObjectDefinition<? extends Persistent>> businessObjectsToMap = getBusinessObjectsToMap();

      // Sort by class name so that the generated XML is deterministic.
      Collections.sort(businessObjectsToMap, new Comparator<BusinessObjectDefinition<? extends Persistent>>()
      {
         @Override
         public int compare(BusinessObjectDefinition<? extends Persistent> object1, BusinessObjectDefinition<? extends Persistent> object2)
         {
            if (object1 == object2)
            {
               return 0;
            }
            else if (object1 == null)
            {
               return -1;
            }
            else if (object2 == null)
            {
               return 1;
            }
            else
            {
               if (object1.getClassName() != null)
               {
                  // object2's class name may be null here, which makes compareTo throw.
                  return object1.getClassName().compareTo(object2.getClassName());
               }
               else
               {
                  if (object2.getClassName() == null)
                  {
                     return 0;
                  }
                  else
                  {
                     return -1;
                  }
               }
            }
         }
      });
      for (BusinessObjectDefinition<? extends Persistent> bod : businessObjectsToMap)
      {
         xml.append(getConfiguration(bod) + "\n");
      }

      xml.append("</hibernate-mapping>\n");
      return (xml.toString());
   }

   /**
    * Returns the Hibernate configuration for a business object
    * 
    * @param bod the business object.
    * @return an XML <code>String</code> representing the Hibernate configuration for the business object.
    */
   private static String getConfiguration(BusinessObjectDefinition<? extends Persistent> bod)
   {
      // Association classes must exist before they are mapped.
      AssociationClassFactory associationClassFactory = AssociationClassFactory.getInstance();
      // The association class is generated and registered before its mapping is written, because
      // Hibernate resolves each mapped class name when the session factory is built.
      if (associationClassFactory.isAssociationClass(bod.getClassName()))
      {
         try
         {
            associationClassFactory.createAndRegisterAssociationClass(bod.getClassName());
         }
         catch (NotFoundException e)
         {
            throw new RMRuntimeException(e);
         }
         catch (CannotCompileException e)
         {
            throw new RMRuntimeException(e);
         }
      }

      StringBuffer xml = new StringBuffer();
      String optimisticLock = "none";
      // Only the business process definition uses version-based optimistic locking; every other
      // class uses none.
      if (bod == BusinessProcess.DEFINITION)
      {
         optimisticLock = "version";
      }
      xml.append("    <class ");
      xml.append("name=\"" + bod.getClassName() + "\" ");
      xml.append("dynamic-update=\"true\" ");
      xml.append("optimistic-lock=\"" + optimisticLock + "\" ");
      xml.append("table=\"" + bod.getTableMapping() + "\" lazy=\"true\"");
      xml.append(">\n");

      // Cache usage comes from the cache type of the definition
      if (cachingEnabled)
      {
         CacheType cacheType = bod.getCacheType();
         if (CacheType.READ_WRITE.equals(cacheType))
         {
            xml.append("<cache usage=\"read-write\"/>");
            s_log.info("Using read-write cache for " + bod.getClassName());
         }
         else if (CacheType.NONRESTRICT_READ_WRITE.equals(cacheType))
         {
            xml.append("<cache usage=\"nonstrict-read-write\"/>");
            s_log.info("Using nonstrict-read-write cache for " + bod.getClassName());
         }
         else if (CacheType.READ_ONLY.equals(cacheType))
         {
            xml.append("<cache usage=\"read-only\"/>");
            s_log.info("Using read-only cache for " + bod.getClassName());
         }
         else if (CacheType.TRANSACTIONAL.equals(cacheType))
         {
            xml.append("<cache usage=\"transactional\"/>");
            s_log.info("Using transactional cache for " + bod.getClassName());
         }
         else
         {
            s_log.info("No caching enabled for " + bod.getClassName());
         }
      }

      xml.append(getConfiguration(bod, true) + "\n");
      xml.append("    </class>");

      return (xml.toString());
   }

   /**
    * An overloaded method for getting the XML configuration file for a single business object
    * 
    * @param bod the business object.
    * @param includeIdOrKey flag indicating wheather we should include ID or key.
    * @return an XML <code>String</code> representing the Hibernate configuration for the business object.
    */
   private static String getConfiguration(BusinessObjectDefinition<? extends Persistent> bod, boolean includeIdOrKey)
   {
      // Collect the columns that are mapped directly, so that associations on the same columns
      // don't make Hibernate write the same column twice.
      ArrayList<String> columnsMappedDirectly = new ArrayList<String>();
      // First pass: record every column mapped directly by a plain column mapping so later
      // many-to-one associations on the same column can be made read-only.
      for (Attribute attribute : bod.getReorderedAttributes())
      {
         // Do not map an attribute to a foreign type if that type is obsolete.
         if (attribute.getType() instanceof BusinessObjectDefinition<?>
               && ((BusinessObjectDefinition<?>) attribute.getType()).isObsolete())
         {
            continue;
         }

         String mapping = attribute.getMapping();
         // Mappings containing '=' are associations, not plain columns, and are left out.
         if (mapping != null && mapping.indexOf("=") == -1)
         {
            // A bare column is upper-cased, and so is the part after the last '.' of a qualified
            // "TABLE.COL", so lookups against this list use upper-case names.
            String column = mapping.toUpperCase();
            int index = mapping.lastIndexOf(".");
            if (index != -1)
            {
               column = mapping.substring(index + 1).toUpperCase();
            }

            if (!columnsMappedDirectly.contains(column))
            {
               columnsMappedDirectly.add(column);
            }
         }
      }

      // For each attribute (including inherited attributes), output a Hibernate mapping for it
      StringBuffer xml = new StringBuffer();
      if (includeIdOrKey)
      {
         xml.append(getIdOrKeyConfiguration(bod));
      }

      int numDynamicComponentMappings = 0;
      // Job and BusinessProcess map their attributes as plain properties instead of a dynamic component.
      boolean mapDynamically = true;
      // Job and BusinessProcess map their attributes as plain properties, never inside the dynamic
      // component.
      if (bod == Job.DEFINITION || bod == BusinessProcess.DEFINITION)
      {
         mapDynamically = false;
      }

      // The version element must come right after the id, before any property, as the Hibernate
      // mapping DTD requires.
      if (bod == BusinessProcess.DEFINITION)
      {
         xml.append(getVersionMapping(BusinessProcess.VERSION_ID));
         xml.append("\n");
      }

      for (Attribute anAttribute : bod.getReorderedAttributes())
      {
         // Skip attributes that aren't on the concrete class
         // (attributes from interfaces will be defined by each business object that implements the interface)
         if (anAttribute.getDeclaredBy() != bod)
         {
            continue;
         }

         // Skip these attributes, they don't have any persistent data
         if (anAttribute.getName().equals("ts"))
         {
            continue;
         }

         // Skip the key attribute, it was handled above
         if (anAttribute.getMapping() == null || anAttribute.getMapping().trim().length() == 0 || anAttribute.isPartOfKey())
         {
            continue;
         }

         // Do not map an attribute to a foreign type if that type is obsolete.
         else if (anAttribute.getType() instanceof BusinessObjectDefinition<?>
               && ((BusinessObjectDefinition<?>) anAttribute.getType()).isObsolete())
         {
            continue;
         }

         // Formula mappings are not part of this pass.
         else if (anAttribute.getMapping().indexOf("(") != -1
               || anAttribute.getMapping().toLowerCase().startsWith("case when"))
         {
            continue;
         }

         // Skip the UNMAPPED & DERIVED attrs..
         MappingType mappingType = anAttribute.getMappingType();
         switch (mappingType)
         {
            case UNMAPPED:
            case DERIVED:
               continue;
            default:
               if (mapDynamically)
               {
   
                  // The dynamic component is opened only before the first attribute that needs it,
                  // so a class with none gets no empty element.
                  if (numDynamicComponentMappings == 0)
                  {
                     xml.append("      <dynamic-component name=\"values\">\n");
                  }
   
                  numDynamicComponentMappings++;
                  ((AttributeDefinition) anAttribute).setDynamicallyMapped(true);
               }
               else
               {
                  ((AttributeDefinition) anAttribute).setDynamicallyMapped(false);
               }
         }

         if (mappingType == MappingType.DIRECT)
         {
            // The version attribute was already written as the version element, so only its
            // newline is added.
            if(anAttribute != BusinessProcess.VERSION_ID)
            {
               xml.append(getDirectAttributeConfiguration(anAttribute));
            }
            xml.append('\n');
         }
         else if (mappingType == MappingType.ONE_TO_MANY)
         {
            xml.append(getCollectionAttributeConfiguration(anAttribute));
            xml.append('\n');
         }
         else if (mappingType == MappingType.MANY_TO_ONE)
         {
            // Many-to-one attributes whose column is already mapped directly are deferred to the
            // pass after the dynamic component.
            if (!isAlreadyMapped(anAttribute, columnsMappedDirectly))
            {
               xml.append(getManyToOneAttributeConfiguration(anAttribute, columnsMappedDirectly));
               xml.append('\n');
            }
         }
         else if (mappingType == MappingType.ONE_TO_ONE || mappingType == MappingType.UNMAPPED
               || mappingType == MappingType.DERIVED)
         {
            // One-to-one attributes are mapped after the dynamic component.
         }
         else
         {
            // Any mapping type other than those handled above makes the whole configuration fail.
            throw new RMRuntimeException("Unsupported mapping type for " + anAttribute + " declared by "
                  + anAttribute.getDeclaredBy() + ": " + mappingType);
         }
      }

      // Close the dynamic component only when it was opened.
      if (mapDynamically && numDynamicComponentMappings > 0)
      {
         xml.append("      </dynamic-component>\n");
      }

      // Many-to-one attributes on already mapped columns and one-to-one attributes go after the dynamic component.

      for (Attribute anAttribute : bod.getReorderedAttributes())
      {
         // Skip the key attribute, it was handled above
         if (anAttribute.getMapping() == null || anAttribute.getMapping().trim().length() == 0 || anAttribute.isPartOfKey())
         {
            continue;
         }
                 
         MappingType mappingType = anAttribute.getMappingType();
         if (mappingType == MappingType.MANY_TO_ONE)
         {
            // Only associations on directly mapped columns are written here; the others were
            // written in the main pass.
            if (isAlreadyMapped(anAttribute, columnsMappedDirectly))
            {
               ((AttributeDefinition) anAttribute).setDynamicallyMapped(false);

               xml.append(getManyToOneAttributeConfiguration(anAttribute, columnsMappedDirectly));
               xml.append('\n');
            }
         }
      }

      for (Attribute anAttribute : bod.getReorderedAttributes())
      {
         // Skip the key attribute, it was handled above
         if (anAttribute.getMapping() == null || anAttribute.getMapping().trim().length() == 0 || anAttribute.isPartOfKey())
         {
            continue;
         }
                 
         MappingType mappingType = anAttribute.getMappingType();
         if (mappingType == MappingType.ONE_TO_ONE)
         {
            ((AttributeDefinition) anAttribute).setDynamicallyMapped(false);

            xml.append(getOneToOneAttributeConfiguration(anAttribute));
            xml.append('\n');
         }
      }

      // Direct attributes with a formula mapping are mapped last, outside the dynamic component.
      for (Attribute anAttribute : bod.getReorderedAttributes())
      {
         MappingType mappingType = anAttribute.getMappingType();
         // DIRECT formulas, those containing '(' or starting with "case when", are written here.
         if ((mappingType == MappingType.DIRECT) && (anAttribute.getMapping() != null)
               && (anAttribute.getMapping().indexOf("(") != -1
               || anAttribute.getMapping().toLowerCase().startsWith("case when")))
         {
            ((AttributeDefinition) anAttribute).setDynamicallyMapped(false);

            xml.append(getDirectAttributeConfiguration(anAttribute));
            xml.append('\n');
         }
      }

      return (xml.toString());
   }

   
   /**
    * Gets the Hibernate XML configuration for the key attribute.
    * 
    * @param bod the business object.
    */
   private static String getIdOrKeyConfiguration(BusinessObjectDefinition<? extends Persistent> bod)
   {
      // Collect the key attributes and the directly mapped columns.
      ArrayList<Attribute> keyAttributes = new ArrayList<Attribute>();
      ArrayList<String> columnsMappedDirectly = new ArrayList<String>();
      // The columns collected below are not used to build the id, only the key attributes are.
      for (Attribute attribute : bod.getReorderedAttributes())
      {
         if (attribute.isPartOfKey())
         {
            keyAttributes.add(attribute);
         }

         String mapping = attribute.getMapping();
         if (mapping != null && mapping.indexOf("=") == -1)
         {
            String column = mapping.toUpperCase();
            int index = mapping.lastIndexOf(".");
            if (index != -1)
            {
               column = mapping.substring(index + 1);
            }

            if (!columnsMappedDirectly.contains(column))
            {
               columnsMappedDirectly.add(column);
            }
         }
      }

      int numKeyAttributes = keyAttributes.size();
      // Every mapped class must have at least one key attribute.
      if (numKeyAttributes == 0)
      {
         throw new RMRuntimeException("No key attributes defined in " + bod.getClassName());
      }

      StringBuffer xml = new StringBuffer();

      // ---------------------------------------------------------------------------
      // More than one key attribute: <composite-id> with a <key-property> or
      // <key-many-to-one> per key attribute.
      // ---------------------------------------------------------------------------
      if (numKeyAttributes > 1)
      {
         xml.append("        <composite-id>\n");

         for (int i = 0; i < numKeyAttributes; i++)
         {
            Attribute attribute = keyAttributes.get(i);
            ((AttributeDefinition) attribute).setDynamicallyMapped(false);
            String type = attribute.getType().getClassName();
            // Key attributes of a "java." type are plain key properties; any other type is taken
            // as a reference to another mapped class.
            if (type.startsWith("java."))
            {
               xml.append("            <key-property name=\"" + attribute.getName() + "\">\n");
               xml.append("                <column name=\"" + attribute.getMapping() + "\"/>\n");
               xml.append("            </key-property>\n");
            }
            else
            {
               // This would probably only be a MANY_TO_ONE or ONE_TO_ONE, so lets go with that!
               if (attribute.isCollection())
               {
                  throw new RMRuntimeException("You can't have a collection attribute marked as a key attribute: "
                        + attribute.getDeclaredBy() + "." + attribute.getName());
               }
               else
               {
                  // Find the foreign key columns of this single attribute
                  ArrayList<Attribute> temp = new ArrayList<Attribute>();
                  temp.add(attribute);
                  ArrayList<String> foreignKeyColumns = getKeyColumns(temp);
                  // Only single-column foreign keys are supported inside a composite id.
                  if (foreignKeyColumns.size() > 1)
                  {
                     throw new RMRuntimeException(
                           "Haven't implemented composite keys for attributes that are also part of the key: "
                                 + attribute + ", mapping = " + attribute.getMapping());
                  }
                  else
                  {
                     String foreignKey = foreignKeyColumns.get(0);
                     xml.append("            <key-many-to-one name=\"" + attribute.getName() + "\" class=\""
                           + attribute.getType().getClassName() + "\">\n");
                     xml.append("                <column name=\"" + foreignKey + "\"/>\n");
                     xml.append("            </key-many-to-one>\n");
                  }
               }
            }
         }

         xml.append("        </composite-id>\n");
      }
      // ---------------------------------------------------------------------------
      // Attribute is part of the key (<id>).
      // If there is only one key field in the business object, this is the mapping.
      // ---------------------------------------------------------------------------
      else
      {
         final Attribute firstKeyAttribute = keyAttributes.get(0);
         ((AttributeDefinition) firstKeyAttribute).setDynamicallyMapped(false);
         xml.append("        <id name=\"" + firstKeyAttribute.getName() + "\">\n");
         xml.append("            <column name=\"" + firstKeyAttribute.getMapping() + "\"/>\n");

         // ---------------------------------------------------------------------------
         // Map the ID - for SQL Server must map IDs to SQL Server IDENTITY columns
         // ---------------------------------------------------------------------------
         // Numeric ids on SQL Server use identity columns unless the id is a foreign key.
         if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER && firstKeyAttribute.isNumeric()
               && bod.getSequenceGeneratorType() != BusinessObjectDefinition.FOREIGN)
         {
            xml.append("            <generator class=\"identity\"/>\n");
         }
         // If the assigned sequence type is defined then let the user manage sequences.
         else if (bod.getSequenceGeneratorType() == BusinessObjectDefinition.ASSIGNED)
         {
            xml.append("            <generator class=\"assigned\"/>\n");
         }
         else
         {
            // Generator types: 0 uses the custom sequence generator, 2 takes the id from the
            // one-to-one property named by the generator value; any other value throws.
            switch (bod.getSequenceGeneratorType())
            {
               case BusinessObjectDefinition.SEQUENCE:
                  // If system defined sequence generator, use custom ID generator.
                  xml.append("            <generator class=\"" + HibernateSequenceGenerator.class.getName() + "\"/>\n");
                  break;
               case BusinessObjectDefinition.ASSIGNED:
                  // Assigned type is handled above; would use the custom generator.
                  xml.append("            <generator class=\"" + HibernateSequenceGenerator.class.getName() + "\"/>\n");
                  break;
               // The foreign generator reads the id from the property named by the sequence
               // generator value.
               case BusinessObjectDefinition.FOREIGN:
                  // If foreign ID is defined then sequence value is set according to one-to-one foreign key
                  xml.append("            <generator class=\"foreign\">\n");
                  xml.append("                <param name=\"property\">" + bod.getSequenceGeneratorValue()
                        + "</param>\n");
                  xml.append("            </generator>\n");
                  break;
               default:
                  throw new RMRuntimeException();
            }
         }

         xml.append("        </id>\n");
      }

      return xml.toString();
   }

   /**
    * Returns the Hibernate type that maps to the given Java type.
    * 
    * @param javaType the java type.
    * @throws RMRuntimeException If no mapping exists for the given type.
    * @return The hibernate type.
    */
   private static String getHibernateType(Class<?> javaType)
   {
      if (javaType == Integer.class)
      {
         return "integer";
      }
      else if (javaType == Float.class)
      {
         return "float";
      }
      else if (javaType == Date.class)
      {
         return "timestamp";
      }
      else if (javaType == String.class)
      {
         return "string";
      }
      else if (javaType == Double.class)
      {
         return "double";
      }
      else if (javaType == Long.class)
      {
         return "long";
      }
      else
      {
         throw new RMRuntimeException("Unrecognized type: " + javaType);
      }
   }

   /**
    * Getting the XML configuration file for a single attribute of a one-to-on association
    * 
    * @param attribute the attribute associated with a one-to-one mapping.
    * @return an XML <code>String</code> representing the Hibernate configuration for the business object.
    */
   private static String getOneToOneAttributeConfiguration(Attribute attribute)
   {
      StringBuffer xml = new StringBuffer();
      boolean constrained = false;
      // In a 'required' 1-1 we can make the field constrained
      if (attribute.isRequired())
      {
         constrained = true;
      }
      
      xml.append("        <one-to-one name=\"" + attribute.getName() + "\" class=\""
            + attribute.getType().getClassName() + "\" constrained=\"" + constrained + "\" ");

      // A non-blank inverse name becomes property-ref and is trimmed first.
      if (attribute.getInverse() != null && attribute.getInverse().trim().length() > 0)
      {
         xml.append(" property-ref=\"" + attribute.getInverse().trim() + "\"");
      }
      xml.append(" /> ");

      return (xml.toString());
   }

   /**
    * Returns the Hibernate XML configuration for a collection attribute.
    * 
    * @param attribute the attribute.
    * @return the Hibernate XML configuration for a collection attribute.
    */
   private static String getCollectionAttributeConfiguration(Attribute attribute)
   {
      boolean isMultiSelector = false;
      String mapping = attribute.getMapping();
      AttributeDefinition _attrDef = (AttributeDefinition) attribute;
      if (ControlType.MULTI_SELECT.equals(_attrDef.getValue(AttributeDefinition.CONTROL_TYPE)))
      {
         isMultiSelector = true;
      }
      StringBuffer xml = new StringBuffer();

      // A 1-M on a composite key would need a mapping with " AND ", which is rejected.
      if ((mapping.toUpperCase().indexOf(" AND ") != -1))
      {
         throw new RMRuntimeException("Haven't implemented composite-id's used in 1-M! " + attribute + ", mapping="
               + attribute.getMapping());
      }

      // The foreign key column is the text between the first '.' and the next '=':
      // "ITEM_TBL.ORDER_ID=ORDER_TBL.ID" gives "ORDER_ID".
      int index1 = mapping.indexOf(".");
      if (index1 == -1)
      {
         throw new RMRuntimeException("Invalid 1-M mapping for " + attribute + ": " + attribute.getMapping());
      }
      // The '=' is searched only after the first '.', so a mapping whose only '=' comes first is
      // invalid.
      int index2 = mapping.indexOf("=", index1);
      if (index2 == -1)
      {
         throw new RMRuntimeException("Invalid 1-M mapping for " + attribute + ": " + attribute.getMapping());
      }

      String fkColumn = mapping.substring(index1 + 1, index2);

     // A 1-M with a declared inverse is mapped as an inverse set.
     boolean inverse = getInverse(attribute) != null;

     // Hard-coded: alternate approvers are always an inverse set.
     if (attribute.getName().equalsIgnoreCase("alternateApprovers"))
     {
        // This attribute is always mapped inverse, whatever its definition says.
        inverse = true;
     }
     String lazy = "true";
     if (attribute.isEager())
     {
        lazy = "false";
     }

     StringBuffer cascade = new StringBuffer();
     // Cascade types with no Hibernate equivalent map to null and are left out of the
     // comma-separated list.
     for (CascadeType cascadeType : getCascadeTypes(attribute))
     {
        String hibernateCascadeType = getHibernateCascadeType(cascadeType);
        if (hibernateCascadeType != null)
        {
           if (cascade.length() > 0)
           {
              cascade.append(", ");
           }
           cascade.append(hibernateCascadeType);
        }
     }

     // Zero specifies no batching.
     int batchSize = 0;

     String name = attribute.getName();
     String className = attribute.getType().getClassName();
     String cascadeString = cascade.toString();
     // A multi-select collection maps to its generated association class under its own name,
     // always inverse and always cascading delete and orphan removal, overriding the values
     // computed above.
     if (isMultiSelector)
     {
        name = AssociationClassFactory.getInstance().getMultiSelectHibernateName(_attrDef);
        String associationInfo = (String) _attrDef.getValue(AttributeDefinition.ASSOCIATION_MAPPING);
        // The association class name comes from the ASSOCIATION_MAPPING value of the attribute
        // definition.
        AssociationMapping info = new AssociationMapping(associationInfo);
        className = info.getAssociationClassName();
        cascadeString = "save-update, delete, delete-orphan";
        inverse = true;
     }

     // Note that we do not set the INSERTABLE or UPDATABLE here, because by definition
     // a collection can be updated by adding to it!
     xml.append("        <set name=\"" + name + "\" lazy=\"" + lazy + "\" " + "batch-size=\"" + batchSize
           + "\" cascade=\"" + cascadeString + "\"");

     if (inverse)
     {
        xml.append(" inverse=\"true\"");
     }
     xml.append(">\n");
     xml.append("            <key column=\"" + fkColumn + "\"/>\n");
     xml.append("            <one-to-many class=\"" + className + "\"/>\n");
     xml.append("        </set>");

     return (xml.toString());
  }

    /**
     * Getting the XML configuration file for a single attribute of a many-to-one association
     * 
     * @param attribute of a many-to-one association
     * @param columnsMappedDirectly the columns that are already mapped directly
     * @return an XML <code>String</code> representing the Hibernate configuration for the business object.
     */
    private static String getManyToOneAttributeConfiguration(Attribute attribute,
                                                             ArrayList<String> columnsMappedDirectly)
    {
        StringBuffer xml = new StringBuffer();

        // A mapping containing " AND " (any case) would be a composite foreign key, which this
        // method does not support.
        if ((attribute.getMapping().toUpperCase().indexOf(" AND ") != -1))
        {
            throw new RMRuntimeException(
                 "Haven't implemented 1-1's that use a composite foreign key: "
                       + attribute + ", mapping=" + attribute.getMapping());
        }

        // The mapping must look like SOURCE_TABLE.FK_COL=TARGET_TABLE.PK_COL; the text before '='
        // gives the column.
        int index = attribute.getMapping().indexOf("=");
        if (index == -1)
        {
            throw new RMRuntimeException("ManyToOne mapping for " + attribute
                  + " should specify SOURCE_TABLE.FK_COL=TARGET_TABLE.PK_COL in " + "the mapping");
        }
        String fkColumn = attribute.getMapping().substring(0, index);
        // Remove the source table name from the column name...
        index = fkColumn.indexOf(".");
        // When there is no '.', indexOf returns -1 and substring(0) keeps the whole text, so
        // "FK_COL=..." also works.
        fkColumn = fkColumn.substring(index + 1);

        // e.g. "USER_TBL.TRANSACTION_OWNER_ID=BASE_ESP_USER_TBL.ID"

        String typeName = attribute.getType().getClassName();

        xml.append("        <many-to-one name=\"" + attribute.getName() + "\" " + "class=\""
              + typeName + "\" column=\"" + fkColumn + "\"");
        // The comparison is against the upper-cased column, so the case of the foreign key in the
        // mapping does not matter.
        if (columnsMappedDirectly.contains(fkColumn.toUpperCase()))
        {
           // The column is already written by a direct property, so this association is read-only
           // to keep Hibernate from writing the column twice.
           xml.append(" insert=\"false\" update=\"false\"");
        }
        if (attribute.getInverse() != null && attribute.getInverse().trim().length() > 0)
        {
           xml.append(" property-ref=\"" + attribute.getInverse().trim() + "\"");
        }

        // Eager attributes are fetched with an outer join
     if (attribute.isEager())
     {
        // Eager associations are loaded in the same select through an outer join.
        xml.append(" outer-join=\"true\"");
     }
     xml.append("/>");

     return (xml.toString());
  }

   /**
    * Getting the XML configuration file for a single attribute
    * 
    * @param attribute the attribute.
    * @return an XML <code>String</code> representing the Hibernate configuration for the business object.
    */
   private static String getDirectAttributeConfiguration(Attribute attribute)
   {
      StringBuffer xml = new StringBuffer();
      String typeName = attribute.getType().getClassName();
      boolean serializable = false;
      // Object, Serializable and any non-"java." type count as serializable only when the mapping
      // has no '='; an '=' means the value is not stored with its own type.
      if (typeName.equals(Object.class.getName()) || typeName.equals(Serializable.class.getName())
            || !typeName.startsWith("java."))
      {
         // Without an '=' in the mapping the value is stored with its own type
         int index = attribute.getMapping().indexOf("=");
         if (index == -1)
         {
            serializable = true;
         }
      }

      xml.append("        <property name=\"" + attribute.getName() + "\"");
      String mapping = attribute.getMapping();
      boolean isFormula = false;
      // A '(' anywhere or a leading "case when" marks the mapping as an SQL formula rather than a
      // column.
      if (mapping != null && (mapping.indexOf("(") != -1 || mapping.toLowerCase().startsWith("case when")))
      {
         isFormula = true;
      }
      if (serializable)
      {
         if (typeName.equals(Object.class.getName()) || typeName.equals(Serializable.class.getName()))
         {
            xml.append(" type=\"" + BlobType.class.getName() + "\"");
         }
         else
         {
            // The type is the name of the class itself
            if (DatabaseDialect.getDialect() == DatabaseDialect.DB2 && attribute.getType().equals("Varchar") && attribute.getSize() == 4000)
            {
               xml.append(" type=\"" + ClobType.class.getName() + "\"");
            }
            else
            {
               xml.append(" type=\"" + typeName + "\"");
            }
         }
      }
      else
      {
         if (typeName.equals(Boolean.class.getName()))
         {
            // A Boolean mapping may carry decode values after the column, e.g. "ACTIVE;Y;N"
            // selects YnType2 and leaves "ACTIVE" as the column.
            int index = mapping.indexOf(";");
            if (index != -1)
            {
               // The decode values follow the column: COLUMN;trueValue;falseValue

               String decodeValues = mapping.substring(index + 1);
               // Exactly one more ';' splits true from false; "ACTIVE;Y" with no false value is
               // rejected.
               int index2 = decodeValues.indexOf(";");
               if (index2 == -1)
               {
                  throw new RMRuntimeException(
                        "Boolean decode values format must be <trueValue>;<falseValue> " + decodeValues);
               }
               // Everything after the second ';' becomes the false value, so "ACTIVE;Y;N;X" gives
               // a false value of "N;X", which matches no pair and is rejected.
               String trueValue = decodeValues.substring(0, index2);
               String falseValue = decodeValues.substring(index2 + 1);
               String customType = null;
               // Only the exact case-sensitive pairs below are accepted; anything else, even a
               // mixed pair such as "Y;n", throws.
               if (trueValue.equals("1") && falseValue.equals("0"))
               {
                  customType = "com.jalvolio.or.hibernate.type.OneZeroType";
               }
               else if (trueValue.equals("t") && falseValue.equals("f"))
               {
                  customType = "com.jalvolio.or.hibernate.type.TfType1";
               }
               else if (trueValue.equals("T") && falseValue.equals("F"))
               {
                  customType = "com.jalvolio.or.hibernate.type.TfType2";
               }
               else if (trueValue.equals("y") && falseValue.equals("n"))
               {
                  customType = "com.jalvolio.or.hibernate.type.YnType1";
               }
               else if (trueValue.equals("Y") && falseValue.equals("N"))
               {
                  customType = "com.jalvolio.or.hibernate.type.YnType2";
               }
               else if (trueValue.equals("yes") && falseValue.equals("no"))
               {
                  customType = "com.jalvolio.or.hibernate.type.YesNoType1";
               }
               else if (trueValue.equals("Yes") && falseValue.equals("No"))
               {
                  customType = "com.jalvolio.or.hibernate.type.YesNoType2";
               }
               else if (trueValue.equals("YES") && falseValue.equals("NO"))
               {
                  customType = "com.jalvolio.or.hibernate.type.YesNoType3";
               }
               else if (trueValue.equals("true") && falseValue.equals("false"))
               {
                  customType = "com.jalvolio.or.hibernate.type.TrueFalseType1";
               }
               else if (trueValue.equals("True") && falseValue.equals("False"))
               {
                  customType = "com.jalvolio.or.hibernate.type.TrueFalseType2";
               }
               else if (trueValue.equals("TRUE") && falseValue.equals("FALSE"))
               {
                  customType = "com.jalvolio.or.hibernate.type.TrueFalseType3";
               }
               else if (trueValue.equals("on") && falseValue.equals("off"))
               {
                  customType = "com.jalvolio.or.hibernate.type.OnOffType1";
               }
               else
               {
                  throw new RMRuntimeException("Unsupported decode values for " + attribute + ": " + decodeValues
                        + " (Supported true values=1,on,y,Y,Yes,YES,yes,true,True,TRUE; "
                        + "Supported false values=0,off,n,N,No,NO,no,false,False,FALSE)");
               }

               xml.append(" type=\"" + customType + "\"");

               // Remove this boolean decode value pair from the mapping...
               mapping = mapping.substring(0, index);
            }
            else
            {
               // A Boolean without decode values is stored as 1/0.
               xml.append(" type=\"com.jalvolio.or.hibernate.type.OneZeroType\"");
            }
         }
         else
         {
            // Only Integer, Float, Date, String, Double and Long are accepted; any other java type
            // throws.
            xml.append(" type=\"" + getHibernateType(attribute.getType().getJavaClass()) + "\"");
         }
     }

     // A formula is emitted as an attribute and has no column or length element.
     if (isFormula)
     {
        xml.append(" formula=\"" + mapping + "\">\n");
     }
     else
     {
        xml.append(">\n");
        // The length comes from the attribute size and is written for every type, including
        // non-string ones.
        xml.append("            <column name=\"" + mapping + "\" " + "length=\"" + attribute.getSize() + "\"/>\n");
     }
     xml.append("        </property>");

     return (xml.toString());
  }

   /**
    * Returns the various properties needed by Hibernate.
    * 
    * @return the properties.
    */
   private static Properties getProperties()
   {
      Properties props = new Properties();

      // Connections come from our own connection provider
      props.put("hibernate.connection.provider_class", HibernateConnectionProvider.class.getName());

      // Use the classic HQL query translator
      props.put("hibernate.query.factory_class", "org.hibernate.hql.classic.ClassicQueryTranslatorFactory");

      // Only Oracle, MySQL, SQL Server and DB2 are supported; any other dialect stops
      // configuration.
      if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE)
      {
         props.put("hibernate.dialect", "com.jalvolio.or.hibernate.JalvolioOracle9Dialect");
      }
      else if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
      {
         props.put("hibernate.dialect", "org.hibernate.dialect.MySQLDialect");
      }
      else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER)
      {
         props.put("hibernate.dialect", "org.hibernate.dialect.SQLServerDialect");
      }
      else if (DatabaseDialect.getDialect() == DatabaseDialect.DB2)
      {
         props.put("hibernate.dialect", "org.hibernate.dialect.DB2Dialect");
      }
      else
      {
         throw new RMRuntimeException("Unrecognized Database Dialect");
      }

      // Printout of SQL statements
      props.put("hibernate.show_sql", getProperty("show_sql", "false"));

      // JDBC batch size
      props.put("hibernate.jdbc.batch_size", getProperty("jdbc.batch_size", "500"));

      if (cachingEnabled)
      {
         // One cache region per job thread, given as a comma-separated list of region names

         int numberOfRegions = 5;
         // The region count follows the job thread count stored in the PROPERTY table, so this
         // query runs on every reload while caching is enabled.
         ResultSet rs = JDBCUtil.executeQuery("SELECT CURRENT_VALUE FROM PROPERTY WHERE PROP_NAME = ?", "LOTS.job.threadCount");
         if (rs.getRowCount() > 0)
         {
            Row r = rs.getRow(0);
            // The first column of the first row replaces the default of 5 regions; with no row the
            // default stays.
            numberOfRegions = r.getInt(0);
         }

         StringBuilder sb = new StringBuilder();
         for (int i = 1; i <= numberOfRegions; i++)
         {
            sb.append("TL-CACHE-REGION-").append(i);
            // Appends a comma only between names, never after the last; for 3 regions the list is
            // "TL-CACHE-REGION-1,TL-CACHE-REGION-2,TL-CACHE-REGION-3".
            if (i + 1 <= numberOfRegions)
            {
               sb.append(',');
            }
         }

         props.put("hibernate.cache.provider_class", 
               getProperty("cache.provider_class", "com.ibm.websphere.objectgrid.hibernate.cache.ObjectGridHibernateCacheProvider"));
         props.put("objectgrid.hibernate.regionNames", 
               getProperty("objectgrid.hibernate.regionNames", sb.toString()));
         props.put("objectgrid.configuration", 
               getProperty("objectgrid.configuration", "ObjectGridName=PlatformGrid,ObjectGridType=EMBEDDED"));
         props.put("hibernate.cache.use_second_level_cache", getProperty("cache.use_second_level_cache", "true"));
         props.put("hibernate.cache.use_query_cache", getProperty("cache.use_query_cache", "true"));
         props.put("hibernate.order_updates", getProperty("order_updates", "true"));
      }
      // Only insert entities of the same type per batch update
      props.put("hibernate.order_inserts", getProperty("order_inserts", "false"));
      // For debugging the hibernate config
      props.put("hibernate.generate_statistics", getProperty("generate_statistics", "false"));

      return (props);
   }

   /**
    * Reads the system property "hibernate." + property, falling back to the default value.
    * 
    * @param property the property name without the "hibernate." prefix.
    * @param defaultValue the default value if no property exists.
    * @return the property value.
    */
   private static String getProperty(String property, String defaultValue)
   {
      // Every setting here can be overridden by a JVM system property with the "hibernate."
      // prefix, e.g. -Dhibernate.jdbc.batch_size=100.
      return System.getProperty("hibernate." + property, defaultValue);
   }

   /**
    * Returns the corresponding Hibernate cascade type for a Jalvolio cascade type.
    * 
    * @param cascadeType the cascade type in question.
    * @return the identified cascade type.
    */
   private static String getHibernateCascadeType(CascadeType cascadeType)
   {
      // Cascade types without a Hibernate name return null and are dropped by the caller.
      switch (cascadeType)
      {
         case ALL:
            return ("all");
         case DELETE:
            return ("delete");
         case DELETE_ORPHAN:
            return ("delete-orphan");
         case EVICT:
            return ("evict");
         case LOCK:
            return ("lock");
         case MERGE:
            return ("merge");
         case PERSIST:
            return ("persist");
         case REPLICATE:
            return ("replicate");
         case SAVE_UPDATE:
            return ("save-update");
         default:
            return (null);
      }
   }

   // ---------------------------------------------------------------------------
   // Methods: Advanced Mappings
   // ---------------------------------------------------------------------------
   private static String getVersionMapping(Attribute attribute)
   {
      StringBuffer xml = new StringBuffer();

      xml.append("        <version name=\"" + attribute.getName() + "\"");
      xml.append(" column=\"" + attribute.getMapping() + "\" ");
      // The version column is read with a null-safe integer type so rows with a null version can
      // still load.
      xml.append(" type=\"" + NullSafeIntegerType.class.getName() + "\">");
      xml.append("</version>");

      return (xml.toString());
   }

}
