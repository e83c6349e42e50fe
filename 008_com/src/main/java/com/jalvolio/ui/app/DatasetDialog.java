/*
 * Shows a dialog for choosing the current dataset, with one clickable entry per name in a
 * three-column grid and a dashed border around the entry equal to the current name. Each entry's
 * image and name link both send their click to the entry itself. The entry then looks up the
 * application account whose text matches its name, sets that account on the Application, closes
 * the dialog and passes the name to the DatasetButton. The "all" entry sets no account instead,
 * and a name with no matching account leaves the dialog open and shows an error.
 */
package com.jalvolio.ui.app;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.image.ViewIcon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.util.ResourcePath;

import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

class DatasetDialog extends BaseDialog
{
  DatasetDialog( DatasetButton datasetButton, List<String> datasetNames, String currentDatasetName )
  {
    // The title names the account type taken from ApplicationAccount.DEFINITION. Cancel is the
    // only button, so a choice is made only by clicking an entry.
    super( Message.SELECT_OBJECTS.args( ApplicationAccount.DEFINITION.getName() ), 700, 400, true, Buttons.CANCEL );
    
    BaseGrid grid = new BaseGrid( 3 );
    grid.setWidth( new Extent( 100, Extent.PERCENT ) );
    grid.setHeight( new Extent( 100, Extent.PERCENT ) );
    
    for ( String obj : datasetNames )
    {
      DatasetIcon icon = new DatasetIcon( this, datasetButton, obj );
      // This comparison is exact and case-sensitive, unlike the case-insensitive lookup in
      // actionPerformed. A null current name marks no entry.
      if ( obj.equals( currentDatasetName ) )
        icon.setBorder( new Border( 2, BaseColor.DEFAULT_TEXT, Border.STYLE_DASHED ) );
      grid.add( icon );
    }
    
    grid.setVerticalOrientation( 3 );

    setContent( grid );
    
    setPositionX( null );
    setPositionY( null );
  }
  
  
  
  //--------------------------------------------------------
  //   LOCAL HELPER CLASS: selectable icon for one dataset
  //--------------------------------------------------------
  
  private static final class DatasetIcon extends Column implements BaseActionListener
  {
    /**
     * The owning dialog, closed once a choice has been applied.
     */
    private BaseDialog _dialog;
    /**
     * Receives the chosen name after the application account has been changed.
     */
    private DatasetButton _datasetButton;
    /**
     * Shown as the entry's label and also used as the lookup text when the entry is clicked.
     */
    private String _datasetName;
    
    DatasetIcon( BaseDialog dialog, DatasetButton datasetButton, String data )
    {
      _dialog = dialog;
      _datasetButton = datasetButton;
      _datasetName = data;
      
      setInsets( new Insets( 20, 20, 20, 20 ) );
  
      Row row = new Row();
      Column rightCol = new Column();
  
      Icon icon = new ViewIcon( BaseImage.getImage( ResourcePath.IMAGE_ICON48, "dataset" ),
          new Message( data ), 48, 48 );
      // The icon and the name link added below both report to actionPerformed, so clicking either
      // has the same effect.
      icon.addActionListener( this );
      RowLayoutData rld = new RowLayoutData();
      // Keeps the icon at the top of the row while a wrapped, multi-line name extends downward
      // beside it.
      rld.setAlignment( BaseAlignment.NORTH );
      icon.setLayoutData( rld );
      row.add( icon );
  
      Hyperlink name = new Hyperlink( new Message( data ) );
      name.setFont( BaseFont.LABEL_BIG );
      name.setLineWrap( true );
      name.addActionListener( this );
      rightCol.add( name );
      
      rld = new RowLayoutData();
      rld.setInsets( new Insets( 10, 0, 20, 20 ) );
      rightCol.setLayoutData( rld );
      row.add( rightCol );
  
      add( row );
    }
    
    public void actionPerformed( ActionEvent e )
    {
      Application app = Application.getInstance();
      
      // The "all" entry clears the current application account
      if ( _datasetName.equalsIgnoreCase( Message.ALL_IN_PARENTHESES.getUnTranslatedText() ) )
      {
        _dialog.close();
        
        app.setApplicationAccount( null );
        
        _datasetButton.setCurrentDataset( _datasetName );
        return;
      }
      
      // Linear scan over the application's accounts, matching case-insensitively on toString. For
      // example, the name "Sales" selects an account whose text is "SALES", and the first match in
      // iteration order wins.
      for ( Iterator iterator = app.getApplicationAccounts().iterator(); iterator.hasNext(); )
      {
        ApplicationAccount applicationAccount = (ApplicationAccount) iterator.next();
        
        if ( applicationAccount.toString().equalsIgnoreCase( _datasetName ) )
        {
          _dialog.close();
        
          app.setApplicationAccount( applicationAccount );
        
          _datasetButton.setCurrentDataset( _datasetName );
          return;
        }
      }

      // Reached only when no account matches. The dialog stays open, so another entry can still be
      // picked or the dialog cancelled.
      new MessageDialog( Message.ERROR, Message.COULDNOT_FIND_DATASET_OBJECTS.args( ApplicationAccount.DEFINITION.getName(), _datasetName ), Buttons.OK ).setVisible( true );
    }
  }

}
