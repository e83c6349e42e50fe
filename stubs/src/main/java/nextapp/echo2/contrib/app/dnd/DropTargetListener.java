/*
 * Stand-in for the listener of the same name in the Echo2 contributed drag-and-drop add-on, which
 * no registry serves: told when a drag source is dropped on a DropTarget.
 */
package nextapp.echo2.contrib.app.dnd;

import java.util.EventListener;

import nextapp.echo2.app.event.ActionEvent;

public interface DropTargetListener extends EventListener {
	/**
	 * @param e its source is the component dropped
	 */
	void drop(ActionEvent e);
}
