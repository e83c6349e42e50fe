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

/**
 * Singleton registry of batch processors, keyed by their Message name and, separately, by class
 * name.
 */
public class BatchProcessorManager
	{
		private static final Logger s_log = Logger.getLogger(BatchProcessorManager.class.getName());
		/**
		 * Created eagerly, so the database query in the constructor runs when the class is first
		 * loaded.
		 */
		private static BatchProcessorManager s_instance = new BatchProcessorManager();
		
		private Map<String, Message> _namesByClassName = new HashMap<String, Message>();
		private Map<Message, BatchProcessor> _processorsByName = new HashMap<Message, BatchProcessor>();
		
		private BatchProcessorManager()
			{
				// Every Implementation registered for the BatchProcessor interface is instantiated
				// by reflection; a class that cannot be loaded or built is logged and skipped so
				// the rest still register.
				ObjectList<Implementation> implList = Implementation.select()
				.where(Implementation.INTERFACE_IMPLEMENTED.isEqualTo(BatchProcessor.class.getName()))
				.execute();
				for(Implementation impl : implList)
					{
						try
							{
								registerProcessor((BatchProcessor)Class.forName(impl.getClassName()).newInstance());
							}
						catch(InstantiationException ex){s_log.error(ex);}
						catch(IllegalAccessException ex){s_log.error(ex);}
						catch(ClassNotFoundException ex){s_log.error(ex);}
						catch(RuntimeException ex){s_log.error(ex);}
					}
			}
		
		public static BatchProcessorManager getInstance()
			{
				return s_instance;
			}
		
		public void registerProcessor(BatchProcessor processor)
			{
				Message name = processor.getName();
				if(name == null)
					throw new RMRuntimeException("BatchProcessor name is null!  " + processor.getClass().getName());
				// Names must be unique: a later processor with the same name replaces the earlier
				// one, but the earlier class name stays in the class-name map pointing at the
				// shared name.
				if(_processorsByName.containsKey(name))
					{
						s_log.warn("Replacing previously-registered batch processor '"
								+ _processorsByName.get(name)
								+ "' with '"
								+ processor.getClass().getName()
								+ "'");
					}
				_processorsByName.put(name, processor);
				_namesByClassName.put(processor.getClass().getName(), name);
			}
		
		public List<BatchProcessor> getProcessors()
			{
				return getProcessors(null);
			}
		
		public List<BatchProcessor> getProcessors(BusinessObjectDefinition bod)
			{
				List<BatchProcessor> processors = new ArrayList<BatchProcessor>();
				for(BatchProcessor processor : _processorsByName.values())
					{
						// A null definition means no filter and returns all processors; the result
						// is always a new sorted list.
						if(bod != null
								&& !ObjectUtil.equals(processor.getBusinessObjectDefinition(),
										bod))
							{
								continue;
							}
						processors.add(processor);
					}
				Collections.sort(processors,
						new DefaultComparator());
				return processors;
			}
		
		/**
		 * Get the Message name of the BatchProcessor based on its fully qualified
		 * class name.
		 * 
		 * @param className
		 *            the fully qualified class name of the BatchProcessor
		 * @return the Message for the name, or <code>null</code> if not found
		 */
		public Message getName(String className)
			{
				return _namesByClassName.get(className);
			}
		
		/**
		 * Get a new instance of the specified BatchProcessor.
		 * <p>
		 * If the specified <code>className</code> cannot be matched to a name, the
		 * {@link ClassUtil#newInstance(String)} method is used.
		 * <p>
		 * Otherwise, the {@link ClassUtil#newInstance(Class)} method is used.
		 * 
		 * @param className
		 *            the fully qualified class name of the BatchProcessor
		 * @return the BatchProcessor instance
		 * @throws RMException
		 *             if the fully qualified class name is unknown, not known to
		 *             the system, or it could not be instantiated
		 */
		public BatchProcessor getProcessor(String className) throws RMException
			{
				Message name = getName(className);
				// Unregistered class names are still instantiated directly; registered ones get a
				// fresh instance of the registered class, never the shared registered object.
				if(name == null)
					return (BatchProcessor)ClassUtil.newInstance(className);
				BatchProcessor processor = _processorsByName.get(name);
				return (BatchProcessor)ClassUtil.newInstance(processor.getClass());
			}
	}
