/*
 * Lists projects with their status and adjusts the list when it appears as a related tab of a
 * program form. In that case setRelatedTableTab drops the Program column and stores the form's
 * program in _program. createNewObject later links each new project to that program, and inserting
 * is removed when that program's status is "Closed". Deleting is refused unless every selected
 * project is unscheduled or closed. Queries whose untranslated name contains "Templates" get
 * template tooltips and a RECORD_STATE default of -999. The Program search control lists only
 * programs that visible projects refer to.
 */
package com.jalvolio.app.pm.project;

import com.jalvolio.app.pm.StatusTable;
import com.jalvolio.app.pm.program.ProgramForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;

import java.util.List;

import nextapp.echo2.app.Component;

/**
 * Project Table
 */
public class ProjectTable extends StatusTable
{
    /**
     * Set only in setRelatedTableTab under a ProgramForm and null otherwise, so projects created
     * in a standalone table get a null program.
     */
    Program _program = null;

    public ProjectTable()
    {
        super(Project.DEFINITION, Project.STATUS);
        addColumn(Project.NAME, true);
        addColumn(Project.DESCRIPTION);
        addColumn(Project.TYPE);
        addColumn(Project.PROGRAM);
        addColumn(Project.START_DATE);
        addColumn(Project.SCHEDULED_END_DATE);
        addColumn(Project.STATUS);

        // The custom provider changes only the Program column's search control and leaves every
        // other column to the default provider.
        setCellProvider(new CustomValueCellProvider(this));
    }

    @Override
    public void setRelatedTableTab(final RelatedTableTab tab)
    {
        // Only a ProgramForm parent triggers the column removal and program capture; any other
        // parent tab is just passed to the superclass.
        if (tab.getForm() instanceof ProgramForm)
        {
            removeColumn(Project.PROGRAM);
            _program = (Program) tab.getForm().getObject();
            // The form may hold no object, and then only the column is removed and inserting stays
            // available.
            if (_program != null)
            {
                if (_program.getStatus().equals("Closed"))
                {
                    removeInsertAction();
                }
            }
        }
        super.setRelatedTableTab(tab);
    }

    @Override
    public void doPromptDelete()
    {
    	List<Persistent> objectsToDelete = getSelectedObjects();
    	
    	// All selected projects are checked before anything is deleted, so one project that is
    	// neither unscheduled nor closed aborts the whole delete with an error, even if the others
    	// are deletable.
    	for (Persistent obj : objectsToDelete)
    	{
    		Project project = (Project) obj;
    		if (!project.isUnscheduled() && !project.isClosed())
    		{
    			new MessageDialog(Message.ERROR, MessagePGM.CAN_ONLY_DELETE_PROJECTS_IN_UNSCHEDULED_OR_CLOSED_STATE, Buttons.OK).setVisible(true);
    			return;
    		}
    	}

        super.doPromptDelete();
    }

    /**
     * Factory method for any new objects.
     */
    protected Persistent createNewObject()
    {
        // The program comes from _program, so under a program form the new project starts linked
        // to that program.
        Project newProject = (Project) getBusinessObjectDefinition().newInstance();
        newProject.setProgram(_program);
        newProject.setDefaultCurrency();
        return newProject;
    }

	  /**
		* Override so that we can handle setting of defaults for the base table set of queries and any
		* custom/iterator table sets of queries.
		*/
		@Override
		protected void setDefaults(final Persistent newObject)
		{
		  // The base defaults are applied first, and the Templates check then adds the
		  // RECORD_STATE default on top of them.
		  super.setDefaults(newObject);
		  if (getCurrentQuery() != null)
		  {
			  // The untranslated name is matched, so the check does not depend on the language the
			  // user sees.
			  final String currentQueryName = getCurrentQuery().getName().getUnTranslatedText();
			  if (currentQueryName.contains("Templates"))
			  {
				  setDefault(Project.RECORD_STATE, -999);
			  }
		  }
		}

	  @Override
	  public void setTitle(final Message title)
	  {
		  // setTitle repeats the Templates check: template queries swap the insert and delete
		  // tooltips and set the same RECORD_STATE default that setDefaults uses.
		  super.setTitle(title);
		  if (getCurrentQuery() != null)
		  {
			  final String currentQueryName = getCurrentQuery().getName().getUnTranslatedText();
			  if (currentQueryName.contains("Templates"))
			  {
				  getInsertDataAction().setDescription(MessagePGM.PROJECT_TEMPLATE_CREATE_TOOLTIP);
				  getDeleteDataAction().setDescription(MessagePGM.PROJECT_TEMPLATE_DELETE_TOOLTIP);
				  setDefault(Project.RECORD_STATE, -999);
			  }
		  }
	  }

  /******************************** Inner Classes *********************************/

  /**
   * CustomValueCellProvider to override the default cell provider.
   */
  private class CustomValueCellProvider extends DefaultTableCellProvider
  {
    private CustomValueCellProvider(BaseTable table)
    {
      super(table);
    }

    @Override
    public Component createHeaderCell(BaseTable table, Attribute attribute)
    {
      return super.createHeaderCell(table, attribute);
    }

    @Override
    public FormControl createSearchControl(BaseTable table, Attribute attribute)
    {
      // Only the Program attribute gets a custom control; every other attribute falls through to
      // the default provider.
      if (attribute == Project.PROGRAM)
      {
        // Adding the row-level security condition means the count and the options cover only
        // projects the current user may see.
        Expression rls = Project.DEFINITION.getRowLevelSecurity().getWhere();

        // Build the expression for the query
        Expression expr = Project.PROGRAM.isNotNull();
        if (rls != null)
          expr = rls.and(expr);

        // Determine the program count
        AttributeQuery queryCount = Project.selectCount(Project.PROGRAM).where(expr);
        // Distinct makes this count programs rather than projects, so 120 projects spread over 30
        // programs give 30.
        queryCount.setDistinct(true);

        AttributeList<Integer> countList = queryCount.execute();
        // The count query yields a single row, read at index 0.
        int count = countList.get(0);

        // If we have an **excessive** amount of programs, then return a default control
        if (count > 50)
          return attribute.createControl(ControlType.POPUP_LIST);

        // Otherwise, apply the appropriate filter
        AttributeQuery query = Project.select(Project.program().id()).where(expr);
        // Distinct ids make each program appear once, however many projects point to it.
        query.setDistinct(true);

        AttributeList<Long> list = query.execute();

        // If there are no programs, then return a default control
        if (list.isEmpty())
          return attribute.createControl(ControlType.POPUP_LIST);

        // Otherwise, create **part** of what a pop-up list does...
        ObjectList<Program> progList = Program.select().where(Program.ID.isContainedIn(list))
            .orderBy(Program.NAME).execute();
        // Options are added in the query's name order, so the list is sorted by program name.
        SelectControl select = new SelectControl();
        for (Program prog : progList)
          select.addOption(prog);

        return select;
      }

      return super.createSearchControl(table, attribute);
    }
  }
}
