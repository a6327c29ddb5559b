/*
 * Converts centimeters to meters and divides weight by its square; 70 kg at 175 cm gives 70 /
 * 3.0625, about 22.86.
 */
package com.velnevio.mydefaultpname.bmi;

public class MetricBmiCalculator implements BmiCalculator{
  public MetricBmiCalculator() {
  }

  @Override
  public double calculate(double weightInKilograms, double heightInCentimeters) {
    double heightInMeters = (heightInCentimeters/100);
    return (weightInKilograms / (heightInMeters * heightInMeters));
  }

}
