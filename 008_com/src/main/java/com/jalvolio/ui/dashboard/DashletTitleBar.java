package com.jalvolio.ui.dashboard;

import com.jalvolio.i18n.Message;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.misc.Size;

import nextapp.echo2.app.Row;

/**
 * Title bar of a dashlet: the report's title and, unless the dashlet belongs to an object's form,
 * buttons to make it bigger, smaller or close it, as its size allows.
 */
public class DashletTitleBar extends Row
{
	private DashletTitle _title;
	private DashletMaximizeIcon _maximize;
	private DashletMinimizeIcon _minimize;
	private DashletRestoreIcon _restore;
	private DashletCloseIcon _close;

	DashletTitleBar(Dashlet dashlet, boolean showControls)
	{
		setStyleName("default");
		_title = new DashletTitle();
		add(_title);
		// Without controls the four button fields stay null; refresh tests _close for that.
		if (showControls)
		{
			_minimize = new DashletMinimizeIcon(dashlet);
			add(_minimize);
			_restore = new DashletRestoreIcon(dashlet);
			add(_restore);
			_maximize = new DashletMaximizeIcon(dashlet);
			add(_maximize);
			_close = new DashletCloseIcon(dashlet);
			add(_close);
		}
	}

	/**
	 * Shows the title, and the buttons that apply at the size: maximize unless maximized,
	 * minimize when wide, restore when maximized.
	 */
	void refresh(ReportStyle style, Size size, Message title)
	{
		_title.setText(title == null ? "" : title.getTranslatedText());
		// _close stands for all four buttons, which are only ever created together.
		if (_close != null)
		{
			_maximize.setVisible(!size.isMaximized());
			// A narrow dashlet shows maximize only; a wide one shows maximize and minimize.
			_minimize.setVisible(size.isWide());
			_restore.setVisible(size.isMaximized());
		}
	}
}
