/*
 * Declares a model class with no fields or methods.
 */
package com.lanrilin.spintowinlucky.model;

public class Scratch_Coin {

}
