/*
 * Binds a list of Topic models to RecyclerView rows that show an image, a title, a link count, a
 * creation date, the author's login and an avatar. The owning TopicsListFragment handles
 * navigation: taps on the image, the title, a non-zero link count or the login call its start
 * methods. Topics arrive through addTopics, which appends only topics not already held, and
 * emptyList clears them; both redraw every row. Images come from the shared Volley ImageLoader,
 * and each row's tag holds the topic it currently shows, so a late image answer for a recycled row
 * is ignored.
 */
package com.obrotec.android.app.Adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Fragments.TopicsListFragment;
import com.obrotec.android.app.Models.Topic;
import com.obrotec.android.app.Network.VolleySingleton;
import com.obrotec.android.app.R;
import com.obrotec.android.app.TopicActivity;
import com.obrotec.android.app.ViewHolders.TopicViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TopicsAdapter extends RecyclerView.Adapter<TopicViewHolder> {

    private static final String TAG = TopicsAdapter.class.getSimpleName();
    /**
     * Suffix placed after the Farsi-digit count in the link-count label.
     */
    private static final String LINK = "لینک";

    /**
     * The owning fragment, despite the field name; every tap handler starts its detail screens
     * through it.
     */
    private final TopicsListFragment mActivity;
    /**
     * Kept in insertion order; addTopics filters duplicates using Topic's equals.
     */
    private List<Topic> mTopics;
    /**
     * Taken once from VolleySingleton, so requests from all rows go through the same loader.
     */
    private final ImageLoader mImageLoader;

    public TopicsAdapter(TopicsListFragment activity){
        mActivity = activity;
        mTopics = new ArrayList<Topic>();
        mImageLoader = VolleySingleton.getInstance().getImageLoader();
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_topic, parent, false);
        ImageView image = (ImageView)itemView.findViewById(R.id.topic_image);
        int measuredWidth = parent.getMeasuredWidth();
        // Sets a 16:9 image box from the list's measured width; for example, 1080 px gives
        // 1080*9/16 = 607 px after integer division.
        image.getLayoutParams().height = measuredWidth*9/16;
        return new TopicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder vh, int position) {
        final Topic topic = mTopics.get(position);

        if (topic.getImageUrl() != null) {
            // Drops the recycled row's old bitmap so the previous topic's image is not shown while
            // this one loads.
            vh.getImage().setImageBitmap(null);
            vh.getImage().setVisibility(View.VISIBLE);
            vh.getImage().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startTopicActivity(topic);
                }
            });
        } else {
            // Holders are reused, so each else branch must also clear the listener a previous
            // topic may have set.
            vh.getImage().setOnClickListener(null);
            vh.getImage().setVisibility(View.GONE);
        }
        if (topic.getTitle() != null) {
            vh.getTitle().setText(topic.getTitle());
            vh.getTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startTopicActivity(topic);
                }
            });
        } else {
            vh.getTitle().setText("");
            vh.getTitle().setOnClickListener(null);
        }
        // Cleared first, so a topic with no links or no count keeps no other row's listener.
        vh.getLinkCount().setOnClickListener(null);
        // A null count shows Utils.linkCountFormatter(0); a count of 0 shows "0" plus the suffix
        // but stays unclickable.
        if (topic.getLinkCount() != null) {
            vh.getLinkCount().setText(Utils.integerToFarsiDigits(topic.getLinkCount()) + " " + LINK);
            if (topic.getLinkCount() != 0) {
                vh.getLinkCount().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.startTopicActivity(topic);
                    }
                });
            }
        } else {
            String div = Utils.linkCountFormatter(0);
            vh.getLinkCount().setText(div);
        }
        if (topic.getCreatedAt() != null) {
            String jalaliDate = Utils.createdAtFormatter(topic.getCreatedAt());
            vh.getCreatedAt().setText(jalaliDate);
        } else {
            vh.getCreatedAt().setText("");
        }
        // Needs both a user and a login, because the click handler reads the login again when
        // tapped.
        if (topic.getUser() != null && topic.getUser().getLogin() != null) {
            vh.getLogin().setText(topic.getUser().getLogin());
            vh.getLogin().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startUserDetailActivity(topic.getUser().getLogin());
                }
            });
        } else {
            vh.getLogin().setText("");
            vh.getLogin().setOnClickListener(null);
        }
        // Image requests go through the shared Volley loader. Its listener may answer at once from
        // cache or later from the network, so the row keeps the topic it shows and a late answer
        // for a topic it no longer shows is dropped.
        vh.itemView.setTag(topic);
        // Must run after setTag, because the image listeners compare the tag against this topic.
        loadImages(topic, vh);

    }

    @Override
    public int getItemCount() {
        return mTopics.size();
    }

    private void startTopicActivity(String topicID){
        Intent intent = new Intent(mActivity.getActivity(), TopicActivity.class);
        intent.putExtra(Constants.TOPIC_ID, topicID);
        mActivity.startActivity(intent);
    }

    public void addTopics(ArrayList<Topic> topics){
        // Appends only while the list holds at most 500 topics: at 500 a batch is still added, but
        // once the size exceeds 500 every later batch is ignored.
        if (mTopics.size() <= 500) {
            for (Topic topic : topics) {
                // contains scans the whole list, so each added topic costs time linear in the list
                // size.
                if (!mTopics.contains(topic))
                    mTopics.add(topic);
            }
            // Redraws every row rather than only the inserted range.
            notifyDataSetChanged();
        }
    }

    /**
     * Starts the image and avatar requests for one bound row; every callback checks the row's tag
     * before it touches the views.
     */
    private void loadImages(final Topic topic, final TopicViewHolder vh) {

        if (topic.getImageUrl() != null) {
            String baseUrl = Constants.S3_BASE_URI + topic.getImageUrl();
            // A URL containing "missing" counts as having no image, and no request is made.
            if(baseUrl.indexOf("missing") > -1) {
                vh.getImage().setVisibility(View.GONE);
            } else {
                mImageLoader.get(baseUrl, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        final Bitmap bitmap = response.getBitmap();
                        // Identity check: the result is applied only if this row still shows the
                        // very topic object that asked for it.
                        if (bitmap != null && vh.itemView.getTag() == topic) {
                            vh.getImage().setImageBitmap(bitmap);
                            vh.getImage().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the image box collapses, but only for the topic that made the
                        // request.
                        if (vh.itemView.getTag() == topic) {
                            vh.getImage().setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            vh.getImage().setVisibility(View.GONE);
        }
        // The default avatar shows until this topic's avatar arrives, and stays when it has none.
        vh.getAvatar().setImageResource(R.drawable.ic_content_avatar_default);
        if (topic.getUser() != null && topic.getUser().getAvatarUrl() != null) {
            String baseUrl = Constants.S3_BASE_URI + topic.getUser().getAvatarUrl();
            if(baseUrl.indexOf("missing") > -1) {
                vh.getAvatar().setImageResource(R.drawable.ic_content_avatar_default);
            } else {
                mImageLoader.get(baseUrl, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        final Bitmap bitmap = response.getBitmap();
                        if (bitmap != null && vh.itemView.getTag() == topic) {
                            // Avatars are cropped to a circle by Utils.getCircularBitmap before
                            // display.
                            Bitmap roundedBitmap = Utils.getCircularBitmap(bitmap);
                            vh.getAvatar().setImageBitmap(roundedBitmap);
                        }
                    }

                    // Avatar errors are ignored, so the default avatar set above stays.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }
        }
    }

    /**
     * Clears all topics and redraws, leaving the list empty until the next addTopics.
     */
    public void emptyList() {
        mTopics.clear();
        notifyDataSetChanged();
    }

}
