package com.jalvolio.ui.file;

import java.io.File;

import nextapp.echo2.app.Component;

/**
 * Supplies the component used to show a single file in the file explorer.
 */
public interface FileRenderer
{
    /**
     * Creates the rendering of a file for the file explorer.
     * 
     * @param file The file being rendered
     * @return The component rendering the file
     */
    public abstract Component getRendering(File file);
}
