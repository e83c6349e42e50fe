package com.melnenix.echos.apptemplatesdk.archive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public final class EncryptedArchiveUtil {
    
    public static final byte[] ENCRYPTED_ARCHIVE_MAGIC_BYTES;
    public static final byte[] SALT_HEADER_BYTES;
    
    static {
        try {
            ENCRYPTED_ARCHIVE_MAGIC_BYTES = "ECHOSENCRYPTEDARCHIVE".getBytes("UTF-8");
            SALT_HEADER_BYTES = "$@!^".getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException(uee);
        }
    }
    
    /**
     * Wraps an existing input stream so that it is decrypted on read using Default Cipher.
     * @param is
     * @param password
     * @return InputStream
     * @throws IOException
     */
    public static InputStream getEncryptedInputStream (InputStream is, final char[] password) throws IOException {
        // we want to decrypt on read, so we will wrap our original
        // in a DeferredCipherInputStream to save the salt
        final DeferredCipherInputStream dcis = new DeferredCipherInputStream(is, password);
        // you need to know if the archive is an EchOS encrypted archive
        // since we use the magic bytes for that we need to wrap the
        // DeferredCipherInputStream in a CipherMarkerInputStream
        return new CipherMarkerInputStream(dcis);
    }
    
    /**
     * Encrypts an existing OutputStream using Default Cipher.
     * @param os
     * @param password
     * @return OutputStream
     */
    public static OutputStream getEncryptedOutputStream(OutputStream os, final char[] password) {
        
        // create a salt, and have the cipher use it
        byte[] salt = new byte[8];
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        Cipher cipher = getDefaultCipher(password, true, salt);
        
        // setup the CipherMarkerOutputStream which will write the
        // magic bytes and the salt
        return new CipherMarkerOutputStream(os, cipher, salt);
    }
    
    /**
     * Utility method for verifying if a file is an EchOS encrypted archive
     * @param f
     * @return boolean
     */
    public static boolean isEchosEncryptedArchive(File f) throws IOException {
        return isEchosEncryptedArchive(new FileInputStream(f));
    }
    
    /**
     * Utility method for verifying if a stream is an EchOS encrypted archive
     * @param is
     * @return boolean
     */
    public static boolean isEchosEncryptedArchive(InputStream is) throws IOException {
        
        CipherMarkerInputStream cmis = null;
        try {
            cmis = new CipherMarkerInputStream(new DeferredCipherInputStream(is, null));
            return cmis.isEchosEncryptedArchive();
        } finally {
            if (cmis != null) {
                // attempt to close if possible
                try {cmis.close();}catch (IOException ignore) {}
            }
        }
    }
    
    private static class CipherMarkerOutputStream extends FilterOutputStream {
        
        private final OutputStream rawStream;
        private final byte[] salt;
        
        public CipherMarkerOutputStream(OutputStream os, Cipher c, byte[] salt) {
            
            super(new CipherOutputStream(os, c));
            this.rawStream = os;
            this.salt = salt;
        }
        
        boolean isFirstWrite = true;
        
        @Override
        public void write(int b) throws IOException {
            if (isFirstWrite) {
                writeMagicBytes();
            }
            super.write(b);
        }
        
        @Override
        public void write(byte[] b) throws IOException {
            if (isFirstWrite) {
                writeMagicBytes();
            }
            super.write(b);
        }
        
        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            if (isFirstWrite) {
                writeMagicBytes();
            }
            super.write(b, off, len);
        }
        
        /**
         * Write magic bytes out the raw stream.
         * @throws IOException
         */
        private void writeMagicBytes() throws IOException {
            this.isFirstWrite = false; // change this first in case one of the writes throw an exception
            rawStream.write(ENCRYPTED_ARCHIVE_MAGIC_BYTES);
            rawStream.write(SALT_HEADER_BYTES);
            rawStream.write(salt);
        }
    }
    
    /**
     * Simple InputStream class that checks for the EchOS magic bytes
     * in the first few bytes that are read.  If it is an EchOS
     * encrypted zip, it will simply make note of that fact, and
     * pass through the remaining bytes to the wrapped InputStream.
     */
    private static class CipherMarkerInputStream extends FilterInputStream {
        
        /**
         * If this is true, than the next read action will need to
         * handle consuming magic bytes.
         */
        private boolean isFirstRead = true;
        
        /**
         * Will be set when first read action occurs.
         */
        private boolean isEchosEncryptedArchive = false;
        
        private byte[] salt = null;
        
        /**
         * Bytes that were read from the raw stream where the salt header
         * was expected but that are not a salt header; they are returned
         * before the rest of the stream.
         */
        private byte[] preread = new byte[0];
        
        /**
         * Index into the preread array.
         */
        private int prereadIdx = 0;
        
        /**
         * need a reference to raw stream to set the salt which will
         * instantiate a new cipher
         */
        private final DeferredCipherInputStream rawStream;
        
        private CipherMarkerInputStream(final DeferredCipherInputStream is) {
            super(is);
            this.rawStream = is;
        }
        
        @Override
        public int read() throws IOException {
            if (this.isEchosEncryptedArchive()) {
                if (prereadIdx < preread.length) {
                    return preread[prereadIdx++] & 0xFF;
                } else {
                    return super.read();
                }
            } else {
                throw getInvalidArchiveException();
            }
        }
        
        @Override
        public int read(byte[] b) throws IOException {
            if (this.isEchosEncryptedArchive()) {
                if (prereadIdx < preread.length) {
                    int idx = 0;
                    while (prereadIdx < preread.length && idx < b.length) {
                        b[idx++] = preread[prereadIdx++];
                    }
                    return idx;
                } else {
                    return super.read(b);
                }
            } else {
                throw getInvalidArchiveException();
            }
        }
        
        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (this.isEchosEncryptedArchive()) {
                int remLen = len;
                int remOff = off;
                if (prereadIdx < preread.length) {
                    while (prereadIdx < preread.length && remOff < b.length && remLen > 0) {
                        b[remOff++] = preread[prereadIdx++];
                        remLen--;
                    }
                }
                
                if (remLen == 0) {
                    return len;
                } else {
                    int copied = len - remLen;
                    int didRead = super.read(b, remOff, remLen);
                    if (didRead == -1) {
                        return copied > 0 ? copied : -1;
                    }
                    return copied + didRead;
                }
            } else {
                throw getInvalidArchiveException();
            }
        }
        
        /**
         * This will check for the EchOS encrypted archive magic bytes
         * and consume them from the stream, then read the salt header
         * and the salt.  If the salt header is not present, a default
         * salt is used and the bytes read in its place are saved
         * (decrypted if a cipher is available) and pre-pended onto the
         * regular flow.
         * @throws IOException
         */
        private void readMagicBytes() throws IOException {
            
            this.isFirstRead = false; // change first since one of the reads below could throw an exception
            
            byte[] read = new byte[ENCRYPTED_ARCHIVE_MAGIC_BYTES.length];
            readIntoArray(read);
            
            this.isEchosEncryptedArchive = Arrays.equals(read, ENCRYPTED_ARCHIVE_MAGIC_BYTES);
            read = new byte[SALT_HEADER_BYTES.length];
            readIntoArray(read);
            if (Arrays.equals(read, SALT_HEADER_BYTES)) {
                // this is the correct header, now read the salt
                read = new byte[8];
                readIntoArray(read);
                this.salt = read;
            } else {
                this.salt  = "3@h0$S@l".getBytes("UTF-8"); // default salt just in case
                this.preread = read;
            }
            this.rawStream.setSalt(this.salt);
            
            // check to see if we need to decrypt the preread bytes, that may have occured by setting the salt
            // which would have instantiated a cipher if the correct conditions were met
            if (this.preread.length > 0) {
                Cipher c = rawStream.getCipher();
                if (c != null) {
                    byte[] decrypted = c.update(preread);
                    preread = decrypted != null ? decrypted : new byte[0];
                }
            }
        }
        
        /**
         * Utility method to read from raw InputStream into the given array.  Will return after
         * array is full or EOS is reached.
         * @param array
         * @throws IOException
         */
        private void readIntoArray(byte[] array) throws IOException {
            int numBytesToRead = array.length;
            int numBytesRead = 0;
            while (numBytesRead < numBytesToRead) {
                int didRead = this.rawStream.read(array, numBytesRead, numBytesToRead - numBytesRead);
                if (didRead == -1) {
                    // if we reach EOS and we have not read the full number of requested elements, break
                    break;
                }
                numBytesRead += didRead;
            }
        }
        
        private EchosEncryptedArchiveException getInvalidArchiveException() {
            return new EchosEncryptedArchiveException("Invalid EchOS encrypted archive.");
        }
        
        public boolean isEchosEncryptedArchive() throws IOException {
            if (isFirstRead) {
                readMagicBytes();
            }
            return this.isEchosEncryptedArchive;
        }
    }
    
    /**
     * Exception to indicate a parsing error in an encrypted archive.
     */
    public static class EchosEncryptedArchiveException extends IOException {
        
        private static final long serialVersionUID = 1L;
        
        public EchosEncryptedArchiveException(String msg) {
            super(msg);
        }
    }
    
    private static Cipher getDefaultCipher(final char[] password, final boolean forEncrypting, final byte[] salt) {
        return getCipher("PBEWithMD5AndDES", password, forEncrypting ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, salt);
    }
    
    private static Cipher getCipher(String algName, final char[] password, final int mode, final byte[] salt) {
        Cipher cipher = null;
        try {
            cipher = Cipher.getInstance(algName);
            // at least one iteration: the cipher refuses none (a password whose length is a multiple of 37)
            PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt, password == null ? 1 : Math.max(1, password.length % 37));
            PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
            SecretKeyFactory keyFac = SecretKeyFactory.getInstance(algName);
            SecretKey key = keyFac.generateSecret(pbeKeySpec);
            cipher.init(mode, key, pbeParamSpec);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        return cipher;
    }
    
    private static class DeferredCipherInputStream extends FilterInputStream {
        
        private char[] password = null;
        private byte[] salt = null;
        private volatile boolean didInit = false;
        
        private Cipher cipher; // hold on to the cipher so as to determine if it was used
        
        public Cipher getCipher() {
            return this.cipher;
        }
        
        public DeferredCipherInputStream(final InputStream is, final char[] password) {
            super(is);
            this.password = password;
        }
        
        public void setSalt(byte[] salt) {
            this.salt = salt;
            init();
        }
        
        public void setPassword(char[] password) {
            this.password = password;
            init();
        }
        
        private synchronized void init() {
            if (!didInit) {
                if (password != null && salt != null) {
                    cipher = getDefaultCipher(password, false, salt);
                    this.in = new CipherInputStream(this.in, cipher);
                    didInit = true;
                }
            }
        }
    }
}
