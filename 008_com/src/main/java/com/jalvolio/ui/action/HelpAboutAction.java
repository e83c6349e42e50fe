package com.jalvolio.ui.action;

import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.HeadingLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;
import com.jalvolio.version.Version;
import com.jalvolio.version.VersionManager;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

public class HelpAboutAction
      extends AbstractAction {

  public HelpAboutAction() {
    super(MessageCommon.ABOUT, MessageCommon.ABOUT, null);
  }

  public void actionPerformed(ActionEvent e) {
    AboutDialog dialog = new AboutDialog();
    // Adding the dialog to the window content is what makes it appear, and each call creates and
    // adds a new dialog.
    Application.getInstance().getWindow().getContent().add(dialog);
  }

  private static final class AboutDialog
        extends BaseDialog {

    private AboutDialog() {
      super(MessageCommon.ABOUT, 658, 470, true, Buttons.NONE);

      setTitleForeground(BaseColor.WINDOW_TITLE);
      // The plain title background colour is cleared so that the horizontal background image set
      // next is what shows.
      setTitleBackground(null);
      setTitleBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(
          BaseImage.getImage(new ResourcePath(ResourcePath.STYLE_IBM, "window"), "title2")));

      setPositionX(null);
      setPositionY(null);
      setMaximizable(false);
      setMinimizable(false);
      setResizable(false);

      Column col = new Column();
      // The image is 650 by 277 pixels, and the alt attribute carries the product name so the
      // picture has a text equivalent.
      Icon aboutImg = new Icon(ComponentFactory.getInstance().getAboutPageImage(),
          650, 277);
      ElementAttributes.set(aboutImg, "alt",
                                   ComponentFactory.getInstance().getProductName());

      ColumnLayoutData layoutData = new ColumnLayoutData();
      layoutData.setAlignment(BaseAlignment.NORTH);
      aboutImg.setLayoutData(layoutData);
      col.add(aboutImg);

      // The raw release-number property becomes a heading label, and its font and colour are then
      // overridden to the bold label font and black.
      BaseLabel releaseNumberLabel = new HeadingLabel(AppServerContextProperties.RELEASE_NUMBER, 2);
      layoutData = new ColumnLayoutData();
      layoutData.setAlignment(Alignment.ALIGN_LEFT);
      // Each label below uses the same insets, 21 pixels on the left, so all the text lines up on
      // one left edge and the values should change together.
      layoutData.setInsets(new Insets(21, 2, 0, 2));
      releaseNumberLabel.setFont(BaseFont.LABEL_BOLD);
      releaseNumberLabel.setForeground(BaseColor.DEFAULT_BLACK);
      releaseNumberLabel.setLayoutData(layoutData);
      col.add(releaseNumberLabel);

      BaseLabel copyRight = new NoteLabel(MessageCommon.IBM_COPYRIGHT_HELPDIALOG_WITH_PRODUCT_DELIVERY_YEAR.
                                          args(ComponentFactory.getInstance().getProductName(),
                                               AppServerContextProperties.LAST_PRODUCT_DELIVERY_YEAR)
                                          .getTranslatedText());
      layoutData = new ColumnLayoutData();
      layoutData.setAlignment(Alignment.ALIGN_LEFT);
      layoutData.setInsets(new Insets(21, 2, 0, 2));
      copyRight.setFont(BaseFont.DEFAULT_SMALLER);
      copyRight.setForeground(BaseColor.GRAY);
      copyRight.setLayoutData(layoutData);
      col.add(copyRight);

      BaseLabel releaseNumber = new NoteLabel(MessageAdministration.RELEASE.getTranslatedText() + " " + AppServerContextProperties.RELEASE_NUMBER);
      layoutData = new ColumnLayoutData();
      layoutData.setAlignment(Alignment.ALIGN_LEFT);
      layoutData.setInsets(new Insets(21, 2, 0, 2));
      releaseNumber.setFont(BaseFont.DEFAULT_SMALLER);
      releaseNumber.setForeground(BaseColor.GRAY);
      releaseNumber.setLayoutData(layoutData);
      col.add(releaseNumber);

      Version version = VersionManager.getInstance().getVersion();
      String versionNumber = version.toString(false);
      // Build and iFix values come from com.jalvolio.model.Version, not from the VersionManager
      // version above.
      String buildNumber = com.jalvolio.model.Version.getBuildNumber();
      String iFixVersion = com.jalvolio.model.Version.getIFixVersion();
      // Builds, for example, "Version 9.1_IF2, Build 123" from version "9.1", iFix "IF2" and build
      // "123", with the words translated.
      StringBuffer versionAndBuildInfo = new StringBuffer();
      versionAndBuildInfo.append(MessageAdministration.VERSION.getTranslatedText() + " ");
      versionAndBuildInfo.append(versionNumber);

      // An empty iFix adds nothing, which turns the example into "Version 9.1, Build 123".
      if (!StringUtil.isEmptyString(iFixVersion)) {
        versionAndBuildInfo.append("_");
        versionAndBuildInfo.append(iFixVersion);
      }

      // Only a null build number drops the build part.
      if (buildNumber != null) {
        versionAndBuildInfo.append(", ");
        versionAndBuildInfo.append(new Message("Build").getTranslatedText());
        versionAndBuildInfo.append(" ");
        versionAndBuildInfo.append(buildNumber);
      }

      BaseLabel versionAndBuildLabel = new NoteLabel(versionAndBuildInfo.toString());
      versionAndBuildLabel.setFont(BaseFont.DEFAULT_SMALLER);
      versionAndBuildLabel.setForeground(BaseColor.GRAY);
      layoutData = new ColumnLayoutData();
      // SOUTHWEST places the version line at the bottom left of its cell.
      layoutData.setAlignment(BaseAlignment.SOUTHWEST);
      layoutData.setInsets(new Insets(21, 2, 0, 2));
      versionAndBuildLabel.setLayoutData(layoutData);
      col.add(versionAndBuildLabel);

      // setContent must come before the next statement, which casts the column's layout data to
      // split-pane layout data that nothing earlier in this constructor assigns. The zero insets
      // then remove the padding around the column.
      setContent(col);
      ( (SplitPaneLayoutData) col.getLayoutData()).setInsets(new Insets(0, 0, 0, 0));
    }

  }

}
