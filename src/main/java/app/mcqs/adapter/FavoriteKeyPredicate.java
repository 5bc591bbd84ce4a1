/*
 * Stream filter that keeps McqQuestion items whose id is a key in the favourites map of the
 * observer's fragment. The map is read on each test, so the test sees whatever map the fragment
 * holds at that moment.
 */
package app.mcqs.adapter;

import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.CategoryWiseFavoriteMcqsFragment;
import com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz.McqQuestion;

import java.util.function.Predicate;

public final class FavoriteKeyPredicate implements Predicate {

    public final CategoryWiseFavoriteMcqsFragment.FavoritesObserver owner;

    public FavoriteKeyPredicate(
            CategoryWiseFavoriteMcqsFragment.FavoritesObserver owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean test(Object obj) {
        McqQuestion item =
                (McqQuestion) obj;
        return this.owner.fragment.favorites.containsKey(item.getId());
    }
}
