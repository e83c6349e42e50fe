/*
 * Shows a dialog with a 10-column grid of 100 cells, where each cell has a drop target that
 * accepts two black labelled sources. The sources sit in the first two cells and can be dropped
 * onto any cell. Each drop is reported on standard output, together with the top position when the
 * dropped component carries DisplayLayoutData.
 */
package com.jalvolio.ui.dnd;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;

import echopointng.layout.DisplayLayoutData;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.contrib.app.dnd.DropTarget;
import nextapp.echo2.contrib.app.dnd.DropTargetListener;

public class DragAndDropTest extends BaseDialog implements DropTargetListener {

	public DragAndDropTest() {
		super(Message.DRAG_AND_DROP_TEST, 800, 600, true, Buttons.CLOSE);
		
		final MyDropSource source1 = new MyDropSource("Hello");
		final MyDropSource source2 = new MyDropSource("World");
		// Ten columns with 100 cells give a 10 by 10 grid.
		final Grid grid = new Grid(10);
		grid.setWidth(new Extent(400));
		grid.setHeight(new Extent(400));
		grid.setInsets(new Insets(2,2,2,2));
		grid.setBackground(Color.LIGHTGRAY);
		
		for (int i = 0; i < 100; i++) {
			final Column col = new Column();
			col.setBackground(Color.BLUE);
			col.setInsets(new Insets(2,2,2,2));
			col.setBorder(new Border(1, Color.RED, 1));

			// Only cells 0 and 1 hold a source; the rest stay empty but still accept drops.
			switch (i) {
			case 0:
				col.add(source1);
				break;
			case 1:
				col.add(source2);
				break;
			default:
				break;
			}
			
			// Every target registers both sources, so either one may land in any cell.
			DropTarget target = new DropTarget(col, this);
			target.addDragSource(source1);
			target.addDragSource(source2);
			
			col.add(target);
			grid.add(col);
		}
		
		setContent(grid);
		setBackground(Color.WHITE);
	}
	
	/**
	 * Called for each drop; the event source is taken as the dropped component.
	 */
	public void drop(ActionEvent e) {
		System.out.println("drop!");
		final Component droppedComponent = (Component) e.getSource();
		// The top is only reported when the dropped component's layout data is a DisplayLayoutData.
		final Object layoutData = droppedComponent.getLayoutData();
		if (layoutData instanceof DisplayLayoutData) {
			final DisplayLayoutData dld = (DisplayLayoutData) layoutData;
			System.out.println("top: " + dld.getTop());
		}
	}
	
	/**
	 * Draggable black column with white text and 10-pixel insets.
	 */
	private static final class MyDropSource extends Column {

		private MyDropSource(final String text) {
			final Label l = new Label(text);
			l.setForeground(Color.WHITE);
			add(l);
			setInsets(new Insets(10,10,10,10));
			setBackground(Color.BLACK);
		}
	}
}
