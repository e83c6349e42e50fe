/*
 * Shows a business process as a form whose body is its step tree. Each refresh empties the
 * container and builds the tree again, one NextStepPanel per step, starting from the first step.
 * Refresh is run when the object is set (with a reload from the database), when the mode changes,
 * after a cancel, and after a step is deleted. setChooseExistingStepMode arms a two-click linking
 * mode: the next click on a non-link step attaches that step under the stored parent. When an
 * active or versioned process is saved, the stored row is archived and a new version is inserted.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.bpm.editor.StepEditor;
import com.jalvolio.ui.bpm.editor.StepEditorDialog;
import com.jalvolio.ui.bpm.editor.StepEditorFactory;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseLabel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

public class ProcessEditor extends PlainForm {
	private Column _container=null;
	/**
	 * While true, the next click on a step panel links that step instead of opening its editor.
	 */
	private boolean _chooseExistingStepMode=false;
	private NextStep _wouldBeParent=null;
	/**
	 * Set only during cancelChanges, so any refresh set off while the base class cancels is
	 * skipped, and exactly one refresh runs afterward.
	 */
	private boolean _ignoreRefresh=false;

	public ProcessEditor(BusinessProcess businessProcess) {
		super(BusinessProcess.DEFINITION);
		// The container must exist before setObject, because the overridden setObject calls
		// refresh, and refresh empties the container.
		_container=new Column();
		add(_container);
		setObject(businessProcess);
	}

	@Override
	public void setObject(Persistent object) {
		super.setObject(object);
		refresh(true);
	}

	public void refresh() {
		refresh(false);
	}

	@SuppressWarnings("unchecked")
	public void refresh(boolean reretrieveFromDatabase) {
		if(_ignoreRefresh) {
			return;
		}
		_container.removeAll();
		BusinessProcess bp=getBusinessProcess();

		if(reretrieveFromDatabase) {
			try {
				bp.refresh();
			} catch(PersistenceException e) {
				new ErrorDialog(e).setVisible(true);
				return;
			}
		}

		Component c=getRendering(bp.getFirstStep());

		ColumnLayoutData cld=new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.CENTERED);
		c.setLayoutData(cld);

		_container.add(c);

		// Delete, activate, deactivate and clone actions are hidden and disabled on every refresh,
		// so they never appear on this form. Instances also lose the edit action below.
		for(Component dataAction : getDataActions()) {
			if(dataAction instanceof ActionButton) {
				Action action = ((ActionButton)dataAction).getAction();
				if(action instanceof DeleteAction || action instanceof ActivateWorkflowAction || action instanceof DeactivateWorkflowAction || action instanceof ActivateProcessAction || action instanceof DeactivateProcessAction || action instanceof CloneProcessAction) {
					action.setEnabled(false);
					action.setVisible(false);
				}
			}
		}

		if(bp.isInstance()) {
			getEditAction().setEnabled(false);
			getEditAction().setVisible(false);
		}
	}

	/**
	 * Builds a subtree recursively: the panel for this step, then one column per next step beside
	 * the others in a row. A linked step is drawn as a panel alone, and its next steps are not
	 * expanded.
	 */
	private Component getRendering(NextStep nextStep) {
		Column col=new Column();

		NextStepPanel sp=new NextStepPanel(this, nextStep);
		ColumnLayoutData cld=new ColumnLayoutData();
		cld.setInsets(new Insets(10, 0, 10, 0));
		cld.setAlignment(BaseAlignment.CENTERED);
		sp.setLayoutData(cld);
		col.add(sp);

		if(!nextStep.isLink()) {
			// Copies the next steps into a list so they can be read by position in the loop.
			List<NextStep> nextSteps=new ArrayList<NextStep>(nextStep.getNextSteps());

			if(!nextSteps.isEmpty()) {
				// The vertical connector is added only when the branch splits into two or more
				// steps.
				if(nextSteps.size() > 1) {
					VerticalLine verticalLine=new VerticalLine();
					cld=new ColumnLayoutData();
					cld.setAlignment(BaseAlignment.CENTERED);
					verticalLine.setLayoutData(cld);
					col.add(verticalLine);
				}

				Row row=new Row();
				int numNextSteps=nextSteps.size();
				for(int i=0; i<numNextSteps; i++) {
					NextStep ns=nextSteps.get(i);

					Column childCol=new Column();
					boolean showLeftLine=true;
					boolean showRightLine=true;
					// Each child's connector reaches toward its neighbours. With three children,
					// the first draws only its right line, the middle draws both, and the last
					// draws only its left line. A single child draws neither.
					if(i == 0) {
						showLeftLine=false;
					}
					if(i == numNextSteps - 1) {
						showRightLine=false;
					}

					NextStepLineSegment seg=new NextStepLineSegment(this, ns, showLeftLine, showRightLine);
					childCol.add(seg);
					childCol.add(getRendering(ns));

					RowLayoutData rld=new RowLayoutData();
					rld.setAlignment(BaseAlignment.NORTH);
					childCol.setLayoutData(rld);
					row.add(childCol);
				}

				col.add(row);

				return col;
			}
		}

		return col;
	}

	void doNextStepClicked(NextStep nextStep) {
		if(_chooseExistingStepMode) {
			// A click on a link step leaves the mode armed. When the stored parent is the first
			// step, nothing is attached, but the view is still refreshed and the mode is cleared.
			if(!nextStep.isLink()) {
				if(_wouldBeParent != getBusinessProcess().getFirstStep()) {
					_wouldBeParent.getStep().addNextStep(nextStep.getStep());
				}
				refresh();
				_chooseExistingStepMode=false;
			}
		} else {
			try {
				// Any failure while building or showing the step editor is shown in an error
				// dialog instead of being thrown.
				StepEditor editor=StepEditorFactory.getInstance().createEditor(nextStep);
				new StepEditorDialog(this, editor).setVisible(true);
			} catch(Throwable t) {
				new ErrorDialog(t).setVisible(true);
			}
		}
	}

	void setChooseExistingStepMode(NextStep wouldBeParent) {
		_chooseExistingStepMode=true;
		_wouldBeParent=wouldBeParent;
	}

	BusinessProcess getBusinessProcess() {
		return (BusinessProcess) getObject();
	}

	boolean isEditable() {
		// Steps can be edited only on a process definition in EDIT mode. Instances and view mode
		// always get read-only panels.
		if(getBusinessProcess().isDefinition() && getMode() == FormMode.EDIT) {
			return true;
		}
		return false;
	}

	@Override
	public void setMode(FormMode mode) {
		super.setMode(mode);
		// Refreshes so the panels switch between read-only labels and clickable buttons with
		// menus.
		refresh();
	}

	@Override
	public void cancelChanges() {
		_ignoreRefresh=true;
		super.cancelChanges();
		_ignoreRefresh=false;
		refresh();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void saveChanges() throws ValidationException, PersistenceException, RMException {
		BusinessProcess businessProcess=getBusinessProcess();
		// Saving an active or versioned process never overwrites it. The stored row is archived,
		// and the in-memory object is saved as a new row with a new version.
		// A null id means the archive step already ran in an earlier attempt whose base save
		// failed, so only the base save is repeated.
		if((businessProcess.isActive() || businessProcess.getVersion() != null) && businessProcess.getId() != null) {
			// Disconnect the object in memory from the persistence database.
			PersistenceService.getInstance().evict(businessProcess);
			// After eviction the object is marked as detached, so the stored row can be loaded
			// below as a separate object and archived without touching the edited one.
			setObjectAttached(false);

			BusinessProcess archivedCopy=BusinessProcess.findByKey(businessProcess.getId());

			// Processes without a version number start their numbering at 1.0
			if(archivedCopy.getVersion() == null) {
				archivedCopy.setVersion("1.0");
			}
			archivedCopy.setInactive();
			archivedCopy.setLatest(false);
			archivedCopy.setModificationDate(new Date());
			archivedCopy.commit();

			businessProcess.setCreated(new Date());
			businessProcess.setCreatedBy(Application.getInstance().getApplicationUser());
			// Marking the object as unsaved and clearing its id makes the base save insert a new
			// row instead of updating the archived one.
			businessProcess.setNotSaved();
			// Clear the inbox items and objects of the new version
			businessProcess.setValue(BusinessProcess.INBOX_ITEMS, null);
			businessProcess.setValue(BusinessProcess.OBJECTS, null);
			businessProcess.incrementVersion(false);
			businessProcess.setLatest(true);
			businessProcess.setId(null);
		}
		super.saveChanges();
		// Marked as attached again only after the base save succeeds. If the save throws, the
		// object stays detached with a null id, which is the retry case described above.
		setObjectAttached(true);

		if(businessProcess.isWorkflowDefinition()) {
			// A saved workflow definition makes its business object type refresh its workflow
			// flags.
			BusinessObjectDefinition<? extends Persistent> bod=(BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(businessProcess.getBusinessObjectClassName());
			bod.refreshWorkflowFlags();
		}

		// Update the title of the dialog box that's holding the ProcessEditor
		for(Component parent=getParent(); parent != null; parent=parent.getParent()) {
			if(parent instanceof FormDialog) {
				FormDialog dialog=(FormDialog) parent;
				dialog.setTitle(BusinessProcess.DEFINITION.getName() + " - " + businessProcess.toString());
				// Only the nearest enclosing FormDialog is updated, and its form gets the new
				// object, which may be the newly inserted version.
				dialog.getForm().setObject(businessProcess);
				break;
			}
		}
	}

	@Override
	protected void insertTrackingForInsert() throws PersistenceException {
		PersistenceService ps=PersistenceService.getInstance();
		BusinessProcess process = (BusinessProcess) _object;
		FieldTracking tracking=FieldTracking.createTrackingForInsert(process);
		// The tracking entry names the created object and the process version. It is saved and
		// committed together with any extra tracking entries.
		tracking.setField(Message.OBJECT_CREATED.args(process.getDefinition().getName()).getUnTranslatedText()+" version "+process.getVersion());
		tracking.setDescription(MessageAdministration.PROCESS_EDITED_VIA_DESIGNER);
		ps.saveOrUpdate(tracking);
		insertAdditionalTrackingForInsert();
		ps.commit();
	}

	@Override
	public void afterCommit() {
		super.afterCommit();
		doPostSaveProcessing();
	}

	/**
	 * Update the title displayed on the tab that this Form is contained inside of
	 * @param title the new title value for the tab
	 */
	public void updateTitleOnTab(Message title) {
		// A null title is ignored. Only the parent's first child is changed, and only when it is a
		// BaseLabel.
		if(title == null) {
			return;
		}

		Component parent = getParent();

		if(parent != null) {
			Component component = parent.getComponent(0);
			if(component != null && component instanceof BaseLabel) {
				((BaseLabel)component).setText(title);
			}
		}
	}
}
