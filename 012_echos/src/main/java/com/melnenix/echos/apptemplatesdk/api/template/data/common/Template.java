package com.melnenix.echos.apptemplatesdk.api.template.data.common;

import java.util.List;

/**
 * A template: the definition that configuration nodes and packages are made from.
 */
public interface Template {

	/**
	 * BaseTemplate returns the name as set, which is null until set.
	 */
	String getName();

	/**
	 * The validators to run on nodes made from this template; never null.
	 */
	List<ValidatorConfiguration> getValidators();
}
