/*
 * Calls a discovery web service over HTTP and caches its reference data. sendRequest sets up the
 * connection with the API key and credentials as headers. For POST it also adds paging and sort
 * parameters to the URL and writes the JSON body. It returns the response body as text. The static
 * lookups share one lazily loaded cache of countries (with their states) and industries, fetched
 * from the referenceData endpoint of the configured gateway URL.
 */
package com.jalvolio.app.mdm.discovery.dnb;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.discovery.DiscoveryException;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class DNBClient {
	/**
	 * Country cache keyed by lowercased name. It stays null until initReferenceData succeeds, and
	 * its being non-null is what marks loading as done.
	 */
	private static Map<String, DNBCountry>	s_countriesByName;
	/**
	 * Industries in their natural sort order, filled in the same load as the country map.
	 */
	private static List<DNBIndustry>		s_industries;
	private String							_key;
	private String							_username;
	private String							_password;

	public static enum RequestMethod {
		GET, POST
	};

	public DNBClient(String key, String username, String password) {
		_key = key;
		_username = username;
		_password = password;
	}

	/**
	 * Shortcut for a POST request with the given JSON body and paging values.
	 */
	public String sendRequest(String url, String json, int hitOffset, int maxRecords) throws DiscoveryException {
		return sendRequest(url, RequestMethod.POST, json, hitOffset, maxRecords);
	}

	public String sendRequest(String url, RequestMethod method, String json, int hitOffset, int maxRecords) throws DiscoveryException {
		// Only POST requests get the paging and sort parameters; the separator depends on whether
		// the URL already has a query. For example, .../search with hitOffset 20 and maxRecords 10
		// becomes
		// .../search?hit_offset=20&max_records=10&sort_direction=ascending&order_by=CompanyName&return_search_navigation=false.
		if (method == RequestMethod.POST) {
			StringBuffer sb = new StringBuffer();
			sb.append(url);
			if (url.indexOf("?") == -1) {
				sb.append("?");
			}
			else {
				sb.append("&");
			}
			sb.append("hit_offset=" + hitOffset);
			sb.append("&max_records=" + maxRecords);
			sb.append("&sort_direction=ascending");
			sb.append("&order_by=CompanyName");
			sb.append("&return_search_navigation=false");
			url = sb.toString();
		}
		HttpURLConnection con = null;
		BufferedReader br = null;
		try {
			con = getURLConnection(url);
            con.setInstanceFollowRedirects(true);
            con.setDoInput(true);
			con.setRequestProperty("Accept", "*/*");
			con.setRequestProperty("Accept-Encoding", "UTF-8");
			con.setRequestProperty("Content-Type", "application/json");
			// The key and credentials are sent as plain request headers on every call.
			con.setRequestProperty("API-KEY", _key);
			con.setRequestProperty("username", _username);
			con.setRequestProperty("password", _password);
            con.setUseCaches(false);
			switch (method) {
				case GET: {
					con.setDoOutput(false);
					con.setRequestMethod("GET");
					break;
				}
				case POST: {
					// A POST needs a body; a null one fails with a runtime exception rather than a
					// DiscoveryException.
					if (json == null) {
						throw new RMRuntimeException("Request method set to POST but payload to post is null!");
					}
					con.setDoOutput(true);
					con.setRequestMethod("POST");
					// Content-Length counts UTF-8 bytes, not characters, so it matches the bytes
					// written below.
					con.setRequestProperty("Content-Length", "" + Integer.toString(getBytes(json).length));
					break;
				}
				default: {
					throw new RMRuntimeException();
				}
			}
			if (method == RequestMethod.POST) {
				DataOutputStream wr = new DataOutputStream(con.getOutputStream());
				wr.write(getBytes(json));
				wr.flush();
				wr.close();
			}
			StringBuffer response = new StringBuffer();
			// The response is read with the platform default charset. Lines are joined with '\n',
			// so the original line endings and any final newline are dropped.
			br = new BufferedReader(new InputStreamReader(con.getInputStream()));
			for (String line = br.readLine(); line != null; line = br.readLine()) {
				if (response.length() > 0) {
					response.append('\n');
				}
				response.append(line);
			}
			return response.toString();
		}
		catch (IOException e) {
			// I/O failures become DiscoveryException, including HTTP error statuses that
			// getInputStream reports as IOException.
			throw new DiscoveryException(e);
		}
		finally {
			// Errors while closing are ignored so they cannot replace the result or the original
			// exception.
			if (br != null) {
				try {
					br.close();
				}
				catch (IOException e) {
					;
				}
			}
			if (con != null) {
				con.disconnect();
			}
		}
	}
	
	/**
	 * Only http: and https: URLs are accepted; any other URL fails with a runtime exception. The
	 * connect timeout is 60000 ms, and no read timeout is set.
	 */
	private static HttpURLConnection getURLConnection(String urlToOpen) throws IOException {
		URL url = new URL(urlToOpen);
		HttpURLConnection con = null;
		if (urlToOpen.startsWith("http:")) {
			con = (HttpURLConnection)url.openConnection();
		}
		else if (urlToOpen.startsWith("https:")) {
		    System.setProperty("java.protocol.handler.pkgs","javax.net.ssl");
			con = (HttpsURLConnection)url.openConnection();
		}
		else {
			throw new RMRuntimeException("Unrecognized URL: " + urlToOpen);
		}
		con.setConnectTimeout(60000);
		return con;
	}

	private static byte[] getBytes(String s) {
		try {
			return s.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e) {
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * Both the country and state lookups go through the lowercased-name cache; an unknown country
	 * name gives null.
	 */
	public static String getStateCode(String countryName, String stateName) {
		DNBCountry dnbCountry = getCountriesByName().get(countryName.toLowerCase());
		if (dnbCountry == null) {
			return null;
		}
		return dnbCountry.getStateCode(stateName);
	}

	public static String getCountryCode(String name) {
		DNBCountry dnbCountry = getCountriesByName().get(name.toLowerCase());
		if (dnbCountry != null) {
			return dnbCountry.getCode();
		}
		return null;
	}

	/**
	 * A linear scan over getCountries, which builds and sorts a new list on every call; a null id
	 * gives null.
	 */
	public static DNBCountry getCountry(Integer countryId) {
		if (countryId != null) {
			for (DNBCountry country : getCountries()) {
				if (country.getId() == countryId.intValue()) {
					return country;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the cached list itself rather than a copy.
	 */
	public static List<DNBIndustry> getIndustries() {
		initReferenceData();
		return s_industries;
	}

	private static synchronized Map<String, DNBCountry> getCountriesByName() {
		initReferenceData();
		return s_countriesByName;
	}

	/**
	 * Synchronized and guarded by the country map, so after one success the request is never
	 * repeated. If loading fails, the cache stays null and the next lookup tries again.
	 */
	private static synchronized void initReferenceData() {
		if (s_countriesByName != null) {
			return;
		}
		String url = GatewayProperties.getDNBDiscoveryURL();
		String key = GatewayProperties.getDNBDiscoveryKey();
		String username = GatewayProperties.getDNBDiscoveryUsername();
		String password = GatewayProperties.getDNBDiscoveryPassword();
		// Ensures a single slash before the endpoint name, so .../api becomes
		// .../api/referenceData.
		if (!url.endsWith("/")) {
			url += "/";
		}
		url += "referenceData";
		DNBClient client = new DNBClient(key, username, password);
		try {
			// A GET adds no paging parameters, so the two zeros are not used.
			String response = client.sendRequest(url, RequestMethod.GET, null, 0, 0);
			JSONDocument json = new JSONDocument(response);
			JSONElement countries = json.getElement("countries");
			JSONElement states = json.getElement("states");
			JSONElement industries = json.getElement("dnbIndustries");
			// The data is built in locals and assigned only after parsing completes, so a failure
			// partway through leaves the cache unloaded.
			Map<String, DNBCountry> countriesByName = new HashMap<String, DNBCountry>();
			List<DNBIndustry> industryList = new ArrayList<DNBIndustry>();

			Map<Integer, DNBCountry> countriesById = new HashMap<Integer, DNBCountry>();

			// Countries are indexed by id only during loading, so states can be attached to them.
			// If two countries share a lowercased name, the later one wins in the name map.
			for (JSONElement country : countries.getElements("country")) {
				Integer id = country.getInt("id");
				String code = country.getString("shortName");
				String countryName = country.getString("name");
				DNBCountry dnbCountry = new DNBCountry(id, code, countryName);
				countriesByName.put(countryName.toLowerCase(), dnbCountry);
				countriesById.put(id, dnbCountry);
			}

			for (JSONElement state : states.getElements("stateName")) {
				String shortName = state.getString("state");
				int countryId = state.getInt("countryId");
				String stateName = state.getString("name");
				DNBCountry dnbCountry = countriesById.get(countryId);
				// States whose countryId matches no loaded country are dropped.
				if (dnbCountry != null) {
					dnbCountry.addState(new DNBState(shortName, stateName));
				}
			}

			for (JSONElement element : industries.getElements("dnbicInfo")) {
				DNBIndustry industry = new DNBIndustry(element);
				industryList.add(industry);
			}

			Collections.sort(industryList);
			// Industries are assigned before the country map, because a non-null map is what marks
			// loading as complete.
			s_industries = industryList;
			s_countriesByName = countriesByName;
		}
		catch (DiscoveryException e) {
			// Load failures become unchecked exceptions for every caller of the lookups.
			throw new RMRuntimeException(e);
		}
		catch (ParseException e) {
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * Returns a new sorted copy on each call, so callers can change it without touching the cache.
	 */
	public static List<DNBCountry> getCountries() {
		List<DNBCountry> countries = new ArrayList<DNBCountry>(getCountriesByName().values());
		Collections.sort(countries);
		return countries;
	}

	/**
	 * Standalone check that fetches reference data directly and prints the countries element. It
	 * exits with -1 on failure and 0 on success.
	 */
	public static void main(String[] args) {
		SystemProperties.STANDALONE = true;
		String url = "http://dnbdirect-sandbox.dnb.com/DnBAPI-13/rest/referenceData";
		String key = "YOUR_API_KEY";
		String username = "YOUR_USERNAME";
		String password = "YOUR_PASSWORD";
		DNBClient client = new DNBClient(key, username, password);
		try {
			String response = client.sendRequest(url, RequestMethod.GET, null, 0, 0);
			JSONDocument json = new JSONDocument(response);
			JSONElement countries = json.getElement("countries");
			System.out.println("countries: " + countries);
		}
		catch (DiscoveryException e) {
			e.printStackTrace();
			System.exit(-1);
		}
		catch (ParseException e) {
			e.printStackTrace();
			System.exit(-1);
		}

		System.exit(0);
	}
}
