/*
 * Builds typed paths to program fields, one accessor per attribute name in Program.DEFINITION.
 * Each accessor returns a new path with this object as its left part and the looked-up attribute
 * appended. A caller can therefore chain from a program into related users, currency, issues,
 * objectives, parties or projects. Each related step returns the matching attributes class. Scalar
 * fields such as amounts, dates, counts and flags return a plain AttributePath, which has nothing
 * further to chain. Calls keep no state and may be made in any order.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.CurrencyAttributes;
import com.jalvolio.model.pm.Program;

public class ProgramAttributes extends AttributePath {

    /**
     * Gives the base no left path or attribute, making this instance the root of a chain, e.g. new
     * ProgramAttributes().projects() reaches the program's projects.
     */
    public ProgramAttributes() {
        super();
    }

    /**
     * Lets ProjectAttributes.program() hand over its path so that the chain continues here from a
     * project to its program.
     */
    public ProgramAttributes(AttributePath left, Attribute attribute) {
        super(left, attribute);
    }

    public AttributePath id() {
        // The lookup is by string, so the name must match Program.DEFINITION exactly; a mismatch
        // is not caught at compile time.
        return new AttributePath(this, Program.DEFINITION.getAttribute("id"));
    }

    public AttributePath approvedSavings() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("approvedSavings"));
    }

    public AttributePath approvedSpend() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("approvedSpend"));
    }

    public ApplicationUserAttributes createdBy() {
        return new ApplicationUserAttributes(this, Program.DEFINITION.getAttribute("createdBy"));
    }

    public AttributePath creationDate() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("creationDate"));
    }

    public CurrencyAttributes currency() {
        // Returns CurrencyAttributes instead of a plain path, so a caller can reach currency
        // fields, e.g. new ProgramAttributes().currency() followed by a currency accessor.
        return new CurrencyAttributes(this, Program.DEFINITION.getAttribute("currency"));
    }

    public AttributePath description() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("description"));
    }

    public AttributePath endDate() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("endDate"));
    }

    public IssueAttributes issues() {
        return new IssueAttributes(this, Program.DEFINITION.getAttribute("issues"));
    }

    public AttributePath modificationDate() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("modificationDate"));
    }

    public AttributePath name() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("name"));
    }

    public ObjectiveAttributes objectives() {
        return new ObjectiveAttributes(this, Program.DEFINITION.getAttribute("objectives"));
    }

    public ApplicationUserAttributes owner() {
        return new ApplicationUserAttributes(this, Program.DEFINITION.getAttribute("owner"));
    }

    public ApplicationAccountAttributes ownerAccount() {
        return new ApplicationAccountAttributes(this, Program.DEFINITION.getAttribute("ownerAccount"));
    }

    public PartyAttributes parties() {
        return new PartyAttributes(this, Program.DEFINITION.getAttribute("parties"));
    }

    public AttributePath practice() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("practice"));
    }

    public AttributePath priority() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("priority"));
    }

    public ProjectAttributes projects() {
        // Forms a loop with ProjectAttributes.program(), so program, projects, program is a valid
        // chain; the code sets no depth limit.
        return new ProjectAttributes(this, Program.DEFINITION.getAttribute("projects"));
    }

    public AttributePath projectCount() {
        // Only names the stored attribute; no counting over projects() happens here.
        return new AttributePath(this, Program.DEFINITION.getAttribute("projectCount"));
    }

    public AttributePath recordState() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("recordState"));
    }

    public AttributePath recordedSavings() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("recordedSavings"));
    }

    public AttributePath recordedSpend() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("recordedSpend"));
    }

    public AttributePath reference() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("reference"));
    }

    public AttributePath startDate() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("startDate"));
    }

    public AttributePath status() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("status"));
    }

    public AttributePath strategic() {
        // A flag or other scalar field, so it returns a bare path with nothing further to chain.
        return new AttributePath(this, Program.DEFINITION.getAttribute("strategic"));
    }

    public AttributePath type() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("type"));
    }

    public AttributePath systemTriggeredWorkflow() {
        return new AttributePath(this, Program.DEFINITION.getAttribute("systemTriggeredWorkflow"));
    }

}
