/*
 * Turns one JSON response string, given at construction, into model objects for screens. The list
 * parsers read named arrays with org.json and return an ArrayList<Object>. On success that list
 * holds "SUCCESS" at index 0 followed by the models; on failure it holds the models built before
 * the failure, with an error message appended at the end. The other methods map the whole string
 * onto one model class with Gson and return that model or one of its fields, falling back to null
 * or an empty string, depending on the method, when anything throws. Each method parses
 * parseString again from scratch, so calls can come in any order; returnString is overwritten by
 * every list parser.
 */
package com.galrivex.zamroo.asynctasks;

import android.content.Context;
import android.util.Log;

import com.galrivex.zamroo.modle.AddLike;
import com.galrivex.zamroo.modle.AddRankigResponse;
import com.galrivex.zamroo.modle.AddToFavorite;
import com.galrivex.zamroo.modle.AddToFavourite;
import com.galrivex.zamroo.modle.AddToLike;
import com.galrivex.zamroo.modle.FollowModel;
import com.galrivex.zamroo.modle.ModelGalleryLatestFeature;
import com.galrivex.zamroo.modle.ModelGallerySpotLight;
import com.galrivex.zamroo.modle.ModelMyAds;
import com.galrivex.zamroo.modle.ProductLikeCount;
import com.galrivex.zamroo.modle.ProductListing;
import com.galrivex.zamroo.modle.RecentlyViewedProduct;
import com.galrivex.zamroo.modle.SellerDetail;
import com.galrivex.zamroo.modle.User;
import com.galrivex.zamroo.modle.UserDetailModel;
import com.galrivex.zamroo.modle.UserRanking;
import com.galrivex.zamroo.utils.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseAndSaveJsonData {
	/**
	 * parseString is the raw response, set once by the constructor; returnString keeps the status
	 * text of the latest list parse.
	 */
	private String parseString, returnString = "";
	public String password;
	private Context context;

	/**
	 * Nothing is parsed here; each parse method reads stringToParse on its own.
	 */
	public ParseAndSaveJsonData(Context context, String stringToParse) {
		this.context = context;
		parseString = stringToParse;
	}

	/**
	 * Reads "trending_product" into ModelGallerySpotLight items. A missing key or field stops the
	 * loop, so if the third item lacks "price" the result is [item0, item1, message], with no
	 * status at index 0.
	 */
	public ArrayList<Object> parseTreandingAdsList() {
		ArrayList<Object> objectsArrayList = new ArrayList<Object>();
		try {
			JSONObject objsGroupDetails = new JSONObject(parseString);
			JSONArray trending_product = objsGroupDetails.getJSONArray("trending_product");
			for (int i = 0; i < trending_product.length(); i++) {
				JSONObject jsonObject = trending_product.getJSONObject(i);

				ModelGallerySpotLight trendingProduct = new ModelGallerySpotLight();
				trendingProduct.setCategory(jsonObject.getString("category_name"));
				trendingProduct.setSubCategory(jsonObject.getString("sub_cat_name"));
				trendingProduct.setAdId(jsonObject.getString("product_id"));
				String title = jsonObject.getString("product_name");
				String image_name = jsonObject.getString("image");
				// Titles over 18 characters keep their first 18 and gain "...", so a 25-character
				// title becomes 21 characters; shorter titles are kept whole.
				if (title.length() > 18) {
					trendingProduct.setTitle(title.substring(0, 18) + "...".toString());
				} else if (title != null) {
					trendingProduct.setTitle(title.toString());
				}

				// The image counts as absent when its text equals "null" in any letter case;
				// getString also yields that text for a JSON null value.
				if (image_name.equalsIgnoreCase("null")) {
					trendingProduct.setImageExist(false);
				} else {
					trendingProduct.setImageExist(true);
				}
				trendingProduct.setPrice(Util.priceConversion(jsonObject.getString("price")).toString());
				// The image URL is built from the category name, subcategory name and image name
				// even when the image is flagged absent.
				trendingProduct.setImage(Util.imageUrl(jsonObject.getString("category_name"), jsonObject.getString("sub_cat_name"), image_name).toString());

				objectsArrayList.add(trendingProduct);
			}
			returnString = "SUCCESS";
			objectsArrayList.add(0, returnString);
		} catch (Exception e) {
			Log.e("ParseAndSaveJsonData parseRoomList", e.toString());
			returnString = "Failed to request Room List, retry again!";
			objectsArrayList.add(returnString);
		}

		return objectsArrayList;
	}

	/**
	 * Builds ModelGalleryLatestFeature items, premium ones first (flag true) and then feature ones
	 * (flag false). With 2 premium and 3 feature items the result is ["SUCCESS", p0, p1, f0, f1,
	 * f2].
	 */
	public ArrayList<Object> parseLatest_Ads() {
		JSONObject rootObject = null;
		ArrayList<Object> objectsArrayList = new ArrayList<Object>();
		try {
			rootObject = new JSONObject(parseString);
			{
				JSONArray premium_product = rootObject.getJSONArray("premium_product");
				if (premium_product.length() > 0) {
					for (int i = 0; i < premium_product.length(); i++) {
						JSONObject jsonObject = premium_product.getJSONObject(i);
						String catgry = jsonObject.getString("category_name");
						String subcatgry = jsonObject.getString("sub_cat_name");
						String price = jsonObject.getString("price");
						String ad_id = jsonObject.getString("product_id");
						String title = jsonObject.getString("product_name");
						String image_name = jsonObject.getString("image");
						{
							ModelGalleryLatestFeature latestFeatures = new ModelGalleryLatestFeature();
							latestFeatures.setCategory(catgry.toString());
							latestFeatures.setSubCategory(subcatgry.toString());
							latestFeatures.setAdId(ad_id.toString());
							latestFeatures.setPremium(true);
							if (title.length() > 18) {
								latestFeatures.setTitle(title.substring(0, 18) + "...".toString());
							} else {
								latestFeatures.setTitle(title.toString());
							}
							if (image_name.equalsIgnoreCase("null")) {
								latestFeatures.setImageExist(false);
							} else {
								latestFeatures.setImageExist(true);
							}

							latestFeatures.setPrice(Util.priceConversion(price).toString());
							latestFeatures.setImage(Util.imageUrl(catgry, subcatgry, image_name).toString());

							objectsArrayList.add(latestFeatures);

						}

					}
				}

			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// If the string was not valid JSON, rootObject is still null here, so this line throws and
		// the error message is appended. "SUCCESS" is inserted only when this second part
		// finishes.
		try {
			JSONArray feature_product = rootObject.getJSONArray("feature_product");
			if (feature_product.length() > 0) {
				for (int i = 0; i < feature_product.length(); i++) {
					JSONObject jsonObject = feature_product.getJSONObject(i);
					String catgry = jsonObject.getString("category_name");
					String subcatgry = jsonObject.getString("sub_cat_name");
					String price = jsonObject.getString("price");
					String ad_id = jsonObject.getString("product_id");
					String title = jsonObject.getString("product_name");
					String image_name = jsonObject.getString("image");
					{
						ModelGalleryLatestFeature latestFeatures = new ModelGalleryLatestFeature();
						latestFeatures.setCategory(catgry.toString());
						latestFeatures.setSubCategory(subcatgry.toString());
						latestFeatures.setAdId(ad_id.toString());
						latestFeatures.setPremium(false);
						if (title.length() > 18) {
							latestFeatures.setTitle(title.substring(0, 18) + "...".toString());
						} else {
							latestFeatures.setTitle(title.toString());
						}
						if (image_name.equalsIgnoreCase("null")) {
							latestFeatures.setImageExist(false);
						} else {
							latestFeatures.setImageExist(true);
						}

						latestFeatures.setPrice(Util.priceConversion(price).toString());
						latestFeatures.setImage(Util.imageUrl(catgry, subcatgry, image_name).toString());

						objectsArrayList.add(latestFeatures);

					}

				}
			}

			returnString = "SUCCESS";
			objectsArrayList.add(0, returnString);
		} catch (Exception e) {
			Log.e("ParseAndSaveJsonData parseRoomList", e.toString());
			returnString = "Failed to request Room List, retry again!";
			objectsArrayList.add(returnString);
		}

		return objectsArrayList;
	}

	/**
	 * Reads "listing" into ModelMyAds entries that also carry the city, product id and a
	 * modification time converted by Util.DateConversion. The status layout matches the other list
	 * parsers.
	 */
	public ArrayList<Object> parseMyAdsList() {
		ArrayList<Object> objectsArrayList = new ArrayList<Object>();
		try {
			JSONObject objsGroupDetails = new JSONObject(parseString);
			JSONArray items = objsGroupDetails.getJSONArray("listing");
			for (int i = 0; i < items.length(); i++) {
				JSONObject c = items.getJSONObject(i);
				String listCatgry = c.getString("category_name");
				String listSubCtgry = c.getString("sub_cat_name");
				String listprice = c.getString("price");
				String listCity = c.getString("city");
				String listtitle = c.getString("product_name");
				String listProduct_image = c.getString("image");
				String list_product_id = c.getString("product_id");
				String listTime = c.getString("date_modified");

				ModelMyAds model = new ModelMyAds();
				// Headings allow 40 characters before cutting; a 50-character name becomes the
				// first 40 plus "...", 43 characters in all.
				if (listtitle.length() > 40) {
					model.setHeading(listtitle.substring(0, 40) + "...".toString());
				} else {
					model.setHeading(listtitle.toString());
				}
				model.setLocation(listCity.toString());
				model.setProductsubcategory(listSubCtgry);
				model.setCategory(listCatgry);
				model.setTime(Util.DateConversion(listTime.toString()));
				model.setPrice(Util.priceConversion(listprice).toString());
				model.setProduct_id(list_product_id);
				// Only the image URL is set here; this model gets no image-exists flag, unlike the
				// gallery models.
				model.setImage(Util.imageUrl(listCatgry, listSubCtgry, listProduct_image));
				objectsArrayList.add(model);
			}
			returnString = "SUCCESS";
			objectsArrayList.add(0, returnString);
		} catch (Exception e) {
			Log.e("ParseAndSaveJsonData parseRoomList", e.toString());
			returnString = "Failed to request Room List, retry again!";
			objectsArrayList.add(returnString);
		}

		return objectsArrayList;
	}

	/**
	 * Reads the same "listing" key as parseMyAdsList but builds RecentlyViewedProduct items with
	 * 18-character titles and the image-exists flag.
	 */
	public ArrayList<Object> parseRectenlyViewedList() {
		ArrayList<Object> objectsArrayList = new ArrayList<Object>();
		try {
			JSONObject objsGroupDetails = new JSONObject(parseString);
			JSONArray listing = objsGroupDetails.getJSONArray("listing");
			for (int i = 0; i < listing.length(); i++) {
				JSONObject jsonObject = listing.getJSONObject(i);

				RecentlyViewedProduct recentlyViewedProduct = new RecentlyViewedProduct();
				String catgry = jsonObject.getString("category_name");
				String subcatgry = jsonObject.getString("sub_cat_name");
				String price = jsonObject.getString("price");
				String ad_id = jsonObject.getString("product_id");
				String title = jsonObject.getString("product_name");
				String image_name = jsonObject.getString("image");
				{

					recentlyViewedProduct.setCategory(catgry.toString());
					recentlyViewedProduct.setSubCategory(subcatgry.toString());
					recentlyViewedProduct.setAdId(ad_id.toString());
					if (title.length() > 18) {
						recentlyViewedProduct.setTitle(title.substring(0, 18) + "...".toString());
					} else {
						recentlyViewedProduct.setTitle(title.toString());
					}
					if (image_name.equalsIgnoreCase("null")) {
						recentlyViewedProduct.setImageExist(false);
					} else {
						recentlyViewedProduct.setImageExist(true);
					}

					recentlyViewedProduct.setPrice(Util.priceConversion(price).toString());
					recentlyViewedProduct.setImage(Util.imageUrl(catgry, subcatgry, image_name).toString());

					objectsArrayList.add(recentlyViewedProduct);

				}

			}
			returnString = "SUCCESS";
			objectsArrayList.add(0, returnString);
		} catch (Exception e) {
			Log.e("ParseAndSaveJsonData parseRoomList", e.toString());
			returnString = "Failed to request Room List, retry again!";
			objectsArrayList.add(returnString);
		}

		return objectsArrayList;
	}

	/**
	 * Returns the seller list inside a FollowModel. It returns null when parsing fails or when the
	 * string is empty, because Gson then gives null and the getter call throws.
	 */
	public List<SellerDetail> parseUserFollow() {
		List<SellerDetail> sellerDetails = null;
		try {
			Gson g = new Gson();
			FollowModel followModel = g.fromJson(parseString, FollowModel.class);
			sellerDetails = followModel.getSellerDetails();
		} catch (Exception e) {
		}
		return sellerDetails;
	}

	/**
	 * Returns the parsed count model. The result of getLikeCount is discarded, and an empty or
	 * invalid string still ends in null.
	 */
	public ProductLikeCount parseProductLikeCount() {
		ProductLikeCount productLikeCount = null;
		try {
			Gson g = new Gson();
			productLikeCount = g.fromJson(parseString, ProductLikeCount.class);
			productLikeCount.getLikeCount();
		} catch (Exception e) {
		}
		return productLikeCount;
	}

	/**
	 * Returns the message field, or null if parsing fails.
	 */
	public String parseAddToLikeResponse() {
		String msg = null;
		try {
			Gson g = new Gson();
			AddToLike addToLike = g.fromJson(parseString, AddToLike.class);
			msg = addToLike.getMsg();
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Uses the AddToFavourite class, spelled with a u, unlike parseFavorite below; returns an
	 * empty string on failure.
	 */
	public String parseAddToFavorite() {
		String msg = "";
		try {
			Gson g = new Gson();
			AddToFavourite addToFavourite = g.fromJson(parseString, AddToFavourite.class);
			msg = addToFavourite.getMsg();
		} catch (Exception e) {
		}
		return msg;
	}

	/**
	 * Returns the whole ranking model, or null on any failure; parseUserRanking does the same
	 * mapping.
	 */
	public UserRanking parseUserRankingScore() {
		UserRanking userRanking = null;
		try {
			Gson g = new Gson();
			userRanking = g.fromJson(parseString, UserRanking.class);
		} catch (Exception e) {
		}
		return userRanking;
	}

	/**
	 * The like count is turned into text with String.valueOf; an empty string means parsing
	 * failed.
	 */
	public String parseProductLikes() {
		String sucess = "";
		try {
			Gson g = new Gson();
			AddLike addLike = g.fromJson(parseString, AddLike.class);
			sucess = String.valueOf(addLike.getLikeCount());
		} catch (Exception e) {
		}
		return sucess;
	}

	/**
	 * Returns the response's success field, or an empty string if parsing or the getter throws.
	 */
	public String parseAddProductRanking() {
		String sucess = "";
		try {
			Gson g = new Gson();
			AddRankigResponse rankingResponse = g.fromJson(parseString, AddRankigResponse.class);
			sucess = rankingResponse.getSuccess();
		} catch (Exception e) {
		}
		return sucess;
	}

	/**
	 * Same result as parseUserRankingScore, with the Gson instance created outside the try block.
	 */
	public UserRanking parseUserRanking() {
		Gson g = new Gson();
		UserRanking userRanking = null;
		try {
			userRanking = g.fromJson(parseString, UserRanking.class);
		} catch (Exception e) {
		}
		return userRanking;
	}

	/**
	 * Unlike the other Gson parsers, this one prints the failure's stack trace before returning
	 * null.
	 */
	public ProductListing parseProductListing() {

		Gson g = new Gson();
		ProductListing productListing = null;
		try {
			productListing = g.fromJson(parseString, ProductListing.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return productListing;
	}

	/**
	 * Reads the same response shape as parseProductLikeCount, but returns only its user list, or
	 * null on failure.
	 */
	public List<User> getFavUserList() {
		List<User> usersList = null;
		try {
			Gson g = new Gson();
			ProductLikeCount productLikeCount = g.fromJson(parseString, ProductLikeCount.class);
			usersList = productLikeCount.getUser();

		} catch (Exception e) {

		}
		return usersList;

	}

	/**
	 * Maps onto AddToFavorite, spelled without a u, and returns its message, or an empty string on
	 * failure.
	 */
	public String parseFavorite() {
		String msg = "";
		try {
			Gson g = new Gson();
			AddToFavorite addToFavourite = g.fromJson(parseString, AddToFavorite.class);
			msg = addToFavourite.getMsg();

		} catch (Exception e) {

		}
		return msg;

	}

	/**
	 * Returns the full user detail model, or null when the string is empty or cannot be mapped.
	 */
	public UserDetailModel parseUserDetails() {
		UserDetailModel userDetailResponse = null;
		try {
			Gson g = new Gson();
			userDetailResponse = g.fromJson(parseString, UserDetailModel.class);

		} catch (Exception e) {

		}

		return userDetailResponse;

	}
}
