/*
 * Runs a multi-step wizard inside a dialog. Subclasses add WizardPage objects and implement
 * doFinish, and the user steps through the pages with Back, Next and Cancel. refresh redraws a
 * numbered step strip with the current step highlighted, shows the current page's content (created
 * on the first visit and cached per page), and updates the title and the buttons. Next validates
 * the current page's content before moving on; on the last page it calls doFinish and closes the
 * dialog as not canceled. Pages must be added before the first refresh, because refresh and the
 * navigation methods index into the page list.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.image.ViewIcon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.HeadingLabel;
import com.jalvolio.ui.misc.Line;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.GridLayoutData;

public abstract class WizardDialog extends BaseDialog {
    
    private Message _baseTitle;
    
    private BaseButton _back;
    private BaseButton _next;
    private BaseButton _cancel;
   
    /**
     * Pages in step order; _currentPage is an index into this list.
     */
    private List<WizardPage> _pages = new ArrayList<WizardPage>();
    /**
     * Cached content per page, so going Back shows what the user entered. refresh drops the
     * entries for pages after the current one.
     */
    private Map<WizardPage, Component> _contentByPage = new HashMap<WizardPage, Component>();
    private int _currentPage = 0;

    private Message _finishButtonText = Message.FINISH;
    private List<BaseButton> _additionalFinishButtons = new ArrayList<BaseButton>();
    
    /**
     * Values handed to a page's createContent when its content is built. A page with no entry here
     * receives null.
     */
    private Map<WizardPage, Map<String, Object>> _valuesByPage = new HashMap<WizardPage, Map<String, Object>>();

    protected WizardDialog(Message title, int width, int height) {
        // Uses CUSTOM buttons: Back, Next and Cancel are added below, in that order.
        super(title, width, height, true, Buttons.CUSTOM);
        _baseTitle = title;
        
        _back = new BaseButton(Message.BACK);
        // Back starts disabled because the wizard opens on the first page.
        _back.setEnabled(false);
        _back.setIconName("back");
        _back.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doBack();
            }
        });
        addButton(_back);

        _next = new BaseButton(Message.NEXT);
        _next.setIconName("next");
        _next.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doNext();
            }
        });
        addButton(_next);

        _cancel = new BaseButton(Message.CANCEL);
        _cancel.setIconName("cancel");
        _cancel.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        });
        addButton(_cancel);
    }

    protected void setFinishButtonText(Message finishButtonText) {
        _finishButtonText = finishButtonText;
    }
    
    /**
     * Extra finish buttons stay hidden until the last page is shown; resetButtons shows and hides
     * them together with the Next/Finish label.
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
     * There is no lower-bound check here. The method relies on resetButtons disabling Back on the
     * first page, which keeps _currentPage from dropping below 0 through the button.
     */
    protected void doBack() {
        _currentPage --;
        refresh();
    }

    /**
     * A ValidationException shows an ErrorDialog and leaves the wizard on the same page. The
     * content validated is the component cached by the last refresh, so refresh must already have
     * run for this page.
     */
    protected void doNext() {
        WizardPage page = _pages.get(_currentPage);
        Component content = _contentByPage.get(page);
        try {
            page.validateContent(content);
            
        } catch (ValidationException e) {
            new ErrorDialog(e).setVisible(true);
            return;
        }
        
        // On the last page Next acts as Finish. doFinish runs before the dialog is marked not
        // canceled and closed, so if doFinish throws, neither of those happens.
        if (_currentPage == _pages.size() - 1) {
            doFinish();
            setCanceled(false);
            close();
            
        } else {
            _currentPage ++;
            refresh();
        }
    }
    
    protected abstract void doFinish();
    
    protected void refresh() {
        
        Grid content = new Grid(1);
        content.setWidth(new Extent(100, Extent.PERCENT));

        // The strip alternates step columns with arrow icons, so it needs 2n-1 columns. For
        // example, 3 pages give 5 cells: step, arrow, step, arrow, step. No arrow follows the last
        // step.
        BaseGrid overview = new BaseGrid(_pages.size() * 2 - 1);
        overview.setWidth(new Extent(99, Extent.PERCENT));
        int numPages = _pages.size();
        for (int i = 0; i < numPages; i++) {
            WizardPage page = _pages.get(i);
            Column col = new Column();

            BaseLabel stepNum = new BaseLabel(new Message((i+1) + ""));
            col.add(stepNum);

            BaseLabel stepTitle = new HeadingLabel(page.getTitle(), 1);
            col.add(stepTitle);
            stepTitle.setFont(BaseFont.DEFAULT_BOLD);

            // The current step gets a filled blue number and a larger red title; every other step
            // gets an outlined black number and a black title.
            if (i == _currentPage) {
                stepNum.setFont(BaseFont.LABEL_BIG);
                stepNum.setBackground(BaseColor.JALVOLIO_BLUE);
                stepNum.setForeground(BaseColor.DEFAULT_WHITE);
                stepNum.setWidth(new Extent(20));
                stepNum.setInsets(new Insets(0, 0, 1, 2));

                stepTitle.setFont(BaseFont.LABEL_BIG);
                stepTitle.setForeground(BaseColor.DEFAULT_RED);

            } else {
                stepNum.setBorder(new Border(1, BaseColor.DEFAULT_BLACK, Border.STYLE_SOLID));
                stepNum.setFont(BaseFont.LABEL_BIG);
                stepNum.setForeground(BaseColor.DEFAULT_BLACK);
                stepNum.setInsets(new Insets(0, 0, 1, 2));
                stepNum.setWidth(new Extent(20));

                stepTitle.setForeground(BaseColor.DEFAULT_BLACK);
            }

            GridLayoutData gld = new GridLayoutData();
            gld.setAlignment(BaseAlignment.NORTH);
            col.setLayoutData(gld);

            overview.add(col);

            if (i < numPages - 1) {
                Icon icon = new ViewIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "next"));
                gld = new GridLayoutData();
                gld.setAlignment(BaseAlignment.CENTERED);
                icon.setLayoutData(gld);
                overview.add(icon);
            }
        }
        content.add(overview);

        content.add(new Line(1));

        // A page's content is built only on its first visit and reused after that.
        Component pageContent = _contentByPage.get(getCurrentPage());
        if (pageContent == null) {
            Map<String, Object> values = _valuesByPage.get(getCurrentPage());
            pageContent = getCurrentPage().createContent(this, values);
            _contentByPage.put(getCurrentPage(), pageContent);
        }
        GridLayoutData gld = new GridLayoutData();
        gld.setInsets(new Insets(0, 10, 0, 0));
        pageContent.setLayoutData(gld);
        content.add(pageContent);
        
        // Discard the content of pages after the current one
        for(int i = 0; i < numPages; i++) {
            // Pages beyond the current one are rebuilt on their next visit, while the current and
            // earlier pages keep their components.
            if (i > _currentPage) {
                _contentByPage.remove(_pages.get(i));
            }
        }

        setContent(content);
        
        // For example, a base title "Import" and a page titled "Select file" give "Import - Select
        // file".
        setTitle(_baseTitle.append(" - ").append(getCurrentPage().getTitle()));

        resetButtons();
    }
    
    /**
     * With no pages, both navigation buttons are disabled. Otherwise Next is enabled and Back is
     * enabled only after the first page. On the last page, Next shows the finish text and the
     * extra finish buttons appear.
     */
    private void resetButtons() {
        if (_pages.isEmpty()) {
            _back.setEnabled(false);
            _next.setEnabled(false);
            
        } else {
            _next.setEnabled(true);
            if (_currentPage == 0) {
                _back.setEnabled(false);
            } else {
                _back.setEnabled(true);
            }

            if (_currentPage == _pages.size() - 1) {
                _next.setText(_finishButtonText);
                for(BaseButton finishButton : _additionalFinishButtons) {
                    finishButton.setVisible(true);
                }
            } else {
                _next.setText(Message.NEXT);
                for(BaseButton finishButton : _additionalFinishButtons) {
                    finishButton.setVisible(false);
                }
            }     
        }
    }
    
    /**
     * Returns the first page, in the order pages were added, whose class is pageClass or a
     * subclass of it. Throws RMRuntimeException when no page matches.
     */
    public WizardPage getPage(Class<? extends WizardPage> pageClass) {
        for(WizardPage page : _pages) {
            if (pageClass.isAssignableFrom(page.getClass())) {
                return page;
            }
        }
        throw new RMRuntimeException();
    }
    
    /**
     * Uses the same matching as getPage but returns every match, and returns an empty list instead
     * of throwing.
     */
    public List<WizardPage> getPages(Class<? extends WizardPage> pageClass) {
        List<WizardPage> pages = new ArrayList<WizardPage>();
        for(WizardPage page : _pages) {
            if (pageClass.isAssignableFrom(page.getClass())) {
                pages.add(page);
            }
        }
        return pages;
    }

    public WizardPage getCurrentPage() {
        return _pages.get(_currentPage);
    }

    /**
     * Before delegating, refresh runs only when the dialog currently reports itself visible and
     * has no parent.
     */
    public void setVisible(boolean visible) {
        if (isVisible() && getParent() == null) {
            refresh();
        }
        super.setVisible(visible);
    }
    
    /**
     * Returns the live cache, not a copy, so changes made by callers affect what refresh reuses.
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
