/*
 * Ant task that merges patch files onto a base build: execute collects the absolute path of each
 * nested mergefile, in declaration order, and passes them with the base build and the output file
 * to PatchMerger.run.
 */
package com.melnenix.pebbles.ant;

import com.melnenix.pebbles.app.merge.PatchMerger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.Task;

public class ArchiveTableMerger extends Task
{

    private File output;
    private File baseBuild;
    private List<Mergefile> mergefiles = new ArrayList<Mergefile>();
    private List<File> patches = new ArrayList<File>();

    public void execute()
    {
        // baseBuild and output are dereferenced without a check, so both attributes must be set.
        System.out.println( "basebuild = " + baseBuild.getAbsoluteFile().getAbsolutePath() );
        for( Mergefile mergefile : mergefiles )
        {
            System.out.println( "mergefile = " + mergefile.getFile().getAbsoluteFile().getAbsolutePath() );
            patches.add( mergefile.getFile().getAbsoluteFile() );
        }

        System.out.println( "mergedPackage = " + output.getAbsoluteFile().getAbsolutePath() );

        // The patches reach PatchMerger in the order the mergefile elements were declared.
        File[] allPatches = patches.toArray( new File[patches.size()] );
        PatchMerger merger = new PatchMerger( baseBuild, allPatches, output );
        merger.run();
    }

    public void setOutput( final File output )
    {
        this.output = output.getAbsoluteFile();
    }

    public void setBaseBuild( final File archive )
    {
        this.baseBuild = archive.getAbsoluteFile();
    }

    /**
     * Ant calls this for each nested mergefile element and then configures the returned object
     * through setPath.
     */
    public Mergefile createMergefile()
    {
        Mergefile mf = new Mergefile();
        mergefiles.add( mf );
        return mf;
    }


    public class Mergefile
    {
        private File file;

        public void setPath( final String path )
        {
            // A relative path is resolved later against the JVM working directory, not the project
            // base directory.
            this.file = new File( path );
        }

        public File getFile()
        {
            return file;
        }
    }
}
