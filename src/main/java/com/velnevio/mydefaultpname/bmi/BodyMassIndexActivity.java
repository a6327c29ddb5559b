/*
 * Runs a body mass index screen. The user types a weight and a height, picks a unit system from a
 * footer filter, and taps calculate to see the index rounded to one decimal. The current
 * BmiCalculator lives in the calculator field. onCheckedChanged swaps it and the hints, while
 * CalculateClickListener reads both fields, calls calculate and hands the value to showResult.
 * clearResults is the shared reset: it runs on every text edit, every unit switch and every failed
 * calculation, so a shown result goes away as soon as its inputs change.
 */
package com.velnevio.mydefaultpname.bmi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.mydefaultpname.DefaultValues;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.footer.FooterFilter;
import com.velnevio.mydefaultpname.leadprofile.MenuFactory;
import com.velnevio.mydefaultpname.utils.ui.ShadeOnTouchListener;
import com.velnevio.stsevents.R;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

public class BodyMassIndexActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
  /**
   * Type code passed to CalculatorFactory for the metric calculator; the factory treats 1 as the
   * imperial one.
   */
  public static final int METRIC = 0;
  private CalculatorFactory calculatorFactory = null;
  @BindView(R.id.weight_et)
  EditText weight;
  @BindView(R.id.height_et)
  EditText height;
  @BindView(R.id.results_tv)
  TextView results;
  @BindView(R.id.base_view)
  RelativeLayout baseView;
  @BindView(R.id.height_iv)
  ImageView heightIcon;
  @BindView(R.id.weight_iv)
  ImageView weightIcon;
  @BindView(R.id.height_tv)
  TextView heightText;
  @BindView(R.id.weight_tv)
  TextView weightText;
  @BindView(R.id.body_mass_index_tv)
  TextView bodyMassIndexLabel;
  @BindView(R.id.calculate_btn)
  Button calculateButton;
  @BindView(R.id.body_mass_table_btn)
  Button bodyMassTable;
  @BindView(R.id.scroll_view)
  ScrollView scrollView;
  /**
   * Package-private so CalculateClickListener can call it; starts as the type 1 calculator and is
   * replaced on each unit change.
   */
  BmiCalculator calculator = null;
  /**
   * Keeps at most one fraction digit and drops a zero one, so 22.857 shows as 22.9 and 22.0 as 22.
   */
  private DecimalFormat resultFormat = new DecimalFormat("#.#");
  private TextWatcher textWatcher = null;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.body_mass_index);
    ButterKnife.bind(this);

    calculatorFactory = new CalculatorFactory();
    // The calculator starts as type 1, which the factory builds as an ImperialBmiCalculator.
    calculator = calculatorFactory.createCalculator(1);

    // LinkedHashMap keeps insertion order, so the standard label comes before the metric one; each
    // key equals its value.
    Map<String, String> labels = new LinkedHashMap<>(4);
    labels.put(getString(R.string.standard), getString(R.string.standard));
    labels.put(getString(R.string.metric), getString(R.string.metric));

    FooterFilter.Builder filter = new FooterFilter.Builder(this);
    filter.setStyleLevel(getConfigInfo().getHomeScreenVersion());
    filter.setTextColor(getConfigInfo().getNavFgColor());
    filter.setBackgroundColor(getConfigInfo().getNavBgColor());
    filter.setOnCheckedChangeListener(BodyMassIndexActivity.this);
    filter.setParentGroup(baseView);
    filter.setAnchor(scrollView);
    filter.setLabels(labels);
    filter.build().show();

    /**
     * Color the height and weight icons if we are able to
     */
    if (getConfigInfo() != null && DefaultValues.isNotEmpty(getConfigInfo()
            .getNavBgColor())) {
      // The same parsed navigation background color tints both icons and both labels.
      int color = Color.parseColor(getConfigInfo().getNavBgColor());
      DefaultValues.tintDrawable(heightIcon, color);
      DefaultValues.tintDrawable(weightIcon, color);
      heightText.setTextColor(color);
      weightText.setTextColor(color);
    }

    calculateButton.setOnClickListener(new CalculateClickListener(this));
    /**
     * Update the calculate button with the conference color if we are able to
     */
    if (getConfigInfo() != null && DefaultValues.isNotEmpty(getConfigInfo()
            .getNavBgColor())) {
      ((GradientDrawable) calculateButton.getBackground()).setColor(Color.parseColor(getConfigInfo()
              .getNavBgColor()));
      // The cast above requires the button background to be a GradientDrawable; the touch listener
      // shades from the same color string.
      calculateButton.setOnTouchListener(new ShadeOnTouchListener(getConfigInfo().getNavBgColor()));
    }
    bodyMassTable.setOnClickListener(new BodyMassTableClickListener(this));
    /**
     * Update the body mass button with the conference color if we are able to
     */
    if (getConfigInfo() != null && DefaultValues.isNotEmpty(getConfigInfo()
            .getNavBgColor())) {
      ((GradientDrawable) bodyMassTable.getBackground()).setColor(Color.parseColor(getConfigInfo()
              .getNavBgColor()));
      bodyMassTable.setOnTouchListener(new ShadeOnTouchListener(getConfigInfo().getNavBgColor()));
    }

    // Only onTextChanged does work: any change to either field hides the previous result and the
    // table button and brings back the calculate button.
    textWatcher = new TextWatcher() {
      public void afterTextChanged(Editable s) {
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
        clearResults();
      }

    };

    weight.addTextChangedListener(textWatcher);
    height.addTextChangedListener(textWatcher);
  }

  @Override
  protected void initViews() {
    // Builds the navigation menu for this screen from the current conference and titles it with
    // the calculator name.
    navigationMenu = MenuFactory.create(16, getConference());
    navigationMenu.setTitle(getString(R.string.body_mass_calculator));
  }

  /**
   * Hides the label and table button with INVISIBLE rather than GONE, so they keep their layout
   * space and the screen does not shift; then empties the result and shows the calculate button
   * again.
   */
  void clearResults() {
    bodyMassTable.setVisibility(View.INVISIBLE);
    bodyMassIndexLabel.setVisibility(View.INVISIBLE);
    results.setText("");
    calculateButton.setVisibility(View.VISIBLE);
  }

  /**
   * Called by CalculateClickListener after a successful calculation; mirrors clearResults by
   * swapping which of the calculate and table buttons is visible, then writes the formatted index.
   */
  void showResult(double bodyMassIndex) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // toggleSoftInput flips the soft keyboard's current visibility instead of setting a fixed
    // state.
    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

    calculateButton.setVisibility(View.INVISIBLE);
    bodyMassIndexLabel.setVisibility(View.VISIBLE);
    bodyMassTable.setVisibility(View.VISIBLE);
    results.setText(resultFormat.format(bodyMassIndex));
  }

  public void onCheckedChanged(RadioGroup group, int checkedId) {
    final View button = group.findViewById(checkedId);
    final String tag = (String) button.getTag();
    // The checked button is identified by its tag; only a tag equal to the metric string selects
    // metric, and any other tag selects type 1.
    final boolean isMetric = tag.equals(getString(R.string.metric));

    if (isMetric) {
      calculator = calculatorFactory.createCalculator(METRIC);
      weight.setHint(getString(R.string.weight_in_kilograms));
      height.setHint(getString(R.string.height_in_centimeters));
      // Results are cleared on a unit switch because a value computed in one unit system no longer
      // matches the new hints.
      clearResults();
    } else {
      calculator = calculatorFactory.createCalculator(1);
      weight.setHint(getString(R.string.weight_in_pounds));
      height.setHint(getString(R.string.height_in_inches));
      clearResults();
    }
  }
}
