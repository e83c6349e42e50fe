package com.jalvolio.metadata;

import com.jalvolio.adf.AdfPackage;
import com.jalvolio.adf.ApplicationDefinition;
import com.jalvolio.adf.Tables;
import com.jalvolio.adf.Types;
import com.jalvolio.app.platform.PlatformRegistry;
import com.jalvolio.app.registry.ComponentRegistry;
import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileRow;
import com.jalvolio.file.excel.ExcelIterator;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StreamUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * This class is responsible for loading all the metadata sources (i.e. files
 * containing Java class metadata).
 */
public class MetadataManager {

  private static final Logger s_log = Logger.getLogger(MetadataManager.class.getName());

  /**
   * Built lazily on first lookup by table name and never rebuilt, so types added or removed later
   * are not reflected in it.
   */
  private static HashMap<String, BusinessObjectDefinition> s_bodTableMappings = null;

  public HashMap<String, String> _descriptionByNameMap = new HashMap<String, String>(); 
  
  /**
   * The instance is built and loaded in the static initializer, so the first touch of this class
   * reads every metadata file; a failure there surfaces as a class initialization error.
   */
  private static MetadataManager s_instance = new MetadataManager();
  static { s_instance.init(); }

  /** All the types, both built-in and business objects. */
  private List<Type> _types = new ArrayList<Type>();

  /**
   * True if the types have already been sorted.
   */
  private boolean _sorted = false;
  
  /** All the types, both built-in and business objects, by class name. */
  private Map<String, Type> _typesByClassName = new HashMap<String, Type>();
  /** All the types, both built-in and business objects, by ref. */
  private Map<String, Type> _typesByRef = new HashMap<String, Type>();

  /** All the table definitions. */
  private List<TableDefinition> _tables = new ArrayList<TableDefinition>();
  
  /** All the table definition, by table name. */
  private Map<String, TableDefinition> _tablesByName = new HashMap<String, TableDefinition>();

  private Map<String, String> _sequenceNamesByClassName = new HashMap<String, String>();

  private MetadataManager() {
    // empty
  }

  private void init() {

    // The simple types are registered first, so attributes of those types share the SimpleType
    // constants.
    for (SimpleType simpleType : SimpleType.getSimpleTypes()) {
      _types.add(simpleType);
      _typesByClassName.put(simpleType.getClassName(), simpleType);
      _typesByRef.put(simpleType.getRef(), simpleType);
    }

    // Descriptions must be read before any metadata file is loaded, because new business object
    // definitions take their description from this map.
    updateMetadataDescriptionByNameMap();

    ComponentRegistry platformRegistry = PlatformRegistry.getInstance();
    // The platform file is loaded first with merging off, so any duplicate class or table inside
    // it is an error; the other registries then merge into what it defined.
    this.loadMetadata(ResourcePath.getPath(this).createPath(platformRegistry.getMetadataFileName()), false);
    Collection<ComponentRegistry> registries = RegistryManager.getInstance().getRegistries();
    for (ComponentRegistry registry : registries) {
      if (registry instanceof PlatformRegistry) {
        continue;
      }
      String metadataFileName = registry.getMetadataFileName();
      this.loadMetadata(ResourcePath.getPath(this).createPath(metadataFileName), true);
    }
  }

  public static MetadataManager getInstance() {
    return s_instance;
  }
  
  public BusinessObjectDefinition getBusinessObjectDefinition(String tableName) {
	  if(s_bodTableMappings == null) {
		  s_bodTableMappings = new HashMap<String, BusinessObjectDefinition>();
		  for(Type type : _types) {
			  if(type instanceof BusinessObjectDefinition) {
				  BusinessObjectDefinition bod = (BusinessObjectDefinition)type;
				  s_bodTableMappings.put(bod.getTableMapping().toUpperCase(), bod);
			  }
		  }
	  }
	  // Keys are upper-cased on both sides, so lookups ignore case; a null table name throws here.
	  return s_bodTableMappings.get(tableName.toUpperCase());
  }
  
  private void loadMetadata(ResourcePath path, boolean merge) {
    
    File metadataFile = this.copyToFile(path.toString());
    long t0 = System.currentTimeMillis();
    if (s_log.isDebugEnabled()) {
      s_log.debug("Loading metadata from " + metadataFile + "...");
    }
    
    // Initialize the model
    ResourceSet resourceSet = new ResourceSetImpl();

    // Register the XMI resource factory for all extensions
    resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());

    AdfPackage libraryPackage = AdfPackage.eINSTANCE;
    if (s_log.isDebugEnabled()) {
      s_log.debug("libraryPackage = " + libraryPackage);
    }

    // Get the URI of the model file.
    URI fileURI = URI.createFileURI(metadataFile.getAbsolutePath());

    // Demand load resource for this file.
    //
    Resource resource = resourceSet.getResource(fileURI, true);

    List contents = resource.getContents();
    int size = contents.size();
    if (size != 1) {
      throw new RuntimeException("Unable to load ApplicationDefinition!");
    }

    ApplicationDefinition appDef = (ApplicationDefinition)contents.get(0);

    // appDef.getTypes() returns a single containment instance
    // of a Types structure that has one containment feature,
    // called types, that is a list of Type instances
    Types types = appDef.getTypes().get(0);

    List typesList = types.getTypes();
    int numTypes = typesList.size();

    // loop through the types found inside appDef->Types->types
    for (int i = 0; i < numTypes; i++) {
      com.jalvolio.adf.Type aType = (com.jalvolio.adf.Type)typesList.get(i);
      String className = aType.getClassName();
      String extendsClassName = null;
      if (aType instanceof com.jalvolio.adf.BusinessObjectDefinition) {
        extendsClassName = ((com.jalvolio.adf.BusinessObjectDefinition)aType).getExtends();
        if (extendsClassName == null || extendsClassName.trim().length() == 0) {
          // A business object with no superclass given is treated as extending Persistent, so the
          // superclass check below always has a name to look up.
          extendsClassName = "com.jalvolio.or.Persistent";
        }
      }
      Type existing = _typesByClassName.get(className);
      if (existing != null) {
        
        // A simple type may appear in any file, as it is already registered; any other repeated
        // class name is fatal unless merging.
        if (!merge && !(existing instanceof SimpleType)) {
          throw new RMRuntimeException("Found class '" + className + "' twice!");
        }
        
        if (existing instanceof BusinessObjectDefinition) {
          ((BusinessObjectDefinition)existing).updateFrom((com.jalvolio.adf.BusinessObjectDefinition)aType);
        }
      }
      else if (aType instanceof com.jalvolio.adf.BusinessObjectDefinition && _typesByClassName.containsKey(extendsClassName)) {

        if (!merge) {
          throw new RMRuntimeException("Found superclass '" + extendsClassName + "' twice!");
        }

        existing = _typesByClassName.get(extendsClassName);
        if (!((BusinessObjectDefinition)existing).getRef().equals(ClassUtil.getSimpleName(className))) {
          throw new RMRuntimeException("Subclass '" + className + "' extends '" + extendsClassName + "' but has a different ref!");
        }
        ((BusinessObjectDefinition)existing).updateFrom((com.jalvolio.adf.BusinessObjectDefinition)aType);
        // Register it under its own class name as well!
        _typesByClassName.put(className, existing);
        continue;
      }
      else {
        Type type = null;
        if (aType instanceof com.jalvolio.adf.BusinessObjectDefinition) {
    	    BusinessObjectDefinition bod = new BusinessObjectDefinition((com.jalvolio.adf.BusinessObjectDefinition)aType); 
    	    type = bod; 
    	    
    	    // set the description from the _descriptionByNameMap
            String description = _descriptionByNameMap.get(aType.getName());
            // Each description is consumed once, so a second definition with the same name gets
            // none.
            getInstance()._descriptionByNameMap.remove(aType.getName());
            if(description!=null)
              bod.setDescription(new Message(description));
         }
        else
          type = new Type(aType);
        
        _types.add(type);
        _typesByClassName.put(className, type);
        _typesByRef.put(type.getRef(), type);
      }
    }

    Tables tables = appDef.getTables().get(0);
    List tablesList = tables.getTables();
    int numTables = tablesList.size();
    for (int i = 0; i < numTables; i++) {
      com.jalvolio.adf.TableDefinition aTable = (com.jalvolio.adf.TableDefinition)tablesList.get(i);
      String tableName = aTable.getName();
      
      // Skip any table whose name contains < or >.
      if (tableName.contains("<") || tableName.contains(">")) {
        // Names with angle brackets are skipped entirely and never reach the table maps.
        continue;
      }
      TableDefinition table = null;
      // Table names are keyed upper-case, so two names differing only in case count as the same
      // table.
      if (_tablesByName.containsKey(tableName.toUpperCase())) {
        if (!merge) {
          throw new RMRuntimeException("Found table '" + tableName + "' twice!");
        }

        TableDefinition existing = _tablesByName.get(tableName.toUpperCase());
        existing.updateFrom(aTable);
      }
      else {
        table = new TableDefinition(aTable);
        _tables.add(table);
        _tablesByName.put(tableName.toUpperCase(), table);
      }
    }

    // Tables are resorted after each file so index access through getTable(int) follows the
    // natural order of TableDefinition.
    Collections.sort(_tables);
    // The temporary copy is only removed on success; an exception while parsing leaves it in the
    // temp directory.
    metadataFile.delete();

    long t1 = System.currentTimeMillis();
    if (s_log.isDebugEnabled()) {
      s_log.debug("Loaded metadata in " + (t1 - t0) + "ms");
    }

  }

  /**
   * Copies a resource line by line into the temp directory under its last path segment and returns
   * that file. Line endings become the platform's, and two resources with the same final name
   * overwrite each other.
   */
  private File copyToFile(String path) {
    InputStream is = StreamUtil.getStream(path);
    if (is == null) {
      // A missing resource is retried once with a leading slash, for example "meta/app.xml"
      // becomes "/meta/app.xml".
      if (!path.startsWith("/")) {
        path = "/" + path;
        if (s_log.isDebugEnabled()) {
          s_log.debug("resource not found, trying " + path + "...");
        }
        is = StreamUtil.getStream(path);
      }

      if (is == null) {
        throw new RMRuntimeException("Could not load '" + path + "'!");
      }
    }

    int index = path.lastIndexOf("/");
    // A path with no slash cannot happen after the retry above unless the first lookup succeeded
    // on a bare name, in which case loading fails here.
    if (index == -1) {
      throw new RMRuntimeException();
    }
    String fileName = path.substring(index + 1);
    File file = new File(SystemProperties.TEMP_DIRECTORY, fileName);
    BufferedReader br = new BufferedReader(new InputStreamReader(is));
    FileWriter fw = null;
    PrintWriter pw = null;
    try {
      fw = new FileWriter(file);
      pw = new PrintWriter(fw);
      String line = br.readLine();
      while (line != null) {
        pw.println(line);
        line = br.readLine();
      }
    }
    catch (IOException e) {
      throw new RMRuntimeException(e);
    }
    finally {
      pw.flush();
      pw.close();
      try {
        fw.close();
      }
      catch (IOException e) {
      }
      try {
        br.close();
      }
      catch (IOException e) {
      }
      try {
        is.close();
      }
      catch (IOException e) {
      }
    }
    return file;

  }

  /**
   * Returns the TableDefinition object for the given table name
   */
  public TableDefinition getTable(String tableName) {
    tableName = tableName.trim();
    TableDefinition table = _tablesByName.get(tableName.toUpperCase());
    if (table == null) {
      throw new RMRuntimeException("No metadata found for table '" + tableName + "'!");
    }

    return table;
  }

  /**
   * Returns true if the given table is defined, false otherwise
   */
  public boolean isTableDefined(String tableName) {
    return _tablesByName.containsKey(tableName.trim().toUpperCase());
  }

  /**
   * Returns the name of the sequence for the given class
   */
  public String getSequenceName(String className) {
    // Sequence names are cached per class name after the first successful lookup; failures are not
    // cached and throw again each time.
    String sequenceName = this._sequenceNamesByClassName.get(className);
    if (sequenceName == null) {
      Type type = MetadataManager.getInstance().getType(className);
      if (!(type instanceof BusinessObjectDefinition)) {
        throw new RMRuntimeException(className + " is not a BusinessObjectDefinition!");
      }
      BusinessObjectDefinition bod = (BusinessObjectDefinition)type;
      sequenceName = bod.getSequenceGeneratorValue();
      if (sequenceName == null || sequenceName.trim().length() == 0) {
        throw new RMRuntimeException("Sequence name for " + className + " is null!");
      }
      this._sequenceNamesByClassName.put(className, sequenceName);
    }

    return sequenceName;

  }

  /**
   * Returns the number of tables in this metadata manager.
   */
  public int getTableCount() {
    return _tables.size();
  }

  /**
   * Returns the metadata for the given table by index.
   */
  public TableDefinition getTable(int index) {
    return _tables.get(index);
  }

  /**
   * Returns the Type data structure for the given className.
   */
  public synchronized Type getType(String className) {
    Type type = _typesByClassName.get(className);
    if (type == null) {
      Class c = null;
      try {
        // A class that cannot be loaded by name throws instead of returning null.
        c = Class.forName(className);
      }
      catch (ClassNotFoundException e) {
        throw new RMRuntimeException("Class '" + className + "' not found!", e);
      }

      Class superclass = c.getSuperclass();
      while (superclass != null) {
        if (superclass == Object.class) {
          break;
        }

        type = _typesByClassName.get(superclass.getName());
        if (type != null) {
          _typesByClassName.put(className, type);
          break;
        }
        superclass = superclass.getSuperclass();
      }

      if (type == null) {

        type = Type.createType(className);
        _typesByClassName.put(className, type);
      }
    }

    return type;
  }

  /**
   * Returns the class name for the given simple class name else null if no
   * business object with that simple name is defined
   */
  public String getBusinessObjectClassName(String simpleClassName) {
    // Linear scan; when several business objects share a simple name the first in list order wins.
    for (Type type : _types) {
      if (type instanceof BusinessObjectDefinition) {
        if (type.getSimpleName().equals(simpleClassName)) {
          return type.getClassName();
        }
      }
    }

    return null;
  }

  /**
   * Returns true if the type for the given class is already defined. Returns
   * false if it is not.
   */
  public boolean isTypeDefined(String className) {
    return _typesByClassName.containsKey(className);
  }

  /**
   * Returns all the types in this metadata manager.
   */
  public Collection<Type> getTypes() {
    // Sorting happens once; types added straight to the list afterwards would not be resorted, but
    // addType and removeType resort themselves.
    if (!_sorted)
      sortTypes();
    return (_types);
  }

  /**
   * Sorts the registered types.
   */
  public void sortTypes()
  {
	// The flag is set after the first sort and never cleared.
	Collections.sort(_types);
	// Toggle it so we don't have to call this again.
	_sorted = true;
  }
  
  /**
   * 
   * @param type The Type object to add.
   */
  public void addType (Type type)
  {
    _types.add(type);
    
    _typesByClassName.put (type.getClassName(), type);
    _typesByRef.put (type.getRef(), type);
    sortTypes();
  }

  /**
   * 
   * @param type The Type object to remove.
   */
  public void removeType (Type type)
  {
    _types.remove(type);
    _typesByClassName.remove(type.getClassName());
    _typesByRef.remove(type.getRef());
    sortTypes();
  }

  public int getTypeCount() {
    return _types.size();
  }

  public Type getType(int index) {
    return _types.get(index);
  }


  /**
   * Returns an unmodifiable list of all the tables.
   */
  public List<TableDefinition> getTables()
  {
    return Collections.unmodifiableList(_tables);

  }
  
  
  /**
   * Adds a single table to the map
   * @param table The table to add.
   */
  public void addTable (TableDefinition table)
  {
    _tables.add (table);
    // The table list is kept sorted on every add, but removal needs no resort since removing keeps
    // the order.
    Collections.sort(_tables);
    _tablesByName.put (table.getName().toUpperCase(), table );	    
  }
  
  /**
   * Removes a single table from the list.
   * @param table The table to remove.
   */
  public void removeTable (TableDefinition table)
  {
    _tables.remove (table);
    _tablesByName.remove (table.getName().toUpperCase());
  }
  
  public Type getTypeByRef(String ref) {
    return _typesByRef.get(ref);
  }
  
  /**
   * Loads business object and attribute descriptions from a spreadsheet. A "Business Object Name"
   * row sets the current object; its description is stored under that name and each attribute row
   * under "Name.Attribute" using column 4, for example "Asset.cost". Any failure, including a
   * missing file, is logged and leaves the map partly filled.
   */
  private void updateMetadataDescriptionByNameMap() {    
    if(_descriptionByNameMap.isEmpty()) {
      ResourcePath path = ResourcePath.getPath(this).createPath("Jalvolio MetaData Details.xls");
      try {
        ExcelIterator excelIterator = new ExcelIterator(Thread.currentThread().getContextClassLoader().getResourceAsStream(path.toString()), false);
        String boKey = null;
        String attributeKey = null;
        while(excelIterator.hasNext()) {
          FileRow row = excelIterator.next();
          if((row.getValue(0)!= null) && row.getValue(0).toString().equals("Business Object Name")) {
            boKey = row.getValue(1).toString();
         }
          else if((row.getValue(0)!= null) && row.getValue(0).equals("Business Object Description")) {
            Object value = "";
            if(row.getValue(1)!= null)
              value = row.getValue(1);               
            _descriptionByNameMap.put(boKey, value.toString());
          }
          else if((row.getValue(0)!= null) && row.getValue(0).equals("Business Object Table Name"))
            continue;
          else if((row.getValue(0)!= null) && row.getValue(0).equals("Attribute Name"))
            continue;
          else if(row.getValue(0) == null || row.getValue(0).toString().equals(""))
            continue;
          else {
            Object value = "";
            if(row.getValue(4)!= null)
              value = row.getValue(4);                        
            // An attribute row before any object name row throws here, since the current object is
            // still null.
            attributeKey = boKey.concat(".").concat(row.getValue(0).toString());
            _descriptionByNameMap.put(attributeKey, value.toString().trim());
          }
        }
      }
      catch(Throwable e) {
        s_log.error("Unable to find the file at specified path: " + path.toString());
      }
    }
  }
  
}
