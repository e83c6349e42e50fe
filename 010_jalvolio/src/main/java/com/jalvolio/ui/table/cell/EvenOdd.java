/*
 * Parity of a row index, used to choose alternating row style names.
 */
package com.jalvolio.ui.table.cell;

public enum EvenOdd
{
	EVEN,
	ODD
}
