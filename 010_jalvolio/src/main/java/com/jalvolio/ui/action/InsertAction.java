package com.jalvolio.ui.action;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Configuration;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.DefaultDatasetSecurityManager;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Used to create <tt>Persistent</tt> objects.
 */
public class InsertAction extends DataAction {

	/**
	 * Shown when viewing all datasets and the definition's dataset security is not optional.
	 */
	public static final Message SORRY_YOU_CAN_NOT_CREATE_OBJECTS = new Message("Sorry, you can not create {0} while viewing [All] datasets.");

	/** Whether this action is enabled when its state is reset. */
	boolean _isEnabled = true;

	/** The label of the table that this action is associated with. */
	private Message _tsmLabel;

	/** The <tt>Module</tt>. */
	private Module _module;

	/** The <tt>BusinessObjectDefinition</tt>. */
	private BusinessObjectDefinition _bod;

	/**
	 * Create the <tt>InsertAction</tt> for the <tt>BusinessObjectDefinition</tt>.
	 *
	 * @param bod the <tt>BusinessObjectDefinition</tt>
	 */
	public InsertAction(final BusinessObjectDefinition<? extends Persistent> bod) {
		this(null, bod, Message.CREATE.append("..."), "new", null);
	}

	/**
	 * Create the <tt>InsertAction</tt> action.
	 *
	 * @param module the <tt>Module</tt>
	 * @param bod the <tt>BusinessObjectDefinition</tt>.
	 * @param bodName the text of the action
	 * @param iconName the name of the icon
	 * @param tsmLabel the label of the table that this action is associated with
	 */
	public InsertAction(Module module, BusinessObjectDefinition<? extends Persistent> bod, Message bodName, String iconName, Message tsmLabel) {
		super(bod, bodName, Message.CREATE_A_NEW_OBJECTS.args(bod.getName()), BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName), true, false);

		_bod = bod;
		_module = module;
		_tsmLabel = tsmLabel;

		setStandard(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		long configId = Configuration.getInstance().getId();

		// With multiple customers enabled, outside configuration 1, definitions segmented by
		// customer with no security manager cannot be created; the same rule is repeated in
		// isAllowed.
		if (ApplicationProperties.MULTI_CUSTOMER_ENABLED
			&& (configId != 1)
			&& (_bod.getSecurityManager() == null)
			&& _bod.isSegmentedByCustomer()) {
			new MessageDialog(
						Message.ERROR,
						MessageAdministration.SORRY_YOU_CAN_NOT_CREATE_A_OBJECT_UNDER_OBJECT.args(
							getBusinessObjectDefinition().getPlural(), Application.getInstance().getCustomerAccount().getCompanyName()),
						Buttons.OK)
					.setVisible(true);
			return;
		}

		// If viewing all datasets, only allow the insert for optional dataset security.
		boolean allowed = true;

		// A null application account means all datasets are being viewed; secured definitions then
		// allow creation only under optional DefaultDatasetSecurityManager security.
		if ((Application.getInstance().getApplicationAccountId() == null) && (getBusinessObjectDefinition().getSecurityManager() != null)) {
			allowed = false;

			if (getBusinessObjectDefinition().getSecurityManager() instanceof DefaultDatasetSecurityManager) {
				DefaultDatasetSecurityManager securityManager = (DefaultDatasetSecurityManager) getBusinessObjectDefinition().getSecurityManager();

				if (securityManager.isOptional()) {
					allowed = true;
				}
			}
		}

		if (!allowed) {
			new MessageDialog(Message.ERROR, SORRY_YOU_CAN_NOT_CREATE_OBJECTS.args(getBusinessObjectDefinition().getPlural()), Buttons.OK).setVisible(true);
			return;
		}

		// With a bound table the insert happens in place; otherwise the matching sub-module is
		// selected first and must be a table.
		if (getTable() != null) {
			getTable().doInsert();

		} else {
			SubModule subModule = null;

			if (_module == null) {
				subModule = ApplicationWithModules.getInstanceWithModules().getSubModuleFor(_bod, _tsmLabel);

			} else {
				subModule = ApplicationWithModules.getInstanceWithModules().getSubModuleFor(_module, _bod, _tsmLabel);
			}

			ApplicationWithModules.getInstanceWithModules().selectSubModule(subModule);

			if (subModule instanceof TableSubModule) {
				((TableSubModule) subModule).getTable().doInsert();

			} else {
				// A sub-module that is not a table has nowhere to insert, so it is treated as a
				// configuration error.
				throw new RMRuntimeException();
			}
		}
	}

	/**
	 * Set the business object definition name.
	 *
	 * @param name the business object definition name
	 */
	public void setBusinessObjectName(Message name) {
		if (getTable() != null) {
			// The wording differs because table-bound actions describe the creation, while menu
			// actions show just the name.
			setText(Message.CREATE_A_NEW_OBJECTS.args(name).append("..."));

		} else {
			setText(name.append("..."));
		}
	}

	/**
	 * OVERRIDE: Set the <tt>Action</tt> to the initial state.
	 */
	@Override
	public void resetState() {
		// Resets to the stored flag rather than always enabling, so callers can keep the action
		// disabled across resets.
		setEnabled(_isEnabled);
	}

	/**
	 * Set whether this action is enabled when its state is reset.
	 *
	 * @param value value
	 */
	public void setIsEnabled(final boolean value) {
		_isEnabled = value;
	}

	/**
	 * Return whether this action is enabled when its state is reset.
	 *
	 * @return whether this action is enabled when its state is reset.
	 */
	public boolean getIsEnabled() {
		return _isEnabled;
	}

	@Override
	public boolean isAllowed() {
		// Without an application account, secured definitions may only be created
		// when their dataset security is optional.

		if (Application.getInstance().getApplicationAccountId() == null) {
			BusinessObjectDefinition<? extends Persistent> bod = getBusinessObjectDefinition();

			if (bod.getSecurityManager() != null) {
				if (bod.getSecurityManager() instanceof DefaultDatasetSecurityManager) {
					DefaultDatasetSecurityManager securityManager = (DefaultDatasetSecurityManager) bod.getSecurityManager();

					if (securityManager.isOptional()) {
						return super.isAllowed();
					}
				}

				return false;
			}
		}

		long configId = Configuration.getInstance().getId();

		if (ApplicationProperties.MULTI_CUSTOMER_ENABLED
			&& (configId != 1)
			&& (this._bod.getSecurityManager() == null)
			&& this._bod.isSegmentedByCustomer()) {
			return false;
		}

		// Both restriction rules must pass before the inherited permission check applies.
		return super.isAllowed();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}
}
