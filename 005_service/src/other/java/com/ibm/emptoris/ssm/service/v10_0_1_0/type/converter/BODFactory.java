/*
 * Maps business object definitions to the service POJO classes that represent them. The map is
 * built once by reflecting over every public method of TypeFactory. Each method's return type is
 * kept when getBusinessObjectDefinition resolves a definition for it from its PersistentType
 * annotation. getType then answers lookups from that map, so the same annotation drives both
 * directions of the mapping.
 */
package com.ibm.emptoris.ssm.service.v10_0_1_0.type.converter;

import com.ibm.emptoris.ssm.service.v10_0_1_0.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_1_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_1_0.v10.type.TypeFactory;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BODFactory {

	private BODFactory() {
	}
	
	private static BODFactory s_instance = new BODFactory();
	
	public static BODFactory getInstance() {
		return s_instance;
	}
	
	/**
	 * Filled lazily by businessObjectTypes and assigned only once it is complete; because the
	 * field is volatile, a thread that sees it non-null sees the whole map.
	 */
	private volatile ConcurrentHashMap<BusinessObjectDefinition<? extends Persistent>, Class< ? >> s_businessObjectTypes;

	private <T> Map<BusinessObjectDefinition<? extends Persistent>, Class< ? >> businessObjectTypes() throws RMException {

		if(s_businessObjectTypes == null) {
			ConcurrentHashMap<BusinessObjectDefinition<? extends Persistent>, Class< ? >> types = new ConcurrentHashMap<>();	
			// getMethods also lists inherited public methods such as those of Object; their return
			// types carry no PersistentType, resolve to null and are dropped. If two return types
			// resolve to the same definition, whichever getMethods lists last wins, and that order
			// is unspecified.
			for(Method m : TypeFactory.class.getMethods()) {
				Class<?> clz = m.getReturnType();
				BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition((Class<T>)clz);
				if(bod != null) {
					types.put(bod, clz);
				}
			}
			s_businessObjectTypes = types;
		}
		return s_businessObjectTypes;
		
	}
	
	public Class< ? > getType(BusinessObjectDefinition<? extends Persistent> bod) throws RMException {
		try {
			Class< ? > type = businessObjectTypes().get(bod);
			// A definition that no TypeFactory return type maps to is reported as a
			// ClassNotFoundException naming the definition's class. The catch below wraps it, and
			// any failure while building the map, into RMException.
			if(type == null) throw new ClassNotFoundException(bod.getClassName());
			return type;
		}
		catch(Exception e) {
			throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition(Class<T> clz) {
		PersistentType pojod = (clz == null ? null : (PersistentType)clz.getAnnotation(PersistentType.class));
		// The definition is looked up in MetadataManager by the fully qualified name of the
		// annotation's definitionClass; a null class, or one without PersistentType, yields null.
		if(pojod != null && pojod.definitionClass() != null) return (BusinessObjectDefinition)MetadataManager.getInstance().getType(pojod.definitionClass().getName());
		return null;
	}	
	
}
