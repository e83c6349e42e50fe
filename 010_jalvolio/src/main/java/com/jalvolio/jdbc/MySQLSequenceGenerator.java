package com.jalvolio.jdbc;

/**
 * This class performs an implementation of a SequenceGenerator backed by the
 * <code>Sequence Table</code>.
 *
 *
 */
class MySQLSequenceGenerator extends SequenceTableSequenceGenerator {

	MySQLSequenceGenerator(String sequenceName) {
		super(sequenceName);
	}
}
