/*
 * Lists the elements of a collection or array as numbered hyperlinks, and opens an object browser
 * on the element a link points to. Elements are first copied into an array, and the number at the
 * start of each link's text is its index into that array, which is how a click finds its element.
 */
package com.jalvolio.ui.misc.object;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.Hyperlink;

import java.lang.reflect.Array;
import java.util.Collection;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

class CollectionDialog extends BaseDialog implements BaseActionListener {
	
	private Message _title;
	
	private Object[] _array;

	/**
	 * Any argument that is neither a Collection nor an array makes the constructor throw
	 * RMRuntimeException; the window is 600 by 500 with "[...]" added to the title.
	 */
	CollectionDialog(Message title, Object collection) {
		super(title.append("[...]"), 600, 500, true, Buttons.CLOSE);
		_title = title;
		Column content = new Column();
		
		_array = null;
		
		if (collection instanceof Collection) {
			_array = ((Collection)collection).toArray();
		} else if (collection.getClass().isArray()) {
			// Arrays are copied one element at a time through reflection so that primitive arrays
			// such as int[] get boxed values as well.
			_array = new Object[Array.getLength(collection)];
			for (int i = 0; i < _array.length; i++) {
				_array[i] = Array.get(collection, i);
			}
		} else {
			throw new RMRuntimeException();
		}
		
		int counter = 0;
		for (Object o : _array) {
			Hyperlink link = new Hyperlink(new Message(counter + ") " + o));
			link.addActionListener(this);
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.NORTHWEST);
			link.setLayoutData(cld);
			content.add(link);
			counter++;
		}
		
		setContent(content);
	}

	public void actionPerformed(ActionEvent e) {
		String text = ((Hyperlink)e.getSource()).getText();
		// The index comes back out of the link text: for "12) foo" the first ")" is at position 2,
		// so elementNumber is 12 and the browser title gets "[12]" added.
		int index = text.indexOf(")");
		int elementNumber = Integer.parseInt(text.substring(0, index));
		Object element = _array[elementNumber];
		new ObjectBrowserDialog(_title.append("[" + elementNumber + "]"), element).setVisible(true);
	}
}
