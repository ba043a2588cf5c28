/*
 * Async mirror of GreetingService used by the client proxy. Each call returns immediately and
 * later passes the server's string, or its failure, to the callback. Names and parameter order
 * match the synchronous interface, with the callback added last.
 */
package com.selleZa.client;

import com.google.gwt.user.client.rpc.AsyncCallback;

/**
 * The async counterpart of <code>GreetingService</code>.
 */
public interface GreetingServiceAsync {
	void isAGIeligible(String input, AsyncCallback<String> callback)
			throws IllegalArgumentException;
	/**
	 * input here is the child count that the synchronous method calls validate.
	 */
	void greetServer(String input, String conditionField,AsyncCallback<String> callback);
	
	void checkCollegeCredit(String agi, AsyncCallback<String> callback);
	void checkElderCredit(String agi, AsyncCallback<String> callback);
	void checkIncomeCredit(String agi, AsyncCallback<String> callback);
	void checkRetirementAccountCredit(String agi, AsyncCallback<String> callback);
	void checkRetireSavingCredit(String agi, AsyncCallback<String> callback);
	void checkStudentLoadCredit(String agi, AsyncCallback<String> callback);
}
