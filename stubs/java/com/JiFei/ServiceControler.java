// Stand-in for the switches that the game's server sets (plain): all 0 until set.
package com.JiFei;

public class ServiceControler {
	public static int g1, v1, k1, d1, d2, d3, c1, j1;
}
