/*
 * Exposes SoftLayer press release reads as thin wrappers over the base service's attribute and
 * method calls. The collection-wide lists (all releases, website highlights, rendered releases by
 * limit and year) address the bare service. The single release, its about, media partner, contact
 * and content data, and its rendered form address the instance built from id and globalIdentifier.
 * Each overload pair differs only by an optional mask and, for lists, a start/end range passed
 * straight through.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Auxiliary_Press_Release;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Auxiliary_Press_Release_About_Press_Release;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Auxiliary_Press_Release_Contact_Press_Release;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Auxiliary_Press_Release_Content;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Auxiliary_Press_Release_Media_Partner_Press_Release;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * API service for /SoftLayer_Auxiliary_Press_Release
 */
public class AuxiliaryPressReleaseService extends BaseService {

	/**
	 * With no init parameters, only getAllObjects, getWebsiteHighlightPressReleases and
	 * getRenderedPressReleases can be used; the instance reads throw SoftLayerObjectReadException.
	 */
	public AuxiliaryPressReleaseService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * id and then globalIdentifier follow the service name in that order, and a null one adds no
	 * segment.
	 */
	public AuxiliaryPressReleaseService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}
	
	public SoftLayer_Auxiliary_Press_Release[] getWebsiteHighlightPressReleases() throws SoftLayerObjectReadException  {
		// Addresses the bare service, so no instance is needed.
		return super.getAttribute("WebsiteHighlightPressReleases", SoftLayer_Auxiliary_Press_Release[].class, false);
	}

	public SoftLayer_Auxiliary_Press_Release[] getWebsiteHighlightPressReleases(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException  {
		// start and end apply only when both are non-null and non-negative, and mask applies only
		// when it is non-empty.
		return super.getAttribute("WebsiteHighlightPressReleases", SoftLayer_Auxiliary_Press_Release[].class, false, mask, start, end);
	}

	/**
	 * resultLimit and year are sent as the call's arguments, in that order.
	 */
	public SoftLayer_Auxiliary_Press_Release[] getRenderedPressReleases(String resultLimit, String year) throws SoftLayerObjectReadException  {
		// Each String becomes a URL-encoded segment after the method name; a null resultLimit adds
		// none, so year then takes the first position.
		return super.execute("getRenderedPressReleases", SoftLayer_Auxiliary_Press_Release[].class, false, resultLimit, year);
	}

	/**
	 * As above, with mask and the start/end range on the result.
	 */
	public SoftLayer_Auxiliary_Press_Release[] getRenderedPressReleases(String resultLimit, String year, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException  {
		// Wrapping the two strings in an array makes this match the ranged execute overload,
		// rather than the varargs one that would send start and end as path arguments.
		return super.execute("getRenderedPressReleases", SoftLayer_Auxiliary_Press_Release[].class, false, mask, start, end, new Object[] {resultLimit, year});
	}

	public SoftLayer_Auxiliary_Press_Release getObject() throws SoftLayerObjectReadException  {
		return super.getAttribute("Object", SoftLayer_Auxiliary_Press_Release.class, true);
	}

	public SoftLayer_Auxiliary_Press_Release getObject(Set<String> mask) throws SoftLayerObjectReadException  {
		return super.getAttribute("Object", SoftLayer_Auxiliary_Press_Release.class, true, mask);
	}

	public SoftLayer_Auxiliary_Press_Release_About_Press_Release[] getAbout() throws SoftLayerObjectReadException  {
		// Reads from the instance path, so it needs init parameters.
		return super.getAttribute("About", SoftLayer_Auxiliary_Press_Release_About_Press_Release[].class, true);
	}

	public SoftLayer_Auxiliary_Press_Release_About_Press_Release[] getAbout(Set<String> mask) throws SoftLayerObjectReadException  {
		return super.getAttribute("About", SoftLayer_Auxiliary_Press_Release_About_Press_Release[].class, true, mask);
	}

	public SoftLayer_Auxiliary_Press_Release_Media_Partner_Press_Release[] getMediaPartners() throws SoftLayerObjectReadException  {
		return super.getAttribute("MediaPartners", SoftLayer_Auxiliary_Press_Release_Media_Partner_Press_Release[].class, true);
	}

	public SoftLayer_Auxiliary_Press_Release_Media_Partner_Press_Release[] getMediaPartners(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException  {
		// Instance data with a range; start and end follow the same both-or-neither rule as the
		// list reads.
		return super.getAttribute("MediaPartners", SoftLayer_Auxiliary_Press_Release_Media_Partner_Press_Release[].class, true, mask, start, end);
	}

	public SoftLayer_Auxiliary_Press_Release_Contact_Press_Release[] getContacts() throws SoftLayerObjectReadException  {
		return super.getAttribute("Contacts", SoftLayer_Auxiliary_Press_Release_Contact_Press_Release[].class, true);
	}

	public SoftLayer_Auxiliary_Press_Release_Contact_Press_Release[] getContacts(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException  {
		return super.getAttribute("Contacts", SoftLayer_Auxiliary_Press_Release_Contact_Press_Release[].class, true, mask, start, end);
	}

	public SoftLayer_Auxiliary_Press_Release[] getAllObjects() throws SoftLayerObjectReadException  {
		// Bare service path, so no id is needed.
		return super.getAttribute("AllObjects", SoftLayer_Auxiliary_Press_Release[].class, false);
	}

	public SoftLayer_Auxiliary_Press_Release[] getAllObjects(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException  {
		return super.getAttribute("AllObjects", SoftLayer_Auxiliary_Press_Release[].class, false, mask, start, end);
	}

	public SoftLayer_Auxiliary_Press_Release[] getRenderedPressRelease() throws SoftLayerObjectReadException  {
		// Unlike getRenderedPressReleases, this reads the instance and takes no arguments.
		return super.getAttribute("RenderedPressRelease", SoftLayer_Auxiliary_Press_Release[].class, true);
	}

	public SoftLayer_Auxiliary_Press_Release[] getRenderedPressRelease(Set<String> mask) throws SoftLayerObjectReadException  {
		return super.getAttribute("RenderedPressRelease", SoftLayer_Auxiliary_Press_Release[].class, true, mask);
	}

	public SoftLayer_Auxiliary_Press_Release_Content getPressReleaseContent() throws SoftLayerObjectReadException  {
		// Content of the addressed release; there is a mask overload but no range overload.
		return super.getAttribute("PressReleaseContent", SoftLayer_Auxiliary_Press_Release_Content.class, true);
	}

	public SoftLayer_Auxiliary_Press_Release_Content getPressReleaseContent(Set<String> mask) throws SoftLayerObjectReadException  {
		return super.getAttribute("PressReleaseContent", SoftLayer_Auxiliary_Press_Release_Content.class, true, mask);
	}

}
