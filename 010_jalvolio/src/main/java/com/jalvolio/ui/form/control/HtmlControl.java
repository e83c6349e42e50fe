package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.mail.Email;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.BaseHtml;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.Extent;

/**
 * FormControl which displays raw HTML content, using BaseHtml.
 */
public class HtmlControl extends FormControl 
{


	/**
	 * Default constructor
	 * @param label
	 */
	public HtmlControl(Message label) {
		super(ControlType.RAW_HTML, new BaseHtml(), label, false);
		// The control is fixed in EDIT mode; setMode below ignores every later change.
		super.setMode(FormMode.EDIT);
	}
	
	/**
	 * Constructor which sets Html.
	 * @param label
	 * @param html
	 */
	public HtmlControl(Message label, String html) {
		super(ControlType.RAW_HTML, new BaseHtml(html), label, false);
		super.setMode(FormMode.EDIT);
	}
	
	@Override
	protected Object getControlValue() {
		return null;
	}

	@Override
	protected void setControlValue(Object value) {
	}

	@Override
	public void setWidth(Extent width) {
	}
	
	@Override
	public Extent getWidth() {
		return null;
	}

	@Override
	public void setMode(FormMode mode)
	{
	}

	/**
	 * We override this to also set the text of the BaseHtml control.
	 */
	public void setHtml(String html)
	{
		super.setHtml(html);
		
		// A null html is shown as empty text while the stored html stays null.
		if (html == null)
			html = "";
		
		((BaseHtml)getControl()).setText(html);
	}
	
	/**
	 * We override this to display nested attributes within the html by calling
	 * StringUtil.replaceParameters on the html.
	 */
	public void setObject(Persistent object) 
	{
		String html = getHtml();
		try
		{
			// For an Email the runtime parameters are replaced in the html;
			// other objects have their attribute parameters filled in.
			if (object instanceof Email)
				html = StringUtil.replaceRuntimeParameters(html);
			else
				html = StringUtil.replaceParameters(html, object, true, false);
		}
		catch (RMException e)
		{
			// A substitution failure shows the exception message in place of the content.
			html = e.getMessage();
		}
		
		((BaseHtml)getControl()).setText(html);
		clearErrorMessage();
	}
}
