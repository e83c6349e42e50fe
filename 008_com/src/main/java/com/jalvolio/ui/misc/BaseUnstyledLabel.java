package com.jalvolio.ui.misc;

import echopointng.LabelEx;

/**
 * Label with no style applied.
 */
public class BaseUnstyledLabel extends LabelEx {

	/**
	 * Adds no styling of its own, unlike the styled base components.
	 */
	public BaseUnstyledLabel() {
		super();
	}

	public BaseUnstyledLabel(String text) {
		super(text);
	}
}
