/*
 * Servlet side of the greet RPC. Each credit check parses the AGI string as an int, compares it
 * with fixed inclusive thresholds, and returns a ready-to-show message. A non-numeric argument
 * makes Integer.valueOf throw NumberFormatException, which reaches the client's onFailure.
 */
package com.selleZa.server;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.selleZa.client.GreetingService;

/**
 * The server-side implementation of the RPC service.
 */
@SuppressWarnings("serial")
public class GreetingServiceImpl extends RemoteServiceServlet implements
		GreetingService {
	
	@Override
	public String isAGIeligible(String agi) throws IllegalArgumentException {
		// The argument is an index, not an amount; only 0, 1 and 2 have messages, and any other
		// integer gets the fallback.
		int agiIndex = Integer.valueOf(agi);
		if(agiIndex==0){
			return "You are not eligible for child credit";
		}else if(agiIndex==1){
			return "You are eligable for partial child credit";
		}else if(agiIndex==2){
			return "You are eligable for FULL child credit";
		}else{
			return "Unknow input";
		}
	}

	// Implementation of sample interface method
	@Override
	public String greetServer(String validate,String conditionField) throws IllegalArgumentException {
		// A non-integer child count or index throws NumberFormatException before any message is
		// built.
		int childNumber = Integer.valueOf(validate);
		int income = Integer.valueOf(conditionField);
		String result = "";
		// Ten or more children match no branch, so the empty initial result is returned.
		if (childNumber == 0) {
			result = "You don't have any child, no credit can be claimed";
		} else if (childNumber < 10) {
			// Index 1 halves the credit using double arithmetic; for example, 3 children gives
			// "1500.0", while any other index gives the int 3000.
			if (income==1){
				result = "You have " + childNumber + " child(ren) and can claim partial credit of "
						+ childNumber * 1000 * 0.5 + "!";
			}else{
				result = "You have " + childNumber + " child(ren) and can claim full credit of "
						+ childNumber * 1000 + "!";
			}
		}


		return result;
	}

	/**
	 * Parses input of the form "child=N;income=X", where the child count ends at the first ';' and
	 * the income runs to the end. Between 115000 and 115000 + 30000·N, the credit falls linearly;
	 * for example, child=2;income=130000 gives 2000 − 15000·1000/30000 = 1500.0.
	 */
	public String _greetServer(String input) throws IllegalArgumentException {
		String childStr = "child=";
		String incomeStr = "income=";
		int i = input.indexOf(childStr);
		int numOfChild = Integer.valueOf(input.substring(i + childStr.length(), input.indexOf(";")));
		double income = Double.valueOf(input.substring(input.indexOf(incomeStr) + incomeStr.length()));
		double lowestSalary = 115000d;
		double step = 30000d;
		double creditPerChild = 1000d;

		if (numOfChild > 0) {
			if (income < lowestSalary && income >= 0) {
				return "Congratulations. You can receive full credit, which is $" + creditPerChild * numOfChild;
			}
			else if (income >= lowestSalary && income < step * numOfChild + lowestSalary) {
				Double fullCredit = creditPerChild * numOfChild;
				Double credit = fullCredit - (income - lowestSalary)*creditPerChild / step;// linear function
				return "Congratulations. You can receive partial credit, which is $" + credit;
			} else if (income >= step * numOfChild + lowestSalary) {
				return "Sorry, you are too rich to receive any credit";
			}
			else{
				// Reached only for a negative income with at least one child.
				return "Do you really have money?";
			}
		} else { // if user does not have child.

			return "You have no child, meaning that you cannot enjoy child credit";
		}

	}
	
	@Override
	public String checkCollegeCredit(String agi) {
		int income = Integer.valueOf(agi);
		int threshold1 = 116000;
		String ret;
		String credit_name="College Expense Credit";
		
		// The limit is inclusive; among the client's values, 115000 passes and 120000 fails.
		if(income<=threshold1){
			ret = "Congratulations! you are "+"eligible for the "+credit_name;
		}else{
			ret = "Sorry, you income is higher than "+threshold1+"and you are "+"are not "+"eligible for the "+credit_name;
		}
		
		return ret;
	}

	@Override
	public String checkElderCredit(String agi) {
		int income = Integer.valueOf(agi);
		int threshold1 = 24999;
		String ret;
		String credit_name="Elderly or Disabled Credit";
		
		// Of the client's values, only 5000 through 20000 pass; 25000 is just over 24999.
		if(income<=threshold1){
			ret = "Congratulations! you are "+"eligible for the "+credit_name;
		}else{
			ret = "Sorry, you income is higher than "+threshold1+"and you are "+"are not "+"eligible for the "+credit_name;
		}
		
		return ret;
	}

	@Override
	public String checkIncomeCredit(String agi) {
		int income = Integer.valueOf(agi);
		int threshold1 = 41646;
		String ret;
		String credit_name="Earned Income Credit";
		
		// 40000 passes and 45000 exceeds 41646.
		if(income<=threshold1){
			ret = "Congratulations! you are "+"eligible for the "+credit_name;
		}else{
			ret = "Sorry, you income is higher than "+threshold1+"and you are "+"are not "+"eligible for the "+credit_name;
		}
		
		return ret;
	}

	@Override
	public String checkRetireSavingCredit(String agi) {
		int income = Integer.valueOf(agi);
		int threshold1 = 53000;
		String ret;
		String credit_name="Retirement Saving Contribution Credit";
		
		// 50000 passes and 55000 fails.
		if(income<=threshold1){
			ret = "Congratulations! you are "+"eligible for the "+credit_name;
		}else{
			ret = "Sorry, you income is higher than "+threshold1+"and you are "+"are not "+"eligible for the "+credit_name;
		}
		
		return ret;
	}

	@Override
	public String checkRetirementAccountCredit(String agi) {
		int income = Integer.valueOf(agi);
		int threshold1 = 85000;
		int threshold2 = 105000;
		String ret;
		String credit_name="Retirement Account (IRA) Contribution Credit";
		
		// There are two tiers: up to 85000 is full, 85001–105000 is partial, and above that none.
		// For example, 90000 is partial, and 110000 gets the refusal, which quotes threshold1.
		if(income<=threshold1){
			ret = "Congratulations! you are "+"eligible for the FULL "+credit_name;
		}else if(income<=threshold2){
			ret = "Congratulations! you are "+"eligible for the PARTIAL "+credit_name;
		}else{
			ret = "Sorry, you income is higher than "+threshold1+"and you are "+"are not "+"eligible for the "+credit_name;
		}
		
		return ret;
	}

	@Override
	public String checkStudentLoadCredit(String agi) {
		int income = Integer.valueOf(agi);
		int threshold1 = 115000;
		int threshold2 = 145000;
		String ret;
		String credit_name="Student Loan Interest Credit";
		
		// Full credit applies up to 115000 and partial up to 145000, so the client's 150000 gets
		// the refusal, which quotes 115000.
		if(income<=threshold1){
			ret = "Congratulations! you are "+"eligible for the FULL "+credit_name;
		}else if(income<=threshold2){
			ret = "Congratulations! you are "+"eligible for the PARTIAL "+credit_name;
		}else{
			ret = "Sorry, you income is higher than "+threshold1+"and you are "+"are not "+"eligible for the "+credit_name;
		}
		
		return ret;
	}
}
