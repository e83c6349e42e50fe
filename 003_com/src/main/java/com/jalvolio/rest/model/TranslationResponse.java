package com.jalvolio.rest.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JSON answer to a translation request: the translated texts under the keys of the request. It is
 * successful until an error is set.
 */
@XmlRootElement
public class TranslationResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts true, and only setSuccess(false) marks a failure.
	 */
	private boolean success = true;
	private String errorMessage;
	private String responseMessage;
	/**
	 * Starts empty, so translations can be put without a null check. setTranslationMap replaces
	 * it, even with null.
	 */
	private Map<String, String> translationMap = new HashMap<String, String>();

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getResponseMessage() {
		return responseMessage;
	}

	public void setResponseMessage(String responseMessage) {
		this.responseMessage = responseMessage;
	}

	/**
	 * Returns the map itself, so puts by the caller land in the response.
	 */
	public Map<String, String> getTranslationMap() {
		return translationMap;
	}

	public void setTranslationMap(Map<String, String> translationMap) {
		this.translationMap = translationMap;
	}
}
