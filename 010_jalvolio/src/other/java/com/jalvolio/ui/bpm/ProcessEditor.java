package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * A Form that provides GUI rendering and editing of an entire business process
 * definition. This contains much of the "business logic" for maintaining and
 * modifying all of the business process control structures.
 */
public class ProcessEditor
extends PlainForm {

	/**
	 * Root of the rendered diagram; every refresh empties it and adds one new rendering of the
	 * first step.
	 */
	private Column _container = null;
	/**
	 * While true, a click on a step attaches it to _wouldBeParent instead of opening the step
	 * editor.
	 */
	private boolean _chooseExistingStepMode = false;
	private NextStep _wouldBeParent = null;
	/**
	 * Set only for the span of super.cancelChanges() so a refresh fired during the cancel is
	 * dropped.
	 */
	private boolean _ignoreRefresh = false;

	/**
	 * Instantiates a new process editor dialog for the specified business process.
	 * @param businessProcess a business process
	 */
	public ProcessEditor(BusinessProcess businessProcess) {
		// The form is built for the process definition type; the object is set afterwards so that
		// refresh can find _container already added.
		super(
				BusinessProcess.DEFINITION
		);
		_container = new Column();
		add(_container);
		// This goes through the override, so the process is re-read from the database before the
		// first rendering.
		setObject(businessProcess);
	}

	/**
	 * Sets the business process object, and refreshes the display.
	 */
    public void setObject(Persistent object) {
        super.setObject(object);
        refresh(true);
    }

    /**
     * Rerenders the business process diagram without re-retrieving the process
     * itself from the database.
     */
    public void refresh() {
    	refresh(false);
    }

    /**
     * Rerenders the business process diagram, while optionally re-retrieving
     * the process itself from the database. If we are toggling to and from
     * edit mode, we don't need to refresh - using the current in-memory model
     * of the object should be sufficient.
     * @param reretrieveFromDatabase boolean flag to retrieve the process on a refresh
     */
    public void refresh(boolean reretrieveFromDatabase) {
    	// Check to see if we should ignore this refresh request. If
    	// the "cancel changes" button is clicked, a DB refresh will
    	// trigger a subsequent refresh that we want to ignore. The need
    	// to retrieve the current process from the database is what
    	// actually cancels the edit...
    	if (_ignoreRefresh) {
    		// The container is left as it was; cancelChanges() performs its own refresh once the
    		// flag is cleared.
    		return;
    	}

    	// Remove whatever rendering was already there
        _container.removeAll();

        // RE-retrieve the business process from the database
        BusinessProcess bp = getBusinessProcess();
        if (reretrieveFromDatabase) {
        	try {
				// On failure the container stays empty and the action buttons keep their current
				// state, because the method returns before the loop below runs.
				bp.refresh();
			}
            catch (PersistenceException e) {
				new ErrorDialog(e).setVisible(true);
				return;
			}
        }
        // Re-render the business process diagram
        Component c = getRendering(bp.getFirstStep());
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.CENTERED);
        c.setLayoutData(cld);
        _container.add(c);

        // Disable certain actions on a process definition that cannot be
        // applied, in order to keep the editor interface simple.
        for (Component dataAction : getDataActions()) {
        	if (dataAction instanceof ActionButton) {
        		Action action = ((ActionButton) dataAction).getAction();
        		if (	(action instanceof DeleteAction) ||
        				(action instanceof ActivateWorkflowAction) ||
        				(action instanceof DeactivateWorkflowAction) ||
        				(action instanceof ActivateProcessAction) ||
        				(action instanceof DeactivateProcessAction) ||
        				(action instanceof CloneProcessAction)) {
        			action.setEnabled(false);
        			action.setVisible(false);
        		}
        	}
        }
        // Process instances are never edited here, so the edit action is hidden for them.
        if (bp.isInstance()) {
        	getEditAction().setEnabled(false);
        	getEditAction().setVisible(false);
        }
    }

    /**
     * Returns a component containing all the GUI representing a step
     * object that exists within a business process (workflow, sub-process,
     * or process). This component contains the UI representation of the
     * step itself, plus any connecting line segments, and of course all
     * of the next steps that live 'below' this step in the diagram.
     * @param nextStep a NextStep object representing a step object within a business process
     */
	private Component getRendering(final NextStep nextStep) {
		// Create the component that will let us return rendering for the given step and its children
		Column col = new Column();

		// Render this step's "narrow rectangle" symbol
		NextStepPanel sp = new NextStepPanel(this, nextStep);
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setInsets(new Insets(10, 0, 10, 0));
        cld.setAlignment(BaseAlignment.CENTERED);
        sp.setLayoutData(cld);
		col.add(sp);

		// Children of a link are not rendered below the link itself
		if (!nextStep.isLink()) {
			// The list is copied so it can be read by index below.
			List<NextStep> nextSteps = new ArrayList<NextStep>(nextStep.getNextSteps());
			if (!nextSteps.isEmpty()) {
				// Line below parent, when there is more than one child:
				if (nextSteps.size() > 1) {
					VerticalLine verticalLine = new VerticalLine();
					cld = new ColumnLayoutData();
					cld.setAlignment(
							BaseAlignment.CENTERED);
					verticalLine.setLayoutData(cld);
					col.add(verticalLine);
				}
				// Now render this step's children
				Row row = new Row();
				int numNextSteps = nextSteps.size();
				for (int i = 0; i < numNextSteps; i++) {
					NextStep ns = nextSteps.get(i);
					Column childCol = new Column();
					boolean showLeftLine = true;
					boolean showRightLine = true;
					// The outer ends of the first and last children get no horizontal line. For
					// three children, the flags are (false,true), (true,true) and (true,false). A
					// single child gets neither line.
					if (i == 0) {
						showLeftLine = false;
					}
					if (i == numNextSteps - 1) {
						showRightLine = false;
					}
					NextStepLineSegment seg = new NextStepLineSegment(
							this,
							ns,
							showLeftLine,
							showRightLine
					);
					childCol.add(seg);
					// The subtree is built recursively. A link ends the recursion, which keeps a
					// cycle made of links from recursing forever.
					childCol.add(getRendering(ns));
					RowLayoutData rld = new RowLayoutData();
					// Children are aligned to the top so that branches of different depth all
					// start on the same row.
					rld.setAlignment(BaseAlignment.NORTH);
					childCol.setLayoutData(rld);
					row.add(childCol);
				}
				col.add(row);
			}
		}

		return col;
	}

	/**
	 * Called by a next step's panel when that next step is clicked, we'll determine
	 * how to further react to this event based on the current edit mode. If we're
	 * trying to choose an existing step as a successor, we'll tell that current
	 * step's parent that it has a new successor. Otherwise we show the step editor
	 * so the next step's details can be seen and edited.
	 * @param nextStep the next step that was clicked upon
	 */
	void doNextStepClicked(final NextStep nextStep) {
		// Setting up this mode requires setChooseExistingStepMode to have run, so _wouldBeParent
		// is not null here.
		if (_chooseExistingStepMode) {
			// We're trying to point an existing step's parent to us as a successor:
			if (!nextStep.isLink()) {
				// When the would-be parent is the first step, no successor is added; the diagram
				// is still refreshed and the mode ends.
				if (_wouldBeParent != getBusinessProcess().getFirstStep()) {
					_wouldBeParent.getStep().addNextStep(nextStep.getStep());
				}
				refresh();
				_chooseExistingStepMode = false;
			}
		}
		else {
			// Bring up the appropriate step editor dialog for the given next step
			try {
				StepEditor editor = StepEditorFactory.getInstance().createEditor(nextStep);
				new StepEditorDialog(this, editor).setVisible(true);
			}
			catch (Throwable t) {
				new ErrorDialog(t).setVisible(true);
			}
		}
	}

	/**
	 * This "secondary" edit mode is activated when the user wants this Form
	 * to basically be in edit mode, but with an additional restriction: the
	 * user is trying to select an existing step to make it a successor of
	 * an existing step. We use the 'would be parent' variable to secretly
	 * stash the expected parent of the step we want to designate as the
	 * new child of that parent.
	 * @param wouldBeParent NextStep object representing a parent step
	 */
	void setChooseExistingStepMode(NextStep wouldBeParent) {
		_chooseExistingStepMode = true;
		_wouldBeParent = wouldBeParent;
	}

	/**
	 * Returns the business process being edited in this Form.
	 */
	BusinessProcess getBusinessProcess() {
		return (BusinessProcess) getObject();
	}

	/**
	 * Returns true if this process can be edited. This requires that the process
	 * itself be a definition, and that this form is currently in edit mode.
	 * @return true if this process is a definition and this form is in edit mode
	 */
	boolean isEditable() {
		return
			getBusinessProcess().isDefinition()  // Only process definitions can be edited
				&&
			getMode() == FormMode.EDIT;          // Only in edit mode
	}

	/**
	 * This method sets the form mode, and then makes sure the business process diagram is refreshed
	 * so certain controls (like next step panels) that based their rendering on whether or not the
	 * current business process is editable are displayed appropriately.
	 */
	public void setMode(FormMode mode) {
		super.setMode(mode);
		// The diagram is redrawn from memory because the edit controls on each panel depend on
		// isEditable().
		refresh();
	}

	/**
	 * Before invoking the base class' cancel changes method, we set the 'ignore
	 * refresh' flag so we can prevent a DB refresh that would be applied to our
	 * current in-memory model object.
	 */
	public void cancelChanges() {
		// The flag must come before the super call and be cleared after it; the refresh that
		// follows then rebuilds the diagram from the object that was restored.
		_ignoreRefresh = true;
		super.cancelChanges();
		_ignoreRefresh = false;
		refresh();
	}

	/**
	 * Before invoking the base class' save changes method, we have to see if this is
	 * an edit to an active or versioned process that we need to archive, plus we must
	 * reset certain values so a new version can be created. After the save has completed,
	 * we make sure the object is once again attached to the current database session.
	 */
	public void saveChanges()
	throws ValidationException, PersistenceException, RMException {
		BusinessProcess businessProcess = getBusinessProcess();

		// If the edited process is active or already versioned, save away the
		// original process as an inactive version of it before saving the
		// edited one as a new version. A null ID means an earlier attempt already archived it and
		// only its base save failed, so only the base save is repeated:
		if (
				(((BusinessProcess) getObject()).isActive()
					||
				(((BusinessProcess) getObject()).getVersion() != null))
					&&
				(((BusinessProcess) getObject()).getId() != null)
		) {
			// The edited object is detached so that findByKey below loads the stored row, not this
			// in-memory copy.
			PersistenceService.getInstance().evict(getObject());
			setObjectAttached(false);

			// The stored row becomes the archived version: it is made inactive, no longer latest,
			// and committed before the edited copy is saved.
			BusinessProcess archivedCopy = BusinessProcess.findByKey(((BusinessProcess) getObject()).getId());
			if (archivedCopy.getVersion() == null) { // Initial creator may not set version:
				archivedCopy.setVersion("1.0");
			}
			archivedCopy.setInactive();
			archivedCopy.setLatest(false);
			archivedCopy.setModificationDate(new Date()); // Modification time
			archivedCopy.commit();

			// Evict the archived copy from our current persistence context:
			PersistenceService.getInstance().evict(archivedCopy);

			// Prepare the edited (new) object for saving:
			businessProcess.setCreated(new Date());
			businessProcess.setCreatedBy(Application.getInstance().getApplicationUser());
			// The null ID and the not-saved state make super.saveChanges() insert a new row
			// instead of updating the archived one.
			businessProcess.setNotSaved();
			// Inbox items and objects stay with the archived version and are not carried over to
			// the new one.
			businessProcess.setValue(BusinessProcess.INBOX_ITEMS, null);
			businessProcess.setValue(BusinessProcess.OBJECTS, null);
			businessProcess.incrementVersion(false);
			businessProcess.setLatest(true);
			businessProcess.setId(null); // Force a new ID value
		}

		super.saveChanges();
		// This re-attaches the object that was detached above. It also runs when nothing was
		// detached.
		setObjectAttached(true);

		// A new workflow version can change the workflow flags of the business object type it is
		// defined for.
		if (businessProcess.isWorkflowDefinition()) {
			@SuppressWarnings("unchecked")
			BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) MetadataManager.getInstance().getType(businessProcess.getBusinessObjectClassName());
			bod.refreshWorkflowFlags();
		}

		// The nearest enclosing FormDialog is updated, because the saved process may now have a
		// new ID and version.
		for (Component parent = getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof FormDialog) {
				// Make sure the parent dialog is displaying the edited business process
				// after the save has taken place.
				FormDialog dialog = (FormDialog) parent;
				dialog.setTitle(BusinessProcess.DEFINITION.getName() + " - " + businessProcess.toString());
				dialog.getForm().setObject(businessProcess);
				break;
			}
		}
	}

	/**
	 * Overridden to append the version to the OBJECT_CREATED text, since the
	 * newly inserted object may actually correspond to a new version of an existing
	 * business process.
	 */
	protected void insertTrackingForInsert()
	throws PersistenceException {
		PersistenceService ps = PersistenceService.getInstance();
		BusinessProcess process = (BusinessProcess) _object;
		FieldTracking tracking = FieldTracking.createTrackingForInsert(process);
		// The untranslated text is stored, followed by " version " and the version. For example, a
		// definition name with version 2.0 gives "… version 2.0".
		tracking.setField(
				Message.OBJECT_CREATED.args(process.getDefinition().getName()).getUnTranslatedText() + " version " + process.getVersion()
		);
		tracking.setDescription("Process edited via designer");
		ps.saveOrUpdate(tracking);
		insertAdditionalTrackingForInsert();
		// The tracking rows are committed here, separately from the save of the process.
		ps.commit();
	}

}
