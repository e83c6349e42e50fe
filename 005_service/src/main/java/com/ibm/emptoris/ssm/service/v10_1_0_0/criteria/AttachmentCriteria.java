/*
 * Builds queries for file metadata of attachments. Caller criteria can be limited to one owning
 * business object's attachment directory, and a key matches by id or by name plus owner directory.
 */
package com.ibm.emptoris.ssm.service.v10_1_0_0.criteria;

import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.AttachmentKey;
import com.ibm.emptoris.ssm.service.v10_1_0_0.v10.type.key.BusinessObjectKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AttachmentCriteria extends BusinessObjectCriteria
{
    private static Map<String, String> s_nameMap = null;

    private AttachmentCriteria()
    {
        super(FileMetadata.DEFINITION);
    }

    /**
     * The business object is optional. When it is given, results are limited to files whose path
     * equals that object's attachment directory.
     */
    public AttachmentCriteria(Criteria criteria, BusinessObjectKey businessObject) throws RMException
    {
        this();
        setCriteria(criteria);

        if (businessObject != null)
        {
            // The key is resolved to its persistent object so AttachmentUtil can work out the
            // directory from it.
            Persistent bo = businessObject.resolve(false);
            String dir = AttachmentUtil.getActualAttachmentDirectory(bo);
            if (!StringUtil.isEmptyString(dir))
            {
                // Caller criteria may arrive with no where list, so one is created before the path
                // clause is added.
                if (getCriteria().getWheres() == null)
                    getCriteria().setWheres(new ArrayList<>());

                getCriteria().getWheres().add(new WhereMatchesString(FileMetadata.FILE_PATH.getFullName(), dir));
            }
        }
    }

    public AttachmentCriteria(AttachmentKey file) throws RMException
    {
        this();        
        if (file.getInternalId() != null)
        {
            // An internal id identifies the file exactly, so the name and owner are not used in
            // that case.
            getCriteria().getWheres().add(new WhereMatchesNumber(FileMetadata.ID.getFullName(), file.getInternalId()));
        }
        else
        {
            if (!StringUtil.isEmptyString(file.getName()))
                getCriteria().getWheres().add(new WhereMatchesString(FileMetadata.NAME.getFullName(), file.getName()));

            if (file.getBusinessObject() != null)
            {
                // Name and owner directory are combined, so a name alone may match files of
                // several owners until the directory narrows it.
                Persistent bo = file.getBusinessObject().resolve(false);
                String dir = AttachmentUtil.getActualAttachmentDirectory(bo);
                getCriteria().getWheres().add(new WhereMatchesString(FileMetadata.FILE_PATH.getFullName(), dir));
            }
        }
    }

    protected synchronized String getAttributeName(String pojoName)
    {
        if (s_nameMap == null)
        {
            s_nameMap = new HashMap<String, String>();

            s_nameMap.put("internalId", FileMetadata.ID.getFullName());
        }

        // Only "internalId" is renamed; any other name is used as given.
        return (s_nameMap.containsKey(pojoName)) ? s_nameMap.get(pojoName) : pojoName;
    }


}
