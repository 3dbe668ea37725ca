package com.lanrilin.spintowinlucky.model;

/** update_scratch answers with the same balances as update_spin. */
public class Scratch extends Spin {

}
