/*
 * Persistent record of a report run, holding a ref string, the user and owner account, an
 * execution date, an execution time, and a records-retrieved count. Its attribute handles are
 * resolved from the metadata definition when the class loads. Every property except the Long id is
 * stored through the inherited getValue and setValue. Static select methods build queries, and
 * findByKey requires exactly one row for an id. Unlike the other model types here, it overrides
 * commit to save itself through the PersistenceService singleton and then call commit on that
 * service, in that order.
 */
package com.jalvolio.model;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.model.attributes.ReportStatsAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;

import java.util.Date;
import java.util.List;

public class ReportStats extends Persistent {
	/**
	 * Must be declared before the attribute constants, because static fields initialize top to
	 * bottom and each getAttribute call dereferences it.
	 */
	public static final BusinessObjectDefinition<ReportStats> DEFINITION = (BusinessObjectDefinition<ReportStats>) MetadataManager
			.getInstance().getType("com.jalvolio.model.ReportStats");
	private static final ReportStatsAttributes ATTRIBUTES = new ReportStatsAttributes();

	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute REF = DEFINITION.getAttribute("ref");
	public static final Attribute USER = DEFINITION.getAttribute("user");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute EXECUTION_DATE = DEFINITION.getAttribute("executionDate");
	public static final Attribute EXECUTION_TIME = DEFINITION.getAttribute("executionTime");
	public static final Attribute RECORDS_RETRIEVED = DEFINITION.getAttribute("recordsRetrieved");

	protected ReportStats() {
	}

	/**
	 * The key is kept in this field rather than through setValue, so it is not among the values
	 * read by getValue.
	 */
	private Long _id;

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public String getRef() {
		return (String) getValue(REF, false);
	}

	public void setRef(String ref) {
		setValue(REF, ref, false);
	}

	public ApplicationUser getUser() {
		return (ApplicationUser) getValue(USER, false);
	}

	public void setUser(ApplicationUser user) {
		setValue(USER, user, false);
	}

	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public Date getExecutionDate() {
		return (Date) getValue(EXECUTION_DATE, false);
	}

	public void setExecutionDate(Date executionDate) {
		setValue(EXECUTION_DATE, executionDate, false);
	}

	/**
	 * The stored value must be a Long, or this cast throws. Unboxing a null result into a long
	 * throws NullPointerException.
	 */
	public Long getExecutionTime() {
		return (Long) getValue(EXECUTION_TIME, false);
	}

	public void setExecutionTime(Long executionTime) {
		setValue(EXECUTION_TIME, executionTime, false);
	}

	/**
	 * Same cast rule as the other getters. A caller doing arithmetic must handle null before
	 * unboxing.
	 */
	public Integer getRecordsRetrieved() {
		return (Integer) getValue(RECORDS_RETRIEVED, false);
	}

	public void setRecordsRetrieved(Integer recordsRetrieved) {
		setValue(RECORDS_RETRIEVED, recordsRetrieved, false);
	}

	/**
	 * Only user and ownerAccount get navigation helpers, since the remaining attributes are plain
	 * values.
	 */
	public static ApplicationUserAttributes user() {
		return ATTRIBUTES.user();
	}

	public static ApplicationAccountAttributes ownerAccount() {
		return ATTRIBUTES.ownerAccount();
	}

	public static ObjectQuery<ReportStats> select() {
		return new ObjectQuery<ReportStats>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * The lookup enables logical deletes, which select() does not. For id 42 with no row, the
	 * exception detail is "[42]". Two or more rows raise a RuntimeException instead.
	 */
	public static ReportStats findByKey(Long id) throws NoSuchObjectException {
		List objects;
		ObjectQuery<ReportStats> request = new ObjectQuery<ReportStats>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(ReportStats.class, "[" + id + "]");
		} else if (objects.size() > 1) {
			throw new RuntimeException(
					"More than one com.jalvolio.model.ReportStats found with key [" + id + "]" + "!");
		}
		return (ReportStats) objects.get(0);
	}

	/**
	 * saveOrUpdate hands this object to the service before commit runs. Reversed, the commit would
	 * happen before this object had been passed to the service. Both steps may throw
	 * PersistenceException, and nothing here undoes the first step if the second fails.
	 */
	@Override
	public void commit() throws PersistenceException {
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	/**
	 * Equality and hashing both come from Persistent, so the two stay consistent with each other.
	 */
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Only scalar values are printed, and the user and account are left out. With ref "r1",
	 * executionTime 120, recordsRetrieved 5, id 42 and no date, the output is
	 * "ReportStats(id=42,ref=r1,executionDate=null,executionTime=120,recordsRetrieved=5)".
	 */
	@Override
	public String toDisplay() {
		StringBuffer sb = new StringBuffer();
		sb.append("ReportStats(");
		sb.append("id=" + getId());
		sb.append(",ref=" + getRef());
		sb.append(",executionDate=" + getExecutionDate());
		sb.append(",executionTime=" + getExecutionTime());
		sb.append(",recordsRetrieved=" + getRecordsRetrieved());
		sb.append(")");
		return sb.toString();
	}
}
