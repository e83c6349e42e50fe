/*
 * Builds typed paths to milestone fields. Each accessor fetches a named attribute from
 * Milestone.DEFINITION and wraps it in a new path whose left part is this object, so every step
 * keeps the chain that led here. Relations such as owner, issues, project and tasks return their
 * own attributes classes for further steps. Date, status and text fields return a plain
 * AttributePath. Each call builds a new object, and nothing is stored in this class.
 */
package com.jalvolio.model.pm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.pm.Milestone;

public class MilestoneAttributes extends AttributePath {

    /**
     * Starts a chain at a milestone by giving the base no left path or attribute, e.g. new
     * MilestoneAttributes().owner() appends the owner step after it.
     */
    public MilestoneAttributes() {
        super();
    }

    /**
     * Used when another path reaches a milestone, as ProjectAttributes.milestones() and
     * nextMilestone() do, so further accessors here continue that chain.
     */
    public MilestoneAttributes(AttributePath left, Attribute attribute) {
        super(left, attribute);
    }

    public AttributePath id() {
        // The name string must match an attribute in Milestone.DEFINITION exactly; the compiler
        // does not check it.
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("id"));
    }

    public AttributePath actualEndDate() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("actualEndDate"));
    }

    public AttributePath actualStartDate() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("actualStartDate"));
    }

    public ApplicationUserAttributes createdBy() {
        return new ApplicationUserAttributes(this, Milestone.DEFINITION.getAttribute("createdBy"));
    }

    public AttributePath creationDate() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("creationDate"));
    }

    public AttributePath description() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("description"));
    }

    public AttributePath dueDate() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("dueDate"));
    }

    /**
     * Returns IssueAttributes, so a chain can continue into an issue's own fields.
     */
    public IssueAttributes issues() {
        return new IssueAttributes(this, Milestone.DEFINITION.getAttribute("issues"));
    }

    public AttributePath modificationDate() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("modificationDate"));
    }

    public AttributePath name() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("name"));
    }

    public ApplicationUserAttributes owner() {
        return new ApplicationUserAttributes(this, Milestone.DEFINITION.getAttribute("owner"));
    }

    public ApplicationAccountAttributes ownerAccount() {
        return new ApplicationAccountAttributes(this, Milestone.DEFINITION.getAttribute("ownerAccount"));
    }

    public PartyAttributes parties() {
        return new PartyAttributes(this, Milestone.DEFINITION.getAttribute("parties"));
    }

    /**
     * Paired with ProjectAttributes.milestones(), this lets a path go back and forth between
     * project and milestone without limit.
     */
    public ProjectAttributes project() {
        return new ProjectAttributes(this, Milestone.DEFINITION.getAttribute("project"));
    }

    public AttributePath projectedEndDate() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("projectedEndDate"));
    }

    public AttributePath projectedStartDate() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("projectedStartDate"));
    }

    public AttributePath recordState() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("recordState"));
    }

    public AttributePath scheduledEndDate() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("scheduledEndDate"));
    }

    public AttributePath scheduledStartDate() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("scheduledStartDate"));
    }

    /**
     * Like parties, a collection step returns the same TaskAttributes type a single task would.
     */
    public TaskAttributes tasks() {
        return new TaskAttributes(this, Milestone.DEFINITION.getAttribute("tasks"));
    }

    public AttributePath startDate() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("startDate"));
    }

    public AttributePath status() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("status"));
    }

    public AttributePath type() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("type"));
    }

    /**
     * Although its name sounds like behaviour, this only builds a path to that stored attribute;
     * nothing is triggered here.
     */
    public AttributePath systemTriggeredWorkflow() {
        return new AttributePath(this, Milestone.DEFINITION.getAttribute("systemTriggeredWorkflow"));
    }

}
