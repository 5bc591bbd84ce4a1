/*
 * Tests for storing, listing, searching and quizzing favorite MCQs. Favorites come either from the
 * heart on the practice screen or from favorites, which queues InsertFavoriteRunnable writes on a
 * repository's executor and then calls written. written queues a latch countdown on a new
 * repository's executor and blocks on it. That wait covers the earlier writes only if every
 * repository's executor runs its tasks one at a time, in queue order. Other tests then open the
 * favorites screens through the MCQs hub and check ids, order, search highlighting and the
 * ten-favorite rule for the favorites quiz.
 */
package com.garnero.pst_jest_iba_test_teachers_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;
import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqsPracticeFragment;

import org.junit.Test;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import app.mcqs.adapter.SolvedMcqsAdapter;
import app.mcqs.data.FavoriteRepository;
import app.mcqs.data.InsertFavoriteRunnable;
import app.mcqs.data.entity.FavoriteMcqEntity;

public class FavoritesTest extends AppTest {

    /** Stores favorites {mcqId, unitId} through the app's repository and waits for the writes. */
    private void favorites(int[]... favorites) throws InterruptedException {
        // Each call makes its own repository; the inserts run on the executor that repository
        // exposes.
        FavoriteRepository repository = new FavoriteRepository(activity);
        for (int[] favorite : favorites) {
            // Each {mcqId, unitId} pair becomes one insert, stamped with the current time.
            repository.executor.execute(new InsertFavoriteRunnable(repository, new FavoriteMcqEntity(favorite[0], favorite[1], LocalDateTime.now())));
        }
        written();
    }

    /** Waits for the favorites' writes queued so far. */
    private void written() throws InterruptedException {
        // The countdown runs only after the tasks queued ahead of it on the executor.
        CountDownLatch written = new CountDownLatch(1);
        new FavoriteRepository(activity).executor.execute(written::countDown);
        // await has no timeout, so an executor that never runs the countdown hangs the test.
        written.await();
    }

    /**
     * Taps OK on the latest showing dialog; with none showing, latestDialog returns null and the
     * cast and click fail.
     */
    private void closeDialog() {
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Ids in list order, so comparing with a list checks both which questions appear and their
     * order.
     */
    private List<Integer> ids(List<McqQuestion> questions) {
        return questions.stream().map(McqQuestion::getId).collect(Collectors.toList());
    }

    /**
     * Assumes the dashboard is showing: taps the MCQs hub, the Favorites card, then the given
     * button, and returns the adapter once it is set.
     */
    private SolvedMcqsAdapter favoritesList(int button) throws InterruptedException {
        click(R.id.cardViewMcqs);
        click(R.id.cardViewFavorite);
        click(button);
        RecyclerView list = (RecyclerView) fragment().getView();
        waitFor(() -> list.getAdapter() != null);
        return (SolvedMcqsAdapter) list.getAdapter();
    }

    @Test
    public void heartOnPracticeStoresAndRemovesTheFavorite() throws InterruptedException {
        launch();
        McqsPracticeFragment practice = openPractice(1, "GS_C4_Unit_1.txt");
        McqQuestion question = practice.currentQuestion;
        click(R.id.iv_favorite_mcqs_practice);
        assertEquals(1, question.getFavorite());

        written();
        activity.navController.popBackStack();
        practice = openPractice(1, "GS_C4_Unit_1.txt");
        // The reopened screen's favorites map holds the question's id with the value 1.
        assertEquals(Integer.valueOf(1), practice.favorites.get(question.getId()));
        McqQuestion again = practice.questions.stream().filter(q -> q.getId() == question.getId()).findFirst().get();
        assertEquals(1, again.getFavorite());

        // Shows the stored copy directly instead of relying on which question comes first, so the
        // second tap clears that question.
        practice.currentQuestion = again;
        practice.showQuestion();
        click(R.id.iv_favorite_mcqs_practice);
        assertEquals(0, again.getFavorite());
        written();
        activity.navController.popBackStack();
        // After the removal the reopened screen finds no favorites at all.
        assertTrue(openPractice(1, "GS_C4_Unit_1.txt").favorites.isEmpty());
    }

    @Test
    public void favoriteOnPracticeDoesNotReshuffleTheQuestions() throws InterruptedException {
        launch();
        McqsPracticeFragment practice = openPractice(1, "GS_C4_Unit_1.txt");
        List<Integer> order = ids(practice.questions);
        McqQuestion shown = practice.currentQuestion;
        click(R.id.iv_favorite_mcqs_practice);

        LiveData<List<FavoriteMcqEntity>> stored = practice.viewModel.getFavoriteMcqs();
        // observeForever makes the LiveData active so Room delivers values; the empty observer
        // exists only for that.
        stored.observeForever(entities -> { });
        waitFor(() -> stored.getValue() != null && stored.getValue().size() == 1);
        // About 200 ms more of idling lets any reaction to the new value run before the order is
        // compared.
        for (int i = 0; i < 20; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(order, ids(practice.questions));
        assertSame(shown, practice.currentQuestion);
    }

    @Test
    public void noFavoritesDialogLeadsBackToTheHub() throws InterruptedException {
        launch();
        click(R.id.cardViewMcqs);
        click(R.id.cardViewFavorite);
        click(R.id.buttonAllFavoriteMcqs);
        waitFor(() -> latestDialog() != null);
        assertEquals("No favorite mcqs found!", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        closeDialog();
        assertEquals(R.id.mcqsFragment, destination());
        activity.navController.popBackStack();
        assertEquals(R.id.dashboardFragment, destination());
    }

    @Test
    public void allFavoritesAcrossUnitsWithSearch() throws InterruptedException {
        launch();
        // Inserted as 102, 6801, 203, but the list is expected as 102, 203, 6801, so it does not
        // follow insertion order.
        favorites(new int[]{102, 1}, new int[]{6801, 68}, new int[]{203, 2});
        SolvedMcqsAdapter all = favoritesList(R.id.buttonAllFavoriteMcqs);
        assertEquals(List.of(102, 203, 6801), ids(all.filteredItems));
        all.filteredItems.forEach(question -> assertEquals(1, question.getFavorite()));

        // Only question 6801 is expected to contain "planet"; its shown text carries one highlight
        // span, and clearing the query brings back all three.
        activity.searchView.setQuery("planet", false);
        waitFor(() -> all.getItemCount() == 1);
        assertEquals(6801, all.filteredItems.get(0).getId());
        RecyclerView list = (RecyclerView) fragment().getView();
        Spanned text = (Spanned) ((SolvedMcqsAdapter.SolvedMcqViewHolder) row(list, 0)).binding.tvQuestion.getText();
        assertEquals(1, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
        activity.searchView.setQuery("", false);
        waitFor(() -> all.getItemCount() == 3);
    }

    @Test
    public void searchHighlightKeepsTheQuestionsMarkup() throws Exception {
        launch();
        // With the order seen above, index 1 is question 6801; its text is rewritten to hold a b
        // tag.
        favorites(new int[]{103, 1}, new int[]{6801, 68});
        SolvedMcqsAdapter all = favoritesList(R.id.buttonAllFavoriteMcqs);
        set(all.filteredItems.get(1), "questionText", "Which <b>planet</b> do we live on? It is blue.");
        // Searching "b" must match the rendered text only: the shown question drops the tag and
        // has one highlight, the b in "blue", and the tag is not counted as a hit.
        activity.searchView.setQuery("b", false);
        waitFor(() -> all.getItemCount() == 1);
        RecyclerView list = (RecyclerView) fragment().getView();
        Spanned text = (Spanned) ((SolvedMcqsAdapter.SolvedMcqViewHolder) row(list, 0)).binding.tvQuestion.getText();
        assertEquals("Which planet do we live on? It is blue.", text.toString());
        assertEquals(1, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void favoritesByUnit() throws InterruptedException {
        launch();
        // Three favorites in units 1 and 68 give two unit rows, and the Geography row's title
        // spans two lines.
        favorites(new int[]{101, 1}, new int[]{6802, 68}, new int[]{104, 1});
        click(R.id.cardViewMcqs);
        click(R.id.cardViewFavorite);
        click(R.id.buttonCategoryWiseFavoriteMcqs);
        RecyclerView units = (RecyclerView) fragment().getView();
        waitFor(() -> units.getAdapter() != null);
        assertEquals(2, units.getAdapter().getItemCount());
        assertEquals("Class 6 Geography\nUnit 1 Earth as a planet",
                ((TextView) row(units, 1).itemView.findViewById(R.id.tv_item_facts_category)).getText().toString());

        // Opening row 0 lists unit 1's favorites, 101 and 104, in that order.
        clickRow(units, 0);
        assertEquals(R.id.categoryWiseFavoriteMcqsFragment, destination());
        RecyclerView list = (RecyclerView) fragment().getView();
        waitFor(() -> list.getAdapter() != null);
        // Copies the list so the assertion reads a fixed snapshot of what was shown.
        List<McqQuestion> shown = new ArrayList<>(((SolvedMcqsAdapter) list.getAdapter()).filteredItems);
        assertEquals(List.of(101, 104), ids(shown));
    }

    @Test
    public void favoriteQuizNeedsTenFavorites() throws InterruptedException {
        launch();
        // Nine favorites, five in unit 1 and four in unit 2, fall one short of the ten the
        // favorites quiz needs.
        favorites(new int[]{101, 1}, new int[]{102, 1}, new int[]{103, 1}, new int[]{104, 1}, new int[]{105, 1},
                new int[]{201, 2}, new int[]{202, 2}, new int[]{203, 2}, new int[]{204, 2});
        click(R.id.cardViewMcqs);
        click(R.id.cardViewQuizFavoriteMcqs);
        waitFor(() -> latestDialog() != null);
        AlertDialog dialog = (AlertDialog) latestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("at least 10"));
        closeDialog();
        assertFalse(dialog.isShowing());
        assertEquals(R.id.mcqsFragment, destination());

        // The tenth favorite lets the same card open quiz settings, flagged with
        // is_quiz_for_favorite_mcqs.
        favorites(new int[]{301, 3});
        click(R.id.cardViewQuizFavoriteMcqs);
        // Polled because the favorite count is read asynchronously before navigation.
        waitFor(() -> destination() == R.id.quizSettingsFragment);
        assertTrue(activity.navController.getCurrentBackStackEntry().getArguments().getBoolean("is_quiz_for_favorite_mcqs"));
    }
}
