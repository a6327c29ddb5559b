/*
 * Computes the imperial index as 703 times pounds over inches squared; for example, 150 lb at 65
 * in gives 105450 / 4225, about 24.96.
 */
package com.velnevio.mydefaultpname.bmi;

public class ImperialBmiCalculator implements BmiCalculator {

  public ImperialBmiCalculator(BmiCalculator metricBmiCalculator) {
  }

  @Override
  public double calculate(double weightInPounds, double heightInInches) {
    return (703 * weightInPounds) / (heightInInches * heightInInches);
  }
}
