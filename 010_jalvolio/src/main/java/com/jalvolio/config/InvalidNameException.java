/*
 * Checked exception that declares nothing beyond what Exception itself provides.
 */
package com.jalvolio.config;

public class InvalidNameException extends Exception {

}
