/*
 * A split pane used as a plain vertical container: its first pane is an empty Row kept out of view
 * and its second a Column that receives every add.
 */
package com.jalvolio.ui.misc;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.IllegalChildException;
import nextapp.echo2.app.Row;

public class BaseContainer extends BaseSplitPane {

    private Column _column;

    public BaseContainer() {
        // The separator at 0 and no resizing leave the first pane hidden.
        super(ORIENTATION_HORIZONTAL_RIGHT_LEFT);
        setResizable(false);
        setSeparatorPosition(new Extent(0));
        // removeAll builds both panes, so the constructor calls it instead of adding them itself.
        removeAll();
    }

    @Override
    public void removeAll() {
        super.removeAll();
        // super.add is needed here because this class's add redirects into _column.
        super.add(new Row(), -1);
        _column = new Column();
        super.add(_column, -1);
    }

    @Override
    public void add(Component c, int n) throws IllegalChildException {
        _column.add(c, n);
    }
}
