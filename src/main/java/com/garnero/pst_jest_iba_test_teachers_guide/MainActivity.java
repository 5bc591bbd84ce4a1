/*
 * Hosts the navigation graph under a toolbar whose title and up button follow the current
 * destination, and routes two menu items to their screens. Screens call back into the activity to
 * hide the keyboard after navigating, reset the search box, show ads and share text. Sharing turns
 * the question's HTML fields into plain text and hands it to the system chooser. searchView stays
 * null until onCreateOptionsMenu runs, which is why onCategoriesUpdated checks it.
 */
package com.garnero.pst_jest_iba_test_teachers_guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import ads.AdStandIn;
import app.mcqs.adapter.CategoryAdapter;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;

/**
 * The app's only activity: the toolbar with its menu, and the navigation host that shows every
 * screen, starting with the dashboard.
 */
public class MainActivity extends AppCompatActivity implements CategoryAdapter.CategoryActionListener {

    public Toolbar toolbar;
    public NavController navController;
    public SearchView searchView;
    private final AdStandIn ad = new AdStandIn();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The controller is taken from the host once and kept in navController for the menu and up
        // handling.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = host.getNavController();
        // Ties the action bar title and up arrow to the current destination; onSupportNavigateUp
        // completes this by handing up presses to the controller.
        NavigationUI.setupActionBarWithNavController(this, navController);

        // The practice screen shows its notice only once this key exists.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        // Writing 0 only when the key is missing keeps a value saved on an earlier launch from
        // being reset.
        if (!preferences.contains("dialog_shown")) {
            preferences.edit().putInt("dialog_shown", 0).apply();
        }
        // Starts the first ad load at launch.
        loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Kept so that onCategoriesUpdated can clear the query later.
        searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only these two items are handled here; any other item goes to the superclass and skips
        // onNavigated.
        if (item.getItemId() == R.id.menu_question_answers) {
            navController.navigate(R.id.questionAndAnswersFragment);
        } else if (item.getItemId() == R.id.menu_notes) {
            Bundle args = new Bundle();
            // detailFragment gets the page to show through the "path" argument.
            args.putString("path", "dat/teaching_methods.html");
            navController.navigate(R.id.detailFragment, args);
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Reached only after a handled navigation, to hide the keyboard the search box may have
        // opened.
        onNavigated();
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // navigateUp returns false at the start destination, and then the default up handling
        // runs.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    /** Hides the keyboard before the next screen shows. */
    public void onNavigated() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The toolbar's token identifies the activity window; flags 0 hides the keyboard however
        // it was opened.
        imm.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
    }

    /** A unit was picked from a list: empties and closes the search box for the next screen. */
    @Override
    public void onCategoriesUpdated() {
        if (searchView != null) {
            searchView.setQuery("", false);
            searchView.clearFocus();
        }
    }

    public void showAd() {
        // Each show is followed by a new load.
        ad.show(this);
        loadAd();
    }

    public void loadAd() {
        ad.load(this);
    }

    public void shareApp() {
        // The store link is built from the app's own package name, so it always matches the
        // installed app id.
        share(getString(R.string.app_name) + ": https://play.google.com/store/apps/details?id=" + getPackageName());
    }

    public void shareQuestion(McqQuestion question) {
        // A question "<b>2+2</b> is" with choices "3" and "4" and answer "4" gives "2+2 is", "-
        // 3", "- 4" and "Answer: 4" on separate lines.
        StringBuilder text = new StringBuilder(html(question.getQuestionText()));
        for (String choice : question.getChoices()) {
            text.append("\n- ").append(html(choice));
        }
        text.append("\nAnswer: ").append(html(question.getAnswer()));
        share(text.toString());
    }

    private static String html(String text) {
        // Compact mode turns the HTML into plain text for the share message, dropping tags and
        // resolving entities.
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
    }

    private void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the receiving app each time, even when a default app is
        // set.
        startActivity(Intent.createChooser(intent, "Share via"));
    }
}
