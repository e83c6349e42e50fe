/*
 * Groups all forms of one business object under a Forms node in the group administration tree. Its
 * children are one FormNode for each distinct registered form, except the unknown circuit form
 * class, followed by one for each form the group added. Its content is a FormTable over the same
 * entries. Property matching accepts any form, control group, control or registry entry property
 * whose ref starts with the object's ref followed by a dot.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Component;

class FormsNode extends ConfigurableTreeNode {
  /**
   * The business object whose forms this node lists; set at construction.
   */
  private BusinessObjectDefinition<? extends Persistent> _bod;
  
	FormsNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
		super(tree, parent, subModule, Message.FORMS, group);	
		_bod = bod;
	  setIconName("form");	  
	}
	
	/**
	 * @see com.jalvolio.ui.tree.AbstractTreeNode#createChildren()
	 */
	protected Collection<? extends AbstractTreeNode> createChildren() {
    ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();
    
    // Registered entries are deduplicated first; the group's own entries below are added
    // unchanged.
    List<FormRegistryEntry> entries = getUniqueEntries(_bod.getFormRegistry()); 
    for(FormRegistryEntry entry: entries) {
    	if (entry.getFormClass().getName().equals("com.jalvolio.app.circuit.form.UnknownCircuitForm"))
    		continue;
      children.add(new FormNode(getTree(), this, getSubModule(), getGroup(), entry));
    }

    for(FormRegistryEntry entry: getGroup().getFormRegistryEntries(_bod)) {
      children.add(new FormNode(getTree(), this, getSubModule(), getGroup(), entry));
    }
		
    return children;
	}
	
	@SuppressWarnings("unchecked")
	public static List<FormRegistryEntry> getUniqueEntries(List<FormRegistryEntry> entries) {
		List<FormRegistryEntry> newList = new ArrayList<FormRegistryEntry>();
		HashMap<String, FormRegistryEntry> entryByName = new HashMap<String, FormRegistryEntry>();
		for (FormRegistryEntry entry : entries)
			entryByName.put(entry.toString(), entry);
		for(Iterator i = entryByName.values().iterator(); i.hasNext(); ) {
      FormRegistryEntry entry = (FormRegistryEntry)i.next();
			newList.add(entry);
		}
		return newList;
	}
	
	/**
   * @see com.jalvolio.ui.tree.AbstractTreeNode#isLeaf()
   */
  public boolean isLeaf() {
  	return false;
  }
	
	protected Component createContent() {
    FormTable table = new FormTable(this, getGroup(), _bod);
    initConfigurableTable(table);
		return table;
	}
	
  public void tableChanged(BaseTableEvent e) {
    super.tableChanged(e);
    if(e.getType() != BaseTableEvent.INSERT) {
    }
  }

  protected boolean isChildProperty(AdfConfiguredProperty property) {
    // Example: for object ref "Order", a control ref "Order.main.total" matches but "OrderLine.x"
    // does not, because the dot is part of the prefix.
    String refPrefix = _bod.getRef() + ".";
    
    String componentType = property.getComponentType();
    if((componentType.equals("form") || 
        componentType.equals("controlGroup") || 
        componentType.equals("control") ||
        componentType.equals("formRegistryEntry")) &&
        property.getRef().startsWith(refPrefix)) {
      return true;
    } else {
      return false;
    }
  }
}
