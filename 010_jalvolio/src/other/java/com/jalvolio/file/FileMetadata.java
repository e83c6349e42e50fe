package com.jalvolio.file;

import com.jalvolio.file.attributes.FileMetadataAttributes;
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
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.dialog.ErrorDialog;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Persistent business object describing one stored file. Attribute values live in the persistence
 * layer and are read and written through getValue and setValue, except the primary key and the
 * transient file info, which are plain fields.
 */
public class FileMetadata extends Persistent
{
    // =======================================================================
    // META MODEL
    // =======================================================================
    
    public static final BusinessObjectDefinition<FileMetadata> DEFINITION = (BusinessObjectDefinition<FileMetadata>) MetadataManager.getInstance().getType("com.jalvolio.file.FileMetadata");
    /**
     * Shared navigator behind the static relation methods below. One instance serves every caller,
     * so it must not hold per-object state.
     */
    private static final FileMetadataAttributes ATTRIBUTES = new FileMetadataAttributes();

    // === ATTRIBUTES ===
    public static final Attribute ID = DEFINITION.getAttribute("id");
    /**
     * Attribute handles are looked up by name from DEFINITION during class initialization. A name
     * missing from the metadata model leaves the constant as whatever getAttribute returns for an
     * unknown name.
     */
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
    
    // =======================================================================
    // INSTANCE FIELDS
    // =======================================================================

    // PK - ID
    private Long _id;
    
    // =======================================================================
    // CONSTRUCTION
    // =======================================================================
    
    /** Constructor. */
    protected FileMetadata() {}

    
    // =======================================================================
    // ACCESSING FIELDS
    // =======================================================================
    
    // PK - ID

    /** Return the primary key value. */
    public Long getId()
    {
        return _id;
    }

    public void setId(Long value)
    {
        _id = value;
    }

    /** Return the value of the createdBy attribute.
     * @return ApplicationUser */
    public ApplicationUser getCreatedBy()
    {
        return (ApplicationUser) getValue(CREATED_BY, false);
    }

    /** Set the value of the createdBy attribute. */
    public void setCreatedBy(ApplicationUser value)
    {
        setValue(CREATED_BY, value, false);
    }

    /** Return the value of the creationDate attribute.
     * @return Date */
    public Date getCreationDate()
    {
        return (Date) getValue(CREATION_DATE, false);
    }

    /** Set the value of the creationDate attribute. */
    public void setCreationDate(Date value)
    {
        setValue(CREATION_DATE, value, false);
    }

    /** Return the value of the description attribute.
     * @return String */
    public String getDescription()
    {
        return (String) getValue(DESCRIPTION, false);
    }

    /** Set the value of the description attribute. */
    public void setDescription(String value)
    {
        setValue(DESCRIPTION, value, false);
    }

    /** Return the value of the filePath attribute.
     * @return String */
    public String getFilePath()
    {
        return (String) getValue(FILE_PATH, false);
    }

    /** Set the value of the filePath attribute. */
    public void setFilePath(String value)
    {
        setValue(FILE_PATH, value, false);
    }

    /** Return the value of the modificationDate attribute.
     * @return Date */
    public Date getModificationDate()
    {
        return (Date) getValue(MODIFICATION_DATE, false);
    }

    /** Set the value of the modificationDate attribute. */
    public void setModificationDate(Date value)
    {
        setValue(MODIFICATION_DATE, value, false);
    }

    /** Return the value of the modifiedBy attribute.
     * @return ApplicationUser */
    public ApplicationUser getModifiedBy()
    {
        return (ApplicationUser) getValue(MODIFIED_BY, false);
    }

    /** Set the value of the modifiedBy attribute. */
    public void setModifiedBy(ApplicationUser value)
    {
        setValue(MODIFIED_BY, value, false);
    }

    /** Return the value of the name attribute.
     * @return String */
    public String getName()
    {
        return (String) getValue(NAME, false);
    }

    /** Set the value of the name attribute. */
    public void setName(String value)
    {
        setValue(NAME, value, false);
    }

    /** Return the value of the notes attribute.
     * @return String */
    public String getNotes()
    {
        return (String) getValue(NOTES, false);
    }

    /** Set the value of the notes attribute. */
    public void setNotes(String value)
    {
        setValue(NOTES, value, false);
    }

    /** Return the value of the ownerAccount attribute.
     * @return ApplicationAccount */
    public ApplicationAccount getOwnerAccount()
    {
        return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
    }

    /** Set the value of the ownerAccount attribute. */
    public void setOwnerAccount(ApplicationAccount value)
    {
        setValue(OWNER_ACCOUNT, value, false);
    }

    /** Return the value of the title attribute.
     * @return String */
    public String getTitle()
    {
        return (String) getValue(TITLE, false);
    }

    /** Set the value of the title attribute. */
    public void setTitle(String value)
    {
        setValue(TITLE, value, false);
    }

    // =======================================================================
    // RELATION NAVIGATION
    // =======================================================================
    
    // === 1-To-1s ===

    /** Return the attributes of the 1-to-1 createdBy relation. */
    public static ApplicationUserAttributes createdBy()
    {    
        return ATTRIBUTES.createdBy();
    }
    
    /** Return the attributes of the 1-to-1 modifiedBy relation. */
    public static ApplicationUserAttributes modifiedBy()
    {    
        return ATTRIBUTES.modifiedBy();
    }
    
    /** Return the attributes of the 1-to-1 ownerAccount relation. */
    public static ApplicationAccountAttributes ownerAccount()
    {    
        return ATTRIBUTES.ownerAccount();
    }
    

    // =======================================================================
    // QUERIES
    // =======================================================================

    /** Start an object query on the FileMetadata business object. */
    public static ObjectQuery<FileMetadata> select()
    {
        return new ObjectQuery<FileMetadata>(DEFINITION);
    }

    /** Start an attribute query on the FileMetadata business object. */
    public static AttributeQuery select(Attribute attr)
    {
        return new AttributeQuery(DEFINITION, attr);
    }

	/** Find a single FileMetadata object by its primary key value. */
	public static FileMetadata findByKey(Long key) throws NoSuchObjectException
	{
		ObjectQuery<FileMetadata> query = new ObjectQuery<FileMetadata>(DEFINITION);
		Expression where = ID.isEqualTo(key);
		// Logically deleted rows are included, so a key that was soft-deleted still resolves here
		// instead of raising NoSuchObjectException.
		query.setShowLogicalDeletes(true);
		List<FileMetadata> results = query.where(where).execute();

		// A primary key should match exactly one row. No match is reported as a checked
		// NoSuchObjectException, while several matches are treated as a broken invariant and
		// raised unchecked.
		if (results.size() == 0)
		{
			throw new NoSuchObjectException(FileMetadata.class, "[" + key + "]");
		}
		else if (results.size() > 1)
		{
			throw new RuntimeException("More than one com.jalvolio.file.FileMetadata found with key [" + key + "]" + "!");
		}

		return (FileMetadata) results.get(0);
	}

	// =======================================================================
    // PERSISTENCE BEHAVIORS
    // =======================================================================

    /** Commit any changes to this object to the database. */
    public void commit() throws PersistenceException
    {
        // Saves this object and then commits the service-wide transaction. Any other pending
        // changes held by the same service are committed along with it.
        PersistenceService service = PersistenceService.getInstance();
        service.saveOrUpdate(this);
        service.commit();
    }

    /* (non-Javadoc)
	 * @see com.jalvolio.or.Persistent#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.or.Persistent#hashCode()
	 */
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * The display text is the file name, so this returns null when no name has been set.
	 */
	public String toDisplay() {
		return this.getName();
	}

	// === SIMPLE ATTRIBUTES ===

    /** The size of this file. */
    public static final Attribute SIZE = DEFINITION.getAttribute("size");
    
    /** The status of this file. */
    public static final Attribute STATUS = DEFINITION.getAttribute("status");

    /** Return the value of the size attribute. */
    public Long getSize()
    {
        return (Long) getValue(SIZE, false);
    }

    /** Set the value of the size attribute. */
    public void setSize(Long size)
    {
        setValue(SIZE, size, false);
    }

    /** Return the value of the status attribute. */
    public String getStatus()
    {
        return (String) getValue(STATUS, false);
    }

    /** Set the value of the status attribute. */
    public void setStatus(String status)
    {
        setValue(STATUS, status, false);
    }
    
    /**
     * Not backed by a persistent attribute, so it exists only in memory. It is never filled by
     * createMetadata or findByKey and stays null unless setInfo is called.
     */
    private FileInfo _info;

    public void setInfo(FileInfo info) {
        _info = info;
    }
    public FileInfo getInfo() {
        return _info;
    }

    
    //static factory methods
    /**
     * Creates a FileMetadata from information about a file (FileInfo).
     * @param filePath  The file path.
     */
    public static FileMetadata createMetadata(String filePath, File file) {
        // Convenience overload: the name and size are taken from a FileInfo built over the given
        // file.
        FileInfo fileInfo = new FileInfo(file);
        return createMetadata(filePath, fileInfo);
    }

    /**
     * Creates a FileMetadata from information about a file (FileInfo)
     */
    public static FileMetadata createMetadata(String filePath, FileInfo fileInfo) {
        // New instances must come from the definition rather than the protected constructor so the
        // persistence layer can track them. The object is not saved here; the caller must commit
        // it.
        FileMetadata metadata = (FileMetadata)DEFINITION.newInstance();
        metadata.setFilePath(filePath);
        metadata.setName(fileInfo.getName());
        // Every newly created record starts with the status "Uploaded". The file path is stored
        // exactly as passed, separately from the file's own name.
        metadata.setStatus("Uploaded");
        metadata.setSize(fileInfo.getSize());
        return metadata;
    }
    
    /**
     * The persistent record is deleted before the stored file. If super.delete throws, the file is
     * left untouched. If the file removal fails, the record stays deleted and the failure is only
     * shown to the user in an error dialog, not propagated.
     */
    public void delete() throws PersistenceException {
        super.delete();
        try {
            FileManager.deleteFile(getFilePath(), getName());
        } catch (FileException e1) {
            new ErrorDialog(e1).setVisible(true);
        }
    }
}
