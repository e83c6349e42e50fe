/*
 * Renders a BaseTable as an Echo2 Table whose child components are a header row of numColumns
 * cells followed by numColumns cells per body row. It listens to its own model: inserts, deletes
 * and structure changes mark a full rebuild for the next doRender, while row-bounded updates
 * replace just the changed cell components in place so that render can be skipped. Selection input
 * from the client is filtered before it reaches the owning table, and selection property changes
 * are mirrored onto the row checkbox cells. Before validation it formats every currency cell so a
 * bad currency can be reverted and reported.
 */
package com.jalvolio.ui.table;

import com.jalvolio.exception.CurrencyException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.cell.RowSelectionCell;
import com.jalvolio.ui.table.cell.SelectAllHeaderCell;
import com.jalvolio.ui.table.cell.TableCellProvider;
import com.jalvolio.ui.table.cell.TableCellRendererAdapter;
import com.jalvolio.ui.table.cell.TableHeaderCell;
import com.jalvolio.ui.table.cell.TableHeaderCellRendererAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Table;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.TableModelEvent;
import nextapp.echo2.app.event.TableModelListener;
import nextapp.echo2.app.list.ListSelectionModel;
import nextapp.echo2.app.table.TableCellRenderer;
import nextapp.echo2.app.table.TableColumnModel;
import nextapp.echo2.app.table.TableModel;

/**
 * The internal UI table that does the actual rendering.
 */
public class InternalTable
    extends Table
    implements TableModelListener
{
    /**
     * Owning table; supplies cell providers, total-row checks, formatted values, currency
     * conversion and selection handling.
     */
    private BaseTable _table;
    /**
     * Returned for every column class, so all body cells go through this one adapter.
     */
    private TableCellRenderer _defaultRenderer;
    /**
     * Starts true so the first doRender builds every cell; tableChanged sets it and doRender
     * clears it.
     */
    private boolean _fullRefreshNeeded = true;
    
    //------------------------------------------------------------------
    // Initialization

    /**
     * Constructor.
     * 
     * @param table table
     * @param model table model
     * @param columnModel column model
     * @param selectionModel selection model
     */
    InternalTable(final BaseTable table, TableModel model, TableColumnModel columnModel, ListSelectionModel selectionModel)
    {
        super(model, columnModel);
        
        _table = table;
        // The initial renderers wrap the table's current cell provider; setCellProvider replaces
        // both later.
        _defaultRenderer = new TableCellRendererAdapter(table, table.getCellProvider());
        
        // Default Style.
        this.setStyleName("default");
        // Set once, with the text as translated at construction.
        ElementAttributes.set(this, "aria-label", Message.TABLE.getTranslatedText());

        this.setSelectionModel(selectionModel);
        this.setHeaderVisible(true);
        
        TableHeaderCellRendererAdapter headerCellRendererAdapter = new TableHeaderCellRendererAdapter(table, table.getCellProvider());
        this.setDefaultHeaderRenderer(headerCellRendererAdapter);
            
        this.addActionListener(new BaseActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
            }
        });

        this.addPropertyChangeListener(new PropertyChangeListener()
        {
            @Override
            public void propertyChange(PropertyChangeEvent e)
            {
                // Only the "selection" property is handled; every other property change is
                // ignored.
                if (e.getPropertyName().equals("selection"))
                {
                    InternalTable.this.selectionChanged();
                }
            }
        });
        
        // Without this registration tableChanged never runs, and doRender would keep skipping
        // rebuilds after the first render.
        model.addTableModelListener(this);
        
        // Slightly narrower width for Internet Explorer.
        if (RequestContext.getInstance() != null &&  RequestContext.getInstance().isInternetExplorer())
        {
            this.setWidth(new Extent(99, Extent.PERCENT));
        }
        else
        {
            this.setWidth(new Extent(100, Extent.PERCENT));
        }
    }

    //------------------------------------------------------------------
    // Methods

    @Override
    public void processInput(String inputName, Object inputValue)
    {
        // Overriden in order to be able to keep control of the selection model.
        if (inputName.equals("selection"))
        {
            // The cast requires the table's selection model to be a BaseTableSelectionModel.
            BaseTableSelectionModel selectionModel = (BaseTableSelectionModel) this.getSelectionModel();
            int[] selectedIndexes = (int[])inputValue;
            int i = 0;
            // Find the first index that isn't already selected; a total row can't be newly selected.
            while (i < selectedIndexes.length)
            {
                // Example: with row 2 selected and input {2, 7} where 7 is a total row, 2 is
                // skipped, 7 is the first new index and the whole input is dropped, leaving the
                // selection unchanged; input {2, 4} is applied in full. If every index is already
                // selected the loop runs out and the input is applied.
                if (selectionModel.isSelectedIndex(selectedIndexes[i]))
                {
                    i++;
                    continue;
                }
                if (_table.isTotalRow(selectedIndexes[i]))
                {
                    return;
                }
                break;
            }
            // The whole array is passed on, including any already selected total rows.
            _table.setSelectedIndices((int[])inputValue);
        }
        else
        {
            super.processInput(inputName, inputValue);
        }
    }
    
    /**
     * Set the cell provider.
     * 
     * @param provider cell provider
     */
    public void setCellProvider(TableCellProvider provider)
    {
        // Both the body renderer and the header renderer are rebuilt around the new provider.
        _defaultRenderer = new TableCellRendererAdapter(_table, provider);
        TableHeaderCellRendererAdapter headerCellRendererAdapter = new TableHeaderCellRendererAdapter(_table, provider);
        this.setDefaultHeaderRenderer(headerCellRendererAdapter);
    }

    //------------------------------------------------------------------
    // Implementation of nextapp.echo2.app.Table methods.
    
    @Override
    public TableCellRenderer getDefaultRenderer(Class columnClass)
    {
        // The column class is ignored; one adapter serves every column.
        return _defaultRenderer;
    }

    private void selectionChanged()
    {
        BaseTableSelectionModel selectionModel = (BaseTableSelectionModel) this.getSelectionModel();
        // Walks every child component, header and body, and acts only on RowSelectionCell
        // instances.
        int numComponents = this.getComponentCount();
        for (int i = 0; i < numComponents; i++)
        {
            if (this.getComponent(i) instanceof RowSelectionCell)
            {
                RowSelectionCell rsc = (RowSelectionCell) this.getComponent(i);
                // A checkbox is changed only when it disagrees with the selection model.
                if (selectionModel.isSelectedIndex(rsc.getRow()))
                {
                    if (!rsc.isSelected())
                    {
                        rsc.setSelected(true);
                    }
                }
                else if (rsc.isSelected())
                {
                    rsc.setSelected(false);
                }
                else
                {
                    // If none of those conditions occurred, we have the case
                    // where the check all header checkbox has to be unselected.
                    SelectAllHeaderCell headerCheckBox = (SelectAllHeaderCell)this.getComponent(0);
                    // Reached for each checkbox that is unchecked and also unselected in the
                    // model; it relies on component 0 being the select-all header cell.
                    headerCheckBox.uncheckHeaderCheckBox();
                }
                
            }
        }
        // Listeners on the owning table are notified after the checkboxes are synced.
        _table.fireSelectionChanged();
    }
    
    @Override
    public void doRender()
    {
        // When only in-place updates happened since the last render, the superclass render is
        // skipped so the replaced cell components stay as they are.
        if (_fullRefreshNeeded)
        {
            super.doRender();
        }
        
        // Cleared after every render, including skipped ones.
        _fullRefreshNeeded = false;
    }
    
    @Override
    public void tableChanged(TableModelEvent e)
    {
        switch (e.getType())
        {
        case TableModelEvent.DELETE:
            _fullRefreshNeeded = true;
            break;
            
        case TableModelEvent.INSERT:
            _fullRefreshNeeded = true;
            break;
            
        case TableModelEvent.UPDATE:
            {
	            int firstRow = e.getFirstRow();
	            int lastRow = e.getLastRow();
	            
	            // A partial update is used only when no full rebuild is already pending and the
	            // event gives a bounded row range; a first row of -1 or a last row of
	            // Integer.MAX_VALUE falls back to a full rebuild.
	            if (!_fullRefreshNeeded && firstRow != -1 && lastRow != Integer.MAX_VALUE)
	            {
	                // Replace only the updated cells.
	                int firstColumn = e.getColumn();
	                // For a single-column event first and last column are equal, so one cell per
	                // row is replaced.
	                int lastColumn = e.getColumn();
	                int numColumns =  this.getColumnModel().getColumnCount();
	                
	                if (firstColumn == TableModelEvent.ALL_COLUMNS)
	                {
	                    firstColumn = 0;
	                    lastColumn = numColumns - 1;
	                }
	
	    	        for (int i = firstRow; i <= lastRow; i++)
	    	        {
	                    for (int j = firstColumn; j <= lastColumn; j++)
	                    {
	        	            // The first numColumns components are header cells, so body cell (i,
	        	            // j) sits after them in row-major order. Example: with 3 columns, row
	        	            // 1 column 2 is component 3 + 3 + 2 = 8.
	        	            int componentIndex = numColumns + (numColumns * i) + j;
	        	            this.remove(componentIndex);
	        	            Component c = _defaultRenderer.getTableCellRendererComponent(this, "ignore", j, i);
	        	            // The new cell is inserted at the index just freed, so the positions
	        	            // of all later cells stay unchanged.
	        	            this.add(c, componentIndex);
	                    }
	    	        }
	            }
	            else
	            {
	                _fullRefreshNeeded = true;
	            }
            }
            break;
            
        case TableModelEvent.STRUCTURE_CHANGED:
            _fullRefreshNeeded = true;
            break;
            
        default:
            // Any other event type is rejected with a runtime exception.
            throw new RMRuntimeException();
        }
    }

    /**
     * Update the cells that compose the table.
     */
    void updateHeaderCells()
    {
        int numColumns = this.getColumnModel().getColumnCount();
        // At most one header row's worth of components is inspected, and fewer if the table has
        // fewer children.
        int lastComponentToUpdate = Math.min(this.getComponentCount(), numColumns);
        for (int i = 0; i < lastComponentToUpdate; i++)
        {
            Component c = this.getComponent(i);
            if (c instanceof TableHeaderCell)
            {
	            ((TableHeaderCell)c).update();
            }
            else if (c instanceof SelectAllHeaderCell)
            {
                SelectAllHeaderCell crsc = (SelectAllHeaderCell)c;
                crsc.update();
            }
            else
            {
                // At any other value, we've iterated through all the header cells.
                // Return here since that's the case.
                return;
            }
        }
    }
    
    /**
     * Return the list of header cells.
     * @return List<TableHeaderCell>
     */
    List<TableHeaderCell> getHeaderCells()
    {
        List<TableHeaderCell> headerCells = new ArrayList<TableHeaderCell>();
        int numColumns = this.getColumnModel().getColumnCount();

        // Select-all header cells are skipped but not returned; the first component of any other
        // kind ends the scan.
        for (int i = 0; i < Math.min(this.getComponentCount(), numColumns); i++)
        {
            Component c = this.getComponent(i);
            if (c instanceof TableHeaderCell)
            {
                headerCells.add((TableHeaderCell)c);
            }
            else if (!(c instanceof SelectAllHeaderCell))
            {
                break;
            }
        }
        return headerCells;
    }
    
    @Override
    public void validate()
    {
        // Only columns that are BaseTableColumn instances with a currency attribute are checked.
        List<Attribute> currencyColumns = new ArrayList<Attribute>();

        Iterator columnIterator = getColumnModel().getColumns();
        while (columnIterator.hasNext())
        {
            Object column = columnIterator.next();
            if (column instanceof BaseTableColumn)
            {
                BaseTableColumn baseTableColumn = (BaseTableColumn)column;
                Attribute attribute = baseTableColumn.getAttribute();
                
                if (attribute.isCurrency())
                {
                    currencyColumns.add(attribute);
                }
            }
        }
        
        int rowCount = getModel().getRowCount();

        try
        {
            for (int row = 0; row < rowCount; row++)
            {
                // Total rows are skipped; for every other row each currency attribute is formatted
                // and the result discarded, only to surface a CurrencyException. The first
                // exception ends the loop.
                if (!_table.isTotalRow(row))
                {
                    for (Attribute attribute : currencyColumns)
                    {
                        _table.getFormattedValueAt(row, attribute);
                    }
                }
            }
        }
        catch (CurrencyException e) 
        {
            // One of the attribute currencies is incorrect, set by default the user currency and 
            // notify the user.
            _table.convertToCurrency(null);

            String message = "";
            
            // The exception's message, or its toString when the message is null, becomes the
            // argument of the reverted-currency notice.
            if (e.getMessage() == null)
            {
                message = e.toString();
            }
            else
            {
                message = e.getMessage();
            }
            
            MessageDialog messageDialog = new MessageDialog(
                    Message.ERROR, 
                    Message.CURRENCY_REVERTED_TO_DEFAULT.args(message),
                    Buttons.OK);
            // Showing the dialog does not stop this method; the superclass validation still runs.
            messageDialog.setVisible(true);
        }
        catch (Exception e) 
        {
            // Other failures while formatting the values are ignored.
        }
        // Runs whether formatting succeeded, failed on a currency or failed for any other reason.
        super.validate();
    }
}
