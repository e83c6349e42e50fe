/*
 * Hook that PatchGenerator calls after copying changed files and before writing the manifest.
 */
package com.melnenix.pebbles.app.merge;

import com.melnenix.pebbles.app.BuildDiffer;

import java.io.File;

public interface PatchGeneratorDeleteHandler {

	public void handleDeletes(File archive, BuildDiffer differ, File output);
}
