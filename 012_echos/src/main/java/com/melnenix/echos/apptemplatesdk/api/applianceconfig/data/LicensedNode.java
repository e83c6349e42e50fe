/*
 * Restricts a node's enabled state to nodes that pass a license check, using one LicenseEnforcer
 * shared by all instances.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.LicenseEnforcer;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.Licenseable;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.Template;

public abstract class LicensedNode extends BaseNode {

    public static LicenseEnforcer enforcer;

    @Override
    public boolean isEnabled(){
        if (super.isEnabled() && isLicensed()) {
            return true;
        }
        return false;
    }
    
    /**
     * Templates that are not Licenseable always count as licensed. Licenseable ones count as
     * unlicensed while no enforcer is set.
     */
    public boolean isLicensed() {
        Template t = getTemplate();
        if (t instanceof Licenseable) {
            if (enforcer != null && enforcer.isLicensed((Licenseable) t)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public static void setLicenseEnforcer(LicenseEnforcer e) {
        // Accepts only the first non-null enforcer, and any later call throws, even one passing
        // the same enforcer. A call with null leaves the field unset.
        if (enforcer == null) {
            enforcer = e;
        } else {
            throw new IllegalStateException("Cannot overwite LicenseEnforcer once it has been set.");
        }
    }

}
