package com.lanrilin.spintowinlucky.model;

/** request_withdrawal answers with the code, message and coin fields of update_spin_coin. */
public class Final extends Spin_Coin {

}
