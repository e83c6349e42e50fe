/*
 * Ant task that scans a base build and a target build into two tables of one HSQLDB database, then
 * asks a BuildDiffer which files were modified, added or removed, and writes that as a diff file,
 * a patch, or both. execute first fills in the unset settings: table names, the directory for the
 * table files, and the database, which is either file-based under the project's hsqldb directory
 * or a newly generated in-memory name. The base build is scanned first; the target scan is handed
 * the base table name for its DeepScanChecker. A single BuildDiffer then feeds both the diff file
 * and the PatchGenerator, and any Postprocessor added as a nested element runs on each file the
 * generator passes to postprocess.
 */
package com.melnenix.pebbles.ant;

import com.melnenix.pebbles.app.BuildDiffer;
import com.melnenix.pebbles.app.merge.PatchGenerator;
import com.melnenix.pebbles.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.RegularExpression;

public class ArchiveTableDiffer extends Task {

    /**
     * Both builds are absolute once set, and execute calls exists() on them at once, so both
     * attributes must be given.
     */
    private File baseBuild = null;
    private File targetBuild = null;
    /**
     * Regex sources for entries to deep-scan; the set collapses duplicates, and execute may add
     * one default pattern per build.
     */
    private final Set<String> includeStrings = new HashSet<String>();
    private final Set<String> alwaysIncludeStrings = new HashSet<String>();
    /**
     * Set to false by useDefaultPattern="false", which stops execute from adding the own-name
     * pattern for each archive.
     */
    private boolean addTopLevelScanPattern = true;
    private boolean dropExistingTable = false;
    /**
     * When databaseLocation is non-null, every scan and the differ use the File-based overloads;
     * databaseName is used only when it is null.
     */
    private File databaseLocation = null;
    private String databaseName = null;
    private String baseTableName = null;
    private String targetTableName = null;
    private File targetTable = null;
    private File baseTable = null;
    /**
     * Directory that must contain both table files; execute derives it when it is not set.
     */
    private File databaseFilesLocation = null;
    private File diffFile = null;
    private boolean useInMemoryDB = false;
    private File patchFile = null;
    private final List<Postprocessor> postprocessors = new ArrayList<Postprocessor>();

    public ArchiveTableDiffer() {
        // JVM-wide property read by HSQLDB so text tables may use full file paths; it is set
        // before any scan and stays set afterwards.
        System.setProperty("textdb.allow_full_path", "true");
    }

    @SuppressWarnings({ "ThrowableResultOfMethodCallIgnored", "unchecked" })
    public void execute() {

        // verify the paramaters

        if( !baseBuild.exists() ) {
            throw new BuildException( "baseBuild does not exist." );
        }
        if( !targetBuild.exists() ) {
            throw new BuildException( "targetBuild does not exist." );
        }
        addDefaultPattern( baseBuild );
        addDefaultPattern( targetBuild );

        // An unset name comes from the archive name without its last extension, e.g. "app-1.0.zip"
        // gives the table "app-1.0".
        baseTableName = baseTableName == null ? getDefaultTableName( baseBuild ) : baseTableName;
        targetTableName = targetTableName == null ? getDefaultTableName( targetBuild ) : targetTableName;

        // Resolution order: the explicit attribute, then the base table file's parent, then the
        // target table file's parent, then the project base directory.
        if( databaseFilesLocation == null ) {
            if( baseTable != null ) {
                databaseFilesLocation = baseTable.getParentFile();
            }
            else if( targetTable != null ) {
                databaseFilesLocation = targetTable.getParentFile();
            }
            else {
                databaseFilesLocation = getProject().getBaseDir();
            }
        }
        // Table files that were not given explicitly are placed in databaseFilesLocation under
        // their table names.
        if( targetTable == null ) {
            targetTable = new File( databaseFilesLocation, targetTableName );
        }
        if( baseTable == null ) {
            baseTable = new File( databaseFilesLocation, baseTableName );
        }

        // All three directories must be equal, so an explicit table file that lives elsewhere
        // sends execution to the failing else branch.
        if(targetTable.getParentFile().equals(baseTable.getParentFile())
            && targetTable.getParentFile().equals(databaseFilesLocation)
            && baseTable.getParentFile().equals(databaseFilesLocation)) {


            // convert regular expressions to pattern objects
            Set<Pattern> deepScanPatterns = new HashSet<Pattern>();
            for( String s : includeStrings ) {
                // An invalid regex throws PatternSyntaxException here, before any database is
                // touched.
                deepScanPatterns.add( Pattern.compile( s ) );
            }

            Set<Pattern> alwaysIncludePatterns = new HashSet<Pattern>();
            for( String s : alwaysIncludeStrings ) {
                alwaysIncludePatterns.add( Pattern.compile( s ) );
            }

            // set up DB stuff
            if( databaseLocation == null && databaseName == null ) {
                if( useInMemoryDB ) {
                    databaseName = TemporaryDatabaseLocationFactory.getNewTemporaryName();
                }
                else {
                    // make sure the hsqldb directory exists, and create it if not
                    databaseLocation = new File( getProject().getBaseDir(), "hsqldb" );
                    if( !databaseLocation.exists() ) {
                        if( !databaseLocation.mkdir() ) {
                            throw new BuildException( "Could not create hsqldb location [" +
                                                      databaseLocation + "]" );
                        }
                    }
                    databaseLocation = new File( databaseLocation, "hsqldb" );
                }
            }

            // Checked before any scan, so nothing is scanned when no output was requested,
            // although the hsqldb directory may already have been created.
            if( diffFile == null && patchFile == null ) {
                throw new BuildException(
                        "Nothing to do.  At least one of diffFile or patchFile must be specified." );
            }

            // run diff operation

            long start = System.currentTimeMillis();
            System.out.println( "Starting diff generation at " + new Date() );

            // Base scan without a checker; the target scan below uses the overload that also takes
            // baseTableName.
            if( baseBuild != null ) {
                if( databaseLocation != null ) {
                    Scanner.scan( baseBuild, databaseLocation, databaseFilesLocation, baseTableName,
                                  dropExistingTable, deepScanPatterns, alwaysIncludePatterns );
                }
                else {
                    Scanner.scan( baseBuild, databaseName, databaseFilesLocation, baseTableName,
                                  dropExistingTable, deepScanPatterns, alwaysIncludePatterns );
                }
            }
            if( targetBuild != null ) {
                if( databaseLocation != null ) {
                    Scanner.scan( targetBuild, databaseLocation, databaseFilesLocation,
                                  targetTableName, dropExistingTable, deepScanPatterns,
                                  alwaysIncludePatterns, baseTableName );
                }
                else {
                    Scanner.scan( targetBuild, databaseName, databaseFilesLocation,
                                  targetTableName, dropExistingTable, deepScanPatterns,
                                  alwaysIncludePatterns, baseTableName );
                }
            }

            BuildDiffer differ = null;
            // The differ is built the same way as the scans so that it opens the same database.
            if( databaseLocation != null ) {
                differ = new BuildDiffer( databaseLocation, databaseFilesLocation, baseTableName,
                                          targetTableName, alwaysIncludePatterns );
            }
            else {
                differ = new BuildDiffer( databaseName, databaseFilesLocation, baseTableName,
                                          targetTableName, alwaysIncludePatterns );
            }

            long deltaBytes = 0;
            try {
                deltaBytes = differ.getDeltaBytes();
                // Integer division truncates and the sign is dropped, e.g. 1536 bytes prints 1KB
                // and -2048 prints 2KB.
                System.out.println( "Size of new/modified files is " + Math.abs( deltaBytes ) / 1024 + "KB " );
            }
            catch( SQLException e ) {
                e.printStackTrace();
                throw new BuildException( "Error getting delta bytes", e );
            }

            // if an outputfile was specified, write out the results

            if( diffFile != null ) {
                PrintWriter out = null;


                // An existing diff file is never overwritten; this exception is thrown before the
                // try, so the existing file is left untouched.
                if( diffFile.exists() ) {
                    throw new BuildException( "Output file already exists. [" +
                                               diffFile.getAbsolutePath() + "]." );
                }

                try {
                    // Each line is "op,path", written in a fixed order: modified "~", then new
                    // "+", then removed "-".
                    out = new PrintWriter( new FileOutputStream( diffFile ) );


                    Collection<String> modifiedFiles = null;

                    try {
                        modifiedFiles = differ.getModifiedFiles();
                        writeToFile( out, "~", modifiedFiles );
                    }
                    catch( SQLException e ) {
                        e.printStackTrace();
                        throw new BuildException( "Error getting modified files", e );
                    }

                    Collection<String> newFiles = null;
                    try {
                        newFiles = differ.getNewFiles();
                        writeToFile( out, "+", newFiles );
                    }
                    catch( SQLException e ) {
                        e.printStackTrace();
                        throw new BuildException( "Error getting new files", e );
                    }

                    Collection<String> removedFiles = null;
                    try {
                        removedFiles = differ.getRemovedFiles();
                        writeToFile( out, "-", removedFiles );
                    }
                    catch( SQLException e ) {
                        e.printStackTrace();
                        throw new BuildException( "Error getting removed files", e );
                    }
                }
                catch( Exception e ) {
                    out = null;
                    IOUtil.delete( diffFile );
                    throw new BuildException( "Failed to write output to [" +
                                               diffFile.getAbsolutePath() + "]", e );
                }
                finally {
                    if( out != null ) {
                        out.flush();
                        out.close();
                    }
                }
            }
            // The elapsed time covers the scans, the delta query and the diff file.
            System.out.println( "Diff operation completed at " + new Date() + "  [" +
                                (( System.currentTimeMillis() - start ) / 1000) + " seconds]" );

            if( patchFile != null ) {

                // if a patch file was specified, create a patch


                if( patchFile.exists() ) {
                    System.out.println( "Patch file already exists at [" +
                                        patchFile.getAbsolutePath() +
                                        "].  Skipping patch file generation." );
                    return;
                }


                start = System.currentTimeMillis();
                System.out.println( "Starting patch generation at " + new Date() );

                // The anonymous subclass routes each postprocess call to every registered
                // postprocessor, in the order they were added.
                PatchGenerator pg = new PatchGenerator( targetBuild, differ, patchFile ) {
                    public void postprocess( final File f ) {
                        if( postprocessors != null ) {
                            for( Postprocessor p : postprocessors ) {
                                p.postprocess( f );
                            }
                        }
                    }
                };
                pg.run();

                System.out.println( "Patch generation completed at " + new Date() + "  [" +
                                    (( System.currentTimeMillis() - start ) / 1000) +
                                    " seconds]" );
            }

        }
        else {
            // Prints the three compared directories and which equality failed before aborting.
            System.out.println("targetTableParent=" + targetTable.getParentFile());
            System.out.println("baseTableParent=" + baseTable.getParentFile());
            System.out.println("databaseFilesLocation=" + databaseFilesLocation.getParentFile());
            System.out.println("1" + !(targetTable.getParentFile().equals(baseTable.getParentFile())));
            System.out.println("2" + !(targetTable.getParentFile().equals(databaseFilesLocation)));
            System.out.println("3" + !(baseTable.getParentFile().equals(databaseFilesLocation)));
            throw new BuildException("Target and base tables must be in the same location and must be in the specified databaseFilesLocation.");
        }
    }

    /**
     * Writes one line per record, e.g. operation "+" and "lib/new.jar" give "+,lib/new.jar"; an
     * empty collection writes nothing.
     */
    private void writeToFile( final PrintWriter out, final String operation,
                              final Collection<String> records ) throws IOException {
        StringBuilder sb = new StringBuilder();
        for( String record : records ) {
            sb.setLength( 0 );
            sb.append( operation ).append( ',' ).append( record );
            out.println( sb.toString() );
        }
    }

    /**
     * A dot at index 0 is kept, so ".hidden" stays ".hidden"; a name with no dot is returned
     * unchanged.
     */
    private String getDefaultTableName( File archive ) {
        String defaultName = archive.getName();
        int idx = defaultName.lastIndexOf( '.' );
        if( idx > 0 ) {
            defaultName = defaultName.substring( 0, idx );
        }
        return defaultName;
    }

    public void setBaseBuild( File archive ) {
        // Build paths are made absolute when set; execute adds for non-directory archives a
        // pattern that matches their own name.
        baseBuild = archive.getAbsoluteFile();
    }

    public void setTargetBuild( File archive ) {
        // Made absolute like baseBuild.
        targetBuild = archive.getAbsoluteFile();
    }

    private void addDefaultPattern( File archive ) {
        // Called by execute, after all attributes, so useDefaultPattern="false" holds in any order.
        if( ( addTopLevelScanPattern && !archive.isDirectory() ) ) {
            includeStrings.add( ".*" + archive.getName() + "$" );
        }
    }

    public void setDatabaseFilesLocation( File outputDir ) {
        databaseFilesLocation = outputDir;
    };

    public void setDiffFile( File location ) {
        diffFile = location;
    }

    public void setBaseTableName( String tableName ) {
        baseTableName = tableName;
    }

    /**
     * The table name is the whole file name, extension included ("base.csv" stays "base.csv"),
     * unlike the default name derived from the build.
     */
    public void setTargetTable( File table ) {
        setTargetTableName( table.getName() );
        targetTable = table;
    }

    public void setTargetTableName( String tableName ) {
        targetTableName = tableName;
    }

    /**
     * As with setTargetTable, the file's parent must end up equal to databaseFilesLocation or
     * execute fails.
     */
    public void setBaseTable( File table ) {
        setBaseTableName( table.getName() );
        baseTable = table;
    }

    public void setDatabaseLocation( File location ) {
        databaseLocation = location;
    };

    public void setDatabaseName( String name ) {
        databaseName = name;
    };

    /**
     * Consulted only when neither databaseLocation nor databaseName is set.
     */
    public void setUseInMemoryDB( boolean useInMem ) {
        useInMemoryDB = useInMem;
    };

    /**
     * Passed unchanged to both the base scan and the target scan.
     */
    public void setDropExistingTable( boolean doDrop ) {
        dropExistingTable = doDrop;
    };

    public void setUseDefaultPattern( boolean useDefPattern ) {
        addTopLevelScanPattern = useDefPattern;
    }

    public void setPatchFile( File location ) {
        patchFile = location.getAbsoluteFile();
    }

    public void addConfiguredExplode( RegularExpression regex ) {
        // The regex text is resolved against the project; each nested explode element adds one
        // deep-scan pattern.
        String pattern = regex.getPattern( getProject() );
        if( !includeStrings.contains( pattern ) ) {
            includeStrings.add( pattern );
        }
    }

    public void addConfiguredAlwaysinclude( RegularExpression regex ) {
        // Patterns from alwaysinclude elements go both to the scans and to the BuildDiffer.
        String pattern = regex.getPattern( getProject() );
        if( !alwaysIncludeStrings.contains( pattern ) ) {
            alwaysIncludeStrings.add( pattern );
        }
    }

    /**
     * Accepts any nested element whose type implements Postprocessor; the project is injected
     * before it is stored.
     */
    public void addConfigured( Postprocessor p ) {
        p.setProject( getProject() );
        postprocessors.add( p );
    }
}
