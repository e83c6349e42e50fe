/*
 * Shows a logo or favicon image for a branding attribute and lets the user upload or delete it.
 * The constructor builds two layouts that show the same image: a four-cell edit grid with a size
 * label, a bordered image box, an upload button and a delete button, and a two-cell read-only grid
 * with the label and image only. Uploading opens a dialog whose form wires a file upload listener
 * to a validator; the validator checks the file extension and a byte limit derived from the image
 * area. The image file lives in the branding form's temporary attachments directory, and the
 * branding form also keeps a use count per file name. `resetImage` rebuilds both image tags from
 * `_imageFileName`, so it runs after every mode change and every deletion.
 */
package com.jalvolio.app.branding;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.file.FileUploadValidator;
import com.jalvolio.ui.file.listener.FileUploadListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FileSelectControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseHtml;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.ResourcePath;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 * Implements `BaseActionListener` itself so that clicks on the delete button reach this instance's
 * `actionPerformed`.
 */
public class LogoImageControl extends FormControl implements BaseActionListener {
	private static final Logger s_log = Logger.getLogger(LogoImageControl.class);

	/**
	 * Bytes allowed per pixel of image area, used both for the upload size limit and for the size
	 * shown in the help text; for a 100x50 image the limit is 100*50*64 = 320000 bytes.
	 */
	public static final int LOGO_MULTIPLIER = 64;
	/**
	 * A float, so that dividing a byte count by it keeps the fraction, for example 320000 / 1024 =
	 * 312.5.
	 */
	public static final float KILOBYTE_DIVIDER = (float) 1024.0;

	private LogoBrandingForm _logoBrandingForm;
	private boolean _isFavicon;
	/**
	 * File name relative to the branding form's temporary attachments directory; it is null when
	 * there is no image and is cleared by `deleteImage`.
	 */
	private String _imageFileName;
	private int _width;
	private int _height;
	private boolean _stretch;

	private Column _container;
	private BaseHtml _image;

	private BaseButton _uploadButton;
	private DeleteButton _deleteButton;

	private Column _viewContainer;
	private BaseHtml _viewImage;

	/**
	 * Lowercase extensions accepted for logos; the validator lowercases the uploaded extension
	 * before the lookup, so "PNG" also passes.
	 */
	public static List<String> IMAGE_SUFFIXES = Collections.unmodifiableList(Arrays.asList("png", "gif", "jpg", "jpeg"));

	/**
	 * Blank HTML placed in a 50 px wide column inside a 1 px high row beneath the image box, in
	 * both the edit and the view layout.
	 */
	private static final String FILLER = "<div>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</div>";

	/**
	 * @param logoBrandingForm
	 * @param attribute
	 *            The attribute, which must be an image type.
	 * @param width
	 *            The maximum width of the image to be uploaded.
	 * @param height
	 *            The maximum height of the image to be uploaded.
	 */
	public LogoImageControl(LogoBrandingForm logoBrandingForm, Attribute attribute, int width, int height) {
		// Defaults to stretching, so the image is drawn at exactly width by height.
		this(logoBrandingForm, attribute, width, height, true);
	}

	/**
	 * @param logoBrandingForm
	 * @param attribute
	 *            The attribute, which must be an image type.
	 * @param width
	 *            The width of the image to be uploaded.
	 * @param height
	 *            The height of the image to be uploaded.
	 * @param stretch
	 *            Whether to stretch the image to match width and height. If
	 *            false size will conform to width and height but not be
	 *            stretched.
	 */
	public LogoImageControl(LogoBrandingForm logoBrandingForm, Attribute attribute, int width, int height, boolean stretch) {
		// The four-column grid gets one cell each, in order: dimensions label, image box, upload
		// button and delete button.
		super(ControlType.CUSTOM, new BaseGrid(4), attribute.getFormLabel(), false);
		setAttribute(attribute);
		setHelpText(attribute.getDescription());
		_logoBrandingForm = logoBrandingForm;
		// Decides the upload dialog title, its help text and the extension rule, which accepts
		// only "ico" for the favicon.
		_isFavicon = Branding.FAVORITE_ICON.equals(attribute);
		_width = width;
		_height = height;
		_stretch = stretch;

		GridLayoutData gld = new GridLayoutData();
		gld.setAlignment(BaseAlignment.CENTERED);
		ColumnLayoutData cld = new ColumnLayoutData();
		// The cell is 6 px taller than the image, for example 56 px for a height of 50, leaving
		// room around the bordered box.
		cld.setHeight(new Extent(_height + 6, Extent.PX));
		RowLayoutData rld = new RowLayoutData();
		rld.setWidth(new Extent(_width + 6, Extent.PX));
		ColumnLayoutData cld1px = new ColumnLayoutData();
		cld1px.setHeight(new Extent(1, Extent.PX));
		RowLayoutData rld50px = new RowLayoutData();
		rld50px.setWidth(new Extent(50, Extent.PX));
		// Renders as, for example, "(100x50)"; the same label is reused in the view grid.
		Message wxh = new Message("({0}x{1})").args(width, height);
		Insets lr10 = new Insets(10, 0, 10, 0);
		Insets twos = new Insets(2, 2, 2, 2);
		Border blue = new Border(new Extent(2, Extent.PX), Color.BLUE, Border.STYLE_SOLID);

		// The cast relies on the control component being the `BaseGrid` handed to the superclass
		// constructor.
		Grid grid = (Grid) getControl();

		Column dimensionsColumn = new Column();
		dimensionsColumn.setLayoutData(gld);
		dimensionsColumn.setInsets(lr10);
		dimensionsColumn.add(new BaseLabel(wxh));
		grid.add(dimensionsColumn);

		Column imageColumn = new Column();
		imageColumn.setLayoutData(gld);
		grid.add(imageColumn);
		Row imageRow = new Row();
		imageRow.setLayoutData(cld);
		imageColumn.add(imageRow);
		_container = new Column();
		_container.setLayoutData(rld);
		_container.setBorder(blue);
		_container.setInsets(twos);
		imageRow.add(_container);
		Row fillerRow = new Row();
		fillerRow.setLayoutData(cld1px);
		imageColumn.add(fillerRow);
		Column fillerCol = new Column();
		fillerCol.setLayoutData(rld50px);

		fillerCol.add(new BaseHtml(FILLER));
		fillerRow.add(fillerCol);

		Column uploadColumn = new Column();
		uploadColumn.setLayoutData(gld);
		uploadColumn.setInsets(lr10);
		grid.add(uploadColumn);
		_uploadButton = new BaseButton(BaseImage.getImage(ResourcePath.IMAGE_ICON, "upload"));
		// The tooltip reuses the dialog title, so it reads as the icon text or the logo text to
		// match the attribute.
		_uploadButton.setToolTipText(getDialogTitle().getTranslatedText());
		_uploadButton.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				clickUploadButton();
			}
		});
		uploadColumn.add(_uploadButton);

		Column deleteColumn = new Column();
		deleteColumn.setLayoutData(gld);
		deleteColumn.setInsets(lr10);
		grid.add(deleteColumn);
		_deleteButton = new DeleteButton();
		// A delete click runs `actionPerformed` on this control.
		_deleteButton.addActionListener(this);
		deleteColumn.add(_deleteButton);

		/*
		 * The view mode component.
		 */
		Grid viewGrid = new BaseGrid(2);

		// The view grid repeats the dimensions cell and the bordered image box with its own
		// containers but has no buttons, so view mode cannot change the image.
		Column viewDimensionsColumn = new Column();
		viewDimensionsColumn.setLayoutData(gld);
		viewDimensionsColumn.setInsets(lr10);
		viewDimensionsColumn.add(new BaseLabel(wxh));
		viewGrid.add(viewDimensionsColumn);

		Column viewImageColumn = new Column();
		viewImageColumn.setLayoutData(gld);
		viewGrid.add(viewImageColumn);
		Row viewImageRow = new Row();
		viewImageRow.setLayoutData(cld);
		viewImageColumn.add(viewImageRow);
		_viewContainer = new Column();
		_viewContainer.setLayoutData(rld);
		_viewContainer.setBorder(blue);
		_viewContainer.setInsets(twos);
		viewImageRow.add(_viewContainer);
		Row viewFillerRow = new Row();
		viewFillerRow.setLayoutData(cld1px);
		viewImageColumn.add(viewFillerRow);
		Column viewFillerCol = new Column();
		viewFillerCol.setLayoutData(rld50px);
		viewFillerCol.add(new BaseHtml(FILLER));
		viewFillerRow.add(viewFillerCol);

		// The superclass shows this grid instead of the edit grid outside edit mode.
		setViewModeComponent(viewGrid);
	}

	@Override
	public void setMode(FormMode mode) {
		super.setMode(mode);
		resetImage();
		if(mode == FormMode.EDIT) {
			_uploadButton.setEnabled(true);
			_deleteButton.setEnabled(imageExists());
		} else {
			_uploadButton.setEnabled(false);
			_deleteButton.setEnabled(false);
		}
	}

	public void clickUploadButton() {
		// A new dialog and form are built on each click, so no upload state carries over between
		// attempts.
		new ImageUploadDialog(this).setVisible(true);
	}

	protected void setImageFileName(String imageFileName) {
		_imageFileName = imageFileName;
	}

	protected String getImageFileName() {
		return _imageFileName;
	}

	/**
	 * Resolves the name against the branding form's temporary attachments directory; returns null
	 * while no name is set.
	 */
	protected File getImageFile() {
		String fileName = getImageFileName();
		if(fileName == null) {
			return null;
		}
		return new File(_logoBrandingForm.getTemporaryAttachmentsDir(), fileName);
	}

	protected boolean imageExists() {
		File file = getImageFile();
		// The null check has to come first, because a missing name yields no file to test.
		boolean imageExists = file != null && file.exists();
		s_log.debug("LogoImageControl:imageExists(" + _imageFileName + ") = " + imageExists);
		return imageExists;
	}

	/**
	 * The form's value for this control is the bare file name, which is null after a deletion.
	 */
	public String getControlValue() {
		return getImageFileName();
	}

	protected void setControlValue(Object value) {
		// nothing to do here as the control is not modifiable on screen
	}

	public Extent getWidth() {
		// The control has no width of its own
		return null;
	}

	public void setWidth(Extent width) {
		// Nothing to do on setWidth
	}

	/**
	 * Removes any earlier image component from both containers before adding the new one, so each
	 * box never holds more than one image.
	 */
	protected void resetImage() {
		if(_image != null) {
			_container.remove(_image);
			_image = null;
		}

		if(_viewImage != null) {
			_viewContainer.remove(_viewImage);
			_viewImage = null;
		}

		String imageSrc = _logoBrandingForm.getLogoPrefix() + _imageFileName;
		// The timestamp makes each rebuilt URL unique, so the browser fetches the file again even
		// when a new upload reuses the same name.
		String noCacheSuffix = "?v=_" + System.currentTimeMillis();

		// Stretching forces exact pixel width and height. Otherwise CSS max sizes with auto width
		// and height shrink a larger image to fit while keeping its aspect ratio and leave a
		// smaller one at its natural size.
		if(_stretch) {
			_image = new BaseHtml("<img src=\"" + imageSrc + noCacheSuffix + "\" width=\"" + _width + "px\" height=\"" + _height + "px\">");
		} else {
			_image = new BaseHtml("<img src=\"" + imageSrc + noCacheSuffix + "\" style=\"max-width:" + _width + "px; max-height:" + _height + "px; width:auto; height:auto; display:block;\">");
		}
		_container.add(_image);

		if(_stretch) {
			_viewImage = new BaseHtml("<img src=\"" + imageSrc + noCacheSuffix + "\" width=\"" + _width + "px\" height=\"" + _height + "px\">");
		} else {
			_viewImage = new BaseHtml("<img src=\"" + imageSrc + noCacheSuffix + "\" style=\"max-width:" + _width + "px; max-height:" + _height + "px; width:auto; height:auto; display:block;\">");
		}
		_viewContainer.add(_viewImage);
	}

	public void actionPerformed(ActionEvent e) {
		// The order matters: `deleteImage` clears the file name before `resetImage` rebuilds the
		// tags, and the delete button is disabled because nothing is left to delete.
		deleteImage();
		_deleteButton.setEnabled(false);
		resetImage();
	}

	protected void deleteImage() {
		File imageFile = getImageFile();
		// The use count is only decremented when the file exists, and the file is removed only
		// when the count held by the branding form drops to zero. A file still counted as in use
		// therefore stays on disk, but this control forgets its name either way.
		if(imageFile != null && imageFile.exists() && _logoBrandingForm.decrementUseCount(_imageFileName) == 0) {
			imageFile.delete();
			s_log.debug("LogoImageControl::delete(" + _imageFileName + ")");
		}
		_imageFileName = null;
	}

	protected LogoBrandingForm getLogoBrandingForm() {
		return _logoBrandingForm;
	}

	protected DeleteButton getDeleteButton() {
		return _deleteButton;
	}

	/**
	 * Stacks two image buttons and toggles their visibility instead of their enabled state.
	 * Listeners go only to the enabled one, so the greyed copy ignores clicks.
	 */
	public static class DeleteButton extends Column {
		private BaseButton _enabledButton;
		private BaseButton _disabledButton;

		public DeleteButton() {
			_enabledButton = new BaseButton(BaseImage.getImage(ResourcePath.IMAGE_ICON, "delete"));
			_enabledButton.setToolTipText(MessageAdministration.DELETE_BRANDING_LOGO.getTranslatedText());
			add(_enabledButton);
			_disabledButton = new BaseButton(BaseImage.getImage(ResourcePath.IMAGE_ICON_DISABLED, "delete"));
			add(_disabledButton);
		}

		@Override
		public void setEnabled(boolean enabled) {
			_enabledButton.setVisible(enabled);
			_disabledButton.setVisible(!enabled);
		}

		public void addActionListener(ActionListener listener) {
			_enabledButton.addActionListener(listener);
		}
	}

	private Message getDialogTitle() {
		// Favicon controls use the icon texts; every other attribute uses the logo texts.
		return (_isFavicon ? MessageAdministration.UPLOAD_ICON : MessageAdministration.UPLOAD_LOGO);
	}

	private Message getDialogMessage() {
		// The size limit in kilobytes for the help text. For a 32x32 favicon this is 32*32*64 /
		// 1024 = 64.0; the product is computed in int arithmetic before the cast.
		float	size = (float)(_width * _height * LOGO_MULTIPLIER) / KILOBYTE_DIVIDER;
		return (_isFavicon ? MessageAdministration.UPLOAD_ICON_HELP.args(size) : MessageAdministration.UPLOAD_LOGO_HELP.args(size));
	}

	/**
	 * Holds a help label followed by a file selector whose upload listener gets the branding
	 * form's tmp directory, the validator, this control and the dialog.
	 */
	private class ImageUploadForm extends PlainForm {
		private FileSelectControl fileSelectControl;
		private FileUploadListener fileUploadListener;
		private FileUploadValidator fileUploadValidator;

		public ImageUploadForm(LogoImageControl ctrl, BaseDialog dialog) {
			String tmpDir = ctrl.getLogoBrandingForm().getTmpDirectory();
			addGroup(Message.UPLOAD, 1);
			addControl(new BaseLabel(getDialogMessage()));
			startNewRow();

			fileSelectControl = new FileSelectControl(Message.BLANK, true, false);

			fileUploadValidator = new LogoBrandingUploadValidator();
			fileUploadListener = new LogoBrandingUploadListener(tmpDir, fileUploadValidator, ctrl, dialog);
			fileUploadListener.suppressFileMetadata(true);
			fileSelectControl.addUploadListener(fileUploadListener);
			addControl(fileSelectControl);

			// The form is opened in edit mode so the file selector can be used.
			setMode(FormMode.EDIT);
		}
	}

	private class ImageUploadDialog extends BaseDialog {
		private ImageUploadForm imageUploadForm;

		public ImageUploadDialog(LogoImageControl ctrl) {
			// A 600 by 200 dialog titled like the upload button's tooltip, offering only a Close
			// button.
			super(LogoImageControl.this.getDialogTitle(), 600, 200, true, Buttons.CLOSE);
			imageUploadForm = new ImageUploadForm(ctrl, this);
			setContent(imageUploadForm);
		}
	}

	private class LogoBrandingUploadValidator implements FileUploadValidator {
		/**
		 * @see com.jalvolio.ui.file.FileUploadValidator#preUploadValidate(java.lang.String, java.io.File, com.jalvolio.ui.file.listener.FileUploadListener)
		 */
		public void preUploadValidate(String dir, File uploadedFile, FileUploadListener uploadListener) throws ValidationException {
			// Commons IO returns an empty extension for a name without a dot, and an empty
			// extension fails both suffix rules.
			String suffix = FilenameUtils.getExtension(uploadedFile.getName());
			if(suffix != null) {
				suffix = suffix.toLowerCase();
			}
			// The extension is checked before the size, so a file of the wrong type reports the
			// extension error even when it is also too large.
			checkSuffix(_isFavicon, suffix);
			checkMaxFileSize(uploadedFile);
		}
		/**
		 * This noop implementation of the postUploadValidate is provided to
		 * satisfy the interface.
		 * 
		 * @see com.jalvolio.ui.file.FileUploadValidator#postUploadValidate(java.io.File)
		 */
		public void postUploadValidate(File uploadDirectory) throws ValidationException {
		}
		/**
		 * @param isFavicon
		 * @param suffix
		 * @throws ValidationException
		 */
		private void checkSuffix(boolean isFavicon, String suffix) throws ValidationException {
			// A null or empty suffix fails either branch, because it is neither "ico" nor in the
			// lowercase list.
			if (isFavicon && !"ico".equals(suffix)) {
				throw new ValidationException(MessageAdministration.INVALID_EXT_FOR_ICON);
			} else if (!isFavicon && !IMAGE_SUFFIXES.contains(suffix)) {
				throw new ValidationException(MessageAdministration.INVALID_EXT_FOR_IMAGE);
			}
		}
		/**
		 * @param uploadedFile
		 * @throws ValidationException
		 */
		private void checkMaxFileSize(File uploadedFile) throws ValidationException {
			// The size of an image must be proportional to the
			// size of the image's area.
			long fileSize = uploadedFile.length();
			// The limit scales with the image area. For example, 200x60 gives 200*60*64 = 768000
			// bytes, so a 768001-byte file is rejected.
			long maxFileSize = _width * _height * LOGO_MULTIPLIER;
			if (fileSize > maxFileSize) {
				// Rounds the limit for the message. 768000 / 1024 = 750.0 gives 750, and 320000 /
				// 1024 = 312.5 rounds up to 313.
				int maxKB = Math.round(maxFileSize / KILOBYTE_DIVIDER);
				throw new ValidationException(MessageAdministration.IMAGE_UPLOAD_TOO_LARGE.args(maxKB));
			}
		}
	}
}
