package com.jalvolio.or;

import com.jalvolio.i18n.Message;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * The order in which data is to be returned using the query
 */
public class SortDirection implements Serializable {

	/**
	 * These two instances are the only ones, so directions are compared with ==; readResolve keeps
	 * that true after deserialization.
	 */
	public static final SortDirection	ASCENDING	= new SortDirection(Message.ASCENDING);
	public static final SortDirection	DESCENDING	= new SortDirection(Message.DESCENDING);

	private Message			_description;

	private SortDirection(Message description) {
		_description = description;
	}

	/**
	 * @{inheritDoc}
	 */
	public String toString() {
		return _description.getTranslatedText();
	}

	/**
	 * Enables instances of this class to be serialized without having to be defined as serializable in terms of its fields.
	 * 
	 * @return An object whose definition meets the requirements of the Serializable interface and whose data is the same as this object
	 * @throws ObjectStreamException When problems occur serializing the object
	 */
	private Object writeReplace() throws ObjectStreamException {
		// Only the untranslated description is written to the stream, so a different locale on the
		// reading side does not affect which constant is restored.
		return new SerializedSortDirection(_description.getUnTranslatedText());
	}

	/**
	 * Object used to serialize/deserialize objects of this class.
	 */
	private static class SerializedSortDirection implements Serializable {

		private String	_description;

		private SerializedSortDirection(String description) {
			_description = description;
		}

		/**
		 * Returns the sort direction object that this object is constructed from
		 * 
		 * @return Sort direction object that this object is constructed from
		 * @throws ObjectStreamException When problem occurs while deserializing this object
		 */
		private Object readResolve() throws ObjectStreamException {
			// Anything other than "ascending" (compared case-insensitively) resolves to
			// DESCENDING.
			if (_description.equalsIgnoreCase("ascending")) {
				return ASCENDING;
			} else {
				return DESCENDING;
			}
		}
	}
}
