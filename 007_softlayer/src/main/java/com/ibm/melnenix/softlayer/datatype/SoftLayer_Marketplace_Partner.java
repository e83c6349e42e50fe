/*
 * Carries one marketplace partner record: account and category ids, fifteen text fields covering
 * company and product descriptions, links, meta data and a URL identifier, an attachment count,
 * two attachment arrays and four single attachment references. Values enter through the
 * all-arguments constructor or the setters and leave through the getters, stored and returned as
 * given with no checks. equals compares all twenty-five fields and hashCode sums their hashes;
 * each guards against a cycle back to this instance with a per-instance flag set for the length of
 * one call. Those two methods are synchronized on the instance, the getters and setters are not.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;

public class SoftLayer_Marketplace_Partner  implements Serializable {

	/**
	 * Fixes the serialization stream version; a stream carrying a different value is refused with
	 * an InvalidClassException when read.
	 */
	private static final long serialVersionUID = -5545217532687321882L;
	
	/**
	 * Every field is a reference that may be null, and equals treats null as a value of its own,
	 * so a null id never matches an id of 0.
	 */
	private java.lang.Integer accountId;
    /**
     * This array and attachments are separate fields with no link enforced between them; equals
     * and hashCode handle each one independently.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment[] attachedFiles;
    /**
     * Text fields compare with String.equals, case-sensitive, so "Acme" and "ACME" differ. An
     * empty string is not equal to null in equals, yet its hash is 0, so in hashCode it adds the
     * same as a null field.
     */
    private java.lang.String companyDescription;
    private java.lang.String companyName;
    private java.lang.String headlineDescription;
    private java.lang.Integer id;
    private java.lang.String linkFreeTrial;
    private java.lang.String linkOrderPage;
    private java.lang.String linkWebsite;
    private java.lang.String metaDescription;
    private java.lang.String metaKeywords;
    private java.lang.String productBenefits;
    private java.lang.Integer productCategoryId;
    private java.lang.String productDescriptionLong;
    private java.lang.String productDescriptionShort;
    private java.lang.String productFeatures;
    private java.lang.String productName;
    private java.lang.String productTitle;
    private java.lang.String urlIdentifier;
    /**
     * BigInteger places no upper bound on the count and compares by numeric value; nothing checks
     * it against the length of either attachment array.
     */
    private java.math.BigInteger attachmentCount;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment[] attachments;
    /**
     * Four independent references; one attachment object may sit in several of them, and each
     * occurrence then adds its hash separately.
     */
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment logoMedium;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment logoMediumTemp;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment logoSmall;
    private com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment logoSmallTemp;

    /**
     * Leaves all fields null; the setters then fill whatever is needed.
     */
    public SoftLayer_Marketplace_Partner() {
    }

    /**
     * Stores each argument in the field of the same name, in the listed order, unchecked. Many
     * neighbouring parameters are String, so two swapped text arguments still compile and end up
     * in each other's fields.
     */
    public SoftLayer_Marketplace_Partner(
           java.lang.Integer accountId,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment[] attachedFiles,
           java.lang.String companyDescription,
           java.lang.String companyName,
           java.lang.String headlineDescription,
           java.lang.Integer id,
           java.lang.String linkFreeTrial,
           java.lang.String linkOrderPage,
           java.lang.String linkWebsite,
           java.lang.String metaDescription,
           java.lang.String metaKeywords,
           java.lang.String productBenefits,
           java.lang.Integer productCategoryId,
           java.lang.String productDescriptionLong,
           java.lang.String productDescriptionShort,
           java.lang.String productFeatures,
           java.lang.String productName,
           java.lang.String productTitle,
           java.lang.String urlIdentifier,
           java.math.BigInteger attachmentCount,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment[] attachments,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment logoMedium,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment logoMediumTemp,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment logoSmall,
           com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment logoSmallTemp) {
           this.accountId = accountId;
           this.attachedFiles = attachedFiles;
           this.companyDescription = companyDescription;
           this.companyName = companyName;
           this.headlineDescription = headlineDescription;
           this.id = id;
           this.linkFreeTrial = linkFreeTrial;
           this.linkOrderPage = linkOrderPage;
           this.linkWebsite = linkWebsite;
           this.metaDescription = metaDescription;
           this.metaKeywords = metaKeywords;
           this.productBenefits = productBenefits;
           this.productCategoryId = productCategoryId;
           this.productDescriptionLong = productDescriptionLong;
           this.productDescriptionShort = productDescriptionShort;
           this.productFeatures = productFeatures;
           this.productName = productName;
           this.productTitle = productTitle;
           this.urlIdentifier = urlIdentifier;
           this.attachmentCount = attachmentCount;
           this.attachments = attachments;
           this.logoMedium = logoMedium;
           this.logoMediumTemp = logoMediumTemp;
           this.logoSmall = logoSmall;
           this.logoSmallTemp = logoSmallTemp;
    }


    public java.lang.Integer getAccountId() {
        return accountId;
    }
    public void setAccountId(java.lang.Integer accountId) {
        this.accountId = accountId;
    }

    /**
     * Hands out the stored array itself, so a caller writing into it changes this object and its
     * equals and hashCode results.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment[] getAttachedFiles() {
        return attachedFiles;
    }
    /**
     * Keeps the caller's array by reference; later writes to it through either holder are seen
     * here.
     */
    public void setAttachedFiles(com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment[] attachedFiles) {
        this.attachedFiles = attachedFiles;
    }

    public java.lang.String getCompanyDescription() {
        return companyDescription;
    }
    public void setCompanyDescription(java.lang.String companyDescription) {
        this.companyDescription = companyDescription;
    }

    public java.lang.String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(java.lang.String companyName) {
        this.companyName = companyName;
    }

    public java.lang.String getHeadlineDescription() {
        return headlineDescription;
    }
    public void setHeadlineDescription(java.lang.String headlineDescription) {
        this.headlineDescription = headlineDescription;
    }

    public java.lang.Integer getId() {
        return id;
    }
    public void setId(java.lang.Integer id) {
        this.id = id;
    }

    public java.lang.String getLinkFreeTrial() {
        return linkFreeTrial;
    }
    public void setLinkFreeTrial(java.lang.String linkFreeTrial) {
        this.linkFreeTrial = linkFreeTrial;
    }

    public java.lang.String getLinkOrderPage() {
        return linkOrderPage;
    }
    public void setLinkOrderPage(java.lang.String linkOrderPage) {
        this.linkOrderPage = linkOrderPage;
    }

    public java.lang.String getLinkWebsite() {
        return linkWebsite;
    }
    public void setLinkWebsite(java.lang.String linkWebsite) {
        this.linkWebsite = linkWebsite;
    }

    public java.lang.String getMetaDescription() {
        return metaDescription;
    }
    public void setMetaDescription(java.lang.String metaDescription) {
        this.metaDescription = metaDescription;
    }

    public java.lang.String getMetaKeywords() {
        return metaKeywords;
    }
    public void setMetaKeywords(java.lang.String metaKeywords) {
        this.metaKeywords = metaKeywords;
    }

    public java.lang.String getProductBenefits() {
        return productBenefits;
    }
    public void setProductBenefits(java.lang.String productBenefits) {
        this.productBenefits = productBenefits;
    }

    public java.lang.Integer getProductCategoryId() {
        return productCategoryId;
    }
    public void setProductCategoryId(java.lang.Integer productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public java.lang.String getProductDescriptionLong() {
        return productDescriptionLong;
    }
    public void setProductDescriptionLong(java.lang.String productDescriptionLong) {
        this.productDescriptionLong = productDescriptionLong;
    }

    public java.lang.String getProductDescriptionShort() {
        return productDescriptionShort;
    }
    public void setProductDescriptionShort(java.lang.String productDescriptionShort) {
        this.productDescriptionShort = productDescriptionShort;
    }

    public java.lang.String getProductFeatures() {
        return productFeatures;
    }
    public void setProductFeatures(java.lang.String productFeatures) {
        this.productFeatures = productFeatures;
    }

    public java.lang.String getProductName() {
        return productName;
    }
    public void setProductName(java.lang.String productName) {
        this.productName = productName;
    }

    public java.lang.String getProductTitle() {
        return productTitle;
    }
    public void setProductTitle(java.lang.String productTitle) {
        this.productTitle = productTitle;
    }

    public java.lang.String getUrlIdentifier() {
        return urlIdentifier;
    }
    public void setUrlIdentifier(java.lang.String urlIdentifier) {
        this.urlIdentifier = urlIdentifier;
    }

    public java.math.BigInteger getAttachmentCount() {
        return attachmentCount;
    }
    public void setAttachmentCount(java.math.BigInteger attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    /**
     * Returns the same array instance that was stored, not a copy.
     */
    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment[] getAttachments() {
        return attachments;
    }
    public void setAttachments(com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment[] attachments) {
        this.attachments = attachments;
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment getLogoMedium() {
        return logoMedium;
    }
    public void setLogoMedium(com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment logoMedium) {
        this.logoMedium = logoMedium;
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment getLogoMediumTemp() {
        return logoMediumTemp;
    }
    public void setLogoMediumTemp(com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment logoMediumTemp) {
        this.logoMediumTemp = logoMediumTemp;
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment getLogoSmall() {
        return logoSmall;
    }
    public void setLogoSmall(com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment logoSmall) {
        this.logoSmall = logoSmall;
    }

    public com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment getLogoSmallTemp() {
        return logoSmallTemp;
    }
    public void setLogoSmallTemp(com.ibm.melnenix.softlayer.datatype.SoftLayer_Marketplace_Partner_Attachment logoSmallTemp) {
        this.logoSmallTemp = logoSmallTemp;
    }

    /**
     * Non-null only during an equals call on this instance, holding the object under comparison,
     * so a nested call reaching this instance again can detect the cycle.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Any object that is not a SoftLayer_Marketplace_Partner gives false before any field is read.
     * After that, this instance's fields are read directly and the other object's through its
     * getters.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (!(obj instanceof SoftLayer_Marketplace_Partner)) return false;
        SoftLayer_Marketplace_Partner other = (SoftLayer_Marketplace_Partner) obj;
        // Only a nested call during an outer comparison gets here: it answers true when asked
        // about the same object as the outer call and false for any other, reading no fields.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // Set before the field walk so nested calls hit the check above.
        __equalsCalc = obj;
        boolean _equals;
        // Each field passes when both sides are null or this side is non-null and equal to the
        // other; the chain stops at the first field that fails. attachedFiles and attachments use
        // Arrays.equals, which needs equal length and each pair of elements equal, so a reordered
        // array counts as different and an empty array never matches a null one.
        _equals = true && 
            ((this.accountId==null && other.getAccountId()==null) || 
             (this.accountId!=null &&
              this.accountId.equals(other.getAccountId()))) &&
            ((this.attachedFiles==null && other.getAttachedFiles()==null) || 
             (this.attachedFiles!=null &&
              java.util.Arrays.equals(this.attachedFiles, other.getAttachedFiles()))) &&
            ((this.companyDescription==null && other.getCompanyDescription()==null) || 
             (this.companyDescription!=null &&
              this.companyDescription.equals(other.getCompanyDescription()))) &&
            ((this.companyName==null && other.getCompanyName()==null) || 
             (this.companyName!=null &&
              this.companyName.equals(other.getCompanyName()))) &&
            ((this.headlineDescription==null && other.getHeadlineDescription()==null) || 
             (this.headlineDescription!=null &&
              this.headlineDescription.equals(other.getHeadlineDescription()))) &&
            ((this.id==null && other.getId()==null) || 
             (this.id!=null &&
              this.id.equals(other.getId()))) &&
            ((this.linkFreeTrial==null && other.getLinkFreeTrial()==null) || 
             (this.linkFreeTrial!=null &&
              this.linkFreeTrial.equals(other.getLinkFreeTrial()))) &&
            ((this.linkOrderPage==null && other.getLinkOrderPage()==null) || 
             (this.linkOrderPage!=null &&
              this.linkOrderPage.equals(other.getLinkOrderPage()))) &&
            ((this.linkWebsite==null && other.getLinkWebsite()==null) || 
             (this.linkWebsite!=null &&
              this.linkWebsite.equals(other.getLinkWebsite()))) &&
            ((this.metaDescription==null && other.getMetaDescription()==null) || 
             (this.metaDescription!=null &&
              this.metaDescription.equals(other.getMetaDescription()))) &&
            ((this.metaKeywords==null && other.getMetaKeywords()==null) || 
             (this.metaKeywords!=null &&
              this.metaKeywords.equals(other.getMetaKeywords()))) &&
            ((this.productBenefits==null && other.getProductBenefits()==null) || 
             (this.productBenefits!=null &&
              this.productBenefits.equals(other.getProductBenefits()))) &&
            ((this.productCategoryId==null && other.getProductCategoryId()==null) || 
             (this.productCategoryId!=null &&
              this.productCategoryId.equals(other.getProductCategoryId()))) &&
            ((this.productDescriptionLong==null && other.getProductDescriptionLong()==null) || 
             (this.productDescriptionLong!=null &&
              this.productDescriptionLong.equals(other.getProductDescriptionLong()))) &&
            ((this.productDescriptionShort==null && other.getProductDescriptionShort()==null) || 
             (this.productDescriptionShort!=null &&
              this.productDescriptionShort.equals(other.getProductDescriptionShort()))) &&
            ((this.productFeatures==null && other.getProductFeatures()==null) || 
             (this.productFeatures!=null &&
              this.productFeatures.equals(other.getProductFeatures()))) &&
            ((this.productName==null && other.getProductName()==null) || 
             (this.productName!=null &&
              this.productName.equals(other.getProductName()))) &&
            ((this.productTitle==null && other.getProductTitle()==null) || 
             (this.productTitle!=null &&
              this.productTitle.equals(other.getProductTitle()))) &&
            ((this.urlIdentifier==null && other.getUrlIdentifier()==null) || 
             (this.urlIdentifier!=null &&
              this.urlIdentifier.equals(other.getUrlIdentifier()))) &&
            ((this.attachmentCount==null && other.getAttachmentCount()==null) || 
             (this.attachmentCount!=null &&
              this.attachmentCount.equals(other.getAttachmentCount()))) &&
            ((this.attachments==null && other.getAttachments()==null) || 
             (this.attachments!=null &&
              java.util.Arrays.equals(this.attachments, other.getAttachments()))) &&
            ((this.logoMedium==null && other.getLogoMedium()==null) || 
             (this.logoMedium!=null &&
              this.logoMedium.equals(other.getLogoMedium()))) &&
            ((this.logoMediumTemp==null && other.getLogoMediumTemp()==null) || 
             (this.logoMediumTemp!=null &&
              this.logoMediumTemp.equals(other.getLogoMediumTemp()))) &&
            ((this.logoSmall==null && other.getLogoSmall()==null) || 
             (this.logoSmall!=null &&
              this.logoSmall.equals(other.getLogoSmall()))) &&
            ((this.logoSmallTemp==null && other.getLogoSmallTemp()==null) || 
             (this.logoSmallTemp!=null &&
              this.logoSmallTemp.equals(other.getLogoSmallTemp())));
        // Cleared so the next top-level equals on this instance compares fields again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; a nested call that returns here
     * contributes 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Begins at 1 and adds each non-null field's hash, wrapping on int overflow. For example,
     * accountId 7 and companyName "A" with every other field null gives 1 + 7 + 65 = 73. Because
     * it is a sum, moving a value from one Integer field to another leaves the result unchanged,
     * while equals would then say false.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        if (getAccountId() != null) {
            _hashCode += getAccountId().hashCode();
        }
        // Adds the hash of each non-null element, in any order: an array of hashes 3 and 4 adds 7,
        // the same as the reversed array, even though equals treats the two orders as different.
        if (getAttachedFiles() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAttachedFiles());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAttachedFiles(), i);
                // Null entries add nothing, so [a, null] and [a] contribute the same amount.
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getCompanyDescription() != null) {
            _hashCode += getCompanyDescription().hashCode();
        }
        if (getCompanyName() != null) {
            _hashCode += getCompanyName().hashCode();
        }
        if (getHeadlineDescription() != null) {
            _hashCode += getHeadlineDescription().hashCode();
        }
        if (getId() != null) {
            _hashCode += getId().hashCode();
        }
        if (getLinkFreeTrial() != null) {
            _hashCode += getLinkFreeTrial().hashCode();
        }
        if (getLinkOrderPage() != null) {
            _hashCode += getLinkOrderPage().hashCode();
        }
        if (getLinkWebsite() != null) {
            _hashCode += getLinkWebsite().hashCode();
        }
        if (getMetaDescription() != null) {
            _hashCode += getMetaDescription().hashCode();
        }
        if (getMetaKeywords() != null) {
            _hashCode += getMetaKeywords().hashCode();
        }
        if (getProductBenefits() != null) {
            _hashCode += getProductBenefits().hashCode();
        }
        if (getProductCategoryId() != null) {
            _hashCode += getProductCategoryId().hashCode();
        }
        if (getProductDescriptionLong() != null) {
            _hashCode += getProductDescriptionLong().hashCode();
        }
        if (getProductDescriptionShort() != null) {
            _hashCode += getProductDescriptionShort().hashCode();
        }
        if (getProductFeatures() != null) {
            _hashCode += getProductFeatures().hashCode();
        }
        if (getProductName() != null) {
            _hashCode += getProductName().hashCode();
        }
        if (getProductTitle() != null) {
            _hashCode += getProductTitle().hashCode();
        }
        if (getUrlIdentifier() != null) {
            _hashCode += getUrlIdentifier().hashCode();
        }
        // BigInteger hashes by value, so two counts of equal value add the same amount.
        if (getAttachmentCount() != null) {
            _hashCode += getAttachmentCount().hashCode();
        }
        // The same element-by-element sum as attachedFiles; an empty array or a null one adds
        // nothing.
        if (getAttachments() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getAttachments());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getAttachments(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getLogoMedium() != null) {
            _hashCode += getLogoMedium().hashCode();
        }
        if (getLogoMediumTemp() != null) {
            _hashCode += getLogoMediumTemp().hashCode();
        }
        if (getLogoSmall() != null) {
            _hashCode += getLogoSmall().hashCode();
        }
        if (getLogoSmallTemp() != null) {
            _hashCode += getLogoSmallTemp().hashCode();
        }
        // Cleared so the next call computes the full sum again.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
