/*
 * Calls GreetingServiceImpl methods directly, with no browser or server round trip, and compares
 * the exact strings they return. yes and no build the expected messages, so each assertion states
 * only the credit name and threshold. The AGI is always passed as a string.
 */
package com.selleZa.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GreetingServiceImplTest {
	private final GreetingServiceImpl service = new GreetingServiceImpl();

	private static String yes(String credit) {
		return "Congratulations! you are eligible for the " + credit;
	}

	/**
	 * The threshold is joined straight to "and" with no space, e.g. no(24999, ...) gives
	 * "...higher than 24999and you are are not...", matching the returned text character for
	 * character.
	 */
	private static String no(int threshold, String credit) {
		return "Sorry, you income is higher than " + threshold + "and you are are not eligible for the " + credit;
	}

	@Test
	public void singleThresholdCreditsAnswerAtAndAboveTheirThreshold() {
		assertEquals(yes("College Expense Credit"), service.checkCollegeCredit("116000"));
		assertEquals(no(116000, "College Expense Credit"), service.checkCollegeCredit("116001"));
		assertEquals(yes("Elderly or Disabled Credit"), service.checkElderCredit("24999"));
		assertEquals(no(24999, "Elderly or Disabled Credit"), service.checkElderCredit("25000"));
		assertEquals(yes("Earned Income Credit"), service.checkIncomeCredit("41646"));
		assertEquals(no(41646, "Earned Income Credit"), service.checkIncomeCredit("41647"));
		assertEquals(yes("Retirement Saving Contribution Credit"), service.checkRetireSavingCredit("53000"));
		assertEquals(no(53000, "Retirement Saving Contribution Credit"), service.checkRetireSavingCredit("53001"));
	}

	@Test
	public void twoThresholdCreditsHaveFullPartialAndNoBands() {
		String ira = "Retirement Account (IRA) Contribution Credit";
		assertEquals(yes("FULL " + ira), service.checkRetirementAccountCredit("85000"));
		assertEquals(yes("PARTIAL " + ira), service.checkRetirementAccountCredit("105000"));
		assertEquals(no(85000, ira), service.checkRetirementAccountCredit("105001"));
		String student = "Student Loan Interest Credit";
		assertEquals(yes("FULL " + student), service.checkStudentLoadCredit("115000"));
		assertEquals(yes("PARTIAL " + student), service.checkStudentLoadCredit("145000"));
		assertEquals(no(115000, student), service.checkStudentLoadCredit("145001"));
	}

	/**
	 * Non-numeric input throws instead of returning a message.
	 */
	@Test(expected = NumberFormatException.class)
	public void nonNumericAgiFails() {
		service.checkCollegeCredit("abc");
	}

	@Test
	public void childCreditAnswersByIncomeIndexAndChildren() {
		assertEquals("You are not eligible for child credit", service.isAGIeligible("0"));
		assertEquals("You are eligable for partial child credit", service.isAGIeligible("1"));
		assertEquals("You are eligable for FULL child credit", service.isAGIeligible("2"));
		assertEquals("Unknow input", service.isAGIeligible("3"));
		assertEquals("You don't have any child, no credit can be claimed", service.greetServer("0", "1"));
		assertEquals("You have 3 child(ren) and can claim partial credit of 1500.0!", service.greetServer("3", "1"));
		assertEquals("You have 3 child(ren) and can claim full credit of 3000!", service.greetServer("3", "2"));
	}

	@Test
	public void linearChildCreditCoversEveryBranch() {
		assertEquals("Congratulations. You can receive full credit, which is $2000.0",
				service._greetServer("child=2;income=100000"));
		assertEquals("Congratulations. You can receive partial credit, which is $1000.0",
				service._greetServer("child=2;income=145000"));
		assertEquals("Sorry, you are too rich to receive any credit", service._greetServer("child=2;income=175000"));
		assertEquals("Do you really have money?", service._greetServer("child=2;income=-1"));
		assertEquals("You have no child, meaning that you cannot enjoy child credit",
				service._greetServer("child=0;income=100000"));
	}
}
