/*
 * Two persistence modes, NONE and AUTO_CLOSE, declared as plain constants.
 */
package com.jalvolio.or;

public enum PersistenceMode {
	NONE, AUTO_CLOSE;
}
