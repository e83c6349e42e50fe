/*
 * ListBox subtype that adds no behavior of its own.
 */
package com.jalvolio.ui.misc;

import nextapp.echo2.app.ListBox;

public class BaseListBox extends ListBox {
}
