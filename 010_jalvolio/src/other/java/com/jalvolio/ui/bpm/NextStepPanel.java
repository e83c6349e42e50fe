/*
 * Draws one step of the process diagram as a rounded box. The top row holds the step's icon and
 * its numbered title. The bottom row holds an optional step menu and an optional delete icon. The
 * background starts blue, turns light gray for linked steps, and in a process instance follows
 * step state: failed, then active, then executed, else light gray. In an editable editor the title
 * is a button whose clicks go to the editor's doNextStepClicked, except for start steps. The
 * delete icon removes the step and then refreshes the editor.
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

/**
 * Represents boxes and icons in the graphical BPM editor display
 */
class NextStepPanel extends Row {
    ProcessEditor _processEditor;
	NextStep _nextStep;

    /**
     * Default box colour, used when the step is neither a link nor part of a process instance.
     */
    Color _bg = new BaseColor(124, 191, 252); // blue
 
	NextStepPanel(ProcessEditor editor, NextStep nextStep) {
		_processEditor = editor;
		_nextStep = nextStep;

		Color bg = _bg;
		if (nextStep.isLink()) {
			bg = new Color(240, 240, 240);
		}

		BusinessProcess process = nextStep.getStep().getBusinessProcess();

		// Instance state replaces the link colour. The checks run in this order, so failed wins
		// over active and active wins over executed.
		if (process.isInstance()) {
			if (nextStep.isFailed()) {
				bg = Color.RED;
			} else if (nextStep.isActive()) { 
				bg = Color.YELLOW;
			} else if (nextStep.hasExecuted()) {
				bg = Color.GREEN;
			} else {
				bg = new Color(240, 240, 240);
			}
		}
		
		Row topRow = new Row();

		// The icon name is the step's icon name plus "24". For example, a step icon name "x" loads
		// the image "x24".
		Icon icon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_BPM, nextStep.getStep().getIconName() + "24"));
		icon.setWidth(new Extent(24));
		icon.setHeight(new Extent(24));
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(5, 0, 5, 0));
		rld.setAlignment(BaseAlignment.NORTH);
		icon.setLayoutData(rld);
		
		topRow.add(icon);
		
		// The title is the id, ". ", the step's string form, and " [Linked]" for links, for
		// example "3. <step> [Linked]".
		StringBuffer text = new StringBuffer();
		text.append(_nextStep.getId());
		text.append(". ");
		text.append(_nextStep);
		if (_nextStep.isLink()) {
			text.append(" [Linked]");
		}
		// A read-only editor shows a label with the box colour. An editable editor shows a button
		// that sets the background only for linked steps.
		if (!_processEditor.isEditable()) {
			BaseLabel l  = new BaseLabel(new Message(text.toString()));
            l.setLineWrap(true);
            l.setBackground(bg);
            l.setFont(BaseFont.DEFAULT);
			topRow.add(l);
		} else {
			LocaleButton l  = new LocaleButton(new Message(text.toString()));
			l.setLineWrap(true);
			l.setFont(BaseFont.DEFAULT);
			l.setRolloverEnabled(true);
			// Start steps get no underline on rollover. This matches doNextStepClicked, which
			// ignores clicks on them.
			if (!(_nextStep instanceof StartStep)) {
				l.setRolloverFont(BaseFont.DEFAULT_UNDERLINED);
			}
			if (_nextStep.isLink()) {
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
		
		Row bottomRow = new Row();
		
		// The step menu is offered only in an editable editor, for non-linked steps whose step is
		// neither a StopStep nor a RestartStep. It receives the process and this panel.
		if (		
				!(nextStep.getStep() instanceof StopStep) &&
				!(nextStep.getStep() instanceof RestartStep) &&
				!nextStep.isLink() && _processEditor.isEditable()) {
			Component menu = new StepMenuBar(process, this);
 			rld = new RowLayoutData();
			rld.setInsets(new Insets(5, 0, 5, 0));
			menu.setLayoutData(rld);
			bottomRow.add(menu);
		} 
		
		// The delete icon is shown in an editable editor for every next step except the object
		// that is the process's first step, compared by identity.
		if (_processEditor.isEditable() && _nextStep.getStep().getBusinessProcess().getFirstStep() != _nextStep) {
			Icon delete = new Icon(BaseImage.getImage(ResourcePath.IMAGE_BPM, "delete"));
			delete.setToolTipText(MessageAdministration.DELETE_STEP.getTranslatedText());
			delete.setWidth(new Extent(16));
			delete.setHeight(new Extent(16));

			delete.addActionListener(new BaseActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    doDelete();
                }});
			
 			rld = new RowLayoutData();
			rld.setInsets(new Insets(0, 0, 5, 0));
 			delete.setLayoutData(rld);

			bottomRow.add(delete);
		}
		    
		// Top and bottom rows sit in one rounded column painted with the chosen colour. The bottom
		// row is aligned to the east.
		RoundedColumn col = new RoundedColumn();
		col.setBackground(bg);
		col.setTopRoundedCorner(true);
        col.setBottomRoundedCorner(true);
		
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setInsets(new Insets(0, 0, 5, 0));
		topRow.setLayoutData(cld);
		col.add(topRow);
		
		cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.EAST); 
		bottomRow.setLayoutData(cld);
		col.add(bottomRow);
		
		add(col);
	}
	
	/**
	 * Clicks on a start step do nothing. For other steps the click is passed to the editor, and
	 * any exception it throws is caught here and ends the click.
	 */
	private void doNextStepClicked() {
		try {
			if (!(_nextStep instanceof StartStep)) {
				_processEditor.doNextStepClicked(_nextStep);
			}
		} catch (Exception e) {}
	}
	
	/**
	 * The editor is refreshed after the delete so the diagram is redrawn without the removed step.
	 */
	private void doDelete() {
		_nextStep.delete();
		_processEditor.refresh();
	}
}
