/*
 * Variant of SetVariableStep that differs only in its name, icon and default description; loading
 * and saving are handled by SetVariableStep.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.xml.Element;

/**
 * Update Object step.
 */
public class UpdateObjectStep extends SetVariableStep {

  private static final long serialVersionUID = 4562467278592285785L;

  /**
   * The implicit SetVariableStep no-argument constructor runs first, then the name and icon are
   * replaced.
   */
  public UpdateObjectStep() {
    setName("Update Object");
    setIconName("update-object");
  }

  public UpdateObjectStep(BusinessProcess process, Element step) {
    super(process, step);
  }
  
  protected String getDefaultDescription() {
    return "Update Object";
  }

  /**
   * Returns the superclass element unchanged; the stored form differs only by the "type" attribute
   * that Step.createElement adds.
   */
  protected Element createStepElement() {
    Element step = super.createStepElement();
    return step;
  }

}
