/*
 * Declares an empty public class with no fields or methods.
 */
package com.solritor.tools;

public class Nets{
}
