/*
 * Holds one submitted value together with the prompt it came from, for passing to a utility's
 * execute method.
 */
package com.jalvolio.app.util;

public class UtilityPromptValue {
    private UtilityPrompt _prompt;
    private Object _value;
    public UtilityPromptValue(UtilityPrompt prompt, Object value) {
        _prompt = prompt;
        _value = value;
    }
    public UtilityPrompt getPrompt() {
        return _prompt;
    }
    public Object getValue() {
        return _value;
    }


}
