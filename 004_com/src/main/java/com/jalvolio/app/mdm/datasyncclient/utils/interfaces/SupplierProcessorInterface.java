package com.jalvolio.app.mdm.datasyncclient.utils.interfaces;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

/**
 * What the data synchronization client needs of a supplier web service processor, whatever the
 * version of the web service: create, update, activate or discontinue the supplier of the
 * processor, with field tracking of the changes.
 */
public interface SupplierProcessorInterface {

	/**
	 * Creates the supplier, activated or not.
	 *
	 * @return the id of the supplier created
	 */
	Long create(boolean activate) throws RMException;

	/**
	 * Updates the supplier; with ignoreNullFields, values not given keep their current value.
	 */
	void update(boolean ignoreNullFields) throws RMException;

	/**
	 * Activates the supplier of the processor; create can activate it directly instead.
	 */
	void activate() throws RMException;

	/**
	 * Discontinues the supplier of the processor.
	 */
	void discontinue() throws RMException;

	/**
	 * Whether every change is tracked, whatever the tracking settings of the fields.
	 */
	boolean isAlwaysTrackFields();

	/**
	 * When true, every change is tracked, whatever the field settings.
	 */
	void setAlwaysTrackFields(boolean alwaysTrackFields);

	/**
	 * The text of the field tracking of a created supplier.
	 */
	Message getFieldTrackingCreateMessage();

	/**
	 * The create and update tracking texts are set apart, each with its own setter.
	 */
	void setFieldTrackingCreateMessage(Message m);

	/**
	 * The text of the field tracking of an updated supplier.
	 */
	Message getFieldTrackingUpdateMessage();

	void setFieldTrackingUpdateMessage(Message m);
}
