package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.EditText;

import com.velnevio.mydefaultpname.DefaultValues;

public class HintFocusListener implements View.OnFocusChangeListener {
	
	private String hint;
	
	public HintFocusListener(String hint) {
		this.hint = hint;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Attach only to EditText views.
		final EditText et = (EditText) v;
		 
	    if (hasFocus){
	        // fill the empty EditText with the hint text
	    	if(!DefaultValues.isNotBlank(et.getText())) {
	            et.setText("");
	            et.append(hint);
	            et.setSelection(hint.length());
	    	}
	    }
	    else{
	        // clear the text if it is still the hint
	    	if(hint.equals(et.getText().toString())){
	        et.setText("");
	    	}
	    }

	}

}
