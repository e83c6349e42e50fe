/*
 * Shows a button labelled with the current dataset name. Pressing it opens a DatasetDialog over
 * the list of dataset names, and setCurrentDataset updates both the name handed to the next dialog
 * and the button text.
 */
package com.jalvolio.ui.app;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;

class DatasetButton extends BaseButton implements BaseActionListener {
    
    /**
     * Stored as passed, not copied, so later changes the caller makes to the list appear in later
     * dialogs.
     */
    private List<String> _datasetNames;
    private String _currentDatasetName;
    
    DatasetButton(List<String> datasetNames, String currentDatasetName) {
        super (new Message(currentDatasetName));
        _datasetNames = datasetNames;
        _currentDatasetName = currentDatasetName;
        setBackground(BaseColor.SPLIT_PANE_SEPARATOR);
        setForeground(new Color(119, 119, 119));
        
        setHeight(new Extent(16));
        setInsets(new Insets(10, 0, 10, 0));
        RenderIdentifierUtil.setRenderId(this, Message.DATASETS);
        addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each click builds a new dialog, passing this button and the dataset name current at that
        // moment.
        new DatasetDialog(this, _datasetNames, _currentDatasetName).setVisible(true);
    }

    /**
     * Keeps the stored name and the visible label in step, so the next dialog opens with the new
     * dataset.
     */
    void setCurrentDataset(String datasetName) {
        _currentDatasetName = datasetName;
        setText(datasetName);
    }
}
