package com.jalvolio.rest.model;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JSON body of a translation request: the language (code, or code and country) and the texts to
 * translate, keyed by the caller's own keys.
 */
@XmlRootElement
public class TranslationRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	private String language;
	/**
	 * Null when the JSON leaves the map out. Its keys come back as the keys of
	 * TranslationResponse.
	 */
	private Map<String, String> translationMap;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Returns the map itself, not a copy.
	 */
	public Map<String, String> getTranslationMap() {
		return translationMap;
	}

	public void setTranslationMap(Map<String, String> translationMap) {
		this.translationMap = translationMap;
	}
}
