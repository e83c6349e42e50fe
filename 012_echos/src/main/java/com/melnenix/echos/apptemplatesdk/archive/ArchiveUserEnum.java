package com.melnenix.echos.apptemplatesdk.archive;

/**
 * Denotes the user for which the archive was released.
 * 
 * The first value is used for archives created and released as part of the product;
 * CUSTOMER is used for archives generated at a customer site.
 */
public enum ArchiveUserEnum {
    /**
     * The first value marks archives released as part of the product.
     */
    MELNENIX, CUSTOMER
}
