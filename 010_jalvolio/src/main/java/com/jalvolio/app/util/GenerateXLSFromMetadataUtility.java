/*
 * Utility whose createUtility returns a new GenerateXLSFromMetadataPane on every call, so no pane
 * state is shared between calls.
 */
package com.jalvolio.app.util;

import nextapp.echo2.app.Component;

public class GenerateXLSFromMetadataUtility implements Utility
 {
  public GenerateXLSFromMetadataUtility()
   {
   }

  public Component createUtility()
   {
    return new GenerateXLSFromMetadataPane();
   }
 }
