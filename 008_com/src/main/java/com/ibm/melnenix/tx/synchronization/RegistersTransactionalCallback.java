package com.ibm.melnenix.tx.synchronization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose execution registers the object it runs on for the callbacks of the
 * current transaction (the object has to be a {@link SynchronizationTask}). Methods annotated
 * with <code>@Transactional</code> register their object the same way. A class carrying this
 * annotation must implement {@link SynchronizationTask}.
 * 
 * @see RegistersTransactionalCallbackAspect
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE })
public @interface RegistersTransactionalCallback
{
}
