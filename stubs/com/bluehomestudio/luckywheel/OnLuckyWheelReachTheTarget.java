// Stand-in for the LuckyWheel view library's listener: told the slice number when a turn of the wheel ends.
package com.bluehomestudio.luckywheel;

public interface OnLuckyWheelReachTheTarget {
    void onReachTarget(int number);
}
