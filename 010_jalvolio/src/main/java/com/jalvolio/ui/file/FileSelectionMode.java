/*
 * Selection rules the file explorer dialog checks in doOK.
 */
package com.jalvolio.ui.file;

public enum FileSelectionMode
{
    NONE,
    ONE_FILE,
    ONE_DIRECTORY,
    ONE_FILE_OR_DIRECTORY,
    ONE_OR_MORE_FILES,
    ONE_OR_MORE_DIRECTORIES,
    ONE_OR_MORE_FILES_OR_DIRECTORIES;
}
