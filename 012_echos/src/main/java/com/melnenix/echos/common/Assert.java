package com.melnenix.echos.common;

/**
 * Argument checks used across the SDK; the static notNull and isTrue checks are Spring's, which
 * throw IllegalArgumentException.
 */
public abstract class Assert extends org.springframework.util.Assert {
}
