/*
 * Names the kinds of file format the application distinguishes between.
 */
package com.jalvolio.file;

public enum FileType {
   EXCEL,
   CSV,
   PDF,
   CONFLUENCE,
   XML,
   TAB_DELIMITED,
   PIPE_DELIMITED,
   SEMICOLON_DELIMITED,
   FIXED_WIDTH
}
