/*
 * Maps business object definitions to the JAXB POJO classes that represent them, so converters can
 * find the web-service type for a persistent object. The map is built on first use by scanning the
 * return types of every public method of the ObjectFactory classes listed in this class's own
 * @XmlSeeAlso annotation. A return type carrying @PersistentType yields its definition through the
 * metadata manager. The first POJO found for a definition is kept and later ones are only logged.
 * isConversionSupported and getType both read this map through the singleton.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_0.type.converter;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_0.ServiceUtility;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.Persistent;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * The list doubles as the search path for businessObjectTypes: a factory listed here has every
 * type it returns considered for mapping. The factories are scanned in this order, but getMethods
 * returns methods in no particular order, so which of two POJOs from one factory wins is not
 * fixed.
 */
@XmlSeeAlso({com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.result.ObjectFactory.class,
             com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.criteria.ObjectFactory.class,
             com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.fault.ObjectFactory.class,
             com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.key.ObjectFactory.class,
             com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.ObjectFactory.class,
             com.ibm.emptoris.ssm.service.v10_0_2_0.v10.type.enumeration.ObjectFactory.class,
             com.ibm.emptoris.ssm.service.v10_0_2_0.type.key.ObjectFactory.class,
             com.ibm.emptoris.ssm.service.v10_0_2_0.type.ObjectFactory.class})
public class BODFactory
{
    // Published only after the scan finishes, and volatile, so a thread that sees a non-null
    // reference also sees the filled map. Two threads may each build it; the later assignment
    // replaces the earlier one.
    private volatile ConcurrentHashMap<BusinessObjectDefinition<? extends Persistent>, Class<?>> s_businessObjectTypes;

    private BODFactory()
    {}

    private static BODFactory s_instance = new BODFactory();

    public static BODFactory getInstance()
    {
        return s_instance;
    }

    // Builds into a local map and assigns the field at the end, so readers never see a partly
    // filled map. T exists only to type the cast passed to getBusinessObjectDefinition.
    @SuppressWarnings("unchecked")
    private <T> Map<BusinessObjectDefinition<? extends Persistent>, Class<?>> businessObjectTypes()
                                                                                                   throws RMException
    {
        if (s_businessObjectTypes == null)
        {
            ConcurrentHashMap<BusinessObjectDefinition<? extends Persistent>, Class<?>> types = new ConcurrentHashMap<BusinessObjectDefinition<? extends Persistent>, Class<?>>();
            XmlSeeAlso xmlSeeAlso = BODFactory.class.getAnnotation(XmlSeeAlso.class);
            if (xmlSeeAlso == null || xmlSeeAlso.value() == null || xmlSeeAlso.value().length < 1)
            {
                ServiceUtility.s_log.error("unable to map pojos to business objects");
            }
            for (Class<?> possibleMappedPojo : xmlSeeAlso.value())
            {
                // getMethods includes inherited public methods such as those of Object; their
                // return types lack @PersistentType, so the lookup returns null and they are
                // skipped.
                for (Method method : possibleMappedPojo.getMethods())
                {
                    Class<?> clazz = method.getReturnType();
                    BusinessObjectDefinition<? extends Persistent> bod =
                        (BusinessObjectDefinition<? extends com.jalvolio.or.Persistent>) getBusinessObjectDefinition((Class<T>) clazz);
                    if (bod != null)
                    {
                        ServiceUtility.s_log.info("mapping pojo:" + clazz.getName() + " bod:" + bod.getName());
                        // Keeps the first POJO seen for a definition and logs the rival instead of
                        // overwriting it.
                        if (types.containsKey(bod))
                        {
                            ServiceUtility.s_log.info("POJO Mapping pojo:" + clazz.getName() + " and pojo:"
                                                      + types.get(bod).getName() + " bod:"
                                                      + bod.getName());
                        }
                        else
                        {
                            types.put(bod, clazz);
                        }
                    }

                }
            }
            s_businessObjectTypes = types;
        }
        return s_businessObjectTypes;
    }

    // Returns false both when no POJO is mapped and when building the map throws; the exception is
    // logged, not propagated.
    public boolean isConversionSupported(BusinessObjectDefinition<? extends Persistent> bod)
    {
        try
        {
            Class<?> type = businessObjectTypes().get(bod);
            if (type != null)
            {
                return true;
            }
        }
        catch (Exception e)
        {
            ServiceUtility.s_log.error("Exception occured while getting BO type", e);
        }
        return false;
    }

    // A missing mapping raises a ClassNotFoundException named after the definition's class name;
    // it and any failure building the map are wrapped in RMException.
    public Class<?> getType(BusinessObjectDefinition<? extends Persistent> bod) throws RMException
    {
        try
        {
            Class<?> type = businessObjectTypes().get(bod);
            if (type == null)
            {
                throw new ClassNotFoundException(bod.getClassName());
            }
            return type;
        }
        catch (Exception e)
        {
            throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
        }
    }

    // Returns null for a null class or one without @PersistentType; otherwise looks up the
    // definition by the name of the annotation's definition class.
    @SuppressWarnings("unchecked")
    public <T> BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition(final Class<T> clazz)
    {

        PersistentType persistentType = clazz == null ? null : clazz.getAnnotation(PersistentType.class);
        if (persistentType != null && persistentType.definitionClass() != null)
        {
            return (BusinessObjectDefinition<? extends Persistent>) (Object) MetadataManager.getInstance()
                                                                                .getType(persistentType.definitionClass().getName());
        }

        return null;
    }
}
