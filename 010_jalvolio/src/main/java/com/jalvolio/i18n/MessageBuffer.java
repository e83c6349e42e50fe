/*
 * Builds one text from parts: each append wraps its argument as an I18nText fragment, kept in call
 * order, and toString joins the fragments' translated texts. Until the first append, toString
 * returns the constructor's text; after that, the constructor's text is no longer part of the
 * result.
 */
package com.jalvolio.i18n;

import java.util.ArrayList;
import java.util.List;

public class MessageBuffer extends I18nText {
	private List<I18nText> _fragments;
	
	public MessageBuffer(String s) {
		super(s);
	}
	
	public MessageBuffer(String s, Object... args) {
		super(s, args);
	}
	
	public MessageBuffer() {
		super("");
	}
	
	/**
	 * Made on the first append, so a null list is how toString tells that nothing was appended.
	 */
	private List<I18nText> getFragments() {
		if (_fragments == null)
			_fragments = new ArrayList<I18nText>();
		
		return _fragments;
	}

	public void append(String s) {
		getFragments().add(new I18nText(s));
	}

	/**
	 * A null argument fails here, since it is not an I18nText and toString is then called on it.
	 */
	public void append(Object obj) {
		if (obj instanceof I18nText)
			getFragments().add((I18nText) obj);
		else
			getFragments().add(new I18nText(obj.toString()));
	}

	public void append(String s, Object... args) {
		getFragments().add(new I18nText(s, args));
	}
	
	public void append(I18nText fragment) {
		getFragments().add(fragment);
	}
	
	public String toString() {
		if (_fragments == null)
			return super.toString();
		
		StringBuffer sb = new StringBuffer();
		for (I18nText fragment : _fragments) 
			sb.append(fragment.getTranslatedText());
		return sb.toString();
	}
	
	public Message toMessage() {
		return new Message(toString());
	}

	public int length() {
		return toString().length();
	}
	
	public String getTranslatedText() {
		return toMessage().getTranslatedText();
	}

	public String getUnTranslatedText() {
		return toMessage().getUnTranslatedText();
	}
}
