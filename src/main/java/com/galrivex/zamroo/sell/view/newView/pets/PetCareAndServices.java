/*
 * Builds, checks and sends the pet care and services form used while posting an ad. getView must
 * run first, because it inflates the layout and finds every field that checkData, submitData and
 * the listeners later use. checkData colors the empty required fields and reports whether any
 * failed. submitData puts this form, the caller's title and description fields, and the first user
 * detail entry into a parameter map and hands it to SubmitPostData. The pet type is filled only by
 * picking from a full-screen list dialog built from typePets, while the price field updates its
 * error color as the user types.
 */
package com.galrivex.zamroo.sell.view.newView.pets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.postads.BrandAdapter;
import com.galrivex.zamroo.postads.ModelPostAdBrand;
import com.galrivex.zamroo.postads.ModelSelectSubcategory;
import com.galrivex.zamroo.sell.interfaces.EventCallBack;
import com.galrivex.zamroo.sell.network.SubmitPostData;
import com.galrivex.zamroo.sell.view.newView.CallBack;
import com.galrivex.zamroo.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class PetCareAndServices implements CallBack {
	Context context;
	UserDetailModel userDetailModel;
	EventCallBack eventCallBack;
	View view;
	Typeface typeface, typefaceSemiBold, typefaceBold;
	TextView textView_required_details;
	TextInputLayout input_layout_price, input_layout_pet_type;
	EditText editText_price, editText_pet_type;
	/**
	 * Backing list for the pet type dialog. It is a field so the row click handler can map a
	 * position back to a name, and it is rebuilt on each dialog open.
	 */
	ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
	ModelPostAdBrand modelBrand;
	/**
	 * The eight choices shown in the pet type dialog, in display order. The chosen string itself
	 * is sent as the type parameter.
	 */
	String typePets[] = { "Dogs", "Cats", "Birds", "Fish", "Horses",
			"Rodents", "Exotics", "Other Pets" };
	ModelSelectSubcategory subcategory;
	ArrayList<String> imagesList;
	ScrollView scrollView;
	EditText title, desc;

	/**
	 * Only stores references, so no view exists until getView runs. title and desc belong to the
	 * caller's screen and are read only when the data is submitted.
	 */
	public PetCareAndServices(Context context, EventCallBack eventCallBack,
			ModelSelectSubcategory subcategory, ArrayList<String> listImages,
			ScrollView scrollView, EditText title, EditText desc,
			UserDetailModel userDetailModel) {
		this.context = context;
		this.userDetailModel = userDetailModel;
		this.eventCallBack = eventCallBack;
		this.subcategory = subcategory;
		this.imagesList = listImages;
		this.scrollView = scrollView;
		this.title = title;
		this.desc = desc;
	}

	@Override
	public View getView() {

		// Inflated with a null parent, so the view is not attached anywhere and the caller must
		// add the returned view to its own layout.
		view = ((Activity) context).getLayoutInflater().inflate(
				R.layout.view_pet_care_and_services, null);

		textView_required_details = (TextView) view
				.findViewById(R.id.textView_required_details);

		input_layout_price = (TextInputLayout) view
				.findViewById(R.id.input_layout_price);
		editText_price = (EditText) view.findViewById(R.id.editText_price);

		input_layout_pet_type = (TextInputLayout) view
				.findViewById(R.id.input_layout_pet_type);
		editText_pet_type = (EditText) view
				.findViewById(R.id.editText_pet_type);

		// The typefaces are loaded from assets on every getView call. The semibold one is also
		// used for the dialog title, so the dialog depends on getView having run.
		typeface = Typeface.createFromAsset(context.getAssets(),
				"OpenSans-Regular.ttf");
		typefaceSemiBold = Typeface.createFromAsset(context.getAssets(),
				"OpenSans-Semibold.ttf");
		typefaceBold = Typeface.createFromAsset(context.getAssets(),
				"OpenSans-Bold.ttf");

		textView_required_details.setTypeface(typefaceSemiBold);

		input_layout_price.setTypeface(typeface);
		editText_price.setTypeface(typeface);

		input_layout_pet_type.setTypeface(typeface);
		editText_pet_type.setTypeface(typeface);

		// Listeners are attached only after the fields are found, since setEvent dereferences
		// them.
		setEvent();
		return view;
	}

	@Override
	public boolean checkData(boolean isError) {
		// trim makes a field holding only spaces count as empty. A valid field gets its hint color
		// back, which removes the red from an earlier failed check.
		if (editText_price.getText().toString().trim().equals("")) {
			Util.setInputTextLayoutColor(
					context.getResources().getColor(R.color.red),
					input_layout_price);
			if (!isError)
				Util.smoothScroll(scrollView, editText_price, 500);
			isError = true;
		} else {
			Util.setInputTextLayoutColor(
					editText_price.getCurrentHintTextColor(), input_layout_price);
		}

		if (editText_pet_type.getText().toString().trim().equals("")) {
			Util.setInputTextLayoutColor(
					context.getResources().getColor(R.color.red),
					input_layout_pet_type);
			if (!isError)
				Util.smoothScroll(scrollView, editText_pet_type, 600);
			isError = true;
		} else {
			Util.setInputTextLayoutColor(
					editText_pet_type.getCurrentHintTextColor(),
					input_layout_pet_type);
		}
		return isError;
	}

	@Override
	public void submitData() {
		try {

			// Any exception while building these values, such as an empty user list at get(0), is
			// caught below, logged and reported to eventCallBack, and no post is sent.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("category_id", subcategory.getCategoryId());
			params.put("sub_cat_id", subcategory.getSubCategoryId());
			params.put("title", title.getText().toString());
			params.put("priceselect", "6");
			params.put("price", editText_price.getText().toString());
			params.put("type", editText_pet_type.getText().toString());
			params.put("desc", desc.getText().toString());
			params.put("first_name", userDetailModel.getUserDetails().get(0)
					.getFirstName());
			params.put("email", userDetailModel.getUserDetails().get(0)
					.getEmail());
			params.put("mobile_no", userDetailModel.getUserDetails().get(0)
					.getMobileNo());
			params.put("state", "17");
			params.put("city", "441");
			params.put("landmark", "");
			params.put("cmdSubmit", "Submit");

			// The request gets the same eventCallBack and imagesList that the catch block reports
			// to.
			SubmitPostData submitPostData = new SubmitPostData(context,
					eventCallBack, params, imagesList);
			submitPostData.execute();
		} catch (Exception e) {
			Log.e("Exception", e.toString());
			eventCallBack.onNetworkTaskCompletion("", "", null, imagesList);
		}
	}

	private void setEvent() {
		editText_price.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every edit, so the red appears as soon as the price is emptied and
				// clears on the first non-blank character. The pet type field has no watcher, so
				// only checkData recolors it.
				if (editText_price.getText().toString().trim().equals("")) {
					Util.setInputTextLayoutColor(
							context.getResources().getColor(R.color.red),
							input_layout_price);

				} else {
					Util.setInputTextLayoutColor(
							editText_price.getCurrentHintTextColor(),
							input_layout_price);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The pet type is set by tapping the field, which opens the picker instead of typing.
		editText_pet_type.setOnClickListener(v -> opentypePetsDialog());
	}

	private void opentypePetsDialog() {

		// Cleared first because the list is a field. Without this, each reopen would append the
		// eight names again, giving 16 rows on the second open.
		arraylistBrand.clear();

		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_brand);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
		// Back presses do not close the dialog; it closes only through a row tap or the cancel
		// image.
		dialog.setCancelable(false);

		TextView txt_ActionBar_dialogBrand = (TextView) dialog
				.findViewById(R.id.txt_ActionBar_dialogBrand);
		txt_ActionBar_dialogBrand.setTypeface(typefaceSemiBold);
		txt_ActionBar_dialogBrand.setText("Select Pet Type");

		ListView listviewBrand = (ListView) dialog
				.findViewById(R.id.listview_dialog_brand);

		for (int i = 0; i < typePets.length; i++) {
			modelBrand = new ModelPostAdBrand();
			modelBrand.setBrand(typePets[i]);
			arraylistBrand.add(modelBrand);
		}

		listviewBrand.setAdapter(new BrandAdapter((Activity) context,
				arraylistBrand, "OpenSans-Regular.ttf"));
		// position indexes arraylistBrand, the same list given to the adapter, so the tapped row's
		// name is copied into the pet type field.
		listviewBrand.setOnItemClickListener((parent, view, position, id) -> {

			dialog.dismiss();

			input_layout_pet_type.setHint("Type");
			editText_pet_type.setText(arraylistBrand.get(position).getBrand()
					.toString());

		});

		ImageView canceldialogBrand = (ImageView) dialog
				.findViewById(R.id.cancel_dialogBrand);
		canceldialogBrand.setOnClickListener(view -> dialog.dismiss());

		dialog.show();

	}

}
