/*
 * Provides an add/remove list for picking and ordering attributes of one business object
 * definition. The choose-from side lists top-level attributes that the child factory accepts. A
 * "more" button opens an attribute picker whose choice is appended to that side. Up and down icons
 * reorder the selected entries in the chosen list and then fire an action event.
 */
package com.jalvolio.config.component;

import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.control.AddRemoveListControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeTree;
import com.jalvolio.ui.misc.expression.AttributeTreeNode;
import com.jalvolio.ui.misc.expression.AttributeTreeNodeChildFactory;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.ListBox;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.list.DefaultListModel;

public class AttributeListControl
extends AddRemoveListControl
{
    /**
     * The definition whose attributes are offered. It is shared by the choose-from list, the
     * picker popup and the attribute tree.
     */
    private BusinessObjectDefinition<? extends Persistent>    _bod         = null;
    /**
     * Decides which tree children exist and which attributes are valid selections, both here and
     * in the popup picker.
     */
    private AttributeTreeNodeChildFactory _childFactory = null;

    public AttributeListControl(BusinessObjectDefinition<? extends Persistent> bod,
                                AttributeTreeNodeChildFactory childFactory)
    {
        super(null, true, 150);
        _bod = bod;
        _childFactory = childFactory;
    }

    @Override
    protected Component getChooseFromSouthComponent()
    {
        // Sits below the choose-from list and opens the attribute picker on click.
        BaseButton more = new BaseButton(MessageReport.MORE_ATTRIBUTES);
        more.addActionListener(new BaseActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                doMore();
            }});
        Row row = new Row();
        row.add(more);
        return row;
    }

    @Override
    protected Component getListEastComponent()
    {
        // The up icon sits above the down icon, each with the same 5-pixel top inset.
        Column col = new Column();

        Icon up = new Icon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "up24"), 24, 24);
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 5, 0, 0));
        up.setLayoutData(cld);
        col.add(up);
        up.addActionListener(new BaseActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                doUp();
            }});

        Icon down = new Icon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "down24"), 24, 24);
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 5, 0, 0));
        down.setLayoutData(cld);
        col.add(down);
        down.addActionListener(new BaseActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                doDown();
            }});

        return col;
    }

    private void doMore()
    {
        // The listener is attached before doPopup, so the user's choice is seen as soon as it is
        // made.
        AttributeControl ctrl = new AttributeControl(_bod, _childFactory);
        ctrl.setShowAddAttribute(true);
        ctrl.addActionListener(new BaseActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                Attribute selectedAttribute = (Attribute) ((AttributeControl) e.getSource()).getValue();
                // A null choice changes nothing. Otherwise the attribute is appended, selected as
                // the last entry, and the add button is enabled so it can be moved across at once.
                if (selectedAttribute != null)
                {
                    ListBox chooseFrom = getChooseFrom();
                    ((DefaultListModel) chooseFrom.getModel()).add(selectedAttribute);
                    chooseFrom.setSelectedIndex(chooseFrom.getModel().size() - 1);
                    setAddEnabled(true);
                }
            }});
        ctrl.doPopup();
    }

    private void doUp()
    {
        ListBox list = getList();
        int[] selectedIndices = list.getSelectedIndices();
        DefaultListModel model = (DefaultListModel) list.getModel();
        List<Integer> newSelectedIndices = new ArrayList<Integer>();
        int top = 0;
        // Each selected item swaps with the item above it. The item above is removed and
        // reinserted at index, so the selected one lands at index-1. top marks the highest slot a
        // run of pinned items has reached. For example, with [0,1,3], 0 and 1 cannot move, which
        // raises top to 2; then 3 swaps with 2, and the new selection is [2].
        for (int index : selectedIndices)
        {
            if (index > top) // can't go higher than zero or above a selected item that stayed put
            {
                Object previousItem = model.get(index - 1);
                model.remove(index - 1);
                model.add(index, previousItem);
                newSelectedIndices.add(index - 1);
            }
            else
            {
                top = index + 1;
            }
        }
        int[] newSelectedIndicesArray = new int[newSelectedIndices.size()];
        for (int i = 0; i < newSelectedIndices.size(); i++)
        {
            newSelectedIndicesArray[i] = newSelectedIndices.get(i);
        }
        // The new selection holds the moved positions; afterwards listeners are told that the
        // order changed.
        list.setSelectedIndices(newSelectedIndicesArray);
        fireActionPerformed();
    }

    private void doDown()
    {
        ListBox list = getList();
        int[] selectedIndices = list.getSelectedIndices();
        DefaultListModel model = (DefaultListModel) list.getModel();
        List<Integer> newSelectedIndices = new ArrayList<Integer>();
        int size = model.size();
        // walk from the bottom so adjacent selected items keep their order
        int bottom = size - 1;
        // Mirrors doUp from the end: the item below is removed and reinserted at index, so the
        // selected one moves to index+1. For example, with size 5 and [2,4], 4 cannot move, which
        // lowers bottom to 3; then 2 swaps with 3, and the new selection is [3].
        for (int j = selectedIndices.length - 1; j >= 0; j--)
        {
            int index = selectedIndices[j];
            if (index < bottom) // can't go past the last item or below a selected item that stayed put
            {
                Object subsequentItem = model.get(index + 1);
                model.remove(index + 1);
                model.add(index, subsequentItem);
                newSelectedIndices.add(index + 1);
            }
            else
            {
                bottom = index - 1;
            }
        }
        int[] newSelectedIndicesArray = new int[newSelectedIndices.size()];
        for (int i = 0; i < newSelectedIndices.size(); i++)
        {
            newSelectedIndicesArray[i] = newSelectedIndices.get(i);
        }
        list.setSelectedIndices(newSelectedIndicesArray);
        fireActionPerformed();
    }

    @Override
    protected List getChooseFromItems() {
        List items = new ArrayList();

        AttributeTree tree = new AttributeTree(_bod, _childFactory);
        
        AttributeTreeNode root = new AttributeTreeNode(tree, _bod);
        // Full names of top-level attributes form the filter applied to the tree's first level
        // below.
        List<Attribute> topLevelAttributes = (List) _bod.getTopLevelAttributes();
        List<String> topLevelAttributeNames = new ArrayList();
        for (Attribute topLevelAttribute : topLevelAttributes) {
            topLevelAttributeNames.add(topLevelAttribute.getFullName());
        }
        // Builds the first tree level under a root node for the definition, with null as the last
        // argument. Each node is mapped to its root attribute, which is kept only if the factory
        // accepts it and its full name matches a top-level attribute.
        for (AttributeTreeNode node : _childFactory.createChildren(tree, root, _bod, null))
        {
            Attribute attribute = node.getAttribute().getRootAttribute();
            if (_childFactory.isValidSelection(attribute)) {
                if (topLevelAttributeNames.contains(attribute.getFullName())) {
                    items.add(attribute);
                }
            }
        }
        
        return items;
    }
}
