package com.lanrilin.spintowinlucky.model;

/** A leaderboard row: getUserData answers with the name and coin fields of login's MainData. */
public class User extends MainData {

}
