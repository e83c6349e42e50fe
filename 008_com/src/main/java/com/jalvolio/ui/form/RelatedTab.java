package com.jalvolio.ui.form;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.misc.BaseAlignment;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * A form tab whose content is an optional data action bar stacked above subclass-supplied related
 * content. The bar is created lazily by the first added action and is placed into the content when
 * that content is built.
 */
public abstract class RelatedTab extends AbstractFormTab
{
    private DataActionBar _dataActionBar;
    private Component _relatedContent;

    public RelatedTab(BusinessObjectDefinition<? extends Persistent> bod)
    {
        super(bod);
    }

    protected RelatedTab(BusinessObjectDefinition<? extends Persistent> bod, Message label)
    {
        super(bod, label);
    }

    /**
     * Passes a null definition, so subclasses using this constructor must not depend on
     * getBusinessObjectDefinition().
     */
    protected RelatedTab(Message label)
    {
        super(null, label);
    }

    /**
     * Adds a new action to the data action button bar for this tab, setting the associated tab on the action if it is
     * a DataAction.  This method will add the action to the WEST of the data action button bar.  To add the action to
     * the EAST, use {@link #addStandardDataAction(Action)}.
     *
     * Note that {@link #removeAllDataActions()} must not be called after this method or the new action will be removed.
     *
     * @param action the action to add.
     */
    public void addDataAction(Action action) {
        // Only DataActions are linked back to this tab; other actions are wrapped in a button
        // unchanged.
        if (action instanceof DataAction) {
            ((DataAction) action).setRelatedTab(this);
        }
        addDataAction(new ActionButton(action));
    }

    /**
     * Adds a new action to the data action button bar for this tab, setting the associated tab on the action, if it is
     * a DataAction.  This method will add the action to the EAST of the data action button bar.
     *
     * Note that {@link #removeAllDataActions()} must not be called after this method or the new action will be removed.
     *
     * @param action the action to add.
     */
    public void addStandardDataAction(Action action) {
        if (action instanceof DataAction) {
            ((DataAction) action).setRelatedTab(this);
        }
        addStandardDataAction(new ActionButton(action));
    }

    /**
     * Adds a new component to the data action button bar for this tab.  This method will add the component to the
     * EAST (as the right most component) of the data action button bar.
     *
     * Note that {@link #removeAllDataActions()} must not be called after this method, or else the component will be removed.
     *
     * @param dataAction the component to add
     */
    public void addStandardDataAction(Component dataAction) {
        addDataAction(dataAction, BaseAlignment.EAST);
    }

    /**
     * Adds a new component to the data action button bar for this tab.  This method will add the component to the
     * WEST (as the left most component) of the data action button bar.
     *
     * Note that {@link #removeAllDataActions()} must not be called after this method or the component will be removed.
     *
     * @param dataAction the component to add
     */
    public void addDataAction(Component dataAction) {
        addDataAction(dataAction, BaseAlignment.WEST);
    }

    /**
     * Adds a new action to the data action button bar for this tab.  The added component will be added to the given
     * alignment direction on the data action button bar (should be BaseAlignment.WEST or BaseAlignment.EAST)
     *
     * Note that {@link #removeAllDataActions()} must not be called after this method or the component will be removed.
     *
     * @param dataAction the component to add
     * @param alignment the alignment to use for adding the component to the data action button bar
     * @throws IllegalArgumentException if an invalid alignment is passed to this method
     */
    private void addDataAction(Component dataAction, BaseAlignment alignment) {
        // The first action creates the bar. If the content already exists, the bar is inserted at
        // index 0 so it sits above the related content. Otherwise createContent adds it later.
        if (_dataActionBar == null) {
            _dataActionBar = new DataActionBar();
            ColumnLayoutData cld = new ColumnLayoutData();
            // Bottom inset of 10 separates the bar from the content below it.
            cld.setInsets(new Insets(0, 0, 0, 10));
            _dataActionBar.setLayoutData(cld);
            Component content = getContent();
            if (content != null) {
                content.add(_dataActionBar, 0);
            }
        }
        if (alignment == BaseAlignment.WEST) {
            _dataActionBar.addLeftDataAction(dataAction);
        } else if (alignment == BaseAlignment.EAST) {
            _dataActionBar.addRightDataAction(dataAction);
        } else {
            // Only WEST and EAST are placed; any other alignment, including null, is rejected
            // after the bar has already been created.
            throw new IllegalArgumentException("Invalid alignment: " + alignment);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final Component createContent(Persistent object)
    {
        // Related content is built before the bar is added, so actions added from within
        // createRelatedContent still appear above it.
        Column col = new Column();
        _relatedContent = createRelatedContent(object);

        if (_dataActionBar != null) {
            col.add(_dataActionBar);
        }
        col.add(_relatedContent);

        return col;
    }

    protected abstract Component createRelatedContent(Persistent object);

    protected Component getRelatedContent() {
        return _relatedContent;
    }

    protected void setDataActionBarVisible(boolean visible) {
        if (_dataActionBar != null) {
            _dataActionBar.setVisible(visible);
        }
    }

    /**
     * This method will remove all data actions from the tab.  Any actions added before this method is called will
     * not be displayed on the tab.
     */
    protected void removeAllDataActions() {
        // The bar is hidden before the reference is dropped, because an already-built content
        // column keeps holding it. A later addDataAction then creates a fresh bar.
        setDataActionBarVisible(false);
        _dataActionBar = null;
    }

    public DataActionBar getDataActionBar() {
        return _dataActionBar;
    }
}
