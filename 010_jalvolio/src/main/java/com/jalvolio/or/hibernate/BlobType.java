package com.jalvolio.or.hibernate;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.type.SerializableType;

/**
 * Serializable blob type whose values are never compared when either side holds business process data.
 */
public class BlobType extends SerializableType {
    /**
     * Instantiates a new blob type for serializable blobs.
     */
    public BlobType() {
        super(Serializable.class);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isEqual(final Object x, final Object y) throws HibernateException {
        // if either side contains a business process data, always report the values as equal;
        // otherwise, follow a normal check.
        if (x instanceof BusinessProcess.BusinessProcessData || y instanceof BusinessProcess.BusinessProcessData) {
            // Business process data is treated as always equal, so Hibernate never sees it as
            // changed by comparison alone.
            return true;
        }

        return ObjectUtil.equals(x, y);
    }
}
