/*
 * Builds, checks and sends the pets equipment and accessories form of the ad posting flow. It
 * holds price, item condition and pet type. getView must be called before anything else, because
 * it inflates the layout and binds every widget the other methods and listeners use. checkData
 * marks empty price or pet type fields and returns whether any check failed. submitData combines
 * these inputs with the caller's title and description fields and the first stored user detail
 * entry into a parameter map for SubmitPostData. The pet type can only be picked from a
 * full-screen dialog listing typePets, and the price field recolors live through a text watcher.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class PetsEquipmentsAndAccessories implements CallBack {
	Context context;
	UserDetailModel userDetailModel;
	EventCallBack eventCallBack;
	View view;
	ScrollView scrollView;
	Typeface typeface, typefaceSemiBold, typefaceBold;
	TextView textView_required_details, textView_condition;
	/**
	 * Used and new are read one at a time in submitData. If neither is checked, the condition is
	 * sent as empty.
	 */
	RadioGroup radioGroup_condition;
	RadioButton radioButton_used, radioButton_new;
	TextInputLayout input_layout_price, input_layout_pet_type;
	EditText editText_price, editText_pet_type;
	/**
	 * Rows for the pet type picker. It is kept as a field so the row click handler can turn a
	 * position back into a name, and it is refilled on every dialog open.
	 */
	ArrayList<ModelPostAdBrand> arraylistBrand = new ArrayList<ModelPostAdBrand>();
	ModelPostAdBrand modelBrand;
	/**
	 * Eight pet type names in the order they are listed in the picker. The chosen name is sent as
	 * the type parameter.
	 */
	String typePets[] = { "Dogs", "Cats", "Birds", "Fish", "Horses",
			"Rodents", "Exotics", "Other Pets" };
	ModelSelectSubcategory subcategory;
	ArrayList<String> imagesList;
	EditText title, desc;

	/**
	 * Stores references only; nothing is inflated until getView. title and desc are owned by the
	 * caller and read at submit time.
	 */
	public PetsEquipmentsAndAccessories(Context context,
			EventCallBack eventCallBack, ModelSelectSubcategory subcategory,
			ArrayList<String> listImages, ScrollView scrollView,
			EditText title, EditText desc, UserDetailModel userDetailModel) {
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

		// The null parent means the inflated view is not attached, so the caller has to place the
		// returned view in its own layout.
		view = ((Activity) context).getLayoutInflater().inflate(
				R.layout.view_pets_equipments, null);

		textView_required_details = (TextView) view
				.findViewById(R.id.textView_required_details);

		input_layout_price = (TextInputLayout) view
				.findViewById(R.id.input_layout_price);
		editText_price = (EditText) view.findViewById(R.id.editText_price);

		textView_condition = (TextView) view
				.findViewById(R.id.textView_condition);
		radioGroup_condition = (RadioGroup) view
				.findViewById(R.id.radioGroup_condition);
		radioButton_used = (RadioButton) view.findViewById(R.id.radioButton_used);
		radioButton_new = (RadioButton) view.findViewById(R.id.radioButton_new);

		input_layout_pet_type = (TextInputLayout) view
				.findViewById(R.id.input_layout_pet_type);
		editText_pet_type = (EditText) view
				.findViewById(R.id.editText_pet_type);

		// Typefaces are created from assets on each getView call. The dialog title later reuses
		// typefaceSemiBold, so the picker relies on getView having run.
		typeface = Typeface.createFromAsset(context.getAssets(),
				"OpenSans-Regular.ttf");
		typefaceSemiBold = Typeface.createFromAsset(context.getAssets(),
				"OpenSans-Semibold.ttf");
		typefaceBold = Typeface.createFromAsset(context.getAssets(),
				"OpenSans-Bold.ttf");

		textView_required_details.setTypeface(typefaceSemiBold);

		input_layout_price.setTypeface(typeface);
		editText_price.setTypeface(typeface);

		// The condition label and both radio buttons use the same regular typeface as the text
		// fields.
		textView_condition.setTypeface(typeface);
		radioButton_used.setTypeface(typeface);
		radioButton_new.setTypeface(typeface);

		input_layout_pet_type.setTypeface(typeface);
		editText_pet_type.setTypeface(typeface);

		// setEvent needs the widgets found above, so it must come after the findViewById calls.
		setEvent();
		return view;
	}

	@Override
	public boolean checkData(boolean isError) {
		// A blank or whitespace-only price is treated as missing. A filled price gets its hint
		// color back, undoing red from a previous failed check.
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

		// Example: if called with false while price is filled and pet type is blank, this branch
		// is the first failure. It colors pet type red, scrolls to it and returns true.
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

			// Any exception here, such as an empty user details list, is logged and reported to
			// eventCallBack; no post is sent.
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("category_id", subcategory.getCategoryId());
			params.put("sub_cat_id", subcategory.getSubCategoryId());
			params.put("title", title.getText().toString());
			params.put("priceselect", "6");
			params.put("price", editText_price.getText().toString());
			// This value is the text of the checked condition radio button, or empty if none is
			// checked.
			params.put("condition", radioButton_used.isChecked() ? radioButton_used.getText()
					.toString() : radioButton_new.isChecked() ? radioButton_new.getText()
					.toString() : "");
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

			// The request receives the same eventCallBack and imagesList that the catch block
			// passes back on failure.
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
				// Fires on each keystroke, so emptying the price shows red immediately and typing
				// any non-blank character restores the hint color. Pet type has no watcher and is
				// recolored only by checkData.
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

		// Tapping the pet type field opens the picker dialog, the only place this form sets that
		// field.
		editText_pet_type.setOnClickListener(v -> opentypePetsDialog());
	}

	private void opentypePetsDialog() {

		// Needed because the list outlives each dialog. Otherwise every reopen would add the eight
		// names again, so the second open would show 16 rows.
		arraylistBrand.clear();

		final Dialog dialog = new Dialog(context,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_brand);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
		// With cancelable off, the back key does nothing. The dialog closes only by picking a row
		// or tapping the cancel image.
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
		// The position refers to arraylistBrand, which the adapter also displays, so the tapped
		// name is written into the pet type field.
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
