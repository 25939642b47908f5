/*
 * Checks a signup email with the code the user types, and can ask for a new code. onCreate reads
 * the address from preferences once into email, which both background tasks send. The click
 * handler checks the input and the network before it starts VerifyAsync or ResendAsync.
 * VerifyAsync shows the shared progressDialog while it posts and closes it on the reply; on a
 * "Success" status it returns to Login's login panel. ResendAsync posts without a dialog and
 * reports by toast.
 */
package com.galrivex.zamroo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.ConnectionDetector;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Verifies the account of the email address Login saved in the "email" preference, with the code
 * the server sent to it. Login opens this screen after a successful signup and when a login is
 * refused because the email is not verified yet. A verified account goes back to Login to sign
 * in.
 */
public class OtpVerify extends Activity implements View.OnClickListener {
    Typeface typeface, typefaceSemiBold;
    TextView txtAction, txtInfo, txtResend;
    EditText edtOtp;
    Button btnVerify;
    ImageView imgBack;
    ProgressDialog progressDialog;
    /**
     * Created in onCreate and used by each click to check the network before any request starts.
     */
    ConnectionDetector cd = null;
    /**
     * Filled once in onCreate; the info text and every request use this value, so a change to the
     * preference while the screen is open is not seen.
     */
    String email = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_otp_verify);

        cd = new ConnectionDetector(getApplicationContext());
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

        // Login stores the address before it posts the signup or login request.
        email = Util.getString(OtpVerify.this, "email");

        txtAction = (TextView) findViewById(R.id.txt_ActionBar_otp);
        txtAction.setTypeface(typeface);

        txtInfo = (TextView) findViewById(R.id.txt_info_otp);
        txtInfo.setTypeface(typeface);
        txtInfo.setText("Enter the verification code sent to " + email);

        edtOtp = (EditText) findViewById(R.id.edt_otp);
        edtOtp.setTypeface(typefaceSemiBold);

        btnVerify = (Button) findViewById(R.id.btn_verify_otp);
        btnVerify.setTypeface(typefaceSemiBold);
        btnVerify.setOnClickListener(this);

        txtResend = (TextView) findViewById(R.id.txt_resend_otp);
        txtResend.setTypeface(typefaceSemiBold);
        txtResend.setOnClickListener(this);

        imgBack = (ImageView) findViewById(R.id.img_back_otp);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_otp) {
            finish();
        } else if (v.getId() == R.id.btn_verify_otp) {
            // Spaces around the code are dropped, so " 4821 " is sent as "4821", and a field of
            // only spaces counts as empty.
            String otp = edtOtp.getText().toString().trim();
            if (otp.length() == 0) {
                Toast.makeText(getApplicationContext(), "please enter verification code", Toast.LENGTH_SHORT).show();
            } else if (cd.isConnectingToInternet()) {
                // The order, email then code, must match params[0] and params[1] in
                // doInBackground.
                new VerifyAsync().execute(email, otp);
            } else {
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.txt_resend_otp) {
            if (cd.isConnectingToInternet()) {
                // Runs without a progress dialog, so the screen stays usable while the code is
                // requested.
                new ResendAsync().execute(email);
            } else {
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the email and the code; the reply has the login reply's "status" and "msg".
     */
    class VerifyAsync extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made for each verify and kept in the field so that onPostExecute, a
            // separate callback, can close it.
            progressDialog = new ProgressDialog(OtpVerify.this);
            progressDialog.setMessage("Loading.. Please Wait...");
            // Not cancelable, so the user cannot dismiss it with back or an outside tap before the
            // reply arrives.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("email", params[0]));
            nameValuePairs.add(new BasicNameValuePair("otp", params[1]));
            // Sent as form fields, not JSON; the result is the reply body as Util.postForm gives
            // it.
            return Util.postForm(AppConstant.verify_user_url, nameValuePairs);
        }

        @Override
        protected void onPostExecute(String result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                // The dismiss is guarded so that an exception from it, for example when the
                // screen's window is already gone, does not stop the reply from being handled
                // below.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                }
            }
            String status = Util.showReply(getApplicationContext(), result);
            // Compared ignoring case, so "success" or "SUCCESS" also count; any other status
            // leaves the user here to correct the code or ask for a new one.
            if (status.equalsIgnoreCase("Success")) {
                // The account can now log in. Login sits below this screen and is brought back
                // showing its login panel.
                Intent i = new Intent(getApplicationContext(), Login.class);
                i.putExtra("status", "Login");
                // CLEAR_TOP removes the screens above an existing Login in the task instead of
                // stacking a second Login on top of this one.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        }
    }

    /**
     * Asks the server to send the code again, as Login's resend does (field "email").
     */
    class ResendAsync extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("email", params[0]));
            return Util.postForm(AppConstant.resend, nameValuePairs);
        }

        @Override
        protected void onPostExecute(String result) {
            // Only a null result counts as failure; any reply body, whatever its content, gives
            // the sent message.
            if (result != null) {
                Toast.makeText(getApplicationContext(), "Verification code sent to " + email, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
