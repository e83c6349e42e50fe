package com.melnenix.echos.apptemplatesdk.api.validation;

/**
 * A validator that can only run on the target host itself; module validation leaves it out.
 */
public interface HostOnlyValidator extends Validator {
}
