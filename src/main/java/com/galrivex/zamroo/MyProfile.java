package com.galrivex.zamroo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivex.zamroo.asynctasks.ParseAndSaveJsonData;
import com.galrivex.zamroo.modle.UserDetail;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.ConnectionDetector;
import com.galrivex.zamroo.utils.Util;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows and edits the logged-in user's profile: name, email, mobile, location and pin code, and
 * the profile picture. Opened from More, from Login with "from"="login" when the account has no
 * name yet, and again by Location / LocationStateClick after a location pick
 * ("changeLoc"="profile"): they start a new copy of this screen with the unsaved fields passed
 * back as pName, pEmail, pMobile, pPin and the picked place as pCityid, pStateid, pState,
 * pLocalty, plus the browsing location stored before the pick as oldLoc, oldcityId, oldstate,
 * oldstateId.
 * The email is the account's login and is shown, not edited. The profile is read from /user, kept
 * on the device in Zamroodatabase table 5 (city and state hold ids, locality the place name) and
 * saved, with a newly picked picture, to upload-profile-pics.
 */
public class MyProfile extends Activity implements View.OnClickListener {
    /**
     * Request code for the picture pick. onActivityResult handles only results that carry it.
     */
    private static final int PICK_IMAGE = 1;

    Typeface typeface, typefaceSemiBold;
    TextView txtActionBar, txtLocation;
    EditText edtName, edtEmail, edtMobile, edtPin;
    CircleImageView profileImage;
    ImageView imgBack;
    Button btnSave;
    ProgressDialog progressDialog;
    ConnectionDetector cd = null;
    Zamroodatabase database;
    /**
     * from is "login" only when Login opened this screen. A copy opened after a location pick has
     * no "from".
     */
    String deviceId, apiKey, userId, from;
    /**
     * City and state are ids and locality is the place name, as the local profile row holds them.
     * All three are sent on Save as they stand.
     */
    String cityId = "", stateId = "", locality = "";
    /**
     * The picture picked since the screen opened, or null.
     */
    File photo;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
        }

        cd = new ConnectionDetector(getApplicationContext());
        database = new Zamroodatabase(getApplicationContext());
        // The ANDROID_ID keys the login and profile rows, so every database call here passes it.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        apiKey = database.getuserLoginApiKey(deviceId);
        userId = database.getuserLoginId(deviceId);
        from = getIntent().getStringExtra("from");

        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(getAssets(), "OpenSans-Semibold.ttf");

        txtActionBar = (TextView) findViewById(R.id.txt_ActionBar_myProfile);
        txtActionBar.setTypeface(typeface);

        imgBack = (ImageView) findViewById(R.id.img_back_myProfile);
        imgBack.setOnClickListener(this);

        profileImage = (CircleImageView) findViewById(R.id.profile_image_myProfile);
        profileImage.setOnClickListener(this);
        // Same picture address as on My Account, which reads the file name Login saved.
        String img_name = Util.getString(MyProfile.this, "user_img_url");
        // Without a saved file name, the layout's default picture stays.
        if (img_name.length() > 0) {
            Picasso.with(this)
                    .load(AppConstant.profile_images + img_name)
                    .placeholder(getResources().getDrawable(R.drawable.user))
                    .error(getResources().getDrawable(R.drawable.user))
                    .into(profileImage);
        }

        edtName = (EditText) findViewById(R.id.edt_name_myProfile);
        edtName.setTypeface(typeface);
        edtEmail = (EditText) findViewById(R.id.edt_email_myProfile);
        edtEmail.setTypeface(typeface);
        edtMobile = (EditText) findViewById(R.id.edt_mobile_myProfile);
        edtMobile.setTypeface(typeface);
        edtPin = (EditText) findViewById(R.id.edt_pin_myProfile);
        edtPin.setTypeface(typeface);

        txtLocation = (TextView) findViewById(R.id.txt_location_myProfile);
        txtLocation.setTypeface(typeface);
        txtLocation.setOnClickListener(this);

        btnSave = (Button) findViewById(R.id.btn_save_myProfile);
        btnSave.setTypeface(typefaceSemiBold);
        btnSave.setOnClickListener(this);

        if ("profile".equals(getIntent().getStringExtra("changeLoc"))) {
            // Back from a location pick: the fields as they were before it, and the new place.
            edtName.setText(getIntent().getStringExtra("pName"));
            edtEmail.setText(getIntent().getStringExtra("pEmail"));
            edtMobile.setText(getIntent().getStringExtra("pMobile"));
            edtPin.setText(getIntent().getStringExtra("pPin"));
            // These replace the saved place until Save, which sends them.
            cityId = getIntent().getStringExtra("pCityid");
            stateId = getIntent().getStringExtra("pStateid");
            locality = getIntent().getStringExtra("pLocalty");

            // The pick was also stored as the browsing location; the one from before comes back.
            String oldLoc = getIntent().getStringExtra("oldLoc");
            // When oldLoc is absent or "NOT EXIST", the picked place stays as the browsing
            // location.
            if (oldLoc != null && !oldLoc.equals("NOT EXIST")) {
                database.cleardataLocation();
                // The stored location is cleared first so the restored one replaces the pick. The
                // blank argument is passed as " ", not "".
                database.insertLocation(oldLoc, deviceId, getIntent().getStringExtra("oldstateId"),
                        getIntent().getStringExtra("oldstate"), " ", getIntent().getStringExtra("oldcityId"));
            }
        } else {
            // The saved profile; the getters give "" when none is saved yet.
            edtName.setText(database.getStrJsonName(deviceId));
            edtEmail.setText(database.getStrJsonEmail(deviceId));
            edtMobile.setText(database.getStrJsonmobile(deviceId));
            edtPin.setText(database.getStrJsonpin(deviceId));
            cityId = database.getStrJsoncity(deviceId);
            stateId = database.getStrJsonstate(deviceId);
            locality = database.getStrJsonlocality(deviceId);
            // An empty email is taken to mean that no profile row is saved on this device.
            if (edtEmail.getText().length() == 0) {
                // Nothing saved on this device yet: start from what Login stored and fill in the
                // rest from the server's copy.
                edtName.setText(Util.getString(MyProfile.this, "name"));
                edtEmail.setText(Util.getString(MyProfile.this, "email"));
                // When offline, the fields keep what Login stored, and nothing is fetched later.
                if (cd.isConnectingToInternet()) {
                    new LoadProfile().execute();
                }
            }
        }
        // Empty until a place is picked or saved.
        txtLocation.setText(locality);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_back_myProfile) {
            finish();
        } else if (v.getId() == R.id.txt_location_myProfile) {
            // Location opens a new copy of this screen after the pick, so this one closes; the
            // unsaved fields travel with it and come back.
            Intent i = new Intent(getApplicationContext(), Location.class);
            i.putExtra("changeLoc", "profile");
            i.putExtra("pName", edtName.getText().toString());
            i.putExtra("pEmail", edtEmail.getText().toString());
            i.putExtra("pMobile", edtMobile.getText().toString());
            i.putExtra("pPin", edtPin.getText().toString());
            i.putExtra("pLocalty", locality);
            startActivity(i);
            finish();
        } else if (v.getId() == R.id.profile_image_myProfile) {
            // The result comes back to onActivityResult with PICK_IMAGE.
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, PICK_IMAGE);
        } else if (v.getId() == R.id.btn_save_myProfile) {
            // Only the name is required; the other fields may be sent empty.
            if (edtName.getText().toString().trim().length() == 0) {
                Toast.makeText(getApplicationContext(), "please enter name", Toast.LENGTH_SHORT).show();
            } else if (cd.isConnectingToInternet()) {
                new SaveProfile().execute();
            } else {
                Toast.makeText(getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, changes nothing, so an earlier pick still goes
        // with the next Save.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked picture is copied to a file, shown, and sent with the next Save as a
            // multipart file part.
            try {
                // Each pick gets a new file, named by the current time in ms, so an earlier pick's
                // file is not overwritten. The system may remove cache files when storage runs
                // low.
                File file = new File(getCacheDir(), "profile_" + System.currentTimeMillis() + ".jpg");
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                // The picture is copied in 8 KiB chunks; read returns -1 at the end of the stream.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.close();
                in.close();
                // Set only after the whole copy, so a failed copy keeps the earlier pick, or null.
                photo = file;
                profileImage.setImageURI(Uri.fromFile(file));
            } catch (Exception e) {
                // A failed copy shows nothing to the user, and the old picture stays on screen.
                e.printStackTrace();
            }
        }
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(MyProfile.this);
        progressDialog.setMessage("Loading.. Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the user's details from /user, posting {apiKey, user_id} with the apiKey header as
     * SellFragment's request does, and fills the fields that are still empty.
     */
    class LoadProfile extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("apiKey", apiKey);
                jsonObject.put("user_id", userId);
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(AppConstant.url + AppConstant.user_url);
                post.setEntity(new StringEntity(jsonObject.toString(), "UTF-8"));
                post.setHeader("Content-Type", "application/json");
                post.addHeader("apiKey", apiKey);
                HttpResponse response = client.execute(post);
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null model or an empty user list leaves the fields unchanged; only the first entry
            // is used.
            UserDetailModel model = new ParseAndSaveJsonData(MyProfile.this, result).parseUserDetails();
            if (model != null && model.getUserDetails() != null && model.getUserDetails().size() > 0) {
                UserDetail userDetail = model.getUserDetails().get(0);
                // Each field is filled only while it is still empty, so text typed during the
                // request is kept.
                if (userDetail.getFirstName() != null && edtName.getText().length() == 0) {
                    edtName.setText(userDetail.getFirstName());
                }
                if (userDetail.getEmail() != null && edtEmail.getText().length() == 0) {
                    edtEmail.setText(userDetail.getEmail());
                }
                if (userDetail.getMobileNo() != null && edtMobile.getText().length() == 0) {
                    edtMobile.setText(userDetail.getMobileNo());
                }
            }
        }
    }

    /**
     * Saves the profile as one multipart request to upload-profile-pics, the way ads are posted:
     * the fields as text parts and, when one was picked, the new picture as a file part. Once the
     * server accepts it, the profile is also kept on the device, and the name and picture shown
     * on My Account are updated.
     */
    class SaveProfile extends AsyncTask<Void, Void, String> {
        /**
         * Read on the UI thread in onPreExecute, since views must not be touched from
         * doInBackground. The same values are stored locally after success, so the local row
         * matches what was sent.
         */
        String name, email, mobile, pin;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            name = edtName.getText().toString().trim();
            // The email is not posted; it is only written to the local row.
            email = edtEmail.getText().toString().trim();
            mobile = edtMobile.getText().toString().trim();
            pin = edtPin.getText().toString().trim();
            showProgress();
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            try {
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(AppConstant.url + AppConstant.uploadProfilePic);
                MultipartEntity reqEntity = new MultipartEntity();
                // Without a new pick, the request carries no profile_image part.
                if (photo != null) {
                    reqEntity.addPart("profile_image", new FileBody(photo));
                }
                reqEntity.addPart("apiKey", new StringBody(apiKey));
                reqEntity.addPart("user_id", new StringBody(userId));
                // Name and locality are sent as UTF-8 since they may hold non-ASCII text; the
                // other parts use the library's default charset.
                reqEntity.addPart("first_name", new StringBody(name, Charset.forName("UTF-8")));
                reqEntity.addPart("mobile_no", new StringBody(mobile));
                reqEntity.addPart("city_id", new StringBody(cityId));
                reqEntity.addPart("state_id", new StringBody(stateId));
                reqEntity.addPart("locality", new StringBody(locality, Charset.forName("UTF-8")));
                reqEntity.addPart("pin", new StringBody(pin));
                post.setEntity(reqEntity);
                HttpResponse response = client.execute(post);
                // No charset is given, so the response's declared charset is used, or ISO-8859-1
                // when none is declared.
                result = EntityUtils.toString(response.getEntity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            hideProgress();
            // These defaults stand when the request failed or the reply can't be read. The generic
            // message is shown, and with status "" nothing is saved.
            String status = "", msg = "Something went wrong, please try again", imageName = "";
            try {
                JSONObject json = new JSONObject(result);
                status = json.getString("status");
                // A missing "status" throws before msg is read, so the generic message shows then.
                // A missing "msg" also keeps it.
                msg = json.optString("msg", msg);
                // The picture's file name on the server, as the login reply gives it.
                imageName = json.optString("profile_image");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            if (!status.equalsIgnoreCase("Success")) {
                return;
            }
            // insertJsonStr adds a row, so the old profile row is removed first.
            database.cleardataStrJson();
            database.insertJsonStr(name, email, deviceId, mobile, cityId, stateId, locality, pin);
            // No name yet: the account came from Login, also after a location pick (which drops
            // "from").
            boolean noNameYet = Util.getString(MyProfile.this, "name").length() == 0;
            Util.saveStringPreferences(MyProfile.this, "name", name);
            // An empty or missing profile_image keeps the stored file name, so My Account still
            // shows the old picture.
            if (imageName.length() > 0) {
                Util.saveStringPreferences(MyProfile.this, "user_img_url", imageName);
            }

            // "login".equals(from) is false when from is null.
            if ("login".equals(from) || noNameYet) {
                // Login finished itself; it would have gone to the home page for a named user.
                Intent i = new Intent(getApplicationContext(), HomePage.class);
                startActivity(i);
            }
            // On failure the method returned above, so the screen stays open with the fields as
            // typed.
            finish();
        }
    }
}
