/*
 * Maps a type code to a calculator: 0 (METRIC) gives MetricBmiCalculator, 1 gives an
 * ImperialBmiCalculator built around a metric one, and any other code throws RuntimeException.
 */
package com.velnevio.mydefaultpname.bmi;

public class CalculatorFactory {
  public BmiCalculator createCalculator(int type) {
    switch (type) {
      case BodyMassIndexActivity.METRIC:
        return new MetricBmiCalculator();
      case 1:
        return new ImperialBmiCalculator(new MetricBmiCalculator());
    }
    throw new RuntimeException("Invalid BMI calculator requested");
  }
}
