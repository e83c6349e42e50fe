/*
 * Builds an 800 by 600 dialog holding a 10-column grid of 100 bordered cells, where the first two
 * cells each hold a draggable labelled box. Every cell is wrapped in a DropTarget that accepts
 * both boxes and reports drops back to this dialog. When a drop happens, the dialog prints a
 * marker and the top offset taken from the dropped component's layout data.
 */
package com.jalvolio.ui.dnd;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.misc.BaseColor;

import echopointng.layout.DisplayLayoutData;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.contrib.app.dnd.DropTarget;
import nextapp.echo2.contrib.app.dnd.DropTargetListener;

/**
 * Acts both as the dialog and as the single drop listener shared by all 100 targets.
 */
public class DragAndDropTest extends BaseDialog implements DropTargetListener {

    public DragAndDropTest() {
        super(Message.DRAG_AND_DROP_TEST, 800, 600, true, Buttons.CLOSE);
        MyDropSource hello = new MyDropSource("Hello");
        MyDropSource world = new MyDropSource("World");

        // Grid(10) fixes 10 columns, so the 100 cells added below wrap into 10 rows inside the
        // fixed 400 by 400 area.
        Grid grid = new Grid(10);
        grid.setWidth(new Extent(400));
        grid.setHeight(new Extent(400));
        grid.setInsets(new Insets(2, 2, 2, 2));
        grid.setBackground(BaseColor.DEFAULT_LIGHT_GRAY);

        for (int i = 0; i < 100; ++i) {
            Column col = new Column();
            col.setBackground(BaseColor.DEFAULT_BLUE);
            col.setInsets(new Insets(2, 2, 2, 2));
            col.setBorder(new Border(1, BaseColor.DEFAULT_RED, Border.STYLE_SOLID));

            // Only cell 0 receives the first box and only cell 1 the second, because each
            // component instance can sit in just one parent; the other 98 cells start empty.
            switch (i) {
                case 0: {
                    col.add(hello);
                    break;
                }
                case 1: {
                    col.add(world);
                    break;
                }
            }

            // Both sources are registered on every target, so either box may be dropped onto any
            // cell, and each target is placed inside the cell it watches.
            DropTarget target = new DropTarget(col, this);
            target.addDragSource(hello);
            target.addDragSource(world);
            col.add(target);
            grid.add(col);
        }

        this.setContent(grid);
        this.setBackground(BaseColor.DEFAULT_WHITE);
    }

    @Override
    public void drop(ActionEvent e) {
        System.out.println("drop!");

        // The dropped component is read from the event source, and its position is taken from
        // DisplayLayoutData, which this cast requires its layout data to be.
        Component droppedComponent = (Component) e.getSource();
        DisplayLayoutData dld = (DisplayLayoutData) droppedComponent.getLayoutData();

        System.out.println("top: " + dld.getTop());
    }

    /**
     * A padded black column with a white text label, used as one of the two drag sources.
     */
    private static final class MyDropSource extends Column {

        private MyDropSource(String text) {
            Label l = new Label(text);
            l.setForeground(BaseColor.DEFAULT_WHITE);
            add(l);
            setInsets(new Insets(10, 10, 10, 10));
            setBackground(BaseColor.DEFAULT_BLACK);
        }
    }
}
