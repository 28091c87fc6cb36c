/*
 * Declares an empty public class with no fields or methods inside it.
 */
package com.dalronia.kharchabook;

public class DataBindingTriggerClass {
}
