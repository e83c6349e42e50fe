/*
 * Contract for loading a template package from a file, either an archive or a directory,
 * optionally under a given package id.
 */
package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackage;

import java.io.File;

public interface TemplatePackageBuilder<T extends TemplatePackage> {

   // ================= Operations ==================

   public T load(File f);

   public T load(String packageId, File f);

   // ==================== Internal Classes ==================

   public static enum PackageType {
      /**
       * Reports the storage form a builder handles.
       */
      ARCHIVE, DIRECTORY
   };

   public PackageType getPackageType();
}
