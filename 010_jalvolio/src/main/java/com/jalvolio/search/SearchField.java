package com.jalvolio.search;

/**
 * The different fields within the Lucene index.
 */
public enum SearchField {
   /**
    * Each name must match the field name used when documents were indexed, e.g. "key", which
    * RLSFilter reads.
    */
   CONTENTS("contents"),
   DATA_SOURCE("dataSource"),
   KEY("key"),
   TITLE("title"),
   TITLE2("title2"),
   TITLE3("title3"),
   TITLE4("title4"),
   TYPE("type"),
   ADDRESS("address");

   private String _name;

   /**
    * Constructs a search field with the given name.
    *
    * @param name The name associated with this lucene
    *             index field.
    */
   private SearchField(String name) {
      _name = name;
   }

   /**
    * Gets the name of this field.
    *
    * @return The internal name of this field.
    */
   public String getName() {
      return _name;
   }

   /**
    * The string version of this field.
    *
    * @return The name of this field.
    */
   @Override
   public String toString() {
      return _name;
   }
}
