package com.galrivex.zamroo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.support.design.widget.TextInputLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.asynctasks.CallWebServiceAsyncTask;
import com.galrivex.zamroo.sell.SellActivity;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Shared static helpers: preferences in the AppConstant.PREF_NAME file, price, date and image URL
 * formatting, form highlighting and scrolling, and a few screen helpers.
 */
public class Util {

    /**
     * Every preference helper in this class reads and writes this one private file.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(AppConstant.PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveStringPreferences(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getStringPreferences(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    /**
     * Same file as getStringPreferences; an unset key gives "", never null.
     */
    public static String getString(Context context, String key) {
        // Callers may call equals on the result without a null check.
        return getStringPreferences(context, key, "");
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative label such as "3 day ago". Returns
     * null when the input is null or does not parse. The coarsest unit that applies wins; a month
     * is 30 days and a year 12 such months.
     */
    public static String DateConversion(String datetime) {
        String timeduration = null;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting now and parsing it back drops the milliseconds, so both dates are counted in
        // whole seconds.
        String currentDate = sdf.format(c.getTime());

        Date date1 = null;
        if (datetime != null)
            try {
                date1 = sdf.parse(datetime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        Date date2 = null;
        try {
            date2 = sdf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 != null && date2 != null) {
            // A timestamp in the future gives a negative difference, so Min is below 10 and the
            // label is "just now".
            long diff = date2.getTime() - date1.getTime();
            long Min = (diff / (60 * 1000));

            long Hour = Min / 60;
            long Day = Hour / 24;
            long Month = Day / 30;
            long Year = Month / 12;

            // Each later check overwrites the earlier one, so the coarsest unit wins. For example,
            // 45 min gives "45 min ago", 25 h gives "1 day ago", 45 days gives "1 Month ago" and
            // 400 days gives "1 Year ago".
            if (Min < 10) {
                timeduration = "just now";
            }
            if (Min < 60 & Min >= 10) {
                timeduration = Min + " min ago";
            }
            if (Hour < 24 & Hour >= 1) {
                timeduration = Hour + " hour ago";
            }
            if (Day < 30 & Day >= 1) {
                timeduration = Day + " day ago";
            }
            if (Month < 12 & Month >= 1) {
                timeduration = Month + " Month ago";
            }
            if (Year >= 1) {
                timeduration = Year + " Year ago";
            }
        }
        return timeduration;
    }

    /**
     * Formats a price in rupees by its digit count: "12345" gives "₹ 12,345", "250000" gives
     * "₹ 2.5 Lacs", "12000000" gives "₹ 1.2 Crore"; other lengths are shown as they are after the
     * rupee sign. A null price gives "".
     */
    public static String priceConversion(String price) {
        String finalprice = "";
        String s;
        if (price != null) {
            // Spaces are dropped first, so "12 345" counts as five digits.
            s = price.replaceAll("\\s", "");
            if (s.length() == 4) {
                finalprice = "\u20b9 " + s.charAt(0) + "," + s.substring(1, 4);
            } else if (s.length() == 5) {
                finalprice = "\u20b9 " + s.substring(0, 2) + "," + s.substring(2, 5);
            } else if (s.length() == 6) {
                // The digits after the first decimal are cut, not rounded: "259999" gives "₹ 2.5
                // Lacs".
                finalprice = "\u20b9 " + s.charAt(0) + "." + s.charAt(1) + " Lacs";
            } else if (s.length() == 7) {
                finalprice = "\u20b9 " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Lacs";
            } else if (s.length() == 8) {
                finalprice = "\u20b9 " + s.charAt(0) + "." + s.charAt(1) + " Crore";
            } else if (s.length() == 9) {
                finalprice = "\u20b9 " + s.charAt(0) + s.charAt(1) + "." + s.charAt(2) + " Crore";
            } else {
                // Three digits or fewer, and ten or more, are shown unchanged here.
                finalprice = "\u20b9 " + s;
            }
        }
        return finalprice;
    }

    /**
     * Product image URL: AppConstant.url + "/images/product-images/" + slug(category) + "/" +
     * slug(subcategory) + "/medium/" + imageName, e.g. "Mobiles & Tablets" gives
     * "mobiles-tablets".
     */
    public static String imageUrl(String Category, String SubCategory, String imageName) {
        // Category and SubCategory must not be null. "Mobiles & Tablets" becomes
        // "mobiles-&-tablets" here, then "mobiles---tablets".
        Category = Category.replaceAll("\\s", "-").toLowerCase().replaceAll("[^\\w\\s]", "-");
        // Three dashes are folded before two: folding "--" alone would turn "---" into "--", not
        // "-".
        Category = Category.replaceAll("\\---", "-");
        Category = Category.replaceAll("\\--", "-");
        SubCategory = SubCategory.replaceAll("\\s", "-").toLowerCase().replaceAll("[^\\w\\s]", "-");
        SubCategory = SubCategory.replaceAll("\\---", "-");
        SubCategory = SubCategory.replaceAll("\\--", "-");
        return AppConstant.url + "/images/product-images/" + Category + "/" + SubCategory + "/medium/" + imageName;
    }

    /**
     * Colours the hint label of a form field: red marks an empty field, the EditText's hint colour
     * puts it back.
     */
    public static void setInputTextLayoutColor(int color, TextInputLayout textInputLayout) {
        try {
            ColorStateList colorStateList = ColorStateList.valueOf(color);
            // These are private members of the support library's TextInputLayout. If they are
            // absent, the catch below leaves the label in its old colour.
            Field defaultTextColor = TextInputLayout.class.getDeclaredField("mDefaultTextColor");
            defaultTextColor.setAccessible(true);
            defaultTextColor.set(textInputLayout, colorStateList);
            Field focusedTextColor = TextInputLayout.class.getDeclaredField("mFocusedTextColor");
            focusedTextColor.setAccessible(true);
            focusedTextColor.set(textInputLayout, colorStateList);
            Method updateLabelState = TextInputLayout.class.getDeclaredMethod("updateLabelState", boolean.class);
            updateLabelState.setAccessible(true);
            // Applies the colours just set to the label now.
            updateLabelState.invoke(textInputLayout, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After delay ms, scrolls the form so that view is at the top and gives it the focus.
     */
    public static void smoothScroll(final ScrollView scrollView, final View view, int delay) {
        // Posting lets layout finish first, so the view's position is final when it is measured.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                // The view must be a descendant of scrollView, or this throws
                // IllegalArgumentException.
                scrollView.offsetDescendantRectToMyCoords(view, rect);
                scrollView.smoothScrollTo(0, rect.top);
                view.requestFocus();
            }
        }, delay);
    }

    /**
     * Cuts the text to maxLine lines ending in the clickable expandText when viewMore is true; a
     * click shows the whole text with a "Read less" link that cuts it again. With viewMore false
     * the whole text is shown with that link.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {
        // The tag keeps the full text from the first call. Later calls run while the view shows a
        // cut text, so they must read the full text back from the tag. Nothing else may use this
        // tag.
        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        final String fullText = tv.getTag().toString();
        if (!viewMore) {
            tv.setText(addClickablePart(tv, fullText + " ", "Read less", maxLine, expandText, true), TextView.BufferType.SPANNABLE);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }
        tv.setText(fullText);
        // The line count is only known after layout, hence the listener.
        tv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the cut happens once per call, not on every later layout.
                tv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Text that fits in maxLine lines gets no link. maxLine must be at least 1.
                if (tv.getLayout() != null && tv.getLineCount() > maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    // This leaves room for " " + expandText on the last kept line. A last line
                    // ending at 120 with "Read more" (9 chars) keeps 110 chars.
                    int cut = Math.max(0, lineEndIndex - expandText.length() - 1);
                    String text = fullText.substring(0, cut) + " ";
                    tv.setText(addClickablePart(tv, text, expandText, maxLine, expandText, false), TextView.BufferType.SPANNABLE);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        });
    }

    /**
     * Appends linkText as a link; a click calls makeTextViewResizable with viewMore = cut, so the
     * text toggles between its short and full form.
     */
    private static SpannableStringBuilder addClickablePart(final TextView tv, String text, String linkText,
                                                           final int maxLine, final String expandText, final boolean cut) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = builder.length();
        builder.append(linkText);
        // The span covers only linkText, so only the link reacts to taps.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // With cut false, the short form showing expandText opens the full text. With cut
                // true, the "Read less" link cuts it again.
                makeTextViewResizable(tv, maxLine, expandText, cut);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Shows the user's connected accounts (phone, Facebook, email) on the screen's image_phone,
     * image_fb and image_email icons, from the isConnected* preferences, as MyAccount does. A
     * screen without one of these icons is left as it is.
     */
    public static void setConnectedSocialAccountImage(Activity activity) {
        ImageView phone = (ImageView) activity.findViewById(R.id.image_phone);
        ImageView facebook = (ImageView) activity.findViewById(R.id.image_fb);
        ImageView email = (ImageView) activity.findViewById(R.id.image_email);

        if (phone != null) {
            // Only the exact value "Yes" counts as connected; an unset key reads "" and shows the
            // grey icon.
            if (getString(activity, AppConstant.isConnectedPhone).equals("Yes")) {
                phone.setImageResource(R.drawable.phonepink);
            } else {
                phone.setImageResource(R.drawable.phonegrey);
            }
        }
        if (facebook != null) {
            if (getString(activity, AppConstant.isConnectedFacebook).equals("Yes")) {
                facebook.setImageResource(R.drawable.fbblue);
            } else {
                facebook.setImageResource(R.drawable.fbgrey);
            }
        }
        if (email != null) {
            if (getString(activity, AppConstant.isConnectedEmail).equals("Yes")) {
                email.setImageResource(R.drawable.emailyellow);
            } else {
                email.setImageResource(R.drawable.emailgrey);
            }
        }
    }

    /**
     * Records that the user viewed the product (POST of user_id and product_id); the reply is not
     * used.
     */
    public static void callAddRecentlyView(Context context, String productId, String userId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(AppConstant.userId, userId);
            jsonObject.put(AppConstant.product_id, productId);
            new CallWebServiceAsyncTask(context, AppConstant.add_recently_viewed_url, jsonObject).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the edit-ad flow for the user's own ad: SellActivity gets the ad's attributes
     * (product_data_attributes) as extra "jsonObject" and its product_data array as extra
     * "productData", both as JSON text. Both extras are always present, so they mark the edit
     * flow; a value not loaded yet is passed as null.
     */
    public static void showDialog(Activity activity, JSONObject jsonObject, JSONArray productData) {
        Intent intent = new Intent(activity, SellActivity.class);
        intent.putExtra("jsonObject", jsonObject != null ? jsonObject.toString() : null);
        intent.putExtra("productData", productData != null ? productData.toString() : null);
        activity.startActivity(intent);
    }

    /**
     * Empties the app's cache directory.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                // This walks depth first because File.delete fails on a non-empty directory. The
                // first failure stops the walk and leaves the remaining entries in place.
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory passed in, the cache directory itself, is deleted too once it is
            // empty.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Copies each key of the object with its value as text.
     */
    public static Map<String, String> jsonToMap(JSONObject jsonObject) throws JSONException {
        Map<String, String> map = new HashMap<String, String>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // getString gives numbers and booleans as text, and nested objects or arrays as their
            // JSON.
            map.put(key, jsonObject.getString(key));
        }
        return map;
    }

    /**
     * Posts the form fields to the given endpoint path under AppConstant.url; returns the reply
     * text, or null when the request failed.
     */
    public static String postForm(String path, List<NameValuePair> nameValuePairs) {
        String result = null;
        try {
            // A blocking network call; Android throws NetworkOnMainThreadException if it runs on
            // the main thread.
            HttpClient httpClient = new DefaultHttpClient();
            // The path is appended as it is given.
            HttpPost httpPost = new HttpPost(AppConstant.url + path);
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            // Each line gets "\n", so the text ends with a newline. The body is returned whatever
            // the HTTP status.
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the reply's "status", or "" when the reply is missing or not JSON; shows its "msg".
     */
    public static String showReply(Context context, String result) {
        String status = "", msg = "Something went wrong, please try again";
        try {
            JSONObject json = new JSONObject(result);
            // status is read before msg, so a reply without status toasts the default message even
            // when it has a msg. A null or non-JSON result also lands in the catch.
            status = json.getString("status");
            msg = json.optString("msg", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A toast is shown on every call, failures included.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        return status;
    }
}
