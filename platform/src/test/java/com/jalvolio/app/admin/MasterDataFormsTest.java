/*
 * Drives the administration forms for references, currencies, exchange rates, regions, accounts,
 * data sources, loggers, inbox items and related master data the way the desktop does. A form is
 * opened in edit mode, values go into its controls, saveChanges runs, and the result is read back
 * with a one-attribute equality query. The edit helper also checks the FIELD_TRACKING table for
 * the new value. Deletes go through a form built for the object. Several tests first expect a
 * ValidationException, then correct one control on the same form and save again. The last test
 * sets up a group assignment and a request context, and undoes both in a finally block.
 */
package com.jalvolio.app.admin;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.app.admin.language.LanguageForm;
import com.jalvolio.file.site.Site;
import com.jalvolio.i18n.Language;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.bpm.WorkflowUser;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.log.db.Logger;
import com.jalvolio.mail.Email;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.AdfGroupObject;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.model.Country;
import com.jalvolio.model.DataSource;
import com.jalvolio.model.Currency;
import com.jalvolio.model.ExchangeRate;
import com.jalvolio.model.Reference;
import com.jalvolio.model.Region;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.GroupByAggregate;
import com.jalvolio.or.GroupByQuery;
import com.jalvolio.or.GroupByResult;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.action.SendObjectAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.TrackingTab;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.inbox.InboxItemTable;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.JDBCUtil;

import nextapp.echo2.app.event.ActionEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Administration master data through their registered forms, as a user creates, edits and deletes
 * them: each form applies its controls to the object through the setters its metadata maps.
 */
public class MasterDataFormsTest extends AbstractTest {

    /**
     * No shared fixture: each test builds or looks up the rows it needs, so tests do not depend on
     * one another's order.
     */
    @Override
    public void doSetup() throws RMException {
    }

    /**
     * Nothing is undone here; the tests that delete what they created do so themselves.
     */
    @Override
    public void doTearDown() throws RMException {
    }

    /**
     * A form for a fresh instance from the definition's newInstance, passed through open so that
     * it is editable, as on Create.
     */
    private static BaseForm newForm(BusinessObjectDefinition<? extends Persistent> bod) {
        return open(bod, bod.newInstance());
    }

    /** The form of an object in edit mode, as Create or Edit leaves it. */
    private static BaseForm open(BusinessObjectDefinition<? extends Persistent> bod, Persistent object) {
        // The mode is set after createForm, so every caller gets an editable form whether the
        // object is new or already stored.
        BaseForm form = bod.createForm(object);
        form.setMode(FormMode.EDIT);
        return form;
    }

    /**
     * Gathers the String.valueOf text of each option from index 0 to getOptionCount()-1, so tests
     * can check labels with contains; an empty select gives an empty list.
     */
    private static List<String> optionTexts(SelectControl select) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < select.getOptionCount(); i++) {
            texts.add(String.valueOf(select.getOption(i)));
        }
        return texts;
    }

    /**
     * Builds a dynamic proxy for one interface. Its handler answers getContextPath with a fixed
     * path and every other call with null. This lets RequestContext.createInstance get a servlet
     * context and a request without a container. A proxied method with a primitive return type
     * cannot take that null, so only calls returning objects get through.
     */
    private static Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(MasterDataFormsTest.class.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> "getContextPath".equals(method.getName()) ? "/melnenix" : null);
    }

    /**
     * Returns the first row whose attribute equals the value, or null when none does. Tests look
     * up values they set themselves, so the first match is the row they made.
     */
    private static <T extends Persistent> T find(BusinessObjectDefinition<T> bod, Attribute attribute, Object value) {
        ObjectQuery<T> query = new ObjectQuery<T>(bod).where(attribute.isEqualTo(value));
        List<T> found = query.execute();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Deletion runs through doDelete on a form built for the object, so the form's own delete path
     * is what removes the row.
     */
    private static void delete(BusinessObjectDefinition<? extends Persistent> bod, Persistent object) throws Exception {
        bod.createForm(object).doDelete();
    }

    /**
     * Opens the object's form, changes one field and saves it, as Edit and Save do; the change is
     * kept and written to the object's change history.
     */
    private static <T extends Persistent> T edit(BusinessObjectDefinition<T> bod, T object, Attribute attribute, Object value)
            throws Exception {
        // The form is put in edit mode by open before the control is changed.
        BaseForm form = open(bod, object);
        // The value goes through the control, so the form's metadata-mapped setter applies it
        // rather than a direct call on the object.
        form.getControl(attribute).setValue(value);
        form.saveChanges();
        // The lookup uses the new value; the old value no longer matches, so a null here means the
        // save did not reach the stored row.
        T saved = find(bod, attribute, value);
        assertNotNull(saved);
        BaseForm view = bod.createForm(saved);
        // The saved object's change history tab is selected, as a user viewing the record would,
        // before the tracking rows are read.
        view.selectTab(view.getRelatedTab(TrackingTab.class));
        // Tracking rows are keyed by the upper-cased table mapping and the primary key as text;
        // for example, a row with key 7 is matched on TABLE_ID "7".
        ResultSet rs = JDBCUtil.executeQuery("SELECT FIELD_NEW_VALUE FROM FIELD_TRACKING WHERE TABLE_NAME = ? AND TABLE_ID = ?",
                bod.getTableMapping().toUpperCase(), saved.getPrimaryKey().toString());
        boolean tracked = false;
        for (int i = 0; i < rs.getRowCount(); i++) {
            // Any row whose new value equals String.valueOf(value) sets the flag, so earlier
            // changes to the same record do not matter; a Double 0.9 would be compared as "0.9".
            tracked |= String.valueOf(value).equals(rs.getRow(i).getString(0));
        }
        assertTrue("The change to " + value + " is not in the change history", tracked);
        return saved;
    }

    public void testReference() throws Exception {
        BaseForm form = newForm(Reference.DEFINITION);
        // Category, subcategory and text all go through their controls, and the read-back by text
        // checks that the subcategory setter was applied.
        form.getControl(Reference.CATEGORY).setValue("sample_category");
        form.getControl(Reference.SUBCATEGORY).setValue("A");
        form.getControl(Reference.TEXT).setValue("Active");
        form.saveChanges();
        Reference reference = find(Reference.DEFINITION, Reference.TEXT, "Active");
        assertEquals("A", reference.getSubcategory());
        // The edit changes TEXT to "Active again", so the returned object is the row found under
        // that text. The later lookup by subcategory "A" confirms the delete.
        reference = edit(Reference.DEFINITION, reference, Reference.TEXT, "Active again");
        delete(Reference.DEFINITION, reference);
        assertNull(find(Reference.DEFINITION, Reference.SUBCATEGORY, "A"));
    }

    /** A new object's form set to close after an insert closes once the save commits. */
    public void testReferenceFormClosesAfterInsert() throws Exception {
        BaseForm form = newForm(Reference.DEFINITION);
        // A one-element array lets the anonymous handler record the call; a local boolean cannot
        // be assigned from inside it.
        final boolean[] closed = { false };
        form.setCloseHandler(new FormCloseHandler() {
            public void closeFormAfterSave(BaseForm f) { closed[0] = true; }
            public void closeFormAfterDelete(BaseForm f) { }
            public void closeFormAfterCancel(BaseForm f) { }
        });
        // With CLOSE as the post-insert action, saving a new object is expected to call
        // closeFormAfterSave on the handler above.
        form.setPostInsertAction(BaseForm.PostInsertAction.CLOSE);
        // open in a dialog, which leaves the post-save actions to the form
        FormDialog dialog = new FormDialog(form, Buttons.NONE, false, true);
        // The dialog is shown before any value is set, so the save happens while the form sits in
        // a visible dialog.
        dialog.setVisible(true);
        form.getControl(Reference.CATEGORY).setValue("sample_category");
        form.getControl(Reference.SUBCATEGORY).setValue("C");
        form.getControl(Reference.TEXT).setValue("Closed after insert");
        form.saveChanges();
        Reference reference = find(Reference.DEFINITION, Reference.TEXT, "Closed after insert");
        assertNotNull(reference);
        // The flag is read before dialog.close(), so only what the save itself did is captured.
        boolean closedAfterInsert = closed[0];
        dialog.close();
        delete(Reference.DEFINITION, reference);
        // The check comes after the delete, so the row is removed even when the assertion fails.
        assertTrue("The form set to close after an insert stayed open", closedAfterInsert);
    }

    /** An object drilled to opens in a form that views it after an update; deleting it there closes the form. */
    public void testDrilledLoggerFormClosesAfterDelete() throws Exception {
        Logger logger = Logger.DEFINITION.newInstance();
        logger.setName("sample.drilled.to");
        logger.setLevel(Integer.valueOf(com.jalvolio.log.Logger.LEVEL_INFO));
        // The logger is committed directly rather than through a form, so the drill-down opens an
        // object that is already stored.
        logger.commit();
        FormDialog dialog = Application.getInstance().drillTo(logger, true);
        // doPromptDelete only asks; the confirmation becomes the most recently opened window, and
        // its OK carries out the delete.
        dialog.getForm().doPromptDelete();
        ((BaseDialog) Application.getInstance().getMostRecentlyOpenedWindow()).doOK();
        assertNull(find(Logger.DEFINITION, Logger.NAME, "sample.drilled.to"));
        // After the delete, the drilled dialog must no longer be among the application's open form
        // dialogs.
        assertFalse("The form stayed open after its object was deleted", Application.getInstance().getOpenFormDialogs().contains(dialog));
    }

    public void testCurrencyEditIsInItsHistory() throws Exception {
        // The stored EUR row is used, and the name read here is written back by the second edit,
        // which is tracked as well.
        Currency currency = find(Currency.DEFINITION, Currency.CURRENCY_CODE, "EUR");
        String name = currency.getCurrencyName();
        currency = edit(Currency.DEFINITION, currency, Currency.CURRENCY_NAME, "Euro renamed");
        edit(Currency.DEFINITION, currency, Currency.CURRENCY_NAME, name);
    }

    public void testExchangeRate() throws Exception {
        BaseForm form = newForm(ExchangeRate.DEFINITION);
        form.getControl(ExchangeRate.BASE_CURRENCY_CODE).setValue("USD");
        form.getControl(ExchangeRate.CURRENCY_CODE).setValue("EUR");
        form.getControl(ExchangeRate.CURRENCY_DATE).setValue(new Date());
        // Every field is valid at this point; switching the target to USD on the next line makes
        // it equal the base, so the only rule broken is the same-currency one.
        form.getControl(ExchangeRate.CURRENCY_RATE).setValue(Double.valueOf(0.9));
        form.getControl(ExchangeRate.CURRENCY_CODE).setValue("USD");
        try {
            form.saveChanges();
            fail("A rate from a currency to itself was saved");
        } catch (ValidationException e) {
            // refused
        }
        // The same form is reused: only the target currency is corrected before saving again.
        form.getControl(ExchangeRate.CURRENCY_CODE).setValue("EUR");
        form.saveChanges();
        ExchangeRate rate = find(ExchangeRate.DEFINITION, ExchangeRate.CURRENCY_CODE, "EUR");
        // The rate is compared with a tolerance of 0.000001 because it is stored and read as a
        // double.
        assertEquals(0.9, rate.getCurrencyRate().doubleValue(), 0.000001);
        // Changing the target from EUR to GBP is the tracked edit, and the lookup by GBP after the
        // delete confirms the row is gone.
        rate = edit(ExchangeRate.DEFINITION, rate, ExchangeRate.CURRENCY_CODE, "GBP");
        delete(ExchangeRate.DEFINITION, rate);
        assertNull(find(ExchangeRate.DEFINITION, ExchangeRate.CURRENCY_CODE, "GBP"));
    }

    public void testRegionWithChild() throws Exception {
        BaseForm form = newForm(Region.DEFINITION);
        // The code and parent attributes are looked up by name on the definition; name comes from
        // a constant.
        form.getControl(Region.DEFINITION.getAttribute("code")).setValue("EMEA");
        form.getControl(Region.NAME).setValue("Europe");
        form.saveChanges();
        Region parent = find(Region.DEFINITION, Region.NAME, "Europe");
        form = newForm(Region.DEFINITION);
        form.getControl(Region.DEFINITION.getAttribute("code")).setValue("WE");
        form.getControl(Region.NAME).setValue("Western Europe");
        // The parent control takes the stored Region object itself, not its code.
        form.getControl(Region.DEFINITION.getAttribute("parent")).setValue(parent);
        form.saveChanges();
        Region child = find(Region.DEFINITION, Region.NAME, "Western Europe");
        assertEquals(parent, child.getParent());
        // The child of a region with no parent is expected at level 2, one below its parent.
        assertEquals(Integer.valueOf(2), child.getLevel());
        // a region cannot become the child of its own child
        form = open(Region.DEFINITION, parent);
        // Setting EMEA's parent to its own child WE would make a cycle, EMEA under WE under EMEA,
        // so this save must fail; the form is then left unsaved.
        form.getControl(Region.DEFINITION.getAttribute("parent")).setValue(child);
        try {
            form.saveChanges();
            fail("A region was made its own descendant");
        } catch (ValidationException e) {
            // refused
        }
        // The child is renamed and deleted before the parent, so the parent has no child left when
        // it is removed; each is found again by its current name.
        edit(Region.DEFINITION, child, Region.NAME, "West Europe");
        delete(Region.DEFINITION, find(Region.DEFINITION, Region.NAME, "West Europe"));
        delete(Region.DEFINITION, find(Region.DEFINITION, Region.NAME, "Europe"));
        assertNull(find(Region.DEFINITION, Region.NAME, "Europe"));
    }

    public void testRegionFormShowsItsParentOnce() {
        BaseForm form = newForm(Region.DEFINITION);
        FormControl parent = form.getControl(Region.DEFINITION.getAttribute("parent"));
        // Collections.frequency counts entries equal to the control, so a parent control placed
        // twice in the first group would give 2.
        assertEquals(1, Collections.frequency(form.getFirstControlGroup().getControls(), parent));
    }

    public void testApplicationAccount() throws Exception {
        BaseForm form = newForm(ApplicationAccount.DEFINITION);
        // The domain and contact are valid; only the '&' in the company name should make the save
        // fail.
        form.getControl(ApplicationAccount.COMPANY_NAME).setValue("Acme & Co");
        form.getControl(ApplicationAccount.DOMAIN_NAME).setValue("acme.example");
        form.getControl(ApplicationAccount.POC_NAME).setValue("Ann");
        try {
            form.saveChanges();
            fail("A company name with '&' was saved");
        } catch (ValidationException e) {
            // refused
        }
        // Only the company name is changed on the same form before the second save.
        form.getControl(ApplicationAccount.COMPANY_NAME).setValue("Acme Sample");
        form.saveChanges();
        ApplicationAccount account = find(ApplicationAccount.DEFINITION, ApplicationAccount.COMPANY_NAME, "Acme Sample");
        assertEquals("acme.example", account.getDomainName());
        assertEquals("Ann", account.getPocName());
        // a new account is one of All Customers, the accounts' list and search
        assertTrue(ApplicationAccount.DEFINITION.getRowLevelSecurity().execute().contains(account));
        account = edit(ApplicationAccount.DEFINITION, account, ApplicationAccount.POC_NAME, "Bea");
        delete(ApplicationAccount.DEFINITION, account);
        assertNull(find(ApplicationAccount.DEFINITION, ApplicationAccount.COMPANY_NAME, "Acme Sample"));
    }

    public void testDataSource() throws Exception {
        BaseForm form = newForm(DataSource.DEFINITION);
        // A form with nothing set is saved first, so the missing name is what the save must
        // refuse.
        try {
            form.saveChanges();
            fail("A data source without a name was saved");
        } catch (ValidationException e) {
            // the name is required
        }
        // After the refusal the same form is still editable, and setting the name is enough for
        // the save to pass.
        form.getControl(DataSource.NAME).setValue("sample source");
        form.saveChanges();
        DataSource source = find(DataSource.DEFINITION, DataSource.NAME, "sample source");
        assertNotNull(source);
        // shown by the name its class displays, as the metadata names no attribute for it
        assertEquals("Data Source - sample source", open(DataSource.DEFINITION, source).getTitle().getTranslatedText());
        // Renaming is the tracked edit; the later lookup by the new name confirms the delete.
        source = edit(DataSource.DEFINITION, source, DataSource.NAME, "sample source 2");
        delete(DataSource.DEFINITION, source);
        assertNull(find(DataSource.DEFINITION, DataSource.NAME, "sample source 2"));
    }

    public void testBrandingFormOpensWithItsTypes() {
        BaseForm form = newForm(Branding.DEFINITION);
        // Only checks that the type select on a new branding form has at least one option.
        assertTrue(((SelectControl) form.getControl(Branding.TYPE)).getOptionCount() > 0);
    }

    public void testNewEmailIsQueued() {
        Email email = Email.DEFINITION.newInstance();
        // A new email's status is STATUS_NOT_SENT before any form touches it.
        assertEquals(Email.STATUS_NOT_SENT, email.getStatus());
        // Its form must open in edit mode; the email is never saved.
        assertNotNull(open(Email.DEFINITION, email));
    }

    public void testSiteFormOffersTheSiteTypes() {
        Site site = Site.DEFINITION.newInstance();
        // The type is set to FTP before the form is built, so the select is made for a site whose
        // type is already chosen.
        site.setType(Site.TYPE_FTP);
        SelectControl type = (SelectControl) open(Site.DEFINITION, site).getControl(Site.TYPE);
        List<String> types = optionTexts(type);
        assertTrue(types.contains("FTPS"));
        // the built-in types are not offered for a site that can be edited
        assertFalse(types.contains("HOME"));
    }

    public void testLanguageOpensInItsForm() {
        // Takes the first language the query returns; at least one must exist, or get(0) throws.
        Language language = new ObjectQuery<Language>(Language.DEFINITION).execute().get(0);
        assertTrue(Language.DEFINITION.createForm(language) instanceof LanguageForm);
    }

    public void testLoggerLevelIsChosenByName() {
        // Takes the first stored logger; at least one must exist, or get(0) throws.
        Logger logger = new ObjectQuery<Logger>(Logger.DEFINITION).execute().get(0);
        SelectControl level = (SelectControl) open(Logger.DEFINITION, logger).getControl(Logger.LEVEL);
        assertTrue(optionTexts(level).contains("INFO"));
        // Setting the numeric LEVEL_INFO must read back as the same Integer, so the select maps
        // between the INFO label and the number.
        level.setValue(Integer.valueOf(com.jalvolio.log.Logger.LEVEL_INFO));
        assertEquals(Integer.valueOf(com.jalvolio.log.Logger.LEVEL_INFO), level.getValue());
    }

    public void testInboxItemIsSentToAUser() throws Exception {
        BaseForm form = newForm(InboxItem.DEFINITION);
        // the item is written in a dialog, which it closes once sent
        new FormDialog(form, Buttons.NONE, true, true);
        form.getControl(InboxItem.SUBJECT).setValue("sample hello");
        // The body has no attribute of its own, so it is found by walking every group for a
        // TextAreaControl whose getAttribute() is null; each such control gets the body text.
        for (ControlGroup group : form.getControlGroups()) {
            for (FormControl control : group.getControls()) {
                if (control instanceof TextAreaControl && control.getAttribute() == null) {
                    control.setValue("Please review the sample rates");
                }
            }
        }
        try {
            // Subject and body are set but no recipient, so the save must refuse.
            form.saveChanges();
            fail("An inbox item without a recipient was saved");
        } catch (ValidationException e) {
            // refused
        }
        ApplicationUser admin = ApplicationUser.findByUsername("admin");
        form.getControl(InboxItem.TO).setValue(admin);
        // The save goes through SaveAction.doSave on the form, as the Save button does, rather
        // than through saveChanges.
        SaveAction send = new SaveAction(InboxItem.DEFINITION);
        send.setForm(form);
        send.doSave();
        InboxItem item = find(InboxItem.DEFINITION, InboxItem.SUBJECT, "sample hello");
        assertEquals(admin, item.getTo());
        assertEquals("Please review the sample rates", item.getBody());
        // a new item is unread and created now; the inbox lists it by subject, and counts its items by status
        assertTrue(item.isUnread());
        assertNotNull(item.getCreated());
        InboxItemTable table = new InboxItemTable();
        // Searching by the item's id makes row 0 this item.
        table.search(InboxItem.select().where(InboxItem.ID.isEqualTo(item.getId())));
        assertEquals("sample hello", table.getValueAt(0, InboxItem.SUBJECT));
        // one he sent to another user is his too (Sent Items)
        InboxItem sent = InboxItem.DEFINITION.newInstance();
        sent.setSubject("sample sent");
        sent.setFrom(admin);
        // The recipient is the workflow's current user, and the admin is the sender.
        sent.setTo(WorkflowUser.getInstance().getUser());
        sent.commit();
        table.search(InboxItem.select().where(InboxItem.ID.isEqualTo(sent.getId())));
        assertEquals("sample sent", table.getValueAt(0, InboxItem.SUBJECT));
        // Groups the admin's received items by STATUS with a COUNT, and takes the first group,
        // which must be the unread status.
        GroupByResult unread = new GroupByQuery(InboxItem.DEFINITION, Arrays.asList(InboxItem.STATUS),
                Arrays.asList(new GroupByAggregate(null, AttributeOperator.COUNT))).where(InboxItem.to().id().isEqualTo(admin.getId()))
                .execute().get(0);
        assertEquals(InboxItem.STATUS_UNREAD, unread.getValue(InboxItem.STATUS));
        BaseForm view = InboxItem.DEFINITION.createForm(item);
        new FormDialog(view, Buttons.NONE, true, true);
        // Deleted from a view form shown in its own dialog, as opening the item and deleting it
        // does.
        view.doDelete();
        assertNull(find(InboxItem.DEFINITION, InboxItem.SUBJECT, "sample hello"));
    }

    public void testInboxItemWithoutASenderIsSent() throws Exception {
        // an item written outside a user session has no sender; it is still saved (and mailed from the send-as address)
        InboxItem item = InboxItem.DEFINITION.newInstance();
        item.setSubject("sample no sender");
        // The sender is cleared explicitly, so the commit must work with no sender at all.
        item.setFrom(null);
        item.setTo(ApplicationUser.findByUsername("admin"));
        item.commit();
        InboxItem saved = find(InboxItem.DEFINITION, InboxItem.SUBJECT, "sample no sender");
        assertNotNull(saved);
        BaseForm view = InboxItem.DEFINITION.createForm(saved);
        new FormDialog(view, Buttons.NONE, true, true);
        // Removed through a view form in a dialog, the same way the previous test deletes its
        // item.
        view.doDelete();
    }

    /** Send... of a record goes only to a user who may view that record, not just others of its type. */
    public void testObjectIsSentOnlyToAUserWhoCanSeeIt() throws Exception {
        Country us = Country.findByKey("US");
        Country de = Country.findByKey("DE");
        ApplicationUser admin = ApplicationUser.findByUsername("admin");
        PersistenceService ps = PersistenceService.getInstance();
        AdfGroupObject assignment = AdfGroupObject.DEFINITION.newInstance();
        // The first group the security manager lists must exist; only that group is given US.
        assignment.setGroup(Application.getInstance().getSecurityManager().getGroups().get(0).getAdfGroup());
        assignment.setObjectClassName(Country.DEFINITION.getClassName());
        assignment.setObjectId("US");
        // The assignment is saved and committed before the flags refresh, so the refresh sees it.
        ps.saveOrUpdate(assignment);
        ps.commit();
        Country.DEFINITION.refreshExplicitlyAssignedObjectsFlags(false);
        // Send... comes in a request of the desktop's session, whose request context the check rebuilds afterwards
        RequestContext.createInstance((ServletContext) proxy(ServletContext.class), "app", (HttpServletRequest) proxy(HttpServletRequest.class));
        try {
            for (Country country : new Country[] {us, de}) {
                SendObjectAction send = new SendObjectAction(Country.DEFINITION);
                send.setForm(Country.DEFINITION.createForm(country));
                // actionPerformed with a null event opens the send dialog, which is then the most
                // recently opened window.
                send.actionPerformed((ActionEvent) null);
                FormDialog dialog = (FormDialog) Application.getInstance().getMostRecentlyOpenedWindow();
                dialog.getForm().getControl(InboxItem.TO).setValue(admin);
                // The admin is the recipient in both rounds, and OK sends.
                dialog.doOK();
            }
            // the assigned US is sent; Germany, which the admin may no longer view, is refused
            assertEquals(admin, find(InboxItem.DEFINITION, InboxItem.SUBJECT, us.toString()).getTo());
            assertNull(find(InboxItem.DEFINITION, InboxItem.SUBJECT, de.toString()));
            // The refusal message, built with the admin, Country's plural and its name as
            // arguments, must equal the text of the message dialog left open.
            assertEquals(Message.SORRY_ALTHOUGH_HAS_PERMISSION_TO_VIEW_OBJECTS.args(admin, Country.DEFINITION.getPlural(),
                    Country.DEFINITION.getName()).getTranslatedText(),
                    ((MessageDialog) Application.getInstance().getMostRecentlyOpenedWindow()).getMessage());
        } finally {
            // the refused send's dialog stays open, and an open dialog keeps the session's persistence service open
            Application.getInstance().closeAllWindows();
            RequestContext.createHeadlessInstance();
            // Items with either country's subject are removed whether or not the sends happened.
            for (InboxItem item : InboxItem.select().where(InboxItem.SUBJECT.isContainedIn(Arrays.asList(us.toString(), de.toString()))).execute()) {
                ps.delete(item);
            }
            ps.delete(assignment);
            ps.commit();
            // A second refresh after the assignment is deleted brings Country's flags back in line
            // with the data.
            Country.DEFINITION.refreshExplicitlyAssignedObjectsFlags(false);
        }
    }
}
