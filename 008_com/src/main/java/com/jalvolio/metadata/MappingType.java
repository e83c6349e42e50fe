package com.jalvolio.metadata;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;

/**
 * How an attribute is mapped to the database: to a column of its own table, through a
 * relationship to another table, calculated from other attributes, or not at all. The ids are the
 * values of the mapping types in the metadata files; configuration stores the label text.
 */
public enum MappingType {
  /**
   * decode(int) reads these ids from the metadata, and decode(String) and toString use the
   * untranslated labels. Changing either stops stored values from matching.
   */
  UNMAPPED(0, new Message("Unmapped")),
  DIRECT(1, new Message("Direct")),
  MANY_TO_ONE(2, new Message("Many To One")),
  ONE_TO_MANY(3, new Message("One To Many")),
  ONE_TO_ONE(4, new Message("One To One")),
  MANY_TO_MANY(5, new Message("Many To Many")),
  DERIVED(6, new Message("Derived"));

  private int _id;

  private Message _label;

  private MappingType(int id, Message label) {
    _id = id;
    _label = label;
  }

  /**
   * Maps an id from the metadata to its mapping type; an unknown id throws.
   */
  public static MappingType decode(int id) {
    for (MappingType mappingType : values()) {
      if (mappingType._id == id) {
        return mappingType;
      }
    }
    throw new RMRuntimeException("Unknown mapping type: " + id);
  }

  /**
   * Maps a stored label text, in any case, to its mapping type; an unknown text throws.
   */
  public static MappingType decode(String name) {
    for (MappingType mappingType : values()) {
      // Surrounding spaces and case are ignored, so " many to one " gives MANY_TO_ONE. A null name
      // throws NullPointerException.
      if (mappingType._label.getUnTranslatedText().equalsIgnoreCase(name.trim())) {
        return mappingType;
      }
    }
    throw new RMRuntimeException("Unknown mapping type: " + name);
  }

  public static Message getMappingTypeLabelsByType(MappingType mappingType) {
    return mappingType._label;
  }

  @Override
  public String toString() {
    // This is the untranslated label, which decode(String) maps back, so
    // decode(DERIVED.toString()) returns DERIVED.
    return _label.getUnTranslatedText();
  }

}
