package com.ibm.melnenix.audit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * This annotation is used to mark methods for auditing.  If you annotate a method with this annotation and
 * a valid audit provider has been set, the method will be audited (if it passes its audit criteria).
 * </p>
 * <p>
 * The component() must always be supplied.  This is the component code to which the audited action belongs.
 * The component and code are combined into the audit identifier.
 * </p>
 * <p>
 * The nesting level controls which methods will be audited when audited methods are nested inside of one another.  
 * In the standard case only the calling frame will be audited so long as it's given component has not yet emitted an
 * audit message.
 * </p>
 * <p>
 * The logger can optionally be specified along with a logger level.  This allows auditing of common 
 * methods to be controlled simply by enabling/disabling/changing the logger's level.
 * </p>  
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target ({ElementType.METHOD})
public @interface Audit {
	// Sentinel value of parameters() meaning every argument is captured; it is recognised only as
	// the single element of the array.
	public static final String ALL_PARAMETERS = "AUDIT_ALL";

	String [] parameters() default ALL_PARAMETERS;

	// When non-empty, must have the same length as parameters(), giving a display key to each
	// listed parameter in the order its argument appears.
	String [] parameterKeys() default {};
	
	String info() default "";
	
	int code() default 0;
	
	String component();
	
	// Method expression such as "name(a, b)" called reflectively on the audited object before the
	// method runs; the names inside the brackets must be captured parameter names.
	String runBefore() default "";
	
	AuditNesting nesting() default AuditNesting.CROSS_CONTEXT;
	
	String loggerName() default "";
	
	LoggerLevel loggerLevel() default LoggerLevel.INFO;
}
