/*
 * Holds the fixed in-house ad sizes in dp; BANNER_300X346 is 300 wide and 346 high.
 */
package com.obdanex.cgatead;

public class ObdanexConstants {
	/**
	 * Ad sizes in dp.
	 */
	public enum Size {
		BANNER_300X346(300, 346);

		private final int width;
		private final int height;

		Size(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}
}
