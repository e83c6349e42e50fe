/*
 * Builds the detail form for objectives from a priority and a description control, in that tab
 * order. When it is given an unsaved objective whose priority is null or below 1, it assigns a
 * priority one higher than the highest among its project's objectives, or else its program's. The
 * priority control is editable only for saved objectives.
 */
package com.jalvolio.app.pm.objective;

import com.jalvolio.app.pm.DynamicForm;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.FormControl;

import java.util.Set;

public class ObjectiveForm  extends DynamicForm {
	/**
	 * Creates a new ObjectiveForm by adding the fields. <br>
	 * ORDER IS IMPORTANT, this becomes the tab order for adding objectives
	 */
	public ObjectiveForm() {
		super(Objective.DEFINITION, MessageVSM.OBJECTIVE_DETAILS, Objective.TYPE);
		// Add controls
		addControl(Objective.PRIORITY);
		addControl(Objective.DESCRIPTION);
	}

	@Override
	public void setObject(Persistent object) {
		FormControl priority = getControl(Objective.PRIORITY);

		if (!object.isSaved()) {
			Objective objective = (Objective) object;
			// Example: sibling priorities 2, 5 and null give highestPriority 5, so the new
			// objective gets 6. With no siblings, or no project or program, it gets 1.
			if ((objective.getPriority() == null) || (objective.getPriority() < 1)) {
				Set<Objective> objectives = null;
				if (objective.getProject() != null) {
					try {
						// A failed refresh is ignored, so the objective set read next may not be
						// current.
						objective.getProject().refresh();
					} catch (PersistenceException e) {}
					objectives = objective.getProject().getObjectives();
				} else if (objective.getProgram() != null) {
					try {
						objective.getProgram().refresh();
					} catch (PersistenceException e) {}
					objectives = objective.getProgram().getObjectives();
				}
				int highestPriority = 0;
				if (objectives != null) {
					for (Objective otherObjective : objectives) {
						if ((otherObjective.getPriority() != null) && (otherObjective.getPriority() > highestPriority)) {
							highestPriority = otherObjective.getPriority();
						}
					}
				}
				objective.setPriority(highestPriority + 1);
			}
		}
		super.setObject(object);
		if (priority != null) {
			// Unsaved objectives keep the computed priority locked until saved.
			if (object.isSaved()) {
				priority.setEditable(true);
			} else {
				priority.setEditable(false);
			}
		}
	}
}
