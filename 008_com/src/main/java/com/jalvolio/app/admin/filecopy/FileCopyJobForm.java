/*
 * Extends the generic job form for file-copy jobs so that PGP parameters apply only when the
 * to-site or from-site parameter holds RMSHome, ignoring case. showJobParameters sets the starting
 * visibility from the current values and collects the PGP controls into one list. It then attaches
 * listeners so that site changes, the PGP-required toggle and the encrypt/decrypt choice each
 * recompute visibility, required flags and default command options. Every lookup goes through the
 * inherited _parameterControlsByName map, keyed by untranslated message text. validateControls
 * adds a character check on the PGP text fields after the base validation.
 */
package com.jalvolio.app.admin.filecopy;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageJob;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import nextapp.echo2.app.event.ActionEvent;

@SuppressWarnings("PMD.UseUtilityClass")
public class FileCopyJobForm extends JobForm {
	/**
	 * Matches only when no character of the value is a backslash, &, ;, |, !, {, }, (, ), > or #.
	 * Without the DOTALL flag the dot also refuses line terminators, so a value containing a
	 * newline fails. For example " --yes --batch " matches while "a;b" does not.
	 */
	private static final String regex = "^((?![\\\\&;|!{}()>#]).)*$";
	private static final Pattern pattern = Pattern.compile(regex);

	/**
	 * Builds the starting PGP state from the current values, then wires the handlers that keep it
	 * in step as the user edits.
	 */
	@Override
	@SuppressWarnings("PMD.NcssMethodCount")
	protected void showJobParameters() {
		// The base call comes first so the parameter controls are already in the map when they are
		// looked up below.
		super.showJobParameters();
		// Becomes true when either site control holds RMSHome; stays false if neither site control
		// is in the map.
		boolean isPGPApplicable = false;

		// Filled by the first loop and captured by the listeners below, so later visibility
		// changes act on this same set of up to five controls.
		final ArrayList<FormControl> listOfAllPGPControls = new ArrayList<FormControl>();

		final FormControl pgpEncryptDecryptRequiredControl = _parameterControlsByName
				.get(MessageJob.IS_PGP_ENCRYPTION_DECRYPTION_REQUIRED.getUnTranslatedText());
		final SelectControl encryptDecryptControl = (SelectControl) _parameterControlsByName
				.get(MessageJob.DECRYPT_ENCRYPT.getUnTranslatedText());

		// The encrypt/decrypt select gets no empty choice; this step is skipped when the map has
		// no such control.
		if (encryptDecryptControl != null) {
			encryptDecryptControl.setDisplayNullOption(false);
		}

		Iterator iterator = _parameterControlsByName.keySet().iterator();
		while (iterator.hasNext()) {
			String paramName = (String) iterator.next();
			final FormControl control = _parameterControlsByName.get(paramName);
			// Collects the PGP-related controls whether or not they are currently visible.
			if (paramName.equals(MessageJob.DECRYPT_ENCRYPT.getUnTranslatedText())
					|| paramName.equals(MessageJob.PGP_PASSWORD.getUnTranslatedText())
					|| paramName.equals(MessageJob.PGPPASSPHRASE.getUnTranslatedText())
					|| paramName.equals(MessageJob.ADD_EXTENSION.getUnTranslatedText())
					|| paramName.equals(MessageJob.PGP_DECRYPT_ENCRYPT_OPTIONS.getUnTranslatedText())) {
				listOfAllPGPControls.add(control);
			}
			if (paramName.equals(MessageJob.TO_SITE.getUnTranslatedText())
					|| paramName.equals(MessageJob.FROM_SITE.getUnTranslatedText())) {
				if (control.getValue() != null
						&& control.getValue().toString().equalsIgnoreCase("RMSHome")) {
					isPGPApplicable = true;
				}
			}
		}
		if (isPGPApplicable) {
			pgpEncryptDecryptRequiredControl.setVisible(true);
			// The required flag counts as on for any non-null value other than "false" (ignoring
			// case), so "true" shows the controls with their values kept and then applies the
			// flags and options for the selected direction.
			if (pgpEncryptDecryptRequiredControl.getValue() != null
					&& !pgpEncryptDecryptRequiredControl.getValue().toString()
							.equalsIgnoreCase(Boolean.FALSE.toString())) {
				setPGPControlVisibility(listOfAllPGPControls, true, false);
				doEncryptDecryptChange();
			} else {
				// Flag unset or "false": hide the PGP controls and clear their values; the options
				// control keeps its value.
				setPGPControlVisibility(listOfAllPGPControls, false, true);
			}
		} else {
			if (pgpEncryptDecryptRequiredControl != null) {
				pgpEncryptDecryptRequiredControl.setVisible(false);
			}
			setPGPControlVisibility(listOfAllPGPControls, false, true);
		}

		// Ties each site control, the PGP-required control and the encrypt/decrypt select to the
		// handler that recomputes the PGP state when its action fires.
		for (String paramName : _parameterControlsByName.keySet()) {
			final FormControl control = _parameterControlsByName.get(paramName);
			if (paramName.equals(MessageJob.TO_SITE.getUnTranslatedText())
					|| paramName.equals(MessageJob.FROM_SITE.getUnTranslatedText())) {
				control.addActionListener(new BaseActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						doToSiteFromSiteChange(listOfAllPGPControls);
					}
				});
			}
			if (paramName.equals(MessageJob.IS_PGP_ENCRYPTION_DECRYPTION_REQUIRED.getUnTranslatedText())) {
				control.addActionListener(new BaseActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						doPGPEncryptionDecryptionChange(listOfAllPGPControls);
					}
				});
			}
			if (paramName.equals(MessageJob.DECRYPT_ENCRYPT.getUnTranslatedText())) {
				control.addActionListener(new BaseActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						doEncryptDecryptChange();
					}
				});
			}
		}

	}

	/**
	 * Shows or hides each listed control. The options control is always made read-only and is
	 * never cleared, because doEncryptDecryptChange fills it. The others are set to null when
	 * setValueForControl is true, so (false, true) hides and clears password, passphrase,
	 * extension and the encrypt/decrypt choice.
	 */
	private void setPGPControlVisibility(ArrayList<FormControl> listOfPGPControls, boolean visible,
			boolean setValueForControl) {
		for (FormControl pgpControl : listOfPGPControls) {
			if (pgpControl.getName().equalsIgnoreCase(MessageJob.PGP_DECRYPT_ENCRYPT_OPTIONS.getUnTranslatedText())) {
				pgpControl.setEditable(false);
				pgpControl.setVisible(visible);
			} else {
				pgpControl.setVisible(visible);
				if (setValueForControl) {
					pgpControl.setValue(null);
				}
			}
		}

	}

	/**
	 * Rebuilds the encrypt/decrypt choices from both sites: to-site RMSHome adds decrypt,
	 * from-site RMSHome adds encrypt. When both hold RMSHome both options are added, and the
	 * from-site block runs second, so its flags win: password required, passphrase and extension
	 * not. Visibility of the other PGP controls is left to the PGP-required toggle.
	 */
	private void doToSiteFromSiteChange(ArrayList<FormControl> listOfAllPGPControls) {
		final FormControl toSiteControlValue = _parameterControlsByName.get(MessageJob.TO_SITE.getUnTranslatedText());
		final FormControl fromSiteControlValue = _parameterControlsByName
				.get(MessageJob.FROM_SITE.getUnTranslatedText());

		final FormControl isPGPEncryptDecryptRequiredControl = _parameterControlsByName
				.get(MessageJob.IS_PGP_ENCRYPTION_DECRYPTION_REQUIRED.getUnTranslatedText());
		final SelectControl encryptDecryptControl = (SelectControl) _parameterControlsByName
				.get(MessageJob.DECRYPT_ENCRYPT.getUnTranslatedText());
		final FormControl passwordControl = _parameterControlsByName.get(MessageJob.PGP_PASSWORD.getUnTranslatedText());
		final FormControl passPhraseControl = _parameterControlsByName
				.get(MessageJob.PGPPASSPHRASE.getUnTranslatedText());
		final FormControl addExtensionControl = _parameterControlsByName
				.get(MessageJob.ADD_EXTENSION.getUnTranslatedText());

		if ((toSiteControlValue.getValue() != null
				&& toSiteControlValue.getValue().toString().equalsIgnoreCase("RMSHome"))
				|| (fromSiteControlValue.getValue() != null
				&& fromSiteControlValue.getValue().toString().equalsIgnoreCase("RMSHome"))) {
			isPGPEncryptDecryptRequiredControl.setVisible(true);
			// Cleared first so the choices reflect only the current sites.
			encryptDecryptControl.removeAllOptions();
			if (toSiteControlValue.getValue() != null && toSiteControlValue.getValue().toString()
					.equalsIgnoreCase("RMSHome")) {
				encryptDecryptControl.addOption(MessageJob.PGP_DECRYPT.getUnTranslatedText());
				passwordControl.setRequired(false);
				passPhraseControl.setRequired(true);
				addExtensionControl.setRequired(true);
			}
			if (fromSiteControlValue.getValue() != null
					&& fromSiteControlValue.getValue().toString().equalsIgnoreCase("RMSHome")) {
				encryptDecryptControl.addOption(MessageJob.PGP_ENCRYPT.getUnTranslatedText());
				passwordControl.setRequired(true);
				passPhraseControl.setRequired(false);
				addExtensionControl.setRequired(false);
			}
		} else {
			// Neither site is RMSHome: the PGP-required flag is hidden and reset, and every PGP
			// control is hidden and cleared.
			isPGPEncryptDecryptRequiredControl.setVisible(false);
			isPGPEncryptDecryptRequiredControl.setValue(null);
			setPGPControlVisibility(listOfAllPGPControls, false, true);
		}
	}

	/**
	 * Same on/off rule as in showJobParameters. Unlike that pass, turning PGP on here does not
	 * reapply the required flags for the selected direction.
	 */
	private void doPGPEncryptionDecryptionChange(ArrayList<FormControl> listOfAllPGPControls) {
		final FormControl isPGPEncryptDecryptRequiredControl = _parameterControlsByName
				.get(MessageJob.IS_PGP_ENCRYPTION_DECRYPTION_REQUIRED.getUnTranslatedText());
		if (isPGPEncryptDecryptRequiredControl.getValue() != null
				&& !isPGPEncryptDecryptRequiredControl.getValue().toString().equalsIgnoreCase(Boolean.FALSE.toString())) {
			setPGPControlVisibility(listOfAllPGPControls, true, false);
		} else {
			setPGPControlVisibility(listOfAllPGPControls, false, true);
		}

	}

	/**
	 * Compares the selection with the untranslated decrypt and encrypt texts. Decrypt needs
	 * passphrase and extension, while encrypt needs the password, and each direction writes its
	 * own default options. With no selection or any other value nothing changes, so the earlier
	 * flags and options stay.
	 */
	private void doEncryptDecryptChange() {
		final SelectControl encryptDecryptControl = (SelectControl) _parameterControlsByName
				.get(MessageJob.DECRYPT_ENCRYPT.getUnTranslatedText());
		final FormControl passwordControl = _parameterControlsByName.get(MessageJob.PGP_PASSWORD.getUnTranslatedText());
		final FormControl passPhraseControl = _parameterControlsByName
				.get(MessageJob.PGPPASSPHRASE.getUnTranslatedText());
		final FormControl addExtensionControl = _parameterControlsByName
				.get(MessageJob.ADD_EXTENSION.getUnTranslatedText());
		final FormControl encryptDecryptOptions = _parameterControlsByName
				.get(MessageJob.PGP_DECRYPT_ENCRYPT_OPTIONS.getUnTranslatedText());
		if (encryptDecryptControl.getValue() != null
				&& encryptDecryptControl.getValue().equals(MessageJob.PGP_DECRYPT.getUnTranslatedText())) {
			passwordControl.setRequired(false);
			passPhraseControl.setRequired(true);
			addExtensionControl.setRequired(true);
			encryptDecryptOptions.setValue(" --yes --batch --no-tty ");
		} else if (encryptDecryptControl.getValue() != null
				&& encryptDecryptControl.getValue().equals(MessageJob.PGP_ENCRYPT.getUnTranslatedText())) {
			passwordControl.setRequired(true);
			passPhraseControl.setRequired(false);
			addExtensionControl.setRequired(false);
			encryptDecryptOptions.setValue(" --sign --yes --always-trust ");
		}

	}

	/**
	 * Runs the base validation first, then checks the password, passphrase, extension and options
	 * values (not the encrypt/decrypt choice) against the pattern. Null values are skipped. The
	 * first failing field, in map iteration order, throws a ValidationException that names it in
	 * translated form.
	 */
	@Override
	@SuppressWarnings("PMD.NcssMethodCount")
	public void validateControls() throws ValidationException {
		super.validateControls();
		for (String paramName : _parameterControlsByName.keySet()) {
			if (paramName.equals(MessageJob.PGP_PASSWORD.getUnTranslatedText())
					|| paramName.equals(MessageJob.PGPPASSPHRASE.getUnTranslatedText())
					|| paramName.equals(MessageJob.ADD_EXTENSION.getUnTranslatedText())
					|| paramName.equals(MessageJob.PGP_DECRYPT_ENCRYPT_OPTIONS.getUnTranslatedText())) {
				final FormControl control = _parameterControlsByName.get(paramName);
				if (control.getValue() != null) {
					String pgpCommandOptions = control.getValue().toString();
					if (!pattern.matcher(pgpCommandOptions).matches()) {
						// Always replaced below, because the enclosing condition admits only these
						// four names.
						String translatedText = "";
						if (paramName.equals(MessageJob.PGP_PASSWORD.getUnTranslatedText())) {
							translatedText = MessageJob.PGP_PASSWORD.getTranslatedText();
						} else if (paramName.equals(MessageJob.PGPPASSPHRASE.getUnTranslatedText())) {
							translatedText = MessageJob.PGPPASSPHRASE.getTranslatedText();
						} else if (paramName.equals(MessageJob.ADD_EXTENSION.getUnTranslatedText())) {
							translatedText = MessageJob.ADD_EXTENSION.getTranslatedText();
						} else if (paramName.equals(MessageJob.PGP_DECRYPT_ENCRYPT_OPTIONS.getUnTranslatedText())) {
							translatedText = MessageJob.PGP_DECRYPT_ENCRYPT_OPTIONS.getTranslatedText();
						}
						throw new ValidationException(Message.FOUND_INVALID_CHARACTER_IN_FIELD.args(translatedText));
					}
				}
			}
		}
	}

}
