/*
 * Writes an RPC outcome into the given label. On success the label holds the result string, and on
 * failure it holds the exception text plus a newline, replacing what was shown before.
 */
package com.selleZa.client;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Label;

class RpcCallbackHandler implements AsyncCallback<String> {
	final IncomeTest incomeTest;
	private final Label errorLabel;
	
	RpcCallbackHandler(IncomeTest test, Label label){
		incomeTest = test;
		errorLabel = label;
	}

	@Override
	public void onFailure(Throwable caught) {
		errorLabel.setText(caught.toString()+"\n");
	}

	@Override
	public void onSuccess(String result) {
		errorLabel.setText(errorLabel.getText()+"\n");
		errorLabel.setText(result);
	}

}
