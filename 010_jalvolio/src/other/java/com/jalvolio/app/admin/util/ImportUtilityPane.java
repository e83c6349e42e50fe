/*
 * Import form that uploads files into a per-instance temp directory and lets the user choose a
 * role or group to import under. The Import button lists the uploaded files, checks that each ends
 * in .xml or .car, then opens an ImportUtilityDialog with the temp directory and the selected
 * group. The upload control is removed while that dialog is open and re-added in dialogClosed,
 * which works because the pane registers itself as the dialog's listener. If no file control can
 * be created, the form shows only a message label.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.file.FileControlFactory;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.util.ResourcePath;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.RadioButton;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.button.ButtonGroup;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.list.DefaultListModel;

class ImportUtilityPane extends PlainForm implements DialogListener
{
  private static Logger s_logger = Logger.getLogger(ImportUtilityPane.class.getName());

  /**
   * Built once per pane from the user id and the current millis with no separator between them;
   * user "u1" at millis 12345 gives "temp/importUtil_u112345" on a "/" platform. Uploads and the
   * later listing in doNext use this same directory.
   */
  private final String _tmpDirName = "temp" + File.separator + "importUtil_"
      + Application.getInstance().getUserId() + System.currentTimeMillis();

  private FileControl _fileUploadControl;

  private BaseButton _importButton;
  
  private BaseSelectField _adfGroupToImportUnder;

  ImportUtilityPane()
  {
    final Row title = new Row();
    BaseImage img = BaseImage.getImage(ResourcePath.IMAGE_ICON, "import24");
    title.add(new Icon(img, 24, 24));
    BaseLabel l = new BaseLabel(Message.IMPORT_UTILITY);
    l.setFont(BaseFont.LABEL_BIGGER);
    l.setForeground(Color.BLACK);
    RowLayoutData rld = new RowLayoutData();
    rld.setInsets(new Insets(5, 0, 0, 0));
    l.setLayoutData(rld);
    title.add(l);
    setTitle(title);

    FileControlFactory fileControlFactory = FileControlFactory.getInstance();
    _fileUploadControl = fileControlFactory.createFileControl(Message.BLANK, false, _tmpDirName, _tmpDirName,
        FormMode.EDIT);

    // A null control leaves the pane without the import button, the group chooser and the upload
    // area; only the message in the else branch is shown.
    if (_fileUploadControl != null)
    {
      _importButton = new BaseButton(Message.IMPORT);
      _importButton.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "import"));
      _importButton.addActionListener(new BaseActionListener()
      {

        @Override
        public void actionPerformed(ActionEvent e)
        {
          doNext();
        }
      });
      addStandardDataAction(_importButton);
      
      add( new BaseLabel( Message.SELECT_ROLE_GROUP_TO_IMPORT_UNDER ) );
      RadioButton roleBtn = new RadioButton( Message.ROLE.getTranslatedText() );
      // Role starts selected to match the updateAvailableAdfGroups(true) call below, so the list
      // and the radio buttons agree on first display.
      roleBtn.setSelected( true );
      roleBtn.addActionListener( new BaseActionListener()
      {
        @Override
        public void actionPerformed( ActionEvent e )
        {
          updateAvailableAdfGroups( true );
        }
      } );
      RadioButton groupBtn = new RadioButton( Message.GROUP.getTranslatedText() );
      groupBtn.addActionListener( new BaseActionListener()
      {
        @Override
        public void actionPerformed( ActionEvent e )
        {
          updateAvailableAdfGroups( false );
        }
      } );
      // Putting both radio buttons in one ButtonGroup makes selecting one clear the other.
      ButtonGroup adfGroupTypeSelection = new ButtonGroup();
      roleBtn.setGroup( adfGroupTypeSelection );
      groupBtn.setGroup( adfGroupTypeSelection );
      
      // The select field must exist before updateAvailableAdfGroups runs, because that method
      // reads and refills this field's model.
      _adfGroupToImportUnder = new BaseSelectField();
      updateAvailableAdfGroups( true );
      _adfGroupToImportUnder.setVisible( true );
      
      add( _adfGroupToImportUnder );
      
      
      Column buttons = new Column();
      buttons.add( roleBtn );
      buttons.add( groupBtn );
      buttons.setInsets( new Insets( 10, 10, 10, 10 ));
      Row row = new Row();
      row.add( buttons );
      row.add( _adfGroupToImportUnder );
      add( row  );

      add(new BaseLabel(Message.PLEASE_ADD_FILES_OF_FORMAT_CAR_COMPONENT_ARCHIVE_OR_XML));
      add(_fileUploadControl);
    }
    else
    {
      add(new BaseLabel(Message.PLEASE_CHECK_JOB_SERVER_IT_S_DOWN));
    }
  }

  /**
   * Clears the list model, then collects roles when shouldFillWithRoles is true and groups
   * otherwise. System administrators get every entry; other users get only entries whose
   * isEditable is true. The entries are sorted by Group's natural order and the first one is
   * selected.
   */
  private void updateAvailableAdfGroups(boolean shouldFillWithRoles)
  {
    DefaultListModel model = (DefaultListModel)_adfGroupToImportUnder.getModel();
    model.removeAll();
    List<Group> groups = new ArrayList<Group>();
    
    if ( shouldFillWithRoles )
    {
      if (Application.getInstance().getApplicationUser().isSystemAdministrator())
      {
        // Roles are added to a List<Group>, so each Role is a Group and both branches can share
        // the same list and sort.
        groups.addAll(GroupManager.getInstance().getRoles());
      }
      else
      {
        for (Role role : GroupManager.getInstance().getRoles())
        {
          if (role.isEditable())
          {
            groups.add(role);
          }
        }
      }
    }
    else
    {
      if (Application.getInstance().getApplicationUser().isSystemAdministrator())
      {
        groups.addAll(GroupManager.getInstance().getGroups());
      }
      else
      {
        for(Group group : GroupManager.getInstance().getGroups())
        {
          if( group.isEditable() )
          {
            groups.add(group);
          }
        }
      }
    }
    
    Collections.sort( groups );
    for( Iterator iterator = groups.iterator(); iterator.hasNext(); )
    {
      Group group = (Group) iterator.next();
      model.add(group);
    }
    
    _adfGroupToImportUnder.setSelectedIndex(0);
  }

  /**
   * Runs when Import is pressed. If listing the temp directory fails, it logs the error, shows an
   * ErrorDialog and stops. An empty directory asks for files before any extension check matters. A
   * single bad extension triggers the "only" variant of that message. Otherwise the import dialog
   * opens.
   */
  private void doNext()
  {
    Collection<FileInfo> importedFiles = null;
    try
    {
      importedFiles = FileManager.getDirectoryListing(_tmpDirName);
    }
    catch (FileException e)
    {
      s_logger.error("failed to obtain dir listing", e);
      new ErrorDialog(e).setVisible(true);
      return;
    }
    boolean unsupportedExtensionsArePresent = false;
    for (FileInfo fileForImport : importedFiles)
    {
      // Lower-casing first makes the check case-insensitive: "Data.XML" passes, while "notes.txt"
      // sets the flag and ends the scan.
      String name = fileForImport.getName().toLowerCase();
      if (!name.endsWith(".xml") && !name.endsWith(".car"))
      {
        unsupportedExtensionsArePresent = true;
        break;
      }
    }
    if (importedFiles.isEmpty())
    {
      new MessageDialog(Message.MESSAGE, Message.PLEASE_ADD_FILES_OF_FORMAT_CAR_COMPONENT_ARCHIVE_OR_XML,
          Buttons.OK).setVisible(true);
    }
    else if (unsupportedExtensionsArePresent)
    {
      new MessageDialog(Message.MESSAGE, Message.PLEASE_ADD_FILES_OF_FORMAT_CAR_COMPONENT_ARCHIVE_OR_XML_ONLY,
          Buttons.OK).setVisible(true);
    }
    else
    {
      // Removed while the dialog is open and restored in dialogClosed. Any change to this order
      // must keep the remove and re-add paired, or the control is lost or added twice.
      remove(_fileUploadControl);
      
      Group selectedGroup = (Group)_adfGroupToImportUnder.getSelectedItem();
      ImportUtilityDialog dialog = ComponentFactory.getInstance().createImportUtilityDialog(_tmpDirName, selectedGroup);
      // Registering this pane is what triggers dialogClosed, which restores the upload control.
      dialog.addListener(this);
      dialog.setVisible(true);
    }
  }

  @Override
  public void dialogClosed(BaseDialog dialog)
  {
    // Re-adds the control removed in doNext. It is appended at the end of the form, after the
    // other components.
    add(_fileUploadControl);
  }

}
