/*
 * Creates and reads the codes that let a user act on a workflow step through a link. An approval
 * code is an ExternalAuthToken written as JSON, encrypted with SimpleAES and hex-encoded; getToken
 * reverses these steps. A separate ten-digit verification code is sent to the token's user as an
 * inbox item. It is stored in a static VerificationCodeCache keyed by that code, together with the
 * caller's approval code. Every lookup, failure count and removal goes through this helper.
 */
package com.jalvolio.app.auth;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.sso.utils.SimpleAES;
import com.jalvolio.system.Node;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.security.SecureRandom;

import javax.xml.bind.DatatypeConverter;

public class ExternalAuthTokenHelper implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger s_log = Logger.getLogger(ExternalAuthTokenHelper.class);

	private static final String PATH = "/extAuth.jsp#/code/";
	
	/**
	 * All helper instances share this cache. Creating it when the class loads also starts its
	 * cleanup thread.
	 */
	private static final VerificationCodeCache VERIFICATION_CODE_CACHE = new VerificationCodeCache();

	private static ExternalAuthTokenHelper instance = new ExternalAuthTokenHelper();

	public static ExternalAuthTokenHelper getInstance() {
		return instance;
	}

	protected ExternalAuthTokenHelper() {

	}

	/**
	 * Generates a random ten-digit verification code formatted as NNNN-NNNNNN.
	 * 
	 * @return the verification code
	 * @throws Exception
	 */
	public String generateVerificationCode() throws Exception {
		SecureRandom nativeRandom = SecureRandom.getInstance("SHA1PRNG");
		byte[] seed = nativeRandom.generateSeed(55);
		SecureRandom sha1Random = SecureRandom.getInstance("SHA1PRNG");
		sha1Random.setSeed(seed);

		int nextInt = sha1Random.nextInt();
		// Draws repeatedly until the value lies between 1,000,000,000 and Integer.MAX_VALUE. That
		// guarantees exactly ten digits, and the first group always falls between 1000 and 2147.
		while (true) {
			if (nextInt < 0)
				nextInt = sha1Random.nextInt();
			else if (nextInt < 1000000000)
				nextInt = sha1Random.nextInt();
			else
				break;
		}

		// 1505421099 splits into "1505" and "421099". For 2000000042 the second part is "42",
		// which is padded to "2000-000042".
		String first4digits = Integer.toString(nextInt / 1000000);
		String last6digits = Integer.toString(nextInt % 1000000);

		StringBuffer smsCode = new StringBuffer();
		smsCode.append(first4digits).append("-");
		int paddingSize = 6 - last6digits.length();
		for (int ii = 0; ii < paddingSize; ii++) {
			smsCode.append("0");
		}
		smsCode.append(last6digits);

		return smsCode.toString();
	}

	public String getEncryptedCode(ExternalAuthToken token) throws Exception {
		String code = token.generateToken();

		SimpleAES simpleAES = new SimpleAES();
		// getBytes here and new String in getDecryptedCode both use the platform's default
		// charset, so encryption and decryption must run with the same default.
		byte[] encrypted = simpleAES.encrypt(code.getBytes());
		
		// Uppercase hex, so the code contains only 0-9 and A-F and can go straight into a URL.
		return DatatypeConverter.printHexBinary(encrypted);
	}

	public String getDecryptedCode(String hexCode) throws Exception {
		SimpleAES simpleAES = new SimpleAES();
		byte[] code = DatatypeConverter.parseHexBinary(hexCode);
		byte[] decrypted = simpleAES.decrypt(code);
		
		return new String(decrypted);
	}

	public ExternalAuthToken getToken(String hexCode) throws Exception {
		ExternalAuthToken token;
		
		String decryptedCode = getDecryptedCode(hexCode);
		s_log.debug("Approval token decyptedCode:\n" + decryptedCode);
		token = ExternalAuthToken.getToken(decryptedCode);
		s_log.debug(token);
		
		return token;
	}
	
	public String getVerificationCode(String code) throws Exception {
		// Searches the cache by approval code, ignoring case, and returns the verification code
		// stored with it, or null.
		return VERIFICATION_CODE_CACHE.getCode(code);
	}
	
	public String generateVerificationCode(String code) throws Exception {
		String verificationCode = generateVerificationCode();
		addToCache(verificationCode, code);
		return verificationCode;
	}
	
	public void sendVerificationCodeEmail(ExternalAuthToken token, String smsCode, String productName) throws Exception {
		String userId = token.getUser();

		ApplicationUser user = ApplicationUser.findByKey(userId);

		Integer expirationTime = ApplicationProperties.getExternalAuthVerificationCodeExpiration();

		// The expiry setting is in minutes, the unit the cache uses for its delay.
		String bodyMessage = MessageAdministration.VERIFICATION_CODE_BODY.args(productName, smsCode, expirationTime).getTranslatedText(user);
	 
		 createInboxItem(MessageAdministration.VERIFICATION_CODE, bodyMessage, user);
	}

	public String buildApproveAndRejectButtons(String objectType,
												String objectId,
												Long processId,
												int stepId,
												long expiryTime,
												ApplicationUser approverUser) throws Exception {
		ExternalAuthToken token = new ExternalAuthToken();
		token.setType("approval");
		token.setAction("approve");
		token.setObjectType(objectType);
		token.setObjectId(objectId);
		token.setProcessId(processId);
		token.setStepId(stepId);
		token.setExpiryTime(expiryTime);
		token.setUser(approverUser.getId());

		String externalAccessUrl = Node.getInstance().getExternalAccessUrl();
		// The encrypted token follows the "#" of the path, so it sits in the URL fragment, which
		// browsers do not send in the request.
		String externalApprovalUrl = externalAccessUrl + PATH;

		StringBuffer buttons = new StringBuffer();
		buttons.append("<BR></BR>");
		
		buttons.append(createButton(approverUser, token, externalApprovalUrl, Message.APPROVE));
		buttons.append("&nbsp;&nbsp;&nbsp;");
		// The token is encrypted inside createButton, so the approve link is already fixed before
		// the action changes to reject.
		token.setAction("reject");
		buttons.append(createButton(approverUser, token, externalApprovalUrl, Message.REJECT));

		return buttons.toString();
		
	}

	private String createButton(ApplicationUser approverUser, ExternalAuthToken token, String externalApprovalUrl,
			Message buttonText) throws Exception {
		StringBuilder button = new StringBuilder();

		button.append("<A HREF=\"").append(externalApprovalUrl).append(getEncryptedCode(token)).append("\">")
				.append(StringUtil.forXML(buttonText.getTranslatedText(approverUser))).append("</A>");
		
		return button.toString();
	}
	
	protected void createInboxItem(Message subjectMsg, String bodyMessage, ApplicationUser user) {
		try {
			InboxItem item = InboxItem.DEFINITION.newInstance();
			String subject = subjectMsg.getTranslatedText(user);
			// Subject and body both go through parameter replacement for the recipient. The item
			// is sent from the current application user.
			subject = StringUtil.replaceParameters(subject, user, false, false, null, true);
			item.setSubject(subject);
			String body = StringUtil.replaceParameters(bodyMessage, user, false, false, null, true);
			item.setBody(body);
			item.setType("notify");
			item.setFrom(Application.getInstance().getApplicationUser());
			item.setTo(user);
			item.doSaveOrUpdate();

			// Commits straight away, and wraps any failure, checked or not, in RMRuntimeException.
			PersistenceService.getInstance().commit();
		} catch (Throwable t) {
			throw new RMRuntimeException(t);
		}
	}

	public void addToCache(String smsCode, String code) {
		VERIFICATION_CODE_CACHE.add(smsCode, code);
	}
	
	public VerificationCodeCache.CacheEntry getFromCache(String code) {
		return VERIFICATION_CODE_CACHE.get(code);
	}
	
	public void removeFromCache(String smsCode) {
		VERIFICATION_CODE_CACHE.remove(smsCode);
	}

	/**
	 * Every call adds a failure to each code with this prefix; see
	 * VerificationCodeCache.countFailedAttempt.
	 */
	public int countFailedAttempt(String prefix) {
		return VERIFICATION_CODE_CACHE.countFailedAttempt(prefix);
	}

	public void removeCacheEntryWithPrefix(String prefix)
	{
		VERIFICATION_CODE_CACHE.removeCacheEntryWithPrefix(prefix);
	}
	
	public static void main(String argv[]) throws Exception {
		ExternalAuthToken t = new ExternalAuthToken();

		t.setAction("reject");
		t.setObjectType("request");
		t.setObjectId("200l");
		t.setProcessId(200l);
		t.setStepId(100);
		t.setExpiryTime(System.currentTimeMillis());

		ExternalAuthTokenHelper helper = new ExternalAuthTokenHelper();
		String jsonToken = helper.getEncryptedCode(t);

		System.out.println(jsonToken);
		System.out.println(jsonToken.length());

		jsonToken = "D43E2E21BA0641D2E5B7D5AA4A9D86B66D7288B7F53111154E4985419854AE44071B972DD241E2F7E8827B515B9D633543F2DA844823144479B1DB44A80FA1F1A7ADB166ADAFF083B0F4BCD66BCEF33A6CAC2B388DB1411BB199BED5A0B6C80731C26500DCE2AE4D0D7C75E43BD900C65182ED24DBA336669749C010396AD8BC323E5B44BE957767AECC3C802C54CE8E";
		
		ExternalAuthToken tValue = helper.getToken(jsonToken);
		System.out.println("************");

		System.out.println(tValue);
		
	}

}
