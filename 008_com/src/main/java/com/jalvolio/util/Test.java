/*
 * Prints a fixed double with grouping separators and two decimal places, using the default locale.
 */
package com.jalvolio.util;

import java.text.DecimalFormat;

public class Test
{
  public static void main(String[] args)
  {
    double d = 21913.54296875D;
    DecimalFormat format = new DecimalFormat("#,##0.00");
    System.out.println("> " + format.format(d));
  }
}
