/*
 * Copies five views from an inflated layout into the matching TextView fields of a
 * BalacheDetailFragment, and clears those fields again. bind must run before the fragment reads
 * any of the fields. unbind sets each one back to null so the fragment no longer points at the old
 * views.
 */
package com.obrotec.android.app.Fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrotec.android.app.R;

public class BalacheDetailFragment$$ViewBinder<T extends BalacheDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source and uses the quoted
   * field name in its failure message if the view is absent. castView then converts the view to
   * the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_balache_detail_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.fragment_balache_detail_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.fragment_balache_detail_submission_guide_header, "field 'submissionGuideHeader'");
    target.submissionGuideHeader = finder.castView(view, R.id.fragment_balache_detail_submission_guide_header, "field 'submissionGuideHeader'");
    view = finder.findRequiredView(source, R.id.fragment_balache_detail_submission_guide, "field 'submissionGuide'");
    target.submissionGuide = finder.castView(view, R.id.fragment_balache_detail_submission_guide, "field 'submissionGuide'");
    view = finder.findRequiredView(source, R.id.fragment_balache_detail_moderators, "field 'moderatorsHeader'");
    target.moderatorsHeader = finder.castView(view, R.id.fragment_balache_detail_moderators, "field 'moderatorsHeader'");
    view = finder.findRequiredView(source, R.id.fragment_balache_detail_tag_header, "field 'tagHeader'");
    target.tagHeader = finder.castView(view, R.id.fragment_balache_detail_tag_header, "field 'tagHeader'");
  }

  /**
   * Nulls exactly the five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.desc = null;
    target.submissionGuideHeader = null;
    target.submissionGuide = null;
    target.moderatorsHeader = null;
    target.tagHeader = null;
  }
}
