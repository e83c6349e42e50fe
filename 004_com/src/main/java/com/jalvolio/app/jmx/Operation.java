/*
 * Wraps one MBean operation so a form can run it against the platform MBean server, with argument
 * values taken from form input controls or from a fixed list. enable switches both the internal
 * flag and the bound widgets. execute refuses to run while disabled, builds the JMX signature and
 * argument arrays, invokes the operation and then commits the current persistence service.
 */
package com.jalvolio.app.jmx;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.form.control.ButtonControl;
import com.jalvolio.ui.form.control.FormControl;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.ObjectName;

class Operation {

  private final ObjectName objName;
  private final MBeanOperationInfo oppInfo;
  private final List<FormControl> inputControls;
  private final List<Object> arguments;
  private final ButtonControl executeButton;
  /**
   * Volatile, so a value written by enable on one thread is visible to a later execute on another.
   */
  private volatile boolean enabled = true;

  public Operation(final ObjectName objName,
      final MBeanOperationInfo oppInfo, List<Object> arguments) {
    this(objName, oppInfo, null, null, arguments);
  }

  public Operation(final ObjectName objName,
      final MBeanOperationInfo oppInfo, List<FormControl> inputControls,
      ButtonControl executeButton) {
    this(objName, oppInfo, inputControls, executeButton, null);
  }

  public Operation(final ObjectName objName,
      final MBeanOperationInfo oppInfo, List<FormControl> inputControls,
      ButtonControl executeButton, List<Object> arguments) {
    this.objName = objName;
    this.oppInfo = oppInfo;
    this.inputControls = inputControls;
    this.executeButton = executeButton;
    this.arguments = arguments;
  }

  public void enable(boolean doEnable) {
    this.enabled = doEnable;
    if (executeButton != null)
      executeButton.getButton().setEnabled(doEnable);
    if (inputControls != null) {
      for (FormControl control : inputControls)
        control.getControl().setEnabled(doEnable);
    }
  }

  public Object execute() {
    if (!this.enabled)
      throw new IllegalStateException(
          "Attempted to execute a disabled operation.");
    String[] sig = null;
    // With no parameters sig stays null rather than empty, which is what the mismatch check below
    // expects for a no-argument call.
    if (oppInfo.getSignature().length > 0) {
      List<String> param = new ArrayList<String>();
      for (MBeanParameterInfo arg : oppInfo.getSignature())
        param.add(arg.getType());
      sig = param.toArray(new String[param.size()]);
    }
    Object[] argArray = null;
    // Input controls take precedence over the fixed argument list. Values are read in control
    // order, so the controls must line up with the signature order.
    if (inputControls != null && inputControls.size() > 0) {
      List<Object> args = new ArrayList<Object>();
      for (FormControl c : inputControls)
        args.add(c.getValue());
      argArray = args.toArray(new Object[args.size()]);
    }
    else if (this.arguments != null && this.arguments.size() > 0) {
      argArray = this.arguments.toArray(new Object[this.arguments.size()]);
    }
    // Example: a signature of (int, String) gives a sig of length 2; two values pass, while one
    // value or none throws.
    if ((sig != null && argArray == null) ||
        (sig == null && argArray != null) ||
        ((sig != null && argArray != null) && sig.length != argArray.length)) {
      throw new RMRuntimeException("Signature/Parameter mismatch.");
    }
    Object result = null ;
    try {
      result = ManagementFactory.getPlatformMBeanServer().invoke(
          this.objName, this.oppInfo.getName(), argArray, sig);
      // The commit runs only after a successful invoke, and any exception from either step is
      // wrapped in RMRuntimeException.
      PersistenceService ps = PersistenceService.getInstance();
      if(ps != null)
    	ps.commit();
      return result;
    } catch (Exception e) {
      throw new RMRuntimeException(e);
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(oppInfo.getName());
    sb.append('(');
    // Each value is quoted and followed by a comma and space, and the last two characters are then
    // cut, so values a and b give name('a', 'b').
    if (this.inputControls != null && this.inputControls.size() > 0) {
      for (FormControl c : this.inputControls) {
        sb.append("'").append(c.getValue().toString()).append("', ");
      }
      sb.replace(sb.length() - 2, sb.length(), "");
    }
    sb.append(')');
    return sb.toString();
  }

  protected ObjectName getObjName() {
    return this.objName;
  }

  protected MBeanOperationInfo getOppInfo() {
    return this.oppInfo;
  }
}
