package com.ibm.emptoris.ssm.service.v10_0_2_2.type.converter;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_2.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_2.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.result.ObjectFactory;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * Singleton that maps a {@link BusinessObjectDefinition} to a MDM object class.
 */

@XmlSeeAlso({ ObjectFactory.class, 
	com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.criteria.ObjectFactory.class, 
	com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.fault.ObjectFactory.class,
	com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.key.ObjectFactory.class, 
	com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.ObjectFactory.class, 
	com.ibm.emptoris.ssm.service.v10_0_2_2.v10.type.enumeration.ObjectFactory.class,
	com.ibm.emptoris.ssm.service.v10_0_2_2.type.key.ObjectFactory.class,
	com.ibm.emptoris.ssm.service.v10_0_2_2.type.ObjectFactory.class
	})
public class BODFactory {

	// Filled once on first call to businessObjectTypes and then only read; holds one pojo class
	// per business object definition.
	private ConcurrentHashMap<BusinessObjectDefinition<? extends Persistent>, java.lang.Class<?>> m_businessObjectTypes;
	
	private BODFactory() {
	}

	/**
	 * Gets an instance of this class.
	 */
	public static BODFactory getInstance() {
		return s_instance;
	}
	private static BODFactory s_instance = new BODFactory();
	
	/**
	 * Returns the BO objects supported by the ObjectFactories listed in {@link XmlSeeAlso}
	 * @return A map from the supported business object definitions to their pojo classes
	 * @throws RMException 
	 */
	private synchronized <T> Map<BusinessObjectDefinition<? extends Persistent>, java.lang.Class<?>> businessObjectTypes() throws RMException {

		// Lazy build; callers are serialised so the map is built once and only returned when filled.
		if (m_businessObjectTypes == null) {
			// use the concurrent hash map instead of the regular hashMap to ensure the data structure can be used for multiple threads.
			m_businessObjectTypes = new ConcurrentHashMap<BusinessObjectDefinition<? extends Persistent>, java.lang.Class<?>>();
			
			
			 // The mapping is driven entirely by the ObjectFactory classes listed in the
			 // XmlSeeAlso annotation on this class; a factory left out of that list leaves its
			 // pojos unmappable.
			 XmlSeeAlso xmlSeeAlso = BODFactory.class.getAnnotation(XmlSeeAlso.class);
		     // This only logs; execution continues into the loop below.
		     if (xmlSeeAlso == null || xmlSeeAlso.value() == null || xmlSeeAlso.value().length < 1) {
		    	 ServiceUtility.s_log.error("unable to map pojos to business objects");
		     }
		     // get the list of all pojo types to map
		     for(Class<?> possibleMappedPojo :xmlSeeAlso.value()) {
	
//  loop over all the methods on the ObjectFactory 
		    	 for (Method method : possibleMappedPojo.getMethods()) {
	
		    		 // Each public factory method's return type is a candidate pojo class, so a
		    		 // class returned by several factory methods is examined more than once.
		    		 Class<?> clazz = method.getReturnType();
	
		    		 // Return types without a PersistentType annotation yield null and are
		    		 // skipped.
		    		 BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition(clazz);
		    		 if(bod == null) {
		    			 continue;
		    		 }
		    		 ServiceUtility.s_log.info("mapping pojo:" + clazz.getName() + " bod:" + bod.getName());
		    		 // First mapping wins: a later pojo for the same definition is logged and
		    		 // ignored, so the order of the XmlSeeAlso list and of getMethods decides
		    		 // which class is kept.
		    		 if(m_businessObjectTypes.containsKey(bod)) {
		    			 ServiceUtility.s_log.info("POJO Mapping pojo:" + clazz.getName() + " and pojo:" + m_businessObjectTypes.get(bod).getName()+ " bod:" + bod.getName());
		    		 }
		    		 else {
		    			 m_businessObjectTypes.put(bod, clazz);
		    		 }
		    		
		    	 }
	
		     }
		}
		return m_businessObjectTypes;
	}

	
	/**
	 * This method will determine if conversion is supported for the specified
	 * business object definition.
	 */

	public boolean isConversionSupported(BusinessObjectDefinition<? extends Persistent> bod) {
		// Any failure while building or reading the map is logged and reported as unsupported
		// rather than thrown.
		try {
			java.lang.Class<?> type = businessObjectTypes().get(bod);
			if(type != null) {
				return true;
			}
		} catch (Exception e) {
			ServiceUtility.s_log.error("Exception occured while getting BO type", e);
		}
		return false;
		
	}

	/**
	 * This method will retrieve the class (application type) that is being used
	 * to convert the specified business object.
	 * 
	 * @throws RMException
	 */
	public Class<?> getType(BusinessObjectDefinition<? extends Persistent> bod) throws RMException {
		try {
			java.lang.Class<?> type = businessObjectTypes().get(bod);		
			// An unmapped definition is reported as ClassNotFoundException named after the
			// definition's class, then wrapped with the same message as any other failure.
			if(type == null) {
				
				throw new ClassNotFoundException(bod.getClassName());
			}
			return type;
		} catch (Exception e2) {
			throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e2);
		}		
		
	}

	/**
	 * The type given should be a web service type class annotated with {@link PersistentType}.
	 * 
	 * @param <T>
	 * @param clazz
	 * @return returns the persistent definition for that class.
	 */
	public <T> BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition(java.lang.Class<T> clazz) {
		// A null class or a class without PersistentType gives null, which callers treat as not
		// mapped.
		PersistentType persistentType = clazz == null ? null : clazz.getAnnotation(PersistentType.class);

		if(persistentType != null && persistentType.definitionClass() != null) {

			// The definition is looked up by the fully qualified name of the annotation's
			// definition class.
			return (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(persistentType.definitionClass().getName());

		}		
		return null;

	}



}
