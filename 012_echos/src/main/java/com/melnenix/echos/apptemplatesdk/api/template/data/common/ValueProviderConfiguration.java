package com.melnenix.echos.apptemplatesdk.api.template.data.common;

/**
 * Configuration of a provider of default property values.
 */
public class ValueProviderConfiguration {
}
