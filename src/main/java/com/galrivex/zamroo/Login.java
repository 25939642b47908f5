/*
 * Drives the sign-in and sign-up screen, which shows one of two panels picked by the launching
 * intent's "status" extra and switched by two header labels. Login and sign-up each run a
 * two-stage AsyncTask chain: the first stage POSTs a URL-encoded form under a progress dialog and
 * returns the raw body, and its onPostExecute starts a second task that parses the JSON. The parse
 * step writes the activity's status fields on a background thread, and that task's onPostExecute
 * then reads them on the main thread to route to another screen or show the custom toast. A
 * successful login also stores the email, name and image URL in preferences and records the login
 * in the local database.
 */
package com.galrivex.zamroo;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the two panel headers; every other view gets its own
 * anonymous listener in onCreate.
 */
public class Login extends Activity implements View.OnClickListener {
    private LinearLayout lnrLogin, lnrRegister;
    private TextView txtlogin, txtRegister;
    private TextView txttrms1, txttrms2, txttrms3, txttrms4;
    private TextView txt_forgot_pass, txt_forgot_pass_regis;
    private Button btLogin, btRegister;
    private Typeface opensans, typeNormal;
    private EditText edttxtemailLogin, edttxtpasswordLogin;
    private EditText emailId;
    private EditText edttxtemail, edttxtpassword, edttxtconpassword;
    /**
     * These start as "" so the equalsIgnoreCase checks in the parse tasks never run on null; a
     * response that fails to parse leaves the values from any earlier attempt in place.
     */
    private String loginStatus="", RegistrationStatus="", StatusMsg="", firstName = "", email = "", apiKey = "", loginUserId = "", user_img_url = "";
    private JSONArray login_detail;
    private JSONObject json;
    /**
     * deviceId holds the platform ANDROID_ID and is stored with the login record; UserEmail and
     * UserPassword are refilled on each login tap.
     */
    private String deviceId = "", UserEmail = "", UserPassword = "";
    /**
     * Null until the register button is pressed; resendmaildialog prefills its field from
     * UsereEmailRegistration.
     */
    private String UserPasswordRegistration, UserConfirmPasswordRegistration, UsereEmailRegistration;
    private Zamroodatabase database;
    /**
     * Shared by the login and sign-up tasks: each onPreExecute replaces it, and each first-stage
     * onPostExecute dismisses whichever one is current.
     */
    private ProgressDialog progressDialog;
    private ImageView upback;
    private ConnectionDetector cd = null;
    private Toast toast;
    private TextView toastTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags must be set before setContentView so the layout is built full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.login_screen);
        database = new Zamroodatabase(Login.this);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        cd = new ConnectionDetector(getApplicationContext());
        typeNormal = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");
        opensans = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        lnrLogin = (LinearLayout) findViewById(R.id.lnr_login);
        lnrRegister = (LinearLayout) findViewById(R.id.lnr_reg);
        txt_forgot_pass = (TextView) findViewById(R.id.txt_forgot_pass);
        txt_forgot_pass.setTypeface(opensans, Typeface.BOLD);
        txt_forgot_pass_regis = (TextView) findViewById(R.id.txt_forgot_pass_regis);
        txt_forgot_pass_regis.setTypeface(opensans, Typeface.BOLD);
        txt_forgot_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ChangePassword.class);
                i.putExtra("from", "login");
                startActivity(i);
            }
        });
        txt_forgot_pass_regis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ChangePassword.class);
                i.putExtra("from", "login");
                startActivity(i);
            }
        });
        // The launching intent must carry a "status" extra, since equalsIgnoreCase is called on it
        // directly; a value other than "Login" or "Register" leaves both panels at their layout
        // visibility.
        if (getIntent().getStringExtra("status").equalsIgnoreCase("Login")){
            lnrLogin.setVisibility(View.VISIBLE);
            lnrRegister.setVisibility(View.GONE);
        }else if (getIntent().getStringExtra("status").equalsIgnoreCase("Register")){
            lnrRegister.setVisibility(View.VISIBLE);
            lnrLogin.setVisibility(View.GONE);
        }
        LayoutInflater inflater = getLayoutInflater();
        // One custom toast is built here and reused everywhere; callers set toastTxt's text and
        // then call show.
        View layout = inflater.inflate(R.layout.toast_login_error, (ViewGroup) findViewById(R.id.toast_reltv));
        toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, 0);
        toastTxt = (TextView) layout.findViewById(R.id.toast_text);
        toastTxt.setTypeface(opensans);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);


        btLogin = (Button) findViewById(R.id.login);
        btLogin.setTypeface(typeNormal);
        btRegister = (Button) findViewById(R.id.register);
        btRegister.setTypeface(typeNormal);

        upback = (ImageView) findViewById(R.id.upback);
        upback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        txtlogin = (TextView) findViewById(R.id.txt_login_loginscrn);
        txtlogin.setTypeface(typeNormal);
        txtlogin.setOnClickListener(this);
        txtRegister = (TextView) findViewById(R.id.txt_registration_loginscrn);
        txtRegister.setTypeface(typeNormal);
        txtRegister.setOnClickListener(this);
        txttrms1 = (TextView) findViewById(R.id.txt_login_tearm1);
        txttrms1.setTypeface(opensans);
        txttrms2 = (TextView) findViewById(R.id.txt_login_tearm2);
        txttrms2.setText("Terms & Conditions");
        txttrms2.setTypeface(opensans);
        txttrms2.setPaintFlags(txttrms2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txttrms2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url+AppConstant.terms_and_condition_url);
                i.putExtra("txtAction", "Terms Of Use");
                startActivity(i);
            }
        });
        txttrms3 = (TextView) findViewById(R.id.txt_login_tearm3);
        txttrms3.setTypeface(opensans);
        txttrms4 = (TextView) findViewById(R.id.txt_login_tearm4);
        txttrms4.setText("Privacy Policy");
        txttrms4.setTypeface(opensans);
        txttrms4.setPaintFlags(txttrms4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txttrms4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Web.class);
                i.putExtra("url", AppConstant.url+AppConstant.privacy_policy_url);
                i.putExtra("txtAction", "Privacy Policy");
                startActivity(i);
            }
        });

        edttxtemailLogin = (EditText) findViewById(R.id.edt_emailloginscrn);
        edttxtemailLogin.setTypeface(typeNormal);
        edttxtpasswordLogin = (EditText) findViewById(R.id.edt_password_loginscrn);
        edttxtpasswordLogin.setTypeface(typeNormal);

        edttxtemail = (EditText) findViewById(R.id.edt_email_Registerscrn);
        edttxtemail.setTypeface(typeNormal);
        edttxtpassword = (EditText) findViewById(R.id.edt_passwordRegisterscrn);
        edttxtpassword.setTypeface(typeNormal);
        edttxtconpassword = (EditText) findViewById(R.id.edt_conpassword_Registercrn);
        edttxtconpassword.setTypeface(typeNormal);

        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before any input is read; when offline only the error
                // dialog appears.
                if (cd.isConnectingToInternet()) {
                    UserEmail = "" + edttxtemailLogin.getText().toString();
                    UserPassword = "" + edttxtpasswordLogin.getText().toString();
                    // The typed email is saved to preferences before validation, so even an empty
                    // entry overwrites the stored "email" value.
                    Util.saveStringPreferences(Login.this,"email", UserEmail);

                    // Only emptiness is checked: email "a@b" with an empty password shows "please
                    // enter password" and sends no request.
                    if (UserEmail.length() == 0) {
                        toastTxt.setText("please enter email Id");
                        toast.show();
                    } else if (UserPassword.length() == 0) {
                        toastTxt.setText("please enter password");
                        toast.show();
                    } else
                        login(UserEmail, UserPassword);
                } else {
                    cheackConection();
                }

            }
        });
        btRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Registration does no local checks; the two passwords go to the server as
                // password and password2, and any error comes back through the response's msg.
                if (cd.isConnectingToInternet()) {
                    UsereEmailRegistration = edttxtemail.getText().toString();
                    Util.saveStringPreferences(Login.this,"email", UsereEmailRegistration);
                    UserPasswordRegistration = edttxtpassword.getText().toString();
                    UserConfirmPasswordRegistration = edttxtconpassword.getText().toString();

                    signupZamroo(UsereEmailRegistration, UserPasswordRegistration, UserConfirmPasswordRegistration);
                } else {

                    cheackConection();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Toggles which panel is visible; exactly one of the two is left showing.
        if (v.getId() == R.id.txt_login_loginscrn) {
            lnrLogin.setVisibility(View.VISIBLE);
            lnrRegister.setVisibility(View.GONE);
        } else if (v.getId() == R.id.txt_registration_loginscrn) {
            lnrRegister.setVisibility(View.VISIBLE);
            lnrLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the login request: onPreExecute shows a non-cancelable dialog, doInBackground POSTs the
     * credentials and returns the body, and onPostExecute hands that body to ShowLoginDetail.
     */
    private void login(String username, String password) {
        class LoginAsync extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(Login.this);
                progressDialog.setMessage("Loading.. Please Wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                // Parameters arrive in the order passed to execute below: email, then password.
                String uname = params[0];
                String pass = params[1];
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("email", uname));
                nameValuePairs.add(new BasicNameValuePair("password", pass));

                InputStream is = null;
                String result = null;
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    // The endpoint is the shared base URL plus the login path from AppConstant.
                    HttpPost httpPost = new HttpPost(AppConstant.url+AppConstant.login);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity entity = response.getEntity();
                    is = entity.getContent();
                    // readLine strips line endings and the loop re-adds "\n", so the body keeps a
                    // trailing newline, which the JSON parser skips as whitespace.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    result = sb.toString();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                // The dismiss is wrapped because it can throw if the dialog's window is no longer
                // attached; that exception is ignored.
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {

                    }
                }
                // Parsing runs in a second task that is started here on the main thread, where
                // AsyncTask.execute must be called.
                new ShowLoginDetail(result).execute();
            }
        }

        LoginAsync la = new LoginAsync();
        la.execute(username, password);
    }

    /**
     * Shows the no-connection dialog; its single button only cancels it.
     */
    protected void cheackConection(){
        final Dialog dialog=new Dialog(Login.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.internet_connection_error_dialog);
        // The bold face is loaded from assets on every call instead of being cached in a field.
        Typeface typefaceBold = Typeface.createFromAsset(Login.this.getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);
        TextView txt_head=dialog.findViewById(R.id.txt_heading_connection_error);
        txt_head.setTypeface(typefaceBold);

        TextView Content=dialog.findViewById(R.id.txtContent_connection_error);
        Content.setTypeface(typeNormal);

        TextView NotReset=dialog.findViewById(R.id.txt_No_connection_error);
        NotReset.setTypeface(typefaceBold);
        NotReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();

    }
    //**SIGNUP THE USER ON THE SERVER**//
    private void signupZamroo(String username, String password, String confirmpassword) {
        // Same flow as LoginAsync, with the confirmation password sent as a third form field.
        class SignupAsync extends AsyncTask<String, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(Login.this);
                progressDialog.setMessage("Loading.. Please Wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            protected String doInBackground(String... params) {
                String uname = params[0];
                String pass = params[1];
                String confirmpass = params[2];
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("email", uname));
                nameValuePairs.add(new BasicNameValuePair("password", pass));
                nameValuePairs.add(new BasicNameValuePair("password2", confirmpass));

                InputStream is = null;
                String result = null;
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    // Uses the sign-up path from AppConstant on the same base URL.
                    HttpPost httpPost = new HttpPost(AppConstant.url+AppConstant.signup);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity entity = response.getEntity();
                    is = entity.getContent();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    result = sb.toString();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {

                    }
                }
                // The raw sign-up body goes to ShowLoginDetailZamroo, which decides between the
                // OTP screen and an error toast.
                new ShowLoginDetailZamroo(result).execute();
            }
        }

        SignupAsync la = new SignupAsync();
        la.execute(username, password, confirmpassword);
    }

    /**
     * Shows the registered email read-only with a resend button; both the close image and the send
     * button open HomePage and finish this activity.
     */
    protected void resendmaildialog() {
        final Dialog dialog = new Dialog(Login.this, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogvarifymail);
        Typeface typefaceBold = Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);
        emailId = (EditText) dialog.findViewById(R.id.email_dialogresendemail);
        emailId.setTypeface(opensans);
        emailId.setText(UsereEmailRegistration);
        // Clearing the key listener stops typing, so the address sent is always the one from
        // registration.
        emailId.setKeyListener(null);

        TextView txtact = (TextView) dialog.findViewById(R.id.acttxt_resendemail);
        txtact.setTypeface(opensans);
        TextView txt = (TextView) dialog.findViewById(R.id.txt_emailsent);
        txt.setTypeface(opensans);
        TextView txt2 = (TextView) dialog.findViewById(R.id.txt_taptoverify);
        txt2.setTypeface(opensans);
        ImageView img = (ImageView) dialog.findViewById(R.id.img_cancel_varifyemail);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Login.this, HomePage.class);
                startActivity(i);
                Login.this.finish();
            }
        });

        Button sendbtn = (Button) dialog.findViewById(R.id.btnsmbt_dialogresendemail);
        sendbtn.setTypeface(opensans);
        sendbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The resend request runs in the background while this activity finishes right
                // away, and its response is discarded.
                Sendemail(emailId.getText().toString());
                Intent i = new Intent(Login.this, HomePage.class);
                startActivity(i);
                Login.this.finish();
            }
        });

        dialog.show();
    }

    /**
     * POSTs only the email to the resend path with no progress dialog; the result goes to an empty
     * onPostExecute, so success and failure look the same to the user.
     */
    private void Sendemail(String address) {
        class SendEmailAsync extends AsyncTask<String, Void, String> {
            @Override
            protected String doInBackground(String... params) {
                String cemail = params[0];

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("email", cemail));

                InputStream is = null;
                String result = null;
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    HttpPost httpPost = new HttpPost(AppConstant.url+AppConstant.resend);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                    HttpResponse response = httpClient.execute(httpPost);
                    HttpEntity entity = response.getEntity();
                    is = entity.getContent();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line + "\n");
                    }
                    result = sb.toString();
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String result) {

            }
        }

        SendEmailAsync sa = new SendEmailAsync();
        sa.execute(address);
    }

    /**
     * Parses the sign-up response in doInBackground into the shared RegistrationStatus and
     * StatusMsg fields, then routes on them in onPostExecute.
     */
    public class ShowLoginDetailZamroo extends AsyncTask<String, String, String> {

        String rspnString;

        /**
         * The response is passed in through the constructor rather than execute, so execute is
         * called with no arguments.
         */
        ShowLoginDetailZamroo(String responce) {
            this.rspnString = responce;
        }

        @Override
        protected String doInBackground(String... params) {
            try
            {
                // getString throws if a key is missing; when "status" parses but "msg" does not,
                // RegistrationStatus is updated while StatusMsg keeps its old text.
                json = new JSONObject(rspnString);
                RegistrationStatus = json.getString("status");
                StatusMsg = json.getString("msg");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // "Success" in any letter case opens OtpVerify without finishing Login; any other
            // status shows the server's msg, so {"status":"error","msg":"Email exists"} gives an
            // "Email exists" toast.
            if (RegistrationStatus.equalsIgnoreCase("Success")) {
                startActivity(new Intent(getApplicationContext(),OtpVerify.class));
            } else{
                toastTxt.setText(StatusMsg);
                toast.show();
            }
        }
    }

    /**
     * Parses the login response in doInBackground into the shared fields, then saves the session
     * and routes in onPostExecute.
     */
    public class ShowLoginDetail extends AsyncTask<String, String, String> {

        String rspnString;

        ShowLoginDetail(String responce) {
            this.rspnString = responce;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                json = new JSONObject(rspnString);
                loginStatus = json.getString("status");
                StatusMsg = json.getString("msg");
                // The user details are read only on success, and only from the first entry of the
                // login_detail array.
                if ((loginStatus.equalsIgnoreCase("Success"))) {

                    // This preference is written from the background thread, before the detail
                    // fields are parsed; if parsing later throws, the flag stays "Yes".
                    Util.saveStringPreferences(Login.this,AppConstant.isConnectedPhone, "Yes");

                    login_detail = json.getJSONArray("login_detail");
                    JSONObject c = login_detail.getJSONObject(0);
                    // optString yields "" for a missing key, so a user record without first_name
                    // sends the user to the profile screen below.
                    firstName = c.optString("first_name");
                    email = c.optString("user_email");
                    loginUserId = c.optString("user_id");
                    apiKey = c.optString("apikey");
                    user_img_url=c.optString("profile_image");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (loginStatus.equalsIgnoreCase("Success")) {
                // Replaces the typed email saved at button press with the server's user_email.
                Util.saveStringPreferences(Login.this,"email",email);
                Util.saveStringPreferences(Login.this,"name",firstName);
                Util.saveStringPreferences(Login.this,"user_img_url",user_img_url);
                // Records the session with the device id, API key and user id parsed above.
                database.insertLoginStatus("loginTrue", deviceId, apiKey, loginUserId);

                // An empty first name opens MyProfile with from=login, otherwise HomePage opens;
                // both finish Login so Back does not return here.
                if(firstName.equalsIgnoreCase("")){
                    Intent i=new Intent(getApplicationContext(),MyProfile.class);
                    i.putExtra("from","login");
                    startActivity(i);
                    Login.this.finish();
                }else
                {
                    Intent i = new Intent(getApplicationContext(), HomePage.class);
                    startActivity(i);
                    Login.this.finish();
                }
            }else if(StatusMsg.equalsIgnoreCase("Please verfiy your email id")){

                startActivity(new Intent(getApplicationContext(),OtpVerify.class));

            }
            else {
                // Concatenating with "" turns a null StatusMsg into the text "null" instead of
                // passing null to setText.
                toastTxt.setText(""+StatusMsg);
                toast.show();
            }
        }
    }

}
