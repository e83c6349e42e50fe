/*
 * Runs the external gpg program to decrypt or encrypt a file. The gpg path comes from
 * ApplicationProperties, falling back to /usr/local/bin/gpg when it is unset or empty. Each call
 * builds an argument array and starts the process. Any passphrase is written to the process's
 * standard input for --passphrase-fd 0. The process's error stream and then its output stream are
 * read into the log, and a nonzero exit code raises RMException. The shorter overloads fill in an
 * empty or missing option string and passphrase.
 */
package com.jalvolio.app.util;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageJob;
import com.jalvolio.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Vector;

public class PGPUtil
{
	private static final Logger s_log = Logger.getLogger(PGPUtil.class.getName());

	public PGPUtil()
	{
	}

	public void decrypt(String filename, String password, String ext) throws RMException
	{
		// Delegates with an empty option string, which addOptions turns into no arguments.
		decrypt(filename, password, ext, "");
	}

	public void decrypt(String filename, String password, String ext, String decryptOptions) throws RMException
	{
		StringBuffer errorBuffer = new StringBuffer();

		String gpg = ApplicationProperties.GPG_EXECUTABLE_PATH;
		if (gpg == null || gpg.isEmpty())
		 {
			gpg = "/usr/local/bin/gpg";
		 }

		// This string is built only for the debug log, with the passphrase masked; the process
		// itself is started from the args list below.
		String command = gpg + " --yes --batch --no-tty ";
		if (decryptOptions != null)
		 command += " " + decryptOptions;

		command += " --passphrase " + password
				+ " --output "	+ filename + "." + ext
				+ " --decrypt " + filename;

		s_log.debug("Full Command: "+ command.replace(" --passphrase " + password, " --passphrase ****"));
		Process p = null;

		try
		 {
			// The output path is the input name plus the extension: filename data.pgp with ext txt
			// gives data.pgp.txt, and --yes lets gpg overwrite an existing file.
			Vector<String> args = new Vector<String>();
			args.add(gpg);
			args.add("--yes");
			args.add("--batch");
			args.add("--no-tty");
			addOptions(args, decryptOptions);
			args.add("--passphrase-fd");
			args.add("0");
			args.add("--output");
			args.add(filename + "." + ext);
			args.add("--decrypt");
			args.add(filename);

			p = Runtime.getRuntime().exec(args.toArray(new String[args.size()]));
			// Writing the password and closing the stream hands gpg its passphrase on fd 0 and
			// ends the input, so the password is not part of the argument list.
			OutputStream pin = p.getOutputStream();
			pin.write(password.getBytes());
			pin.close();
			s_log.info("Command Executed");

			// Standard error is drained fully before standard output; both are logged and
			// collected into errorBuffer, which is used only in the message of an IOException
			// thrown from this block.
			InputStream stdin0 = p.getErrorStream();
			InputStreamReader isr0 = new InputStreamReader(stdin0);
			BufferedReader br0 = new BufferedReader(isr0);

			String line0 = null;
			while ((line0 = br0.readLine()) != null)
			 {
			  s_log.info(line0);
			  errorBuffer.append(line0);
			 }

			InputStream stdin1 = p.getInputStream();
			InputStreamReader isr1 = new InputStreamReader(stdin1);
			BufferedReader br1 = new BufferedReader(isr1);

			String line1 = null;
			while ((line1 = br1.readLine()) != null)
			 {
			  s_log.info(line1);
			  errorBuffer.append(line1);
			 }
		 }
		catch (IOException io)
		 {
		  s_log.error(io);
		  if (errorBuffer.length() > 0)
		   throw new RMException(new Message("Error on command line : " + errorBuffer), io);
		  else
		   throw new RMException(io);
		 }

    	int result = 0;
        try
         {
          // The exit code is read only after waitFor returns, and a nonzero code becomes an
          // RMException carrying that code.
          p.waitFor();
         }
        catch (InterruptedException e)
         {
          throw new RMException(e);
         }

        try
         {
          result = p.exitValue();
         }
        catch (IllegalThreadStateException itse)
         {
          throw new RMException(itse);
         }

        if (result != 0)
         throw new RMException(MessageJob.GPG_COMMAND_FAILED_WITH_RESULT.args(result));

        s_log.debug("Result of run is " + result);
	}

   public void encrypt(String filename, String recipient) throws RMException
    {
     // Encrypts for the recipient with no passphrase and no options, so no signing arguments are
     // added.
     encrypt(filename, recipient, null, null);
    }

	public void encrypt(String filename, String recipient, String passPhrase) throws RMException
	{
		// Passes an empty option string; an empty passphrase is treated like null and skips
		// signing.
		encrypt(filename, recipient, passPhrase, "");
	}

	public void encrypt(String filename, String recipient, String passPhrase, String encryptOptions) throws RMException
	{
		String gpg = ApplicationProperties.GPG_EXECUTABLE_PATH;
		StringBuffer errorBuffer = new StringBuffer();

		if (gpg == null || gpg.isEmpty())
		 {
		  gpg = "/usr/local/bin/gpg";
		 }

		s_log.debug("Using GPG at " + gpg);

		s_log.debug("gpg " + gpg + " filename " + filename + " recipient " + recipient + " passPhrase "
		  + (passPhrase != null ? "****" : null) + " encryptOptions " + encryptOptions);

		// As in decrypt, this string serves only the debug log, with the passphrase masked.
		String command = gpg;
		if (encryptOptions != null)
		 command += " " + encryptOptions;
		if (passPhrase != null && passPhrase.length() > 0)
  		 command += " --sign --yes --always-trust --passphrase " + passPhrase;

		command += " --recipient " + recipient
				+ " --encrypt "	+ filename + " ";

		s_log.debug("Full Command to encrypt : "+ command.replace(" --passphrase " + passPhrase, " --passphrase ****"));

		Process p = null;
		try
		 {
		  // Arguments containing spaces need the argument-array form of exec
		  if (recipient.indexOf(" ") < 0 && (passPhrase == null || passPhrase.indexOf(" ") < 0))
		   {
		    // When neither recipient nor passphrase contains a space, the options are split into
		    // separate arguments, and the signing flags are added only for a non-empty passphrase.
		    Vector<String> args = new Vector<String>();
		    args.add(gpg);
		    addOptions(args, encryptOptions);
		    if (passPhrase != null && passPhrase.length() > 0)
		     {
		      args.add("--sign");
		      args.add("--yes");
		      args.add("--always-trust");
		      args.add("--passphrase-fd");
		      args.add("0");
		     }
		    args.add("--recipient");
		    args.add(recipient);
		    args.add("--encrypt");
		    args.add(filename);

            p = Runtime.getRuntime().exec(args.toArray(new String[args.size()]));
            if (passPhrase != null && passPhrase.length() > 0)
             {
              OutputStream pin = p.getOutputStream();
              pin.write(passPhrase.getBytes());
              pin.close();
             }
            s_log.debug("command executed");
		   }
		  else
		   {
		    // Otherwise the whole options string is passed as a single argument, --no-tty and
		    // --batch are added, --yes and --always-trust are always present, and the recipient is
		    // added only when non-empty.
		    Vector<String> cmd = new Vector<String>();
		    cmd.add(gpg);
		    if (encryptOptions != null && encryptOptions.length() > 0)
		     cmd.add(encryptOptions);
		    cmd.add("--no-tty");
		    cmd.add("--batch");
		    if (passPhrase != null && passPhrase.length() > 0)
		     {
		      cmd.add("--passphrase-fd");
		      cmd.add("0");
		      cmd.add("--sign");
		     }
		    cmd.add("--yes");
		    cmd.add("--always-trust");
		    if (recipient != null && recipient.length() > 0)
		     {
		      cmd.add("--recipient");
		      cmd.add(recipient);
		     }
		    cmd.add("--encrypt");
		    cmd.add(filename);

		    String[] cmdStr = new String[cmd.size()];
		    // Each argument is logged at warn level, with any element that follows a
		    // "--passphrase" element masked, before it is passed through cleanString into the
		    // array.
		    for (int i = 0; i < cmd.size(); i++)
		     {
		      s_log.warn(i > 0 && "--passphrase".equals(cmd.get(i - 1)) ? "****" : cmd.get(i));
            cmdStr[i] = com.jalvolio.util.Utility.cleanString(cmd.get(i));
		     }

            p = Runtime.getRuntime().exec(cmdStr);
            if (passPhrase != null && passPhrase.length() > 0)
             {
              OutputStream pin = p.getOutputStream();
              pin.write(com.jalvolio.util.Utility.cleanString(passPhrase).getBytes());
              pin.close();
             }
            s_log.warn("Successfully encrypted the file.");
		    }

		   // Same stream handling as in decrypt, except that lines are prefixed Line0 for standard
		   // error and Line2 for standard output, in both the log and errorBuffer.
		   InputStream stdin0 = p.getErrorStream();
		   InputStreamReader isr0 = new InputStreamReader(stdin0);
		   BufferedReader br0 = new BufferedReader(isr0);

		   String line0 = null;
		   while ((line0 = br0.readLine()) != null)
		    {
		     s_log.info("Line0:" + line0);
		     errorBuffer.append("Line0:" + line0);
		    }

		   InputStream stdin1 = p.getInputStream();
		   InputStreamReader isr1 = new InputStreamReader(stdin1);
		   BufferedReader br1 = new BufferedReader(isr1);

		   String line1 = null;
		   while ((line1 = br1.readLine()) != null)
		    {
		     s_log.info("Line2:" + line1);
		     errorBuffer.append("Line2:" + line1);
		    }
		 }
		catch (IOException io)
		 {
		  s_log.error(io);
		  if (errorBuffer.length() > 0)
		   throw new RMException(new Message("Error on command line : " + errorBuffer), io);
		  else
		   throw new RMException(io);
		 }

	   int result = 0;
	   try
	    {
		 p.waitFor();
	    }
	   catch (InterruptedException e)
	    {
	     s_log.error(e);
	     throw new RMException(e);
	    }

	   try
	    {
		 result = p.exitValue();
	    }
	   catch (IllegalThreadStateException itse)
	    {
		 s_log.error(itse);
		 throw new RMException(itse);
	    }

	   if (result != 0)
		throw new RMException(MessageJob.GPG_COMMAND_FAILED_WITH_RESULT.args(result));

	   s_log.debug("Result of run is " + result);
	}

	/**
	 * Trims the options, splits them on runs of whitespace and adds each non-empty token; null
	 * adds nothing. Example: " --armor  -q " yields --armor and -q, while an empty string yields
	 * one empty token, which is skipped.
	 */
	private static void addOptions(Vector<String> args, String options)
	{
		if (options == null)
		 return;
		for (String option : options.trim().split("\\s+"))
		 {
		  if (option.length() > 0)
		   args.add(option);
		 }
	}
}
