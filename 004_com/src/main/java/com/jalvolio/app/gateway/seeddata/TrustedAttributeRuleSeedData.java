/*
 * Creates a trusted attribute rule for every data source named "SLM", including logically deleted
 * ones since the query is set to show them, by passing each data source's id to
 * TrustedAttributeRule.createTrustedAttributeRule.
 */
package com.jalvolio.app.gateway.seeddata;

import com.jalvolio.exception.RMException;
import com.jalvolio.model.DataSource;
import com.jalvolio.model.mdm.TrustedAttributeRule;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.version.install.seeddata.SeedData;

import java.util.List;

public class TrustedAttributeRuleSeedData extends SeedData{
	
	public void synchronize() throws RMException {
		
		ObjectQuery<DataSource> query = com.jalvolio.model.mdm.DataSource.select().where(com.jalvolio.model.mdm.DataSource.NAME.isEqualTo("SLM"));
		
		query.setShowLogicalDeletes(true);
		List<DataSource> existingDataSourceNames = query.execute();
		
		for(DataSource ds: existingDataSourceNames) {
			TrustedAttributeRule.createTrustedAttributeRule(ds.getId());
		}
		
	}
}
