/*
 * Persistent record describing one stored file: its path, name, size, status, scope and audit
 * fields, each read and written through attribute handles taken from the metadata definition.
 * createMetadata builds an unsaved instance from a FileInfo, findByKey loads one by id, and delete
 * removes the record and then the stored file through FileManager.
 */
package com.jalvolio.file;

import com.jalvolio.file.attributes.FileMetadataAttributes;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

public class FileMetadata extends Persistent {


    /**
     * Looked up by type name when the class loads; every Attribute constant below reads from it,
     * so it must stay declared before them.
     */
    public static final BusinessObjectDefinition<FileMetadata> DEFINITION = (BusinessObjectDefinition<FileMetadata>)
            MetadataManager.getInstance().getType("com.jalvolio.file.FileMetadata");
    private static final FileMetadataAttributes ATTRIBUTES = new FileMetadataAttributes();

    public static final Attribute ID = DEFINITION.getAttribute("id");
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
    public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
    public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
    public static final Attribute FILE_PATH = DEFINITION.getAttribute("filePath");
    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
    public static final Attribute MODIFIED_BY = DEFINITION.getAttribute("modifiedBy");
    public static final Attribute NAME = DEFINITION.getAttribute("name");
    public static final Attribute NOTES = DEFINITION.getAttribute("notes");
    public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
    public static final Attribute TITLE = DEFINITION.getAttribute("title");
    public static final Attribute SCOPE = DEFINITION.getAttribute("scope");

    /**
     * Held in a plain field rather than through setValue like the other properties.
     */
    private Long _id;

    /**
     * Protected; instances come from DEFINITION.newInstance(), as in createMetadata.
     */
    protected FileMetadata() {
    }

    public Long getId() {
        return _id;
    }

    public void setId(Long id) {
        _id = id;
    }

    public ApplicationUser getCreatedBy() {
        return (ApplicationUser) getValue(CREATED_BY, false);
    }

    public void setCreatedBy(ApplicationUser createdBy) {
        setValue(CREATED_BY, createdBy, false);
    }

    public Date getCreationDate() {
        return (Date) getValue(CREATION_DATE, false);
    }

    public void setCreationDate(Date creationDate) {
        setValue(CREATION_DATE, creationDate, false);
    }

    public String getDescription() {
        return (String) getValue(DESCRIPTION, false);
    }

    public void setDescription(String description) {
        setValue(DESCRIPTION, description, false);
    }

    public String getFilePath() {
        return (String) getValue(FILE_PATH, false);
    }

    public void setFilePath(String filePath) {
        setValue(FILE_PATH, filePath, false);
    }

    public Date getModificationDate() {
        return (Date) getValue(MODIFICATION_DATE, false);
    }

    public void setModificationDate(Date modificationDate) {
        setValue(MODIFICATION_DATE, modificationDate, false);
    }

    public ApplicationUser getModifiedBy() {
        return (ApplicationUser) getValue(MODIFIED_BY, false);
    }

    public void setModifiedBy(ApplicationUser modifiedBy) {
        setValue(MODIFIED_BY, modifiedBy, false);
    }

    public String getName() {
        return (String) getValue(NAME, false);
    }

    public void setName(String name) {
        setValue(NAME, name, false);
    }

    public String getNotes() {
        return (String) getValue(NOTES, false);
    }

    public void setNotes(String notes) {
        setValue(NOTES, notes, false);
    }

    public ApplicationAccount getOwnerAccount() {
        return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
    }

    public void setOwnerAccount(ApplicationAccount ownerAccount) {
        setValue(OWNER_ACCOUNT, ownerAccount, false);
    }

    public String getTitle() {
        return (String) getValue(TITLE, false);
    }

    public void setTitle(String title) {
        setValue(TITLE, title, false);
    }

    public String getScope() {
        return (String) getValue(SCOPE, false);
    }

    public void setScope(String scope) {
        setValue(SCOPE, scope, false);
    }

    /**
     * These three return the nested attribute sets of the linked creator, modifier and owner
     * account from the shared ATTRIBUTES instance.
     */
    public static ApplicationUserAttributes createdBy() {
        return ATTRIBUTES.createdBy();
    }

    public static ApplicationUserAttributes modifiedBy() {
        return ATTRIBUTES.modifiedBy();
    }

    public static ApplicationAccountAttributes ownerAccount() {
        return ATTRIBUTES.ownerAccount();
    }

    /**
     * Create a new query to select all data for a com.jalvolio.file.FileMetadata object.
     * @return The query.
     */
    public static ObjectQuery<FileMetadata> select() {
        return new ObjectQuery<FileMetadata>(DEFINITION);
    }

    /**
     * Create a new query to select all data for a single attribute from the com.jalvolio.file.FileMetadata class.
     * @return The query object.
     */
    public static AttributeQuery select(Attribute attribute) {
        return new AttributeQuery(DEFINITION, attribute);
    }

    /**
     * Logically deleted rows are included in the search. No match raises NoSuchObjectException
     * with the id in brackets, such as "[42]", and more than one raises a RuntimeException, so a
     * returned object is always the single match.
     */
    public static FileMetadata findByKey(Long id) throws NoSuchObjectException {
        ObjectQuery<FileMetadata> request = new ObjectQuery<FileMetadata>(DEFINITION);
        final Expression expression = ID.isEqualTo(id);
        request.setShowLogicalDeletes(true);
        List objects = request.where(expression).execute();
        if(objects.size() == 0) { throw new NoSuchObjectException(FileMetadata.class, "[" + id + "]"); }
        if(objects.size() > 1) {
            throw new RuntimeException("More than one com.jalvolio.file.FileMetadata found with key [" + id + "]" + "!");
        }
        return (FileMetadata) objects.get(0);
    }

    /**
     * Both equals and hashCode defer to Persistent, so equality is whatever the base class
     * defines.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Shows the file name, which is null until setName is called.
     */
    @Override
    public String toDisplay() {
        return getName();  
    }

    /**
     * Declared after the other attributes but still after DEFINITION, so static initialisation
     * order keeps these valid.
     */
    public static final Attribute SIZE = DEFINITION.getAttribute("size");
    public static final Attribute STATUS = DEFINITION.getAttribute("status");

    /**
     * Not a persisted attribute: callers set it through setInfo, and it is only kept on this
     * object.
     */
    private FileInfo _info;

    public Long getSize() {
        return (Long) getValue(SIZE, false);
    }

    public void setSize(Long size) {
        setValue(SIZE, size, false);
    }

    public String getStatus() {
        return (String) getValue(STATUS, false);
    }

    public void setStatus(String status) {
        setValue(STATUS, status, false);
    }

    /**
     * Associates the object with the info parsed from the file system.
     * @param info the file info
     */
    public void setInfo(FileInfo info) {
        _info = info;
    }
    public FileInfo getInfo() {
    	return _info;
    }

    public static FileMetadata createMetadata(String filePath, File file) {
        FileInfo fileInfo = new FileInfo(file);
        return createMetadata(filePath, fileInfo);
    }

    /**
     * Builds an unsaved record with status "Uploaded" and the name and size from the FileInfo;
     * description, owner and audit fields are left unset.
     */
    public static FileMetadata createMetadata(String filePath, FileInfo fileInfo) {
        FileMetadata metadata = DEFINITION.newInstance();
        metadata.setFilePath(filePath);
        metadata.setName(fileInfo.getName());
        metadata.setStatus("Uploaded");
        metadata.setSize(fileInfo.getSize());
        return metadata;
    }
    
    /**
     * The record is deleted first, and a failure there throws and leaves the file in place. A
     * FileException while removing the stored file is shown in an error dialog and not rethrown,
     * so the record stays deleted even if the file remains.
     */
    @Override
    public void delete() throws PersistenceException {
    	super.delete();
        try {
			FileManager.deleteFile(getFilePath(), getName());
		} catch (FileException e) {
			new ErrorDialog(e).setVisible(true);
		}
      
    }
    /**
     * Works on the argument, not on this record's scope: an empty value gives the untranslated
     * text of BOTH, so a blank scope shows as that label, and any other value is returned
     * unchanged.
     */
    public String getDisplayScope(String scope){
    	if(StringUtil.isEmptyString(scope)){
    		return MessageCommon.BOTH.getUnTranslatedText();
    	}else
    	return scope;
    }
}
