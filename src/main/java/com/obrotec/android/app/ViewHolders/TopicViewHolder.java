/*
 * Holds the views of one topic card (image, title, link count, creation time, author login and
 * avatar) for a RecyclerView adapter that reads them through the getters.
 */
package com.obrotec.android.app.ViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrotec.android.app.R;

/**
 * Views of one topic card. Fields are package-private so TopicViewHolder$$ViewBinder can assign
 * them.
 */
public class TopicViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.topic_image)
    ImageView image;

    @Bind(R.id.topic_title)
    TextView title;

    @Bind(R.id.topic_meta_link_count)
    TextView linkCount;

    @Bind(R.id.topic_meta_created_at)
    TextView createdAt;

    @Bind(R.id.topic_meta_login)
    TextView login;

    @Bind(R.id.topic_meta_avatar)
    ImageView avatar;

    public TopicViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor fills all six Bind fields at once, so each getter returns a
        // view as soon as the holder exists; a layout lacking one of the ids fails here.
        ButterKnife.bind(this, itemView);
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getLinkCount() {
        return linkCount;
    }

    public TextView getCreatedAt() {
        return createdAt;
    }

    public TextView getLogin() {
        return login;
    }

    public ImageView getAvatar() {
        return avatar;
    }
}
