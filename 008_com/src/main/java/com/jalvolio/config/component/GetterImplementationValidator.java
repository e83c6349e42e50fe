package com.jalvolio.config.component;

/**
 * Validates an implementation of an attribute's getter the way a setter's is validated: it must
 * run on a new object of the attribute's business object (the setter's "value" is then null and
 * unused).
 */
public class GetterImplementationValidator extends SetterImplementationValidator
{
}
