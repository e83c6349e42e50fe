/*
 * Performs file operations on the primary job server's file servlet over HTTP or HTTPS. Uploads go
 * as multipart/form-data request bodies. Downloads, listings, renames, copies, archives, deletes
 * and directory creation go as GET requests whose query carries an action name and credentials.
 * Each request URL starts with the URL from getFileServletInternalURL, and the credentials come
 * from the current UserId or the primary node's password. The upload stream writes the multipart
 * header when it is created and the footer when it is closed, reading the server's response at
 * that point, so the request only completes on close. It also resolves local home directories from
 * the cluster home path and the application account.
 */
package com.jalvolio.file;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.FileAlreadyExistException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.home.HomeFile;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.UserId;
import com.jalvolio.system.Cluster;
import com.jalvolio.system.Node;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ServerType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;

import javax.net.ssl.HttpsURLConnection;

/**
 * This class is responsible for handling file operations in the remote jobserver.
 *
 */
class RemoteFileManager implements IFileManager {

	/** The constant used for managing multiple file names for <code>getInputStream</code>. */
	public final String FILE_NAME_DELIMITER = "_DELIM_";

    /**
     * Buffer size in bytes, used for the initial capacity of the multipart header and footer, the
     * upload copy buffer and the response read buffer.
     */
    private final int CHUNK_SIZE = 1024;

    /**
     * Supplies the random base-36 fragments that make each multipart boundary unlikely to occur
     * inside the uploaded content.
     */
    private Random s_random = new Random();

    private final Logger s_log = Logger.getLogger(RemoteFileManager.class.getName());

    /**
     * Get an <code>OutputStream</code> for the specified file.  The returned
     * object should be closed by the caller.
     *
     * @param dir  the destination directory.
     * @param file the name of the file written to the <code>OutputStream</code>.
     * @return an <code>OutputStream</code> for the specified file.  The returned
     *    object should be closed by the caller.
     * @throws Exception if an error occurs.
     */
    public OutputStream getOutputStream(String dir, String file) throws Exception {
        // Form fields for the multipart body. HashMap iteration order is unspecified, so the text
        // parts may come in any order, but the file part is always written last.
        Map<String, String> parameters = new HashMap<String, String>();
	    UserId userId = UserId.getInstance();
	    Application app = Application.getInstance();
	    // aaId is sent only when an Application exists, it has an account, and the user has an
	    // account id. getAuthenticationParameters also sends it when there is no Application at
	    // all.
	    if (app != null && app.getApplicationAccount() != null && userId.getApplicationAccountId() != null) {
	        parameters.put("aaId", userId.getApplicationAccountId());
	    }
	    if (userId.getUsername() != null) {
	        parameters.put("username", userId.getUsername());
	    }
	    // Upload credentials prefer the user's own password and fall back to the primary job
	    // server node's password. getAuthenticationParameters uses the opposite order.
	    String password = userId.getPassword();
	    if (password == null) {
	        password = Cluster.getInstance().getPrimaryJobServerNode().getPassword();
	    }
	    parameters.put("password", password);
        parameters.put("dir", dir);
        parameters.put("action", "upload");
        parameters.put("file", file);

        // Holds every text part plus the file part's headers, so the stream can write them before
        // any of the caller's bytes.
        ByteArrayOutputStream header = new ByteArrayOutputStream(CHUNK_SIZE);
        // The boundary is dashes followed by three base-36 random longs. A negative long
        // contributes a leading '-', which is still valid boundary text.
        String boundary = "---------------------------" + randomString() + randomString() + randomString();

        //- write out the existing parameters
        for (String paramName : parameters.keySet()) {
            String value = parameters.get(paramName);
            setParameter(header, boundary, paramName, value);
        }
        //- write helping info for to upload a file
        setFileHeader(header, boundary, file);


        // Footer is CRLF, which ends the file content, then "--" + boundary + "--" + CRLF, the
        // closing delimiter of the multipart body.
        ByteArrayOutputStream footer = new ByteArrayOutputStream(CHUNK_SIZE);
        newline(footer);
        boundary(footer, boundary);
        writeln(footer, "--");

        // Opening does not connect. setDoOutput(true) makes HttpURLConnection send a POST, and the
        // connection starts when the stream constructor calls getOutputStream.
        HttpURLConnection con = getURLConnection();
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

        // Create the output stream.
        return new HttpURLConnectionOutputStream(con, header, footer);
    }

    /**
     * Opens the bare servlet URL with no query; uploads carry their fields in the body instead.
     */
    private HttpURLConnection getURLConnection() throws Exception {
        return getURLConnection(getFileServletInternalURL());
    }

    /**
     * Accepts only URLs starting with "http:" or "https:". Anything else throws RMRuntimeException
     * before a connection object exists. Only the connect timeout is set, so reads wait with the
     * default read timeout.
     */
    private HttpURLConnection getURLConnection(String urlToOpen) throws Exception {
        URL url = new URL(urlToOpen);

        HttpURLConnection con = null;

        if (urlToOpen.startsWith("http:")) {
            con = (HttpURLConnection) url.openConnection();
        }
        else if (urlToOpen.startsWith("https:")) {
            // The property is JVM-wide and is set again on every https call before the connection
            // is opened.
            System.setProperty("java.protocol.handler.pkgs", "javax.net.ssl");

            con = (HttpsURLConnection) url.openConnection();
        }
        else {
            throw new RMRuntimeException("Unrecognized URL: " + urlToOpen);
        }

        // 60000 ms, i.e. one minute to establish the connection.
        con.setConnectTimeout(60000);
        return con;
    }

    /**
     * Upload the file to the jobserver's directory.  If the file already
     * exists, the end user will be prompted for a replace.
     *
     * @param sDestination the directory where the file is uploaded to.
     * @param localFile    the file to upload.
     * @throws Exception if an error occurs.
     */
    public void uploadFile(String sDestination, File localFile) throws Exception {
        // Public entry that prompts before replacing and never throws FileAlreadyExistException.
        uploadFile(sDestination, localFile, true);
    }

    /**
     * Opens a FileInputStream on the local file. doUpload closes it once the copy ends.
     */
    private void uploadFile(String sDestination, File localFile, boolean promptBeforeReplace) throws Exception {
        uploadFile(sDestination, localFile.getName(), new FileInputStream(localFile), promptBeforeReplace, false);
    }

	/**
	 * Used by attachFile with both flags false, which overwrites an existing remote file without
	 * asking.
	 */
	private void uploadFile(String sDestination, File localFile, boolean promptBeforeReplace, boolean exceptionIfExists)
        throws Exception {
        uploadFile(sDestination, localFile.getName(), new FileInputStream(localFile), promptBeforeReplace, exceptionIfExists);
    }

    /**
     * Upload the file to the jobserver's directory.  If the file already
     * exists, the end user will be prompted for a replace.
     *
     * @param sDestination the directory where the file is uploaded to.
     * @param sSourceName  the user-specified name of the file to be uploaded.
     *                     <strong>NOTE:</strong> the file may not exist locally.
     * @param is           the <code>InputStream</code> being uploaded.
     * @throws Exception if an error occurs.
     */
    public void uploadFile(String sDestination, String sSourceName, InputStream is)
            throws Exception {
        uploadFile(sDestination, sSourceName, is, true, false);
    }

    private void uploadFile(String sDestination, String sSourceName, InputStream is, boolean promptBeforeReplace,
                            boolean exceptionIfExists) throws RMException  {

        // Keeps only the last path segment using the platform separator. For example, on Windows
        // "C:\in\a.txt" becomes "a.txt". Where the separator is "/", backslashes are kept as part
        // of the name.
        int lastIndex = sSourceName.lastIndexOf(File.separator);
        String fileName;
        if (lastIndex == -1){
            fileName = sSourceName;
        }
        else{
            fileName = sSourceName.substring(lastIndex + 1);
        }

        // Existence is decided from a full listing of the destination, so a directory with the
        // same name also counts as existing.
        if (fileExists(sDestination, fileName)) {
            if (exceptionIfExists) {
                // Checked before the prompt flag, so exceptionIfExists takes precedence over
                // promptBeforeReplace.
                throw new FileAlreadyExistException(MessageAdministration.FILE_ALREADY_EXISTS);
            }
            if (promptBeforeReplace) {
                MessageDialog dialog = new MessageDialog(
                        Message.WARNING,
                        Message.A_FILE_WITH_NAME_ALREADY_EXISTS_OBJECTS.args(fileName),
                        Buttons.YES_NO
                );

                // The upload runs only from the close callback and only when the dialog was not
                // canceled. Failures there are thrown from the listener as RMRuntimeException, not
                // from this method.
                dialog.addListener(new DialogListener() {
                    public void dialogClosed(BaseDialog d) {
                        if (!d.isCanceled()) {
                            try {
                                doUpload(sDestination, fileName, is);
                            } catch (Exception e) {
                                throw new RMRuntimeException(e);
                            }
                        }
                    }
                });
                dialog.setVisible(true);
            } else {
                // No prompt requested, so an existing file is overwritten directly.
                try {
                    doUpload(sDestination, fileName, is);
                } catch (Exception e) {
                    throw new RMRuntimeException(e);
                }
            }
        } else {
            // New file: upload at once, wrapping any failure in the unchecked RMRuntimeException.
            try {
                doUpload(sDestination, fileName, is);
            } catch (Exception e) {
                throw new RMRuntimeException(e);
            }
        }
    }
    private void doUpload(String sDestination, String fileName, InputStream is) throws Exception {
        // The cast holds because getOutputStream always returns an HttpURLConnectionOutputStream.
        // Creating it already connects and writes the multipart header.
        HttpURLConnectionOutputStream os =
            (HttpURLConnectionOutputStream) getOutputStream(sDestination, fileName);
        byte[] tByte = new byte[CHUNK_SIZE];
        BufferedInputStream bis = null;

        try {
            bis = new BufferedInputStream(is, CHUNK_SIZE);
            int iNbRead;
            // Copies in CHUNK_SIZE pieces until read returns -1. A read of 0 bytes writes nothing
            // and the loop continues.
            while ((iNbRead = is.read(tByte, 0, tByte.length)) >= 0) {
                os.write(tByte, 0, iNbRead);
            }
        } finally {
            if (bis != null) {
                try { bis.close(); } catch (IOException ioe) { }
            }
            if (is != null) {
                try { is.close(); } catch (IOException ioe) { }
            }
            // Closing os sends the footer and reads the server's response. Any IOException from
            // that is passed on to the caller.
            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * Compares names exactly and case-sensitively against each listed entry. A listing failure
     * becomes an unchecked RuntimeException rather than a false result.
     */
    private boolean fileExists(String sDestination, String fileName) {
        try {
            Collection<FileInfo> collection = getDirectoryListing(sDestination);
            for (Iterator iterator = collection.iterator(); iterator.hasNext();) {
                FileInfo fileInfo = (FileInfo)iterator.next();
                if (fileInfo.getName().equals(fileName))
                    return true;
            }
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }

        return false;
    }

    private String randomString() {
        // Radix 36 uses digits 0-9 and letters a-z. For example, 35 gives "z" and -35 gives "-z".
        return Long.toString(s_random.nextLong(), 36);
    }

    private void write(OutputStream os, char c) throws IOException {
        // OutputStream.write(int) keeps only the low 8 bits, so this suits ASCII characters such
        // as the quote mark.
        os.write(c);
    }

    private void write(OutputStream os, String s) throws IOException {
        // getBytes() uses the platform default charset, so how non-ASCII names and values are
        // encoded depends on the JVM's settings.
        os.write(s.getBytes());
    }

    private void newline(OutputStream os) throws IOException {
        // Multipart bodies need CRLF line ends, not a bare LF.
        write(os, "\r\n");
    }

    private void writeln(OutputStream os, String s) throws IOException {
        write(os, s);
        newline(os);
    }

    /**
     * Writes the delimiter "--" + boundary with no line end; the following call supplies one.
     */
    private void boundary(OutputStream os, String boundary) throws IOException {
        write(os, "--");
        write(os, boundary);
    }

    /**
     * Starts with CRLF to end the boundary line and leaves the Content-Disposition header open, so
     * setFileHeader can append a filename attribute.
     */
    private void writeName(OutputStream os, String sName) throws IOException {
        newline(os);
        write(os, "Content-Disposition: form-data; name=\"");
        write(os, sName);
        write(os, '"');
    }

    /**
     * With boundary B, name "dir" and value "in", this writes "--B", CRLF, the line
     * Content-Disposition: form-data; name="dir", CRLF, an empty line, then "in", CRLF. The empty
     * line separates the part's headers from its value.
     */
    private void setParameter(OutputStream os, String boundary, String name,
                              String value) throws IOException {
        boundary(os, boundary);
        writeName(os, name);
        newline(os);
        newline(os);
        writeln(os, value);
    }

    /**
     * Writes "--B", CRLF, Content-Disposition with name="file" and filename="a.txt", CRLF, a
     * Content-Type line, then an empty line, after which the raw file bytes follow.
     */
    private void setFileHeader(OutputStream os, String boundary, String fileName)
            throws IOException {

        boundary(os, boundary);
        writeName(os, "file");
        write(os, "; filename=\"");
        write(os, fileName);
        write(os, '"');
        newline(os);
        write(os, "Content-Type: ");

        // Guesses the type from the name's extension. Names the JDK does not recognise get
        // application/octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        writeln(os, contentType);

        newline(os);
    }

    /**
     * Gets an <code>InputStream</code> for the specified file.  The returned
     * object should be closed by the caller.
     *
     * @param directory the directory containing the file.
     * @param file      the name of the file.
     * @return an <code>InputStream</code> for the specified file.  The returned
     *         object should be closed by the caller.
     * @throws Exception if an error occurs.
     */
    public InputStream getInputStream(String directory, String file) throws Exception {
	    // Downloads as the user bound to the current context.
	    return getInputStream(directory, file, UserId.getInstance());
    }

    public InputStream getInputStream(String dirName, String filesSelected,
             String customerName, boolean isDirectory) throws Exception {
        // customerName and isDirectory are not used; the request always goes out as the current
        // user.
        return getInputStream(dirName, filesSelected);
    }

	/** {@inheritDoc}*/
    public InputStream getInputStream(String directory, String filesSelected, UserId userId) throws Exception {
        // Builds a download GET. filesSelected may hold several names joined by
        // FILE_NAME_DELIMITER, for example "a.txt_DELIM_b.txt", and the delimiter itself is sent
        // so the servlet can split them. All values except the authentication part are URL-encoded
        // as UTF-8.
        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters(userId));
        urlToSend.append("&dir=" + URLEncoder.encode(directory, "UTF-8"));
        urlToSend.append("&action=download");
        urlToSend.append("&filesSelected=" + URLEncoder.encode(filesSelected, "UTF-8"));
        urlToSend.append("&delimiter=" + URLEncoder.encode(FILE_NAME_DELIMITER, "UTF-8"));
        // The request is sent when the wrapping stream calls getInputStream. The caller owns the
        // returned stream, and closing it also disconnects.
        return getInputStream(urlToSend.toString());
    }

    private static String getAuthenticationParameters() throws RMException {
    	// Uses the UserId of the current context.
    	return getAuthenticationParameters(UserId.getInstance());
    }

    /**
     * Produces "aaId=…&username=…&password=…" with absent parts skipped; the password part is
     * always present. Only the password is URL-encoded here.
     */
    private static String getAuthenticationParameters(UserId userId) throws RMException {
        StringBuffer sb = new StringBuffer();
	    Application app = Application.getInstance();

	    //if app is not null, then make sure account is not null to include aaId in request
	    if ((app == null) || (app != null && app.getApplicationAccount() != null)) {
		    if (userId.getApplicationAccountId() != null) {
			    sb.append("aaId=" + userId.getApplicationAccountId());
		    }
	    }

	    if (userId.getUsername() != null) {
	        if (sb.length() > 0) {
	            sb.append("&");
	        }
	        sb.append("username=" + userId.getUsername());
	    }
	    // Adds a separator only when aaId or username came before the password.
	    if (sb.length() > 0) {
	        sb.append("&");
	    }
	    String password = null;
		try {
	        // Here the primary job server node's password takes precedence over the user's. If
	        // this lookup throws, the node table is queried instead.
	        password = Cluster.getInstance().getPrimaryJobServerNode().getPassword();
	    } catch (Exception e) {
	        // Look up the primary job server password directly in the node table.
	        List<Integer> nodeIds = Cluster.getInstance().getNodeIds();
	        // Joins the cluster node ids and removes the trailing comma, so [1, 2, 3] becomes
	        // "1,2,3,", then "1,2,3".
	        StringBuffer nodeIdsStr = new StringBuffer();
	        for (Integer nodeId : nodeIds) {
	            nodeIdsStr.append(nodeId);
	            nodeIdsStr.append(",");
	        }
	        if(nodeIdsStr.lastIndexOf(",") != -1) {
	            nodeIdsStr.deleteCharAt(nodeIdsStr.lastIndexOf(","));
	        }
	        // Fetches name and password for every cluster node; the ids are integers, so the
	        // joined list holds only digits and commas.
	        ResultSet rs = JDBCUtil.executeQuery("select node_name, password from node where node_id in ("
	                + nodeIdsStr + ")");

	        // The first row, in query order, whose node name ends with the job server suffix
	        // supplies the password. If none matches, the password stays null.
	        if(rs.getRowCount() > 0) {
	            for(int i = 0; i<rs.getRowCount(); i++) {
	                String nodeName = rs.getRow(i).getString(0);
	                if(nodeName != null && nodeName.endsWith(ServerType.JOB_SERVER.getNodeNameSuffix())) {
	                    password = rs.getRow(i).getString(1);
	                    break;
	                }
	            }
	        }
	    }

        // The password is URL-encoded whichever source supplied it. If userId has no password
        // either, the encode call receives null.
        if (password == null) {
	        password = userId.getPassword();
	    }
	    try {
	        password = URLEncoder.encode(password, "UTF-8");
	    } catch (UnsupportedEncodingException e) {
	        // UTF-8 is a charset every Java platform must support, so this branch is not expected
	        // to run.
	        throw new RMRuntimeException(e);
	    }

        sb.append("password=" + password);

       return sb.toString();
    }

    /**
     * Validates all the files in the specified directory on the file system
     * with the specified File Type.
     *
     * @param directory The directory in which we need to validate the
     *                  files for the specified file type.
     * @param validFileType  The file type which we are validating the
     *                       files against.
     * @return A collection of type String, containing all the invalid entries
     *          (i.e. file names) returned by the File System.
     * @throws Exception if any error occurs.
     */
    public Collection<String> validateFileType(File directory, String validFileType)
            throws Exception {
        // Sends action validateFileType with the directory path and the expected type. Each line
        // of the response names one invalid entry.
        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=validateFileType");
        urlToSend.append("&dir=" + URLEncoder.encode(directory.getPath(), "UTF-8"));
        urlToSend.append("&valfiletype=" + URLEncoder.encode(validFileType, "UTF-8"));

         String response =  doGet(urlToSend.toString());

        // StringTokenizer skips empty tokens, so blank lines are dropped and an empty response
        // yields an empty list.
        StringTokenizer tokenizer = new StringTokenizer(response, "\n");

        ArrayList<String> files = new ArrayList<String>();
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            files.add(token);
        }

        return files;
    }

    /** {@inheritDoc} */
    public void renameFile(String sourceFile, String destFile) throws Exception {
        // Defaults to not unzipping archives and not including subdirectories.
        renameFile(sourceFile, destFile, false);
    }

    /** {@inheritDoc} */
    public void renameFile(String sourceFile, String destFile, boolean unzipArchives) throws Exception {
        // Defaults to not including subdirectories.
        renameFile(sourceFile, destFile, unzipArchives, false);
    }

    /** {@inheritDoc} */
	public void renameFile(String sourceFile, String destFile, boolean unzipArchives, boolean includeSubDir) throws Exception {
		// Rename request. The booleans are appended as the literal text "true" or "false". The
		// response body is ignored; an HTTP error status surfaces as an IOException from doGet.
		StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=rename");
        urlToSend.append("&sourceFile=" + URLEncoder.encode(sourceFile, "UTF-8"));
        urlToSend.append("&destFile=" + URLEncoder.encode(destFile, "UTF-8"));
        urlToSend.append("&unzipArchives=").append(unzipArchives);
		urlToSend.append("&includeSubDir=").append(includeSubDir);

        doGet(urlToSend.toString());
    }

    /** {@inheritDoc} */
    public void archiveFile(String sourceFile, String destFile, boolean unzipArchives) throws Exception {
        // Archive request with the same source, destination and unzipArchives fields as rename.
        // The response body is ignored.
        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=archive");
        urlToSend.append("&sourceFile=" + URLEncoder.encode(sourceFile, "UTF-8"));
        urlToSend.append("&destFile=" + URLEncoder.encode(destFile, "UTF-8"));
        urlToSend.append("&unzipArchives=").append(unzipArchives);
        doGet(urlToSend.toString());
    }

    /** {@inheritDoc} */
    public void copyFile(String sourceFile, String destFile, Boolean copyDir) throws Exception {
        // Copy request; copyDir is sent as its text "true" or "false". The response body is
        // ignored.
        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=copy");
        urlToSend.append("&sourceFile=" + URLEncoder.encode(sourceFile, "UTF-8"));
        urlToSend.append("&destFile=" + URLEncoder.encode(destFile, "UTF-8"));
        urlToSend.append("&copyDir=" + URLEncoder.encode(copyDir.toString(), "UTF-8"));

        doGet(urlToSend.toString());
    }

    /**
     * Gets all the files in the specified directory on the file system.
     *
     * @param directory The directory from which we need to retrieve the
     *                  files from the file system.
     * @return A collection of <code>FileInfo</code>, one for each entry
     *         returned by the File System.
     * @throws Exception if any error occurs.
     */
    public Collection<FileInfo> getDirectoryListing(String directory) throws Exception {
        // Lists a directory. Each response line is parsed from its right-hand end.
        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=list");
        urlToSend.append("&dir=" + URLEncoder.encode(directory, "UTF-8"));

        String response = doGet(urlToSend.toString());

        StringTokenizer tokenizer = new StringTokenizer(response, "\n");

        ArrayList<FileInfo> files = new ArrayList<FileInfo>();
        while (tokenizer.hasMoreTokens()) {
            // Each line is "name,size,lastModified,isDirectory"
            String token = tokenizer.nextToken();
            // Parsing from the right lets names contain commas. For example,
            // "a,b.txt,120,5000,false" gives name "a,b.txt", size 120, lastModified 5000 and
            // isDirectory false.
            int index = token.lastIndexOf(",");
            // Any value other than "true", in any letter case, means not a directory.
            boolean isDirectory = token.substring(index + 1).equalsIgnoreCase("true");
            token = token.substring(0, index);
            index = token.lastIndexOf(",");
            // A non-numeric field throws NumberFormatException, which aborts the whole listing.
            long lastModified = Long.parseLong(token.substring(index + 1));
            token = token.substring(0, index);
            index = token.lastIndexOf(",");
            long size = Long.parseLong(token.substring(index + 1));
            String fileName = token.substring(0, index);

            files.add(new FileInfo(fileName, size, lastModified, isDirectory));
        }

        return files;
    }

    /**
     * Gets the count of all the files in the specified directory on the file System.
     *
     * @param directory The directory from which we need to count the
     *                  number of files.
     * @return An int, containing total number of files present in the
     *          specified directory.
     * @throws Exception  if any error occurs.
     */
    public int getNumofUploadedFiles(String directory) throws Exception {

        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=countFiles");
        urlToSend.append("&dir=" + URLEncoder.encode(directory, "UTF-8"));

        String response = doGet(urlToSend.toString());
        // An empty response counts as 0. Any other text must parse as an int, or
        // NumberFormatException is thrown.
        if (response.equals("")) {
            return 0;
        }
        else {
            return Integer.valueOf(response).intValue();
        }
    }

    /**
     * Deletes the specified file from the file system.
     *
     * @param directory The directory of the file.
     * @param fileName  the file to delete.
     * @throws Exception if an error occurs.
     */
    public void deleteFile(String directory, String fileName) throws Exception {
        // Delete request naming the parent directory and the entry. deleteDirectory also uses
        // this.
        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=delete");
        urlToSend.append("&dir=" + URLEncoder.encode(directory, "UTF-8"));
        urlToSend.append("&file=" + URLEncoder.encode(fileName, "UTF-8"));
        doGet(urlToSend.toString());
    }

     /**
     * Deletes the specified directory from the file system.
     * @param dirName the directory to delete.
     * @throws Exception if an error occurs.
     */
    public void deleteDirectory(String dirName) throws Exception {
        // Replace the backslashes with slashes.
        dirName = dirName.replace('\\', '/');

        // After normalising, the last slash splits parent from name. For example, "data\old"
        // becomes "data/old" and is deleted as "old" in directory "data".
        int index;
        index = dirName.lastIndexOf("/");

        deleteFile(dirName.substring(0, index), dirName.substring(index + 1));
    }

    public void createDirectory(String directory) throws Exception {
        // Create-directory request for the given path; the response body is ignored.
        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=create");
        urlToSend.append("&dir=" + URLEncoder.encode(directory, "UTF-8"));
        doGet(urlToSend.toString());
    }

    /**
     * Looking up the cluster may need a PersistenceService. If none is installed, a temporary one
     * is installed just for this lookup and removed in finally; an existing instance is left
     * untouched.
     */
    private String getFileServletInternalURL() throws RMException {
	    PersistenceService ps = null;
	    try {
	    	// Use a temporary persistence service if none is set.
    		if(PersistenceService.getInstance() == null) {
	        	ps = new PersistenceService();
	            PersistenceService.setInstance(ps);
    		}
		    Node jobServerNode = Cluster.getInstance().getPrimaryJobServerNode();

		    StringBuffer url = new StringBuffer();
		    url.append(jobServerNode.getUrl());
		    if (!url.toString().endsWith("/")) {
			    url.append("/");
		    }
		    url.append("file");
		    return url.toString();
	    } finally {
            if (ps != null) {
                PersistenceService.closeInstance();
                PersistenceService.clearInstance();
            }
        }
    }

    /**
     * Runs a GET and returns the body's lines joined by '\n' without a trailing newline, so
     * "a\r\nb\r\n" becomes "a\nb". An empty body gives "".
     */
    private String doGet(String urlToSend) throws Exception {
        HttpURLConnection con = null;
        BufferedReader br = null;

        try {
            // Log without the query, which carries the credentials.
            int queryStart = urlToSend.indexOf('?');
            s_log.debug("URL:" + (queryStart == -1 ? urlToSend : urlToSend.substring(0, queryStart)));

            con = getURLConnection(urlToSend);

            // Redirects are not followed, so any 3xx response is handled by this connection
            // itself.
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(false);
            con.setDoInput(true);
            con.setRequestMethod("GET");
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            con.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.1.4322))");
            con.setRequestProperty("Accept", "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/x-shockwave-flash, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");

            StringBuffer response = new StringBuffer();
            // Reading starts the request. An HTTP status of 400 or above makes getInputStream
            // throw an IOException. Bytes are decoded with the platform default charset.
            br = new BufferedReader(new InputStreamReader(con.getInputStream()));
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                if (response.length() > 0) {
                    response.append('\n');
                }
                response.append(line);
            }

            return response.toString();
        }
        finally {
            if (br != null) {
                try { br.close(); } catch (IOException ioe) { }
            }
            if (con != null) {
                // Disconnects even when the request or the reading failed.
                con.disconnect();
            }
        }
    }

    /**
     * Sets up the connection the same way as doGet but hands it over open. The request is sent
     * when the wrapper's constructor calls getInputStream.
     */
    private InputStream getInputStream(String urlToSend) throws Exception {
        HttpURLConnection con = getURLConnection(urlToSend);

        con.setInstanceFollowRedirects(false);
        con.setDoOutput(false);
        con.setDoInput(true);
        con.setRequestMethod("GET");
        con.setUseCaches(false);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        con.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.1.4322))");
        con.setRequestProperty("Accept", "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/x-shockwave-flash, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");

        return new HttpURLConnectionInputStream(con);
    }

    /**
     * A buffered stream tied to its connection, so that closing it also disconnects. Close errors
     * are ignored, which guarantees the disconnect still runs.
     */
    private final class HttpURLConnectionInputStream extends BufferedInputStream {

        private HttpURLConnection _con;

        private HttpURLConnectionInputStream(HttpURLConnection con) throws IOException {
            super(con.getInputStream());
            _con = con;
        }

        public void close() throws IOException {
            try {
                super.close();
            }
            catch (IOException e) { }

            _con.disconnect();
        }
    }

    /**
     * Writes the multipart header as soon as it is built, passes the caller's bytes through, and
     * finishes the request only in close.
     */
    private final class HttpURLConnectionOutputStream extends BufferedOutputStream {

        private HttpURLConnection _con;
        private ByteArrayOutputStream _footer;

        private HttpURLConnectionOutputStream(HttpURLConnection con, ByteArrayOutputStream header, ByteArrayOutputStream footer)
                throws IOException {

            // con.getOutputStream() opens the connection, so the Content-Type header must already
            // be set when this is constructed.
            super(con.getOutputStream());
            _con = con;
            _footer = footer;

            // The header goes through this buffered stream, so it comes before any byte the caller
            // writes.
            header.writeTo(this);
        }

        public void close() throws IOException  {
            // The footer must be written and flushed before the response is read, because reading
            // the response ends the request body.
            _footer.writeTo(this);
            flush();

            // Complete the request by reading the response.
            processResponse(_con.getInputStream());

            try {
                // Runs after the response has been read; a failure here is ignored so that
                // disconnect still happens.
                super.close();
            }
            catch (Throwable t) { }

            _con.disconnect();
        }

        /**
         * Reads the response body to its end in CHUNK_SIZE pieces and then closes it. An HTTP
         * error status has already surfaced as an IOException from _con.getInputStream().
         */
        private void processResponse(InputStream is) throws IOException {
            StringBuffer response = new StringBuffer();

            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] data = new byte[CHUNK_SIZE];

            int numBytesRead = bis.read(data);
            // Stops when read returns -1 at the end of the stream, and also on a read of 0 bytes.
            while (numBytesRead > 0) {
                response.append(new String(data, 0, numBytesRead));
                numBytesRead = bis.read(data);
            }

            try {
                is.close();
            }
            catch (IOException e) { }
        }
    }

	public void attachFile(File file, Persistent object) throws Exception {
	    // Uploads into the object's attachment directory without a prompt or an exception,
	    // overwriting any file of the same name.
	    uploadFile(AttachmentUtil.getActualAttachmentDirectory(object), file, false, false);
	}

	public void main(String[] args) {
        // Sends one fixed HTTPS list request and prints the response lines, or prints the stack
        // trace if anything fails.
        String testURL = "https://203.0.113.10:8443/jobserver/file?" +
                "username=USERNAME&password=PASSWORD&action=list&dir=data%2Felectronic_bills";


        // Set before the URL is opened, as in getURLConnection.
        System.setProperty("java.protocol.handler.pkgs", "javax.net.ssl");


        HttpsURLConnection urlConnection = null;
        BufferedReader br = null;

        try {

            URL url = new URL(testURL);

            urlConnection = (HttpsURLConnection) url.openConnection();

            urlConnection.setDoOutput(false);
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("GET");
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.1.4322))");
            urlConnection.setRequestProperty("Accept", "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/x-shockwave-flash, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");

            StringBuffer response = new StringBuffer();
            br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                if (response.length() > 0) {
                    response.append('\n');
                }
                response.append(line);
            }

            System.out.println(response.toString());

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (br != null) {
                try { br.close(); } catch (IOException ioe) { }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Uses the cluster's home path and creates it with mkdirs if it is missing. If creation fails,
     * this is only logged and the File is still returned.
     */
    public File getDefaultJalvolioHome() {
        File jalvolioHome = new File(getRmsHome());
        if (!jalvolioHome.exists()) {
            jalvolioHome.mkdirs();
            if (!jalvolioHome.exists()) {
                s_log.error("Unable to create " + jalvolioHome + "!");
            }
        }
        return jalvolioHome;
    }

    private static String getRmsHome() {
        return Cluster.getInstance().getRmsHome();
    }

    /**
     * With multi-customer mode on and a named application account, uses that account's directory;
     * otherwise the default home. Either way it tries to create the chosen directory.
     */
    public File getJalvolioHome() {
        // The default home is created even when a customer directory replaces it, because the
        // customer directory lies beside it.
        File jalvolioHome = getDefaultJalvolioHome();
        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            Application app = Application.getInstance();
            if (app != null) {
                String customerName = app.getApplicationAccountName();
                if (customerName != null) {
                    jalvolioHome = getJalvolioHome(customerName);
                }
            }
        }

        if (!jalvolioHome.exists()) {
            jalvolioHome.mkdirs();
            if (!jalvolioHome.exists()) {
                s_log.error("Unable to create " + jalvolioHome + "!");
            }
        }

        return jalvolioHome;
    }

    public File getJalvolioHome(String customerName) {
        // The customer directory sits beside the default home. For example, a default home
        // "/opt/app/home" gives "/opt/app/" followed by the account's directory name.
        String directoryName = ApplicationAccount.getDirectoryName(customerName);
        return new File(getDefaultJalvolioHome().getParentFile(), directoryName);
    }

    public File getFile(String dir, String name) {
        // Forces a leading slash, so "data" becomes "/data".
        if (!dir.startsWith("/")) {
            dir = "/" + dir;
        }
        // Resolves name through the site connection of a HomeFile built for the directory. A
        // SiteConnectionException is rethrown as the unchecked RMRuntimeException.
        HomeFile dirFile = new HomeFile(new HomeSiteConnection(), dir, null, 0L, 0L, true, true);
        try
        {
          return dirFile.getSiteConnection().getFile(name);
        }
        catch (SiteConnectionException se)
        {
          throw new RMRuntimeException(se);
        }
    }
}
