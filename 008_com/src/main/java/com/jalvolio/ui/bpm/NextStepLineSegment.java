/*
 * Builds the vertical connector drawn between a step and one of its next steps in the process
 * editor, stacked as a column: an optional horizontal branch bar, a down arrow, a middle element
 * and a second down arrow. The middle element depends on the step's condition and on whether the
 * editor is editable. In editable mode it is a clickable button whose handler opens an expression
 * dialog; a confirmed dialog writes the condition back to the NextStep and refreshes the editor.
 * In read-only mode an unconditional or else step shows a coloured label, and a conditional or
 * unreadable one shows a decision image; for process instances, colours and icons follow the
 * step's failed or executed state.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.button.LocaleButton;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.image.InformationIcon;
import com.jalvolio.ui.image.ViewIcon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionDialog;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Line segment presenting a next step.
 */
class NextStepLineSegment extends Column implements BaseActionListener {
	/**
	 * Used to record condition parse failures met while building the segment.
	 */
	private static final Logger s_log = Logger.getLogger(NextStepLineSegment.class.getName());

	/** Referencing editor. */
	private ProcessEditor _editor;

	/** Next step to present. */
	private NextStep _nextStep;

	/**
	 * Creates a new next step line segment.
	 * 
	 * @param editor
	 *            Referencing editor.
	 * @param nextStep
	 *            Next step for which to render line segment.
	 * @param showLeftLine
	 *            Flag indicating whether the horizontal line on the left side
	 *            should be shown.
	 * @param showRightLine
	 *            Flag indicating whether the horizontal line on the right side
	 *            should be shown.
	 */
	NextStepLineSegment(ProcessEditor editor, NextStep nextStep, boolean showLeftLine, boolean showRightLine) {
		// Kept so the click handler can reach the business process, its definition and runtime
		// parameters, and refresh the editor after a change.
		_editor = editor;
		_nextStep = nextStep;

		// Shared by the top and bottom arrows so both have the same 12 pixel height.
		int verticalSegmentHeight = 12;

		// The branch bar appears only when at least one side line is needed; it is a three-cell
		// grid of a left half, a 12 pixel centre and a right half, and each half gets a line
		// background only when its side is shown.
		if (showLeftLine || showRightLine) {
			Column col = null;
			GridLayoutData gld = null;

			Grid grid = new Grid(3);
			grid.setWidth(new Extent(100, Extent.PERCENT));
			grid.setHeight(new Extent(6));

			if (showLeftLine) {
				col = new Column();
				gld = new GridLayoutData();
				gld.setAlignment(BaseAlignment.NORTH);
				gld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(
						ResourcePath.IMAGE_BPM, "horizontal-line")));
				col.setLayoutData(gld);
				grid.add(col);
			} else {
				grid.add(new Column());
			}

			// If IE, add empty column in the middle.
			if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
				gld = new GridLayoutData();
				gld.setAlignment(BaseAlignment.NORTH);

				if (showLeftLine && !showRightLine) {
					gld.setBackgroundImage(BackgroundImage.createBackgroundImage(BaseImage.getImage(
							ResourcePath.IMAGE_BPM, "horizontal-line"), 0, 0));
				} else if (!showLeftLine && showRightLine) {
					gld.setBackgroundImage(BackgroundImage.createBackgroundImage(BaseImage.getImage(
							ResourcePath.IMAGE_BPM, "horizontal-line"), 6, 0));
				} else {
					gld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(
							ResourcePath.IMAGE_BPM, "horizontal-line")));
				}

				col = new Column();
				col.setLayoutData(gld);
				grid.add(col);
			} else {
				// Other browsers get a junction image in the centre cell, chosen for left-only,
				// right-only or both side lines.
				String iconName = null;
				if (showLeftLine && !showRightLine) {
					iconName = "vertical-line-right";
				} else if (!showLeftLine && showRightLine) {
					iconName = "vertical-line-left";
				} else {
					iconName = "vertical-line-middle";
				}

				Icon icon = new ViewIcon(BaseImage.getImage(ResourcePath.IMAGE_BPM, iconName));

				// Chrome-type requests get an 18 pixel wide icon, the rest 12 to match the centre
				// column width.
				if (RequestContext.getInstance() != null
						&& (RequestContext.getInstance().isInternetExplorer() || RequestContext.getInstance()
								.isChrome())) {
					icon.setWidth(new Extent(18));
				} else {
					icon.setWidth(new Extent(12));
				}

				icon.setHeight(new Extent(12));
				grid.add(icon);
			}

			if (showRightLine) {
				col = new Column();
				gld = new GridLayoutData();
				gld.setAlignment(BaseAlignment.NORTH);
				gld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(
						ResourcePath.IMAGE_BPM, "horizontal-line")));
				col.setLayoutData(gld);
				grid.add(col);
			} else {
				grid.add(new Column());
			}

			// Fixes the bar at 6 pixels high with a 12 pixel centre, so the two 50 percent halves
			// share the rest of the width.
			grid.setRowHeight(0, new Extent(6));
			grid.setColumnWidth(0, new Extent(50, Extent.PERCENT));
			grid.setColumnWidth(1, new Extent(12));
			grid.setColumnWidth(2, new Extent(50, Extent.PERCENT));

			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.CENTERED);
			cld.setHeight(new Extent(6));
			grid.setLayoutData(cld);
			add(grid);
		}

		// Stays null for else and unconditional steps; the read-only branch below uses this,
		// together with conditionError, to pick a label over a decision image.
		Expression condition = null;

		// Set default text.
		Message message = MessageAdministration.SQUARE_BRACKETS_UNCONDITIONALLY;
		String iconName = "else24";

		boolean conditionError = false;

		// Cases: no condition gives the unconditional text with the else24 icon; an else step
		// keeps else24 with the else text; a condition gives "if <condition> then..." with
		// condition24.
		if (nextStep.isElse()) {
			message = MessageAdministration.SQUARE_BRACKETS_ELSE;
		} else {
			// May be a conditional step.
			try {
				condition = nextStep.getCondition();

				if (condition != null) {
					message = MessageAdministration.IF_0_THEN.args(condition.toString()).append("...");
					iconName = "condition24";
				}
			} catch (InvalidExpressionException e) {
				// An unreadable condition is logged rather than rethrown, so the segment still
				// renders and shows the exception message as its text.
				conditionError = true;
				s_log.error(e);
				message = new Message(e.getMessage());
				iconName = "condition24";
			}
		}

		// Add arrow to line.
		Icon topLine = new ViewIcon(BaseImage.getImage(ResourcePath.IMAGE_BPM, "down-arrow"));
		topLine.setWidth(new Extent(12));
		topLine.setHeight(new Extent(verticalSegmentHeight));

		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.CENTERED);
		cld.setHeight(new Extent(verticalSegmentHeight));
		topLine.setLayoutData(cld);
		add(topLine);

		// Editable mode defaults to light gray with white text; for an instance a failed step
		// turns red and an executed one green, with failure checked first.
		if (editor.isEditable()) {
			Color bg = BaseColor.DEFAULT_LIGHT_GRAY;
			Color fg = BaseColor.DEFAULT_WHITE;

			if (editor.getBusinessProcess().isInstance()) {
				if (nextStep.isFailed()) {
					bg = BaseColor.DEFAULT_RED;
					fg = BaseColor.DEFAULT_DARK_GRAY;
				} else if (nextStep.hasExecuted()) {
					bg = BaseColor.DEFAULT_GREEN;
					fg = BaseColor.DEFAULT_DARK_GRAY;
				}
			}

			Row row = new Row();

			Icon icon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_BPM, iconName));
			icon.setWidth(new Extent(24));
			icon.setHeight(new Extent(24));
			RowLayoutData rld = new RowLayoutData();
			rld.setInsets(new Insets(2, 1, 2, 0));
			rld.setBackground(bg);
			rld.setAlignment(BaseAlignment.NORTH);
			icon.setLayoutData(rld);
			row.add(icon);

			Component conditionComponent = null;

			// Locale button with message.
			LocaleButton b = new LocaleButton(message);
			// Registers this segment so a click on the text opens the condition editor in
			// actionPerformed.
			b.addActionListener(this);
			b.setRolloverEnabled(true);
			b.setRolloverFont(BaseFont.DEFAULT_UNDERLINED);
			b.setInsets(new Insets(0, 5, 5, 7));
			conditionComponent = b;
			conditionComponent.setBackground(bg);
			conditionComponent.setForeground(fg);
			row.add(conditionComponent);
			ColumnLayoutData cld1 = new ColumnLayoutData();
			cld1.setAlignment(BaseAlignment.CENTERED);
			cld1.setInsets(new Insets(10, 0, 10, 0));
			row.setLayoutData(cld1);
			add(row);
		} else {
			// Else steps also land here, since their condition stays null; when the parent has
			// exactly one next step the label reads continue instead.
			if (conditionError == false && condition == null) {
				// Unconditional state.
				Message unconditionalMessage = message;
				if (nextStep.getParent().getNextSteps().size() == 1) {
					unconditionalMessage = MessageAdministration.SQUARE_BRACKETS_CONTINUE;
				}

				// Yellow for a definition; for an instance red when failed, green when executed,
				// light gray while pending.
				Color bg = BaseColor.DEFAULT_YELLOW;

				if (editor.getBusinessProcess().isInstance()) {
					if (nextStep.isFailed()) {
						bg = BaseColor.DEFAULT_RED;
					} else if (nextStep.hasExecuted()) {
						bg = BaseColor.DEFAULT_GREEN;
					} else {
						bg = BaseColor.LIGHTGRAY5;
					}
				}

				Row r = new Row();
				BaseLabel l = new BaseLabel(unconditionalMessage);
				l.setBackground(bg);
				l.setForeground(BaseColor.DEFAULT_DARK_GRAY);
				l.setInsets(new Insets(2, 2, 2, 2));
				r.add(l);
				add(r);
			} else {
				// An error icon takes precedence over instance state; for an instance a step that
				// has not executed shows the inactive image, and failure is not told apart here.
				InformationIcon icon = null;

				String decisionIconName = "decision";

				if (conditionError) {
					decisionIconName = "decision-error";
				} else if (editor.getBusinessProcess().isInstance()) {
					if (nextStep.hasExecuted()) {
						decisionIconName = "decision-green";
					} else {
						decisionIconName = "decision-inactive";
					}
				} else {
					decisionIconName = "decision";
				}

				// Render a decision image.
				icon = new InformationIcon(BaseImage.getImage(ResourcePath.IMAGE_BPM, decisionIconName), message);
				icon.setWidth(new Extent(51));
				icon.setHeight(new Extent(51));
				add(icon);
			}
		}

		// Add arrow to line.
		Icon bottomLine = new Icon(BaseImage.getImage(ResourcePath.IMAGE_BPM, "down-arrow"));
		bottomLine.setWidth(new Extent(12));
		bottomLine.setHeight(new Extent(verticalSegmentHeight));
		ColumnLayoutData cld1 = new ColumnLayoutData();
		cld1.setAlignment(BaseAlignment.CENTERED);
		cld1.setHeight(new Extent(verticalSegmentHeight));
		bottomLine.setLayoutData(cld1);
		add(bottomLine);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The effective definition supplies the attributes the expression dialog can offer for the
		// condition.
		BusinessObjectDefinition<? extends Persistent> bod = _editor.getBusinessProcess().getEffectiveDefinition();

		Expression expr = null;

		boolean error = false;

		// If the stored condition cannot be parsed, the dialog starts with a null expression and
		// an error message follows.
		try {
			expr = _nextStep.getCondition();
		} catch (InvalidExpressionException e1) {
			error = true;
		}

		// Limits choices to expressions that can be evaluated in memory, plus the process's
		// runtime parameters.
		ExpressionDialog ed = new ExpressionDialog(Message.EDIT_CONDITION, bod, expr,
				AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY, _editor.getBusinessProcess()
						.getRuntimeParameters());

		// Set else is offered only while the parent has no else step, so this dialog never adds a
		// second one.
		if (_nextStep.getParent().getElse() == null) {
			// Also add set else action.
			SetElseAction setElse = new SetElseAction(ed, _editor, _nextStep);
			ed.addButton(new ActionButton(setElse));
		}

		ed.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				if (d.isCanceled()) {
					return;
				}

				// On confirm the condition is stored, the else flag is cleared and the editor
				// rebuilt; if setCondition throws, the error is shown and the step keeps its else
				// flag with no refresh.
				try {
					Expression condition = ((ExpressionDialog) d).getExpression();
					_nextStep.setCondition(condition);
					_nextStep.setElse(false);
					_editor.refresh();
				} catch (ValidationException e) {
					new ErrorDialog(e).setVisible(true);
					return;
				}
			}
		});

		ed.setVisible(true);

		// Tells the user the existing condition could not be read, which is why the dialog opened
		// empty.
		if (error) {
			new MessageDialog(Message.ERROR, Message.THERE_WAS_AN_ERROR_READING_THE_CONDITION_ASSOCIATED_WITH_THIS_STEP,
					Buttons.OK).setVisible(true);
		}
	}
}
