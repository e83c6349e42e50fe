package com.melnenix.echos.apptemplatesdk.api.template.data.common;

/**
 * A property whose value is chosen from a list; its configuration keeps the chosen entry's label
 * as the value label.
 */
public class SelectListPropertyTemplate extends PropertyTemplate {
}
