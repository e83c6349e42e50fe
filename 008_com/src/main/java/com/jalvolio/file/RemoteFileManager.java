/*
 * Gives the client access to files held by the file servlet on the primary job server, plus a few
 * helpers for local home directories. Most operations build a GET query from the servlet URL, the
 * authentication parameters, an action name and URL-encoded arguments, then read the reply as
 * newline-joined text through doGet. Uploads use a multipart POST instead. getOutputStream
 * prebuilds the header and footer, the stream wrapper writes the header as it opens, the caller
 * writes the file bytes, and close writes the footer and drains the response. uploadFile first
 * checks the directory listing for the name and, if it exists, may throw, ask the user or
 * overwrite. Downloads return a stream that keeps its connection open until it is closed.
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
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;

import javax.net.ssl.HttpsURLConnection;

/**
 * Stateless apart from the random boundary source, so every call builds its own connection and
 * reads the current UserId and Application singletons afresh.
 */
class RemoteFileManager implements IFileManager {

    /**
     * Sent URL-encoded as the delimiter parameter beside filesSelected on every download request.
     */
    public final String FILE_NAME_DELIMITER = "_DELIM_";

    /**
     * Initial capacity of the header and footer buffers and the read size used when draining an
     * upload response.
     */
    private final int CHUNK_SIZE = 1024;
    /**
     * Only feeds randomString, which builds multipart boundaries.
     */
    private Random s_random = new Random();
    private final Logger s_log = Logger.getLogger(RemoteFileManager.class.getName());

    /**
     * Returns an output stream that uploads the file to the Job Server.
     */
    public OutputStream getOutputStream(String directory, String fileName)
            throws Exception {

        // Setup parameters.
        Map<String,String> parameters = new HashMap<String, String>();
        UserId userId = UserId.getInstance();
        Application app = Application.getInstance();

        // The aaId field needs an Application that has an account; getAuthenticationParameters
        // also accepts the case where no Application exists.
        if(app != null && app.getApplicationAccount() != null && (userId.getApplicationAccountId() != null))
            parameters.put("aaId", userId.getApplicationAccountId());

        if(userId.getUsername() != null)
            parameters.put("username", userId.getUsername());

        // Unlike the GET requests, the user's own password is preferred here, and all these values
        // go into the multipart body as plain form fields, not URL-encoded.
        String password = userId.getPassword();
        if(password == null)
            // Fall back to the password of the primary job server.
            password = Cluster.getInstance().getPrimaryJobServerNode().getPassword();

        parameters.put("password", password);
        parameters.put("dir", directory);
        parameters.put("action", "upload");
        parameters.put("file", fileName);

        // Generate header.
        ByteArrayOutputStream header = new ByteArrayOutputStream(CHUNK_SIZE);
        // Twenty-seven dashes followed by three base-36 random longs; a negative long adds a '-'
        // inside, which is still a legal boundary character.
        String boundary = new StringBuilder("---------------------------")
                .append(randomString()).append(randomString())
                .append(randomString()).toString();

        // HashMap order is unspecified, so the parameter parts come out in no fixed order; this
        // does not matter because each part is named.
        for(String paramName : parameters.keySet()) {
            String value = parameters.get(paramName);
            setParameter(header, boundary, paramName, value);
        }

        // The file part header goes last, so every byte the caller writes to the returned stream
        // becomes the body of that part.
        setFileHeader(header, boundary, fileName);

        // Generate footer.
        ByteArrayOutputStream footer = new ByteArrayOutputStream(CHUNK_SIZE);
        // Traced, the footer is "\r\n--" + boundary + "--\r\n", which ends the file part and
        // closes the whole multipart body.
        newline(footer);
        boundary(footer, boundary);
        writeln(footer, "--");

        // Perform the post, return HttpURLConnectionOutputStream to complete
        HttpURLConnection con = getURLConnection();
        // With doOutput set, the JDK HTTP handler sends the request as a POST once the wrapper
        // asks for the output stream.
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", new StringBuilder("multipart/form-data; boundary=")
                .append(boundary)
                .toString());

        // The header is already written when this returns; the caller must close the stream or the
        // footer is never sent and the request never completes.
        return new HttpURLConnectionOutputStream(con, header, footer);
    }

    private HttpURLConnection getURLConnection() throws Exception {
        return getURLConnection(getFileServletInternalURL());
    }

    /**
     * Opens the connection object but sends nothing; callers set headers before the first
     * getInputStream or getOutputStream.
     */
    private HttpURLConnection getURLConnection(String urlToOpen) throws Exception {
        URL url = new URL(urlToOpen);
        HttpURLConnection con = null;

        // Only lower-case "http:" and "https:" prefixes are recognised; any other scheme throws
        // RMRuntimeException before a connection exists.
        if(urlToOpen.startsWith("http:"))
            con = (HttpURLConnection)url.openConnection();

        else if(urlToOpen.startsWith("https:")) {
            // Sets a JVM-wide system property each time an https URL is opened.
            System.setProperty("java.protocol.handler.pkgs", "javax.net.ssl");

            con = (HttpsURLConnection)url.openConnection();

        } else
            throw new RMRuntimeException(new StringBuilder("Unrecognized URL: ").append(urlToOpen).toString());

        // Only connecting is limited to sixty seconds; reading the reply uses the connection's
        // default read timeout.
        con.setConnectTimeout(60000);

        return con;
    }

    /**
     * Public entry for local files; it prompts before replacing a file of the same name.
     */
    public void uploadFile(String directory, File file) throws Exception {
        uploadFile(directory, file, true);
    }

    private void uploadFile(String directory, File file, boolean promptBeforeReplace) throws Exception {
        uploadFile(directory, file.getName(), new FileInputStream(file), promptBeforeReplace, false);
    }

    private void uploadFile(String directory, File file, boolean promptBeforeReplace, boolean exceptionIfExists) throws Exception {
        uploadFile(directory, file.getName(), new FileInputStream(file), promptBeforeReplace, exceptionIfExists);
    }

    /**
     * Stream variant; it also prompts before replacing, and doUpload closes the stream once the
     * upload runs.
     */
    public void uploadFile(String directory, String fileName, InputStream is) throws Exception {
        uploadFile(directory, fileName, is, true, false);
    }

    /**
     * Keeps only the part after the last File.separator, so on Windows "C:\in\a.txt" is stored as
     * "a.txt", then chooses by whether that name already exists.
     */
    private void uploadFile(final String directory, String fileName, final InputStream is,
                            final boolean promptBeforeReplace, final boolean exceptionIfExists)
            throws RMException {

        int lastIndex = fileName.lastIndexOf(File.separator);

        String fName;
        if(lastIndex == -1)
            fName = fileName;
        else
            fName = fileName.substring(lastIndex + 1);

        if(fileExists(directory, fName)) {

            // exceptionIfExists is checked first, so it wins over promptBeforeReplace when both
            // are set.
            if(exceptionIfExists)
                throw new FileAlreadyExistException(MessageAdministration.FILE_ALREADY_EXISTS);

            if(promptBeforeReplace) {
                // Asks with Yes/No; the upload runs in the listener only when the dialog closes
                // without being canceled.
                MessageDialog dialog = new MessageDialog(Message.WARNING, Message.A_FILE_WITH_NAME_ALREADY_EXISTS_OBJECTS.args(fName),
                        Buttons.YES_NO);

                dialog.addListener(new DialogListener() {
                    public void dialogClosed(BaseDialog d) {
                        if(!d.isCanceled()) {
                            try {
                                doUpload(directory, fName, is);
                            } catch (Exception e) {
                                // A failure inside the listener is raised from dialogClosed
                                // wrapped in RMRuntimeException, not thrown to the caller of
                                // uploadFile.
                                throw new RMRuntimeException(e);
                            }
                        }
                    }
                });

                dialog.setVisible(true);

            } else {
                try {
                    doUpload(directory, fName, is);
                } catch (Exception e) {
                    throw new RMRuntimeException(e);
                }
            }

        } else {
            try {
                doUpload(directory, fName, is);
            } catch (Exception e) {
                throw new RMRuntimeException(e);
            }
        }
    }

    /**
     * The cast depends on getOutputStream returning the multipart wrapper, whose close finishes
     * the POST.
     */
    private void doUpload(String directory, String fileName, InputStream is) throws Exception {

        HttpURLConnectionOutputStream os =
                (HttpURLConnectionOutputStream)getOutputStream(directory, fileName);

        byte[] tByte = new byte[1024];
        int iNbRead;
        BufferedInputStream bis = null;
        try {

            bis = new BufferedInputStream(is, 1024);

            // Copies up to 1024 bytes per read until read returns -1, so the whole input is sent
            // even when reads return short counts.
            while ((iNbRead = is.read(tByte, 0, tByte.length)) >= 0) {

                os.write(tByte, 0, iNbRead);


            }
        } finally {
            if(bis != null) try { bis.close(); } catch(IOException e) {}
            if(is != null) try { is.close(); } catch(IOException e) {}
            // Closing os sends the footer and reads the server response. A failed upload response
            // is passed on to the caller.
            if(os != null) os.close();
        }
    }

    /**
     * Fetches the full listing and compares names exactly and case-sensitively; any failure,
     * including a failed listing, is rethrown as an unchecked RuntimeException.
     */
    private boolean fileExists(String directory, String fileName) {
        try {
            Collection<FileInfo> c = getDirectoryListing(directory);
            for(FileInfo fileInfo : c) {
                if(fileInfo.getName().equals(fileName))
                    return true;
            }
            return false;
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    private String randomString() {
        // Base 36 of a random long, up to 13 digits plus a possible leading '-'.
        return Long.toString(s_random.nextLong(), 36);
    }

    private void write(OutputStream os, char c) throws IOException {
        // OutputStream.write(int) keeps only the low eight bits of the char.
        os.write(c);
    }

    private void write(OutputStream os, String s) throws IOException {
        // Uses the platform default charset, so non-ASCII parameter values and file names are
        // encoded according to the JVM's locale.
        os.write(s.getBytes());
    }

    private void newline(OutputStream os) throws IOException {
        // Multipart bodies need CRLF line ends, not the platform separator.
        write(os, "\r\n");
    }

    private void writeln(OutputStream os, String s) throws IOException {
        write(os, s); newline(os);
    }

    private void boundary(OutputStream os, String boundary) throws IOException {
        write(os, "--"); write(os, boundary);
    }

    private void writeName(OutputStream os, String sName) throws IOException {
        // Starts with a newline, so after boundary() the result reads "--B\r\nContent-Disposition:
        // form-data; name=\"x\"".
        newline(os);
        write(os, "Content-Disposition: form-data; name=\"");
        write(os, sName);
        write(os, '"');
    }

    private void setParameter(OutputStream os, String boundary, String name, String value) throws IOException {
        // Traced for name "dir", value "in": "--B\r\nContent-Disposition: form-data;
        // name=\"dir\"\r\n\r\nin\r\n", and the next part's "--B" follows straight after.
        boundary(os, boundary);
        writeName(os, name);
        newline(os); newline(os);
        writeln(os, value);
    }

    private void setFileHeader(OutputStream os, String boundary, String fileName) throws IOException {
        // For "a.txt" this writes "--B\r\nContent-Disposition: form-data; name=\"file\";
        // filename=\"a.txt\"\r\nContent-Type: text/plain\r\n\r\n", so the file bytes come next.
        boundary(os, boundary);
        writeName(os, "file");
        write(os, "; filename=\"");
        write(os, fileName);
        write(os, '"');
        newline(os);
        write(os, "Content-Type: ");
        // Guessed from the file extension only; an unknown extension falls back to
        // application/octet-stream.
        String contentType = URLConnection.guessContentTypeFromName(fileName);
        if (contentType == null)
            contentType = "application/octet-stream";
        writeln(os, contentType);
        newline(os);
    }

    /**
     * Opens a connection and returns the InputStream.
     * This is hitting the FileServlet running on the Job Server.
     */
    public InputStream getInputStream(String directory, String filesSelected)
            throws Exception {

        // Uses the current thread's UserId singleton for the credentials.
        return getInputStream(directory, filesSelected, UserId.getInstance());
    }

    @Override
    public InputStream getInputStream(String dirName, String filesSelected, String customerName, boolean isDirectory) throws Exception {
        // customerName and isDirectory are ignored.
        return getInputStream(dirName, filesSelected);
    }

    /**
     * Builds a download query with explicit credentials; the returned stream holds the connection
     * open until it is closed.
     */
    public InputStream getInputStream(String directory, String filesSelected, UserId userId)
            throws Exception {

        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters(userId));
        urlToSend.append(new StringBuilder("&dir=").append(URLEncoder.encode(directory, "UTF-8")).toString());
        urlToSend.append("&action=download");
        urlToSend.append(new StringBuilder("&filesSelected=")
                .append(URLEncoder.encode(filesSelected, "UTF-8")).toString());
        // The delimiter is sent with every download, whether filesSelected holds one name or
        // several.
        urlToSend.append(new StringBuilder("&delimiter=").append(URLEncoder.encode(FILE_NAME_DELIMITER, "UTF-8")).toString());

        return getInputStream(urlToSend.toString());
    }

    private static String getAuthenticationParameters() throws RMException {
        return getAuthenticationParameters(UserId.getInstance());
    }

    /**
     * Builds "aaId=...&username=...&password=..."; for aaId "7", username "a b" and a node
     * password "p&q" this gives "aaId=7&username=a+b&password=p%26q". aaId is not URL-encoded,
     * while username and password are.
     */
    private static String getAuthenticationParameters(UserId userId) throws RMException {
        StringBuffer sb = new StringBuffer();
        Application app = Application.getInstance();

        // aaId is added when there is no Application at all, or when the Application has an
        // account, and only if the user carries an id.
        if((app == null || (app != null && app.getApplicationAccount() != null)) &&
                (userId.getApplicationAccountId() != null))
            sb.append(new StringBuilder("aaId=").append(userId.getApplicationAccountId()).toString());

        if(userId.getUsername() != null) {
            if(sb.length() > 0) sb.append("&");
            try {
                sb.append(new StringBuilder("username=").append(URLEncoder.encode(userId.getUsername(), "UTF-8")).toString());
            } catch (UnsupportedEncodingException e) {
                throw new RMRuntimeException(e);
            }
        }

        // The '&' is added only when something precedes it, so a user with neither id nor name
        // gets just "password=...".
        if(sb.length() > 0) sb.append("&");

        String password = null;

        try {
            // The primary job server node's password is preferred over the user's own for these
            // GET requests.
            password = Cluster.getInstance().getPrimaryJobServerNode().getPassword();
        } catch(Exception e) {
            // Look up the password of a job server node directly.
            List<Integer> nodeIds = Cluster.getInstance().getNodeIds();

            // Node ids [3, 5] become "3,5" once the trailing comma is removed below.
            StringBuffer nodeIdsStr = new StringBuffer();

            for(Integer nodeId : nodeIds) {
                nodeIdsStr.append(nodeId);
                nodeIdsStr.append(",");
            }

            if(nodeIdsStr.lastIndexOf(",") != -1)
                nodeIdsStr.deleteCharAt(nodeIdsStr.lastIndexOf(","));

            ResultSet rs = JDBCUtil.executeQuery(new StringBuilder("select node_name, password from node where node_id in (")
                    .append(nodeIdsStr).append(")").toString());

            // The first row whose node name ends with the job server suffix wins, in the order the
            // query returns rows; if none matches, password stays null.
            if(rs.getRowCount() > 0) {
                for(int i=0; i< rs.getRowCount(); i++) {
                    String nodeName = rs.getRow(i).getString(0);
                    if (nodeName != null && nodeName.endsWith(ServerType.JOB_SERVER.getNodeNameSuffix())) {
                        password = rs.getRow(i).getString(1);
                        break;
                    }
                }
            }
        }

        // The password is URL-encoded whichever source supplied it. If getPassword returns null
        // here, encode throws.
        if(password == null) {
            // The user's password is used only when neither the primary node nor the node table
            // supplied one.
            password = userId.getPassword();
        }
        try {
            password = URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RMRuntimeException(e);
        }

        sb.append(new StringBuilder("password=").append(password).toString());

        return sb.toString();
    }

    /**
     * Returns the file names reported by the FileServlet running on the Job Server.
     */
    public Collection<String> validateFileType(File directory, String validFileType) throws Exception {

        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=validateFileType");
        urlToSend.append(new StringBuilder("&dir=").append(URLEncoder.encode(directory.getPath(), "UTF-8")).toString());
        urlToSend.append(new StringBuilder("&valfiletype=").append(URLEncoder.encode(validFileType, "UTF-8")).toString());

        String response = doGet(urlToSend.toString());

        StringTokenizer tokenizer = new StringTokenizer(response, "\n");
        ArrayList<String> files = new ArrayList<String>();
        while(tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            files.add(token);
        }

        return files;
    }

    /**
     * Renames the file.  Calls renameFile(sourceFile, destFile, false);
     */
    public void renameFile(String sourceFile, String destFile) throws Exception {
        // Defaults unzipArchives and includeSubDir to false.
        renameFile(sourceFile, destFile, false);
    }

    /**
     * Renames the file.
     */
    public void renameFile(String sourceFile, String destFile, boolean unzipArchives)
            throws Exception {

        // Defaults includeSubDir to false.
        renameFile(sourceFile, destFile, unzipArchives, false);
    }

    /**
     * Renames the file.  This is hitting the FileServlet running on the Job Server
     */
    public void renameFile(String sourceFile, String destFile, boolean unzipArchives, boolean includeSubDir)
            throws Exception {

        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=rename");
        urlToSend.append(new StringBuilder("&sourceFile=").append(URLEncoder.encode(sourceFile, "UTF-8")).toString());
        urlToSend.append(new StringBuilder("&destFile=").append(URLEncoder.encode(destFile, "UTF-8")).toString());
        // Booleans are appended as the literal "true" or "false" and need no encoding.
        urlToSend.append("&unzipArchives=").append(unzipArchives);
        urlToSend.append("&includeSubDir=").append(includeSubDir);

        // The reply text is discarded; only an exception from doGet signals failure.
        doGet(urlToSend.toString());
    }

    /**
     * Same request shape as renameFile with action "archive" and no includeSubDir flag; the reply
     * body is ignored.
     */
    public void archiveFile(String sourceFile, String destFile, boolean unzipArchives)
            throws Exception {

        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=archive");
        urlToSend.append(new StringBuilder("&sourceFile=").append(URLEncoder.encode(sourceFile, "UTF-8")).toString());
        urlToSend.append(new StringBuilder("&destFile=").append(URLEncoder.encode(destFile, "UTF-8")).toString());
        urlToSend.append("&unzipArchives=").append(unzipArchives);

        doGet(urlToSend.toString());
    }

    /**
     * copyDir is a boxed Boolean, and a null value throws NullPointerException at toString before
     * any request is sent.
     */
    public void copyFile(String sourceFile, String destFile, Boolean copyDir)
            throws Exception {

        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=copy");
        urlToSend.append(new StringBuilder("&sourceFile=").append(URLEncoder.encode(sourceFile, "UTF-8")).toString());
        urlToSend.append(new StringBuilder("&destFile=").append(URLEncoder.encode(destFile, "UTF-8")).toString());
        urlToSend.append(new StringBuilder("&copyDir=").append(URLEncoder.encode(copyDir.toString(), "UTF-8")).toString());

        doGet(urlToSend.toString());
    }

    /**
     * Returns a Collection of FileInfo objects.  This is hitting the FileServlet running on the Job Server
     */
    public Collection<FileInfo> getDirectoryListing(String directory)
            throws Exception {

        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=list");
        urlToSend.append(new StringBuilder("&dir=").append(URLEncoder.encode(directory, "UTF-8")).toString());

        String response = doGet(urlToSend.toString());

        StringTokenizer tokenizer = new StringTokenizer(response, "\n");
        ArrayList<FileInfo> files = new ArrayList<FileInfo>();
        while(tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            int index = token.lastIndexOf(",");
            // isDirectory is true only for the text "true" in any letter case; anything else
            // counts as a file.
            boolean isDirectory = token.substring(index + 1).equalsIgnoreCase("true");
            token = token.substring(0, index);

            index = token.lastIndexOf(",");
            // A line with too few commas or a non-numeric field throws
            // StringIndexOutOfBoundsException or NumberFormatException, ending the whole listing.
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
     * Returns the number of uploaded  files.  This is hitting the FileServlet running on the Job Server
     */
    public int getNumofUploadedFiles(String directory)
            throws Exception {

        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=countFiles");
        urlToSend.append(new StringBuilder("&dir=").append(URLEncoder.encode(directory, "UTF-8")).toString());

        String response = doGet(urlToSend.toString());

        if(response.equals(""))
            return 0;
        else
            return Integer.valueOf(response).intValue();
    }

    /**
     * Deletes the file on the Job Server
     */
    public void deleteFile(String directory, String fileName) throws Exception {

        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=delete");
        urlToSend.append(new StringBuilder("&dir=").append(URLEncoder.encode(directory, "UTF-8")).toString());
        urlToSend.append(new StringBuilder("&file=").append(URLEncoder.encode(fileName, "UTF-8")).toString());

        doGet(urlToSend.toString());
    }

    /**
     * Normalises backslashes and splits at the last slash, so "data\in\old" becomes
     * deleteFile("data/in", "old"). A path without any slash makes substring(0, -1) throw.
     */
    public void deleteDirectory(String dirName) throws Exception {

        dirName = dirName.replace('\\', '/');
        int index = dirName.lastIndexOf("/");
        deleteFile(dirName.substring(0, index), dirName.substring(index+1));
    }


    /**
     * Creates a directory/folder on the server
     */
    public void createDirectory(String directory) throws Exception{
        StringBuffer urlToSend = new StringBuffer();
        urlToSend.append(getFileServletInternalURL());
        urlToSend.append("?");
        urlToSend.append(getAuthenticationParameters());
        urlToSend.append("&action=create");
        urlToSend.append(new StringBuilder("&dir=").append(URLEncoder.encode(directory, "UTF-8")).toString());

        doGet(urlToSend.toString());
    }

    private String getFileServletInternalURL() throws RMException {
        PersistenceService ps      = null;

        try {

            // Cluster lookup needs a PersistenceService; one is created only if none is installed,
            // and ps records that so the finally block removes only what this method added.
            if(PersistenceService.getInstance() == null){
                ps = new PersistenceService();
                PersistenceService.setInstance(ps);
            }

            Node jobServerNode = Cluster.getInstance().getPrimaryJobServerNode();

            StringBuffer url = new StringBuffer();

            url.append(jobServerNode.getUrl());

            if (!url.toString().endsWith("/"))
                url.append("/");

            url.append("file");

            return url.toString();

        } finally {
            if(ps != null){
                PersistenceService.closeInstance();
                PersistenceService.clearInstance();
            }
        }
    }


    /**
     * Issues a http get request to the URL.
     *
     * @param urlToSend  The URL to send.
     * @return The response from the URL.
     * @throws Exception  An Exception.
     */
    private String doGet(String urlToSend)
            throws Exception {

        HttpURLConnection con = null;
        BufferedReader br = null;

        try {
            // Masks everything from "password=" up to the next '&' so credentials do not reach the
            // debug log.
            s_log.debug(new StringBuilder("URL:").append(urlToSend.replaceAll("password=[^&]*", "password=****")).toString());

            con = getURLConnection(urlToSend);
            // Redirects are not followed, so the servlet URL must answer directly.
            con.setInstanceFollowRedirects(false);
            con.setDoOutput(false);
            con.setDoInput(true);
            con.setRequestMethod("GET");
            con.setUseCaches(false);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            con.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.1.4322))");
            con.setRequestProperty("Accept" ,
                    "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/x-shockwave-flash, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");

            StringBuffer response = new StringBuffer();

            br = new BufferedReader(new InputStreamReader(con.getInputStream()));
            // readLine strips line ends, and lines are rejoined with '\n' only between them, so
            // "a\r\nb\r\n" becomes "a\nb".
            for (String line = br.readLine(); line != null; line = br.readLine()) {

                if(response.length() > 0)
                    response.append('\n');
                response.append(line);
            }

            return response.toString();

        } finally {

            if (br != null) try { br.close(); } catch (IOException e) {
            }

            // Disconnect runs even when reading fails, releasing the socket for each request.
            if(con != null)
                con.disconnect();
        }
    }


    /**
     * Issues a http get request to the URL.
     *
     * @param urlToSend  The URL to send.
     * @return A stream over the response from the URL.
     * @throws Exception  An Exception.
     */
    private InputStream getInputStream(String urlToSend)
            throws Exception {

        HttpURLConnection con = getURLConnection(urlToSend);
        con.setInstanceFollowRedirects(false);
        con.setDoOutput(false);
        con.setDoInput(true);
        con.setRequestMethod("GET");
        con.setUseCaches(false);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        con.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.1.4322))");
        con.setRequestProperty("Accept" ,
                "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/x-shockwave-flash, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");

        return new HttpURLConnectionInputStream(con);
    }

    /**
     * Ties the connection's lifetime to the stream: closing the stream always disconnects, even
     * when closing the underlying stream fails.
     */
    private final class HttpURLConnectionInputStream extends BufferedInputStream {
        private HttpURLConnection _con;

        private HttpURLConnectionInputStream(HttpURLConnection con) throws IOException {
            super(con.getInputStream());
            _con = con;
        }

        public void close() throws IOException {
            try { super.close(); } catch(IOException e) {}
            _con.disconnect();
        }
    }

    /**
     * Wraps an OutputStream from an HttpURLConnection.
     */
    private final class HttpURLConnectionOutputStream extends BufferedOutputStream {

        private HttpURLConnection _con;
        private ByteArrayOutputStream _footer;

        private HttpURLConnectionOutputStream(HttpURLConnection con, ByteArrayOutputStream header,
                                              ByteArrayOutputStream footer) throws IOException {

            super(con.getOutputStream());
            _con = con;
            _footer = footer;

            // Writing the header during construction puts it ahead of anything the caller writes.
            header.writeTo(this);
        }

        /**
         * Concludes the post and processes the response.
         */
        public void close() throws IOException {
            // The footer has to be written and flushed before the response is read, because asking
            // for the response ends the request body.
            _footer.writeTo(this);
            flush();
            processResponse(_con.getInputStream());

            // Errors from closing the buffered stream are ignored once the response has been read.
            try { super.close(); } catch(Throwable e) {}

            _con.disconnect();
        }

        /**
         * Processes the response
         */
        private void processResponse(InputStream is) throws IOException {

            StringBuffer response = new StringBuffer();
            byte[] data;
            int numBytesRead;
            BufferedInputStream bis = new BufferedInputStream(is);

            data = new byte[CHUNK_SIZE];
            numBytesRead = bis.read(data);

            while (numBytesRead > 0) {
                response.append(new String(data, 0, numBytesRead));
                numBytesRead = bis.read(data);
            }

            try { is.close(); } catch(IOException e) {}
        }
    }

    /**
     * Uploads into the object's attachment directory without prompting and without an exception,
     * so a file of the same name is overwritten.
     */
    public void attachFile(File file, Persistent object) throws Exception {
        uploadFile(AttachmentUtil.getActualAttachmentDirectory(object), file, false, false);
    }

    /**
     * Sends one HTTPS GET to a fixed list URL and prints the reply lines, joined by '\n', to
     * standard output; any exception is printed, not thrown.
     */
    public void main(String args[]) {

        String testURL =
            "https://203.0.113.10:8443/jobserver/file?username=USERNAME&password=PASSWORD&action=list&dir=data%2Felectronic_bills";

        System.setProperty("java.protocol.handler.pkgs", "javax.net.ssl");

        HttpsURLConnection urlConnection = null;
        BufferedReader br = null;

        try {

            URL url = new URL(testURL);
            urlConnection = (HttpsURLConnection)url.openConnection();
            urlConnection.setDoOutput(false);
            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("GET");
            urlConnection.setUseCaches(false);
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.1.4322))");
            urlConnection.setRequestProperty("Accept" ,
                    "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, application/x-shockwave-flash, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");

            StringBuffer response = new StringBuffer();

            br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                if(response.length() > 0)
                    response.append('\n');
                response.append(line);
            }

            System.out.println(response.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        finally {

            if (br != null) try { br.close(); } catch (IOException e) {}

            if(urlConnection != null)
                urlConnection.disconnect();
        }
    }

    /**
     * Makes the directory if it is missing; if creation fails it only logs an error and still
     * returns the File.
     */
    public File getDefaultJalvolioHome() {

        // The path comes from the cluster's home setting through getRmsHome.
        File jalvolioHome = new File(getRmsHome());

        if(!jalvolioHome.exists()) {
            jalvolioHome.mkdirs();
            if(!jalvolioHome.exists())
                s_log.error(new StringBuilder("Unable to create ").append(jalvolioHome).append("!").toString());
        }

        return jalvolioHome;
    }

    private static String getRmsHome() {
        return com.jalvolio.system.Cluster.getInstance().getRmsHome();
    }

    /**
     * With multi-customer mode on and a current Application that has an account name, the
     * per-customer directory replaces the default one; otherwise the default home is used.
     */
    public File getJalvolioHome() {

        File jalvolioHome = getDefaultJalvolioHome();

        if(ApplicationProperties.MULTI_CUSTOMER_ENABLED) {

            Application app = Application.getInstance();

            if(app != null) {
                String customerName = app.getApplicationAccountName();

                if(customerName != null)
                    jalvolioHome = getJalvolioHome(customerName);
            }
        }

        // The chosen directory is created if missing; creation failure is logged and the File is
        // returned anyway.
        if(!jalvolioHome.exists()) {
            jalvolioHome.mkdirs();

            if(!jalvolioHome.exists())
                s_log.error(new StringBuilder("Unable to create ").append(jalvolioHome).append("!").toString());
        }

        return jalvolioHome;
    }

    /**
     * Returns a sibling of the default home, so a default home "/opt/x/home" and directory name
     * "cust1" give "/opt/x/cust1". It does not create that directory, but getDefaultJalvolioHome
     * may create the default one.
     */
    public File getJalvolioHome(String customerName) {
        String directoryName = ApplicationAccount.getDirectoryName(customerName);
        return new File(getDefaultJalvolioHome().getParentFile(), directoryName);
    }

    /**
     * Prefixes "/" when missing, so "in" becomes "/in", then asks the home site connection for the
     * named entry; SiteConnectionException is rethrown as RMRuntimeException.
     */
    public File getFile(String dir, String name) {
        if(!dir.startsWith("/")) {
            dir = new StringBuilder("/").append(dir).toString();
        }

        HomeFile dirFile = new HomeFile(new HomeSiteConnection(), dir, null, 0L, 0L, true, true);
        try {
            return dirFile.getSiteConnection().getFile(name);
        } catch(SiteConnectionException e) {
            throw new RMRuntimeException(e);
        }
    }
}
