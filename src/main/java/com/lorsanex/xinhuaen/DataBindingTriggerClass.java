/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorsanex.xinhuaen;

public class DataBindingTriggerClass { }
