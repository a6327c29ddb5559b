/*
 * Holds two fixed integer tables as public static arrays, each filled slot by slot in a static
 * initializer that runs once when the class first loads.
 */
package com.velnevio.mydefaultpname;

public final class StyleableIds {
	/**
	 * The size is fixed at 20 and every slot is assigned below, so adding an entry means raising
	 * the size too.
	 */
	public static final int[] attrIds = new int[20];

	static {
		attrIds[0] = 2130968746;
		attrIds[1] = 2130968862;
		attrIds[2] = 2130969032;
		attrIds[3] = 2130969033;
		attrIds[4] = 2130969034;
		attrIds[5] = 2130969035;
		attrIds[6] = 2130969125;
		attrIds[7] = 2130969126;
		attrIds[8] = 2130969128;
		attrIds[9] = 2130969129;
		attrIds[10] = 2130969147;
		attrIds[11] = 2130969307;
		attrIds[12] = 2130969308;
		attrIds[13] = 2130969445;
		attrIds[14] = 2130969455;
		attrIds[15] = 2130969550;
		attrIds[16] = 2130969551;
		attrIds[17] = 2130969762;
		attrIds[18] = 2130969854;
		attrIds[19] = 2130969881;
	}

	/**
	 * Thirteen slots, each assigned once below; the array reference is final, but its entries can
	 * still be changed.
	 */
	public static final int[] styleIds = new int[13];

	static {
		styleIds[0] = 16843037;
		styleIds[1] = 2130969533;
		styleIds[2] = 2130969534;
		styleIds[3] = 2130969535;
		styleIds[4] = 2130969536;
		styleIds[5] = 2130969537;
		styleIds[6] = 2130969538;
		styleIds[7] = 2130969539;
		styleIds[8] = 2130969540;
		styleIds[9] = 2130969541;
		styleIds[10] = 2130969542;
		styleIds[11] = 2130969543;
		styleIds[12] = 2130969544;
	}
}
