/*
 * Wraps a PropertyTable in a table control group titled with the properties message.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.group.TableControlGroup;

class PropertiesGroup extends TableControlGroup {

  PropertiesGroup() {
    super(Message.PROPERTIES, new PropertyTable(), true);
  }
}
