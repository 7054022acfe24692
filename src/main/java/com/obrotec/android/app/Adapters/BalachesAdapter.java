/*
 * Shows balachehs as a grid of cells in a RecyclerView hosted by a Fragment. Cell size is fixed
 * when a holder is created, from the parent's measured width divided by gridSize. Each bind resets
 * the image and fills a truncated title and the subscriber and link counts, then loadImage fetches
 * the picture through the shared Volley ImageLoader. Taps on the image or title go through
 * startBalacheDetailActivity.
 */
package com.obrotec.android.app.Adapters;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.obrotec.android.app.BalacheDetailActivity;
import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Models.Balacheh;
import com.obrotec.android.app.Network.VolleySingleton;
import com.obrotec.android.app.R;
import com.obrotec.android.app.ViewHolders.BalacheViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BalachesAdapter extends RecyclerView.Adapter<BalacheViewHolder> {

    private static final String TAG = BalachesAdapter.class.getSimpleName();

    private static final String NA = "اطلاعاتی در دست نیست.";
    /**
     * Suffixes appended after the Farsi-digit counts; the leading space separates them from the
     * number.
     */
    private static final String LINK = " لینک";
    private static final String MOSHTARAK = " مشترک";

    private List<Balacheh> mBalaches;
    private final Fragment mActivity;
    private ImageLoader mImageLoader;
    /**
     * Number of columns, 2 by default. It is read only in onCreateViewHolder, so a change affects
     * holders created afterwards.
     */
    private int gridSize;

    public BalachesAdapter(Fragment activity) {
        this.mActivity = activity;

        mBalaches = new ArrayList<>();
        mImageLoader = VolleySingleton.getInstance().getImageLoader();
        gridSize = 2;
    }

    @Override
    public BalacheViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_balache, parent, false);
        // Cells are made square only when the parent's height is not WRAP_CONTENT. With a parent
        // 1080 pixels wide and gridSize 2, a cell is 540 by 540 and its image is 270 high. This
        // relies on the parent having been measured already.
        if (parent.getLayoutParams().height != RecyclerView.LayoutParams.WRAP_CONTENT ) {
            int parentW = parent.getMeasuredWidth();
            int parentH = parent.getMeasuredHeight();
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(parentW / gridSize, parentW / gridSize);
            itemView.setLayoutParams(params);
            itemView.requestLayout();
            int logoH = itemView.getLayoutParams().height / 2;
            ImageView imageView = (ImageView) itemView.findViewById(R.id.balache_imageUrl);
            imageView.getLayoutParams().height = logoH;
        }
        BalacheViewHolder vh = new BalacheViewHolder(itemView);

        return vh;
    }

    @Override
    public void onBindViewHolder(final BalacheViewHolder vh, int position) {

        final Balacheh balacheh = mBalaches.get(position);
        // The default image and CENTER_INSIDE are reset on every bind, so a recycled cell does not
        // show the previous balacheh's picture.
        vh.getImage().setImageResource(R.drawable.balache_default);
        vh.getImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        vh.getImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startBalacheDetailActivity(balacheh.getName());

            }
        });
        String title;
        if (balacheh.getTitle() != null) {
            // Titles longer than 18 characters become their first 15 plus the three_dots string.
            // An 18-character title is shown whole, while a 20-character one becomes 15 characters
            // plus the dots.
            if (balacheh.getTitle().length() > 18) {
                title = balacheh.getTitle().substring(0, 15) +
                        mActivity.getResources().getString(R.string.three_dots);
            } else {
                title = balacheh.getTitle();
            }

        } else {
            title = mActivity.getResources().getString(R.string.untitled);
        }
        vh.getTitle().setText(title);
        vh.getTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBalacheDetailActivity(balacheh.getName());
            }
        });
        // Null counts give empty text, so no other cell's numbers remain.
        if (balacheh.getSubscribedUsersCount() != null) {
            vh.getMetaSubscribers().setText(
                    Utils.integerToFarsiDigits(balacheh.getSubscribedUsersCount()) + MOSHTARAK);
        } else {
            vh.getMetaSubscribers().setText("");
        }
        if (balacheh.getLinksCount() != null) {
            vh.getMetaLink().setText(
                    Utils.integerToFarsiDigits(balacheh.getLinksCount()) + LINK);
        } else {
            vh.getMetaLink().setText("");
        }

        loadImage(balacheh, vh);

    }

    private void loadImage(final Balacheh balacheh, final BalacheViewHolder vh) {
        // The cell keeps the balacheh it shows, so an image that arrives after the cell was bound
        // to another one is dropped.
        vh.itemView.setTag(balacheh);
        if (balacheh.getImageUrl() != null) {
            String url = "https:" + balacheh.getImageUrl();
            int index = url.indexOf("medium");
            if (index > -1) {
                url = url.substring(0, index) + "large.jpg";
            }
            mImageLoader.get(url, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // A response for a balacheh this cell no longer shows is ignored.
                    if (vh.itemView.getTag() != balacheh) {
                        return;
                    }
                    if (response.getBitmap() != null) {
                        vh.getImage().setImageBitmap(response.getBitmap());
                    }
                    vh.getImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                // Errors are ignored, leaving the default image shown with CENTER_INSIDE.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mBalaches.size();
    }

    public void addBalachehs (ArrayList<Balacheh> balaches) {

        // The cap is checked before adding, so the list can exceed 500. There is no duplicate
        // check, so an item added twice appears twice.
        if (mBalaches.size() <= 500) {
            mBalaches.addAll(balaches);

            notifyDataSetChanged();
        }
    }

    public void emptyList() {
        mBalaches.clear();

        notifyDataSetChanged();
    }

    public void startBalacheDetailActivity(String balacheName) {

        // A null name does nothing. Otherwise the name is passed as an extra, and the screen
        // slides in from the left while this one fades. The fragment must be attached, since
        // getActivity is used.
        if (balacheName != null) {
            Intent intent = new Intent(mActivity.getActivity(), BalacheDetailActivity.class);
            intent.putExtra(Constants.BALACHE_NAME, balacheName);
            mActivity.startActivity(intent);
            mActivity.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.fade_out);
        }

    }

    public int getGridSize() {
        return gridSize;
    }

    /**
     * Takes effect only for cells created after the call.
     */
    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }
}
