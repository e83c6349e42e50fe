package com.jalvolio.util;

import com.jalvolio.exception.RMRuntimeException;

import java.io.UnsupportedEncodingException;

/**
 * Encrypts and decrypts the secrets the platform stores (passwords of sites, jobs and key
 * stores) with the Tiny Encryption Algorithm: 64-bit blocks, a 128-bit key and 32 cycles. The text
 * is encoded as UTF-8 and padded to whole blocks (each padding byte holds the number of padding
 * bytes), and the cipher text is written as hexadecimal digits so it can be kept in a text column.
 * <p>
 * The key is taken from the system property jalvolio.encryptionKey (its UTF-8 bytes, the first 16
 * used, zero-filled when shorter); without it a built-in development key is used, so a production
 * installation sets the property. Values stored under one key decrypt only with the same key.
 */
public class TEA
{
    /** The system property holding the key */
    public static final String KEY_PROPERTY = "jalvolio.encryptionKey";

    private static final String DEVELOPMENT_KEY = "jalvolio-dev-key";

    private static final int DELTA = 0x9E3779B9;
    private static final int CYCLES = 32;
    private static final int BLOCK_SIZE = 8;

    private static TEA s_instance;

    private final int[] _key = new int[4];

    private TEA(byte[] key)
    {
        byte[] k = new byte[16];
        // Only the first 16 key bytes count; a shorter key is filled with zeros.
        System.arraycopy(key, 0, k, 0, Math.min(key.length, 16));
        for (int i = 0; i < 4; i++) {
            _key[i] = toInt(k, i * 4);
        }
    }

    public static synchronized TEA getInstance()
    {
        // The key is read once, so setting the property after the first call has no effect.
        if (s_instance == null) {
            s_instance = new TEA(getBytes(System.getProperty(KEY_PROPERTY, DEVELOPMENT_KEY)));
        }
        return s_instance;
    }

    /**
     * The cipher text of the text, as hexadecimal digits.
     */
    public String encrypt(String text)
    {
        byte[] plain = getBytes(text);
        // Always 1 to 8, so the last byte can always tell the padding length: 5 bytes get 3
        // padding bytes (8 in all), and 8 bytes get a whole block of 8 (16 in all).
        int padding = BLOCK_SIZE - plain.length % BLOCK_SIZE;
        byte[] data = new byte[plain.length + padding];
        System.arraycopy(plain, 0, data, 0, plain.length);
        for (int i = plain.length; i < data.length; i++) {
            data[i] = (byte) padding;
        }
        int[] block = new int[2];
        for (int offset = 0; offset < data.length; offset += BLOCK_SIZE) {
            block[0] = toInt(data, offset);
            block[1] = toInt(data, offset + 4);
            encipher(block);
            fromInt(block[0], data, offset);
            fromInt(block[1], data, offset + 4);
        }
        return toHex(data);
    }

    /**
     * The text of a cipher text made by {@link #encrypt(String)} with the same key.
     *
     * @throws RMRuntimeException when the value is no such cipher text
     */
    public String decrypt(String cipherText)
    {
        byte[] data = fromHex(cipherText);
        // Encrypt always writes at least one whole block, so 16 hex digits at the least.
        if (data.length == 0 || data.length % BLOCK_SIZE != 0) {
            throw new RMRuntimeException("Not an encrypted value");
        }
        int[] block = new int[2];
        for (int offset = 0; offset < data.length; offset += BLOCK_SIZE) {
            block[0] = toInt(data, offset);
            block[1] = toInt(data, offset + 4);
            decipher(block);
            fromInt(block[0], data, offset);
            fromInt(block[1], data, offset + 4);
        }
        // Read after deciphering; a value outside 1 to 8 means the wrong key or no value made by
        // encrypt.
        int padding = data[data.length - 1];
        if (padding < 1 || padding > BLOCK_SIZE) {
            throw new RMRuntimeException("Not an encrypted value");
        }
        try {
            return new String(data, 0, data.length - padding, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            throw new RMRuntimeException(e);
        }
    }

    private void encipher(int[] v)
    {
        int v0 = v[0];
        int v1 = v[1];
        int sum = 0;
        for (int i = 0; i < CYCLES; i++) {
            sum += DELTA;
            // Shifts and key words must match decipher exactly, or values already stored no longer
            // decrypt.
            v0 += ((v1 << 4) + _key[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + _key[1]);
            v1 += ((v0 << 4) + _key[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + _key[3]);
        }
        v[0] = v0;
        v[1] = v1;
    }

    private void decipher(int[] v)
    {
        int v0 = v[0];
        int v1 = v[1];
        // This product wraps around in int arithmetic, as the 32 additions in encipher do, so it
        // equals the sum encipher ends with.
        int sum = DELTA * CYCLES;
        for (int i = 0; i < CYCLES; i++) {
            // Undoes encipher's two steps in reverse order, v1 before v0, with the sum of the same
            // cycle.
            v1 -= ((v0 << 4) + _key[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + _key[3]);
            v0 -= ((v1 << 4) + _key[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + _key[1]);
            sum -= DELTA;
        }
        v[0] = v0;
        v[1] = v1;
    }

    private static int toInt(byte[] b, int offset)
    {
        // The masks stop bytes from sign extending, and the big-endian order must match fromInt.
        return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16) | ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
    }

    private static void fromInt(int value, byte[] b, int offset)
    {
        b[offset] = (byte) (value >>> 24);
        b[offset + 1] = (byte) (value >>> 16);
        b[offset + 2] = (byte) (value >>> 8);
        b[offset + 3] = (byte) value;
    }

    private static byte[] getBytes(String s)
    {
        try {
            return s.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            throw new RMRuntimeException(e);
        }
    }

    private static String toHex(byte[] data)
    {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The mask after the shift drops the byte's sign bits; fromHex accepts both letter
            // cases.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex)
    {
        if (hex.length() % 2 != 0) {
            throw new RMRuntimeException("Not an encrypted value");
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high == -1 || low == -1) {
                throw new RMRuntimeException("Not an encrypted value");
            }
            data[i] = (byte) ((high << 4) | low);
        }
        return data;
    }
}
