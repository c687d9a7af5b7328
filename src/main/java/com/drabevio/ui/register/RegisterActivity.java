/*
 * Collects the registration form and checks that every field is filled and that both passwords
 * match. It then posts the fields as JSON, and on a status of 200 it saves the mobile number and
 * opens the OTP screen. The Volley queue and the click-sound MediaPlayer are created in onCreate
 * and released in onDestroy. A progress dialog opens before the request and is closed in the
 * success and the error callbacks, so each submit ends in one of them. Login and back both return
 * to the login screen and finish this one.
 */
package com.drabevio.ui.register;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.drabevio.R;
import com.drabevio.ui.login.Login;
import com.drabevio.ui.otp.OTPActivity;
import com.drabevio.util.ItemDetails;
import com.drabevio.util.MyProgressDialog;
import com.drabevio.util.PrefernceSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity {

    EditText mobilenumber, fullname, password, confimpassword, emailid;
    ImageView back, register;
    /**
     * Result of the latest validate call; validate resets it to false before checking.
     */
    Boolean error = false;
    LinearLayout referalcode;
    TextView referalcodetext, login;
    List<ItemDetails> itemList = new ArrayList<>();
    /**
     * Carries the server's status string in its day slot from onResponse to proceedToOtp.
     */
    ItemDetails statusDetails;
    Context context;
    MediaPlayer mp;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_register);
        context = RegisterActivity.this;
        // Runs here, before proceedToOtp stores the mobile number through PrefernceSettings.
        PrefernceSettings.openDataBase(RegisterActivity.this);
        // One player is reused for every click; start after playback has finished plays the sound
        // again from the beginning.
        mp = MediaPlayer.create(this, R.raw.tic_1);
        requestQueue = Volley.newRequestQueue(this);
        mobilenumber = findViewById(R.id.mobilenumber);
        fullname = findViewById(R.id.fullname);
        password = findViewById(R.id.password);
        confimpassword = findViewById(R.id.confimpassword);
        emailid = findViewById(R.id.emailid);
        login = findViewById(R.id.login);
        back = findViewById(R.id.back);
        register = findViewById(R.id.register);
        referalcode = findViewById(R.id.referalcode);
        referalcodetext = findViewById(R.id.referalcodetext);
        // Swaps the prompt text for the referral code row on tap.
        referalcodetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                referalcodetext.setVisibility(View.GONE);
                referalcode.setVisibility(View.VISIBLE);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp.start();
                startActivity(new Intent(RegisterActivity.this, Login.class));
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp.start();
                startActivity(new Intent(RegisterActivity.this, Login.class));
                finish();
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mp.start();
               // validate returns true when any field failed, so the request is sent only on
               // false.
               if(!validate()){
                   // Shown before submitting because both response callbacks close it.
                   MyProgressDialog.show(context);
                   submitRegistration();
               }

            }
        });
    }

    /**
     * Checks every field instead of stopping at the first failure, so all messages appear
     * together; returns true if any check failed.
     */
    private boolean validate() {
        error = false;
        if (mobilenumber.getText().toString().isEmpty()) {
            error = true;
            mobilenumber.setError("Please enter your User Name");
        }
        if (fullname.getText().toString().isEmpty()) {
            error = true;
            fullname.setError("Please enter your Full Name");
        }
        if (password.getText().toString().isEmpty()) {
            error = true;
            password.setError("Please enter your password");
        }
        if (confimpassword.getText().toString().isEmpty()) {
            error = true;
            confimpassword.setError("Please enter your Confirm Password");
        } else if (!confimpassword.getText().toString().equals(password.getText().toString())) {
            error = true;
            confimpassword.setError("Passwords do not match");
        }
        if (emailid.getText().toString().isEmpty()) {
            error = true;
            emailid.setError("Please enter your Email id");
        }
        return error;
    }
    /**
     * Builds the JSON body from the raw field text and queues a POST; the method returns at once,
     * and the result arrives later through one of the two listeners.
     */
    private void submitRegistration() {
        Log.v("URL","https://203.0.113.10/drabevio/api/saveUserDetails");

        JSONObject obj = new JSONObject();
        // If a put threw, the catch below only logs it, and the partly filled object is still
        // sent.
        try {

            obj.put("mobileNo", mobilenumber.getText().toString());
            obj.put("fullName", fullname.getText().toString());
            obj.put("password", password.getText().toString());
            obj.put("confirmPassword", confimpassword.getText().toString());
            obj.put("email", emailid.getText().toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // only the mobile number is logged, the request body carries passwords
        Log.e("33333", "" + obj.optString("mobileNo"));
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, "https://203.0.113.10/drabevio/api/saveUserDetails", obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyProgressDialog.close(context);
                        String strResp = String.valueOf(response);
                        Log.v("1111111", strResp);

                        // Replaced on every response, so proceedToOtp reads only the latest
                        // status.
                        statusDetails = new ItemDetails();
                        try {
                            if (strResp.equals("")) {
                                Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();

                            } else {
                                // A reply without a status key throws here, which lands in the
                                // catch below and shows the server-issue toast.
                                statusDetails.setDay(response.getString("status"));
                                proceedToOtp();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();
                        }

                        Log.e("1111111111111", strResp);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                MyProgressDialog.close(context);
                Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();
                Log.v("111111111", "2222222222d");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json;charset=UTF-8");
                return headers;
            }
        };



        // Volley sends the request off the main thread; its listeners run back on the main thread.
        requestQueue.add(req);
    }

    /**
     * Routes on the status string: empty shows a server issue, "200" saves the mobile number and
     * opens OTP, and anything else reports failure, so a status of "400" lands in the last branch.
     */
    private void proceedToOtp() {
        Log.v("5555555555", "66666666666");

        if (statusDetails.getDay().equals("")) {
            Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();
            Log.v("1111111", "44444444444");

        } else if (statusDetails.getDay().equals("200")) {
            PrefernceSettings.setMobile(mobilenumber.getText().toString());
            Toast.makeText(getApplicationContext(), "successfully Add your profile", Toast.LENGTH_LONG).show();
            Log.v("11111111", "22222222222");


            Intent gotoOtp = new Intent(getApplicationContext(), OTPActivity.class);

            // CLEAR_TOP closes any activities above an OTPActivity already in the task; this
            // screen is not finished here, so it stays below the OTP screen.
            gotoOtp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(gotoOtp);

        } else {
            Toast.makeText(getApplicationContext(), "Registration failed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Stops the queue and frees the click player, both created once in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
        mp.release();
    }
}
