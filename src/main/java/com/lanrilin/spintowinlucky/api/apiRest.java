/*
 * Declares the backend endpoints as Retrofit GET calls whose JSON results Gson maps onto the model
 * classes. Every call, including register and the update and withdrawal calls, sends its inputs as
 * URL query parameters. Every call except getUserData names the user by username. Callers get an
 * implementation from ApiClient.getApiService and execute or enqueue the returned Call themselves.
 */
package com.lanrilin.spintowinlucky.api;

import com.lanrilin.spintowinlucky.model.Final;
import com.lanrilin.spintowinlucky.model.MainData;
import com.lanrilin.spintowinlucky.model.Register;
import com.lanrilin.spintowinlucky.model.Scratch;
import com.lanrilin.spintowinlucky.model.Scratch_Coin;
import com.lanrilin.spintowinlucky.model.Spin;
import com.lanrilin.spintowinlucky.model.Spin_Coin;
import com.lanrilin.spintowinlucky.model.User;
import com.lanrilin.spintowinlucky.model.Withdraw;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface apiRest {


    /**
     * Sends no parameters and reads the reply as a JSON array of User.
     */
    @GET("spin-win/all_users")
    Call<List<User>> getUserData();

    /**
     * All five values go into the query string; Retrofit leaves out any parameter whose argument
     * is null.
     */
    @GET("spin-win/register")
    Call<Register> register( @Query("username") String username,
                             @Query("email") String email,
                             @Query("imei") String imei,
                             @Query("first_name") String firstname,
                             @Query("last_name") String lastname);

    /**
     * Sends only the username and reads the reply as MainData, with names and the coin, spin and
     * scratch counts as strings.
     */
    @GET("spin-win/login")
    Call<MainData> login(@Query("username") String username);

    /**
     * Counts are passed as strings, so callers must convert numbers before calling.
     */
    @GET("spin-win/update_spin")
    Call<com.lanrilin.spintowinlucky.model.Spin> update_spin(@Query("username") String username,
                                                              @Query("user_spin") String user_spin);

    @GET("spin-win/update_coin")
    Call<com.lanrilin.spintowinlucky.model.Scratch_Coin> update_coin(@Query("username") String username,
                                                                      @Query("user_coin") String user_coin);

    /**
     * Sends the scratch count and the coin count together in one request.
     */
    @GET("spin-win/update_scratch")
    Call<Scratch> update_scratch(@Query("username") String username,
                                 @Query("user_scratch") String user_scratch,
                                 @Query("user_coin") String user_coin);

    @GET("spin-win/update_spin_coin")
    Call<com.lanrilin.spintowinlucky.model.Spin_Coin> update_spin_coin(@Query("username") String username,
                                                                        @Query("user_spin") String user_spin,
                                                                        @Query("user_coin") String user_coin);

    /**
     * user_details travels as a single free-form string in the query.
     */
    @GET("spin-win/request_withdrawal")
    Call<com.lanrilin.spintowinlucky.model.Final> request_withdrawal(@Query("username") String username,
                                                                      @Query("user_details") String user_details,
                                                                      @Query("user_coin") String user_coin);

    /**
     * Returns the user's withdrawal records, which HistoryAdapter displays.
     */
    @GET("spin-win/withdrawal_history")
    Call<List<Withdraw>> withdrawal_history(@Query("username") String username);

}
