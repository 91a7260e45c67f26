/*
 * Declares an empty public class with no fields or methods.
 */
package com.alvelin.adapters;

public class AlveLinLayout  {

}
