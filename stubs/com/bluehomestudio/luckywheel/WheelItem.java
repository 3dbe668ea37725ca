// Stand-in for the LuckyWheel view library's WheelItem: one slice of the wheel, drawn in one colour.
package com.bluehomestudio.luckywheel;

public class WheelItem {
    final int color;

    public WheelItem(int color) {
        this.color = color;
    }
}
