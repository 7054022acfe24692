/*
 * Holds the image, the title and the two meta text views of one balacheh row for a RecyclerView
 * adapter, which reads them through the getters once the constructor has bound them.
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
 * Views of one balacheh cell. Fields are package-private so BalacheViewHolder$$ViewBinder can
 * assign them.
 */
public class BalacheViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.balache_imageUrl)
    ImageView image;

    @Bind(R.id.balache_title)
    TextView title;

    @Bind(R.id.balache_meta_subscribers)
    TextView metaSubscribers;

    @Bind(R.id.balache_meta_links)
    TextView metaLink;

    public BalacheViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor fills every Bind field, so the getters return views from
        // their first call on.
        ButterKnife.bind(this, itemView);
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getTitle() {
        return title;
    }

    public TextView getMetaSubscribers() {
        return metaSubscribers;
    }

    public TextView getMetaLink() {
        return metaLink;
    }
}
