/*
 * Lets an authenticated client list, create, delete, upload, download, move, copy and check the
 * names of files under the application home directory. Each GET or POST goes to processRequest,
 * which rejects dir, file or filesSelected values holding "..", installs a new PersistenceService
 * for the request and removes it afterwards, and runs a RequestHandler. The handler gathers form
 * fields (and uploaded parts of multipart bodies) into a map, authenticates the username and
 * password, repeats the ".." check on the gathered fields, then dispatches on the action field.
 * Replies are plain text such as "OK", "NOT OK" or a newline-separated listing, or a file streamed
 * as an attachment; failures surface as ServletException.
 */
package com.jalvolio.file;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.InvalidLoginException;
import com.jalvolio.exception.RMException;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.security.auth.AuthenticationProviderFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;

public class FileServlet extends HttpServlet
{
    private static final Logger s_log = Logger.getLogger(FileServlet.class.getName());
    
    /**
     * Lower-case HTTP method names that service lets through; filled once by the static block and
     * only read afterwards.
     */
    private static final List<String> s_allowedMethods = new ArrayList<String>();
    
    /**
     * Request field names read through getString; lookups in the parameter map are exact and
     * case-sensitive.
     */
    private static final String USERNAME = "username";
    private static final String PASSWORD = "password";
    private static final String DIRECTORY = "dir";
    private static final String ACTION = "action";
    private static final String FILE = "file";
    private static final String VALIDFILETYPE = "valfiletype";
    private static final String FILES_SELECTED = "filesSelected";
    /**
     * Accepted values of the action field, each compared with equals in execute; any other value
     * ends the request with an exception.
     */
    private static final String LIST = "list";
    private static final String DELETE = "delete";
    private static final String CREATE = "create";
    private static final String UPLOAD = "upload";
    private static final String DOWNLOAD = "download";
    private static final String RENAME = "rename";
    private static final String VALIDATE_FILE_TYPE = "validateFileType";
    private static final String COPY = "copy";

    
    /**
     * Only GET and POST are listed, so HEAD, PUT, DELETE and the rest are answered with 405 before
     * any handler code runs.
     */
    static
    {
        s_allowedMethods.add("get");
        s_allowedMethods.add("post");
    }
    
    
    protected void service(HttpServletRequest request,
                           HttpServletResponse response) throws ServletException,
                                                                IOException
    {
        // The method is lower-cased first, so "GET" and "get" both match the list.
        if (!s_allowedMethods.contains(request.getMethod().toLowerCase()))
        {
            s_log.error(new StringBuilder("Rejecting attempt to invoke servlet using method '").append(request.getMethod()).append("'").toString());
            response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
            return;
        }
        // Allowed methods go through the normal dispatch to doGet or doPost, which both end in
        // processRequest.
        super.service(request, response);
    }   
        
        
    protected void doGet(HttpServletRequest request,
                         HttpServletResponse response) throws ServletException, IOException
    {
        processRequest(request, response);
    } 


    protected void doPost(HttpServletRequest request,
                          HttpServletResponse response) throws ServletException,
                                                               IOException
    {
        processRequest(request, response);
    }  


    /**
     * The action may arrive as a query parameter or a form field, since GET and POST share this
     * path.
     */
    protected void processRequest(HttpServletRequest request,
                                  HttpServletResponse response) throws ServletException
    {
        if (s_log.isDebugEnabled())
        {
            s_log.debug(new StringBuilder("Processing request: ").append(request.getParameterMap()).toString());
        }
        
        //Do Security check
        if(request.getParameter(DIRECTORY) != null && request.getParameter(DIRECTORY).indexOf("..") != -1){
            throw new ServletException("Security violation");
        }
        
       // getParameter sees only query-string and url-encoded form values; for multipart bodies
       // these fields are not visible here, which is why execute repeats the check on the parsed
       // map.
       if(request.getParameter(FILE) != null && request.getParameter(FILE).indexOf("..") != -1){
            throw new ServletException("Security violation");
        }
        
        if(request.getParameter(FILES_SELECTED) != null && request.getParameter(FILES_SELECTED).indexOf("..") != -1){
            throw new ServletException("Security violation");
        }
        
        try
        {      
            // A new PersistenceService is installed before the handler runs and, in the finally
            // block, closed and cleared whether the handler returns or throws.
            PersistenceService.setInstance(new PersistenceService());
            
            new RequestHandler(request, response).execute();
        }
        finally
        {           
            PersistenceService.closeInstance();
            PersistenceService.clearInstance();
        }
    }

    
    
   /**
    * Holds the state of one request: the parsed fields, any uploaded parts, the server name and
    * the response. It is created and used once per request inside processRequest.
    */
   private final class RequestHandler
    {
        /**
         * One value per field name; for a multipart body a repeated name keeps its last value, for
         * other bodies getParameter yields the first.
         */
        private Map<String,String> _parameters = new HashMap<String,String>();
        /**
         * Non-form parts of a multipart body; only doUpload reads them, and the list stays empty
         * for other requests.
         */
        private List<FileItem> _fileItems = new ArrayList<FileItem>();
        /**
         * Used by authenticate to look up the account id that the credentials are checked against.
         */
        private String _server;
        private HttpServletResponse _response;
        /**
         * Parses the request body once here, so later steps read fields only from _parameters and
         * never from the request.
         */
        @SuppressWarnings("rawtypes")
        private RequestHandler(HttpServletRequest request,
                               HttpServletResponse response) throws ServletException
        {
            _server = request.getServerName();
            _response = response;
           
            // parseRequest consumes the multipart body, so form fields must be taken from the
            // parsed items rather than from getParameter.
            if (FileUploadBase.isMultipartContent(request))
            {
                DiskFileUpload upload = new DiskFileUpload();
                try
                {
                    List fileItems = upload.parseRequest(request);
                    int numFileItems = fileItems.size();
                    for (int i = 0 ; i < numFileItems ; i++)
                    {
                        FileItem fileItem = (FileItem) fileItems.get(i);
                        if (fileItem.isFormField())
                        {
                            _parameters.put(fileItem.getFieldName(), fileItem.getString());
                        }
                        else
                        {
                            _fileItems.add(fileItem);
                        }
                    }
                }
                catch (FileUploadException e)
                {
                    // A malformed multipart body ends the request before authentication runs.
                    throw new ServletException(e);
                }
            }
            else
            {
                // Non-multipart requests copy every query or form field into the map, keeping the
                // first value of each name.
                Enumeration paramNames = request.getParameterNames();
                while (paramNames.hasMoreElements())
                {
                    String name = (String) paramNames.nextElement();
                    String value = request.getParameter(name);
                    _parameters.put(name, value);
                }
            }
        }

        
        /**
         * Authentication comes first, so a request with bad or missing credentials fails before
         * any file is touched.
         */
        private void execute() throws ServletException
        {
            authenticate();

            // This check also covers sourceFile and destFile, which processRequest does not
            // inspect, and multipart fields that processRequest could not see.
            for (String name : new String[] {DIRECTORY, FILE, FILES_SELECTED, "sourceFile", "destFile"})
            {
                String value = _parameters.get(name);
                if (value != null && value.indexOf("..") != -1)
                {
                    throw new ServletException("Security violation");
                }
            }

            // getString throws when action is missing or blank, so a request without an action
            // never reaches the dispatch.
            String action = getString(ACTION);
            if (action.equals(LIST))
            {
                doList();
            }
            else if (action.equals(DELETE))
            {
                doDelete();
            }
            else if (action.equals(CREATE))
            {
                doCreate();
            }
            else if (action.equals(UPLOAD))
            {
                doUpload();
            }
            else if (action.equals(RENAME))
            {
                doRename();
            }
            else if (action.equals(VALIDATE_FILE_TYPE))
            {
                doValidateFileType();
            }
            else if (action.equals(DOWNLOAD))
            {
                doDownload();
            }
            else if (action.equals(COPY))
            {  
                doCopy();
            }
            else
            {
                throw new ServletException(new StringBuilder("Unrecognized action: ").append(action).toString());
            }
        } // execute
        
        
        
        
        /**
         * Writes one line per visible entry as name,length,lastModified,isDirectory; for example a
         * 12-byte file a.txt gives "a.txt,12,T,false", where T is its modification time in
         * milliseconds.
         */
        private void doList() throws ServletException
        {
            File directory = getRoot();
            // dir is optional here; missing or blank lists the root itself.
            String dirName = getString(DIRECTORY, null);
            if (dirName != null)
            {
                directory = new File(getRoot(), dirName);
            }
            if (!directory.exists())
            {
                // A missing directory yields an empty body, the same reply as an empty directory.
                writeResponse("");
                return;
            }

            StringBuffer response = new StringBuffer();
            for (String fileName : directory.list())
            {
                // Names starting with "." and names ending in ".ser" are left out of the listing.
                if (!fileName.startsWith(".") && !fileName.endsWith(".ser"))
                {
                    // The newline is written before every entry except the first, so the body has
                    // no trailing newline.
                    if (response.length() > 0)
                    {
                        response.append("\n");
                    }

                    File f = new File(directory, fileName);
                    response.append(new StringBuilder(f.getName()).
                                    append(",").
                                    append(f.length()).
                                    append(",").
                                    append(f.lastModified()).
                                    append(",").
                                    append(f.isDirectory()).toString());
                }
            }
            
            writeResponse(response.toString());
        } // doList

        
        /**
         * Both dir and file are required; a missing directory or file ends the request with an
         * exception instead of a text reply.
         */
        private void doDelete() throws ServletException
        {
            File directory = new File(getRoot(), getString(DIRECTORY));
            if (!directory.exists())
            {
                s_log.error(new StringBuilder().append(directory).append(" does not exist").toString());
                throw new ServletException(new StringBuilder().append(getString(DIRECTORY)).append(" does not exist!").toString());
            }

            File file = new File(directory, getString(FILE));
            if (!file.exists())
            {
                s_log.error(new StringBuilder().append(file).append(" does not exist").toString());
                throw new ServletException(new StringBuilder().append(getString(FILE)).append(" does not exist!").toString());
            }
            file.delete();
            // OK is written after the delete call once both checks have passed.
            writeResponse("OK");
        }
        
        
        /**
         * Paths are built by joining the root, the separator and the raw sourceFile or destFile
         * values. includeSubDir is read with Boolean.valueOf, so only "true" in any case enables
         * subfolders; a missing value means false.
         */
        private void doRename() throws ServletException
        {
            File sourceDir = new File(getRoot() + File.separator + _parameters.get("sourceFile"));
            File destDir = new File(getRoot() + File.separator + _parameters.get("destFile"));
            if (s_log.isDebugEnabled())
            {
                s_log.debug(new StringBuilder("Rename: Source Directory:").append(sourceDir).toString());
            }
             if (s_log.isDebugEnabled())
            {
                s_log.debug(new StringBuilder("Rename: Destination Directory:").append(destDir).toString());
            }
            
            boolean includeSubDir = Boolean.valueOf(_parameters.get("includeSubDir")).booleanValue();
            // sendResponse is true only for this top-level call, so nested calls for subfolders
            // write nothing in the normal path.
            doRename(sourceDir, destDir, true, includeSubDir);
            
        }
         
        /**
         * Moves the contents of sourceDir into destDir. This method is called recursively. 
         * Flag <send response> is used to send proper response to the UI.
         * @throws ServletException
         */
        private void doRename(File sourceDir, File destDir, boolean sendResponse, boolean includeSubDir) throws ServletException
        {
            // When the destination exists its direct children are deleted first; File.delete fails
            // on a non-empty directory, so subfolders with content stay.
            if (destDir.exists())
            {
                File[] files = destDir.listFiles();
                for (File existingFile : files)
                {
                    existingFile.delete();
                }
            }
            else
            {
                // a single file is renamed onto destDir itself, so only its parent is made
                (sourceDir.isDirectory() ? destDir : destDir.getParentFile()).mkdirs();
            }
            
            // rename everything in sourceDir
            // check if it is a folder and rename
            boolean success = false;
            // For a directory source each direct child is handled in turn, files by renameTo and
            // subfolders by recursion.
            if(sourceDir.isDirectory()) {
                String[] files = sourceDir.list();
                for(int i = 0; i<files.length; i++) {
                    File sourceFile = new File(sourceDir.getPath()+File.separator+files[i]);
                    // A subfolder is moved only when includeSubDir is set and the matching
                    // destination folder does not exist yet; it is created, then filled by the
                    // recursive call.
                    if(sourceFile.isDirectory()) {
                        // recurse
                	if (includeSubDir) {
                	    File destFolder = new File(destDir.getPath()+File.separator+files[i]);
                	    if(!destFolder.exists()) {
                		// success keeps only the result of the last step that assigned it; with
                		// children x.txt (renamed) then y.txt (rename failed) the reply is NOT OK,
                		// and in the opposite order it is OK.
                		success = destFolder.mkdir();
                		if(success) {
                		    doRename(sourceFile, destFolder, false, includeSubDir);
                		}
                	    }
                	}
                    } else {
                        // rename file
                        File destFile = new File(destDir, files[i]);
                        success = sourceFile.renameTo(destFile);
            
                        if (s_log.isDebugEnabled())
                        {
                            s_log.debug(new StringBuilder("Renamed file: ").append(sourceFile.getName()).append("  to ").append(destFile).toString());
                        }
                        
                        // if source file is zip file
                        if(success && files[i].endsWith("zip")) {
                            try {
                                //unzip
                                FileUtil.unzipFile(destFile);
                                //delete zipped
                                destFile.delete();
                            } catch(RMException re) {
                        	// On an unpacking error NOT OK is written at once, whatever
                        	// sendResponse is, and the method returns without the source cleanup
                        	// below.
                        	s_log.error(re);
                        	
                        	writeResponse("NOT OK");
                        	return;
                            }    
                        }   
                    } 
                }
            } else {
                // A single-file source is renamed straight onto destDir, whose parent folders were
                // created above.
                success = sourceDir.renameTo(destDir);
            }
            
            // delete the source folder and its parents up to the root, where empty
            if(sourceDir.exists()) {
        	// Walks upward, deleting sourceDir and then each parent until a folder's name equals
        	// the root's name; File.delete does nothing to non-empty folders, so only emptied ones
        	// vanish. For root/a/b it tries b, then a, then stops at root.
        	while(true) {
        	    if(sourceDir.getName().equals(FileServlet.getRoot().getName())) break;
        	    sourceDir.delete();
        	    sourceDir = sourceDir.getParentFile();
        	}
            }
           
            // Only the top-level call writes the final reply.
            if(sendResponse) {
                if (success)
                {
            	    writeResponse("OK");
                }                
                else
                {
            	    writeResponse("NOT OK");
                }
            }
        } // doRename


        /**
         * Copies the files directly inside sourceFile into destFile; subfolders are skipped.
         * success starts true and is only ever set to false, so one failed file makes the reply
         * NOT OK.
         */
        private void doCopy() throws ServletException
        {
            File sourceDir = new File(getRoot() + File.separator + _parameters.get("sourceFile"));
            File destDir = new File(getRoot() + File.separator + _parameters.get("destFile"));
            if (s_log.isDebugEnabled())
            {
                s_log.debug(new StringBuilder("Copy: Source Directory:").append(sourceDir).toString());
            }
             if (s_log.isDebugEnabled())
            {
                s_log.debug(new StringBuilder("Copy: Destination Directory:").append(destDir).toString());
            }
         
            // copy every file in sourceDir
            boolean success = true;
            // A missing source answers OK and leaves the destination untouched.
            if(!sourceDir.exists()) {
        	// a missing source is not treated as an error
        	writeResponse("OK");
        	return;
            }
            
            // As in doRename, existing direct children of the destination are removed before
            // copying.
            if (destDir.exists())
            {
                File[] files = destDir.listFiles();
                for (File existingFile : files)
                {
                    existingFile.delete();
                }
            }
            else
            {
                destDir.mkdirs();
            }            
            // When the source is a plain file rather than a folder nothing is copied, success
            // stays true and the reply is OK.
            if(sourceDir.isDirectory()) {
                String[] files = sourceDir.list();
                for(int i = 0; i<files.length; i++) {
                    File sourceFile = new File(sourceDir.getPath()+File.separator+files[i]);
                    if(sourceFile.isDirectory()) {
                        // no recursion for copy
                    } else {
                        // copy file
                        String destFileName = destDir.getPath()+File.separator+files[i];
                        File destFile = new File(destFileName);
                        
                        try {
                            InputStream in = new FileInputStream(sourceFile);
                            OutputStream out = new FileOutputStream(destFile);
                            // Bytes move through a 1024-byte buffer; read returns -1 at end of
                            // file, which ends the loop.
                            byte[] buf = new byte[1024];
                            int len;
                            while ((len = in.read(buf)) > 0){
                        	out.write(buf, 0, len);
                            }
                            in.close();
                            out.close();
                        } catch(IOException ioe) {
                            // A failed copy marks the reply as NOT OK but the loop goes on with
                            // the next file.
                            success = false;
                        }
                        
                        // The destination file's existence is a second test; if it is absent after
                        // the copy the reply is NOT OK.
                        if (destFile.exists())
                        {
                            if (s_log.isDebugEnabled())
                            {
                                s_log.debug(new StringBuilder("Copied file: ").append(sourceFile).append("  to ").append(destFile).toString());
                            }
                        }
                        else
                        {
                            success = false;
                        }
            
                    }
                }
            }
            
            if (success)
            {
                writeResponse("OK");
            }
            else
            {  
                writeResponse("NOT OK");
            }
        } // doCopy

        /**
         * Lists the visible names in dir that do not fully match the regular expression in
         * valfiletype. With valfiletype ".*\.csv" and entries b.txt then a.csv the body is
         * "b.txt\n", because the separator is added before the match test; with a.csv first it is
         * "b.txt".
         */
        private void doValidateFileType() throws ServletException
        {
            File directory = new File(getRoot(), getString(DIRECTORY));
            if (!directory.exists())
            {
                // A missing directory yields an empty body, as in doList.
                writeResponse("");
                return;
            }

            StringBuffer response = new StringBuffer();
            for (String fileName : directory.list())
            {
                if (!fileName.startsWith(".") && !fileName.endsWith(".ser"))
                {
                    if (response.length() > 0)
                    {
                        response.append("\n");
                    }

                    // String.matches needs the whole name to match; the pattern is read through
                    // getString on each visible entry, so a missing valfiletype throws only once
                    // an entry passes the name filter.
                    if(!fileName.matches(getString(VALIDFILETYPE))) {
                	response.append(fileName);
                    }
                }
            }
            
            writeResponse(response.toString());
        }

        /**
         * Creates dir and any missing parents; replies OK whether the folder was made now or
         * already existed.
         */
        private void doCreate() throws ServletException
        {
            File directory = new File(getRoot(), getString(DIRECTORY));
            if (!directory.exists())
            {
                directory.mkdirs();
            }
            writeResponse("OK");
        } // doCreate

        
        /**
         * The target folder is created first so saveFile can write into it; a non-multipart
         * request has no file parts, so only the folder is made.
         */
        private void doUpload() throws ServletException
        {
            File directory = new File(getRoot(), getString(DIRECTORY));
            if (!directory.exists())
            {
                directory.mkdirs();
            }
            
            for (FileItem fileItem : _fileItems)
            {
                saveFile(directory, fileItem);
            }

            writeResponse("OK");
        } // doUpload

        
        /**
         * Writes one uploaded part into directory under the base name the client sent.
         */
        private void saveFile(File directory,
                              FileItem fileItem) throws ServletException
        { 
            String fileName = fileItem.getName();
            // keep only the last path segment, whichever separator the client used
            int index = Math.max(fileName.lastIndexOf("\\"), fileName.lastIndexOf("/"));
            if (index != -1)
            {
                fileName = fileName.substring(index + 1);
            }

            File f = new File(directory, fileName);
            // An existing file of the same name is deleted, so an upload replaces it.
            if (f.exists())
            {
                f.delete();
            }
            
            InputStream is = null;
            BufferedInputStream bis = null;
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            int numBytesRead;
            int chunkSize = 1024;
            byte[] data;
            try
            {
                fos = new FileOutputStream(f);
                bos = new BufferedOutputStream(fos);
                is = fileItem.getInputStream();
                bis = new BufferedInputStream(is);
                
                data = new byte[chunkSize];
                numBytesRead = bis.read(data);
                // Copies in 1024-byte chunks until read returns -1.
                while (numBytesRead > 0)
                {
                    bos.write(data, 0, numBytesRead);
                    numBytesRead = bis.read(data);
                }
            }
            catch (IOException e)
            {
                // Write errors end the request; the finally block still runs.
                throw new ServletException(e);
            }
            finally
            {
                // Streams are flushed and closed from the outside in, and errors while closing are
                // ignored so the original exception, if any, is kept.
                if (bos != null)
                {
                    try{bos.flush();}catch(IOException e){}
                    try{bos.close();}catch(IOException e){}
                }
                if (fos != null)
                {
                    try{fos.flush();}catch(IOException e){}
                    try{fos.close();}catch(IOException e){}
                }
                if (bis != null)
                {
                    try{bis.close();}catch(IOException e){}
                }
                if (is != null)
                {
                    try{is.close();}catch(IOException e){}
                }
            }
        } // saveFile

        
        /**
         * Sets the content type to text/plain and closes the writer, which ends the reply; each
         * action calls this once on its normal path.
         */
        private void writeResponse(String response) throws ServletException
        {
            _response.setContentType("text/plain");
            try
            {
                PrintWriter pw = _response.getWriter();
                pw.print(response);
                pw.flush();
                pw.close();
            }
            catch (IOException e)
            {
                throw new ServletException(e);
            }
        }
        
        
    /**
     * Streams one file as is, or several files packed into a temporary zip; dir and filesSelected
     * are both required.
     */
    private void doDownload() throws ServletException
        {
            File directory = new File(getRoot(), getString(DIRECTORY));
            if (!directory.exists())
            {
                s_log.error(new StringBuilder().append(directory).append(" does not exist").toString());
                throw new ServletException(new StringBuilder("Directory '").append(getString(DIRECTORY)).append("' not found on file system").toString());
            }
            
            String filesSelected = getString(FILES_SELECTED);
            // filesSelected is a comma-separated list: "a.txt" or "a.txt," (trailing empty strings
            // are dropped by split) sends the file directly, while "a.txt,b.txt" sends a zip.
            String []files = filesSelected.split(",");
            
            if(files.length == 1){
                /*
                 * This is single file download. 
                 * No need to zip.
                 */
                File file = new File(directory, files[0]);
                // Only the single-file path checks that the name exists and is not a folder before
                // streaming.
                validateFile(file);
                
                readFile(new StringBuilder().append(new File(directory, files[0])).toString());
                
            } else {
                /*
                 * This is multiple file. So zip all the files and download
                 */
                
                String zipFileName = new StringBuilder(directory.getName()).append("_").append(System.currentTimeMillis()).append(".zip").toString();
                // The zip name is built from the folder name and the current time in milliseconds,
                // for example docs_T.zip, and is relative, so it resolves against the process
                // working directory rather than the root.
                File file = new File(zipFileName);

                //Zip each file and send back the result
                try{
                    ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFileName));
                    byte[] buf = new byte[1024];
                    int len;
                    for(String fileName : files){
                        File downloadFile = new File(directory, fileName);
                        FileInputStream in = new FileInputStream(new StringBuilder().append(downloadFile).toString());
                        // Each entry is named with the full path string of the file as built from
                        // the root and dir.
                        zos.putNextEntry(new ZipEntry(new StringBuilder().append(downloadFile).toString()));
                        
                        while ((len = in.read(buf)) > 0){
                            zos.write(buf, 0, len);
                        }
                        zos.closeEntry();
                        in.close();         
                    }       
                  zos.close();    
                }catch(IOException e1){
                    // On any error while packing, the temporary zip is deleted before the
                    // exception is passed on.
                    file.delete();
                    throw new ServletException(e1);
                }
                try
                {
                    // The zip is streamed under its own name, and the finally block removes it
                    // whether streaming succeeds or not.
                    readFile(new StringBuilder().append(file).toString());
                }
                finally
                {
                    file.delete();
                }
            }          
        }

        /**
         * Rejects a missing path and a directory, since readFile can only stream a regular file.
         */
        private void validateFile(File file) throws ServletException{
            if (!file.exists())
            {
                s_log.error(new StringBuilder().append(file).append(" does not exist").toString());
                throw new ServletException(new StringBuilder("File '").append(file.getName()).append("' not found on file system").toString());
            }
            
            if(file.isDirectory()){
                throw new  ServletException("Invalid File passed for download");
            }
        }
        
        /**
         * Send response
         * @param file the path to file to be sent
         */
        public void readFile(String file) throws ServletException
        {
            // The body is the raw file bytes and the suggested download name is the base name of
            // the given path.
            int bytesRead;
            int BUFFER_LENGTH = 2048;
            byte[] buffer = new byte[BUFFER_LENGTH];
            InputStream input;
            BufferedInputStream bis = null;
            try
            {
               input = new FileInputStream(file);
           
            String fileName = new File(file).getName();
            bis = new BufferedInputStream(input);
            BufferedOutputStream bos = new BufferedOutputStream(_response.getOutputStream());
            // The header is set before any byte goes through bos, so it is still sent with the
            // body; no content type is set here.
            _response.setHeader("Content-Disposition", new StringBuilder("attachment;filename=").append(fileName).toString());

            // Reads up to 2048 bytes at a time until read returns -1.
            bytesRead = bis.read(buffer, 0, buffer.length);
            while (bytesRead != -1)
            {
                bos.write(buffer, 0, bytesRead);                                                                
                bytesRead = bis.read(buffer, 0, buffer.length);
            }
            
            // Streams are closed on success here; the finally block closes bis again as a fallback
            // when an error occurred.
            bis.close();
            bos.close();
            input.close();
            }
            catch (IOException e)
            {       
                throw new ServletException(e);
            }
            finally
            {
                if (bis != null)
                {
                    try{bis.close();}catch(IOException e){}
                }
            }            
        }

        /**
         * Resolves the account id from the server name, then checks username and password, both
         * required through getString, with the configured provider. A returned user whose password
         * has expired is refused, and both authentication exception types are wrapped in
         * ServletException.
         */
        private void authenticate() throws ServletException
        {
            String aaId = ApplicationAccount.getApplicationAccountId(_server);

            String username = getString(USERNAME);
            String password = getString(PASSWORD);

            try
            {
                ApplicationUser user = AuthenticationProviderFactory.getInstance().getAuthenticationProvider().authenticate(aaId, 
                                                                                                                            username, 
                                                                                                                            password);
                if (user.hasPasswordExpired())
                {
                    throw new ServletException("Password has expired");
                }
            }
            catch (AuthenticationException e)
            {
               throw new ServletException(e);
            }
            catch (InvalidLoginException e)
            {
                throw new ServletException(e);
            }
        }
        
        
        /**
         * Returns a required field trimmed: "  list " gives "list", while a missing field or one
         * of only spaces throws with a message naming the field.
         */
        private String getString(String name) throws ServletException
        {
            String value = _parameters.get(name);
            if (value == null)
            {
                throw new ServletException(new StringBuilder("Parameter '").append(name).append("' not found in request!").toString());
            }
            value = value.trim();
            if (value.length() == 0)
            {
                throw new ServletException(new StringBuilder("Parameter '").append(name).append("' not specified!").toString());
            }
            return value;
        }
        

        /**
         * Same trimming as the required variant, but a missing or blank field gives defaultValue
         * instead of an exception.
         */
        private String getString(String name,
                                 String defaultValue)
        {
            String value = _parameters.get(name);
            if (value == null)
            {
                return defaultValue;
            }
            value = value.trim();
            if (value.length() == 0)
            {
                return defaultValue;
            }
            return value;
        }
       
    } // RequestHandler
   
    
   

   /**
    * Every path in the handler is resolved against this folder, so it also marks where doRename's
    * upward cleanup stops.
    */
   private static File getRoot()
   {
     return ApplicationProperties.getJalvolioHome();
   }
  
    
}
