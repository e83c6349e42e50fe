/*
 * Callback that is given the TextFieldControl on which a key was typed.
 */
package com.jalvolio.ui.form.control;

public interface KeystrokeListener
{
   void keyTyped(TextFieldControl field);
}
