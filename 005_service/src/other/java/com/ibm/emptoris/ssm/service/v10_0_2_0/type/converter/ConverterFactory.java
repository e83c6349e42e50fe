/*
 * Turns persistent business objects into web-service POJOs, choosing a converter from the
 * @PersistentType annotation of the POJO class, and caches each result in a per-request map from
 * ServiceRequestContext. The converter creates the instance, which is cached before its fields are
 * filled, so a conversion that reaches the same persistent object again meanwhile gets that
 * instance back. A cached POJO is reused only when its class matches the newly created instance's
 * class.
 */
package com.ibm.emptoris.ssm.service.v10_0_2_0.type.converter;

import com.ibm.emptoris.ssm.service.common.MessageWS;
import com.ibm.emptoris.ssm.service.v10_0_2_0.PersistentType;
import com.ibm.emptoris.ssm.service.v10_0_2_0.ServiceUtility;
import com.jalvolio.exception.RMException;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.ServiceRequestContext;

import java.util.Map;

public class ConverterFactory
{
    private static final ConverterFactory s_instance = new ConverterFactory();

    /**
     * Shared by POJO classes whose annotation leaves converterClass as the Converter base class;
     * its convertFromBusinessObject does nothing, so such POJOs carry only what newPojoInstance
     * sets.
     */
    private Converter                     _basicConverter;

    private ConverterFactory()
    {}

    public static ConverterFactory getInstance()
    {
        return s_instance;
    }

    public Map<Persistent, Object> getConvertedPojos()
    {
        return ServiceRequestContext.getConvertedPojos();
    }

    /**
     * Returns null for a null persistent. The converter comes from the POJO type BODFactory maps
     * the definition to; if that lookup throws, such as when the definition has no mapped POJO,
     * the requested class's converter is used instead.
     */
    @SuppressWarnings("unchecked")
    public <T> T convert(Persistent persistent, boolean isLinked, Class<T> clazz) throws RMException
    {
        T newWsObject = null;
        if (persistent != null)
        {
            Converter converter = null;
            try
            {
                converter = s_instance.getConverter(BODFactory.getInstance().getType(persistent.getDefinition()));
            }
            catch (Exception e)
            {
                // fall back to the converter of the requested class
            }
            if (converter == null)
            {
                converter = s_instance.getConverter(clazz);
            }
            // Created even when a cached object exists, because its class is what the cached entry
            // is compared against.
            newWsObject = (T) converter.newPojoInstance(persistent, isLinked, clazz);
            if (containsConvertedPojo(persistent))
            {
                T wsObject = (T) getFromConvertedPojos(persistent);
                // On a class mismatch the cached object is not returned; the new instance replaces
                // it in the cache and is converted below.
                if (wsObject != null && !wsObject.getClass().equals(newWsObject.getClass()))
                {
                    //make sure the requested pojo class types match the already converted pojo class types
                }
                else
                {
                    ServiceUtility.s_log.debug("using the already converted pojo type:"
                                               + ((clazz != null && clazz.getName() != null) ? clazz.getName() : "null"));
                    return wsObject;
                }
            }
            ServiceUtility.s_log.debug("converting type:"
                                       + (persistent == null ? "null" : persistent.getDefinition().getName()));
            // Cached before conversion so that a nested request for the same persistent object
            // finds this instance instead of starting over.
            addToConvertedPojos(persistent, newWsObject);
            converter.convertFromBusinessObject(persistent, newWsObject);
        }
        return newWsObject;
    }

    private <T> Converter getConverter(Class<T> clazz) throws RMException
    {
        PersistentType persistentType = clazz.getAnnotation(PersistentType.class);
        Class<? extends Converter> converterClass = persistentType.converterClass();
        if (converterClass.equals(Converter.class))
        {
            if (_basicConverter == null)
            {
                _basicConverter = new Converter()
                {
                    @Override
                    protected void convertFromBusinessObject(Persistent inObj, Object outObj)
                    {
                        return;
                    }
                };

            }
            return _basicConverter;
        }
        else
        {
            try
            {
                return converterClass.newInstance();
            }
            catch (Exception e)
            {
                throw new RMException(MessageWS.UNABLE_2_CONVERT_POJO_EXCEPTION, e);
            }
        }
    }

    /**
     * This and the next two helpers lock the factory singleton around each access to the request's
     * pojo map.
     */
    private synchronized void addToConvertedPojos(Persistent persistent, Object newWsObject)
    {
        s_instance.getConvertedPojos().put(persistent, newWsObject);
    }

    private synchronized Object getFromConvertedPojos(Persistent persistent)
    {
        return s_instance.getConvertedPojos().get(persistent);
    }

    private synchronized boolean containsConvertedPojo(Persistent persistent)
    {
        return s_instance.getConvertedPojos().containsKey(persistent);
    }

}
