package com.jalvolio.ui.misc.expression;

import com.jalvolio.app.mdm.request.batch.RequestBatchProcessor;
import com.jalvolio.app.pm.batch.MilestoneBatchProcessor;
import com.jalvolio.app.pm.batch.ProjectBatchProcessor;
import com.jalvolio.app.pm.batch.TaskBatchProcessor;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.Persistent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This extended node factory keeps some attributes that are normally hidden available in HR batch upload mode,
 * and hides the batch upload attributes of each business object type.
 *
 */
public class GatewayAttributeTreeNodeChildFactory extends DefaultAttributeTreeNodeChildFactory
		implements AttributeTreeNodeChildFactory, Serializable {

	// attributes that are normally hidden, but are available in HR batch upload mode
	protected static final ArrayList<String> s_attributesToHideInAllModesExceptHrBatch = new ArrayList<>();
	static {
	    // These names are exempted from always-hidden only in HR batch upload mode; other modes
	    // still hide them.
	    s_attributesToHideInAllModesExceptHrBatch.add("hashedPassword");
	    s_attributesToHideInAllModesExceptHrBatch.add("passwordSource");

		// also adding applications to the list of collections shown in the DEFAULT mode
		s_collectionAttributeToDisplayInDefaultMode.add("applications");

		// remove reportHierarchies and managerHierarchies from the list
		s_collectionAttributeToDisplay.remove("reportHierarchies");
		// The static block edits the lists shared with the superclass, so the change applies to
		// every factory of either class once this class is loaded.
		s_collectionAttributeToDisplay.remove("managerHierarchies");
	}

	public GatewayAttributeTreeNodeChildFactory(AttributeSelectionMode selectionMode) {
		super(selectionMode);
	}

	@Override
	protected boolean shouldAlwaysHide(Attribute attribute) {
		// hidden attributes exceptions get overridden for HR batch upload mode
		if ( AttributeSelectionMode.HR_BATCH_UPLOAD.equals(getAttributeSelectionMode()) &&
				s_attributesToHideInAllModesExceptHrBatch.contains(attribute.getName())) {
			return false;
		}

		return super.shouldAlwaysHide(attribute);
	}

	@Override
	protected boolean shouldHideInBatchUploadMode(BusinessObjectDefinition bod, Attribute anAttribute)
	{
		// each business object type has its own list of batch upload attributes to hide
		if ( AttributeSelectionMode.PGM_BATCH_UPLOAD.equals(getAttributeSelectionMode())	&&
			 ( ( bod == Milestone.DEFINITION && MilestoneBatchProcessor.getBatchUploadAttributesToHide().contains(anAttribute.getName()) ) ||
			   ( bod == Project.DEFINITION && ProjectBatchProcessor.getBatchUploadAttributesToHide().contains(anAttribute.getName()) ) ||
			   ( bod == Task.DEFINITION && TaskBatchProcessor.getBatchUploadAttributesToHide().contains(anAttribute.getName()) ) ||
			   ( bod == Request.DEFINITION && RequestBatchProcessor.getBatchUploadAttributesToHide().contains(anAttribute.getName()) ) )
		     )
		{
			return true;
		}
		else
		{
			return super.shouldHideInBatchUploadMode( bod, anAttribute );
		}
	}

	@Override
	protected boolean shouldDisplayUnmappedAttribute(AttributeSelectionMode mode, BusinessObjectDefinition<? extends Persistent> bod, Attribute anAttribute) {
		// In this mode the system-triggered workflow attribute of each of these four types is
		// shown even though it is unmapped; every other case goes to the superclass.
		if ( mode == AttributeSelectionMode.BUSINESS_PROCESS_WHEN_TO_USE &&
				(
						(bod == Program.DEFINITION && anAttribute == Program.SYSTEM_TRIGGERED_WORKFLOW )
						|| (bod == Project.DEFINITION && anAttribute == Project.SYSTEM_TRIGGERED_WORKFLOW)
						|| (bod == Milestone.DEFINITION && anAttribute == Milestone.SYSTEM_TRIGGERED_WORKFLOW)
						|| (bod == Task.DEFINITION && anAttribute == Task.SYSTEM_TRIGGERED_WORKFLOW)
				)
		) {
			return true;
		}
		else {
			return super.shouldDisplayUnmappedAttribute(mode, bod, anAttribute);
		}
	}
}
