/*
 * Intercepts every method carrying the audit annotation and, while an audit provider is set,
 * records the call in an AuditContext that goes to the provider once the method returns normally.
 * The before advice uses the annotation's nesting mode to decide whether to audit. If so, it
 * captures the chosen arguments, principal and logger settings, pushes the context on a per-thread
 * stack and may call a runBefore method on the target. The after-returning advice audits only when
 * the top context belongs to the same join point, and the after advice then pops it, so only a
 * join point that pushed a context ever audits or pops.
 */
package com.ibm.melnenix.audit;

import com.ibm.melnenix.audit.provider.AuditProvider;
import com.ibm.melnenix.audit.provider.PrincipalProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Aspect
public class AuditAspect {
	
	/**
	 * Shared by every thread; while it is null, all three advice methods do nothing.
	 */
	private static AuditProvider auditProvider = null;
	private static PrincipalProvider principalProvider = null;
	private final static Logger LOG = LoggerFactory.getLogger(AuditAspect.class);
	
	/**
	 * Gives each thread its own context stack and component set, so nested audited calls are
	 * tracked per thread.
	 */
	private static ThreadLocal<ContextHolder> ctxHolder = new ThreadLocal<ContextHolder>() {
		@Override
		protected ContextHolder initialValue() {
			return new ContextHolder();
		}
	};
	
	@Pointcut(value = "(execution(@com.ibm.melnenix.audit.Audit * *(..)) && @annotation(audit))", argNames = "audit")
	void auditedMethod(Audit audit) {
	}

	@Before(value="auditedMethod(audit)", argNames="audit")
	public void beforeAudit(Object audit, JoinPoint thisJoinPoint) {
		if (auditProvider != null) {
			initializeAuditContext(thisJoinPoint);
		}
	}
	
	
	/**
	 * Runs only on normal return, so a method that throws is never audited, while afterAudit still
	 * pops its context.
	 */
	@AfterReturning(pointcut="auditedMethod(audit)", returning="o", argNames="audit,o")
	public void afterReturningAudit (Object audit, Object o, JoinPoint thisJoinPoint)  {
		if (auditProvider != null) {
			ContextHolder ctxH = ctxHolder.get();

			// A nested call that was not audited pushed no context, so the top entry belongs to an
			// outer call and must be left alone.
			if (isOurContext(ctxH, thisJoinPoint)) {
				final AuditContext ctx = ctxH.peekFirstAuditContext();
				auditProvider.audit(ctx);
			}
		}
	}
	
	@After(value="auditedMethod(audit)", argNames="audit")
	public void afterAudit (Object audit, JoinPoint thisJoinPoint)  {
		if (auditProvider != null) {
			ContextHolder ctxH = ctxHolder.get();
		
			// The same identity check keeps a skipped nested call from popping its caller's
			// context.
			if (isOurContext(ctxH, thisJoinPoint)) {
				ctxH.popAuditContext();
			}
		}
	}
	
	
	private boolean isOurContext (ContextHolder ctxH, JoinPoint jp) {
		AuditContext ctx = ctxH.peekFirstAuditContext();
		// Compares by reference, so a context matches only the exact join point object it was
		// created from.
		if (ctx != null && jp == ctx.getJoinPoint())
			return true;
		else
			return false;
	}
	
	/**
	 * Passing null turns auditing off for every later call.
	 */
	public static void setAuditProvider(AuditProvider provider) {
		if (auditProvider != null) {
			LOG.warn(new StringBuilder("Replacing AuditProvider [").append(auditProvider).append("] with [").append(provider).append("]").toString());
		}
		auditProvider = provider;
	}
	
	public static AuditProvider getAuditProvider() {
		return auditProvider;
	}

	public static void setPrincipalProvider(PrincipalProvider provider) {
		principalProvider = provider;
	}
	
	public static PrincipalProvider getPrincipalProvider() {
		return principalProvider;
	}

	private void initializeAuditContext(JoinPoint jp) {
		JoinPoint.StaticPart sp = jp.getStaticPart();
		MethodSignature sig = (MethodSignature) sp.getSignature();
		Audit auditAnnotation = sig.getMethod().getAnnotation(Audit.class);
		
		ContextHolder ctxH = ctxHolder.get();
		
		if (willAudit(ctxH, auditAnnotation)) {
			// Static methods have no target, so the declaring type is used instead.
			Class<?> clazz = (jp.getTarget() != null) ? jp.getTarget().getClass() : sig.getDeclaringType();
			Object[] argValues = jp.getArgs();
			Class[] argTypes = sig.getParameterTypes();
			String methodName = sig.getName();
			
			String [] argNames = sig.getParameterNames();

			String [] parameters = auditAnnotation.parameters();

			String actionInfo = auditAnnotation.info();
			
			if ("".equals(actionInfo)) {
				actionInfo = null;
			}
			
			LoggerLevel loggerLevel = auditAnnotation.loggerLevel();
			String loggerName = auditAnnotation.loggerName();
			if ("".equals(loggerName))
				loggerName = null;
			
			// A null list or the single ALL_PARAMETERS marker means every argument is captured.
			boolean isAllParameters = parameters == null || (parameters.length == 1 && Audit.ALL_PARAMETERS.equals(parameters[0]));
			String[] parameterKeys = auditAnnotation.parameterKeys();
			
			// When no parameterKeys are supplied, use the argument names (all parameters) or the listed parameters
			if (parameterKeys == null || parameterKeys.length == 0) {
				parameterKeys = (isAllParameters) ? argNames : parameters;
			} else {
				// Explicit keys must have the same count as the listed parameters, since they are
				// paired with the captured arguments by position.
				if (parameterKeys.length != parameters.length) {
					throw new IllegalStateException("Mismatch between captured formal arguments and provided parameter names.");
				}
			}
				
			List<Argument> args;
			if (isAllParameters) {
				args = new ArrayList<Argument>(argNames.length);
			
				for (int i = 0; i < argNames.length; i++) {
					args.add(new Argument(argNames[i], parameterKeys[i], argValues[i], argTypes[i]));
				}
			} else {			
				final Collection<String> auditedNames;
				// A HashSet is used only for larger lookups: 3 listed names against 8 arguments
				// gives 24 > 20 and uses the set, while 2 against 5 gives 10 and scans the list.
				boolean useSet = (parameters.length > 1 && (parameters.length*argNames.length > 20));
			
				if (useSet) {
					auditedNames = new HashSet<String>(parameters.length);
					for (String param : parameters) {
						auditedNames.add(param);
					}
				} else {
					auditedNames = Arrays.asList(parameters);
				}
			
				// Map each explicitly audited parameter to its proper name in the argument array and capture the current argument value
				args  = new ArrayList<Argument>(parameters.length);
			
				for (int i = 0; i < argNames.length; i++) {
					String argName = argNames[i];
				
					if (auditedNames.contains(argName)) {
						// Keys are handed out in method-argument order, not the annotation's
						// listed order: listing parameters (b, a) for a method (a, b) gives a the
						// first key. A listed name matching no argument is skipped.
						String friendlyName = parameterKeys[args.size()];
						Argument arg = new Argument(argName, friendlyName, argValues[i], argTypes[i]);
						args.add(arg);
					}
				}
			}
			
			// Package the audit context for later use
			AuditContext ctx = new AuditContext(auditAnnotation.component(), auditAnnotation.code(), jp);
			ctx.setArgs(args);
			ctx.setAuditedClass(clazz);
			ctx.setMethodName(methodName);
			ctx.setInfo(actionInfo);
			ctx.setAuditedObject(jp.getTarget());
			ctx.setLoggerName(loggerName);
			ctx.setLoggerLevel(loggerLevel);
			if (principalProvider != null) {
				ctx.setPrincipal(principalProvider.getCurrentPrincipal());
			}
			
			// Recording the component lets CROSS_CONTEXT calls nested under it with the same
			// component skip auditing until the stack empties.
			ctxH.addComponent(auditAnnotation.component());
			ctxH.pushAuditContext(ctx);
		
			String runBefore = auditAnnotation.runBefore();
		
			// runBefore runs after the push, so its failure is thrown from the before advice with
			// this context already on the stack.
			if (runBefore != null && !"".equals(runBefore)) {
				performRunBefore(runBefore, ctx);
			}
		}
	}

	/**
	 * A false result means no context is pushed for this join point, so neither auditing nor
	 * popping happens for it.
	 */
	private boolean willAudit(ContextHolder ctxH, Audit audit) {
		switch (audit.nesting()) {
		case NONE:
			// NONE audits only the outermost audited call on the thread.
			if (ctxH.peekFirstAuditContext() == null)
				return true;
			else
				return false;
		case FULL:
			return true;
		case CROSS_CONTEXT:
			// CROSS_CONTEXT audits a call only if no enclosing audited call on this thread has the
			// same component.
			return !ctxH.containsComponent(audit.component());
		case LOGGER_CONTROLLED:
			final String name = audit.loggerName();
			// LOGGER_CONTROLLED with no logger name always audits; otherwise the named logger must
			// have the annotation's level enabled.
			if (name == null || "".equals(name)) {
				// we have no logger name to get a logger object. Assume true
				return true;
			}
			final Logger log = LoggerFactory.getLogger(name);
			switch (audit.loggerLevel()) {
			case TRACE:
				return log.isTraceEnabled();
			case DEBUG:
				return log.isDebugEnabled();		
			case INFO:
				return log.isInfoEnabled();
			case WARN:
				return log.isWarnEnabled();
			case ERROR:
				return log.isErrorEnabled();
			default:
				return true;
			}
		default:
			return true;
		}
	}


	/**
	 * Parses runBefore as name(arg, ...), where each arg must be a key of the context's argument
	 * map; for example prepare(id, user) calls the public method prepare on the audited object
	 * with the captured values and types of id and user.
	 */
	private void performRunBefore(String runBefore, AuditContext ctx) {
		final Class<?> clazz = ctx.getAuditedClass();
		
		final int argsStartIdx = runBefore.indexOf('(');
		final int argsEndIdx = runBefore.lastIndexOf(')');
		final String methodName = runBefore.substring(0, argsStartIdx).trim();
		final String argString = runBefore.substring(argsStartIdx+1, argsEndIdx).trim();
		
		// Left null for an empty argument list, which getMethod and invoke treat as no arguments.
		Class[] argTypes = null;
		Object[] argValues = null;
		
		if (!"".equals(argString)) {
			String[] args = argString.split(",");
			
			argTypes = new Class[args.length];
			argValues = new Object[args.length];
			
			Map<String, Argument> argMap = ctx.getArgumentMap();
			
			for (int i = 0; i < args.length; i++) {
				String argStr = args[i].trim();
				Argument arg = argMap.get(argStr);
				
				if (arg == null) {
					throw new IllegalStateException(new StringBuilder("Missing argument: ").append(argStr).toString());
				} else {
					argTypes[i] = arg.getType();
					argValues[i] = arg.getValue();
				}
			}				
		}
		
		try {
			// getMethod finds only public methods matching the exact captured parameter types; the
			// result is kept on the context for the provider.
			final Method m = clazz.getMethod(methodName, argTypes);
			final Object result = m.invoke(ctx.getAuditedObject(), argValues); 
			
			ctx.setRunBeforeResult(result);
		} catch (Exception e) {
			throw new IllegalStateException(new StringBuilder("Could not execute requested runBefore method [").append(runBefore).append("]").toString(), e);
		}
	}
	
	private static Throwable initFailureCause = null;
	
	public static AuditAspect perSingletonInstance = null;
	
	/**
	 * Returns the single instance created by the static initializer; if creation failed, the
	 * exception carries the recorded cause.
	 */
	public static AuditAspect aspectOf() {
		if (perSingletonInstance == null) {
			throw new NoAspectBoundException("com_ibm_melnenix_audit_AuditAspect", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() {
		if (perSingletonInstance != null) {
			return true;
		}
		return false;
	}

	private static void postClinit() {
    
		perSingletonInstance = new AuditAspect();
		
	}

	static {
		    // A failure while creating the instance is kept for aspectOf rather than failing class
		    // initialization.
		    try {
		       
		       postClinit();
		    }
		    catch(java.lang.Throwable ex) {
		       initFailureCause = ex;
		    }
		 }

	/**
	 * Per-thread stack of active contexts plus the components of contexts pushed since the stack
	 * was last empty.
	 */
	private static class ContextHolder {
		private Deque<AuditContext> auditCtx = new LinkedList<AuditContext>();
		private Set<String> components = new HashSet<String>(8);
		
		public void pushAuditContext(AuditContext ctx) {
			auditCtx.push(ctx);
		}
		
		/**
		 * Clears the components once the last context is gone, so the next outermost call starts
		 * with no component remembered.
		 */
		public AuditContext  popAuditContext() {
			try {
				return auditCtx.pop();
			} finally {
				if (auditCtx.size() == 0) {
					components.clear();
				}
			}
		}
		
		public AuditContext peekFirstAuditContext() {
			return auditCtx.peekFirst();
		}
		
		public void addComponent (String component) {
			components.add(component);
		}
		
		public boolean containsComponent (String component) {
			return components.contains(component);
		}
	}
}
