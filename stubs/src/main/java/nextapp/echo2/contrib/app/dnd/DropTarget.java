/*
 * Stand-in for the component of the same name in the Echo2 contributed drag-and-drop add-on,
 * which no registry serves: makes a component a place to drop the drag sources added to it; a drop
 * goes to the listener. The page side (a script that drags and drops) is not part of this
 * stand-in: it draws as an empty element, and a drop reaches it only as the client input "drop"
 * naming the dropped component's render id.
 */
package nextapp.echo2.contrib.app.dnd;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public class DropTarget extends Component {
	private static final long serialVersionUID = 1L;

	public static final String INPUT_DROP = "drop";

	private final Component _target;
	private final DropTargetListener _listener;
	private final List<Component> _sources = new ArrayList<Component>();

	/**
	 * @param target the component to drop on
	 */
	public DropTarget(Component target, DropTargetListener listener) {
		_target = target;
		_listener = listener;
	}

	public Component getTarget() {
		return _target;
	}

	public void addDragSource(Component source) {
		_sources.add(source);
	}

	public void processInput(String inputName, Object inputValue) {
		super.processInput(inputName, inputValue);
		if (INPUT_DROP.equals(inputName)) {
			for (Component source : _sources) {
				if (source.getRenderId() != null && source.getRenderId().equals(inputValue)) {
					_listener.drop(new ActionEvent(source, INPUT_DROP));
				}
			}
		}
	}
}
