package com.obrotec.android.app;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obrotec.android.app.Network.Tasks;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stub.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API replacement in stubs/api, started once on a
 * free port of this machine and set back to its seed data before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ApiServer server;

    @BeforeClass
    public static void startApi() throws Exception {
        if (server == null) {
            server = new ApiServer(0, ApiServer.SEED).start();
            System.setProperty("obrotec.api.url", "http://127.0.0.1:" + server.port() + ApiServer.BASE_PATH);
        }
    }

    @Before
    public void resetApi() throws Exception {
        server.load(ApiServer.SEED);
        // Robolectric makes a new Obrotec for every test, while Tasks keeps the SessionManager of
        // the first one in a static field, as a process with one application may.
        Field field = Tasks.class.getDeclaredField("sessionManager");
        field.setAccessible(true);
        field.set(null, Obrotec.getSessionManager());
    }

    /**
     * Lets the app's tasks finish and their callbacks run before Robolectric takes the test down,
     * so none of them lands in the next test.
     */
    @After
    public void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Signs in through LoginActivity, as a user does, with the seed's password of that user. */
    protected static void signIn(String login, boolean remember) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.activity_login_username_input)).setText(login);
        ((EditText) activity.findViewById(R.id.activity_login_password_input)).setText(login + "-pass");
        ((CheckBox) activity.findViewById(R.id.activity_login_remember_me_checkbox)).setChecked(remember);
        activity.findViewById(R.id.activity_login_submit_button).performClick();
        waitFor(activity::isFinishing);
    }

    /** The list of the page the pager shows. */
    protected static RecyclerView currentList(ViewPager pager) {
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (RecyclerView) page.getView().findViewById(R.id.recyclerview);
    }

    /** Waits for the list to fill, then gives the texts of its row at the position. */
    protected static String row(RecyclerView list, int position) {
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The view with the id in the list's row at the position, once the row is laid out. */
    protected static View rowView(RecyclerView list, int position, int id) {
        row(list, position);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The texts of the view and its visible children, one a line. */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }
}
