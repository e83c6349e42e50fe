/*
 * Draws one arrow in the process diagram as a vertical Column with four parts: an optional
 * three-cell connector grid, a top arrow icon, a condition element and a bottom arrow icon. The
 * condition text is worked out once in the constructor from the next step's else flag and its
 * condition. In an editable editor that text becomes a button whose click reaches actionPerformed,
 * which opens an expression dialog. On OK the dialog writes the new condition back to the step,
 * clears its else flag and refreshes the editor. In a read-only editor the text becomes either a
 * decision icon with hover text or a plain label. For a process instance, colours or icon names
 * follow the step's failed and executed state.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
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
import com.jalvolio.ui.misc.BaseAlignment;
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
 * Represents lines and boxes in the graphical BPM editor display
 */
class NextStepLineSegment extends Column implements  BaseActionListener {
    private final static Logger s_log = Logger.getLogger(NextStepLineSegment.class.getName());
    
    private ProcessEditor _editor;
    private NextStep      _nextStep;

    /**
     * showLeftLine and showRightLine choose which halves of the horizontal connector above the
     * arrow are drawn. When both are false the connector grid is left out entirely.
     */
    NextStepLineSegment(ProcessEditor editor, NextStep nextStep, boolean showLeftLine, boolean showRightLine) {

        _editor   = editor;
        _nextStep = nextStep;

        // The top and bottom arrow icons and their column cells share this height, so both
        // vertical segments come out the same size.
        int verticalSegmentHeight = 12;
        
        // Draw the left/right horizontal line (if required)
        if (showLeftLine || showRightLine) {
        
            Column col                = null;
            GridLayoutData gld       = null;
            
            // Each of the three branches below adds exactly one component: left, middle, then
            // right. This keeps cell order fixed for the column widths set further down.
            Grid grid = new Grid(3);
            grid.setWidth(new Extent(100, Extent.PERCENT));
            grid.setHeight(new Extent(6)); // partial line row
            
            // Left horizontal line
            if (showLeftLine) {
                col = new Column();
                gld = new GridLayoutData();
                gld.setAlignment(BaseAlignment.NORTH);
                gld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_BPM, "horizontal-line")));
                col.setLayoutData(gld);
                grid.add(col);
            } else {
                grid.add(new Column());
            }

            // Middle vertical line
            if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
                // Middle grid cell
                gld = new GridLayoutData();
                // In Internet Explorer the middle cell gets a horizontal-line background instead
                // of an icon. A left-only line uses offset 0,0, a right-only line uses offset 6,0,
                // and having both lines uses the full horizontal background.
                gld.setAlignment(BaseAlignment.NORTH);
            
                // In Internet Explorer the middle cell is drawn with a background image instead of an icon
                if (showLeftLine && !showRightLine) {
                    gld.setBackgroundImage(BackgroundImage.createBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_BPM, "horizontal-line"), 0, 0));
                } else if (!showLeftLine && showRightLine) {
                    gld.setBackgroundImage(BackgroundImage.createBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_BPM, "horizontal-line"), 6, 0));
                } else {
                    gld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_BPM, "horizontal-line")));
                }
                col = new Column();
                col.setLayoutData(gld);
                
                grid.add(col);
            } else {
                // Outside Internet Explorer an icon fills the middle cell. A left-only line
                // selects "vertical-line-right", a right-only line selects "vertical-line-left",
                // and having both selects "vertical-line-middle".
                String iconName = null;
                if (showLeftLine && !showRightLine) {
                    iconName = "vertical-line-right";
                } else if (!showLeftLine && showRightLine) {
                    iconName = "vertical-line-left";
                } else {
                    iconName = "vertical-line-middle";
                }
                // The icon is 18 wide in Internet Explorer and Chrome and 12 wide elsewhere, while
                // its height is always 12.
                Icon icon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_BPM, iconName));
                // Widen the middle icon in Internet Explorer and Chrome
                if (RequestContext.getInstance() != null && 
                        (RequestContext.getInstance().isInternetExplorer() ||
                         RequestContext.getInstance().isChrome())) {
                    icon.setWidth(new Extent(18)); 
                } else {
                    icon.setWidth(new Extent(12)); 
                }
                icon.setHeight(new Extent(12)); // partial line row

                grid.add(icon);
            }

            // Right horizontal line
            if (showRightLine) {
                col = new Column();
                gld = new GridLayoutData();
                gld.setAlignment(BaseAlignment.NORTH);
                gld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(ResourcePath.IMAGE_BPM, "horizontal-line")));
                col.setLayoutData(gld);
                grid.add(col);
            } else {
                grid.add(new Column());
            }
            
            // The single grid row is fixed at 6, matching the grid height and the column layout
            // height.
            grid.setRowHeight(0, new Extent(6));
            
            //Set middle column between the left and right columns of grid
            grid.setColumnWidth(0, new Extent(50, Extent.PERCENT));
            // The side columns take 50% each around a fixed 12-wide middle column. This keeps the
            // connector's centre in line with the 12-wide arrow icons.
            grid.setColumnWidth(1, new Extent(12)); 
            grid.setColumnWidth(2, new Extent(50, Extent.PERCENT)); 

            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setAlignment(BaseAlignment.CENTERED);
            cld.setHeight(new Extent(6)); // partial line row
            grid.setLayoutData(cld);

            add(grid);
        }

        // Draw the condition
        String text = "[Unconditionally]";
        // Defaults apply when the step is neither else nor conditional: the text
        // "[Unconditionally]" and the "else24" icon. Each later case overwrites these.
        String iconName = "else24";
        boolean conditionError = false;
        Expression condition = null;
        // The else flag takes precedence. For an else step the condition is never read, so
        // condition stays null and conditionError stays false.
        if (nextStep.isElse()) {
            // When it's else
            text = "[Else]";        
        } else {
            try {
                // If the condition's toString gives C, the text becomes "IF C THEN..." with the
                // "condition24" icon. A null condition keeps the defaults.
                condition = nextStep.getCondition();
                // When there is a condition for the step - add in IF and THEN as needed
                if (condition != null) {
                    text = "IF " + condition.toString() + " THEN...";
                    iconName = "condition24";
                }
            } catch (InvalidExpressionException e) {
                // An unreadable condition shows the exception message as the text and still uses
                // the condition icon. Later code uses conditionError to choose the error decision
                // icon.
                conditionError = true;
                s_log.error(e);
                text = e.getMessage();
                iconName = "condition24";
            }
        }

        // Draw the first segment of the vertical line
        Icon topLine = new Icon(BaseImage.getImage(ResourcePath.IMAGE_BPM, "down-arrow"));
        // Width has been hard coded so that size will agree with vertical line segments
        topLine.setWidth(new Extent(12)); 
        // Top half of the vertical line, centred in a cell of the same height.
        topLine.setHeight(new Extent(verticalSegmentHeight));
        ColumnLayoutData cld  = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.CENTERED);
        cld.setHeight(new Extent(verticalSegmentHeight));
        topLine.setLayoutData(cld);
        add(topLine);

        // In an editable editor the text is a clickable button next to an icon. This segment is
        // the button's listener, so a click opens the condition dialog in actionPerformed.
        if (editor.isEditable()) {
            Color bg = Color.LIGHTGRAY;
            Color fg = Color.WHITE;
            
            // Colours change only for a process instance. Failed gives red and wins over executed,
            // which gives green. Everything else keeps light gray on white.
            if (editor.getBusinessProcess().isInstance()) {
                if (nextStep.isFailed()) {
                    bg = Color.RED;
                    fg = Color.DARKGRAY;
                } else if (nextStep.hasExecuted()) {
                    bg = Color.GREEN;
                    fg = Color.DARKGRAY;
                }
            }
            Row row = new Row();
            
            Icon icon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_BPM, iconName));
            icon.setWidth(new Extent(24));
            icon.setHeight(new Extent(24));
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(2,1,2,0));
            rld.setBackground(bg);
            rld.setAlignment(BaseAlignment.NORTH);
            icon.setLayoutData(rld);
            row.add(icon);

            Component conditionComponent = null;
            // The button shares bg and fg with the icon cell. The condition text is wrapped as a
            // message for display.
            LocaleButton b  = new LocaleButton(new Message(text));
            b.addActionListener(this);
            b.setRolloverEnabled(true);
            b.setRolloverFont(BaseFont.DEFAULT_UNDERLINED);
            b.setInsets(new Insets(0,5,5,7));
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
            // In a read-only editor a decision icon is shown when there is a condition or a
            // condition error. Otherwise a plain text label is shown.
            if (conditionError || (condition != null)) {
                InformationIcon icon = null;
                
                String decisionIconName = "decision";
                // Icon name choice: an error gives "decision-error". For an instance, an executed
                // step gives "decision-green" and any other gives "decision-inactive". Outside an
                // instance it stays "decision". The condition text appears as hover text.
                if (conditionError) {
                    decisionIconName = "decision-error";
                } else if (editor.getBusinessProcess().isInstance()) {
                    if (nextStep.hasExecuted()) {
                        decisionIconName += "-green";
                    } else {
                        decisionIconName += "-inactive";
                    }
                } else {
                    decisionIconName = "decision";
                }
                icon = new InformationIcon(BaseImage.getImage(ResourcePath.IMAGE_BPM, decisionIconName),  // Icon to display
                                                 new Message(text));                                                    // Hover over text
                icon.setWidth(new Extent(51));
                icon.setHeight(new Extent(51));
                add(icon);
            } else {
                // The step has no condition associated with it
                String unconditionalText = text;
                
                // When this is the only next step, show [Continue] instead
                if (nextStep.getParent().getNextSteps().size() == 1) {
                    unconditionalText = "[Continue]";
                }
                // The label is yellow outside an instance. In an instance it is red if failed,
                // green if executed, and light gray otherwise.
                Color bg = Color.YELLOW;
                if (editor.getBusinessProcess().isInstance()) {
                    if (nextStep.isFailed()) {
                        bg = Color.RED;
                    } else if (nextStep.hasExecuted()) {
                        bg = Color.GREEN;
                    } else {
                        bg = new Color(240, 240, 240);
                    }
                }
    
                Row r = new Row();
                BaseLabel l  = new BaseLabel(new Message(unconditionalText));
                l.setBackground(bg);
                l.setForeground(Color.DARKGRAY);
                l.setInsets(new Insets(2, 2, 2, 2));
    
                r.add(l);
                add(r);
            }
        }
        
        // Draw the second segment of the vertical line
        Icon bottomLine = new Icon(BaseImage.getImage(ResourcePath.IMAGE_BPM, "down-arrow"));
        // Width has been hard coded so that size will agree with vertical line segments
        bottomLine.setWidth(new Extent(12)); 
        // Bottom half of the vertical line, built the same way as the top half so both segments
        // line up.
        bottomLine.setHeight(new Extent(verticalSegmentHeight));
        ColumnLayoutData cld1  = new ColumnLayoutData();
        cld1.setAlignment(BaseAlignment.CENTERED);
        cld1.setHeight(new Extent(verticalSegmentHeight));
        bottomLine.setLayoutData(cld1);
        add(bottomLine);
    }

    /** 
     * Edit the condition associated with this arrow 
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The process's effective definition and runtime parameters are handed to the dialog.
        // Attribute choice is limited to expressions that can be evaluated in memory.
        BusinessObjectDefinition<? extends Persistent> bod = _editor.getBusinessProcess().getEffectiveDefinition();
        
        Expression expr  = null;
        boolean error    = false;
        
        try {
            // If the stored condition cannot be read, the dialog opens with no expression and
            // error is set. The error message is shown only after the dialog has been made
            // visible.
            expr = _nextStep.getCondition();
        } catch (InvalidExpressionException e2) {
            error = true;
        }
        
        ExpressionDialog ed  = new ExpressionDialog(Message.EDIT_CONDITION, bod, expr, AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY,_editor.getBusinessProcess().getRuntimeParameters());
        // A SetElseAction button is offered only while the parent step has no else branch.
        if (_nextStep.getParent().getElse() == null) {
            SetElseAction setElse  = new SetElseAction(ed, _editor, _nextStep);
            ed.addButton(new ActionButton(setElse));
        }
        ed.addListener(new DialogListener() {
            @Override
            public void dialogClosed(BaseDialog d) {
                // On OK the new condition is stored and the else flag is cleared, so the step
                // becomes conditional or unconditional again. The editor is then refreshed to
                // redraw it.
                if (!d.isCanceled()) {
                    try {
                        Expression condition = ((ExpressionDialog)d).getExpression();
                        _nextStep.setCondition(condition);
                        _nextStep.setElse(false);
                        _editor.refresh();
                    } catch (ValidationException e2) {
                        // If setCondition throws, an error dialog shows the exception. The else
                        // flag and the refresh are then both skipped.
                        new ErrorDialog(e2).setVisible(true);
                        return;
                    }
                }
            }
        });
        ed.setVisible(true);
        
        // The read error is reported in a separate dialog shown after the expression dialog is
        // opened.
        if (error) {
            (new MessageDialog(Message.ERROR, Message.THERE_WAS_AN_ERROR_READING_THE_CONDITION_ASSOCIATED_WITH_THIS_STEP, Buttons.OK)).setVisible(true);
        }
    }
}
