package com.jalvolio.security;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Markers that record, on a method, which of the transaction advice it is woven with.
 */
public final class Advise
{
	/**
	 * Only a holder for the marker annotations, never instantiated. Both markers are kept at run
	 * time so they can be read by reflection.
	 */
	private Advise()
	{
	}

	/**
	 * The method runs in a transaction.
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public @interface Transactional
	{
		/**
		 * True if work pending before the transaction is created is committed first.
		 */
		boolean beforeTxCreation() default false;
	}

	/**
	 * The method registers the object it runs on for the callbacks of the transaction.
	 */
	@Documented
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.METHOD)
	public @interface RegistersTransactionalCallback
	{
	}
}
