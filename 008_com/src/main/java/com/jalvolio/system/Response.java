package com.jalvolio.system;

import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

/**
 * The answer of the primary job server to a {@link Message message}: an XML document whose root
 * holds the requested information, or an "error" element with the reason the request failed.
 */
public class Response
{
	private final XMLDocument _document;

	public Response(XMLDocument document)
	{
		_document = document;
	}

	public Element getRoot()
	{
		return _document.getRoot();
	}

	/**
	 * @return true if the job server could not carry out the request
	 */
	public boolean isError()
	{
		// Only a direct "error" child of the root counts, whatever else the root holds.
		return getRoot().hasChild("error");
	}

	/**
	 * @return the reason the request failed, or null if it did not fail
	 */
	public com.jalvolio.i18n.Message getErrorMessage()
	{
		if (!isError())
			return null;
		String text = getRoot().getChild("error").getText();
		// An error element without text gives an empty message, so an error never yields null
		// here.
		return new com.jalvolio.i18n.Message(text == null ? "" : text);
	}
}
