package com.jalvolio.app.mdm.supplier.rule;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.mdm.batch.BatchUploadSteps;
import com.jalvolio.app.mdm.datarule.DataSourceRuleForm;
import com.jalvolio.app.mdm.supplier.DefaultSupplierMatchingAlgorithm;
import com.jalvolio.app.mdm.supplier.JaroSupplierMatchingAlgorithm;
import com.jalvolio.app.mdm.supplier.LevenshteinSupplierMatchingAlgorithm;
import com.jalvolio.app.mdm.supplier.batch.SupplierBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceProcessData;
import com.jalvolio.model.mdm.DataSourceRule;
import com.jalvolio.model.mdm.DataSourceRule.RuleType;
import com.jalvolio.model.mdm.Supplier;

import java.util.Collections;

/**
 * The mastering rules a data source runs on its suppliers, and the scores of the matching
 * algorithms the closest matches are ranked by.
 */
public class SupplierMasterRulesTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /** A data source with one active rule of the given type. */
    private static DataSource dataSourceWithRule(RuleType type) throws Exception {
        DataSource ds = (DataSource) DataSource.DEFINITION.newInstance();
        // The time stamp makes every run's data source new. The upload test reuses this name as
        // the batch definition's name and as the prefix of its supplier names.
        ds.setName("Sample " + type.name().toLowerCase() + " " + System.currentTimeMillis());
        ds.commit();
        DataSourceRule rule = DataSourceRule.DEFINITION.newInstance();
        rule.setName(type.name());
        rule.setType(type.name());
        rule.setStatus(DataSource.RULE_STATUS_ACTIVE);
        rule.setPriority(Integer.valueOf(1));
        rule.setDataSource(ds);
        rule.commit();
        // Also added to the data source's rules in memory. The source supplier test reads them
        // back through getRules() and takes the first as the only rule.
        ds.getRules().add(rule);
        return ds;
    }

    private static Supplier supplierOf(DataSource ds, String name) throws Exception {
        Supplier supplier = Supplier.DEFINITION.newInstance();
        supplier.setCompanyName(name);
        supplier.setDataSource(ds);
        supplier.setStatus(Supplier.STATUS_ACTIVE);
        // Committed, so the supplier has an id and can be found by query.
        supplier.commit();
        return supplier;
    }

    /** The auto-master rule makes a master record for a new data source supplier and links it. */
    public void testAutoMasterRuleCreatesAndLinksAMaster() throws Exception {
        DataSource ds = dataSourceWithRule(RuleType.CREATE_MASTER_SUPPLIER);
        Supplier supplier = supplierOf(ds, "Auto Mastered Ltd");
        // applyRules returns the master it links the supplier to.
        Supplier master = SupplierMasterRuleProcessor.getInstance().applyRules(supplier);
        assertNotNull(master);
        assertTrue(master.isMaster());
        assertEquals("Auto Mastered Ltd", master.getCompanyName());
        assertEquals(master, supplier.getMasterRecord());
    }

    /**
     * Two suppliers uploaded into a data source with an active auto-master rule (Batch Uploads,
     * Supplier processor), and the file uploaded again: each gets exactly one master, linked and
     * Mastered under the master's VSM id, and its queue rows are done.
     */
    public void testUploadedSuppliersGetOneMasterEach() throws Exception {
        DataSource ds = dataSourceWithRule(RuleType.CREATE_MASTER_SUPPLIER);
        String name = ds.getName();
        BatchUploadDefinition definition = BatchUploadSteps.define(new SupplierBatchProcessor(), name, ds);
        // Each row fills only the first column and leaves the rest empty. With 4 columns the tail
        // is ",,,\n".
        String tail = String.join("", Collections.nCopies(definition.getColumnDefinitionCount() - 1, ",")) + "\n";
        // The same file goes up twice, and the second pass must not make a second master.
        for (int i = 0; i < 2; i++) {
            BatchUploadSteps.uploadAndStart(definition, "suppliers.csv", BatchUploadSteps.header(definition) + name + " A" + tail
                + name + " B" + tail);
        }

        for (String company : new String[] {name + " A", name + " B"}) {
            // The first row of this company name in the uploading data source.
            Supplier source = Supplier.select().where(Supplier.COMPANY_NAME.isEqualTo(company).and(Supplier.DATA_SOURCE.isEqualTo(ds)))
                .execute().get(0);
            // Exactly one master row of this name, despite the two uploads.
            assertEquals(company, 1, Supplier.select().where(Supplier.COMPANY_NAME.isEqualTo(company)
                .and(Supplier.DATA_SOURCE.isEqualTo(DataSource.getMaster()))).execute().size());
            assertNotNull(company, source.getVsmId());
            // The source carries its master's VSM id.
            assertEquals(company, source.getMasterRecord().getVsmId(), source.getVsmId());
            assertEquals(company, Supplier.LINKING_STATUS_MASTERED, source.getLinkingStatus());
            // No queue rows remain for the source once it is processed.
            assertTrue(company, DataSourceProcessData.select().where(DataSourceProcessData.BUSINESS_OBJECT_ID.isEqualTo(source.getId()))
                .execute().isEmpty());
        }
    }

    /**
     * The create-source-supplier rule, a data source's only rule, copies the supplier into the
     * rule's target data source and ends the rules without a master.
     */
    public void testSourceSupplierRuleCopiesTheSupplier() throws Exception {
        DataSource ds = dataSourceWithRule(RuleType.CREATE_SOURCE_SUPPLIER);
        DataSource target = (DataSource) DataSource.DEFINITION.newInstance();
        target.setName("Sample target " + System.currentTimeMillis());
        target.setIsInternal(Boolean.FALSE);
        target.commit();
        DataSourceRule rule = ds.getRules().iterator().next();
        rule.setTargetDataSource(target);
        // Only the company name is trusted, and it is the one field checked in the copy.
        rule.setTrustedAttributes(Supplier.COMPANY_NAME.getName());
        rule.commit();
        Supplier supplier = supplierOf(ds, "Copied Source Ltd");
        // Null: the copy ends the rules and no master is made.
        assertNull(SupplierMasterRuleProcessor.getInstance().applyRules(supplier));
        assertEquals(1, Supplier.select().where(Supplier.COMPANY_NAME.isEqualTo("Copied Source Ltd")
            .and(Supplier.DATA_SOURCE.isEqualTo(target))).execute().size());
    }

    /** The threshold rule needs the supplier search index: with the index off it stops with an error. */
    public void testThresholdRuleRefusesWithoutTheSupplierIndex() throws Exception {
        DataSource ds = dataSourceWithRule(RuleType.CREATE_MASTER_SUPPLIER_WITH_THRESHOLD);
        Supplier supplier = supplierOf(ds, "Threshold Ltd");
        try {
            SupplierMasterRuleProcessor.getInstance().applyRules(supplier);
            fail("The threshold rule ran without the supplier index");
        } catch (RMException e) {
            // The error leaves the supplier unlinked.
            assertNull(supplier.getMasterRecord());
        }
    }

    /** A supplier that already has a VSM id is not run through the rules again. */
    public void testMasteredSupplierIsNotRunAgain() throws Exception {
        DataSource ds = dataSourceWithRule(RuleType.CREATE_MASTER_SUPPLIER);
        Supplier supplier = supplierOf(ds, "Already Mastered Ltd");
        // Set on the object only, without a commit.
        supplier.setVsmId("VSM-SAMPLE");
        assertNull(SupplierMasterRuleProcessor.getInstance().applyRules(supplier));
    }

    public void testMatchingScores() {
        // Jaro for a transposed pair has 6 matches and 1 transposition: (6/6 + 6/6 + 5/6) / 3 =
        // 0.944, scored 94.
        assertEquals(94, new JaroSupplierMatchingAlgorithm().getScoringAlgorithm().score("MARTHA", "MARHTA"));
        // One substitution in four characters: 1 - 1/4 = 0.75, scored 75.
        assertEquals(75, new LevenshteinSupplierMatchingAlgorithm().getScoringAlgorithm().score("acme", "acne"));
        assertEquals(80, new DefaultSupplierMatchingAlgorithm().getScoringAlgorithm().score("acme steel corp", "acme steel"));
        // A null side scores 0 rather than throwing.
        assertEquals(0, new JaroSupplierMatchingAlgorithm().getScoringAlgorithm().score("acme", null));
    }

    /** The Rules tab of the data source form lists the rules and opens each in the rule form. */
    public void testRulesTabOfDataSourceForm() throws Exception {
        assertNotNull(DataSourceRule.DEFINITION.createDefaultTable());
        DataSourceRule rule = DataSourceRule.DEFINITION.newInstance();
        rule.setDataSource(DataSource.getMaster());
        assertTrue(DataSourceRule.DEFINITION.createForm(rule) instanceof DataSourceRuleForm);
    }
}
