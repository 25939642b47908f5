/*
 * Runs the forgotten-password flow on one screen with two panels. onClick checks the fields and
 * the connection, then starts ForgotPasswordAsync or CreatePasswordAsync. Each task shows a
 * blocking progress dialog, posts a form through Util.postForm off the UI thread, and acts only
 * when the status from Util.showReply is "Success". That status either swaps the email panel for
 * the code-and-password panel or returns to Login. The address typed in step one is kept in a
 * field and sent again in step two.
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
import android.widget.LinearLayout;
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
 * Forgotten password, in two steps: the email address is posted to forgot-password, which sends
 * a code to it; then the code and the new password are posted to create-pass. Its only caller is
 * Login's "forgot password" link (extra "from"="login"), so a changed password leads back to Login
 * to log in with it.
 */
public class ChangePassword extends Activity implements View.OnClickListener {
    Typeface typeface, typefaceSemiBold;
    TextView txtAction;
    LinearLayout lnrEmail, lnrNewPassword;
    EditText edtEmail, edtOtp, edtPassword, edtConPassword;
    Button btnSend, btnChange;
    ImageView imgBack;
    ProgressDialog progressDialog;
    ConnectionDetector cd = null;
    /**
     * Set each time Send is pressed and sent again as the account in step two. The email panel is
     * hidden after a successful Send, so the address sent with the code is the one the code went
     * to.
     */
    String email = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen, where the other screens here colour the status bar instead.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_change_password);

        cd = new ConnectionDetector(getApplicationContext());
        // Both fonts are loaded from assets once per onCreate and set on the views below.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

        txtAction = (TextView) findViewById(R.id.txt_ActionBar_changePassword);
        txtAction.setTypeface(typeface);

        imgBack = (ImageView) findViewById(R.id.img_back_changePassword);
        imgBack.setOnClickListener(this);

        // Step one is visible first; step two appears once the server has sent the code.
        lnrEmail = (LinearLayout) findViewById(R.id.lnr_email_changePassword);
        lnrNewPassword = (LinearLayout) findViewById(R.id.lnr_newPassword_changePassword);

        edtEmail = (EditText) findViewById(R.id.edt_email_changePassword);
        edtEmail.setTypeface(typefaceSemiBold);
        edtOtp = (EditText) findViewById(R.id.edt_otp_changePassword);
        edtOtp.setTypeface(typefaceSemiBold);
        edtPassword = (EditText) findViewById(R.id.edt_password_changePassword);
        edtPassword.setTypeface(typefaceSemiBold);
        edtConPassword = (EditText) findViewById(R.id.edt_conpassword_changePassword);
        edtConPassword.setTypeface(typefaceSemiBold);

        btnSend = (Button) findViewById(R.id.btn_send_changePassword);
        btnSend.setTypeface(typefaceSemiBold);
        btnSend.setOnClickListener(this);

        btnChange = (Button) findViewById(R.id.btn_change_changePassword);
        btnChange.setTypeface(typefaceSemiBold);
        btnChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_changePassword) {
            // Closes the screen without sending anything, at either step.
            finish();
        } else if (v.getId() == R.id.btn_send_changePassword) {
            // Kept in the field, not only read locally, because CreatePasswordAsync needs it after
            // the email panel is gone.
            email = edtEmail.getText().toString().trim();
            // As on Login, only an empty field is stopped here; the server checks the address.
            if (email.length() == 0) {
                Toast.makeText(getApplicationContext(), "please enter email Id", Toast.LENGTH_SHORT).show();
            } else if (cd.isConnectingToInternet()) {
                new ForgotPasswordAsync().execute(email);
            } else {
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_change_changePassword) {
            String otp = edtOtp.getText().toString().trim();
            // The passwords are not trimmed, unlike the code, so spaces at either end are part of
            // the password and must match in both fields.
            String password = edtPassword.getText().toString();
            String conPassword = edtConPassword.getText().toString();
            if (otp.length() == 0) {
                Toast.makeText(getApplicationContext(), "please enter verification code", Toast.LENGTH_SHORT).show();
            } else if (password.length() == 0) {
                Toast.makeText(getApplicationContext(), "please enter password", Toast.LENGTH_SHORT).show();
            } else if (!password.equals(conPassword)) {
                Toast.makeText(getApplicationContext(), "passwords do not match", Toast.LENGTH_SHORT).show();
            } else if (cd.isConnectingToInternet()) {
                // The argument order is the params order CreatePasswordAsync reads: email, code,
                // password, confirmation.
                new CreatePasswordAsync().execute(email, otp, password, conPassword);
            } else {
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates a new dialog on each call. It cannot be cancelled, so the buttons cannot be pressed
     * again while a request runs. Each task pairs this with hideProgress in onPostExecute.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(ChangePassword.this);
        progressDialog.setMessage("Loading.. Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Any exception from dismiss is swallowed, so it cannot end onPostExecute before the
            // reply is handled.
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    class ForgotPasswordAsync extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("email", params[0]));
            // Runs on a background thread; the reply string is handed to onPostExecute on the UI
            // thread.
            return Util.postForm(AppConstant.forgot_password_url, nameValuePairs);
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgress();
            // The panels switch only when the returned status equals "Success", ignoring case. Any
            // other reply leaves step one showing, so the user can try again.
            if (Util.showReply(getApplicationContext(), result).equalsIgnoreCase("Success")) {
                lnrEmail.setVisibility(View.GONE);
                lnrNewPassword.setVisibility(View.VISIBLE);
            }
        }
    }

    class CreatePasswordAsync extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("email", params[0]));
            nameValuePairs.add(new BasicNameValuePair("otp", params[1]));
            // Same field names as the signup form.
            nameValuePairs.add(new BasicNameValuePair("password", params[2]));
            nameValuePairs.add(new BasicNameValuePair("password2", params[3]));
            // Posted to a different address from step one, with the same email key.
            return Util.postForm(AppConstant.create_password_url, nameValuePairs);
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgress();
            // Any status other than "Success" keeps this screen open with the code and passwords
            // still filled in, so the user can retry.
            if (Util.showReply(getApplicationContext(), result).equalsIgnoreCase("Success")) {
                // Login sits below this screen and is brought back showing its login panel.
                Intent i = new Intent(getApplicationContext(), Login.class);
                i.putExtra("status", "Login");
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        }
    }
}
