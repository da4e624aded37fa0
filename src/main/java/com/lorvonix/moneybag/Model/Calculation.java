/*
 * Parallel static arrays pairing each arithmetic question with its answer at the same index.
 */
package com.lorvonix.moneybag.Model;

public class Calculation {

    public static String que[] = {"4+6=", "2+7=", "3+9=", "2+5", "4+1", "7+9", "9+8", "1+6", "3+7", "2+9", "6+6", "6+8", "9+3", "9+5", "1+2"};
    public static String ans[] = {"10", "9", "12", "7", "5", "16","17", "7", "10", "11", "12", "14", "12", "14", "3"};

}
