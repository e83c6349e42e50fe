/*
 * Searches a remote sourcing service over HTTP for events whose name or code contains the given
 * text, and stores each returned row as a local SourcingEvent. It also resolves local ids and
 * builds page URLs. The public search methods build a query URL with formatURL and pass it to
 * executeCall. executeCall parses the JSON reply and sends each row through
 * createOrUpdateSourcingEvent, which commits one record per row. Callers share one instance
 * obtained from getInstance.
 */
package com.jalvolio.app.pm.sourcingevent;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.SourcingEvent;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This helper contains all the logic related to retrieval of sourcing events from ESP UX.
 *
 */
public class SourcingEventHelper
{
    /**
     * Created when the class loads and handed out by getInstance.
     */
    private static SourcingEventHelper _instance = new SourcingEventHelper();
    static Logger s_logger = Logger.getLogger(SourcingEventHelper.class.getName());
    private static final String ESP_BACKEND_URL = "com.ibm.esp.backend.url";

    private String formatURL(String nameCriteria, String codeCriteria) throws RMException
    {
        String sourcingUrl = GatewayProperties.ESP_WEB_URL;

        // A value set in the system property replaces the gateway web URL as the base address.
        String url = System.getProperty(ESP_BACKEND_URL, sourcingUrl) + "/rest/rfx/search.json";

        if (nameCriteria != null)
        {
            try
            {
                // The criterion is wrapped in "%" on both sides before encoding, so "pump" is sent
                // as "name=%25pump%25".
                url = url + "?name=" + URLEncoder.encode("%" + nameCriteria + "%", "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                s_logger.error(e);
                throw new RMException(MessagePGM.SOURCING_SEARCH_SERVICES_EXCEPTION, e);
            }
        }

        if (codeCriteria != null)
        {
            String urlParam;
            try
            {
                urlParam = "code=" + URLEncoder.encode("%" + codeCriteria + "%", "UTF-8");
            }
            catch (UnsupportedEncodingException e)
            {
                s_logger.error(e);
                throw new RMException(MessagePGM.SOURCING_SEARCH_SERVICES_EXCEPTION, e);
            }
            // The code parameter opens the query string only when no name criterion was added
            // first.
            if (url.indexOf("?") < 0)
                url = url + "?" + urlParam;
            else
                url = url + "&" + urlParam;
        }

        // The page size is always appended, so every returned URL has a "?", e.g. base +
        // "/rest/rfx/search.json?name=%25pump%25&rows=N".
        url = url + (url.indexOf("?") < 0 ? "?" : "&") + "rows=" + BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt();

        return url;
    }

    /**
     * Get list of Sourcing Events that match specified name or code criteria and sort on specified attribute
     * @param sortColumn column to sort on
     * @param sortOrder sort order 'asc' or 'desc'
     * @param nameCriteria name
     * @param codeCriteria code
     * @return list of events that contains a match for name or code and are sorted on specified column
     * @throws RMException if the sourcing search fails
     */
    public DefaultObjectList<SourcingEvent> sortSourcingEvents(String sortColumn, String sortOrder, String nameCriteria, String codeCriteria)
        throws RMException
    {
        String url = formatURL(nameCriteria, codeCriteria);
        // This "&" depends on formatURL always ending with a query string; the sort values are
        // appended without encoding.
        url = url + "&sidx=" + sortColumn + "&sord=" + sortOrder;

        return executeCall(url);
    }

    private DefaultObjectList<SourcingEvent> executeCall (String _url) throws RMException
    {
        DefaultObjectList<SourcingEvent> sourcingEvents = new DefaultObjectList<SourcingEvent>();

        try
        {
            if (s_logger.isDebugEnabled())
                s_logger.debug("executeCall, Sourcing events search service url=" + _url);

            // The result map carries the body under "responseString" and the HTTP status under
            // "responseCode"; the status is used only in log messages.
            HashMap<String, Object> resultsMap = HttpUtil.getResponseDetails(_url);
            String results = (String)resultsMap.get("responseString");
            Object responseCode = resultsMap.get("responseCode");
            if (s_logger.isDebugEnabled())
            	s_logger.debug("executeCall, Sourcing events search results=" + results);
            if (results.isEmpty())
            {
                s_logger.error("Received empty response from Sourcing services. HTTP status code: " + responseCode);
                throw new RMException(MessagePGM.RECEIVED_EMPTY_RESPONSE_FROM_SOURCING_SERVICES);
            }
            JSONObject srcEventsJSON = new JSONObject(results);
            // A reply whose "success" flag is false raises RMException even when the body parsed.
            Boolean success = (Boolean) srcEventsJSON.get("success");

            if (!success)
            {
                s_logger.error("Sourcing search services failed. HTTP status code is: " + responseCode + ". Response from the service: " + results);
                throw new RMException(MessagePGM.SOURCING_SEARCH_SERVICES_FAILED);
            }

           // Rows are stored and added to the list in the order the service returned them.
           JSONArray srcEvents = srcEventsJSON.getJSONArray("rows");
           for (int i = 0; i < srcEvents.length(); ++i)
           {
               JSONObject anEvent = (JSONObject) srcEvents.get(i);
               SourcingEvent srcEvent = createOrUpdateSourcingEvent(anEvent);
               sourcingEvents.add(srcEvent);
           }
        }catch (Throwable t) {
        	// Every failure lands here, including the RMExceptions thrown above for empty or
        	// unsuccessful replies, which are rethrown wrapped in a new RMException; a null
        	// message also takes the rethrow branch.
        	s_logger.error("An exception was received while calling Sourcing services. " + t);
        	// a connection failure yields no list instead of an error
        	if (t.getMessage() == null || !t.getMessage().contains("java.net.ConnectException")) {
                throw new RMException(t);
        	} else {
        		sourcingEvents = null;

        	}
        }

        // Callers must handle a null result, which means the service could not be reached.
        return sourcingEvents;
    }
    /**
     * Get list of Sourcing Events that match specified name or code criteria
     * @param nameParam name
     * @param codeParam code
     * @return list of events that have a match for name or code
     * @throws RMException if the sourcing search fails
     */
    public DefaultObjectList<SourcingEvent> getSourcingEvents(String nameParam, String codeParam) throws RMException
    {
        String url = formatURL(nameParam, codeParam);

        return executeCall(url);
    }

    /**
     * Finds the local event by the row's "id". If none exists, it creates one with that id;
     * otherwise it updates the first match. Name, business unit, status and code are always
     * overwritten, and a missing key writes "". Each call commits on its own, so a failure on a
     * later row leaves earlier rows already stored.
     */
    private SourcingEvent createOrUpdateSourcingEvent(JSONObject anEvent) throws PersistenceException
    {
        //When creating or updating sourcing event only set sourcing id, name, business unit, status, code and event type.
        //Those are attributes retrieved from ESP UX.
        ObjectList<SourcingEvent> srcEvent = SourcingEvent.select().where(SourcingEvent.SOURCING_ID.isEqualTo(anEvent.getString("id"))).execute();
        SourcingEvent sourcingEvent = null;
        if (srcEvent.size() == 0 )
        {
            sourcingEvent = SourcingEvent.DEFINITION.newInstance();
            sourcingEvent.setSourcingId(anEvent.getString("id"));
        }
        else
        {
            sourcingEvent = srcEvent.get(0);
        }
        sourcingEvent.setName(getEventPropertyStringValue(anEvent, "name"));
        sourcingEvent.setBusinessUnitName(getEventPropertyStringValue(anEvent, "businessUnitName"));
        sourcingEvent.setStatus(getEventPropertyStringValue(anEvent, "eventStatus"));
        sourcingEvent.setCode(getEventPropertyStringValue(anEvent, "code"));

        // When "eventType" is absent, an existing record keeps its stored type. String.valueOf
        // accepts a number or a string.
        if (anEvent.has("eventType"))
        {
            sourcingEvent.setEventType(String.valueOf(anEvent.get("eventType")));
        }
        // The current user is recorded as creator on updates as well as on creation.
        sourcingEvent.setCreatedBy((ApplicationUser) ApplicationUser.getInstance());

        sourcingEvent.commit();

        return sourcingEvent;
    }

    /**
     * Returns "" rather than null for a missing key, so absent fields clear the stored value.
     */
    private String getEventPropertyStringValue(JSONObject anEvent, String key)
    {
        if (anEvent.has(key))
            return anEvent.getString(key);
        else
            return "";
    }

    public static SourcingEventHelper getInstance()
    {
        return _instance;
    }

    /**
     * Reads only local records and makes no remote call. Returns the sourcing id of the first
     * event with this code, or null when none matches.
     */
    public String getSourcingEventId(String sourcingEventCode)
    {
        String sourcingEventId = null;
        ObjectList<SourcingEvent> srcEvent = SourcingEvent.select().where(SourcingEvent.CODE.isEqualTo(sourcingEventCode)).execute();
        if (srcEvent.size() > 0)
            sourcingEventId = srcEvent.get(0).getSourcingId();

        return sourcingEventId;
    }

    public String getSourcingEventUrl(String sourcingEventId)
    {
        // Built from GatewayProperties.ESP_WEB_URL alone; the system property read in formatURL
        // does not apply here.
        String eventUrl = GatewayProperties.ESP_WEB_URL + "/rest/nav/rfx/" + sourcingEventId + "/view";
        if (s_logger.isDebugEnabled())
            s_logger.debug("getSourcingEventUrl : " + eventUrl);
        return eventUrl;
    }

    public String getSourcingEventSummaryUrl(String sourcingEventId)
    {
        // Same base and id path as the view URL, with the popup flag added as a query parameter.
        String summaryUrl = GatewayProperties.ESP_WEB_URL + "/rest/nav/rfx/" + sourcingEventId + "/summary?isPopup=true";
        if (s_logger.isDebugEnabled())
            s_logger.debug("getSourcingEventSummaryUrl : " + summaryUrl);
        return summaryUrl;
    }
}
