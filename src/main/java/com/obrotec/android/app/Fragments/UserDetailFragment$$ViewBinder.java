/*
 * Connects one UserDetailFragment to its inflated views through ButterKnife: bind looks up
 * fourteen view ids in the source and writes each result into the matching field, and unbind sets
 * the same fourteen fields back to null. Every lookup uses the shared Finder in two steps, first
 * finding the required view and then casting it, so the field types decide the view classes. bind
 * must run before the fragment touches any of these fields, and after unbind they are null again
 * until the next bind.
 */
package com.obrotec.android.app.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrotec.android.app.R;

public class UserDetailFragment$$ViewBinder<T extends com.obrotec.android.app.Fragments.UserDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for each lookup; the quoted description names the field in the error
   * ButterKnife reports when an id has no view in the source or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_user_detail_balache_author, "field 'mRecyclerViewAuthors'");
    // castView's return type is inferred from the assigned field, so the two list fields receive a
    // RecyclerView and the other twelve a TextView.
    target.mRecyclerViewAuthors = finder.castView(view, R.id.fragment_user_detail_balache_author, "field 'mRecyclerViewAuthors'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_balache_moderator, "field 'mRecyclerViewModerators'");
    target.mRecyclerViewModerators = finder.castView(view, R.id.fragment_user_detail_balache_moderator, "field 'mRecyclerViewModerators'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_bio, "field 'bio'");
    target.bio = finder.castView(view, R.id.fragment_user_detail_bio, "field 'bio'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_blog_url, "field 'blogUrl'");
    target.blogUrl = finder.castView(view, R.id.fragment_user_detail_blog_url, "field 'blogUrl'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_joined_at, "field 'joinedAt'");
    target.joinedAt = finder.castView(view, R.id.fragment_user_detail_joined_at, "field 'joinedAt'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_positive_votes_count, "field 'positiveVotesCount'");
    target.positiveVotesCount = finder.castView(view, R.id.fragment_user_detail_positive_votes_count, "field 'positiveVotesCount'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_percentage_popular_links, "field 'percentagePopularLinks'");
    target.percentagePopularLinks = finder.castView(view, R.id.fragment_user_detail_percentage_popular_links, "field 'percentagePopularLinks'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_links_count, "field 'linksCount'");
    target.linksCount = finder.castView(view, R.id.fragment_user_detail_links_count, "field 'linksCount'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_selflinks_count, "field 'selflinksCount'");
    target.selflinksCount = finder.castView(view, R.id.fragment_user_detail_selflinks_count, "field 'selflinksCount'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_votes_count, "field 'votesCount'");
    target.votesCount = finder.castView(view, R.id.fragment_user_detail_votes_count, "field 'votesCount'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_comments_count, "field 'commentsCount'");
    target.commentsCount = finder.castView(view, R.id.fragment_user_detail_comments_count, "field 'commentsCount'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_balache_title, "field 'balachehTitle'");
    target.balachehTitle = finder.castView(view, R.id.fragment_user_detail_balache_title, "field 'balachehTitle'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_balache_author_title, "field 'balachehAuthorTitle'");
    target.balachehAuthorTitle = finder.castView(view, R.id.fragment_user_detail_balache_author_title, "field 'balachehAuthorTitle'");
    view = finder.findRequiredView(source, R.id.fragment_user_detail_balache_moderator_title, "field 'balachehModeratorTitle'");
    target.balachehModeratorTitle = finder.castView(view, R.id.fragment_user_detail_balache_moderator_title, "field 'balachehModeratorTitle'");
  }

  /**
   * Clears exactly the fields bind sets; a field added to bind must also be nulled here, or the
   * fragment keeps holding that view after unbind.
   */
  @Override public void unbind(final T target) {
    target.mRecyclerViewAuthors = null;
    target.mRecyclerViewModerators = null;
    target.bio = null;
    target.blogUrl = null;
    target.joinedAt = null;
    target.positiveVotesCount = null;
    target.percentagePopularLinks = null;
    target.linksCount = null;
    target.selflinksCount = null;
    target.votesCount = null;
    target.commentsCount = null;
    target.balachehTitle = null;
    target.balachehAuthorTitle = null;
    target.balachehModeratorTitle = null;
  }
}
