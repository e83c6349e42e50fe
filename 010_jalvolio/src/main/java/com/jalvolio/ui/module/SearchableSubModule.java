package com.jalvolio.ui.module;

/**
 * This interface is used to mark a sub module can be searched.
 */
public interface SearchableSubModule {}
