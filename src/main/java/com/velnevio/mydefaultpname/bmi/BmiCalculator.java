/*
 * One-method contract, so each unit system supplies its own formula.
 */
package com.velnevio.mydefaultpname.bmi;

/**
 * Body mass index from a weight and a height, each in the unit system of the implementation.
 */
public interface BmiCalculator {

  double calculate(double weight, double height);
}
