/*
 * A spinner that installs its own ArrayAdapter of strings in the constructor. It registers itself
 * as the multi-choice click listener of an AlertDialog that performClick builds with the title
 * "Please select!". Its public setAdapter override refuses any other adapter by throwing a
 * RuntimeException.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

public class MultiSelectSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener {

    ArrayAdapter<String> adapter;

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        // The adapter is installed through super.setAdapter, because this class's own setAdapter
        // throws. The simple_spinner_item layout renders the closed spinner.
        super(context, attrs);

        // Use the standard ArrayAdapter
        super.setAdapter(adapter = new ArrayAdapter<>(
                context, android.R.layout.simple_spinner_item));
    }

    @Override
    public boolean performClick() {

        // Set it to use a multiple-choice dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setTitle("Please select!");
        alert.setMultiChoiceItems(null, null, this);

        throw null;
    }

    // Not supported.
    public void setAdapter(SpinnerAdapter a) {
        throw new RuntimeException("setAdapter is not supported by MultiSelectSpinner.");
    }

    @Override
    public void setSelection(int position) {
        throw null;
    }

    /* interface method */
    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        throw new IllegalArgumentException("Argument 'which' is out of bounds.");
    }
}
