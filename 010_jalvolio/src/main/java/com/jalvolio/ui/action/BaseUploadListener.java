package com.jalvolio.ui.action;

import java.io.Serializable;

import nextapp.echo2.app.filetransfer.UploadListener;

/**
 * The BaseUploadListener is an extension of upload listener that is serializable.
 */
public interface BaseUploadListener extends UploadListener, Serializable
{
}
