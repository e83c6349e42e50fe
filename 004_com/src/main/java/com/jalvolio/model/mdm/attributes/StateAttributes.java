package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.mdm.State;

/**
 * Typed path builder for State: each accessor appends one attribute to this path, so calls
 * chain from a root into nested paths.
 */
public class StateAttributes extends com.jalvolio.model.attributes.StateAttributes {
	/**
	 * The no-argument form starts a path at the root; each nested step uses the two-argument form.
	 */
	public StateAttributes() {
	}

	/**
	 * Passes straight to the superclass, which supplies every accessor this class has.
	 */
	public StateAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}
}
