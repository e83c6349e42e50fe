package com.jalvolio.app.hierarchy;

import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.event.ActionEvent;

/**
 * This SelectControl is used to select a hierarchy for the next lower level from a hierarchy 
 * parent level select control.  
 *
 */
public class LevelControl extends SelectControl implements BaseActionListener
{
   
    /**
     * The first control in the chain has no parent and lists top-level hierarchies of the given
     * types; later ones are filled from their parent's choice.
     */
    public LevelControl(String[] hierTypes, FormControl parent)
    {
        this(parent);
        // Only the root control gets an initial query; child controls stay empty until their
        // parent fires an action.
        if(parent == null)
        {
            // First instance in list

            StringBuffer hierTypesClause = new StringBuffer();
            for(String hierType : hierTypes)
            {
                if(hierTypesClause.length() > 0)
                    hierTypesClause.append(", ");
                hierTypesClause.append("'");
                // Single quotes are doubled so each type stays one SQL string literal, e.g. O'Neil
                // becomes 'O''Neil'.
                hierTypesClause.append(hierType == null ? null : StringUtil.replace(hierType, "'", "''"));
                hierTypesClause.append("'"); 
            }
            StringBuilder sql = new StringBuilder();
            sql.append("select name from hierarchy where hierarchy_type IN (");
            sql.append(hierTypesClause);
            sql.append(") and ");
            sql.append("hierarchy_level = 1 and ");
            sql.append("record_state = 0 ");
            sql.append("order by name");
            
            setValidationSQL(sql.toString());
        }
        
    }
    
    protected LevelControl(FormControl parent)
    {
        // Registers on the parent so a change of the parent's selection calls actionPerformed
        // here.
        if(parent != null)
            parent.addActionListener(this);
    }
 
    
     /*
     * This SelectControl listens for changes to its parent.  When a change is detected
     * it modifies itself to contain names of the next level of hierarchy.
     * @see com.jalvolio.ui.action.BaseActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The event source is assumed to be the parent LevelControl; any other source type fails
        // this cast.
        String name = (String)((LevelControl)e.getSource()).getValue();
        if(name == null)
        {
            // Clearing the parent leaves this level with no options rather than a stale list.
            removeAllOptions();
        }
        else
        {
            StringBuffer sql = new StringBuffer();
            sql.append("select h.name from hierarchy h ");
            // Children are matched by the parent's name, not its id, so two parents sharing a name
            // give their children merged.
            sql.append("left join hierarchy h2 on h.parent_hierarchy_id = h2.hierarchy_id ");
            sql.append("where h2.name = '");
            sql.append(StringUtil.replace(name, "'", "''"));
            sql.append("' and h.record_state = 0 order by name");
            
            setValidationSQL(sql.toString());
        }
    }
    

}
