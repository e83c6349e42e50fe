/*
 * Reports whether conflicting batch work is pending, by counting rows in the job and batch_upload
 * tables through JDBCUtil and by matching a business object class name against fixed sets of model
 * classes. The upload check only queries the database for class names that pass
 * hasBatchCommitSupport; any other name returns false without a query. The supplier-wide check
 * chains up to four of these upload checks and stops at the first one that finds a pending upload.
 */
package com.jalvolio.app.mdm.batch;

import com.jalvolio.app.mdm.datarule.DataSourceRuleProcessorJob;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.util.JDBCUtil;

public class BatchJobUtil {

	public static boolean isDataSourceRulesJobRunning() {

		// Counts job rows whose class_name is the DataSourceRuleProcessorJob class name and whose
		// status is 2 or 0; any nonzero count gives true.
		String sql = "select count(*) from job where class_name = '"
				+ DataSourceRuleProcessorJob.class.getName() + "'"
				+ " and status in (" + 2 + ","
				+ 0 + ")";

		int count = JDBCUtil.executeCount(sql);

		if (count > 0) {
			return true;
		}
		return false;
	}

	public static boolean IsBatchUploadJobRunning(String bodName) {
		// A name outside the commit-support set, including null, returns false without touching
		// the database.
		if (hasBatchCommitSupport(bodName)) {
			// Joins each upload to its definition and counts uploads for this class name whose
			// status is "scheduled" or "in_progress".
			String sql = "select count(*) from batch_upload a, "
					+ " batch_upload_defn b where a.batch_upload_defn_id = b.batch_upload_defn_id"
					+ " and b.obj_class_name = '"
					+ bodName
					+ "' "
					+ "and a.status in ('"
					+ "scheduled"
					+ "','"
					+ "in_progress"
					+ "')";

			int count = JDBCUtil.executeCount(sql);

			if (count > 0) {
				return true;
			}
		}
		return false;
	}

	public static boolean isSupplierRelatedObject(String bodName) {
		if (Supplier.class.getName().equals(bodName)
				|| SupplierPhoneNumber.class.getName().equals(bodName)
				|| Address.class.getName().equals(bodName)) {
			return true;
		}
		return false;
	}

	public static boolean hasBatchCommitSupport(String bodName) {
		// Same three classes as isSupplierRelatedObject plus ApplicationUser, so ApplicationUser
		// uploads are checked for running jobs but are not treated as supplier related.
		if (Supplier.class.getName().equals(bodName)
				|| SupplierPhoneNumber.class.getName().equals(bodName)
				|| Address.class.getName().equals(bodName)
				|| ApplicationUser.class.getName().equals(bodName)) {
			return true;
		}
		return false;
	}

	public static boolean isAnySupplierRelatedBatchUploadJobRunning() {
		// The || chain short-circuits: if a Supplier upload is already pending, only one query
		// runs.
		if (IsBatchUploadJobRunning(Supplier.class.getName())
				|| IsBatchUploadJobRunning(Address.class.getName())
				|| IsBatchUploadJobRunning(SupplierPhoneNumber.class.getName())
				|| IsBatchUploadJobRunning(ApplicationUser.class.getName())) {
			return true;
		}
		return false;
	}

}
