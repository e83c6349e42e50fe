/*
 * Declares an empty interface with no methods or constants, so it can only be used as a type.
 */
package com.jalvolio.or.expression;

public interface DateRangeRuntimeParameter {

}
