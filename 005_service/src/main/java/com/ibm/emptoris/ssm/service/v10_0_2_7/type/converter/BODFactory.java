package com.ibm.emptoris.ssm.service.v10_0_2_7.type.converter;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_7.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_7.ServiceUtility;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.result.ObjectFactory;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The listed ObjectFactory classes double as the scan list for businessObjectTypes; a factory left
 * out here means its PersistentType pojos never get a definition mapping.
 */
@XmlSeeAlso({ ObjectFactory.class,
		com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.ObjectFactory.class,
		com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.fault.ObjectFactory.class,
		com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.ObjectFactory.class,
		com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.ObjectFactory.class,
		com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.enumeration.ObjectFactory.class,
		com.ibm.emptoris.ssm.service.v10_0_2_7.type.key.ObjectFactory.class,
		com.ibm.emptoris.ssm.service.v10_0_2_7.type.ObjectFactory.class})
public class BODFactory {

	// Filled lazily on first use; keys are definitions from MetadataManager, values the pojo class
	// first found for each.
	private ConcurrentHashMap<BusinessObjectDefinition<? extends Persistent>,Class<?>> s_businessObjectTypes;


	private BODFactory(){
		//Singleton
	}

	private static BODFactory s_instance = new BODFactory();

	public static BODFactory getInstance(){
		return s_instance;
	}

	private synchronized <T> Map<BusinessObjectDefinition<? extends Persistent>,Class<?>> businessObjectTypes() throws RMException{
		// The null check and assignment are synchronized, so the map is built once by the first
		// caller and later callers see it only after it is filled.
		if( s_businessObjectTypes == null ){
			//initialize map
			s_businessObjectTypes = new ConcurrentHashMap<BusinessObjectDefinition<? extends Persistent>,Class<?>>();
					
			//use XmlSeeAlso to know which objects are mapped to business objects since business object definitions
			//map directly to the pojo names.
			XmlSeeAlso xmlSeeAlso = BODFactory.class.getAnnotation(XmlSeeAlso.class);
			if(xmlSeeAlso == null || xmlSeeAlso.value() == null || xmlSeeAlso.value().length < 1){
				ServiceUtility.s_log.error("unable to map pojos to business objects");
			}
			// Each factory method's return type is inspected; only types carrying PersistentType
			// with a definition class produce a mapping.
			for(Class<?> possibleMappedPojo:xmlSeeAlso.value()){
				for(Method method:possibleMappedPojo.getMethods()){
					
					//determine what type of class is being mapped
					Class<?> clazz = method.getReturnType();
					
					//determine what business object this class is referencing
					BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition(clazz);
					
					if(bod != null){//is a bod to pojo mapping
						ServiceUtility.s_log.info("mapping pojo:"+clazz.getName()+" bod:"+bod.getName());
						
						//ensure this mapping is unique.  If this is not unique
						//there is a mistake that needs to be fixed.
						if(s_businessObjectTypes.containsKey(bod)){
							// When two pojos share a definition the first one scanned stays mapped
							// and the later one is only logged, so factory and method order decide
							// which pojo wins.
							ServiceUtility.s_log.info("POJO Mapping pojo:"+clazz.getName()+" and pojo:"+s_businessObjectTypes.get(bod).getName()+" bod:"+bod.getName());
							
						}else{
							//this is a unique mapping 
							s_businessObjectTypes.put(bod, clazz);
						}
					}
				}
			}
		}
		return s_businessObjectTypes;
	}

	// Returns false instead of throwing when the lookup fails, logging the cause.
	public boolean isConversionSupported(BusinessObjectDefinition<? extends Persistent> bod){
		boolean supported = false;
		try {
			Class<?> type = businessObjectTypes().get(bod);
			
			if(type != null){
				supported = true;
			}
			
		} catch (Exception e) {
			ServiceUtility.s_log.error("Exception occured while getting BO type",e);
		}

		return supported;
	}

	
	// A definition with no mapped pojo is reported as ClassNotFoundException wrapped in
	// RMException, so callers see one failure type for both a missing mapping and a scan error.
	public Class<?> getType(BusinessObjectDefinition<? extends Persistent> bod) throws RMException{
		Class<?> type = null;
		try {
			type = businessObjectTypes().get(bod);
			
			if(type == null){
				throw new ClassNotFoundException(bod.getClassName());
			}
		} catch (Exception e) {
			throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION,e);
		}

		return type;
	}

	// Returns null for a null class or one without PersistentType, which the scan treats as "not a
	// mapping".
	public <T> BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition(Class<T> clazz) {
		PersistentType persistentType = clazz == null?null:clazz.getAnnotation(PersistentType.class);
		if(persistentType != null && persistentType.definitionClass() != null){
			return (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(persistentType.definitionClass().getName());
		}else{
			return null;
		}
	}

}
