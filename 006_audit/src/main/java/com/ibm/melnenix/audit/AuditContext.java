/*
 * Carries what an audit provider needs about one audited call: component and code fixed at
 * construction, plus target class and object, method name, captured arguments, runBefore result,
 * info, principal and logger settings set afterward. The aspect builds it through the
 * package-private constructor, which also stores the join point used to match its advice. The
 * public two-argument constructor leaves the join point null.
 */
package com.ibm.melnenix.audit;

import java.security.Principal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * This class is passed to the auditProvider in order to invoke the audit method.
 * Outside this package it is created through the AuditContext(String, int) constructor.
 */

public class AuditContext {
	private final int auditCode;
	private final String auditComponent;
	private final JoinPoint joinPoint;
	
	private Class<?> clazz;
	private Object auditedObject;
	private String methodName;
	private List<Argument> args; 
	private Map<String, Argument> argumentMap;
	private Object runBeforeResult;
	private String info;
	private Principal principal;
	private String loggerName;
	private LoggerLevel loggerLevel;
	
	public AuditContext(String component, int code) {
		this(component, code, null);
	}
	
	AuditContext(String component, int code, JoinPoint jp) {
		this.auditComponent = component;
		this.auditCode = code;
		this.joinPoint = jp;
	}
	
	/**
	 * Falls back to the audited object's class and caches it; throws NullPointerException when
	 * neither is set.
	 */
	public Class<?> getAuditedClass() {
		if (this.clazz != null) {
			return clazz;
		} else if (auditedObject != null) {
			clazz = auditedObject.getClass();
			return clazz;
		} else {
			throw new NullPointerException ("No auditedObject or class specified");
		}
	}
	
	public void setAuditedClass(Class<?> clazz) {
		this.clazz = clazz;
		
	}
	
	public String getMethodName() {
		return methodName;
	}
	
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	
	public String getInfo() {
		return info;
	}
	
	public void setInfo(String info) {
		this.info = info;
	}
	
	public List<Argument> getArgs() {
		// Never returns null; an unset list yields the shared empty list.
		return (args != null) ? args : java.util.Collections.EMPTY_LIST;
	}
	
	public void setArgs(List<Argument> args) {
		this.args = args;
	}

	
	/**
	 * Built on the first call from the current args, keyed by each Argument's getName(), then
	 * cached as an unmodifiable map; a later duplicate name replaces an earlier one.
	 */
	public Map <String, Argument> getArgumentMap() {
		if (this.argumentMap == null) {
			if (args != null && args.size() > 0) {
				HashMap<String, Argument> argumentMapTmp = new HashMap<String, Argument>();
				for (Argument arg : args) {
					argumentMapTmp.put(arg.getName(), arg);
				}
				
				argumentMap = Collections.unmodifiableMap(argumentMapTmp);
			} else {
				argumentMap = Collections.emptyMap();
			}
		}
		return argumentMap;
	}
	
	public void setAuditedObject (Object audited) {
		this.auditedObject = audited;
	}
	
	public Object getAuditedObject () {
		return auditedObject;
	}
	
	public void setRunBeforeResult (Object result) {
		runBeforeResult = result;
	}
	
	public Object getRunBeforeResult() {
		return runBeforeResult;
	}
	
	public int getAuditCode() {
		return auditCode;
	}
	
	public String getAuditComponent() {
		return auditComponent;
	}
	
	public String getAuditIdentifier() {
		// Pads the code to five digits, so component AUD with code 42 gives AUD00042.
		return auditComponent + String.format("%05d", auditCode);
	}
	
	public void setPrincipal(Principal principal) {
		this.principal = principal;
	}
	
	public Principal getPrincipal() {
		return principal;
	}
	
	public String getLoggerName() {
		return loggerName;
	}
	
	public void setLoggerName(String loggerName) {
		this.loggerName = loggerName;
	}
	
	public LoggerLevel getLoggerLevel() {
		return loggerLevel;
	}
	
	public void setLoggerLevel(LoggerLevel loggerLevel) {
		this.loggerLevel = loggerLevel;
	}
	
	JoinPoint getJoinPoint() {
		return joinPoint;
	}
}
