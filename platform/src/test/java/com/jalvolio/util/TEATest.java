package com.jalvolio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.jalvolio.exception.RMRuntimeException;

import org.junit.Test;

/**
 * Stored secrets: what TEA encrypts it decrypts again, and text that is no cipher text is refused.
 */
public class TEATest {

    @Test
    public void secretsRoundTrip() {
        TEA tea = TEA.getInstance();
        for (String secret : new String[] { "", "pw", "exactly8", "Pässwörd with more than one block" }) {
            String stored = tea.encrypt(secret);
            assertFalse(stored.contains(secret.isEmpty() ? "-" : secret));
            assertEquals(0, stored.length() % 16);
            assertEquals(secret, tea.decrypt(stored));
        }
    }

    @Test
    public void plainTextIsNoCipherText() {
        try {
            TEA.getInstance().decrypt("not encrypted");
            fail("plain text is refused");
        }
        catch (RMRuntimeException expected) {
        }
    }
}
