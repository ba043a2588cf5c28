/*
 * Runs the IncomeTest page in a browser test module, picks the AGI of 90000 from its list and
 * checks the answer text the page shows under the list. gwtSetUp builds the page fresh before each
 * test, so every test reads the same incomeField. The two asynchronous tests call delayTestFinish
 * and then poll the answer every 50 ms with repeating Timers until it matches an expected text, at
 * which point they stop the timer and call finishTest. clickButton chains through BUTTON_ANSWERS,
 * clicking one button only after the answer for the one before has appeared.
 */
package com.selleZa.client;

import com.google.gwt.dom.client.ButtonElement;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.SelectElement;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.Timer;

/**
 * Runs the page against the real GreetingServiceImpl, as the browser does.
 */
public class IncomeTestGwtTest extends GWTTestCase {
	// The server's answers for an AGI of 90000, the 18th item of the list.
	private static final String[][] BUTTON_ANSWERS = {
			{ "button_college", "Congratulations! you are eligible for the College Expense Credit" },
			{ "button_elder", "Sorry, you income is higher than 24999and you are are not eligible for the Elderly or Disabled Credit" },
			{ "income_credit", "Sorry, you income is higher than 41646and you are are not eligible for the Earned Income Credit" },
			{ "button_retire", "Congratulations! you are eligible for the PARTIAL Retirement Account (IRA) Contribution Credit" },
			{ "button_retire_saving", "Sorry, you income is higher than 53000and you are are not eligible for the Retirement Saving Contribution Credit" },
			{ "button_student", "Congratulations! you are eligible for the FULL Student Loan Interest Credit" } };

	private Element container;
	private SelectElement incomeField;

	@Override
	public String getModuleName() {
		return "com.selleZa.IncomeTestJUnit";
	}

	@Override
	protected void gwtSetUp() {
		container = Document.get().createDivElement();
		container.setId("nameFieldContainer");
		Document.get().getBody().appendChild(container);
		new IncomeTest().onModuleLoad();
		incomeField = Document.get().getElementById("incomeField").cast();
		// Index 17 is the 18th option; its text is (17 + 1) * 5000 = 90000, the AGI the
		// BUTTON_ANSWERS texts are written for.
		incomeField.setSelectedIndex(17);
	}

	@Override
	protected void gwtTearDown() {
		container.removeFromParent();
	}

	public void testEachButtonShowsItsCreditAnswer() {
		// The list must have 30 options whose text is (i + 1) * 5000, so they run from 5000 to
		// 150000 in steps of 5000.
		assertEquals(30, incomeField.getOptions().getLength());
		for (int i = 0; i < 30; i++) {
			assertEquals(String.valueOf((i + 1) * 5000), incomeField.getOptions().getItem(i).getText());
		}
		// Allows 20 seconds for all six server round trips together; if finishTest is not reached
		// by then, the test fails.
		delayTestFinish(20000);
		clickButton(0);
	}

	public void testPickingAnAgiShowsACreditAnswer() {
		delayTestFinish(20000);
		// Only a change event is fired, with no button clicked, so any of the six answers counts
		// as a pass.
		incomeField.dispatchEvent(Document.get().createChangeEvent());
		new Timer() {
			@Override
			public void run() {
				for (String[] buttonAnswer : BUTTON_ANSWERS) {
					if (answer().equals(buttonAnswer[1])) {
						// The timer is cancelled before finishing so it stops polling once the
						// test is done.
						cancel();
						finishTest();
					}
				}
			}
		}.scheduleRepeating(50);
	}

	public void testClickingBeforePickingAnAgiDoesNotFail() {
		// Index -1 leaves no AGI selected; the empty answer is checked straight after the clicks,
		// without waiting.
		incomeField.setSelectedIndex(-1);
		for (String[] buttonAnswer : BUTTON_ANSWERS) {
			Document.get().getElementById(buttonAnswer[0]).<ButtonElement>cast().click();
		}
		assertEquals("", answer());
	}

	private void clickButton(final int i) {
		// Reaching the end of the table means every button has shown its expected answer.
		if (i == BUTTON_ANSWERS.length) {
			finishTest();
			return;
		}
		Document.get().getElementById(BUTTON_ANSWERS[i][0]).<ButtonElement>cast().click();
		new Timer() {
			@Override
			public void run() {
				// A wrong or missing answer keeps this timer polling until the 20-second limit
				// fails the test.
				if (answer().equals(BUTTON_ANSWERS[i][1])) {
					cancel();
					clickButton(i + 1);
				}
			}
		}.scheduleRepeating(50);
	}

	/** The text of errorLabel, the row below the AGI list. */
	private String answer() {
		// Depends on the page layout: two levels up from the list, then the next sibling element.
		return incomeField.getParentElement().getParentElement().getNextSiblingElement().getInnerText().trim();
	}
}
