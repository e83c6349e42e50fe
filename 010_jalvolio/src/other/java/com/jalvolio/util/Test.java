/*
 * Prints a sample double through the pattern "#,##0.00", giving grouped digits rounded to two
 * decimals, such as 21,913.54 where the default locale groups with commas.
 */
package com.jalvolio.util;

import java.text.DecimalFormat;

public class Test {
	   /** Creates a new instance of Test */
	   public Test() {
	   }
	   public static void main(String[] args) {
		   double d = 21913.54296875;
		   
		   DecimalFormat format = new DecimalFormat("#,##0.00");
		   System.out.println("> " + format.format(d));
	   }
}
