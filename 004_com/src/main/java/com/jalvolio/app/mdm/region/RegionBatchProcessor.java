/*
 * Runs the generic insert/update batch upload for regions, then rebuilds each region's level and
 * ancestor references from its actual parent chain. upload lets the superclass load the rows,
 * turns on automatic creation of parent entities in the upload definition, and then calls
 * updateAncestors, which wraps any PersistenceException in an UploadException. The default upload
 * layout has three columns: code, name and parent code.
 */
package com.jalvolio.app.mdm.region;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.generic.GenericInsertUpdateBatchProcessor;
import com.jalvolio.exception.UploadException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class RegionBatchProcessor extends GenericInsertUpdateBatchProcessor {

	public Message getName() {
		return MessageVSM.REGION_BATCH_PROCESSOR;
	}

	@Override
	public void upload(BatchUpload batchUpload) throws UploadException {
		super.upload(batchUpload);
		batchUpload.getUploadDefinition().setAutoCreateParentEntities(true);
		try {
			updateAncestors();
		} catch (PersistenceException pe) {
			throw new UploadException(pe);
		}
	}
	
	/**
	 * Updates the parent and level attributes from the actual parent
	 * relationships.
	 */
	private static void updateAncestors() throws PersistenceException {
		PersistenceService ps = PersistenceService.getInstance();

		// Walks every region and builds its ancestor list root first by inserting each parent at
		// index 0. For example, region C under B under A gives ancestors [A, B].
		for (com.jalvolio.model.Region r : Region.select().execute()) {
			Region parent = (Region) r.getParent();
			List<Region> ancestors = new ArrayList<Region>();
			while (parent != null) {
				ancestors.add(0, parent);
				parent = parent.getParent();
			}
			// A region with no parent gets level 1; C in the example above gets level 3.
			int level = ancestors.size() + 1;
			if (!ObjectUtil.equals(r.getLevel(), level)) {
				r.setLevel(level);
				ps.saveOrUpdate(r);
			}
			
			int numAncestors = ancestors.size();
			// Ancestor i goes into attribute level(i+1), so A fills level1 and B fills level2. At
			// most nine ancestors are copied, and a save happens only when a slot actually
			// changes.
			for (int i = 0; i < Math.min(numAncestors, 9); i++) {
				String parentAttributeName = "level" + (i + 1);
				Region existingParent = (Region) r.getValue(parentAttributeName);
				Region newParent = ancestors.get(i);
				if (!ObjectUtil.equals(existingParent, newParent)) {
					r.setValue(parentAttributeName, newParent);
					ps.saveOrUpdate(r);
				}
			}
			// Clears the slots past the last ancestor up to level10. With two ancestors this
			// clears level3 through level10, removing references left from an older, deeper
			// hierarchy.
			for (int i = numAncestors; i <= 9; i++) {
				String parentAttributeName = "level" + (i + 1);
				if (r.getValue(parentAttributeName) != null) {
					r.setValue(parentAttributeName, null);
					ps.saveOrUpdate(r);
				}
			}
		}
		
		// One commit covers every save made in the loop above.
		ps.commit();
	}

	public BatchUploadDefinitionForm createUploadDefinitionForm() {
		return new RegionBatchUploadDefinitionForm();
	}

	public BatchUploadForm createUploadForm() {
		return new RegionBatchUploadForm();
	}

	public BusinessObjectDefinition getBusinessObjectDefinition() {
		return Region.DEFINITION;
	}

	public List<BatchUploadColumnDefinition> getDefaultColumns() {
		List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>();
		// Only the code column is given the extra "lookup" argument; name and parent code are
		// added without it.
		addColumn(columns, MessageVSM.CODE.getTranslatedText(),
				Region.CODE, "lookup");
		addColumn(columns, MessageVSM.NAME.getTranslatedText(),
				Region.NAME);
		addColumn(columns, MessageVSM.PARENT_CODE.getTranslatedText(),
				Region.parent().code());
		return columns;
	}
}
