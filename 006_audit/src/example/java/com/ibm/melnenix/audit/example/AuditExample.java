package com.ibm.melnenix.audit.example;

import com.ibm.melnenix.audit.Audit;
import com.ibm.melnenix.audit.AuditAspect;
import com.ibm.melnenix.audit.provider.CompositeComponentAuditProvider;

/**
 * Short example, woven by ajc: one audited call, whose audit line the default provider writes to
 * the logger com.ibm.melnenix.audit.AuditLogger. The first program argument is the audited
 * argument; without one it is null.
 */
public class AuditExample {

	@Audit(component = "EXAMPLE", code = 1, parameters = {"name"})
	public String greet(String name) {
		return "Hello, " + name;
	}

	public static void main(String[] args) {
		// The provider must be set before the first audited call. A composite with no component
		// providers logs each audit line.
		AuditAspect.setAuditProvider(new CompositeComponentAuditProvider());
		// With no argument greet receives null, is still audited and prints "Hello, null".
		System.out.println(new AuditExample().greet(args.length > 0 ? args[0] : null));
	}
}
