/*
 * Ant task that scans one archive or directory into a single database table, the same scan the
 * diff task runs for each build. execute checks that the archive exists and then fills in the
 * unset values: the table name from the archive name, the output directory from the project base
 * directory, and the database, which is either a generated in-memory name or
 * <basedir>/hsqldb/hsqldb. It then compiles the include patterns and hands everything to Scanner,
 * choosing the File or String overload by whether databaseLocation is set.
 */
package com.melnenix.pebbles.ant;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.RegularExpression;

public class ArchiveTableGenerator extends Task {
    private File archive = null;
    private final Set<String> includeStrings = new HashSet<String>();
    private final Set<String> alwaysIncludeStrings = new HashSet<String>();
    private boolean addTopLevelScanPattern = true;
    private boolean dropExistingTable = false;
    private File databaseLocation = null;
    private String databaseName = null;
    private String tableName = null;
    /**
     * Directory that receives the table file; it defaults to the project base directory.
     */
    private File outputLocation;
    private boolean useInMemoryDB = false;

    public ArchiveTableGenerator() {
        // Lets HSQLDB text tables use full file paths; the property is JVM-wide and stays set.
        System.setProperty( "textdb.allow_full_path", "true" );
    }

    public void execute() {

        // verify the parameters
        if( archive == null ) {
            throw new BuildException( "An archive must be specified." );
        }
        if( !archive.exists() ) {
            throw new BuildException( "Specified archive does not exist [" +
                                       archive.getAbsolutePath() + "]" );
        }
        // The last extension is stripped, e.g. "web-2.3.war" gives "web-2.3"; an explicit
        // tableName or outputFile name is kept whole.
        if( tableName == null ) {
            tableName = archive.getName();
            int idx = tableName.lastIndexOf( '.' );
            if( idx > 0 ) {
                tableName = tableName.substring( 0, idx );
            }
        }

        if( outputLocation == null ) {
            outputLocation = getProject().getBaseDir();
        }

        // read here, after all attributes, whatever their order
        if( addTopLevelScanPattern && !archive.isDirectory() ) {
            includeStrings.add( ".*" + archive.getName() + "$" );
        }

        // convert regular expressions to pattern objects
        Set<Pattern> deepScanPatterns = new HashSet<Pattern>();
        for( String s : includeStrings  ) {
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
                databaseLocation = new File(databaseLocation, "hsqldb");
            }
        }

        // run the scan
        if( databaseLocation != null ) {
            Scanner.scan( archive, databaseLocation, outputLocation, tableName, dropExistingTable,
                    deepScanPatterns, alwaysIncludePatterns );
        }
        else {
            Scanner.scan( archive, databaseName, outputLocation, tableName, dropExistingTable,
                    deepScanPatterns, alwaysIncludePatterns );
        }
    }

    public void setArchive( File archive ) {
        this.archive = archive;
    }

    public void setOutputDir( File outputDir ) {
        outputLocation = outputDir;
    }

    public void setTableName( String tableName ) {
        this.tableName = tableName;
    }

    /**
     * Splits one path into directory and table name, e.g. "out/base.csv" gives directory "out" and
     * table "base.csv"; if outputDir or tableName is also set, whichever setter runs last wins.
     */
    public void setOutputFile( File f ) {
        setOutputDir( f.getParentFile() );
        setTableName( f.getName() );
    }

    public void setDatabaseLocation( File location ) {
        databaseLocation = location;
    }

    public void setUseInMemoryDB( boolean useInMem ) {
        useInMemoryDB = useInMem;
    }

    public void setDropExistingTable( boolean doDrop ) {
        dropExistingTable = doDrop;
    }

    public void setUseDefaultPattern( boolean useDefPattern ) {
        addTopLevelScanPattern = useDefPattern;
    }

    public void addConfiguredExplode( RegularExpression regex ) {
        // Each nested explode element adds one deep-scan regex; the set collapses duplicates.
        String pattern = regex.getRegexp( getProject() ).getPattern();
        if( !includeStrings.contains( pattern ) ) {
            includeStrings.add( pattern );
        }
    }

    public void addConfiguredAlwaysinclude( RegularExpression regex ) {
        String pattern = regex.getPattern( getProject() );
        if( !alwaysIncludeStrings.contains( pattern ) ) {
            alwaysIncludeStrings.add( pattern );
        }
    }

    public void setDatabaseName( String name ) {
        databaseName = name;
    }
}
