/*
 * Shows a contact form and checks its fields and department when Submit is pressed. When every
 * check passes and the device reports a connection, the values are posted as a URL-encoded form in
 * a background task, and the confirmation screen opens at once. onCreate sets up the department
 * list, the custom top toast and the fonts before the click handlers, which read the views and the
 * shared toast. Offline, a dialog is shown instead. The server's reply, when it arrives, appears
 * as a long toast.
 */
package com.galrivex.zamroo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivex.zamroo.adapter.SpinnerAdapter;
import com.galrivex.zamroo.utils.AppConstant;
import com.galrivex.zamroo.utils.ConnectionDetector;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ContactUs extends Activity{
	
	
	/**
	 * Spinner entries. getSelectedItemPosition reports these positions, so position 0 must stay
	 * the prompt for the department check to work.
	 */
	ArrayList<String> arstr=new ArrayList<String>();
	
	
	Typeface typefaceSemiBold;
	Typeface typeface;
	
	EditText name,email,mobile,message;
	Button btn;
	TextView actionbarTxt;
	/**
	 * One toast and its text view are built once in onCreate and reused: each failed check sets
	 * toastTxt and then shows the same toast.
	 */
	Toast toast;
	TextView toastTxt;
	ImageView imgCancel;
	ConnectionDetector cd=null;
	
	
	
	@SuppressLint("NewApi")
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		
		//For Status bar color
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
		{
			// The flag lets the window draw the status bar background, which setStatusBarColor
			// needs to take effect. Both calls exist only from Lollipop, hence the version check.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.parseColor("#cc003d"));
		}
		
		cd=new ConnectionDetector(getApplicationContext());
		
		// Regular is applied to the title and the four inputs. Semibold is kept in a field because
		// cheackConection uses it later for the dialog body.
		typeface = Typeface.createFromAsset(getAssets(),
				"OpenSans-Regular.ttf");
		typefaceSemiBold = Typeface.createFromAsset(getAssets(),
				"OpenSans-Semibold.ttf");
		
		
		// Index 0 is a prompt, not a department; the submit check rejects it, so "Select
		// Department" is never sent as the department.
		arstr.add("Select Department");
		arstr.add("Advertising Opportunities");
		arstr.add("Press");
		arstr.add("Support Team");
		arstr.add("Feedback About Zamroo");
		arstr.add("Others");
		
		final Spinner spnr = (Spinner) findViewById(R.id.spinner_ContactUs);
		SpinnerAdapter spAdapter=new SpinnerAdapter(ContactUs.this, arstr, "OpenSans-Regular.ttf");
		spnr.setAdapter(spAdapter);
		
		
		LayoutInflater inflater = getLayoutInflater();
	    View layout = inflater.inflate(R.layout.toast_login_error,
	                                   (ViewGroup) findViewById(R.id.toast_reltv));
	    // The toast shows the inflated custom layout at the top of the screen for the short
	    // duration.
	    toast = new Toast(getApplicationContext());
	    toast.setGravity(Gravity.TOP, 0, 0);
	    
	    toastTxt = (TextView)layout.findViewById(R.id.toast_text);
	    
	    toast.setDuration(Toast.LENGTH_SHORT);
	    toast.setView(layout);
	    
		actionbarTxt=(TextView) findViewById(R.id.text_actionBar_contactus);
		actionbarTxt.setTypeface(typeface);
		
		name = (EditText) findViewById(R.id.edit_name_ContactUs);
		name.setTypeface(typeface);
		
		email=(EditText)findViewById(R.id.edit_email_ContactUs);
		email.setTypeface(typeface);
		
		mobile=(EditText)findViewById(R.id.edit_mobile_ContactUs);
		mobile.setTypeface(typeface);
		
		
		message=(EditText)findViewById(R.id.edit_message_ContactUs);
		message.setTypeface(typeface);
		
		imgCancel=(ImageView) findViewById(R.id.imgcancel_contactus);
		imgCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ContactUs.this.finish();
			}
		});
		
		btn=(Button) findViewById(R.id.button_submit_contactUs);
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Checks run in order email, name, mobile, message, department, and only the first
				// failing one is shown.
				if(!isEmailValid(email.getText().toString()))
				{
					toastTxt.setText("please enter valid email Id");
					toast.show();
				}
				else if(name.getText().toString().length()<1)
				{
					
					toastTxt.setText("please enter name");
					toast.show();
				}
				else if(mobile.getText().toString().length()<10)
				{
					// Only length is checked, so any 10 or more characters pass, digits or not.
					toastTxt.setText("please enter valid mobile no.");
					toast.show();
				}
				else if(message.getText().toString().length()<20)
				{
					// The message must have at least 20 characters, and spaces count too, since
					// the text is not trimmed.
					toastTxt.setText("please enter min 20 character of message");
					toast.show();
				}
				else if(spnr.getSelectedItemPosition()==0)
				{
					toastTxt.setText("please select department");
					toast.show();
				}
				else
				{
					// Connectivity is checked only after every field passes, so an offline user
					// still sees field errors first.
					if(cd.isConnectingToInternet())
					{
						String deptstr=spnr.getSelectedItem().toString();
						String namestr=name.getText().toString();
						String emailstr=email.getText().toString();
						String mobilstr=mobile.getText().toString();
						String msgstr=message.getText().toString();
						
						// SendQuery only starts the background task and returns. The confirmation
						// screen therefore opens and this activity finishes before the server
						// answers.
						SendQuery(deptstr,namestr,emailstr,mobilstr,msgstr);
						
						Intent i=new Intent(ContactUs.this,ConfirmContactUs.class);
						startActivity(i);
						ContactUs.this.finish();
					}
					else
					{
						// Offline, nothing is sent and the form stays open with its text for
						// another try.
						cheackConection();
					}
				}
			}
		});
	}
	
	/********************posts the contact query in the background***********/
	
	private void  SendQuery(String dep,String name,String email,String mobile,String msg)
	{
		// Local task class: doInBackground runs the POST off the main thread and returns the body,
		// and onPostExecute shows it on the main thread.
		class SendQueryAsync extends AsyncTask<String, Void, String>{

			@Override
			protected String doInBackground(String... params) {
				
				String cdept=params[0];
				String cname=params[1];
				String cemail=params[2];
				String cmobile=params[3];
				String cdesc=params[4];
				
				// These keys are the form field names the server receives; the message goes under
				// desc.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				nameValuePairs.add(new BasicNameValuePair("department", cdept));
				nameValuePairs.add(new BasicNameValuePair("name", cname));
				nameValuePairs.add(new BasicNameValuePair("email", cemail));
				nameValuePairs.add(new BasicNameValuePair("mobile", cmobile));
				nameValuePairs.add(new BasicNameValuePair("desc", cdesc));
				
				String result=null;
				InputStream is = null;

				try {

					HttpClient httpClient = new DefaultHttpClient();
					// The endpoint is the base URL joined with the contact path, both taken from
					// AppConstant.
					HttpPost httpPost = new HttpPost(AppConstant.url+AppConstant.contact_us_url);

					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
					HttpResponse response = httpClient.execute(httpPost);
					HttpEntity entity = response.getEntity();
					is = entity.getContent();

					BufferedReader reader = new BufferedReader(new InputStreamReader(is,"UTF-8"),8);
					StringBuilder sb = new StringBuilder();
					String line = null;
					// Each line is appended with a newline, so the result ends with one even if
					// the body did not.
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					 result = sb.toString();
					return result;

				} catch (ClientProtocolException e) {
					// On any of these failures a stack trace is printed, and result is still null
					// when returned below.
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
				// The application context is used because this activity finishes right after
				// execute and may be gone when the reply arrives. The toast shows the raw response
				// body.
				Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
			}
		}
		new	SendQueryAsync().execute(dep,name,email,mobile,msg);
	}
	
	public static boolean isEmailValid(String email)
	{
	    boolean isValid = false;

	    // A local part of letters, digits, underscore, dot or hyphen, then one or more
	    // dot-terminated labels, then a final ending of 2 to 4 letters.
	    String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

	    Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
	    Matcher matcher = pattern.matcher(email);
	    if (matcher.matches())
	    {
	        isValid = true;
	    }
	    return isValid;
	}
	
	protected void cheackConection()
	{
		// A new dialog is built on each offline submit. Its No button cancels it and nothing else
		// happens.
		final Dialog dialog=new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.internet_connection_error_dialog);
		
		Typeface typefaceBold=Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf");
		
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.selector_reset);
		TextView txt_head=(TextView)dialog.findViewById(R.id.txt_heading_connection_error);
		txt_head.setTypeface(typefaceBold);
		
		TextView Content=(TextView)dialog.findViewById(R.id.txtContent_connection_error);
		Content.setTypeface(typefaceSemiBold);
		
		
		TextView NotReset=(TextView)dialog.findViewById(R.id.txt_No_connection_error);
		NotReset.setTypeface(typefaceBold);
		NotReset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		
		dialog.show();
	}
}
