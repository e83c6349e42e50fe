/*
 * Turns SoftLayer API requests into path expressions and sends them over a shared connection,
 * deserializing each text reply into the caller's type. Every request starts from the service
 * name, derived once from the subclass name. The instance's init parameters may come next, then an
 * attribute or method name and URL-encoded argument segments. Reads go through fetchExpression,
 * which adds any mask and range before calling fetch; edit, create and delete call update, create
 * and delete on the connection, and a null reply yields null.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;
import com.ibm.melnenix.softlayer.serializer.SoftLayerSerializer;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BaseService {

	/**
	 * Cached API name: getServiceName uses it as is when a subclass has already set it; otherwise
	 * initServiceName fills it once.
	 */
	protected String serviceName;
	protected SoftLayerConnection con;
	/**
	 * Null when the service is built from the connection alone, which makes any initialized
	 * request fail; otherwise it holds the given values in order, and each non-null one becomes a
	 * path segment after the service name.
	 */
	protected List<Object> initParameters;
	/**
	 * With find(), this matches each run that starts with a capital letter, e.g. Billing,
	 * Currency, Exchange, Rate and Service in BillingCurrencyExchangeRateService.
	 */
	private final Pattern camelPattern = Pattern.compile(".*?([A-Z][^A-Z]*).*?");

	private BaseService() {
	}

	protected BaseService(SoftLayerConnection con) {
		// The cast passes a null array rather than an array holding null, so initParameters stays
		// null.
		this(con, (Object[]) null);
	}

	protected BaseService(SoftLayerConnection con, Object... initParameters) {
		this();
		this.con = con;
		if (initParameters != null) {
			this.initParameters = Arrays.asList(initParameters);
		}
	}

	protected <T> T execute(String methodName, Class<T> returnType, boolean useInitParams, Object... arguments) throws SoftLayerObjectReadException {
		// null is taken as the mask, and arguments is passed on as the same array.
		return execute(methodName, returnType, useInitParams, null, arguments);
	}

	/**
	 * As above, with an object mask on the result.
	 */
	protected <T> T execute(String methodName, Class<T> returnType, boolean useInitParams, Set<String> mask, Object... arguments) throws SoftLayerObjectReadException {
		return execute(methodName, returnType, useInitParams, mask, null, null, arguments);
	}

	/**
	 * As above, with a result limit as well; the arguments come as one array.
	 */
	protected <T> T execute(String methodName, Class<T> returnType, boolean useInitParams, Set<String> mask, Integer start, Integer end, Object[] arguments) throws SoftLayerObjectReadException {
		boolean isComplex = false;
		// The path begins with the service name, then the init parameters when useInitParams is
		// set, then the method name; an IllegalStateException from getService reaches the caller
		// as is, not as a read exception.
		Expression executionExpression = getService(useInitParams).drill(new Expression(methodName));

		if (arguments != null) {
			for (int i = 0; (!isComplex && i < arguments.length); i++) {
				Object arg = arguments[i];
				// The first datatype-package or array argument stops the loop and routes to
				// executeComplex, which throws UnsupportedOperationException.
				isComplex = arg != null && isArgumentComplex(arg);
				// A null argument adds no segment, so the arguments after it move up one place.
				if (arg != null && !isComplex) {
					executionExpression = executionExpression.drill(argumentToExpression(arg));
				}
			}
		}
		if (!isComplex) {
			return fetchExpression(executionExpression, returnType, mask, start, end);
		}
		// The partly built path is dropped, and the full argument array is handed over.
		return executeComplex(methodName, returnType, useInitParams, arguments);
	}

	private <T> T executeComplex(String methodName, Class<T> returnType, boolean useInitParams, Object... arguments) {
		throw new UnsupportedOperationException();
	}

	/**
	 * These three overloads always address the uninitialized service; pass useInitParams
	 * explicitly to read instance data.
	 */
	protected <T> T getAttribute(String attributeName, Class<T> attributeType, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return getAttribute(attributeName, attributeType, false, mask, start, end);
	}

	protected <T> T getAttribute(String attributeName, Class<T> attributeType, Set<String> mask) throws SoftLayerObjectReadException {
		return getAttribute(attributeName, attributeType, false, mask, null, null);
	}

	protected <T> T getAttribute(String attributeName, Class<T> attributeType, Integer start, Integer end) throws SoftLayerObjectReadException {
		return getAttribute(attributeName, attributeType, false, null, start, end);
	}

	public <T> T getAttribute(String attributeName, Class<T> attributeType, boolean useInitParams) throws SoftLayerObjectReadException {
		return getAttribute(attributeName, attributeType, useInitParams, null, null, null);
	}

	protected <T> T getAttribute(String attributeName, Class<T> attributeType, boolean useInitParams, Set<String> mask) throws SoftLayerObjectReadException {
		return getAttribute(attributeName, attributeType, useInitParams, mask, null, null);
	}

	/**
	 * Generates an expression for an attribute and fetches it
	 */
	protected <T> T getAttribute(String attributeName, Class<T> attributeType, boolean useInitParams, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The try also covers building the path, so an IllegalStateException from an uninitialized
		// instance surfaces as SoftLayerObjectReadException.
		try {
			Expression attributeExpression = getAttributeExpression(attributeName, useInitParams);
			return fetchExpression(attributeExpression, attributeType, mask, start, end);
		} catch (Exception e) {
			throw new SoftLayerObjectReadException(e.getMessage(), e);
		}
	}

	/**
	 * Applies masks and limits on an expression and issues a fetch to the provider
	 * @param exp - expression describing the request to make
	 * @param returnType - the application type to be returned
	 * @param mask - properties to be returned by the call.
	 * @param start - retrieved records offset
	 * @param end - retrieved records limit
	 * @return the returnType object built on deserialization of the call's result
	 */
	private <T> T fetchExpression(Expression exp, Class<T> returnType, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		T attrib = null;
		// An empty mask is treated like none.
		if (mask != null && mask.size() > 0) {
			exp.mask(mask);
		}
		// Both bounds must be given and non-negative: 0 and 25 apply a limit, while -1 or null for
		// either fetches without one.
		if (start != null && end != null && start > -1 && end > -1) {
			exp.limit(start, end);
		}
		String softLayerObjectString = con.fetch(exp);
		try {
			// A null reply returns null rather than failing.
			if (softLayerObjectString != null) {
				attrib = SoftLayerSerializer.deserialize(softLayerObjectString, returnType);
			}
			return attrib;
		} catch (Exception e) {
			throw new SoftLayerObjectReadException(e.getMessage(), e);
		}
	}

	protected <T> T getObject(Class<T> objectType, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return getObject(objectType, false, mask, start, end);
	}

	protected <T> T getObject(Class<T> objectType, Set<String> mask) throws SoftLayerObjectReadException {
		return getObject(objectType, false, mask, null, null);
	}

	protected <T> T getObject(Class<T> objectType, Integer start, Integer end) throws SoftLayerObjectReadException {
		return getObject(objectType, false, null, start, end);
	}

	protected <T> T getObject(Class<T> objectType, boolean useInitParams, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// Fetches the service path itself, with no attribute or method segment.
		return fetchExpression(getService(useInitParams), objectType, mask, start, end);
	}

	/**
	 * An array has no path form (its text is the JVM's type and hash), so it goes with the
	 * datatype objects.
	 */
	private boolean isArgumentComplex(Object arg) {
		return SoftLayerSerializer.isDatatype(arg) || arg.getClass().isArray();
	}

	protected <T> T editObject(Class<T> returnType, boolean needsInit, Object argument) throws SoftLayerObjectUpdateException {
		// argument's static type is Object, so it always travels as a one-element array, even when
		// it is an array itself.
		return editObjects(returnType, needsInit, argument);
	}

	protected <T> T editObjects(Class<T> returnType, boolean needsInit, Object... objects) throws SoftLayerObjectUpdateException {
		Expression exp = getService(needsInit);
		T result = null;
		// The objects are sent to update on the service path, and a null reply returns null.
		String resultStr = con.update(exp, objects);
		try {
			if (resultStr != null) {
				result = SoftLayerSerializer.deserialize(resultStr, returnType);
			}
			return result;
		} catch (Exception e) {
			throw new SoftLayerObjectUpdateException(e.getMessage(), e);
		}
	}

	protected <T> T createObject(Class<T> returnType, Object toCreate, Object... extraParameters) throws SoftLayerObjectCreateException {
		// Extra parameters go after the object in the request: createObject(t, a, x) sends [a, x]
		// to the bare service path.
		return createObjects(returnType, new Object[]{toCreate}, extraParameters);
	}

	protected <T> T createObjects(Class<T> returnType, Object[] objects) throws SoftLayerObjectCreateException {
		// The cast passes no extra parameters at all, rather than one null parameter.
		return createObjects(returnType, objects, (Object[]) null);
	}

	private <T> T createObjects(Class<T> returnType, Object[] objects, Object... extraParameters) throws SoftLayerObjectCreateException {
		// Creation never uses init parameters.
		Expression exp = getService(false);
		// Only the object count chooses the path, so one object with extras still goes to the bare
		// service.
		if (objects != null && objects.length > 1) {
			// use multiple fn.
			exp = exp.drill(new Expression("createObjects"));
		}
		T result = null;
		Object[] params = objects;
		if (objects != null && extraParameters != null && extraParameters.length > 0) {
			// Copies objects first and then appends the extras, so two objects and one extra give
			// a three-element array while objects itself is left unchanged.
			params = Arrays.copyOf(objects, objects.length + extraParameters.length);
			System.arraycopy(extraParameters, 0, params, objects.length, extraParameters.length);
		}
		String resultStr = con.create(exp, params);
		try {
			if (resultStr != null) {
				result = SoftLayerSerializer.deserialize(resultStr, returnType);
			}
			return result;
		} catch (Exception e) {
			throw new SoftLayerObjectCreateException(e.getMessage(), e);
		}
	}

	protected <T> T deleteObject(Class<T> returnType, boolean needsInit) throws SoftLayerObjectDeleteException {
		// Deletes at the service path, with the instance segments added when needsInit is set.
		Expression exp = getService(needsInit);
		T attrib = null;
		String softLayerObjectString = con.delete(exp);
		try {
			if (softLayerObjectString != null) {
				attrib = SoftLayerSerializer.deserialize(softLayerObjectString, returnType);
			}
			return attrib;
		} catch (Exception e) {
			throw new SoftLayerObjectDeleteException(e.getMessage(), e);
		}
	}

	public Expression getServiceExpression() {
		// Same path as getService(false).
		return new Expression(getServiceName());
	}

	public Expression getService(boolean initialized) {
		Expression serviceExpression = new Expression(getServiceName());
		if (initialized) {
			// Checked only when an initialized path is requested, so uninitialized calls work on
			// any instance.
			if (initParameters == null) {
				throw new IllegalStateException("Attempt to request initialized service from an uninitialized instance! [" + getServiceName() + "]");
			}
			for (Object o : initParameters) {
				// A null parameter, such as an absent globalIdentifier, adds no segment.
				if (o != null) {
					serviceExpression = serviceExpression.drill(initParameterToExpression(o));
				}
			}
		}
		return serviceExpression;
	}

	protected Expression initParameterToExpression(Object o) {
		// Subclasses may override this to write init parameters differently from arguments.
		return argumentToExpression(o);
	}

	/**
	 * One path segment, URL-encoded: a space gives "%20" (URLEncoder's "+" is a plus in a path).
	 * A Calendar is written as an ISO 8601 date and time with its offset, e.g.
	 * 2024-03-01T00:00:00-06:00.
	 */
	protected Expression argumentToExpression(Object o) {
		try {
			String text = o.toString();
			if (o instanceof Calendar) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
				// Uses the calendar's own zone, so the written offset matches the calendar rather
				// than the JVM default.
				format.setTimeZone(((Calendar) o).getTimeZone());
				text = format.format(((Calendar) o).getTime());
			}
			return new Expression(URLEncoder.encode(text, "UTF-8").replace("+", "%20"));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform is required to support UTF-8, so this path is not expected to
			// run.
			throw new IllegalStateException(e);
		}
	}

	public Expression get(int id) {
		// Integer.valueOf makes the call match get(Object) without unboxing, so this does not call
		// itself; the path has no init parameters, so get(42) gives the service name and then 42.
		return get(Integer.valueOf(id));
	}

	private Expression get(Object id) {
		return getServiceExpression().drill(new Expression(id.toString()));
	}

	protected Expression getAttributeExpression(String name) {
		return getAttributeExpression(name, false);
	}

	protected Expression getAttributeExpression(String name, boolean useInitParams) {
		Expression exp = getService(useInitParams);
		// A null name leaves just the service path.
		if (name != null) {
			exp = exp.drill(new Expression(name));
		}
		return exp;
	}

	public String getServiceName() {
		return (serviceName != null ? serviceName : initServiceName());
	}

	/**
	 * Lazy initialization of the real API service name<br> 
	 * Splits the class name at its capital letters, joins the parts before "Service" with underscores
	 * and prepends "SoftLayer_". A type the service's own methods return gives the name instead when
	 * it spells the class name before its final "Service" with other underscores, as
	 * SoftLayer_Dns_Domain_ResourceRecord does for DnsDomainResourceRecordService.
	 * @return - the SoftLayer API name of the service
	 */
	protected synchronized String initServiceName() {
		// Checked again under the lock, so the name is built once per instance.
		if (serviceName == null) {
			StringBuilder sb = new StringBuilder("SoftLayer_");
			String className = getClass().getSimpleName();
			Matcher camelMatcher = camelPattern.matcher(className);
			while (camelMatcher.find()) {
				String part = camelMatcher.group(1);
				if ("Service".equals(part)) {
					break;
				} else {
					sb.append(camelMatcher.group(1)).append('_');
				}
			}
			// Drops the separator left after the last part; sb always holds at least SoftLayer_,
			// so charAt stays in range.
			if (sb.charAt(sb.length() - 1) == '_') {
				sb.setLength(sb.length() - 1);
			}
			// Only methods declared in the concrete class are scanned; for
			// BillingCurrencyExchangeRateService, the return type
			// SoftLayer_Billing_Currency_ExchangeRate turns
			// SoftLayer_Billing_Currency_Exchange_Rate into that name.
			for (Method m : getClass().getDeclaredMethods()) {
				// Array return types count by their element type.
				String type = m.getReturnType().getSimpleName().replace("[]", "");
				if (type.replace("_", "").equals("SoftLayer" + className.replaceAll("Service$", ""))) {
					sb.replace(0, sb.length(), type);
				}
			}
			serviceName = sb.toString();
			return serviceName;
		} else {
			return serviceName;
		}
	}
}
