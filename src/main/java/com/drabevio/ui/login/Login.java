/*
 * Signs a user in with a mobile number and password. The login button runs validate, shows a
 * progress dialog and posts both fields as JSON through a Volley queue. Either Volley listener
 * closes the dialog, and the success listener stores the returned status in the response field for
 * handleLoginResult to switch on. Status "200" calls PrefernceSettings.setBookid("1") and opens
 * LudoMainActivity, while the forgot and register links open their screens and finish this one.
 * PrefernceSettings.openDataBase runs in onCreate before any handler can use PrefernceSettings.
 */
package com.drabevio.ui.login;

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
import com.drabevio.ui.forgotpassword.ForgotPassword;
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

public class Login extends AppCompatActivity {

    ImageView logins;
    EditText mobilenumber, password;

    Context context;
    MediaPlayer mp;
    RequestQueue requestQueue;
    TextView register, forgot;
    ItemDetails response;

    Boolean error = false;
    List<ItemDetails> itemList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because the no-title feature cannot be requested once
        // content has been added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_login);

        context = this;

        // Opened here, ahead of the click handlers, because handleLoginResult writes through
        // PrefernceSettings.setBookid.
        PrefernceSettings.openDataBase(this);
        mp = MediaPlayer.create(this, R.raw.tic_1);
        requestQueue = Volley.newRequestQueue(this);
        mobilenumber = findViewById(R.id.mobilenumber);
        password = findViewById(R.id.password);
        logins = findViewById(R.id.login);
        forgot = findViewById(R.id.forgot);
        register = findViewById(R.id.register);

        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp.start();
                startActivity(new Intent(Login.this, ForgotPassword.class));
                // Finishing means Back from ForgotPassword will not return here; ForgotPassword
                // opens a new Login instead.
                finish();

            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp.start();
                startActivity(new Intent(Login.this,RegisterActivity.class));
                finish();
            }
        });


        logins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mp.start();

                // A true result from validate means a field is empty, so only the else branch
                // shows the dialog and sends; the listeners are what close the dialog again.
                if (validate()) {

                } else {
                    MyProgressDialog.show(context);
                    sendLoginRequest();
                }

            }
        });


    }

    // Returns true when any required field is empty
    private boolean validate() {
        // Cleared first so a failed attempt does not stick; both fields are checked, so an empty
        // number and an empty password are marked together.
        error = false;

        if (mobilenumber.getText().toString().isEmpty()) {
            mobilenumber.setError("Please enter your User Name");
            error = true;
        }

        if (password.getText().toString().isEmpty()) {
            password.setError("Please enter your Full Name");

            error = true;
        }

        return error;
    }


    private void sendLoginRequest() {
        String URL = "https://203.0.113.10/drabevio/api/userLogin";

        Log.v("URL", URL);

        JSONObject postData = new JSONObject();
        try {
            // The text goes into the body as typed, so leading or trailing spaces in the number
            // are sent too.
            postData.put("mobileNo", mobilenumber.getText().toString());
            postData.put("password", password.getText().toString());

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URL , postData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Closed before any parsing so the dialog disappears even when the body
                        // turns out to lack a status.
                        MyProgressDialog.close(context);
                        String strResp = String.valueOf(response);
                        Log.v("1111111", strResp);
                        Login.this.response = new ItemDetails();
                        try {


                            if (strResp.equals("")) {
                                Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();

                            } else {
                                // A missing "status" makes getString throw, and the catch shows
                                // "Server issue"; a number such as 200 comes back as the text
                                // "200".
                                Login.this.response.setDay(response.getString("status"));
                                handleLoginResult();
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
                // Server error replies outside 2xx land here along with timeouts and connection
                // failures, so they show "Server issue" and not the invalid-login message.
                volleyError.printStackTrace();
                MyProgressDialog.close(context);
                Toast.makeText(getApplicationContext(), "Server issue", Toast.LENGTH_LONG).show();
                Log.v("111111111","2222222222d");

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                // Volley asks for headers when it sends; this map supplies the JSON Content-Type
                // with UTF-8.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json;charset=UTF-8");
                return headers;
            }
        };
        requestQueue.add(request);

    }

    private void handleLoginResult() {
        Log.v("5555555555", "66666666666");
        // Matching is on exact text: "200" signs the user in, "" is reported as a server issue,
        // and any other status, for example "401", is treated as wrong credentials.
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
                // NEW_TASK with CLEAR_TOP clears activities above an existing LudoMainActivity in
                // the task; finish() then removes this screen so Back does not return to it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                break;

            default:
                Toast.makeText(getApplicationContext(), "Invalid mobile number or password", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue threads and frees the click sound from onCreate.
        requestQueue.stop();
        mp.release();
    }


}
