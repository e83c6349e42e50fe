/*
 * Serves a plain-text HTTP API over the directory returned by
 * ApplicationProperties.getJalvolioHome(), covering listing, creating, deleting, uploading,
 * downloading, renaming, copying and pattern-checking files. Each GET or POST builds a
 * RequestHandler. The handler gathers parameters from either a multipart body or the ordinary
 * request and rejects path values containing "..". It then authenticates the username and password
 * against the account for the requested host and dispatches on the action parameter. Path
 * parameters are resolved against the root directory. A PersistenceService instance is installed
 * for the duration of the request and closed and cleared afterwards, even on failure.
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

/**
 * This API provides a set of methods for manipulating the Jalvolio file system.
 */
public class FileServlet extends HttpServlet {
   private static final Logger s_log = Logger.getLogger(FileServlet.class.getName());

   /**
    * HTTP methods accepted by service, stored lowercase to match the lowercased request method.
    */
   private static final List<String> s_allowedMethods = new ArrayList<String>();
   /**
    * Names of the request parameters, read through getString or directly from the parameter map.
    */
   private static final String       USERNAME = "username";
   private static final String       PASSWORD = "password";
   private static final String       DIRECTORY = "dir";
   private static final String       ACTION = "action";
   private static final String       FILE = "file";
   private static final String       VALIDFILETYPE = "valfiletype";
   private static final String       FILES_SELECTED = "filesSelected";
   /**
    * Accepted values of the action parameter; execute compares them case-sensitively, so "List" is
    * rejected as unrecognized.
    */
   private static final String       LIST = "list";
   private static final String       DELETE = "delete";
   private static final String       CREATE = "create";
   private static final String       UPLOAD = "upload";
   private static final String       DOWNLOAD = "download";
   private static final String       RENAME = "rename";
   private static final String       VALIDATE_FILE_TYPE = "validateFileType";
   private static final String       COPY = "copy";
   static {
      s_allowedMethods.add("get");
      s_allowedMethods.add("post");
   }

   /**
    * Every path parameter is resolved against this directory, which is looked up on each call
    * rather than cached.
    */
   private static File getRoot() {
      return ApplicationProperties.getJalvolioHome();
   }

   /**
    * Override Service for limiting access to certain HTTP methods.
    */
   @Override protected void service(HttpServletRequest request, HttpServletResponse response)
   throws ServletException, IOException {
      // Methods other than GET and POST, such as HEAD or PUT, get a 405 response and never reach
      // doGet or doPost.
      if (!s_allowedMethods.contains(request.getMethod().toLowerCase())) {
         s_log.error("Rejecting attempt to invoke servlet using method '" + request.getMethod() + "'");
         response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
         return;
      }
      super.service(request, response);
   }

   /**
    * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, HttpServletResponse)
    */
   @Override protected void doGet(HttpServletRequest request, HttpServletResponse response)
   throws ServletException, IOException {
      processRequest(request, response);
   }

   /**
    * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, HttpServletResponse)
    */
   @Override protected void doPost(HttpServletRequest request, HttpServletResponse response)
   throws ServletException, IOException {
      processRequest(request, response);
   }

   /**
    * Shared entry point for GET and POST: it screens the raw request parameters, then runs one
    * RequestHandler inside a per-request PersistenceService scope.
    */
   protected void processRequest(HttpServletRequest request, HttpServletResponse response)
   throws ServletException {
      if (s_log.isDebugEnabled()) {
         s_log.debug("Processing request: "+request.getParameterMap());
      }

      // These checks see only parameters the container parses itself; multipart form fields are
      // not visible here, which is why RequestHandler.checkPathParameters repeats the check after
      // the body is parsed.
      if (request.getParameter(DIRECTORY) != null && request.getParameter(DIRECTORY).indexOf("..") != -1) {
         throw new ServletException("Security violation");
      }
      if (request.getParameter(FILE) != null && request.getParameter(FILE).indexOf("..") != -1) {
         throw new ServletException("Security violation");
      }
      if (request.getParameter(FILES_SELECTED) != null && request.getParameter(FILES_SELECTED).indexOf("..") != -1) {
         throw new ServletException("Security violation");
      }
      // The instance is installed before the handler runs so authentication can use it, and the
      // finally block closes and clears it even when the handler throws.
      try {
         PersistenceService.setInstance(new PersistenceService());
         new RequestHandler(request, response).execute();
      } finally {
         PersistenceService.closeInstance();
         PersistenceService.clearInstance();
      }
   }

   /**
    * Holds one request's parameters and uploaded file parts; every do* method reads from these and
    * reports its result through writeResponse or readFile.
    */
   private final class RequestHandler {
      /**
       * Form fields by name; when a name repeats, the last parsed value wins for multipart bodies
       * and the first value for ordinary requests.
       */
      private Map<String, String> _parameters = new HashMap<String, String>();
      private List<FileItem> _fileItems = new ArrayList<FileItem>();
      /**
       * Host name the client addressed, used by authenticate to pick the application account.
       */
      private String         _server;
      private HttpServletResponse _response;

      private RequestHandler(HttpServletRequest request, HttpServletResponse response)
      throws ServletException {
         _server = request.getServerName();
         _response = response;

         // Multipart bodies carry fields and files together, so they are split here, with form
         // fields going to _parameters and file parts to _fileItems.
         if (FileUploadBase.isMultipartContent(request)) {
            DiskFileUpload upload = new DiskFileUpload();

            try {
               List fileItems = upload.parseRequest(request);
               int numFileItems = fileItems.size();
               for (int i = 0; i < numFileItems; i++) {
                  FileItem fileItem = (FileItem) fileItems.get(i);
                  if (fileItem.isFormField()) {
                     _parameters.put(fileItem.getFieldName(), fileItem.getString());
                  } else {
                     _fileItems.add(fileItem);
                  }
               }
            } catch (FileUploadException e) {
               throw new ServletException(e);
            }
         } else {
            // Non-multipart requests have no file parts, so doUpload on such a request only
            // creates the directory.
            Enumeration paramNames = request.getParameterNames();
            while (paramNames.hasMoreElements()) {
               String name = (String) paramNames.nextElement();
               String value = request.getParameter(name);
               _parameters.put(name, value);
            }
         }
      }

      /**
       * Order matters: path parameters are screened and credentials checked before any file
       * operation, and a missing or blank action fails in getString before dispatch.
       */
      private void execute() throws ServletException {
         checkPathParameters();
         authenticate();
         String action = getString(ACTION);
         if (action.equals(LIST)) {
            doList();
         } else if (action.equals(DELETE)) {
            doDelete();
         } else if (action.equals(CREATE)) {
            doCreate();
         } else if (action.equals(UPLOAD)) {
            doUpload();
         } else if (action.equals(RENAME)) {
            doRename();
         } else if (action.equals(VALIDATE_FILE_TYPE)) {
            doValidateFileType();
         } else if (action.equals(DOWNLOAD)) {
            doDownload();
         } else if (action.equals(COPY)) {
            doCopy();
         } else {
            throw new ServletException("Unrecognized action: " + action);
         }
      }

      private void checkPathParameters() throws ServletException {
         // Covers every parameter used to build a path, including multipart fields and the
         // rename/copy source and destination that processRequest does not check; any value
         // containing two consecutive dots, such as "a/../b" or "x..y", is refused.
         String[] names = {DIRECTORY, FILE, FILES_SELECTED, "sourceFile", "destFile"};
         for (String name : names) {
            String value = _parameters.get(name);
            if (value != null && value.indexOf("..") != -1) {
               throw new ServletException("Security violation");
            }
         }
      }

      /**
       * Returns one line per entry in the form name,size,lastModified,isDirectory, for example
       * "data.csv,2048,1234,false"; lines are joined with "\n" and follow the order File.list
       * gives.
       */
      private void doList() throws ServletException {
         File directory = FileServlet.getRoot();
         // The directory parameter is optional here, and a missing or blank value lists the root
         // itself.
         String dirName = getString(DIRECTORY, null);
         if (dirName != null) {
            directory = new File(FileServlet.getRoot(), dirName);
         }
         if (!directory.exists()) {
            // A missing directory yields an empty body rather than an error.
            writeResponse("");
            return;
         }

         StringBuffer response = new StringBuffer();

         for (String fileName : directory.list()) {
            // Hidden entries starting with a dot and names ending in .ser are left out of the
            // listing.
            if (fileName.startsWith(".") || fileName.endsWith(".ser")) {
               continue;
            }
            // The separator is added before each entry except the first, so the body has no
            // trailing newline.
            if (response.length() > 0) {
               response.append("\n");
            }
            File f = new File(directory,fileName);
            response.append(f.getName() + "," + f.length() + "," + f.lastModified() + "," + f.isDirectory());
         }

         writeResponse(response.toString());
      }

      /**
       * Both directory and file are required, and each must exist or a ServletException names the
       * missing one.
       */
      private void doDelete() throws ServletException {
         File directory = new File(FileServlet.getRoot(), getString(DIRECTORY));
         if (!directory.exists()) {
            s_log.error(directory + " does not exist");
            throw new ServletException(getString(DIRECTORY) + " does not exist!");
         }
         File file = new File(directory, getString(FILE));
         if (!file.exists()) {
            s_log.error(file + " does not exist");
            throw new ServletException(getString(FILE) + " does not exist!");
         }
         file.delete();

         writeResponse("OK");
      }

      /**
       * Moves sourceFile to destFile, both given relative to the root and joined to it by string
       * concatenation with a separator.
       */
      private void doRename() throws ServletException {
         File sourceDir = new File(FileServlet.getRoot() + File.separator +  _parameters.get("sourceFile"));
         File destDir   = new File(FileServlet.getRoot() + File.separator +  _parameters.get("destFile"));
         if (s_log.isDebugEnabled()) {
            s_log.debug("Rename: Source Directory:" + sourceDir);
         }
         if (s_log.isDebugEnabled()) {
            s_log.debug("Rename: Destination Directory:" + destDir);
         }

         // Boolean to indicate whether or not sub directories will be moved if
         // sourceDir is a directory.
         boolean includeSubDir = Boolean.valueOf(_parameters.get("includeSubDir"));
         // includeSubDir is false when the parameter is absent or anything but "true" in any case;
         // only this top-level call sends a response.
         doRename(sourceDir, destDir, true, includeSubDir);
      }

      /**
       * Moves sourceDir's contents, or sourceDir itself when it is a file, into destDir, recursing
       * into subdirectories when includeSubDir is set. sendResponse is true only for the top-level
       * call. success ends up holding the result of the last mkdir or renameTo performed, not of
       * every move.
       */
      private void doRename(File sourceDir, File destDir, boolean sendResponse, boolean includeSubDir)
      throws ServletException {
         // Clear the destination dir
         if (!destDir.exists()) {
            (sourceDir.isDirectory() ? destDir : destDir.getParentFile()).mkdirs();
         } else {
            // First, Delete the files in the destination folder
            for (File existingFile: destDir.listFiles()) {
               // Only entries directly under destDir are removed; File.delete fails on non-empty
               // subdirectories, which then stay in place.
               existingFile.delete();
            }
         }

         // A file source is renamed to destDir itself, which is why only destDir's parent is
         // created above in that case.
         boolean success = false;
         if (sourceDir.isDirectory()) {
            String[] files = sourceDir.list();

            // Iterate each file that is not a directory; a directory is only
            // iterated if includeSubDir = true
            for (int i = 0; i < files.length; i++) {
               // Entries are moved one by one into destDir; for example, a source holding x.csv
               // and sub/ with includeSubDir false moves x.csv and leaves sub/ behind.
               File sourceFile = new File(sourceDir.getPath() + File.separator + files[i]);

               // Check whether or not we are dealing with a directory
               if (sourceFile.isDirectory()) {

                  // Handle creating a new destFile (directory) accordingly
                  if (includeSubDir) {
                     // A subdirectory is descended into only if the matching destination folder
                     // does not yet exist and mkdir creates it.
                     File destFolder = new File(destDir.getPath() + File.separator + files[i]);
                     if (!destFolder.exists()) {
                        // Create the dest sub directory
                        success = destFolder.mkdir();
                        // If dest sub directory creation was successful, then
                        // call doRename recursively.
                        if (success) {
                           // Passing false for sendResponse keeps the nested level from writing
                           // the reply on success.
                           doRename(sourceFile, destFolder, false, includeSubDir);
                        }
                     }
                  }
               } else {
                   // Create new file at destination directory
                   File destFile = new File(destDir, files[i]);

                   // Rename file (move from source to destination)
                   success = sourceFile.renameTo(destFile);

                   if (s_log.isDebugEnabled()) {
                       s_log.debug("Renamed file: " + sourceFile.getName() + "  to " + destFile);
                   }

                   // Unzip the file if it is a zip file and then delete the zip file
                   if (success && files[i].endsWith("zip")) {
                       // Names ending in "zip", not only ".zip", are unpacked by
                       // FileUtil.unzipFile and the archive is removed; an RMException writes "NOT
                       // OK" and stops processing this directory level.
                       try {
                           FileUtil.unzipFile(destFile);
                           destFile.delete();
                       } catch (RMException e) {
                           s_log.error(e);
                           writeResponse("NOT OK");
                           return;
                       }
                   }
               }
            }
         } else {
            // Rename dir
            success = sourceDir.renameTo(destDir);
         }

         // After the move, sourceDir and then each parent is deleted in turn until a directory
         // whose name equals the root's name is reached. For root /home/j and sourceDir
         // /home/j/in/batch, it deletes batch, then in, and stops at j. File.delete succeeds only
         // for files and empty directories, so a non-empty level stays.
         if (sourceDir.exists()) {
            // Bubble up till the root
            while (!(sourceDir.getName().equals(FileServlet.getRoot().getName()))) {
               // delete the file/dir
               sourceDir.delete();

               // Move to the parent Directory
               sourceDir = sourceDir.getParentFile();
            }
         }

         // Example: if the last renameTo in the loop returned false, the reply is "NOT OK" even
         // when earlier moves succeeded.
         if (sendResponse) {
            if (success) {
               writeResponse("OK");
            } else {
               writeResponse("NOT OK");
            }
         }
      }

      /**
       * Copies the regular files directly inside sourceFile into destFile, after clearing
       * destFile's top-level entries; subdirectories are not copied.
       */
      private void doCopy() throws ServletException {
          File sourceDir = new File(FileServlet.getRoot() + File.separator +  _parameters.get("sourceFile"));
          File destDir   = new File(FileServlet.getRoot() + File.separator +  _parameters.get("destFile"));
          if (s_log.isDebugEnabled()) {
              s_log.debug("Copy: Source Directory:" + sourceDir);
          }
          if (s_log.isDebugEnabled()) {
              s_log.debug("Copy: Destination Directory:" + destDir);
          }

          boolean success = true;

          // A missing source counts as nothing to copy and answers "OK" without touching the
          // destination.
          if (!(sourceDir.exists())) {
              writeResponse("OK");
              return;
          }

          // The destination is created when missing; otherwise its top-level entries are deleted
          // first, as in doRename.
          if (!destDir.exists()) {
              destDir.mkdirs();
          } else {
              // First, Delete the files in the destination folder
              for (File existingFile: destDir.listFiles()) {
                  existingFile.delete();
              }
          }

          if (sourceDir.isDirectory()) {
              String[] files = sourceDir.list();
              for (int i = 0; i < files.length; i++) {
                  File sourceFile = new File(sourceDir.getPath() + File.separator + files[i]);
                  if (!sourceFile.isDirectory()) {
                      String destFileName = ( destDir.getPath() + File.separator + files[i] );
                      File destFile = new File(destFileName);

                      // Copy the file
                      try{
                          // Bytes are copied in 1024-byte chunks; an IOException while opening or
                          // copying only marks the result as failed, and the loop goes on with the
                          // next file.
                          InputStream in = new FileInputStream(sourceFile);
                          OutputStream out = new FileOutputStream(destFile);
                          byte[] buf = new byte[1024];
                          int len;
                          while ((len = in.read(buf)) > 0){
                              out.write(buf, 0, len);
                          }
                          in.close();
                          out.close();
                      } catch (IOException e){
                          success = false;
                      }

                      // A destination file that does not exist after the copy also marks the whole
                      // result as failed.
                      if (destFile.exists()) {
                          if (s_log.isDebugEnabled()) {
                              s_log.debug("Copied file: " + sourceFile + "  to " + destFile);
                          }
                      } else {
                          success = false;
                      }

                  }
              }
          }


          // Unlike in doRename, success starts true and can only become false, so a single failed
          // file makes the answer "NOT OK".
          if (success) {
              writeResponse("OK");
          } else {
              writeResponse("NOT OK");
          }
      }

      /**
       * Lists the names in the required directory that do not match the valfiletype regular
       * expression, which String.matches applies to the whole name; with ".*\\.csv", "a.csv"
       * passes and "b.txt" is returned.
       */
      private void doValidateFileType() throws ServletException {
          File directory = new File(FileServlet.getRoot(), getString(DIRECTORY));
          if (!directory.exists()) {
             writeResponse("");
             return;
          }

          StringBuffer response = new StringBuffer();

          for (String fileName : directory.list()) {
             // Hidden and .ser entries are skipped, as in doList.
             if (fileName.startsWith(".") || fileName.endsWith(".ser")) {
                continue;
             }
             // The newline is added before the match test, so a matching name that follows a
             // returned one still adds a line break; list order b.txt then a.csv gives "b.txt\n".
             if (response.length() > 0) {
                response.append("\n");
             }
             if (!fileName.matches(getString(VALIDFILETYPE))) {
                 response.append(fileName);
             }
          }

          writeResponse(response.toString());
      }

      /**
       * Creates the directory with any missing parents and answers "OK" whether or not it already
       * existed.
       */
      private void doCreate() throws ServletException {
         File directory = new File(FileServlet.getRoot(), getString(DIRECTORY));
         if (!directory.exists()) {
            directory.mkdirs();
         }

         writeResponse("OK");
      }

      /**
       * Saves every uploaded part into the directory, creating the directory first; an existing
       * file of the same name is replaced.
       */
      private void doUpload() throws ServletException {
         File directory = new File(FileServlet.getRoot(), getString(DIRECTORY));
         if (!directory.exists()) {
            directory.mkdirs();
         }

         for (FileItem fileItem : _fileItems) {
            saveFile(directory, fileItem);
         }
         writeResponse("OK");
      }

      private void saveFile(File directory, FileItem fileItem) throws ServletException {
         // The client-supplied name may include a path, so everything up to the last slash or
         // backslash is dropped, turning "C:\\data\\a.csv" into "a.csv".
         String fileName = fileItem.getName();
         int index = Math.max(fileName.lastIndexOf("\\"), fileName.lastIndexOf("/"));
         if (index != -1) {
            fileName = fileName.substring(index + 1);
         }
         // After stripping, "." or ".." on its own would name the directory itself or its parent,
         // so both are refused.
         if (fileName.equals("..") || fileName.equals(".")) {
            throw new ServletException("Security violation");
         }

         File f = new File(directory,fileName);
         // The old file is removed before writing so the new content fully replaces it.
         if (f.exists()) {
            f.delete();
         }

         InputStream is = null;
         BufferedInputStream bis = null;
         FileOutputStream fos = null;
         BufferedOutputStream bos = null;
         int chunkSize = 1024;
         try {
            fos = new FileOutputStream(f);
            bos = new BufferedOutputStream(fos);
            is = fileItem.getInputStream();
            bis = new BufferedInputStream(is);
            byte[] data = new byte[chunkSize];
            // Copies the part's stream in 1024-byte chunks until read returns 0 or -1.
            int numBytesRead = bis.read(data);
            while (numBytesRead > 0) {
               bos.write(data, 0, numBytesRead);
               numBytesRead = bis.read(data);
            }
         } catch (IOException e) {
            throw new ServletException(e);
         } finally {
            // The streams are flushed and closed whether or not copying failed; errors while
            // closing are ignored so that any copy exception still propagates.
            if (bos != null) {
               try {
                  bos.flush();
               } catch (IOException e) {
                  // ignore
               }
               try {
                  bos.close();
               } catch (IOException e) {
                  // ignore
               }
            }
            if (fos != null) {
               try {
                  fos.flush();
               } catch (IOException e) {
                  // ignore
               }
               try {
                  fos.close();
               } catch (IOException e) {
                  // ignore
               }
            }
            if (bis != null) {
               try {
                  bis.close();
               } catch (IOException e) {
                  // ignore
               }
            }
            if (is != null) {
               try {
                  is.close();
               } catch (IOException e) {
                  // ignore
               }
            }
         }
      }

      /**
       * Sends the body as text/plain and closes the writer, so the response is complete after this
       * call.
       */
      private void writeResponse(String response) throws ServletException {
         _response.setContentType("text/plain");
         PrintWriter pw;
         try {
            pw = _response.getWriter();
            pw.print(response);
            pw.flush();
            pw.close();
         } catch (IOException e) {
            throw new ServletException(e);
         }
      }

      /**
       * A single selected name is streamed as it is, while several comma-separated names such as
       * "a.csv,b.csv" are packed into a temporary zip that is sent and then deleted.
       */
      private void doDownload() throws ServletException {
         File directory = new File(FileServlet.getRoot(), getString(DIRECTORY));
         if (!directory.exists()) {
            s_log.error(directory + " does not exist");
            throw new ServletException("Directory '" + getString(DIRECTORY) + "' not found on file system");
         }
         String filesSelected = getString(FILES_SELECTED);
         String[] files = filesSelected.split(",");
         // validateFile runs only on this single-file path; on the zip path a missing file
         // surfaces as an IOException.
         if(files.length==1){
            validateFile(new File(directory, files[0]));
            readFile(new File(directory,files[0])+"");
         }
         else{
            // The zip is named after the directory plus the current time in milliseconds; as a
            // relative path, it is created in the process's working directory, not under the root.
            String zipFileName = directory.getName() + "_" +System.currentTimeMillis() +".zip";
            File file = new File(zipFileName);
            try{
               ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFileName));
               byte[] buf = new byte[1024];
               for(String fileName :files){
                  File downloadFile = new File(directory, fileName);
                  FileInputStream in = new FileInputStream(downloadFile+"");
                  // Each entry is named with the file's full path string as built from the root,
                  // not just its file name.
                  zos.putNextEntry(new ZipEntry(downloadFile+""));
                  int len;
                  while ((len = in.read(buf)) > 0) {
                     zos.write(buf, 0, len);
                  }
                  zos.closeEntry();
                  in.close();
               }
               zos.close();
            }
            catch(IOException e){
               // A failed build deletes the partial zip before reporting the error.
               file.delete();
               throw new ServletException(e);
            }
            // The finally block removes the zip even when streaming it fails.
            try {
               readFile(file+"");
            } finally {
               file.delete();
            }
         }
      }

      /**
       * Requires an existing regular file and refuses directories.
       */
      private void validateFile(File file) throws ServletException{
         if (!file.exists()) {
            s_log.error(file + " does not exist");
            throw new ServletException("File '" + file.getName() + "' not found on file system");
         }
         if (file.isDirectory()) {
            throw new ServletException("Invalid File passed for download");
         }
      }

      /**
       * Streams the file as an attachment named after its last path component, reading 2048 bytes
       * at a time until end of stream.
       */
      public void readFile(String file) throws ServletException{
         BufferedInputStream bis = null;
         try {
            InputStream input = new FileInputStream(file);
            String fileName = new File(file).getName();
            byte[] buffer = new byte[2048];
            bis = new BufferedInputStream(input);
            BufferedOutputStream bos = new BufferedOutputStream(_response.getOutputStream());
            // The header is set before any bytes are written, since headers cannot change once the
            // response is committed.
            _response.setHeader("Content-Disposition","attachment;filename=" + fileName);
            for (int bytesRead = bis.read(buffer, 0, buffer.length); bytesRead != -1;) {
               bos.write(buffer, 0, bytesRead);
               bytesRead = bis.read(buffer, 0, buffer.length);
            }
            bis.close();
            bos.close();
            input.close();
         }
         catch (IOException e) {
            throw new ServletException(e);
         }
         finally{
            // Closing again here covers the case where an exception skipped the closes above;
            // closing an already-closed stream has no effect.
            if (bis != null) {
               try {
                  bis.close();
               } catch (IOException io) {
                  // ignore
               }
            }
         }
      }

      /**
       * Checks the username and password parameters against the application account derived from
       * the requested host name; both are required, and an expired password is refused even when
       * the credentials match.
       */
      private void authenticate() throws ServletException {
         String aaId = ApplicationAccount.getApplicationAccountId(_server);
         String username = getString(USERNAME);
         String password = getString(PASSWORD);
         try {
            ApplicationUser user = AuthenticationProviderFactory.getInstance().getAuthenticationProvider().authenticate(aaId, username, password);
            if (user.hasPasswordExpired()) {
               throw new ServletException("Password has expired");
            }
         } catch (AuthenticationException e) {
            // Both authentication failure types are wrapped, so callers only ever see
            // ServletException.
            throw new ServletException(e);
         } catch (InvalidLoginException e) {
            throw new ServletException(e);
         }
      }

      /**
       * Returns the trimmed value of a required parameter, so "  list " gives "list", while a
       * missing or all-blank value throws.
       */
      private String getString(String name) throws ServletException {
         String value = _parameters.get(name);
         if (value == null) {
            throw new ServletException("Parameter '" + name + "' not found in request!");
         }
         value = value.trim();
         if (value.length() == 0) {
            throw new ServletException("Parameter '" + name + "' not specified!");
         }
         return value;
      }

      /**
       * Optional variant that returns defaultValue for a missing or blank value instead of
       * throwing.
       */
      private String getString(String name, String defaultValue) {
         String value = _parameters.get(name);
         if (value == null) {
            return defaultValue;
         }
         value = value.trim();
         if (value.length() == 0) {
            return defaultValue;
         }
         return value;
      }
   }
}
