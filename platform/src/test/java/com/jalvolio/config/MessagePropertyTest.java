package com.jalvolio.config;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * A message property edited as a select (a type its constructor takes) gets its control for the
 * form.
 */
public class MessagePropertyTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testASelectPropertyGetsASelectControl() throws Exception {
        MessageProperty property = new MessageProperty("messagePropertyTest", "choice", ControlType.SELECT);
        assertTrue(property.createControl(SystemGroup.getInstance(), null) instanceof SelectControl);
    }
}
