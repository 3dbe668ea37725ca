/*
 * Spins a wheel while it checks the network, then either restores a returning user or offers
 * Google, Facebook or guest entry. With a stored user id, the one-argument loginnow copies the
 * server's coin, spin and scratch counts into PrefManager and opens MainActivity. A provider
 * sign-in passes id, names, photo and email to signUp. signUp registers the user and hands on to
 * the five-argument loginnow, which saves the profile, dismisses register_progress and opens
 * MainActivity. The permission flag, set by checkPermission and onRequestPermissionsResult, gates
 * every login button.
 */
package com.lanrilin.spintowinlucky.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lanrilin.spintowinlucky.R;
import com.lanrilin.spintowinlucky.Rest.ApiClient;
import com.lanrilin.spintowinlucky.api.apiRest;
import com.lanrilin.spintowinlucky.config.Global;
import com.lanrilin.spintowinlucky.constant.PrefManager;
import com.lanrilin.spintowinlucky.model.MainData;
import com.lanrilin.spintowinlucky.model.Register;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SplashActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    private SignInButton sign_in_button_google;
    private static final String TAG = "SplashActivity";
    /**
     * Counts direction switches of the wheel: clockwise, anticlockwise, clockwise again, and after
     * that third animation ends the login panel appears.
     */
    int spinCount = 0;
    /**
     * Request code that picks Google sign-in results out of onActivityResult, which also passes
     * every result to Facebook's callback manager.
     */
    private static final int REQ_CODE = 9001;
    private GoogleApiClient googleApiClient;
    private CallbackManager callbackManager;
    PrefManager pref;
    private ImageView wheel;
    private Button text_view_skip_login;
    LinearLayout ln_login;
    private RelativeLayout relative_layout_facebook_login,relative_layout_google_login;
    private LoginButton sign_in_button_facebook;
    /**
     * Becomes true only after READ_PHONE_STATE is found or reported granted; each login click
     * handler checks it before starting a sign-in.
     */
    private boolean permission = false;
    /**
     * Set by getIMEI when a login button is tapped, but signUp overwrites it with ANDROID_ID
     * before it is sent, so the registered value is always the ANDROID_ID.
     */
    private String imei;
    private LinearLayout loader;
    private ImageView image;
    /**
     * Created in signUp; dismissed by signUp's failure callback or by either callback of the
     * five-argument loginnow. The one-argument loginnow never touches it.
     */
    private ProgressDialog register_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loader = findViewById(R.id.loader);
        image=findViewById(R.id.img_shadow);
        wheel = findViewById(R.id.img_wheel);
        ln_login = findViewById(R.id.ln_login);
        pref = new PrefManager(SplashActivity.this);

        // May open the system permission prompt; its answer arrives later in
        // onRequestPermissionsResult, so permission can still be false while the rest of onCreate
        // runs.
        checkPermission();

        // Order matters: initAction attaches listeners to views that initView looks up, and
        // facebookSignIn creates callbackManager, which onActivityResult dereferences.
        initView();
        initAction();
        facebookSignIn();  // function for facebook

        // get animation
        final Animation rotateClock = AnimationUtils.loadAnimation(this, R.anim.rotate1);
        final Animation rotateAntiClock = AnimationUtils.loadAnimation(this, R.anim.rotate2);
        // for loader
        RotateAnimation rotateAnim = new RotateAnimation(
                0.0f, 360.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );

        // One full turn of the shadow image every 6 seconds, repeated for as long as the activity
        // shows.
        rotateAnim.setDuration(6000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        image.startAnimation(rotateAnim);

        // get connection status
        if (Global.isNetworkAvailable(this)) {
            // network connect
            // check if already login
            if (!pref.getString("user_id").equals("")) {
                // With a stored id the wheel and login panel still run, but loginnow replaces this
                // activity once its response arrives. If building or queuing the request throws,
                // MainActivity opens after 3 seconds instead. With no stored id nothing is started
                // here, and the user waits for the login panel.
                try {
                    loginnow(pref.getString("user_id"));
                    // get details from login (who already login )
                } catch (Exception e) {
                    e.printStackTrace();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, 3000);
                }
            }

        } else {

            // inform to user
            // call alert dialouge

            final AlertDialog.Builder alert = new AlertDialog.Builder(this);

            // The dialog cannot be dismissed; Retry finishes this activity and starts it again
            // with the same intent, so the network check repeats from the start.
            alert.setMessage("Please check your connenction and try again")
                    .setCancelable(false)
                    .setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                            startActivity(getIntent());

                        }
                    });
            final AlertDialog alertDialog = alert.create();
            alertDialog.setTitle("No Internet");
            alertDialog.show();

        }

        // The two listeners below hand the wheel back and forth between the clockwise and
        // anticlockwise animations until spinCount reaches 2.
        wheel.startAnimation(rotateClock);
        rotateClock.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Trace: the first clockwise end raises spinCount from 0 to 1 and starts the
                // anticlockwise turn. Its end raises it to 2 and restarts clockwise. That end
                // finds 2 and shows ln_login.
                if (spinCount < 2) {
                    spinCount++;
                    wheel.startAnimation(rotateAntiClock);
                } else {
                    ln_login.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rotateAntiClock.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (spinCount < 2) {
                    spinCount++;
                    wheel.startAnimation(rotateClock);
                } else {
                    ln_login.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Builds its own Retrofit instance on Global.API_URL rather than using ApiClient. It acts only
     * on a body whose first name is non-null: it stores the balances and opens MainActivity after
     * 2 seconds. A null first name does nothing, and a null body is only logged.
     */
    public void loginnow(String id) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Global.API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        apiRest msg = retrofit.create(apiRest.class);

        Call<MainData> call = msg.login(id);
        call.enqueue(new Callback<MainData>() {
            @Override
            public void onResponse(Call<MainData> call, Response<MainData> response) {
                if (response.body() != null) {
                    if (response.body().getFirstName() != null) {

                        // Each balance arrives as a string: an empty string is stored as 0, and
                        // otherwise the parsed number is stored, so "150" becomes 150.
                        if (!response.body().getUserCoin().equals("")) {
                            pref.setInteger("user_coin", Integer.valueOf(response.body().getUserCoin().toString()));
                        } else {
                            pref.setInteger("user_coin", 0);
                        }

                        if (!response.body().getUserSpin().equals("")) {
                            pref.setInteger("user_spin", Integer.valueOf(response.body().getUserSpin().toString()));
                        } else {
                            pref.setInteger("user_spin", 0);
                        }

                        if (!response.body().getUserScratch().equals("")) {
                            pref.setInteger("user_scratch", Integer.valueOf(response.body().getUserScratch().toString()));
                        } else {
                            pref.setInteger("user_scratch", 0);
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }, 2000);
                    }
                } else {
                    Log.e(TAG,"api 22 response nullll ");
                }
            }

            @Override
            public void onFailure(Call<MainData> call, Throwable t) {
                // A network failure offers Retry, which restarts this activity and so repeats the
                // stored-id login.
                final AlertDialog.Builder alert = new AlertDialog.Builder(SplashActivity.this);

                alert.setMessage("Something went wrong. Please try again ")
                        .setCancelable(false)
                        .setPositiveButton("Retry", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                finish();
                                startActivity(getIntent());

                            }
                        });
                final AlertDialog alertDialog = alert.create();
                alertDialog.setTitle("Ooooops !!");
                alertDialog.show();
            }
        });
    }

    public void initView() {

        // Google options ask for the email address. enableAutoManage ties the client's connection
        // to this activity's lifecycle and sends connection failures to onConnectionFailed.
        pref = new PrefManager(this);

        relative_layout_facebook_login = findViewById(R.id.relative_layout_facebook_login);
        relative_layout_google_login = findViewById(R.id.relative_layout_google_login);
        sign_in_button_facebook = findViewById(R.id.sign_in_button_facebook);
        sign_in_button_google = findViewById(R.id.sign_in_button_google);
        text_view_skip_login = findViewById(R.id.text_view_skip_login);

        GoogleSignInOptions gco = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gco)
                .build();


        // Guest entry: OK opens MainActivity without storing any user id or balances, and Cancel
        // only closes the confirmation dialog.
        text_view_skip_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                final Dialog dialog = new Dialog(SplashActivity.this, R.style.PauseDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.question_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView txt_ok = dialog.findViewById(R.id.txt_ok);
                TextView txt_msg = dialog.findViewById(R.id.txt1);
                txt_msg.setText(getString(R.string.guest));
                TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);

                txt_ok.setText("Ok");
                txt_cancel.setText("Cancel");

                txt_ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                });

                txt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }

    public void initAction() {


        // The visible Facebook row forwards the tap to the Facebook LoginButton through
        // performClick, so the callback registered in facebookSignIn handles the whole flow.
        // Without permission it asks again instead.
        relative_layout_facebook_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (permission == true) {
                    imei = getIMEI(SplashActivity.this);
                    sign_in_button_facebook.performClick();
                } else {
                    checkPermission();
                }
            }
        });


        // The Google row and the Google SignInButton share the same handling: with permission they
        // launch signIn, otherwise they re-run checkPermission.
        relative_layout_google_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (permission == true) {
                    imei = getIMEI(SplashActivity.this);
                    signIn();
                } else {
                    checkPermission();
                }
            }
        });

        sign_in_button_google.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (permission == true) {
                    imei = getIMEI(SplashActivity.this);
                    signIn();
                } else {
                    checkPermission();
                }

            }
        });
    }

    private void signIn() {
        // The chosen account comes back in onActivityResult under REQ_CODE.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, REQ_CODE);
    }

    public void facebookSignIn() {

        // callbackManager must be created here before any activity result arrives, because
        // onActivityResult calls it unconditionally.
        sign_in_button_facebook.setReadPermissions();

        callbackManager = CallbackManager.Factory.create();
        sign_in_button_facebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // Asks the Graph "me" endpoint for fields including picture.type(large);
                // getResultFacebook then reads the photo from the nested picture.data.url.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(
                                    JSONObject object, GraphResponse response) {
                                getResultFacebook(object);

                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,first_name,last_name,link,email,picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Toast.makeText(SplashActivity.this, "Operation has been cancelled !",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {

                // Errors show the same toast as a cancel, so the two cases look the same to the
                // user.
                Toast.makeText(SplashActivity.this, "Operation has been cancelled !",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent data) {
        super.onActivityResult(requestcode, resultcode, data);
        // Every result is offered to Facebook's manager first; only a REQ_CODE result with
        // RESULT_OK is treated as a Google sign-in.
        callbackManager.onActivityResult(requestcode, resultcode, data);

        Log.e(TAG," activity result");
        if (requestcode == REQ_CODE && resultcode == RESULT_OK) {
            Log.e(TAG,"inside :");
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            getResultGoogle(result);

        }else {
            Log.e(TAG,"result not okkk");
        }
    }

    private void getResultGoogle(GoogleSignInResult result) {
        Log.e(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {

            GoogleSignInAccount account = result.getSignInAccount();
            // Fallback photo URL, used whenever the Google account has no photo of its own.
            String photo = "https://lh3.googleusercontent.com/-XdUIqdMkCWA/AAAAAAAAAAI/AAAAAAAAAAA/4252rscbv5M/photo.jpg";
            if (account.getPhotoUrl() != null) {
                photo = account.getPhotoUrl().toString();
            }

            // Splits on single spaces: "Ann Lee Smith" gives first name "Ann" and last name "Lee",
            // and the third word is dropped. "Ann" alone gives an empty last name.
            String[]name=account.getDisplayName().split(" ");
            String firstname=name[0];
            // a display name may consist of a single word
            String lastname=name.length > 1 ? name[1] : "";

            signUp(account.getId().toString(), firstname, lastname, "google", photo, account.getEmail());

            // signUp's request is asynchronous, so this sign-out runs right after the call is
            // queued, not after registration completes.
            Auth.GoogleSignInApi.signOut(googleApiClient);
        } else {
          Log.e(TAG,"login error :");
        }
    }

    private void getResultFacebook(JSONObject object) {
        try {
            // This probe only logs a missing email. The signUp call below uses optString, so a
            // missing email is sent as an empty string. A missing id, name or picture URL throws
            // JSONException instead, and no signUp happens.
            object.getString("email");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            signUp(object.getString("id").toString(), object.getString("first_name").toString(), object.getString("last_name").toString(), "facebook", object.getJSONObject("picture").getJSONObject("data").getString("url"),object.optString("email"));

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "error = "+e.getMessage());
        }
    }

    public String getIMEI(Activity activity) {
        // On API 26 and later, the result depends on the READ_PHONE_STATE check and is either
        // getImei() or an empty string. Earlier versions return getDeviceId().
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                return telephonyManager.getImei();
            return "";
        } else {
            return telephonyManager.getDeviceId();
        }
    }

    public void signUp(String id, final String firstName, final String lastName, String provider, final String image, final String email) {
        // The progress dialog is cancelable, so the user can close it even if no callback ever
        // dismisses it.
        register_progress=new ProgressDialog(SplashActivity.this);
        register_progress.setCancelable(true);
        register_progress.setMessage(getResources().getString(R.string.operation_progress));
        register_progress.show();
        imei = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        Log.e(TAG, "id = "+id+" username = "+firstName+" name = "+lastName+" image = "+image+" email = "+email+" imei = "+imei);

        // The request carries the provider id, the email, the ANDROID_ID just read, and the first
        // and last names; the provider name and photo are not sent.
        Call<Register> call = ApiClient.getApiService().register(id, email,imei,firstName,lastName);

        Log.i("ResponseCheck0",id);
        Log.i("ResponseCheck1",firstName);
        Log.i("ResponseCheck2",lastName);
        Log.i("ResponseCheck3",imei);
        Log.i("ResponseCheck4",email);

        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
              Log.e("RegisterFail4444",response.toString());
                // An HTTP error status still proceeds to loginnow, without saving the profile
                // here. The five-argument loginnow saves it itself if the login succeeds.
                if (response.isSuccessful()) {
                    Log.e("RegisterSucess","api response code = "+response.body().getCode()+" msg = "+response.body().getMessage());
                // Body codes 200 and 406 are handled identically: the profile and user id are
                // saved, then the balances are fetched. Any other code shows a toast and stops.
                if(response.body().getCode()==200 || response.body().getCode()==406) {
                    if (pref == null) {
                        pref = new PrefManager(SplashActivity.this);
                    }

                    // The display name is stored as "first last", so an empty last name leaves a
                    // trailing space.
                    String name = (firstName + " " + lastName);
                    pref.setString("user_image", image);
                    pref.setString("user_name", name);
                    pref.setString("user_email", email);

                    pref.setString("user_id", id);
                    loginnow(id,firstName,lastName,image,email);
                }else {
                    Toast.makeText(SplashActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
                }
               }
                else{
                    Log.e("RegisterFail","second api checking");
                    loginnow(id,firstName,lastName,image,email);

                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                Log.e("RegisterFail1","Failed");
                register_progress.dismiss();
                Toast.makeText(SplashActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void checkPermission() {
        // Below Android M permissions are granted at install time, so only M and later can be
        // asked at runtime. Request code 225 is the one onRequestPermissionsResult expects.
        if (checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            permission = true;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 225);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 225: {
                // On denial, the app asks again at once only if Android says a rationale should be
                // shown. Otherwise permission stays false, and each login tap re-runs
                // checkPermission.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permission = true;
                } else {
                    permission = false;
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 225);
                    }
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A Google client connection failure is only logged; the user is not notified.
        Log.e(TAG, "onConnectionFailed:" + connectionResult);
    }
  // in this function get email,id,first name, last name, image
   public void loginnow( String id,String firstName,String lastName,String image, String email){

       Log.i("ResponseCheck0",id);
       Log.i("ResponseCheck1",firstName);
       Log.i("ResponseCheck2",lastName);
       Log.i("ResponseCheck3",image);
       Log.i("ResponseCheck4",email);

        // Uses the shared ApiClient service. On a body with a first name, it saves the profile and
        // balances, dismisses register_progress and opens MainActivity at once. A null first name
        // leaves the progress dialog showing. A failure dismisses it and shows a toast.
        ApiClient.getApiService().login(id).enqueue(new Callback<MainData>() {
            @Override
            public void onResponse(Call<MainData> call, Response<MainData> response) {

                Log.i("Responsecheck6",response.message());
                if (response.body() != null){
                    Log.i("Responsecheck6",response.message());
                    if (response.body().getFirstName()!=null){
                       
                        // The profile is written again because signUp reaches this point without
                        // saving anything when the register call returned an HTTP error.
                        pref.setString("user_id",id);
                        String name = (firstName + " " + lastName);
                        pref.setString("user_image", image);
                        pref.setString("user_name", name);
                        pref.setString("user_email", email);

                        if (!response.body().getUserCoin().equals("")) {
                            pref.setInteger("user_coin",Integer.valueOf(response.body().getUserCoin().toString()));
                        } else {
                            pref.setInteger("user_coin", 0);
                        }

                        if (!response.body().getUserSpin().equals("")) {
                            pref.setInteger("user_spin",Integer.valueOf(response.body().getUserSpin().toString()));
                        } else {
                            pref.setInteger("user_spin", 0);
                        }

                        if (!response.body().getUserScratch().equals("")) {
                            pref.setInteger("user_scratch", Integer.valueOf(response.body().getUserScratch().toString()));
                        } else {
                            pref.setInteger("user_scratch", 0);
                        }
                        register_progress.dismiss();
                        startActivity(new Intent(SplashActivity.this,MainActivity.class));
                        finish();
                    }
                }else {
                    Log.e("ResonseCheck7","response nullll ");
                }

            }
            @Override
            public void onFailure(Call<MainData> call, Throwable t) {
                Log.e("ResonseCheck7777","response nullll ");
                register_progress.dismiss();
                Toast.makeText(SplashActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();

            }
        });
   }

    @Override
    public void onBackPressed() {
        // finishAffinity closes every activity in this task, so pressing back on the splash screen
        // exits the app instead of returning to an earlier screen.
        finishAffinity();
        super.onBackPressed();
    }
}
