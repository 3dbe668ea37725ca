package com.lanrilin.spintowinlucky.model;

/** register answers with the code and message fields of update_spin_coin. */
public class Register extends Spin_Coin {

}
