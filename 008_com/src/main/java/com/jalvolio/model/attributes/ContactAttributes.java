/*
 * Builds attribute paths over the Contact definition in the same way as the user paths. Every
 * accessor looks up one attribute by name in Contact.DEFINITION and wraps it in a new path rooted
 * at the current object. Most accessors return a plain AttributePath that ends the chain.
 * createdBy, user and users return ApplicationUserAttributes, so a chain can pass from a contact
 * back into user attributes and onward.
 */
package com.jalvolio.model.attributes;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.model.Contact;

public class ContactAttributes extends AttributePath {

	/**
	 * Delegates to the superclass's no-argument constructor, for chains that start at a contact
	 * rather than reaching it through ApplicationUserAttributes.contact().
	 */
	public ContactAttributes() {}

	/**
	 * Used by ApplicationUserAttributes.contact() to continue a user path: rootPath is the user
	 * path built so far and selfAttribute is the contact attribute.
	 */
	public ContactAttributes(AttributePath rootPath, Attribute selfAttribute) {
		super(rootPath, selfAttribute);
	}
	/**
	 * Keys shared with the user class, such as id, createdBy, creationDate, modificationDate and
	 * recordState, resolve against Contact.DEFINITION here. A contact path therefore ends in a
	 * different attribute than a user path with the same name.
	 */
	public AttributePath id() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("id"));}
	public AttributePath addressLine1() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("addressLine1"));}
	public AttributePath addressLine2() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("addressLine2"));}
	public AttributePath alternateEmail() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("alternateEmail"));}
	public AttributePath alternatePhone() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("alternatePhone"));}
	public AttributePath alternatePhoneExt() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("alternatePhoneExt"));}
	public AttributePath city() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("city"));}
	public AttributePath country() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("country"));}
	public ApplicationUserAttributes createdBy() {
		return new ApplicationUserAttributes(this, Contact.DEFINITION.getAttribute("createdBy"));}
	public AttributePath creationDate() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("creationDate"));}
	public AttributePath email() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("email"));}
	public AttributePath fax() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("fax"));}
	public AttributePath firstName() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("firstName"));}
	public AttributePath lastName() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("lastName"));}
	public AttributePath middleInit() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("middleInit"));}
	public AttributePath modificationDate() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("modificationDate"));}
	public AttributePath pager() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("pager"));}
	public AttributePath phone() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("phone"));}
	public AttributePath phoneExt() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("phoneExt"));}
	public AttributePath postalCode() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("postalCode"));}
	public AttributePath recordState() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("recordState"));}
	public AttributePath remoteId() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("remoteId"));}
	public AttributePath remoteTable() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("remoteTable"));}
	/**
	 * Only the string key reaches the definition. Renaming this method leaves the lookup
	 * unchanged, while changing the key changes which attribute the path ends in.
	 */
	public AttributePath theDefault() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("theDefault"));}
	public AttributePath title() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("title"));}
	public AttributePath state() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("state"));}
	public AttributePath type() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("type"));}
	public ApplicationUserAttributes user() {
		return new ApplicationUserAttributes(this, Contact.DEFINITION.getAttribute("user"));}
	/**
	 * Returns the same type as user() and differs only in the key it resolves. Callers choose the
	 * attribute by choosing the method.
	 */
	public ApplicationUserAttributes users() {
		return new ApplicationUserAttributes(this, Contact.DEFINITION.getAttribute("users"));}
	public AttributePath mobilePhone() {
		return new AttributePath(this, Contact.DEFINITION.getAttribute("mobilePhone"));}
}
