/*
 * Merges a chain of maintenance packages for one application template into a new full image and
 * installs it in the repository. The constructor loads the repository's templates for the given
 * name and allowed versions, and sorts them. call() then walks back from the selected template
 * through the templates whose versions fall in each prerequisite range, collecting package files
 * until it reaches a base image or a full package. Those files go to PatchMergerPostprocessor, and
 * its output zip is installed through templateRepository. Merge or install failures become a "-1"
 * result and the partial output is deleted.
 */
package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageArchiveResource;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.MaintenanceInfoTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

public class MergeEngine implements Callable<String[]>
{
  final String className = getClass().getSimpleName();
  private String applicationTemplateName             = null;
  private List<String> allowedApplicationTemplateVersions	  = null;
  private ApplicationTemplate selectedAT          = null;
  private File selectedImageFile  = null;
  private AbstractFileBasedTemplateRepository templateRepository = null;
  /**
   * Filled once by the constructor. Every recursive step of getToBeMergedImageFiles scans it again
   * from the start.
   */
  private ApplicationTemplate[] sortedMatchingATs = null;
  /**
   * Stays empty unless merging or installing throws. It is returned as the third element of
   * call()'s result.
   */
  private String errorMessage   = "";
  
  private static final Logger LOG = Logger.getLogger(MergeEngine.class);
  
  /**
   * selectedImageFile must be non-null, because the first log statement dereferences it.
   */
  public MergeEngine(String applicationTemplateName, ApplicationTemplate selectedAT, File selectedImageFile, List<String> allowedApplicationTemplateVersions, AbstractFileBasedTemplateRepository templateRepository)
  {
    LOG.info(new StringBuilder("Initializing MergeEngine for product with application template name [").append(applicationTemplateName).append("] and ")
            .append("latest selected image file [").append(selectedImageFile.getAbsolutePath()).append("]").toString());
    this.applicationTemplateName = applicationTemplateName;
    this.selectedAT = selectedAT;
    this.selectedImageFile = selectedImageFile;    
    this.allowedApplicationTemplateVersions = allowedApplicationTemplateVersions;    
    this.templateRepository = templateRepository;
    // This must come after the assignments above, since getSortedMatchingTemplates reads
    // templateRepository, applicationTemplateName and allowedApplicationTemplateVersions.
    this.sortedMatchingATs = getSortedMatchingTemplates();    
  } 
    
  /**
   * Returns {applicationTemplateName, code, errorMessage}. The code is "0" on success or when
   * nothing matches, and "-1" when merging or installing throws. A missing base package is thrown
   * by getToBeMergedImageFiles outside the try, so that exception propagates out of call()
   * instead.
   */
  public String[] call() throws Exception
  {
    int returnCode     = 0;
    ArrayList<File> toBeMergedImageFiles = new ArrayList<File>();
    if((sortedMatchingATs != null) && (sortedMatchingATs.length > 0))
    {
      // The selected image goes in first and the search appends the base last, so the list runs
      // from newest to base.
      toBeMergedImageFiles.add(selectedImageFile);
      toBeMergedImageFiles = getToBeMergedImageFiles(selectedAT, toBeMergedImageFiles);      
      if(toBeMergedImageFiles.size() > 1)
      {
        File baseFile = toBeMergedImageFiles.get(toBeMergedImageFiles.size()-1);        
        Vector<File> patchFilesVector = new Vector<File>();
        File repositoryDir = templateRepository.getPackagesRootDir();
        // Only the first underscore splits the version. For name "app", "2.1_345" gives
        // app_2.1_345.zip, "2.1_3_4" gives app_2.1_3_4.zip, and "2.1" gives app_2.1_FULL.zip.
        String[] newestMIT_TemplateVersion_build = selectedAT.getTemplateVersion().split("_", 2);
        String versionSuffix = "FULL";
        if(newestMIT_TemplateVersion_build.length > 1)
          versionSuffix = newestMIT_TemplateVersion_build[1];
        String finalMergedFileName = new StringBuilder(String.valueOf(applicationTemplateName)).append("_").append(newestMIT_TemplateVersion_build[0])
                                                                               .append("_").append(versionSuffix)
                                                                               .append(".zip").toString();
        File outputFile = new File(repositoryDir, finalMergedFileName);
        LOG.info(new StringBuilder("Attempt to merge following list of files starting with the base/full image [").append(baseFile.getName()).append("] to form a new full image [").append(outputFile.getName()).append("] in repository ").append(repositoryDir.getAbsolutePath()).toString());
        // Runs backwards from the entry just before the base to index 0. For example, [selected,
        // fixpack, base] yields patches [fixpack, selected], so the selected image comes last.
        for(int i=toBeMergedImageFiles.size()-2;i>=0;i--)
        {
          LOG.info(new StringBuilder("\t[").append(toBeMergedImageFiles.get(i).getName()).append("]").toString());
          patchFilesVector.add(toBeMergedImageFiles.get(i));
        }
        File[] patchFilesList = patchFilesVector.toArray(new File[patchFilesVector.size()]);
        
        /* Merge the list of patch files with the base Image to form a new full image */
        try
        {
          PatchMergerPostprocessor patchMerger = new PatchMergerPostprocessor(baseFile, patchFilesList, outputFile);
          patchMerger.run();
          
          /* Add new full image template to repository */          
          templateRepository.installPackage(new InstallableTemplatePackageArchiveResource(outputFile));
        }
        catch(IllegalStateException e)
        {
          // Records the failure and removes a partially written output file, so no broken package
          // stays in the repository directory.
          returnCode    = -1;
          errorMessage  = e.getMessage();
          LOG.error(e.getMessage(), e);
          if(outputFile.exists())
          {
            outputFile.delete();
          }
        }
        catch(RuntimeException e)
        {
          returnCode    = -1;
          errorMessage  = e.getMessage();
          LOG.error(e.getMessage(), e);
          if(outputFile.exists())
          {
            outputFile.delete();
          }
        }
      } /* if(toBeMergedImageFiles.size() > 1) */
    } /* if((sortedMatchingATs != null) && (sortedMatchingATs.length > 0)) */
    
    return new String[] {applicationTemplateName, String.valueOf(returnCode), errorMessage};
  }
  
  /**
   * Appends the package files between selectedApplicationTemplate and its base to the given list
   * and returns that same list. A candidate counts only when its version lies inside the selected
   * template's prerequisite range. A candidate without maintenance info, or of type FULL, ends the
   * search. For a HOTPATCH_MERGE selection, in-range candidates are collected, and a FIXPACK_MERGE
   * candidate restarts the search from that fixpack's own range.
   */
  private ArrayList<File> getToBeMergedImageFiles(ApplicationTemplate selectedApplicationTemplate, ArrayList<File> toBeMergedImageFiles)
  {
    boolean isBaseOrFullFound = false;
    MaintenanceInfoTemplate selectedAT_mainInfo = selectedApplicationTemplate.getMaintenanceInfoTemplates();
    TemplatePackagingType selectedAT_packageType = selectedAT_mainInfo.getPackageType();    
    String minVersion = selectedAT_mainInfo.getPrereqMinVersion();	
    String maxVersion = selectedAT_mainInfo.getPrereqMaxVersion();
    
    // If only one bound carried a build part, one bound would be compared with builds and the
    // other without, so the method throws instead.
    if(minVersion.contains("_") && !maxVersion.contains("_") || !minVersion.contains("_") && maxVersion.contains("_")) 
    {
    	String msg = "The versions in the maintainance info must either both contain or both not contain a build number.";
    	LOG.error(msg);
        throw new RuntimeException(msg);
      }
    
    // When the bounds carry no build, candidates drop theirs before comparison. With min "2.0" and
    // max "2.1", candidate "2.1_5" becomes "2.1" and is accepted. Compared whole, it would exceed
    // "2.1" because build 5 > 0.
    boolean useBuildInComparison = (minVersion.contains("_")) ? true : false;	
    
    MaintenanceInfoTemplate matchingATMainInfo = null;
    TemplatePackagingType matchingAT_packageType = null;
    String matchingAT_templateVersion = null;
    LOG.info(new StringBuilder("For selected product [").append(selectedApplicationTemplate.getName()).append("] ")
            .append("packageType [").append(selectedAT_packageType).append("] ")
            .append("templateVersion [").append(selectedApplicationTemplate.getTemplateVersion()).append("] ")
            .append("prereqMinVersion [").append(selectedAT_mainInfo.getPrereqMinVersion()).append("] ")
            .append("prereqMaxVersion [").append(selectedAT_mainInfo.getPrereqMaxVersion()).append("]").toString());
    
    for (ApplicationTemplate matchingAT: sortedMatchingATs)
    {
      LOG.debug(new StringBuilder("Current matching application template version [").append(matchingAT.getTemplateVersion()).append("]").toString());

      if (useBuildInComparison)
    	matchingAT_templateVersion= matchingAT.getTemplateVersion();
    	
      else
      {
    	String[] matchingAT_templateVersion_array= matchingAT.getTemplateVersion().split("_");
        matchingAT_templateVersion= matchingAT_templateVersion_array[0];
      }

      // Versions are compared component by component, so "2.10" is later than "2.9" and earlier than "3.0".
      if((compareVersions(matchingAT_templateVersion, minVersion) >= 0) && (compareVersions(matchingAT_templateVersion, maxVersion) <= 0))
      {
        LOG.debug(new StringBuilder(String.valueOf(selectedAT_mainInfo.getPrereqMinVersion())).append(" <= ").append(matchingAT_templateVersion).append(" <= ").append(selectedAT_mainInfo.getPrereqMaxVersion()).append(" [YES]").toString());
        matchingATMainInfo = matchingAT.getMaintenanceInfoTemplates();
        // A template without maintenance info is the initial base image, and its file ends the
        // chain.
        if(matchingATMainInfo == null) //Initial Base Image is found
        {
          LOG.info(new StringBuilder("[").append(matchingAT.getName()).append("] base image with application template version \"").append(matchingAT.getTemplateVersion()).append("\" is found!").toString());
          toBeMergedImageFiles.add(templateRepository.getTemplatePackage(matchingAT.getTemplateKey()).getTemplatePackageFile());
          isBaseOrFullFound = true;
          break;                    
        }

        matchingAT_packageType = matchingATMainInfo.getPackageType();
        LOG.debug(new StringBuilder("Current selected [").append(selectedAT.getName()).append("] application template package type [").append(selectedAT_packageType).append("]").toString());
        LOG.debug(new StringBuilder("Current matching [").append(matchingAT.getName()).append("] application template package type [").append(matchingAT_packageType).append("]").toString());

        // A full package can serve as the base whatever the selected type is.
        if (matchingAT_packageType == TemplatePackagingType.FULL)
        {
          LOG.info(new StringBuilder("[").append(matchingAT.getName()).append("] full image with application template version \"").append(matchingAT.getTemplateVersion()).append("\" is found!").toString());
          toBeMergedImageFiles.add(templateRepository.getTemplatePackage(matchingAT.getTemplateKey()).getTemplatePackageFile());
          isBaseOrFullFound = true;
          break;          
        }
        else if (selectedAT_packageType == TemplatePackagingType.HOTPATCH_MERGE)
        {
          toBeMergedImageFiles.add(templateRepository.getTemplatePackage(matchingAT.getTemplateKey()).getTemplatePackageFile());
          if(matchingAT_packageType == TemplatePackagingType.FULL)
          {
            LOG.info(new StringBuilder("Full image with application template version \"").append(matchingAT.getTemplateVersion()).append("\" is found!").toString());
            isBaseOrFullFound = true;
            break;
          }
          else if(matchingAT_packageType == TemplatePackagingType.FIXPACK_MERGE)
          {
            LOG.info(new StringBuilder("Fixpack with application template version \"").append(matchingAT.getTemplateVersion()).append("\" is found!").toString());
            // The fixpack's prerequisite range now drives the search, giving hotpatch, fixpack,
            // ..., base. This call returns whatever the recursion collected, or lets its exception
            // through.
            return getToBeMergedImageFiles(matchingAT, toBeMergedImageFiles);
          }
        }
        else if (selectedAT_packageType == TemplatePackagingType.FIXPACK_MERGE)
        {          
        }
      } else
      {
        LOG.debug(new StringBuilder(String.valueOf(selectedAT_mainInfo.getPrereqMinVersion())).append(" <= ").append(matchingAT_templateVersion).append(" <= ").append(selectedAT_mainInfo.getPrereqMaxVersion()).append(" [NO]").toString());
      }
    }  
    
    // The list is emptied and the exception passes up through every recursive level.
    if(!isBaseOrFullFound)
    {
      toBeMergedImageFiles.clear();
      throw new RuntimeException(new StringBuilder("No base package found for application template [").append(selectedAT.getName())
                                       .append("] version ")
                                       .append("[").append(selectedApplicationTemplate.getTemplateVersion()).append("].  Cannot upgrade.").toString());
    }
    
    return toBeMergedImageFiles;
  }
  
  /**
   * List.toArray fills the presized array in place and returns it. Sorting that array therefore
   * sorts allMatchingTemplates, which is what gets returned.
   */
  private ApplicationTemplate[] getSortedMatchingTemplates()
  {
    List<ApplicationTemplate> allMatchingTemplateList = this.templateRepository.getApplicationTemplates(this.applicationTemplateName, this.allowedApplicationTemplateVersions);
    ApplicationTemplate[] allMatchingTemplates = new ApplicationTemplate[allMatchingTemplateList.size()];
    if(allMatchingTemplateList != null )
      Arrays.sort(allMatchingTemplateList.toArray(allMatchingTemplates), new TemplateVersionComparator());
    return allMatchingTemplates;
  }
    
  /**
   * Compares the version parts before the first underscore, then the build parts after it, so
   * "2.1.1_5" is later than "2.1_345". Letters and hyphens are ignored; a missing part counts as 0.
   */
  private int compareVersions(String a, String b)
  {
    // Example: "V2.10-b_7" lowercases to "v2.10-b_7", loses letters and hyphens to become
    // "2.10_7", and splits into "2.10" and build "7". Against "2.9" the result is 1, since 10 > 9.
    String[] x = a.toLowerCase().replaceAll("[a-z\\-]*", "").split("_", 2);
    String[] y = b.toLowerCase().replaceAll("[a-z\\-]*", "").split("_", 2);
    int c = compareParts(x[0].split("\\."), y[0].split("\\."));
    // Build parts split on dots or underscores. A missing build compares as zeros, so "2.1" equals
    // "2.1_0".
    return (c != 0) ? c : compareParts((x.length > 1) ? x[1].split("[._]") : new String[0], (y.length > 1) ? y[1].split("[._]") : new String[0]);
  }

  /**
   * Compares numeric parts pairwise up to the longer length and returns -1, 0 or 1. Missing or
   * empty parts count as 0, so "2.1" equals "2.1.0". A part with a character such as a space makes
   * Long.parseLong throw NumberFormatException.
   */
  private int compareParts(String[] x, String[] y)
  {
    for(int i=0;i<Math.max(x.length, y.length);i++)
    {
      long p = (i < x.length && !x[i].equals("")) ? Long.parseLong(x[i]) : 0;
      long q = (i < y.length && !y[i].equals("")) ? Long.parseLong(y[i]) : 0;
      if(p != q)
        return (p < q) ? -1 : 1;
    }
    return 0;
  }
}
