package com.jalvolio.or.hibernate.type;

import org.hibernate.engine.SessionImplementor;
import org.hibernate.type.IntegerType;

/**
 * An integer type whose next value after a null value is 0.
 */
public class NullSafeIntegerType
	extends IntegerType
{
	/**
	 * Makes version or sequence increments start at 0 when the current value is null.
	 */
	@Override
	public Object next(Object current, SessionImplementor session)
	{
		if (current == null) {
			return 0;
		} else {
			return super.next(current, session);
		}
	}
}
