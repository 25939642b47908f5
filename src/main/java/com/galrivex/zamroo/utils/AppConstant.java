/*
 * Holds server base addresses, relative endpoint paths and key strings as public static fields
 * that other code reads directly. It extends Application but adds no behaviour of its own. Only
 * the two preference keys are final, so any other field can be reassigned at runtime, and every
 * reader in the process then sees the new value.
 */
package com.galrivex.zamroo.utils;

import android.app.Application;

public class AppConstant extends Application {

public static final String PREF_NAME = "AppPref";

  public static final String PREF_RECENT_SELECTED_CATEGORY = "PREF_RECENT_SELECTED_CATEGORY";

  /**
   * Mutable default city id; because it is a non-final static, an assignment anywhere replaces it
   * for all later readers.
   */
  public static String all_city_id = "0";

   public static String url = "https://marketplace.example/ugmt";

    //this url is for images
  public static String image_url = "https://marketplace.example/images";

  /**
   * Unlike url and image_url, this base and web_link end with a slash, so a bare file name can be
   * appended directly.
   */
  public static String profile_images = "https://marketplace.example/images/profile-images/";

  public static String web_link = "https://marketplace.example/";

  /**
   * Host of the search endpoints (/get-auto-search/, /s/...).
   */
  public static String search_url = "https://www.market.example/api";

  /**
   * Endpoint paths all start with a slash, so appending one to url gives a single separator: url +
   * login ends in .../ugmt/login.
   */
  public static String uploadProfilePic = "/upload-profile-pics";
  public static String remove_ad_url = "/remove-ad";
  public static String login_fb = "/login-fb";
  public static String login_go = "/login-go";

  public static String login = "/login";
  public static String signup = "/signup";

  public static String resend = "/resend";

  public static String get_total_ads = "/total-ads";
  public static String url_latest_ad = "/get-feature-product";

  public static String url_trending_ad = "/get-latest-product";

  public static String recently_viewed_url = "/get-recently-view";

  /**
   * A trailing slash, as here and in product_likes_count, get_user_ranking and get_packages, lets
   * an identifier be appended directly: get_user_ranking + 7 gives /ranking/7.
   */
  public static String get_fev_product_url = "/get-fev-product/";

  public static String verify_user_url = "/verifyuser";

  public static String contact_us_url = "/contact-us";

  public static String get_listing_url = "/get-sub-category-listing";
  public static String get_cat_listing_url = "/get-category-listing";


  public static String get_state_url = "/get-state";
  public static String get_location_url = "/get-location";
  public static String get_city_url = "/get-city";

  public static String my_account_url = "/my-account";

  public static String user_url = "/user";

  public static String get_brand_url = "/get-brand";

  public static String post_free_ad_url = "/post-free-ad";

  public static String get_product_url = "/get-product";
  public static String get_product_att_url = "/get-product-att";


  public static String get_image_url = "/get-images";

  public static String report_ad_url = "/report-ad";

  public static String add_recently_viewed_url = "/add-to-recently-view";

  /**
   * These pages are PHP files under /mobile/ rather than API routes.
   */
  public static String terms_and_condition_url = "/mobile/terms-and-condition.php";
  public static String privacy_policy_url = "/mobile/privacy-policy.php";

  public static String copyright_url = "/mobile/report-copyright.php";

  public static String disclaimer_url = "/mobile/disclaimer.php";

  public static String prohibited_goods_url = "/mobile/prohibited-goods.php";

  public static String about_us_url = "/mobile/about-us.php";
  public static String safety_tips_url = "/mobile/safety-tips.php";

  public static String customer_url = "/mobile/customer.php";


  public static String product_likes_count = "/get-like-count/";

  public static String forgot_password_url = "/forgot-password";
  public static String create_password_url = "/create-pass";


  public static String user_seller_follow_url = "/user-seller-follow-list";
  public static String seller_user_follow_url = "/seller-user-follow-list";

  public static String get_like_product_url = "/get-like-product";

  public static String add_product_to_like = "/add-to-like";
  public static String add_product_to_favorite = "/add-to-favourite";
  public static String remove_from_favorite = "/remove-to-favourite";

  /**
   * get_user_ranking and add_user_ranking differ only by the trailing slash, and the same pairing
   * reappears in getUserRanking and userRanking below.
   */
  public static String get_user_ranking = "/ranking/";

  public static String add_user_ranking = "/ranking";

  public static String get_packages = "/get-packages/";


/**
 * These three hold key strings, not paths; description stores the value dese, which comments
 * repeats further down.
 */
public static String user_id = "user_id";
public static String description = "dese";
public static String user_name = "name";
/**
 * Several later fields duplicate earlier values: addToLike equals add_product_to_like, userRanking
 * equals add_user_ranking, and addToFavourite equals add_product_to_favorite. Editing one copy
 * leaves the other unchanged.
 */
public static String addToLike = "/add-to-like";



  public static String userRanking = "/ranking";


  //For geting user ranking
  public static String getUserRanking = "/ranking/";
  //for getting liked products by user
  public static String getProductLikedByUser = "/get-like-product/";
  //for getting all user follow seller
  public static String getUserFollowSeller = "/user-seller-follow-list/";

  //for getting all sellr follow by user
  public static String getSellerFollowUser = "/seller-user-follow-list/";
public static String getUserFev = "/get-fev-count/";

public static String addToFavourite = "/add-to-favourite";

public static String removeFromFavourite  = "/remove-to-favourite";

public static String checkUserWishListProduct  ="/get-user-product-wislist/";


  /**
   * These are key strings again: userId duplicates user_id and name duplicates user_name, while
   * comments shares the value dese with description.
   */
  public static String product_id = "product_id";
  public static String userId = "user_id";
  public static String title = "title";
  public static String mobile_no = "mobile_no";
  public static String ranking_score = "ranking_score";
  public static String comments = "dese";
  public static String name = "name";
  public static String user_email = "user_email";
  public static String email = "email";
  /**
   * Flag keys for linked sign-in methods; the Facebook, Google and Twitter values use short forms
   * that differ from their field names.
   */
  public static String isConnectedFacebook = "is_fb_connect";
  public static String isConnectedGoogle = "is_google_connect";
  public static String isConnectedTwitter = "is_twitter_connect";
  public static String isConnectedPhone = "is_connected_phone";
  public static String isConnectedEmail = "is_connected_email";

  public static String followSeller = "/seller-follow";
  public static String unfollowSeller = "/seller-unfollow";


  //for seller product img
  public static String seller_image_url = "seller_image_url";


}
