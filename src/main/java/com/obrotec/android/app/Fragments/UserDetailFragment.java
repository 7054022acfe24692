/*
 * Shows one user's profile in a fragment. onCreate copies the user's authored and moderated lists,
 * then onCreateView inflates the layout, binds its views with ButterKnife, sets up two horizontal
 * lists with fresh adapters and fills or hides each text view from the user's fields. The user
 * arrives through getInstance and is read by both lifecycle methods, so it must be set before
 * onCreate. Counts are turned into text by Utils helpers and followed by a suffix constant; a null
 * field leaves its view with whatever text the layout gives it.
 */
package com.obrotec.android.app.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrotec.android.app.Adapters.BalachesAdapter;
import com.obrotec.android.app.Obrotec;
import com.obrotec.android.app.Extras.SimpleListDivider;
import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Models.Balacheh;
import com.obrotec.android.app.Models.User;
import com.obrotec.android.app.R;
import com.ibm.icu.text.DateFormat;

import java.util.ArrayList;
import java.util.Date;

public class UserDetailFragment extends Fragment {
    private static final String TAG = UserDetailFragment.class.getSimpleName();
    private User mUser;
    private Activity mActivity;


    /**
     * Suffixes appended after each formatted number, each starting with a space to separate it
     * from the number; BALATARINI_AZ instead goes before the join date.
     */
    private static final String RAY_GEREFTE = " رای گرفته";
    private static final String DAGH_SHODE = " لینکهای داغ شده";
    private static final String LINK = " لینک";
    private static final String BALABLOG = " بالابلاگ";
    private static final String RAY = " رای";
    private static final String NAZAR = " نظر";
    private static final String BALATARINI_AZ = " بالاترینی از ";
    /**
     * Copies filled once in onCreate, so later views reuse them without calling the user's getters
     * again.
     */
    private ArrayList<Balacheh> authored;
    private BalachesAdapter authoredAdapter;
    private ArrayList<Balacheh> moderated;
    private BalachesAdapter moderatedAdapter;
    @Bind(R.id.fragment_user_detail_balache_author) RecyclerView mRecyclerViewAuthors;
    @Bind(R.id.fragment_user_detail_balache_moderator) RecyclerView mRecyclerViewModerators;
    @Bind(R.id.fragment_user_detail_bio) TextView bio;
    @Bind(R.id.fragment_user_detail_blog_url) TextView blogUrl;
    @Bind(R.id.fragment_user_detail_joined_at) TextView joinedAt;
    @Bind(R.id.fragment_user_detail_positive_votes_count) TextView positiveVotesCount;
    @Bind(R.id.fragment_user_detail_percentage_popular_links) TextView percentagePopularLinks;
    @Bind(R.id.fragment_user_detail_links_count) TextView linksCount;
    @Bind(R.id.fragment_user_detail_selflinks_count) TextView selflinksCount;
    @Bind(R.id.fragment_user_detail_votes_count) TextView votesCount;
    @Bind(R.id.fragment_user_detail_comments_count) TextView commentsCount;
    @Bind(R.id.fragment_user_detail_balache_title) TextView balachehTitle;
    @Bind(R.id.fragment_user_detail_balache_author_title) TextView balachehAuthorTitle;
    @Bind(R.id.fragment_user_detail_balache_moderator_title) TextView balachehModeratorTitle;

    /**
     * The user is kept only in a field, not in the arguments bundle; onCreate dereferences it, so
     * the fragment has to come from this method with a non-null user.
     */
    public static UserDetailFragment getInstance(final User user) {
        UserDetailFragment fragment = new UserDetailFragment();
        fragment.mUser = user;
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the context for the grid layout managers built in onCreateView.
        mActivity = getActivity();
        authored = new ArrayList<>();
        moderated = new ArrayList<>();
        // ArrayList.addAll throws NullPointerException on a null collection, so both getters must
        // return a list, possibly empty.
        authored.addAll(mUser.getAuthoredBalacheh());
        moderated.addAll(mUser.getBalachehsModerated());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_user_details, container, false);
        ButterKnife.bind(this, rootView);
        // Span count 1 with HORIZONTAL orientation places all items in one row that scrolls
        // sideways; nested scrolling is turned off for both lists.
        mRecyclerViewAuthors.setLayoutManager(new GridLayoutManager(mActivity, 1, GridLayoutManager.HORIZONTAL, false));
        mRecyclerViewAuthors.setNestedScrollingEnabled(false);
        mRecyclerViewModerators.setLayoutManager(new GridLayoutManager(mActivity, 1, GridLayoutManager.HORIZONTAL, false));
        mRecyclerViewModerators.setNestedScrollingEnabled(false);
        mRecyclerViewAuthors.addItemDecoration(new SimpleListDivider(2, 2, 2, 2));
        mRecyclerViewModerators.addItemDecoration(new SimpleListDivider(2, 2, 2, 2));

        // Each view gets new adapters, attached while still empty, since the pager may build this
        // view again. Items are added below only for non-empty lists.
        authoredAdapter = new BalachesAdapter(this);
        moderatedAdapter = new BalachesAdapter(this);
        mRecyclerViewAuthors.setAdapter(authoredAdapter);
        mRecyclerViewModerators.setAdapter(moderatedAdapter);
        // Both empty hides the whole section, including its main heading. Otherwise only the empty
        // side is hidden: with no moderated and three authored items, the main and author titles
        // stay while the moderator title and list are gone.
        if (moderated.isEmpty() && authored.isEmpty()) {
            balachehTitle.setVisibility(View.GONE);
            balachehModeratorTitle.setVisibility(View.GONE);
            balachehAuthorTitle.setVisibility(View.GONE);
            mRecyclerViewModerators.setVisibility(View.GONE);
            mRecyclerViewAuthors.setVisibility(View.GONE);
        } else {
            if (!moderated.isEmpty()) {
                moderatedAdapter.addBalachehs(moderated);
            } else {
                balachehModeratorTitle.setVisibility(View.GONE);
                mRecyclerViewModerators.setVisibility(View.GONE);
            }
            if (!authored.isEmpty()) {
                authoredAdapter.addBalachehs(authored);
            } else {
                balachehAuthorTitle.setVisibility(View.GONE);
                mRecyclerViewAuthors.setVisibility(View.GONE);
            }
        }
        // Only null or zero-length text hides the view; a bio of one space has length 1 and is
        // shown.
        if (mUser.getBio() == null || mUser.getBio().length() == 0) {
            bio.setVisibility(View.GONE);
        } else {
            bio.setText(mUser.getBio());
        }
        if (mUser.getBlogUrl() == null || mUser.getBlogUrl().length() == 0) {
            blogUrl.setVisibility(View.GONE);
        } else {
            blogUrl.setText(mUser.getBlogUrl());
            // Needed for clickable link spans in the text to react to touches.
            blogUrl.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (mUser.getJoinedAt() != null) {
            final Date joinedAtGregorian = mUser.getJoinedAt();
            // ICU's short date style in the app locale; the prefix is placed before the formatted
            // date.
            final DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Obrotec.getApplicationLocale());
            joinedAt.setText(BALATARINI_AZ + format.format(joinedAtGregorian));
        }
        if (mUser.getPositiveVotesCount() != null) {
            positiveVotesCount.setText(Utils.integerToFarsiDigits(mUser.getPositiveVotesCount()) + RAY_GEREFTE);
        }
        if (mUser.getPercentagePopularLinks() != null) {
            // A percent sign goes before the number; the number's text comes from
            // Utils.doubleToFarsiDigits, which decides its format.
            percentagePopularLinks.setText("٪" + Utils.doubleToFarsiDigits(mUser.getPercentagePopularLinks()) + DAGH_SHODE);
        }
        if (mUser.getLinksCount() != null) {
            linksCount.setText(Utils.integerToFarsiDigits(mUser.getLinksCount()) + LINK);
        }
        if (mUser.getSelflinksCount() != null) {
            selflinksCount.setText(Utils.integerToFarsiDigits(mUser.getSelflinksCount()) + BALABLOG);
        }
        if (mUser.getVotesCount() != null) {
            votesCount.setText(Utils.integerToFarsiDigits(mUser.getVotesCount()) + RAY);
        }
        if (mUser.getCommentsCount() != null) {
            commentsCount.setText(Utils.integerToFarsiDigits(mUser.getCommentsCount()) + NAZAR);
        }

        return rootView;
    }
}
