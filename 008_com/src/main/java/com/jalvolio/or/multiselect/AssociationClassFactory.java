/*
 * Builds, caches and loads runtime subclasses of Association with Javassist, one per fully
 * qualified class name, so each association mapping gets its own class without a source file. A
 * shared instance holds a name-to-class map. createAndRegisterAssociationClass returns the cached
 * class, or generates an empty public subclass and loads it. loadAllAssociationClasses rebuilds
 * the map from a list of names.
 */
package com.jalvolio.or.multiselect;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javassist.CannotCompileException;
import javassist.ClassClassPath;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.Modifier;
import javassist.NotFoundException;

public class AssociationClassFactory 
{
    private static ClassPool classPool = ClassPool.getDefault();
    private static String ASSOCIATION_HIBERNATE_APPENDIX = "_association";
    public static String MULTI_SELECT_PACKAGE_NAME = Association.class.getPackage().getName();
    public static String ASSOCIATION_CLASS_NAME = Association.class.getName();
	private static AssociationClassFactory instance = new AssociationClassFactory();
	private Map<String, Class<? extends Association>> _associationClassMap = new ConcurrentHashMap<String, Class<? extends Association>>();
    
    public AssociationClassFactory()
    {
        // Adds the class path that Association was loaded from, so the pool can find Association's
        // bytecode when classPool.get asks for the superclass.
        classPool.insertClassPath(new ClassClassPath(Association.class));
    }
    
    public static AssociationClassFactory getInstance()
    {
    	return instance;
    }
    
    public boolean isAssociationClass(String fullName)
    {
    	// A plain prefix test: any name starting with this package, such as
    	// com.jalvolio.or.multiselect.X, counts, and null gives false.
    	if (fullName != null && fullName.startsWith(MULTI_SELECT_PACKAGE_NAME))
    	{
    		return true;
    	}
    	return false;
    }

	public Class<? extends Association> createAndRegisterAssociationClass(String fullName) throws NotFoundException, CannotCompileException
	{
		// A name already in the map returns the cached class, so through this method each name is
		// generated and loaded once.
		if (_associationClassMap.get(fullName) != null)
		{
			return _associationClassMap.get(fullName);
		}
		
		// Generate a public subclass of Association with the given name
		CtClass superClass = classPool.get(Association.class.getName());
    	CtClass newAssociationClass = classPool.makeClass(fullName, superClass);
    	newAssociationClass.setModifiers(Modifier.PUBLIC);
    	
        // Loads the generated class into this factory's class loader and protection domain, so it
        // can see Association and be resolved by code loaded alongside it.
        Class<? extends Association> clazz = (Class<? extends Association>) newAssociationClass.toClass(AssociationClassFactory.class.getClassLoader(), AssociationClassFactory.class.getProtectionDomain());
        
        _associationClassMap.put(fullName, clazz);
        return clazz;
	}
    
    public String getMultiSelectHibernateName(Attribute attr)
    {
    	// For an attribute named colors this gives colors_association, the raw-value key under
    	// which the owner keeps its Set of Association objects.
    	return attr.getName() + ASSOCIATION_HIBERNATE_APPENDIX;
    }
    
    public void loadAllAssociationClasses(List<String> classNameList)
    {
        try
        {
        	// Clears the cache first, so afterwards the map holds only the listed names; the first
        	// failure stops the loop and is rethrown unchecked.
        	_associationClassMap.clear();
        	for (String className : classNameList)
        	{
        		createAndRegisterAssociationClass(className);
        	}
		}
        catch (Exception e)
        {
        	throw new RMRuntimeException(e);
        }
    }


}
