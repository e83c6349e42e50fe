/*
 * Holds the details an appliance archive's manifest carries: the manifest format version, who
 * created the archive and when, and which appliance and template it came from. It is a plain bean
 * whose setters apply no checks. ManifestReaderWriter, as used by ApplianceArchiveReaderWriter,
 * converts it to and from the manifest entry of an archive.
 */
package com.melnenix.echos.apptemplatesdk.archive;

import java.util.Date;

/**
 * Represents the data in the manifest file for an appliance archive
 */
public class ApplianceArchiveManifest
{
    /**
     * Defaults to "1.0", so a manifest built in code carries a version without a call to the
     * setter; passing null to the setter removes it.
     */
    private String archiveManifestVersion = "1.0";
    private Date archiveCreatedDate;
    private String archiveCreatedBy;
    private String applianceName;
    private String applianceGUID;
    private String applianceTemplateName;
    private String applianceTemplateVersion;

    public String getArchiveManifestVersion()
    {
        return archiveManifestVersion;
    }

    public void setArchiveManifestVersion(String archiveManifestVersion)
    {
        this.archiveManifestVersion = archiveManifestVersion;
    }

    public Date getArchiveCreatedDate()
    {
        return archiveCreatedDate;
    }

    public void setArchiveCreatedDate(Date archiveCreatedDate)
    {
        this.archiveCreatedDate = archiveCreatedDate;
    }

    public String getArchiveCreatedBy()
    {
        return archiveCreatedBy;
    }

    public void setArchiveCreatedBy(String archiveCreatedBy)
    {
        this.archiveCreatedBy = archiveCreatedBy;
    }

    public String getApplianceName()
    {
        return applianceName;
    }

    public void setApplianceName(String applianceName)
    {
        this.applianceName = applianceName;
    }

    public String getApplianceGUID()
    {
        return applianceGUID;
    }

    public void setApplianceGUID(String applianceGUID)
    {
        this.applianceGUID = applianceGUID;
    }

    public String getApplianceTemplateName()
    {
        return applianceTemplateName;
    }

    public void setApplianceTemplateName(String applianceTemplateName)
    {
        this.applianceTemplateName = applianceTemplateName;
    }

    public String getApplianceTemplateVersion()
    {
        return applianceTemplateVersion;
    }

    public void setApplianceTemplateVersion(String applianceTemplateVersion)
    {
        this.applianceTemplateVersion = applianceTemplateVersion;
    }


}
