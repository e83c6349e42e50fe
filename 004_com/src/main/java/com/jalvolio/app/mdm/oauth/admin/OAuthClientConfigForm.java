package com.jalvolio.app.mdm.oauth.admin;

import com.ibm.ws.security.oauth20.api.OAuth20Provider;
import com.ibm.ws.security.oauth20.api.OAuth20ProviderFactory;
import com.ibm.ws.security.oauth20.exception.OAuthDataException;
import com.ibm.ws.security.oauth20.plugins.BaseClient;
import com.ibm.ws.security.oauth20.plugins.db.CachedDBClientProvider;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.OAuth20ClientConfig;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.Set;

/**
 * Client Application Configuration form.
 */
public class OAuthClientConfigForm extends BaseForm {
	private static final long serialVersionUID = 1L;

	private RelatedTab clientTokenTab;

	/**
	 * Default constructor.
	 */
	public OAuthClientConfigForm() {
		super(OAuth20ClientConfig.DEFINITION);

		addGroup(MessageVSM.CLIENT_APPLICATION_ACCESS_CLIENT_DETAILS);

		// PROVIDER
		addControl(OAuth20ClientConfig.COMPONENT_ID,
				new OAuthProviderControl());

		// NO-empty TEXT
		addTextBoxControl(OAuth20ClientConfig.CLIENT_ID);

		// SECRET
		addTextBoxControl(OAuth20ClientConfig.CLIENT_SECRET, true);

		// DISPLAY NAME
		addTextBoxControl(OAuth20ClientConfig.DISPLAY_NAME);

		// REDIRECT URI
		addTextBoxControl(OAuth20ClientConfig.REDIRECT_URI);

		// ENABLED
		addControl(OAuth20ClientConfig.ENABLED, new OAuthProviderCheckBoxControl());
	}

	/**
	 * Adds a required text field for the attribute.
	 */
	private void addTextBoxControl(Attribute attribute) {
		addTextBoxControl(attribute, false);
	}

	/**
	 * Adds a required text field, or a password field when secure.
	 */
	private void addTextBoxControl(Attribute attribute, boolean secure) {
		FormControl ctrl = addControl(
				attribute, secure ? ControlType.PASSWORD : ControlType.TEXT_FIELD);
		ctrl.setRequired(true);
	}

	/**
	 * @see com.jalvolio.ui.form.BaseForm#setObject(com.jalvolio.or.Persistent)
	 */
	@Override
	public void setObject(Persistent object) {
		super.setObject(object);

		// The old tab is removed first so repeated setObject calls never leave two token tabs.
		if (clientTokenTab != null) {
			removeRelatedTab(clientTokenTab);
		}
		clientTokenTab = new OAuthClientTokenManagementTab(object);

		// the client token tab is visible only once the object is saved
		clientTokenTab.setVisible(getObject().isSaved());
		// and add it as related tab
		addRelatedTab(clientTokenTab);
	}

	/**
	 * @see com.jalvolio.ui.form.BaseForm#getTitle()
	 */
	public Message getTitle() {
		return MessageVSM.CLIENT_APPLICATION_ACCESS_CLIENT_AUTHORIZATION;
	}

	/**
	 * @see com.jalvolio.ui.form.BaseForm#validateControls()
	 */
	@Override
	public void validateControls() throws ValidationException {
		super.validateControls();

		// validate OAuth server exists
		if (!isValidProvider(getControl(OAuth20ClientConfig.COMPONENT_ID).getValue().toString())) {
			throw new ValidationException(MessageVSM.CLIENT_APPLICATION_ACCESS_UNRECOGNIZED_PROVIDER);
		}

		String redirectUriTxt = getControl(OAuth20ClientConfig.REDIRECT_URI).getValue().toString();

		try {
			// Only URI syntax is checked; relative or schemeless values pass.
			new URI(redirectUriTxt);
		} catch (URISyntaxException e) {
			throw new ValidationException(MessageVSM.INVALID_URI.args(new Object[] { redirectUriTxt }));
		}

	}

	/**
	 * @see com.jalvolio.ui.form.BaseForm#setMode(com.jalvolio.ui.form.FormMode)
	 */
	@Override
	public void setMode(FormMode mode) {
		super.setMode(mode);

		// in EDIT_MODE!
		if (getObject().isSaved() && FormMode.EDIT.equals(getMode())) {

			// Client ID and component ID cannot be edited in EDIT MODE
			Attribute[] nonEditable = { OAuth20ClientConfig.CLIENT_ID,
					OAuth20ClientConfig.COMPONENT_ID };

			for (Attribute attribute : nonEditable) {
				getControl(attribute).setEditable(false);
			}

		}

		boolean showClientTokenTab = getObject().isSaved();
		// Needs setObject to have run first; otherwise clientTokenTab is null here.
		clientTokenTab.setVisible(showClientTokenTab);
	}

	/**
	 * OAuth ENABLED Control
	 */
	private static class OAuthProviderCheckBoxControl extends CheckBoxControl {
		private static final long serialVersionUID = 1L;

		public OAuthProviderCheckBoxControl() {
			super(MessageVSM.CLIENT_APPLICATION_ACCESS_CLIENT_ENABLED);
			setRequired(true);
		}

		/**
		 * @see com.jalvolio.ui.form.control.AbstractViewControl#getControlValue()
		 */
		@Override
		protected Object getControlValue() {
			// The persisted attribute is numeric, so checked is stored as 1 and unchecked as 0.
			return ((Boolean) super.getControlValue()).booleanValue() ? 1 : 0;
		}

		/**
		 * @see com.jalvolio.ui.form.control.CheckBoxControl#setValue(java.lang.Object)
		 */
		@Override
		public void setValue(Object value) {
			super.setValue(value);
		};

		/**
		 * @see com.jalvolio.ui.form.control.AbstractViewControl#setControlValue(java.lang.Object)
		 */
		@Override
		protected void setControlValue(Object value) {
			Boolean checked = false;

			// get the real value of the checked box which can be then set
			if (value != null) {
				if (value instanceof Boolean) {
					checked = (Boolean) value;
				} else if (value instanceof Number) { // value 1 means check
					// Only exactly 1 counts as checked; 2 or -1 show as unchecked.
					checked = ((Number) value).intValue() == 1;
				} else if (value instanceof String) {
					// Strings follow Boolean.valueOf: only "true", in any case, is checked.
					checked = Boolean.valueOf((String) value);
				}
			}

			super.setControlValue(checked);
		}

		/**
		 * @see com.jalvolio.ui.form.control.AbstractViewControl#getDisplayValue(java.lang.Object)
		 */
		public Message getDisplayValue(Object value) {
			// value 1 means yes
			if (value != null && value instanceof Number
					&& ((Number) value).intValue() == 1) {
				return Message.YES_BIG_Y;
			}
			return Message.NO_BIG_N;
		}

	}

	/**
	 * Provider control
	 */
	private static class OAuthProviderControl extends SelectControl {

		private static final long serialVersionUID = 1L;

		/**
		 * Default constructor
		 */
		public OAuthProviderControl() {
			super(MessageVSM.CLIENT_APPLICATION_ACCESS_PROVIDER, true);

			// add options
			Set<Map.Entry<String, OAuth20Provider>> allProviders = OAuth20ProviderFactory
					.getAllOAuth20Providers().entrySet();

			for (Map.Entry<String, OAuth20Provider> e : allProviders) {
				addOption(e.getKey());
			}

			// no empty option
			setDisplayNullOption(false);

			// With one provider it is preselected; with several the user must pick, since there is
			// no empty option.
			if (getOptionCount() == 1) {
				// set default value of first option
				setValue(getOption(0));
			}
		}

	}

	/**
	 * Checks if the provider is valid
	 * 
	 * @param name
	 *            of the provider
	 * @return <code>true</code> if exists <code>false</code> otherwise.
	 */
	private static boolean isValidProvider(String name) {
		// Checked against the live provider registry, so a provider removed after the form was
		// built fails validation.
		return (name != null)
				&& OAuth20ProviderFactory.getAllOAuth20Providers().containsKey(
						name);
	}

	/**
	 * Save or update the changes made to a helper object.
	 * 
	 * @param object
	 *            The object for which changes should be persisted.
	 * 
	 * @throws com.jalvolio.or.PersistenceException
	 *             Thrown if there is a problem persisting changes to the
	 *             database.
	 */
	protected void commitChanges(Persistent object) throws PersistenceException {

		OAuth20ClientConfig clientConfig = (OAuth20ClientConfig) object;
		// The provider is looked up by the saved component id, which validateControls has already
		// checked.
		OAuth20Provider provider = OAuth20ProviderFactory
				.getOAuth20Provider(clientConfig.getComponentId());
		// client provider for the selected OAuth provider
		CachedDBClientProvider clientProvider = new CachedDBClientProvider();
		clientProvider.init(provider.getConfiguration());

		// build up the client
		BaseClient newClient = new BaseClient(// oAuthServer
				provider.getConfiguration().getUniqueId(),
				// client id
				clientConfig.getClientId(),
				// secret
				clientConfig.getClientSecret(),
				// display name
				clientConfig.getDisplayName(),
				// redirect uri
				clientConfig.getRedirectURI(),
				// enabled
				clientConfig.getEnabled() == 1);

		// A new client is put, then updated to pick up the token server data; an existing client
		// is only updated.
		if (!object.isSaved()) {
			// put first
			try {
				clientProvider.put(newClient);
				// update with the token server data
				clientProvider.update(newClient);
			} catch (OAuthDataException e) {
				throw new PersistenceException(e);
			}
		} else {
			// just update
			clientProvider.update(newClient);
		}

		try {
			// The saved flag is set last, so a failed put leaves the object unsaved and a later
			// commit tries put again.
			object.setSaved();
		} catch (RMException e) {
			throw new PersistenceException(e);
		}
	}

	/**
	 * @see com.jalvolio.ui.form.BaseForm#delete(com.jalvolio.or.Persistent)
	 */
	protected void delete(Persistent object) throws ValidationException,
			PersistenceException {

		object.delete();
	}

	/**
	 * Initializes attribute values to use for an object in a newly created
	 * dialog.
	 * 
	 * @param object
	 *            The object for which attributes should be initialized.
	 */
	protected void setDefaults(Persistent object) {

	}

	/**
	 * @see com.jalvolio.ui.form.BaseForm#getNewValueForTrackingUpdate(com.jalvolio.metadata.Attribute,
	 *      com.jalvolio.ui.form.control.FormControl)
	 */
	@Override
	protected Object getNewValueForTrackingUpdate(Attribute attribute,
			FormControl control) {
		// for password do not display anything specific
		if (ControlType.PASSWORD.equals(control.getControlType())) {
			// Secrets never reach the change history; the new value shows as N/A and the old one
			// as a mask.
			return Message.N_A;
		}

		return super.getNewValueForTrackingUpdate(attribute, control);
	};

	/**
	 * @see com.jalvolio.ui.form.BaseForm#getOldValueForTrackingUpdate(com.jalvolio.metadata.Attribute,
	 *      com.jalvolio.ui.form.control.FormControl, java.lang.Object)
	 */
	@Override
	protected Object getOldValueForTrackingUpdate(Attribute attribute,
			FormControl control, Object newValue) {

		// for password do not display anything specific
		if (ControlType.PASSWORD.equals(control.getControlType())) {
			return new Message("*****");
		}

		return super.getOldValueForTrackingUpdate(attribute, control, newValue);
	};

}
