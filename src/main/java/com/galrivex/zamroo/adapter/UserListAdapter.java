/*
 * Lists users with a name, a profile picture and a follow button, and sends follow or unfollow
 * requests for the seller given to the constructor. A tap on the button records the row's user id
 * in the userId field, flips the button text at once and starts a FollowAsyncTask that posts
 * seller_id and user_id to the server URL plus a method name. When the reply arrives on the main
 * thread, its message decides whether the user id enters or leaves followedUserIds, which the next
 * tap checks to pick follow or unfollow.
 */
package com.galrivex.zamroo.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivex.zamroo.R;
import com.galrivex.zamroo.modle.FollowResponse;
import com.galrivex.zamroo.modle.User;
import com.galrivex.zamroo.utils.AppConstant;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class UserListAdapter extends BaseAdapter {

    private Context userContext;
    private List<User> userList;
    private Typeface typeface;
    /**
     * Sent as the seller_id form field on every follow request.
     */
    private String sellerId = "";
    private String userId = "";
    /**
     * The users this adapter has followed: a tap on a row in it unfollows, any other tap follows. It
     * changes only once the server replies.
     */
    private Set<String> followedUserIds = new HashSet<>();
    /**
     * Holder of the row most recently bound; the click listeners do not use it, they get the
     * button from the clicked view.
     */
    private ViewHolder holder = null;
    public UserListAdapter(Context context , List<User> list , String seller_id){
        this.userContext = context;
        this.userList = list;
        this.sellerId  = seller_id;
        typeface = Typeface.createFromAsset(context.getAssets() , "OpenSans-Regular.ttf");
    }
    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public User getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)userContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.like_by_user_list_item , parent , false);
            holder.followBtn = (TextView)convertView.findViewById(R.id.follow_btn);
            holder.userImage = (ImageView)convertView.findViewById(R.id.like_image);
            holder.userName = (TextView)convertView.findViewById(R.id.user_name_txt);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }

        holder.userName.setText(userList.get(position).getFirstName());
        holder.userName.setTypeface(typeface);
        // The image URL is the profile image base path joined with the user's image name; the user
        // drawable shows while loading and when the load fails.
        Picasso.with(userContext).load(AppConstant.profile_images+userList.get(position).getProfileImage()).placeholder(userContext.getResources().getDrawable(R.drawable.user))
                .error(userContext.getResources().getDrawable(R.drawable.user)).into(holder.userImage);

        // A new listener is set on each bind, replacing the one from the row's previous position,
        // and it captures the final position so a tap acts on the user now shown.
        holder.followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped user's id is written to a shared field that each background task copies
                // when it is created, so quick taps on different rows send their own ids.
                userId = userList.get(position).getUserId();
                // followedUserIds changes only on a server reply, so a second tap before the first
                // reply arrives sends the same kind of request again.
                if(!followedUserIds.contains(userId)) {
                    ((TextView) view).setText("Unfollow");
                    updateFollowStatus(AppConstant.followSeller);
                    notifyDataSetChanged();
                }else{
                    updateFollowStatus(AppConstant.unfollowSeller);
                    ((TextView) view).setText("Follow");
                    notifyDataSetChanged();

                }
            }
        });

        return convertView;
    }
    private class ViewHolder{
        TextView userName , followBtn;
        ImageView userImage;
    }

    /**
     * methodName selects the server action and is appended to AppConstant.url; the task is started
     * with no arguments because it holds the URL itself.
     */
    private void updateFollowStatus(String methodName){

        String followUrl = AppConstant.url+methodName;
        FollowAsyncTask task = new FollowAsyncTask(followUrl);
        task.execute();
    }
    public class FollowAsyncTask extends AsyncTask<String , Void , String  >{
        String postUrl = "";
        String postUserId = userId;
        public FollowAsyncTask(String url){
            this.postUrl = url;
        }

        @Override
        protected String doInBackground(String... strings) {

            List<NameValuePair> nameValuePairs= new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("seller_id" , sellerId));
            nameValuePairs.add(new BasicNameValuePair("user_id" , postUserId));
            String result = "";

            try{
                HttpClient  client = new DefaultHttpClient();
                HttpPost post = new HttpPost(postUrl);
                post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = client.execute(post);
                HttpEntity entity = response.getEntity();
                InputStream inputStream = entity.getContent();
                // The 8 is the reader's buffer size in characters.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream , "UTF-8") , 8);
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine())!= null){
                    builder.append(line+"\n");
                }
                result = builder.toString();
            }catch (Exception e){
                e.printStackTrace();
            }
            return result;

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            Gson gson = new Gson();
            // An empty result from a failed request parses to null, so no toast appears and
            // followedUserIds stays unchanged.
            FollowResponse followResponse = gson.fromJson(s , FollowResponse.class);
            if(followResponse!= null){
                // A reply message of "following" means the next tap on this user's row should
                // unfollow; any other message switches that row back to follow.
                if(followResponse.getMsg().equals("following")){
                    followedUserIds.add(postUserId);
                    Toast.makeText(userContext , "Followed" , Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(userContext , "UnFollowed" , Toast.LENGTH_LONG).show();
                    followedUserIds.remove(postUserId);
                }
            }
        }
    }
}
