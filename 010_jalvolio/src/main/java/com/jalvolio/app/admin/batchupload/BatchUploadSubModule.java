/*
 * Supplies a table sub-module over BatchUpload records, binding the parent module to the
 * BatchUpload definition and showing rows through BatchUploadTable.
 */
package com.jalvolio.app.admin.batchupload;

import com.jalvolio.model.BatchUpload;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class BatchUploadSubModule extends TableSubModule {

	public BatchUploadSubModule(ModuleWithSubModules module) {
		super(module, BatchUpload.DEFINITION);
	}

	/**
	 * Create table
	 */
	protected BaseTable createTable() {
		return new BatchUploadTable();
	}

}
