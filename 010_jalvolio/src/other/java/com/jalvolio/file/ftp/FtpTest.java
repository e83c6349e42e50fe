/*
 * Manual check of the FTP classes: builds a TLS site connection with clear-command-channel on and
 * lists its initial directory with a "*" filter. It then copies the first entry whose name does
 * not end in ".997" to a local file of the same name in binary mode. main prints any failure and
 * disconnects s_ftp when it is set and connected.
 */
package com.jalvolio.file.ftp;

import com.jscape.inet.ftps.Ftps;
import com.jalvolio.file.FileInputStreamFactory;
import com.jalvolio.file.FileOutputStreamFactory;
import com.jalvolio.file.TransferMode;
import com.jalvolio.file.WildcardFilenameFilter;
import com.jalvolio.util.StreamUtil;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public class FtpTest
{

	private static Ftps s_ftp;
	
	public static void main( String[] args )
	{
		try {
			doTest();
		} catch( Throwable t ) {
			t.printStackTrace();
			if( s_ftp != null ) {
				if( s_ftp.isConnected() ) {
					s_ftp.disconnect();
				}
			}
		}
	}

	private static void doTest() throws Exception
	{
		FtpSiteConnection con = new FtpSiteConnection( "Test", "transfer.example", 21, "ftpuser", "<FTP_PASSWORD>", FtpSiteConnection.TYPE_TLS, "/incoming", true, false );
		
		File root = con.getRoot();
		
		WildcardFilenameFilter filter = new WildcardFilenameFilter( "*" );
		File[] files = root.listFiles( filter );
		for( File f : files ) {
			System.out.println( "> " + f );
			if( f.getName().endsWith( ".997" ) ) {
				continue;
			}
			System.out.println( "downloading " + f + "..." );
			InputStream is = FileInputStreamFactory.getInstance().getInputStream( f, TransferMode.BINARY );
			OutputStream os = FileOutputStreamFactory.getInstance().getOutputStream( new File( "C:\\" + f.getName() ), TransferMode.BINARY );
			StreamUtil.copy( is, os );
			// Only one file is downloaded; the loop ends after the first copy.
			break;
		}

		System.out.println( "Done!" );

		con.disconnect();
	}
	
	
}
