/*
 * Shows the ad passed in the intent along with a list of five removal reasons. The delete button
 * maps the chosen reason to a status code and sends it, with the product id, to the remove-ad
 * endpoint through CallWebServiceAsyncTask. The chosen row is read from a static field of
 * DeleteFragmentAdapter. apiResponse shows a message whose OK button closes the screen.
 */
package com.galrivex.zamroo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrivex.zamroo.adapter.DeleteFragmentAdapter;
import com.galrivex.zamroo.asynctasks.CallWebServiceAsyncTask;
import com.galrivex.zamroo.modle.ModelSubCategryAdsDetail;
import com.galrivex.zamroo.utils.AppConstant;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

public class DeleteReasonActivity extends AppCompatActivity {

    private Context context;
    private Typeface typeface;
    private Typeface typefaceSemiBold, typefaceBold;
    /**
     * Reason labels for the list, filled at the end of onCreate.
     */
    private ArrayList<String> strings = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_fragment);
        context = this;

        //create typeface
        typeface = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        typefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Semibold.ttf");
        typefaceBold = Typeface.createFromAsset(context.getAssets(), "OpenSans-Bold.ttf");

        // The intent must carry this extra. If it is missing, modelMyAds is null and the setText
        // calls below throw.
        final ModelSubCategryAdsDetail modelMyAds = (ModelSubCategryAdsDetail) getIntent().getSerializableExtra("MyClass");
        TextView heading = (TextView) findViewById(R.id.heading);
        heading.setTypeface(typeface);
        TextView delete_heading = (TextView) findViewById(R.id.delete_heading);
        delete_heading.setText(modelMyAds.getHeading());
        delete_heading.setTypeface(typeface);
        TextView delete_text_price = (TextView) findViewById(R.id.delete_text_price);
        delete_text_price.setText(modelMyAds.getPrice());
        delete_text_price.setTypeface(typefaceSemiBold);
        TextView delete_ads_location = (TextView) findViewById(R.id.delete_ads_location);
        delete_ads_location.setText(modelMyAds.getLocation());
        delete_ads_location.setTypeface(typeface);
        ImageView image_delete_ads = (ImageView) findViewById(R.id.image_delete_ads);
        TextView delete_txt = (TextView) findViewById(R.id.delete_txt);
        delete_txt.setTypeface(typefaceSemiBold);
        TextView cancel_txt = (TextView) findViewById(R.id.cancel_txt);
        cancel_txt.setTypeface(typefaceSemiBold);

        // The listener is set before the list is filled, but it reads the selection only when
        // tapped.
        delete_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means no reason is chosen, and the tap then does nothing. The value is
                // whatever the adapter last stored in its static field.
                if (DeleteFragmentAdapter.selected_position != -1){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("product_id", modelMyAds.getProduct_id());
                        // The row index maps to the status sent: Sold 9, Sold on other site 10,
                        // Few or no more reply 11, Item no longer available 12, Other 5. Any other
                        // index leaves 0.
                        int product_status = 0;
                        switch (DeleteFragmentAdapter.selected_position){
                            case 0:
                                product_status = 9;
                                break;
                            case 1:
                                product_status = 10;
                                break;
                            case 2:
                                product_status = 11;
                                break;
                            case 3:
                                product_status = 12;
                                break;
                            case 4:
                                product_status = 5;
                                break;
                        }
                        jsonObject.put("product_status", product_status);
                        //Api Call
                        new CallWebServiceAsyncTask(DeleteReasonActivity.this, AppConstant.remove_ad_url, jsonObject).execute();

                    }catch (Exception e){}
                }
            }
        });

        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteReasonActivity.this.finish();
            }
        });

        //Load image
        try {
            // Picasso shows the placeholder while loading and the noimg drawable if the image
            // fails. An exception from starting the load only prints a stack trace.
            Picasso.with(this)
                    .load(modelMyAds.getImage())
                    .placeholder(R.drawable.chache_image)
                    .error(R.drawable.noimg)
                    .into(image_delete_ads);
        }catch (Exception e){
            e.printStackTrace();
        }

        // This order fixes the row indexes the switch above maps to statuses, so reordering rows
        // changes which status is sent.
        strings.add("Sold");
        strings.add("Sold on other site");
        strings.add("Few or no more reply");
        strings.add("Item no longer available");
        strings.add("Other");
        ListView list_view = (ListView) findViewById(R.id.list_view);
        list_view.setAdapter(new DeleteFragmentAdapter(context, strings, "OpenSans-Semibold.ttf"));
    }

    /**
     * Shows Msg in a dialog that back presses or outside taps can't dismiss. OK is the only way
     * out, and it finishes this activity.
     */
    public void apiResponse(String Msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(Msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        DeleteReasonActivity.this.finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
