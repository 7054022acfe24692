/*
 * Opens CreateLinkActivity the way a user does: sign in, click a floating button on MainActivity,
 * and build the form from the intent MainActivity started. Each test then types into the fields,
 * picks a balacheh from the autocomplete, submits, and checks error views, toasts and the result
 * passed back. open must run first, because it fills main, request and form. A second call signs
 * in again and replaces all three.
 */
package com.obrotec.android.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: posting a link or a balablog from the main screen's floating buttons. */
public class CreateLinkTest extends AppTestBase {

    private MainActivity main;
    private Intent request;
    private CreateLinkActivity form;

    private void open(int button) {
        signIn("ali", false);
        // The autocomplete draws on the suggestion list loaded after sign-in, so the form would
        // offer nothing until all 21 entries have arrived.
        waitFor(() -> Obrotec.balachehSuggestList.size() == 21);
        main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(button).performClick();
        // This intent is kept so the form's result can later be delivered back to main against it.
        request = shadowOf(main).getNextStartedActivity();
        form = Robolectric.buildActivity(CreateLinkActivity.class, request).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private boolean shown(int id) {
        return form.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Waits until the typed text narrows the suggestions to exactly one. Then DPAD down highlights
     * that entry and ENTER commits it, so the input ends up holding the chosen title.
     */
    private void chooseBalacheh(String typed) {
        AutoCompleteTextView input = (AutoCompleteTextView) form.findViewById(R.id.activity_create_link_balacheh_input);
        input.setText(typed);
        waitFor(() -> input.getAdapter().getCount() == 1);
        input.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Idling the main looper lets the validation results show before the test checks them.
     */
    private void submit() {
        form.findViewById(R.id.activity_create_link_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup tags() {
        return (ViewGroup) form.findViewById(R.id.activity_create_link_tags_list);
    }

    @Test
    public void formChecksEachFieldBeforeSending() {
        open(R.id.post_link);
        // An empty submit flags url, title, balacheh and tags. Description is optional for a link,
        // and nothing is sent, so no progress bar appears.
        submit();
        for (int id : new int[]{R.id.activity_create_link_url_input_error, R.id.activity_create_link_title_input_error,
                R.id.activity_create_link_balacheh_input_error, R.id.activity_create_link_tags_input_error}) {
            assertTrue(shown(id));
        }
        assertFalse(shown(R.id.activity_create_link_description_input_error));
        assertFalse(shown(R.id.activity_create_link_progress_bar));
        // An ftp URL gets the invalid-URL message instead of the empty-field one.
        type(R.id.activity_create_link_url_input, "ftp://example.com/file");
        submit();
        assertEquals(form.getString(R.string.activity_create_link_input_url_invalid_error),
                ((TextView) form.findViewById(R.id.activity_create_link_url_input_error)).getText().toString());
    }

    @Test
    public void tagsAreAddedAndRemoved() {
        open(R.id.post_link);
        // Each "+" closes a tag, so this text makes two chips. The done action adds a third and
        // clears the input.
        type(R.id.activity_create_link_tags_input, "علم+فضا+");
        assertEquals(2, tags().getChildCount());
        EditText input = (EditText) form.findViewById(R.id.activity_create_link_tags_input);
        input.setText("نجوم");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(3, tags().getChildCount());
        assertEquals("", input.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        TextView chip = (TextView) tags().getChildAt(0);
        // A touch at the centre of the left icon (left padding plus half the icon's width) removes
        // the first chip, so the former second chip moves to the front.
        float iconCentre = chip.getPaddingLeft() + chip.getCompoundDrawables()[0].getBounds().width() / 2f;
        long now = SystemClock.uptimeMillis();
        chip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, iconCentre, chip.getHeight() / 2f, 0));
        assertEquals(2, tags().getChildCount());
        assertEquals("فضا", ((TextView) tags().getChildAt(0)).getText().toString());
    }

    @Test
    public void postedLinkShowsAtTheTopOfRecent() {
        open(R.id.post_link);
        // The language group appears on the link form.
        assertTrue(shown(R.id.activity_create_link_language_viewgroup));
        type(R.id.activity_create_link_url_input, "https://space.example.com/moon");
        type(R.id.activity_create_link_title_input, "فرود تازه بر ماه");
        chooseBalacheh("دانش");
        assertEquals("دانش", ((TextView) form.findViewById(R.id.activity_create_link_balacheh_input)).getText().toString());
        type(R.id.activity_create_link_tags_input, "فضا+");
        submit();
        waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.activity_create_link_submitted), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // Delivering the form's result makes main switch to tab 2 with the new link on top. The
        // refresh then shows the link also comes back from the server.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(row(currentList(pager), 0).contains("فرود تازه بر ماه"));
        main.recentLinks.onRefresh();
        assertTrue(row(currentList(pager), 0).contains("فرود تازه بر ماه"));
    }

    @Test
    public void balablogNeedsItsTextAndTheServerRefusesADuplicateLink() {
        open(R.id.post_balablog);
        // A balablog hides the URL group and requires a description.
        assertFalse(shown(R.id.activity_create_link_url_viewgroup));
        type(R.id.activity_create_link_title_input, "یادداشت");
        chooseBalacheh("کتاب");
        type(R.id.activity_create_link_tags_input, "کتاب+");
        submit();
        assertTrue(shown(R.id.activity_create_link_description_input_error));

        open(R.id.post_link);
        type(R.id.activity_create_link_url_input, "https://sport.example.com/match-1");
        type(R.id.activity_create_link_title_input, "دوباره");
        chooseBalacheh("کتاب");
        type(R.id.activity_create_link_tags_input, "ورزش+");
        submit();
        // This URL is already among the seed links. The server's refusal arrives as a toast, and
        // the form stays open.
        waitFor(() -> form.getString(R.string.error_duplicate_link).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
    }
}
