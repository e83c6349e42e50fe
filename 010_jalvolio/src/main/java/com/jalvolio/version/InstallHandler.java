/*
 * Contract for an installer: it creates the schema, loads seed data, and reports percent complete
 * and status text.
 */
package com.jalvolio.version;

import com.jalvolio.exception.InstallException;

/**
 * Interface to the installer
 */
public interface InstallHandler {

    public abstract String getDescription();

    public void createSchema() throws InstallException;

    public void populateSeedData() throws InstallException;

    public int getPercentComplete();

    public String getStatus();
}
