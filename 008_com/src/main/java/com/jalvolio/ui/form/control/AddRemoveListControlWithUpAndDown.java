package com.jalvolio.ui.form.control;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.ListBox;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.list.DefaultListModel;

/**
 * A Control that allows selection of items from one list and adds them to
 * another list, with up and down buttons to reorder the chosen list.
 */
public abstract class AddRemoveListControlWithUpAndDown extends AddRemoveListControl {

    /**
     * Constructor
     * @param label  label to place in front of the Control
     * @param mandatory indicates whether this is a mandatory field or not
     * @param accessibleLabel  label applied as aria-label to both lists
     */
    public AddRemoveListControlWithUpAndDown(Message label, boolean mandatory, Message accessibleLabel) {
        // The list height is fixed at 150 for this variant.
        super(label, mandatory, 150, accessibleLabel);
    }

    /**
     * Constructor; the label is also the lists' aria-label.
     * @param label  label to place in front of the Control
     * @param mandatory indicates whether this is a mandatory field or not
     */
    public AddRemoveListControlWithUpAndDown(Message label, boolean mandatory) {
        this(label, mandatory, label);
    }

    /**
     * @see com.jalvolio.ui.form.control.AddRemoveListControl#getListEastComponent()
     */
    @Override
    protected Component getListEastComponent() {
        // Called from the superclass constructor, so it must not use instance fields set in this
        // class.
        Column col = new Column();
        Icon up = new Icon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "up24"), 24, 24);
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 5, 0, 0));
        up.setLayoutData(cld);
        col.add(up);
        ElementAttributes.set(up, "alt", Message.MOVE_UP.getTranslatedText());
        up.addActionListener(new BaseActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    doUp();
                }
            });
        Icon down = new Icon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "down24"), 24, 24);
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 5, 0, 0));
        down.setLayoutData(cld);
        col.add(down);
        ElementAttributes.set(down, "alt", Message.MOVE_DOWN.getTranslatedText());
        down.addActionListener(new BaseActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doDown();
            }
        });
        return col;
    }

    /**
     * Handle the up click - move up the selected values in the list.
     */
    private void doUp() {
        // get the selected values
        ListBox list = getList();
        int[] selectedIndices = list.getSelectedIndices();
        DefaultListModel model = (DefaultListModel)list.getModel();
        List<Integer> newSelectedIndices = new ArrayList<Integer>();
        // Indices are walked in ascending order, so a run of selected items starting at row 0
        // stays put and stays selected, and the rest shift up one each; for example, selecting
        // rows 1 and 2 makes them rows 0 and 1.
        int limit = 0;
        for (int index : selectedIndices) {
            if (index > limit) {
                Object previousItem = model.get(index-1);
                // The item above is moved below the selected one, which is the same as moving the
                // selected item up one row.
                model.remove(index-1);
                model.add(index, previousItem);
                newSelectedIndices.add(index-1);//the new index
            } else {
                newSelectedIndices.add(index);
                limit = index + 1;
            }
        }
        // restore the selected indices...
        int[] newSelectedIndicesArray = new int[newSelectedIndices.size()];
        for (int i = 0; i < newSelectedIndices.size(); i++) {
            newSelectedIndicesArray[i] = newSelectedIndices.get(i);
        }
        list.setSelectedIndices(newSelectedIndicesArray);
    }

    /**
     * Handle the down click, move down the selected values in the list.
     */
    private void doDown() {
        // get the selected values
        ListBox list = getList();
        int[] selectedIndices = list.getSelectedIndices();
        DefaultListModel model = (DefaultListModel)list.getModel();
        List<Integer> newSelectedIndices = new ArrayList<Integer>();
        int size = model.size();
        // walk from the bottom so adjacent selected items keep their order
        int limit = size - 1;
        for (int j = selectedIndices.length - 1; j >= 0; j--) {
            int index = selectedIndices[j];
            // The last row, and a run of selected rows above it, cannot move; they stay selected.
            if (index < limit) {
                Object subsequentItem = model.get(index+1);
                model.remove(index+1);
                model.add(index, subsequentItem);
                newSelectedIndices.add(index+1);//the new index
            } else {
                newSelectedIndices.add(index);
                limit = index - 1;
            }
        }
        // restore the selected indices...
        int[] newSelectedIndicesArray = new int[newSelectedIndices.size()];
        for (int i = 0; i < newSelectedIndices.size(); i++) {
            newSelectedIndicesArray[i] = newSelectedIndices.get(i);
        }
        // Nothing is fired here, so listeners are not told about a reorder.
        list.setSelectedIndices(newSelectedIndicesArray);
    }
}
