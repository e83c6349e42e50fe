/*
 * Keeps a registry of BatchProcessor objects keyed by their name Message, plus a reverse map from
 * class name to that name. The single instance is built when the class loads: it queries
 * Implementation rows for the BatchProcessor interface and registers one instance of each listed
 * class. getProcessors lists registered processors, optionally filtered by business object
 * definition and sorted with DefaultComparator. getProcessor hands out a new instance each time
 * rather than the registered object.
 */
package com.jalvolio.batch;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Implementation;
import com.jalvolio.or.ObjectList;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.DefaultComparator;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchProcessorManager
{
    private static final Logger s_log = Logger.getLogger(BatchProcessorManager.class.getName());
    
    private static BatchProcessorManager s_instance = new BatchProcessorManager();
    
    /**
     * Filled only by registerProcessor, in step with _processorsByName; getName and getProcessor
     * use it to go from a class name to its registered name.
     */
    private Map<String,Message> _namesByClassName = new HashMap<String,Message>();
    /**
     * One processor per name; a later registration under an equal name replaces the earlier one.
     */
    private Map<Message,BatchProcessor> _processorsByName = new HashMap<Message,BatchProcessor>();
    
    
    
    private BatchProcessorManager()
    {
        // Scan for BatchProcessor implementations...
        ObjectList<Implementation> implList = Implementation.select().where(
            Implementation.INTERFACE_IMPLEMENTED.isEqualTo(BatchProcessor.class.getName())).execute();
        // A class that cannot be found, instantiated or registered (not a BatchProcessor, a null
        // name, a throwing constructor) is logged and skipped, so one bad Implementation row does
        // not stop the others from registering.
        for (Implementation impl : implList)
        {
            try
            {
                registerProcessor((BatchProcessor) Class.forName(impl.getClassName()).newInstance());
            }
            catch (InstantiationException | IllegalAccessException | ClassNotFoundException | RuntimeException e)
            {
                s_log.error(e);
            }
        }
    }
    
    
    
    public static BatchProcessorManager getInstance()
    {
        return s_instance;
    }
    
    
    
    public void registerProcessor(BatchProcessor processor)
    {
        // Check for unique names...
        Message name = processor.getName();
        // A null name cannot act as a registry key, so registration stops here; during the
        // constructor's scan this RMRuntimeException is caught as a RuntimeException and logged.
        if (name == null)
        {
            throw new RMRuntimeException(
                "BatchProcessor name is null!  " + processor.getClass().getName());
        }
        // Duplicates are allowed with a warning and the last registration wins. The earlier class
        // name stays in _namesByClassName pointing at the same name, so getProcessor with that
        // class name yields an instance of the replacing class.
        if (_processorsByName.containsKey(name))
        {
            s_log.warn("Replacing previously-registered batch processor '"
                + _processorsByName.get(name) + "' with '" + processor.getClass().getName() + "'");
        }
        
        _processorsByName.put(name, processor);
        _namesByClassName.put(processor.getClass().getName(), name);
    }
    
    
    
    public List<BatchProcessor> getProcessors()
    {
        return getProcessors(null);
    }
    
    
    
    /**
     * A null bod means no filtering, which is how the no-argument overload returns every
     * registered processor.
     */
    public List<BatchProcessor> getProcessors(BusinessObjectDefinition bod)
    {
        List<BatchProcessor> processors = new ArrayList<BatchProcessor>();
        
        for (BatchProcessor processor : _processorsByName.values())
        {
            if (bod != null && !ObjectUtil.equals(processor.getBusinessObjectDefinition(), bod))
            {
                continue;
            }
            
            processors.add(processor);
        }
        
        // HashMap values come back in no fixed order, so sorting gives callers a stable list.
        Collections.sort(processors, new DefaultComparator());
        
        return processors;
    }
    
    
    
    public Message getName(String className)
    {
        return _namesByClassName.get(className);
    }
    
    
    
    /**
     * Class names that were never registered are still instantiated by name. Registered ones get a
     * new instance of the registered class, so callers never share or change the registry's
     * object.
     */
    public BatchProcessor getProcessor(String className)
        throws RMException
    {
        Message name = getName(className);
        if (name == null)
        {
            return (BatchProcessor) ClassUtil.newInstance(className);
        }
        else
        {
            BatchProcessor processor = _processorsByName.get(name);
            return (BatchProcessor) ClassUtil.newInstance(processor.getClass());
        }
    }
    
}
