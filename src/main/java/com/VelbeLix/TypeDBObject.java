/*
 * The shape of a piece; IsUnder and the pick effect choose by it.
 */
package com.VelbeLix;

public enum TypeDBObject
{
	Circle,
	Square
}
