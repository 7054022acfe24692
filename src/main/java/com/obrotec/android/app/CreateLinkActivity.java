/*
 * Lets a user post either a link with a URL or a text post to a chosen balacheh, with tags,
 * language, media type and an nsfw flag. Intent extras decide the mode and any preselected
 * balacheh. Spinner listeners write language and media type into a shared Tasks.PostLink.Model as
 * the user picks them. On submit, validateForm marks every invalid field and scrolls to the first
 * one, and only a form with no errors fills in the rest of the model and starts the task. The task
 * reports back through onPostLinkSuccessful or onPostLinkFailed, which either returns the created
 * link as JSON or re-enables the form.
 */
package com.obrotec.android.app;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrotec.android.app.Adapters.BalachehSuggestAdapter;
import com.obrotec.android.app.Extras.CustomAutoCompleteTextView;
import com.obrotec.android.app.Models.Balacheh;
import com.obrotec.android.app.Models.Link;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;

/**
 * Implementing PostLinkListener is what lets the Tasks.PostLink built with this as its argument
 * report its outcome through the two callbacks at the end of the class.
 */
public class CreateLinkActivity extends ObrotecActivity implements Callbacks.PostLinkListener {

    private static final String TAG = CreateLinkActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.activity_create_link_url_viewgroup)
    ViewGroup urlViewgroup;
    @Bind(R.id.activity_create_link_title_viewgroup)
    ViewGroup titleViewgroup;
    @Bind(R.id.activity_create_link_summary)
    TextView summaryLabel;
    @Bind(R.id.activity_create_link_text)
    TextView textLabel;
    @Bind(R.id.activity_create_link_balacheh_viewgroup)
    ViewGroup balachehViewgroup;
    @Bind(R.id.activity_create_link_tags_viewgroup)
    ViewGroup tagsViewgroup;
    @Bind(R.id.activity_create_link_language_viewgroup)
    ViewGroup languageViewgroup;
    @Bind(R.id.activity_create_link_media_type_viewgroup)
    ViewGroup mediaTypeViewgroup;
    @Bind(R.id.activity_create_link_url_input)
    EditText urlInput;
    @Bind(R.id.activity_create_link_title_input)
    EditText titleInput;
    @Bind(R.id.activity_create_link_description_input)
    EditText descriptionInput;
    @Bind(R.id.activity_create_link_balacheh_input)
    CustomAutoCompleteTextView balachehInput;
    @Bind(R.id.activity_create_link_balacheh_input_clear_button)
    ImageButton balachehInputClear;
    @Bind(R.id.activity_create_link_tags_list)
    FlowLayout tagList;
    @Bind(R.id.activity_create_link_tags_input)
    EditText tagsInput;
    @Bind(R.id.activity_create_link_language_input)
    Spinner languageInput;
    @Bind(R.id.activity_create_link_media_type_input)
    Spinner mediatypeInput;
    @Bind(R.id.activity_create_link_nsfw_checkbox)
    CheckBox nsfwCheckBox;
    @Bind(R.id.activity_create_link_submit)
    Button submit;
    @Bind(R.id.activity_create_link_progress_bar)
    ProgressBar progressBar;
    /**
     * Picks the mode: true hides the URL, language and media type inputs, makes description
     * required and sends no URL; false requires an http or https URL.
     */
    private Boolean selfLink = false;
    /**
     * Holds the balacheh name, not its displayed title, and is non-null only after a suggestion is
     * picked or an intent preselect is resolved; typing text alone never sets it, and validateForm
     * rejects null.
     */
    private String balachehName;
    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Only one model exists per activity instance; the spinner listeners write into it as soon as
     * a selection changes, and submit fills in the remaining fields just before sending.
     */
    Tasks.PostLink.Model link;
    Tasks.PostLink task;
    BalachehSuggestAdapter balachehSuggestListAdapter;
    /**
     * Tags in the order they were added; submit joins them with "+", which is why "+" typed into
     * the tag input is treated as a separator.
     */
    ArrayList<String> tags = new ArrayList<>();
    ArrayAdapter languageAdapter;
    ArrayAdapter mediatypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_link);
        // Binding must come after setContentView and before init and initViews, because both use
        // the bound view fields.
        ButterKnife.bind(this);

        // The model must exist before the spinner listeners below are installed, because they
        // write into it whenever a selection is made.
        link = new Tasks.PostLink.Model();


        // init must run first because initViews reads the selfLink and balachehName values that
        // init sets.
        init();
        initViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Both adapters come from string-array resources, so the position switches below depend on
        // the item order in languages_list and mediatype_list.
        languageAdapter = ArrayAdapter.createFromResource(this,
                R.array.languages_list,
                R.layout.custom_bala_spinner_dropdown_item);
        mediatypeAdapter = ArrayAdapter.createFromResource(this,
                R.array.mediatype_list,
                R.layout.custom_bala_spinner_dropdown_item);

        languageInput.setAdapter(languageAdapter);
        mediatypeInput.setAdapter(mediatypeAdapter);
        languageInput.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position maps to a Lang id: 0 to FA (1), 1 to EN (2), 2 to FR (4), 4 to
                // FA_EN (3), 5 to AR (5), 6 to Other (6); any position without its own case takes
                // the default, None (7).
                switch (position) {
                    case 0:
                        link.language = Lang.FA.getId();
                        break;
                    case 1:
                        link.language = Lang.EN.getId();
                        break;
                    case 2:
                        link.language = Lang.FR.getId();
                        break;
                    case 4:
                        link.language = Lang.FA_EN.getId();
                        break;
                    case 5:
                        link.language = Lang.AR.getId();
                        break;
                    case 6:
                        link.language = Lang.Other.getId();
                        break;
                    default:
                        link.language = Lang.None.getId();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                link.language = Lang.None.getId();
            }
        });

        mediatypeInput.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner position maps to a Mediatype id: 0 to Text (1), 1 to Pictures (2), 2 to
                // Audio (3), 4 to Video (4), 5 to Flash (5); any other position takes None (6).
                switch (position) {
                    case 0:
                        link.mediaType = Mediatype.Text.getId();
                        break;
                    case 1:
                        link.mediaType = Mediatype.Pictures.getId();
                        break;
                    case 2:
                        link.mediaType = Mediatype.Audio.getId();
                        break;
                    case 4:
                        link.mediaType = Mediatype.Video.getId();
                        break;
                    case 5:
                        link.mediaType = Mediatype.Flash.getId();
                        break;
                    default:
                        link.mediaType = Mediatype.None.getId();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                link.mediaType = Mediatype.None.getId();
            }
        });

        // The analytics instance comes from the shared Obrotec singleton and is reused by both
        // post callbacks, which log a "content" event after this "navigation" view event.
        mFirebaseAnalytics = Obrotec.getInstance().getFirebaseAnalytics();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "post link activity view");
        bundle.putString("action", "view");
        mFirebaseAnalytics.logEvent("navigation", bundle);


    }

    /**
     * Reads the mode and an optional preselected balacheh from the intent; when the "selfLink" key
     * is absent, selfLink keeps its current value, which is false on first creation.
     */
    private void init() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("selfLink"))
                selfLink = bundle.getBoolean("selfLink", false);
            if (bundle.containsKey("balachehName"))
                balachehName = bundle.getString("balachehName");
            else
                balachehName = null;
        } else {
            selfLink = false;
            balachehName = null;
        }
    }

    private void initViews() {

        // A text post shows textLabel in place of summaryLabel and hides every input that only
        // applies to URL links.
        if (selfLink) {
            urlViewgroup.setVisibility(View.GONE);
            summaryLabel.setVisibility(View.GONE);
            textLabel.setVisibility(View.VISIBLE);
            languageViewgroup.setVisibility(View.GONE);
            mediaTypeViewgroup.setVisibility(View.GONE);
        } else {
            urlViewgroup.setVisibility(View.VISIBLE);
            summaryLabel.setVisibility(View.VISIBLE);
            textLabel.setVisibility(View.GONE);
            languageViewgroup.setVisibility(View.VISIBLE);
            mediaTypeViewgroup.setVisibility(View.VISIBLE);
        }

        urlInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field only removes an error that is already shown, and only once the
                // text is non-empty and an http or https URL; errors are raised only by
                // validateForm.
                if (!hasFocus) {
                    TextView error = (TextView) findViewById(R.id.activity_create_link_url_input_error);
                    if (error.getVisibility() == View.VISIBLE &&
                            (URLUtil.isHttpsUrl(urlInput.getText().toString()) || URLUtil.isHttpUrl(urlInput.getText().toString())) &&
                            ((TextView) v).getText().length() != 0) {
                        error.setVisibility(View.GONE);
                        v.setBackgroundResource(R.drawable.text_input_background);
                    }
                }
            }
        });

        titleInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    TextView error = (TextView) findViewById(R.id.activity_create_link_title_input_error);
                    // The title and description listeners follow the same rule: an error shown
                    // earlier is cleared once the field loses focus with some text in it.
                    if (error.getVisibility() == View.VISIBLE &&
                            ((TextView) v).getText().length() != 0) {
                        error.setVisibility(View.GONE);
                        v.setBackgroundResource(R.drawable.text_input_background);
                    }
                }
            }
        });

        descriptionInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    TextView error = (TextView) findViewById(R.id.activity_create_link_description_input_error);
                    if (error.getVisibility() == View.VISIBLE &&
                            ((TextView) v).getText().length() != 0) {
                        error.setVisibility(View.GONE);
                        v.setBackgroundResource(R.drawable.text_input_background);
                    }
                }
            }
        });

        // append adds the preselected name to whatever text the field already has; the lookup
        // further down then replaces it with the balacheh's title.
        if (balachehName != null) {
            balachehInput.getText().append(balachehName);
        } else {
            balachehInput.getText().clear();
        }

        // Suggestions come from the shared list Obrotec.balachehSuggestList, so the picker offers
        // whatever that list holds when the screen opens.
        balachehSuggestListAdapter = new BalachehSuggestAdapter(this,
                R.layout.balacheh_suggest_item,
                Obrotec.balachehSuggestList);
        balachehInput.setAdapter(balachehSuggestListAdapter);
        balachehInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from balachehInput's own adapter instead of parent, which is
                // what lets the preselect code below call this listener with a null parent.
                Balacheh b = (Balacheh) balachehInput.getAdapter().getItem(position);
                // The field shows the title while balachehName keeps the name that will be sent;
                // disabling the field locks the choice until the clear button is tapped.
                balachehInput.setText(b.getTitle().toString());
                balachehName = b.getName();
                balachehInput.setEnabled(false);
                balachehInputClear.setVisibility(View.VISIBLE);
                TextView error = (TextView) findViewById(R.id.activity_create_link_balacheh_input_error);
                if (error.getVisibility() == View.VISIBLE) {
                    error.setVisibility(View.GONE);
                    balachehInput.setBackgroundResource(R.drawable.text_input_background);
                }
            }
        });
        balachehInputClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes a pick: empties and re-enables the field and sets balachehName to null,
                // so validateForm flags the balacheh again until a new suggestion is chosen.
                balachehInput.getText().clear();
                balachehInput.setEnabled(true);
                balachehName = null;
                balachehInputClear.setVisibility(View.GONE);
            }
        });
        balachehInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    balachehInput.showDropDown();
            }
        });
        balachehInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reopens the suggestion list whenever the text becomes empty, for example after
                // the clear button or after the user deletes the text.
                if (s.length() == 0)
                    balachehInput.showDropDown();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Resolves an intent-supplied name by running the item-click listener on its position;
        // hiding the clear button afterwards keeps the preselected balacheh fixed, since the field
        // is also disabled.
        if (balachehName != null) {
            try {
                balachehInput.getOnItemClickListener().onItemClick(null, null, balachehSuggestListAdapter
                        .findBalachehPosition(balachehName), 0);
                balachehInputClear.setVisibility(View.GONE);
            } catch (BalachehSuggestAdapter.BalachehNotFoundException e) {
                // When the name is not among the suggestions, balachehName is nulled so
                // validateForm will require a pick, though the appended text stays in the field.
                balachehName = null;
            }
        }

        tagsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a "+" turns the text into tags, for example "news+tech" adds "news" and
                // "tech"; clearing the field calls this method again with "", which has no "+", so
                // it stops there.
                String string = s.toString();
                if (string.contains("+")) {
                    String[] newTags = string.split("\\+");
                    // A lone "+" splits into an empty array, because String.split drops trailing
                    // empty strings, so nothing is added but the field is still cleared.
                    if (newTags.length > 0)
                        for (String tag : newTags)
                            addTag(tag);
                    tagsInput.getText().clear();
                }
            }
        });
        tagsInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The editor action adds the typed text as one tag: it refuses when 10 tags
                // already exist or when the text is over 255 characters, ignores empty text, and
                // returns false so the keyboard's default handling still runs.
                if (tags.size() > 9)
                    Toast.makeText(getApplicationContext(), R.string.max_tags_number, Toast.LENGTH_LONG).show();
                else if (v.getText().length() > 255)
                    Toast.makeText(getApplicationContext(), R.string.max_tags_characters, Toast.LENGTH_LONG).show();
                else if (v.getText().length() > 0) {
                    TextView error = (TextView) findViewById(R.id.activity_create_link_tags_input_error);
                    if (error.getVisibility() == View.VISIBLE) {
                        error.setVisibility(View.GONE);
                        tagsInput.setBackgroundResource(R.drawable.text_input_background);
                    }
                    addTag(v.getText().toString());
                    ((EditText) v).getText().clear();
                    inflateTagList();
                }
                return false;
            }
        });


        // Focus starts on the first required field of the current mode.
        if (selfLink)
            titleInput.requestFocus();
        else
            urlInput.requestFocus();
    }

    @OnClick(R.id.activity_create_link_submit)
    public void submitLink() {
        submit();
    }

    /**
     * Runs only when validateForm() reports no errors. The button is off while the post is sent, so
     * one tap sends one link; a failed post turns it on again, so the user can submit again.
     */
    private void submit() {
        if (!validateForm()) {
            // task.link refers to the same model object, so the fields assigned after this line
            // are still the ones that are sent.
            task = new Tasks.PostLink(this);
            task.link = link;
            link.title = titleInput.getText().toString();
            link.description = descriptionInput.getText().toString();
            link.nsfw = nsfwCheckBox.isChecked();
            link.balacheh = balachehName;
            if (selfLink) {
                link.selflink = true;
                link.url = null;
                // 1 is the id of FA in Lang and of Text in Mediatype, so a text post always goes
                // out with those two values whatever the hidden spinners hold.
                link.language = 1;
                link.mediaType = 1;
            } else {
                link.selflink = false;
                link.url = urlInput.getText().toString();
            }
            // Joins the tags with "+" between them: ["a", "b", "c"] becomes "a+b+c" and a single
            // tag has no "+"; validateForm has already made sure the list is not empty.
            StringBuilder tagsString = new StringBuilder();
            for (int i = 0; i < tags.size(); i++) {
                tagsString.append(tags.get(i));
                if (i < tags.size() - 1)
                    tagsString.append("+");
            }
            link.tags = tagsString.toString();
            task.execute();
            submit.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.requestFocus();
        }
    }

    /**
     * @return true if form is not valid and errors exist, false otherwise
     */
    private boolean validateForm() {
        // Every field is checked even after an error is found, so each one shows its own state;
        // firstErrorView keeps the first failing field in the order URL, title, description,
        // balacheh, tags.
        View firstErrorView = null;
        boolean errorExist = false;
        // The URL is checked only for link posts; an empty field and a non-http(s) URL set
        // different messages in the same error view.
        if (!selfLink) {
            if (urlInput.getText().length() == 0) {
                urlInput.setBackgroundResource(R.drawable.text_input_background_error);
                TextView tv = (TextView) CreateLinkActivity.this.findViewById(R.id.activity_create_link_url_input_error);
                tv.setText(CreateLinkActivity.this.getResources().getString(R.string.activity_create_link_input_error));
                tv.setVisibility(View.VISIBLE);
                errorExist = true;
                firstErrorView = urlInput;
            } else if (!URLUtil.isHttpsUrl(urlInput.getText().toString()) &&
                    !URLUtil.isHttpUrl(urlInput.getText().toString())) {
                urlInput.setBackgroundResource(R.drawable.text_input_background_error);
                TextView tv = (TextView) CreateLinkActivity.this.findViewById(R.id.activity_create_link_url_input_error);
                tv.setText(CreateLinkActivity.this.getResources().getString(R.string.activity_create_link_input_url_invalid_error));
                tv.setVisibility(View.VISIBLE);
                errorExist = true;
                firstErrorView = urlInput;
            } else {
                urlInput.setBackgroundResource(R.drawable.text_input_background);
                ((TextView) CreateLinkActivity.this.findViewById(R.id.activity_create_link_url_input_error)).setVisibility(View.GONE);
            }
        }
        if (titleInput.getText().length() == 0) {
            titleInput.setBackgroundResource(R.drawable.text_input_background_error);
            ((TextView) CreateLinkActivity.this.findViewById(R.id.activity_create_link_title_input_error)).setVisibility(View.VISIBLE);
            errorExist = true;
            if (firstErrorView == null)
                firstErrorView = titleInput;

        } else {
            titleInput.setBackgroundResource(R.drawable.text_input_background);
            ((TextView) CreateLinkActivity.this.findViewById(R.id.activity_create_link_title_input_error)).setVisibility(View.GONE);
        }
        // Description is required only for text posts; in link mode this branch always clears its
        // error state.
        if (selfLink && descriptionInput.getText().length() == 0) {
            descriptionInput.setBackgroundResource(R.drawable.text_input_background_error);
            ((TextView) CreateLinkActivity.this.findViewById(R.id.activity_create_link_description_input_error)).setVisibility(View.VISIBLE);
            errorExist = true;
            if (firstErrorView == null)
                firstErrorView = descriptionInput;
        } else {
            descriptionInput.setBackgroundResource(R.drawable.text_input_background);
            ((TextView) CreateLinkActivity.this.findViewById(R.id.activity_create_link_description_input_error)).setVisibility(View.GONE);
        }
        // The check is on balachehName, not the field's text, so typed text that was never picked
        // from the suggestions still counts as missing.
        if (balachehName == null) {
            balachehInput.setBackgroundResource(R.drawable.text_input_background_error);
            ((TextView) CreateLinkActivity.this.findViewById(R.id.activity_create_link_balacheh_input_error)).setVisibility(View.VISIBLE);
            errorExist = true;
            if (firstErrorView == null)
                firstErrorView = balachehInput;
        } else {
            balachehInput.setBackgroundResource(R.drawable.text_input_background);
            ((TextView) CreateLinkActivity.this.findViewById(R.id.activity_create_link_balacheh_input_error)).setVisibility(View.GONE);
        }
        if (tags.size() == 0) {
            tagsInput.setBackgroundResource(R.drawable.text_input_background_error);
            ((TextView) CreateLinkActivity.this.findViewById(R.id.activity_create_link_tags_input_error)).setVisibility(View.VISIBLE);
            errorExist = true;
            if (firstErrorView == null)
                firstErrorView = tagsInput;
        } else {
            tagsInput.setBackgroundResource(R.drawable.text_input_background);
            ((TextView) CreateLinkActivity.this.findViewById(R.id.activity_create_link_tags_input_error)).setVisibility(View.GONE);
        }
        if (firstErrorView != null) {
            // getY is relative to the view's parent; 40 pixels are taken off as a margin and the
            // result is clamped at 0, so y=25 scrolls to 0 and y=300 scrolls to 260, animated over
            // one second.
            int y = (int) firstErrorView.getY() - 40;
            if (y < 0)
                y = 0;
            ObjectAnimator.ofInt(scrollView, "scrollY", y).setDuration(1000).start();
        }
        return errorExist;
    }

    /**
     * Adds the tag and redraws the list; neither duplicates nor the tag count are checked here, so
     * those limits only hold where a caller enforces them.
     */
    private void addTag(String tagText) {
        tags.add(tagText);
        inflateTagList();
    }

    private void inflateTagList() {
        // The whole tag list is rebuilt from tags on every change, so the views always match the
        // list's current order and contents.
        tagList.removeAllViews();
        for (final String s : tags) {
            View tag = getLayoutInflater().inflate(R.layout.tag, tagList, false);
            final TextView tv = (TextView) tag.findViewById(R.id.tag_text);
            tv.setText(s);
            tv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,
                    R.drawable.ic_action_remove), null, null, null);
            tv.setCompoundDrawablePadding(10);
            tv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // a tap on the leading remove icon deletes the tag
                    if (event.getAction() == MotionEvent.ACTION_UP)
                        if (event.getX() <= tv.getTotalPaddingEnd()) {
                            // remove(Object) deletes the first equal entry; with duplicate tags
                            // that may be a different entry than the one tapped, but one copy of
                            // the text is still removed.
                            tags.remove(s);
                            inflateTagList();
                        }
                    // Returning true consumes every touch event on the tag, not only the taps that
                    // remove it.
                    return true;
                }
            });
            tagList.addView(tag);
        }
    }

    /**
     * The ids, not the ordinals, are what the spinner listener writes into link.mediaType, so
     * reordering the constants does not change the values sent.
     */
    private enum Mediatype {
        Text(1), Pictures(2), Audio(3), Video(4), Flash(5), None(6);
        private int id;

        Mediatype(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * The ids are fixed in each constant and are what gets sent, so FA_EN keeps 3 and FR keeps 4
     * whatever their order in the declaration.
     */
    private enum Lang {
        FA(1), EN(2), FA_EN(3), FR(4), AR(5), Other(6), None(7);
        private int id;

        Lang(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    @Override
    public void onPostLinkSuccessful(Link link) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "link post successful");
        bundle.putString("action", "post");
        bundle.putString("status", "successful");
        mFirebaseAnalytics.logEvent("content", bundle);

        Toast.makeText(getApplicationContext(), R.string.activity_create_link_submitted, Toast.LENGTH_LONG).show();
        Gson gson = new Gson();
        String linkJson = gson.toJson(link);
        Intent intent = new Intent();
        intent.putExtra("linkJson", linkJson);
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    public void onPostLinkFailed(com.obrotec.android.app.Models.Error error) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "link post failed");
        bundle.putString("action", "post");
        bundle.putString("status", "failed");
        mFirebaseAnalytics.logEvent("content", bundle);

        progressBar.setVisibility(View.GONE);
        submit.setEnabled(true);
        Obrotec.getSessionManager().refreshUserProfile();
        showError(getApplicationContext(), error);
    }
}
