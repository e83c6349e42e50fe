package com.jalvolio.ui.app;

/**
 * This is a tag interface for classes that are associated with a 'headless' application. A headless application is an application without any UI components.
 */
public interface Headless {	
}
