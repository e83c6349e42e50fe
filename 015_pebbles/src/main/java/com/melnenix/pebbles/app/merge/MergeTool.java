/*
 * Command-line entry point: the first argument is the output file and the second the base build,
 * and PatchMerger does the merge.
 */
package com.melnenix.pebbles.app.merge;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Applies patches to a file.
 */
public class MergeTool {
	public static void main(String[] args) {
		File output = new File(args[0]);
		File baseBuild = new File(args[1]);
		List<File> allPatchList = new ArrayList<File>();
		// Every argument after the first two is a patch, applied in the order given.
		for (int i = 2; i < args.length; i++) {
			File patch = new File(args[i]);
			allPatchList.add(patch);
		}
		File[] allPatches = allPatchList.toArray(new File[allPatchList.size()]);
		PatchMerger merger = new PatchMerger(baseBuild, allPatches, output);
		merger.run();
	}
}
