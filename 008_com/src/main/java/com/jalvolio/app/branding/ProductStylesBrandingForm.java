package com.jalvolio.app.branding;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseUnstyledLabel;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;

/**
 * @see Branding.BrandingType#ProductStyles
 */
public class ProductStylesBrandingForm extends BrandingForm {
	public static final String NBSPS = "\u00A0\u00A0\u00A0\u00A0\u00A0";
	/**
	 * We may temporarily need to display a label using some color from this
	 * group. We store it here for last minute updating when the color changes.
	 */
	private ColorLabel brandingStyleLabel;

	/**
	 * Previews of the header, header rollover, application menu and search color pairs, for
	 * forms that show those pairs (set by the subclass that adds their controls).
	 */
	protected ColorLabel headerLabel;
	protected ColorLabel headerRolloverLabel;
	protected ColorLabel appMenuLabel;
	protected ColorLabel searchLabel;

	/**
	 * Display a label with 5 non-breaking spaces to left and right of foreground legend.
	 *
	 */
	protected static class ColorLabel extends BaseUnstyledLabel {
		private FormControl backCtrl;
		private FormControl foreCtrl;

		public ColorLabel(FormControl backCtrl, FormControl foreCtrl) {
			super(NBSPS + MessageAdministration.FOREGROUND.getTranslatedText() + NBSPS);
			this.backCtrl = backCtrl;
			this.foreCtrl = foreCtrl;
			setBorder(new Border(new Extent(2, Extent.PX), Color.BLUE, Border.STYLE_SOLID));
			setInsets(new Insets(2,2,2,2));
			setBackground(Color.BLACK);
			setForeground(Color.WHITE);
			if (backCtrl != null) {
				backCtrl.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent ae) {
						refreshBackground(true);
					}
				});
			}
			// When both controls are the same, one listener is enough; refreshBackground then also
			// sets the foreground to the same color.
			if (foreCtrl != null && foreCtrl != backCtrl) {
				foreCtrl.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent ae) {
						refreshForeground(true);
					}
				});
			}
		}

		public void refresh() {
			refreshBackground(false);
			if (foreCtrl != backCtrl) {
				refreshForeground(false);
			}
		}

		final void refreshBackground(boolean onReturn) {
			Color bg = getColor(backCtrl, Color.BLACK, onReturn);
			setBackground(bg);
			// With one shared control the label text takes on the background color.
			if (foreCtrl == backCtrl) {
				setForeground(bg);
			}
		}

		final void refreshForeground(boolean onReturn) {
			setForeground(getColor(foreCtrl, Color.WHITE, onReturn));
		}

		/**
		 * A value that cannot be parsed falls back to the default color. The error dialog appears
		 * only for a user-triggered change, not during a silent refresh.
		 */
		private Color getColor(FormControl control, Color defaultColor, boolean onReturn) {
			String color = (String) control.getValue();
			try {
				return BaseColor.valueOf(color);
			} catch (IllegalArgumentException e) {
				if (onReturn) {
					Message msg = MessageAdministration.INVALID_COLOR.args(control.getLabel(), color);
					new MessageDialog(Message.INVALID_OBJECT.args(""), msg, Buttons.OK).setVisible(true);
				}
				return defaultColor;
			}
		}
	}

	public ProductStylesBrandingForm() {
		super(Branding.BrandingType.ProductStyles.name());
		startNewRow();

		addGroup(MessageAdministration.BRANDING_PRODUCT_STYLES, 3);
		populateProductStylesGroup();
		((CollapsableControlGroup) getGroup(MessageAdministration.BRANDING_PRODUCT_STYLES)).addHelpText(MessageAdministration.COLOR_HELP);
	}

	protected void populateProductStylesGroup() {
		FormControl backCtrl = addControl(Branding.BRANDING_STYLE);
		backCtrl.setHelpText(MessageAdministration.BRANDING_STYLE_HELP);
		addControl(new BaseLabel(Message.BLANK));
		// Passing the same control for both background and foreground makes the preview a plain
		// swatch of the branding style color.
		brandingStyleLabel = new ColorLabel(backCtrl, backCtrl);
		addControl(brandingStyleLabel);
	}

	protected void setDefaultValues(boolean isSystem) {
		setDefaultValue(Branding.BRANDING_STYLE, isSystem);
		// Only the controls the form shows get a default.
		setDefaultValue(Branding.HEADER_BACKGROUND, isSystem);
		setDefaultValue(Branding.HEADER_FOREGROUND, isSystem);
		setDefaultValue(Branding.HEADER_ROLLOVER_BACKGROUND, isSystem);
		setDefaultValue(Branding.HEADER_ROLLOVER_FOREGROUND, isSystem);
		setDefaultValue(Branding.APP_MENU_BACKGROUND, isSystem);
		setDefaultValue(Branding.APP_MENU_FOREGROUND, isSystem);
		setDefaultValue(Branding.SEARCH_BACKGROUND, isSystem);
		setDefaultValue(Branding.SEARCH_FOREGROUND, isSystem);
	}

	@Override
	public void setObject(Persistent object) {
		super.setObject(object);

		// A null system flag is treated as false.
		boolean isSystem = Boolean.TRUE.equals(((Branding) object).isSystemPackage());
		setDefaultValues(isSystem);

		// The preview is refreshed after the defaults are applied, so it shows the effective
		// color.
		refresh();
	}

	/**
	 * @see com.jalvolio.ui.form.Form#setMode(com.jalvolio.ui.form.FormMode)
	 */
	@Override
	public void setMode(FormMode mode) {
		super.setMode(mode);
		getGroup(MessageAdministration.BRANDING_PRODUCT_STYLES).setMode(mode);
		refresh();
	}

	protected void refresh() {
		// Each preview exists only when the form shows its colors.
		for (ColorLabel label : new ColorLabel[] { brandingStyleLabel, headerLabel, headerRolloverLabel, appMenuLabel, searchLabel }) {
			if (label != null) {
				label.refresh();
			}
		}
	}

	/**
	 * @param attribute
	 *            The name of the attribute/control with the value of type Color
	 * @param errors
	 *            Errors during validation must be added to this list
	 * @return The BaseColor parsed out from the text of the attribute
	 *         represented by the control
	 */
	protected BaseColor validateColor(Attribute attribute, List<Message> errors) {
		// A color the form does not show is not validated.
		if (getControl(attribute) == null) {
			return null;
		}
		String color = (String) getControl(attribute).getValue();
		// An empty value is not an error here; any required-field check is left to the base
		// validation.
		if (StringUtil.isEmptyString(color)) {
			return null;
		}
		try {
			return BaseColor.valueOf(color);
		} catch (IllegalArgumentException e) {
			// Adds a detailed message to the list and marks the control itself with a shorter one.
			errors.add(MessageAdministration.INVALID_COLOR_DETAIL.args(attribute.getFormLabel(), color));
			getControl(attribute).setErrorMessage(MessageAdministration.INVALID_COLOR);
			return null;
		}
	}

	// Lightness threshold: 7/8 of full intensity, gamma-corrected with 1/2.2.
	private static double SEVEN_EIGHTHS = 255.0 * Math.pow((7.0 / 8.0), (1 / 2.2));

	/**
	 * Whether a foreground color is too hard to read on a background color: their brightness (as
	 * in colorTooLight) differs by less than a tenth of the full range. Missing colors are never
	 * too alike.
	 */
	protected boolean colorsTooAlike(BaseColor background, BaseColor foreground) {
		if (background == null || foreground == null) {
			return false;
		}
		return Math.abs(luma(background) - luma(foreground)) < 25.5;
	}

	private static double luma(BaseColor color) {
		return Math.sqrt(0.299 * Math.pow(color.getRed(), 2) + 0.587 * Math.pow(color.getGreen(), 2) + 0.114 * Math.pow(color.getBlue(), 2));
	}

	protected boolean colorTooLight(BaseColor color) {
		if (color != null) {
			// A weighted root-mean-square brightness; pure white gives 255 and is therefore too
			// light, pure black gives 0.
			double luma = Math.sqrt(0.299 * Math.pow(color.getRed(), 2) + 0.587 * Math.pow(color.getGreen(), 2) + 0.114 * Math.pow(color.getBlue(), 2));
			if (luma > SEVEN_EIGHTHS) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @see com.jalvolio.ui.form.AbstractMutableForm#validateControls()
	 */
	@Override
	public void validateControls() throws ValidationException {
		// The preview is refreshed first, without a dialog, so it matches the values being
		// validated.
		refresh();

		List<Message> errors = new ArrayList<Message>();
		// The base errors are collected instead of rethrown, so color errors are reported
		// alongside them in one exception.
		try {
			super.validateControls();
		} catch (ValidationException e) {
			errors.addAll(e.getReasons());
		}

		validateColor(Branding.BRANDING_STYLE, errors);
		// The foreground of each color pair the form shows must be readable on its background.
		Attribute[][] pairs = { { Branding.HEADER_BACKGROUND, Branding.HEADER_FOREGROUND },
				{ Branding.HEADER_ROLLOVER_BACKGROUND, Branding.HEADER_ROLLOVER_FOREGROUND },
				{ Branding.APP_MENU_BACKGROUND, Branding.APP_MENU_FOREGROUND },
				{ Branding.SEARCH_BACKGROUND, Branding.SEARCH_FOREGROUND } };
		for (Attribute[] pair : pairs) {
			BaseColor background = validateColor(pair[0], errors);
			BaseColor foreground = validateColor(pair[1], errors);
			if (colorsTooAlike(background, foreground)) {
				errors.add(MessageAdministration.COLOR_TOO_ALIKE_DETAIL.args(new Object[] { pair[1].getFormLabel() }));
				getControl(pair[1]).setErrorMessage(MessageAdministration.COLOR_TOO_ALIKE);
			}
		}

		if (errors.size() > 0) {
			throw new ValidationException(errors);
		}
	}
}
