/*
 * Table of requests with fixed columns and a custom cell provider. The provider shows the contract
 * and sourcing-event link attributes as plain text or as hyperlinks, depending on whether the
 * current user has ECM or ESP enabled. When it builds a hyperlink, it stores the computed URL on
 * the row's request, and doActionPerformed later opens that URL in a new browser window. The
 * provider also replaces the assigned-user search field with a dropdown when there are few
 * distinct assignees.
 */
package com.jalvolio.app.mdm.request;

import com.jalvolio.app.pm.contract.ContractHelper;
import com.jalvolio.app.pm.sourcingevent.SourcingEventHelper;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.HyperlinkTableCell;
import com.jalvolio.ui.table.cell.TableCell;

import nextapp.echo2.app.Component;
import nextapp.echo2.webcontainer.command.BrowserOpenWindowCommand;

public class RequestTable extends BaseTable
{

    /**
     * Both flags are read once from the current user at construction; later changes to that user's
     * apps are not picked up.
     */
    private boolean isContractAppEnbled;
    private boolean isSourcingAppEnabled;
    
    
	public RequestTable()
    {
        super(Request.DEFINITION);
        addColumn(Request.ID, true);

        addColumn(Request.TYPE);
        addColumn(Request.CREATED_BY);
        addColumn(Request.CREATION_DATE);
        addColumn(Request.ASSIGNED_USER);
        addColumn(Request.CONTRACT_DESCRIPTION);

        addColumn(Request.STATUS);
        addColumn(Request.lastComment().description(), Request.LAST_COMMENT.getColumnLabel());

        setCellProvider(new CustomValueCellProvider(this));
        
        ApplicationUser user = (ApplicationUser)Application.getInstance().getApplicationUser();
        isContractAppEnbled= user.isSuiteAppEnabled("ECM");
        isSourcingAppEnabled = user.isSuiteAppEnabled("ESP");
    }

    @Override
    public FormControl createSearchControl(Attribute attribute)
    {
        return super.createSearchControl(attribute);
    }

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
        public Component createTableCell(BaseTable table, int row, Attribute attribute)
        {
        	
        	// For a contract link, a request with no contract shows NONE, and a user without ECM
        	// sees the contract name as plain text. Otherwise the URL is built from the ECM id and
        	// stored on the request, because doActionPerformed opens the stored link and not a
        	// freshly built one.
        	if (Request.CONTRACT_LINK.equals(attribute)) { 
        		
        			Request request = ((Request) table.getObject(row));
        			if (request.getContract() != null){
        			    
        			    if (!isContractAppEnbled){
        			        return new TableCell(request.getContract().getName(), row, BaseAlignment.WEST, false);
        			    
        			    }
        			    else {
        			    String ecmId = request.getContract().getEcmId();
                        String contractUrl = ContractHelper.getInstance().getContractUrl(ecmId);
                        request.setContractLink(contractUrl);
        				return new HyperlinkTableCell(row, Request.CONTRACT_LINK, request.getContract().getName(), BaseAlignment.WEST, false);

        			    }
        				
        			}else{
        				return new TableCell(Message.NONE, row, BaseAlignment.WEST, false);
        			}
        				
        		}
        	
        	// The sourcing link works the same way. The event code is first resolved to an event
        	// id, and that id is then turned into a URL and stored on the request for the click
        	// handler.
        	if (Request.SOURCING_LINK.equals(attribute)) { 
        		
    			Request request = ((Request) table.getObject(row));
    			if (request.getSourcingEventCode() != null){
    			    if (!isSourcingAppEnabled){
    			        return new TableCell(request.getSourcingEventCode(), row, BaseAlignment.WEST, false);
    			    }
    			    else
    			    {
    			        String sourcingEventId = SourcingEventHelper.getInstance().getSourcingEventId(request.getSourcingEventCode());
    			        String goToEventUrl = SourcingEventHelper.getInstance().getSourcingEventUrl(sourcingEventId);
                        request.setSourcingLink(goToEventUrl);
                        return new HyperlinkTableCell(row, Request.SOURCING_LINK, request.getSourcingEventCode(), BaseAlignment.WEST, false);
    			    }
    			    
            			
    			}else{
    				return new TableCell(Message.NONE, row, BaseAlignment.WEST, false);
    			}
    				
    		}
        	
        	else{
        	    return super.createTableCell(table, row, attribute);
        	}
            
        }

        @Override
        public FormControl createSearchControl(BaseTable table, Attribute attribute)
        {
            // Uses reference comparison, so only the ASSIGNED_USER attribute instance itself takes
            // this path.
            if (attribute == Request.ASSIGNED_USER)
            {
                // Combines row-level security with "assigned user is not null", so only assignees
                // on requests this user can see are counted and listed.
                Expression rls = Request.DEFINITION.getRowLevelSecurity().getWhere();
                Expression expr = Request.ASSIGNED_USER.isNotNull();
                if (rls != null)
                {
                    expr = rls.and(expr);
                }
                // Counts distinct assignees; with more than 50, the default search control is used
                // and no dropdown is built.
                AttributeQuery queryCount =
                                Request.selectCount(Request.ASSIGNED_USER).where(expr);
                queryCount.setDistinct(true);
                AttributeList<Integer> countList = queryCount.execute();
                int count = countList.get(0);

                if (count > 50)
                {
                    return super.createSearchControl(table, attribute);
                }

                // Loads the distinct assignee ids. If the list is empty, the default control is
                // used; otherwise the matching users are loaded sorted by display name, one option
                // each.
                AttributeQuery query = Request.select(Request.assignedUser().id()).where(expr);
                query.setDistinct(true);
                AttributeList<Long> list = query.execute();

                if (list.isEmpty())
                {
                    return super.createSearchControl(table, attribute);
                }

                ObjectList<com.jalvolio.model.ApplicationUser> userList =
                                com.jalvolio.model.ApplicationUser.select()
                                                .where(com.jalvolio.model.ApplicationUser.ID.isContainedIn(list))
                                                .orderBy(com.jalvolio.model.ApplicationUser.DISPLAY_NAME).execute();

                SelectControl select = new SelectControl();
                for (com.jalvolio.model.ApplicationUser user : userList)
                {
                    select.addOption(user);
                }

                return select;
            }
            return super.createSearchControl(table, attribute);
        }
    }
    
    /**
     * For either link column, this queues a browser command that opens the URL stored by the cell
     * provider. The window name is the current time in milliseconds, so each click gets its own
     * window. It sets row selection to DO_NOTHING so the superclass does not also pop up the form.
     * The finally block restores POPUP_FORM even if the superclass throws.
     */
    @Override
    public BaseForm doActionPerformed(int row, Attribute attribute) throws RMException
    {
        try
        {
        	if (Request.CONTRACT_LINK.equals(attribute))
        	{
        	    String features = "resizable,scrollbars,addressbar,status,location";
        	    BrowserOpenWindowCommand  cmd = new BrowserOpenWindowCommand(((Request)this.getObject(row)).getContractLink(), ""+System.currentTimeMillis(), features);
        	    Application.getInstance().enqueueCommand(cmd);
        	    setRowSelectionAction(RowSelectionAction.DO_NOTHING);

        	    }
        	
        	if (Request.SOURCING_LINK.equals(attribute))
            {
                String features = "resizable,scrollbars,addressbar,status,location";
                BrowserOpenWindowCommand  cmd = new BrowserOpenWindowCommand(((Request)this.getObject(row)).getSourcingLink(), ""+System.currentTimeMillis(), features);
                Application.getInstance().enqueueCommand(cmd);
                setRowSelectionAction(RowSelectionAction.DO_NOTHING);

                }
        	
            return super.doActionPerformed(row, attribute);
        }
        finally
        {
            setRowSelectionAction(RowSelectionAction.POPUP_FORM);
        }
    }
    
    
}
