/*
 * Builds typed paths to project fields, the broadest of these classes, with links to contracts,
 * milestones, tasks, programs, objectives, issues, regions, requests and savings. Each accessor
 * looks up one attribute by name in Project.DEFINITION. It wraps that attribute in a new path
 * whose left part is this object, so a chain records every step taken. Related records come back
 * as their own attributes class, which allows chains such as new
 * ProjectAttributes().contract().supplier(). Scalar fields return a plain AttributePath. The class
 * holds no fields of its own, and each call returns a fresh path.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.mdm.attributes.CategoryAttributes;
import com.jalvolio.model.mdm.attributes.CurrencyAttributes;
import com.jalvolio.model.mdm.attributes.RegionAttributes;
import com.jalvolio.model.mdm.attributes.RequestAttributes;
import com.jalvolio.model.org.attributes.OrganizationAttributes;
import com.jalvolio.model.pm.Project;

/**
 * Several other classes return this type, namely ContractAttributes.project(),
 * MilestoneAttributes.project() and ProgramAttributes.projects(), so a project path often starts
 * partway through a chain.
 */
public class ProjectAttributes extends AttributePath {

    /**
     * Creates a root with no left path or attribute. For new
     * ProjectAttributes().contract().supplier(), the first call adds Project's contract attribute.
     * The second call adds Contract's supplier attribute on top of that.
     */
    public ProjectAttributes() {
        super();
    }

    /**
     * Receives the path built so far together with the attribute that led to a project, so
     * accessors here extend it rather than start over.
     */
    public ProjectAttributes(AttributePath left, Attribute attribute) {
        super(left, attribute);
    }

    public AttributePath id() {
        // Each accessor's string must match a name in Project.DEFINITION; the compiler cannot
        // check these strings, so model renames must be mirrored here by hand.
        return new AttributePath(this, Project.DEFINITION.getAttribute("id"));
    }

    public AttributePath approvedSavings() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("approvedSavings"));
    }

    public AttributePath approvedSpend() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("approvedSpend"));
    }

    public AttributePath approxExtExpenditure() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("approxExtExpenditure"));
    }

    public AttributePath asTemplate() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("asTemplate"));
    }

    public AttributePath businessUnitNames() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("businessUnitNames"));
    }

    public CategoryAttributes category() {
        return new CategoryAttributes(this, Project.DEFINITION.getAttribute("category"));
    }

    public ContractAttributes contract() {
        // contract and contracts are distinct model names that both yield ContractAttributes, so
        // the name chosen decides which relation the path follows.
        return new ContractAttributes(this, Project.DEFINITION.getAttribute("contract"));
    }

    public ContractAttributes contracts() {
        return new ContractAttributes(this, Project.DEFINITION.getAttribute("contracts"));
    }

    public ApplicationUserAttributes createdBy() {
        return new ApplicationUserAttributes(this, Project.DEFINITION.getAttribute("createdBy"));
    }

    public AttributePath creationDate() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("creationDate"));
    }

    public CurrencyAttributes currency() {
        return new CurrencyAttributes(this, Project.DEFINITION.getAttribute("currency"));
    }

    public AttributePath description() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("description"));
    }

    public IssueAttributes issues() {
        return new IssueAttributes(this, Project.DEFINITION.getAttribute("issues"));
    }

    public MilestoneAttributes milestones() {
        // Like contracts(), the plural name still yields the single MilestoneAttributes type.
        return new MilestoneAttributes(this, Project.DEFINITION.getAttribute("milestones"));
    }

    public AttributePath modificationDate() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("modificationDate"));
    }

    public AttributePath name() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("name"));
    }

    public MilestoneAttributes nextMilestone() {
        // A separate attribute from milestones(); both return MilestoneAttributes, so only the
        // name string tells them apart.
        return new MilestoneAttributes(this, Project.DEFINITION.getAttribute("nextMilestone"));
    }

    public TaskAttributes nextTask() {
        // Follows the nextTask attribute, which is separate from tasks(); both continue as
        // TaskAttributes.
        return new TaskAttributes(this, Project.DEFINITION.getAttribute("nextTask"));
    }

    public ObjectiveAttributes objectives() {
        return new ObjectiveAttributes(this, Project.DEFINITION.getAttribute("objectives"));
    }

    public OrganizationAttributes organization() {
        return new OrganizationAttributes(this, Project.DEFINITION.getAttribute("organization"));
    }

    public ApplicationUserAttributes owner() {
        return new ApplicationUserAttributes(this, Project.DEFINITION.getAttribute("owner"));
    }

    public ApplicationAccountAttributes ownerAccount() {
        return new ApplicationAccountAttributes(this, Project.DEFINITION.getAttribute("ownerAccount"));
    }

    public AttributePath ownerNames() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("ownerNames"));
    }

    public PartyAttributes parties() {
        return new PartyAttributes(this, Project.DEFINITION.getAttribute("parties"));
    }

    public AttributePath priority() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("priority"));
    }

    public ProgramAttributes program() {
        // Loops back with ProgramAttributes.projects(), allowing program-project cycles of any
        // length in a chain.
        return new ProgramAttributes(this, Project.DEFINITION.getAttribute("program"));
    }

    public IssueAttributes projectIssues() {
        // A separate name from issues() that yields the same IssueAttributes type; pick the one
        // whose attribute the query needs.
        return new IssueAttributes(this, Project.DEFINITION.getAttribute("projectIssues"));
    }

    public ProjectRegionAttributes projectRegions() {
        // Steps into ProjectRegionAttributes rather than RegionAttributes; region() below follows
        // a different attribute that goes straight to the region type.
        return new ProjectRegionAttributes(this, Project.DEFINITION.getAttribute("projectRegions"));
    }

    public AttributePath projectValue() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("projectValue"));
    }

    public AttributePath projectedEndDate() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("projectedEndDate"));
    }

    public AttributePath projectedSavings() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("projectedSavings"));
    }

    public AttributePath recordState() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("recordState"));
    }

    public AttributePath recordedSavings() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("recordedSavings"));
    }

    public AttributePath recordedSpend() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("recordedSpend"));
    }

    public RegionAttributes region() {
        return new RegionAttributes(this, Project.DEFINITION.getAttribute("region"));
    }

    public RequestAttributes requests() {
        return new RequestAttributes(this, Project.DEFINITION.getAttribute("requests"));
    }

    public SavingAttributes savings() {
        return new SavingAttributes(this, Project.DEFINITION.getAttribute("savings"));
    }

    public AttributePath scheduledEndDate() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("scheduledEndDate"));
    }

    public AttributePath sourcingDriver() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("sourcingDriver"));
    }

    public AttributePath startDate() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("startDate"));
    }

    public AttributePath status() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("status"));
    }

    public ObjectiveAttributes strategicObjective() {
        // Shares ObjectiveAttributes with objectives(), yet follows a separate attribute name, so
        // the two paths are not interchangeable.
        return new ObjectiveAttributes(this, Project.DEFINITION.getAttribute("strategicObjective"));
    }

    public TaskAttributes tasks() {
        return new TaskAttributes(this, Project.DEFINITION.getAttribute("tasks"));
    }

    public AttributePath type() {
        return new AttributePath(this, Project.DEFINITION.getAttribute("type"));
    }

    public AttributePath systemTriggeredWorkflow() {
        // Names the stored attribute only; building this path triggers nothing.
        return new AttributePath(this, Project.DEFINITION.getAttribute("systemTriggeredWorkflow"));
    }

}
