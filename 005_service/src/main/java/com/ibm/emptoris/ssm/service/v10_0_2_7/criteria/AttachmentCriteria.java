package com.ibm.emptoris.ssm.service.v10_0_2_7.criteria;

import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.Criteria;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesNumber;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.criteria.WhereMatchesString;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.AttachmentKey;
import com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.key.BusinessObjectKey;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Criteria over file metadata; attachments of a business object are found by the attachment
 * directory derived from that object.
 */
public class AttachmentCriteria extends BusinessObjectCriteria
{
	/**
	 * Creates an AttachmentCriteria
	 */	
	private AttachmentCriteria() {
		super(FileMetadata.DEFINITION);
	}

	/**
	 * Creates an AttachmentCriteria using a provided Criteria 
	 */
	public AttachmentCriteria(Criteria criteria, BusinessObjectKey businessObject) throws RMException {
		this();
		setCriteria(criteria);
		// Without a business object the given criteria is used as is.
		if (businessObject != null)
		{
			Persistent bo = businessObject.resolve(false);

			// Based on the type of the business object, determine a full file path so we can get to the attachments.
			// We call this utility routine to get the defined attachment directory if there is one. 
			String dir = AttachmentUtil.getActualAttachmentDirectory(bo);
			
			// If we determined a file directory then we want to add this to our criteria
			if (!StringUtil.isEmptyString(dir))
			{
				// A supplied Criteria may carry no where list, so one is created before adding the
				// path condition.
				if (getCriteria().getWheres() == null)
				{
					// Initialising the list here avoids a null pointer on add.
					getCriteria().setWheres(new ArrayList<>());
				}
				getCriteria().getWheres().add(new WhereMatchesString(FileMetadata.FILE_PATH.getFullName(), dir));
			}

		}
	}

	/**
	 * Create a AttachmentCriteria
	 * @param file AttachmentKey 
	 */
	public AttachmentCriteria(AttachmentKey file) throws RMException {
		this();
		if (file.getInternalId() != null)
		{
			getCriteria().getWheres().add(new WhereMatchesNumber(FileMetadata.ID.getFullName(), file.getInternalId()));
		}
		else
		{
			// Name and directory conditions combine; either may be absent.
			if (!StringUtil.isEmptyString(file.getName()))
			{
				getCriteria().getWheres().add(new WhereMatchesString(FileMetadata.NAME.getFullName(), file.getName()));
			}
			
			if (file.getBusinessObject() != null)
			{
				Persistent bo = file.getBusinessObject().resolve(false);
				

				// Based on the type of the business object, determine a full file path so we can get to the attachments.
				// We call thie utility routine to get the defined attachment directory if there is one.
				String dir = AttachmentUtil.getActualAttachmentDirectory(bo);
								
				// The directory is added even when it comes back empty, unlike in the Criteria
				// constructor above.
				getCriteria().getWheres().add(new WhereMatchesString(FileMetadata.FILE_PATH.getFullName(), dir));					
			}
			
		}		
	}
	
	// Maps pojo property names to attribute names; built lazily on first use.
	private static Map<String,String> s_nameMap;
	protected synchronized String getAttributeName(String pojoName)
	{
		if (s_nameMap == null)
		{
			s_nameMap = new HashMap<String,String>();
			s_nameMap.put("internalId", FileMetadata.ID.getFullName());			
		}
		
		return s_nameMap.containsKey(pojoName) ? s_nameMap.get(pojoName) : pojoName;
	}
}
