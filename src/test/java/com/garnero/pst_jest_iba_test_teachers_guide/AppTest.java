/*
 * Base class for Robolectric UI tests that start MainActivity and drive it by tapping views,
 * navigating and running the main looper. launch stores the controller and activity fields that
 * click, destination, fragment and the other helpers read, so launch, or a helper that calls it,
 * must run first. Room work finishes off the main thread, so waitFor alternates idling the looper
 * with short sleeps until a condition holds; row and practice are built on it. tearDown unwinds
 * the activity, clears the purchase flag and deletes the database file behind the singleton.
 */
package com.garnero.pst_jest_iba_test_teachers_guide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;
import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqsPracticeFragment;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.mcqs.data.McqsDatabase;
import billing.PurchaseStandIn;

/** Launches MainActivity and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Null until launch runs, which is why tearDown checks it before stepping the lifecycle down.
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    /**
     * Runs after every test: resets the purchase flag that some tests set, then pauses, stops and
     * destroys the activity if one was launched.
     */
    @After
    public void tearDown() throws Exception {
        PurchaseStandIn.setPurchased(false);
        if (controller != null) controller.pause().stop().destroy();
        // each test starts with an empty database
        Field instance = McqsDatabase.class.getDeclaredField("instance");
        // The singleton field is private, so reflection reads it; null means no test code opened
        // the database and nothing is deleted.
        instance.setAccessible(true);
        McqsDatabase database = (McqsDatabase) instance.get(null);
        if (database != null) {
            // The file path is taken while the instance is still usable, so the file can be
            // deleted after close.
            String path = database.getOpenHelper().getWritableDatabase().getPath();
            database.close();
            SQLiteDatabase.deleteDatabase(new File(path));
            // Clearing the field keeps the next test from being handed the closed instance.
            instance.set(null, null);
        }
    }

    /**
     * setup takes the activity through create, start and resume; the idle afterwards runs work
     * those callbacks posted.
     */
    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    /**
     * Runs the tasks due on the main looper, so posted UI work and LiveData deliveries land before
     * the next assertion.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until cond holds (Room works on background threads). */
    protected static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // Gives up after 500 rounds of idle plus a 10 ms sleep, about 5 seconds; the final check
        // then fails with a message instead of returning quietly.
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", cond.getAsBoolean());
    }

    /**
     * performClick only fires the listener; idling afterwards lets the navigation or other work it
     * posted complete.
     */
    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Assumes launch has run, so the controller has a current destination whose id can be compared
     * with the graph's R.id values.
     */
    protected int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    /**
     * Screen fragments live in the NavHostFragment's child manager, where the primary navigation
     * fragment is the one currently shown.
     */
    protected Fragment fragment() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * A holder exists only once the adapter is set and that position is laid out, and both may
     * wait on Room, so this polls first.
     */
    protected RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    protected void clickRow(RecyclerView list, int position) throws InterruptedException {
        row(list, position).itemView.performClick();
        idle();
    }

    /**
     * Always launches a fresh activity, then taps the MCQs hub and the given card, and returns the
     * unit list that card leads to.
     */
    protected RecyclerView openUnitList(int card) {
        launch();
        click(R.id.cardViewMcqs);
        click(card);
        return activity.findViewById(R.id.recycler_mcqs_category);
    }

    /**
     * The fragment counts as ready only once currentQuestion is set, because its questions load
     * asynchronously.
     */
    protected McqsPracticeFragment practice() throws InterruptedException {
        waitFor(() -> fragment() instanceof McqsPracticeFragment && ((McqsPracticeFragment) fragment()).currentQuestion != null);
        return (McqsPracticeFragment) fragment();
    }

    /**
     * Goes straight to the practice destination with a unit id and question file name, skipping
     * the list screens.
     */
    protected McqsPracticeFragment openPractice(int unitId, String fileName) throws InterruptedException {
        Bundle args = new Bundle();
        args.putInt("category_id", unitId);
        args.putString("mcq_chapter_file_name", fileName);
        activity.navController.navigate(R.id.mcqsPracticeFragment, args);
        idle();
        return practice();
    }

    /** Sets a field of a loaded question, as a question file could hold it. */
    protected static void set(McqQuestion question, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on McqQuestion itself; setAccessible lets a
        // private field be written.
        Field field = McqQuestion.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(question, value);
    }

    /**
     * The drawable resource the background was created from is how tests tell which radio style a
     * choice shows.
     */
    protected static int backgroundRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Yields null both when no dialog was made and when the last one is dismissed, so callers can
     * wait for it to turn non-null.
     */
    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of the visible TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        // A non-visible view drops its whole subtree; empty texts are skipped, and a group's
        // children are added in child order.
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
