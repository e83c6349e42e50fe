package com.jalvolio.report;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.report.filter.AttributeReportFilter;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RelatedTab;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * Used for rendering report results found on a related tab.
 * 
 */
public class RelatedTabReportDefinition extends CustomReportDefinition {
    private BaseForm _form;
    private RelatedTab _tab;
    
    /**
     * Constructor.
     */
    public RelatedTabReportDefinition(BaseForm form, RelatedTab tab) {
        super(tab.getBusinessObjectDefinition());

        _form = form;
        _tab = tab;
        
        // Related tab should know about its parent form.
        _tab.setForm(form);
        
        // Set the appropriate labels for the report. 
        setName(tab.getLabel());
        setDescription(tab.getDescription());
    }

    /**
     * @see com.jalvolio.report.ReportDefinition#getFilters()
     */
    @Override
    public List<ReportFilter> getFilters() {
        // A new list is built on every call, so callers may change it freely.
        List<ReportFilter> filters = new ArrayList<ReportFilter>();

        // Related tabs on a form are filtered by the record associated to the form,
        // allowing at most one value.
        Attribute attribute = _form.getBusinessObjectDefinition().self();
        
        // Create the attribute report filters using the attributes name and
        // label.
        AttributeReportFilter filter = new AttributeReportFilter(this, 
                _form.getBusinessObjectDefinition(), attribute, true);
        filter.setName(_form.getBusinessObjectDefinition().getName().getUnTranslatedText());
        filter.setLabel(_form.getBusinessObjectDefinition().getName());
        // The filter is tied to the form's own record, so at most one value is allowed.
        filter.setMaxValues(1);
        
        filters.add(filter);
        return filters;
    }

    /**
     * @see com.jalvolio.report.ReportDefinition#clone()
     */
    @Override
    public Object clone() {
    	// Cloning always fails, because the definition holds a live form and tab.
    	throw new UnsupportedOperationException();
    }
    
    /**
     * Creates the related content of the related tab.
     * This method will render the component associated to the related tab.
     * @return Component that represents the related content for this tab.
     */
    public Component createRelatedContent() {
        // ALWAYS force the related tab to refresh when it is selected.
        if (_tab.isSelected()) {
            // The tab is deselected first so that setting it selected again is a real state
            // change, which forces a refresh.
            _tab.setSelected(false);
        }
        _tab.setSelected(true);
        return _tab.getContent();
    }
}
