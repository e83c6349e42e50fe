package com.jalvolio.ui.dialog;

/**
 * What a user asks to be reminded of from the login dialog.
 */
public enum ForgetUserNamePasswordEnum
{
	/**
	 * The user forgot the user name.
	 */
	FORGET_USERNAME,
	FORGET_PASSWORD
}
