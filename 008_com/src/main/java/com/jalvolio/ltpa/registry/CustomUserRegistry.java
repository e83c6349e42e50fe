/*
 * Implements the WebSphere user registry contract by forwarding each query to a remote servlet
 * whose URL arrives through initialize. Each query method builds an "?action=..." parameter string
 * with URL-encoded values and hands it to callUserRegistryServlet. That method POSTs the string,
 * parses the XML reply into an object, turns an Error reply into CustomRegistryException and I/O
 * failures into RemoteException. The caller then casts the reply, converts it to a string or
 * parses it as a boolean. The only shared state is the registry URL, so initialize must run before
 * any query; getRealm and createCredential answer locally.
 */
package com.jalvolio.ltpa.registry;

import com.ibm.websphere.security.CertificateMapFailedException;
import com.ibm.websphere.security.CertificateMapNotSupportedException;
import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.NotImplementedException;
import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.security.cred.WSCredential;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Properties;

/**
 * This class implements the <code>UserRegistry</code> interface for use with
 * the LTPA Authentication Mechanism, delegating every lookup to a remote
 * user registry servlet.
 */
public class CustomUserRegistry implements UserRegistry {

	/**
	 * Key that initialize looks up in the Properties it receives.
	 */
	public static final String USER_REGISTRY_URL = "userRegistryUrl";
	/**
	 * Endpoint for every request. If initialize never set it, it stays null, new URL fails with
	 * MalformedURLException, and each query then throws RemoteException.
	 */
	private String userRegistryUrl;
	
	/**
	 * Sends one form-encoded POST and returns the parsed reply object, which may be a String, List
	 * or Result depending on the action. It throws for Error replies and for transport failures.
	 */
	private Object callUserRegistryServlet(String requestParametersString)
			throws CustomRegistryException, RemoteException {
		XXReader xstream = new XXReader();
		// These aliases let fromXML map the reply's root element to Result or Error; other reply
		// types come back as whatever the parser yields.
		xstream.alias("result", Result.class);
		xstream.alias("error", Error.class);
		URL url = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			url = new URL(userRegistryUrl);
			conn = (HttpURLConnection)url.openConnection();
			// Output must be enabled because the parameters travel in the request body rather than
			// the query string.
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// the parameters (a password among them) go in the body, without their leading '?', not in the URL
			OutputStream os = conn.getOutputStream();
			// The query-style string is reused as a form body. For example,
			// "?action=isValidUser&username=a+b" is sent as "action=isValidUser&username=a+b".
			os.write(requestParametersString.substring(1).getBytes("UTF-8"));
			os.close();
			is = conn.getInputStream();
			// HttpURLConnection.getInputStream throws IOException when the servlet answers with an
			// HTTP error status, so such replies surface as RemoteException, not as parsed errors.
			Object ret = xstream.fromXML(is);
			// An Error reply becomes CustomRegistryException carrying the Error's text, which
			// keeps registry-side errors apart from transport failures.
			if (ret instanceof Error) {
				throw new CustomRegistryException(ret.toString());
			}
			return ret;
		} catch (IOException e) {
			// Covers a malformed or missing URL, connection failures and read errors alike.
			throw new RemoteException(this.getClass().getSimpleName() + " communication error", e);
		} finally {
			// Runs on success, on an Error reply and on I/O failure, so the connection is released
			// on every path.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
	
	/**
	 * UTF-8 form encoding keeps a value from splitting into extra parameters: "a&b c" becomes
	 * "a%26b+c". UnsupportedEncodingException is wrapped so callers only see registry exceptions.
	 */
	private String encode(String string) throws CustomRegistryException {
		String ret;
		try {
			ret = URLEncoder.encode(string, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new CustomRegistryException(e);
		}
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#initialize(java.util.Properties)
	 */
	@Override
	public void initialize(Properties props) throws CustomRegistryException,
			RemoteException {
		// When the key is absent, the earlier URL value stays in place.
		if (props.containsKey(USER_REGISTRY_URL)) {
			userRegistryUrl = props.getProperty(USER_REGISTRY_URL);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#getRealm()
	 */
	@Override
	public String getRealm() throws CustomRegistryException, RemoteException {
		// The realm is a fixed string; the servlet is not consulted.
		return "MyRealm";
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#createCredential(java.lang.String)
	 */
	@Override
	public WSCredential createCredential(String userId)
			throws NotImplementedException, EntryNotFoundException,
			CustomRegistryException, RemoteException {
		// Returns null without contacting the servlet.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#checkPassword(java.lang.String, java.lang.String)
	 */
	@Override
	public String checkPassword(String username, String password)
			throws PasswordCheckFailedException, CustomRegistryException,
			RemoteException {
		String requestParametersString;
		Object ret;
		// For example, user "jo" with password "p&q" produces
		// "?action=checkPassword&username=jo&password=p%26q".
		requestParametersString = "?action=checkPassword&username=" + encode(username) +
				"&password=" + encode(password);
		ret = callUserRegistryServlet(requestParametersString);
		// A String reply of "OK" returns the username exactly as passed in. Any other String is
		// treated as the failure message, and a non-String reply is reported as a registry error.
		if (ret instanceof String) {
			if ("OK".equals(ret)) {
				return username;
			} else {
				throw new PasswordCheckFailedException((String)ret);
			}
		} else {
			throw new CustomRegistryException(ret.toString());
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#getGroupDisplayName(java.lang.String)
	 */
	@Override
	public String getGroupDisplayName(String groupName)
			throws EntryNotFoundException, CustomRegistryException,
			RemoteException {
		String requestParametersString;
		requestParametersString = "?action=getGroupDisplayName&groupName=" + encode(groupName);
		// toString accepts any reply type, whereas getGroupSecurityName casts and throws
		// ClassCastException unless the reply parsed to a String.
		return callUserRegistryServlet(requestParametersString).toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#getGroupSecurityName(java.lang.String)
	 */
	@Override
	public String getGroupSecurityName(String uniqueGroupId)
			throws EntryNotFoundException, CustomRegistryException,
			RemoteException {
		String requestParametersString;
		requestParametersString = "?action=getGroupSecurityName&groupId=" + encode(uniqueGroupId);
		return (String)callUserRegistryServlet(requestParametersString);
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#getGroups(java.lang.String, int)
	 */
	@Override
	public Result getGroups(String pattern, int limit)
			throws CustomRegistryException, RemoteException {
		String requestParametersString;
		requestParametersString = "?action=getGroups&pattern=" + encode(pattern) +
				"&limit=" + String.valueOf(limit);
		// The cast succeeds only when the reply parsed to a Result, which the "result" alias makes
		// possible.
		return (Result)callUserRegistryServlet(requestParametersString);
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#getGroupsForUser(java.lang.String)
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List getGroupsForUser(String username)
			throws EntryNotFoundException, CustomRegistryException,
			RemoteException {
		String requestParametersString;
		requestParametersString = "?action=getGroupsForUser&username=" + encode(username);
		// The raw List holds whatever element types the parser produced from the reply.
		return (List)callUserRegistryServlet(requestParametersString);
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#getUniqueGroupId(java.lang.String)
	 */
	@Override
	public String getUniqueGroupId(String groupName)
			throws EntryNotFoundException, CustomRegistryException,
			RemoteException {
		String requestParametersString;
		requestParametersString = "?action=getUniqueGroupId&groupName=" + encode(groupName);
		return callUserRegistryServlet(requestParametersString).toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#getUniqueGroupIds(java.lang.String)
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List getUniqueGroupIds(String userId) throws EntryNotFoundException,
			CustomRegistryException, RemoteException {
		String requestParametersString;
		requestParametersString = "?action=getUniqueGroupIds&userId=" + encode(userId);
		return (List)callUserRegistryServlet(requestParametersString);
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#getUniqueUserId(java.lang.String)
	 */
	@Override
	public String getUniqueUserId(String username)
			throws EntryNotFoundException, CustomRegistryException,
			RemoteException {
		String requestParametersString;
		requestParametersString = "?action=getUniqueUserId&username=" + encode(username);
		return callUserRegistryServlet(requestParametersString).toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#getUserDisplayName(java.lang.String)
	 */
	@Override
	public String getUserDisplayName(String username)
			throws EntryNotFoundException, CustomRegistryException,
			RemoteException {
		String requestParametersString;
		requestParametersString = "?action=getUserDisplayName&username=" + encode(username);
		return callUserRegistryServlet(requestParametersString).toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#getUserSecurityName(java.lang.String)
	 */
	@Override
	public String getUserSecurityName(String userId)
			throws EntryNotFoundException, CustomRegistryException,
			RemoteException {
		String requestParametersString;
		requestParametersString = "?action=getUserSecurityName&userId=" + encode(userId);
		return callUserRegistryServlet(requestParametersString).toString();
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#getUsers(java.lang.String, int)
	 */
	@Override
	public Result getUsers(String pattern, int limit)
			throws CustomRegistryException, RemoteException {
		String requestParametersString;
		requestParametersString = "?action=getUsers&pattern=" + encode(pattern) +
				"&limit=" + String.valueOf(limit);
		return (Result)callUserRegistryServlet(requestParametersString);
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#getUsersForGroup(java.lang.String, int)
	 */
	@Override
	public Result getUsersForGroup(String groupName, int limit)
			throws NotImplementedException, EntryNotFoundException,
			CustomRegistryException, RemoteException {
		String requestParametersString;
		requestParametersString = "?action=getUsersForGroup&groupName=" + encode(groupName) +
				"&limit=" + String.valueOf(limit);
		// Same reply contract as getUsers: the servlet must answer with a "result" element.
		return (Result)callUserRegistryServlet(requestParametersString);
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#isValidGroup(java.lang.String)
	 */
	@Override
	public boolean isValidGroup(String groupName)
			throws CustomRegistryException, RemoteException {
		String requestParametersString;
		requestParametersString = "?action=isValidGroup&groupName=" + encode(groupName);
		// Boolean.valueOf returns true only when the reply text equals "true" ignoring case.
		// Replies such as "yes" or "1" therefore yield false rather than an error.
		return Boolean.valueOf(callUserRegistryServlet(requestParametersString).toString());		
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#isValidUser(java.lang.String)
	 */
	@Override
	public boolean isValidUser(String username)
			throws CustomRegistryException, RemoteException {
		String requestParametersString;
		requestParametersString = "?action=isValidUser&username=" + encode(username);
		return Boolean.valueOf(callUserRegistryServlet(requestParametersString).toString());		
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.security.UserRegistry#mapCertificate(java.security.cert.X509Certificate[])
	 */
	@Override
	public String mapCertificate(X509Certificate[] cert)
			throws CertificateMapNotSupportedException,
			CertificateMapFailedException, CustomRegistryException,
			RemoteException {
		String name = null;
		// Only the first certificate is used. An empty array throws ArrayIndexOutOfBoundsException
		// here, before the try block.
		X509Certificate firstCert = cert[0];
		try {
			// getName returns the subject DN in RFC 2253 form, for example "CN=alice,O=example",
			// and that whole string is used as the user name. Any failure while extracting it is
			// reported as mapping not supported.
			name = firstCert.getSubjectX500Principal().getName();
		} catch (Exception ex) {
			throw new CertificateMapNotSupportedException(ex.getMessage(), ex);
		}		
		// This costs one more servlet round trip. A reply other than "true" rejects the mapping,
		// while transport errors propagate as RemoteException.
		if (!isValidUser(name)) {
			throw new CertificateMapFailedException("user: " + name + " is not valid");			
		}
		return name;
	}
}
