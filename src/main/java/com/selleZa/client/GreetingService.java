/*
 * Declares the synchronous RPC contract that the servlet serves at the "greet" path. Each method
 * takes text and returns a message string; the credit checks expect income as a decimal integer
 * string.
 */
package com.selleZa.client;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

/**
 * The client side stub for the RPC service.
 */
@RemoteServiceRelativePath("greet")
public interface GreetingService extends RemoteService {
	/**
	 * validate is a child count and conditionField is an income list index, both passed as
	 * strings.
	 */
	String greetServer(String validate,String conditionField) throws IllegalArgumentException;
	String isAGIeligible(String input) throws IllegalArgumentException;
	String checkElderCredit(String agi);
	String checkIncomeCredit(String agi);
	String checkRetireSavingCredit(String agi);
	String checkCollegeCredit(String agi);
	String checkRetirementAccountCredit(String agi);
	String checkStudentLoadCredit(String agi);
}
