package com.ibm.melnenix.ssm.configserver;

import com.ibm.ssm.config.mgmt.Application;
import com.ibm.ssm.config.mgmt.ConfigGroup;
import com.ibm.ssm.config.mgmt.ConfigMeta;
import com.ibm.ssm.config.mgmt.ConfigScope;
import com.ibm.ssm.config.mgmt.DataType;
import com.ibm.ssm.config.mgmt.client.ConfigMetadataProvider;
import com.ibm.ssm.config.mgmt.client.exception.ConfigFrameworkException;
import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.config.GatewayAppServerContextProperties;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.branding.Branding;
import com.jalvolio.model.mdm.branding.LogoUtil;

/**
 * An implementation of <code>ConfigMetadataProvider</code>.
 */
public class SuiteConfigMetadataProvider implements ConfigMetadataProvider
{
   /**
    * @see com.ibm.ssm.config.mgmt.client.ConfigMetadataProvider#getConfigMetadata(java.lang.String, java.lang.String)
    */
   public Application getConfigMetadata(String appName, String nodeName) throws ConfigFrameworkException
   {
      // Every call builds a new, unshared tree of Application, ConfigGroup and ConfigMeta objects.
      // Callers may change the result without affecting later calls, and the logo defaults are
      // read from resources again on each call.
      Application suite = new Application();
      // All three branding groups hang under this one application name. Every setting below is
      // scoped to APPLICATION, so the values are stored at this level.
      suite.setName("SUITE");
      
      // Each group is linked both ways: the group points to the suite and the suite lists the
      // group. Both calls are kept together so neither side is left without the other link.
      ConfigGroup logosAndImagesConfigGroup = getLogosAndImagesConfigGroup();
      logosAndImagesConfigGroup.setApplication(suite);
      suite.addConfigGroup(logosAndImagesConfigGroup);
      
      // Groups are added in a fixed order: logos, then names and titles, then styles. Any code
      // that lists groups in the order they were added will show them this way.
      ConfigGroup productNamesAndBrowserTitlesConfigGroup = getProductNamesAndBrowserTitlesConfigGroup();
      productNamesAndBrowserTitlesConfigGroup.setApplication(suite);
      suite.addConfigGroup(productNamesAndBrowserTitlesConfigGroup);
      
      // Subclasses can override any of these protected builders to change the contents of a group.
      // The back-link and registration here still apply to whatever group they return.
      ConfigGroup productStylesConfigGroup = getProductStylesConfigGroup();
      productStylesConfigGroup.setApplication(suite);
      suite.addConfigGroup(productStylesConfigGroup);
      
      return suite;
   }

   /**
    * Builds the group of binary logo settings plus one string timestamp. The binary defaults are
    * the bytes of packaged resources, so a resource that cannot be loaded affects the default of
    * that setting.
    */
   protected ConfigGroup getLogosAndImagesConfigGroup()
   {
      ConfigGroup logosAndImagesConfigGroup = new ConfigGroup();
      // The group name also serves as its description, so renaming the group changes both.
      String groupName = "Branding Logos and Images";
      logosAndImagesConfigGroup.setName(groupName);
      logosAndImagesConfigGroup.setDescription(groupName);


      // This entry uses a literal key instead of a Branding constant. It has no form label, so its
      // key, short description and description are the same text.
      ConfigMeta logosBrandingTime = new ConfigMeta();
      logosBrandingTime.setKey("logosDeployTime");
      logosBrandingTime.setShortDescription("logosDeployTime");
      logosBrandingTime.setDescription("logosDeployTime");
      // It is typed STRING even though it holds a time. Its default is the text "0", not a number,
      // so readers must parse it themselves.
      logosBrandingTime.setDataType(DataType.STRING);
      logosBrandingTime.setDefaultValue("0");
      //Make it visible to the framework
      logosBrandingTime.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      logosBrandingTime.setEditable(true);
      //Not retired
      logosBrandingTime.setRetired(false);
      // Each setting below follows the same pattern: visible, editable, not retired, application
      // scope. A new setting should keep the same flags unless it is meant to act differently in
      // the framework.
      logosBrandingTime.setScope(ConfigScope.APPLICATION);

      // As with groups, each setting is linked both ways: the setting points to its group and the
      // group lists it. Both calls are needed.
      logosBrandingTime.setGroup(logosAndImagesConfigGroup);
      logosAndImagesConfigGroup.addConfigMeta(logosBrandingTime);

      
      ConfigMeta favoriteIcon = new ConfigMeta();
      // Keys come from the Branding constants, so the stored key matches the name the branding
      // code uses. Renaming a constant changes the stored key.
      favoriteIcon.setKey(Branding.FAVORITE_ICON.getName());
      // The untranslated label is used, so the metadata text does not depend on the locale of the
      // request.
      favoriteIcon.setShortDescription(Branding.FAVORITE_ICON.getFormLabel().getUnTranslatedText());
      // This must run after setShortDescription, because it copies that value. If the order were
      // reversed, the description would take the earlier, unset value.
      favoriteIcon.setDescription(favoriteIcon.getShortDescription());
      // BINARY settings take their default through setDefaultValueBlob, not setDefaultValue.
      favoriteIcon.setDataType(DataType.BINARY);
      // The icon and the two header logos take their defaults from AppServerContextProperties. The
      // navbar, report and dialog logos below take theirs from GatewayAppServerContextProperties.
      favoriteIcon.setDefaultValueBlob(LogoUtil.getResourceBytes(AppServerContextProperties.DEFAULT_FAVORITE_ICON));
      //Make it visible to the framework
      favoriteIcon.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      favoriteIcon.setEditable(true);
      //Not retired
      favoriteIcon.setRetired(false);
      favoriteIcon.setScope(ConfigScope.APPLICATION);

      favoriteIcon.setGroup(logosAndImagesConfigGroup);
      logosAndImagesConfigGroup.addConfigMeta(favoriteIcon);
      
      // Like the icon, this logo reuses its short description as its description.
      ConfigMeta leftHeaderLogo = new ConfigMeta();
      leftHeaderLogo.setKey(Branding.LEFT_HEADER_LOGO.getName());
      leftHeaderLogo.setShortDescription(Branding.LEFT_HEADER_LOGO.getFormLabel().getUnTranslatedText());
      leftHeaderLogo.setDescription(leftHeaderLogo.getShortDescription());
      leftHeaderLogo.setDataType(DataType.BINARY);
      leftHeaderLogo.setDefaultValueBlob(LogoUtil.getResourceBytes(AppServerContextProperties.DEFAULT_LEFT_HEADER_LOGO));      
      //Make it visible to the framework
      leftHeaderLogo.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      leftHeaderLogo.setEditable(true);
      //Not retired
      leftHeaderLogo.setRetired(false);
      leftHeaderLogo.setScope(ConfigScope.APPLICATION);

      leftHeaderLogo.setGroup(logosAndImagesConfigGroup);
      logosAndImagesConfigGroup.addConfigMeta(leftHeaderLogo);
      
      // Like the left header logo, this logo reuses its short description as its description.
      ConfigMeta rightHeaderLogo = new ConfigMeta();
      rightHeaderLogo.setKey(Branding.RIGHT_HEADER_LOGO.getName());
      rightHeaderLogo.setShortDescription(Branding.RIGHT_HEADER_LOGO.getFormLabel().getUnTranslatedText());
      rightHeaderLogo.setDescription(rightHeaderLogo.getShortDescription());
      rightHeaderLogo.setDataType(DataType.BINARY);
      rightHeaderLogo.setDefaultValueBlob(LogoUtil.getResourceBytes(AppServerContextProperties.DEFAULT_RIGHT_HEADER_LOGO));      
      //Make it visible to the framework
      rightHeaderLogo.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      rightHeaderLogo.setEditable(true);
      //Not retired
      rightHeaderLogo.setRetired(false);
      rightHeaderLogo.setScope(ConfigScope.APPLICATION);

      rightHeaderLogo.setGroup(logosAndImagesConfigGroup);
      logosAndImagesConfigGroup.addConfigMeta(rightHeaderLogo);
      
      // The default for this logo comes from the Gateway properties, not the base app server
      // properties.
      ConfigMeta navbarLogo = new ConfigMeta();
      navbarLogo.setKey(Branding.NAVBAR_LOGO.getName());
      navbarLogo.setShortDescription(Branding.NAVBAR_LOGO.getFormLabel().getUnTranslatedText());
      navbarLogo.setDescription(navbarLogo.getShortDescription());
      navbarLogo.setDataType(DataType.BINARY);
      navbarLogo.setDefaultValueBlob(LogoUtil.getResourceBytes(GatewayAppServerContextProperties.DEFAULT_NAVBAR_LOGO));      
      //Make it visible to the framework
      navbarLogo.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      navbarLogo.setEditable(true);
      //Not retired
      navbarLogo.setRetired(false);
      navbarLogo.setScope(ConfigScope.APPLICATION);

      navbarLogo.setGroup(logosAndImagesConfigGroup);
      logosAndImagesConfigGroup.addConfigMeta(navbarLogo);
      
      // The report logo default also comes from the Gateway properties.
      ConfigMeta reportLogo = new ConfigMeta();
      reportLogo.setKey(Branding.REPORT_LOGO.getName());
      reportLogo.setShortDescription(Branding.REPORT_LOGO.getFormLabel().getUnTranslatedText());
      reportLogo.setDescription(reportLogo.getShortDescription());
      reportLogo.setDataType(DataType.BINARY);
      reportLogo.setDefaultValueBlob(LogoUtil.getResourceBytes(GatewayAppServerContextProperties.DEFAULT_REPORT_LOGO));      
      //Make it visible to the framework
      reportLogo.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      reportLogo.setEditable(true);
      //Not retired
      reportLogo.setRetired(false);
      reportLogo.setScope(ConfigScope.APPLICATION);

      reportLogo.setGroup(logosAndImagesConfigGroup);
      logosAndImagesConfigGroup.addConfigMeta(reportLogo);
      
      // The dialog logo is the last binary setting in this group. Settings are added in the order
      // they are written.
      ConfigMeta dialogLogo = new ConfigMeta();
      dialogLogo.setKey(Branding.DIALOG_LOGO.getName());
      dialogLogo.setShortDescription(Branding.DIALOG_LOGO.getFormLabel().getUnTranslatedText());
      dialogLogo.setDescription(dialogLogo.getShortDescription());
      dialogLogo.setDataType(DataType.BINARY);
      dialogLogo.setDefaultValueBlob(LogoUtil.getResourceBytes(GatewayAppServerContextProperties.DEFAULT_DIALOG_LOGO));      
      //Make it visible to the framework
      dialogLogo.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      dialogLogo.setEditable(true);
      //Not retired
      dialogLogo.setRetired(false);
      dialogLogo.setScope(ConfigScope.APPLICATION);

      dialogLogo.setGroup(logosAndImagesConfigGroup);
      logosAndImagesConfigGroup.addConfigMeta(dialogLogo);

      
      // The returned group is not yet linked to an application. The caller sets that link.
      return logosAndImagesConfigGroup;
   }
   
   /**
    * Builds string settings that come in pairs: a product name and a browser title for each
    * product. Each pair is written name first, then title.
    */
   protected ConfigGroup getProductNamesAndBrowserTitlesConfigGroup()
   {
      ConfigGroup productNamesAndBrowserTitlesConfigGroup = new ConfigGroup();
      // As in the logos group, the name doubles as the description.
      String groupName = "Branding Product Names and Browser Titles";
      productNamesAndBrowserTitlesConfigGroup.setName(groupName);
      productNamesAndBrowserTitlesConfigGroup.setDescription(groupName);
      
      // Every default in this group comes from GatewayAppServerContextProperties. Every
      // description copies the short description, so it must be set after it.
      ConfigMeta productNameESP = new ConfigMeta();
      productNameESP.setKey(Branding.PRODUCT_NAME_ESP.getName());
      productNameESP.setShortDescription(Branding.PRODUCT_NAME_ESP.getFormLabel().getUnTranslatedText());
      productNameESP.setDescription(productNameESP.getShortDescription());
      productNameESP.setDataType(DataType.STRING);
      productNameESP.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_ESP);
      //Make it visible to the framework
      productNameESP.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      productNameESP.setEditable(true);
      //Not retired
      productNameESP.setRetired(false);
      productNameESP.setScope(ConfigScope.APPLICATION);

      productNameESP.setGroup(productNamesAndBrowserTitlesConfigGroup);
      productNamesAndBrowserTitlesConfigGroup.addConfigMeta(productNameESP);
      
      // A title pairs with the product name above it, under its own Branding key and default.
      ConfigMeta browserTitleESP = new ConfigMeta();
      browserTitleESP.setKey(Branding.BROWSER_TITLE_ESP.getName());
      browserTitleESP.setShortDescription(Branding.BROWSER_TITLE_ESP.getFormLabel().getUnTranslatedText());
      browserTitleESP.setDescription(browserTitleESP.getShortDescription());
      browserTitleESP.setDataType(DataType.STRING);
      browserTitleESP.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_ESP);
      //Make it visible to the framework
      browserTitleESP.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      browserTitleESP.setEditable(true);
      //Not retired
      browserTitleESP.setRetired(false);
      browserTitleESP.setScope(ConfigScope.APPLICATION);

      browserTitleESP.setGroup(productNamesAndBrowserTitlesConfigGroup);
      productNamesAndBrowserTitlesConfigGroup.addConfigMeta(browserTitleESP);
      
      // Same pattern for the next product. A new product should add both a name and a title entry.
      ConfigMeta productNameSpend = new ConfigMeta();
      productNameSpend.setKey(Branding.PRODUCT_NAME_SPEND.getName());
      productNameSpend.setShortDescription(Branding.PRODUCT_NAME_SPEND.getFormLabel().getUnTranslatedText());
      productNameSpend.setDescription(productNameSpend.getShortDescription());
      productNameSpend.setDataType(DataType.STRING);
      productNameSpend.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_SPEND);
      //Make it visible to the framework
      productNameSpend.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      productNameSpend.setEditable(true);
      //Not retired
      productNameSpend.setRetired(false);
      productNameSpend.setScope(ConfigScope.APPLICATION);

      productNameSpend.setGroup(productNamesAndBrowserTitlesConfigGroup);
      productNamesAndBrowserTitlesConfigGroup.addConfigMeta(productNameSpend);
      
      // Title for the product named above.
      ConfigMeta browserTitleSpend = new ConfigMeta();
      browserTitleSpend.setKey(Branding.BROWSER_TITLE_SPEND.getName());
      browserTitleSpend.setShortDescription(Branding.BROWSER_TITLE_SPEND.getFormLabel().getUnTranslatedText());
      browserTitleSpend.setDescription(browserTitleSpend.getShortDescription());
      browserTitleSpend.setDataType(DataType.STRING);
      browserTitleSpend.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_SPEND);
      //Make it visible to the framework
      browserTitleSpend.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      browserTitleSpend.setEditable(true);
      //Not retired
      browserTitleSpend.setRetired(false);
      browserTitleSpend.setScope(ConfigScope.APPLICATION);

      browserTitleSpend.setGroup(productNamesAndBrowserTitlesConfigGroup);
      productNamesAndBrowserTitlesConfigGroup.addConfigMeta(browserTitleSpend);
      
      // Name entry for the next product, set up the same way.
      ConfigMeta productNameECM = new ConfigMeta();
      productNameECM.setKey(Branding.PRODUCT_NAME_ECM.getName());
      productNameECM.setShortDescription(Branding.PRODUCT_NAME_ECM.getFormLabel().getUnTranslatedText());
      productNameECM.setDescription(productNameECM.getShortDescription());
      productNameECM.setDataType(DataType.STRING);
      productNameECM.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_ECM);
      //Make it visible to the framework
      productNameECM.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      productNameECM.setEditable(true);
      //Not retired
      productNameECM.setRetired(false);
      productNameECM.setScope(ConfigScope.APPLICATION);

      productNameECM.setGroup(productNamesAndBrowserTitlesConfigGroup);
      productNamesAndBrowserTitlesConfigGroup.addConfigMeta(productNameECM);
      
      // Title for the product named above.
      ConfigMeta browserTitleECM = new ConfigMeta();
      browserTitleECM.setKey(Branding.BROWSER_TITLE_ECM.getName());
      browserTitleECM.setShortDescription(Branding.BROWSER_TITLE_ECM.getFormLabel().getUnTranslatedText());
      browserTitleECM.setDescription(browserTitleECM.getShortDescription());
      browserTitleECM.setDataType(DataType.STRING);
      browserTitleECM.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_ECM);
      //Make it visible to the framework
      browserTitleECM.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      browserTitleECM.setEditable(true);
      //Not retired
      browserTitleECM.setRetired(false);
      browserTitleECM.setScope(ConfigScope.APPLICATION);

      browserTitleECM.setGroup(productNamesAndBrowserTitlesConfigGroup);
      productNamesAndBrowserTitlesConfigGroup.addConfigMeta(browserTitleECM);
      
      // Name entry for the last product in this group.
      ConfigMeta productNameSLM = new ConfigMeta();
      productNameSLM.setKey(Branding.PRODUCT_NAME_SLM.getName());
      productNameSLM.setShortDescription(Branding.PRODUCT_NAME_SLM.getFormLabel().getUnTranslatedText());
      productNameSLM.setDescription(productNameSLM.getShortDescription());
      productNameSLM.setDataType(DataType.STRING);
      productNameSLM.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_SLM);
      //Make it visible to the framework
      productNameSLM.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      productNameSLM.setEditable(true);
      //Not retired
      productNameSLM.setRetired(false);
      productNameSLM.setScope(ConfigScope.APPLICATION);

      productNameSLM.setGroup(productNamesAndBrowserTitlesConfigGroup);
      productNamesAndBrowserTitlesConfigGroup.addConfigMeta(productNameSLM);
      
      // The last title entry. It closes the name and title pairs.
      ConfigMeta browserTitleSLM = new ConfigMeta();
      browserTitleSLM.setKey(Branding.BROWSER_TITLE_SLM.getName());
      browserTitleSLM.setShortDescription(Branding.BROWSER_TITLE_SLM.getFormLabel().getUnTranslatedText());
      browserTitleSLM.setDescription(browserTitleSLM.getShortDescription());
      browserTitleSLM.setDataType(DataType.STRING);
      browserTitleSLM.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_SLM);
      //Make it visible to the framework
      browserTitleSLM.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      browserTitleSLM.setEditable(true);
      //Not retired
      browserTitleSLM.setRetired(false);
      browserTitleSLM.setScope(ConfigScope.APPLICATION);

      browserTitleSLM.setGroup(productNamesAndBrowserTitlesConfigGroup);
      productNamesAndBrowserTitlesConfigGroup.addConfigMeta(browserTitleSLM);
      
      // The returned group is not yet linked to an application. The caller sets that link.
      return productNamesAndBrowserTitlesConfigGroup;
   }

   /**
    * Builds the style settings, all typed STRING with defaults from the Gateway properties. Unlike
    * the other groups, descriptions here come from help messages, not from the label.
    */
   protected ConfigGroup getProductStylesConfigGroup()
   {
      ConfigGroup productStylesConfigGroup = new ConfigGroup();
      String groupName = "Branding Product Styles";
      productStylesConfigGroup.setName(groupName);
      productStylesConfigGroup.setDescription(groupName);
      
      // This help text comes from MessageVSM. Most of the header, menu and search entries below
      // use MessageAdministration, so check which bundle holds a message before changing it.
      ConfigMeta navbarSeparator = new ConfigMeta();
      navbarSeparator.setKey(Branding.NAVBAR_SEPARATOR.getName());
      navbarSeparator.setShortDescription(Branding.NAVBAR_SEPARATOR.getFormLabel().getUnTranslatedText());
      navbarSeparator.setDescription(MessageVSM.STYLE_NAVBAR_SEPARATOR_HELP.getUnTranslatedText());
      navbarSeparator.setDataType(DataType.STRING);
      navbarSeparator.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_NAVBAR_SEPARATOR);
      //Make it visible to the framework
      navbarSeparator.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      navbarSeparator.setEditable(true);
      //Not retired
      navbarSeparator.setRetired(false);
      navbarSeparator.setScope(ConfigScope.APPLICATION);

      navbarSeparator.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(navbarSeparator);
      
      // The background and foreground entries of each pair share one help message. Editing that
      // message changes the description of both.
      ConfigMeta headerBackground = new ConfigMeta();
      headerBackground.setKey(Branding.HEADER_BACKGROUND.getName());
      headerBackground.setShortDescription(Branding.HEADER_BACKGROUND.getFormLabel().getUnTranslatedText());
      headerBackground.setDescription(MessageAdministration.STYLE_HEADER_HELP.getUnTranslatedText());
      headerBackground.setDataType(DataType.STRING);
      headerBackground.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_HEADER_BACKGROUND);
      //Make it visible to the framework
      headerBackground.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      headerBackground.setEditable(true);
      //Not retired
      headerBackground.setRetired(false);
      headerBackground.setScope(ConfigScope.APPLICATION);

      headerBackground.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(headerBackground);
      
      // This entry uses the same help text as the header background above.
      ConfigMeta headerForeground = new ConfigMeta();
      headerForeground.setKey(Branding.HEADER_FOREGROUND.getName());
      headerForeground.setShortDescription(Branding.HEADER_FOREGROUND.getFormLabel().getUnTranslatedText());
      headerForeground.setDescription(MessageAdministration.STYLE_HEADER_HELP.getUnTranslatedText());
      headerForeground.setDataType(DataType.STRING);
      headerForeground.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_HEADER_FOREGROUND);
      //Make it visible to the framework
      headerForeground.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      headerForeground.setEditable(true);
      //Not retired
      headerForeground.setRetired(false);
      headerForeground.setScope(ConfigScope.APPLICATION);

      headerForeground.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(headerForeground);
      
      // The rollover pair uses its own help message, shared by both entries.
      ConfigMeta headerRolloverBackground = new ConfigMeta();
      headerRolloverBackground.setKey(Branding.HEADER_ROLLOVER_BACKGROUND.getName());
      headerRolloverBackground.setShortDescription(Branding.HEADER_ROLLOVER_BACKGROUND.getFormLabel().getUnTranslatedText());
      headerRolloverBackground.setDescription(MessageAdministration.STYLE_HEADER_ROLLOVER_HELP.getUnTranslatedText());
      headerRolloverBackground.setDataType(DataType.STRING);
      headerRolloverBackground.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_HEADER_ROLLOVER_BACKGROUND);
      //Make it visible to the framework
      headerRolloverBackground.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      headerRolloverBackground.setEditable(true);
      //Not retired
      headerRolloverBackground.setRetired(false);
      headerRolloverBackground.setScope(ConfigScope.APPLICATION);

      headerRolloverBackground.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(headerRolloverBackground);
      
      // This entry shares its help text with the rollover background.
      ConfigMeta headerRolloverForeground = new ConfigMeta();
      headerRolloverForeground.setKey(Branding.HEADER_ROLLOVER_FOREGROUND.getName());
      headerRolloverForeground.setShortDescription(Branding.HEADER_ROLLOVER_FOREGROUND.getFormLabel().getUnTranslatedText());
      headerRolloverForeground.setDescription(MessageAdministration.STYLE_HEADER_ROLLOVER_HELP.getUnTranslatedText());
      headerRolloverForeground.setDataType(DataType.STRING);
      headerRolloverForeground.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_HEADER_ROLLOVER_FOREGROUND);
      //Make it visible to the framework
      headerRolloverForeground.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      headerRolloverForeground.setEditable(true);
      //Not retired
      headerRolloverForeground.setRetired(false);
      headerRolloverForeground.setScope(ConfigScope.APPLICATION);

      headerRolloverForeground.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(headerRolloverForeground);
      
      // The app menu pair shares one help message from MessageAdministration.
      ConfigMeta appMenuBackground = new ConfigMeta();
      appMenuBackground.setKey(Branding.APP_MENU_BACKGROUND.getName());
      appMenuBackground.setShortDescription(Branding.APP_MENU_BACKGROUND.getFormLabel().getUnTranslatedText());
      appMenuBackground.setDescription(MessageAdministration.STYLE_APP_MENU_HELP.getUnTranslatedText());
      appMenuBackground.setDataType(DataType.STRING);
      appMenuBackground.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_APP_MENU_BACKGROUND);
      //Make it visible to the framework
      appMenuBackground.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      appMenuBackground.setEditable(true);
      //Not retired
      appMenuBackground.setRetired(false);
      appMenuBackground.setScope(ConfigScope.APPLICATION);

      appMenuBackground.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(appMenuBackground);
      
      // This entry uses the same help text as the app menu background.
      ConfigMeta appMenuForeground = new ConfigMeta();
      appMenuForeground.setKey(Branding.APP_MENU_FOREGROUND.getName());
      appMenuForeground.setShortDescription(Branding.APP_MENU_FOREGROUND.getFormLabel().getUnTranslatedText());
      appMenuForeground.setDescription(MessageAdministration.STYLE_APP_MENU_HELP.getUnTranslatedText());
      appMenuForeground.setDataType(DataType.STRING);
      appMenuForeground.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_APP_MENU_FOREGROUND);
      //Make it visible to the framework
      appMenuForeground.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      appMenuForeground.setEditable(true);
      //Not retired
      appMenuForeground.setRetired(false);
      appMenuForeground.setScope(ConfigScope.APPLICATION);

      appMenuForeground.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(appMenuForeground);
      
      // The search pair shares one help message.
      ConfigMeta searchBackground = new ConfigMeta();
      searchBackground.setKey(Branding.SEARCH_BACKGROUND.getName());
      searchBackground.setShortDescription(Branding.SEARCH_BACKGROUND.getFormLabel().getUnTranslatedText());
      searchBackground.setDescription(MessageAdministration.STYLE_SEARCH_HELP.getUnTranslatedText());
      searchBackground.setDataType(DataType.STRING);
      searchBackground.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_SEARCH_BACKGROUND);
      //Make it visible to the framework
      searchBackground.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      searchBackground.setEditable(true);
      //Not retired
      searchBackground.setRetired(false);
      searchBackground.setScope(ConfigScope.APPLICATION);

      searchBackground.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(searchBackground);

      // This entry uses the same help text as the search background.
      ConfigMeta searchForeground = new ConfigMeta();
      searchForeground.setKey(Branding.SEARCH_FOREGROUND.getName());
      searchForeground.setShortDescription(Branding.SEARCH_FOREGROUND.getFormLabel().getUnTranslatedText());
      searchForeground.setDescription(MessageAdministration.STYLE_SEARCH_HELP.getUnTranslatedText());
      searchForeground.setDataType(DataType.STRING);
      searchForeground.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_SEARCH_FOREGROUND);
      //Make it visible to the framework
      searchForeground.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      searchForeground.setEditable(true);
      //Not retired
      searchForeground.setRetired(false);
      searchForeground.setScope(ConfigScope.APPLICATION);

      searchForeground.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(searchForeground);
      
      // The dropdown and selected item pairs take their help from MessageVSM, not
      // MessageAdministration.
      ConfigMeta headerDropdownBackground = new ConfigMeta();
      headerDropdownBackground.setKey(Branding.HEADER_DROPDOWN_BACKGROUND.getName());
      headerDropdownBackground.setShortDescription(Branding.HEADER_DROPDOWN_BACKGROUND.getFormLabel().getUnTranslatedText());
      headerDropdownBackground.setDescription(MessageVSM.STYLE_HEADER_DROPDOWN_HELP.getUnTranslatedText());
      headerDropdownBackground.setDataType(DataType.STRING);
      headerDropdownBackground.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_HEADER_DROPDOWN_BACKGROUND);
      //Make it visible to the framework
      headerDropdownBackground.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      headerDropdownBackground.setEditable(true);
      //Not retired
      headerDropdownBackground.setRetired(false);
      headerDropdownBackground.setScope(ConfigScope.APPLICATION);

      headerDropdownBackground.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(headerDropdownBackground);

      // This entry shares its help text with the dropdown background.
      ConfigMeta headerDropdownForeground = new ConfigMeta();
      headerDropdownForeground.setKey(Branding.HEADER_DROPDOWN_FOREGROUND.getName());
      headerDropdownForeground.setShortDescription(Branding.HEADER_DROPDOWN_FOREGROUND.getFormLabel().getUnTranslatedText());
      headerDropdownForeground.setDescription(MessageVSM.STYLE_HEADER_DROPDOWN_HELP.getUnTranslatedText());
      headerDropdownForeground.setDataType(DataType.STRING);
      headerDropdownForeground.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_HEADER_DROPDOWN_FOREGROUND);
      //Make it visible to the framework
      headerDropdownForeground.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      headerDropdownForeground.setEditable(true);
      //Not retired
      headerDropdownForeground.setRetired(false);
      headerDropdownForeground.setScope(ConfigScope.APPLICATION);

      headerDropdownForeground.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(headerDropdownForeground);
      
      // The selected item pair shares one MessageVSM help message.
      ConfigMeta selectedItemBackground = new ConfigMeta();
      selectedItemBackground.setKey(Branding.SELECTED_ITEM_BACKGROUND.getName());
      selectedItemBackground.setShortDescription(Branding.SELECTED_ITEM_BACKGROUND.getFormLabel().getUnTranslatedText());
      selectedItemBackground.setDescription(MessageVSM.STYLE_SELECTED_ITEM_HELP.getUnTranslatedText());
      selectedItemBackground.setDataType(DataType.STRING);
      selectedItemBackground.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_SELECTED_ITEM_BACKGROUND);
      //Make it visible to the framework
      selectedItemBackground.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      selectedItemBackground.setEditable(true);
      //Not retired
      selectedItemBackground.setRetired(false);
      selectedItemBackground.setScope(ConfigScope.APPLICATION);

      selectedItemBackground.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(selectedItemBackground);

      // This is the last style setting. It uses the same help text as the selected item
      // background.
      ConfigMeta selectedItemForeground = new ConfigMeta();
      selectedItemForeground.setKey(Branding.SELECTED_ITEM_FOREGROUND.getName());
      selectedItemForeground.setShortDescription(Branding.SELECTED_ITEM_FOREGROUND.getFormLabel().getUnTranslatedText());
      selectedItemForeground.setDescription(MessageVSM.STYLE_SELECTED_ITEM_HELP.getUnTranslatedText());
      selectedItemForeground.setDataType(DataType.STRING);
      selectedItemForeground.setDefaultValue(GatewayAppServerContextProperties.DEFAULT_SELECTED_ITEM_FOREGROUND);
      //Make it visible to the framework
      selectedItemForeground.setVisible(true);
      //Make it editable so it is writable by the service methods of this framework.
      selectedItemForeground.setEditable(true);
      //Not retired
      selectedItemForeground.setRetired(false);
      selectedItemForeground.setScope(ConfigScope.APPLICATION);

      selectedItemForeground.setGroup(productStylesConfigGroup);
      productStylesConfigGroup.addConfigMeta(selectedItemForeground);
      
      // The returned group is not yet linked to an application. The caller sets that link.
      return productStylesConfigGroup;
   }
}
