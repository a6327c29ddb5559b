/*
 * Fixed rectangular tap regions, chosen by orientation and by a screen width given as a string.
 * Each getRegionN factory first checks whether orientation is ORIENTATION_LANDSCAPE; any other
 * value, portrait included, takes the second table. It then compares screenWidth with "1024",
 * "480" and "812", and any other string gives an all-zero box. Callers test a touch point against
 * the result with contains. A null screenWidth throws NullPointerException at the first equals.
 */
package com.velnevio.mydefaultpname.slideview;

import android.content.res.Configuration;

public class HotspotBounds {
	/**
	 * Edges share the units of the points given to contains. The constructor takes them as left,
	 * right, top, bottom, unlike the left, top, right, bottom order of android.graphics.Rect.
	 */
	float left, right, top, bottom;

	private HotspotBounds(float left, float right, float top, float bottom) {
		super();
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	/**
	 * Example: landscape with "1024" gives x 1345 to 1670 and y 40 to 325, so contains(1400, 100)
	 * is true and contains(1700, 100) is false.
	 */
	public static HotspotBounds getRegion1(int orientation, String screenWidth) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(1345, 1670, 40, 325);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(625, 795, 5, 150);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(765, 935, 10, 165);
			} else {
				// Unknown widths end up here. Because contains uses strict comparisons, a 0,0,0,0
				// box matches no point at all.
				return new HotspotBounds(0, 0, 0, 0);
			}	
		} else {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(990, 1315, 245, 530);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(385, 560, 25, 175);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(365, 540, 55, 205);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}				
		}
	}
	
	/**
	 * Same layout as getRegion1, landscape first and portrait second, each keyed on the exact
	 * width string, so " 1024" or "1024.0" gets the zero box.
	 */
	public static HotspotBounds getRegion2(int orientation, String screenWidth) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(1565, 1880, 590, 860);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(640, 815, 280, 435);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(775, 945, 280, 430);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}	
		} else {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(1180, 1500, 890, 1170);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(440, 615, 475, 630);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(440, 615, 610, 765);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}				
		}
	}	

	/**
	 * Portrait with "480" gives x 455 to 625 and y 195 to 350. A tap at (500, 200) lands inside,
	 * but one at (500, 195) does not, because edges are excluded.
	 */
	public static HotspotBounds getRegion3(int orientation, String screenWidth) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(1645, 1965, 275, 550);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(775, 945, 135, 285);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(940, 1110, 140, 290);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}	
		} else {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(1180, 1500, 570, 850);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(455, 625, 195, 350);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(450, 625, 220, 370);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}				
		}
	}
	

	/**
	 * Landscape with "1024" spans 480 wide and 400 tall (x 780 to 1260, y 375 to 775), larger than
	 * the boxes of regions 1, 2 and 3 for that case.
	 */
	public static HotspotBounds getRegion4(int orientation, String screenWidth) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(780, 1260, 375, 775);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(385, 600, 120, 300);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(460, 690, 120, 305);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}	
		} else {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(525, 1005, 665, 1065);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(215, 430, 275, 460);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(215, 430, 370, 555);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}				
		}
	}

	/**
	 * Portrait with "812" gives x 95 to 270 and y 55 to 205; getRegion1 uses the same y range in
	 * that case.
	 */
	public static HotspotBounds getRegion5(int orientation, String screenWidth) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(250, 565, 45, 320);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(180, 355, 5, 155);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(195, 365, 10, 160);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}	
		} else {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(190, 515, 250, 530);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(85, 255, 25, 175);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(95, 270, 55, 205);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}				
		}
	}
	
	/**
	 * Every branch returns the all-zero box, so contains on this region is false for any point,
	 * whatever orientation or width is passed.
	 */
	public static HotspotBounds getRegion6(int orientation, String screenWidth) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(0, 0, 0, 0);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(0, 0, 0, 0);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(0, 0, 0, 0);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}	
		} else {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(0, 0, 0, 0);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(0, 0, 0, 0);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(0, 0, 0, 0);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}				
		}
	}

	/**
	 * Landscape with "480" gives x 10 to 180 and y 135 to 280; a point at x 10 or below misses
	 * because the left edge is exclusive.
	 */
	public static HotspotBounds getRegion7(int orientation, String screenWidth) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(125, 450, 450, 730);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(10, 180, 135, 280);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(20, 190, 135, 285);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}	
		} else {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(30, 355, 550, 830);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(10, 185, 195, 345);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(15, 185, 215, 370);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}				
		}
	}

	/**
	 * Portrait with "1024" gives x 990 to 1275 and y 1205 to 1475, the largest y values in these
	 * tables.
	 */
	public static HotspotBounds getRegion8(int orientation, String screenWidth) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(1285, 1575, 850, 1115);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(165, 340, 280, 435);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(185, 360, 280, 430);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}	
		} else {
			if (screenWidth.equals("1024")) {
				return new HotspotBounds(990, 1275, 1205, 1475);
			} else if (screenWidth.equals("480")) {
				return new HotspotBounds(240, 410, 480, 635);
			} else if (screenWidth.equals("812")) {
				return new HotspotBounds(240, 415, 660, 810);
			} else {
				return new HotspotBounds(0, 0, 0, 0);
			}				
		}
	}	
	
	/**
	 * Strict on all four sides, so a point exactly on an edge counts as outside. The result is
	 * also false whenever left >= right or top >= bottom, which covers the zero box.
	 */
	public boolean contains(float x, float y) {
		if (left < x && right > x && top < y && bottom > y) {
			return true;
		} else {
			return false;
		}
	}
}
