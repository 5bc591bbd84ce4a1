/*
 * Tests for the options menu: the questions-and-answers screen with its two cards, and the notes
 * page shown in a WebView. favoriteQuestionsOpened taps a card, reads the is_favorite_question
 * argument and pops back, so it can be called twice from the same screen. shownNote returns the
 * last HTML loaded into the WebView after checking that it uses the asset folder as base URL.
 */
package com.garnero.pst_jest_iba_test_teachers_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class MenuTest extends AppTest {

    /**
     * The opening of the notes HTML; the tests match only the start of the loaded data.
     */
    private static final String NOTE = "<h2>Teaching Methods</h2><p>A teacher picks the method";

    private boolean favoriteQuestionsOpened(int card) {
        click(card);
        assertEquals(R.id.interviewQuestionsDetailFragment, destination());
        // The default of true means a missing argument would read as favorite, so the false check
        // also shows the argument is set.
        boolean favorite = activity.navController.getCurrentBackStackEntry().getArguments().getBoolean("is_favorite_question", true);
        activity.navController.popBackStack();
        idle();
        return favorite;
    }

    private String shownNote() {
        WebView webView = activity.findViewById(R.id.webview_detail);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/dat/", loaded.baseUrl);
        return loaded.data;
    }

    @Test
    public void questionsAndAnswersFromTheMenu() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.menu_question_answers);
        idle();
        assertEquals(R.id.questionAndAnswersFragment, destination());
        assertFalse(favoriteQuestionsOpened(R.id.cardViewInterviewQuestions));
        assertTrue(favoriteQuestionsOpened(R.id.cardViewFavoriteQuestions));
    }

    @Test
    public void notesPageFromTheMenu() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.menu_notes);
        idle();
        assertEquals(R.id.detailFragment, destination());
        // The progress bar stays visible until the WebViewClient's onPageFinished runs, which the
        // test calls itself.
        assertTrue(shownNote().startsWith(NOTE));

        View progress = activity.findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        WebView webView = activity.findViewById(R.id.webview_detail);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/dat/");
        assertEquals(View.INVISIBLE, progress.getVisibility());
    }

    @Test
    public void notePathWithoutAFolderNamesTheSameAsset() {
        launch();
        Bundle args = new Bundle();
        args.putString("path", "teaching_methods.html");
        activity.navController.navigate(R.id.detailFragment, args);
        idle();
        assertTrue(shownNote().startsWith(NOTE));
    }
}
