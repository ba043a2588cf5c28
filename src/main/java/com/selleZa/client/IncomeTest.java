/*
 * Builds the income-credit page and wires its widgets to the remote service. An income list offers
 * 30 fixed AGI values. Six buttons each send the selected value to one server check. Changing the
 * selection fires all six checks at once, and changing the child list requests a child-credit
 * message. Every reply or failure is written into one shared label, so the label shows the latest
 * response to arrive.
 */
package com.selleZa.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ChangeEvent;
import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.DialogBox;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.ListBox;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;

/**
 * Entry point classes define <code>onModuleLoad()</code>.
 */
public class IncomeTest implements EntryPoint {
	/**
	 * The message displayed to the user when the server cannot be reached or
	 * returns an error.
	 */
	private static final String SERVER_ERROR = "An error occurred while "
			+ "attempting to contact the server. Please check your network "
			+ "connection and try again.";




	/**
	 * Create a remote service proxy to talk to the server-side service.
	 */
	private final GreetingServiceAsync greetingService = GWT
			.create(GreetingService.class);

	/**
	 * This is the entry point method.
	 */
	@Override
	public void onModuleLoad() {
		// Create the combo box's contents here
		final ListBox incomeField = new ListBox();
		// Starts disabled and is not added to the page panel here.
		final ListBox childNumber = new ListBox();
		final Label errorLabel = new Label();
		

		// Textbox represents whether the income is eligible
		final TextBox eligible = new TextBox();
		// Hidden text box that holds "true" or "false" as an eligibility flag instead of showing
		// it; it starts at "false".
		eligible.setVisible(false);
		errorLabel.setVisible(true);
		// Blank text until the first server reply replaces it.
		errorLabel.setText("        ");
		eligible.setValue("false");

		incomeField.ensureDebugId("incomeField");
		childNumber.ensureDebugId("childNumber");

		final int lowest_AGI = 5000;

		// i runs 0..29, so the items are 5000, 10000, …, 150000; the item text is the number that
		// the server later parses.
		for (int i = 0; i < 30; i++) {

			int AGI = (i + 1) * lowest_AGI;
			incomeField.addItem(String.valueOf(AGI));

		}

		// Fixed DOM ids let the host page and styles find these widgets.
		incomeField.getElement().setId("incomeField");
		childNumber.getElement().setId("childNumber");
		// Clears the selection, so each button's guard ignores clicks until the user picks an
		// income.
		incomeField.setSelectedIndex(-1);

		incomeField.setFocus(true);
		childNumber.setEnabled(false);

		// Create the popup dialog box
		final DialogBox dialogBox = new DialogBox();
		dialogBox.setText("Remote Procedure Call");
		dialogBox.setAnimationEnabled(true);
		final Button closeButton = new Button("Close");
		closeButton.getElement().setId("closeButton");
		final Label textToServerLabel = new Label();
		final HTML serverResponseLabel = new HTML();
		VerticalPanel dialogVPanel = new VerticalPanel();
		dialogVPanel.addStyleName("dialogVPanel");
		dialogVPanel.add(new HTML("<b>Sending name to the server:</b>"));
		dialogVPanel.add(textToServerLabel);
		dialogVPanel.add(new HTML("<br><b>Server replies:</b>"));
		dialogVPanel.add(serverResponseLabel);
		dialogVPanel.setHorizontalAlignment(VerticalPanel.ALIGN_RIGHT);
		dialogVPanel.add(closeButton);
		dialogBox.setWidget(dialogVPanel);
	
		final Button button_college = new Button();
		button_college.setText("Claim Colleget Credit");
		button_college.getElement().setId("button_college");
		final Button button_elder = new Button();
		button_elder.setText("Claim Elder Credit");
		button_elder.getElement().setId("button_elder");
		final Button income_credit = new Button();
		income_credit.setText("Claim Income Credit");
		income_credit.getElement().setId("income_credit");
		final Button button_retire = new Button();
		button_retire.setText("Claim Retirement Credit");
		button_retire.getElement().setId("button_retire");
		final Button button_retire_saving = new Button();
		button_retire_saving.setText("Claim Retirement Saving Credit");
		button_retire_saving.getElement().setId("button_retire_saving");
		final Button button_student = new Button();
		button_student.setText("Claim Student Load Credit");
		button_student.getElement().setId("button_student");
		// Add it to the root panel.

		VerticalPanel vp = new VerticalPanel();

		// The host HTML page must contain an element with this id, because RootPanel.get returns
		// null otherwise.
		RootPanel.get("nameFieldContainer").add(vp);
		vp.add(incomeField);
		vp.add(errorLabel);
		vp.add(button_college);
		vp.add(button_elder);
		vp.add(income_credit);
		vp.add(button_retire);
		vp.add(button_retire_saving);
		vp.add(button_student);

		// Quit the dialog box
		closeButton.addClickHandler(new ClickHandler() {
			public void onClick(ClickEvent event) {
				// Only hides the dialog; the dialog's widgets stay built for reuse.
				dialogBox.hide();
			}
		});

		button_college.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				// With no selection the index is -1 and getItemText would fail, so the click does
				// nothing.
				if (incomeField.getSelectedIndex() < 0) return;
				// A new callback per click writes the reply, or the failure text, into errorLabel.
				AsyncCallback callback = new RpcCallbackHandler(IncomeTest.this, errorLabel);
				// The item text is the AGI itself; for example, index 2 gives "15000", which the
				// server reads with Integer.valueOf.
				String selectedAGI = incomeField.getItemText(incomeField.getSelectedIndex());
				greetingService.checkCollegeCredit(selectedAGI,callback);
			}
		});
		
		button_elder.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				if (incomeField.getSelectedIndex() < 0) return;
				AsyncCallback callback = new RpcCallbackHandler(IncomeTest.this, errorLabel);
				String selectedAGI = incomeField.getItemText(incomeField.getSelectedIndex());
				greetingService.checkElderCredit(selectedAGI,callback);
			}
		});
		
		button_retire.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				if (incomeField.getSelectedIndex() < 0) return;
				AsyncCallback callback = new RpcCallbackHandler(IncomeTest.this, errorLabel);
				String selectedAGI = incomeField.getItemText(incomeField.getSelectedIndex());
				greetingService.checkRetirementAccountCredit(selectedAGI,callback);
			}
		});
		
		button_retire_saving.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				if (incomeField.getSelectedIndex() < 0) return;
				AsyncCallback callback = new RpcCallbackHandler(IncomeTest.this, errorLabel);
				String selectedAGI = incomeField.getItemText(incomeField.getSelectedIndex());
				greetingService.checkRetireSavingCredit(selectedAGI,callback);
			}
		});
		
		income_credit.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				if (incomeField.getSelectedIndex() < 0) return;
				AsyncCallback callback = new RpcCallbackHandler(IncomeTest.this, errorLabel);
				String selectedAGI = incomeField.getItemText(incomeField.getSelectedIndex());
				greetingService.checkIncomeCredit(selectedAGI,callback);
			}
		});
		
		button_student.addClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				if (incomeField.getSelectedIndex() < 0) return;
				AsyncCallback callback = new RpcCallbackHandler(IncomeTest.this, errorLabel);
				String selectedAGI = incomeField.getItemText(incomeField.getSelectedIndex());
				greetingService.checkStudentLoadCredit(selectedAGI,callback);
			}
		});

		// Handles selection changes on the income list by running every credit check for the new
		// value.
		class MyHandler implements ClickHandler, ChangeHandler {
			/**
			 * One callback instance is shared by all six requests. Each response overwrites the
			 * label, so only the last reply to arrive stays visible.
			 */
			RpcCallbackHandler callback = new RpcCallbackHandler(IncomeTest.this, errorLabel);

			@Override
			public void onClick(ClickEvent event) {

			}

			public void onKeyUp(KeyUpEvent event) {

			}

			@Override
			public void onChange(ChangeEvent event) {
				// Uses the newly selected item's text, the same AGI string that the buttons send.
				String selectedAGI = incomeField.getItemText(incomeField.getSelectedIndex());
				greetingService.checkCollegeCredit(selectedAGI, callback);
				greetingService.checkElderCredit(selectedAGI, callback);
				greetingService.checkIncomeCredit(selectedAGI, callback);
				greetingService.checkRetirementAccountCredit(selectedAGI, callback);
				greetingService.checkRetireSavingCredit(selectedAGI, callback);
				greetingService.checkStudentLoadCredit(selectedAGI, callback);
			}

			public void onChange2(ChangeEvent event) {
				String conditionString = String.valueOf(incomeField.getSelectedIndex());
				greetingService.isAGIeligible(conditionString, new AsyncCallback<String>() {
					public void onFailure(Throwable caught) {
						if(caught.toString().matches(".*java.lang.NumberFormatException.*")){
							return;
						}else{
							errorLabel.setText(caught.toString());
						}
					}

					public void onSuccess(String result) {
						if (result.matches(".*not.*")) {
							childNumber.setEnabled(false);
							eligible.setText("false");
							errorLabel.setText(result);
						} else {
							childNumber.setEnabled(true);
							eligible.setText("true");
							errorLabel.setText(result);
						}
					}
				});
			}
		}
		MyHandler handler = new MyHandler();

		// Handles changes on the child list by asking the server for the child-credit message.
		class MyHandler2 implements ChangeHandler {
			@Override
			public void onChange(ChangeEvent event) {
				// Acts only when the event comes from childNumber, even if the handler is attached
				// elsewhere.
				if(event.getSource().equals(childNumber)){
					String validate = childNumber.getItemText(childNumber.getSelectedIndex());
					// Sends the income list index, not the AGI text; for example, 10000 is index
					// 1, which the server treats as the partial-credit case.
					String conditionField = String.valueOf(incomeField.getSelectedIndex());
				greetingService.greetServer(validate,conditionField, new AsyncCallback<String>() {
					public void onFailure(Throwable caught) {
						
						errorLabel.setText(caught.toString());
					}

					public void onSuccess(String result) {
						errorLabel.setText(result);
					}
				});
				}
			}
		}
		MyHandler2 handler2 = new MyHandler2();
		// Changing the income selection now fires all six checks, on top of the per-button
		// requests.
		incomeField.addChangeHandler(handler);
		childNumber.addChangeHandler(handler2);


	}
}
