/*
 * Lists the packaging kinds of a template build and parses them from text. Only FULL,
 * FIXPACK_MERGE and HOTPATCH_MERGE have a test method; ECHOS_PATCH answers false to all three.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.common;

public enum TemplatePackagingType {
    FULL,
    FIXPACK_MERGE,      // Normal fixpack
    HOTPATCH_MERGE,     // ifix
    ECHOS_PATCH;

    /**
     * Matching ignores case, so "fixpack_merge" gives FIXPACK_MERGE. Null or any other text throws
     * a RuntimeException whose message shows the input in brackets.
     */
    public static TemplatePackagingType stringToType(String string) {
        if ("FULL".equalsIgnoreCase(string)) {
            return FULL;
        }
        if ("FIXPACK_MERGE".equalsIgnoreCase(string)) {
            return FIXPACK_MERGE;
        }
        if ("HOTPATCH_MERGE".equalsIgnoreCase(string)) {
            return HOTPATCH_MERGE;
        }
        if ("ECHOS_PATCH".equalsIgnoreCase(string)) {
            return ECHOS_PATCH;
        }
        throw new RuntimeException("Unknown type: [" + string + "]");
    }

    public boolean isFullBuild() {
        if (this == FULL) {
            return true;
        } else {
            return false;
        }
    }
    public boolean isIFix() {
        if (this == HOTPATCH_MERGE) {
            return true;
        } else {
            return false;
        }
    }
    public boolean isFixPack() {
        if (this == FIXPACK_MERGE) {
            return true;
        } else {
            return false;
        }
    }

}
