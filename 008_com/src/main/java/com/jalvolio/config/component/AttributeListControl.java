/*
 * A two-list add/remove control for choosing an ordered list of attributes from one business
 * object definition. getChooseFromItems fills the choose-from list with the child factory's
 * first-level nodes, keeping those that are valid selections and top-level attributes. The "more"
 * button opens an attribute picker whose choice is appended to the choose-from list and selected.
 * The up and down icons beside the chosen list shift the selected items one place and fire an
 * action. setValue turns incoming attributes into option codes before passing them to the
 * superclass.
 */
package com.jalvolio.config.component;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.control.AddRemoveListControl;
import com.jalvolio.ui.form.control.SelectOption;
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

/**
 * List of attributes (ordered).
 * 
 */
public class AttributeListControl extends AddRemoveListControl {
  /**
   * The definition and factory are handed unchanged to each AttributeControl and AttributeTree
   * built here, so both lists show attributes of the same definition.
   */
  private BusinessObjectDefinition<? extends Persistent> _bod;
  private AttributeTreeNodeChildFactory _childFactory;

  public AttributeListControl(BusinessObjectDefinition<? extends Persistent> bod, AttributeTreeNodeChildFactory childFactory, Message accessibleLabel) {
    super(null, true, 150, accessibleLabel);
    _bod = bod;
    _childFactory = childFactory;
  }

  @Override
  protected Component getChooseFromSouthComponent() {
    // The button calls doMore, which can bring in attributes that getChooseFromItems leaves out.
    BaseButton more = new BaseButton(MessageReport.MORE_ATTRIBUTES);
    more.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doMore();
      }
    });
    Row row = new Row();
    row.add(more);
    return row;
  }

  @Override
  protected Component getListEastComponent() {
    Column col = new Column();
    
    Icon up = new Icon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "up24"), 24, 24);
    ColumnLayoutData cld = new ColumnLayoutData();
    // Echo2 Insets take left, top, right, bottom, so this gives each icon 5 pixels of space above
    // it.
    cld.setInsets(new Insets(0,5,0,0));
    up.setLayoutData(cld);
    col.add(up);
    // The icons carry no text, so the alt attribute gives them a translated description.
    ElementAttributes.set(up, "alt", Message.MOVE_UP.getTranslatedText());
    up.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        doUp();
      }
      
    });
    
    Icon down = new Icon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "down24"), 24, 24);
    cld = new ColumnLayoutData();
    cld.setInsets(new Insets(0,5,0,0));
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
  
  
  private void doMore() {
    // Add-attribute is switched on in the popup, and the listener below reacts once the user has
    // made a choice.
    AttributeControl ctrl = new AttributeControl(_bod, _childFactory);
    ctrl.setShowAddAttribute(true);
    ctrl.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        Attribute selectedAttribute = (Attribute) ((AttributeControl) e.getSource()).getValue();
        // The picker can report no value, and then nothing is added.
        if (selectedAttribute != null) {
          ListBox chooseFrom = getChooseFrom();
          ((DefaultListModel) chooseFrom.getModel()).add(getSelectOption(selectedAttribute));
          chooseFrom.setSelectedIndex(chooseFrom.getModel().size() - 1);
          setAddEnabled(true);
        }
      }
    });
    ctrl.doPopup();
  }
  
  /**
   * The attribute itself is the option code, and only the label differs: a path shows its full
   * display name, and any other attribute shows its column label.
   */
  public SelectOption getSelectOption(Attribute value) {
    if (value instanceof AttributePath) {
      return new SelectOption(value, ((AttributePath) value).getFullNameDisplay());
    }
    return new SelectOption(value, value.getColumnLabel());
  }
  
  @Override
  public void setValue(Object values) {
    // Map each value to a select option code, reusing the choose-from item when it is the same object.
    List newValues = new ArrayList();
    // Anything that is not a List, null included, reaches the superclass as an empty list.
    if (values != null && values instanceof List) {
      for (Object value : (List<Object>) values) {
        // Is this already among the choose-from items?
        boolean found = false;
        // getChooseFromItems rebuilds the attribute tree on each call, and it is called once per
        // incoming value.
        for (SelectOption item : (List<SelectOption>) getChooseFromItems()) {
          // The match is by identity, not equals.
          if (value == item.getCode()) {
            found = true;
            break;
          }
        }
        if (found) {
          newValues.add(value);
        }
        else { 
          // Add the value in.
          newValues.add(getSelectOption((Attribute) value).getCode());
        }
      }
    }
    super.setValue(newValues);
  }
  
  private void doUp() {
    ListBox list = getList();
    int[] selectedIndices = list.getSelectedIndices();
    DefaultListModel model = (DefaultListModel) list.getModel();
    List<Integer> newSelectedIndices = new ArrayList<Integer>();
    // Indices are handled in ascending order, so when items 2 and 3 are both selected, 2 moves up
    // first and 3 then lands right below it, and the block moves as one. An item already at 0, or
    // right below a selected item that stayed put, stays put and drops out of the selection.
    int top = 0;
    for (int i : selectedIndices) {
      // Swap i and i - 1.
      if (i > top) {
        // Removing i - 1 moves the selected item up to i - 1, and putting the previous item back
        // at i leaves it just below.
        Object previousItem = model.get(i - 1);
        model.remove(i - 1);
        model.add(i, previousItem);
        newSelectedIndices.add(i - 1);
      } else {
        // Example: with selection {0, 1, 3}, index 0 sets top to 1 and index 1 sets top to 2, then
        // 3 swaps with 2, so the new selection is {2}.
        top = i + 1;
      }
    }
    
    int[] newSelectedIndicesArray = new int[newSelectedIndices.size()];
    for (int i = 0; i < newSelectedIndices.size(); i++) {
      newSelectedIndicesArray[i] = newSelectedIndices.get(i);
    }
    list.setSelectedIndices(newSelectedIndicesArray);
    // Listeners are told after every move, even when nothing moved.
    fireActionPerformed();
  }
  
  private void doDown() {
    ListBox list = getList();
    int[] selectedIndices = list.getSelectedIndices();
    DefaultListModel model = (DefaultListModel) list.getModel();
    List<Integer> newSelectedIndices = new ArrayList<Integer>();
    int size = model.size();
    // Walk from the bottom so adjacent selected items keep their order; an item at the bottom, or
    // right above a selected item that stayed put, stays put.
    int bottom = size - 1;
    for (int j = selectedIndices.length - 1; j >= 0; j--) {
      int i = selectedIndices[j];
      // Swap i and i + 1.
      if (i < bottom) {
        Object subsequentItem = model.get(i + 1);
        model.remove(i + 1);
        // Removing i + 1 and putting that item back at i moves the selected item down to i + 1.
        model.add(i, subsequentItem);
        newSelectedIndices.add(i + 1);
      } else {
        bottom = i - 1;
      }
    }
    
    // The indices were collected bottom first, so this array is in descending order.
    int[] newSelectedIndicesArray = new int[newSelectedIndices.size()];
    for (int i = 0; i < newSelectedIndices.size(); i++) {
      newSelectedIndicesArray[i] = newSelectedIndices.get(i);
    }
    list.setSelectedIndices(newSelectedIndicesArray);
    fireActionPerformed();
  }

  @Override
  protected List getChooseFromItems() {
    List items = new ArrayList();
    // The tree and root node exist only so the factory can create the definition's first-level
    // children.
    AttributeTree tree = new AttributeTree(_bod, _childFactory);
    AttributeTreeNode root = new AttributeTreeNode(tree, _bod);
    List<Attribute> topLevelAttributes = (List<Attribute>) _bod.getTopLevelAttributes();
    // Top-level attributes are matched by full name, because the root attribute taken from each
    // node is compared against these names and not against the objects.
    List<String> topLevelAttributeNames = new ArrayList<String>();
    for (Attribute topLevelAttribute : topLevelAttributes) {
      topLevelAttributeNames.add(topLevelAttribute.getFullName());
    }
    for (AttributeTreeNode node : _childFactory.createChildren(tree, root, _bod, null)) {
      Attribute attribute = node.getAttribute().getRootAttribute();
      // An attribute is kept only when the factory accepts it and its full name is among the
      // definition's top-level names.
      if (_childFactory.isValidSelection(attribute)) {
        if (topLevelAttributeNames.contains(attribute.getFullName())) {
          items.add(getSelectOption(attribute));
        }
      }
    }
    return items;
  }
}
