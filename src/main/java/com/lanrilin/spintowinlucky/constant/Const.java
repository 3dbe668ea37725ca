/*
 * Declares an empty Const class with no members.
 */
package com.lanrilin.spintowinlucky.constant;

public class Const {
}
