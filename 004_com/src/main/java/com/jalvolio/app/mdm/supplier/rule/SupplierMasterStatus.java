package com.jalvolio.app.mdm.supplier.rule;

import com.jalvolio.model.mdm.Supplier;

/**
 * The outcome of applying a data source rule to a supplier: what was done with it and the master
 * or duplicate supplier concerned.
 */
public class SupplierMasterStatus
{
	/**
	 * What became of the supplier the rule was applied to.
	 */
	public static enum ResultAction
	{
		/** A master record was created for it. */
		MASTERED,
		/** It was marked a duplicate of another supplier of its data source. */
		DUPLICATED,
		/** Matches were found but none decided; a workflow resolves it. */
		SEND_TO_WORKFLOW,
		/** Its parent has no master yet; the hierarchy workflow resolves it. */
		RESOLVE_HIERARCHY_MANUALLY,
		/** It was linked to an existing master record. */
		LINKED_TO_MASTER
	}

	/**
	 * Null until a rule sets it. With no action set, a non-null supplier alone makes the result
	 * read as MASTERED.
	 */
	private Supplier _supplier;
	private ResultAction _resultAction;
	/**
	 * Defaults to false, so a result that never sets it is not taken for a clone.
	 */
	private boolean _clonedSupplier = false;
	/**
	 * How the parent of a new master is set: 0 the master of the source's parent, 3 no parent.
	 */
	private int _parentPropagateOption = 0;

	/**
	 * The master or duplicate supplier the rule determined; null when none.
	 */
	public Supplier getSupplier()
	{
		return _supplier;
	}

	public void setSupplier(Supplier supplier)
	{
		_supplier = supplier;
	}

	/**
	 * The action set by the rule. A rule that only created a master record sets the master as the
	 * supplier and no action, which counts as MASTERED; with neither, the result is null.
	 */
	public ResultAction getResultAction()
	{
		if (_resultAction == null && _supplier != null)
		{
			return ResultAction.MASTERED;
		}
		// Null when neither the action nor the supplier was set, so callers must allow for a null
		// action.
		return _resultAction;
	}

	public void setResultAction(ResultAction resultAction)
	{
		_resultAction = resultAction;
	}

	/**
	 * True when the rule made a copy of the supplier in another data source; the rules go on after
	 * such a result.
	 */
	public boolean isClonedSupplier()
	{
		return _clonedSupplier;
	}

	public void setClonedSupplier(boolean clonedSupplier)
	{
		_clonedSupplier = clonedSupplier;
	}

	public int getParentPropagateOption()
	{
		return _parentPropagateOption;
	}

	public void setParentPropagateOption(int parentPropagateOption)
	{
		// Not range-checked: any int is kept, though only 0 and 3 are described above.
		_parentPropagateOption = parentPropagateOption;
	}
}
