package com.jalvolio.app.pm.program;

import com.jalvolio.app.pm.DynamicForm;
import com.jalvolio.app.pm.PMRelatedTableTab;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.Currency;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The program form contains tabs for Objectives, Team, Projects, and Issues.
 * 
 */
public class ProgramForm extends DynamicForm {
	/**
	 * Makes sure the currency listener is added only once, because setObject runs for every object
	 * shown.
	 */
	private boolean _listeningToCurrencyControl;

	/**
	 * Creates a new program form.
	 */
	public ProgramForm() {
		super(Program.DEFINITION, MessagePGM.PROGRAM_DETAILS, Program.TYPE);
		// Add controls
		addControl(Program.STRATEGIC);
		addControl(Program.NAME);
		addControl(Program.STATUS);
		// The owner uses a custom popup that refuses users without edit rights on programs.
		addControl(Program.OWNER, new OwnerPopupControl(Message.OWNER));
		addControl(Program.START_DATE);
		addControl(Program.PRACTICE);
		addControl(Program.END_DATE);
		addControl(Program.CURRENCY);
		// The savings and spend amounts start on a new row, after the currency they display in.
		startNewRow(true);
		addControl(Program.RECORDED_SAVINGS);
		addControl(Program.APPROVED_SAVINGS);
		addControl(Program.RECORDED_SPEND);
		addControl(Program.APPROVED_SPEND);
		addControl(Program.REFERENCE);
		addControl(Program.DESCRIPTION);
		// Related tabs
		addRelatedTab(new ObjectivesTab());
		addRelatedTab(new PMRelatedTableTab(Program.PARTIES, Party.ROLE, MessagePGM.TEAM));
		addRelatedTab(new PMRelatedTableTab(Program.PROJECTS, Project.NAME, null));
		addRelatedTab(Program.ISSUES);
	}

	private void doCurrencyChanged() {
		Currency currency = (Currency) getControl(Program.CURRENCY).getValue();
		// A chosen currency is pushed to every currency control on the form. Clearing the currency
		// leaves them as they were.
		if (currency != null) {// Set the currency on all currency controls
			for (FormControl ctrl : getControls()) {
				if (ctrl instanceof CurrencyControl) {
					((CurrencyControl) ctrl).setCurrency(currency);
				}
			}
		}
	}

	@Override
	public void setObject(Persistent object) {
		super.setObject(object);
		// The listener is added on the first setObject rather than in the constructor, after the
		// form's controls have been bound.
		if (!_listeningToCurrencyControl) {
			FormControl currency = getControl(Program.CURRENCY);
			if (currency != null) {
				currency.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
						doCurrencyChanged();
					}
				});
			}
			_listeningToCurrencyControl = true;
		}
	}


	/**
	 * @see com.jalvolio.app.pm.DynamicForm#applyChanges()
	 */
	@Override
	public void applyChanges() throws ValidationException {
		// The status is recalculated from the applied values before the form saves.
		super.applyChanges();
		((Program) getObject()).updateStatus();
	}

	/**
	 * The objectives tab. The code is almost identical to the PMRelatedTableTab except
	 * the getQuery method appends an {@link Objective#PROJECT} is null expression 
	 */
	private static final class ObjectivesTab extends PMRelatedTableTab {
		private ObjectivesTab() {
			super(Program.OBJECTIVES, Objective.PRIORITY, null);
		}

		
		/**
		 * The objectives tab and the PMRelatedTableTab are mostly the same except the query needs to get objectives linked to the programs but not to a project
		 */
		@Override
		protected ObjectQuery<? extends Persistent> getQuery(Persistent object) {
			ObjectQuery<? extends Persistent> query = super.getQuery(object);
			// Only objectives tied directly to the program are listed. Objectives belonging to one
			// of its projects are left out.
			query = query.and(Objective.PROJECT.isNull());
			return query;
		}
	}
}
