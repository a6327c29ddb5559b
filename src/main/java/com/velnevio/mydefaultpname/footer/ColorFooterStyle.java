/*
 * Builds backgrounds and text colors for a row of footer radio buttons from three colors. The
 * checked fill and any drawn outline use the highlight color, while unchecked fills and the footer
 * background use the attention color. Text uses the stroke color when checked and the highlight
 * color when not. Each button is shaped by its position: the first rounds its left corners, the
 * last its right corners, a single button all four, and middle buttons none.
 */
package com.velnevio.mydefaultpname.footer;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.RadioButton;

import com.velnevio.mydefaultpname.DefaultValues;

/**
 * Styles the footer based on a single background color
 * and highlight color. The stroke of the
 * button, if used, will use the highlight color.
 */
class ColorFooterStyle extends ContextWrapper implements FooterStyle {
	ColorDrawable backgroundDrawable = null;
	int checkedColor;
	int uncheckedColor;
	/**
	 * ColorStateList takes the first state set that matches, so the checked entry must stay ahead
	 * of the not-checked one, and stateColors is indexed in this same order.
	 */
	int[][] stateSets = new int[][] {
			new int[] {android.R.attr.state_checked}, 
			new int[] { -android.R.attr.state_checked}
	};
	int[] stateColors = new int[2];
	
	ColorStateList textColors;

	
	public ColorFooterStyle(Context ctxt, int highlightColor, int attentionColor, int strokeColor) {
		super(ctxt);
		this.checkedColor = highlightColor;
		this.uncheckedColor = attentionColor;
		
		backgroundDrawable = new ColorDrawable(attentionColor);
		// Checked text gets the stroke color and unchecked text the highlight color; when
		// FooterFilter passes the background color as stroke, checked text shows in the background
		// color on a highlight fill, inverting the unchecked look.
		this.stateColors[0] = strokeColor;
		this.stateColors[1] = highlightColor;
		textColors = new ColorStateList(stateSets, stateColors);
		
	}
	
	/**
	 * setCornerRadii reads x/y pairs for top-left, top-right, bottom-right and bottom-left, so
	 * this array rounds top-left and bottom-left by 6dp, the left end of a row.
	 */
	private static final float[] topCornerRadii = {DefaultValues.dpToPx(6), DefaultValues.dpToPx(6),
			0f, 0f,
			0f, 0f,
			DefaultValues.dpToPx(6), DefaultValues.dpToPx(6)};
	/**
	 * Rounds top-right and bottom-right by 6dp, the right end of a row.
	 */
	private static final float[] bottomCornerRadii = {0f, 0f,
			DefaultValues.dpToPx(6), DefaultValues.dpToPx(6),
			DefaultValues.dpToPx(6), DefaultValues.dpToPx(6),
			0f, 0f};
	private static final float[] allCornerRadii = {DefaultValues.dpToPx(6), DefaultValues.dpToPx(6),
			DefaultValues.dpToPx(6), DefaultValues.dpToPx(6),
			DefaultValues.dpToPx(6), DefaultValues.dpToPx(6),
			DefaultValues.dpToPx(6), DefaultValues.dpToPx(6)};
	
	private Drawable createShape(int fillColor, int strokeColor, float[] cornerRadii) {
		// Two equal gradient colors give a solid fill; a 1dp outline and the given radii are set
		// on top of it.
		GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
				new int[] {fillColor, fillColor});
		shape.setStroke((int)DefaultValues.dpToPx(1), strokeColor);
		shape.setCornerRadii(cornerRadii);
		return shape;
	}
	
	@Override
	public void styleMiddle(RadioButton rb) {
		// The checked state is a flat highlight ColorDrawable with no outline or corners;
		// unchecked is a square attention-color fill with a 1dp highlight outline.
		StateListDrawable background = new StateListDrawable();
		int checkedColor[] = {android.R.attr.state_checked};
		ColorDrawable highlightColor = new ColorDrawable(this.checkedColor);
		background.addState(checkedColor, highlightColor);
		int uncheckedColor[] = {-android.R.attr.state_checked};
		GradientDrawable backgroundColor =
				new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, 
						new int[] {this.uncheckedColor,this.uncheckedColor});
		backgroundColor.setStroke((int)DefaultValues.dpToPx(1), this.checkedColor);
		background.addState(uncheckedColor, backgroundColor);
		rb.setBackground(background);
		rb.setTextColor(textColors);
	}

	@Override
	public void styleSingle(RadioButton rb) {
		// Not a state list: a lone button keeps the highlight fill whether checked or not, and
		// only its text color follows the checked state.
		Drawable d = createShape(this.checkedColor, this.checkedColor, allCornerRadii);
		rb.setBackground(d);
		rb.setTextColor(textColors);
	}

	@Override
	public void styleFirst(RadioButton rb) {
		StateListDrawable background = new StateListDrawable();
		int checkedColor[] = {android.R.attr.state_checked};
		// Checked fill and outline share the highlight color, so the outline blends in; the
		// unchecked shape swaps only the fill to the attention color.
		Drawable shape = createShape(this.checkedColor, this.checkedColor, topCornerRadii);
		background.addState(checkedColor, shape);
		int uncheckedColor[] = {-android.R.attr.state_checked};
		shape = createShape(this.uncheckedColor, this.checkedColor, topCornerRadii);
		background.addState(uncheckedColor, shape);
		rb.setBackground(background);
		rb.setTextColor(textColors);
	}

	@Override
	public void styleLast(RadioButton rb) {
		StateListDrawable background = new StateListDrawable();
		int checkedColor[] = {android.R.attr.state_checked};
		// Same state pair as styleFirst, but with the right-hand corners rounded.
		Drawable shape = createShape(this.checkedColor, this.checkedColor, bottomCornerRadii);
		background.addState(checkedColor, shape);
		int uncheckedColor[] = {-android.R.attr.state_checked};
		shape = createShape(this.uncheckedColor, this.checkedColor, bottomCornerRadii);
		background.addState(uncheckedColor, shape);
		rb.setBackground(background);
		rb.setTextColor(textColors);
	}

	@Override
	public void paintFooter(View v) {
		// Every footer painted by this instance gets the one ColorDrawable made in the
		// constructor.
		v.setBackground(backgroundDrawable);
	}

}
