/*
 * Holds one external authorization request: the object and process step it targets, the action,
 * the user and an optional expiry. It converts to and from JSON with Jackson. generateToken writes
 * the bean properties, and getToken rebuilds a token from that text. isExpired carries
 * @JsonIgnore, so the computed flag is not written as an "expired" property, which reading it back
 * could not map.
 */
package com.jalvolio.app.auth;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.Serializable;

public class ExternalAuthToken implements Serializable {

	private static final long serialVersionUID = 1L;
	private String type;
	
	private String objectType;
	
	private String objectId;
	
	private Long processId;

	private int stepId;
	
	private String action;
	
	private String user;
			
	/**
	 * Epoch milliseconds, compared with System.currentTimeMillis; null means the token never
	 * expires.
	 */
	private Long expiryTime;


	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}



	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public Long getProcessId() {
		return processId;
	}

	public void setProcessId(Long processId) {
		this.processId = processId;
	}

	public int getStepId() {
		return stepId;
	}

	public void setStepId(int stepId) {
		this.stepId = stepId;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
	
	public Long getExpiryTime() {
		return expiryTime;
	}

	public void setExpiryTime(Long expiryTime) {
		this.expiryTime = expiryTime;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
	
	@JsonIgnore
	public boolean isExpired()
	{

		if(expiryTime == null)
			return false;
		long now = System.currentTimeMillis();

		// Only a time strictly in the past counts as expired, so a token whose expiry equals now
		// is still valid.
		if((expiryTime - now) < 0)
			return true;
		return false;
	}


	/**
	 * For display and logging only; the JSON that getToken can read comes from generateToken.
	 */
	public String toString()
	{
		StringBuffer strBuf = new StringBuffer();
		
		strBuf.append("{\n")
		.append("\"type\" : \"").append(type).append("\",\n")
		.append("\"objectType\" : \"").append(objectType).append("\",\n")
		.append("\"objectId\" : ").append(objectId).append(",\n")
		.append("\"processId\" : ").append(processId).append(",\n")
		.append("\"stepId\" : ").append(stepId).append(",\n")
		.append("\"user\" : \"").append(user).append("\",\n")
		.append("\"action\" : \"").append(action).append("\",\n")
		.append("\"expiryTime\" ").append(expiryTime).append("\n")
		.append("}\n");
		
		return strBuf.toString();
	}
	
	public String generateToken() throws Exception
	{
		ObjectMapper mapper = new ObjectMapper();

		// The pretty printer spreads the JSON over several lines. Null fields are written too,
		// since the mapper keeps Jackson's defaults.
		String token = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(this);
		
		return token;
	}
	
	public static ExternalAuthToken getToken(String jsonString) throws Exception
	{
		ExternalAuthToken readValue = null;
		ObjectMapper mapper = new ObjectMapper();
		// Malformed JSON or a value of the wrong type makes this throw instead of returning null.
		readValue= mapper.readValue(jsonString, ExternalAuthToken.class);
		return readValue;
	}
	
	public static void main(String argv[])throws Exception
	{
		ExternalAuthToken t = new ExternalAuthToken();
		
		t.setAction("approve");
		t.setObjectType("request");
		t.setObjectId("200l");
		t.setProcessId(200l);
		t.setStepId(100);

		String jsonToken = t.generateToken();
		
		System.out.println(jsonToken);
	}



}
