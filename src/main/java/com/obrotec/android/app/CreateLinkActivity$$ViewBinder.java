/*
 * Connects the create-link screen's layout views to the activity's fields and sends submit-button
 * taps to the activity. bind runs a find-and-cast pair for each view id and stores the result on
 * the target activity. The submit button also gets a click listener that calls submitLink. unbind
 * sets every field back to null so the activity stops holding its views. bind must run after the
 * layout is set, and unbind undoes only the field assignments.
 */
package com.obrotec.android.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded to CreateLinkActivity so each assignment can write the activity's fields directly;
 * those fields must stay non-private for this class to compile.
 */
public class CreateLinkActivity$$ViewBinder<T extends com.obrotec.android.app.CreateLinkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, here the activity itself, and target receives them;
   * each lookup stands alone, so the order of the pairs below has no effect.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description is used
    // only in that error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the declared type of the target field, so changing a
    // field's type in the activity changes what the layout view must be.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.activity_create_link_url_viewgroup, "field 'urlViewgroup'");
    target.urlViewgroup = finder.castView(view, R.id.activity_create_link_url_viewgroup, "field 'urlViewgroup'");
    view = finder.findRequiredView(source, R.id.activity_create_link_title_viewgroup, "field 'titleViewgroup'");
    target.titleViewgroup = finder.castView(view, R.id.activity_create_link_title_viewgroup, "field 'titleViewgroup'");
    view = finder.findRequiredView(source, R.id.activity_create_link_summary, "field 'summaryLabel'");
    target.summaryLabel = finder.castView(view, R.id.activity_create_link_summary, "field 'summaryLabel'");
    view = finder.findRequiredView(source, R.id.activity_create_link_text, "field 'textLabel'");
    target.textLabel = finder.castView(view, R.id.activity_create_link_text, "field 'textLabel'");
    view = finder.findRequiredView(source, R.id.activity_create_link_balacheh_viewgroup, "field 'balachehViewgroup'");
    target.balachehViewgroup = finder.castView(view, R.id.activity_create_link_balacheh_viewgroup, "field 'balachehViewgroup'");
    view = finder.findRequiredView(source, R.id.activity_create_link_tags_viewgroup, "field 'tagsViewgroup'");
    target.tagsViewgroup = finder.castView(view, R.id.activity_create_link_tags_viewgroup, "field 'tagsViewgroup'");
    view = finder.findRequiredView(source, R.id.activity_create_link_language_viewgroup, "field 'languageViewgroup'");
    target.languageViewgroup = finder.castView(view, R.id.activity_create_link_language_viewgroup, "field 'languageViewgroup'");
    view = finder.findRequiredView(source, R.id.activity_create_link_media_type_viewgroup, "field 'mediaTypeViewgroup'");
    target.mediaTypeViewgroup = finder.castView(view, R.id.activity_create_link_media_type_viewgroup, "field 'mediaTypeViewgroup'");
    view = finder.findRequiredView(source, R.id.activity_create_link_url_input, "field 'urlInput'");
    target.urlInput = finder.castView(view, R.id.activity_create_link_url_input, "field 'urlInput'");
    view = finder.findRequiredView(source, R.id.activity_create_link_title_input, "field 'titleInput'");
    target.titleInput = finder.castView(view, R.id.activity_create_link_title_input, "field 'titleInput'");
    view = finder.findRequiredView(source, R.id.activity_create_link_description_input, "field 'descriptionInput'");
    target.descriptionInput = finder.castView(view, R.id.activity_create_link_description_input, "field 'descriptionInput'");
    view = finder.findRequiredView(source, R.id.activity_create_link_balacheh_input, "field 'balachehInput'");
    target.balachehInput = finder.castView(view, R.id.activity_create_link_balacheh_input, "field 'balachehInput'");
    view = finder.findRequiredView(source, R.id.activity_create_link_balacheh_input_clear_button, "field 'balachehInputClear'");
    target.balachehInputClear = finder.castView(view, R.id.activity_create_link_balacheh_input_clear_button, "field 'balachehInputClear'");
    view = finder.findRequiredView(source, R.id.activity_create_link_tags_list, "field 'tagList'");
    target.tagList = finder.castView(view, R.id.activity_create_link_tags_list, "field 'tagList'");
    view = finder.findRequiredView(source, R.id.activity_create_link_tags_input, "field 'tagsInput'");
    target.tagsInput = finder.castView(view, R.id.activity_create_link_tags_input, "field 'tagsInput'");
    view = finder.findRequiredView(source, R.id.activity_create_link_language_input, "field 'languageInput'");
    target.languageInput = finder.castView(view, R.id.activity_create_link_language_input, "field 'languageInput'");
    view = finder.findRequiredView(source, R.id.activity_create_link_media_type_input, "field 'mediatypeInput'");
    target.mediatypeInput = finder.castView(view, R.id.activity_create_link_media_type_input, "field 'mediatypeInput'");
    view = finder.findRequiredView(source, R.id.activity_create_link_nsfw_checkbox, "field 'nsfwCheckBox'");
    target.nsfwCheckBox = finder.castView(view, R.id.activity_create_link_nsfw_checkbox, "field 'nsfwCheckBox'");
    // One lookup serves both the field and the click binding, which is why this description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.activity_create_link_submit, "field 'submit' and method 'submitLink'");
    target.submit = finder.castView(view, R.id.activity_create_link_submit, "field 'submit'");
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the first
    // one has been handled, so a double tap runs doClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Sends the tap to submitLink, the same method the activity marks with @OnClick for this
          // button id.
          target.submitLink();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_create_link_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.activity_create_link_progress_bar, "field 'progressBar'");
  }

  /**
   * Nulls the same 22 fields that bind assigns; the click listener set in bind stays on the submit
   * view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.scrollView = null;
    target.urlViewgroup = null;
    target.titleViewgroup = null;
    target.summaryLabel = null;
    target.textLabel = null;
    target.balachehViewgroup = null;
    target.tagsViewgroup = null;
    target.languageViewgroup = null;
    target.mediaTypeViewgroup = null;
    target.urlInput = null;
    target.titleInput = null;
    target.descriptionInput = null;
    target.balachehInput = null;
    target.balachehInputClear = null;
    target.tagList = null;
    target.tagsInput = null;
    target.languageInput = null;
    target.mediatypeInput = null;
    target.nsfwCheckBox = null;
    target.submit = null;
    target.progressBar = null;
  }
}
