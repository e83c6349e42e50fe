/*
 * Installs a template package from a local file or a download URL into a package root directory,
 * either as the archive itself or unpacked into a directory. installPackage drives the steps:
 * obtainPackage stages the archive in a per-install temp directory and checks the minimum EchOS
 * version, then the archive is moved into the install root, optionally unpacked, and loaded. Patch
 * packages are copied over an existing template directory by patchDirectory, and its metadata
 * files are rewritten with that template's maintenance info. A non-patch appliance install keeps
 * only the newest version of each appliance. The install root, temp root, downloader and
 * repository must be set through the setters before installPackage is called.
 */
package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.exception.AppTemplateSDKException;
import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageResource;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackage;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageArchive;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageDirectory;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageNameUtils;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplateRepository;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.MaintenanceInfoTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.DomainTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.Template;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplianceTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplianceTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplicationTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplicationTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ExtensionTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ExtensionTemplateXmlMappingFactory;
import com.melnenix.echos.common.IOUtil;
import com.melnenix.echos.common.utils.Version;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * Package-private installer whose only state is its configuration fields plus the running EchOS
 * version, which is resolved once at construction.
 */
class TemplatePackageArchiveInstaller implements TemplatePackageInstaller {

   // ================= Static Fields ================

   private final static Logger logger =
      LoggerFactory.getLogger(TemplatePackageArchiveInstaller.class);


   // ================= Instance Fields ===============

   private File packageInstallRootDir;
   /**
    * Parent of the per-install temp directories made by RepositoryFileUtils.createPackageTempDir;
    * installPackage deletes each such directory in its finally block.
    */
   private File packageTempRootDir;
   /**
    * When true, packages end up as directories and their archive is deleted. Patch packages need
    * this, because the patch step reads the unpacked directory.
    */
   private boolean unpackInstalledPackageArchive;

   /**
    * Used only when the resource is not a file URL.
    */
   private FileDownloader fileDownloader;

   /**
    * Compared against each package's minimum required version in assertEchosVersionCompatibility.
    */
   private final Version thisEchosVersion;
   
   /**
    * Needed for patching, appliance pruning and uninstall, but installPackage does not assert it;
    * a null value fails inside the try block and surfaces as an AppTemplateSDKException.
    */
   private TemplateRepository templateRepository = null;

   // ================= Constructor ===================

   TemplatePackageArchiveInstaller() {
      // The version comes from a build-id class found by reflection, or the provider's fallback
      // string when none is on the classpath.
      String echosVersion = new EchosVersionProvider().getVersion();
      thisEchosVersion = new Version(echosVersion, true);
   }

   // ================= Operations ====================

   private void doInstallPackageArchive(File srcFile, File installedPackageArchiveFile) {
      try {
         // Commons IO moveFile fails when the destination already exists, which
         // assertPackageIsNotAlreadyInstalled has checked beforehand.
         FileUtils.moveFile(srcFile, installedPackageArchiveFile);
      } catch (IOException e) {
         throw new RuntimeException("Failed to move file. " +
         		"srcFile: " + srcFile.getAbsolutePath() +
         		", destFile: " + installedPackageArchiveFile);
      }
   }

   /**
    * Both the archive and the directory layout count as installed, whatever the unpack setting, so
    * switching the setting cannot produce two copies of one package.
    */
   private void assertPackageIsNotAlreadyInstalled(
      InstallableTemplatePackageResource resource) {
      final String packageName = resource.getTemplatePackageName();

      final File installedArchiveFile = TemplatePackageNameUtils.
         toArchiveFileFromTemplatePackageName(packageInstallRootDir, packageName);
      final File installedDirectoryFile = TemplatePackageNameUtils.
         toDirectoryFileFromTemplatePackageName(packageInstallRootDir, packageName);

      Assert.isTrue(!installedArchiveFile.exists(), "Failed to install package: " +
         packageName + ". Installed package archive file already exists: " +
         installedArchiveFile.getAbsolutePath());

      Assert.isTrue(!installedDirectoryFile.exists(), "Failed to install package: " +
         packageName + ". Installed package directory already exists: " +
         installedDirectoryFile.getAbsolutePath());
   }

   /**
    * Guards against a move that reported success but left no file at the target.
    */
   private void assertPackageArchiveIsInstalled(String packageName, File f) {
      if(!f.exists()) {
         throw new RuntimeException("Failed to install package: " + packageName + ". " +
            "Target file doesn't exists: " + f.getAbsolutePath());
      }
   }

   /**
    * Unpacks into a scratch directory first, then moves the package directory into place. Archives
    * may contain either a top-level directory named after the package or loose files. Loose files
    * are gathered into that directory, so exploded/template.xml becomes exploded/<package
    * dir>/template.xml before the move.
    */
   private void doUnpackPackageArchive(String packageName, File srcArchiveFile,
      File tmpDestDir, File destDirFile) {

      final File expectedDirFile = TemplatePackageNameUtils.
         toDirectoryFileFromTemplatePackageName(tmpDestDir, packageName);
      // A leftover directory here would be taken for the fresh unpack result, so it is rejected up
      // front.
      if(expectedDirFile.exists()) {
         throw new RuntimeException("Upacked directory already exists: " +
            expectedDirFile.getAbsolutePath());
      }

      RepositoryFileUtils.unpackArchive(srcArchiveFile, tmpDestDir);

      if(!expectedDirFile.exists()) {
         // An empty scratch directory means the archive unpacked nothing, so there is nothing to
         // wrap.
         if(tmpDestDir.list().length == 0) {
            throw new RuntimeException("Expected unpacked directory doesn't " +
               "exists: " + expectedDirFile.getAbsolutePath());
         }
         else {
            boolean success = expectedDirFile.mkdir();
            if(!success) {
               throw new RuntimeException("Failed to create package directory: " +
                  expectedDirFile.getAbsolutePath());
            }
            moveAllFilesIntoSubDirectory(tmpDestDir, expectedDirFile);
         }
      }

      // Move unpacked dir
      try {
         // Commons IO moveDirectory fails if the destination exists, which
         // assertPackageIsNotAlreadyInstalled has ruled out.
         FileUtils.moveDirectory(expectedDirFile, destDirFile);
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Moves every entry of dirFile except subdirFile into subdirFile. Both sit in the same parent,
    * so each renameTo stays inside one directory.
    */
   private void moveAllFilesIntoSubDirectory(File dirFile, File subdirFile) {
      for(File f : dirFile.listFiles()) {
         // Skipping the target prevents an attempt to move the subdirectory into itself.
         if(f.equals(subdirFile)) {
            continue;
         }
         File toFile = new File(subdirFile, f.getName());
         boolean renamed = f.renameTo(toFile);
         if(!renamed) {
            throw new RuntimeException("Failed to move (rename) file from " +
            		f.getAbsolutePath() + " to " + toFile.getAbsolutePath());
         }
      }
   }

   /**
    * Runs the whole install as one try block. Any failure is logged and rethrown as
    * AppTemplateSDKException. The finally block removes the partial install if the move step was
    * reached, and always removes the temp download directory.
    */
   public void installPackage(InstallableTemplatePackageResource resource) {
      Assert.notNull(resource);
      Assert.notNull(packageInstallRootDir);
      Assert.notNull(packageTempRootDir);
      Assert.notNull(fileDownloader);

      final String packageName = resource.getTemplatePackageName();

      final File packageDownloadDir =
         RepositoryFileUtils.createPackageTempDir(resource, packageTempRootDir);
      final File tmpTemplatePackageArchiveFile =
         TemplatePackageNameUtils.toArchiveFileFromTemplatePackageName(
            packageDownloadDir, packageName);

      final File installedPackageArchiveFile =
         TemplatePackageNameUtils.toArchiveFileFromTemplatePackageName(
            packageInstallRootDir, packageName);
      final File explodedPackageFile =
         TemplatePackageNameUtils.toDirectoryFileFromTemplatePackageName(
            packageInstallRootDir, packageName);

      // Kept under the download directory so the scratch unpack is removed together with it in the
      // finally block.
      final File tmpExplodedPackageArchiveFile = new File(packageDownloadDir, "exploded");

      // These flags stay false until the package has been obtained and the already-installed check
      // has passed. A failure before that point must not delete files of an existing install with
      // the same name.
      boolean cleanUnpackedDirectory = false;
      boolean cleanInstalledPackage = false;
      boolean failed = false;

      try {
         logger.info("started package install: " + packageName);
         // Obtain package in a temporary directory
         obtainPackage(resource, tmpTemplatePackageArchiveFile);

         // Runs after the version check inside obtainPackage, so an incompatible package is
         // reported before a duplicate one.
         assertPackageIsNotAlreadyInstalled(resource);

         // Once we begin to install the package use clean up on error
         cleanInstalledPackage = true;
         cleanUnpackedDirectory = true;

         // Install package archive
         doInstallPackageArchive(tmpTemplatePackageArchiveFile,
            installedPackageArchiveFile);

         // From here on, the archive in the install root is the package's only copy.
         assertPackageArchiveIsInstalled(packageName, installedPackageArchiveFile);

         TemplatePackage tp = null;
         File installedPackageLocation = null;
         // This branch chooses installedPackageLocation, the path later passed to
         // templateRepository.update for appliances.
         if(unpackInstalledPackageArchive) {
            // Unpack package archive into dedicated dir
            doUnpackPackageArchive(packageName, installedPackageArchiveFile,
               tmpExplodedPackageArchiveFile, explodedPackageFile);

            // Delete the package archive file
            FileUtils.deleteQuietly(installedPackageArchiveFile);

            // Load the exploded package
            tp = new TemplatePackageDirectoryBuilder().loadFromDir(explodedPackageFile);
            installedPackageLocation = explodedPackageFile;
         }
         else {
            // Load the installed package archive
            tp = new TemplatePackageArchiveBuilder().loadFromZipFile(installedPackageArchiveFile);
            installedPackageLocation = installedPackageArchiveFile;
         }

         // This local variable shadows the field but holds the same instance.
         TemplateRepository templateRepository = getTemplateRepository();
         
         //Check if we are instaling a patch
         boolean isPatch = false;
         // Only application, extension and appliance packages can be patches; other package kinds
         // skip this block.
         if (tp.isApplication() || tp.isExtension() || tp.isAppliance()) {
        	 TemplateKey key = tp.getTemplateKey();
        	 // A patch targets the installed template with the same name, version and package
        	 // type.
        	 if (TemplatePackagingType.ECHOS_PATCH == key.getTemplatePackagingType()) {
        		 isPatch = true;
        		 TemplateKey toPatchKey = null;
        		 // Extension and appliance templates are looked up with a null packaging type,
        		 // while application templates are looked up as FULL packages.
        		 if(key.getPackageType().equals(TemplatePackageType.Extension) || key.getPackageType().equals(TemplatePackageType.Appliance)) {
        			 toPatchKey = new TemplateKey(key.getName(), key.getVersion(), key.getPackageType(),
        					 null);
        		 }
        		 else {
        			 toPatchKey = new TemplateKey(key.getName(), key.getVersion(), key.getPackageType(),
        					 TemplatePackagingType.FULL);
        		 }

        		 // Returns null when no matching template directory is installed, which rejects
        		 // patching a missing template.
        		 TemplatePackageDirectory tpd = templateRepository.getTemplatePackageDirectory(toPatchKey);
        		 if (tpd == null) {
        			 throw new AppTemplateSDKException("Attempted to patch non-existent template. [" + toPatchKey.toString() + "]");
        		 }        		 
        		 
        		 File targetDir = tpd.getTemplatePackageDirFile();
        		 // The patch source is the unpacked patch package itself, so when unpacking is off
        		 // this path is not a directory and the check below throws.
        		 File patchDir = explodedPackageFile;
        		 if (!patchDir.isDirectory()) {
        			 throw new AppTemplateSDKException("Patch package directory doesn't exist: " + patchDir.getAbsolutePath());
        		 }
        		 // The patch package stays installed at its own location. Only its files are
        		 // copied over the target template directory.
        		 patchDirectory(patchDir, targetDir, tpd.getMaintenanceInfoTemplate());        		 
        	 }
        	 
         }
         
         //Update the template
         if (tp.isAppliance() && !isPatch) {
        	 // Registers the new appliance before the listing below, so the listing includes it.
        	 templateRepository.update(installedPackageLocation);
        	 
        	 //Keep a single appliance version. Delete older ones.
        	 List<ApplianceTemplate> applianceTemplates = templateRepository.getApplianceTemplates();
        	 // With a single appliance template there is nothing older to remove.
        	 if (applianceTemplates != null && applianceTemplates.size() > 1) {
        		 ApplianceTemplate newest = templateRepository.getNewestApplianceTemplate(tp.getTemplateKey());
        		 
        		 // Decides whether the package just installed is the newest version for its key.
        		 boolean installedNewest = newest.getTemplateVersion().equals(tp.getTemplateKey().getVersion());
        		 
        		 if (!installedNewest) {
        			 // An older appliance is rolled back by removing what was just installed. The
        			 // exception is then wrapped by the catch block, and the finally block's
        			 // deletes tolerate files that are already gone.
        			 this.uninstall(tp.getTemplateKey());
        			 templateRepository.reload();
        			 throw new AppTemplateSDKException("Attempted to install older appliance template into repository containing a newer version.");
        		 } else {
            		 // Removes every other version that shares the newest appliance's name, using
            		 // a key with no packaging type as in the patch lookup.
            		 for (ApplianceTemplate template : applianceTemplates) {
            			 if (template.getName().equals(newest.getName())) {
            				 if (!template.getTemplateVersion().equals(newest.getTemplateVersion())) {
            					TemplateKey key = template.getTemplateKey();
            					TemplateKey legacyKey = new TemplateKey(key.getName(), key.getVersion(), key.getPackageType(), null);
            					this.uninstall(legacyKey);
            				 }
            			 }
            		 }        			 
        		 }
        	 }
         }

         logger.info("installed package successfully. " + "package name: " + packageName);
      }
      catch(Throwable error) {
         // Tells the finally block to undo partial work. The cleanup flags decide how much is
         // undone.
         failed = true;
         logger.error("package install failed. " + "package name: " + packageName, error);
         throw new AppTemplateSDKException("Failed to install package. package name: " +
            packageName, error);
      }
      finally {
         // Exploded and archive paths are both deleted, because either may exist depending on how
         // far the install got.
         if(failed && cleanUnpackedDirectory) {
            FileUtils.deleteQuietly(explodedPackageFile);
         }
         if(failed && cleanInstalledPackage) {
            FileUtils.deleteQuietly(installedPackageArchiveFile);
         }
         // Runs on success and failure, removing the downloaded or moved archive copy and the
         // scratch unpack.
         FileUtils.deleteQuietly(packageDownloadDir);
      }
   }
   
   /**
    * Copies every entry under src onto dest, recursing into subdirectories and rewriting template
    * metadata files. On any error both dest and src are deleted entirely. An IOException is
    * rethrown unchanged, and anything else is wrapped in a RuntimeException.
    */
   public static void patchDirectory(File src, File dest, MaintenanceInfoTemplate maintenanceInfo) throws IOException {
	   try {
		   for (File file : src.listFiles()) {
			   patchDirectoryHelper(file, dest, maintenanceInfo);
		   }
	   } catch (Throwable e) {
		   IOUtil.delete(dest); //clean up
		   IOUtil.delete(src); //clean up
		   
		   if (e instanceof IOException) {
			throw (IOException)e;   
		   }
		   throw new RuntimeException("Error while patching.", e);
	   }
   }
   
   /**
    * Directory destinations are created only when a regular file is reached, so empty directories
    * in the patch are not reproduced in dest.
    */
   private static void patchDirectoryHelper(File src, File dest, MaintenanceInfoTemplate maintenanceInfo) throws IOException {
	   if (src.isDirectory()) {
		   // The destination path mirrors the source nesting, so patch/a/b.txt lands at
		   // dest/a/b.txt.
		   File newDest = new File(dest, src.getName());
		   for (File file : src.listFiles()) {
			   patchDirectoryHelper(file, newDest, maintenanceInfo);
		   }
	   } else {
		   if (!dest.exists()) {
			   dest.mkdirs();
		   }
		   
		   File target = new File(dest, src.getName());
		   // Existing files are deleted before writing, with retries. The delete is tried at i = 0
		   // through 10, giving 11 attempts and at most 10 pauses of 250 ms (about 2.5 s) before
		   // giving up.
		   if (target.exists()) {
			   int i = 0;
			   while(true) {
				   if (target.delete() || i >= 10) {
					   break;
				   }
				   try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
					// An interrupt is only logged, and the retry loop continues.
					logger.error("Interrupted while trying to delete: [" + target.getAbsolutePath() + "]", e);
				}
				   
				   i++;
			   }
			   
			   // Checked again because the loop also ends after the last failed attempt.
			   if (target.exists()) {
				   throw new IOException("Could not delete existing file: [" + target.getAbsolutePath() + "]");
			   }
		   }
		   
		   // Metadata files are regenerated rather than copied, so the target keeps the
		   // maintenance info passed in.
		   if (TemplatePackage.isTemplateMetadataFile(src.getName())) {
			   handleTemplateXml(src, target, maintenanceInfo);
		   } else {
			   IOUtil.copyFile(src, target);   
		   }
	   }
   }
   
   /**
    * Loads the template from the patch file's own directory and replaces its maintenance info with
    * the one from the installed template. The result is serialized as XML to the target path.
    */
   private static void handleTemplateXml(File src, File target, MaintenanceInfoTemplate maintenanceInfo) throws IOException {
	   String fileName = src.getName();
	   if (TemplatePackage.isTemplateMetadataFile(fileName)) {
		   TemplatePackageDirectory tp = new TemplatePackageDirectoryBuilder().loadFromDir(src.getParentFile());
		   // The cast assumes every template loaded from a package directory is a DomainTemplate;
		   // any other type throws ClassCastException, which patchDirectory wraps.
		   DomainTemplate dTemplate = (DomainTemplate)tp.loadTemplate(); 
		   dTemplate.setMaintenanceInfoTemplates(maintenanceInfo);
		   byte[] bytes = serializeTemplateXml(dTemplate);
		   IOUtil.copyInputStreamToFile(new ByteArrayInputStream(bytes), target);
	   }
   }
   
   /**
    * Chooses the XML mapping by the template's runtime type. Types other than appliance,
    * application and extension are rejected.
    */
   private static byte[] serializeTemplateXml(Template template) {  
	   String xml = null;
	   
	   if (template instanceof ApplianceTemplate) {
		   ApplianceTemplateXmlMappingFactory applianceFactory = new ApplianceTemplateXmlMappingFactory();
	       ApplianceTemplateXmlMapping applianceXmlMapping = applianceFactory.getApplianceTemplateXmlMapping();
		   xml = applianceXmlMapping.toXML((ApplianceTemplate)template);
	   }
	   else if (template instanceof ApplicationTemplate) { 
		   ApplicationTemplateXmlMappingFactory applicationFactory = new ApplicationTemplateXmlMappingFactory();
	       ApplicationTemplateXmlMapping applicationXmlMapping = applicationFactory.getApplicationTemplateXmlMapping();
		   xml = applicationXmlMapping.toXML((ApplicationTemplate)template);
	   } else if (template instanceof ExtensionTemplate) {
		   ExtensionTemplateXmlMappingFactory extensionFactory = new ExtensionTemplateXmlMappingFactory();
	       ExtensionTemplateXmlMapping extensionXmlMapping = extensionFactory.getExtensionTemplateXmlMapping();
		   xml = extensionXmlMapping.toXML((ExtensionTemplate)template);
	   } else {
		   throw new IllegalArgumentException("Unsupported type: " + template.getClass().getCanonicalName());
	   }
	   
	   byte[] bytes = null;
	   
	   try {
		// Java requires every platform to support UTF-8, so this catch does not fire in practice.
		bytes = xml.getBytes("UTF-8");
	} catch (UnsupportedEncodingException e) {
		throw new RuntimeException("Error serializing template", e);
	}
	   
	   return bytes;
   }
   
   /**
    * Deletes the archive form and the directory form of the key's package, whichever exist, then
    * drops the key from the repository. It does not reload the repository.
    */
   private void uninstall(TemplateKey key) {
	   TemplatePackageArchive packageArchive = templateRepository.getTemplatePackageArchive(key);
	   if (packageArchive != null) {
		   File archiveFile = packageArchive.getTemplatePackageArchiveFile();
		   if (archiveFile != null && archiveFile.exists()) {
			   IOUtil.delete(archiveFile);
		   }
	   }
	   
	   TemplatePackageDirectory templateDirectory = templateRepository.getTemplatePackageDirectory(key);
	   if (templateDirectory != null) {
		   File explodedPackageFile = templateDirectory.getTemplatePackageDirFile();
		   if (explodedPackageFile != null && explodedPackageFile.exists()) {
			   IOUtil.delete(explodedPackageFile);
		   }		   
	   }
	   
	   templateRepository.remove(key);	   
   }

   /**
    * Local file resources are version-checked before being moved, so an incompatible file stays
    * where it was. Downloads are checked after landing in the temp directory, which the caller's
    * finally block removes.
    */
   private void obtainPackage(InstallableTemplatePackageResource resource,
      File destFile) {
      // If the resource isFileUrl moved file
      if(resource.isFileUrl()) {
         final TemplatePackageArchive tmpTpa =
            new TemplatePackageArchiveBuilder().loadFromZipFile(resource.getResourceFile());
         final Template templateHeaders = tmpTpa.loadTemplateHeader();
         assertEchosVersionCompatibility(templateHeaders);
         RepositoryFileUtils.movePackageFile(resource.getTemplatePackageName(),
            resource.getResourceFile(), destFile);
      }
      else {
         // else we download the package file into a temp destination
         downloadPackageFile(resource.getTemplatePackageName(), resource.getResourceUrl(),
            destFile);
         final TemplatePackageArchive tmpTpa =
            new TemplatePackageArchiveBuilder().loadFromZipFile(destFile);
         final Template templateHeaders = tmpTpa.loadTemplateHeader();
         assertEchosVersionCompatibility(templateHeaders);
      }
   }

   private void downloadPackageFile(String packageName, URL sourceUrl, File targetFile) {
      fileDownloader.downloadFile(sourceUrl, targetFile);
   }

   // ======== Property Accessor Methods =============

   public void setPackageInstallRootDir(File dir) {
      this.packageInstallRootDir = dir;
      // The log call dereferences dir, so a null argument throws NullPointerException after the
      // field has been assigned.
      logger.debug("PackageInstallRootDir = " + dir.getAbsolutePath());
   }

   public File getPackageInstallRootDir() {
      return packageInstallRootDir;
   }

   public void setPackageTempRootDir(File dir) {
      this.packageTempRootDir = dir;
      logger.debug("PackageTempRootDir = " + dir.getAbsolutePath());
   }

   public File getPackageTempRootDir() {
      return packageTempRootDir;
   }

   public void setUnpackInstalledPackageArchive(boolean b) {
      this.unpackInstalledPackageArchive = b;
   }

   public boolean isUnpackInstalledPackageArchive() {
      return unpackInstalledPackageArchive;
   }

   public void setFileDownloader(FileDownloader downloader) {
      this.fileDownloader = downloader;
   }

   public FileDownloader getFileDownloader() {
      return fileDownloader;
   }
   
   public void setTemplateRepository(TemplateRepository repository) {
	  this.templateRepository = repository;
	  // The log call dereferences repository, so a null argument throws NullPointerException after
	  // the field has been assigned.
	  logger.debug("TemplateRepository root = " + repository.getRepositoryRootDir());	   
   }
   
   public TemplateRepository getTemplateRepository() {
	   return templateRepository;
   }

   // ====================== Internal Classes ===================

   private static class EchosVersionProvider {

      // ================ Instance Fields ===============

      private Method getVersionMethod = null;

      // ================ Constructor ===================

      public EchosVersionProvider() {
         // Prefers the agent build-id class over the server one; the first that loads decides the
         // version source.
         Class<?> builderClass = null;

         // First check for the agent version
         try {
            builderClass = Class.forName(
               "com.melnenix.echos.agent.utils.EchosAgentBuildId");
         }
         catch(ClassNotFoundException e) {
            try {
               // Next check for the echos-server version
               builderClass = Class.forName(
                  "com.melnenix.echos.server.core.framework.utils.EchosServerAppBuildId");
            }
            catch(ClassNotFoundException e1) {
               // No build id class available; the default version is used
            }
         }

         if(builderClass != null) {
            try {
               // getMethod finds only a public no-argument getVersion, and invoke(null) below also
               // needs it to be static.
               getVersionMethod = builderClass.getMethod("getVersion");
            }
            catch(NoSuchMethodException e) {
               throw new IllegalStateException("Unable to access getVersion method.", e);
            }
            catch(SecurityException e) {
               throw new IllegalStateException("Unable to access getVersion method.", e);
            }
         }
      }

      // =============== Operations ===================

      public String getVersion() {
         if(getVersionMethod != null) {
            try {
               // A null target works only because getVersion is static on the build-id class.
               return (String) getVersionMethod.invoke(null);
            }
            catch(Exception e) {
               throw new RuntimeException("Error while invoking getVersion()", e);
            }
         }
         else {
            // Fallback version string, used when neither build-id class is on the classpath.
            return "0.0.0.0.0";
         }
      }
   }

   /**
    * Only application and appliance headers carry a minimum version, so other template kinds pass
    * without a check.
    */
   private void assertEchosVersionCompatibility(Template templateHeaders) {
      if(templateHeaders instanceof ApplicationTemplate) {
         Version minRequiredEchosVersion =
            ((ApplicationTemplate)templateHeaders).getMinEchosVersion();
         assertEchosVersionCompatibility(minRequiredEchosVersion);
      } else if (templateHeaders instanceof ApplianceTemplate) {
    	  Version minRequiredEchosVersion =
    	         ((ApplianceTemplate)templateHeaders).getMinEchosVersion();
    	  assertEchosVersionCompatibility(minRequiredEchosVersion);
      }
   }

   private void assertEchosVersionCompatibility(Version version) {
      // Rejects packages whose minimum required version is above the running EchOS version; equal
      // versions pass.
      if(thisEchosVersion.lessThan(version, false)) {
         throw new AppTemplateSDKException("Package with minimum required EchOS version" +
            " [" + version + "] cannot be installed by EchOS version " +
            "[" + thisEchosVersion + "]");
      } 
   }
}
