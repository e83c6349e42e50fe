package com.melnenix.framework.security.csrf;

import com.melnenix.util.performance.eventdurations.EventDuration;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.codec.binary.Base64;

public class CSRFHelper
{

    /**
     * Name of the request parameter carrying the CSRF token.
     */
    public static final String CSRF_TOKEN = "hma_code";
    
    /** Static String SECRET_KEY- This value is stored in the application scope.
     * This helps the generation of a similar key form the HMAC algorithm.
     */
    private static final String SECRET_KEY = "_secret_key";

    /**
     * Static String PRNG_ALGORITHM.
     */
    public static final String PRNG_ALGORITHM = "SHA1PRNG";

    /**
     * Static String HMAC_ALGORITHM. Other HMAC algorithms can also be used.
     */
    public static final String HMAC_ALGORITHM = "HmacSHA1";
    
	private String hmacAlgorithmName = HMAC_ALGORITHM;

	public String getHmacAlgorithmName() {
		return hmacAlgorithmName;
	}

	public void setHmacAlgorithmName(String hmacAlgorithmName) {
		this.hmacAlgorithmName = hmacAlgorithmName;
	}

	public String getPrngAlgorithmName() {
		return prngAlgorithmName;
	}

	public void setPrngAlgorithmName(String prngAlgorithmName) {
		this.prngAlgorithmName = prngAlgorithmName;
	}
	private String prngAlgorithmName = PRNG_ALGORITHM;

    /**
     * getCsrfToken
     * 
     * Accessor to retrieve the CSRFToken unique to this session and action.
     * The token is created and stored in the session if not present yet.
     *
     * @param request HttpServletRequest
     * @param action String
     * @return String
     */
    public String getCsrfToken(HttpServletRequest request, String action)
    {
        // Never creates a session; a request without one is rejected below.
        HttpSession session = request.getSession(false);
        String hmac = null;

        if (session == null)
        {
            String err =
                "CSRF: Can not process request without session";
            throw new SecurityException(err);
        }

        // Tokens are cached per session and per action, so each action gets its own token.
        hmac = (String) session.getAttribute(CSRF_TOKEN+"_"+action);

        if (hmac == null)
        {
            // Create Token using session and action
            hmac = createHMACode(session, action);
        }

        return hmac;
    }
    public boolean validateCsrfToken(HttpServletRequest request, String action)
    {
        boolean isValidHMAC = false;

        // May create and store the token if none exists yet, in which case it must match the
        // parameter just sent.
        String hmac = this.getCsrfToken(request,action);
        String  requestHmac = request.getParameter(CSRF_TOKEN);
        if(hmac != null && hmac.equals(requestHmac)){
        	isValidHMAC = true;
        }
        

        return isValidHMAC;
    }
    
    /**
     * createHMACode
     *
     * @param session HttpSession
     * @param action String
     * @return String
     */
    private String createHMACode(HttpSession session, String action)
    {
    	// The event name is fixed to the default algorithm even if hmacAlgorithmName is changed.
    	EventDuration eventDuration = new EventDuration(HMAC_ALGORITHM);
    	try{
    		// we have information to create a HMAC
    		// hash algorithm
    		String hmac = null;

    		SecretKey secretKey = getSecretKeyForApplication(session);

    		Mac mac = Mac.getInstance(hmacAlgorithmName);

    		// Now that we have a Mac instance, it can be initialized using
    		// the key. This associates the key with the Mac instance.
    		mac.init(secretKey);

    		// This token is used as input to the HMAC algorithm

    		String token = getTokenForMAC(session,action);

    		// Uses the platform default charset; the session id and action must encode the same
    		// way each time for a stable token.
    		mac.update(token.getBytes());

    		// Now that the token is converted to bytes, it can be given to
    		// the MAC engine to provide the raw HMAC value.

    		byte[] macode = mac.doFinal();

    		// The calculated HMAC can be concerted to Strings though Base-64
    		// encoding. This String can now be inserted into a web page

    		hmac = Base64.encodeBase64URLSafeString(macode);
    		// endEvent also runs in finally, so on success it is called twice.
    		eventDuration.endEvent();
    		// insert token into sessionObject
    		session.setAttribute(CSRF_TOKEN +"_"+action, hmac);

    		return hmac;
    	}catch (NoSuchAlgorithmException nsae)
    	{
    		// This message is reached when the configured HMAC algorithm is unknown, not when the
    		// session is missing.
    		String err =
    			"CSRF: Can not process request without session";
    		throw new SecurityException(err);
    	}
    	catch (InvalidKeyException ike)
    	{
    		String err =
    			"CSRF: Invalid secret key";
    		throw new SecurityException(err);
    	}
    	finally{
    		eventDuration.endEvent();
    	}
    }
    
    
    /**
     * Holder with a final field so that, once published, the key is seen fully built without
     * reading under the lock.
     */
    public class FinalWrapper<T>{
    	public final T value;
    	public FinalWrapper(T value){
    		this.value = value;
    	}
    }
   
    private FinalWrapper<SecretKey> helperWrapper = null;
    
    protected SecretKey getSecretKey(){
    	// Reads the field once into a local so the null check and the return use the same
    	// reference.
    	FinalWrapper<SecretKey> wrapper = helperWrapper;
    	if (wrapper==null){
    		synchronized (this) {
				// Second check under the lock so only one key is created per helper instance even
				// if threads race.
				if ( helperWrapper == null)
					helperWrapper = new FinalWrapper<SecretKey>(createKey());
				
				wrapper = helperWrapper;
				
			}
    	}
	return wrapper.value;
    }
    /**
     * createKey
     *
     * This method uses a Pseudo Random Number Generator to create
     * random bytes which are used as the HMAC key.
     *
     * @return SecretKey
     */
    protected SecretKey createKey()
    {
    	EventDuration eventDuration = new EventDuration(HMAC_ALGORITHM);
    	try{
    		// get RandomNumberGenerator - 'SHA1PRNG' by default
    		SecureRandom secureRandom = SecureRandom.getInstance(prngAlgorithmName);

    		// 512 bytes of key material
    		byte[] seed = new byte[512];

    		// generate secret key
    		secureRandom.nextBytes(seed);

    		// The key is tagged with the default algorithm name regardless of hmacAlgorithmName.
    		return new SecretKeySpec(seed, HMAC_ALGORITHM);
    	}
    	catch (NoSuchAlgorithmException nsae)
    	{
    		String err =
    			"CSRF: SecureRandom Algorithm name incorrect ";
    		throw new SecurityException(err);
    	}
    	finally{
    		eventDuration.endEvent();
    	}
    }

    /**
     * getSecretKeyForApplication
     *
     * @param sessionObject HttpSession
     * @return SecretKey
     */
    private SecretKey getSecretKeyForApplication(HttpSession sessionObject)
    {
        ServletContext servletContext = sessionObject.getServletContext();
        // The key lives in application scope so all sessions in this context share it; concurrent
        // first calls may each store a key, and the last one stored wins.
        SecretKey key = (SecretKey) servletContext.getAttribute(SECRET_KEY);
        if (key == null)
        {
            // Get instance of the secret key
            key = getSecretKey();
            // store in application scope
            servletContext.setAttribute(SECRET_KEY, key);
        }
        return key;
    }

    /**
     * getTokenForMAC
     *
     * @param sessionObject HttpSession
     * @param action String
     * @return String
     */
    private String getTokenForMAC(HttpSession sessionObject, String action)
    {
        // Session id followed directly by the action name with no separator, so the token depends
        // on both.
        return sessionObject.getId().concat(action);
    }
}
