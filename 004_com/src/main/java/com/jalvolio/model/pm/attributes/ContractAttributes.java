/*
 * Builds typed paths to contract fields so that callers can name a contract field, or a field of a
 * related record, by chaining method calls. Each accessor looks up one attribute by its string
 * name in Contract.DEFINITION. It wraps that attribute in a new path whose left part is the
 * current object, which keeps the chain built so far. Accessors for related records return that
 * record's attributes class, so the chain can go on. Plain fields return a bare AttributePath,
 * which has nothing further to chain. No fields are declared here, and every call creates a new
 * object.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.CurrencyAttributes;
import com.jalvolio.model.mdm.attributes.RegionAttributes;
import com.jalvolio.model.mdm.attributes.RequestAttributes;
import com.jalvolio.model.mdm.attributes.SupplierAttributes;
import com.jalvolio.model.org.attributes.OrganizationAttributes;
import com.jalvolio.model.pm.Contract;

/**
 * Other classes can start a contract path partway through a chain, as ProjectAttributes.contract()
 * and contracts() do, so the same accessors serve both a root contract and a reached one.
 */
public class ContractAttributes extends AttributePath {

    /**
     * Passes neither a left path nor an attribute, which is how a chain is started: new
     * ContractAttributes().currency() then appends the currency attribute after it.
     */
    public ContractAttributes() {
        super();
    }

    /**
     * Called by accessors in other attributes classes, with left set to the path built so far and
     * attribute set to the step that reached a contract; calls on the result then extend that same
     * chain.
     */
    public ContractAttributes(AttributePath left, Attribute attribute) {
        super(left, attribute);
    }

    public AttributePath id() {
        // Every accessor follows this pattern. The string is the only link to the model, so
        // renaming the attribute in Contract.DEFINITION requires the same change here, and the
        // compiler will not catch a mismatch.
        return new AttributePath(this, Contract.DEFINITION.getAttribute("id"));
    }

    public AttributePath contractNumber() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("contractNumber"));
    }

    public AttributePath contractTotal() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("contractTotal"));
    }

    public ApplicationUserAttributes createdBy() {
        // Returns the user attributes type rather than a bare path, so a caller can go on to the
        // creator's own fields in the same chain.
        return new ApplicationUserAttributes(this, Contract.DEFINITION.getAttribute("createdBy"));
    }

    public AttributePath creationDate() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("creationDate"));
    }

    public CurrencyAttributes currency() {
        return new CurrencyAttributes(this, Contract.DEFINITION.getAttribute("currency"));
    }

    public AttributePath dateSigned() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("dateSigned"));
    }

    public AttributePath ecmId() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("ecmId"));
    }

    public AttributePath effectiveEndDate() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("effectiveEndDate"));
    }

    public AttributePath effectiveStartDate() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("effectiveStartDate"));
    }

    public AttributePath executionDate() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("executionDate"));
    }

    public AttributePath modificationDate() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("modificationDate"));
    }

    public AttributePath name() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("name"));
    }

    public AttributePath note() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("note"));
    }

    public ApplicationAccountAttributes ownerAccount() {
        return new ApplicationAccountAttributes(this, Contract.DEFINITION.getAttribute("ownerAccount"));
    }

    /**
     * The plural name still yields the same PartyAttributes type a single reference would, so the
     * path type does not show whether one record or many lie behind the step.
     */
    public PartyAttributes parties() {
        return new PartyAttributes(this, Contract.DEFINITION.getAttribute("parties"));
    }

    public ProjectAttributes project() {
        // Together with ProjectAttributes.contract(), this lets a path go contract, project,
        // contract and so on; nothing here limits chain length, and each step only adds one more
        // object.
        return new ProjectAttributes(this, Contract.DEFINITION.getAttribute("project"));
    }

    public AttributePath recordState() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("recordState"));
    }

    public RegionAttributes region() {
        return new RegionAttributes(this, Contract.DEFINITION.getAttribute("region"));
    }

    public RequestAttributes request() {
        return new RequestAttributes(this, Contract.DEFINITION.getAttribute("request"));
    }

    public SavingAttributes savings() {
        return new SavingAttributes(this, Contract.DEFINITION.getAttribute("savings"));
    }

    public AttributePath status() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("status"));
    }

    public SupplierAttributes supplier() {
        return new SupplierAttributes(this, Contract.DEFINITION.getAttribute("supplier"));
    }

    /**
     * Both task and tasks exist as separate names in Contract.DEFINITION and both yield
     * TaskAttributes, so choose by the model's attribute name, because the return type cannot tell
     * them apart.
     */
    public TaskAttributes task() {
        return new TaskAttributes(this, Contract.DEFINITION.getAttribute("task"));
    }

    public TaskAttributes tasks() {
        return new TaskAttributes(this, Contract.DEFINITION.getAttribute("tasks"));
    }

    public AttributePath term() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("term"));
    }

    public AttributePath terminationDate() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("terminationDate"));
    }

    public AttributePath title() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("title"));
    }

    public AttributePath type() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("type"));
    }

    public AttributePath url() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("url"));
    }

    public AttributePath templateId() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("templateId"));
    }

    public OrganizationAttributes owningOrganization() {
        return new OrganizationAttributes(this, Contract.DEFINITION.getAttribute("owningOrganization"));
    }

    public ApplicationUserAttributes primaryContact() {
        return new ApplicationUserAttributes(this, Contract.DEFINITION.getAttribute("primaryContact"));
    }

    public ApplicationUserAttributes primaryExternalUser() {
        return new ApplicationUserAttributes(this, Contract.DEFINITION.getAttribute("primaryExternalUser"));
    }

    public AttributePath approvalStatus() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("approvalStatus"));
    }

    public AttributePath subStatus() {
        return new AttributePath(this, Contract.DEFINITION.getAttribute("subStatus"));
    }

    public AttributePath primaryContactName() {
        // This is a plain field with no further chaining, unlike primaryContact(), which follows
        // the user relation and exposes that user's fields.
        return new AttributePath(this, Contract.DEFINITION.getAttribute("primaryContactName"));
    }

}
