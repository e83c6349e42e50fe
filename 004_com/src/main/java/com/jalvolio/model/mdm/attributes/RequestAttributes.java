/*
 * Provides typed query paths over the attributes of Request, the largest of these path classes.
 * Every accessor creates a new path on each call: it looks the named attribute up in
 * Request.DEFINITION and appends it to this path. References into contracts, projects,
 * requisitions, tasks, suppliers, users, categories, currencies and field tracking return the
 * matching attributes class, taken from this package, the shared model package or the pm package.
 * Dates, strings, numbers, flags and links return a plain AttributePath.
 */
package com.jalvolio.model.mdm.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.FieldTrackingAttributes;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.pm.attributes.ContractAttributes;
import com.jalvolio.model.pm.attributes.ProjectAttributes;
import com.jalvolio.model.pm.attributes.RequestSupplierAttributes;
import com.jalvolio.model.pm.attributes.RequisitionAttributes;
import com.jalvolio.model.pm.attributes.TaskAttributes;

public class RequestAttributes extends AttributePath {
	/**
	 * No-argument form starts a path at Request itself.
	 */
	public RequestAttributes() {
	}

	/**
	 * Continues an existing path: left holds the steps so far, and attribute is the Request
	 * reference appended to it.
	 */
	public RequestAttributes(AttributePath left, Attribute attribute) {
		super(left, attribute);
	}

	public AttributePath id() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("id"));
	}

	public AttributePath actualCompletionDate() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("actualCompletionDate"));
	}

	/**
	 * assignedUser, createdBy and the five relatedUser accessors all return the mdm
	 * ApplicationUserAttributes from this package, so module-specific user attributes such as
	 * organization or userChildOrgs stay reachable from a request.
	 */
	public ApplicationUserAttributes assignedUser() {
		return new ApplicationUserAttributes(this, Request.DEFINITION.getAttribute("assignedUser"));
	}

	public CategoryAttributes category() {
		return new CategoryAttributes(this, Request.DEFINITION.getAttribute("category"));
	}

	/**
	 * contract and contracts are separate attributes that both produce ContractAttributes, so the
	 * compiler cannot catch one being used in place of the other. requisition/requisitions and
	 * task/tasks pair up the same way.
	 */
	public ContractAttributes contract() {
		return new ContractAttributes(this, Request.DEFINITION.getAttribute("contract"));
	}

	public ContractAttributes contracts() {
		return new ContractAttributes(this, Request.DEFINITION.getAttribute("contracts"));
	}

	/**
	 * contractDescription and contractStatus are fields on Request itself and are reached without
	 * stepping into ContractAttributes.
	 */
	public AttributePath contractDescription() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("contractDescription"));
	}

	public AttributePath contractStatus() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("contractStatus"));
	}

	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Request.DEFINITION.getAttribute("createdBy"));
	}

	public AttributePath creationDate() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("creationDate"));
	}

	public AttributePath description() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("description"));
	}

	/**
	 * The numbered accessors each name a distinct attribute, so picking the wrong number points
	 * the path at a different attribute. The counts differ by kind: five each for dates, numbers
	 * and strings, but three each for ids and names.
	 */
	public AttributePath extDate1() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extDate1"));
	}

	public AttributePath extDate2() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extDate2"));
	}

	public AttributePath extDate3() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extDate3"));
	}

	public AttributePath extDate4() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extDate4"));
	}

	public AttributePath extDate5() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extDate5"));
	}

	public AttributePath extId1() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extId1"));
	}

	public AttributePath extId2() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extId2"));
	}

	public AttributePath extId3() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extId3"));
	}

	public AttributePath extName1() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extName1"));
	}

	public AttributePath extName2() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extName2"));
	}

	public AttributePath extName3() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extName3"));
	}

	public AttributePath extNumber1() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extNumber1"));
	}

	public AttributePath extNumber2() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extNumber2"));
	}

	public AttributePath extNumber3() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extNumber3"));
	}

	public AttributePath extNumber4() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extNumber4"));
	}

	public AttributePath extNumber5() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extNumber5"));
	}

	public AttributePath extString1() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extString1"));
	}

	public AttributePath extString2() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extString2"));
	}

	public AttributePath extString3() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extString3"));
	}

	public AttributePath extString4() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extString4"));
	}

	public AttributePath extString5() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("extString5"));
	}

	public AttributePath initialAssignmentDate() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("initialAssignmentDate"));
	}

	/**
	 * lastComment is typed as FieldTrackingAttributes from the shared model package, so a path can
	 * continue into the tracked comment's own attributes.
	 */
	public FieldTrackingAttributes lastComment() {
		return new FieldTrackingAttributes(this, Request.DEFINITION.getAttribute("lastComment"));
	}

	public AttributePath modificationDate() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("modificationDate"));
	}

	public AttributePath name() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("name"));
	}

	/**
	 * ownerAccount uses the shared model package's ApplicationAccountAttributes, the same type
	 * AddressAttributes uses for its owner account.
	 */
	public ApplicationAccountAttributes ownerAccount() {
		return new ApplicationAccountAttributes(this, Request.DEFINITION.getAttribute("ownerAccount"));
	}

	/**
	 * project, requestSuppliers and the contract, requisition and task accessors take their types
	 * from the pm package, so changes to those classes affect paths built from here.
	 */
	public ProjectAttributes project() {
		return new ProjectAttributes(this, Request.DEFINITION.getAttribute("project"));
	}

	public AttributePath projectedCompletionDate() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("projectedCompletionDate"));
	}

	public AttributePath recordState() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("recordState"));
	}

	public ApplicationUserAttributes relatedUser1() {
		return new ApplicationUserAttributes(this, Request.DEFINITION.getAttribute("relatedUser1"));
	}

	public ApplicationUserAttributes relatedUser2() {
		return new ApplicationUserAttributes(this, Request.DEFINITION.getAttribute("relatedUser2"));
	}

	public ApplicationUserAttributes relatedUser3() {
		return new ApplicationUserAttributes(this, Request.DEFINITION.getAttribute("relatedUser3"));
	}

	public ApplicationUserAttributes relatedUser4() {
		return new ApplicationUserAttributes(this, Request.DEFINITION.getAttribute("relatedUser4"));
	}

	public ApplicationUserAttributes relatedUser5() {
		return new ApplicationUserAttributes(this, Request.DEFINITION.getAttribute("relatedUser5"));
	}

	public RequestSupplierAttributes requestSuppliers() {
		return new RequestSupplierAttributes(this, Request.DEFINITION.getAttribute("requestSuppliers"));
	}

	public AttributePath requestedDueDate() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("requestedDueDate"));
	}

	public RequisitionAttributes requisition() {
		return new RequisitionAttributes(this, Request.DEFINITION.getAttribute("requisition"));
	}

	public RequisitionAttributes requisitions() {
		return new RequisitionAttributes(this, Request.DEFINITION.getAttribute("requisitions"));
	}

	public AttributePath sourcingEventCode() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("sourcingEventCode"));
	}

	public AttributePath startDate() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("startDate"));
	}

	public AttributePath status() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("status"));
	}

	/**
	 * supplierName is a plain path on Request itself, separate from supplier(), which steps into
	 * SupplierAttributes.
	 */
	public AttributePath supplierName() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("supplierName"));
	}

	public SupplierAttributes supplier() {
		return new SupplierAttributes(this, Request.DEFINITION.getAttribute("supplier"));
	}

	public TaskAttributes task() {
		return new TaskAttributes(this, Request.DEFINITION.getAttribute("task"));
	}

	public TaskAttributes tasks() {
		return new TaskAttributes(this, Request.DEFINITION.getAttribute("tasks"));
	}

	public AttributePath type() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("type"));
	}

	/**
	 * currency returns CurrencyAttributes from this package, the same type
	 * ApplicationUserAttributes uses for currencyPreference.
	 */
	public CurrencyAttributes currency() {
		return new CurrencyAttributes(this, Request.DEFINITION.getAttribute("currency"));
	}

	/**
	 * contractLink, sourcingLink and submitted end the chain like the other plain fields.
	 */
	public AttributePath contractLink() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("contractLink"));
	}

	public AttributePath sourcingLink() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("sourcingLink"));
	}

	public AttributePath submitted() {
		return new AttributePath(this, Request.DEFINITION.getAttribute("submitted"));
	}
}
