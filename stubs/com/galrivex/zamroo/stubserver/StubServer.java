package com.galrivex.zamroo.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend server, which can't be had here: it answers every endpoint the
 * app calls (AppConstant.url, its image and page hosts, and the search host's /api/...) the way
 * the app calls and reads them, from what it holds. Users, ads, photos, likes, favourites,
 * follows, rankings, views and reports live in memory and, when the system property
 * zamroo.stub.store (or main's second argument) names a file, are saved there after each change
 * and read back on start. The reference data a server keeps (categories, states and cities,
 * localities, brands, promotion packages, static pages) is read from data.json beside this class,
 * on the class path or at the path in zamroo.stub.data.
 *
 * <p>Start: {@code StubServer s = StubServer.start(0);} (0 = any free port), {@code s.port()},
 * {@code s.baseUrl()} = "http://127.0.0.1:PORT", {@code s.stop()}. From the shell:
 * {@code java ... com.galrivex.zamroo.stubserver.StubServer [port [storeFile]]} (port 8089 by
 * default). The app's base is baseUrl() + "/ugmt"; images, /mobile pages and /api are served on
 * the same port. Mail (sign-up and reset codes) is printed to stdout; tests read it with
 * {@link #codeFor(String)}.
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 8089;
    private static final int PAGE_SIZE = 10;
    private static final String ACTIVE = "1";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject ref;
    private final File storeFile;
    private Data db = new Data();

    interface Route {
        Reply handle(Req r) throws IOException;
    }

    public static StubServer start(int port) throws IOException {
        return start(port, System.getProperty("zamroo.stub.store"));
    }

    public static StubServer start(int port, String storeFile) throws IOException {
        return new StubServer(port, storeFile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer s = start(port, args.length > 1 ? args[1] : System.getProperty("zamroo.stub.store"));
        System.out.println("StubServer on " + s.baseUrl() + " (app base " + s.baseUrl() + "/ugmt)");
    }

    private StubServer(int port, String store) throws IOException {
        ref = JsonParser.parseReader(openData()).getAsJsonObject();
        storeFile = store == null || store.trim().isEmpty() ? null : new File(store);
        if (storeFile != null && storeFile.isFile()) {
            try (Reader in = new InputStreamReader(new FileInputStream(storeFile), StandardCharsets.UTF_8)) {
                Data loaded = gson.fromJson(in, Data.class);
                if (loaded != null) db = loaded;
            }
        }
        table();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code mailed to this address (sign-up, resend or forgot-password), or null. */
    public synchronized String codeFor(String email) {
        User u = userByEmail(email);
        return u == null || u.code.isEmpty() ? null : u.code;
    }

    private static Reader openData() throws IOException {
        String path = System.getProperty("zamroo.stub.data");
        if (path != null) return new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8);
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        if (in == null) {
            File f = new File("stubs/com/galrivex/zamroo/stubserver/data.json");
            if (!f.isFile()) throw new IOException("data.json not found: put stubs/ on the class path or set zamroo.stub.data");
            in = new FileInputStream(f);
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- routing table

    private void table() {
        // accounts
        routes.put("signup", this::signup);
        routes.put("login", this::login);
        routes.put("resend", this::resend);
        routes.put("verifyuser", this::verifyUser);
        routes.put("forgot-password", this::forgotPassword);
        routes.put("create-pass", this::createPassword);
        routes.put("user", this::userDetails);
        routes.put("my-account", this::myAccount);
        routes.put("upload-profile-pics", this::uploadProfilePic);
        // home
        routes.put("get-feature-product", this::featured);
        routes.put("get-latest-product", this::trending);
        routes.put("get-recently-view", this::recentlyViewed);
        routes.put("add-to-recently-view", this::addRecentlyViewed);
        routes.put("total-ads", this::totalAds);
        // lists
        routes.put("get-sub-category-listing", this::subCategoryListing);
        routes.put("get-category-listing", this::categoryListing);
        // ads
        routes.put("get-product", this::product);
        routes.put("get-product-att", this::productAttributes);
        routes.put("get-images", this::productImages);
        routes.put("post-free-ad", this::postAd);
        routes.put("remove-ad", this::removeAd);
        routes.put("report-ad", this::reportAd);
        // people
        routes.put("add-to-like", this::addLike);
        routes.put("get-like-count", r -> productPeople(r, true));
        routes.put("get-fev-count", r -> productPeople(r, false));
        routes.put("get-like-product", this::likedProducts);
        routes.put("add-to-favourite", r -> favourite(r, true));
        routes.put("remove-to-favourite", r -> favourite(r, false));
        routes.put("get-user-product-wislist", this::isFavourite);
        routes.put("get-fev-product", this::favouriteProducts);
        routes.put("ranking", this::ranking);
        routes.put("seller-follow", r -> follow(r, true));
        routes.put("seller-unfollow", r -> follow(r, false));
        routes.put("user-seller-follow-list", r -> followList(r, true));
        routes.put("seller-user-follow-list", r -> followList(r, false));
        // reference data
        routes.put("get-brand", this::brands);
        routes.put("get-state", this::states);
        routes.put("get-city", this::cities);
        routes.put("get-city-search", this::citySearch);
        routes.put("get-location", this::locations);
        routes.put("get-packages", this::packages);
        routes.put("contact-us", this::contactUs);
        // hosts other than the API base
        routes.put("images", this::image);
        routes.put("mobile", this::page);
        routes.put("api", this::searchHost);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req(ex);
            Route route = r.route == null ? null : routes.get(r.route);
            if (route == null) {
                reply = Reply.json(404, gson, status("Failed", "No such endpoint: " + ex.getRequestURI().getRawPath()));
            } else {
                synchronized (this) {
                    reply = route.handle(r);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, gson, status("Failed", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (reply.error != null) ex.getResponseHeaders().set("X-Stub-Error", reply.error);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Reply signup(Req r) {
        String email = lower(r.p("email"));
        String password = r.p("password");
        if (email.isEmpty() || !email.contains("@")) return json(status("Failed", "Please enter a valid email id"));
        if (password == null || password.isEmpty()) return json(status("Failed", "Please enter a password"));
        String password2 = r.p("password2", "confirm_password");
        if (password2 != null && !password2.equals(password)) return json(status("Failed", "Passwords do not match"));
        User u = userByEmail(email);
        if (u != null && u.verified) return json(status("Failed", "This email id is already registered"));
        if (u == null) {
            u = new User();
            u.user_id = String.valueOf(db.nextUser++);
            u.email = email;
            u.apikey = token(32);
            db.users.add(u);
        }
        u.password = password;
        mail(u, "Your verification code is ");
        save();
        return json(status("Success", "A verification code has been sent to " + email));
    }

    private Reply login(Req r) {
        User u = userByEmail(r.p("email"));
        String password = r.p("password");
        if (u == null || password == null || !password.equals(u.password)) {
            return json(status("Failed", "Invalid email id or password"));
        }
        if (!u.verified) return json(status("Failed", "Please verfiy your email id"));
        return json(loggedIn(u, "Login successful"));
    }

    private Reply resend(Req r) {
        User u = userByEmail(r.p("email", "user_email"));
        if (u == null) return json(status("Failed", "This email id is not registered"));
        mail(u, "Your verification code is ");
        save();
        return json(status("Success", "The code has been sent again to " + u.email));
    }

    private Reply verifyUser(Req r) {
        String code = r.p("otp", "code", "verification_code", "verify_code", "otp_code", "token", 0);
        String email = r.p("email", "user_email");
        User u = null;
        if (email != null) {
            u = userByEmail(email);
        } else if (code != null) {
            for (User x : db.users) if (!x.verified && x.code.equals(code)) u = x;
        }
        if (u == null || code == null || u.code.isEmpty() || !u.code.equals(code.trim())) {
            return json(status("Failed", "Invalid verification code"));
        }
        u.verified = true;
        u.code = "";
        save();
        return json(loggedIn(u, "Your email id is verified"));
    }

    private Reply forgotPassword(Req r) {
        User u = userByEmail(r.p("email", "user_email", 0));
        if (u == null) return json(status("Failed", "This email id is not registered"));
        mail(u, "Your password reset code is ");
        save();
        return json(status("Success", "A password reset code has been sent to " + u.email));
    }

    /**
     * Sets a new password. The user is found by email, user_id or apiKey; the change is allowed
     * with the mailed code, the old password or the user's api key.
     */
    private Reply createPassword(Req r) {
        String password = r.p("password", "new_password", "newpassword");
        String password2 = r.p("password2", "confirm_password", "cpassword", "re_password");
        User u = userByEmail(r.p("email", "user_email"));
        if (u == null) u = user(r.p("user_id"));
        if (u == null) u = userByKey(r.apiKey());
        if (u == null) return json(status("Failed", "User not found"));
        String code = r.p("otp", "code", "verification_code", "token");
        String old = r.p("old_password", "oldpassword", "current_password");
        boolean allowed = (code != null && !u.code.isEmpty() && u.code.equals(code.trim()))
                || (old != null && old.equals(u.password))
                || (r.apiKey() != null && r.apiKey().equals(u.apikey));
        if (!allowed) return json(status("Failed", code != null ? "Invalid code" : "Old password is not correct"));
        if (password == null || password.isEmpty()) return json(status("Failed", "Please enter a password"));
        if (password2 != null && !password2.equals(password)) return json(status("Failed", "Passwords do not match"));
        u.password = password;
        u.code = "";
        u.verified = true;
        save();
        return json(loggedIn(u, "Your password has been changed"));
    }

    /** SellFragment: {apiKey, user_id} gives the poster's name, email and mobile for the forms. */
    private Reply userDetails(Req r) {
        User u = user(r.p("user_id", 0));
        String key = r.apiKey();
        JsonObject o;
        if (u == null || (key != null && !key.equals(u.apikey))) {
            o = status("Failed", "Please login");
            o.add("user_details", new JsonArray());
        } else {
            o = status("Success", "");
            JsonArray list = new JsonArray();
            list.add(userJson(u));
            o.add("user_details", list);
        }
        return json(o);
    }

    /** GET with header apiKey: the user's live ads; ?action=all gives the removed ones. */
    private Reply myAccount(Req r) {
        User u = userByKey(r.apiKey());
        JsonObject o = status(u == null ? "Failed" : "Success", u == null ? "Please login" : "");
        JsonArray list = new JsonArray();
        if (u != null) {
            boolean removed = "all".equalsIgnoreCase(r.p("action"));
            for (Ad a : newest(db.ads)) {
                if (a.user_id.equals(u.user_id) && removed != ACTIVE.equals(a.status)) list.add(row(a));
            }
        }
        o.add("listing", list);
        return json(o);
    }

    /**
     * Multipart (or form/JSON) with user_id (and apiKey): an optional photo part, and optional
     * first_name, mobile_no, state_id, city_id, locality, pin that update the profile.
     */
    private Reply uploadProfilePic(Req r) {
        User u = user(r.p("user_id", 0));
        if (u == null) u = userByKey(r.apiKey());
        if (u == null || (r.apiKey() != null && !r.apiKey().equals(u.apikey))) {
            return json(status("Failed", "Please login"));
        }
        if (!r.files.isEmpty() && r.files.get(0).data.length > 0) {
            Part f = r.files.get(0);
            if (!u.profile_image.isEmpty()) db.photos.remove(u.profile_image);
            u.profile_image = "u" + u.user_id + "-" + (db.nextPhoto++) + extension(f);
            db.photos.put(u.profile_image, Base64.getEncoder().encodeToString(f.data));
        }
        String v;
        if ((v = r.p("first_name", "name")) != null) u.first_name = v.trim();
        if ((v = r.p("mobile_no", "mobile")) != null) u.mobile_no = v.trim();
        if ((v = r.p("state_id", "state")) != null) u.state_id = v.trim();
        if ((v = r.p("city_id", "city")) != null) u.city_id = v.trim();
        if ((v = r.p("locality", "landmark")) != null) u.locality = v.trim();
        if ((v = r.p("pin", "pincode")) != null) u.pin = v.trim();
        save();
        JsonObject o = loggedIn(u, "Your profile has been updated");
        o.addProperty("profile_image", u.profile_image);
        return json(o);
    }

    // ---------------------------------------------------------------- home

    /** {city_id}: premium ads (list_type 1) and the newest other ads. */
    private Reply featured(Req r) {
        String city = r.p("city_id", 0);
        JsonArray premium = new JsonArray();
        JsonArray feature = new JsonArray();
        for (Ad a : newest(live(city))) {
            if ("1".equals(a.list_type)) {
                premium.add(row(a));
            } else if (feature.size() < PAGE_SIZE) {
                feature.add(row(a));
            }
        }
        JsonObject o = new JsonObject();
        o.add("premium_product", premium);
        o.add("feature_product", feature);
        return json(o);
    }

    /** {city_id}: the most viewed ads, newest first among equals. */
    private Reply trending(Req r) {
        List<Ad> ads = newest(live(r.p("city_id", 0)));
        ads.sort(Comparator.comparingInt((Ad a) -> a.views).reversed());
        JsonObject o = new JsonObject();
        o.add("trending_product", rows(ads, 0, PAGE_SIZE));
        return json(o);
    }

    private Reply recentlyViewed(Req r) {
        User u = user(r.p("user_id", 0));
        List<Ad> ads = new ArrayList<>();
        if (u != null) {
            List<String> seen = db.recent.get(u.user_id);
            if (seen != null) {
                for (String id : seen) {
                    Ad a = ad(id);
                    if (a != null && ACTIVE.equals(a.status)) ads.add(a);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("listing", rows(ads, 0, PAGE_SIZE));
        return json(o);
    }

    private Reply addRecentlyViewed(Req r) {
        Ad a = ad(r.p("product_id", 1));
        if (a == null) return json(status("Failed", "No such ad"));
        a.views++;
        User u = user(r.p("user_id", 0));
        if (u != null) {
            List<String> seen = db.recent.computeIfAbsent(u.user_id, k -> new ArrayList<>());
            seen.remove(a.product_id);
            seen.add(0, a.product_id);
            while (seen.size() > 50) seen.remove(seen.size() - 1);
        }
        save();
        return json(status("Success", "Added to recently viewed"));
    }

    private Reply totalAds(Req r) {
        String n = String.valueOf(live(null).size());
        JsonObject o = status("Success", n + " ads");
        o.addProperty("total_ads", n);
        return json(o);
    }

    // ---------------------------------------------------------------- lists

    /** /get-sub-category-listing/SUBCAT/CITY?offset&order_by&order_by1&withphoto&price_filter */
    private Reply subCategoryListing(Req r) {
        String sub = r.p("sub_cat_id", 0);
        return json(listing("listing", r, live(r.p("city_id", 1)), a -> a.sub_cat_id.equals(sub)));
    }

    /** /get-category-listing/CAT/CITY (CAT 100 = every category), same query as above. */
    private Reply categoryListing(Req r) {
        String cat = r.p("category_id", 0);
        return json(listing("listing", r, live(r.p("city_id", 1)), a -> "100".equals(cat) || a.category_id.equals(cat)));
    }

    private JsonObject listing(String key, Req r, List<Ad> ads, Predicate<Ad> which) {
        List<Ad> out = new ArrayList<>();
        boolean withPhoto = "yes".equalsIgnoreCase(r.p("withphoto"));
        long min = Long.MIN_VALUE, max = Long.MAX_VALUE;
        String range = r.p("price_filter");
        if (range != null) {
            int dash = range.indexOf('-');
            String lo = dash < 0 ? range : range.substring(0, dash);
            String hi = dash < 0 ? "" : range.substring(dash + 1);
            if (!digits(lo).isEmpty()) min = Long.parseLong(digits(lo));
            if (!digits(hi).isEmpty()) max = Long.parseLong(digits(hi));
        }
        for (Ad a : newest(ads)) {
            if (!which.test(a) || (withPhoto && a.images.isEmpty())) continue;
            long price = priceOf(a);
            if (price < min || price > max) continue;
            out.add(a);
        }
        String orderBy1 = r.p("order_by1");
        if (orderBy1 != null && orderBy1.toLowerCase(Locale.ROOT).contains("price")) {
            Comparator<Ad> byPrice = Comparator.comparingLong(StubServer::priceOf);
            out.sort("desc".equalsIgnoreCase(r.p("order_by")) ? byPrice.reversed() : byPrice);
        }
        int offset = 0;
        String off = digits(r.p("offset"));
        if (!off.isEmpty()) offset = Integer.parseInt(off);
        JsonObject o = new JsonObject();
        o.add(key, rows(out, offset, PAGE_SIZE));
        return o;
    }

    // ---------------------------------------------------------------- search host (/api/...)

    private Reply searchHost(Req r) {
        String what = r.arg(0);
        if ("get-auto-search".equals(what)) return autoSearch(r, squash(r.arg(1)), r.origin());
        if ("s".equals(what)) {
            String q = squash(r.arg(1));
            String scid = r.arg(2) == null ? "" : r.arg(2).replace("scid-", "");
            boolean any = scid.isEmpty() || "1000".equals(scid);
            return json(listing("search_result", r, live(r.p("city_id")),
                    a -> (any || a.sub_cat_id.equals(scid)) && matches(a, q)));
        }
        return Reply.json(404, gson, status("Failed", "No such endpoint"));
    }

    /** Suggestions: the query within each subcategory that has matching ads, then ad titles. */
    private Reply autoSearch(Req r, String q, String origin) {
        JsonArray list = new JsonArray();
        if (!q.isEmpty()) {
            List<Ad> found = new ArrayList<>();
            for (Ad a : newest(live(null))) if (matches(a, q)) found.add(a);
            List<String> seen = new ArrayList<>();
            for (Ad a : found) {
                if (seen.contains("s" + a.sub_cat_id) || seen.size() >= 5) continue;
                seen.add("s" + a.sub_cat_id);
                list.add(suggestion(origin, q, a.sub_cat_id, highlight(q, q) + " in " + subName(a.sub_cat_id), q));
            }
            for (Ad a : found) {
                if (seen.contains("t" + lower(a.title)) || list.size() >= 15) continue;
                seen.add("t" + lower(a.title));
                list.add(suggestion(origin, squash(a.title), a.sub_cat_id, highlight(a.title, q), a.title));
            }
        }
        JsonObject o = new JsonObject();
        o.add("auto_search", list);
        return json(o);
    }

    private JsonObject suggestion(String origin, String q, String subId, String label, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", origin + "/api/s/" + encode(q) + "/scid-" + subId);
        o.addProperty("label", label);
        o.addProperty("value", value);
        return o;
    }

    private static String highlight(String text, String q) {
        int at = text.toLowerCase(Locale.ROOT).indexOf(q);
        if (at < 0) return text;
        return text.substring(0, at) + "<span class='drpHightlight'>" + text.substring(at, at + q.length())
                + "</span>" + text.substring(at + q.length());
    }

    private boolean matches(Ad a, String q) {
        if (q.isEmpty()) return true;
        return squash(a.title).contains(q) || squash(a.desc).contains(q) || squash(subName(a.sub_cat_id)).contains(q)
                || squash(catName(a.category_id)).contains(q) || squash(cityName(a.city_id)).contains(q);
    }

    // ---------------------------------------------------------------- ads

    private Reply product(Req r) {
        Ad a = ad(r.p("product_id", 0));
        JsonArray list = new JsonArray();
        if (a != null) list.add(detail(a));
        JsonObject o = new JsonObject();
        o.add("product_data", list);
        return json(o);
    }

    private Reply productAttributes(Req r) {
        Ad a = ad(r.p("product_id", 0));
        JsonObject attrs = new JsonObject();
        if (a != null) for (Map.Entry<String, String> e : a.attrs.entrySet()) attrs.addProperty(e.getKey(), e.getValue());
        JsonObject o = new JsonObject();
        o.add("product_data_attributes", attrs);
        return json(o);
    }

    private Reply productImages(Req r) {
        Ad a = ad(r.p("product_id", 0));
        JsonArray list = new JsonArray();
        if (a != null) {
            for (String name : a.images) {
                JsonObject i = new JsonObject();
                i.addProperty("image", name);
                list.add(i);
            }
        }
        JsonObject o = new JsonObject();
        o.add("images", list);
        return json(o);
    }

    /**
     * Multipart: uploadfile[] photos plus the form's text parts. A new ad is tied to its owner by
     * email (or mobile_no); product_id (with user_id) edits that ad. The app takes any non-empty
     * body as success, so a refusal is an empty body (reason in the X-Stub-Error header).
     */
    private Reply postAd(Req r) {
        String productId = r.p("product_id");
        boolean edit = productId != null && !productId.trim().isEmpty();
        Ad a;
        if (edit) {
            a = ad(productId.trim());
            if (a == null) return Reply.refuse("no ad " + productId);
            User owner = user(r.p("user_id"));
            if (owner == null) owner = userByEmail(r.p("email"));
            if (owner == null || !owner.user_id.equals(a.user_id)) return Reply.refuse("not the owner of ad " + productId);
        } else {
            User owner = userByEmail(r.p("email"));
            if (owner == null) owner = userByMobile(r.p("mobile_no"));
            if (owner == null) owner = user(r.p("user_id"));
            if (owner == null) return Reply.refuse("no user with email " + r.p("email"));
            a = new Ad();
            a.user_id = owner.user_id;
        }
        String sub = r.p("sub_cat_id");
        if (sub != null && !sub.trim().isEmpty()) {
            JsonObject cat = categoryOfSub(sub.trim());
            if (cat == null) return Reply.refuse("unknown sub_cat_id " + sub);
            a.sub_cat_id = sub.trim();
            a.category_id = cat.get("id").getAsString();
        }
        if (a.sub_cat_id == null) return Reply.refuse("sub_cat_id missing");
        String v;
        if ((v = r.p("title")) != null) a.title = v.trim();
        if (a.title == null || a.title.isEmpty()) return Reply.refuse("title missing");
        if ((v = r.p("desc")) != null) a.desc = v.trim();
        if ((v = r.p("price")) != null) a.price = digits(v);
        if ((v = r.p("priceselect")) != null) a.price_cat = v.trim();
        if ((v = r.p("state")) != null) a.state_id = v.trim();
        if ((v = r.p("city")) != null) a.city_id = v.trim();
        if ((v = r.p("landmark")) != null) a.landmark = v.trim();
        if ((v = r.p("list_type")) != null) a.list_type = v.trim();
        Map<String, String> attrs = attributes(r, a.sub_cat_id);
        if (!attrs.isEmpty() || a.product_id == null) a.attrs = attrs;
        List<Part> photos = new ArrayList<>();
        for (Part f : r.files) if (f.data.length > 0) photos.add(f);
        String now = now();
        if (a.product_id == null) {
            a.product_id = String.valueOf(db.nextAd++);
            a.date_added = now;
            db.ads.add(a);
        }
        if (!photos.isEmpty()) {
            for (String old : a.images) db.photos.remove(old);
            a.images = new ArrayList<>();
            for (Part p : photos) {
                String name = "p" + a.product_id + "-" + (db.nextPhoto++) + extension(p);
                db.photos.put(name, Base64.getEncoder().encodeToString(p.data));
                a.images.add(name);
            }
        }
        a.date_modified = now;
        save();
        JsonObject o = status("Success", !edit ? "Your ad has been posted" : "Your ad has been updated");
        o.addProperty("product_id", a.product_id);
        return json(o);
    }

    /** Maps the form's keys to the labels the detail screens read; empty values are left out. */
    private Map<String, String> attributes(Req r, String subId) {
        Map<String, String> out = new LinkedHashMap<>();
        JsonObject map = ref.getAsJsonObject("attributes");
        JsonObject over = ref.getAsJsonObject("attribute_overrides").getAsJsonObject(subId);
        List<String> join = new ArrayList<>();
        for (JsonElement e : ref.getAsJsonArray("attribute_join")) join.add(e.getAsString());
        for (Map.Entry<String, JsonElement> e : map.entrySet()) {
            String key = e.getKey();
            List<String> values = new ArrayList<>();
            for (String x : r.all(key)) if (!x.trim().isEmpty()) values.add(x.trim());
            if (values.isEmpty()) continue;
            String value = String.join(", ", values);
            if (key.equals("yer")) value = amount(value, "Year") + ("".equals(amount(r.p("month"), "Month")) ? "" : " " + amount(r.p("month"), "Month"));
            JsonElement labels = over != null && over.has(key) ? over.get(key) : e.getValue();
            for (JsonElement l : labels.isJsonArray() ? labels.getAsJsonArray() : single(labels)) {
                String label = l.getAsString();
                if (!out.containsKey(label)) out.put(label, value);
                else if (join.contains(label)) out.put(label, out.get(label) + ", " + value);
            }
        }
        return out;
    }

    private static String amount(String n, String unit) {
        if (n == null || n.trim().isEmpty()) return "";
        n = n.trim();
        if (!n.matches("\\d+")) return n;
        return n + " " + unit + ("1".equals(n) ? "" : "s");
    }

    /** {product_id, product_status}: 9 sold, 10 sold elsewhere, 11 few replies, 12 gone, 5 other. */
    private Reply removeAd(Req r) {
        Ad a = ad(r.p("product_id", 0));
        if (a == null) return json(status("Failed", "No such ad"));
        String code = r.p("product_status", 1);
        a.status = code == null || code.trim().isEmpty() || ACTIVE.equals(code.trim()) ? "5" : code.trim();
        a.date_modified = now();
        save();
        return json(status("Success", "Your ad has been removed"));
    }

    private Reply reportAd(Req r) {
        Ad a = ad(r.p("product_id", "pid", 0));
        if (a == null) return json(status("Failed", "No such ad"));
        Report rep = new Report();
        rep.product_id = a.product_id;
        rep.user_id = nz(r.p("user_id"));
        rep.reason = nz(r.p("reason", "report_reason", "report_type", "type", "title"));
        rep.message = nz(r.p("message", "msg", "comment", "comments", "desc", "dese", "description"));
        rep.email = nz(r.p("email"));
        rep.date = now();
        db.reports.add(rep);
        save();
        return json(status("Success", "Thank you, the ad has been reported"));
    }

    // ---------------------------------------------------------------- people

    /** {user_id, product_id}: records the like (once per user) and answers the count. */
    private Reply addLike(Req r) {
        Ad a = ad(r.p("product_id", 1));
        User u = user(r.p("user_id", 0));
        if (a == null) return json(status("Failed", "No such ad"));
        List<String> likers = db.likes.computeIfAbsent(a.product_id, k -> new ArrayList<>());
        String msg;
        if (u == null) {
            msg = "Please login to like";
        } else if (likers.contains(u.user_id)) {
            msg = "You already like this";
        } else {
            likers.add(u.user_id);
            save();
            msg = "Liked";
        }
        JsonObject o = status(u == null ? "Failed" : "Success", msg);
        o.addProperty("like_count", String.valueOf(likers.size()));
        return json(o);
    }

    /** /get-like-count/PRODUCT and /get-fev-count/PRODUCT: both counts and who liked (or saved) it. */
    private Reply productPeople(Req r, boolean likes) {
        Ad a = ad(r.p("product_id", 0));
        JsonObject o = new JsonObject();
        List<String> likers = a == null ? Collections.<String>emptyList() : db.likes.getOrDefault(a.product_id, Collections.<String>emptyList());
        List<String> savers = new ArrayList<>();
        if (a != null) for (Map.Entry<String, List<String>> e : db.favourites.entrySet()) if (e.getValue().contains(a.product_id)) savers.add(e.getKey());
        o.addProperty("like_count", String.valueOf(likers.size()));
        o.addProperty("fev_count", String.valueOf(savers.size()));
        JsonArray people = new JsonArray();
        for (String id : likes ? likers : savers) {
            User u = user(id);
            if (u == null) continue;
            JsonObject p = new JsonObject();
            p.addProperty("first_name", u.first_name);
            p.addProperty("profile_image", u.profile_image);
            p.addProperty("user_id", u.user_id);
            people.add(p);
        }
        o.add("user", people);
        return json(o);
    }

    private Reply likedProducts(Req r) {
        User u = user(r.p("user_id", 0));
        List<Ad> ads = new ArrayList<>();
        if (u != null) {
            for (Ad a : newest(db.ads)) {
                List<String> likers = db.likes.get(a.product_id);
                if (ACTIVE.equals(a.status) && likers != null && likers.contains(u.user_id)) ads.add(a);
            }
        }
        JsonObject o = new JsonObject();
        o.add("listing", rows(ads, 0, Integer.MAX_VALUE));
        return json(o);
    }

    private Reply favourite(Req r, boolean add) {
        User u = user(r.p("user_id", 0));
        Ad a = ad(r.p("product_id", 1));
        if (u == null) return json(status("Failed", "Please login"));
        if (a == null) return json(status("Failed", "No such ad"));
        List<String> saved = db.favourites.computeIfAbsent(u.user_id, k -> new ArrayList<>());
        saved.remove(a.product_id);
        if (add) saved.add(0, a.product_id);
        save();
        return json(status("Success", add ? "Added to wishlist" : "Removed from wishlist"));
    }

    /** /get-user-product-wislist/USER/PRODUCT: msg "true" when the ad is in the user's wishlist. */
    private Reply isFavourite(Req r) {
        User u = user(r.p("user_id", 0));
        String pid = r.p("product_id", 1);
        List<String> saved = u == null ? null : db.favourites.get(u.user_id);
        boolean in = saved != null && pid != null && saved.contains(pid);
        return json(status("Success", String.valueOf(in)));
    }

    private Reply favouriteProducts(Req r) {
        User u = user(r.p("user_id", 0));
        List<Ad> ads = new ArrayList<>();
        List<String> saved = u == null ? null : db.favourites.get(u.user_id);
        if (saved != null) {
            for (String id : saved) {
                Ad a = ad(id);
                if (a != null && ACTIVE.equals(a.status)) ads.add(a);
            }
        }
        JsonObject o = new JsonObject();
        o.add("listing", rows(ads, 0, Integer.MAX_VALUE));
        return json(o);
    }

    /**
     * "/ranking/SELLER" (a read: the average and the number of raters) or "/ranking" with
     * {mobile_no, user_id, ranking_score, title, dese, email, name} (a rating of the seller whose
     * email or mobile is given, by user_id; one per rater, a new one replaces the old).
     */
    private Reply ranking(Req r) {
        if (r.p("ranking_score") == null) {
            User seller = user(r.p("user_id", 0));
            float sum = 0;
            int n = 0;
            for (Rating x : db.ratings) {
                if (seller != null && x.seller_id.equals(seller.user_id)) {
                    sum += Float.parseFloat(x.score);
                    n++;
                }
            }
            JsonObject score = new JsonObject();
            if (n == 0) score.add("ranking_score", JsonNull.INSTANCE);
            else score.addProperty("ranking_score", String.format(Locale.ROOT, "%.1f", sum / n));
            score.addProperty("user_count", String.valueOf(n));
            JsonArray list = new JsonArray();
            list.add(score);
            JsonObject o = new JsonObject();
            o.add("ranking_score", list);
            return json(o);
        }
        User seller = userByEmail(r.p("email"));
        if (seller == null) seller = userByMobile(r.p("mobile_no"));
        User rater = user(r.p("user_id"));
        JsonObject o = new JsonObject();
        float score;
        try {
            score = Float.parseFloat(r.p("ranking_score").trim());
        } catch (NumberFormatException e) {
            score = -1;
        }
        if (seller == null || rater == null || score < 0 || score > 5) {
            o.addProperty("Success", "false");
            o.addProperty("msg", rater == null ? "Please login" : "Could not save the rating");
            return json(o);
        }
        Rating rating = null;
        for (Rating x : db.ratings) if (x.seller_id.equals(seller.user_id) && x.user_id.equals(rater.user_id)) rating = x;
        if (rating == null) {
            rating = new Rating();
            rating.seller_id = seller.user_id;
            rating.user_id = rater.user_id;
            db.ratings.add(rating);
        }
        rating.score = String.valueOf(score);
        rating.title = nz(r.p("title"));
        rating.comments = nz(r.p("dese"));
        rating.date = now();
        save();
        o.addProperty("Success", "true");
        o.addProperty("msg", "Thank you for rating " + seller.first_name);
        return json(o);
    }

    /** Form {seller_id, user_id}: user_id follows (or stops following) seller_id. */
    private Reply follow(Req r, boolean on) {
        User seller = user(r.p("seller_id", 0));
        User u = user(r.p("user_id", 1));
        JsonObject o = new JsonObject();
        if (seller == null || u == null) {
            o.addProperty("msg", "User not found");
            o.addProperty("status_code", 404);
            return json(o);
        }
        List<String> follows = db.follows.computeIfAbsent(u.user_id, k -> new ArrayList<>());
        follows.remove(seller.user_id);
        if (on) follows.add(seller.user_id);
        save();
        o.addProperty("msg", on ? "following" : "unfollowed");
        o.addProperty("status_code", 200);
        return json(o);
    }

    /** {user_id}: the sellers the user follows (forward) or the users who follow them. */
    private Reply followList(Req r, boolean forward) {
        User u = user(r.p("user_id", 0));
        JsonArray list = new JsonArray();
        if (u != null) {
            List<String> ids = new ArrayList<>();
            if (forward) {
                ids.addAll(db.follows.getOrDefault(u.user_id, Collections.<String>emptyList()));
            } else {
                for (Map.Entry<String, List<String>> e : db.follows.entrySet()) if (e.getValue().contains(u.user_id)) ids.add(e.getKey());
            }
            for (String id : ids) {
                User x = user(id);
                if (x == null) continue;
                JsonObject p = new JsonObject();
                p.addProperty("first_name", x.first_name);
                p.addProperty("profile_image", x.profile_image);
                p.addProperty("seller_id", x.user_id);
                list.add(p);
            }
        }
        JsonObject o = new JsonObject();
        o.add("seller_details", list);
        return json(o);
    }

    // ---------------------------------------------------------------- reference data

    private Reply brands(Req r) {
        JsonArray list = new JsonArray();
        int id = 0;
        for (Map.Entry<String, JsonElement> e : ref.getAsJsonObject("brands").entrySet()) {
            for (JsonElement name : e.getValue().getAsJsonArray()) {
                id++;
                if (!e.getKey().equals(r.p("sub_cat_id", 0))) continue;
                JsonObject b = new JsonObject();
                b.addProperty("brand_id", String.valueOf(id));
                b.addProperty("brand_name", name.getAsString());
                list.add(b);
            }
        }
        JsonObject o = new JsonObject();
        o.add("Brand", list);
        return json(o);
    }

    private Reply states(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement s : ref.getAsJsonArray("states")) {
            JsonObject x = new JsonObject();
            x.addProperty("state", str(s, "state"));
            x.addProperty("state_id", str(s, "state_id"));
            list.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("State", list);
        return json(o);
    }

    private Reply cities(Req r) {
        JsonArray list = new JsonArray();
        String stateId = r.p("state_id", 0);
        for (JsonElement s : ref.getAsJsonArray("states")) {
            if (!str(s, "state_id").equals(stateId)) continue;
            for (JsonElement c : s.getAsJsonObject().getAsJsonArray("cities")) {
                JsonObject x = new JsonObject();
                x.addProperty("city", str(c, "city"));
                x.addProperty("city_id", str(c, "city_id"));
                x.addProperty("location_id", stateId);
                list.add(x);
            }
        }
        JsonObject o = new JsonObject();
        o.add("city", list);
        return json(o);
    }

    private Reply citySearch(Req r) {
        String q = squash(r.p("city", 0));
        JsonArray list = new JsonArray();
        for (JsonElement s : ref.getAsJsonArray("states")) {
            for (JsonElement c : s.getAsJsonObject().getAsJsonArray("cities")) {
                if (q.isEmpty() || !squash(str(c, "city")).contains(q)) continue;
                JsonObject x = new JsonObject();
                x.addProperty("city", str(c, "city"));
                x.addProperty("city_id", str(c, "city_id"));
                x.addProperty("state", str(s, "state"));
                x.addProperty("state_id", str(s, "state_id"));
                list.add(x);
            }
        }
        JsonObject o = new JsonObject();
        o.add("city_search", list);
        return json(o);
    }

    private Reply locations(Req r) {
        JsonArray list = new JsonArray();
        JsonObject city = city(r.p("city_id", 0));
        if (city != null && city.has("locations")) {
            for (JsonElement l : city.getAsJsonArray("locations")) {
                JsonObject x = new JsonObject();
                x.addProperty("location_name", str(l, "location_name"));
                x.addProperty("location_id", str(l, "location_id"));
                list.add(x);
            }
        }
        JsonObject o = new JsonObject();
        o.add("landmark", list);
        return json(o);
    }

    /** /get-packages/CATEGORY: the promotion prices of that category. */
    private Reply packages(Req r) {
        String cat = r.p("category_id", "Category_Id", 0);
        JsonArray list = new JsonArray();
        for (JsonElement p : ref.getAsJsonArray("packages")) if (str(p, "category_id").equals(cat)) list.add(p.deepCopy());
        JsonObject o = new JsonObject();
        o.add("packges", list);
        return json(o);
    }

    /** Form {department, name, email, mobile, desc}; the app shows the plain-text reply. */
    private Reply contactUs(Req r) {
        String name = nz(r.p("name")).trim();
        String email = nz(r.p("email")).trim();
        String desc = nz(r.p("desc")).trim();
        if (name.isEmpty() || email.isEmpty() || desc.isEmpty()) return Reply.text("Please fill in your name, email id and message");
        Contact c = new Contact();
        c.department = nz(r.p("department"));
        c.name = name;
        c.email = email;
        c.mobile = nz(r.p("mobile"));
        c.desc = desc;
        c.date = now();
        db.contacts.add(c);
        save();
        return Reply.text("Thank you " + name + ", we will get back to you soon");
    }

    // ---------------------------------------------------------------- images and pages

    /** /images/product-images/.../NAME, /images/profile-images/NAME (with or without /ugmt). */
    private Reply image(Req r) {
        String name = null;
        for (String a : r.args) if (!a.isEmpty()) name = a;
        String data = name == null ? null : db.photos.get(name);
        if (data == null) return new Reply(404, "text/plain; charset=utf-8", "no such image".getBytes(StandardCharsets.UTF_8));
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String type = "png".equals(ext) ? "image/png" : "gif".equals(ext) ? "image/gif" : "webp".equals(ext) ? "image/webp" : "image/jpeg";
        return new Reply(200, type, Base64.getDecoder().decode(data));
    }

    private Reply page(Req r) {
        String name = null;
        for (String a : r.args) if (!a.isEmpty()) name = a;
        name = name == null ? "" : name.replaceAll("\\.php$", "");
        JsonObject pages = ref.getAsJsonObject("pages");
        if (!pages.has(name)) return new Reply(404, "text/html; charset=utf-8", "<html><body><p>Page not found</p></body></html>".getBytes(StandardCharsets.UTF_8));
        JsonObject p = pages.getAsJsonObject(name);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(esc(str(p, "title"))).append("</title></head><body><h2>").append(esc(str(p, "title"))).append("</h2>");
        for (JsonElement line : p.getAsJsonArray("body")) html.append("<p>").append(esc(line.getAsString())).append("</p>");
        html.append("</body></html>");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- rows

    private JsonArray rows(List<Ad> ads, int offset, int count) {
        JsonArray list = new JsonArray();
        for (int i = Math.max(offset, 0); i < ads.size() && list.size() < count; i++) list.add(row(ads.get(i)));
        return list;
    }

    private JsonObject row(Ad a) {
        JsonObject o = new JsonObject();
        o.addProperty("product_id", a.product_id);
        o.addProperty("product_name", a.title);
        o.addProperty("price", a.price);
        o.addProperty("city", cityName(a.city_id));
        o.addProperty("category_id", a.category_id);
        o.addProperty("sub_cat_id", a.sub_cat_id);
        o.addProperty("category_name", catName(a.category_id));
        o.addProperty("sub_cat_name", subName(a.sub_cat_id));
        if (a.images.isEmpty()) o.add("image", JsonNull.INSTANCE);
        else o.addProperty("image", a.images.get(0));
        o.addProperty("date_modified", a.date_modified);
        o.addProperty("list_type", a.list_type);
        return o;
    }

    private JsonObject detail(Ad a) {
        JsonObject o = row(a);
        User u = user(a.user_id);
        o.addProperty("product_description", a.desc);
        o.addProperty("price_cat", a.price_cat);
        o.addProperty("state", stateName(a.state_id));
        o.addProperty("state_id", a.state_id);
        o.addProperty("city_id", a.city_id);
        o.addProperty("landmark", a.landmark);
        o.addProperty("date_added", a.date_added);
        o.addProperty("status", a.status);
        o.addProperty("user_id", a.user_id);
        o.addProperty("first_name", u == null ? "" : u.first_name);
        o.addProperty("user_email", u == null ? "" : u.email);
        o.addProperty("mobile_no", u == null ? "" : u.mobile_no);
        o.addProperty("profile_image", u == null ? "" : u.profile_image);
        return o;
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.user_id);
        o.addProperty("first_name", u.first_name);
        o.addProperty("email", u.email);
        o.addProperty("user_email", u.email);
        o.addProperty("mobile_no", u.mobile_no);
        o.addProperty("profile_image", u.profile_image);
        o.addProperty("state_id", u.state_id);
        o.addProperty("state", stateName(u.state_id));
        o.addProperty("city_id", u.city_id);
        o.addProperty("city", cityName(u.city_id));
        o.addProperty("locality", u.locality);
        o.addProperty("pin", u.pin);
        return o;
    }

    private JsonObject loggedIn(User u, String msg) {
        JsonObject o = status("Success", msg);
        JsonObject d = userJson(u);
        d.addProperty("apikey", u.apikey);
        JsonArray list = new JsonArray();
        list.add(d);
        o.add("login_detail", list);
        return o;
    }

    private static JsonObject status(String status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    private Reply json(JsonElement e) {
        return Reply.json(200, gson, e);
    }

    // ---------------------------------------------------------------- lookups

    private List<Ad> live(String cityId) {
        boolean all = cityId == null || cityId.trim().isEmpty() || "0".equals(cityId.trim());
        List<Ad> out = new ArrayList<>();
        for (Ad a : db.ads) if (ACTIVE.equals(a.status) && (all || cityId.trim().equals(a.city_id))) out.add(a);
        return out;
    }

    private static List<Ad> newest(List<Ad> ads) {
        List<Ad> out = new ArrayList<>(ads);
        out.sort(Comparator.comparing((Ad a) -> a.date_modified).thenComparingLong(a -> Long.parseLong(a.product_id)).reversed());
        return out;
    }

    private Ad ad(String id) {
        if (id == null) return null;
        for (Ad a : db.ads) if (a.product_id.equals(id.trim())) return a;
        return null;
    }

    private User user(String id) {
        if (id == null) return null;
        for (User u : db.users) if (u.user_id.equals(id.trim())) return u;
        return null;
    }

    private User userByEmail(String email) {
        String e = lower(email);
        if (e.isEmpty()) return null;
        for (User u : db.users) if (u.email.equals(e)) return u;
        return null;
    }

    private User userByMobile(String mobile) {
        String m = digits(mobile);
        if (m.isEmpty()) return null;
        for (User u : db.users) if (digits(u.mobile_no).equals(m)) return u;
        return null;
    }

    private User userByKey(String key) {
        if (key == null || key.trim().isEmpty()) return null;
        for (User u : db.users) if (u.apikey.equals(key.trim())) return u;
        return null;
    }

    private JsonObject categoryOfSub(String subId) {
        for (JsonElement c : ref.getAsJsonArray("categories")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("subcategories")) if (str(s, "id").equals(subId)) return c.getAsJsonObject();
        }
        return null;
    }

    private String catName(String id) {
        for (JsonElement c : ref.getAsJsonArray("categories")) if (str(c, "id").equals(id)) return str(c, "name");
        return "";
    }

    private String subName(String id) {
        JsonObject c = categoryOfSub(id);
        if (c != null) for (JsonElement s : c.getAsJsonArray("subcategories")) if (str(s, "id").equals(id)) return str(s, "name");
        return "";
    }

    private JsonObject city(String id) {
        for (JsonElement s : ref.getAsJsonArray("states")) {
            for (JsonElement c : s.getAsJsonObject().getAsJsonArray("cities")) if (str(c, "city_id").equals(id)) return c.getAsJsonObject();
        }
        return null;
    }

    private String cityName(String id) {
        JsonObject c = city(id == null ? "" : id.trim());
        return c == null ? "" : str(c, "city");
    }

    private String stateName(String id) {
        for (JsonElement s : ref.getAsJsonArray("states")) if (str(s, "state_id").equals(id == null ? "" : id.trim())) return str(s, "state");
        return "";
    }

    // ---------------------------------------------------------------- small helpers

    private void mail(User u, String text) {
        u.code = String.valueOf(1000 + random.nextInt(9000));
        System.out.println("[stub mail] to " + u.email + ": " + text + u.code);
    }

    private String token(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString();
    }

    private void save() {
        if (storeFile == null) return;
        try {
            File tmp = new File(storeFile.getPath() + ".tmp");
            Files.write(tmp.toPath(), gson.toJson(db).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), storeFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static long priceOf(Ad a) {
        String d = digits(a.price);
        return d.isEmpty() ? 0 : Long.parseLong(d.length() > 18 ? d.substring(0, 18) : d);
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    /** Lower case without white space: how the app sends search text. */
    private static String squash(String s) {
        return s == null ? "" : s.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonArray single(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            return s;
        }
    }

    private static String decode(String s, boolean form) {
        try {
            return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    private static String extension(Part f) {
        byte[] d = f.data;
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return ".png";
        if (d.length > 2 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return ".gif";
        if (d.length > 11 && d[8] == 'W' && d[9] == 'E' && d[10] == 'B' && d[11] == 'P') return ".webp";
        return ".jpg";
    }

    // ---------------------------------------------------------------- requests and replies

    /**
     * One request. The route is the first path segment after an optional "ugmt"; the rest are
     * args (the values a "/"-ended path carries). Parameters come from the query string, a
     * url-encoded form, a JSON object body or multipart text parts, keys trimmed; files are the
     * multipart parts with a filename.
     */
    static final class Req {
        final String route;
        final List<String> args = new ArrayList<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            List<String> segs = new ArrayList<>();
            for (String s : ex.getRequestURI().getRawPath().split("/", -1)) {
                if (segs.isEmpty() && s.isEmpty()) continue;
                segs.add(decode(s, false));
            }
            if (!segs.isEmpty() && segs.get(0).equals("ugmt")) segs.remove(0);
            while (!segs.isEmpty() && segs.get(0).isEmpty()) segs.remove(0);
            route = segs.isEmpty() ? null : segs.remove(0);
            args.addAll(segs);
            if (args.size() == 1 && args.get(0).isEmpty()) args.clear();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) form(query);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            if (body.length == 0) return;
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
                multipart(body, type);
                return;
            }
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonArray()) {
                        for (JsonElement x : v.getAsJsonArray()) put(e.getKey(), x.isJsonPrimitive() ? x.getAsString() : x.toString());
                    } else if (!v.isJsonNull()) {
                        put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else {
                form(text);
            }
        }

        private void form(String text) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                put(decode(eq < 0 ? pair : pair.substring(0, eq), true), eq < 0 ? "" : decode(pair.substring(eq + 1), true));
            }
        }

        private void put(String key, String value) {
            params.computeIfAbsent(key.trim(), k -> new ArrayList<>()).add(value);
        }

        private void multipart(byte[] body, String type) {
            int b = type.indexOf("boundary=");
            if (b < 0) return;
            String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                if (start < body.length && body[start] == '\r') start++;
                if (start < body.length && body[start] == '\n') start++;
                int next = indexOf(body, delim, start);
                if (next < 0) break;
                int end = next;
                if (end - 1 >= start && body[end - 1] == '\n') end--;
                if (end - 1 >= start && body[end - 1] == '\r') end--;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int skip = 4;
                if (headEnd < 0 || headEnd > end) {
                    headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                    skip = 2;
                }
                if (headEnd >= 0 && headEnd <= end) {
                    String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                    String name = headerParam(head, "name");
                    String filename = headerParam(head, "filename");
                    byte[] data = java.util.Arrays.copyOfRange(body, Math.min(headEnd + skip, end), end);
                    if (name != null && filename != null) {
                        Part p = new Part();
                        p.name = name;
                        p.filename = filename;
                        p.data = data;
                        files.add(p);
                    } else if (name != null) {
                        put(name, new String(data, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String headerParam(String head, String key) {
            for (String line : head.split("\r?\n")) {
                if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) continue;
                for (String piece : line.split(";")) {
                    piece = piece.trim();
                    if (piece.startsWith(key + "=")) {
                        String v = piece.substring(key.length() + 1).trim();
                        if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                        return v;
                    }
                }
            }
            return null;
        }

        /** The first value under any of these names; an int among them names an arg by index. */
        String p(Object... names) {
            for (Object n : names) {
                if (n instanceof Integer) {
                    String a = arg((Integer) n);
                    if (a != null) return a;
                } else {
                    List<String> v = params.get(n);
                    if (v != null && !v.isEmpty()) return v.get(0);
                }
            }
            return null;
        }

        List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? Collections.<String>emptyList() : v;
        }

        String arg(int i) {
            return i < args.size() ? args.get(i) : null;
        }

        String apiKey() {
            String h = ex.getRequestHeaders().getFirst("apiKey");
            return h != null ? h : p("apiKey", "apikey", "api_key");
        }

        /** Scheme and host the request came to, for links back to this server. */
        String origin() {
            String host = ex.getRequestHeaders().getFirst("Host");
            return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    static final class Part {
        String name, filename;
        byte[] data;
    }

    static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        String error;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(int code, Gson gson, JsonElement e) {
            return new Reply(code, "application/json; charset=utf-8", gson.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(String s) {
            return new Reply(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        /** An empty body: the app's only sign of failure for post-free-ad. */
        static Reply refuse(String why) {
            Reply r = new Reply(400, "text/plain; charset=utf-8", new byte[0]);
            r.error = why;
            return r;
        }
    }

    // ---------------------------------------------------------------- what the server holds

    static final class Data {
        int nextUser = 1, nextAd = 1, nextPhoto = 1;
        List<User> users = new ArrayList<>();
        List<Ad> ads = new ArrayList<>();
        /** Photo file name to its bytes in base64. */
        Map<String, String> photos = new LinkedHashMap<>();
        /** product_id to the user_ids who like it. */
        Map<String, List<String>> likes = new LinkedHashMap<>();
        /** user_id to saved product_ids, newest first. */
        Map<String, List<String>> favourites = new LinkedHashMap<>();
        /** user_id to the seller user_ids they follow. */
        Map<String, List<String>> follows = new LinkedHashMap<>();
        /** user_id to viewed product_ids, newest first. */
        Map<String, List<String>> recent = new LinkedHashMap<>();
        List<Rating> ratings = new ArrayList<>();
        List<Report> reports = new ArrayList<>();
        List<Contact> contacts = new ArrayList<>();
    }

    static final class User {
        String user_id, email, password = "", apikey, code = "";
        String first_name = "", mobile_no = "", profile_image = "";
        String state_id = "", city_id = "", locality = "", pin = "";
        boolean verified;
    }

    static final class Ad {
        String product_id, user_id, category_id, sub_cat_id, title, desc = "", price = "", price_cat = "";
        String state_id = "", city_id = "", landmark = "", list_type = "0", status = ACTIVE;
        String date_added, date_modified;
        Map<String, String> attrs = new LinkedHashMap<>();
        List<String> images = new ArrayList<>();
        int views;
    }

    static final class Rating {
        String seller_id, user_id, score, title, comments, date;
    }

    static final class Report {
        String product_id, user_id, reason, message, email, date;
    }

    static final class Contact {
        String department, name, email, mobile, desc, date;
    }
}
