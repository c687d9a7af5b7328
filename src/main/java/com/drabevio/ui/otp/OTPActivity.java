/*
 * Handles the one-time code step for the mobile number stored in PrefernceSettings. onCreate ends
 * by calling requestOtp, which GETs a code for that number; the resend link repeats the call, and
 * showReceivedOtp reports the result. The continue button runs validate, shows a progress dialog
 * and posts the number with the typed code, after which handleOtpResult switches on the returned
 * status. "200" calls setBookid("1") and opens LudoMainActivity, and "400" marks the code as
 * invalid. Both requests replace the shared response field with a new holder just before calling
 * their own handler on the main thread.
 */
package com.drabevio.ui.otp;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.drabevio.ui.dashboard.LudoMainActivity;
import com.drabevio.ui.register.RegisterActivity;
import com.drabevio.util.ItemDetails;
import com.drabevio.util.MyProgressDialog;
import com.drabevio.util.PrefernceSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPActivity extends AppCompatActivity {

    ImageView back, continued;
    EditText otp;
    String OTP;

    Context context;
    MediaPlayer mp;
    RequestQueue requestQueue;
    TextView resend;
    ItemDetails response;

    Boolean error = false;
    List<ItemDetails> itemList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_o_t_p);

        context = this;

        // Opened before requestOtp runs at the end of onCreate, which reads the number through
        // PrefernceSettings.getMobile().
        PrefernceSettings.openDataBase(this);
        mp = MediaPlayer.create(this, R.raw.tic_1);
        requestQueue = Volley.newRequestQueue(this);
        resend = findViewById(R.id.resend);
        otp = findViewById(R.id.otp);
        back = findViewById(R.id.back);
        continued = findViewById(R.id.continued);

        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp.start();

                // Sends a fresh request without showing the progress dialog; its reply still goes
                // through showReceivedOtp.
                requestOtp();

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp.start();
                startActivity(new Intent(OTPActivity.this,RegisterActivity.class));
                finish();
            }
        });


        continued.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp.start();

                // validate returns true for an empty code, so only a filled field shows the dialog
                // and posts it; the Volley listeners close the dialog again.
                if (validate()) {

                } else {
                    MyProgressDialog.show(context);
                    sendOtpValidation();
                }

            }
        });

        // Placed after every view and listener is set up, so the first code is requested as soon
        // as the screen opens.
        requestOtp();


    }

    private void requestOtp() {
        // Uri.encode escapes the number for the query string; for example "+12 345" becomes
        // "%2B12%20345", so a plus is not read as a space by the server.
        String URL = "https://203.0.113.10/drabevio/api/otpForForgotPassword?mobileNo=" + Uri.encode(PrefernceSettings.getMobile());

        Log.v("URL", URL);

        // GET with a null body: the number travels only in the query string, while getHeaders
        // below still adds the JSON Content-Type.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL , null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyProgressDialog.close(context);
                        String strResp = String.valueOf(response);
                        Log.v("1111111", strResp);
                        // Replaced for each reply so the handler called next reads only this
                        // reply's status.
                        OTPActivity.this.response = new ItemDetails();
                        try {


                            if (strResp.equals("")) {
                                Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();

                            } else {
                                // getString fails on a missing "status", leading to the catch; a
                                // number such as 200 is coerced to "200", which showReceivedOtp
                                // matches.
                                OTPActivity.this.response.setDay(response.getString("status"));
                                showReceivedOtp();
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();
                        }
                        Log.e("1111111111111", strResp);
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Timeouts, network failures and any HTTP status outside 2xx arrive here and are
                // all shown as "Server issue".
                volleyError.printStackTrace();
                MyProgressDialog.close(context);
                Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();
                Log.v("111111111","2222222222d");

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json;charset=UTF-8");
                return headers;
            }
        };
        requestQueue.add(request);

    }

    private void showReceivedOtp() {
        Log.v("5555555555", "66666666666");
        // Only the text "200" confirms the code was sent; any other non-empty status shows "OTP
        // not sent", and the user can tap resend.
        switch (response.getDay()) {

            case "":
                Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();
                Log.v("1111111", "44444444444");
                break;


            case "200":
                // The OTP goes to the mobile by text message, and the user types it in.
                Toast.makeText(getApplicationContext(), "OTP sent to your mobile", Toast.LENGTH_LONG).show();
                break;

            default:
                Toast.makeText(getApplicationContext(), "OTP not sent", Toast.LENGTH_LONG).show();
        }
    }

    // Returns true when the OTP field is empty
    private boolean validate() {
        // Reset first so an earlier empty submission does not block the next one.
        error = false;


        if (otp.getText().toString().isEmpty()) {
            otp.setError("Please enter your otp");

            error = true;
        }

        return error;
    }



    /**
     * Posts the stored number and the typed code as JSON. The number is read again from
     * PrefernceSettings rather than carried over from requestOtp, so it must not change between
     * the two calls.
     */
    private void sendOtpValidation() {
        String URL = "https://203.0.113.10/drabevio/api/validateOtp";

        Log.v("URL", URL);

        JSONObject postData = new JSONObject();
        try {
            postData.put("mobileNo", PrefernceSettings.getMobile());
            // Sent as typed and untrimmed, so a pasted code with spaces reaches the server
            // unchanged.
            postData.put("otp", otp.getText().toString());

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Log.e("33333", "" + postData);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL , postData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MyProgressDialog.close(context);
                        String strResp = String.valueOf(response);
                        Log.v("1111111", strResp);
                        OTPActivity.this.response = new ItemDetails();
                        try {


                            if (strResp.equals("")) {
                                Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();

                            } else {
                                // A missing "status" throws and shows "Server issue"; otherwise
                                // handleOtpResult decides the outcome.
                                OTPActivity.this.response.setDay(response.getString("status"));
                                handleOtpResult();
                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();
                        }
                        Log.e("1111111111111", strResp);
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors close the dialog too, so the continue button can be tapped again after a
                // failure.
                volleyError.printStackTrace();
                MyProgressDialog.close(context);
                Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();
                Log.v("111111111","2222222222d");

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json;charset=UTF-8");
                return headers;
            }
        };
        requestQueue.add(request);

    }

    private void handleOtpResult() {
        Log.v("5555555555", "66666666666");
        // Three exact texts are handled; any other status, such as "500", matches no case, so
        // nothing is shown after the dialog closes.
        switch (response.getDay()) {

            case "":
                Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();
                Log.v("1111111", "44444444444");
                break;

            case "200":
                PrefernceSettings.setBookid("1");
                Toast.makeText(getApplicationContext(), "successfully Add your profile", Toast.LENGTH_LONG).show();

                Log.v("11111111", "22222222222");

                Intent i = new Intent(getApplicationContext(), LudoMainActivity.class);
                // CLEAR_TOP removes activities above an existing LudoMainActivity in the task;
                // unlike the back link, this branch does not call finish() itself.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;

            case "400":
                Toast.makeText(getApplicationContext(), "Invalid OTP", Toast.LENGTH_LONG).show();
                // The error is set on the field as well as in a toast, so it stays visible after
                // the toast fades, and the typed code is kept for editing.
                otp.setError("Please enter a valid otp");

                Log.v("11111111", "33333333333");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue threads and frees the click sound created in onCreate.
        requestQueue.stop();
        mp.release();
    }





}
