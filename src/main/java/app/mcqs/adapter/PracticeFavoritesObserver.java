/*
 * Handles a practice category's favourites. It rebuilds the fragment's favourites map keyed by MCQ
 * id, shuffles the fragment's questions, flags the favourite ones, shows the question at the
 * fragment's current index, and then stops observing. It reads and writes the fragment's
 * favorites, questions, currentQuestion and questionIndex directly.
 */
package app.mcqs.adapter;

import androidx.lifecycle.Observer;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqsPracticeFragment;

import app.mcqs.data.entity.FavoriteMcqEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PracticeFavoritesObserver implements Observer<List<FavoriteMcqEntity>> {

    public PracticeFavoritesObserver(McqsPracticeFragment fragment) {
        this.fragment = fragment;
    }

    public final McqsPracticeFragment fragment;

    @Override
    public void onChanged(List<FavoriteMcqEntity> favoriteMcqEntities) {
        // The empty map is set first, so a null or empty result leaves the fragment with no
        // favourites rather than stale ones.
        Map<Integer, Integer> favoriteMcqIdFavoriteMcqEntityMap = new HashMap<>();
        fragment.favorites = favoriteMcqIdFavoriteMcqEntityMap;
        if (favoriteMcqEntities!= null && favoriteMcqEntities.size()>0) {
            // Collectors.toMap throws IllegalStateException if two entities share an mcqId.
            fragment.favorites = (Map<Integer, Integer>) favoriteMcqEntities.stream()
                    .collect(Collectors.toMap(FavoriteIdFunction.INSTANCE, FavoriteValueFunction.INSTANCE));
        }
        if (fragment.questions != null) {
            // The shuffle happens before questionIndex is read, so the question shown is a random
            // one.
            Collections.shuffle(fragment.questions);
            //fetch favorite values of each
            if (fragment.favorites != null && fragment.favorites.size() > 0) {
                fragment.questions.stream().filter(new PracticeFavoritePredicate(this))
                        .forEach(MarkFavoriteConsumer.INSTANCE);
            }
            fragment.currentQuestion = fragment.questions.get(fragment.questionIndex);
            fragment.showQuestion();
        }
        fragment.viewModel.getFavoritesByCategory(fragment.categoryId)
                .removeObserver(this);
    }
}
