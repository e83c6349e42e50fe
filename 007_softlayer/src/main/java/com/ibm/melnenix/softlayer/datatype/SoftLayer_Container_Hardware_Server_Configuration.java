/*
 * Carries eleven nullable settings: Integer, String and Boolean scalars, two object arrays of
 * different element types, and an int array of sshKeyIds. Values come in through the full
 * constructor or the setters and are stored as given, with arrays kept by reference. equals
 * compares the scalars with their own equals and the arrays with Arrays.equals, while hashCode
 * adds up the scalars' hash codes and the hash codes of each array element. Both methods are
 * synchronized and use per-instance guard fields, so a nested call on the same object during its
 * own computation returns early instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Hardware_Server_Configuration  implements java.io.Serializable {
    private static final long serialVersionUID = 7742318914405572018L;

	/**
	 * Several settings here are Integer values; the class checks no range on them and keeps a null
	 * as null.
	 */
	private Integer addToSparePoolAfterOsReload;

	private String customProvisionScriptUri;

	/**
	 * Null is kept apart from false: equals treats null and Boolean.FALSE as different values.
	 */
	private Boolean driveRetentionFlag;

	private Integer eraseHardDrives;

	private SoftLayer_Hardware_Component[] hardDrives;

	private Integer imageTemplateId;

	private SoftLayer_Product_Item_Price[] itemPrices;

	private Integer resetIpmiPassword;

	/**
	 * A primitive int array, so its elements cannot be null, and Arrays.equals compares their
	 * numeric values.
	 */
	private int[] sshKeyIds;

	private Integer upgradeBios;

	private Integer upgradeHardDriveFirmware;

    /**
     * Every field starts null.
     */
    public SoftLayer_Container_Hardware_Server_Configuration() {
    }

    /**
     * Arguments are stored without checks or copies, and a null for any of them is allowed and
     * kept.
     */
    public SoftLayer_Container_Hardware_Server_Configuration(
           Integer addToSparePoolAfterOsReload,
           String customProvisionScriptUri,
           Boolean driveRetentionFlag,
           Integer eraseHardDrives,
           SoftLayer_Hardware_Component[] hardDrives,
           Integer imageTemplateId,
           SoftLayer_Product_Item_Price[] itemPrices,
           Integer resetIpmiPassword,
           int[] sshKeyIds,
           Integer upgradeBios,
           Integer upgradeHardDriveFirmware) {
           this.addToSparePoolAfterOsReload = addToSparePoolAfterOsReload;
           this.customProvisionScriptUri = customProvisionScriptUri;
           this.driveRetentionFlag = driveRetentionFlag;
           this.eraseHardDrives = eraseHardDrives;
           this.hardDrives = hardDrives;
           this.imageTemplateId = imageTemplateId;
           this.itemPrices = itemPrices;
           this.resetIpmiPassword = resetIpmiPassword;
           this.sshKeyIds = sshKeyIds;
           this.upgradeBios = upgradeBios;
           this.upgradeHardDriveFirmware = upgradeHardDriveFirmware;
    }


    /**
     * Gets the addToSparePoolAfterOsReload value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @return addToSparePoolAfterOsReload
     */
    public Integer getAddToSparePoolAfterOsReload() {
        return addToSparePoolAfterOsReload;
    }


    /**
     * Sets the addToSparePoolAfterOsReload value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @param addToSparePoolAfterOsReload
     */
    public void setAddToSparePoolAfterOsReload(Integer addToSparePoolAfterOsReload) {
        this.addToSparePoolAfterOsReload = addToSparePoolAfterOsReload;
    }


    /**
     * Gets the customProvisionScriptUri value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @return customProvisionScriptUri
     */
    public String getCustomProvisionScriptUri() {
        return customProvisionScriptUri;
    }


    /**
     * Sets the customProvisionScriptUri value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @param customProvisionScriptUri
     */
    public void setCustomProvisionScriptUri(String customProvisionScriptUri) {
        this.customProvisionScriptUri = customProvisionScriptUri;
    }


    /**
     * Gets the driveRetentionFlag value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @return driveRetentionFlag
     */
    public Boolean getDriveRetentionFlag() {
        return driveRetentionFlag;
    }


    /**
     * Sets the driveRetentionFlag value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @param driveRetentionFlag
     */
    public void setDriveRetentionFlag(Boolean driveRetentionFlag) {
        this.driveRetentionFlag = driveRetentionFlag;
    }


    /**
     * Gets the eraseHardDrives value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @return eraseHardDrives
     */
    public Integer getEraseHardDrives() {
        return eraseHardDrives;
    }


    /**
     * Sets the eraseHardDrives value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @param eraseHardDrives
     */
    public void setEraseHardDrives(Integer eraseHardDrives) {
        this.eraseHardDrives = eraseHardDrives;
    }


    /**
     * Gets the hardDrives value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @return hardDrives
     */
    public SoftLayer_Hardware_Component[] getHardDrives() {
        return hardDrives;
    }


    /**
     * Sets the hardDrives value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @param hardDrives
     */
    public void setHardDrives(SoftLayer_Hardware_Component[] hardDrives) {
        // Keeps the caller's array itself, so later edits to its contents change this object's
        // equality and hash.
        this.hardDrives = hardDrives;
    }


    /**
     * Gets the imageTemplateId value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @return imageTemplateId
     */
    public Integer getImageTemplateId() {
        return imageTemplateId;
    }


    /**
     * Sets the imageTemplateId value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @param imageTemplateId
     */
    public void setImageTemplateId(Integer imageTemplateId) {
        this.imageTemplateId = imageTemplateId;
    }


    /**
     * Gets the itemPrices value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @return itemPrices
     */
    public SoftLayer_Product_Item_Price[] getItemPrices() {
        return itemPrices;
    }


    /**
     * Sets the itemPrices value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @param itemPrices
     */
    public void setItemPrices(SoftLayer_Product_Item_Price[] itemPrices) {
        this.itemPrices = itemPrices;
    }


    /**
     * Gets the resetIpmiPassword value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @return resetIpmiPassword
     */
    public Integer getResetIpmiPassword() {
        return resetIpmiPassword;
    }


    /**
     * Sets the resetIpmiPassword value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @param resetIpmiPassword
     */
    public void setResetIpmiPassword(Integer resetIpmiPassword) {
        this.resetIpmiPassword = resetIpmiPassword;
    }


    /**
     * Gets the sshKeyIds value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @return sshKeyIds
     */
    public int[] getSshKeyIds() {
        // Returns the stored array itself, so editing its contents changes what equals and
        // hashCode see.
        return sshKeyIds;
    }


    /**
     * Sets the sshKeyIds value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @param sshKeyIds
     */
    public void setSshKeyIds(int[] sshKeyIds) {
        this.sshKeyIds = sshKeyIds;
    }


    /**
     * Gets the upgradeBios value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @return upgradeBios
     */
    public Integer getUpgradeBios() {
        return upgradeBios;
    }


    /**
     * Sets the upgradeBios value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @param upgradeBios
     */
    public void setUpgradeBios(Integer upgradeBios) {
        this.upgradeBios = upgradeBios;
    }


    /**
     * Gets the upgradeHardDriveFirmware value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @return upgradeHardDriveFirmware
     */
    public Integer getUpgradeHardDriveFirmware() {
        return upgradeHardDriveFirmware;
    }


    /**
     * Sets the upgradeHardDriveFirmware value for this SoftLayer_Container_Hardware_Server_Configuration.
     * 
     * @param upgradeHardDriveFirmware
     */
    public void setUpgradeHardDriveFirmware(Integer upgradeHardDriveFirmware) {
        this.upgradeHardDriveFirmware = upgradeHardDriveFirmware;
    }

    /**
     * Holds the argument of an equals call in progress and is null otherwise; a nested call on
     * this instance checks it to stop recursion.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof SoftLayer_Container_Hardware_Server_Configuration)) return false;
        if (obj == null) return false;
        if (this == obj) return true;
        
        SoftLayer_Container_Hardware_Server_Configuration other = (SoftLayer_Container_Hardware_Server_Configuration) obj;
        // Non-null only while an outer equals on this instance runs on the same thread, since the
        // method is synchronized; the nested call then answers by identity.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Every field must match for a true result. Scalars match when both are null or their
        // equals agrees, and arrays match when both are null or Arrays.equals finds equal length
        // and pairwise-equal elements in order. A null array and an empty one differ, and so do
        // null and Boolean.FALSE for driveRetentionFlag. Evaluation stops at the first mismatch
        // because && short-circuits.
        _equals = true && 
            ((this.addToSparePoolAfterOsReload==null && other.getAddToSparePoolAfterOsReload()==null) || 
             (this.addToSparePoolAfterOsReload!=null &&
              this.addToSparePoolAfterOsReload.equals(other.getAddToSparePoolAfterOsReload()))) &&
            ((this.customProvisionScriptUri==null && other.getCustomProvisionScriptUri()==null) || 
             (this.customProvisionScriptUri!=null &&
              this.customProvisionScriptUri.equals(other.getCustomProvisionScriptUri()))) &&
            ((this.driveRetentionFlag==null && other.getDriveRetentionFlag()==null) || 
             (this.driveRetentionFlag!=null &&
              this.driveRetentionFlag.equals(other.getDriveRetentionFlag()))) &&
            ((this.eraseHardDrives==null && other.getEraseHardDrives()==null) || 
             (this.eraseHardDrives!=null &&
              this.eraseHardDrives.equals(other.getEraseHardDrives()))) &&
            ((this.hardDrives==null && other.getHardDrives()==null) || 
             (this.hardDrives!=null &&
              java.util.Arrays.equals(this.hardDrives, other.getHardDrives()))) &&
            ((this.imageTemplateId==null && other.getImageTemplateId()==null) || 
             (this.imageTemplateId!=null &&
              this.imageTemplateId.equals(other.getImageTemplateId()))) &&
            ((this.itemPrices==null && other.getItemPrices()==null) || 
             (this.itemPrices!=null &&
              java.util.Arrays.equals(this.itemPrices, other.getItemPrices()))) &&
            ((this.resetIpmiPassword==null && other.getResetIpmiPassword()==null) || 
             (this.resetIpmiPassword!=null &&
              this.resetIpmiPassword.equals(other.getResetIpmiPassword()))) &&
            ((this.sshKeyIds==null && other.getSshKeyIds()==null) || 
             (this.sshKeyIds!=null &&
              java.util.Arrays.equals(this.sshKeyIds, other.getSshKeyIds()))) &&
            ((this.upgradeBios==null && other.getUpgradeBios()==null) || 
             (this.upgradeBios!=null &&
              this.upgradeBios.equals(other.getUpgradeBios()))) &&
            ((this.upgradeHardDriveFirmware==null && other.getUpgradeHardDriveFirmware()==null) || 
             (this.upgradeHardDriveFirmware!=null &&
              this.upgradeHardDriveFirmware.equals(other.getUpgradeHardDriveFirmware())));
        // Resetting here is required, because a stale value would make every later call on this
        // instance compare by identity only.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True while hashCode runs; a re-entrant call returns 0, which stops recursion through element
     * hash codes that lead back to this object.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each part, and the sum wraps on int overflow and ignores element
        // order. Example: customProvisionScriptUri "a" (97), driveRetentionFlag true (1231),
        // sshKeyIds {3, 4} and everything else null give 1 + 97 + 1231 + 3 + 4 = 1336.
        int _hashCode = 1;
        if (getAddToSparePoolAfterOsReload() != null) {
            _hashCode += getAddToSparePoolAfterOsReload().hashCode();
        }
        if (getCustomProvisionScriptUri() != null) {
            _hashCode += getCustomProvisionScriptUri().hashCode();
        }
        if (getDriveRetentionFlag() != null) {
            // Boolean.hashCode is 1231 for true and 1237 for false, so a set flag always adds one
            // of those two values.
            _hashCode += getDriveRetentionFlag().hashCode();
        }
        if (getEraseHardDrives() != null) {
            _hashCode += getEraseHardDrives().hashCode();
        }
        // Each non-null, non-array element of this array adds its own hash code, and null elements
        // add nothing.
        if (getHardDrives() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getHardDrives());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getHardDrives(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getImageTemplateId() != null) {
            _hashCode += getImageTemplateId().hashCode();
        }
        // The price array is summed the same way, and its element hash codes come from the element
        // type's own hashCode.
        if (getItemPrices() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getItemPrices());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getItemPrices(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getResetIpmiPassword() != null) {
            _hashCode += getResetIpmiPassword().hashCode();
        }
        if (getSshKeyIds() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getSshKeyIds());
                 i++) {
                // Array.get boxes each int into an Integer whose hash code is the int itself, so
                // sshKeyIds {3, 4} adds 7; the null and isArray tests never reject a boxed int.
                java.lang.Object obj = java.lang.reflect.Array.get(getSshKeyIds(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getUpgradeBios() != null) {
            _hashCode += getUpgradeBios().hashCode();
        }
        if (getUpgradeHardDriveFirmware() != null) {
            _hashCode += getUpgradeHardDriveFirmware().hashCode();
        }
        // Cleared, so later hashCode calls compute normally instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
