/*
 * Draws one step of a process as a rounded box in the step tree. The top row shows the step icon
 * and its numbered text, and the bottom row shows the add-step menu and a delete icon. The
 * background colour depends on whether the step is a link and, for a process instance, on its
 * execution state. In edit mode a click on the text is sent to the owning ProcessEditor, and
 * deleting a step makes the editor rebuild its tree. StepMenuBar reads the package-visible fields
 * directly.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.RestartStep;
import com.jalvolio.bpm.step.StartStep;
import com.jalvolio.bpm.step.StopStep;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.LocaleButton;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.image.ViewIcon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.ResourcePath;

import consultas.echo2consultas.RoundedColumn;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

class NextStepPanel extends Row {
	ProcessEditor _processEditor;
	NextStep _nextStep;
	/**
	 * Holds the base step colour, not the state colour chosen in the constructor. StepMenuBar
	 * paints its menu with this value, so the menu keeps the base colour even on a red or green
	 * box.
	 */
	Color _bg;

	NextStepPanel(ProcessEditor editor, NextStep nextStep) {
		_bg=BaseColor.WORKFLOW_STEP;
		_processEditor=editor;
		_nextStep=nextStep;

		Color bg=_bg;

		if(nextStep.isLink()) {
			bg=BaseColor.LIGHTGRAY5;
		}

		BusinessProcess process=nextStep.getStep().getBusinessProcess();
		// For instances the execution state replaces the link colour. Failed is checked before
		// active, and active before executed, so a failed step that also ran shows red.
		if(process.isInstance()) {
			if(nextStep.isFailed()) {
				bg=BaseColor.DEFAULT_RED;
			} else if(nextStep.isActive()) {
				bg=BaseColor.DEFAULT_YELLOW;
			} else if(nextStep.hasExecuted()) {
				bg=BaseColor.DEFAULT_GREEN;
			} else {
				bg=BaseColor.LIGHTGRAY5;
			}
		}

		Row topRow=new Row();
		// Appends "24" to the step's icon name to pick the image variant that matches the 24 by 24
		// size set below.
		Icon icon=new ViewIcon(BaseImage.getImage(ResourcePath.IMAGE_BPM, nextStep.getStep().getIconName()+"24"));
		icon.setWidth(new Extent(24));
		icon.setHeight(new Extent(24));
		RowLayoutData rld=new RowLayoutData();
		rld.setInsets(new Insets(5, 0, 5, 0));
		rld.setAlignment(BaseAlignment.NORTH);
		icon.setLayoutData(rld);
		topRow.add(icon);

		// With id 3 on a linked step, the text reads "3. " followed by the step's string form and
		// then " [Linked]".
		StringBuffer text=new StringBuffer();
		text.append(_nextStep.getId());
		text.append(". ");
		text.append(_nextStep);

		if(_nextStep.isLink()) {
			text.append(" [Linked]");
		}
		// Read-only views show a plain label in the state colour. Editable views use a button, and
		// that button is given the panel colour only when the step is a link.
		if(!_processEditor.isEditable()) {
			BaseLabel l=new BaseLabel(new Message(text.toString()));
			l.setLineWrap(true);
			l.setBackground(bg);
			l.setFont(BaseFont.DEFAULT);
			topRow.add(l);
		} else {
			LocaleButton l=new LocaleButton(new Message(text.toString()));
			l.setLineWrap(true);
			l.setFont(BaseFont.DEFAULT);
			l.setRolloverEnabled(true);
			// The start step gets no underline on rollover because doNextStepClicked ignores
			// clicks on it.
			if(!(_nextStep instanceof StartStep)) {
				l.setRolloverFont(BaseFont.DEFAULT_UNDERLINED);
			}

			if(_nextStep.isLink()) {
				l.setBackground(bg);
			}

			l.addActionListener(new BaseActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					doNextStepClicked();
				}
			});

			topRow.add(l);
		}

		Row bottomRow=new Row();
		// The add-step menu appears only in edit mode, and only under steps that are not stop,
		// restart or link steps.
		if(!(nextStep.getStep() instanceof StopStep) && !(nextStep.getStep() instanceof RestartStep)) {
			if(!nextStep.isLink()) {
				if(_processEditor.isEditable()) {
					Component menu=new StepMenuBar(process, this);
					rld=new RowLayoutData();
					rld.setInsets(new Insets(5, 0, 5, 0));
					menu.setLayoutData(rld);
					bottomRow.add(menu);
				}
			}
		}

		if(_processEditor.isEditable()) {
			// Compares by reference, so only the exact first-step object is left without a delete
			// icon.
			if(_nextStep.getStep().getBusinessProcess().getFirstStep() != _nextStep) { // Don't show delete for first step
				Icon delete=new Icon(BaseImage.getImage(ResourcePath.IMAGE_BPM, "delete"));
				delete.setToolTipText(MessageAdministration.DELETE_STEP.getTranslatedText());
				delete.setWidth(new Extent(16));
				delete.setHeight(new Extent(16));
				delete.addActionListener(new BaseActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						doDelete();
					}
				});

				rld=new RowLayoutData();
				rld.setInsets(new Insets(0, 0, 5, 0));
				delete.setLayoutData(rld);
				bottomRow.add(delete);
			}
		}

		RoundedColumn col=new RoundedColumn();
		col.setBackground(bg);
		col.setTopRoundedCorner(true);
		col.setBottomRoundedCorner(true);

		ColumnLayoutData cld=new ColumnLayoutData();
		cld.setInsets(new Insets(0, 0, 5, 0));
		topRow.setLayoutData(cld);
		col.add(topRow);

		cld=new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.EAST);
		bottomRow.setLayoutData(cld);

		col.add(bottomRow);
		add(col);
	}

	/**
	 * Clicks on the start step do nothing. Any exception from the editor call is caught here, so
	 * it never leaves the listener.
	 */
	private void doNextStepClicked() {
		try {
			if(!(_nextStep instanceof StartStep)) {
				_processEditor.doNextStepClicked(_nextStep);
			}
		} catch(Exception ex) {}
	}

	private void doDelete() {
		// The step is removed first, and then refresh() rebuilds the tree from memory without
		// reloading from the database.
		_nextStep.delete();
		_processEditor.refresh();
	}
}
