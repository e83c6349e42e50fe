/*
 * Hook run by the diff task on each file that patch generation passes it.
 */
package com.melnenix.pebbles.ant;

import java.io.File;

import org.apache.tools.ant.Project;

public interface Postprocessor {
    public void postprocess( final File f );
    public void setProject( final Project project );
}
