package com.jalvolio.ui.dialog;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Line;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.GridLayoutData;

/**
 * This dialog implements a wizard consisting of one or more {@link WizardPage}s. The title of the dialog is extended
 * during the wizard with the title of the current wizard page for informational purposes.
 * <p>
 * This dialog is abstract, subclasses will need to implement the {@link #doFinish()} method to act on the data
 * collected by the wizard pages.
 */
public abstract class WizardDialog extends BaseDialog {

    private final Message _baseTitle;
    private final BaseButton _back;
    private final BaseButton _next;
    private final BaseButton _cancel;

    /**
     * Pages are shown in the order they were added; _currentPage indexes into this list, so it
     * must stay within 0..size-1 whenever a page is shown.
     */
    private List<WizardPage> _pages = new ArrayList<WizardPage>();
    /**
     * Holds built page content so that going back shows the earlier widgets and their state.
     * Entries for pages after the current one are removed on every refresh.
     */
    private Map<WizardPage, Component> _contentByPage = new HashMap<WizardPage, Component>();
    private int _currentPage = 0;
    private Message _finishButtonText = Message.FINISH; // By default "Finish"
    private List<BaseButton> _additionalFinishButtons = new ArrayList<BaseButton>();
    /**
     * Holds values given to createContent when a page is rebuilt. Nothing in this class writes to
     * it, so a page gets null unless an entry is added elsewhere.
     */
    private Map<WizardPage, Map<String, Object>> _valuesByPage = new HashMap<WizardPage, Map<String, Object>>();

    protected WizardDialog(Message title, int width, int height) {
        super(title, width, height, true, Buttons.CUSTOM);

        _baseTitle = title;

        _back = new BaseButton(Message.BACK);
        _back.setEnabled(false);
        _back.setIconName("back");
        _back.addActionListener(new BaseActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                WizardDialog.this.doBack();
            }
        });
        addButton(_back);

        _next = new BaseButton(Message.NEXT);
        _next.setIconName("next");
        _next.addActionListener(new BaseActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                WizardDialog.this.doNext();
            }
        });
        addButton(_next);

        // Add "Cancel" as the default cancel button
        _cancel = new BaseButton(Message.CANCEL);
        _cancel.setIconName("cancel");
        _cancel.addActionListener(new BaseActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                WizardDialog.this.doCancel();
            }
        });
        addButton(_cancel);
    }

    protected void setFinishButtonText(Message finishButtonText) {
        _finishButtonText = finishButtonText;
    }

    /**
     * Extra finish buttons stay hidden until the last page is reached. resetButtons toggles their
     * visibility on each refresh.
     */
    protected void addFinishButton(BaseButton finishButton) {
        _additionalFinishButtons.add(finishButton);
        finishButton.setVisible(false);
        addButton(finishButton);
    }

    protected void addPage(WizardPage page) {
        _pages.add(page);
    }

    /**
     * No bound check is done here. It relies on the Back button being disabled on page 0, or the
     * index would go to -1.
     */
    protected void doBack() {
        _currentPage--;
        refresh();
    }

    /**
     * The current page is validated before it moves on or finishes. A ValidationException shows an
     * error dialog and leaves the index unchanged.
     */
    protected void doNext() {
        // First validate the current page
        WizardPage page = _pages.get(_currentPage);
        Component content = _contentByPage.get(page);

        try {
            page.validateContent(content);
        } catch (ValidationException e) {
            new ErrorDialog(e).setVisible(true);
            return;
        }

        // On the last page Next acts as Finish. doFinish runs before the dialog is marked not
        // canceled and closed, so an exception from doFinish leaves the dialog open.
        if (_currentPage == _pages.size() - 1) {
            // Finish
            doFinish();
            setCanceled(false);
            close();
        } else {
            _currentPage++;
            refresh();
        }
    }

    /**
     * Rebuilds the whole dialog body: the step overview, a separator line and the current page's
     * content. It also updates the title and buttons, so it must run after any change to
     * _currentPage.
     */
    protected void refresh() {
        Grid content = new Grid(1);
        content.setWidth(new Extent(100, Extent.PERCENT));

        // The very first row contains a grid with number of pages equal to the number of wizard pages combined with
        // arrows between each page, e.g. "1 -> 2 -> 3"
        BaseGrid overview = new BaseGrid(_pages.size() * 2 - 1);
        overview.setWidth(new Extent(99, Extent.PERCENT));

        int numPages = _pages.size();
        for (int i = 0; i < numPages; i++) {
            WizardPage page = _pages.get(i);

            Column col = new Column();

            BaseLabel stepNum = new BaseLabel(new Message("" + (i + 1)));
            col.add(stepNum);

            BaseLabel stepTitle = new BaseLabel(page.getTitle());
            col.add(stepTitle);
            stepTitle.setFont(BaseFont.DEFAULT_BOLD);

            if (i == _currentPage) {
                stepNum.setFont(BaseFont.LABEL_BIG);
                stepNum.setBackground(BaseColor.JALVOLIO_BLUE);
                stepNum.setForeground(Color.WHITE);
                stepNum.setWidth(new Extent(20));
                stepNum.setInsets(new Insets(0, 0, 1, 2));

                stepTitle.setFont(BaseFont.LABEL_BIG);
                stepTitle.setForeground(Color.RED);
            } else {
                stepNum.setBorder(new Border(1, Color.BLACK, Border.STYLE_SOLID));
                stepNum.setFont(BaseFont.LABEL_BIG);
                stepNum.setForeground(Color.BLACK);
                stepNum.setInsets(new Insets(0, 0, 1, 2));
                stepNum.setWidth(new Extent(20));

                stepTitle.setForeground(Color.BLACK);
            }

            GridLayoutData gld = new GridLayoutData();
            gld.setAlignment(BaseAlignment.NORTH);
            col.setLayoutData(gld);

            overview.add(col);

            if (i < numPages - 1) {
                // Add the next arrow
                Icon icon = new Icon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "next"));
                gld = new GridLayoutData();
                gld.setAlignment(BaseAlignment.CENTERED);
                icon.setLayoutData(gld);

                overview.add(icon);
            }
        }
        content.add(overview);

        // The second row contains a line to separate the overview of pages with the actual page
        content.add(new Line(1));

        // The third row contains the current page
        // Use the already created content for the current page if it exists
        Component pageContent = _contentByPage.get(getCurrentPage());
        // Content is created only on the first visit, or again after the page was dropped as a
        // later page. This keeps the user's input when they step back.
        if (pageContent == null) {
            // Create the content for the current page and cache it
            Map<String, Object> values = _valuesByPage.get(getCurrentPage());
            pageContent = getCurrentPage().createContent(this, values);
            _contentByPage.put(getCurrentPage(), pageContent);
        }
        GridLayoutData gld = new GridLayoutData();
        gld.setInsets(new Insets(0, 10, 0, 0));
        pageContent.setLayoutData(gld);
        content.add(pageContent);

        // Destroy all Components of wizard pages larger than the current page, because they may pose validation
        // problems.
        for (int i = 0; i < numPages; i++)
            if (i > _currentPage)
                _contentByPage.remove(_pages.get(i));

        setContent(content);
        // The title is always the base title plus the current page's title. Building from
        // _baseTitle keeps page titles from piling up.
        setTitle(_baseTitle.append(" - ").append(getCurrentPage().getTitle()));

        resetButtons();
    }

    protected abstract void doFinish();

    private void resetButtons() {
        if (_pages.isEmpty()) {
            // Nothing to wizard through: disable the next and back button
            _back.setEnabled(false);
            _next.setEnabled(false);
        } else {
            _next.setEnabled(true);
            if (_currentPage == 0)
                _back.setEnabled(false);
            else
                _back.setEnabled(true);

            if (_currentPage == _pages.size() - 1) {
                _next.setText(_finishButtonText);

                for (BaseButton finishButton : _additionalFinishButtons)
                    finishButton.setVisible(true);
            } else {
                _next.setText(Message.NEXT);

                for (BaseButton finishButton : _additionalFinishButtons)
                    finishButton.setVisible(false);
            }
        }
    }

    /**
     * Returns the first matching page.
     * 
     * @param pageClass the class the page must be assignable to
     * @return  the first matching page
     * @throws RMRuntimeException if no matching page was found
     */
    public WizardPage getPage(Class<? extends WizardPage> pageClass) {
        for (WizardPage page : _pages) {
            if (pageClass.isAssignableFrom(page.getClass()))
                return page;
        }
        throw new RMRuntimeException();
    }

    public List<WizardPage> getPages(Class<? extends WizardPage> pageClass) {
        List<WizardPage> pages = new ArrayList<WizardPage>();
        for (WizardPage page : _pages) {
            if (pageClass.isAssignableFrom(page.getClass()))
                pages.add(page);
        }
        return pages;
    }

    public WizardPage getCurrentPage() {
        return _pages.get(_currentPage);
    }

    @Override
    public void setVisible(boolean visible) {
        // isVisible() is read before super.setVisible, so this refreshes only when the dialog was
        // already visible. The first time it is shown, no refresh happens here.
        if (isVisible() && getParent() == null)
            // Only refresh the dialog if it is already visible and not attached to a parent
            refresh();
        super.setVisible(visible);
    }

    /**
     * Returns the live map rather than a copy, so callers' changes affect which content is reused.
     */
    public Map<WizardPage, Component> getContentByPage() {
        return _contentByPage;
    }

    public int getPageSize() {
        return _pages.size();
    }

    public BaseButton getNext() {
        return _next;
    }
}
