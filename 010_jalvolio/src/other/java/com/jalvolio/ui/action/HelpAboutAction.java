package com.jalvolio.ui.action;

import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.StringUtil;
import com.jalvolio.version.Version;
import com.jalvolio.version.VersionManager;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

/**
 * Help - About
 */
public class HelpAboutAction extends AbstractAction {

	/**
	 * Help action constructor
	 */
	public HelpAboutAction() {
		super(MessageCommon.ABOUT, MessageCommon.ABOUT, null);
	}

	/**
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		AboutDialog dialog = new AboutDialog();
		// The dialog appears by being added to the window content, not through setVisible as the
		// other actions here do.
		Application.getInstance().getWindow().getContent().add(dialog);
	}

	private static final class AboutDialog extends BaseDialog {

		private AboutDialog() {
			// Fixed 658 by 470 size with no buttons; the calls below stop it from being maximised,
			// minimised or resized.
			super(MessageCommon.ABOUT, 658, 470, true, Buttons.NONE);
			setPositionX(null);
			setPositionY(null);
			setMaximizable(false);
			setMinimizable(false);
			setResizable(false);

			Column col = new Column();

			// image
			Icon aboutImg = new Icon(ComponentFactory.getInstance().getAboutPageImage(), 650, 277);
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.NORTH);
			aboutImg.setLayoutData(cld);
			col.add(aboutImg);
			
			// Release Number
			BaseLabel releaseNumberLabel = new BaseLabel(AppServerContextProperties.RELEASE_NUMBER);
			cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.ALIGN_LEFT);
			// Insets run left, top, right, bottom, so each text row is indented 21 pixels with 2
			// pixels above and below.
			cld.setInsets(new Insets(21, 2, 0, 2));
			releaseNumberLabel.setFont(BaseFont.LABEL_BOLD);
			releaseNumberLabel.setForeground(BaseColor.BLACK);
			releaseNumberLabel.setLayoutData(cld);
			col.add(releaseNumberLabel);

			BaseLabel copyRight = new BaseLabel(MessageCommon.IBM_COPYTIGHT_HELPDIALOG.args(ComponentFactory.getInstance().getProductName()).getTranslatedText());
			cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.ALIGN_LEFT);
			cld.setInsets(new Insets(21, 2, 0, 2));
			copyRight.setFont(BaseFont.DEFAULT_SMALLER);
			copyRight.setForeground(BaseColor.GRAY);
			copyRight.setLayoutData(cld);
			col.add(copyRight);

			// The release number appears twice: bold on its own above, and here in small gray text
			// after the translated release word.
			BaseLabel releaseNumber = new BaseLabel(MessageAdministration.RELEASE.getTranslatedText() + " " + AppServerContextProperties.RELEASE_NUMBER);
			cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.ALIGN_LEFT);
			cld.setInsets(new Insets(21, 2, 0, 2));
			releaseNumber.setFont(BaseFont.DEFAULT_SMALLER);
			releaseNumber.setForeground(BaseColor.GRAY);
			releaseNumber.setLayoutData(cld);
			col.add(releaseNumber);

			Version version = VersionManager.getInstance().getVersion();
			String versionNumber = version.toString(false);
			String buildNumber = com.jalvolio.model.Version.getBuildNumber();
			String iFixVersion = com.jalvolio.model.Version.getIFixVersion();
			// The line is built as the translated version word, a space and the number, then "_"
			// and the fix version, then ", ", the translated Build word and the build number; for
			// version V, fix F and build B the order is V_F, then Build B.
			StringBuffer versionAndBuildInfo = new StringBuffer();
			versionAndBuildInfo.append(MessageAdministration.VERSION.getTranslatedText()+" ");
			versionAndBuildInfo.append(versionNumber);

			// An empty fix version adds nothing, so the line goes straight from the version number
			// to the build part.
			if (!StringUtil.isEmptyString(iFixVersion)) {
				versionAndBuildInfo.append("_");
				versionAndBuildInfo.append(iFixVersion);
			}
			// Only a null build number is skipped; an empty one would still add the comma and the
			// Build word.
			if (buildNumber != null) {
				versionAndBuildInfo.append(", ");
				versionAndBuildInfo.append(new Message("Build").getTranslatedText());
				versionAndBuildInfo.append(" ");
				versionAndBuildInfo.append(buildNumber);
			}

			BaseLabel l = new BaseLabel(versionAndBuildInfo.toString());
			l.setFont(BaseFont.DEFAULT_SMALLER);
			l.setForeground(BaseColor.GRAY);
			cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.SOUTHWEST);
			cld.setInsets(new Insets(21, 2, 0, 2));
			l.setLayoutData(cld);
			col.add(l);

			// The next line relies on the column carrying SplitPaneLayoutData once it is the
			// dialog content, and sets its insets to zero.
			setContent(col);
			((SplitPaneLayoutData)col.getLayoutData()).setInsets(new Insets(0, 0, 0, 0));
		}
	}
}
