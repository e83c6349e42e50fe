/*
 * Maps business object definitions to the web service classes that represent them, so a converter
 * can find the target class for a given object. The map is built lazily, on first use, by
 * reflection over the object factories listed in this class's XmlSeeAlso annotation.
 * isConversionSupported and getType then reuse it through the single shared instance.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.type.converter;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_1_3_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_1_3_0.ServiceUtility;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.annotation.XmlSeeAlso;

@XmlSeeAlso({
com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.criteria.ObjectFactory.class,
com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.fault.ObjectFactory.class,
com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key.ObjectFactory.class,
com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.ObjectFactory.class,
com.ibm.emptoris.ssm.service.v10_1_3_0.type.key.ObjectFactory.class
})
public class BODFactory {
	
	
	private BODFactory() {}

	private static BODFactory s_instance = new BODFactory();

	public static BODFactory getInstance() {

		return s_instance;
	}


	// Keyed by definition, and holds the first class found for each definition.
	private ConcurrentHashMap<BusinessObjectDefinition<? extends Persistent>,Class<?>> s_businessObjectTypes;

	private synchronized <T> Map<BusinessObjectDefinition<? extends Persistent>,Class<?>> businessObjectTypes() throws RMException {
		if (s_businessObjectTypes == null) {
			s_businessObjectTypes = new ConcurrentHashMap<BusinessObjectDefinition<? extends Persistent>,Class<?>>();
			// The factories are read from this class's own annotation, so a factory left out of
			// that list contributes no mappings.
			XmlSeeAlso xmlSeeAlso = BODFactory.class.getAnnotation(XmlSeeAlso.class);

			if (xmlSeeAlso == null || xmlSeeAlso.value() == null || xmlSeeAlso.value().length < 1) {
				ServiceUtility.s_log.error("unable to map pojos to business objects");
			}
			for(Class<?> possibleMappedPojo: xmlSeeAlso.value()) {
				// Each public method's return type is a candidate. Only a type carrying
				// PersistentType with a definition class yields a definition, so void, primitive
				// and plain return types are skipped.
				for (Method method: possibleMappedPojo.getMethods()) {
					Class<?> clazz = method.getReturnType();
					BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) getBusinessObjectDefinition(clazz);  
					if (bod!= null) {
						ServiceUtility.s_log.info("mapping pojo:" + clazz.getName() + " bod:" + bod.getName());
						// When two classes map to one definition, the earlier one stays and the
						// later one is only logged. getMethods returns methods in no specified
						// order, so within one factory the class that is kept is not fixed by
						// source order.
						if (s_businessObjectTypes.containsKey(bod)) {
							ServiceUtility.s_log.info("POJO Mapping pojo:" + clazz.getName() + " and pojo:" + s_businessObjectTypes.get(bod).getName() + " bod:" + bod.getName());
						}
						else {
							s_businessObjectTypes.put(bod, clazz);
						}
				
					}
				}
			}
	
		}
		return s_businessObjectTypes;
	}

	// Any error while building the map is logged and reported as false, not thrown.
	public boolean isConversionSupported(BusinessObjectDefinition<? extends Persistent> bod) {
		try {
	
			Class<?> type = businessObjectTypes().get(bod);
			if (type != null) {
				return true;
			}
		}
		catch (Exception e) {
			ServiceUtility.s_log.error("Exception occured while getting BO type", e);
		}
		
		return false;
	}
	
	public Class<?> getType(BusinessObjectDefinition<? extends Persistent> bod) throws RMException {
		try{
			Class<?> type = businessObjectTypes().get(bod);

			// A missing mapping is raised as a ClassNotFoundException naming the definition's
			// class. That exception, like every other failure, is then wrapped in an RMException.
			if (type == null) {
				throw new ClassNotFoundException(bod.getClassName());
			}
			return type;
		}
		catch (Exception e) {
			throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
		}
	}

	// A null class, or one without PersistentType, gives null. Otherwise the result is the
	// definition that MetadataManager holds under the name of the annotation's definition class.
	public <T> BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition(Class<T> clazz) {
		PersistentType persistentType = clazz == null ? null: clazz.getAnnotation(PersistentType.class);
		if(persistentType != null && persistentType.definitionClass()!= null){
			return (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(persistentType.definitionClass().getName());
		}
		return null;
	} 
}
